/*
 * Base fragment that takes its view from the subclass's setLayoutView, binds it with ButterKnife,
 * then calls initData once the view exists. It registers with the default EventBus in onCreate
 * only when a subclass declares a @Subscribe method, and unregisters in onDestroy. onVisible is
 * called from onResume, setUserVisibleHint and onHiddenChanged when the fragment becomes visible
 * while resumed, so it can run several times.
 */
package com.lornelio.qizhi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    protected abstract View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * 页面对用户可见时调用
     */
    protected void onVisible() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isRegistered prevents registering the same instance twice, which EventBus rejects.
        if (hasSubscribeMethod(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setLayoutView(inflater, container, savedInstanceState);
        // Binding happens before the view is returned, so ButterKnife fields are set by the time
        // onViewCreated calls initData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint defaults to true, so a fragment whose hint is never set counts as
        // visible once it is resumed and not hidden.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can be set before the fragment is resumed; in that case this branch is skipped
        // and onResume makes the call instead.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus只接受带@Subscribe方法的订阅者
     */
    private static boolean hasSubscribeMethod(Class<?> cls) {
        // The walk stops at BaseFragment, so only subclass methods are scanned; getDeclaredMethods
        // also returns non-public methods.
        for (Class<?> c = cls; c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
