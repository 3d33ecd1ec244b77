/*
 * Serializable holder for one private string, stateType, with no accessors.
 */
package com.lornelio.qizhi.data.entity;

import java.io.Serializable;

public class StateOrderEntity implements Serializable{
    //数据类型
    private String stateType;
}
