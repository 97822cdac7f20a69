/*
 * Shows a country list through a view model that builds its adapter on the bound layout, with a
 * toolbar whose back arrow closes the screen. On destroy it compares the stored country with the
 * one read at creation and posts an event through EventBus when they differ.
 */
package com.zalvilor.music.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.BaseActivity;
import com.zalvilor.music.databinding.ActivityCountryBinding;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.CountryViewModel;

import de.greenrobot.event.EventBus;

public class CountryListActivity extends BaseActivity {

    private ActivityCountryBinding mBinding;
    private String country;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the country before anything is chosen on this screen, so onDestroy can tell
        // whether it changed.
        country=MusicPre.getIns(this).getCurShort();
    }

    @Override
    protected void bindViewModel() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_country);
        CountryViewModel model = new CountryViewModel(this);
        model.createAdapter(mBinding);
    }

    @Override
    protected void attachListener() {
        mBinding.toolBar.setNavigationIcon(R.drawable.arrow_back);
        mBinding.toolBar.setTitle(R.string.country_title);
        mBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        finish();
        super.onBackPressedSupport();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!MusicPre.getIns(this).getCurShort().equals(country)){
            // The posted value is the country read at creation, not the new one, so subscribers
            // only learn that a change happened.
            EventBus.getDefault().post(country);
        }

    }
}
