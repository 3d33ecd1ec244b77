/*
 * Lets the user pick which state cards are shown and in what order. The shown list comes from a
 * saved JSON order, or from a default order when none is saved. The full catalogue is filtered by
 * intent flags and language, and whatever is in it but not shown becomes the addable list. Both
 * lists are shared with their adapters. Dragging, deleting and adding each change the lists in
 * place, then store the shown list as JSON under "sp_state_order" and post a RefreshStateEvent so
 * other screens can reload.
 */
package com.lornelio.qizhi.module.main.state.sort;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.event.RefreshStateEvent;
import com.lornelio.qizhi.databinding.ActivitySortStateBinding;
import com.lornelio.qizhi.module.adapter.AddStateAdapter;
import com.lornelio.qizhi.module.adapter.HaveStateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SortStateActivity extends BaseBindingActivity<ActivitySortStateBinding> {

    /**
     * Full catalogue of card keys in canonical order; after filtering it decides which keys may
     * ever appear in either list.
     */
    private final List<String> mAllStateList = new ArrayList<>();
    /**
     * Cards currently shown, in display order; this is the list persisted and handed to
     * HaveStateAdapter.
     */
    private final List<String> mHaveStateList = new ArrayList<>();
    /**
     * Catalogue entries not currently shown, in catalogue order at first; keys moved here later
     * are appended at the end.
     */
    private final List<String> mAddStateList = new ArrayList<>();

    private HaveStateAdapter mHaveStateAdapter;
    private AddStateAdapter mAddStateAdapter;

    @Override
    protected void initialize() {
        setTitleName(R.string.edit_card);

        Device currentDvc = (Device) getIntent().getSerializableExtra("device");
        boolean isShowHeartRecovery = getIntent().getBooleanExtra("isShowHeartRecovery", false);
        boolean isShowFiveOrgans = getIntent().getBooleanExtra("isShowFiveOrgans", false);
        // A null result, meaning no order has been saved yet, falls back to the default order
        // below.
        List<String> stateList = JSON.parseArray(SPUtils.getInstance().getString("sp_state_order"),String.class);
        if (stateList!=null){
            mHaveStateList.addAll(stateList);
        }else {
            mHaveStateList.add("ecg");
            mHaveStateList.add("glu");
            mHaveStateList.add("rate");
            mHaveStateList.add("spo");
            mHaveStateList.add("bp");
            mHaveStateList.add("temp");
            mHaveStateList.add("sport");
            mHaveStateList.add("five_organs");
            mHaveStateList.add("heart_recovery");
        }
        mAllStateList.add("ecg");
        mAllStateList.add("glu");
        mAllStateList.add("rate");
        mAllStateList.add("spo");
        mAllStateList.add("bp");
        mAllStateList.add("temp");
        // "sleep" is in the catalogue but not in the default order, so on first launch it starts
        // out in the addable list.
        mAllStateList.add("sleep");
        mAllStateList.add("sport");
        mAllStateList.add("five_organs");
        mAllStateList.add("heart_recovery");

        // The five organs card is only offered when the app language is Chinese
        String languageType = SPUtils.getInstance().getString("sp_language_type", "from_system");
        // A saved order can still contain five_organs or heart_recovery, so both lists are
        // filtered here. Example: flag true, language setting "from_system" and device language
        // English, so the second clause holds and the card is dropped.
        if (!isShowFiveOrgans ||
                (languageType.equals("from_system") && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) ||
                (!languageType.equals("from_system") && !languageType.equals("chinese"))) {
            mHaveStateList.remove("five_organs");
            mAllStateList.remove("five_organs");
        }
        if (!isShowHeartRecovery){
            mHaveStateList.remove("heart_recovery");
            mAllStateList.remove("heart_recovery");
        }
        // Builds the addable list as catalogue minus shown. With the default order and both flags
        // set (Chinese locale), only "sleep" lands here.
        for (String state : mAllStateList){
            if (!mHaveStateList.contains(state)){
                mAddStateList.add(state);
            }
        }

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new ItemTouchHelper.Callback() {
                    @Override
                    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                        // A grid can move items in all four directions, while a linear list only
                        // reorders vertically; swipe flags are 0 in both cases.
                        if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                            return makeMovementFlags(dragFlags, 0);
                        }else {
                            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                            return makeMovementFlags(dragFlags, 0);
                        }
                    }
                    @Override
                    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                        int fromPos = viewHolder.getAdapterPosition();
                        int toPos = target.getAdapterPosition();
                        // Adjacent swaps shift every item in between by one. Example: from 1 to 3
                        // swaps (1,2) then (2,3), so the dragged item ends at 3 and the old items
                        // 2 and 3 move up to 1 and 2.
                        if (fromPos < toPos) {
                            for (int i = fromPos; i < toPos; ++i) {
                                Collections.swap(mHaveStateList, i, i + 1);
                            }
                        } else {
                            for (int i = fromPos; i > toPos; --i) {
                                Collections.swap(mHaveStateList, i, i - 1);
                            }
                        }
                        // The list is already reordered before the adapter is told about the move,
                        // so the bound data matches the animation.
                        mHaveStateAdapter.notifyItemMoved(fromPos, toPos);
                        return true;
                    }
                    @Override
                    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                        LogUtils.i("onSwiped");
                        mHaveStateAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                        super.onSelectedChanged(viewHolder, actionState);
                    }

                    @Override
                    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                        super.clearView(recyclerView, viewHolder);
                        LogUtils.i("clearView");
                        mHaveStateAdapter.notifyDataSetChanged();

                        String stateOrder = JSON.toJSONString(mHaveStateList);
                        SPUtils.getInstance().put("sp_state_order",stateOrder);
                        EventBus.getDefault().post(new RefreshStateEvent());
                    }

                    @Override
                    public boolean isLongPressDragEnabled() {
                        return false;
                    }
                });

        // The helper must be built before this adapter because the adapter receives it.
        mHaveStateAdapter = new HaveStateAdapter(this, mHaveStateList, itemTouchHelper, null);
        mViewBinding.recyclerViewHave.setAdapter(mHaveStateAdapter);
        itemTouchHelper.attachToRecyclerView(mViewBinding.recyclerViewHave);
        mHaveStateAdapter.setOnDeleteItemClick(position -> {
            // The position indexes mHaveStateList, since that same list backs the adapter.
            // remove(state) then drops the first entry equal to that key.
            String state = mHaveStateList.get(position);
            mHaveStateList.remove(state);
            mHaveStateAdapter.notifyDataSetChanged();
            // A removed card goes to the end of the addable list, not back to its catalogue
            // position.
            mAddStateList.add(state);

            mAddStateAdapter.setList(mAddStateList);
            mAddStateAdapter.notifyDataSetChanged();
            String stateOrder = JSON.toJSONString(mHaveStateList);
            SPUtils.getInstance().put("sp_state_order",stateOrder);
            EventBus.getDefault().post(new RefreshStateEvent());
        });

        // The delete handler above uses mAddStateAdapter, but no click can happen before this
        // assignment runs within initialize.
        mAddStateAdapter = new AddStateAdapter(this);
        mAddStateAdapter.setList(mAddStateList);
        mViewBinding.recyclerViewAdd.setAdapter(mAddStateAdapter);
        mAddStateAdapter.addChildClickViewIds(R.id.item_add_state);
        mAddStateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String state = mAddStateList.get(position);
            // An added card is appended to the end of the shown order; the same
            // persist-and-broadcast steps follow, as in delete.
            mHaveStateList.add(state);
            mHaveStateAdapter.notifyDataSetChanged();
            mAddStateList.remove(state);
            mAddStateAdapter.setList(mAddStateList);
            mAddStateAdapter.notifyDataSetChanged();
            String stateOrder = JSON.toJSONString(mHaveStateList);
            SPUtils.getInstance().put("sp_state_order",stateOrder);
            EventBus.getDefault().post(new RefreshStateEvent());
        });
    }
}
