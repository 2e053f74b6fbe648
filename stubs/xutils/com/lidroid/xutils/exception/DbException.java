// Stand-in for the unserved com.lidroid.xutils library (DbUtils on android.database.sqlite):
// the checked exception every DbUtils call throws on failure.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
