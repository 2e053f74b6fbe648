/*
 * Provides a two-option search-type picker. The top label shows the current choice, and tapping
 * the image area fades the other option in or out below it. Tapping the shown lower option swaps
 * the two labels, flips queryType between "0" and "1", and collapses the list. isShow tracks
 * whether the lower option is open, and closed collapses it from outside without changing the
 * choice.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.fading_entrances.FadeInAnimator;
import com.daimajia.androidanimations.library.fading_exits.FadeOutAnimator;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;

/**
 *
 * 单选按钮View
 *
 */
public class RadioView extends RelativeLayout {
    TextView tv_top,tv_bottom;
    ImageView iv_icon;
    RelativeLayout rel_image;
    /**
     * True while the lower option is shown. Every collapse path sets it back to false.
     */
    boolean isShow = false;
    /**
     * Starts as "0". After a swap, "1" goes with the top label reading 名称 (name), and "0" goes
     * with 货号 (item number).
     */
    String queryType = "0";

    public RadioView(Context context) {
        super(context);
        initView(context);
    }

    public RadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.radio_view_layout,this);
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        rel_image = (RelativeLayout) findViewById(R.id.rel_image);
        rel_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state first, then sets the fade, the arrow icon and the
                // visibility to match it.
                isShow = !isShow;
                if(isShow){
                    // The fade runs for 400 ms on the lower label. The icon switches to
                    // commodity_up while the option is open.
                    YoYo.with(new FadeInAnimator()).duration(400).playOn(tv_bottom);
                    iv_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.commodity_up));
                    tv_bottom.setVisibility(VISIBLE);
                }else {
                    YoYo.with(new FadeOutAnimator()).duration(400).playOn(tv_bottom);
                    iv_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.commodity_down));
                    // INVISIBLE keeps the lower label's space, so the view's height does not
                    // change while it collapses.
                    tv_bottom.setVisibility(INVISIBLE);
                }
            }
        });

        tv_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with queryType "0", a tap makes the top read 名称, sets "1" and puts
                // 货号 in the lower slot. A second swap puts 货号 back on top and sets "0" again.
                if("0".equals(queryType)){
                    tv_top.setText("名称");
                    queryType="1";
                    YoYo.with(new FadeOutAnimator()).duration(400).playOn(tv_bottom);
                    iv_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.commodity_down));
                    tv_bottom.setVisibility(INVISIBLE);
                    tv_bottom.setText("货号");
                    isShow = false;
                }else {
                    tv_top.setText("货号");
                    queryType = "0";
                    YoYo.with(new FadeOutAnimator()).duration(400).playOn(tv_bottom);
                    iv_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.commodity_down));
                    tv_bottom.setVisibility(INVISIBLE);
                    tv_bottom.setText("名称");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Returns "0" or "1", as last set by a tap on the lower option; it is "0" until then.
     */
    public String getQueryType(){
        return  queryType;
    }

    /**
     * Collapses the list and resets isShow without changing queryType. Application resources are used
     * because no Context is kept in a field.
     */
    public void closed(){
        YoYo.with(new FadeOutAnimator()).duration(400).playOn(tv_bottom);
        iv_icon.setImageDrawable(ZJSJApplication.getInstance().getResources().getDrawable(R.mipmap.commodity_down));
        tv_bottom.setVisibility(INVISIBLE);
        isShow = false;
    }
}
