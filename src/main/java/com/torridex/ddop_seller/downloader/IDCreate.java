/*
 * Builds a task id with FileHelper.getTaskId from the goods number and picture type when a goods
 * number is set, and otherwise with EncryptUtil.encrypt over the URL.
 */
package com.torridex.ddop_seller.downloader;

import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.FileHelper;

/**
 * 生成任务号：图片包按商品号和图片类型，其它（如升级包）按下载地址
 */
public class IDCreate {

    public String createId(DownloadTask task) {
        if (task.getGoodsNo() != null) {
            return FileHelper.getTaskId(task.getGoodsNo(), task.getPicType());
        }
        return EncryptUtil.encrypt(task.getUrl(), "utf-8");
    }
}
