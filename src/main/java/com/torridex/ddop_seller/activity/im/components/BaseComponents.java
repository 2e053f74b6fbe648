/*
 * Base class for UI components that hold a root view, an inflater and a context, plus an optional
 * action listener. Every constructor stores its arguments and then calls the abstract initViews,
 * where subclasses create or look up their views. setViewVisibility and getView2 then work on that
 * root view.
 */
package com.torridex.ddop_seller.activity.im.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseComponents {
    protected View view;

    protected LayoutInflater inflater;

    protected Context context;

    public BaseComponents(LayoutInflater inflater, Context context){
        this.context = context;
        this.inflater = inflater;
        // initViews runs inside the superclass constructor, before subclass field initializers and
        // before the subclass constructor body, so any subclass fields it reads are still
        // unassigned.
        initViews();
    }

    public BaseComponents(Context context){
        this.context = context;
        initViews();

    }

    public void setViewVisibility(int visibility){
        if (view!=null){
            view.setVisibility(visibility);
        }
    }

    public BaseComponents(Context context, View view) {
        this.context = context;
        this.view = view;
        initViews();
    }

    public abstract void initViews();

    OnComponentsActionListener listener;

    public void setListener(OnComponentsActionListener listener) {
        this.listener = listener;
    }

    public interface OnComponentsActionListener {
        void onAction(View view);
    }

    public View getView2() {
        return view;
    }

}
