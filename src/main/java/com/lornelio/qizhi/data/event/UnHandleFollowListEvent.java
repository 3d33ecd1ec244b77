/*
 * Holds a list of UnHandleFollowMessage entries, each a device token with a count. The list
 * reference is stored as passed and can be replaced through setMessageList.
 */
package com.lornelio.qizhi.data.event;

import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;

import java.util.List;

public class UnHandleFollowListEvent {
    private List<UnHandleFollowMessage> messageList;

    public UnHandleFollowListEvent(List<UnHandleFollowMessage> messageList) {
        this.messageList = messageList;
    }

    public List<UnHandleFollowMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<UnHandleFollowMessage> messageList) {
        this.messageList = messageList;
    }
}
