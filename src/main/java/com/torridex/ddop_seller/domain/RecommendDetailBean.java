package com.torridex.ddop_seller.domain;

import java.util.List;

public class RecommendDetailBean {

    /**
     * 1.createDate (string) - 推荐创建时间
     *
     * 2.content (string) - 推荐内容
     *
     * 3.goodsNum (number) - 推荐宝贝件数
     *
     * 4.memberNum (number) - 推荐买家人数
     *
     * 5.goodsPicList (uniqueListObject) - 图片信息
     *
     * picUrl Required (string) - 小图地址
     *
     * 6.recommendMemberList (uniqueListObject) - 推荐买家列表
     *
     * memberNo Required (string) - 推荐买家编号
     *
     * memberName (string) - 推荐买家真实姓名
     *
     * nickName (string) - 推荐买家昵称
     *
     * memberAccount (string) - 推荐买家手机号
     *
     * memberLevel Required (string) - 会员等级
     */
    public String code;
    public String errorMessage;
    public DetailData data;

    /**
     * An inner class, not static, so creating DetailData directly needs an enclosing
     * RecommendDetailBean.
     */
    public class DetailData {

        public String id;
        public String content;
        /**
         * goodsNum and memberNum are documented as numbers but held as strings; parse them before
         * arithmetic.
         */
        public String goodsNum;
        public String createDate;
        public String memberNum;
        public List<RecommendHistoryBean.GoodsPicList> goodsPicList;
        public List<MemberList> recommendMemberList;

    }
}
