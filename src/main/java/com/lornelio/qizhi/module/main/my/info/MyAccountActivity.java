/*
 * Shows and edits the signed-in user's account details: nickname, phone, email, sex and avatar.
 * Every server call is an EventBus post of a request object, and replies come back through the two
 * onResponse subscribers. The user JSON is cached in SPUtils under "user_info" and parsed into
 * mUser, which the phone and email click handlers read to pick a change screen or a bind screen.
 * An avatar change runs as a chain: pickImage opens the selector, onActivityResult posts a PNG
 * upload, the FILE_UPLOAD reply posts SAVE_USER_INFO with the new resource id and caches the
 * bitmap, and the SAVE_USER_INFO reply posts GET_USER_INFO so the cached JSON and the views are
 * refreshed.
 */
package com.lornelio.qizhi.module.main.my.info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.User;
import com.lornelio.qizhi.databinding.ActivityMyAccountBinding;
import com.lornelio.qizhi.module.main.my.info.email.BindEmailActivity;
import com.lornelio.qizhi.module.main.my.info.email.ChangeEmailActivity;
import com.lornelio.qizhi.module.main.my.info.phone.BindPhoneActivity;
import com.lornelio.qizhi.module.main.my.info.phone.ChangePhoneActivity;
import com.lornelio.qizhi.module.main.my.logout.LogoutActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.FileUploadRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.FileDownloadResponse;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.NickNamePopup;
import com.lornelio.qizhi.popup.SexListPopup;
import com.lornelio.qizhi.util.CacheUtils;
import com.lornelio.qizhi.util.CommonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAccountActivity extends BaseBindingActivity<ActivityMyAccountBinding> {

    /**
     * Shared by pickImage when it launches the selector and by onActivityResult, which ignores
     * results carrying any other request code.
     */
    private static final int REQUEST_CODE = 2;
    /**
     * Stays null until parseUserInfo succeeds; while it is null, taps on the phone and email rows
     * do nothing.
     */
    private User mUser;
    /**
     * Holds the bitmap last picked in onActivityResult, so the FILE_UPLOAD reply can cache and
     * show the same image once the server accepts it.
     */
    private Bitmap headImage;
    /**
     * Set either from the parsed user or from the upload reply's resourceId.
     */
    private String headImageId;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.my_info);
        // With no cached JSON the info is fetched from the server; the GET_USER_INFO reply stores
        // it and parses it on the UI thread.
        String json = SPUtils.getInstance().getString("user_info");
        if (TextUtils.isEmpty(json)) {
            SimpleRequest request = new SimpleRequest(AppClientCommand.GET_USER_INFO);
            EventBus.getDefault().post(request);
        } else {
            parseUserInfo(json);
        }
        // The selector needs a loader before it opens, and this one loads each path through Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });
        setOnClick();
    }

    private void setOnClick() {
        // 修改头像
        mViewBinding.llHead.setOnClickListener(v -> {
            // 防止重复点击
            if (!CommonUtils.isFastDoubleClick()) {
                pickImage();
            }
        });
        // 修改昵称
        mViewBinding.llNick.setOnClickListener(v -> showNickNameDialog());
        // 修改性别
        mViewBinding.llGander.setOnClickListener(v -> showSexDialog());
        // 修改密码
        mViewBinding.llPassword.setOnClickListener(v -> {
            // 防止重复点击
            if (!CommonUtils.isFastDoubleClick())
                startActivity(new Intent(this, ChangePwdActivity.class));
        });
        // 修改手机
        mViewBinding.tvPhoneState.setOnClickListener(v -> {
            // A null mUser means the user info has not loaded yet, so the tap is dropped.
            if (!CommonUtils.isFastDoubleClick() && mUser != null) {
                // The same test that parseUserInfo uses to label this row "change" or "bind", so
                // the label and the screen opened always agree.
                if (!TextUtils.isEmpty(mUser.getPhoneNumber())) {
                    startActivity(new Intent(this, ChangePhoneActivity.class));
                } else {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                }
            }
        });
        // 修改邮箱
        mViewBinding.tvEmailState.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick() && mUser != null) {
                if (!TextUtils.isEmpty(mUser.getEmail())) {
                    startActivity(new Intent(this, ChangeEmailActivity.class));
                } else {
                    startActivity(new Intent(this, BindEmailActivity.class));
                }
            }
        });
        // 注销登录
        mViewBinding.btnLogoutAccount.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick())
                startActivity(new Intent(this, LogoutActivity.class));
        });
    }

    /**
     * Runs on a background thread, so view updates are posted to txtNick's UI queue rather than
     * made directly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case GET_USER_INFO: //获取一下用户信息
                //返回处理
                if (!result.isSuccess()) {//查询失败
                    ToastUtils.showShort(getString(R.string.query_error));
                } else {
                    // The JSON is stored before it is parsed, so the next time this screen opens
                    // it renders from the cache without a request.
                    String json = response.map.get("data");
                    SPUtils.getInstance().put("user_info", json);
                    //mViewBinding.txtNick这个是从xml中获取的
                    mViewBinding.txtNick.post(new Runnable() {//Runnable是个interface接口，new Runnable代表匿名内部类，会返回实现Runnable接口的一个子类的对象
                        @Override
                        public void run() {
                            parseUserInfo(json);
                        }
                    });
                }
                break;
            // The result is not checked here: any SAVE_USER_INFO reply triggers a fresh
            // GET_USER_INFO, which rewrites the cache and the views.
            case SAVE_USER_INFO://保存用户信息
                //这里请求获取一遍用户信息
                SimpleRequest request = new SimpleRequest(AppClientCommand.GET_USER_INFO);
                EventBus.getDefault().post(request);
                break;
            case FILE_UPLOAD://头像的修改
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.upload_error));
                } else {
                    // Becomes the avatar id sent in the save request below.
                    headImageId = response.map.get("resourceId");
                    //修改用户信息
                    SimpleRequest request1 = new SimpleRequest(AppClientCommand.SAVE_USER_INFO);
                    request1.addParam("headImageId", headImageId);
                    EventBus.getDefault().post(request1);

                    // Keyed by user_id, the same key parseUserInfo and the download handler use,
                    // so the next parse shows this bitmap without a download.
                    CacheUtils.getInstance().put(SPUtils.getInstance().getString("user_id"), headImage);
                    mViewBinding.txtNick.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewBinding.userHeadView.setImageBitmap(headImage);
                            ToastUtils.showShort(getString(R.string.set_img_suc));
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析服务器返回过来的用户信息，并将数据设置到对应位置进行展示
     */
    private void parseUserInfo(String infoJson) {
        LogUtils.d("userJson", infoJson);
        // If fastjson returns null, the method returns early and leaves every view as it was.
        mUser = JSON.parseObject(infoJson, User.class);//把json数据解析成User类
        if (mUser == null) {
            return;
        }
        //用户昵称
        mViewBinding.txtNick.setText(mUser.getNickName());
        //手机号
        if (!TextUtils.isEmpty(mUser.getPhoneNumber())) {
            // When no country code is stored, the "+86" default applies and the domestic masking
            // is used.
            if (SPUtils.getInstance().getString("sp_country_code", "+86")
                    .equals("+86")) {
                mViewBinding.tvPhoneNum.setText(CommonUtils.getMarkedPhoneNumber(mUser.getPhoneNumber()));
            } else {
                mViewBinding.tvPhoneNum.setText(CommonUtils.getMarkedAbroadPhoneNumber(mUser.getPhoneNumber()));
            }
            mViewBinding.tvPhoneState.setText(R.string.change);
        } else {
            mViewBinding.tvPhoneNum.setText(R.string.unbound);
            mViewBinding.tvPhoneState.setText(R.string.bind);
        }
        //邮箱
        if (!TextUtils.isEmpty(mUser.getEmail())) {
            mViewBinding.tvEmail.setText(CommonUtils.getMarkedEmailNumber(mUser.getEmail()));
            mViewBinding.tvEmailState.setText(R.string.change);
        } else {
            mViewBinding.tvEmail.setText(R.string.unbound);
            mViewBinding.tvEmailState.setText(R.string.bind);
        }
        //性别
        if (!TextUtils.isEmpty(mUser.getSex())) {
            // "1" shows man and any other non-empty value shows woman; an empty value leaves the
            // current text unchanged.
            mViewBinding.txtSex.setText(mUser.getSex().equals("1") ? R.string.man : R.string.woman);
        }
        //头像加载
        headImageId = mUser.getHeadImageId();
        if (!TextUtils.isEmpty(headImageId)) {
            // The cache is keyed by user id, not by image id.
            Bitmap bitmap = CacheUtils.getInstance().getBitmap(SPUtils.getInstance().getString("user_id"));
            if (bitmap != null) {
                mViewBinding.userHeadView.setImageBitmap(bitmap);
            } else {
                // The reply arrives as a FileDownloadResponse in the MAIN-thread handler below.
                SimpleRequest request = new SimpleRequest(AppClientCommand.FILE_DOWNLOAD);
                request.addParam("fileId", headImageId);
                EventBus.getDefault().post(request);
            }
        }
    }

    /**
     * Runs on the main thread, so it can set the image view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FileDownloadResponse response) {
        // A null result is not treated as a failure, so decoding still goes ahead.
        if (null != response.getResult() && !response.getResult().isSuccess()) {//头像下载失败
            return;
        }
        byte[] mediaContent = response.getMediaContent();
        // Bytes that do not decode give a null bitmap, and then nothing is cached or shown.
        Bitmap bitmap = BitmapFactory.decodeByteArray(mediaContent, 0, mediaContent.length);
        if (bitmap != null) {
            CacheUtils.getInstance().put(SPUtils.getInstance().getString("user_id"), bitmap);
            mViewBinding.userHeadView.setImageBitmap(bitmap);
        }
    }

    /**
     * 修改昵称的弹窗
     */
    private void showNickNameDialog() {
        NickNamePopup nickPopup = new NickNamePopup(this, new NickNamePopup.PopupClickListener() {
            @Override
            public void onConfirm(String nick) {
                // An empty nickname sends no save request.
                if (TextUtils.isEmpty(nick))
                    return;
                //保存用户信息
                SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_USER_INFO);
                request.addParam("nick", nick);
                EventBus.getDefault().post(request);
            }
        });
        // 监听返回键处理
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true) // 点击返回按钮是否能关闭弹窗
                .dismissOnTouchOutside(false) // 是否能点击外部关闭弹窗
                .autoFocusEditText(false)   // 是否让弹窗内的EditText自动获取焦点
                .asCustom(nickPopup)
                .show();
    }

    /**
     * 选择性别的弹窗
     */
    private void showSexDialog() {

        // The order matters: index 0 is woman and index 1 is man, and that index is sent as the
        // sex value, matching parseUserInfo's "1" for man.
        String[] sexList = {getString(R.string.woman), getString(R.string.man)};
        // The label now on screen is handed to the popup along with the list.
        String currentSex = mViewBinding.txtSex.getText().toString();

        SexListPopup.SexListPopupClickListener listener = new SexListPopup.SexListPopupClickListener() {
            @Override
            public void onConfirm(int position, String currentSex) {
                // A position of -1 sends no request.
                if (position != -1) {
                    // 保存用户信息
                    SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_USER_INFO);
                    request.addParam("sex", String.valueOf(position));   // 女为0，男为1
                    EventBus.getDefault().post(request);
                }
            }
        };

        SexListPopup sexListPopup = new SexListPopup(this , sexList, currentSex, listener);

        // 监听返回键处理
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true) // 点击返回按钮是否能关闭弹窗
                .dismissOnTouchOutside(true) // 是否能点击外部关闭弹窗
                .asCustom(sexListPopup)
                .show();
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        // 检查相机权限，拍照需要此权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission the toast shows, the permission is requested, and the
            // method returns. If the user grants it, onGranted calls pickImage again, which now
            // passes this check and opens the selector.
            ToastUtils.showShort(getString(R.string.no_camera_perm));
            //请求权限
            PermissionUtils.permission("CAMERA")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {//请求成功
                            pickImage();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort(getString(R.string.no_camera_perm));
                        }
                    }).request();
            // Returning here keeps the selector from opening before the permission result is
            // known.
            return;
        }

        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 按钮背景色
                .btnBgColor(getResources().getColor(R.color.gray_font))
                // 按钮文字颜色
                .btnTextColor(getResources().getColor(R.color.colorPrimary))
                // 使用沉浸式状态栏
                .statusBarColor(getResources().getColor(R.color.colorPrimary))
                // 返回图标ResId
                .backResId(R.drawable.abc_ic_ab_back_material)
                // 标题
                .title(getString(R.string.select_img))
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled selector returns without
        // uploading.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {// REQUEST_CODE=2,选取头像后选择修改所以bitmap也发生了改变
            if (data != null) {
                // The selector returns its paths under "result"; only the first is used, since
                // maxNum is 1.
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    //取单张头像的位置
                    String pathHead = pathList.get(0);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    headImage = ImageUtils.getBitmap(pathHead);//加载bitmap
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;//压缩格式
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    headImage.compress(format, 100, os);//图片压缩
                    byte[] bytes = os.toByteArray();//获取图片字节数组
                    // Sent as type "image" with extension "png"; its reply is handled in the
                    // FILE_UPLOAD case.
                    FileUploadRequest fileRequest = new FileUploadRequest("image", "png", bytes);
                    EventBus.getDefault().post(fileRequest);//上传头像，等待结果

                }
            }
        }
    }

}
