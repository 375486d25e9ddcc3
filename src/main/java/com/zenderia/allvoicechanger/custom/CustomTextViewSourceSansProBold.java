/*
 * A TextView that sets its typeface from the bundled SourceSansPro-Bold font asset in every
 * constructor, so the font applies whether the view is built in code or inflated from XML.
 */
package com.zenderia.allvoicechanger.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewSourceSansProBold extends TextView {
	public CustomTextViewSourceSansProBold(Context context) {
		super(context);
		setFonts();
	}

	public CustomTextViewSourceSansProBold(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		setFonts();
	}

	public CustomTextViewSourceSansProBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFonts();
	}

	/**
	 * Each call reads the font file from assets again.
	 */
	public void setFonts() {
		Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Bold.ttf");
		setTypeface(myTypeface);
	}

}
