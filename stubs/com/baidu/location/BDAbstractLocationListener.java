// Stand-in for the Baidu Location SDK < 9.2.9 (com.baidu.location), not served here: only the members this app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
