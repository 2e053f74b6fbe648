/*
 * Shows a web page in a bridge-enabled WebView, loaded either from inline HTML or from a URL
 * passed in the launching Intent, and lets the page call native features through named JavaScript
 * handlers. onCreate binds the views, wires listeners and WebView settings, then loads content.
 * Progress callbacks drive a progress bar and a loading dialog, while load errors show a lazily
 * inflated error view with a reload button. A bottom reply box collects text for the page and
 * keeps unsent drafts per reply target, keyed by the input view's tag. An event-bus event can
 * reload the page when its URL matches.
 */
package com.torridex.ddop_seller.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.AndroidBug5497Workaround;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.event.ReloadWebViewEvent;
import com.torridex.ddop_seller.jsbridge.BridgeWebView;
import com.torridex.ddop_seller.jsbridge.DefaultHandler;
import com.torridex.ddop_seller.jsbridge.handler.AddTopicInfoHandler;
import com.torridex.ddop_seller.jsbridge.handler.AddTopicReplyHandler;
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
import com.torridex.ddop_seller.jsbridge.handler.ShowBigPicHandler;
import com.torridex.ddop_seller.jsbridge.handler.ShowLoadingHandler;
import com.torridex.ddop_seller.jsbridge.handler.ShowTabHandler;
import com.torridex.ddop_seller.jsbridge.handler.ShowToastHandler;
import com.torridex.ddop_seller.jsbridge.handler.ToolbarControlHandler;
import com.torridex.ddop_seller.jsbridge.handler.getContactsHandler;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.NetWorkUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.WebViewManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * eventBus, className and the title-bar helpers used below are inherited from BaseActivity; load
 * errors arrive through OnReceivedErrorListener.
 */
public class WebViewActivity extends BaseActivity implements BridgeWebView.OnReceivedErrorListener {
    @Bind(R.id.webview)
    BridgeWebView webView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.vs_load_error)
    ViewStub errorViewStub;

    @Bind(R.id.input_view)
    EditText inputView;
    @Bind(R.id.tv_send)
    TextView sendView;
    @Bind(R.id.ll_view)
    LinearLayout inputViewContainer;

    /**
     * Stays null until the first load error inflates errorViewStub, then is reused;
     * onProgressChanged checks for null before touching it.
     */
    View errorView;
    private Dialog loadingDialog;


    protected static final int STATE_IDLE = 0;

    protected static final int REQUEST_CODE_COMMENT = 10;
    protected static final int REQUEST_ZONE_DETAIL = 1;
    protected static final int REQUEST_CP_DETAIL = 2;
    public static final int REQUEST_TOPIC_SELECT = 1;
    public static final int REQUEST_TOPIC_PICK = 2;
    public static final int RESULT_TOPIC_SELECTED = 11;
    /**
     * Intent extra keys read in onCreate.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HTML_CONTENT = "extra_htmlcontent";

    private View reloadButton;
    /**
     * Set by onReceivedError and cleared only when the reload button reloads a non-empty original
     * URL; while true, finishing a load leaves the error view showing.
     */
    boolean hasLoadError;
    private static final int DEFAULT_RETRY_COUNT = 3;

    /**
     * Unsent reply text per reply target tag. Example: typing "ok" for tag A, then opening tag B
     * stores A→"ok"; reopening A puts "ok" back in the box.
     */
    private HashMap<String, String> replyDrafts = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_webview);
        eventBus.register(this);
        // Binding must follow setContentView and come before the two setup calls below, which use
        // webView, sendView and inputViewContainer.
        ButterKnife.bind(this);

        AndroidBug5497Workaround.assist(this);

        // Attaches the send-button click listener and the WebView touch listener that closes the
        // reply box.
        showLoading2();
        // Sets the bridge default handler, WebSettings, the error listener and the progress-driven
        // WebChromeClient; it runs before any load so the first progress callbacks reach it.
        stopLoadMore();
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String htmlContent = getIntent().getStringExtra(EXTRA_HTML_CONTENT);
        // Inline HTML takes priority when both extras are present; this branch registers no bridge
        // handlers, so the page cannot call them.
        if (!TextUtils.isEmpty(htmlContent)) {
            if (!TextUtils.isEmpty(title)) {
                setToolbarTitle(title);
            }
            webView.loadData(htmlContent, "text/html", "UTF-8");
        } else {
            if (!TextUtils.isEmpty(url)) {
                // A URL containing "_=sign" hides the title bar and ignores the title extra.
                if (url.contains("_=sign")) {
                    //需要隐藏标题栏
                    findTitleBar().setVisibility(View.GONE);
                } else {
                    //需要显示标题栏
                    if (!TextUtils.isEmpty(title)) {
                        setToolbarTitle(title);
                    }
                }
                //加载展示数据
                webView.loadUrl(url);
                LogUtil.log(className, "=====地址====" + url);
            } else {
                // With no URL and no network, returns before handlers are registered; with a
                // network but no URL, handlers are still registered though nothing is loaded.
                if (!NetWorkUtil.isNetworkAvailable()) {
                    stopRefresh();
                    return;
                }
            }
            // 注册hander
            registerHandlers();

        }

    }


    private void setToolbarTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    private void showLoading2() {
        sendView.setOnClickListener(this);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch-down anywhere on the page closes the reply box by visibility
                        // alone; unlike hideReplyInput it saves no draft and leaves the keyboard
                        // as it is.
                        if (inputViewContainer.getVisibility() == View.VISIBLE) {
                            inputViewContainer.setVisibility(View.GONE);
                        }
                        break;
                }
                // Returning false leaves the touch to the WebView, so scrolling and taps on the
                // page keep working.
                return false;
            }
        });
    }

    private void stopRefresh() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still open so it is not left on the closing window.
        UIUtils.dismissDialog(loadingDialog);
        AndroidBug5497Workaround.setKeyboardStateListener(null);
        // destroy leaves the WebView unusable, so the cache clearing and stopLoading come before
        // it.
        if (webView != null) {
            webView.clearCache(true);
            webView.stopLoading();
            webView.destroy();
        }
        WebViewManager.getInstance();
        // Undoes the addActivity call from onCreate, as the unregister below undoes
        // eventBus.register.
        WebViewManager.removeActivity(this);
        eventBus.unregister(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void stopLoadMore() {
        // Bridge 使用初始化
        webView.setDefaultHandler(new DefaultHandler());
        // JavaScript must be on for the bridge handlers to run; DOM storage is enabled, the app
        // cache disabled, and file access allowed.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webView.setOnReceivedErrorListener(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.log(className, newProgress + "activity_webview");
                // A finished load hides the bar and the dialog, and hides the error view only when
                // no error was recorded, so a failed page keeps its error view.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (!hasLoadError && errorView != null && errorView.getVisibility() == View.VISIBLE) {
                        errorView.setVisibility(View.GONE);
                    }
                    hideLoading();
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    // Progress 0 marks the start of a load and opens the loading dialog; other
                    // values only show and update the bar, e.g. 40 sets it to 40.
                    if (newProgress == 0) {
                        //显示正在加载页
                        showLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    public void showLoading() {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated calls from progress 0, the reload button or the reload event never stack
        // dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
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
    public Context getContext() {
        return this;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The reload button sits inside the inflated error view; when getOriginalUrl is empty
            // nothing reloads and hasLoadError stays true.
            case R.id.tv_reload://重新加载网页
                showLoading();
                String originalUrl = webView.getOriginalUrl();
                if (!TextUtils.isEmpty(originalUrl)) {
                    webView.loadUrl(originalUrl);
                    hasLoadError = false;
                }
                break;
            case R.id.tv_send:
                // sendReply runs first and empties the box, so hideReplyInput then finds no text
                // and does not store the sent reply back as a draft.
                sendReply();
                hideReplyInput();
                break;
        }
    }

    private void sendReply() {
        String replyText = inputView.getText().toString().trim();
        // Text that is blank after trim is dropped, leaving the draft map and tag unchanged.
        if (TextUtils.isEmpty(replyText)) {
            return;
        }
        JSONObject jsonBean = new JSONObject();
        try {
            jsonBean.put("contOut", replyText);
            // Passes {"contOut": text} to the page's getMsgFromNative handler with no response
            // callback.
            webView.callHandler("getMsgFromNative", jsonBean.toString(), null);
            inputView.setText(getString(R.string.empty));
            // The sent target's draft is discarded and the tag cleared, so the next showReplyInput
            // has no previous target to save under.
            LogUtil.log("remove", replyDrafts.remove(inputView.getTag()));
            inputView.setTag(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each string is the name the page uses to call native code, and every handler receives this
     * activity; reached only from the non-HTML branch of onCreate.
     */
    private void registerHandlers() {

        webView.registerHandler("dialog", new ShowToastHandler(this));
        webView.registerHandler("getUserInfo", new GetUserInfoBridgeHandler(this));
        webView.registerHandler("closeWebView", new CloseWebViewBridgeHandler(this));
        webView.registerHandler("getToken", new GetTokenBridgeHandler(this));
        webView.registerHandler("getDefaultParams", new GetDefaultParamsHandler(this));
        webView.registerHandler("encodingParams", new EncodingParamsHandler(this));
        webView.registerHandler("getStatusBarHeight", new GetStatusBarHeightBridgeHandler(this));
        // 登录
        webView.registerHandler("login", new LoginBridgeHandler(this));
        webView.registerHandler("chat", new ChatHandler(this));
        // 拨打电话
        webView.registerHandler("phoneCalls", new PhoneCallHandler(this));
        webView.registerHandler("inviteBuyer", new InviteBuyerHandler(this));
        //显示loading
        webView.registerHandler("showLoading", new ShowLoadingHandler(this));
        //隐藏loading
        webView.registerHandler("hideLoading", new HideLoadingHandler(this));
        webView.registerHandler("BuyDownload", new BuyDownloadHandler(this));
        //隐藏底部tap
        webView.registerHandler("hideTap", new HideTabHandler(this));
        //显示底部tap
        webView.registerHandler("showTap", new ShowTabHandler(this));
        //打开新话题
        webView.registerHandler("addTopicInfo", new AddTopicInfoHandler(this));
        //浏览大图
        webView.registerHandler("showBigPic", new ShowBigPicHandler(this));
        //添加回复
        webView.registerHandler("addTopicReply", new AddTopicReplyHandler(this));

        webView.registerHandler("openNewPage", new OpenNewPageHandler(this));
        webView.registerHandler("getNameFromContacts", new getContactsHandler(this));

        webView.registerHandler("toolbarControl", new ToolbarControlHandler(this));

        //在页面顶部接收页面传递的标题
        webView.registerHandler("setNavbarTitle", new SetToolbarTitleControlHandler(this));

        //重新加载html
        webView.registerHandler("reloadWebView", new ReloadWebViewHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both topic request codes share the same handling.
        boolean isFromTopic = requestCode == REQUEST_TOPIC_SELECT;
        isFromTopic |= (requestCode == REQUEST_TOPIC_PICK);
        if (isFromTopic && resultCode == RESULT_TOPIC_SELECTED && data != null) {
            String topicId = data.getStringExtra("id");
            String topicType = data.getStringExtra("topicType");
            String topicOrigin = data.getStringExtra("from");
            if (!TextUtils.isEmpty(topicType)) {
                String url = null;
                // topicType "0" opens zxDetail and "1" opens cpDetail, each with from=app and the
                // returned id; any other non-empty type reaches openUrl with url still null.
                if (TextUtils.equals("0", topicType)) {
                    url = GetURL.WEB_BASE_URL + "/zone/zxDetail.html?from=app&id=" + topicId;
                } else if (TextUtils.equals("1", topicType)) {
                    url = GetURL.WEB_BASE_URL + "/zone/cpDetail.html?from=app&id=" + topicId;
                }
                AppManager.openUrl(WebViewActivity.this, url, "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reply box, then steps back through page history, and finishes
        // the activity only when neither applies.
        if (inputViewContainer.getVisibility() == View.VISIBLE) {
            hideReplyInput();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, final String failingUrl) {
        hasLoadError = true;
        // A ViewStub can inflate only once, so the inflated view is kept in errorView and reused
        // for later errors.
        if (errorView == null) {
            errorView = errorViewStub.inflate();

            // Consumes every touch on the error view so it does not reach the WebView beneath it.
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            reloadButton = errorView.findViewById(R.id.tv_reload);
            reloadButton.setOnClickListener(this);
        }
        errorView.setVisibility(View.VISIBLE);
        LogUtil.log(className, errorCode + description + failingUrl);

    }


    /**
     * Opens the reply box for the target identified by tag, naming author in the hint when one is
     * given.
     */
    public void showReplyInput(String author, String tag) {
        inputViewContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(author)) {
            inputView.setHint(getString(R.string.reply) + getString(R.string.blank) + author);
        } else {
            inputView.setHint(getString(R.string.no_reply_mention));
        }
        //切换回复对象时保存正在编辑的内容
        Object preTag = inputView.getTag();
        // The current text is saved under the previous target before switching; blank text is not
        // saved, so an older draft for that target survives.
        if (preTag != null) {
            String content = inputView.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                replyDrafts.put((String) preTag, content);
            }
        }
        //恢复已经编辑的内容
        inputView.setTag(tag);
        // A null or unknown tag finds no draft, because drafts are stored only under non-null
        // tags, so the box starts empty.
        String draft = replyDrafts.get(tag);
        if (!TextUtils.isEmpty(draft)) {
            inputView.setText(draft);
            // Puts the cursor after the restored text.
            inputView.setSelection(draft.length());
        } else {
            inputView.setText(getString(R.string.empty));
        }
        inputView.setHintTextColor(getResources().getColor(R.color.bottom_tab_color_unchecked));
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();

        //Show soft keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputView, 0);
    }

    public void hideReplyInput() {
        // Non-blank text is stored under the current tag; a box cleared by the user keeps any
        // earlier draft for that tag.
        inputViewContainer.setVisibility(View.GONE);
        String content = inputView.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            Object obj = inputView.getTag();
            if (obj != null) {
                String tag = (String) obj;
                replyDrafts.put(tag, content);
            }
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard that showReplyInput opened, using the input's window token.
        inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    /**
     * Called on the main thread for a ReloadWebViewEvent whose URL is a comma-separated list of
     * fragments; the page reloads its original URL once if it contains any of them. Example:
     * "a.html,b.html" against ".../b.html?id=3" fails on a.html, matches b.html, reloads and
     * stops.
     */
    public void onEventMainThread(ReloadWebViewEvent event) {
        if (event!=null){
            String originalUrl=webView.getOriginalUrl();
            String[] urls=event.getUrl().split(",");
            for (String url:urls){
                if (originalUrl.contains(url)){
                    showLoading();
                    webView.loadUrl(originalUrl);
                    break;
                }
            }
        }
    }


}
