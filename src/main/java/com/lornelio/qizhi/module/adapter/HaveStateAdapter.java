/*
 * Shows an ordered list of state keys as rows, each with a localized title, a delete icon and a
 * long press that hands the row to an ItemTouchHelper to start a drag. The list and the helper
 * come in through the constructor and are shared with the caller, so reordering and deleting
 * happen outside this class, in the helper's callback and in the DeleteItemClick set through
 * setOnDeleteItemClick.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.R;

import java.util.List;

public class HaveStateAdapter extends RecyclerView.Adapter<HaveStateAdapter.MyHolder> {

    /**
     * Used only to start a drag from a long press; the drag and any reorder of the list are
     * handled by this helper's callback.
     */
    private ItemTouchHelper mItemHelper;
    private Context mContext;
    /**
     * Kept by reference: getItemCount and onBindViewHolder read it live, so whoever changes it
     * must notify the adapter.
     */
    private List<String> mDataList;

    public HaveStateAdapter(Context context, List<String> datas, ItemTouchHelper itemTouchHelper, Vibrator vb) {
        mContext = context;
        mDataList = datas;
        mItemHelper = itemTouchHelper;
        this.mVb = vb;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_have_state, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final String state = mDataList.get(position);
        holder.cl_have_state.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false does not mark the long click as consumed.
                mItemHelper.startDrag(holder);
                return false;
            }
        });
        holder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, tapping delete does nothing; the adapter only reports
                // the position it bound and leaves the removal to the listener.
                if (mDeleteItemClick != null) {
                    mDeleteItemClick.delete(position);
                }
            }
        });
        // Maps each key to its title resource, for example "spo" shows title_spo2. A key not
        // listed here leaves the text unchanged, so a recycled holder keeps the title of the row
        // it showed before.
        switch (state) {
            case "rate":
                holder.state_title.setText(R.string.title_rate);
                break;
            case "temp":
                holder.state_title.setText(R.string.title_temp);
                break;
            case "bp":
                holder.state_title.setText(R.string.title_bp);
                break;
            case "spo":
                holder.state_title.setText(R.string.title_spo2);
                break;
            case "glu":
                holder.state_title.setText(R.string.title_glu);
                break;
            case "heart_recovery":
                holder.state_title.setText(R.string.heart_recovery);
                break;
            case "sleep":
                holder.state_title.setText(R.string.title_sleep);
                break;
            case "ecg":
                holder.state_title.setText(R.string.title_ecg);
                break;
            case "five_organs":
                holder.state_title.setText(R.string.title_five_organs);
                break;
            case "sport":
                holder.state_title.setText(R.string.title_sport);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's container, title and delete icon once per inflated view, so binding does
     * no view lookups.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private View mView;
        private ConstraintLayout cl_have_state;
        private TextView state_title;
        private ImageView item_delete;

        public MyHolder(View view) {
            super(view);
            cl_have_state = (ConstraintLayout) view.findViewById(R.id.cl_have_state);
            state_title = (TextView) view.findViewById(R.id.item_have_state_title);
            item_delete = (ImageView) view.findViewById(R.id.item_have_state_delete);
        }
    }

    /**
     * 删除项
     */
    public interface DeleteItemClick {
        void delete(int position);
    }

    private DeleteItemClick mDeleteItemClick;
    private Vibrator mVb;

    public void setOnDeleteItemClick(DeleteItemClick zItemClick) {
        mDeleteItemClick = zItemClick;
    }

}
