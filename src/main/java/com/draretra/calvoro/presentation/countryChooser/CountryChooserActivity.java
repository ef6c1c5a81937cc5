/*
 * Country chooser screen whose only own behaviour is naming its layout resource.
 */
package com.draretra.calvoro.presentation.countryChooser;

import com.draretra.calvoro.R;

import base.BaseActivity;

public class CountryChooserActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_country_chooser;
    }
}
