// Stand-in for the Baidu Location SDK < 9.2.9 (com.baidu.location), not served here: only the members this app calls.
package com.baidu.location;

public class LocationClientOption {
    private boolean mOpenGps;
    private int mScanSpan;
    private String mCoorType;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }
}
