/*
 * Fills the account page of the main screen and routes its taps to other screens. On setup it
 * shows the user JSON cached in preferences, or posts a GET_USER_INFO request on the EventBus; the
 * main-thread onResponse handlers then store and render the reply, and ask for the avatar file
 * when no cached bitmap exists. The update row checks the storage and install permissions, queries
 * a version endpoint with the build's channel and version code, and shows a popup. After the
 * download it opens the installer only if the package name and signatures match the installed app.
 * headImageId ties an avatar reply to the current user, and mVersionPopup links the download
 * callbacks to the dialog.
 */
package com.lornelio.qizhi.module.main.my;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.ActivityManager;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.config.Constants;
import com.lornelio.qizhi.data.RetrofitApi;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.User;
import com.lornelio.qizhi.data.entity.VersionEntity;
import com.lornelio.qizhi.databinding.FragmentMyBinding;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.my.feedBack.FeedBackActivity;
import com.lornelio.qizhi.module.main.my.focus.MyFocusActivity;
import com.lornelio.qizhi.module.main.my.info.MyAccountActivity;
import com.lornelio.qizhi.module.main.my.language.SelectLanguageActivity;
import com.lornelio.qizhi.module.main.my.question.ComQuestionActivity;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.FileDownloadResponse;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.VersionPopup;
import com.lornelio.qizhi.util.CacheUtils;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.DownloadUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.topqizhi.retrofit.RetrofitUtil;
import com.topqizhi.retrofit.interceptor.Transformer;
import com.topqizhi.retrofit.observer.CommonObserver;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseBindingFragment<FragmentMyBinding> {

    /**
     * File id of the avatar last parsed; the FileDownloadResponse handler drops any reply whose id
     * differs, so an unrelated download never replaces the shown avatar.
     */
    private String headImageId;
    private Bitmap headImage;//当前用户头像
    /**
     * Popup created by showUpdateDialog; the download callbacks report progress to it and close
     * it, each time checking that it exists and is still showing.
     */
    private VersionPopup mVersionPopup;

    /**
     * Cached user info wins: only when the "user_info" preference is empty is the server asked,
     * and the reply writes that same key in onResponse, so the next setup takes the cached path.
     */
    @Override
    protected void initialize() {
        String user_info = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(user_info)) {
            parseUserInfo(user_info);
        } else {
            //通知服务器获取用户信息
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_USER_INFO));
        }

        //判断是否有更新
        if (SPUtils.getInstance().getBoolean("sp_need_update", false)) {
            // The red dot and the "newest" label are mutually exclusive: a true sp_need_update
            // shows the dot and hides the label, and false does the reverse; this class only reads
            // the flag.
            mViewBinding.versionRedDotView.setVisibility(View.VISIBLE);
            mViewBinding.tvVersionNewest.setVisibility(View.GONE);
        } else {
            mViewBinding.versionRedDotView.setVisibility(View.GONE);
            mViewBinding.tvVersionNewest.setVisibility(View.VISIBLE);
        }
        // Inserts the installed version name into the format_version string resource.
        mViewBinding.tvVersion.setText(String.format(getString(R.string.format_version), AppUtils.getAppVersionName()));
        setOnClick();
    }

    /**
     * Every handler checks isFastDoubleClick first, so a quick second tap does not open the same
     * screen or dialog twice.
     */
    private void setOnClick() {
        mViewBinding.llMyInfo.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                startActivity(new Intent(getContext(), MyAccountActivity.class));
            }
        });
        mViewBinding.llMyFocus.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                // The bound devices are kept as a JSON array in preferences; a null or empty parse
                // result shows the bind-the-watch toast and stops before any screen opens.
                String sp_device_list = SPUtils.getInstance().getString("sp_device_list");
                List<Device> parseArray = JSON.parseArray(sp_device_list, Device.class);
                if (parseArray == null || parseArray.size() == 0) {
                    ToastUtils.showShort(getString(R.string.please_bind_the_watch));
                    return;
                }
                // The selected device index defaults to 0, the first device, and the chosen Device
                // travels to MyFocusActivity as an intent extra.
                int sp_device_index = SPUtils.getInstance().getInt("sp_device_index", 0);
                Device device = parseArray.get(sp_device_index);
                if (device == null) {
                    ToastUtils.showShort(getString(R.string.please_bind_the_watch));
                    return;
                }
                Intent intent = new Intent(getContext(), MyFocusActivity.class);
                intent.putExtra("device", device);
                startActivity(intent);
            }
        });
        mViewBinding.llLanguage.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                startActivity(new Intent(getContext(), SelectLanguageActivity.class));
            }
        });
        mViewBinding.llQuestion.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                startActivity(new Intent(getContext(), ComQuestionActivity.class));
            }
        });
        mViewBinding.llFeedBack.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                startActivity(new Intent(getContext(), FeedBackActivity.class));
            }
        });
        mViewBinding.llUserAgreement.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                // The agreement and privacy rows both reuse BrowserActivity, passing a title and a
                // page address taken from string resources.
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.putExtra("title", getString(R.string.user_agreement));
                intent.putExtra("url", getString(R.string.user_agreement_html));
                startActivity(intent);
            }
        });
        mViewBinding.llPrivacyPolicy.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("url", getString(R.string.privacy_policy_html));
                startActivity(intent);
            }
        });
        mViewBinding.llUpdate.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                // The row acts only when sp_need_update is true; with no pending update a tap does
                // nothing.
                if (SPUtils.getInstance().getBoolean("sp_need_update", false)) {
                    // Order of checks: storage permission, then on Android O and later the
                    // unknown-sources install permission, then checkUpdate. When install
                    // permission is missing the user is sent to the system settings screen and
                    // checkUpdate is not called, so the row must be tapped again after granting.
                    PermissionUtils.permission("STORAGE")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                        } else {
                                            checkUpdate();
                                        }
                                    } else {
                                        checkUpdate();
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    LogUtils.e("onDenied");
                                    // Posting through the view's queue makes the toast run on the
                                    // main thread.
                                    mViewBinding.llUpdate.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(getString(R.string.updata_permission_tip));
                                        }
                                    });
                                }
                            })
                            .request();
                }
            }
        });
        mViewBinding.llFiling.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                // The filing row opens the same browser with a fixed title and address instead of
                // string resources.
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "ICP/IP地址/域名信息备案管理系统");
                intent.putExtra("url", "https://beian.miit.gov.cn");
                startActivity(intent);
            }
        });
        mViewBinding.btnLogout.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                showLogoutDialog();
            }
        });
    }

    /**
     * Each field is applied only when non-empty, so a missing nickname or sex leaves the layout's
     * default. Sex "1" picks the man icon and any other non-empty value, such as "2" or "0", picks
     * the woman icon.
     */
    private void parseUserInfo(String user_info) {
        User user = JSON.parseObject(user_info, User.class);
        if (user != null) {
            if (!TextUtils.isEmpty(user.getNickName())) {
                mViewBinding.tvUserName.setText(user.getNickName());
            }
            String sex = user.getSex();
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("1")) {
                    mViewBinding.imgGender.setImageResource(R.drawable.ic_my_man);
                } else {
                    mViewBinding.imgGender.setImageResource(R.drawable.ic_my_woman);
                }
            }
            headImageId = user.getHeadImageId();
            if (!TextUtils.isEmpty(headImageId)) {
                //判断是否有缓存头像
                Bitmap bitmap = CacheUtils.getInstance().getBitmap(SPUtils.getInstance().getString("user_id"));
                if (bitmap != null) {
                    mViewBinding.imgUserHead.setImageBitmap(bitmap);
                } else {
                    // The file request is answered through onResponse(FileDownloadResponse), which
                    // matches the reply against headImageId.
                    SimpleRequest request = new SimpleRequest(AppClientCommand.FILE_DOWNLOAD);
                    request.addParam("fileId", headImageId);
                    EventBus.getDefault().post(request);
                }
            }
        }
    }

    /**
     * Only GET_USER_INFO is handled; other commands leave the switch untouched. A failed result
     * shows a toast and keeps the old data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case GET_USER_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                } else {
                    // The "data" string is saved before it is parsed, so the next initialize reads
                    // it from the cache without asking the server.
                    String user_info = response.map.get("data");
                    SPUtils.getInstance().put("user_info", user_info);
                    parseUserInfo(user_info);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FileDownloadResponse response) {
        // A null result counts as success here: only an explicit failed status returns early.
        if (response.getResult() != null && !response.getResult().isSuccess()) {
            return;
        }
        if (!response.getFileId().equals(headImageId)) {
            return;
        }
        byte[] media = response.getMediaContent();
        // Bytes that do not decode give a null bitmap, and then neither the cache nor the view
        // changes; a decoded image is cached under the user id and shown.
        Bitmap bitmap = BitmapFactory.decodeByteArray(media, 0, media.length);
        if (bitmap != null) {
            CacheUtils.getInstance().put(SPUtils.getInstance().getString("user_id"), bitmap);
            mViewBinding.imgUserHead.setImageBitmap(bitmap);
        }
    }

    /**
     * Gathers the "CHANNEL" meta-data value and the installed versionCode; a lookup that throws
     * leaves "" or 0 and the request is still sent. Both go as strings, for example version code
     * 12 becomes "12". A reply with code 0 means a newer version and opens the popup; a null reply
     * or any other code shows the newest-version toast. Errors are only logged.
     */
    final void checkUpdate() {
        // 通过PackageManager获取配置信息
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String string = "";
        if (appInfo != null) {
            string = appInfo.metaData.getString("CHANNEL");
        }
        int versionCode = 0;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("channel", string);
        params.put("verCode", String.valueOf(versionCode));
        RetrofitUtil.createApi(RetrofitApi.class).getVersion("http://update.example/version", params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<VersionEntity>() {
                    @Override
                    protected void onSuccess(VersionEntity data) {
                        if (data != null && data.getCode() == 0) {//有新版本则弹窗提示升级
                            showUpdateDialog(data);
                        } else {
                            ToastUtils.showShort(getString(R.string.newest_ver));
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        LogUtils.e(message);
                    }
                });
    }

    /**
     * The popup hands its download address back through onConfirm, which starts download; it
     * closes on back press but not on a tap outside.
     */
    private void showUpdateDialog(final VersionEntity versionEntity) {
        mVersionPopup = new VersionPopup(mActivity, versionEntity, new VersionPopup.PopupClickListener() {
            @Override
            public void onConfirm(String downloadUrl) {
                download(downloadUrl);
            }
        });
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(mVersionPopup)
                .show();
    }

    /**
     * The package is saved as "update.apk" in the external cache directory. Every UI change in the
     * callbacks is posted to llUpdate's queue so it runs on the main thread whichever thread calls
     * back.
     */
    private void download(String downloadUrl) {
        String path = mContext.getExternalCacheDir().getPath();
        LogUtils.d(path);
        DownloadUtil.get().download(downloadUrl, path, "update.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                mViewBinding.llUpdate.post(() -> {
                    if (mVersionPopup != null && mVersionPopup.isShow())
                        mVersionPopup.dismiss();
                });
                LogUtils.d(file.getAbsolutePath());
                // The signature check runs before any install intent; on mismatch the file is
                // deleted and a failure toast is shown.
                if (!isSignedAsThisApp(file)) {
                    LogUtils.e("update package does not match installed app signature");
                    file.delete();
                    mViewBinding.llUpdate.post(() -> ToastUtils.showShort(getString(R.string.update_failed)));
                    return;
                }
                //下载完成进行相关逻辑操作
                //安装APK
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(mContext, "com.topqizhi.qwatch.FileProvider", file);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
            }

            @Override
            public void onDownloading(int progress) {
                // Each progress value is forwarded to the popup while it is showing.
                mViewBinding.llUpdate.post(() -> {
                    if (mVersionPopup != null && mVersionPopup.isShow())
                        mVersionPopup.setProgress(progress);
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                LogUtils.e(e.getMessage());
                // The failure toast appears only if the popup was still showing and gets dismissed
                // here.
                mViewBinding.llUpdate.post(() -> {
                    if (mVersionPopup != null && mVersionPopup.isShow()) {
                        mVersionPopup.dismiss();
                        ToastUtils.showShort(getString(R.string.update_failed));
                    }
                });
            }
        });
    }

    /**
     * Returns true only when the archive parses, its package name equals this app's, both
     * signature arrays exist, the archive's array is non-empty, and the two arrays are equal
     * element by element in the same order. For example, an archive with one signer equal to the
     * installed single signer passes, while a different package name fails whatever its
     * signatures. Any exception also yields false.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            return Arrays.equals(archiveSigs, installedSigs);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }

    private void showLogoutDialog() {
        // Confirm dialog with an empty title; the cancel action is null and the dialog is
        // destroyed when dismissed.
        new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.logout_sure),
                        getString(R.string.cancel), getString(R.string.ok),
                        () -> {// 确定
                            // Clears the stored data first, then starts the login screen before
                            // finishing the other activities, so the login screen is already on
                            // the stack when the rest close.
                            Constants.clearData();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityManager.finishExceptLoginActivity(LoginActivity.class);
                        }, null, false)
                .show();
    }

    /**
     * Runs on every resume, so a language picked in SelectLanguageActivity shows on return. The
     * stored value defaults to "from_system", and any unmatched value leaves the label as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        String language = SPUtils.getInstance().getString("sp_language_type", "from_system");
        switch (language) {
            case "english":
                mViewBinding.tvLanguage.setText(R.string.english);
                break;
            case "chinese":
                mViewBinding.tvLanguage.setText(R.string.chinese);
                break;
            case "japanese":
                mViewBinding.tvLanguage.setText(R.string.japanese);
                break;
            case "from_system":
                mViewBinding.tvLanguage.setText(R.string.from_system);
                break;
        }
    }

}
