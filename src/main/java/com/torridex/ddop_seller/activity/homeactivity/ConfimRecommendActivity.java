/*
 * Confirmation screen for recommending selected goods to selected buyers, both received as
 * parcelable intent extras. onCreate fills in the goods and buyer counts and a horizontal strip of
 * goods images whose items open a full-screen photo pager. Send shows a loading dialog and passes
 * the counts, the trimmed message and both lists to the presenter. When the presenter answers
 * through showRecommendGoods, each recommended item goes out over the IM client as a chat message
 * to its buyer, then the success screen opens and this one closes; the two modify buttons just
 * close the screen.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.ShowSelectGoodsAdapter;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.GoodsRecommend;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.domain.HandleSelectBuyerEntity;
import com.torridex.ddop_seller.domain.HandleSelectGoodsEntity;
import com.torridex.ddop_seller.domain.RecommendBuyerModel;
import com.torridex.ddop_seller.domain.RecommendGoodsList;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ConfimRecommendPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IConfimRecommendPresenter;
import com.torridex.ddop_seller.mvp.view.home.IConfimRecommendView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.WCLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

import org.jivesoftware.smack.XMPPException;

public class ConfimRecommendActivity extends BaseActivity implements IConfimRecommendView {

    @Bind(R.id.tv_goodsnum)
    TextView goodsCountText;
    @Bind(R.id.tv_modify_goodsnum)
    TextView modifyGoodsButton;
    @Bind(R.id.rv_show_goods)
    RecyclerView goodsList;
    @Bind(R.id.tv_buyernum)
    TextView buyerCountText;
    @Bind(R.id.tv_modify_buyernum)
    TextView modifyBuyerButton;
    @Bind(R.id.tv_recommendsend)
    TextView sendButton;
    @Bind(R.id.et_content)
    EditText contentInput;

    private Dialog loadingDialog;
    private int status;
    private HandleSelectGoodsEntity selectedGoods;
    private HandleSelectBuyerEntity selectedBuyers;
    private List<GoodslistEntity> goodsItems;
    private List<RecommendBuyerModel> buyerItems;
    private IMClient imClient;

    private RecommendGoodsList recommendGoods;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.confim_content));
        setContentView(R.layout.activity_confimrecommend);
        ButterKnife.bind(this);
        imClient = IMClient.getInstance();
        // Both the "selectgoods" and "selectbuyer" extras must be present: a missing one yields
        // null and the following getter call throws.
        selectedGoods = getIntent().getParcelableExtra("selectgoods");
        goodsItems = selectedGoods.getSelectGoods();
        selectedBuyers = getIntent().getParcelableExtra("selectbuyer");
        buyerItems = selectedBuyers.getSelectBuyer();
        // -1 stands for a launch without a status extra.
        status = getIntent().getIntExtra("status",-1);
        setupViews(goodsItems,buyerItems);
        initListeners();
    }

    private void initListeners() {
        modifyGoodsButton.setOnClickListener(this);
        modifyBuyerButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    private void setupViews(final List<GoodslistEntity> goods, List<RecommendBuyerModel> buyers) {
        //设置选择的商品数量、买家数量
        goodsCountText.setText("" + goods.size());
        buyerCountText.setText("" + buyers.size());

        //展示商品
        WCLinearLayoutManager manager = new WCLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Starts the strip near its middle, for example 6 goods give position 6/2+1 = 4.
        manager.scrollToPosition(goods.size()/2+1);
        goodsList.setHasFixedSize(true);
        // imageLoader is inherited rather than declared in this class and is handed to the adapter
        // for the goods images.
        final ShowSelectGoodsAdapter adapter2 = new ShowSelectGoodsAdapter(getContext(), goods, imageLoader);
        goodsList.setAdapter(adapter2);
        goodsList.setLayoutManager(manager);
        adapter2.setOnItemClickListener(new OnItemClickListener<GoodslistEntity>() {
            @Override
            public void onItemClick(View itemView, int position, GoodslistEntity item) {
                //让用户全屏查看图片
                Intent intent = new Intent(activity, PhotoPagerActivity.class);
                // This value is replaced by the later put under the same key, so the pager opens
                // at the tapped position.
                intent.putExtra("current_item", 0);
                // The URL list keeps the order of goods, so the adapter position indexes the
                // tapped item's image.
                intent.putExtra("photos", collectImageUrls(goods));
                intent.putExtra("current_item", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one URL per goods item in list order; an empty list gives an empty result.
     */
    private ArrayList<String > collectImageUrls(List<GoodslistEntity> goods) {
        ArrayList<String> imageUrls = new ArrayList<String>();
        for (int i = 0; i < goods.size(); i++) {
            imageUrls.add(goods.get(i).getImgUrl());
        }
        return imageUrls;
    }

    protected IConfimRecommendPresenter buildPresenter() {
        return new ConfimRecommendPresenter(this);
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_goodsnum:
                // Result code 20 distinguishes going back to change the goods from the buyer
                // button below, which finishes without setting a result.
                setResult(20);
                finish();
                break;
            case R.id.tv_modify_buyernum:
                finish();
                break;
            case R.id.tv_recommendsend:
                // The dialog shown here is dismissed only in showRecommendGoods, after all
                // messages have been sent.
                showLoading();
                String content = contentInput.getText().toString().trim();
                ((IConfimRecommendPresenter)presenter).confirmRecommend(goodsItems.size(),buyerItems.size(),content,goodsItems,buyerItems);
                break;
        }
    }

    /**
     * Each GoodsRecommend pairs a buyer's chat account with the goods for that buyer; the nested
     * loops send one message per goods item, so a buyer with three items receives three messages.
     */
    @Override
    public void showRecommendGoods(List<GoodsRecommend> list) {
        // Send each recommended goods item as a chat message to its buyer
        for(int i = 0; i < list.size(); i++){
            for(int j = 0; j < list.get(i).goodsList.size(); j ++){
                RecommendGoodsList goods = list.get(i).goodsList.get(j);
                String memberChatAccount = list.get(i).memberChatAccount;
                // The exception is caught per message, so a failed send is logged and the loop
                // goes on with the remaining items and buyers.
                try {
                    TableMessageBean messageBean = IMIntentUtils.buildRecommendMessage(goods, list.get(i));
                    imClient.sendChatMessage(messageBean, memberChatAccount, null);
                } catch (XMPPException e) {
                    e.printStackTrace();
                }
            }
        }
        // Coming only after the loops, this means the success screen opens once every send has
        // been attempted, whether or not each one succeeded.
        hideLoading();
        startActivity(new Intent(getContext(),RecommendSuccessActivity.class));
        finish();
    }
}
