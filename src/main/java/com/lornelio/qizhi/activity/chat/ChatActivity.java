/*
 * Shows a chat screen for the user's bound devices, with a tab strip of devices, a message list
 * and a hold-to-record voice button. All server traffic goes through EventBus. The activity posts
 * SimpleRequest and FileUploadRequest objects, receives SimpleResponse and FileDownloadResponse on
 * a background thread, and hands list and tab changes back to the main thread with post. A
 * DeviceListEvent must arrive first, because it fills deviceList and builds the tabs; selecting a
 * tab clears the list and requests that device's newest page of records. Sending a voice message
 * takes two steps: the recording is uploaded, and on success the file is renamed to the returned
 * id and the chat record is sent.
 */
package com.lornelio.qizhi.activity.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BaseActivity;
import com.lornelio.qizhi.module.main.device.chat.binder.AudioItemLeftBinder;
import com.lornelio.qizhi.module.main.device.chat.binder.AudioItemRightBinder;
import com.lornelio.qizhi.module.main.device.chat.binder.TextItemLeftBinder;
import com.lornelio.qizhi.module.main.device.chat.binder.TextItemRightBinder;
import com.lornelio.qizhi.data.entity.ChatMsg;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.event.DeviceListEvent;
import com.lornelio.qizhi.module.main.device.chat.AudioRecorderButton;
import com.lornelio.qizhi.module.main.device.chat.MediaPlayerManager;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.FileUploadRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.FileDownloadResponse;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CacheUtils;
import com.lornelio.qizhi.widget.TitleBarBuilder;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.tl_tab)
    TabLayout tlHead;
    @BindView(R.id.btn_talk)
    AudioRecorderButton mAudioRecorderButton;
    @BindView(R.id.srl)
    SwipeRefreshLayout refreshLayout;
    private MultiTypeAdapter chatAdapter;
    /**
     * Backing list shared with chatAdapter; older pages are inserted at index 0, and live messages
     * are appended at the end.
     */
    private Items chatItems;
    /**
     * Null until the first DeviceListEvent, and replaced wholesale by each later one; tab
     * positions index into it.
     */
    private List<Device> deviceList;
    /**
     * Holds the outgoing voice message between the end of a recording and its FILE_UPLOAD
     * response; a second recording before that response replaces it.
     */
    ChatMsg cachedMsg;

    private TitleBarBuilder titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        initView();
    }

    private void initView() {
        titleBar = new TitleBarBuilder(this).setTitleText(R.string.title_chat).setLeftIcoListener(v -> finish());
        ViewCompat.setElevation(tlHead, 10);
        tlHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the custom view that initTab sets on every tab it adds.
                tab.getCustomView().findViewById(R.id.v_dot).setVisibility(View.VISIBLE);
                int position = tab.getPosition();
                // Skips selections that have no matching device entry.
                if (position >= deviceList.size()) return;
                Device device = deviceList.get(position);
                String showName = device.getNickName();
                if (TextUtils.isEmpty(showName)) {
                    // Fallback name built from the last four IMEI characters, e.g. an IMEI ending
                    // in 5678 gives "手表-5678"; this assumes the IMEI has at least four characters.
                    showName = "手表-" + device.getImei().substring(device.getImei().length() - 4);
                }
                titleBar.setTitleText(showName);
                SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.GET_CHAT_RECORDS);
                // The current time is the paging cursor, so this asks for the six newest records
                // of the device.
                simpleRequest.addParam("time", "" + System.currentTimeMillis());
                simpleRequest.addParam("imei", "" + device.getImei());
                simpleRequest.addParam("pageSize", "6");
                EventBus.getDefault().post(simpleRequest);
                // Cleared right away so the previous device's messages are not shown while the new
                // page loads.
                chatItems.clear();
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.v_dot).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mAudioRecorderButton.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String filePath) {
                if (deviceList == null || deviceList.size() == 0) {
                    ToastUtils.showShort(R.string.chat_no_device);
                } else {
                    // Reads the whole recording into memory for the upload request.
                    byte[] bytes = FileIOUtils.readFile2BytesByStream(filePath);
                    FileUploadRequest request = new FileUploadRequest("audio", "amr", bytes);
                    EventBus.getDefault().post(request);
                    LogUtils.d("录音文件：" + filePath);
                    Device device = deviceList.get(tlHead.getSelectedTabPosition());
                    // The receiver is the device on the selected tab, and the sender is its bound
                    // user with a "U" prefix. Content holds the local file path until the upload
                    // succeeds. Seconds are rounded up, so 2.1 becomes "3".
                    cachedMsg = new ChatMsg("U" + device.getBindedUserId(), device.getIdStr(), "audio", filePath, (int) Math.ceil(seconds) + "", System.currentTimeMillis());
                }
            }
        });

        chatAdapter = new MultiTypeAdapter();
        chatAdapter.register(ChatMsg.class).to(new TextItemLeftBinder(), new TextItemRightBinder(), new AudioItemLeftBinder(), new AudioItemRightBinder()).withLinker(new Linker<ChatMsg>() {
            // Returns the index of the binder registered above: own messages use the right-side binders
            @Override
            public int index(int position, ChatMsg chatMsg) {
                switch (chatMsg.getType()) {
                    case "audio":
                        // Compares against the "user_id" string in shared preferences, e.g. an
                        // audio message sent by this user maps to index 3, AudioItemRightBinder.
                        if (chatMsg.getSenderId().equals(SPUtils.getInstance().getString("user_id"))) {
                            return 3;
                        } else {
                            return 2;
                        }
                    case "text":
                        if (chatMsg.getSenderId().equals(SPUtils.getInstance().getString("user_id"))) {
                            return 1;
                        } else {
                            return 0;
                        }
                }
                // Any type other than "audio" or "text" falls back to the left text binder.
                return 0;
            }
        });
        rvChat.setAdapter(chatAdapter);

        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging needs a loaded message to use as a cursor, so nothing is requested while
                // the list is empty.
                if (deviceList == null || deviceList.size() == 0 || chatItems.size() == 0)
                    return;
                Device device = deviceList.get(tlHead.getSelectedTabPosition());
                // Item 0 is the topmost message; its time is sent as the cursor to fetch the next
                // older page of six.
                ChatMsg lastChat = (ChatMsg) chatItems.get(0);
                SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.GET_CHAT_RECORDS);
                simpleRequest.addParam("time", "" + lastChat.getTime());
                simpleRequest.addParam("imei", "" + device.getImei());
                simpleRequest.addParam("pageSize", "6");
                EventBus.getDefault().post(simpleRequest);
            }
        });

        // Created after the listeners are registered; they only read it when they fire, which
        // happens after initView returns.
        chatItems = new Items();
        chatAdapter.setItems(chatItems);
        chatAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchList(DeviceListEvent deviceListEvent) {
        // An empty or null list is stored but leaves the existing tabs in place.
        deviceList = deviceListEvent.getDevices();
        if (deviceList == null || deviceList.size() == 0)
            return;
        initTab(deviceListEvent.getSelectIdx());
    }

    private void initTab(int selectIdx) {
        tlHead.removeAllTabs();
        LayoutInflater inflater = LayoutInflater.from(this);
        int size = deviceList.size();
        // Fewer than five devices switches the tabs to fixed mode; otherwise the mode from the
        // layout is kept.
        if (size < 5) {
            tlHead.setTabMode(TabLayout.MODE_FIXED);
        }
        for (int i = 0; i < size; i++) {
            TabLayout.Tab newTab = tlHead.newTab();
            if (newTab != null) {
                View customView = inflater.inflate(R.layout.chat_head_item, tlHead, false);

                Device device = deviceList.get(i);
                // A cached head bitmap keyed by the device id string is used directly; otherwise a
                // FILE_DOWNLOAD is requested, and the FileDownloadResponse handler fills in this
                // tab's image later.
                if (!TextUtils.isEmpty(device.getHeadImage())) {
                    Bitmap headBitmap = CacheUtils.getInstance().getBitmap(device.getIdStr());
                    if (headBitmap != null) {
                        CircleImageView civHead = customView.findViewById(R.id.civ_user_head);
                        civHead.setImageBitmap(headBitmap);
                    } else {
                        SimpleRequest request = new SimpleRequest(AppClientCommand.FILE_DOWNLOAD);
                        request.addParam("fileId", device.getHeadImage());
                        EventBus.getDefault().post(request);
                    }
                }
                newTab.setCustomView(customView);
            }

            if (selectIdx == i) {
                // Adding the tab as selected fires onTabSelected, which loads the records of the
                // device at selectIdx.
                tlHead.addTab(newTab, true);
            } else {
                tlHead.addTab(newTab);
            }
        }
    }

    /**
     * Runs on a background thread, so every list, tab and adapter change below is posted to the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case GET_CHAT_RECORDS: {
                // The refresh spinner is stopped whether or not the request succeeded.
                rvChat.post(() -> refreshLayout.setRefreshing(false));
                if (!result.isSuccess()) {
                    ToastUtils.showShort(R.string.get_chat_error);
                    return;
                }
                String chatRecords = response.map.get("chatRecords");
                List<ChatMsg> chatMsgList = JSON.parseArray(chatRecords, ChatMsg.class);
                if (chatMsgList == null) {
                    return;
                }
                // The page is reversed and then inserted as one block at index 0, above the
                // messages already shown.
                Collections.reverse(chatMsgList);
                rvChat.post(() -> {
                    // The check runs on the main thread against the tab selected at that moment.
                    // If any record has the selected device as neither sender nor receiver, the
                    // whole page is dropped, e.g. a late reply for a tab the user has already
                    // left.
                    String idStr = deviceList.get(tlHead.getSelectedTabPosition()).getIdStr();
                    for (ChatMsg chatMsg : chatMsgList) {
                        if (!idStr.equals(chatMsg.getSenderId()) && !idStr.equals(chatMsg.getReceiverId())) {
                            return;
                        }
                    }
                    chatItems.addAll(0, chatMsgList);
                    chatAdapter.notifyDataSetChanged();
                });
            }
            break;
            case SEND_CHAT: {
                // A message pushed by the server; it is matched to a device by its sender id.
                String data = response.map.get("data");
                if (TextUtils.isEmpty(data)) return;
                ChatMsg chatMsg = JSON.parseObject(data, ChatMsg.class);
                String senderId = chatMsg.getSenderId();
                if (senderId == null || deviceList == null || deviceList.size() == 0) return;
                for (int i = 0; i < deviceList.size(); i++) {
                    Device device = deviceList.get(i);
                    if (device.getIdStr() != null && senderId.equals(device.getIdStr())) {
                        // When the sender's tab is showing, the message is appended and the list
                        // scrolled to it. Otherwise that tab is selected, which clears the list
                        // and reloads its records through onTabSelected.
                        if (tlHead.getSelectedTabPosition() == i) {
                            rvChat.post(() -> {
                                chatItems.add(chatMsg);
                                chatAdapter.notifyDataSetChanged();
                                rvChat.smoothScrollToPosition(chatItems.size() - 1);
                            });
                        } else {
                            int tabIdx = i;
                            rvChat.post(() -> tlHead.getTabAt(tabIdx).select());
                        }
                        return;
                    }
                }
                return;
            }
            case FILE_UPLOAD: {
                if (!result.isSuccess()) {
                    ToastUtils.showShort(R.string.upload_error);
                    return;
                }

                String resourceId = response.map.get("resourceId");
                // Renames the local recording in place to "<resourceId>.amr", and the message
                // content becomes the server resource id instead of the path.
                FileUtils.rename(cachedMsg.getContent(), resourceId + ".amr");
                cachedMsg.setContent(resourceId);
                // The message is captured before posting so the lambda keeps it even if cachedMsg
                // is replaced by another recording.
                ChatMsg sentMsg = cachedMsg;
                rvChat.post(() -> {
                    // The sent message is shown only if its receiver's tab is still selected.
                    if (!sentMsg.getReceiverId().equals(deviceList.get(tlHead.getSelectedTabPosition()).getIdStr())) {
                        return;
                    }
                    chatItems.add(sentMsg);
                    chatAdapter.notifyDataSetChanged();
                });

                SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SEND_CHAT);
                // The full message, with the resource id as content, is sent as JSON under "data".
                simpleRequest.addParam("data", JSON.toJSONString(cachedMsg));
                EventBus.getDefault().post(simpleRequest);
            }
            break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(FileDownloadResponse response) {
        ResultStatus result = response.getResult();
        // A null result is treated as success.
        if (result != null && !result.isSuccess()) return;
        String type = response.getType();
        // Audio bytes are written to the audio cache directory as "<fileId>.amr" and played at
        // once; any other type is treated as a device head image.
        if (type.equals("audio")) {
            File audioCacheDir = new File(Utils.getApp().getCacheDir(), "audio");
            FileUtils.createOrExistsDir(audioCacheDir);
            File audioFile = new File(audioCacheDir, response.getFileId() + ".amr");
            try {
                // The file must resolve to a path inside the audio cache directory. A file id
                // whose canonical path lands elsewhere, e.g. one containing "../", is dropped, and
                // so is one whose path cannot be resolved.
                if (!audioFile.getCanonicalPath().startsWith(audioCacheDir.getCanonicalPath() + File.separator)) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
            String path = audioFile.getAbsolutePath();
            FileUtils.createOrExistsFile(path);
            FileIOUtils.writeFileFromBytesByStream(path, response.getMediaContent());
            MediaPlayerManager.playSound(path, null);
        } else {
            // Only the first device whose head image id matches is updated. The bitmap is cached
            // under the device id string, so a later initTab uses it without downloading again.
            for (int i = 0; i < deviceList.size(); i++) {
                Device device = deviceList.get(i);
                if (response.getFileId().equals(device.getHeadImage())) {
                    byte[] mediaContent = response.getMediaContent();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(mediaContent, 0, mediaContent.length);
                    // Bytes that fail to decode are neither cached nor shown.
                    if (bitmap != null) {
                        CacheUtils.getInstance().put(device.getIdStr(), bitmap);
                        // The view is looked up on the background thread, but setting the image is
                        // posted to the tab layout's main thread.
                        CircleImageView civHead = tlHead.getTabAt(i).getCustomView().findViewById(R.id.civ_user_head);
                        tlHead.post(() -> {
                            civHead.setImageBitmap(bitmap);
                        });
                    }
                    break;
                }
            }
        }
    }
}
