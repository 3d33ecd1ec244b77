/*
 * Shows the accounts the current user follows on one device passed in the intent. initialize posts
 * a FOLLOW_LIST request when a device extra exists. The SimpleResponse handler parses the JSON
 * "data" into Follow objects and keeps only those whose user id matches the stored one. For each
 * kept entry whose avatar is missing from CacheUtils, it posts a FILE_DOWNLOAD request. The
 * FileDownloadResponse handler decodes each image into that cache and redraws the list.
 * mMyFocusList is the one list shared with the adapter.
 */
package com.lornelio.qizhi.module.main.my.focus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.databinding.ActivityMyFocusBinding;
import com.lornelio.qizhi.module.adapter.MyFocusAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.FileDownloadResponse;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFocusActivity extends BaseBindingActivity<ActivityMyFocusBinding> {

    /**
     * Reused for every FOLLOW_LIST response; it is cleared before refilling, so a repeated
     * response replaces entries rather than appending them.
     */
    private final List<Follow> mMyFocusList = new ArrayList<>();
    private MyFocusAdapter mMyFocusAdapter;
    private Device mDevice;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.my_follow);
        // Without a "device" extra no request is sent, and the list keeps its initial layout
        // state.
        mDevice = (Device) getIntent().getSerializableExtra("device");
        if (mDevice != null){
            SimpleRequest followList = new SimpleRequest(AppClientCommand.FOLLOW_LIST);
            followList.addParam("deviceToken", mDevice.getToken());
            // Every "U" is removed from the stored id, e.g. "U42" becomes "42". The same form is
            // compared with Follow.getUserId in the handler below.
            followList.addParam("userId", SPUtils.getInstance().getString("user_id").replace("U", ""));
            EventBus.getDefault().post(followList);
        }

        // The adapter gets no data here; setList is called only when a non-empty filtered list
        // arrives.
        mMyFocusAdapter = new MyFocusAdapter(this);
        mViewBinding.recyclerView.setAdapter(mMyFocusAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case FOLLOW_LIST:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                String responseData = response.map.get("data");
                // Empty data leaves the current list and view visibility unchanged.
                if (TextUtils.isEmpty(responseData)){
                    return;
                }
                mMyFocusList.clear();
                List<Follow> followList = JSON.parseArray(responseData, Follow.class);
                for (Follow follow : followList) {
                    // A follow with userId 42 is kept when the stored id is "U42"; entries for
                    // other users are dropped.
                    if (String.valueOf(follow.getUserId()).equals(SPUtils.getInstance().getString("user_id").replace("U", ""))){
                        mMyFocusList.add(follow);

                        String headImage = follow.getHeadImageId();
                        // Avatars already in the cache are not requested again. Two entries
                        // sharing an uncached image id each post a request, because the cache
                        // stays empty until a download response arrives.
                        if (!TextUtils.isEmpty(headImage) && CacheUtils.getInstance().getBitmap(headImage) == null){
                            SimpleRequest request = new SimpleRequest(AppClientCommand.FILE_DOWNLOAD);
                            request.addParam("fileId", headImage);
                            EventBus.getDefault().post(request);
                        }
                    }
                }
                // With zero matches, the no-data view replaces the list, and the adapter keeps
                // whatever list it had.
                if (mMyFocusList.size() > 0){
                    mViewBinding.recyclerView.setVisibility(View.VISIBLE);
                    mViewBinding.clNoData.setVisibility(View.GONE);
                    mMyFocusAdapter.setList(mMyFocusList);
                    mMyFocusAdapter.notifyDataSetChanged();
                }else {
                    mViewBinding.recyclerView.setVisibility(View.GONE);
                    mViewBinding.clNoData.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FileDownloadResponse response) {
        // A null result is treated as success, and decoding goes ahead.
        if (response.getResult() != null && !response.getResult().isSuccess()) {
            return;
        }
        byte[] mCameraLogo = response.getMediaContent();
        // decodeByteArray returns null for bytes it cannot decode, in which case nothing is cached
        // or redrawn.
        Bitmap bitmap = BitmapFactory.decodeByteArray(mCameraLogo, 0, mCameraLogo.length);
        if (bitmap != null) {
            CacheUtils.getInstance().put(response.getFileId(), bitmap);
            // The whole list is refreshed because the response carries only a file id, not the row
            // that uses it.
            if (mMyFocusAdapter != null){
                mMyFocusAdapter.notifyDataSetChanged();
            }
        }
    }
}
