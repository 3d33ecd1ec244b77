/*
 * Shows the voice chat history with one device and lets the user record and send voice clips to
 * it. Requests go out as EventBus posts, and replies come back through the two onResponse
 * handlers, which update the shared mChatMsgList and then post adapter refreshes to the
 * RecyclerView. Sending takes two round trips. The recorder callback uploads the clip and parks it
 * in sendingMsg; the FILE_UPLOAD reply then swaps in the server id, shows the message and posts
 * SEND_CHAT. Tapping an audio item plays the cached .amr file, or requests it so the download
 * handler can store it and play it.
 */
package com.lornelio.qizhi.module.main.device.chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.ChatMsg;
import com.lornelio.qizhi.data.entity.ChatUser;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.databinding.ActivityNewChatBinding;
import com.lornelio.qizhi.module.adapter.ChatAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.FileUploadRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.FileDownloadResponse;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.DeviceListPopup;
import com.lornelio.qizhi.util.CacheUtils;
import com.lornelio.qizhi.widget.impl.PopupDeviceListClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewChatActivity extends BaseBindingActivity<ActivityNewChatBinding> {

    /**
     * Created in setAdapter; the download handler still null-checks it before resetting playback
     * state.
     */
    private ChatAdapter mChatAdapter;

    /**
     * Comes from the "device" intent extra and is replaced by the device picker. While it is null,
     * no records are requested and recording only shows a toast.
     */
    Device mCurrentDevice;
    private final List<Device> mAllDeviceList = new ArrayList<>();
    /**
     * Backs the device picker, so a position passed to onConfirm indexes this list, not
     * mAllDeviceList.
     */
    final List<Device> mCallDeviceList = new ArrayList<>();

    /**
     * Same order as the adapter, so a clicked item's position indexes it directly. onResponse
     * changes it on a background thread, while the adapter reads it only inside runnables posted
     * to the UI thread.
     */
    private final List<ChatMsg> mChatMsgList = new ArrayList<>();

    /**
     * Users from the last GET_CHAT_RECORDS reply, used to fill in sender names and phone numbers.
     */
    private final List<ChatUser> mAllChatUser = new ArrayList<>();
    /**
     * The one voice message waiting for its upload reply; its content holds the local recording
     * path until FILE_UPLOAD replaces it with the resource id. A second recording made before that
     * reply overwrites it.
     */
    private ChatMsg sendingMsg;

    @Override
    protected void initialize() {

        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_chat);
        mViewBinding.topTitle.llRight.setVisibility(View.VISIBLE);
        mViewBinding.topTitle.imgTitleRight.setImageResource(R.drawable.ic_chat_change);
        ((TextView) findViewById(R.id.tv_title_right)).setText(R.string.switch_device);

        // If the extra is absent, this is null and getChatData returns without sending a request.
        mCurrentDevice = (Device) getIntent().getSerializableExtra("device");

        checkAudio();
        // setAdapter must run before getChatData, because the records reply uses mChatAdapter
        // inside its posted runnable.
        setAdapter();
        getChatData();
        setOnClick();

    }

    private void setAdapter() {

        mChatAdapter = new ChatAdapter(this);
        mViewBinding.recyclerView.setAdapter(mChatAdapter);
        mChatAdapter.addChildClickViewIds(R.id.ll_left_audio, R.id.ll_right_audio);
        mChatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // For audio messages the content is the server file id, which also names the
                // cached file as <id>.amr.
                String fileId = mChatMsgList.get(position).getContent();
                File cacheDir = new File(Utils.getApp().getCacheDir(), "audio");

                // Marks the tapped item as playing; the completion listeners set it back to -1.
                mChatAdapter.setStartPosition(position);
                mChatAdapter.notifyDataSetChanged();

                // Play from the local cache if present, otherwise request the file
                if (cacheDir.exists() && isInsideDir(cacheDir, new File(cacheDir.getAbsolutePath() + "/" + fileId + ".amr"))
                        && FileUtils.isFileExists(cacheDir.getAbsolutePath() + "/" + fileId + ".amr")) {

                    MediaPlayerManager.playSound(cacheDir.getAbsolutePath() + "/" + fileId + ".amr", new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mChatAdapter.setStartPosition(-1);
                            mChatAdapter.notifyDataSetChanged();
                        }
                    });

                } else {

                    // Not cached yet: the FileDownloadResponse handler writes the reply to the
                    // same cache path and starts playback there.
                    SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.FILE_DOWNLOAD);
                    simpleRequest.addParam("fileId", fileId);
                    EventBus.getDefault().post(simpleRequest);
                }
            }
        });
    }


    /**
     * Canonical paths resolve ".." and symlinks, and the appended separator stops a sibling such
     * as "audio2" from matching "audio". For example, with dir /cache/audio and a file id "../x",
     * the file is /cache/x.amr, which does not start with "/cache/audio/", so the result is false.
     * An IOException also counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only asks for the microphone and shows a toast; nothing waits for the result, and a grant
     * does nothing further here.
     */
    private void checkAudio() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            ToastUtils.showShort(getString(R.string.no_audio_perm));

            PermissionUtils.permission("MICROPHONE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort(getString(R.string.no_audio_perm));
                        }
                    }).request();

        }
    }

    /**
     * Updates the title and unread state for mCurrentDevice, then asks for its latest records. The
     * reply arrives in onResponse as GET_CHAT_RECORDS.
     */
    final void getChatData() {

        if (mCurrentDevice != null) {

            String nickName = mCurrentDevice.getNickName();
            String imei = mCurrentDevice.getImei();
            // Falls back to the last four IMEI digits, e.g. "860123456789012" becomes "9012"; an
            // IMEI of four characters or fewer leaves the title empty.
            if (TextUtils.isEmpty(nickName) && imei.length() > 4) {
                nickName = imei.substring(imei.length() - 4);
            }
            setTitleName(nickName);

            refreshUnread();
        }

        if (mCurrentDevice == null) {
            return;
        }

        SimpleRequest getChatRequest = new SimpleRequest(AppClientCommand.GET_CHAT_RECORDS);
        // The current time with pageSize 50 asks for up to 50 records before now.
        getChatRequest.addParam("time", "" + System.currentTimeMillis());
        getChatRequest.addParam("imei", "" + mCurrentDevice.getImei());
        getChatRequest.addParam("pageSize", "50");
        EventBus.getDefault().post(getChatRequest);

    }

    /**
     * Unread device ids are kept as a JSON string array in SharedPreferences. This removes the
     * current device's id, saves the list back and posts DEVICE_LIST so the device list is fetched
     * again.
     */
    private void refreshUnread() {

        List<String> devIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_unread_device_list"))) {
            devIdList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_unread_device_list"), String.class));
        }

        // List.remove(Object) drops only the first matching id, and it needs a non-null
        // mCurrentDevice, which every caller checks.
        devIdList.remove(mCurrentDevice.getIdStr());
        SPUtils.getInstance().put("sp_unread_device_list", JSON.toJSONString(devIdList));

        SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.DEVICE_LIST, null);
        EventBus.getDefault().post(simpleRequest);

    }

    private void setOnClick() {

        mViewBinding.btnTalk.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String filePath) {

                if (mCurrentDevice == null) {
                    ToastUtils.showShort(getString(R.string.chat_no_device));
                    return;
                }

                // The whole recording is read into memory and uploaded as type "audio", extension
                // "amr".
                byte[] byteBody = FileIOUtils.readFile2BytesByStream(filePath);
                FileUploadRequest fileRequest = new FileUploadRequest("audio", "amr", byteBody);
                EventBus.getDefault().post(fileRequest);

                LogUtils.d("录音文件：" + filePath);

                String userId = SPUtils.getInstance().getString("user_id");
                // The duration is rounded up to whole seconds, e.g. 2.3 becomes "3". The content
                // stays the local file path until the upload reply arrives.
                sendingMsg = new ChatMsg(userId, mCurrentDevice.getIdStr(), "audio", filePath, "" + ((int) Math.ceil(seconds)), System.currentTimeMillis());

            }
        });

        // Rebuilds the picker from the device list cached in SharedPreferences every time it
        // opens.
        mViewBinding.topTitle.llRight.setOnClickListener(v -> {

            refreshUnread();
            mAllDeviceList.clear();
            mCallDeviceList.clear();
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
                mAllDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class));
            }

            for (Device device : mAllDeviceList) {
                // Only devices whose room version starts with "A" are offered.
                if (!TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("A")) {
                    mCallDeviceList.add(device);
                }
            }

            // Defaults to 0 when the current device is not in the list; if several IMEIs match,
            // the last one wins.
            int selectIndex = 0;

            for (int i = 0; i < mCallDeviceList.size(); i++) {
                if (mCallDeviceList.get(i).getImei().equals(mCurrentDevice.getImei())) {
                    selectIndex = i;
                }
            }

            DeviceListPopup dialogPopup = new DeviceListPopup(this, mCallDeviceList, selectIndex, new PopupDeviceListClickListener() {
                @Override
                public void onConfirm(int position) {

                    // Ignores a negative position or an empty list, so get(position) is only
                    // reached with entries present.
                    if (position >= 0 && mCallDeviceList.size() > 0) {
                        mCurrentDevice = mCallDeviceList.get(position);
                        getChatData();
                    }

                }
            });

            dialogPopup.isShowUnReadMessage(true);

            new XPopup.Builder(mActivity)
                    .hasShadowBg(true)
                    .hasBlurBg(false)
                    .popupPosition(PopupPosition.Bottom)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(true) // 按返回键是否关闭弹窗
                    .dismissOnTouchOutside(true)
                    .asCustom(dialogPopup)
                    .show();

        });

    }


    /**
     * Runs off the main thread, so list changes happen here and view updates are posted to the
     * RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse res) {

        AppClientCommand command = res.getCommand();
        ResultStatus result = res.getResult();
        switch (command) {

            case GET_CHAT_RECORDS:

                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.get_chat_error));
                    return;
                }

                String chatRecords = res.map.get("chatRecords");
                String users = res.map.get("users");

                List<ChatMsg> dataChatMsgList = JSON.parseArray(chatRecords, ChatMsg.class);
                List<ChatUser> dataChatUserList = JSON.parseArray(users, ChatUser.class);
                // An unparsed record list leaves the current messages and users untouched.
                if (null == dataChatMsgList) {
                    return;
                }

                mAllChatUser.clear();
                if (null != dataChatUserList) {
                    mAllChatUser.addAll(dataChatUserList);
                }

                // Reversed before display; the view then scrolls to the last item of this order.
                Collections.reverse(dataChatMsgList);
                for (ChatMsg chatMsg : dataChatMsgList) {
                    // Every message is checked against every user; if two users share an id, the
                    // later one's name and phone are used.
                    for (ChatUser user : mAllChatUser) {
                        if (user.getIdStr().equals(chatMsg.getSenderId())) {
                            chatMsg.setNickName(user.getNickName());
                            chatMsg.setPhoneNum(user.getPhoneNumber());
                        }
                    }
                }

                mChatMsgList.clear();
                mChatMsgList.addAll(dataChatMsgList);

                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mChatAdapter.setList(mChatMsgList);
                        mChatAdapter.setChatUser(mAllChatUser, mCurrentDevice);
                        mChatAdapter.notifyDataSetChanged();
                        if (mChatMsgList.size() > 0) {
                            mViewBinding.recyclerView.scrollToPosition(mChatMsgList.size() - 1);
                        }
                    }
                });
                break;

            case FILE_UPLOAD:

                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.upload_error));
                    return;
                }

                // The server id of the uploaded clip; it becomes both the message content and the
                // local file name.
                String resourceId = res.map.get("resourceId");

                // 修改录音文件名
                File recordDir = new File(sendingMsg.getContent()).getAbsoluteFile().getParentFile();
                // Renames the recording to <resourceId>.amr in its own folder, but only if the id
                // cannot lead outside that folder.
                if (recordDir != null && isInsideDir(recordDir, new File(recordDir, resourceId + ".amr"))) {
                    FileUtils.rename(sendingMsg.getContent(), resourceId + ".amr");
                }

                sendingMsg.setContent(resourceId);  // 替换声音文件ID

                // Shown at once, before SEND_CHAT gets any reply.
                mChatMsgList.add(sendingMsg);

                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mChatAdapter.setList(mChatMsgList);
                        mChatAdapter.notifyDataSetChanged();
                        if (mChatMsgList.size() > 0) {
                            mViewBinding.recyclerView.smoothScrollToPosition(mChatMsgList.size() - 1);
                        }

                    }
                });

                // The message is sent as JSON with its content already set to the resource id.
                SimpleRequest chatRequest = new SimpleRequest(AppClientCommand.SEND_CHAT);
                chatRequest.addParam("data", JSON.toJSONString(sendingMsg));
                EventBus.getDefault().post(chatRequest);
                break;

            case SEND_CHAT:

                // A SEND_CHAT reply whose "data" holds a chat message to add to the list.
                String message = res.map.get("data");
                if (!TextUtils.isEmpty(message)) {

                    ChatMsg chatMsg = JSON.parseObject(message, ChatMsg.class);

                    String senderId = chatMsg.getSenderId();  // 发送者ID
                    String receiverId = chatMsg.getReceiverId();  // 接收者ID

                    if (null == senderId || null == mCurrentDevice) {
                        return;
                    }

                    String idStr = mCurrentDevice.getIdStr();

                    // Only adds messages sent by the current device to the logged-in user; any
                    // other sender or receiver is ignored.
                    if (null != idStr && senderId.equals(idStr) && receiverId.equals(SPUtils.getInstance().getString("user_id"))) {
                        mChatMsgList.add(chatMsg);
                        mViewBinding.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mChatAdapter.setList(mChatMsgList);
                                mChatAdapter.notifyDataSetChanged();
                                if (mChatMsgList.size() > 0) {
                                    mViewBinding.recyclerView.smoothScrollToPosition(mChatMsgList.size() - 1);
                                }
                            }
                        });

                    }
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FileDownloadResponse downloadResponse) {

        // A null result goes on as if it had succeeded; only an explicit failure stops here.
        if (downloadResponse.getResult() != null && !downloadResponse.getResult().isSuccess()) {
            return;
        }

        String type = downloadResponse.getType();

        if (type.equals("audio")) {

            File cacheDir = new File(Utils.getApp().getCacheDir(), "audio");
            FileUtils.createOrExistsDir(cacheDir);

            // Same path the click handler checks, so later taps play from the cache without
            // another download.
            String cachePath = cacheDir.getAbsolutePath() + "/" + downloadResponse.getFileId() + ".amr";
            if (!isInsideDir(cacheDir, new File(cachePath))) {
                return;
            }
            FileUtils.createOrExistsFile(cachePath);


            FileIOUtils.writeFileFromBytesByStream(cachePath, downloadResponse.getMediaContent());

            MediaPlayerManager.playSound(cachePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (null != mChatAdapter) {
                        mChatAdapter.setStartPosition(-1);
                        mChatAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {

            byte[] mediaContent = downloadResponse.getMediaContent();
            // Any type other than "audio" is decoded as an image. A null bitmap means the bytes
            // did not decode, and nothing is cached.
            Bitmap bitmap = BitmapFactory.decodeByteArray(mediaContent, 0, mediaContent.length);
            if (null != bitmap) {
                // Stored under the file id; redrawing the adapter lets items pick up the cached
                // bitmap.
                CacheUtils.getInstance().put(downloadResponse.getFileId(), bitmap);
                if (null != mChatAdapter) {
                    mChatAdapter.notifyDataSetChanged();
                }

            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clears the current device from the unread list again, so messages that arrived while
        // this screen was open are not left marked unread.
        if (mCurrentDevice != null) {
            refreshUnread();
        }
    }
}
