/*
 * Reuses all of AudioItemLeftBinder's binding and tap-to-play behaviour, and differs only by
 * inflating the right-hand audio layout.
 */
package com.lornelio.qizhi.module.main.device.chat.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.qizhi.R;

public class AudioItemRightBinder extends AudioItemLeftBinder{
    @Override
    protected AudioHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.chat_item_audio_right, parent, false);
        return new AudioHolder(view);
    }
}
