/*
 * Drives the chat input bar: a text field, an emoji button that toggles the soft keyboard, a
 * picture button, a send button and a bottom panel. The panel hosts either ImageSlectedComponents'
 * view or a recommended-goods view. Three flags decide the panel's state. keyboardShown comes from
 * SoftKeyBoardListener callbacks, and toolsShown and goodsMode are set by button clicks. While the
 * keyboard is up, the panel is sized to the keyboard height. Once the keyboard hides,
 * updateToolsVisibility restores the small height (image tools), the large height (goods) or hides
 * the panel. The host calls setListeners to receive height changes, send taps and image paths. It
 * calls showRecommendGoods before the goods entry is used.
 */
package com.torridex.ddop_seller.activity.im.components;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.im.emoji.EmojiconEditText;
import com.torridex.ddop_seller.im.utils.SoftKeyBoardListener;
import com.torridex.ddop_seller.utils.KeyBoardUtils;

/**
 * Implementing OnGoodRecommendListener lets the image panel's recommend entry switch this bottom
 * panel into goods mode.
 */
public class ResizeKeyboardChatComponents extends BaseComponents implements View.OnClickListener, ImageSlectedComponents.OnGoodRecommendListener {
    KeyBoardBarViewListener keyBoardBarViewListener;

    EmojiconEditText inputEditText;
    private ImageView emojiButton;
    TextView sendButton;
    ImageView picButton;

    LinearLayout bottomToolLayout;
    private RelativeLayout bottomMenuLayout;

    /**
     * Written only by the soft keyboard callbacks, and read to decide whether taps open or close
     * the keyboard.
     */
    boolean keyboardShown = false;
    /**
     * When toolsShown and goodsMode are both false, updateToolsVisibility hides the panel.
     */
    boolean toolsShown = false;
    boolean goodsMode=false;

    public ImageSlectedComponents imageSelectedComponents;
    ImageSlectedComponents.OnImgSelectedListener imgSelectedListener;
    ChatRecommendGoodsCompoents goodsComponent;
    /**
     * Only creates the goods component and stores its callback. Its view is added to the panel
     * later, by onGoodRecommend.
     */
    public void showRecommendGoods(String img_token,ChatRecommendGoodsCompoents.ISelectGoodsSendCallBack callBack,boolean showPrice) {
        goodsComponent =new ChatRecommendGoodsCompoents(context,img_token);
        goodsComponent.setCallBack(callBack);
    }
    public ResizeKeyboardChatComponents(Context context, View rootView) {
        super(context, rootView);
        initViews2();
        bindListeners();

        // The context is cast to Activity both here (by the image component) and by
        // SoftKeyBoardListener, so it must be an Activity.
        imageSelectedComponents = new ImageSlectedComponents(context);
        imageSelectedComponents.setOnGoodRecommendListener(this);

        // These heights are read only from callbacks and clicks, so it is enough to set them after
        // the listeners are attached.
        smallToolHeight = (int) context.getResources().getDimension(R.dimen.DIMEN_211_0PX);
        largeToolHeight = (int) context.getResources().getDimension(R.dimen.DIMEN_496_0PX);
    }


    private void initViews2() {
        inputEditText = (EmojiconEditText) this.view.findViewById(R.id.im_chat_input_sms_et);
        bottomMenuLayout = (RelativeLayout) view.findViewById(R.id.im_chat_bottommenu_rl);
        emojiButton = (ImageView) view.findViewById(R.id.im_chat_tool_showemoji);
        sendButton = (TextView) view.findViewById(R.id.im_chat_sendsms_bt);
        picButton = (ImageView) view.findViewById(R.id.im_chat_tools_showpic);
        bottomToolLayout = (LinearLayout) view.findViewById(R.id.im_chat_bottom_tool_ll);

        // Tapping the root view closes the keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeyboard(inputEditText, context);
            }
        });

        SoftKeyBoardListener.attachListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardShown(final int height) {
                keyboardShown = true;
                // On KitKat and above the panel stays visible at the keyboard's height, so an 800
                // px keyboard gives an 800 px panel. Below KitKat the panel is hidden.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    bottomToolLayout.setVisibility(View.VISIBLE);
                    setToolHeight(height);
                } else {
                    bottomToolLayout.setVisibility(View.GONE);
                }

                if (keyBoardBarViewListener != null) {
                    keyBoardBarViewListener.onHeightChanged(0, height);
                }

                if (keyBoardBarViewListener != null) {
                    keyBoardBarViewListener.onHeightChanged(0, height);
                }
            }

            @Override
            public void onKeyBoardHidden(int height) {
                keyboardShown = false;
                // The panel's state is rebuilt from the flags, because the keyboard height set in
                // onKeyBoardShown no longer applies.
                updateToolsVisibility();
                if (keyBoardBarViewListener != null) {
                    keyBoardBarViewListener.onHeightChanged(0, height);
                }
            }
        });
    }

    int smallToolHeight;
    int largeToolHeight;
    public void setToolHeight(final int height) {
        // Posting defers the layout change to the view's message queue. Several calls apply in
        // order, and the last height wins.
        bottomToolLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomToolLayout.getLayoutParams();
                params.height = height;
                bottomToolLayout.setLayoutParams(params);
            }
        });
    }

    public void updateToolsVisibility() {
        bottomToolLayout.post(new Runnable() {
            @Override
            public void run() {
                // goodsMode takes priority. toolsShown=true with goodsMode=false gives
                // smallToolHeight, and any case with goodsMode=true gives largeToolHeight.
                if (toolsShown || goodsMode) {
                    bottomToolLayout.setVisibility(View.VISIBLE);
                    if(toolsShown&&!goodsMode) {
                        setToolHeight(smallToolHeight);
                    }else{
                        setToolHeight(largeToolHeight);
                    }
                } else {
                    bottomToolLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindListeners() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both flags makes the next keyboard hide remove the panel.
                toolsShown = false;
                goodsMode=false;

                // The keyboard is reopened and onSend is delivered only when a listener is set.
                // onSend gets the text as it is at tap time, which may be empty.
                if (keyBoardBarViewListener != null) {
                    KeyBoardUtils.openKeyboard(inputEditText, context);
                    keyBoardBarViewListener.onSend(inputEditText, inputEditText.getText().toString());
                }
            }
        });

        emojiButton.setOnClickListener(this);
        picButton.setOnClickListener(this);

        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is consumed, so the field's own touch handling never runs. The touch
                // only restores focus and opens the keyboard, and only when the keyboard is
                // hidden.
                if (!keyboardShown) {
                    if (!inputEditText.isFocused()) {
                        inputEditText.requestFocus();
                        inputEditText.setFocusable(true);
                        inputEditText.setFocusableInTouchMode(true);
                    }
                    KeyBoardUtils.openKeyboard(inputEditText, context);
                }
                return true;
            }
        });

        // Losing focus makes the field non-focusable and closes the keyboard. A later touch
        // restores focusability.
        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setInputFocus(true);
                } else {
                    setInputFocus(false);
                }
            }
        });

        inputEditText.setOnSizeChangedListener(new EmojiconEditText.OnSizeChangedListener() {
            @Override
            public void onResized() {
                // The listener call is posted so that it runs after the resize has been processed.
                inputEditText.post(new Runnable() {
                    public void run() {
                        if (keyBoardBarViewListener != null) {
                            keyBoardBarViewListener.onHeightChanged(0, -1);
                        }
                    }
                });
            }
        });
    }

    public void setInputFocus(boolean focus) {
        if (focus) {
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
        } else {
            inputEditText.setFocusable(false);
            inputEditText.setFocusableInTouchMode(false);
            KeyBoardUtils.closeKeyboard(inputEditText, context);
        }
    }

    /**
     * Acts immediately, unlike updateToolsVisibility, which posts its change.
     */
    public void hideTools() {
        bottomToolLayout.setVisibility(View.GONE);
        toolsShown = false;
        goodsMode = false;
    }

    private void toggleToolsPanel() {
        // The toggle follows the panel's visibility and the keyboard, not toolsShown. onClick has
        // already set toolsShown to true, so hiding here resets it.
        if (bottomToolLayout.getVisibility() == View.GONE || keyboardShown) {
            //显示工具面板
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) bottomToolLayout.getLayoutParams();
            // The height is set directly, not posted, because the panel is about to be shown with
            // the image tools.
            mParams.height = smallToolHeight;
            bottomToolLayout.setLayoutParams(mParams);

            // Clearing the panel first means it holds only the image tools view and drops any
            // goods view.
            View v=imageSelectedComponents.getView2();
            bottomToolLayout.removeAllViews();
            bottomToolLayout.setVisibility(View.VISIBLE);
            bottomToolLayout.addView(v);

            if (keyBoardBarViewListener != null) {
                // Reports the image view's height as it is at this moment.
                keyBoardBarViewListener.onHeightChanged(0, v.getHeight());
            }

            // The image listener is handed over each time the panel opens, so setListeners must be
            // called beforehand for picked images to arrive.
            if (imgSelectedListener != null) {
                imageSelectedComponents.setOnImgSelectedListener(imgSelectedListener);
            }
        } else {
            //隐藏工具面板
            bottomToolLayout.setVisibility(View.GONE);
            toolsShown = false;
        }
    }

    public void hideKeyboard() {
        KeyBoardUtils.closeKeyboard(inputEditText, context);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        // Only the emoji and picture buttons reach this method.
        switch (v.getId()) {
            case R.id.im_chat_tool_showemoji:
                // The tool flags are cleared so that when the keyboard hides,
                // updateToolsVisibility removes the panel.
                toolsShown = false;
                goodsMode=false;
                if (keyboardShown) {
                    KeyBoardUtils.closeKeyboard(inputEditText, context);
                } else {
                    KeyBoardUtils.openKeyboard(inputEditText, context);
                }
                break;
            case R.id.im_chat_tools_showpic:
                toolsShown = true;
                goodsMode=false;
                // If keyboardShown is still true when toggleToolsPanel checks it, the panel is
                // shown rather than toggled off.
                if (keyboardShown) {
                    KeyBoardUtils.closeKeyboard(inputEditText, context);
                }

                toggleToolsPanel();
                break;
        }
    }


    @Override
    public void onGoodRecommend() {
        // Goods mode replaces the image tools and uses the large height.
        goodsMode=true;
        toolsShown=false;
        setToolHeight(largeToolHeight);
        bottomToolLayout.setVisibility(View.VISIBLE);
        bottomToolLayout.removeAllViews();
        // If showRecommendGoods has not been called, the panel is shown empty at the large height.
        if(goodsComponent!=null){
            bottomToolLayout.addView(goodsComponent.getView2());
        }
    }


    /**
     * Implemented by the host to react to panel and keyboard height changes and to send taps.
     */
    public interface KeyBoardBarViewListener {
        /**
         * 高度发生变化时回调
         *
         * @param height 变化后的高度，输入框尺寸改变时为 -1
         */
        public void onHeightChanged(int point, int height);

        public void onSend(EditText editText, String text);

    }

    /**
     * l1 is stored here and reaches the image component only when the tools panel opens.
     */
    public void setListeners(KeyBoardBarViewListener l0, ImageSlectedComponents.OnImgSelectedListener l1) {
        keyBoardBarViewListener = l0;
        imgSelectedListener = l1;
    }
}
