// Stand-in for the unserved com.baoyz.pg library: marks a bean whose committed Bean$$Parcelable
// subclass carries it through an android.os.Parcel.
package com.baoyz.pg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Parcelable {
}
