package com.lornelio.qizhi.data.entity;

/**
 * 连接TCP写入错误
 */
public class WriteErrorEvent {
}
