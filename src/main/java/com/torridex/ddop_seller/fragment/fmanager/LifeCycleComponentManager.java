/*
 * Keeps a set of LifeCycleComponent objects and forwards lifecycle events to them. A host either
 * calls addComponent on a manager directly or uses the static bindComponent helper, which needs a
 * context that implements IComponentContainer. The host then calls the matching dispatch method
 * from each of its own lifecycle callbacks. Each dispatch walks the map and skips null entries. If
 * nothing was ever added, the map stays null and every dispatch does nothing.
 */
package com.torridex.ddop_seller.fragment.fmanager;

import java.util.HashMap;
import java.util.Map;

public class LifeCycleComponentManager implements IComponentContainer {
    private HashMap<String, LifeCycleComponent> components;

    public static void bindComponent(LifeCycleComponent component, Object componentContainerContext) {
        bindComponent(component, componentContainerContext, true);
    }

    /**
     * With throwException false, a context that is not a container yields false instead of an
     * IllegalArgumentException. The one-argument overload always passes true.
     */
    public static boolean bindComponent(LifeCycleComponent component, Object componentContainerContext, boolean throwException) {
        if (componentContainerContext instanceof IComponentContainer) {
            ((IComponentContainer) componentContainerContext).addComponent(component); // 绑定组件
            return true;
        } else if (throwException) {
            throw new IllegalArgumentException("componentContainerContext should implements IComponentContainer");
        } else {
            return false; // 绑定失败
        }
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        if (component != null) {
            // The map is created on the first non-null add, which is why every dispatch checks it
            // for null first.
            if (components == null)
                components = new HashMap<>();
            // Components are keyed by toString, so a second component with an equal string
            // replaces the first instead of being added. HashMap iteration gives no defined order,
            // so callers must not rely on the order in which components receive callbacks.
            components.put(component.toString(), component);
        }
    }

    public void dispatchDestroy() {
        if (components != null) {
            for (Map.Entry<String, LifeCycleComponent> entry : components.entrySet()) {
                LifeCycleComponent component = entry.getValue();
                if (component != null)
                    component.onDestroy();
            }
        }
    }

    public void dispatchPause() {
        if (components != null) {
            for (Map.Entry<String, LifeCycleComponent> entry : components.entrySet()) {
                LifeCycleComponent component = entry.getValue();
                if (component != null)
                    component.onPause();
            }
        }
    }

    public void dispatchCreate() {
        if (components != null) {
            for (Map.Entry<String, LifeCycleComponent> entry : components.entrySet()) {
                LifeCycleComponent component = entry.getValue();
                if (component != null)
                    component.onCreate();
            }
        }
    }

    public void dispatchResume() {
        if (components != null) {
            for (Map.Entry<String, LifeCycleComponent> entry : components.entrySet()) {
                LifeCycleComponent component = entry.getValue();
                if (component != null)
                    component.onResume();
            }
        }
    }

    public void dispatchSaveState() {
        if (components != null) {
            for (Map.Entry<String, LifeCycleComponent> entry : components.entrySet()) {
                LifeCycleComponent component = entry.getValue();
                if (component != null)
                    component.onSaveState();
            }
        }
    }
}
