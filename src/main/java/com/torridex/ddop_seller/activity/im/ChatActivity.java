/*
 * Chat screen between the seller and one customer. onCreate binds the views, and initViews sets up
 * the list, the pull-to-refresh frame, the keyboard bar and the title history button.
 * parseIntentData then hands the JSON extra to the presenter, and a broadcast receiver is
 * registered so that message actions make the presenter load more. The presenter sends batches
 * back through showMessages, which builds the adapter from the first non-empty batch and later
 * prepends or appends. Text, pictures and goods are all sent through the presenter, using its
 * current message for context.
 */
package com.torridex.ddop_seller.activity.im;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.im.components.ChatRecommendGoodsCompoents;
import com.torridex.ddop_seller.activity.im.components.HintViewForOrderMsg;
import com.torridex.ddop_seller.activity.im.components.ImageSlectedComponents;
import com.torridex.ddop_seller.activity.im.components.ResizeKeyboardChatComponents;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.GetGoodsByChatBean;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.impresenter.ChatPresentImpl;
import com.torridex.ddop_seller.mvp.presenter.impresenter.IChatPresent;
import com.torridex.ddop_seller.mvp.view.imview.IChatView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.NetWorkUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.WindowUtils;
import com.torridex.ddop_seller.widget.PauseOnScrollListener;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements
        ChatRecommendGoodsCompoents.ISelectGoodsSendCallBack,
        ImageSlectedComponents.OnImgSelectedListener
        ,IChatView {
    /**
     * Intent key for a JSON string that must hold fromName, memberNo and sessionType, which
     * parseIntentData reads. The whole object is also passed to the presenter.
     */
    public static final String EXTRA_NEED_DATA = "extra_needData";
    @Bind(R.id.rcv)
    RecyclerView recyclerView;
    @Bind(R.id.test_list_view_frame)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.im_chat_bottombar)
    View bottomBar;
    @Bind(R.id.im_chat_activity_products_orderinchat_vs)
    ViewStub orderHintStub;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver msgReceiver;
    ResizeKeyboardChatComponents keyboardComponents;
    /**
     * The same list instance is given to chatAdapter, so adding to it and notifying chatAdapter
     * updates the screen. It is null until the first non-empty batch arrives.
     */
    List<TableMessageBean> messages;
    /**
     * Wraps chatAdapter. It stays null until the first non-empty batch, and onResume and
     * scrollToBottom use that null to tell whether anything has been shown.
     */
    RecyclerAdapterWithHF recyclerAdapter;
    private ArrayList<TableMessageBean> pendingMessages;
    IMChatAdapter chatAdapter = new IMChatAdapter(this);
    private Dialog loadingDialog;


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        keyboardComponents.hideKeyboard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the image selection component, which decides whether the
        // result is its own.
        keyboardComponents.imageSelectedComponents.handleActivityResult(requestCode, resultCode, data);
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Universal Image Loader pauses image loading while the list scrolls or flings.
        recyclerView.addOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_chat);
        ButterKnife.bind(this);
        // initViews must come before parseIntentData, because parseIntentData uses
        // keyboardComponents, which initViews creates.
        initViews();
        parseIntentData();
        registerMsgReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (WindowUtils.shouldAdjustWindow()) {
            WindowUtils.adjustWindow(this);
        }
        // Refreshes only after a first batch has been shown; before that the adapter is null and
        // no refresh is made.
        if (recyclerAdapter != null) {
            ((IChatPresent)presenter).refresh();
        }
    }

    private void parseIntentData() {
        String needData = getIntent().getStringExtra(EXTRA_NEED_DATA);
        // A missing key raises JSONException, which finishes the activity. A sessionType of "0"
        // turns on the third argument of showRecommendGoods; any other value turns it off.
        try {
            JSONObject jsonObject = new JSONObject(needData);
            String customerName = jsonObject.getString("fromName");
            String memberNo = jsonObject.getString("memberNo");
            String sessionType = jsonObject.getString("sessionType");
            keyboardComponents.showRecommendGoods(memberNo,this, sessionType.equals("0"));
            ((IChatPresent)presenter).init(jsonObject);
            setTitleText(customerName);
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
    }

    private void registerMsgReceiver() {
        msgReceiver = new MyMsgReciver();
        IntentFilter filter = new IntentFilter();
        // Either action makes the receiver ask the presenter for more messages.
        filter.addAction("com.action.zjsj.msgcoming");
        filter.addAction("com.action.zjsj.db.sendnewgoodrecom");
        registerReceiver(msgReceiver, filter);
    }

    private void unregisterMsgReceiver() {
        unregisterReceiver(msgReceiver);
    }

    private void initViews() {
        setupRecyclerView();
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((IChatPresent)presenter).refresh();
            }
        });
        // Built on the bottom bar view; it owns the input box, the tools panel and the image
        // selection component.
        keyboardComponents = new ResizeKeyboardChatComponents(this, bottomBar);
        keyboardComponents.setListeners(new ResizeKeyboardChatComponents.KeyBoardBarViewListener() {
            @Override
            public void onHeightChanged(int height, int enterHeight) {
                // Any change in keyboard height scrolls to the newest message so it stays visible.
                scrollToBottom();
            }

            @Override
            public void onSend(EditText editText, String content) {
                // Without a network, nothing is sent and the typed text stays. Text that is empty
                // after trimming is also ignored, and the box is cleared only after a send.
                if (!NetWorkUtil.isNetworkAvailable()) {
                    showLongToast(getString(R.string.please_check_net));
                    return;
                }
                String text = content.trim();
                if (!TextUtils.isEmpty(text)) {
                    ((IChatPresent)presenter).sendMessage(text,((IChatPresent)presenter).getCurrentMessage());
                    editText.setText("");
                }
            }
        }, this);
        findTitleBar().setCustomizedRightView(R.mipmap.history);
        // Opens the order history with the member number, the current title as the member name and
        // the presenter's "msgReciver" parameter.
        findTitleBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String memberNo = ((IChatPresent)presenter).getMemberNo();
                Intent intent = new Intent(ChatActivity.this, OrderRecordActivity.class);
                intent.putExtra("memberNo", memberNo);
                intent.putExtra("memberName", titleBar.getTitle());
                intent.putExtra("chatAccount", ((IChatPresent)presenter).getParam("msgReciver"));
                startActivity(intent);
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardComponents.hideKeyboard();
                // Returning false hides the keyboard without consuming the touch, so the list
                // still scrolls.
                return false;
            }
        });
    }

    /**
     * The scroll is posted so it runs after the pending layout. It is skipped while no adapter
     * exists.
     */
    final void scrollToBottom() {
        if (recyclerAdapter != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(recyclerAdapter.getItemCount() - 1);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound and the receiver is unregistered, so no broadcasts arrive after
        // destruction.
        ButterKnife.unbind(this);

        unregisterMsgReceiver();
    }


    protected IChatPresent newPresenter() {
        return new ChatPresentImpl(this);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showMessages(List<TableMessageBean> messages, boolean prepend) {
        // An empty or null batch only stops the refresh and loading indicators and leaves the list
        // unchanged.
        if (messages == null || messages.size() == 0) {
            hideRefreshAndLoading();
            return;
        }
        // The first batch becomes the list itself. If its last message carries a goods picture,
        // the order-hint stub is given the layout for type 5 or type 2 before it is shown.
        if (recyclerAdapter == null) {
            this.messages = messages;
            chatAdapter.setData(this.messages);
            recyclerAdapter = new RecyclerAdapterWithHF(chatAdapter);
            recyclerView.setAdapter(recyclerAdapter);
            TableMessageBean tableMessageBean = this.messages.get(this.messages.size() - 1);
            if (!TextUtils.isEmpty(tableMessageBean.goodPic)) {
                if (tableMessageBean.messageType == 5) {
                    orderHintStub.setLayoutResource(R.layout.im_chat_hintmsgfromorderlist);
                    new HintViewForOrderMsg(this,orderHintStub).showOrderMessage(tableMessageBean);
                } else if (tableMessageBean.messageType == 2) {
                    orderHintStub.setLayoutResource(R.layout.im_layout_hintorderdital);
                    new HintViewForOrderMsg(this,orderHintStub).showOrderMessage(tableMessageBean);
                }
            }
        } else {
            // Skip when the first incoming message is the one already shown last
            if (messages != null && messages.size() > 0 && this.messages.size() > 0) {
                TableMessageBean currentMsg = messages.get(0);
                TableMessageBean lastMsg = this.messages.get(this.messages.size() - 1);
                if (currentMsg.sid != null && lastMsg.sid != null) {
                    if (currentMsg.sid.equals(lastMsg.sid)) return;
                } else {
                    if (currentMsg.dateTime == lastMsg.dateTime) {
                        return;
                    }
                }
            }
            // Prepending inserts at 0. Appending starts the notified range at the old size; for
            // example, with 10 shown plus 3 new, size 13 minus 3 gives start 10 and count 3.
            if (prepend) {
                this.messages.addAll(0, messages);
                chatAdapter.notifyItemRangeInserted(0, messages.size());
            } else {
                this.messages.addAll(messages);
                chatAdapter.notifyItemRangeInserted(this.messages.size() - messages.size(), messages.size());
            }
        }
        hideRefreshAndLoading();
        // Every accepted batch scrolls to the end, including prepended older messages.
        scrollToBottomDelayed();
    }

    @Override
    public int showLoading2() {
        // Returns how many messages are held, or 0 when the list is null or empty.
        return messages != null && messages.size() != 0 ? messages.size() : 0;
    }

    private void scrollToBottomDelayed() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // No null check is needed, because this is only called from showMessages after
                // recyclerAdapter has been set.
                recyclerView.scrollToPosition(recyclerAdapter.getItemCount() - 1);
            }
        });
    }


    @Override
    public void onImageSelected(String imgPath) {
        ((IChatPresent)presenter).sendPicMessage(imgPath,((IChatPresent)presenter).getCurrentMessage());
    }

    @Override
    public void onGoodsSelected(List<GetGoodsByChatBean.ChatGoodsData> goods) {
        // Each selected item becomes a goods message addressed with the current message's fromName
        // and memberNo, and is sent one at a time. With an empty list nothing is sent, but the
        // tools panel is still hidden.
        TableMessageBean currentMessage = ((IChatPresent)presenter).getCurrentMessage();
        for (GetGoodsByChatBean.ChatGoodsData goodsData : goods) {
            TableMessageBean message = IMIntentUtils.buildGoodsMessage(goodsData, currentMessage.fromName, currentMessage.memberNo);
            ((IChatPresent)presenter).sendIMMessage(message);
        }

        keyboardComponents.hideTools();
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(),null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }
    private void hideRefreshAndLoading() {
        // Dismisses the loading dialog and ends both the pull-to-refresh and load-more states;
        // showMessages and hideRetry share this.
        UIUtils.dismissDialog(loadingDialog);
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete(true);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {
        hideRefreshAndLoading();
    }

    @Override
    public void showError(String message) {
        // Unlike the sub-account screen, an empty message is not filtered out here.
        showLongToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The intent's contents are ignored; any matching broadcast simply makes the presenter load
     * more messages.
     */
    class MyMsgReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((IChatPresent)presenter).loadMoreMessages();
        }
    }
}
