/*
 * Full-screen list of country dialing codes, parsed from a local JSON file each time the popup is
 * created and shown through CountryCodeItemAdapter. Tapping a row sends that row's code with a
 * leading plus sign to the listener and closes the popup; the cancel text only closes it.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.CountryCodeEntity;
import com.lornelio.qizhi.databinding.XpopupSelectCountryBinding;
import com.lornelio.qizhi.module.adapter.CountryCodeItemAdapter;
import com.lornelio.qizhi.util.LocalJsonResolutionUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.List;

public class SelectCountryPopup extends FullScreenPopupView {

    public interface PopupClickListener {
        void onConfirm(String countryCode);
    }

    /**
     * Used both to resolve the JSON file name from resources and to read the file.
     */
    private final Context mContext;
    private PopupClickListener mClickListener;

    public SelectCountryPopup(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public SelectCountryPopup(@NonNull Context mContext, PopupClickListener popupClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupSelectCountryBinding binding = XpopupSelectCountryBinding.bind(getPopupImplView());

        // The file name comes from the country_code_json string resource, and its content is
        // parsed as an array of CountryCodeEntity; the resulting list is also captured by the row
        // click listener below.
        List<CountryCodeEntity> list = JSON.parseArray(LocalJsonResolutionUtils.getJson(mContext, mContext.getString(R.string.country_code_json)), CountryCodeEntity.class);
        CountryCodeItemAdapter countryCodeItemAdapter = new CountryCodeItemAdapter();
        countryCodeItemAdapter.setList(list);
        binding.recyclerView.setAdapter(countryCodeItemAdapter);

        binding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        countryCodeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the same list given to the adapter, so the tapped row and
                // the entity read match; e.g. a code of 86 is sent as "+86".
                CountryCodeEntity entity = list.get(position);
                mClickListener.onConfirm("+" + entity.getCode());
                dismiss();
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_select_country;
    }
}
