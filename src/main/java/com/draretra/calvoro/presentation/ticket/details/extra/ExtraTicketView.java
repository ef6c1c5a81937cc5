package com.draretra.calvoro.presentation.ticket.details.extra;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.d1_2;

import app.resources.ResourceIds;

import ticketevents.TicketExtraClickEvent;

public class ExtraTicketView extends d1_2 implements View.OnClickListener {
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
			// Attribute indexes follow ResourceIds.extraTicketViewAttrs: 0 is code, 1 is value, 2
			// is the view index, with -1 when it is absent.
			typedArray = context.obtainStyledAttributes(attrs, ResourceIds.extraTicketViewAttrs);
			value = typedArray.getString(1);
			code = typedArray.getString(0);
			viewIndex = typedArray.getInt(2, -1);
			refreshText();
		} finally {
			if (typedArray != null) {
				typedArray.recycle();
			}
		}
	}

	private void refreshText() {
		// Text is set only after both code and value are known; setters may arrive in either
		// order.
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
		this.viewIndex = viewIndex;
	}

	@Override
	public void onClick(final View v) {
		// Posts the view index so listeners know which extra was clicked; it is -1 if none was
		// set.
		ra.c_2.c().k(new TicketExtraClickEvent(viewIndex));
	}
}
