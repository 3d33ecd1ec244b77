/*
 * Binds one health-questionnaire option, held as a fastjson JSONObject, into a row with three
 * layouts, of which the object's "type" picks the one shown. Type 1 shows title and content and
 * reports taps to the click listener. Types 2 and 3 show title, the "ext" text and an EditText
 * whose edits are written back into the object's "content". Type 3 also lets the user remove the
 * object from the adapter's list and then tells the delete listener. The holder keeps the one
 * TextWatcher it attached, so a recycled row stops writing into the object it showed before.
 */
package com.lornelio.qizhi.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.qizhi.databinding.HealthQuestionOptionsItemBinding;
import com.lornelio.qizhi.module.main.state.report.question.HealthReportQuestionActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 健康问卷选项列表项：type 1 点击选择，type 2 输入数值，type 3 输入数值且可删除
 * 输入的内容写回JSONObject的"content"
 */
public class HealthQuestionOptionsBinder extends ItemViewBinder<JSONObject, HealthQuestionOptionsBinder.OptionsHolder> {

    /**
     * Receives the tapped view, the adapter position read at tap time, and the option object
     * itself.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, JSONObject jsonObject);
    }

    /**
     * Called after the object has already been removed from the adapter's list.
     */
    public interface OnItemDelClickLitener {
        void onDelItemClick(JSONObject jsonObject);
    }

    private HealthReportQuestionActivity mActivity;
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemDelClickLitener mOnItemDelClickLitener;

    public void setActivity(HealthReportQuestionActivity activity) {
        mActivity = activity;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public void setOnItemDelClickLitener(OnItemDelClickLitener onItemDelClickLitener) {
        mOnItemDelClickLitener = onItemDelClickLitener;
    }

    @NonNull
    @Override
    protected OptionsHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new OptionsHolder(HealthQuestionOptionsItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull OptionsHolder holder, @NonNull JSONObject item) {
        HealthQuestionOptionsItemBinding binding = holder.binding;
        // getIntValue yields 0 when "type" is missing, so such a row hides all three containers
        // and the switch binds nothing.
        int type = item.getIntValue("type");
        String title = item.getString("title");
        String content = item.getString("content");
        String ext = item.getString("ext");
        // All three visibilities are set on every bind, because a recycled row may still show the
        // container of its last item.
        binding.selectContainer.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        binding.inputContainer.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        binding.inputDelContainer.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        switch (type) {
            case 1:
                binding.selectTitle.setText(title);
                binding.selectContent.setText(content == null ? "" : content);
                binding.selectContainer.setOnClickListener(v -> {
                    if (mOnItemClickLitener != null) {
                        // getPosition is read inside the click, not at bind time, so the position
                        // stays correct after rows above have been removed.
                        mOnItemClickLitener.onItemClick(v, getPosition(holder), item);
                    }
                });
                break;
            case 2:
                binding.inputTitle.setText(title);
                binding.inputExtension.setText(ext == null ? "" : ext);
                // Type 2 and type 3 each bind their own EditText through the same holder method,
                // so switching a recycled row between the two still detaches the right watcher.
                holder.bindInput(binding.inputEditTxt, item);
                break;
            case 3:
                binding.inputDelTitle.setText(title);
                binding.inputDelExtension.setText(ext == null ? "" : ext);
                holder.bindInput(binding.inputDelEditTxt, item);
                binding.inputDelImage.setOnClickListener(v -> {
                    // remove(Object) drops the first entry equal to item, and then every row is
                    // redrawn, not just the removed one.
                    getAdapter().getItems().remove(item);
                    getAdapter().notifyDataSetChanged();
                    if (mOnItemDelClickLitener != null) {
                        mOnItemDelClickLitener.onDelItemClick(item);
                    }
                });
                break;
        }
    }

    /**
     * mEditText and mWatcher remember the single watcher this holder has attached, from one bind
     * to the next.
     */
    static class OptionsHolder extends RecyclerView.ViewHolder {
        private final HealthQuestionOptionsItemBinding binding;
        private EditText mEditText;
        private TextWatcher mWatcher;

        OptionsHolder(HealthQuestionOptionsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindInput(EditText editText, JSONObject item) {
            // Detaches the previous bind's watcher first; otherwise it would keep writing into the
            // old object. Because setText runs before the new watcher is added, filling the field
            // also does not trigger a write-back.
            if (mEditText != null && mWatcher != null) {
                mEditText.removeTextChangedListener(mWatcher);
            }
            String content = item.getString("content");
            editText.setText(content == null ? "" : content);
            mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is stored as a String, and clearing the field stores "" instead
                    // of removing the key.
                    item.put("content", s.toString());
                }
            };
            // Saved so that the next bindInput call can remove this watcher from whichever
            // EditText it was added to.
            mEditText = editText;
            editText.addTextChangedListener(mWatcher);
        }
    }
}
