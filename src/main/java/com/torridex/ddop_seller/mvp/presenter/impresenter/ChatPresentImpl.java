/*
 * Presenter for one chat screen. init reads a JSON parameter object, fixes the receiver id and can
 * send an opening message. After that, text, picture and prebuilt messages are saved to the
 * message table and sent through the IM client. After saving or sending, it reloads rows from the
 * local table using SQL templates from string resources, passes them to the view and marks them
 * read. init must run first, because the beans built here copy their fields from the stored params
 * and receiverId. The view must also be a BaseActivity, which supplies strings, the notification
 * service and finish.
 */
package com.torridex.ddop_seller.mvp.presenter.impresenter;

import android.app.NotificationManager;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.dao.tablescontrol.MessageTableControl;
import com.torridex.ddop_seller.im.utils.IMDataExchangeUtils;
import com.torridex.ddop_seller.mvp.model.immodel.ChatModelImpl;
import com.torridex.ddop_seller.mvp.view.imview.IChatView;
import com.torridex.ddop_seller.utils.LogUtil;

import java.util.List;
import java.util.UUID;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatPresentImpl implements IChatPresent {

	/**
	 * Built once in init from the params and returned by getCurrentMessage; fillMessage uses its
	 * own local bean of the same name, so sends do not change this field.
	 */
	public TableMessageBean currentMessage;
	BaseActivity activity;
	IChatView view;
	ChatModelImpl chatModel;
	JSONObject params;
	IMClient imClient;
	private NotificationManager notificationManager;
	/**
	 * Peer user name, only ever assigned in init and always ending in "_0"; it stays null until
	 * init succeeds.
	 */
	String receiverId;
	

	public ChatPresentImpl(IChatView view){
		this.view=view;
		imClient=IMClient.getInstance();
		// The cast requires the view to be a BaseActivity, otherwise construction throws
		// ClassCastException.
		activity=(BaseActivity)view;
		chatModel=new ChatModelImpl(this);
		notificationManager = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);
		
		
	}
	@Override
	public void attachView(IChatView view) {
	
		
	}

	@Override
	public void setLoading(boolean loading) {
		
		
	}

	@Override
	public void sendMessage(String s,TableMessageBean bean) {
		
		 // Plain text goes out as message type 0, so fillMessage keeps the string as the bean's
		 // text.
		 createAndSendMessage("", s,0);
				
	}
	
	/**
	 * Saves before sending so the new row appears in the reloaded list even when the XMPP send
	 * fails; returns whether the send succeeded.
	 */
	private boolean createAndSendMessage(String url, String content,int msgType) {
		TableMessageBean message = fillMessage(url, content,msgType);
		message.sid = UUID.randomUUID().toString();
		chatModel.getDbOperation().save2(message);
		loadMessages(false);
		return sendXmppMessage(message.getMessageBean());
		
	}
	/**
	 * Returns true only when the IM client call returns without an XMPPException; on failure the
	 * view shows the network error string.
	 */
	private boolean sendXmppMessage(Message msg) {

		 boolean inited = false;
		try {
			imClient.sendMessage(msg,receiverId,null);
			inited = true;
		} catch (XMPPException e) {
			view.showError(activity.getString(R.string.net_error));
		}
		return inited;

	}
	/**
	 * Type 1 puts the local file path in localPath and leaves url null until the upload in
	 * sendPicMessage finishes.
	 */
	private TableMessageBean createPicMessage(String picurl){
		TableMessageBean message = fillMessage(null, picurl,1);
		message.sid = UUID.randomUUID().toString();
		chatModel.getDbOperation().save2(message);
		loadMessages(false);

		return message;
	}
	private boolean checkMessage(TableMessageBean bean){
		
		return true;
	}
	/**
	 * Type 1 moves content into localPath and uses a picture label as text; types 2 to 5 replace
	 * the text with a fixed resource string and drop content; any other type keeps content as
	 * text, e.g. fillMessage("", "hi", 0) gives text "hi" and url "".
	 */
	private TableMessageBean fillMessage(String url, String content,int msgType) {
		// each message its own bean
		TableMessageBean currentMessage = createMessageFromParams();
			currentMessage.messageType = msgType;
			currentMessage.dateTime = System.currentTimeMillis();	
			currentMessage.memberNo = getParam("memberNo");
			currentMessage.url = url;
			if(msgType == 1){
				currentMessage.localPath = content ;
				currentMessage.text = activity.getString(R.string.im_msgtype_pic);
			} else if(msgType == 4) {
				currentMessage.text = activity.getString(R.string.im_chat_msgtype_recommendgood);
				
			}else if(msgType == 2) {
				currentMessage.text = activity.getString(R.string.im_chat_msgtype_askorder);
				
			}else if(msgType == 3) {
				currentMessage.text = activity.getString(R.string.im_chat_msgtype_fbaskorder);
				
			}else if(msgType == 5) {
				currentMessage.text = activity.getString(R.string.im_chat_msgtype_order);
				
			}else{
				
				currentMessage.text = content;
			}
	
		return currentMessage;
		
	}
	@Override
	public void sendPicMessage(String resPath, TableMessageBean message) {
		// The picture row is saved and shown before compression and upload begin, so it appears
		// immediately.
		TableMessageBean pic_message=createPicMessage(resPath);
		ZJSJRequestParams prs = new ZJSJRequestParams(false);
		prs.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
		prs.putExtraParams("appType", "1");
		prs.putExtraParams("type", "6");
		CompressPicAsyncTask compressPicAsyncTask = new CompressPicAsyncTask(
			activity,
		prs, 

		new  CompressPicAsyncTask.UploadPicsCallBack() {
               @Override
               public void onUploaded(String path, String response) {
            	   // The remote path is set on the in-memory bean before sending; on upload error
            	   // nothing is sent and only the error is shown.
            	   pic_message.url=path;
            	   sendXmppMessage(pic_message.getMessageBean());
               }
               @Override
               public void onError(String msg) {
            	   view.showError(msg);
               }
     			
		});
		compressPicAsyncTask.execute(new String[]{resPath});
		
		
	}
	@Override
	public void sendIMMessage(TableMessageBean imMessage) {
		try {
			// Sends the caller's whole bean via sendChatMessage without saving it here; the list
			// reloads only if no XMPPException is thrown.
			imClient.sendChatMessage(imMessage,receiverId,null);
			loadMessages(false); 
			
		} catch (XMPPException e) {
			view.showError(activity.getString(R.string.net_error));
		}
	}
	
	@Override
	public void markMessagesRead(List<TableMessageBean> models) {
		// The cast assumes the model's database operation object is a MessageTableControl.
		MessageTableControl mc = (MessageTableControl)chatModel.getDbOperation();
		if (models == null || models.size() == 0) {
			return;
		}
		String updateSql = activity.getString(R.string.update_immessage_readTypeById);
		for (TableMessageBean msg : models) {

				// Each row is updated by its sid through the resource SQL template, and its
				// notification is cancelled using an id derived from the message dateTime.
				String sql = String.format(updateSql, msg.sid);
				mc.mainMessageTableControl.execSqlQuietly(sql);
				notificationManager.cancel(IMDataExchangeUtils.toNotificationId(msg.dateTime));
			}
	}
	
	/**
	 * With loadOld the view supplies a start index and rows startid to startid+10 for this user
	 * and receiver are read, e.g. 20 gives 20 and 30; otherwise the last-message query for the
	 * pair runs.
	 */
	private void loadMessages(boolean loadOld){
		
		String sql=null;
		if(loadOld)
		{int startid= view.showLoading2();		 
		 sql=String.format(activity.getString(R.string.select_chat_message_baseuser), IMClient.getInstance().userName,
				receiverId,startid,startid+10);}
		else{
			sql =String.format(activity.getString(R.string.select_immessage_lastmessage_basesenderandreciver), IMClient.getInstance().userName,
							receiverId);}
		showMessages(sql, loadOld);
		
	}
	/**
	 * Every row shown is marked read at once, so viewing the chat also clears its notifications.
	 */
	private void showMessages( String sql,boolean loadOld){
		MessageTableControl msgcontrol=((MessageTableControl) chatModel.getDbOperation());
		List<TableMessageBean> beans=msgcontrol.queryList(sql);
		view.showMessages(beans,loadOld);
		markMessagesRead(beans);
		view.hideRetry();
		
	}
	@Override
	public void refresh() {
		// Without a receiver there is nothing to query, so only the loading indicator is stopped.
		if(TextUtils.isEmpty(receiverId)){
			view.hideLoading();
		}
		else
			loadMessages(true);
		
	}
	@Override
	public void loadMoreMessages() {
		 loadMessages(false); 
		
	}
	@Override
	public void init(JSONObject params) {
		this.params = params;
		
		try {
			// getString throws JSONException when msgReciver is missing, which ends the chat
			// through onChatError.
			String userName = this.params.getString("msgReciver");
			if (!TextUtils.isEmpty(userName)) {
				
				 // "abc" becomes "abc_0"; "abc_0" stays as it is.
				 if(userName.endsWith("_0")) {
		                receiverId=userName;
		            } else {
		            	receiverId=userName + "_0";
		            }
				 
				 // Must follow the receiverId assignment, because createMessageFromParams copies
				 // receiverId into the bean.
				 currentMessage=this.createMessageFromParams();
				 // Only the key's presence matters; an empty message of currentMessage's type is
				 // saved and sent, e.g. type 4 carries the recommend-good text.
				 if(params.has("isNeedSendFirst")){
					 TableMessageBean message = fillMessage("","",currentMessage.messageType);
					 message.sid = UUID.randomUUID().toString();
					 chatModel.getDbOperation().save2(message);
					 sendXmppMessage(message.getMessageBean());

				 }
				 loadMessages(true);
			} else {
				onChatError();
			}

		} catch (JSONException e) {
			onChatError();
		}
	
	}
	private TableMessageBean createMessageFromParams()
	{
		TableMessageBean message=new 	TableMessageBean();
		message.sender=imClient.userName;
		message.receiver=receiverId;
		//goodNo
		message.goodNo=getParam("goodNo");
		// A missing or empty messageType leaves the bean's default type.
		String messageType = getParam("messageType");
		if(!TextUtils.isEmpty(messageType)) {
			message.messageType = Integer.parseInt(messageType);
		}
		
		message.memberNo = getParam("memberNo");
		//店铺名
		message.merchantName = getParam("merchantName");
		message.goodColor = getParam("goodColor");		
		//店铺id
		message.merchantNo = getParam("merchantNo");
		//商品价格
		message.goodPrice =  getParam("goodPrice");		
		//商品图片url
		message.goodPic =  getParam("goodPic");
		//搜索商品id
		message.serchGoodNo =  getParam("searchGoodNo");
		//from charname
		message.fromName =  getParam("fromName");
		//sessiontype
		message.sessionType = Integer.parseInt( getParam("sessionType"));
		
		message.column_extend = getParam("extend");
		//商品规格
		message.goodSku =  getParam("goodSku");
		
		
		message.readType=0;
		return message;
	}
	@Override
	public String getParam(String key) {
		try {
			return params.getString(key);
		} catch (JSONException e) {
			LogUtil.log("ChatPresentImpl", " no key for"+key);
		}
		return "";
	}
	 /**
	  * Shows the error, then finishes the activity, closing the chat screen.
	  */
	 private void onChatError() {
	        view.showError(activity.getString(R.string.im_chat_getchatrecivererror));
	        activity.finish();
	    }
	
	@Override
	public TableMessageBean getCurrentMessage() {
		return currentMessage;
	}
	@Override
	public String getMemberNo() {
		
		return getParam("memberNo");
	}
	

}
