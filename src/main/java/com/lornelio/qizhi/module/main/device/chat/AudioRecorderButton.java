/*
 * Records microphone audio into an AMR-NB file while the button is held, and on release either
 * hands the duration and file path to a callback or deletes the file. onTouchEvent drives the
 * sequence: a down event calls startRecord, move events toggle a cancel flag when the finger
 * leaves the button sideways or rises far above it, and up or cancel events call stopRecord.
 * startRecord creates the recorder and a dialog, stopRecord tears both down, and showState keeps
 * the dialog and button text in step with the cancel flag. isRecording gates every later event, so
 * a failed start leaves nothing to stop.
 */
package com.lornelio.qizhi.module.main.device.chat;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.DialogRecorderBinding;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 按住录音(amr)，松开发送，上滑松开取消
 */
public class AudioRecorderButton extends AppCompatButton {

    /**
     * Recordings shorter than one second are discarded on release; stopRecord also reports 0
     * seconds when the recorder had no data, which falls below this limit.
     */
    private static final float MIN_SECONDS = 1f;

    /**
     * How far above the button's top edge the finger must move before release counts as cancel, in
     * pixels converted from 50dp.
     */
    private final int mCancelDistance = SizeUtils.dp2px(50);

    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    /**
     * True only between a successful startRecord and the next stopRecord; move, up and cancel
     * events do nothing otherwise.
     */
    private boolean isRecording;
    private boolean isWantToCancel;

    private Dialog mDialog;
    private DialogRecorderBinding mDialogBinding;

    /**
     * Captured at construction so stopRecord can restore the label that showState replaces with
     * the send or cancel text.
     */
    private final CharSequence mNormalText;

    private AudioFinishRecorderCallBack mListener;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalText = getText();
    }

    public interface AudioFinishRecorderCallBack {
        void onFinish(float seconds, String filePath);
    }

    public void setFinishRecorderCallBack(AudioFinishRecorderCallBack listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // Touch coordinates are relative to the button, so negative Y is above it;
                    // with 50dp at density 3 (150px), y = -160 cancels while y = -100 does not.
                    boolean cancel = event.getY() < -mCancelDistance || event.getX() < 0 || event.getX() > getWidth();
                    // Only refreshes the dialog when the flag actually flips, not on every move
                    // event.
                    if (cancel != isWantToCancel) {
                        isWantToCancel = cancel;
                        showState();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isRecording) {
                    float seconds = stopRecord();
                    // stopRecord runs first in every branch, so the recorder and dialog are
                    // released before the file is deleted or delivered.
                    if (isWantToCancel || seconds < MIN_SECONDS) {
                        FileUtils.delete(mFilePath);
                    } else if (mListener != null) {
                        mListener.onFinish(seconds, mFilePath);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    stopRecord();
                    FileUtils.delete(mFilePath);
                }
                break;
        }
        // Always consumes the event so that move and up events keep arriving after the down event.
        return true;
    }

    private void startRecord() {
        File dir = new File(Utils.getApp().getCacheDir(), "audio");
        FileUtils.createOrExistsDir(dir);
        // A random UUID name gives each recording its own file in the audio folder under the app
        // cache.
        mFilePath = new File(dir, UUID.randomUUID() + ".amr").getAbsolutePath();

        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            ToastUtils.showShort(R.string.no_audio_perm);
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        isRecording = true;
        isWantToCancel = false;

        mDialogBinding = DialogRecorderBinding.inflate(LayoutInflater.from(getContext()));
        mDialog = new Dialog(getContext());
        mDialog.setContentView(mDialogBinding.getRoot());
        mDialog.show();
        showState();
    }

    /**
     * 停止录音，返回录音时长(秒)
     */
    private float stopRecord() {
        // Duration comes from the elapsed-realtime clock rather than from the recorder; for
        // example, 2350 ms elapsed gives 2.35 seconds.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短时没有有效数据
            seconds = 0;
        }
        mRecorder.release();
        mRecorder = null;
        isRecording = false;
        // Uses mRecorder and mDialog without null checks, so it must only run after a successful
        // startRecord; every caller checks isRecording first.
        mDialog.dismiss();
        mDialog = null;
        setText(mNormalText);
        return seconds;
    }

    private void showState() {
        mDialogBinding.idRecorderDialogVoice.setVisibility(isWantToCancel ? View.GONE : View.VISIBLE);
        mDialogBinding.idRecorderDialogLabel.setText(isWantToCancel ? R.string.cancel : R.string.send);
        setText(isWantToCancel ? R.string.cancel : R.string.send);
    }
}
