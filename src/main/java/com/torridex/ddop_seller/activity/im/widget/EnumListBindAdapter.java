/*
 * Looks up list binders by enum constant, using its ordinal as list index.
 */
package com.torridex.ddop_seller.activity.im.widget;

public abstract class EnumListBindAdapter<E extends Enum<E>> extends ListBindAdapter {

    public <T extends DataBinder> T getBinderForType(E type) {
        return getBinder(type.ordinal());
    }
}
