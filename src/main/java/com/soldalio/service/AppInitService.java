/*
 * Runs on the IntentService worker thread each time it is started and makes sure the download
 * directory exists; createOrExistsDir leaves an existing folder as it is.
 */
package com.soldalio.service;

import android.app.IntentService;
import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.soldalio.constant.Constants;
import com.soldalio.utils.L;

/** Started by the splash: prepares, off the main thread, the folder the app downloads into. */
public class AppInitService extends IntentService {

    public AppInitService() {
        super("AppInitService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        L.i("AppInitService---onHandleIntent");
        FileUtils.createOrExistsDir(Constants.APP_FILE_DOWNLOAD_PATH);
    }
}
