/*
 * Tracks one goods item's two image sets, objective and window. For each set it keeps whether the
 * set is offered, its size, a count string, a download path, a selection flag, a status code and
 * its DownloadTask. Identity rests on goodsNo alone, so collections treat two beans with the same
 * goodsNo as one item. The single isEdit flag covers both sets.
 */
package com.torridex.ddop_seller.domain;

import com.torridex.ddop_seller.downloader.DownloadTask;

public class DownloadBean {
    /**
     * equals depends on goodsNo, so set it before the bean is compared or stored in a collection.
     */
    private String goodsNo;
    private String imgUrl;
    private boolean objectiveImg;
    private boolean windowImg;
    private int objectiveSize ;
    private int windowSize ;
    /**
     * Counts are strings, unlike the int sizes above, so callers format or parse them themselves.
     */
    private String objectiveCount;
    private String windowCount;
    private String objectiveDownPath;
    private String windowDownPath;
    private boolean isEdit;
    private boolean isWindowSelected;
    private boolean isObjectiveSelected;
    private int objectiveStatus; //0开始下载前,1下载中,2暂停下载,3下载成功,4下载失败
    private int windowStatus; //0开始下载前,1下载中,2暂停下载,3下载成功,4下载失败
    /**
     * Tasks are stored exactly as given and are never started, stopped or cleared here, so the
     * caller owns their lifecycle.
     */
    private DownloadTask windowTask;
    private DownloadTask objectiveTask;

    public DownloadTask getObjectiveTask() {
        return objectiveTask;
    }

    public void setObjectiveTask(DownloadTask objectiveTask) {
        this.objectiveTask = objectiveTask;
    }

    public DownloadTask getWindowTask() {
        return windowTask;
    }

    public void setWindowTask(DownloadTask windowTask) {
        this.windowTask = windowTask;
    }

    /**
     * Returns 0 for every instance. This stays consistent with equals, because equal beans share a
     * hash, but it puts every bean in one bucket, so HashMap and HashSet lookups compare against
     * each stored bean.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only goodsNo is compared, and status, paths, flags and tasks are ignored. For example,
        // list.indexOf on a new bean whose goodsNo is "A1" finds the stored "A1" bean even if that
        // bean is mid-download.
        if (obj instanceof DownloadBean) {
            DownloadBean bean = (DownloadBean) obj;
            // The call uses this bean's goodsNo as the receiver, so a null goodsNo here throws
            // NullPointerException, while a null goodsNo on the other bean just gives false.
            return getGoodsNo().equals(bean.getGoodsNo());
        }
        return false;
    }

    public String getObjectiveCount() {
        return objectiveCount;
    }

    public void setObjectiveCount(String objectiveCount) {
        this.objectiveCount = objectiveCount;
    }

    public String getWindowCount() {
        return windowCount;
    }

    public void setWindowCount(String windowCount) {
        this.windowCount = windowCount;
    }

    public String getObjectiveDownPath() {
        return objectiveDownPath;
    }

    public void setObjectiveDownPath(String objectiveDownPath) {
        this.objectiveDownPath = objectiveDownPath;
    }

    public String getWindowDownPath() {
        return windowDownPath;
    }

    public void setWindowDownPath(String windowDownPath) {
        this.windowDownPath = windowDownPath;
    }

    public boolean isObjectiveSelected() {
        return isObjectiveSelected;
    }

    public void setIsObjectiveSelected(boolean isObjectiveSelected) {
        this.isObjectiveSelected = isObjectiveSelected;
    }

    public boolean isWindowSelected() {
        return isWindowSelected;
    }

    public void setIsWindowSelected(boolean isWindowSelected) {
        this.isWindowSelected = isWindowSelected;
    }


    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public int getObjectiveStatus() {
        return objectiveStatus;
    }

    /**
     * Any int is accepted without a range check, including values outside the codes listed on the
     * field.
     */
    public void setObjectiveStatus(int objectiveStatus) {
        this.objectiveStatus = objectiveStatus;
    }

    public int getWindowStatus() {
        return windowStatus;
    }

    public void setWindowStatus(int windowStatus) {
        this.windowStatus = windowStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isObjectiveImg() {
        return objectiveImg;
    }

    public void setObjectiveImg(boolean objectiveImg) {
        this.objectiveImg = objectiveImg;
    }

    public boolean isWindowImg() {
        return windowImg;
    }

    public void setWindowImg(boolean windowImg) {
        this.windowImg = windowImg;
    }

    public int getObjectiveSize() {
        return objectiveSize;
    }

    public void setObjectiveSize(int objectiveSize) {
        this.objectiveSize = objectiveSize;
    }

    public int getWindowSize() {
        return windowSize;
    }

    public void setWindowSize(int windowSize) {
        this.windowSize = windowSize;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    @Override
    public String toString() {
        // Both DownloadTask fields print through their own toString, so this output depends on how
        // DownloadTask formats itself.
        return "DownloadBean{" +
                "goodsNo='" + goodsNo + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", objectiveImg=" + objectiveImg +
                ", windowImg=" + windowImg +
                ", objectiveSize=" + objectiveSize +
                ", windowSize=" + windowSize +
                ", objectiveCount='" + objectiveCount + '\'' +
                ", windowCount='" + windowCount + '\'' +
                ", objectiveDownPath='" + objectiveDownPath + '\'' +
                ", windowDownPath='" + windowDownPath + '\'' +
                ", isEdit=" + isEdit +
                ", isWindowSelected=" + isWindowSelected +
                ", isObjectiveSelected=" + isObjectiveSelected +
                ", objectiveStatus=" + objectiveStatus +
                ", windowStatus=" + windowStatus +
                ", windowTask=" + windowTask +
                ", objectiveTask=" + objectiveTask +
                '}';
    }
}
