/*
 * Shows the reminders of the selected device in a multi-type list and lets the device's bound user
 * open a screen to add one. A DeviceSelectedEvent resets the view, checks ownership and posts a
 * REMIND_LIST request on the EventBus. The SimpleResponse arrives on a background thread and
 * refills the shared item list through the RecyclerView's thread. A successful DELETE_REMIND
 * response requests the list again.
 */
package com.lornelio.qizhi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.AddRemindActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.data.entity.Remind;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.widget.RemindAudioBinder;
import com.lornelio.qizhi.widget.RemindTextBinder;
import com.lornelio.qizhi.widget.TitleBarBuilder;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemindFragment extends BaseFragment {
    @BindView(R.id.rv_remind)
    RecyclerView rvRemind;
    @BindView(R.id.iv_no_remind)
    ImageView ivNoRemind;
    @BindView(R.id.txt_follow_no_rights)
    TextView txtNoRights;
    private View mView=null;
    /**
     * The adapter gets this list in initData, and it is only cleared and refilled in place, so the
     * adapter always sees the same instance.
     */
    private Items remindItems = new Items();
    private MultiTypeAdapter remindAdapter;

    private TitleBarBuilder titleBuilder;
    /**
     * Set by the last selection event and null before any, which blocks the add button.
     */
    Device device;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_remind,container,false);
        return mView;
    }

    @Override
    protected void initData(){
        titleBuilder = new TitleBarBuilder(getActivity()).setTitleText(R.string.title_remind)
                .setRightIco(R.drawable.btn_bg_add).setRightIcoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (device == null) {
                            ToastUtils.showShort(R.string.remind_no_device);
                            return;
                        }
                        // Caps reminders at ten: with ten or more items shown, the add screen is
                        // not opened.
                        if(remindItems.size()>9){
                            ToastUtils.showShort(R.string.remind_too_many);
                            return;
                        }
                        Intent intent = new Intent(getActivity(), AddRemindActivity.class);
                        intent.putExtra("deviceToken",device.getToken());
                        startActivity(intent);
                    }
                });

        remindAdapter = new MultiTypeAdapter();

        // Each Remind is drawn by one of two binders, and the linker returns a position in this
        // to(...) list.
        remindAdapter.register(Remind.class).to(
                new RemindTextBinder(),
                new RemindAudioBinder()
        ).withLinker(new Linker<Remind>(){
            @Override
            public int index(int i, Remind remind) {
                // Type "text" selects RemindTextBinder (0) and "audio" selects RemindAudioBinder
                // (1). Any other type falls through to the text binder.
                switch (remind.getType()){
                    case "text":
                        return 0;
                    case "audio":
                        return 1;
                }

                return 0;
            }
        });;

        rvRemind.setAdapter(remindAdapter);
        // Items are attached once here. Later refreshes change remindItems and call
        // notifyDataSetChanged.
        remindAdapter.setItems(remindItems);
        remindAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent deviceLocationEvent) {
        device = deviceLocationEvent.getDevice();
        if (device == null) return;

        if (titleBuilder!=null)
            titleBuilder.setRightIcoVisibility(View.VISIBLE);

        // Resets to the empty state before querying, so a previous device's reminders never stay
        // on screen.
        ivNoRemind.setVisibility(View.VISIBLE);
        txtNoRights.setVisibility(View.GONE);
        remindItems.clear();
        if (remindAdapter!=null) remindAdapter.notifyDataSetChanged();

        // Only the bound user sees reminders. The stored user id loses its "U" characters first,
        // so "U42" matches a bound id of 42. Other users get the no-rights text and no add button.
        if (!device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))){
            txtNoRights.setVisibility(View.VISIBLE);
            ivNoRemind.setVisibility(View.GONE);

            if (titleBuilder!=null)
                titleBuilder.setRightIcoVisibility(View.GONE);

            return;
        }

        SimpleRequest request = new SimpleRequest(AppClientCommand.REMIND_LIST);
        request.addParam("deviceToken",device.getToken());
        EventBus.getDefault().post(request);
    }

    /**
     * Runs on a background thread, so list and view changes are posted to rvRemind. Commands other
     * than these two do nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();

        switch (command) {
            case REMIND_LIST:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }

                // The data entry holds a JSON array of reminds. A null parse result leaves the
                // screen unchanged.
                String remindListJson = response.map.get("data");
                final List<Remind> reminds = JSON.parseArray(remindListJson, Remind.class);
                if(reminds==null)
                    break;

                rvRemind.post(new Runnable() {
                    @Override
                    public void run() {
                        remindItems.clear();
                        remindItems.addAll(reminds);

                        // An empty result keeps the placeholder that onDeviceLocation showed.
                        if(remindItems.size()>0)
                            ivNoRemind.setVisibility(View.GONE);

                        if(remindAdapter!=null)
                            remindAdapter.notifyDataSetChanged();
                    }
                });

                break;
            case DELETE_REMIND:
                if(!result.isSuccess()){
                    ToastUtils.showShort(R.string.delete_failed);
                    return;
                }

                ToastUtils.showShort(R.string.delete_suc);

                // The reload uses the device from the last selection event, not anything in the
                // response.
                SimpleRequest request = new SimpleRequest(AppClientCommand.REMIND_LIST);
                request.addParam("deviceToken",device.getToken());
                EventBus.getDefault().post(request);

                break;
        }
    }
}
