/*
 * Receives lifecycle components; bindComponent routes components to any implementer.
 */
package com.torridex.ddop_seller.fragment.fmanager;

public interface IComponentContainer {

    void addComponent(LifeCycleComponent component);
}
