/*
 * Carries a selection index. Unlike the other events here, the index can still be changed after
 * construction through setSelectIdx.
 */
package com.lornelio.qizhi.data.entity;

public class RefreshDefaultDeviceEvent {
    int selectIdx =0;
    public RefreshDefaultDeviceEvent(int selectIdx) {
        this.selectIdx = selectIdx;

    }

    public int getSelectIdx() {
        return selectIdx;
    }


    public void setSelectIdx(int selectIdx) {
        this.selectIdx = selectIdx;
    }
}
