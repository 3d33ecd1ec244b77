package com.lornelio.qizhi.data.entity;

/**
 * 登出时通知其他界面一起登出
 */
public class LogoutEvent {
}
