/*
 * The chain runs onStartCommand, then downLoad, then saveFile on an io thread, then install on the
 * main thread. stopSelf follows either onComplete or onError. No state is kept in fields, so each
 * start command subscribes its own download. A repeated AppName overwrites the same file.
 */
package com.solrelio.shop.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.solrelio.shop.api.Api;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 下载更新: downloads the package named by the "FileSrc" extra into the app's external files
 * directory (the cache directory when there is none) as a file called by the "AppName" extra, then
 * hands it to the package installer and stops.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is offered, so the work is driven only by start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both extras are passed on without checks. A missing FileSrc reaches downLoadFile as
        // null.
        String fileSrc = intent.getStringExtra("FileSrc");
        String appName = intent.getStringExtra("AppName");
        downLoad(fileSrc, appName);
        // If the process is killed mid-download, the system does not restart the service, so that
        // download is not retried.
        return START_NOT_STICKY;
    }

    private void downLoad(String fileSrc, final String appName) {
        ToastUtil.showShortToast("正在下载...");
        // The body is streamed, so it is read and written on the io thread.
        Api.getApiService().downLoadFile(fileSrc)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        return saveFile(body, appName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        // onComplete runs after this, so the service stops once the installer
                        // activity has been started.
                        install(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and exceptions thrown by saveFile both end here.
                        ToastUtil.showShortToast("下载失败");
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                        stopSelf();
                    }
                });
    }

    private File saveFile(ResponseBody body, String appName) throws Exception {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the
        // cache-directory fallback.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getCacheDir();
        }
        // A null AppName makes this File constructor throw, which reaches onError.
        File file = new File(dir, appName);
        InputStream is = body.byteStream();
        // Opening the stream truncates any earlier file with the same name.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Copies in 8192-byte chunks until read returns -1. For example, a 20000-byte body
            // needs at least three reads: 8192, 8192 and 3616 bytes.
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } finally {
            // The streams are closed even when a read or write throws, and the exception still
            // propagates to onError.
            fos.close();
            is.close();
        }
        return file;
    }

    /**
     * The file is shared with the installer through the app's FileProvider.
     */
    private void install(File file) {
        // The authority is the package name plus ".fileprovider" and must match the declared
        // provider, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A Service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer open the content URI without access to the file path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
