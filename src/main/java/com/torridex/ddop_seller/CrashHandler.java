/*
 * Records any uncaught exception as a crash row in the local database and then ends the process.
 * getInstance lazily creates one shared handler, and register or init installs it as the default
 * handler for every thread, after which uncaughtException passes the throwable to handleException.
 * handleException reads the device model through ZJSJApplication.getInstance(), so the application
 * must have set its instance first.
 */
package com.torridex.ddop_seller;

import android.content.Context;

import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.entity.CrashExceptionEntity;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.DateUtils;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * 程序奔溃日志捕获处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CrashHandler sInstance;
    Context context;

    // 防止new
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }

        return sInstance;
    }

    //提前初始化
    public void register(){
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 初始化
     */
    public void init(Context context){
        // Keeps the context as well as installing the handler; register does only the installing.
        this.context = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // bug 日志收集：写入数据库
        handleException(ex);
    }

    private void handleException(Throwable ex) {
        //校验文件目录是否存在，不存在则创建
        if(!Constants.CRASH_DIR.exists()){
            Constants.CRASH_DIR.mkdirs();
        }
        String date = DateUtils.getCurrentTime();
        DatabaseManager dm = DatabaseManager.getInstance(ZJSJApplication.getInstance().getApplicationContext());
        CrashExceptionEntity entity = new CrashExceptionEntity();
        entity.setIphoneModel(ZJSJApplication.getInstance().getModel());
        entity.setOccurDate(date);
        // Each crash is saved marked as not yet uploaded.
        entity.setUploadFlag(false);

        String exception = ex.toString();
        // Short label: an exception text of 120 characters is cut to its first 70, while one of 40
        // keeps all 40.
        entity.setModel(exception.length() > 70 ? exception.substring(0, 70) : exception);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The process is killed in the finally block whether saving succeeds or throws
        // IOException, so control never returns to the crashed thread.
        try {
            ex.printStackTrace(new PrintStream(baos));
            String crash = baos.toString();
            // The summary is computed by EncryptUtil.encrypt over the full stack trace text, which
            // is also stored as the error message.
            entity.setMd5Summary(EncryptUtil.encrypt(crash, "utf-8"));
            entity.setErrorMsg(crash);
            dm.saveCrashException(entity);
            LogUtil.error(TAG, crash);
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            //抛出异常后也要关闭，程序已经关闭了
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
