/*
 * A TextView that applies a TrueType font from the app assets in every constructor, loading the
 * font only once and sharing it across all instances.
 */
package com.torridex.ddop_seller.widget.customtextview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class EnCipherTextView extends TextView{

	String fongUrl= "fonts/TwCenMT.ttf"; 
	/**
	 * Static, so it is shared by every instance and filled by whichever view runs init first.
	 */
	private static Typeface  fromAsset;
	
	public EnCipherTextView(Context context) {
		super(context);
		init(context);
	}

	public EnCipherTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EnCipherTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr); 
		init(context);
	}
	
	public void init(Context context){
		// Because of the null check, only the first construction reads the asset; later views
		// reuse the same Typeface object.
		if(fromAsset==null){
			fromAsset = Typeface.createFromAsset(context.getAssets(), fongUrl);
		}
		Typeface tf=fromAsset;
		super.setTypeface(tf);
	}
}
