/*
 * Base fragment that builds its ViewBinding by reflection from the subclass's type argument and
 * ties EventBus registration to the view's lifetime. Registration happens in onViewCreated before
 * initialize, only when the concrete class declares a @Subscribe method, and is undone in
 * onDestroyView, where the binding is also cleared. Between onDestroyView and the next
 * onCreateView, mViewBinding is null.
 */
package com.lornelio.qizhi.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {

    public T mViewBinding;

    protected Context mContext;

    protected Activity mActivity;

    protected abstract void initialize();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Uses the three-argument inflate with attachToParent false because the fragment
            // manager adds the returned root to the container itself; the same type-argument rule
            // as in BaseBindingActivity applies.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mViewBinding = (T) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (Exception e) {
            throw new RuntimeException("Cannot inflate the binding of " + getClass().getName(), e);
        }
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasSubscribeMethod(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after registration, so events posted from initialize onward can reach this
        // fragment.
        initialize();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // Cleared after super so the fragment keeps no reference to views that no longer exist.
        mViewBinding = null;
    }

    /**
     * EventBus只接受带@Subscribe方法的订阅者
     */
    private static boolean hasSubscribeMethod(Class<?> cls) {
        // Stops at BaseBindingFragment, which declares no subscriber methods, and climbs through
        // superclasses because getDeclaredMethods skips inherited methods.
        for (Class<?> c = cls; c != null && c != BaseBindingFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
