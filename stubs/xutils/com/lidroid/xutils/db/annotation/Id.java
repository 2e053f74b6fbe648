// Stand-in for the unserved com.lidroid.xutils library (DbUtils on android.database.sqlite):
// marks the primary key field; an int/long key is filled in by SQLite (AUTOINCREMENT).
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column();
}
