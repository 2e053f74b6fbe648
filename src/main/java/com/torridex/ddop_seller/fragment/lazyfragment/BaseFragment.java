/*
 * Base fragment whose view is built by subclasses in initView rather than returned from
 * onCreateView. onCreate caches the host activity as context. The final onCreateView saves the
 * inflater and container, calls initView and returns whatever view was stored through
 * setContentView. If no view was stored, it falls back to the default fragment view. onDestroyView
 * clears the view, inflater and container, and onDetach clears the child fragment manager field
 * through reflection.
 */
package com.torridex.ddop_seller.fragment.lazyfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {
    /**
     * 布局填充器
     */
    protected LayoutInflater inflater;
    /**
     * 父容器
     */
    private ViewGroup container;
    public View contentView;
    /**
     * Fragment所在的Activity引用
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initView(savedInstanceState);
        // A null contentView means initView set nothing, and the framework default is returned
        // instead.
        return contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : contentView;
    }

    /**
     * 初始化Fragment，子类覆盖此方法，初始化资源
     */
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops the references to the old view tree; the next onCreateView sets
        // them again.
        contentView = null;
        container = null;
        inflater = null;
    }

    /**
     * 获取宿主Activity
     *
     * @return {@link #context}
     */
    public Context getHostContext() {
        return context;
    }

    /**
     * 设置布局文件
     */
    public void setContentView(int layoutResID) {
        // Uses the inflater and container saved in onCreateView, so this must run between
        // onCreateView and onDestroyView or inflater is null. With attachToRoot false the layout
        // is not added to container, and the root view must be a ViewGroup or the cast fails.
        ViewGroup root = (ViewGroup) inflater.inflate(layoutResID, container, false);
        setContentView(root);
    }

    /**
     * 设置布局视图
     */
    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * 获取布局视图
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 查找Fragment中的组件
     */
    public View findViewById(int id) {
        // Returns null instead of throwing while no content view is set.
        return contentView != null ? contentView.findViewById(id) : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子FragmentManager
        try {
            // If the support library in use has no such private field, the NoSuchFieldException is
            // rethrown unchecked from onDetach.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
