/*
 * Text view for one ticket extra: it takes a value, a code and an index from its XML attributes or
 * setters, shows the value once both code and value are known, and on click posts a
 * TicketExtraClickEvent with its index on the default EventBus.
 */
package com.draretra.calvoro.presentation.ticket.details.extra;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.draretra.calvoro.R;

import app.changes.TicketExtraClickEvent;

import org.greenrobot.eventbus.EventBus;

public class ExtraTicketView extends AppCompatTextView implements View.OnClickListener {
	private String value;
	private String code;
	private int viewIndex;

	public ExtraTicketView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		setOnClickListener(this);
	}

	private void readAttributes(final Context context, final AttributeSet attrs) {
		TypedArray typedArray = null;
		try {
			// The view index is -1 when it is absent.
			typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraTicketView);
			value = typedArray.getString(R.styleable.ExtraTicketView_etv_value);
			code = typedArray.getString(R.styleable.ExtraTicketView_etv_code);
			viewIndex = typedArray.getInt(R.styleable.ExtraTicketView_etv_view_index, -1);
			refreshText();
		} finally {
			if (typedArray != null) {
				// Recycling in finally hands the TypedArray back even when reading an attribute
				// throws.
				typedArray.recycle();
			}
		}
	}

	private void refreshText() {
		// Either part missing leaves the current text untouched, so setting code and value in any
		// order shows the value after the second call.
		if (code == null || value == null) {
			return;
		}

		switch (code) {
		default:
			setText(value);
			break;
		}
	}

	public void setEtv_code(final String code) {
		this.code = code;
		refreshText();
	}

	public void setEtv_value(final String value) {
		this.value = value;
		refreshText();
	}

	public void setEtv_view_index(final int viewIndex) {
		// The index is not displayed, so no text refresh follows.
		this.viewIndex = viewIndex;
	}

	@Override
	public void onClick(final View v) {
		// Subscribers get the index as it stands at click time, -1 when it was never given.
		EventBus.getDefault().post(new TicketExtraClickEvent(viewIndex));
	}
}
