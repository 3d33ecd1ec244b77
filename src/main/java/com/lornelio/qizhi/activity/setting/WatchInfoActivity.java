/*
 * Shows a watch's model, hardware version, SIM number and IMEI from the "device" intent extra.
 * Only the watch's bound user may act. That user can change the SIM number through a
 * SAVE_DEVICE_INFO request and, on some hardware versions, pick a location mode through a
 * LOCATION_POLICY_SET device control. Requests are posted on EventBus, and replies return to
 * onResponse on the main thread, where the user gets a toast for each result.
 */
package com.lornelio.qizhi.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BaseActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.codec.WatchServerCommand;
import com.lornelio.qizhi.net.protocol.request.ControlRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.widget.TitleBarBuilder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchInfoActivity extends BaseActivity {

    /**
     * Set once in onCreate from the intent extra.
     */
    Device device;

    @BindView(R.id.txt_model)
    TextView txtModel;
    @BindView(R.id.txt_hardware)
    TextView txtHardware;
    @BindView(R.id.txt_sim_number)
    TextView txtSim;
    @BindView(R.id.txt_imei)
    TextView txtImei;
    @BindView(R.id.txt_battery)
    TextView txtBattery;
    @BindView(R.id.txt_sync)
    TextView txtSync;
    @BindView(R.id.ll_loc_options)
    LinearLayout llLocOptions;


    /**
     * Labels for the location dialog, loaded in onCreate. Their order in the dialog gives the
     * index sent as the mode.
     */
    private String normalMode = "";
    private String emergencyMode = "";
    private String ecoMode = "";

    /**
     * Holds the last number entered, so the success reply can display the number that was sent.
     */
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_info);

        normalMode = getString(R.string.normal_mode);
        emergencyMode = getString(R.string.emergency_mode);
        ecoMode = getString(R.string.eco_mode);

        new TitleBarBuilder(WatchInfoActivity.this).setTitleText(R.string.title_watch_info).setLeftIcoListener(v -> finish());
        device = (Device) getIntent().getSerializableExtra("device");
        if (device != null) {
            txtModel.setText(device.getDeviceVersion());
            txtHardware.setText(device.getRoomVersion());
            txtSim.setText(device.getPhoneNumber());
            txtImei.setText(device.getImei());
            // The location row is made visible only for hardware versions starting with one of
            // these two prefixes.
            if(device.getRoomVersion().startsWith("A019") || device.getRoomVersion().startsWith("Salud_W100")){
                //显示定位开关
                llLocOptions.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_sim_number, R.id.ll_loc_options})
    public void onClick(View v) {
        // Compares the bound user id with the saved "user_id" after removing every "U" from it.
        // Example: a saved "U123" becomes "123" and matches a bound id of 123.
        if (!device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
            ToastUtils.showShort(R.string.watch_user_cant);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_sim_number:
                showInputDialog();
                break;
            case R.id.ll_loc_options:
                showLocOptionsDialog();
                break;


        }
    }

    /**
     * 修改sim
     */
    private void showInputDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.set_sim));
        dialog.setMessage(getString(R.string.set_sim_ask));
        EditText et = new EditText(this);
        dialog.setView(et);
        dialog.setNegativeButton(getString(R.string.cancel), null);
        dialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Stored before sending, because the screen shows it only after the server
                // confirms.
                phoneNumber = et.getText().toString();
                // An empty entry shows a toast and sends nothing; the dialog still closes.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort(R.string.number_empty);
                    return;
                }
                SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
                simpleRequest.addParam("imei", device.getImei());
                simpleRequest.addParam("phoneNumber", phoneNumber);
                EventBus.getDefault().post(simpleRequest);
            }
        });
        dialog.show();
    }


    /**
     * 设置定位模式
     */
    private void showLocOptionsDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.loc_options));
        String[] items = new String[]{normalMode, emergencyMode, ecoMode};
        // No item is preselected (-1). The chosen index becomes the status string: "0" normal, "1"
        // emergency, "2" eco. The list stays open, and each tap sends a request.
        dialog.setSingleChoiceItems(items, -1, (dialog1, which) -> setLocOption(which + ""));
        dialog.show();
    }

    private void setLocOption(String option) {
        // The control request is addressed by IMEI and carries the location-policy command index.
        ControlRequest request = new ControlRequest(device.getImei(), WatchServerCommand.LOCATION_POLICY_SET.getIndex());
        Map<String, String> params = new HashMap<>();
        // 选中项的下标
        params.put("status", option);
        request.addParams(params);
        EventBus.getDefault().post(request);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse simpleResponse) {
        AppClientCommand command = simpleResponse.getCommand();
        ResultStatus result = simpleResponse.getResult();
        switch (command) {
            case SAVE_DEVICE_INFO:
                //服务器返回
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.edit_failed));
                    return;
                }
                ToastUtils.showShort(R.string.edit_suc);
                // The SIM row is updated only on success, using the stored number.
                txtSim.setText(phoneNumber);
                // Asks for a fresh device list after a successful change.
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                break;
            case DEVICE_CONTROL:
                // cmdId is parsed to an int. Replies for any other control command fall through
                // without a toast.
                int commandId = Integer.valueOf(simpleResponse.map.get("cmdId"));
                if (WatchServerCommand.get(commandId) == WatchServerCommand.LOCATION_POLICY_SET) {
                    // A null result gives no toast at all.
                    if(null!=result){
                        if (!result.isSuccess()) {
                            ToastUtils.showShort(R.string.control_device_err);
                        }else{
                            ToastUtils.showShort(R.string.set_loc_options_suc);
                        }
                    }

                }
                break;
        }
    }
}
