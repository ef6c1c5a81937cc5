/*
 * Shows one lottery-grid number as an outlined, rounded text cell. Its fill and text colors show
 * one of four states: found, highlighted, selected or default. The initial state and colors come
 * from XML attributes, and the number is parsed from the view's text. A tap toggles selection and
 * posts a NumberSelectionEvent on the default EventBus. The public setters change state from code
 * by recoloring the same background drawable, and they post no events. Found and selected cells
 * can't be highlighted, and taps are ignored on highlighted, found or view-mode cells.
 */
package com.draretra.lotterylibrary.presentation.view.number;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.draretra.calvoro.R;

import model.NumberType;

import org.greenrobot.eventbus.EventBus;

public class GridNumberView extends AppCompatTextView implements View.OnClickListener {

    // Properties
    private boolean highlighted = false;
    /**
     * When true at construction, no click listener is attached, so the cell only displays.
     */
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
    /**
     * Set once in the constructor, so the text must parse as a short.
     */
    private final short number;

    /**
     * Created once by applyBackground, and later state changes only recolor this instance.
     */
    private GradientDrawable background;

    public GridNumberView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        //read good attributes
        readAttributes(context, attributeSet);
        applyBackground();
        // Parsed after the attributes are read. If the XML text is not a valid short,
        // Short.valueOf throws NumberFormatException and construction fails.
        this.number = Short.valueOf(getText().toString());

        if (!inViewMode) {
            this.setOnClickListener(this);
        }
    }

    /**
     * The checks set the priority: found beats highlighted, which beats selected. Highlighted
     * leaves the text color as it is, and a SPECIAL number that is found gets white text.
     */
    private GradientDrawable createBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        if (found) {
            gradientDrawable.setColor(
                    ContextCompat.getColor(getContext(), R.color.grid_number_found));
            setTextColor(numberType == NumberType.SPECIAL ? Color.WHITE : selectedTextColor);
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
                    context.obtainStyledAttributes(attributeSet, R.styleable.GridNumberView);
            strokeColor = typedArray.getColor(R.styleable.GridNumberView_gnv_strokeColor, 0);
            defaultColor = typedArray.getColor(R.styleable.GridNumberView_gnv_defaultColor, 0);
            selected = typedArray.getBoolean(R.styleable.GridNumberView_gnv_selected, false);
            selectedColor = typedArray.getColor(R.styleable.GridNumberView_gnv_selectedColor, 0);
            selectedTextColor = typedArray.getColor(
                    R.styleable.GridNumberView_gnv_selectedTextColor, Color.BLACK);
            // Captures the text color in effect at inflation, so restoreDefaultColors returns to
            // the XML text color.
            defaultTextColor = getCurrentTextColor();
            highlighted = typedArray.getBoolean(R.styleable.GridNumberView_gnv_highlighted, false);
            highlightColor = typedArray.getColor(R.styleable.GridNumberView_gnv_highlightColor, 0);
            strokeWidth = typedArray.getDimension(
                    R.styleable.GridNumberView_gnv_strokeWidth,
                    getResources().getDimension(R.dimen.grid_number_stroke_width));
            cornerRadius = typedArray.getDimension(R.styleable.GridNumberView_gnv_cornerRadius,
                    getResources().getDimension(R.dimen.grid_number_corner_radius));
            // Stored as an int code in XML, with NORMAL used when the attribute is absent.
            numberType = NumberType.fromCode((short) typedArray.getInt(
                    R.styleable.GridNumberView_gnv_numberType, NumberType.NORMAL.getCode()));
            inViewMode = typedArray.getBoolean(R.styleable.GridNumberView_gnv_inViewMode, false);
            found = typedArray.getBoolean(R.styleable.GridNumberView_gnv_found, false);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            if (typedArray != null) {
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
                R.color.grid_number_found));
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

    /**
     * Changes only the fill, and the text color stays as it was.
     */
    public void highlight() {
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
        // Otherwise selection flips, and a SELECT or DESELECT event carries this number and its
        // type.
        if (!highlighted && !inViewMode && !found) {
            selected = !selected;
            if (selected) {
                applySelectedState();
                EventBus.getDefault().post(new NumberSelectionEvent(
                        NumberSelectionEvent.EventType.SELECT, numberType, number));
            } else {
                restoreDefaultColors();
                EventBus.getDefault().post(new NumberSelectionEvent(
                        NumberSelectionEvent.EventType.DESELECT, numberType, number));
            }
        }
    }

    public void setGnv_isInViewMode(boolean inViewMode) {
        this.inViewMode = inViewMode;
        // Leaving view mode puts the click listener back, so the number can be selected again.
        setOnClickListener(inViewMode ? null : this);
    }

    /**
     * Clearing found always returns to the default colors, even if the cell is still selected,
     * because the selected flag is left unchanged.
     */
    public void setGnv_isNumberFound(boolean found) {
        this.found = found;
        if (this.found) {
            applyFoundState();
        } else {
            restoreDefaultColors();
        }
    }

    /**
     * Unlike onClick, this posts no event and ignores the highlighted, found and view-mode flags.
     */
    public void setGnv_isNumberSelected(boolean selected) {
        this.selected = selected;
        if (this.selected) {
            applySelectedState();
        } else {
            restoreDefaultColors();
        }
    }
}
