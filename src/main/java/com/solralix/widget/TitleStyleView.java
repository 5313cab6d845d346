/*
 * A relative layout whose setColor does nothing more than set the whole view's background to the
 * given color value.
 */
package com.solralix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TitleStyleView extends RelativeLayout {

	public TitleStyleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		setBackgroundColor(color);
	}
}
