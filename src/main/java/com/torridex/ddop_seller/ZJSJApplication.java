/*
 * Sets up the process on start: it installs the crash handler, configures image loading, the
 * persistent cache, the upgrade downloader, Fresco and the chat database, then serves as a
 * process-wide access point through getInstance. Device details such as model, brand, OS version,
 * version code and name, manifest meta-data and device identifiers are read on demand, with
 * version code, version name and the generated id kept after their first successful read. Login
 * data is read from the ACache created in onCreate, and the user object is also held in memory
 * once loaded, so getInstance and the cache getters work only after onCreate has run.
 */
package com.torridex.ddop_seller;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.downloader.DownloadConfig;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.IDCreate;
import com.torridex.ddop_seller.entity.CrashExceptionEntity;
import com.torridex.ddop_seller.im.dao.DbManager;
import com.torridex.ddop_seller.utils.ACache;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.DateUtils;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.UUID;

import org.json.JSONObject;

public class ZJSJApplication extends MultiDexApplication{

    /**
     * Set at the very start of onCreate; static callers such as getDeviceInfo and CrashHandler
     * depend on it.
     */
    private static ZJSJApplication sInstance;

    ACache aCache;  //持久化缓存

    private UserBean userBean; // 登录用户的信息

    /**
     * Static, so the version code string is shared across the process and looked up at most once
     * successfully.
     */
    private static String sVersionCode;

    /**
     * Public and filled lazily by getVersionName and getUuid; a value assigned directly skips that
     * lookup.
     */
    public String versionName;
    public String uuid;

    private DownloadManager downloadManager;
    public DbManager dbManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so code run during the rest of setup, including a crash
        // record, can reach getInstance.
        sInstance = this;

        // Installed before the other initializers so a failure inside them is still recorded.
        CrashHandler.getInstance().register();

        initImageLoader();

        //App缓存
        aCache = ACache.get(sInstance);
        // Runs after aCache is ready; throws IllegalAccessError when the download folder cannot be
        // created, which aborts startup.
        initDownloader();

        Fresco.initialize(sInstance);

        dbManager = new DbManager(this);
    }

    public static ZJSJApplication getInstance(){
        return sInstance;
    }

    /**
     * 升级下载初始化
     */
    private void initDownloader(){
        // Configures the shared DownloadManager with an APK folder, a cache folder, a task count
        // of one and an IDCreate id generator; init is called last, once every setting is in the
        // builder.
        downloadManager = DownloadManager.getInstance();
        DownloadConfig.Builder builder = new DownloadConfig.Builder(this);
        String sdcard;
        // 将升级包 保存的路径
        //是否有SDCard
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // With external storage mounted, APKs go to a named folder at its root; otherwise they
            // use the same folder name under data/data/<package> on internal storage.
            sdcard = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "叮当管家";
        } else {
            //获取文件存放路径
            sdcard = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data"
                    + File.separator + getPackageName() + File.separator + "叮当管家";
        }
        // The cache folder is always the internal path, whatever the external storage state.
        String cache  = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data"
                    + File.separator + getPackageName() + File.separator + "叮当管家";

        File file = new File(sdcard);
        // 保存目录没有创建且创建失败
        if (!file.isDirectory() && !file.mkdirs()) {
            throw new IllegalAccessError(" cannot create download folder");
        }

        builder.setDownloadDir(sdcard); // APK的保存地址
        builder.setCacheDir(cache);
        builder.setTaskCount(1);
        builder.setIdCreator(new IDCreate());
        downloadManager.init(builder.build());
    }

    public DownloadManager getDownloadManager(){return downloadManager;}

    /**
     * 页面加载缓存初始化
     */
    private void initImageLoader(){
        // UIL
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_image_m)		//没有图片资源时默认图片
                .showImageOnFail(R.mipmap.default_image_m)			//加载失败图片
                .cacheInMemory(true)					//缓存入内存
                .considerExifParams(true)
                .cacheOnDisc(true)
                .build();

        // Disc cache limit is 100*1024*1024 = 104,857,600 bytes, capped at 400 files; debug logs
        // are written in every build.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options)
                .discCacheSize(100*1024*1024)
                .discCacheFileCount(400)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 设备型号
     * @return
     */
    public String getModel(){
        String model=Build.MODEL;
        return model;
    }

    /**
     * 品牌
     * @return
     */
    public String getBrand(){
        String brand = Build.BRAND;
        return brand;
    }

    /**
     * 返回版本号
     * @return
     */
    public String getVersionCode() {
        // A failed lookup leaves the field null, so the next call tries again; a success turns an
        // int such as 9 into the string "9".
        if (sVersionCode == null) {
            PackageManager pm = this.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
                sVersionCode = info.versionCode + "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sVersionCode;
    }

    /**
     * 返回版本名称
     * @return
     */
    public String getVersionName(){
        // Same lazy pattern as getVersionCode, but kept in an instance field.
        if (versionName == null) {
            PackageManager pm = this.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public String getUuid() {
        // Generated once per process and held only in memory; nothing here writes it to storage.
        if (uuid == null) {
            uuid = this.generateUuid();
        }
        return uuid;
    }

    /**
     * 获取唯一码
     *
     * @return
     */
    private String generateUuid() {
        TelephonyManager tm = (TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();// imei
        String iccid = tm.getSimSerialNumber();// iccid
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Without an Android ID a random UUID is used, so the id differs in each process; with
        // one, the result comes only from hash codes and repeats for the same inputs.
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString();
        } else {
            final int DEFAULT = 100;
            // High 64 bits: the Android ID hash code widened to long, so a negative hash fills the
            // top half with ones.
            final long androidIdHashCode = androidId.hashCode();
            final long deviceIdHashCode =  (deviceId == null? 0 :deviceId.hashCode())<< 32;
            // A missing SIM serial contributes 100 and a missing device id contributes 0 to the
            // low 64 bits, which OR these two values together.
            final long iccidHashCode = iccid == null ? DEFAULT : iccid.hashCode();
            androidId =  new UUID(androidIdHashCode,deviceIdHashCode|iccidHashCode).toString();

        }

        LogUtil.debug("debug", "uuid=" + androidId);

        return androidId;
    }


    /**
     * 系统版本号
     * @return
     */
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机设备 生产厂商
     *
     * @return
     */
    public String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;// 获取手机设备 生产厂商
        // Lower-cased, so "ABC" comes back as "abc".
        return manufacturer.toLowerCase();
    }
    /**
     * 获取当前应用manifest meta-data中的渠道
     *
     * @return
     */
    public String getChannel() {
        // Through getMetaData, throws RuntimeException when CHANNEL is absent from the manifest
        // meta-data; getBuilderTag behaves the same for BuilderTAG.
        return this.getMetaData("CHANNEL");
    }

    public String getBuilderTag(){
        return this.getMetaData("BuilderTAG");
    }

    /**
     * IMEI 手机设备号
     * @return
     */
    public String getDeviceId2() {

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String imeiNo = tm.getDeviceId();
        return imeiNo;
    }

    /**
     * Reads application-level meta-data; a missing package or key raises RuntimeException instead
     * of returning null, and a non-string value comes back as its toString text, so an integer 5
     * becomes "5".
     */
    private String getMetaData(String key) {

        Object value = null;
        PackageManager pm = this.getApplicationContext().getPackageManager();

        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(this.getApplicationContext()
                    .getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                Bundle bundle = ai.metaData;
                if (null != bundle) {
                    value = ai.metaData.get(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(
                    "Could not read the name in the manifest file.", e);
        }
        if (null == value) {
            throw new RuntimeException("The name '" + key
                    + "' is not defined in the manifest file's meta data.");
        }
        return value.toString();
    }

    public String getTokenId(){
        // Login fields are read from aCache on every call with no in-memory copy, and each returns
        // whatever ACache.getAsString gives for its key.
        return aCache.getAsString("tokenId");
    }


    public String getPhone(){
        return aCache.getAsString("phone");
    }

    public String getUserPassword(){
        return aCache.getAsString("UserPassword");
    }

    /**
     * userBean存在内存中（减少频繁获取的IO消耗）
     * @return
     */
    public UserBean getUserBean(){
        // The in-memory copy wins; once set, later changes to the cached "UserInfo" JSON are not
        // seen until setUserBean replaces it.
        if(userBean != null){
            return userBean;
        }

        // Reads through ACache.get(this) rather than the aCache field; empty or missing JSON
        // leaves the result null, so the cache is read again on the next call.
        String userString = ACache.get(this).getAsString("UserInfo");
        if(!TextUtils.isEmpty(userString)){
            userBean = GsonUtil.fromJson(userString, UserBean.class);
        }

        return userBean;
    }

    /**
     * 设置内存中的userBean
     * @param bean
     */
    public void setUserBean(UserBean bean){
        // Only the memory copy changes; the stored "UserInfo" entry is left as it is, and passing
        // null makes the next getUserBean reload from the cache.
        this.userBean = bean;
    }

    /**
     * 获取ACache
     * @return
     */
    public ACache getACache(){
        return aCache;
    }

    /**
     * 异常捕获处理
     */
    private class ZJSJUnCaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Same crash recording as CrashHandler.handleException, but without writing the trace to
         * LogUtil; the process is still killed in the finally block even when saving throws
         * IOException.
         */
        @Override
        public void uncaughtException(Thread t, Throwable ex) {
            //校验文件目录是否存在，不存在则创建
            if(!Constants.CRASH_DIR.exists()){
                Constants.CRASH_DIR.mkdirs();
            }
            String date = DateUtils.getCurrentTime();
            DatabaseManager dm = DatabaseManager.getInstance(sInstance);
            CrashExceptionEntity entity = new CrashExceptionEntity();
            entity.setIphoneModel(getModel());
            entity.setOccurDate(date);
            entity.setUploadFlag(false);

            String exception = ex.toString();
            entity.setModel(exception.length() > 70 ? exception.substring(0, 70) : exception);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ex.printStackTrace(new PrintStream(baos));
                String crash = baos.toString();
                entity.setMd5Summary(EncryptUtil.encrypt(crash, "utf-8"));
                entity.setErrorMsg(crash);
                dm.saveCrashException(entity);
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                //抛出异常后也要关闭，程序已经关闭了
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * Static and relies on sInstance. The device id falls back to the Wi-Fi MAC and then to the
     * Android ID when each earlier value is empty, and the JSON holds "mac" and "device_id"; any
     * exception, such as a denied permission, makes it return null.
     */
    public static String  getDeviceInfo(){
        try{
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager)sInstance.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceid = tm.getDeviceId();
            WifiManager wifi = (WifiManager)sInstance.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if( TextUtils.isEmpty(deviceid) ){
                deviceid = mac;
            }
            if( TextUtils.isEmpty(deviceid) ){
                deviceid = android.provider.Settings.Secure.getString(sInstance.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", deviceid);
            return json.toString();
        } catch ( Exception e ){
            e.printStackTrace();
        }
        return null;
    }
}
