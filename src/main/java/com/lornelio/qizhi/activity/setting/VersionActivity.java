/*
 * Shows a pending app update and installs it on request. The version name, description and
 * download URL come from the JSON in the "updateInfo" intent extra. A tap on the update button
 * downloads the file as update.apk in external storage, showing progress. The download is deleted
 * unless its package name and signatures match the running app; otherwise the system installer is
 * opened for it. Download callbacks touch views only through tvVersionName.post, so those changes
 * run on the UI thread.
 */
package com.lornelio.qizhi.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BaseActivity;
import com.lornelio.qizhi.util.DownloadUtil;
import com.lornelio.qizhi.widget.TitleBarBuilder;

import java.io.File;
import java.util.Arrays;

public class VersionActivity extends BaseActivity {
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_version_feature)
    TextView tvVersionFeature;
    @BindView(R.id.pb_download)
    ProgressBar pbDownload;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.fl_download)
    FrameLayout flDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        new TitleBarBuilder(this).setTitleText(R.string.ver_info).setLeftIcoListener(v -> finish());
        setUpdate();
    }

    private void setUpdate() {
       // Reads the keys "verName", "verDesc" and "downloadUrl" from the parsed object.
       JSONObject result=JSON.parseObject( getIntent().getStringExtra("updateInfo"));
        tvVersionName.setText(result.getString("verName"));
        tvVersionFeature.setText(result.getString("verDesc"));
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each download goes to the same file name in the external storage root.
                DownloadUtil.get().download(result.getString("downloadUrl"), Environment.getExternalStorageDirectory().getAbsolutePath(), "update.apk", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // The progress frame is hidden before the check, so it also disappears
                        // when the file is rejected.
                        tvVersionName.post(() -> flDownload.setVisibility(View.GONE));
                        // A file that fails the check is deleted and only a toast is shown; no
                        // install is started.
                        if (!isSignedAsThisApp(file)) {
                            file.delete();
                            tvVersionName.post(() -> ToastUtils.showShort(getString(R.string.update_failed)));
                            return;
                        }
                        //安装
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.topqizhi.qwatch.FileProvider", file);
                            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(install);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        tvVersionName.post(() -> {
                            // The progress value goes straight to the bar, and the frame is shown
                            // from the first progress callback on.
                            pbDownload.setProgress(progress);
                            flDownload.setVisibility(View.VISIBLE);
                        });
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        tvVersionName.post(() -> {
                            flDownload.setVisibility(View.GONE);
                            ToastUtils.showShort(getString(R.string.update_failed));
                        });
                    }
                });
            }
        });

    }

    /**
     * Returns true only when the archive parses, has signatures, has this app's package name, and
     * its signature array equals the installed app's element by element in the same order. A parse
     * failure or a missing installed package gives false.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
