/*
 * Wraps greenDAO access to one SQLite database file behind IDatabaseManager, mostly used through a
 * lazily created shared instance. Most data methods follow the same sequence: open a readable or
 * writable session, run one DAO call, then clear the session's identity cache. Opening a session
 * fetches the database from the open helper, builds a new DaoMaster and DaoSession, and starts an
 * async session that reports back to this object. Exceptions are printed and swallowed, so callers
 * get back the object they passed in, or a null or false result. close tears down the session, the
 * database and the helper, and drops the shared instance.
 */
package com.torridex.ddop_seller.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.torridex.ddop_seller.dao.CrashExceptionEntityDao;
import com.torridex.ddop_seller.dao.DaoMaster;
import com.torridex.ddop_seller.dao.DaoSession;
import com.torridex.ddop_seller.dao.LoginPhoneBeanDao;
import com.torridex.ddop_seller.dao.SystemPropertyEntityDao;
import com.torridex.ddop_seller.entity.CrashExceptionEntity;
import com.torridex.ddop_seller.entity.ExpressInfo;
import com.torridex.ddop_seller.entity.LoginPhoneBean;
import com.torridex.ddop_seller.entity.SystemPropertyEntity;
import com.torridex.ddop_seller.utils.LogUtil;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Data Access Object class built on the generated greenDAO classes.
 * Mainly to get access to the SQLite database queries in place of the greenDAO
 * interface.
 *
 */
public class DatabaseManager implements IDatabaseManager,
        AsyncOperationListener {

    private static final String TAG = DatabaseManager.class.getCanonicalName();

    /**
     * Reference to the application context
     */
    private Context context;

    /**
     * Reference to the SQLite database
     */
    private SQLiteDatabase database;

    /**
     * Class to do actual interaction with the database
     */
    private DaoMaster daoMaster;

    /**
     * Class to handle database session methods
     */
    private DaoSession daoSession;

    /**
     * Database helper class necessary to interact with the database
     */
    private ReleaseOpenHelper openHelper;
    /**
     * Shared instance set by getInstance.
     */
    private static DatabaseManager instance;
    /**
     * Async session bound to the current DAO session
     */
    private AsyncSession asyncSession;
    /**
     * Completed async operations
     */
    private List<AsyncOperation> operations;

    /**
     * Creates a new instance of this manager, needs the application context
     *
     * @param context
     */
    public DatabaseManager(Context context) {
        this.context = context;

        // The name selects the database file; ReleaseOpenHelper creates or upgrades the schema
        // inside it.
        openHelper = new ReleaseOpenHelper(this.context, "zjsj-database", null);
        // A copy-on-write list lets completions be appended from the thread that reports async
        // results without extra locking.
        operations = new CopyOnWriteArrayList<AsyncOperation>();
    }

    // returns the shared instance, created on first use
    public static DatabaseManager getInstance(Context context) {
        // Once an instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * Called by the async session for each finished operation, because both session-opening
     * methods register this manager as its listener; the operation is only recorded.
     */
    @Override
    public void onAsyncOperationCompleted(AsyncOperation operation) {
        // track the completed operation
        operations.add(operation);
    }

    /**
     * wait complete
     */
    private void waitForAsyncCompletion() {
        asyncSession.waitForCompletion(1000);
        asyncSession.isCompleted();
    }

    public void openReadableSession() throws SQLiteException {
        // Each call builds a new DaoMaster and DaoSession over the helper's database, so
        // identity-cached entities do not carry over between operations.
        database = openHelper.getReadableDatabase();

        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();

        // create an async session and register this manager as its listener
        asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(this);
    }


    public void openWritableSession() throws SQLiteException {

        // Unlike the readable variant, this throws SQLiteException if the database cannot be
        // opened for writing.
        database = openHelper.getWritableDatabase();

        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();

        // create an async session and register this manager as its listener
        asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(this);
    }

    @Override
    public void close() {
        // Clearing the session drops its cached entities before the database itself is closed.
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }

        if (database != null && database.isOpen()) {
            database.close();
        }

        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
        // Dropping the shared instance makes the next getInstance build a new manager with a new
        // helper; until then, data calls on this object fail with a NullPointerException inside
        // their try blocks and return null or false.
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public synchronized void recreateDatabase() {
        try {
            // All tables are dropped and then rebuilt by the helper's onCreate. The three
            // deleteAll calls are only queued on the async session and run in the background after
            // this method returns, against the freshly created tables.
            openWritableSession();

            DaoMaster.dropAllTables(database, true);
            openHelper.onCreate(database);
            asyncSession.deleteAll(ExpressInfo.class);
            asyncSession.deleteAll(LoginPhoneBean.class);
            asyncSession.deleteAll(SystemPropertyEntity.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ExpressInfo insertExpressInfo(ExpressInfo expressInfo) {
        try {
            if (expressInfo != null) {
                openWritableSession();
                // A plain insert, unlike the insertOrReplace used by the save methods, fails on an
                // existing key; that exception is swallowed below.
                daoSession.getExpressInfoDao().insert(expressInfo);
                LogUtil.debug(TAG, "Inserted ExpressInfo: "
                        + expressInfo.getCompanyName()
                        + " to the schema.");
                daoSession.clear();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expressInfo;
    }
    @Override
    public List<ExpressInfo> insertExpressInfoList(List<ExpressInfo> infos) {
        try {
            if (infos != null) {
                openWritableSession();
                // The InTx variant writes the whole list in one transaction, so a failure on any
                // element leaves none of them written.
                daoSession.getExpressInfoDao().insertOrReplaceInTx(infos);
                LogUtil.debug(TAG, "Inserted ExpressInfo: "
                        + infos.size()
                        + " to the schema.");
                daoSession.clear();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    @Override
    public List<ExpressInfo> queryAllExpressInfos() {
        List<ExpressInfo> infos = null;
        try {
            openReadableSession();
            // Returns null rather than an empty list when opening or querying fails.
            infos = daoSession.getExpressInfoDao().queryBuilder().list();
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }


    @Override
    public void putValue(String key, String data) {
    }

    @Override
    public synchronized ExpressInfo saveExpressInfo(ExpressInfo info) {

        try {
            if (info != null) {
                openWritableSession();
                // daoSession.insertOrReplace chooses the DAO from the entity's class.
                daoSession.insertOrReplace(info);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public synchronized CrashExceptionEntity saveCrashException(CrashExceptionEntity entity) {
        try {
            if (entity != null) {
                openWritableSession();
                daoSession.insertOrReplace(entity);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    public List<CrashExceptionEntity> saveCrashExceptionList(List<CrashExceptionEntity> objects) {
        try {
            if (objects != null) {
                openWritableSession();
                daoSession.getCrashExceptionEntityDao().insertOrReplaceInTx(objects);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objects;
    }

    @Override
    public boolean deleteCrashException(String key) {
        try {
            openReadableSession();
            // Returns true whenever no exception is thrown, including when no row had this key.
            daoSession.getCrashExceptionEntityDao().deleteByKey(key);
            daoSession.clear();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<CrashExceptionEntity> queryUnuploadedCrashExceptions() {
        List<CrashExceptionEntity> list = null;
        try {
            openReadableSession();
            // Selects the rows whose UploadFlag property equals false.
            list = daoSession.getCrashExceptionEntityDao().queryBuilder()
                    .where(CrashExceptionEntityDao.Properties.UploadFlag
                            .eq(new Boolean(false))).list();
            daoSession.clear();
            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public synchronized LoginPhoneBean saveLoginPhone(LoginPhoneBean loginPhoneBean) {
        try {
            if (loginPhoneBean != null) {
                openWritableSession();
                LoginPhoneBeanDao loginPhoneBeanDao = daoSession.getLoginPhoneBeanDao();
                loginPhoneBeanDao.insertOrReplace(loginPhoneBean);
                // The logged number is the DAO's column count, not a row count.
                LogUtil.debug(TAG, "insertLoginPhoneData ===" + loginPhoneBeanDao.getAllColumns().length);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginPhoneBean;
    }


    @Override
    public List<LoginPhoneBean> queryLoginPhones() {
        List<LoginPhoneBean> loginPhoneBeans = null;
        try {
            openReadableSession();
            LoginPhoneBeanDao loginPhoneBeanDao = daoSession.getLoginPhoneBeanDao();
            // Rows are sorted by Id descending, so the highest Id comes first.
            loginPhoneBeans = loginPhoneBeanDao.queryBuilder().orderDesc(LoginPhoneBeanDao.Properties.Id).list();
            LogUtil.debug(TAG, "getLoginPhone ====" + loginPhoneBeans.size());
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginPhoneBeans;
    }

    @Override
    public synchronized SystemPropertyEntity saveSystemProperty(SystemPropertyEntity entity) {
        try {
            if (entity != null) {
                openWritableSession();
                // PROP_NAME is the primary key, so saving an existing name replaces its row.
                // Because the value columns are also UNIQUE, a row with a different name but the
                // same value can be replaced as well.
                daoSession.getSystemPropertyEntityDao().insertOrReplace(entity);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    public SystemPropertyEntity querySystemProperty(String key) {
        SystemPropertyEntity entity = null;
        try {
            openReadableSession();
            // unique() returns null when no row matches; the primary key allows at most one match.
            entity = daoSession.getSystemPropertyEntityDao().queryBuilder()
                    .where(SystemPropertyEntityDao.Properties.PropName.eq(key))
                    .unique();
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
