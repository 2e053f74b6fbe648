/*
 * Operations a chat screen asks of its presenter: start from JSON parameters, send text, picture
 * or prebuilt messages, reload and mark messages read, and read back parameters and the current
 * message bean.
 */
package com.torridex.ddop_seller.mvp.presenter.impresenter;

import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.imview.IChatView;

import java.util.List;

import org.json.JSONObject;

public interface IChatPresent extends Presenter<IChatView> {

	
	
	
	void sendMessage(String s,TableMessageBean bean);

	void sendIMMessage(TableMessageBean imMessage);
	
	void markMessagesRead(List<TableMessageBean> models);
	void init(JSONObject params);
	void refresh();
	void loadMoreMessages();
	String getParam(String key);
	void sendPicMessage(String resPath,TableMessageBean message);
	TableMessageBean getCurrentMessage();
	String getMemberNo();
}
