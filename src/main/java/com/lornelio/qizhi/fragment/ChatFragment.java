/*
 * Fragment whose view comes from the fragment_chat layout, inflated in setLayoutView and kept in
 * mView; initData is empty.
 */
package com.lornelio.qizhi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.qizhi.R;

public class ChatFragment extends BaseFragment{
    private View mView=null;
    @Override
    protected void initData() {

    }

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the caller, while container still supplies layout
        // parameters.
        mView = inflater.inflate(R.layout.fragment_chat, container, false);
        return mView;
    }
}
