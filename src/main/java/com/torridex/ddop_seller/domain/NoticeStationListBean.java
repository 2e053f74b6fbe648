/*
 * Notice list response: a code, an errorMessage and NoticeListDatas, which holds a totalCount
 * string and a list of NoticeList messages. Each message is Serializable and is compared by id.
 */
package com.torridex.ddop_seller.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:消息通知列表实体类
 */
public class NoticeStationListBean {
    public String code;
    public String errorMessage;
    public NoticeListDatas data;

    public class NoticeListDatas{
        public String totalCount;
        public List<NoticeList> list;
    }
    public class NoticeList implements  Serializable{
        public String id;
        public String businessNo;//业务编号
        public String businessType;//业务类型
        public String createDate;//消息创建时间
        public String failTime;//推送失败次数
        public String infoTitle;//消息标题
        public String infoContent;//消息内容
        public String sendTime;//发送时间
        public String listPic;//列表展示图片
        public String readStatus;//阅读状态 1，未读 2，已读
        public String infoType;//信息类型

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o instanceof NoticeList) {
                return id.equals(((NoticeList) o).id);
            }
            return super.equals(o);
        }
    }

}
