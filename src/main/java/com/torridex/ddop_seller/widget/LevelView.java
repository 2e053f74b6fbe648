/*
 * Shows a seller level as a badge image with a "V<n>" label. The constructors inflate the layout
 * and look up both child views, and setLevel then changes what they show.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;

public class LevelView extends RelativeLayout{

    ImageView mDimond;
    EnCipherTextView mLevel;


    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this view directly, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_level,this);
        mDimond = (ImageView) findViewById(R.id.iv_dimond);
        mLevel = (EnCipherTextView) findViewById(R.id.tv_level);
    }

    /**
     * Maps the strings "1" through "6" to a matching background image and label; for example, "3"
     * sets the third image and "V3". Any other value leaves both views unchanged. The argument
     * must not be null, because a Java switch on a null String throws NullPointerException.
     */
    public void setLevel(String level){
        switch (level){
            case "1" :
                mDimond.setBackgroundResource(R.mipmap.personal_v1);
                mLevel.setText("V1");
                break;
            case "2" :
                mDimond.setBackgroundResource(R.mipmap.personal_v2);
                mLevel.setText("V2");
                break;
            case "3" :
                mDimond.setBackgroundResource(R.mipmap.personal_v3);
                mLevel.setText("V3");
                break;
            case "4" :
                mDimond.setBackgroundResource(R.mipmap.personal_v4);
                mLevel.setText("V4");
                break;
            case "5" :
                mDimond.setBackgroundResource(R.mipmap.personal_v5);
                mLevel.setText("V5");
                break;
            case "6" :
                mDimond.setBackgroundResource(R.mipmap.personal_v6);
                mLevel.setText("V6");
                break;
        }
    }
}
