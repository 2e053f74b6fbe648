/*
 * Links one member's number, chat account and memberChantName to a list of RecommendGoodsList
 * entries.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class GoodsRecommend {

    public String memberChantName;
    public String memberNo;
    public String memberChatAccount;
    public List<RecommendGoodsList> goodsList;

}
