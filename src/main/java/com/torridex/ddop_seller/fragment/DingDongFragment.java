package com.torridex.ddop_seller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.homeactivity.InvitationBuyerActivity;
import com.torridex.ddop_seller.activity.systemnewsactivity.SystemNewsActivity;
import com.torridex.ddop_seller.adapter.GoodsMessageAdapter;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.dao.beans.SessionBean;
import com.torridex.ddop_seller.im.dao.tablescontrol.MessageTableControl;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.widget.BadgeView;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DingDongFragment extends BaseFragment implements HttpListener {

	@Bind(R.id.im_dingdong_listview)ListView listView;
	@Bind(R.id.emptyView)LinearLayout emptyView;//空视图
	@Bind(R.id.tv_invite) TextView inviteButton;

	List<SessionBean> sessions;
	GoodsMessageAdapter adapter;

	@Bind(R.id.im_dingdong_ptrlayout) PtrClassicFrameLayout ptrLayout;//im头部的刷新框架
	View systemNoticeView;

	MessageTableControl messageControl=new MessageTableControl();

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		getTitleBar().setVisibility(View.GONE);
		setupViews();
		showSystemNotice((JSONObject)null);
		return view;
	}

	private void setupViews(){
		getTitleBar().setVisibility(View.VISIBLE);
		getTitleBar().getLeftViewContainer().setVisibility(View.GONE);
		setTitleRes(R.string.dingdong);
		inviteButton.setOnClickListener(this);
		final String qs = String.format(getString(R.string.select_immessage_messagecenterbasegoodNo), IMClient.getInstance().userName);
		sessions = messageControl.querySessionList(qs);
		adapter = new GoodsMessageAdapter(getActivity(),sessions);
		addSystemNoticeHeader();
		listView.setAdapter(adapter);
		ptrLayout.setLoadMoreEnable(true);
		ptrLayout.removeLoadMoreView(true);


		//设置listview点击事件

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (sessions != null) {
					try {
						// position 0 is the system notice header
						JSONObject detail = IMIntentUtils.tableMessageToJson(sessions.get(position - 1).messageBean);
						Intent it = IMIntentUtils.createChatIntent(detail, getActivity());
						getActivity().startActivity(it);
					} catch (Exception e) {

					}
				}
			}
		});
		setupRefresh();
	}

	@Override protected Presenter createPresenter() {
		return null;
	}

	@Override public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.goods_message_fragment_layout, null);
	}

	@Override public void initData(Bundle savedInstanceState) {

	}

	@Override public void showLoading() {

	}

	@Override public void hideLoading() {

	}

	@Override public void showRetry() {

	}

	@Override public void hideRetry() {

	}

	@Override public void showError(String message) {
		showToast(message);
	}

	@Override public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_invite:
				startActivity(new Intent(getActivity(), InvitationBuyerActivity.class));
				break;
		}
	}

	/**
	 * 刷新listView数据
	 */
	public void refreshList(){

		// 获取该用户的会话列表
		final String qs = String.format(getString(R.string.select_immessage_messagecenterbasegoodNo), IMClient.getInstance().userName);
		sessions = messageControl.querySessionList(qs);

		if(sessions != null && sessions.size() > 0){
			emptyView.setVisibility(View.GONE);
			listView.bringToFront();
		} else{
			emptyView.bringToFront();
		}
		if (adapter == null) {
			adapter = new GoodsMessageAdapter(getActivity(), sessions);
			listView.setAdapter(adapter);
			addSystemNoticeHeader();
		} else {
			adapter.updateView(sessions);
		}

	}

	final void reload() {
		refreshList();
		requestStatisticNotice();
	}

	private void setupRefresh(){
		ptrLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override public void onRefreshBegin(PtrFrameLayout frame) {
				reload();
				ptrLayout.refreshComplete();
			}
		});

		ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
			@Override public void onLoadMore() {
				if(sessions.size() < 6){
					ptrLayout.removeLoadMoreView(true);
				}else{
					ptrLayout.loadMoreComplete(false);
					ptrLayout.removeLoadMoreView(false);
				}
			}
		});

	}

	@Override public void onResume() {
		super.onResume();
		reload();
	}

	@Override public void onSuccess(String tag, String content, int statusCode) {
		if(! TextUtils.isEmpty(content)){
			try {
				JSONObject o = new JSONObject(content);
				String code = o.optString("code");
				String errorMessage = o.optString("errorMessage");
				String data = o.optString("data");
				if("000".equals(code) && ! TextUtils.isEmpty(data)){
					JSONObject statisticNotice = new JSONObject(data);
					showSystemNotice(statisticNotice);
				}else{
					showToast(errorMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ptrLayout.refreshComplete();
	}

	@Override public void onFailure(String tag, String content, int statusCode) {
		ptrLayout.refreshComplete();
	}

	public void updateUnreadBadge(int num, BadgeView badgeView, View dotView){
		if(num <= 99){
			badgeView.setText(num + "");
			dotView.setVisibility(View.GONE);
			badgeView.setVisibility(View.VISIBLE);
		}else{
			badgeView.setVisibility(View.GONE);
			dotView.setVisibility(View.VISIBLE);
			badgeView.setText("");
		}
	}

	private void showSystemNotice(JSONObject statisticNotice) {
		TextView nameTextView = (TextView) systemNoticeView.findViewById(R.id.tv_name);
		TextView messageTitleView = (TextView) systemNoticeView.findViewById(R.id.message_title);
		BadgeView countBadge = (BadgeView) systemNoticeView.findViewById(R.id.tv_messge_count);
		View countDotView = systemNoticeView.findViewById(R.id.iv_hintdot);

		// set titlenameview
		nameTextView.setText(getResources().getString(R.string.system_notice));
		messageTitleView.setText("暂无信息");
		if(statisticNotice != null){
			try {
				String totalCountString = statisticNotice.getString("totalCount");
				String infoTitle = statisticNotice.getString("infoTitle");
				String infoContent = statisticNotice.getString("infoContent");
				if(! TextUtils.isEmpty(infoTitle)){
					messageTitleView.setText(infoTitle + "," + infoContent);
				}
				if(! TextUtils.isEmpty(totalCountString)){
					int parseInt = Integer.parseInt(totalCountString);
					if(parseInt > 0){
						context.sendBroadcast(new Intent("com.action.zjsj.db.systemnotice_hasunread"));
						updateUnreadBadge(parseInt, countBadge, countDotView);
					}else{
						context.sendBroadcast(new Intent("com.action.zjsj.db.systemnotice_emunread"));
						countBadge.setVisibility(View.GONE);
						countDotView.setVisibility(View.GONE);
					}
				}

			} catch (JSONException e) {
			}
		}
	}


    private void addSystemNoticeHeader() {

        systemNoticeView = View.inflate(context, R.layout.im_dingdong_systemnew, null);
        systemNoticeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent systemNoticeIntent = new Intent(context, SystemNewsActivity.class);
                context.startActivity(systemNoticeIntent);
            }
        });
        listView.addHeaderView(systemNoticeView);
    }


	private void requestStatisticNotice(){
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("tokenId", ZJSJApplication.getInstance().getTokenId());

		GetStatisticNotice api = new GetStatisticNotice(params, this);
		HttpManager.getInstance().send(api);
	}

	class GetStatisticNotice extends BaseApi {
		private static final String TAG = "GetStatisticNotice";

		public GetStatisticNotice(RequestParams params, HttpListener listener) {
			super(params, listener, TAG);
		}

		@Override public String createRequestURL() {
			return GetURL.BASE_URL + "/api/db/notice/getStationTopByDb";
		}
	}

}
