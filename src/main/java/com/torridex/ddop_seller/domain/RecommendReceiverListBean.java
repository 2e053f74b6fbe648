/*
 * Maps the response that lists buyers for a recommendation: code and errorMessage, then data with
 * a totalCount string and a list of BuyerList entries.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class RecommendReceiverListBean {

    /**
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
    public RecommendBuyerData data;

    public class RecommendBuyerData {
        public String totalCount;
        public List<BuyerList> list;
    }
    /**
     * This is a non-static inner class, so creating one needs an enclosing
     * RecommendReceiverListBean instance. Its member fields are public and have getters but no
     * setters; sortLetters alone is private and has both accessors.
     */
    public class BuyerList{
        public String memberNo;
        public String nickName;
        public String memberName;
        public String memberAccount;
        public String memberLevel;
        /**
         * Null until setSortLetters runs; no value arrives through the other fields.
         */
        private String sortLetters;

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public String getMemberNo() {
            return memberNo;
        }

        public String getMemberLevel() {
            return memberLevel;
        }
        public String getMemberName() {
            return memberName;
        }
        public String getNickName() {
            return nickName;
        }
        public String getMemberAccount() {
            return memberAccount;
        }

    }
}
