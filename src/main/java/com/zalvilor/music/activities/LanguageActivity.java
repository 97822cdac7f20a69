/*
 * Shows a language list driven by a view model that builds its adapter on the bound layout and is
 * also set as the layout's model. The back view closes the screen.
 */
package com.zalvilor.music.activities;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.BaseActivity;
import com.zalvilor.music.databinding.ActivityLanguageBinding;
import com.zalvilor.music.viewmodels.LanguageViewModel;

public class LanguageActivity extends BaseActivity {
    private ActivityLanguageBinding mBinding;

    @Override
    protected void bindViewModel() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_language);
        LanguageViewModel mModel = new LanguageViewModel(this);
        // Unlike the country screen, here the view model is also bound as the layout variable.
        mModel.createAdapter(mBinding);
        mBinding.setModel(mModel);
    }

    @Override
    protected void attachListener() {
        mBinding.viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
