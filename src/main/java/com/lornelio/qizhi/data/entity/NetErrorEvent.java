package com.lornelio.qizhi.data.entity;

/**
 * 网络连接故障
 */
public class NetErrorEvent {
}
