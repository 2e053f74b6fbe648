/*
 * Contract for reading the stored chat messages for a pair of identifiers as a list.
 */
package com.torridex.ddop_seller.mvp.model.immodel;

import com.torridex.ddop_seller.im.dao.tablescontrol.MessageTableControl;

import java.util.List;

public interface IChatModel {


    List<MessageTableControl> queryMessages(String departmentNo, String memberNo);
}
