/*
 * Lists PoiInfo entries by name and address and marks at most one row as checked by comparing the
 * row's position with mCheckPosition.
 */
package com.lornelio.qizhi.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.PoiInfo;

public class PoiSearchAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * At -1 no row matches, so nothing is checked until setCheckPosition is called.
     */
    private int mCheckPosition = -1;
    public PoiSearchAdapter() {
        super(R.layout.item_poi_search);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiInfo poiInfo) {
        baseViewHolder.setText(R.id.tv_location_name,poiInfo.getName());
        baseViewHolder.setText(R.id.tv_location_content,poiInfo.getAddress());
        if(mCheckPosition == getItemPosition(poiInfo)){
            baseViewHolder.setImageResource(R.id.item_poi_check,R.drawable.device_list_checked);
        }else{
            baseViewHolder.setImageResource(R.id.item_poi_check,R.drawable.device_list_unchecked);
        }
    }

    /**
     * Only the index is stored; the caller must notify the adapter so the rows redraw their check
     * images.
     */
    public void setCheckPosition(int checkPosition){
        mCheckPosition = checkPosition;
    }

}
