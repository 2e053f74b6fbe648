// Stand-in for the unserved com.lidroid.xutils library (DbUtils on android.database.sqlite):
// marks a field as a table column; a non-empty defaultValue becomes the column's DEFAULT.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column();

    String defaultValue() default "";
}
