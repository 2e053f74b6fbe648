/*
 * Rebuilds emoji spans on every text change, passing the text with its size, alignment and
 * system-default settings to EmojiconHandler.addEmojis. Settings come from Emojicon styled
 * attributes or, with the context-only constructor, from the current text size. A listener can be
 * told when the view is resized after its first layout.
 */
package com.torridex.ddop_seller.im.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torridex.ddop_seller.R;

/**
 * Widget EditText that display emojicon
 */
public class EmojiconEditText extends EditText {

	OnSizeChangedListener onSizeChangedListener;
	public interface OnSizeChangedListener {  

		  public void onResized();  
	} 
	
	private int mEmojiconSize;
	private int mEmojiconAlignment;
	private int mEmojiconTextSize;
	private boolean mUseSystemDefault = false;

	public EmojiconEditText(Context context) {
		super(context);
		// Without attributes the alignment stays 0, which is DynamicDrawableSpan.ALIGN_BOTTOM,
		// unlike the ALIGN_BASELINE default used by init.
		mEmojiconSize = (int) getTextSize();
		mEmojiconTextSize = (int) getTextSize();
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public EmojiconEditText(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// oldh is 0 on the first layout, so only later resizes notify the listener.
		if(oldh>0){
			if(onSizeChangedListener!=null)
			onSizeChangedListener.onResized();
		}
	}
	
	private void init(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.Emojicon);

		// attribute indices within R.styleable.Emojicon
		mEmojiconSize = (int) a.getDimension(0,getTextSize());
		mEmojiconAlignment = a.getInt(1,DynamicDrawableSpan.ALIGN_BASELINE);
		mUseSystemDefault = a.getBoolean(4, false);
		a.recycle();

		// Captured once; later text size changes do not update it.
		mEmojiconTextSize = (int) getTextSize();
		// Setting the text back onto itself fires onTextChanged, so spans are applied with the
		// settings just read.
		setText(getText());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		updateText();
	}

	public void setEmojiconSize(int pixels) {
		mEmojiconSize = pixels;
		updateText();
	}

	private void updateText() {
		EmojiconHandler.addEmojis(getContext(), getText(), mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault);
	}

	/**
	 * Takes effect only on the next text change or setEmojiconSize call.
	 */
	public void setUseSystemDefault(boolean useSystemDefault) {
		mUseSystemDefault = useSystemDefault;
	}
	
	public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener){
		this.onSizeChangedListener = onSizeChangedListener;
	}
}
