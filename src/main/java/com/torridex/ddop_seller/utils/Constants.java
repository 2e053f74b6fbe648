/*
 * Holds fixed storage folders under one external root, the level icon table and code-to-label
 * tables for goods status, refund reasons and return reasons. The directories are File objects
 * only; nothing here creates them. Each table getter builds a fresh SparseArray on every call,
 * keyed by the same code stored in each UploadIdBean.
 */
package com.torridex.ddop_seller.utils;

import android.os.Environment;
import android.util.SparseArray;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.UploadIdBean;

import java.io.File;

/**
 * 常量
 */
public class Constants {
    /** 应用在存储卡上的根目录 */
    private static final File ROOT_DIR = new File(Environment.getExternalStorageDirectory(), "叮当管家");
    /** 崩溃日志 */
    public static final File CRASH_DIR = new File(ROOT_DIR, "crash");
    /** 拍照 */
    public static final File PHOTO_DIR = new File(ROOT_DIR, "photo");
    /** 退款凭证图片 */
    public static final File PICTURE_DIR = new File(ROOT_DIR, "picture");
    /** 压缩后待上传的图片 */
    public static final File IMAGE_DIR = new File(ROOT_DIR, "image");
    /** 裁剪等临时图片 */
    public static final File IMAGE_CACHE_DIR = new File(ROOT_DIR, "cache");
    /** 模糊背景图片 */
    public static final File BLUR_FILE_DIR = new File(ROOT_DIR, "blur");

    /**
     * Index 0 holds the icon for level 1, up to level 6 at index 5.
     */
    private static final int[] LEVEL_ICONS = {R.mipmap.jewel_v1_black, R.mipmap.jewel_v2_black,
            R.mipmap.jewel_v3_black, R.mipmap.jewel_v4_black, R.mipmap.jewel_v5_black,
            R.mipmap.jewel_v6_black};

    /**
     * 等级(1-6)对应的钻石图标
     */
    public static int getLevelIcon(int level) {
        // Example: level 3 reads index 2; a level outside 1 to 6 throws
        // ArrayIndexOutOfBoundsException.
        return LEVEL_ICONS[level - 1];
    }

    /** 货物状态 */
    public static SparseArray<UploadIdBean> getGoodsStatuses() {
        return build(new int[]{0, 1}, "未收到货", "已收到货");
    }

    /** 仅退款原因 */
    public static SparseArray<UploadIdBean> getRefundReasons() {
        return build(new int[]{1, 2, 3, 4, 5}, "拍错/多拍/不想要", "协商一致退款", "缺货",
                "未按约定时间发货", "其他");
    }

    /** 退货退款原因 */
    public static SparseArray<UploadIdBean> getReturnReasons() {
        // Return codes start at 6, after the refund codes 1 to 5, so the two tables never share a
        // key.
        return build(new int[]{6, 7, 8, 9, 10}, "商品质量问题", "商品与描述不符", "收到商品破损",
                "发错货", "其他原因");
    }

    /**
     * ids and names are parallel: names needs at least ids.length entries, and a duplicate id
     * keeps its last pair.
     */
    private static SparseArray<UploadIdBean> build(int[] ids, String... names) {
        SparseArray<UploadIdBean> array = new SparseArray<>();
        for (int i = 0; i < ids.length; i++) {
            // Example: for refund reasons, key 3 maps to a bean with id 3 and name 缺货.
            array.put(ids[i], new UploadIdBean(ids[i], names[i]));
        }
        return array;
    }
}
