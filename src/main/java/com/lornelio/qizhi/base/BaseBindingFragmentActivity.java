/*
 * Adds a no-argument status-bar setup that passes the fixed color resource color_FFF2F3F4 to the
 * inherited initStatusBarColor(int).
 */
package com.lornelio.qizhi.base;

import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

/**
 * 承载Fragment的页面(MainActivity)，状态栏可在页面切换时恢复默认颜色
 */
public abstract class BaseBindingFragmentActivity<T extends ViewBinding> extends BaseBindingActivity<T> {

    protected void initStatusBarColor() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
    }
}
