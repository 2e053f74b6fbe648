/*
 * WebView with a two-way message bridge to the page. After each page load it injects a script that
 * defines WebViewJavascriptBridge, which posts JSON through the Java object ZJSJBridge.
 * handleMessage runs on the main thread and either completes a pending native callback by
 * responseId or routes the call by name, falling back to the default handler. Native code calls
 * into the page with callHandler, storing its callback under a generated id until the page
 * answers. Script evaluation is posted to the main thread.
 */
package com.torridex.ddop_seller.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView。网页通过注入的 WebViewJavascriptBridge 对象发消息，
 * 消息是 JSON {handlerName, data, callbackId}，由按名字注册的 BridgeHandler 处理；
 * 处理者调用 CallBackFunction 时以 {responseId, responseData} 回答网页。
 */
public class BridgeWebView extends WebView {

    /** 注入网页的 Java 对象名 */
    public static final String JS_INTERFACE = "ZJSJBridge";

    /**
     * The injected script returns at once if the bridge already exists. It keeps page handlers and
     * pending callbacks, and fires WebViewJavascriptBridgeReady when set up so page code can
     * register.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},def=null,uid=0;"
            + "function post(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){def=h;},"
            + "registerHandler:function(n,h){hs[n]=h;},"
            + "send:function(d,cb){this.callHandler(null,d,cb);},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='cb_'+(++uid)+'_'+new Date().getTime();cbs[m.callbackId]=cb;}post(m);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var f=cbs[m.responseId];"
            + "delete cbs[m.responseId];if(f)f(m.responseData);return;}"
            + "var r;if(m.callbackId){var id=m.callbackId;r=function(d){post({responseId:id,responseData:d});};}"
            + "var h=hs[m.handlerName]||def;if(h)h(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    /**
     * Pending native-to-page calls keyed by callbackId; an entry is removed when its answer
     * arrives and stays if the page never answers.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private OnReceivedErrorListener onReceivedErrorListener;
    /**
     * Counter combined with the current time to form callback ids, for example JAVA_CB_1_ followed
     * by the milliseconds.
     */
    private long uniqueId = 0;

    public interface OnReceivedErrorListener {
        void onReceivedError(int errorCode, String description, String failingUrl);
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        addJavascriptInterface(new BridgeInterface(), JS_INTERFACE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 每次页面加载完都注入桥，已注入过的页面脚本会直接返回
                runJs(BRIDGE_JS);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (onReceivedErrorListener != null) {
                    onReceivedErrorListener.onReceivedError(errorCode, description, failingUrl);
                }
            }
        });
    }

    /** 网页调用的入口，运行在 JavaBridge 线程，转到主线程处理 */
    public class BridgeInterface {
        @JavascriptInterface
        public void send(final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(message);
                }
            });
        }
    }

    void handleMessage(String message) {
        try {
            JSONObject m = new JSONObject(message);
            // optString gives "" when the key is absent, so the length tells answers apart from
            // calls.
            String responseId = m.optString("responseId");
            if (responseId.length() > 0) {
                // 网页对本地 callHandler 的回答
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    // With null as the default, an absent responseData reaches the callback as
                    // null rather than "".
                    function.onCallBack(m.optString("responseData", null));
                }
                return;
            }
            final String callbackId = m.optString("callbackId");
            CallBackFunction answer = null;
            // No callbackId means the page wants no answer, and the handler then receives a null
            // function.
            if (callbackId.length() > 0) {
                answer = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dispatchToPage(response);
                    }
                };
            }
            // A missing handlerName looks up "". When nothing is registered under "", the default
            // handler runs, which is how the page's unnamed send arrives.
            BridgeHandler handler = messageHandlers.get(m.optString("handlerName"));
            if (handler == null) {
                handler = defaultHandler;
            }
            // Checked because setDefaultHandler may have set null; the message is then dropped.
            if (handler != null) {
                handler.handle(m.optString("data", null), answer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener listener) {
        onReceivedErrorListener = listener;
    }

    /**
     * 调用网页用 registerHandler 注册的方法，callBack 不为 null 时接收网页的回答
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject m = new JSONObject();
        try {
            m.put("handlerName", handlerName);
            m.put("data", data);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                m.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchToPage(m);
    }

    private void dispatchToPage(JSONObject m) {
        // The JSONObject's text is a valid JavaScript object literal, so it is passed straight
        // into the page function.
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + m + ");";
        // WebView 只能在主线程调用
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                runJs(script);
            }
        });
    }

    private void runJs(String script) {
        // evaluateJavascript exists from KitKat on; older versions run the script through a
        // javascript: URL, where a payload containing 50% is sent as 50%25 and decoded back to
        // 50%.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            // javascript: 地址会被解码，先转义 %
            loadUrl("javascript:" + script.replace("%", "%25"));
        }
    }
}
