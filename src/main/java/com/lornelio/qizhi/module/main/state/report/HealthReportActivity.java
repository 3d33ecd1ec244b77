/*
 * Lists a device's TCM assessment reports and opens one in a browser screen when it is tapped. A
 * query goes out as a SimpleRequest posted on EventBus, and the matching SimpleResponse arrives in
 * onResponse on the main thread. onResponse ends the pull-to-refresh, parses the JSON data into
 * the adapter and toggles the no-data view. A query is sent on start, on pull-to-refresh, and when
 * the sticky upload_health_list string event arrives after a questionnaire is submitted.
 */
package com.lornelio.qizhi.module.main.state.report;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.HealthResponseData;
import com.lornelio.qizhi.databinding.ActivityHealthReportBinding;
import com.lornelio.qizhi.module.adapter.HealthReportItemAdapter;
import com.lornelio.qizhi.module.main.state.report.question.HealthReportQuestionActivity;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CommonUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 中医测评报告列表
 */
public class HealthReportActivity extends BaseBindingActivity<ActivityHealthReportBinding> {

    /**
     * Read from the "device" extra; when it is absent, queryReports sends nothing and the list
     * stays empty.
     */
    private Device mDevice;
    private HealthReportItemAdapter mAdapter;

    @Override
    protected void initialize() {
        setTitleName(R.string.tcm_report);
        mDevice = (Device) getIntent().getSerializableExtra("device");

        mAdapter = new HealthReportItemAdapter();
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HealthResponseData item = mAdapter.getItem(position);
            // Rows without a result URL do nothing when tapped, and fast repeated taps are ignored
            // so only one browser screen opens.
            if (!CommonUtils.isFastDoubleClick() && !TextUtils.isEmpty(item.getResultUrl())) {
                Intent intent = new Intent(mActivity, BrowserActivity.class);
                intent.putExtra("title", getString(R.string.tcm_report));
                // The item's result URL is treated as a path relative to the report server and
                // appended to its base address.
                intent.putExtra("url", "http://api.example:6400/" + item.getResultUrl());
                startActivity(intent);
            }
        });

        mViewBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh only posts the request; the spinner stops in onResponse when the reply
        // arrives.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> queryReports());

        mViewBinding.healthQuestionBtn.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                Intent intent = new Intent(mActivity, HealthReportQuestionActivity.class);
                intent.putExtra("device", mDevice);
                startActivity(intent);
            }
        });

        queryReports();
    }

    private void queryReports() {
        if (mDevice == null) {
            return;
        }
        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_ZY_REPORT);
        request.addParam("deviceToken", mDevice.getToken());
        EventBus.getDefault().post(request);
    }

    /**
     * 问卷提交成功后刷新报告列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadHealthList(String event) {
        // Because the event is sticky, it is still delivered if it was posted before this
        // subscriber registered. Removing it keeps it from triggering another query on the next
        // registration.
        if ("upload_health_list".equals(event)) {
            EventBus.getDefault().removeStickyEvent(event);
            queryReports();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        // Responses for other commands also reach this subscriber and are ignored.
        if (command == AppClientCommand.QUERY_ZY_REPORT) {
            // Refresh is finished before the success check, so a failed query does not leave the
            // spinner running.
            mViewBinding.refreshLayout.finishRefresh();
            if (!result.isSuccess()) {
                ToastUtils.showShort(getString(R.string.query_error));
                return;
            }
            // A missing or empty data string leaves an empty list, so the adapter is cleared and
            // the no-data view shown.
            List<HealthResponseData> reports = new ArrayList<>();
            String data = response.map.get("data");
            if (!TextUtils.isEmpty(data)) {
                reports = JSON.parseArray(data, HealthResponseData.class);
            }
            mAdapter.setList(reports);
            mViewBinding.clNoData.setVisibility(reports.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
