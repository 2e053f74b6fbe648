/*
 * Holds one DAO per entity type for a single session, each with its own copy of the master's
 * config and an identity scope of the requested type. The constructor clones and initializes the
 * four configs, then builds the DAOs on them. It registers each DAO under its entity class so
 * AbstractDaoSession can look the DAO up by that class. clear empties those identity scopes while
 * the DAOs themselves are kept and reused.
 */
package com.torridex.ddop_seller.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import com.torridex.ddop_seller.entity.CrashExceptionEntity;
import com.torridex.ddop_seller.entity.ExpressInfo;
import com.torridex.ddop_seller.entity.LoginPhoneBean;
import com.torridex.ddop_seller.entity.SystemPropertyEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These configs are kept so that clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig crashExceptionEntityDaoConfig;
    private final DaoConfig expressInfoDaoConfig;
    private final DaoConfig loginPhoneBeanDaoConfig;
    private final DaoConfig systemPropertyEntityDaoConfig;

    private final CrashExceptionEntityDao crashExceptionEntityDao;
    private final ExpressInfoDao expressInfoDao;
    private final LoginPhoneBeanDao loginPhoneBeanDao;
    private final SystemPropertyEntityDao systemPropertyEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope so the scope set up here belongs to this
        // session alone. If DaoMaster did not register the DAO class, get returns null and the
        // clone call throws.
        crashExceptionEntityDaoConfig = daoConfigMap.get(CrashExceptionEntityDao.class).clone();
        crashExceptionEntityDaoConfig.initIdentityScope(type);

        expressInfoDaoConfig = daoConfigMap.get(ExpressInfoDao.class).clone();
        expressInfoDaoConfig.initIdentityScope(type);

        loginPhoneBeanDaoConfig = daoConfigMap.get(LoginPhoneBeanDao.class).clone();
        loginPhoneBeanDaoConfig.initIdentityScope(type);

        systemPropertyEntityDaoConfig = daoConfigMap.get(SystemPropertyEntityDao.class).clone();
        systemPropertyEntityDaoConfig.initIdentityScope(type);

        // The configs must be initialized before the DAOs are built on them, and each DAO receives
        // this session.
        crashExceptionEntityDao = new CrashExceptionEntityDao(crashExceptionEntityDaoConfig, this);
        expressInfoDao = new ExpressInfoDao(expressInfoDaoConfig, this);
        loginPhoneBeanDao = new LoginPhoneBeanDao(loginPhoneBeanDaoConfig, this);
        systemPropertyEntityDao = new SystemPropertyEntityDao(systemPropertyEntityDaoConfig, this);

        registerDao(CrashExceptionEntity.class, crashExceptionEntityDao);
        registerDao(ExpressInfo.class, expressInfoDao);
        registerDao(LoginPhoneBean.class, loginPhoneBeanDao);
        registerDao(SystemPropertyEntity.class, systemPropertyEntityDao);
    }
    
    public void clear() {
        // Drops cached entity instances only; the rows in the database are left untouched.
        crashExceptionEntityDaoConfig.getIdentityScope().clear();
        expressInfoDaoConfig.getIdentityScope().clear();
        loginPhoneBeanDaoConfig.getIdentityScope().clear();
        systemPropertyEntityDaoConfig.getIdentityScope().clear();
    }

    public CrashExceptionEntityDao getCrashExceptionEntityDao() {
        return crashExceptionEntityDao;
    }

    public ExpressInfoDao getExpressInfoDao() {
        return expressInfoDao;
    }

    public LoginPhoneBeanDao getLoginPhoneBeanDao() {
        return loginPhoneBeanDao;
    }

    public SystemPropertyEntityDao getSystemPropertyEntityDao() {
        return systemPropertyEntityDao;
    }

}
