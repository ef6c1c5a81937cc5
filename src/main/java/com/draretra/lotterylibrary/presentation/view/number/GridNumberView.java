package com.draretra.lotterylibrary.presentation.view.number;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.d1_2;
import androidx.core.content.ContextCompat;

import numbers.NumberType;

import ra.c_2;

import resource.ColorRes;
import resource.DimenRes;
import resource.StyleableRes;

/**
 * Number cell whose background and text colour show default, selected, highlighted or found state.
 */
public class GridNumberView extends d1_2 implements View.OnClickListener {

    // Properties
    private boolean highlighted = false;
    private boolean inViewMode = false;
    private boolean selected = false;
    private boolean found = false;
    // Colors
    private int strokeColor;
    private int defaultColor;
    private int selectedColor;
    private int selectedTextColor;
    private int defaultTextColor;
    private int highlightColor;
    //sizes
    private float strokeWidth;
    private float cornerRadius;
    private NumberType numberType;
    private final short number;

    private GradientDrawable background;

    public GridNumberView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        //read good attributes
        readAttributes(context, attributeSet);
        applyBackground();
        // The displayed text must parse as a short, or construction throws.
        this.number = Short.valueOf(getText().toString());

        if (!inViewMode) {
            this.setOnClickListener(this);
        }
    }

    private GradientDrawable createBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        // Found wins over highlighted, highlighted over selected.
        if (found) {
            gradientDrawable.setColor(
                    ContextCompat.getColor(getContext(), ColorRes.FOUND));
            setTextColor(selectedTextColor);
        } else if (highlighted) {
            gradientDrawable.setColor(highlightColor);
        } else {
            if (selected) {
                gradientDrawable.setColor(selectedColor);
                setTextColor(selectedTextColor);
            } else {
                gradientDrawable.setColor(defaultColor);
                setTextColor(defaultTextColor);
            }
        }
        return gradientDrawable;
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = null;
        try {
            typedArray =
                    context.obtainStyledAttributes(attributeSet, StyleableRes.GRID_NUMBER_VIEW);
            strokeColor = typedArray.getColor(StyleableRes.STROKE_COLOR, 0);
            defaultColor = typedArray.getColor(StyleableRes.DEFAULT_COLOR, 0);
            selected = typedArray.getBoolean(StyleableRes.SELECTED, false);
            selectedColor = typedArray.getColor(StyleableRes.SELECTED_COLOR, 0);
            selectedTextColor = typedArray.getColor(
                    StyleableRes.SELECTED_TEXT_COLOR, Color.BLACK);
            // Taken from the current text colour so restoring defaults brings back the styled
            // colour.
            defaultTextColor = getCurrentTextColor();
            highlighted = typedArray.getBoolean(StyleableRes.HIGHLIGHTED, false);
            highlightColor = typedArray.getColor(StyleableRes.HIGHLIGHT_COLOR, 0);
            strokeWidth = typedArray.getDimension(
                    StyleableRes.STROKE_WIDTH,
                    getResources().getDimension(DimenRes.STROKE_WIDTH));
            cornerRadius = typedArray.getDimension(StyleableRes.CORNER_RADIUS,
                    getResources().getDimension(DimenRes.CORNER_RADIUS));
            numberType = NumberType.fromValue((short) typedArray.getInt(
                    StyleableRes.NUMBER_TYPE, NumberType.NORMAL.getValue()));
            inViewMode = typedArray.getBoolean(StyleableRes.IN_VIEW_MODE, false);
            found = typedArray.getBoolean(StyleableRes.FOUND, false);
        } finally {
            if (typedArray != null) {
                // Recycled in finally so the TypedArray is returned even if a read fails.
                typedArray.recycle();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyBackground() {
        background = createBackground();
        setBackground(background);
    }

    private void restoreDefaultColors() {
        background.setColor(defaultColor);
        setTextColor(defaultTextColor);
    }

    private void applyFoundState() {
        background.setColor(ContextCompat.getColor(getContext(),
                ColorRes.FOUND));
        // Special numbers get white text on the found colour; others use the selected text colour.
        if (numberType == NumberType.SPECIAL) {
            setTextColor(Color.WHITE);
        } else {
            setTextColor(selectedTextColor);
        }
    }

    private void applySelectedState() {
        background.setColor(selectedColor);
        setTextColor(selectedTextColor);
    }

    public void highlight() {
        // Selected and found cells keep their colour and ignore highlighting.
        if (!selected && !found) {
            highlighted = true;
            background.setColor(highlightColor);
        }
    }

    public boolean getGnv_isNumberSelected() {
        return selected;
    }

    public void unhighlight() {
        if (!selected && !found) {
            highlighted = false;
            background.setColor(defaultColor);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while highlighted, in view mode or found.
        if (!highlighted && !inViewMode && !found) {
            selected = !selected;
            if (selected) {
                applySelectedState();
                // Each toggle posts one event so listeners can track the chosen set.
                c_2.c().k(new NumberSelectionEvent(
                        NumberSelectionEvent.EventType.SELECT, numberType, number));
            } else {
                restoreDefaultColors();
                c_2.c().k(new NumberSelectionEvent(
                        NumberSelectionEvent.EventType.DESELECT, numberType, number));
            }
        }
    }

    public void setGnv_isInViewMode(boolean inViewMode) {
        this.inViewMode = inViewMode;
        // Listener is removed whatever value is passed, so passing false does not re-enable
        // clicks.
        setOnClickListener(null);
    }

    public void setGnv_isNumberFound(boolean found) {
        this.found = found;
        if (this.found) {
            applyFoundState();
        } else {
            restoreDefaultColors();
        }
    }

    public void setGnv_isNumberSelected(boolean selected) {
        // Sets colours directly and posts no selection event.
        this.selected = selected;
        if (this.selected) {
            applySelectedState();
        } else {
            restoreDefaultColors();
        }
    }
}
