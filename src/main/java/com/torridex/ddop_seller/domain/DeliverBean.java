/*
 * Mirrors a nested response: code and errorMessage give the outcome, data holds a total count and
 * a member list, each member holds orders, and each order holds goods items. Every nested type is
 * a non-static inner class, so building one by hand needs an enclosing instance, as in bean.new
 * DataEntity().
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class DeliverBean {

        public String code;
        public DataEntity data;
        public String errorMessage;

        /**
         * Inside DeliverBean this name shadows the top-level DataEntity in the same package, so
         * references here mean this inner type.
         */
        public class DataEntity {

            public int totalCount;
            public List<MemberListEntity> memberList;

            public class MemberListEntity {

                public String chatAccount;
                public String memberNo;
                public String nickName;
                public String memberPhone;
                /**
                 * Each order repeats member fields such as memberNo and chatAccount, so the same
                 * values appear at both levels.
                 */
                public List<OrderListEntity> orderList;

                public class OrderListEntity {

                    public int addressId;
                    public String balanceQuantity;
                    public String chatAccount;
                    public String memberName;
                    public String memberNo;
                    public String memberPhone;
                    public String merchantName;
                    public String merchantNo;
                    public String nickName;
                    public String orderCode;
                    /**
                     * Amounts are strings while quantity, status and type are ints, so parse the
                     * amounts before doing arithmetic.
                     */
                    public String originalTotalAmount;
                    public String paidTotalAmount;
                    public int quantity;
                    public int status;
                    public String totalAmount;
                    public int type;
                    public List<OrderGoodsItemsEntity> orderGoodsItems;

                    public class OrderGoodsItemsEntity {

                        public String cartType;
                        public String color;
                        public String goodsName;
                        public String goodsNo;
                        public String picUrl;
                        public String price;
                        public int quantity;
                        public String sizes;


                    }
                }
            }
        }
    }
