/*
 * Derives names for goods picture packages from the goods number and picture type: an MD5 task id
 * and a zip file in DownloadManager's download directory.
 */
package com.torridex.ddop_seller.utils;

import com.torridex.ddop_seller.downloader.DownloadManager;

import java.io.File;

/**
 * 图片包下载的任务号与文件位置
 */
public class FileHelper {

    /**
     * 任务号：商品号加图片类型（0橱窗图，1主图）的MD5
     */
    public static String getTaskId(String goodsNo, String picType) {
        // The same goods number and type always give the same id, so repeated requests map to one
        // task.
        return EncryptUtil.encrypt(goodsNo + picType, "utf-8");
    }

    public static String getZipFileName(String goodsNo, String picType) {
        // Example: goods A100 with type 1 gives A100_1.zip.
        return goodsNo + "_" + picType + ".zip";
    }

    /**
     * 图片包保存在下载目录中
     */
    public static String getZipFilePath(String goodsNo, String picType) {
        return new File(DownloadManager.getInstance().getConfig().getDownloadDir(),
                getZipFileName(goodsNo, picType)).getAbsolutePath();
    }

    public static void deleteFile(File file) {
        // The result of delete is ignored, so a missing file is not reported.
        file.delete();
    }
}
