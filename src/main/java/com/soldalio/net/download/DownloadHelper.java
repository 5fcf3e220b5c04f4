/*
 * Fetches a file with Retrofit and RxJava, streams it to disk and reports start, progress, finish
 * or failure to one DownloadListener. download() calls onStartDownload on the caller's thread,
 * then the request and writeFile run on Schedulers.io(). Progress is posted through a main-looper
 * Handler, while finish and failure arrive on the main thread through observeOn. Each helper
 * builds its own Retrofit instance for a single base url.
 */
package com.soldalio.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/** Downloads a file through DownloadApi and tells the listener, on the main thread, how it goes. */
public class DownloadHelper {

    private final DownloadApi mDownloadApi;
    private final DownloadListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * No converter factory is added, so DownloadApi responses stay raw ResponseBody; the RxJava 3
     * adapter lets its methods return reactive types.
     */
    public DownloadHelper(String baseUrl, DownloadListener listener) {
        mListener = listener;
        mDownloadApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(DownloadApi.class);
    }

    /** url may be absolute or relative to the base url; the file goes to filePath/fileName. */
    public void download(String url, String filePath, String fileName) {
        mListener.onStartDownload();
        mDownloadApi.download(url)
                .subscribeOn(Schedulers.io())
                .map(body -> writeFile(body, new File(filePath, fileName)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        mListener.onFinishDownload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListener.onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private File writeFile(ResponseBody body, File file) throws Exception {
        file.getParentFile().mkdirs();
        long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // contentLength() is -1 when the server sends no length, and in that case no
                // progress is reported at all.
                if (total > 0) {
                    // Multiplying before dividing keeps the percentage exact in long arithmetic:
                    // 4096 of 16384 bytes gives 409600 / 16384 = 25. A value is posted after every
                    // chunk, so the same percentage can repeat.
                    int progress = (int) (written * 100 / total);
                    mMainHandler.post(() -> mListener.onProgress(progress));
                }
            }
        }
        return file;
    }
}
