// Stand-in for the unserved com.baoyz.pg library: wraps a @Parcelable bean in its committed
// Bean$$Parcelable subclass (found by name) so that it can go into an Intent or Bundle.
package com.baoyz.pg;

public class PG {

    /**
     * Bean -> Bean$$Parcelable, built with its (Bean) constructor; an object that is already an
     * android.os.Parcelable is returned as it is.
     */
    public static android.os.Parcelable createParcelable(Object object) {
        if (object == null || object instanceof android.os.Parcelable) {
            return (android.os.Parcelable) object;
        }
        Class<?> beanClass = object.getClass();
        try {
            Class<?> wrapper = Class.forName(beanClass.getName() + "$$Parcelable", true,
                    beanClass.getClassLoader());
            return (android.os.Parcelable) wrapper.getConstructor(beanClass).newInstance(object);
        } catch (Exception e) {
            throw new IllegalArgumentException(beanClass.getName() + " has no $$Parcelable class", e);
        }
    }

    public static android.os.Parcelable convertParcelable(Object object) {
        return createParcelable(object);
    }
}
