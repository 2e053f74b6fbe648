/*
 * Shows goods recommended for a chat in a paged grid, lets the user check and uncheck goods, and
 * hands the checked ones to a callback when the send button is clicked. The (Context, chatId)
 * constructor inflates the layout through initViews, creates the lists and model, and loads goods
 * for the chat at once. A successful non-empty load fills recommendGoods, sets up the pager and
 * adds a page indicator. Each tap on a grid cell keeps the item's checked flag, its cell styling
 * and selectedGoods in step. The context is cast to BaseActivity for loading, toast and error
 * display.
 */
package com.torridex.ddop_seller.activity.im.components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.MyGridViewAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.GetGoodsByChatBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.immodel.ChatRecommendModel;
import com.torridex.ddop_seller.utils.WindowUtils;
import com.torridex.ddop_seller.widget.CircleIndicator;
import com.torridex.ddop_seller.widget.gridviewpager.GridViewPager;
import com.torridex.ddop_seller.widget.gridviewpager.GridViewPagerDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面推荐商品
 */
public class ChatRecommendGoodsCompoents extends BaseComponents implements View.OnClickListener {
    GridViewPager pager;
    CircleIndicator indicator;
    /**
     * Goods returned by the last successful non-empty load; the pager adapter is built on this
     * list.
     */
    List<GetGoodsByChatBean.ChatGoodsData> recommendGoods;
    /**
     * Goods the user has checked, in tap order; the send callback receives this list.
     */
    List<GetGoodsByChatBean.ChatGoodsData> selectedGoods;

    RelativeLayout root;
    private ChatRecommendModel model;

    String chatId;

    private TextView sendButton;

    /**
     * Only initViews runs here: the lists, model and chatId stay unset and no loading starts.
     */
    public ChatRecommendGoodsCompoents(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    public ChatRecommendGoodsCompoents(Context context, String chatId) {
        // The null inflater is not a problem, because initViews inflates through
        // LayoutInflater.from(context) instead.
        super(null, context);
        recommendGoods = new ArrayList<>();
        selectedGoods = new ArrayList<>();
        model = new ChatRecommendModel();
        this.chatId = chatId;
        // The lists and model must exist before this call, because the load callback fills
        // recommendGoods.
        loadRecommendGoods();
    }

    @Override
    public void initViews() {
        // With a null parent the layout's root is not attached to anything here; the caller places
        // getView2() itself.
        view = LayoutInflater.from(context).inflate(R.layout.im_chat_activity_recommendgoods, null);
        pager = (GridViewPager) view.findViewById(R.id.viewpager);
        root = (RelativeLayout) view.findViewById(R.id.rl_chat_recommend_root);
        sendButton = (TextView)view.findViewById(R.id.tv_recommendsend);
        sendButton.setOnClickListener(this);
    }

    /**
     * Shows the loading state, then requests goods for chatId. Every outcome (non-empty, empty,
     * failure) hides the loading state again.
     */
    private void loadRecommendGoods() {
        ((BaseActivity)context).showLoading();
        model.loadRecommendGoods(chatId, new DefaultPresenterCallBack<GetGoodsByChatBean>() {
            @Override
            public void onSuccess(GetGoodsByChatBean goodsByChatBean) {
                if(goodsByChatBean.data.size()>0){
                    // Clearing first means a repeated load replaces the earlier goods instead of
                    // adding to them.
                    recommendGoods.clear();
                    recommendGoods.addAll(goodsByChatBean.data);
                    ((BaseActivity)context).hideLoading();
                    showGoods(recommendGoods);
                    indicator = new CircleIndicator(context);
                    indicator.setIndicatorLayoutGravity(CircleIndicator.Gravity.CENTER);
                    indicator.setIndicatorBackground(context.getResources().getColor(R.color.font_secondary_color));
                    indicator.setIndicatorSelectedBackground(Color.BLACK);
                    // Screens up to 1080 px wide get the smaller indicator radius, wider ones the
                    // larger.
                    if(WindowUtils.getScreenWidth(context)<=1080){
                        indicator.setIndicatorRadius(context.getResources().getDimension(R.dimen.DIMEN_5_0PX));
                    }else{
                        indicator.setIndicatorRadius(context.getResources().getDimension(R.dimen.DIMEN_8_0PX));
                    }

                    indicator.setIndicatorMargin(WindowUtils.dip2px(context,7f));
                    indicator.setIndicatorMode(CircleIndicator.Mode.OUTSIDE);
                    indicator.setIndicatorStroke(true);
                    root.addView(indicator);
                    // The indicator is added to root first and then bound to the pager so that it
                    // tracks page changes.
                    indicator.setViewPager(pager);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.DIMEN_20_0PX));
                    layoutParams.bottomMargin = WindowUtils.dip2px(context,context.getResources().getDimension(R.dimen.DIMEN_5_0PX));
                    // -1 is RelativeLayout.TRUE, which pins the indicator to the bottom of root.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
                    indicator.setLayoutParams(layoutParams);
                }else{
                    ((BaseActivity)context).hideLoading();
                    ((BaseActivity)context).showLongToast("无当前采购商所属等级可看的商品。");
                    // An empty result clears every child of root, the pager included, so nothing
                    // is left to select.
                    root.removeAllViews();
                }

            }

            @Override
            public void onFailure(String msg) {
                ((BaseActivity)context).hideLoading();
                ((BaseActivity)context).showError(msg);
            }
        });
    }

    /**
     * The data adapter is given recommendGoods, while taps are looked up in goodsList.
     * loadRecommendGoods passes the same list for both, so the indices match.
     */
    private void showGoods(final List<GetGoodsByChatBean.ChatGoodsData> goodsList) {
        pager.setGridViewPagerDataAdapter(context, new GridViewPagerDataAdapter<GetGoodsByChatBean.ChatGoodsData>(recommendGoods, 2, 4) {


            @Override
            public BaseAdapter createAdapter(List<GetGoodsByChatBean.ChatGoodsData> data, int forTopPosition) {
                return new MyGridViewAdapter(context, data);
            }

            @Override
            public void toggleGoodsChecked(AdapterView<?> parent, View view, int position, long id, int forTopPosition) {
                // each page holds 8 goods
                GetGoodsByChatBean.ChatGoodsData chatGoodsData = goodsList.get(forTopPosition*8+position);
                MyGridViewAdapter.Holder holder = (MyGridViewAdapter.Holder) view.getTag();
                // A checked item is unchecked: its checkbox is hidden, its cell goes back to
                // transparent with theme-coloured price text, and it leaves selectedGoods. An
                // unchecked item gets the reverse: theme background, white text, and it is added
                // to selectedGoods.
                if(chatGoodsData.isChecked()){
                    chatGoodsData.setIsChecked(false);
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setVisibility(View.INVISIBLE);

                    holder.imageRoot.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holder.priceLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holder.moneyUnit.setTextColor(context.getResources().getColor(R.color.theme));
                    holder.price.setTextColor(context.getResources().getColor(R.color.theme));
                    // remove uses equals, so it drops the first matching entry from selectedGoods.
                    selectedGoods.remove(chatGoodsData);
                }else{
                    holder.checkBox.setVisibility(View.VISIBLE);
                    chatGoodsData.setIsChecked(true);
                    holder.checkBox.setChecked(true);
                    selectedGoods.add(chatGoodsData);

                    holder.imageRoot.setBackgroundColor(context.getResources().getColor(R.color.theme));
                    holder.priceLayout.setBackgroundColor(context.getResources().getColor(R.color.theme));
                    holder.moneyUnit.setTextColor(context.getResources().getColor(R.color.white));
                    holder.price.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_recommendsend:
                // An empty selection shows an error and the callback is not called.
                if(selectedGoods.size()==0){
                    ((BaseActivity)context).showError(context.getString(R.string.please_select_recommend_goods));
                }else{
                    if(callBack!=null){
                        // The callback receives the live selectedGoods list. Later taps still
                        // change that list.
                        callBack.onGoodsSelected(selectedGoods);
                    }
                }
                break;
        }
    }

    public void setCallBack(ISelectGoodsSendCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * If no callback has been set, a send click with a non-empty selection does nothing.
     */
    ISelectGoodsSendCallBack callBack;
    public interface ISelectGoodsSendCallBack {
        void onGoodsSelected(List<GetGoodsByChatBean.ChatGoodsData> goods);
    }
}
