/*
 * Shows grouped help questions: each ComQuestionEntity becomes a card with an icon, a title and a
 * nested RecyclerView that lists its questions through a new QueItemAdapter. Tapping a nested
 * question opens QueDetailActivity with that Question in the intent under "question", unless
 * CommonUtils reports a fast double click. The constructor's list is kept by reference, so
 * getItemCount reads its current size.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.ComQuestionEntity;
import com.lornelio.qizhi.module.main.my.question.QueDetailActivity;
import com.lornelio.qizhi.util.CommonUtils;

import java.util.List;

public class QueAdapter extends RecyclerView.Adapter<QueAdapter.MyHolder> {

    private Context mContext;
    private List<ComQuestionEntity> mDataList;

    public QueAdapter(Context context, List<ComQuestionEntity> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qua, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder,final int groupPosition) {
        // Icons are chosen by position: indexes 0, 1 and 2 get ic_que_watch, ic_que_app and
        // ic_que_other. Later groups get no icon set here, so a reused holder keeps its earlier
        // one.
        switch (groupPosition){
            case 0:
                holder.img_que.setImageResource(R.drawable.ic_que_watch);
                break;
            case 1:
                holder.img_que.setImageResource(R.drawable.ic_que_app);
                break;
            case 2:
                holder.img_que.setImageResource(R.drawable.ic_que_other);
                break;
        }

        holder.tv_que_title.setText(mDataList.get(groupPosition).getTitle());

        // A fresh inner adapter is made on every bind, so a reused holder's nested list shows only
        // the bound group's questions.
        QueItemAdapter adapter = new QueItemAdapter();
        adapter.setList(mDataList.get(groupPosition).getQuestion());
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, QueDetailActivity.class);
                    // The group index from this bind and the position from the inner tap together
                    // pick the Question. putExtra requires the Question to be Serializable or
                    // Parcelable.
                    intent.putExtra("question",mDataList.get(groupPosition).getQuestion().get(position));
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the title, nested list and icon views, looked up once for each inflated item_qua
     * layout.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_que_title;
        private RecyclerView recyclerView;
        private ImageView img_que;

        public MyHolder(View itemView) {

            super(itemView);
            tv_que_title = itemView.findViewById(R.id.tv_que_title);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            img_que = itemView.findViewById(R.id.img_que);
        }

    }
}
