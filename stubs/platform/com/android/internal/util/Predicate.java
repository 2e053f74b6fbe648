// Stand-in for the platform's hidden com.android.internal.util.Predicate, which old Android
// versions shipped and Fresco 0.12 is built against; the SDK 35 runtime no longer has it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
