/*
 * Number grid of 50 normal and 12 special numbers on top of NumberGridView. It inflates its layout
 * into itself, fills the inherited view lists in number order, and limits selection per country in
 * updateSelectionState, where a number type is disabled once its count reaches a limit. It also
 * keeps a system-play label and an error hint in step with the selection.
 */
package com.draretra.calvoro.presentation.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.draretra.calvoro.R;

import app.ui.binding.CalvoroGridBinding;

import model.DrawNumber;
import model.NumberType;

import app.country.CountryDetector;

import grid.NumberGridView;

import calvoro.currency.EuroCountry;

import app.tables.NumberRules;

public class GridCalvoroView extends NumberGridView {

    /**
     * Set by loadCountry as the last step of initView; while it is null, updateSelectionState uses
     * the fixed limits of 5 and 2.
     */
    private EuroCountry country;
    private CalvoroGridBinding binding = null;

    public GridCalvoroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    // Hides the hint when the grid is playable, shows it otherwise
    private void updateHint(boolean gridPlayable) {
        if (gridPlayable) {
            if (binding.gridErrorText.getVisibility() == View.VISIBLE) {
                binding.gridErrorText.setVisibility(View.GONE);
            }
        } else {
            if (binding.gridErrorText.getVisibility() != View.VISIBLE) {
                binding.gridErrorText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView(Context context) {
        // Inflates the layout with this view as parent and attaches it, so the bound number views
        // become children of this grid.
        binding = CalvoroGridBinding.inflate(LayoutInflater.from(context),this,true);
        initViewGroups();
        // Runs before loadCountry, which is harmless because the label depends only on the
        // selection counts, not on the country.
        updateSystemPlayText();
        loadCountry();
    }

    private void loadCountry() {
        country = new CountryDetector(getContext()).getCountry();
    }

    @Override
    protected void updateSelectionState() {
        int expectedNormal = 5;
        // Only GERMANY and OTHER take the normal limit from NumberRules, keyed on how many
        // specials are chosen; every other country, and a null one, keeps 5.
        if (country != null && (country == EuroCountry.GERMANY || country == EuroCountry.OTHER)) {
            expectedNormal = NumberRules.maxNormalNumbers(getSelectedSpecialNumberCount());
        }
        // The limit acts as a ceiling: under the fixed rule, 5 chosen normals disable the rest,
        // and deselecting one (4 left) enables them again.
        if (getSelectedNormalNumberCount() >= expectedNormal) {
            setSelectionEnabled(false, NumberType.NORMAL);
        } else {
            setSelectionEnabled(true, NumberType.NORMAL);
        }

        int expectedSpecial = 2;
        // Mirrors the normal case: for GERMANY and OTHER the special limit depends on the normal
        // count, otherwise it is 2, so each count can move the other's limit.
        if (country != null && (country == EuroCountry.GERMANY || country == EuroCountry.OTHER)) {
            expectedSpecial = NumberRules.maxSpecialNumbers(getSelectedNormalNumberCount());
        }
        if (getSelectedSpecialNumberCount() >= expectedSpecial) {
            setSelectionEnabled(false, NumberType.SPECIAL);
        } else {
            setSelectionEnabled(true, NumberType.SPECIAL);
        }
    }

    @Override
    protected void collectNormalViews() {
        // Adds the 50 bound normal-number views to the inherited list in binding order,
        // normalNumber1 first and normalNumber50 last.
        normalViews.add(binding.normalNumber1);
        normalViews.add(binding.normalNumber2);
        normalViews.add(binding.normalNumber3);
        normalViews.add(binding.normalNumber4);
        normalViews.add(binding.normalNumber5);
        normalViews.add(binding.normalNumber6);
        normalViews.add(binding.normalNumber7);
        normalViews.add(binding.normalNumber8);
        normalViews.add(binding.normalNumber9);

        normalViews.add(binding.normalNumber10);
        normalViews.add(binding.normalNumber11);
        normalViews.add(binding.normalNumber12);
        normalViews.add(binding.normalNumber13);
        normalViews.add(binding.normalNumber14);
        normalViews.add(binding.normalNumber15);
        normalViews.add(binding.normalNumber16);
        normalViews.add(binding.normalNumber17);
        normalViews.add(binding.normalNumber18);
        normalViews.add(binding.normalNumber19);
        normalViews.add(binding.normalNumber20);

        normalViews.add(binding.normalNumber21);
        normalViews.add(binding.normalNumber22);
        normalViews.add(binding.normalNumber23);
        normalViews.add(binding.normalNumber24);
        normalViews.add(binding.normalNumber25);
        normalViews.add(binding.normalNumber26);
        normalViews.add(binding.normalNumber27);
        normalViews.add(binding.normalNumber28);
        normalViews.add(binding.normalNumber29);
        normalViews.add(binding.normalNumber30);
        normalViews.add(binding.normalNumber31);

        normalViews.add(binding.normalNumber32);
        normalViews.add(binding.normalNumber33);
        normalViews.add(binding.normalNumber34);
        normalViews.add(binding.normalNumber35);
        normalViews.add(binding.normalNumber36);
        normalViews.add(binding.normalNumber37);
        normalViews.add(binding.normalNumber38);
        normalViews.add(binding.normalNumber39);
        normalViews.add(binding.normalNumber40);
        normalViews.add(binding.normalNumber41);
        normalViews.add(binding.normalNumber42);

        normalViews.add(binding.normalNumber43);
        normalViews.add(binding.normalNumber44);
        normalViews.add(binding.normalNumber45);
        normalViews.add(binding.normalNumber46);
        normalViews.add(binding.normalNumber47);
        normalViews.add(binding.normalNumber48);
        normalViews.add(binding.normalNumber49);
        normalViews.add(binding.normalNumber50);
    }

    @Override
    protected void collectSpecialViews() {
        // Adds the 12 special-number views in the same way, specialNumber1 first and
        // specialNumber12 last.
        specialViews.add(binding.specialNumber1);
        specialViews.add(binding.specialNumber2);
        specialViews.add(binding.specialNumber3);
        specialViews.add(binding.specialNumber4);
        specialViews.add(binding.specialNumber5);
        specialViews.add(binding.specialNumber6);
        specialViews.add(binding.specialNumber7);
        specialViews.add(binding.specialNumber8);
        specialViews.add(binding.specialNumber9);

        specialViews.add(binding.specialNumber10);
        specialViews.add(binding.specialNumber11);
        specialViews.add(binding.specialNumber12);
    }

    @Override
    protected void hideOptionalViews() {
        // Both the winnings details and the error hint start hidden; isPlayable shows the hint
        // again when needed.
        binding.winningsDetailsText.setVisibility(View.GONE);
        binding.gridErrorText.setVisibility(View.GONE);
    }

    @Override
    public void onNumberSelected(DrawNumber number) {
        super.onNumberSelected(number);

        // Any new selection clears a shown error hint, then the system-play label is rebuilt for
        // the new counts.
        if (binding.gridErrorText.getVisibility() == View.VISIBLE) {
            binding.gridErrorText.setVisibility(View.GONE);
        }
        updateSystemPlayText();
    }

    /** A grid filled at once (generated or opened) shows the label as a tapped one does. */
    @Override
    public void refresh() {
        super.refresh();
        updateSystemPlayText();
    }

    public void updateSystemPlayText() {
        // A system play is any grid above the base of 5 normals and 2 specials: 6 normals with 2
        // specials fills the label with 6 and 2, while exactly 5 and 2 clears it.
        if (getSelectedNormalNumberCount() > 5 || getSelectedSpecialNumberCount() > 2) {
            binding.gridSystemText.setText(getContext().getString(R.string.lbl_system_play,getSelectedNormalNumberCount(),getSelectedSpecialNumberCount()));
        } else {
            binding.gridSystemText.setText("");
        }
    }

    public boolean isPlayable() {
        // Playable means at least 5 normals and at least 2 specials, whatever the country; the
        // check also shows or hides the error hint, so calling it changes the view.
        boolean gridPlayable = getSelectedNormalNumberCount() >= 5 && getSelectedSpecialNumberCount() >= 2;
        updateHint(gridPlayable);

        return gridPlayable;
    }
}
