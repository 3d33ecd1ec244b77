/*
 * Shows Glu records grouped by time, each group row holding a nested GluItemAdapter built afresh
 * on every bind. Group rows expand and collapse by writing the group's open flag. Item check boxes
 * add records to or remove them from a shared selection list reported through SelectItemClick, and
 * a long press by the device owner reports a record for deletion. Editing opens GluInputPopup and
 * posts a SET_GLU_INFO request on EventBus. showGluDialog and the confirm callback remember the
 * target positions and value, which refreshInputGlu later posts as a RefreshGluEntity, so it is
 * meant to run after an edit was confirmed.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.GluGroupEntity;
import com.lornelio.qizhi.data.entity.RefreshGluEntity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.popup.GluInputPopup;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GluAdapter extends RecyclerView.Adapter<GluAdapter.MyHolder> {

    private Context mContext;
    private List<GluGroupEntity> mDataList;
    private boolean mIsShowCheck = false;
    /**
     * Holds the records currently checked. The check-box handler and setSelectAll keep it in step
     * with each record's check flag, and the whole list is passed to the callback.
     */
    private final List<GluGroupEntity.ItemGlu> mSelectList = new ArrayList<>();
    private Device mDevice;
    /**
     * Group and item position of the record last opened for editing, plus the value last confirmed
     * for it; refreshInputGlu posts these three.
     */
    private int mGroupPosition;
    private int mItemPosition;
    private String mInputValue;
    private boolean mIsExpandable;
    private SelectItemClick mSelectItemClick;
    /**
     * Passed to every nested item adapter and copied into RefreshGluEntity; it stays null when the
     * four-argument constructor is used.
     */
    private String mAdapterType;

    /**
     * Leaves the selection callback null until setOnSelectItemClick is called, so selections and
     * deletions are not reported before then.
     */
    public GluAdapter(Context context, List<GluGroupEntity> dataList, Device device, boolean isExpandable) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mDevice = device;
        this.mIsExpandable = isExpandable;
    }

    public GluAdapter(Context context, List<GluGroupEntity> dataList, Device device, boolean isExpandable, String adapterType, SelectItemClick selectItemClick) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mDevice = device;
        this.mIsExpandable = isExpandable;
        this.mAdapterType = adapterType;
        this.mSelectItemClick = selectItemClick;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_glu, parent, false);
        return new MyHolder(view);
    }

    /**
     * Only read in onBindViewHolder, so a change shows after the rows are rebound.
     */
    public void setIsExpandable(boolean isExpandable) {
        this.mIsExpandable = isExpandable;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_glu_group_time.setText(TimeUtil.formatLongYMDSpline(mDataList.get(position).getTime()));
        holder.tv_glu_group_count.setText(mDataList.get(position).getCount() + mContext.getString(R.string.times_unit));
        // A new item adapter for each bind carries the group position, so the click handlers below
        // know which group they belong to.
        GluItemAdapter gluItemAdapter = new GluItemAdapter(mContext, mDevice, position, mAdapterType);
        List<GluGroupEntity.ItemGlu> itemGluList = mDataList.get(position).getItemList();
        gluItemAdapter.setList(itemGluList);
        gluItemAdapter.setShowCheck(mIsShowCheck);
        holder.recyclerView.setAdapter(gluItemAdapter);

        // In expandable mode the starting state comes from size alone: a group with 21 or more
        // records starts collapsed with the right arrow, and one with 20 or fewer starts open.
        // Otherwise the stored open flag decides.
        if (mIsExpandable) {
            if (itemGluList.size() > 20) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.img_right_arrow.setVisibility(View.VISIBLE);
                holder.img_right_arrow.setImageResource(R.drawable.ic_right_arrow);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.img_right_arrow.setVisibility(View.VISIBLE);
                holder.img_right_arrow.setImageResource(R.drawable.ic_bottom_arrow);
            }
        } else {
            if (mDataList.get(position).isOpen()) {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.img_right_arrow.setVisibility(View.VISIBLE);
                holder.img_right_arrow.setImageResource(R.drawable.ic_bottom_arrow);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.img_right_arrow.setVisibility(View.VISIBLE);
                holder.img_right_arrow.setImageResource(R.drawable.ic_right_arrow);
            }
        }

        // Toggles from the stored open flag, not from what is shown, and writes the new state back
        // so a later rebind keeps it. The size check skips a position captured at bind time that
        // no longer exists.
        holder.cl_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataList.size() > position) {
                    if (mDataList.get(position).isOpen()) {
                        holder.recyclerView.setVisibility(View.GONE);
                        holder.img_right_arrow.setImageResource(R.drawable.ic_right_arrow);
                        mDataList.get(position).setOpen(false);
                    } else {
                        holder.recyclerView.setVisibility(View.VISIBLE);
                        holder.img_right_arrow.setImageResource(R.drawable.ic_bottom_arrow);
                        mDataList.get(position).setOpen(true);
                    }
                }
            }
        });

        // Only the owner, found by comparing the bound user id with the stored id minus its "U"
        // prefix, can trigger a delete. Returning false leaves the long press unconsumed.
        gluItemAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, View view, int itemPosition) {
                if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    if (mSelectItemClick != null) {
                        if (mDataList.size() > position) {
                            mSelectItemClick.delete(mDataList.get(position).getItemList().get(itemPosition));
                        }
                    }
                }
                return false;
            }
        });

        gluItemAdapter.addChildClickViewIds(R.id.btn_improve_glu, R.id.img_glu_edit, R.id.img_glu_check);
        gluItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int itemPosition) {
                // The improve button and the edit icon both open the same input dialog; users who
                // only follow the device get a toast instead.
                if (view.getId() == R.id.btn_improve_glu) {
                    if (mDevice != null) {
                        if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                            showGluDialog(position, itemPosition);
                        } else {
                            //关注设备，手机号登陆无法操作
                            ToastUtils.showShort(mContext.getResources().getString(R.string.focus_operate_tip));
                        }
                    }
                } else if (view.getId() == R.id.img_glu_edit) {
                    if (mDevice != null) {
                        if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                            showGluDialog(position, itemPosition);
                        } else {
                            //关注设备，手机号登陆无法操作
                            ToastUtils.showShort(mContext.getResources().getString(R.string.focus_operate_tip));
                        }
                    }
                } else if (view.getId() == R.id.img_glu_check) {
                    // The callback receives the list after the add or remove but before the
                    // record's flag flips. notifyDataSetChanged then rebinds every group,
                    // rebuilding the nested adapters with the new flags.
                    boolean isSelect = mDataList.get(position).getItemList().get(itemPosition).isCheck();
                    if (isSelect) {
                        mSelectList.remove(mDataList.get(position).getItemList().get(itemPosition));
                    } else {
                        mSelectList.add(mDataList.get(position).getItemList().get(itemPosition));
                    }

                    if (mSelectItemClick != null) {
                        mSelectItemClick.select(mSelectList);
                    }
                    mDataList.get(position).getItemList().get(itemPosition).setCheck(!isSelect);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnSelectItemClick(SelectItemClick selectItemClick) {
        this.mSelectItemClick = selectItemClick;
    }

    private void showGluDialog(int groupPosition, int itemPosition) {
        this.mGroupPosition = groupPosition;
        this.mItemPosition = itemPosition;
        // The record's time is read before the token check and captured for the request, which
        // identifies the record by device token and time.
        long time = mDataList.get(groupPosition).getItemList().get(itemPosition).getJSONObject().getLong("time");

        // Without a device token no request can be built, so the dialog is not shown.
        if (TextUtils.isEmpty(mDevice.getToken())) {
            ToastUtils.showShort(mContext.getString(R.string.no_glu_record));
            return;
        }

        // The popup is set up from the record's integer "type" field.
        GluInputPopup gluInputPopup = new GluInputPopup(mContext, mDataList.get(groupPosition).getItemList().get(itemPosition).getJSONObject().getIntValue("type"), new GluInputPopup.PopupClickListener() {
            @Override
            public void onConfirm(String value) {
                // An empty entry is ignored, so nothing is posted and mInputValue keeps its
                // earlier value.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                SimpleRequest request = new SimpleRequest(AppClientCommand.SET_GLU_INFO);
                request.addParam("deviceToken", mDevice.getToken());
                request.addParam("time", String.valueOf(time));
                request.addParam("gluUser", value);
                mInputValue = value;
                EventBus.getDefault().post(request);
            }
        });
        // The dialog closes on Back but not on a touch outside it, and it does not focus its edit
        // field when it opens.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(gluInputPopup)
                .show();
    }

    /**
     * Caches the group row views, looked up once for each inflated layout.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        private View mView;
        private ConstraintLayout cl_group;
        private TextView tv_glu_group_time;
        private TextView tv_glu_group_count;
        private RecyclerView recyclerView;
        private ImageView img_right_arrow;

        public MyHolder(@NonNull View view) {
            super(view);
            tv_glu_group_count = view.findViewById(R.id.tv_glu_group_count);
            tv_glu_group_time = view.findViewById(R.id.tv_glu_group_time);
            cl_group = view.findViewById(R.id.cl_group);
            recyclerView = view.findViewById(R.id.recycler_view);
            img_right_arrow = view.findViewById(R.id.img_right_arrow);
        }
    }

    /**
     * Handed to the nested item adapters at bind time, so the caller must rebind the rows for it
     * to show.
     */
    public void setShowCheck(boolean isShowCheck) {
        this.mIsShowCheck = isShowCheck;
    }

    /**
     * Posts the stored positions and value so the record edited through showGluDialog can be
     * updated; before any edit it posts 0, 0 and null.
     */
    public void refreshInputGlu() {
        LogUtils.i("refreshInputGlu");
        EventBus.getDefault().post(new RefreshGluEntity(mGroupPosition,
                mItemPosition, mInputValue, mAdapterType));
    }

    /**
     * The list is cleared at once, while the flags are rewritten on a single background thread.
     * onSuccess then rebinds and reports the list, which is full for true and stays empty for
     * false.
     */
    public void setSelectAll(boolean isSelectAll) {
        mSelectList.clear();
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                for (GluGroupEntity groupEntity : mDataList) {
                    List<GluGroupEntity.ItemGlu> itemGluList = groupEntity.getItemList();
                    for (GluGroupEntity.ItemGlu itemGlu : itemGluList) {
                        if (isSelectAll) {
                            itemGlu.setCheck(true);
                            mSelectList.add(itemGlu);
                        } else {
                            itemGlu.setCheck(false);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                notifyDataSetChanged();
                if (mSelectItemClick != null) {
                    mSelectItemClick.select(mSelectList);
                }
            }
        });
    }

    /**
     * select receives the whole current selection each time it changes; delete receives the single
     * record long-pressed by the owner.
     */
    public interface SelectItemClick {
        void select(List<GluGroupEntity.ItemGlu> selectList);

        void delete(GluGroupEntity.ItemGlu itemGlu);
    }
}
