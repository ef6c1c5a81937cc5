/*
 * Shows the probabilities screen: inflates activity_probabilites through data binding and sets a
 * new OddsFormatter, built on this activity, as the binding's result variable.
 */
package com.draretra.calvoro.presentation.probabilites;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.draretra.calvoro.R;

import app.ui.binding.BaseDataBinding;

import app.odds.OddsFormatter;

public class ProbabilitesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_probabilites);
        binding.setResult(new OddsFormatter(this));
    }

}
