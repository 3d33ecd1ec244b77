package com.lornelio.qizhi.data.entity;

/**
 * get设备会刷新守护状态
 */
public class RefreshStateEvent {
}
