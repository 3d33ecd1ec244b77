// Stand-in for the Baidu Map SDK < 7.5 (com.baidu.mapapi), not served here: only the members this app calls.
package com.baidu.mapapi;

public enum CoordType {
    /**
     * Only GCJ02 in this stub; the SDK's enum also has BD09LL.
     */
    GCJ02
}
