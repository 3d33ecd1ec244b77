/*
 * Shows a device's ECG records as a paged list that can be pulled to refresh or to load more.
 * Queries go out as SimpleRequest events on the EventBus, and results come back to onResponse as
 * SimpleResponse events. A tapped row opens its report in BrowserActivity. The row's edit icon
 * opens a popup for entering a glucose value, sent as a SET_ECG_GLU request. When that request
 * succeeds, a RefreshECGGluEntity carrying the row position and value is posted.
 */
package com.lornelio.qizhi.module.main.state.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.RefreshECGGluEntity;
import com.lornelio.qizhi.databinding.ActivityEcgBinding;
import com.lornelio.qizhi.module.adapter.EcgAdapter;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.GluInputPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心电图
 */
public class EcgActivity extends BaseBindingActivity<ActivityEcgBinding> {

    private EcgAdapter mEcgAdapter;
    private Device mDevice;
    private String deviceToken;
    /**
     * Zero-based page index of the most recent query; refresh resets it to 0 and load-more
     * increments it.
     */
    private int currentPageIndex = 0;
    /**
     * The last glucose value and row submitted are kept so the SET_ECG_GLU response can report
     * them; a second edit before that response overwrites both.
     */
    private String mInputValue;
    private int mItemPosition;

    /**
     * Accumulates every loaded page in order, so a position from the adapter indexes straight into
     * it.
     */
    private final List<JSONObject> mDataList = new ArrayList<>();

    @Override
    protected void initialize() {
        setTitleName(R.string.title_ecg);
        Intent intent = getIntent();
        mDevice = (Device) intent.getSerializableExtra("device");
        deviceToken = getIntent().getStringExtra("deviceToken");
        mViewBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mViewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the header animation after a fixed 1200 ms delay, whether or not the
                // response has arrived yet.
                refreshlayout.finishRefresh(1200);
                currentPageIndex = 0;
                requestData(currentPageIndex);
            }
        });

        mViewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1200);
                // Example: after the first page (0), two load-mores request pages 1 and 2.
                currentPageIndex++;
                requestData(currentPageIndex);
            }
        });

        mEcgAdapter = new EcgAdapter(mActivity);
        mViewBinding.recyclerView.setAdapter(mEcgAdapter);
        mEcgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                    intent.putExtra("title", getString(R.string.ecg_report));
                    intent.putExtra("url", mDataList.get(position).getString("ViewUrl"));
                    view.getContext().startActivity(intent);
                }
            }
        });
        mEcgAdapter.addChildClickViewIds(R.id.img_ecg_glu_edit);
        mEcgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int itemPosition) {
                if (view.getId() == R.id.img_ecg_glu_edit) {
                    if (mDevice != null) {
                        // Edits are allowed only for the bound user: a stored user_id of "U123"
                        // becomes "123" and must equal the device's bound user id as a string;
                        // anyone else gets a toast.
                        if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                            showGluDialog(itemPosition);
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.focus_operate_tip));
                        }
                    }
                }
            }
        });
        requestData(currentPageIndex);// 获取数据
    }

    // 血糖
    private void showGluDialog(int itemPosition) {
        // The row is saved in a field because the success handler runs later, in onResponse, and
        // needs it.
        mItemPosition = itemPosition;
        JSONObject mGluBean = mDataList.get(itemPosition);
        // The record's time is captured now and sent as a string so the server can identify which
        // ECG entry gets the glucose value.
        final long time = mGluBean.getLong("time");

        // Without a device token there is nothing to send, so the popup is never shown.
        if (TextUtils.isEmpty(mDevice.getToken())) {
            ToastUtils.showShort(getString(R.string.no_glu_record));
            return;
        }
        GluInputPopup inputPopup = new GluInputPopup(mActivity, -1, new GluInputPopup.PopupClickListener() {
            @Override
            public void onConfirm(String glu) {
                // An empty entry sends no request and leaves mInputValue unchanged.
                if (TextUtils.isEmpty(glu)) {
                    return;
                }

                // This update uses mDevice's token, while queries use the deviceToken extra.
                SimpleRequest request = new SimpleRequest(AppClientCommand.SET_ECG_GLU);
                request.addParam("deviceToken", mDevice.getToken());
                request.addParam("time", String.valueOf(time));
                request.addParam("gluUser", glu);
                mInputValue = glu;
                EventBus.getDefault().post(request);
            }
        });
        new XPopup.Builder(mActivity).hasShadowBg(true).hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(inputPopup).show();
    }

    /**
     * Posts the query for one page of 15 records; the page index is sent as a string, e.g. "0" for
     * the first page.
     */
    private void requestData(int pageIndex) {
        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_ECG_INFO);
        request.addParam("deviceToken", deviceToken);
        request.addParam("pageIndex", "" + pageIndex);
        request.addParam("pageSize", "15");
        EventBus.getDefault().post(request);
    }


    /**
     * Runs off the main thread, so list changes happen here and every view change is posted to the
     * RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(final SimpleResponse response) {
        // Warning: in background thread.
        final AppClientCommand command = response.getCommand();
        final ResultStatus result = response.getResult();
        switch (command) {
            case QUERY_ECG_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    break;
                }
                String data = response.map.get("data");
                LogUtils.d(data);
                // A null parse result skips the update entirely, so the list and views stay as
                // they were.
                final List<JSONObject> ecgList = JSONObject.parseArray(data, JSONObject.class);
                if (ecgList != null) {
                    // The check reads currentPageIndex when the response arrives, not when it was
                    // requested: page 0 replaces the list, and any other page appends to it.
                    if (currentPageIndex == 0) {
                        mDataList.clear();
                    }
                    mDataList.addAll(ecgList);
                    mViewBinding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // With no records, visibility is left untouched, so whatever the
                            // layout shows initially stays, for example the no-data view.
                            if (mDataList.size() > 0) {
                                mViewBinding.refreshLayout.setVisibility(View.VISIBLE);
                                mViewBinding.clNoData.setVisibility(View.GONE);
                            }
                            // The adapter is handed the shared list itself, then told that
                            // everything changed.
                            mEcgAdapter.setList(mDataList);
                            if (mEcgAdapter != null) {
                                mEcgAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
            case SET_ECG_GLU:
                if (result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.improve_glu_success));
                    // Other subscribers learn which row changed and its new glucose value; on
                    // failure nothing is posted and no message is shown.
                    EventBus.getDefault().post(new RefreshECGGluEntity(mItemPosition, mInputValue));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is unregistered from the default bus before the base class tears down.
        EventBus.getDefault().unregister(mEcgAdapter);
        super.onDestroy();
    }

}
