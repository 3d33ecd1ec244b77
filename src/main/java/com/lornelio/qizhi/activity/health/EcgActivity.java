/*
 * Lists the ECG reports of one device in pages of 15 and opens a report's view URL in the in-app
 * browser when a row is tapped. Pull-to-refresh resets the page counter to 0 and load-more
 * increments it; each request is posted on the EventBus as a SimpleRequest, and the reply comes
 * back through onResponse on a background thread. mDataList is the shared backing list: replies
 * for page 0 replace it, later pages append to it, and both the adapter and the click handler read
 * from it.
 */
package com.lornelio.qizhi.activity.health;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BrowserActivity;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.adapter.EcgAdapter;
import com.lornelio.qizhi.databinding.ActivityEcgBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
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

public class EcgActivity extends BaseBindingActivity<ActivityEcgBinding> {
    /**
     * Device whose reports are queried, taken from the launching intent's deviceToken extra.
     */
    private String deviceToken;
    /**
     * Zero-based page of the most recent request; onResponse reads it when the reply arrives to
     * decide between replacing and appending.
     */
    private int currentPageIndex = 0;
    private final List<JSONObject> mDataList = new ArrayList<>();

    private EcgAdapter mEcgAdapter;

    @Override
    protected void initialize() {
        setTitleName(R.string.title_ecg);

        Intent intent = getIntent();
        deviceToken = intent.getStringExtra("deviceToken");

        mViewBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mViewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The spinner is closed after 1200 ms whether or not the reply has arrived.
                refreshlayout.finishRefresh(1200);
                currentPageIndex = 0;
                requestData(currentPageIndex);
            }
        });

        mViewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1200);
                currentPageIndex++;
                requestData(currentPageIndex);
            }
        });

        mEcgAdapter = new EcgAdapter(mActivity);
        mViewBinding.recyclerView.setAdapter(mEcgAdapter);

        mEcgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                intent.putExtra("title", getString(R.string.ecg_report));
                // The position indexes mDataList directly, so the adapter must show that list in
                // the same order.
                intent.putExtra("url", mDataList.get(position).getString("ViewUrl"));

                view.getContext().startActivity(intent);
            }
        });

        requestData(currentPageIndex);
    }

    private void requestData(int pageIndex) {
        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_ECG_INFO);
        request.addParam("deviceToken", deviceToken);
        // The page index and size are sent as strings, for example "2" and "15".
        request.addParam("pageIndex", pageIndex + "");
        request.addParam("pageSize", "15");
        EventBus.getDefault().post(request);
    }

    /**
     * Runs off the main thread, so list views are only touched inside the posted Runnable.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(@NonNull SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case QUERY_ECG_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }

                // A null result, such as when the data key is absent, leaves the current list
                // untouched.
                List<JSONObject> dataList = JSON.parseArray(response.map.get("data"), JSONObject.class);

                if (dataList != null) {
                    // Page 0 means a fresh load, so old rows are dropped before the new ones are
                    // added.
                    if (currentPageIndex == 0) {
                        mDataList.clear();
                    }
                    mDataList.addAll(dataList);
                    mViewBinding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Switches from the empty-state view to the list once any rows exist.
                            if (mDataList.size() > 0) {
                                mViewBinding.refreshLayout.setVisibility(View.VISIBLE);
                                mViewBinding.clNoData.setVisibility(View.GONE);
                            }

                            // The adapter receives the same mDataList instance each time, and then
                            // a full redraw is requested.
                            mEcgAdapter.setList(mDataList);
                            if(mEcgAdapter != null) {
                                mEcgAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
        }
    }
}
