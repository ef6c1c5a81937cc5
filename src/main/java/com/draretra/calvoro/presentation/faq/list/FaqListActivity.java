/*
 * FAQ list screen that names its layout resource; its onCreate override only calls super.
 */
package com.draretra.calvoro.presentation.faq.list;

import android.os.Bundle;

import com.draretra.calvoro.R;

import base.BaseActivity;

public class FaqListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_faq_list;
    }
}
