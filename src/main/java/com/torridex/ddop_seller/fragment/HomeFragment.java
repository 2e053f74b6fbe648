package com.torridex.ddop_seller.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.commodityactivity.MyOrderActivity;
import com.torridex.ddop_seller.activity.homeactivity.InvitationBuyerActivity;
import com.torridex.ddop_seller.activity.homeactivity.MyShopActivity;
import com.torridex.ddop_seller.activity.homeactivity.PicDownloadActivity;
import com.torridex.ddop_seller.activity.homeactivity.RecommendHistory;
import com.torridex.ddop_seller.activity.settingactivity.SecurityValidateActivity;
import com.torridex.ddop_seller.activity.settingactivity.SettingActivity;
import com.torridex.ddop_seller.adapter.InquireOrderMsgAdapter;
import com.torridex.ddop_seller.asynctask.HandleBlurBitmapAsyncTask;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.domain.MerchantHomeBean;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.domain.WrapBlurFile;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.event.DownloadSuccessEvent;
import com.torridex.ddop_seller.event.PurchaserReloadWebViewEvent;
import com.torridex.ddop_seller.event.UnReadSystemCountEvent;
import com.torridex.ddop_seller.event.UpdateHomeEvent;
import com.torridex.ddop_seller.event.UpdateUserEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.HomeFragmentModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.HomeFragmentPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IHomeFragmentPresenter;
import com.torridex.ddop_seller.mvp.view.home.IHomeView;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.WindowUtils;
import com.torridex.ddop_seller.widget.MessageItemView;
import com.torridex.ddop_seller.widget.NotificationItemView;
import com.torridex.ddop_seller.widget.OrderStatusView;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.postprocessor.ImageBlurProcessor;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Seller home screen. Shows the merchant header, the shortcut tiles and the unread counts, and
 * loads data through the presenter. It receives EventBus events between onCreateView and
 * onDestroy.
 */
public class HomeFragment extends BaseFragment implements
		HandleBlurBitmapAsyncTask.BlurPicsCallBack,IHomeView {

	@Bind(R.id.iv_background)
	SimpleDraweeView background; // 背景

	@Bind(R.id.tv_seller_name)
	TextView sellerName; // 商家名字

	@Bind(R.id.iv_setting)
	ImageView settingIcon; // 设置图标

	@Bind(R.id.iv_red_point)
	ImageView redPoint; // 设置图标上的提醒红点

	@Bind(R.id.iv_jewel)
	ImageView jewelIcon; // 钻石图标

	@Bind(R.id.tv_seller_level)
	TextView sellerLevel; // 钻石等级

	@Bind(R.id.tv_seller_myshop)
	OrderStatusView myShopStatus; // 我的店铺

	@Bind(R.id.tv_seller_waitshipments)
	OrderStatusView waitShipmentsStatus; // 待发货

	@Bind(R.id.tv_seller_invitation)
	OrderStatusView invitationStatus; // 邀请买手

	@Bind(R.id.tv_seller_circle)
	OrderStatusView circleStatus; // 圈子

	@Bind(R.id.rl_title)
	RelativeLayout titleLayout; // 头部信息

	@Bind(R.id.miv_seller_recommend_goods)
	MessageItemView recommendGoods; // 推荐商品

	@Bind(R.id.rl_seller_level)
	RelativeLayout sellerLevelLayout; // 商家等级

	@Bind(R.id.nfi_download)
	NotificationItemView downloadNotification; // 下载工具

	@Bind(R.id.nfi_statistic)
	NotificationItemView statisticNotification; // 统计

	@Bind(R.id.rl_seller_name)
	RelativeLayout sellerNameLayout; // 头部信息

	@Bind(R.id.tl_header)
	LinearLayout headerLayout; // 头部信息

     @Override
    protected Presenter createPresenter() {
    	return createFragmentPresenter();
    }
    
    /**
     * Subclasses may supply another presenter, but it must still implement IHomeFragmentPresenter,
     * because refreshData and onResume cast the presenter to that type.
     */
    protected IHomeFragmentPresenter createFragmentPresenter() {
        return new HomeFragmentPresenter(this, new HomeFragmentModel());
    }
    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_seller_home,null);
        return contentView;
    }

	private List<String> items = new ArrayList<String>();
	private InquireOrderMsgAdapter msgAdapter;

	private Dialog loadingDialog;// 加载对话框

	Handler handler = new Handler();
	int index = 0;

	/**
	 * Hides the shared title bar. On API 19 and above it moves the header down by the status bar
	 * height. For example, with a 72px status bar the title grows to 72 + DIMEN_256_0PX and the
	 * name row's top margin becomes 72 + DIMEN_24_0PX.
	 */
	private void adjustTopLayout() {
		getTitleBar().setVisibility(View.GONE);
		int height = WindowUtils.getStatusBarHeight((Context) getActivity());
		// Build.VERSION.SDK is a string, so it is parsed before the comparison.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 19) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.height = (int) (height + getResources().getDimension(
					R.dimen.DIMEN_256_0PX));
			titleLayout.setLayoutParams(layoutParams);
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams2.topMargin = (int) (height + getResources()
					.getDimension(R.dimen.DIMEN_24_0PX));
			sellerNameLayout.setLayoutParams(layoutParams2);
		}
		

	}


	@Override
	public void initData(Bundle savedInstanceState) {
		// 初始化加载动画
		showLoading();
		// getArguments() must be non-null here. A merchantNo of "0" is the only value that
		// triggers the change-password prompt.
		if("0".equals(getArguments().getString("merchantNo"))){
			showPasswordDialog();
		}
	}

	/**
	 * Creates a new dialog only when none is showing, so repeated calls never stack dialogs. A
	 * dismissed dialog is replaced rather than reshown.
	 */
	@Override
	public void showLoading() {
		// 判断是否已经显示加载对话框
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);

			loadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		// 如果加载图标显示，则隐藏
		UIUtils.dismissDialog(loadingDialog);
	}

	@Override
	public void showRetry() {
	}

	@Override
	public void hideRetry() {
	}

	/**
	 * A null or empty message is dropped without a toast.
	 */
	@Override
	public void showError(String message) {
		if (!TextUtils.isEmpty(message)) {
			showToast(message);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_setting: // 设置界面
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;

		case R.id.rl_seller_level: // 等级特权
			AppManager.openUrl(getActivity(), GetURL.WEB_BASE_URL + "/privileges.html?from=app");

			break;
		case R.id.tv_seller_myshop: // 我的店铺
			startActivity(new Intent(getActivity(), MyShopActivity.class));
			break;
		case R.id.tv_seller_circle: // 圈子
			AppManager.openUrl(getActivity(), GetURL.WEB_BASE_URL + "/zone/default.html?from=app");
			break;
		case R.id.tv_seller_waitshipments: // 待发货
			Intent intent = new Intent(getActivity(), MyOrderActivity.class);
			intent.putExtra("index", 2);
			startActivity(intent);
			break;
		case R.id.tv_seller_invitation: // 邀请买手
			startActivity(new Intent(getActivity(), InvitationBuyerActivity.class));
			break;
		case R.id.nfi_statistic:
			 AppManager.openUrl(getActivity(), GetURL.WEB_BASE_URL + "/statistics.html?from=app");
			break;
		case R.id.nfi_download:
			// Started from the activity, so the result for request 16 goes to the activity's
			// onActivityResult, not this fragment's.
			getActivity().startActivityForResult(new Intent(getActivity(), PicDownloadActivity.class), 16);
			break;

		}
	}

	/**
	 * Relies on the presenter being an IHomeFragmentPresenter, as createPresenter guarantees.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void refreshData() {
		((IHomeFragmentPresenter)presenter).loadHomeData();

	}

	/**
	 * EventBus delivers methods named onEventMainThread on the main thread, so these names must
	 * not change.
	 */
	public void onEventMainThread(UpdateUserEvent event){
			updateUserInfo();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views must be bound before the header is adjusted, listeners are set and the views are
		// filled, since those steps use the bound fields.
		View contentView = super.onCreateView(inflater, container, savedInstanceState);		
		ButterKnife.bind(this, contentView);
		eventBus.register(this);
		adjustTopLayout();
		bindClickListeners();
		initViews();
		return contentView;
	}

	private void initViews() {
		recommendGoods.setMessageTitle(getString(R.string.seller_center_recommend_goods));
		recommendGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				recommendGoods.dispearMessageCount();
				startActivity(new Intent(getActivity(), RecommendHistory.class));
			}
		});
		downloadNotification.setMessageCount(0);
		updateUserInfo();
	}

	/**
	 * Reads the cached user. When no user is cached, nothing changes. Each field is applied only
	 * when it is non-empty.
	 */
	private void updateUserInfo(){
		UserBean bean = ZJSJApplication.getInstance().getUserBean();
		if(bean!=null){
			if(!TextUtils.isEmpty(bean.merchantName)){
				// Names shorter than 10 characters show in full. A name of 10 or more is cut to
				// its first 10 characters plus the ellipsis string, so a 12-character name shows
				// 10 characters and the dots.
				if(bean.merchantName.length()<10){
					sellerName.setText(bean.merchantName);
				}else{
					sellerName.setText(bean.merchantName.substring(0,10)+getString(R.string.dotdotdot));
				}
			}
			if(!TextUtils.isEmpty(bean.level)){
				// level must be a decimal integer string, or Integer.valueOf throws
				// NumberFormatException.
				jewelIcon.setImageResource(Constants.getLevelIcon(Integer.valueOf(bean.level)));
				sellerLevel.setText("V"+bean.level);
			}
			if(!TextUtils.isEmpty(bean.pictureUrl)){
				loadBlurBackground(bean);
			}
			// The download and statistics entries stay visible only when isMaster is exactly "0".
			// A null isMaster also hides them.
			if(!"0".equals(bean.isMaster)){
				downloadNotification.setVisibility(View.GONE);
				statisticNotification.setVisibility(View.GONE);
			}
			
		}
	}

	/**
	 * The blur is applied by the Fresco postprocessor on the decoded image, not on the server
	 * image.
	 */
	private void loadBlurBackground(UserBean bean) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(bean.pictureUrl))                        // Load request
                .setPostprocessor(ImageBlurProcessor.getInstance())   // Provide post-processor.
                .build();                                         // Build the request

        AbstractDraweeController  controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
				.build();
        background.setController(controller);
	}

	private void bindClickListeners() {
		settingIcon.setOnClickListener(this);
		myShopStatus.setOnClickListener(this);
		waitShipmentsStatus.setOnClickListener(this);
		invitationStatus.setOnClickListener(this);
		sellerLevelLayout.setOnClickListener(this);
		downloadNotification.setOnClickListener(this);
		sellerName.setOnClickListener(this);
		circleStatus.setOnClickListener(this);
		statisticNotification.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbind, every bound view field is null. Callbacks that arrive later must check for
		// null.
		ButterKnife.unbind(this);
	}

	/**
	 * Uses only the first blurred file. The null check covers a callback that arrives after
	 * onDestroyView has unbound the views.
	 */
	@Override
	public void onBlurred(List<WrapBlurFile> blurFiles) {
		if (blurFiles.size() > 0 && background!=null) {
			File file = new File(Constants.BLUR_FILE_DIR, blurFiles.get(0).fileName);
			ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), background);
		}
	}


	/**
	 * Assumes the host is MainActivity. An empty count string leaves that dot and its refresh flag
	 * as they were. The loading dialog is hidden only after the data has been applied.
	 */
	@Override
	public void showMerchantHome(MerchantHomeBean.MerchantDatas datas) {
		if(!TextUtils.isEmpty(datas.unReadOrderNum)){
			// Counts must be integer strings. Any count above zero shows the dot and marks the tab
			// for refresh, and zero or less clears both.
			if(Integer.valueOf(datas.unReadOrderNum)>0){
				((MainActivity) getActivity()).setPointVisible(2, true);
				((MainActivity) getActivity()).orderNeedsRefresh = true;
			}else{
				((MainActivity) getActivity()).setPointVisible(2, false);
				((MainActivity) getActivity()).orderNeedsRefresh = false;
			}
		}
		if(!TextUtils.isEmpty(datas.unReadGoodsNum)){
			if(Integer.valueOf(datas.unReadGoodsNum)>0){
				((MainActivity) getActivity()).setPointVisible(3, true);
				((MainActivity) getActivity()).commodityNeedsRefresh = true;
			}else{
				((MainActivity) getActivity()).setPointVisible(3, false);
				((MainActivity) getActivity()).commodityNeedsRefresh = false;
			}
		}
		if(!TextUtils.isEmpty(datas.unshippedNum)){
			waitShipmentsStatus.setMessageCount(Integer.valueOf(datas.unshippedNum));
		}
		hideLoading();
	}

	@Override
	public void showUserInfo(UserInfoBean data) {
		if(!TextUtils.isEmpty(data.data.level)){
			jewelIcon.setImageResource(Constants.getLevelIcon(Integer.valueOf(data.data.level)));
			sellerLevel.setText("V"+data.data.level);
		}
	}
	
	public void showPasswordDialog(){
		final NormalDialog dialog = new NormalDialog(getActivity());
		dialog.setShowTitle(false)
		.setMessageGravity(Gravity.CENTER)
		.setMessageColor(getResources().getColor(R.color.font_main_color))
		.setMessage(ZJSJApplication.getInstance().getString(R.string.please_mpdifypwd))
		.setButtonTextColors(ZJSJApplication.getInstance().getResources()
				.getColor(R.color.font_blue),
		ZJSJApplication.getInstance().getResources()
				.getColor(R.color.font_blue))
		.setButtonTexts(getString(R.string.mpdifypwd), getString(R.string.mpdifypwd_delay))
		.setCornerRadius(4.0f).setAnimStyle(R.style.myDialogAnim);
		// Only the two buttons can close the prompt. The left button opens security validation,
		// and the right button just dismisses.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setLeftClickListener(new OnBtnLeftClickL() {

			@Override
			public void onClick() {
				dialog.dismiss();
				Intent intent = new Intent(getActivity(),SecurityValidateActivity.class);
				intent.putExtra("type", "15");
				getActivity().startActivity(intent);
			}
		});
		dialog.setRightClickListener(new OnBtnRightClickL() {

			@Override
			public void onClick() {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected boolean hasLeftButton() {
		return false;
	}

    public void onEventMainThread(UpdateHomeEvent event) {
        if (event != null) {
        	refreshData();
        	
        }
    }    
     
   public void onEventMainThread(UnReadSystemCountEvent event) {
        if (event != null) {
        	refreshData();
        	
        }
    } 
   
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    hideLoading();
		eventBus.unregister(this);
	}
	
	/**
	 * Order on each resume: restore the pending download count, reload the home data, tell the
	 * purchaser web view to reload, then reload the user info for the level badge.
	 */
	@Override
	public void onResume() {
	    super.onResume();
	    DownloadManager downloadManager = DownloadManager.getInstance();
	    int count = downloadManager.getConfig().getProvider(downloadManager).countDownloading();
	    if(count>0){
	    	downloadNotification.setMessageCount(count);
	    }else{
	    	downloadNotification.setMessageCount(0);
	    }
	    refreshData();
	    EventBus.getDefault().post(new PurchaserReloadWebViewEvent(""));
	    ((IHomeFragmentPresenter)presenter).loadUserInfo();
	}
	
	/**
	 * Each finished download lowers the badge by one, and it never goes below zero.
	 */
	public void onEventMainThread(DownloadSuccessEvent event) {
		int count = downloadNotification.getMessageCount();
	    if(count>0){
	    	count--;
	    	downloadNotification.setMessageCount(count);
	    }else{
	    	downloadNotification.setMessageCount(0);
	    }
	    }
}
