/*
 * Edits the profile and health details of one wearable device that arrives as a serialized
 * "device" Intent extra. onCreate fills the basic fields from that object and posts a
 * GET_DEVICE_HEALTH_INFO request on EventBus. onResponse later receives the reply on a background
 * thread and hands the parsing back to the UI thread. Each row opens a dialog whose confirmed
 * value is shown at once and sent as a single-key SAVE_DEVICE_INFO request. A new head image is
 * uploaded first, and its returned resource id is then saved the same way. If anything was edited,
 * leaving the screen posts a DEVICE_LIST request.
 */
package com.lornelio.qizhi.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BaseActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.DeviceHealth;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.FileUploadRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CacheUtils;
import com.lornelio.qizhi.widget.TitleBarBuilder;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one device. Every change goes out as an EventBus request, and results come back
 * through onResponse rather than as return values.
 */
public class WearInfoActivity extends BaseActivity {
    /**
     * Request code for the image picker; onActivityResult only acts on results tagged with this
     * value.
     */
    private static final int REQUEST_CODE = 0x2;
    @BindView(R.id.iv_head)
    CircleImageView civHead;

    @BindView(R.id.txt_nick)
    TextView txtNick;

    @BindView(R.id.txt_height)
    TextView txtHeight;

    @BindView(R.id.txt_weight)
    TextView txtWeight;

    @BindView(R.id.txt_sex)
    TextView txtSex;

    @BindView(R.id.txt_birthday)
    TextView txtBirthday;

    @BindView(R.id.txt_chest)
    TextView txtChest;

    @BindView(R.id.txt_waist)
    TextView txtWaist;

    @BindView(R.id.txt_home)
    TextView txtHome;

    @BindView(R.id.txt_high_bp)
    TextView txtHighBp;

    @BindView(R.id.txt_low_bp)
    TextView txtLowBp;

    @BindView(R.id.txt_has_bp_drug)
    TextView txtHasBpDrug;

    @BindView(R.id.txt_glu_before)
    TextView txtGluBefore;

    @BindView(R.id.txt_glu_after)
    TextView txtGluAfter;

    @BindView(R.id.txt_has_smoke)
    TextView txtHasSmoke;

    @BindView(R.id.txt_has_diabetes)
    TextView txtHasDiabetes;

    @BindView(R.id.txt_has_heart_dis)
    TextView txtHasHeartDis;

    /**
     * Device passed in the Intent. Click handling, saving and uploading all dereference it, so
     * they assume the extra was present.
     */
    Device device;
    //昵称
    String nick;
    //身高
    String height;
    //体重
    String weight;
    //性别
    String sex = "";
    //生日
    String birthday;
    //头像资源id
    private String headImageId;
    //胸围
    private String chest;
    //腰围
    private String waist;
    //居住地
    private String home;
    //高压
    private String highBp;
    //低压
    private String lowBp;
    //吃药
    private String hasBpDrug;
    //餐前血糖
    private String gluBefore;
    //餐后血糖
    private String gluAfter;
    //是否吸烟
    private String hasSmoke;
    //是否糖尿病
    private String hasDiabetes;
    //是否心脏病
    private String hasHeartDis;
    //设备头像bitmap
    private Bitmap headImage;

    /**
     * Set by any save or successful image upload; onDestroy reads it to decide whether the device
     * list must be requested again.
     */
    boolean isEdited = false;

    /**
     * Localized labels, empty until onCreate loads them. Dialogs and parseHealthData build their
     * text from these, so they must not be used before onCreate.
     */
    private String yes = "", no = "", man = "", woman = "";

    /**
     * Setup order matters here: labels are loaded before any dialog can use them, the device
     * fields are filled before the health request goes out, and the image loader is registered
     * before the picker can be opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear_info);
        yes = getString(R.string.yes);
        no = getString(R.string.no);

        man = getString(R.string.man);
        woman = getString(R.string.woman);

        // Local default only; the text shown for sex comes from the device data or the sex dialog.
        sex = man;//默认男

        TitleBarBuilder builder = new TitleBarBuilder(this);
        builder.setTitleText(R.string.title_wear_info).setLeftIcoListener((View view) -> {
            finish();
        });
        // A missing extra leaves device null. The screen then shows the layout defaults and sends
        // no health request.
        Serializable serializable = getIntent().getSerializableExtra("device");
        device = (Device) serializable;
        if (device != null) {
            loadDeviceInfo(device);
            //request info.
            SimpleRequest request = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
            // The server takes the id without its "D" characters; for example an id string "D123"
            // is sent as "123".
            request.addParam("deviceId", device.getIdStr().replace("D", ""));
            EventBus.getDefault().post(request);
        }

        //初始化
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    /**
     * Fills only the fields the device actually carries: empty strings, null numbers and
     * non-positive numbers leave the current text alone. It is called once from onCreate and again
     * with the fresher copy from the health response.
     */
    private void loadDeviceInfo(Device device) {
        if (device == null)
            return;
        if (!TextUtils.isEmpty(device.getNickName())) {
            txtNick.setText(device.getNickName());
        }
        if (!TextUtils.isEmpty(device.getSex())) {
            // The sex code "1" shows as man and any other non-empty code as woman; this matches
            // showSexDialog, which saves index 1 for man.
            txtSex.setText(device.getSex().equals("1") ? R.string.man : R.string.woman);
        }
        if (!TextUtils.isEmpty(device.getBirthday())) {
            txtBirthday.setText(device.getBirthday());
        }
        // Height and weight are shown rounded to whole numbers, for example 172.6 shows as "173".
        if (device.getHeight() != null && device.getHeight() > 0) {
            txtHeight.setText("" + Math.round(device.getHeight()));
        }
        if (device.getWeight() != null && device.getWeight() > 0) {
            txtWeight.setText("" + Math.round(device.getWeight()));
        }
        // The image itself comes from the local cache keyed by the device id string, filled in
        // onResponse after an upload. The server field only decides whether a lookup is tried, so
        // an uncached image leaves the view unchanged.
        if (!TextUtils.isEmpty(device.getHeadImage())) {
            Bitmap bitmap = CacheUtils.getInstance().getBitmap(device.getIdStr());
            if (bitmap != null) {
                civHead.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * One handler for all editable rows and the photo button; each id maps to its own dialog or to
     * the picker.
     */
    @OnClick({R.id.ll_nick, R.id.ll_sex, R.id.ll_height, R.id.ll_weight, R.id.ll_birthday,
            R.id.ll_chest, R.id.ll_waist, R.id.ll_home, R.id.ll_high_bp, R.id.ll_low_bp,
            R.id.ll_before_glu, R.id.ll_after_glu, R.id.ll_has_smoke, R.id.ll_has_bp_drug,
            R.id.ll_has_diabetes, R.id.ll_has_heart_dis, R.id.iv_take_photo
    })
    public void onClick(View view) {
        // Only the user bound to the device may edit it. The bound id is compared as text with the
        // stored "user_id" after all "U" characters are removed from the stored id, and any
        // mismatch stops every edit with a toast.
        if (!device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
            ToastUtils.showShort(R.string.watch_user_cant);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_nick:
                showNickDialog();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_height:
                showHeightDialog();
                break;
            case R.id.ll_weight:
                showWeightDialog();
                break;
            case R.id.ll_birthday:
                showBirthdayDialog();
                break;
            case R.id.ll_chest:
                showChestDialog();
                break;
            case R.id.ll_waist:
                showWaistDialog();
                break;
            case R.id.ll_home:
                showHomeDialog();
                break;
            case R.id.ll_high_bp:
                showHighDialog();
                break;
            case R.id.ll_before_glu:
                showGluBeforeDialog();
                break;
            case R.id.ll_after_glu:
                showGluAfterDialog();
                break;
            case R.id.ll_low_bp:
                showLowDialog();
                break;
            case R.id.ll_has_bp_drug:
                showHasBpDrugDialog();
                break;
            case R.id.ll_has_smoke:
                showHasSmokeDialog();
                break;
            case R.id.ll_has_diabetes:
                showHasDiabetesDialog();
                break;
            case R.id.ll_has_heart_dis:
                showHasHeartDisDialog();
                break;
            case R.id.iv_take_photo:
                pickImage();
                break;
            default:
                break;
        }
    }

    /**
     * Edits are saved one at a time as they happen. Here a single refresh of the device list is
     * asked for so other screens pick up the changes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isEdited) {
            //info changed, request refresh device list.
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
        }

    }

    /**
     * Free-text nickname. An empty entry is refused with a toast, and the dialog still closes
     * without saving.
     */
    private void showNickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_watch_nick));
        builder.setMessage(getString(R.string.set_watch_nick_hint));
        final EditText editText = new EditText(this);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The value is stored in the field before the empty check, so the field can hold
                // "" even when nothing was saved.
                nick = editText.getText().toString();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.showShort(getString(R.string.nick_name_empty));
                    return;
                }
                txtNick.setText(nick);
                updateDeviceInfo("nick", nick);
            }
        });
        builder.show();
    }

    /**
     * Choosing a row applies the value at once. The dialog has no OK button, and every tap sends
     * another save request.
     */
    private void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_sex));
        // Order sets the saved code: index 0 is woman and index 1 is man.
        String[] sexs = {woman, man};
        builder.setSingleChoiceItems(sexs, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                sex = which == 0 ? woman : man;
                txtSex.setText(sex);
                // The raw list index is sent as the sex code, so woman saves "0" and man saves
                // "1", the same codes loadDeviceInfo reads.
                updateDeviceInfo("sex", "" + which);
            }
        });
        builder.show();
    }

    /**
     * Birthday picker limited to the past: no date after now and none earlier than a fixed span
     * before now.
     */
    private void showBirthdayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_birthday));
        final DatePicker datePicker = new DatePicker(this);
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.setMinDate(System.currentTimeMillis() - 3732480000000L);
        builder.setView(datePicker);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // DatePicker months start at 0, so 1 is added. Parts are not zero-padded, for
                // example 5 January 2001 gives "2001-1-5".
                birthday = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                txtBirthday.setText(birthday);
                updateDeviceInfo("birthday", birthday);
            }
        });
        builder.show();
    }

    /**
     * Height in whole numbers. Cancel and an empty entry both leave the display and the server
     * untouched.
     */
    private void showHeightDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_height));
        builder.setMessage(getString(R.string.set_height_hint));
        final EditText editText = new EditText(this);
        // Digits only, with no decimal point, unlike the chest, waist and blood sugar dialogs.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                height = editText.getText().toString();
                if (TextUtils.isEmpty(height)) {
                    return;
                }
                txtHeight.setText(height);
                updateDeviceInfo("height", height);
            }
        });
        builder.show();
    }

    /**
     * Weight works like height: whole numbers only, and empty input is ignored without a message.
     */
    private void showWeightDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_weight));
        builder.setMessage(getString(R.string.set_weight_hint));
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                weight = editText.getText().toString();
                if (TextUtils.isEmpty(weight)) {
                    return;
                }
                txtWeight.setText(weight);
                updateDeviceInfo("weight", weight);
            }
        });
        builder.show();
    }

    /**
     * Shared save path for every dialog. The device is identified by IMEI, and each request
     * carries exactly one changed key. The flag is set as soon as the request is posted, before
     * any server reply, so a failed save still triggers the list refresh in onDestroy.
     */
    private void updateDeviceInfo(String key, String value) {
        SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
        request.addParam("imei", device.getImei());
        request.addParam(key, value);
        EventBus.getDefault().post(request);
        isEdited = true;
    }

    /**
     * Opens the single-image picker with a built-in camera option and a square crop. The chosen
     * file comes back through onActivityResult under REQUEST_CODE.
     */
    private void pickImage() {
        // Camera permission is only checked, never requested. Without it the user just sees a
        // toast and the picker does not open.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort(getString(R.string.no_camera_perm));
            return;
        }
        // One image at a time, cropped 1:1 to 100 by 100, so uploaded head images stay small and
        // square.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “选择”按钮背景色资源id
                .btnBgColor(R.color.gray_font)
                // “选择”按钮文本颜色
                .btnTextColor(getResources().getColor(R.color.colorPrimary))
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.colorPrimary))
                // 返回图标资源id
                .backResId(R.drawable.abc_ic_ab_back_material)
                .title(getString(R.string.select_img))
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .cropSize(1, 1, 100, 100)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
        // The result returns to this activity under REQUEST_CODE; other request codes are ignored
        // in onActivityResult.
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE);
    }

    /**
     * Reads the first picked path, loads it as a bitmap and re-encodes it as PNG at quality 100
     * (PNG ignores the quality value). The bytes are then posted as an upload request, and the
     * bitmap is kept in headImage for onResponse.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picker reports paths under the "result" key. maxNum(1) means only the first
                // entry is used.
                List<String> pathList = data.getStringArrayListExtra("result");
                String imgPath = pathList.get(0);
                //put img
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                headImage = ImageUtils.getBitmap(imgPath);
                headImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();
                FileUploadRequest request = new FileUploadRequest("image", "png", bytes);
                EventBus.getDefault().post(request);
            }
        }
    }

    /**
     * Runs on a background thread, so every view change below is posted to the UI thread through
     * txtNick.post. Commands other than the two handled here fall through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            // A successful upload is finished in three steps: the returned resource id is saved on
            // the device, the bitmap is cached under the device id for loadDeviceInfo, and the
            // head view is updated.
            case FILE_UPLOAD: {
                if (result.isSuccess()) {
                    isEdited = true;
                    // The server's resource id, not the image bytes, is what gets stored against
                    // the device.
                    headImageId = response.map.get("resourceId");
                    SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
                    request.addParam("imei", device.getImei());
                    request.addParam("headImageId", headImageId);
                    EventBus.getDefault().post(request);
                    // headImage must still hold the bitmap from onActivityResult. This cache entry
                    // is what loadDeviceInfo reads the next time the screen opens.
                    CacheUtils.getInstance().put(device.getIdStr(), headImage);
                    // Any bound view's post works here; txtNick only serves as a handle to reach
                    // the UI thread.
                    txtNick.post(new Runnable() {
                        @Override
                        public void run() {
                            civHead.setImageBitmap(headImage);
                            ToastUtils.showShort(R.string.set_img_suc);
                        }
                    });
                } else {
                    ToastUtils.showShort(R.string.upload_error);
                }
                break;
            }
            // The health response may carry health data, a newer copy of the device, or both. Each
            // part is handled separately, and a missing key skips only that part.
            case GET_DEVICE_HEALTH_INFO:
                if (result.isSuccess()) {
                    if (response.map.containsKey("data")) {
                        String data = response.map.get("data");
                        // Parsing is done on the UI thread because parseHealthData writes straight
                        // into the text views.
                        txtNick.post(new Runnable() {
                            @Override
                            public void run() {
                                parseHealthData(data);
                            }
                        });
                    }
                    // The server's copy of the device refreshes the basic fields. The device field
                    // itself is kept, so saves still use the IMEI from the Intent.
                    if (response.map.containsKey("device")) {
                        Device deviceInfo = JSON.parseObject(response.map.get("device"), Device.class);
                        if (deviceInfo != null) {
                            txtNick.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadDeviceInfo(deviceInfo);
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.query_error));
                }
                break;
        }
    }

    /**
     * Shows stored health values from the JSON. Numbers show only when positive, and blood sugar
     * also needs a non-null value. The four yes/no rows are always overwritten with a label.
     */
    private void parseHealthData(String dataS) {
        if (TextUtils.isEmpty(dataS))
            return;
        DeviceHealth health = JSON.parseObject(dataS, DeviceHealth.class);
        if (health == null)
            return;
        // Zero means not set, so a reading of 0 leaves the row's existing text.
        if (health.getChest() > 0) {
            txtChest.setText("" + health.getChest());
        }
        if (health.getWaist() > 0) {
            txtWaist.setText("" + health.getWaist());
        }
        if (!TextUtils.isEmpty(health.getHome())) {
            txtHome.setText(health.getHome());
        }
        //血压
        if (health.getHighBp() > 0) {
            txtHighBp.setText("" + health.getHighBp());
        }
        if (health.getLowBp() > 0) {
            txtLowBp.setText("" + health.getLowBp());
        }
        //血糖
        if (health.getBeforeGlu() != null && health.getBeforeGlu() > 0) {
            txtGluBefore.setText(String.valueOf(health.getBeforeGlu()));
        }
        if (health.getAfterGlu() != null && health.getAfterGlu() > 0) {
            txtGluAfter.setText(String.valueOf(health.getAfterGlu()));
        }
        //是否吸烟
        txtHasSmoke.setText(health.getHasSmoke() ? yes : no);
        // Yes/no rows show the labels loaded in onCreate; a true value shows yes.
        txtHasBpDrug.setText(health.getHasBpDrug() ? yes : no);
        txtHasDiabetes.setText(health.getHasDiabetes() ? yes : no);
        txtHasHeartDis.setText(health.getHasHeartDis() ? yes : no);
    }

    /**
     * Chest size accepts decimal numbers; empty input is ignored silently.
     */
    private void showChestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_chest));
        builder.setMessage(getString(R.string.set_chest_hint));
        final EditText editText = new EditText(this);
        // The decimal flag allows values such as "88.5", which are saved exactly as typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                chest = editText.getText().toString();
                if (TextUtils.isEmpty(chest)) {
                    return;
                }
                txtChest.setText(chest);
                updateDeviceInfo("chest", chest);
            }
        });
        builder.show();
    }

    /**
     * Waist works like chest: decimals are allowed, and empty input saves nothing.
     */
    private void showWaistDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_waist));
        builder.setMessage(getString(R.string.set_waist_hint));
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                waist = editText.getText().toString();
                if (TextUtils.isEmpty(waist)) {
                    return;
                }
                txtWaist.setText(waist);
                updateDeviceInfo("waist", waist);
            }
        });
        builder.show();
    }

    /**
     * Home is free text with no input type restriction. Only empty input is skipped.
     */
    private void showHomeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_home));
        builder.setMessage(getString(R.string.set_home_hint));
        final EditText editText = new EditText(this);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                home = editText.getText().toString();
                if (TextUtils.isEmpty(home)) {
                    return;
                }
                txtHome.setText(home);
                updateDeviceInfo("home", home);
            }
        });
        builder.show();
    }

    /**
     * Systolic blood pressure, whole numbers only, saved under "highBp".
     */
    private void showHighDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_high_bp));
        builder.setMessage(getString(R.string.set_high_bp_hint));
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                highBp = editText.getText().toString();
                if (TextUtils.isEmpty(highBp)) {
                    return;
                }
                txtHighBp.setText(highBp);
                updateDeviceInfo("highBp", highBp);
            }
        });
        builder.show();
    }

    /**
     * Pre-meal blood sugar accepts decimals and is saved under "beforeGlu", the same name the
     * health data uses for it.
     */
    private void showGluBeforeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_glu_before));
        builder.setMessage(getString(R.string.set_glu_before_hint));
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                gluBefore = editText.getText().toString();
                if (TextUtils.isEmpty(gluBefore)) {
                    return;
                }
                txtGluBefore.setText(gluBefore);
                updateDeviceInfo("beforeGlu", gluBefore);
            }
        });
        builder.show();
    }

    /**
     * Post-meal blood sugar works like the pre-meal one and is saved under "afterGlu".
     */
    private void showGluAfterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_glu_after));
        builder.setMessage(getString(R.string.set_glu_after_hint));
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                gluAfter = editText.getText().toString();
                if (TextUtils.isEmpty(gluAfter)) {
                    return;
                }
                txtGluAfter.setText(gluAfter);
                updateDeviceInfo("afterGlu", gluAfter);
            }
        });
        builder.show();
    }

    /**
     * Diastolic blood pressure, whole numbers only, saved under "lowBp".
     */
    private void showLowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.set_low_bp));
        builder.setMessage(getString(R.string.set_low_bp_hint));
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(editText);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                lowBp = editText.getText().toString();
                if (TextUtils.isEmpty(lowBp)) {
                    return;
                }
                txtLowBp.setText(lowBp);
                updateDeviceInfo("lowBp", lowBp);
            }
        });
        builder.show();
    }

    /**
     * Yes/no dialogs apply the choice on tap with no confirm button. Index 0 is yes and is saved
     * as "1"; index 1 is no and is saved as "0".
     */
    private void showHasBpDrugDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.has_bp_drug));
        String[] array = new String[]{yes, no};
        builder.setSingleChoiceItems(array, -1, (dialog, which) -> {
            hasBpDrug = which == 0 ? yes : no;
            txtHasBpDrug.setText(hasBpDrug);
            // The server gets "1" or "0", not the localized label that is shown on screen.
            updateDeviceInfo("hasBpDrug", which == 0 ? "1" : "0");
        });
        builder.show();
    }

    /**
     * Smoking flag, same yes/no pattern: each tap updates the row and sends a separate save.
     */
    private void showHasSmokeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.has_smoke));
        String[] array = new String[]{yes, no};
        builder.setSingleChoiceItems(array, -1, (dialog, which) -> {
            hasSmoke = which == 0 ? yes : no;
            txtHasSmoke.setText(hasSmoke);
            updateDeviceInfo("hasSmoke", which == 0 ? "1" : "0");
        });
        builder.show();

    }

    /**
     * Diabetes flag, saved as "1" for yes and "0" for no under "hasDiabetes".
     */
    private void showHasDiabetesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.has_diabetes));
        String[] array = new String[]{yes, no};
        builder.setSingleChoiceItems(array, -1, (dialog, which) -> {
            hasDiabetes = which == 0 ? yes : no;
            txtHasDiabetes.setText(hasDiabetes);
            updateDeviceInfo("hasDiabetes", which == 0 ? "1" : "0");
        });
        builder.show();
    }

    /**
     * Heart disease flag, same tap-to-save yes/no pattern under "hasHeartDis".
     */
    private void showHasHeartDisDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.has_heart_dis));
        String[] array = new String[]{yes, no};
        builder.setSingleChoiceItems(array, -1, (dialog, which) -> {
            hasHeartDis = which == 0 ? yes : no;
            txtHasHeartDis.setText(hasHeartDis);
            updateDeviceInfo("hasHeartDis", which == 0 ? "1" : "0");
        });
        builder.show();
    }
}
