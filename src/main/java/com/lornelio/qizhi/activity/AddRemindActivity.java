/*
 * Screen for creating or editing a reminder. In edit mode it fills the form from a serialized
 * Remind passed in the intent; otherwise it starts from the current date and time. Dialogs let the
 * user pick a start date, a repeat mode and a time of day, and each writes into fields and labels.
 * The title bar's right icon validates the form, copies it into the Remind and posts an add or
 * edit request on EventBus. onResponse receives the result on the main thread and, on success,
 * posts a reminder-list refresh and closes the screen.
 */
package com.lornelio.qizhi.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Remind;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.widget.TitleBarBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddRemindActivity extends BaseActivity {

    @BindView(R.id.et_remind_title)
    EditText etTitle;
    @BindView(R.id.et_remind_content)
    EditText etContent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Read once from the intent and sent with every request this screen posts.
     */
    String deviceToken;
    /**
     * Date part of the reminder, for example "year-3-05" from dateFormat or "year-3-5" from the
     * picker; it is joined with the tvTime text at save time.
     */
    private String startTime;
    private String[] repeatArray = null;
    /**
     * One-based index into repeatArray: 1 is the first entry, and 3 is the last.
     */
    private int repeatType = 1;
    /**
     * Month is unpadded and day padded; parsing at save time accepts either padding.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");
    private int timeHour = 9;
    private int timeMin = 30;
    /**
     * In edit mode this is replaced by the intent's Remind, so any fields the form does not set
     * keep their incoming values in the edit request.
     */
    Remind remind = new Remind();
    boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remind);
        deviceToken = getIntent().getStringExtra("deviceToken");
        int titleId = R.string.title_add_remind;
        // Entry order defines the meaning of repeatType values 1 to 3.
        repeatArray = new String[]{getString(R.string.repeat_no), getString(R.string.repeat_day), getString(R.string.repeat_workday)};
        if (getIntent().hasExtra("remind")) {
            remind = (Remind) getIntent().getSerializableExtra("remind");
            isEditMode = true;
        }
        if (isEditMode) {
            titleId = R.string.title_edit_remind;
            etTitle.setText(remind.getName());
            etContent.setText(remind.getContent());
            repeatType = remind.getPeriodType();
            Date dt = new Date(remind.getTime());
            startTime = dateFormat.format(dt);
            tvStartTime.setText(startTime);
            // Out-of-range period types become 1 before indexing; without this, 0 would index -1
            // and 4 would index 3, both outside the array.
            if ( repeatType > repeatArray.length || repeatType < 1) {
                repeatType = 1;
            }
            tvRepeat.setText(repeatArray[repeatType-1]);
            // These Date getters use the device's local time zone.
            timeHour = dt.getHours();
            timeMin = dt.getMinutes();
            // Minutes are not zero-padded, so 9:05 shows as "9:5"; the save parser still reads it.
            tvTime.setText(timeHour + ":" + timeMin);
        } else {
            Date dt = new Date();
            startTime = dateFormat.format(dt);
            tvStartTime.setText(startTime);
            timeHour = dt.getHours();
            // Defaults to two minutes ahead without rolling the hour: 14:57 becomes 14:59, while
            // 14:58 stays 14:58.
            if (dt.getMinutes() + 2 < 60) {
                timeMin = dt.getMinutes() + 2;
            } else {
                timeMin = dt.getMinutes();
            }
            tvTime.setText(timeHour + ":" + timeMin);
        }
        new TitleBarBuilder(this).setTitleText(titleId)
                .setLeftIcoListener(view -> {
                    finish();
                })
                .setRightIcoListener(view -> {
                    String title = etTitle.getText().toString();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showShort(R.string.remind_title_empty);
                        return;
                    }
                    // Title limit is 15 characters, and content is limited to 50 below; each check
                    // stops the save with a toast.
                    if (title.length() > 15) {
                        ToastUtils.showShort(R.string.remind_title_long);
                        return;
                    }
                    String content = etContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(R.string.remind_content_empty);
                        return;
                    }
                    if (content.length() > 50) {
                        ToastUtils.showShort(R.string.remind_content_long);
                        return;
                    }
                    remind.setContent(content);
                    // HH and mm still parse unpadded text such as "9:5", because the count of
                    // pattern letters is ignored for these non-adjacent numeric fields.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd HH:mm");
                    String timeStr = startTime + " " + tvTime.getText().toString();
                    // If parsing fails, the error is swallowed and remind keeps whatever time it
                    // already had.
                    try {
                        Date date = sdf.parse(timeStr);
                        remind.setTime(date.getTime());
                    } catch (ParseException e) {
                    }
                    remind.setDeviceToken(deviceToken);
                    // 622080000000 ms is 7200 days (86400000 × 7200), the same bound used for the
                    // date picker's maximum.
                    remind.setEndTime(System.currentTimeMillis() + 622080000000L);
                    remind.setName(title);
                    remind.setPeriodType(repeatType);
                    remind.setType("txt");
                    remind.setUserId(SPUtils.getInstance().getString("user_id"));

                    // Edit mode swaps the command to EDIT_REMIND. The params are the same either
                    // way, with the whole Remind sent as JSON.
                    SimpleRequest req = new SimpleRequest(AppClientCommand.ADD_REMIND);
                    if (isEditMode) {
                        req = new SimpleRequest(AppClientCommand.EDIT_REMIND);
                    }
                    req.addParam("deviceToken", deviceToken);
                    req.addParam("data", JSON.toJSONString(remind));
                    EventBus.getDefault().post(req);
                });
    }

    /**
     * Called for every SimpleResponse on the bus. Only ADD_REMIND and EDIT_REMIND are handled;
     * other commands match no case and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse resp) {
        AppClientCommand cmd = resp.getCommand();
        ResultStatus result = resp.getResult();
        switch (cmd) {
            case ADD_REMIND: {
                // On failure the screen stays open with the form intact, so the user can retry.
                if (!result.isSuccess()) {
                    //api出错
                    ToastUtils.showShort(R.string.remind_add_failed);
                    break;
                }
                ToastUtils.showShort(R.string.remind_add_suc);
                // Asks for a fresh reminder list for the same device before closing, so the list
                // screen can reflect the change.
                SimpleRequest req = new SimpleRequest(AppClientCommand.REMIND_LIST);
                req.addParam("deviceToken", deviceToken);
                EventBus.getDefault().post(req);
                finish();
                break;
            }
            case EDIT_REMIND: {
                if (!result.isSuccess()) {
                    //api出错
                    ToastUtils.showShort(R.string.remind_edit_failed);
                    break;
                }
                ToastUtils.showShort(R.string.remind_edit_suc);
                SimpleRequest req = new SimpleRequest(AppClientCommand.REMIND_LIST);
                req.addParam("deviceToken", deviceToken);
                EventBus.getDefault().post(req);
                finish();
                break;
            }
        }
    }

    /*
     * @Description 点击事件
     */
    @OnClick({R.id.ll_repeat, R.id.ll_time, R.id.ll_start_time})
    public void onClick(View v) {
        // Each row opens its own picker dialog, and the dialogs write back into the shared fields
        // and labels.
        switch (v.getId()) {
            case R.id.ll_start_time:
                showStartTimeDialog();
                break;
            case R.id.ll_repeat:
                showRepeatDialog();
                break;
            case R.id.ll_time:
                showTimeDialog();
                break;
        }
    }

    /*
     *  @Description 选择开始日期
     */
    private void showStartTimeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.set_start_date);
        final DatePicker datePicker = new DatePicker(this);
        // The selectable range runs from now to now plus 7200 days, which matches the end time set
        // on save.
        datePicker.setMaxDate(System.currentTimeMillis() + 622080000000L);
        datePicker.setMinDate(System.currentTimeMillis());
        dialog.setView(datePicker);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months are zero-based, hence the +1. The day is written
                        // unpadded, for example "year-3-5".
                        startTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                        tvStartTime.setText(startTime);
                    }
                });
        dialog.show();
    }

    private void showRepeatDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.set_repeat_date);
        // Preselects the current type. A tap applies immediately to repeatType and the label, so
        // OK only closes the dialog.
        dialog.setSingleChoiceItems(repeatArray, repeatType - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                repeatType = which + 1;
                tvRepeat.setText(repeatArray[which]);
            }
        });
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

    private void showTimeDialog() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only the label changes, not timeHour or timeMin, so reopening the picker starts
                // again from the initial time; save reads this label text.
                tvTime.setText(hourOfDay + ":" + minute);
            }
        }, timeHour, timeMin, true).show();
    }
}
