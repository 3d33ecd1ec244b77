// Stand-in for com.yuyh.imgsel (ImageSelector 2.x, com.yuyh.library.imgsel), not served here: only the members this app calls.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Hands the choice to the device's gallery, copies the picked picture into the cache dir (cropped and scaled when the
 * config asks) and finishes with its path in the string list extra "result".
 */
public class ISListActivity extends Activity {
    public static final String INTENT_RESULT = "result";
    private static final String EXTRA_CONFIG = "config";
    private static final int REQUEST_PICK = 1;

    private ISListConfig mConfig;

    public static void startForResult(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (mConfig == null) {
            mConfig = new ISListConfig.Builder().build();
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        String path = null;
        if (resultCode == RESULT_OK && uri != null) {
            try {
                path = copyToCache(uri);
                if (mConfig.needCrop) {
                    path = crop(path);
                }
            } catch (IOException e) {
                e.printStackTrace();
                path = null;
            }
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            // The result list always holds a single path here, because the gallery pick returns
            // one picture, whereas the library's own picture grid lets the user tick several
            // pictures and returns all of their paths in this list.
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, result));
        }
        finish();
    }

    private String copyToCache(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "imgsel_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Cuts the centre of the picture to the aspect ratio aspectX:aspectY and scales it to outputX x outputY.
     */
    private String crop(String path) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("not a picture: " + path);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = mConfig.aspectX > 0 && mConfig.aspectY > 0 ? (float) mConfig.aspectX / mConfig.aspectY : (float) width / height;
        int cropWidth = width;
        int cropHeight = height;
        if ((float) width / height > ratio) {
            cropWidth = Math.max(1, Math.round(height * ratio));
        } else {
            cropHeight = Math.max(1, Math.round(width / ratio));
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        int outWidth = mConfig.outputX > 0 ? mConfig.outputX : cropWidth;
        int outHeight = mConfig.outputY > 0 ? mConfig.outputY : cropHeight;
        Bitmap output = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
        File file = new File(getCacheDir(), "imgsel_crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
