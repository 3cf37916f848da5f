/*
 * Downloads a URL to a file with a shared OkHttpClient, reporting progress, success or failure
 * through OnDownloadListener. download enqueues the request asynchronously. It streams the
 * response body to destFileDir/destFileName in 2048-byte chunks and reports a percentage after
 * each chunk. downFile is a preset that saves into the Download folder at the root of external
 * storage. displayFile hands a local file to another app's activity through an explicit intent.
 */
package com.galvolia.basemodule.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.galvolia.basemodule.HousekeeperApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public  class DownloadUtil {
    private static DownloadUtil downloadUtil;
    /**
     * Taken from the application once, when the class is initialized, and used to start
     * activities.
     */
    private static Context mContext = HousekeeperApp.Companion.getAppContext();
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Creates the instance on the first call and returns the same one afterwards, so all downloads
     * share one OkHttpClient.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) downloadUtil = new DownloadUtil();
        return downloadUtil;
    }

    private DownloadUtil() {
    }


    /**
     * Returns immediately. The listener is called on OkHttp's worker thread, not on the main
     * thread.
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // directory the downloaded file is stored in
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // For example, 1024 bytes read of a 4096-byte total gives (int)(0.25 *
                        // 100) = 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Always downloads through the singleton from get(). The file goes to <external storage
     * root>/Download/fileName.
     */
    public void downFile(String fileName,String URL) {
        get().download(URL, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download",
                fileName,new OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        Log.e("TAG", "onDownloadSuccess: "+file );
                        Log.v("TAG", "\u4e0b\u8f09\u6210\u529f,\u6587\u4ef6\u5df2\u5b58\u5165\u624b\u673a\u5185\u90e8\u5b58\u50a8\u8bbe\u5907\u6839\u76ee\u5f55\u4e0bDownload\u6587\u4ef6\u593e\u4e2d");
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // Runs once per 2048-byte chunk, so a large file produces many toasts.
                        HousekeeperApp.Companion.showToast( "\u4e0b\u8f09\u9032\u5ea6" + progress);
                        Log.v("TAG", "\u4e0b\u8f09\u9032\u5ea6" + progress);
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                    }
                });
    }

    public interface OnDownloadListener {
        /**
         * Called when the download has finished.
         */
        void onDownloadSuccess(File file);

        /**
         * Called with the download progress in percent.
         */
        void onDownloading(int progress);

        /**
         * Called when the download has failed.
         */
        void onDownloadFailed(Exception e);
    }

    // opens the file in WPS Office
    private void displayFile(String packageName, File filePath) {
        Intent intent;
        intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", "SaveOnly");
        bundle.putBoolean("SendCloseBroad", true);
        bundle.putString("ThirdPackage", "com.galvolia.housekeeper");
        bundle.putBoolean("ClearTrace", true);
        // A new-task flag is needed to start an activity from mContext, which is the application
        // context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
        Uri uri = Uri.fromFile(filePath);
        intent.setData(uri);
        intent.putExtras(bundle);

        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            System.out.println("\u6253\u5f00wps\u5f02\u5e38\uff1a" + e.toString());
            e.printStackTrace();
        }
    }



}
