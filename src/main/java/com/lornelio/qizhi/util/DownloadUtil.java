/*
 * Downloads one file into a chosen directory with a shared OkHttp client and reports progress,
 * success or failure through a listener. download builds the request and enqueues it. save streams
 * the response into the file, the response is then closed, and only after that does the listener
 * receive the file. A URL that cannot form a request is reported at once on the calling thread.
 */
package com.lornelio.qizhi.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File download (app update); the listener is called on OkHttp's worker thread
 */
public class DownloadUtil {

    /**
     * Created lazily under a class lock. volatile lets the double check see a fully built
     * instance.
     */
    private static volatile DownloadUtil sInstance;

    private final OkHttpClient mClient;

    private DownloadUtil() {
        // The read timeout bounds each wait for data, not the whole transfer, so a large file may
        // take far longer than 60 seconds.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadUtil get() {
        if (sInstance == null) {
            synchronized (DownloadUtil.class) {
                if (sInstance == null) {
                    sInstance = new DownloadUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param url      file to download
     * @param saveDir  directory to save it in (made when missing)
     * @param fileName name of the saved file
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onDownloadFailed(e);
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file;
                try {
                    file = save(response, saveDir, fileName, listener);
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                    return;
                } finally {
                    // The response is closed whether saving worked or not, and before
                    // onDownloadSuccess runs.
                    response.close();
                }
                listener.onDownloadSuccess(file);
            }
        });
    }

    private File save(Response response, String saveDir, String fileName, OnDownloadListener listener) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + saveDir);
        }
        File file = new File(dir, fileName);
        // contentLength is -1 when the size is unknown. In that case no progress is reported, only
        // success or failure.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // The product is computed in long so large files do not overflow. A value is
                    // sent only when the percent changes: for 1,000,000 bytes read in chunks of up
                    // to 8192, each percent is reported about once, and 100 only when done equals
                    // total.
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onDownloading(progress);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            // The partly written file is deleted before the error is rethrown.
            file.delete();
            throw e;
        }
        return file;
    }

    public interface OnDownloadListener {
        /**
         * The file is saved
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 0 - 100
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
