/*
 * Builds one checkable item per fixed country code, checking the stored code or, if none is
 * stored, the device's country. A tap checks only that item and stores its code in MusicPre.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.CheckItemAdapter;
import com.zalvilor.music.databinding.ActivityCountryBinding;
import com.zalvilor.music.models.beans.CheckItem;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.utils.OnItemClickListener;
import com.zalvilor.music.viewmodels.base.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The content-country page: the countries the home content is offered for, the current one
 * marked. A choice is kept as MusicPre's country code.
 */
public class CountryViewModel extends ViewModel implements OnItemClickListener<CheckItem> {
    /**
     * Fourteen codes, shown in this order.
     */
    private static final String[] COUNTRIES = {"US", "GB", "CA", "AU", "IN", "BR", "MX", "ES", "FR", "DE", "IT", "RU", "ID", "EG"};

    public final List<CheckItem> list = new ArrayList<>();

    public CountryViewModel(Context context) {
        super(context);
        String current = MusicPre.getIns(context).getCurShort();
        // A device country missing from COUNTRIES leaves every item unchecked.
        if (current.isEmpty()) {
            current = context.getResources().getConfiguration().locale.getCountry();
        }
        for (String code : COUNTRIES) {
            // The label is the country's name in the default locale, for example "DE" shows as
            // "Germany" on an English phone.
            CheckItem item = new CheckItem(new Locale("", code).getDisplayCountry(), code);
            item.checked.set(code.equals(current));
            list.add(item);
        }
    }

    public void createAdapter(ActivityCountryBinding binding) {
        binding.countryList.setAdapter(new CheckItemAdapter(mContext, R.layout.view_country_item, list, this));
    }

    @Override
    public void onClick(View v, CheckItem bean) {
        // Compared by reference, so exactly the tapped item ends up checked.
        for (CheckItem item : list) {
            item.checked.set(item == bean);
        }
        // Stored as the code, which getCurLocation and this page read back later.
        MusicPre.getIns(mContext).setCurShort(bean.code);
    }
}
