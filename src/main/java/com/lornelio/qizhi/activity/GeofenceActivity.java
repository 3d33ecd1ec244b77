/*
 * Lists the geofences of one device, received as the "device" extra, by posting a FENCE_LIST
 * request on EventBus and filling a RecyclerView from the SimpleResponse. The title-bar add icon
 * opens AddGeofenceActivity only when a device is present and its bound user matches the current
 * user. Responses arrive on a background thread, so list changes are posted to the RecyclerView. A
 * successful DELETE_FENCE requests the list again, and registration with EventBus happens in
 * onStop and is removed in onDestroy.
 */
package com.lornelio.qizhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.widget.GeofenceItemBinder;
import com.lornelio.qizhi.widget.TitleBarBuilder;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：地理围栏列表
 */
public class GeofenceActivity extends BaseActivity {

    @BindView(R.id.rv_geofence)
    RecyclerView rvGeofence;

    private MultiTypeAdapter geofenceAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place and then the adapter is
     * notified.
     */
    private Items geofenceItems = new Items();
    /**
     * Stays null when no "device" extra is passed, which blocks adding and loading.
     */
    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence);
        new TitleBarBuilder(this).setTitleText(R.string.title_geofence).setRightIco(R.drawable.btn_bg_add).setRightIcoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device == null) {
                    ToastUtils.showShort(R.string.geofence_add_failed_no_device);
                    return;
                }
                // Only the bound user may add fences; user_id is compared without its "U", e.g.
                // "U42" against "42".
                if (!device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    ToastUtils.showShort(R.string.geofence_add_failed_follow_user);
                    return;
                }
                Intent intent = new Intent(GeofenceActivity.this, AddGeofenceActivity.class);
                intent.putExtra("deviceToken", device.getToken());
                // The location extra is added only when the device has one.
                if (device.getLocation() != null) {
                    intent.putExtra("location", device.getLocation());
                }
                startActivity(intent);
            }
        });

        geofenceAdapter = new MultiTypeAdapter();
        // The linker always returns 0, so every Geofence uses the single GeofenceItemBinder.
        geofenceAdapter.register(Geofence.class)
                .to(new GeofenceItemBinder()).withLinker(new Linker<Geofence>() {
            @Override
            public int index(int position, Geofence geofence) {
                return 0;
            }
        });
        rvGeofence.setAdapter(geofenceAdapter);
        // The list starts empty and is filled only when a FENCE_LIST response arrives.
        geofenceAdapter.setItems(geofenceItems);
        geofenceAdapter.notifyDataSetChanged();

        if (getIntent().hasExtra("device")) {
            device = (Device) getIntent().getSerializableExtra("device");
        }
        // Without a device no request is sent and the list stays empty.
        if (device == null) {
            return;
        }
        SimpleRequest request = new SimpleRequest(AppClientCommand.FENCE_LIST);
        request.addParam("deviceToken", device.getToken());
        EventBus.getDefault().post(request);
    }

    /**
     * Delivered on a background thread, so adapter updates below go through rvGeofence.post.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case FENCE_LIST:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(R.string.no_data);
                    return;
                }
                // The "data" entry is parsed as a JSON array of Geofence; a null result leaves the
                // current list unchanged.
                final List<Geofence> fences = JSON.parseArray(response.map.get("data"), Geofence.class);
                if (fences != null) {
                    rvGeofence.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before adding replaces the list rather than appending
                            // duplicates on each reload.
                            geofenceItems.clear();
                            geofenceItems.addAll(fences);
                            if (geofenceAdapter != null) {
                                geofenceAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
            case DELETE_FENCE:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(R.string.delete_failed);
                    return;
                }
                ToastUtils.showShort(R.string.delete_suc);
                // After a successful delete, the list is requested again for the same device.
                SimpleRequest request = new SimpleRequest(AppClientCommand.FENCE_LIST);
                request.addParam("deviceToken", device.getToken());
                EventBus.getDefault().post(request);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isRegistered check keeps repeated onStop calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
