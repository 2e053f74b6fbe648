/*
 * A TextView that, in each of its three constructors, loads a light-weight OpenType font from the
 * app assets and applies it, so the text always renders in that face.
 */
package com.torridex.ddop_seller.widget.customtextview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChineseLightTextView extends TextView {

	String fongUrl = "fonts/SourceHanSansCN-Light.otf";
	
	public ChineseLightTextView(Context context) {
		super(context);
		init(context);
	}

	public ChineseLightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChineseLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr); 
		init(context);
	}
	
	public void init(Context context){
		// A new Typeface is created from the asset on every call, so each instance reads the font
		// file again.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), fongUrl);
		super.setTypeface(tf);
	}

}
