/*
 * Declares the storage operations callers use for express info records, crash exception records,
 * saved login phones and named system properties, along with recreating and closing the whole
 * database; DatabaseManager implements it with greenDAO.
 */
package com.torridex.ddop_seller.dbmanager;

import com.torridex.ddop_seller.entity.CrashExceptionEntity;
import com.torridex.ddop_seller.entity.ExpressInfo;
import com.torridex.ddop_seller.entity.LoginPhoneBean;
import com.torridex.ddop_seller.entity.SystemPropertyEntity;

import java.util.List;

public interface IDatabaseManager {

	/**
	 * Recreate a new database.
	 */
	void recreateDatabase();

	ExpressInfo insertExpressInfo(ExpressInfo expressInfo);
	List<ExpressInfo> insertExpressInfoList(List<ExpressInfo> infos);

	List<ExpressInfo> queryAllExpressInfos();

	void putValue(String key, String data);

	ExpressInfo saveExpressInfo(ExpressInfo objects);
	CrashExceptionEntity saveCrashException(CrashExceptionEntity entity);

	List<CrashExceptionEntity> saveCrashExceptionList(List<CrashExceptionEntity> objects);

	boolean deleteCrashException(String key);

	List<CrashExceptionEntity> queryUnuploadedCrashExceptions();

	/**
	 * Closes (or releases) an open database.
	 */
	void close();


	LoginPhoneBean saveLoginPhone(LoginPhoneBean loginPhoneBean);

    List<LoginPhoneBean> queryLoginPhones();

    SystemPropertyEntity saveSystemProperty(SystemPropertyEntity systemPropertyEntity);

	/**
	 * The argument is matched against the property name, which is the table's key, not against its
	 * value.
	 */
	SystemPropertyEntity querySystemProperty(String value);
}
