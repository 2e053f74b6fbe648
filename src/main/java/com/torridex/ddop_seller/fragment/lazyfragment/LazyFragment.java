/*
 * Fragment base that defers building its real content until the page becomes visible, and wires an
 * MVP presenter to itself. The final initView creates and attaches the presenter. It then either
 * calls loadData at once or installs an empty FrameLayout placeholder. Later,
 * setUserVisibleHint(true) triggers loadData, and the overridden setContentView places the real
 * view inside that placeholder. The loaded and started flags pair onVisible with onInvisible and
 * gate the lazy resume and pause hooks. Subclasses work through loadData, onVisible, onInvisible,
 * onResumeLazy and onPauseLazy, because the framework lifecycle methods are final.
 */
package com.torridex.ddop_seller.fragment.lazyfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.fragment.fmanager.IBaseFragment;
import com.torridex.ddop_seller.fragment.fmanager.IComponentContainer;
import com.torridex.ddop_seller.mvp.MvpView;
import com.torridex.ddop_seller.mvp.Presenter;

import de.greenrobot.event.EventBus;

/**
 * Fragment延迟加载机制
 */
public abstract class LazyFragment<P extends Presenter> extends BaseFragment implements View.OnClickListener, IBaseFragment, IComponentContainer, MvpView {
    /**
     * Argument key for a boolean. When it is absent, lazyLoad keeps its default of true.
     */
    public static final String ARG_LAZY_LOAD = "intent_boolean_lazyLoad";

    protected static final EventBus eventBus = EventBus.getDefault();
    protected ImageLoader imageLoader;
    /**
     * 内容视图是否已加载
     */
    private boolean loaded = false;
    /**
     * 是否延迟加载
     */
    private boolean lazyLoad = true;
    /**
     * 延迟加载的父容器
     */
    private FrameLayout lazyContainer;
    public P presenter;
    Toast toast = null;

    /**
     * 初始MVP的Presenter
     */
    @Override
    @Deprecated
    protected final void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The existing presenter is kept when the fragment's view is recreated, and attachView
        // binds it to the new view.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        // 判断是否需要延迟加载
        Bundle bundle = getArguments();
        if (bundle != null) {
            lazyLoad = bundle.getBoolean(ARG_LAZY_LOAD, lazyLoad);
        }
        // Example: a pager page that is not yet visible gets the placeholder. The page that is
        // visible on creation loads immediately, and loadData's setContentView call then stores
        // the real view directly, because no content view exists yet.
        if (lazyLoad) {
            // 如果不是首次显示，则延迟加载
            if (getUserVisibleHint() && !loaded) {
                loaded = true;
                this.pendingBundle = savedInstanceState;
                loadData(savedInstanceState);
            } else {
                lazyContainer = new FrameLayout(getHostContext());
                lazyContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The superclass setter is called directly so that the placeholder itself becomes
                // contentView, which onCreateView then returns.
                super.setContentView(lazyContainer);
            }
        } else {
            loaded = true;
            loadData(savedInstanceState);
        }
    }

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance();
    }

    private Bundle pendingBundle;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getContentView check skips hints that arrive before onCreateView, when there is no
        // placeholder to fill yet. onResumeLazy is called here because onResume already ran while
        // loaded was false.
        if (isVisibleToUser && !loaded && getContentView() != null) {
            loaded = true;
            loadData(pendingBundle);
            onResumeLazy();
        }
        // started records that onVisible was delivered, so onStart and onStop do not deliver it
        // twice.
        if (loaded && getContentView() != null) {
            if (isVisibleToUser) {
                started = true;
                onVisible();
            } else {
                started = false;
                onInvisible();
            }
        }
    }

    private boolean started = false;

    @Override
    @Deprecated
    public final void onStart() {
        super.onStart();
        // Visibility is reported only for a loaded, user-visible page that is not already marked
        // started.
        if (loaded && !started && getUserVisibleHint()) {
            started = true;
            onVisible();
        }
    }

    @Override
    @Deprecated
    public final void onStop() {
        super.onStop();
        if (loaded && started && getUserVisibleHint()) {
            started = false;
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {

    }

    /**
     * 延迟加载时加载数据
     */
    protected void loadData(Bundle savedInstanceState) {

    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void detachPresenter() {
        if (presenter != null) {
            presenter.setLoading(getRetainInstance());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The placeholder has a parent only after the framework attached it. In that case the new
        // layout replaces whatever is inside lazyContainer. Otherwise the view becomes contentView
        // directly.
        if (lazyLoad && getContentView() != null && getContentView().getParent() != null) {
            lazyContainer.removeAllViews();
            View rootView = inflater.inflate(layoutResID, lazyContainer, false);
            lazyContainer.addView(rootView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (lazyLoad && getContentView() != null && getContentView().getParent() != null) {
            lazyContainer.removeAllViews();
            lazyContainer.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @Deprecated
    public final void onResume() {
        super.onResume();
        if (loaded) {
            onResumeLazy();
        }
    }

    @Override
    @Deprecated
    public final void onPause() {
        super.onPause();
        if (loaded) {
            onPauseLazy();
        }
    }

    @Override
    @Deprecated
    public final void onDestroyView() {
        super.onDestroyView();
        // loaded is reset so that the next view creation runs initView's loading path and loadData
        // again.
        if (loaded) {
            detachPresenter();
        }
        loaded = false;
    }

    public void showToast(String msg) {
        // One toast is built lazily from the application context and reused, so repeated messages
        // replace the text rather than queueing. A null or empty message creates the toast but
        // shows nothing.
        if (toast == null) {
            toast = Toast.makeText(ZJSJApplication.getInstance().getApplicationContext(), ZJSJApplication.getInstance().getResources().getString(R.string.empty), Toast.LENGTH_SHORT);
        }
        if (!TextUtils.isEmpty(msg)) {
            toast.setText(msg);
            toast.show();
        }
    }
}
