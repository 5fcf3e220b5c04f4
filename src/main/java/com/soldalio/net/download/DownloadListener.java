/*
 * Callbacks a download reports to: start, integer progress, the finished file, or the failure.
 */
package com.soldalio.net.download;

import java.io.File;

public interface DownloadListener {

    //开始下载
    void onStartDownload();

    //下载成功后回调
    void onFinishDownload(File file);

    //下载的进度
    void onProgress(int currentProgress);

    //下载失败
    void onFail(Throwable throwable);
}
