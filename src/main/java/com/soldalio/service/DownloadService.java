/*
 * Starts a download as soon as a client binds and relays the DownloadHelper events to whatever
 * IDownloadListener that client sets. The download runs against Constants.Http.baseUrl, and the
 * client reaches the service object itself through MyBinder.
 */
package com.soldalio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.soldalio.constant.Constants;
import com.soldalio.net.download.DownloadHelper;
import com.soldalio.net.download.DownloadListener;
import com.soldalio.utils.L;

import java.io.File;

/**
 * Bound service that downloads the new app version: the binding Intent carries the url
 * ("webviewUrl"), "filePath" and "fileName"; the binder gives the service so the caller can
 * follow the download through IDownloadListener.
 */
public class DownloadService extends Service {

    /**
     * Set by the bound client. Every relay checks it for null, so events that arrive while no
     * listener is set are dropped.
     */
    private IDownloadListener mListener;

    public interface IDownloadListener {
        void onStartDownload();

        void onProgress(int progress);

        void onFinishDownload(File file);

        void onDownloadFailed(Throwable e);
    }

    public class MyBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public void setListener(IDownloadListener listener) {
        mListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        String url = intent.getStringExtra("webviewUrl");
        L.i("DownloadService---onBind---url:" + url);
        // onStartDownload fires synchronously inside download(), before onBind returns the binder,
        // so it reaches only a listener set by an earlier binding.
        new DownloadHelper(Constants.Http.baseUrl, new DownloadListener() {
            @Override
            public void onStartDownload() {
                if (mListener != null) mListener.onStartDownload();
            }

            @Override
            public void onFinishDownload(File file) {
                if (mListener != null) mListener.onFinishDownload(file);
            }

            @Override
            public void onProgress(int currentProgress) {
                if (mListener != null) mListener.onProgress(currentProgress);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mListener != null) mListener.onDownloadFailed(throwable);
            }
        }).download(url, intent.getStringExtra("filePath"), intent.getStringExtra("fileName"));
        // A new binder each time, but it only hands back this same service instance.
        return new MyBinder();
    }
}
