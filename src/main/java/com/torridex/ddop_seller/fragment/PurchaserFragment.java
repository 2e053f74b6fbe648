/*
 * Hosts a BridgeWebView that loads the purchaser web page and lets that page's JavaScript call app
 * functions by name. onCreateView binds the views, adds an invite button to the title bar,
 * registers on the event bus, configures the WebView, starts the page load and registers the
 * bridge handlers. onDestroyView undoes the event-bus registration and destroys the WebView. A
 * load error sets loadError and shows an overlay that is inflated once from a ViewStub. The
 * overlay's reload button or a PurchaserReloadWebViewEvent clears the flag and reloads the
 * original URL, and reaching 100% progress hides the overlay only if no new error arrived.
 */
package com.torridex.ddop_seller.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.homeactivity.InvitationBuyerActivity;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.event.PurchaserReloadWebViewEvent;
import com.torridex.ddop_seller.jsbridge.BridgeWebView;
import com.torridex.ddop_seller.jsbridge.DefaultHandler;
import com.torridex.ddop_seller.jsbridge.handler.BuyDownloadHandler;
import com.torridex.ddop_seller.jsbridge.handler.ChatHandler;
import com.torridex.ddop_seller.jsbridge.handler.CloseWebViewBridgeHandler;
import com.torridex.ddop_seller.jsbridge.handler.EncodingParamsHandler;
import com.torridex.ddop_seller.jsbridge.handler.GetDefaultParamsHandler;
import com.torridex.ddop_seller.jsbridge.handler.GetStatusBarHeightBridgeHandler;
import com.torridex.ddop_seller.jsbridge.handler.GetTokenBridgeHandler;
import com.torridex.ddop_seller.jsbridge.handler.GetUserInfoBridgeHandler;
import com.torridex.ddop_seller.jsbridge.handler.HideLoadingHandler;
import com.torridex.ddop_seller.jsbridge.handler.HideTabHandler;
import com.torridex.ddop_seller.jsbridge.handler.InviteBuyerHandler;
import com.torridex.ddop_seller.jsbridge.handler.LoginBridgeHandler;
import com.torridex.ddop_seller.jsbridge.handler.OpenNewPageHandler;
import com.torridex.ddop_seller.jsbridge.handler.PhoneCallHandler;
import com.torridex.ddop_seller.jsbridge.handler.ReloadWebViewHandler;
import com.torridex.ddop_seller.jsbridge.handler.SetToolbarTitleControlHandler;
import com.torridex.ddop_seller.jsbridge.handler.ShowLoadingHandler;
import com.torridex.ddop_seller.jsbridge.handler.ShowTabHandler;
import com.torridex.ddop_seller.jsbridge.handler.ShowToastHandler;
import com.torridex.ddop_seller.jsbridge.handler.ToolbarControlHandler;
import com.torridex.ddop_seller.jsbridge.handler.getContactsHandler;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.NetWorkUtil;
import com.torridex.ddop_seller.utils.UIUtils;

/****
 * 采购商页面
 *
 */
public class PurchaserFragment extends BaseFragment implements BridgeWebView.OnReceivedErrorListener {

    /**
     * ButterKnife assigns webView and errorViewStub in onCreateView and nulls them in
     * onDestroyView. They are package-private so the generated binder can write them.
     */
    @Bind(R.id.purchaser_webview)
    BridgeWebView webView;
    private Dialog loadingDialog;
    @Bind(R.id.vs_load_error)
    ViewStub errorViewStub;
    /**
     * Stays null until the first onReceivedError inflates the stub. A ViewStub can be inflated
     * only once, so later errors reuse this view.
     */
    View errorView;
    private View reloadButton;
    /**
     * Set to true by onReceivedError and reset whenever a reload starts. onProgressChanged reads
     * it to decide whether finishing at 100% may hide the error overlay.
     */
    boolean loadError;

    @Override
    protected Presenter createPresenter() {
        // No presenter backs this page; the WebView and its bridge handlers do the work.
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_purchaser, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {
        // A new dialog is made only when there is none or the previous one is no longer showing.
        // Repeated calls during a load therefore do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()){
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), null);
            loadingDialog.show();
        }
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

    }

    @Override
    public void onClick(View view) {
        // Only tv_reload, the button on the error overlay, is handled; other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_reload://重新加载网页
                showLoading();
                // Reloads the page's original URL rather than any redirect target. loadError is
                // cleared only when a reload actually starts, so the overlay stays up until that
                // load reaches 100%.
                String url = webView.getOriginalUrl();
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                    loadError = false;
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before setupTitleBar and initWebView, because initWebView dereferences
        // webView.
        ButterKnife.bind(this, view);
        setupTitleBar();
        // Paired with the unregister in onDestroyView. While registered, onEventMainThread
        // receives reload events.
        eventBus.register(this);
        initWebView();
        // The page path and from=app query are appended to the shared web base URL.
        String url = GetURL.WEB_BASE_URL + "/memberOfTrade.html?from=app";//采购商的url
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            LogUtil.log(simpleName, "=PurchaserFragment====url====" + url);
        } else {
            if (!NetWorkUtil.isNetworkAvailable()) {
                showNoNetwork();
                return null;
            }
        }
        registerJsHandlers();
        return view;
    }

    private void setupTitleBar() {
        // The right-hand title-bar text opens InvitationBuyerActivity when tapped.
        getTitleBar().setTitle("采购商");
        getTitleBar().setCustomizedRightStringColor(getActivity().getResources().getColor(R.color.font_main_color));
        getTitleBar().setCustomizedRightString("邀请");

        getTitleBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InvitationBuyerActivity.class));
            }
        });
    }

    private void registerJsHandlers() {
        // Each string is the name the page's JavaScript calls. Every handler is built with the
        // host activity cast to MainActivity, so the fragment must be attached to a MainActivity
        // or this cast throws ClassCastException.
        webView.registerHandler("dialog", new ShowToastHandler((MainActivity) getActivity()));

        webView.registerHandler("getUserInfo", new GetUserInfoBridgeHandler((MainActivity) getActivity()));
        webView.registerHandler("closeWebView", new CloseWebViewBridgeHandler((MainActivity) getActivity()));
        webView.registerHandler("getToken", new GetTokenBridgeHandler((MainActivity) getActivity()));
        webView.registerHandler("getDefaultParams", new GetDefaultParamsHandler((MainActivity) getActivity()));
        webView.registerHandler("encodingParams", new EncodingParamsHandler((MainActivity) getActivity()));
        webView.registerHandler("getStatusBarHeight", new GetStatusBarHeightBridgeHandler((MainActivity) getActivity()));
        webView.registerHandler("login", new LoginBridgeHandler((MainActivity) getActivity()));
        webView.registerHandler("phoneCalls", new PhoneCallHandler((MainActivity) getActivity()));
        webView.registerHandler("inviteBuyer", new InviteBuyerHandler((MainActivity) getActivity()));
        webView.registerHandler("chat", new ChatHandler((MainActivity) getActivity()));
        webView.registerHandler("showLoading", new ShowLoadingHandler((MainActivity) getActivity()));
        webView.registerHandler("hideLoading", new HideLoadingHandler((MainActivity) getActivity()));
        webView.registerHandler("hideTap", new HideTabHandler((MainActivity) getActivity()));
        webView.registerHandler("showTap", new ShowTabHandler((MainActivity) getActivity()));
        webView.registerHandler("BuyDownload", new BuyDownloadHandler((MainActivity) getActivity()));
        webView.registerHandler("getNameFromContacts", new getContactsHandler((MainActivity) getActivity()));
        webView.registerHandler("openNewPage", new OpenNewPageHandler((MainActivity) getActivity()));
        webView.registerHandler("toolbarControl", new ToolbarControlHandler((MainActivity) getActivity()));
        webView.registerHandler("setNavbarTitle", new SetToolbarTitleControlHandler((MainActivity) getActivity()));
        webView.registerHandler("reloadWebView", new ReloadWebViewHandler((MainActivity) getActivity()));

    }

    /**
     * Steps back through the WebView's history first. Once there is no history left, it finishes
     * the whole host activity rather than just this fragment.
     */
    public void goBack() {
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            getActivity().finish();
        }
    }

    private void showNoNetwork() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
        if (webView != null) {
            // Any load in progress is stopped before the WebView is destroyed. After that, unbind
            // nulls webView, so getWebView returns null from this point on.
            webView.stopLoading();
            webView.destroy();
        }
        ButterKnife.unbind(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setDefaultHandler(new DefaultHandler());
        WebSettings settings = webView.getSettings();
        // DOM storage and JavaScript are on so the page's scripts and the bridge work. App cache
        // is off and file access is allowed.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        // Errors reported by BridgeWebView are delivered to onReceivedError below.
        webView.setOnReceivedErrorListener(this);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // This delegates to the WebChromeClient default, which returns false, so no file
                // chooser is opened for file inputs.
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.log(simpleName, newProgress + "activity_webview");
                // At 0 the loading dialog is shown, and at 100 it is hidden; values in between are
                // only logged.
                if (newProgress == 100) {
                    // Example: an error sets loadError to true and shows the overlay. When the
                    // failed load then reports 100, the overlay stays because loadError is still
                    // true. After the user taps reload, loadError is false, so the next 100 hides
                    // it.
                    if (!loadError && errorView != null && errorView.getVisibility() == View.VISIBLE) {
                        errorView.setVisibility(View.GONE);
                    }
                    hideLoading();
                } else if (newProgress == 0) {
                    showLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    protected boolean hasLeftButton() {
        // The title bar shows no left/back button for this tab.
        return false;
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        loadError = true;
        // Only the first error inflates the overlay and wires its listeners; later errors just
        // make it visible again.
        if (errorView == null) {
            errorView = errorViewStub.inflate();
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //错误页面显示时拦截触摸，不让下层的网页处理
                    return true;
                }
            });
            // The reload button routes to onClick above, which reloads the original URL.
            reloadButton = errorView.findViewById(R.id.tv_reload);
            reloadButton.setOnClickListener(this);
        }

        errorView.setVisibility(View.VISIBLE);

        LogUtil.log(simpleName, errorCode + description + failingUrl);
    }

    /**
     * EventBus calls this on the main thread when a PurchaserReloadWebViewEvent is posted.
     * loadError is cleared before loading, so the overlay hides once progress reaches 100.
     */
    public void onEventMainThread(PurchaserReloadWebViewEvent purchaserReloadWebViewEvent) {
        if (purchaserReloadWebViewEvent != null) {
            String url = webView.getOriginalUrl();
            showLoading();
            loadError = false;
            webView.loadUrl(url);
        }
    }

    /**
     * Returns null once onDestroyView has unbound the views.
     */
    public BridgeWebView getWebView() {
        return webView;
    }
}
