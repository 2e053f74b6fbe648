/*
 * Runs the seller app's bottom-tab screen: a RadioGroup of tabs drives a FragmentStatePagerAdapter
 * that supplies each tab's fragment and shows it in the container. onCreate binds views, registers
 * for event-bus events and message broadcasts, and starts an upgrade check. It also uploads stored
 * crash records and sets the DingDong dot from the unread message count. Event handlers react to
 * an invalid token, a logout, an upgrade request and tab jumps, and the broadcast receiver keeps
 * the DingDong dot in step with incoming messages. Back-key presses use a static flag cleared by a
 * delayed handler message, so a second press within two seconds finishes the activity.
 */
package com.torridex.ddop_seller.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.loginactivity.LoginActivity;
import com.torridex.ddop_seller.api.APPErrorReportApi;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.entity.CrashExceptionEntity;
import com.torridex.ddop_seller.event.CheckUpgradeEvent;
import com.torridex.ddop_seller.event.ExitAppToLoginEvent;
import com.torridex.ddop_seller.event.InvalidTokenIdEvent;
import com.torridex.ddop_seller.event.JumpFragmentEvent;
import com.torridex.ddop_seller.event.UpdateCommodityViewEvent;
import com.torridex.ddop_seller.event.UpdateHomeEvent;
import com.torridex.ddop_seller.fragment.CommodityFragment;
import com.torridex.ddop_seller.fragment.DingDongFragment;
import com.torridex.ddop_seller.fragment.HomeFragment;
import com.torridex.ddop_seller.fragment.OrderFragment;
import com.torridex.ddop_seller.fragment.PurchaserFragment;
import com.torridex.ddop_seller.fragment.StatisticsFragment;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.http.listener.ErrorMessageHttpListener;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.dao.tablescontrol.MessageTableControl;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.PersonalInfoModel;
import com.torridex.ddop_seller.upgrade.UpdateUtils;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.SharedPreferencesUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.initProvinceUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页界面
 *
 */
public class MainActivity extends BaseActivity {

	/**
	 * Tab codes double as pager positions in showTabWithArgs and getItem, and as the values stored
	 * in currentTab and previousTab.
	 */
	public final static int TAB_HOME = 0;
	public final static int TAB_PURCHASER = 1;
	public final static int TAB_ORDER = 2;
	public final static int TAB_COMMODITY = 3;
	public final static int TAB_STATISTICS = 4;
	public final static int TAB_DINGDONG = 7;

	public static final int CODE_10 = 10;
	/**
	 * Matched in onActivityResult: a RESULT_OK reply carrying this code posts
	 * UpdateCommodityViewEvent.
	 */
	public static final int REQUEST_EDIT_GOODS = 9;
	public static final int CODE_11 = 11;
	public static final int CODE_12 = 12;
	public static final int CODE_13 = 13;

	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;

	public static final int CODE_17 = 17;

	@Bind(R.id.v_statistics)
	View mDingDongPoint;

	@Bind(R.id.container)
	FrameLayout mContainer;
	/**
	 * Null when no dialog is held; showLoading replaces it and hideLoading dismisses and nulls it.
	 */
	public Dialog loadingDialog;

	/**
	 * Taken from the launching intent and passed as a String to the home tab, so HomeFragment
	 * receives it under the "merchantNo" key. When the extra is absent it is null, and the home
	 * tab gets an empty bundle.
	 */
	String firstLoginFlag;
	/**
	 * Created by checkUpgrade during onCreate and released in onDestroy; CheckUpgradeEvent creates
	 * a new one only if it is still null.
	 */
	private UpdateUtils updateUtils;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private MessageReceiveBroadCast messageReceiver;

    @Override
	protected Presenter createPresenter() {
		return null;
	}

	/**
	 * Maps a tab code to its dot view. Codes with no case, such as TAB_STATISTICS, leave
	 * tabPointView null, so nothing changes. Hiding uses INVISIBLE rather than GONE, so the dot
	 * keeps its layout space.
	 */
	public void setPointVisible(int tabCode, boolean visible) {
		View tabPointView = null;
		switch (tabCode) {
		case TAB_HOME:
			tabPointView = mHomePoint;
			break;
		case TAB_PURCHASER:
			tabPointView = mPurchaserPoint;
			break;
		case TAB_ORDER:
			tabPointView = mOrderPoint;
			break;
		case TAB_COMMODITY:
			tabPointView = mCommodityPoint;
			break;
		case TAB_DINGDONG:
			tabPointView = mDingDongPoint;
			break;
		default:
			break;
		}

		if (tabPointView != null) {
			if (visible) {
				tabPointView.setVisibility(View.VISIBLE);
			} else {
				tabPointView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_main);
		// Binding must come before setupRadioGroup and updateMessagePoint, which use the bound
		// views.
		ButterKnife.bind(this);
		// Registering before setupRadioGroup means this activity is already subscribed when the
		// first tab selection posts UpdateHomeEvent.
		eventBus.register(this);
		findTitleBar().setVisibility(View.GONE);
		setContentFullScreen(true);

		firstLoginFlag = getIntent().getStringExtra("firstLogin");
		// Checking the home radio here fires the listener, so the home fragment is shown while
		// onCreate is still running.
		setupRadioGroup();
		checkUpgrade();
		checkFirstInstall();
        registerMessageReceiver();
        updateMessagePoint();

        initProvinceUtils.initAreaData(this);
        reportCrashExceptions();
        IMClient.getInstance().closing = false;
	}

    /**
     * Sends every crash record the database lists as un-uploaded in one signed request, and hands
     * the same list to the listener. Nothing is sent when the list is null or empty. A
     * JSONException while building the array abandons the whole batch.
     */
    private void reportCrashExceptions() {
        List<CrashExceptionEntity> crashExceptions = DatabaseManager
                .getInstance(ZJSJApplication.getInstance())
                .queryUnuploadedCrashExceptions();
        if (crashExceptions != null && crashExceptions.size() > 0) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            try {
                JSONArray logList = new JSONArray();
                for (CrashExceptionEntity crash : crashExceptions) {
                    JSONObject log = new JSONObject();
                    log.put("iphoneModel", crash.getIphoneModel());
                    String model=crash.getModel();
                    // The model string is cut to at most 70 characters; for example, an
                    // 85-character model is sent as its first 70.
                    if(model.length()>70){
                        model=model.substring(0,70);
                    }
                    log.put("model",model );
                    log.put("errorMsg", crash.getErrorMsg());
                    log.put("md5Summary", crash.getMd5Summary());
                    log.put("occurDate", crash.getOccurDate());

                    logList.put(log);
                }

                params.put("logList", logList);
                params.put("tokenId", ZJSJApplication.getInstance().getTokenId());

                APPErrorReportApi report = new APPErrorReportApi(getContext(),
                        params, new ErrorMessageHttpListener(crashExceptions));
                HttpManager.getInstance().sendSigned(report);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the DingDong dot when the message table reports more than zero unread messages, and
     * hides it otherwise.
     */
    private void updateMessagePoint() {
        MessageTableControl messageTable = new MessageTableControl();
        if (messageTable.getUnreadCount() > 0) {

            setPointVisible(TAB_DINGDONG, true);
        } else {

            setPointVisible(TAB_DINGDONG, false);
        }
    }

    /**
     * The three actions registered here are the only ones MessageReceiveBroadCast distinguishes.
     */
    private void registerMessageReceiver() {
        messageReceiver = new MessageReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.action.zjsj.msgcoming");
        filter.addAction("com.action.zjsj.db.systemnotice_hasunread");
        filter.addAction("com.action.zjsj.db.systemnotice_emunread");
        registerReceiver(messageReceiver, filter);
    }

    /**
     * The preference defaults to true when it has never been written, so the first launch reads
     * true and stores false. The local variable is reset in that branch as well, so the logged
     * value is always "false".
     */
    private void checkFirstInstall() {
		boolean firstInstall = false;
		firstInstall = SharedPreferencesUtil.getBoolean(ZJSJApplication.getInstance()
				.getApplicationContext(),
				"firstInstall", true);
		if (firstInstall) {

			// 更新首次安装状态
			SharedPreferencesUtil.putBoolean(ZJSJApplication.getInstance()
					.getApplicationContext(),
					"firstInstall", false);
			firstInstall = false;
		}
		LogUtil.log(className, String.valueOf(firstInstall));
	}

	/**
	 * 加载用户信息
	 */
	final void loadPersonalInfo() {
		// Runs each time the home tab is selected; both callbacks are empty, so this class does
		// nothing with the loaded profile.
		final PersonalInfoModel readerInfoModel = new PersonalInfoModel();
		readerInfoModel.loadUserProfile(MainActivity.this,
				new DefaultPresenterCallBack<UserBean>() {
					@Override
					public void onSuccess(UserBean data) {
					}

					@Override
					public void onFailure(String error) {
					}
				});
	}

	@Override
	protected void onDestroy() {
		// updateUtils is always set by checkUpgrade in onCreate, so it is non-null here.
		updateUtils.release();
		super.onDestroy();

		// exitPending is static and outlives this instance. Clearing it, along with any pending
		// handler message, keeps a later MainActivity from finishing on its first back press.
		exitPending = false;
		exitHandler.removeCallbacksAndMessages(null);
		IMClient.getInstance().stopIM(this);
		eventBus.unregister(this);
		unregisterReceiver(messageReceiver);
	}

	private void checkUpgrade() {
		updateUtils = new UpdateUtils(this);
		updateUtils.checkUpgrade();
	}

	@Override
	protected int getContainerId() {

		return R.id.container;
	}

	/**
	 * A new dialog is built only when none is held or the held one is not showing, so repeated
	 * calls while it is visible do not stack dialogs.
	 */
	@Override
	public void showLoading() {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {

		UIUtils.dismissDialog(loadingDialog);
		// Nulling the reference after the dismiss makes the next showLoading build a fresh dialog.
		loadingDialog = null;
	}

	@Override
	public void showRetry() {

	}

	@Override
	public void hideRetry() {

	}

	@Override
	public void showError(String message) {

	}

	@Override
	public Context getContext() {

		return this;
	}

	@Override
	public void onClick(View view) {

	}

	public void onEventMainThread(InvalidTokenIdEvent event) {
		if (event != null) {
			// Failures while cancelling downloads are caught, so the dialog below is still
			// launched.
			try {
				cancelDownloadTasks();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(this, GlobalDialogActivity.class);
			// GlobalDialogActivity receives "intent" = 1, plus "errorMessage" only when the
			// event's token text is non-empty.
			intent.putExtra("intent", 1);
			String errorMessage = event.getToken();
			if (!TextUtils.isEmpty(errorMessage)) {
				intent.putExtra("errorMessage", errorMessage);
			}
			startActivity(intent);
		}
	}

    /**
     * Queries the download provider for tasks belonging to the current merchant that match the
     * type and status filter, then cancels each one. Exceptions propagate to
     * onEventMainThread(InvalidTokenIdEvent), which catches them.
     */
    private void cancelDownloadTasks() {
        String currentUser = ZJSJApplication.getInstance().getUserBean().merchantNo;
        List<DownloadTask> tasks = DownloadManager.getInstance().getConfig()
                .getProvider(DownloadManager.getInstance())
                .query(null, "_username= ? AND _type= ? AND _status <= ?",
                        new String[]{currentUser, String.valueOf(0),
                                String.valueOf(2)},
                        null, null, null);

        for (DownloadTask task : tasks) {
            DownloadManager.getInstance().cancelTask(task, null);
        }
    }

    public void onEventMainThread(ExitAppToLoginEvent event) {
		if (event != null) {
			Intent loginIntent = new Intent(ZJSJApplication.getInstance()
					.getApplicationContext(), LoginActivity.class);
			// The login screen starts in a new task, and then AppManager.finishAll closes the
			// activities it tracks, including this one.
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(loginIntent);
			AppManager.finishAll();
		}
	}

	public void onEventMainThread(CheckUpgradeEvent event) {
		// Creates the helper only when it is missing, then checks for an upgrade again.
		if (updateUtils == null) updateUtils = new UpdateUtils(this);
		updateUtils.checkUpgrade();
	}

	@Bind(R.id.rg_main)
	RadioGroup radioGroup;
	@Bind(R.id.fl_container)
	FrameLayout radioContainer;
	@Bind(R.id.rb_home)
	RadioButton homeRadio;
	@Bind(R.id.rb_purchaser)
	RadioButton purchaserRadio;
	@Bind(R.id.rb_dingdong)
	RadioButton dingdongRadio;
	@Bind(R.id.rb_order)
	RadioButton orderRadio;
	@Bind(R.id.rb_commodity)
	RadioButton commodityRadio;
	@Bind(R.id.v_home)
	View mHomePoint;
	@Bind(R.id.v_purchaser)
	View mPurchaserPoint;
	@Bind(R.id.v_order)
	View mOrderPoint;
	@Bind(R.id.v_commodity)
	View mCommodityPoint;
	/**
	 * When a flag is true at the moment its tab is selected, that tab's fragment is reloaded.
	 * Nothing in this class resets either flag.
	 */
	public boolean commodityNeedsRefresh = false;
	public boolean orderNeedsRefresh = false;

	/**
	 * Every selection first posts UpdateHomeEvent and records the tab being left in previousTab.
	 * The final check call fires the listener because no radio is checked yet.
	 */
	private void setupRadioGroup() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				eventBus.post(new UpdateHomeEvent());
				previousTab = currentTab;

				switch (checkedId) {
				case R.id.rb_home:
					currentTab = TAB_HOME;
					showTabWithArgs(currentTab, firstLoginFlag);
					loadPersonalInfo();
					break;
				case R.id.rb_purchaser:
					currentTab = TAB_PURCHASER;
					showTab(currentTab);
					break;
				case R.id.rb_dingdong:
					radioGroup.setVisibility(View.VISIBLE);
					currentTab = TAB_DINGDONG;
					// Opening the DingDong tab hides its dot, so the receiver then leaves it
					// hidden while that tab stays current.
					setPointVisible(TAB_DINGDONG, false);
					showTab(currentTab);
					break;
				case R.id.rb_order:
					currentTab = TAB_ORDER;
					showTab(currentTab);
					if (orderNeedsRefresh) {
						refreshOrder();
					}
					break;
				case R.id.rb_commodity:
					currentTab = TAB_COMMODITY;
					showTab(currentTab);
					if (commodityNeedsRefresh) {
						refreshCommodity();
					}
					break;
				default:
					break;
				}
			}
		});

		radioGroup.check(homeRadio.getId());
	}

	/**
	 * Looks up the fragment by the tag given in getItem; if none is found, nothing happens.
	 */
	final void refreshCommodity() {
		CommodityFragment commodityFragment = (CommodityFragment) getSupportFragmentManager().findFragmentByTag("commodity");
		if (commodityFragment != null) {
			commodityFragment.showOnSellPage();
		}
	}

	final void refreshOrder() {
		OrderFragment orderFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag("order");
		if (orderFragment != null) {
			orderFragment.loadData();
		}
	}

	/**
	 * Holds -1 until the first tab is selected. MessageReceiveBroadCast compares it with
	 * TAB_DINGDONG to decide whether to show the dot.
	 */
	int currentTab = -1;
	int previousTab = -1;

	private void showTab(int tabIndex) {
		showTabWithArgs(tabIndex, null);
	}

	/**
	 * instantiateItem returns the fragment the adapter already holds for that position, or gets
	 * one from getItem. The argument type picks the bundle entry: a UserBean becomes the
	 * parcelable "userbean", a String becomes "merchantNo", and an Integer becomes "pagerIndex".
	 * Any other value, including null, leaves the bundle empty. If setArguments throws, the
	 * exception is printed and the tab is still shown.
	 */
	private void showTabWithArgs(int tabIndex, Object arg) {
		Fragment fragment = (Fragment) pagerAdapter.instantiateItem(mContainer, tabIndex);
		Bundle bundle = new Bundle();
		if (arg != null && arg instanceof UserBean) {
			bundle.putParcelable("userbean", PG.convertParcelable(arg));
		} else if (arg instanceof String) {
			bundle.putString("merchantNo", (String) arg);
		} else if (arg != null && arg instanceof Integer) {
			bundle.putInt("pagerIndex", (Integer) arg);
		}
		try {
			fragment.setArguments(bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pagerAdapter.setPrimaryItem(mContainer, 0, fragment);
		// finishUpdate commits the adapter's pending fragment transaction, which makes the switch
		// take effect.
		pagerAdapter.finishUpdate(mContainer);
	}

	Fragment currentFragment;
	/**
	 * The adapter is built in a field initializer, so it asks for the support fragment manager
	 * while the activity is being constructed.
	 */
	FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			return 6;
		}

		// Creates a new fragment for the tab code and records it in currentFragment. A position
		// with no case returns whatever currentFragment last held, which is null before the first
		// call.
		@Override
		public Fragment getItem(int position) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			switch (position) {
			case TAB_HOME:
				currentFragment = new HomeFragment();
				transaction.add(currentFragment, "home");
				break;
			case TAB_PURCHASER:
				currentFragment = new PurchaserFragment();
				transaction.add(currentFragment, "purchaser");
				break;
			case TAB_ORDER:
				currentFragment = new OrderFragment();
				transaction.add(currentFragment, "order");
				break;
			case TAB_COMMODITY:
				currentFragment = new CommodityFragment();
				transaction.add(currentFragment, "commodity");
				break;
			case TAB_STATISTICS:
				currentFragment = new StatisticsFragment();
				transaction.add(currentFragment, "statistics");
				break;
			case TAB_DINGDONG:
				currentFragment = new DingDongFragment();
				transaction.add(currentFragment, "dd");
				break;
			}

			return currentFragment;
		}
	};

	/**
	 * On the purchaser tab (code 1), back is handed to PurchaserFragment.goBack when that fragment
	 * is found; on any other tab the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		if (currentTab == 1) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("purchaser");
			if (fragment != null) {
				((PurchaserFragment) fragment).goBack();
			}
		} else {
			//exit
			finish();
		}
	}

	/**
	 * For DingDong, performClick also checks the radio and runs the listener, which updates
	 * currentTab and hides the dot. Other positions except -1 close all other activities and show
	 * the tab without changing the radio selection or currentTab.
	 */
	public void onEventMainThread(JumpFragmentEvent event) {
		if (event != null) {
			if (TAB_DINGDONG == event.getPosition()) {
				showTab(TAB_DINGDONG);
				dingdongRadio.performClick();
			} else if (event.getPosition() != -1) {
				AppManager.finishOthers();
				showTab(event.getPosition());
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// a good saved from the goods tab's edit screen
		if (requestCode == REQUEST_EDIT_GOODS && resultCode == RESULT_OK) {
			eventBus.post(new UpdateCommodityViewEvent());
		}
	}

	/**
	 * A new message refreshes the DingDong list if that fragment is found, and shows the dot only
	 * while another tab is current. The two notice actions set the dot directly.
	 */
	public class MessageReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.action.zjsj.msgcoming")) {
                DingDongFragment df = (DingDongFragment) getSupportFragmentManager().findFragmentByTag("dd");
                if (df != null) {
                    df.refreshList();
                }

                if (currentTab != TAB_DINGDONG) {
                    setPointVisible(TAB_DINGDONG, true);
                }

            } else if (intent.getAction().equals("com.action.zjsj.db.systemnotice_emunread")) {
                setPointVisible(TAB_DINGDONG, false);
            } else if (intent.getAction().equals("com.action.zjsj.db.systemnotice_hasunread")) {
                setPointVisible(TAB_DINGDONG, true);
            }
        }
	}

	public void hideRadioContainer() {
		radioContainer.setVisibility(View.GONE);
	}

	public void showRadioContainer() {
		radioContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Static, so it is shared by every instance. It is cleared by ExitAppHandler 2000 ms after the
	 * first press, or by onDestroy.
	 */
	private static boolean exitPending = false;
	private ExitAppHandler exitHandler = new ExitAppHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackExit();
		}
		return false;
	}

	/**
	 * First press: the flag is set, a toast is shown and message 0 is queued for 2000 ms. A second
	 * press before that message arrives finishes the activity. After the handler clears the flag,
	 * the next press starts over.
	 */
	private void handleBackExit() {
		if (!exitPending) {
			exitPending = true;
			showLongToast(getString(R.string.app_exit));
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
		}
	}

	/**
	 * Holds the activity through a WeakReference, so a queued delayed message does not keep a
	 * destroyed activity reachable. It clears the flag only while the activity is still reachable.
	 */
	static class ExitAppHandler extends Handler {
		WeakReference<MainActivity> activityRef;

		public ExitAppHandler(MainActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0 && activityRef.get() != null) {
				exitPending = false;
			}
		}
	}
}
