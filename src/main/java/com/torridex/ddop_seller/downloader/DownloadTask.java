/*
 * Mutable record of one download. It holds what to fetch and where to save it, the picture package
 * details shown in lists, and the status and byte counts that DownloadManager updates and the
 * provider stores column by column. The status codes are distinct bits, and their numeric order
 * matters: every value below STATUS_FINISHED counts as unfinished.
 */
package com.torridex.ddop_seller.downloader;

/**
 * 一个下载任务
 */
public class DownloadTask implements Cloneable {
    /** 新建，尚未加入下载 */
    public static final int STATUS_NEW = 0;
    /** 等待下载 */
    public static final int STATUS_PENDING = 1;
    /**
     * Set when a pool thread starts the Job; it is below FINISHED, so it counts as unfinished.
     */
    public static final int STATUS_RUNNING = 2;
    /** 被停止 */
    public static final int STATUS_STOPPED = 4;
    /** 下载完成；小于它的都是未结束的任务 */
    public static final int STATUS_FINISHED = 8;
    /**
     * Set when a download ends with an error. It is above FINISHED, so countDownloading leaves it
     * out, while listTasks puts it in the unfinished group.
     */
    public static final int STATUS_FAILED = 16;
    /** 任务号 */
    private String id;
    /** 下载地址 */
    private String url;
    /** 显示名（商品名） */
    private String name;
    /**
     * When non-null, IDCreate builds the id from it and picType, and listTasks merges tasks that
     * share it into one bean.
     */
    private String goodsNo;
    /** 文件保存的完整路径 */
    private String savePath;
    /**
     * Read by addTask only when savePath is null; if this is also null, the URL's last path
     * segment names the file.
     */
    private String fileName;
    /** 下载类别：0图片包，1升级安装包 */
    private int type;
    /** 图片类型：0橱窗图，1主图 */
    private String picType;
    /** 图片张数 */
    private String qty;
    /** 图片包大小(KB) */
    private int picSize;
    /** 封面图 */
    private String imgUrl;
    /** 所属商户 */
    private String merchantNo;
    /** 状态，见STATUS_* */
    private int status;
    /** 下载的总字节数 */
    private long totalSize;
    /** 已下载字节数 */
    private long currentSize;
    /** 加入下载的时间 */
    private long createTime;

    /**
     * Shallow copy; every field is a primitive or a String, so the copy shares no mutable state
     * with the original.
     */
    @Override
    public DownloadTask clone() {
        try {
            return (DownloadTask) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
