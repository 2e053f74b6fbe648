/*
 * Holds the outcome of an update check: a status code from the constants below, plus the new
 * version number, label, description, download URL, size and enforcement flag when an upgrade is
 * needed. ClientCheckObserver fills it from the server response. The defaults describe an
 * up-to-date client with version number 1 and no download.
 */
package com.torridex.ddop_seller.upgrade;

public class CheckResult{
    /**最新版本**/
    public static final int VERSION_STATUS_NEW = 0;

    /**有新版本**/
    public static final int VERSION_STATUS_NEED_UPGRADE = 1;

    /**已取消**/
    public static final int VERSION_STATUS_CANCEL = 3;

    /**服务器返回错误**/
    public static final int VERSION_STATUS_ERROR = -3;

    /**检查结果，参照VERSION_STATUS**/
    private int status = VERSION_STATUS_NEW;

    /**新版本下载路径**/
    private String downUrl = null;

	/**新版本大小**/
	private long tarSize = 0;
    
    /**是否强制更新标志，0:可选更新，1:强制更新**/
    private String enforceFlag = "0";

    /**最新版本号**/
    private int versionNo = 1;
    
    /**最新版本显示**/
    private String version = null;

    /**可更新描述**/
    private String versionInfo = null;


    public int getStatus() {
        return status;
    }

    /**
     * No check is made that status is one of the constants; ClientCheckObserver sets it while
     * parsing.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public long getTarSize() {
		return tarSize;
	}

	public void setTarSize(long tarSize) {
		this.tarSize = tarSize;
	}

	/**
	 * Returns true only when enforceFlag equals "1"; null or any other value, including the
	 * default "0", means the update is optional.
	 */
	public boolean isEnforced(int serverVersion) {
        return "1".equals(enforceFlag);
    }

    public void setEnforceFlag(String enforceFlag) {
        this.enforceFlag = enforceFlag;
    }

    public int getVersionNo() {
        return versionNo;
    }

    /**
     * ClientCheckObserver compares this with the installed version number, and only a strictly
     * higher value marks an upgrade.
     */
    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
