/*
 * Callbacks that LifeCycleComponentManager forwards to each registered component.
 */
package com.torridex.ddop_seller.fragment.fmanager;

public interface LifeCycleComponent {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    void onSaveState();
}
