/*
 * Reuses TextItemLeftBinder's binding unchanged and only inflates the right-hand text layout
 * instead of the left one.
 */
package com.lornelio.qizhi.module.main.device.chat.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.qizhi.R;

public class TextItemRightBinder extends TextItemLeftBinder{
    @Override
    protected TextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.chat_item_text_right, parent, false);
        return new TextHolder(view);
    }
}
