/*
 * Base fragment that wraps each subclass view in base_view_layout, with a title bar and a content
 * container, and drives an MVP presenter. onCreateView builds the wrapper around
 * createContentView's result, onViewCreated creates or reuses and attaches the presenter, and
 * onActivityCreated calls initData. Navigation callbacks from BaseActivity and lifecycle events
 * are forwarded to a LifeCycleComponentManager. onBackPressed and onStop dispatch pause,
 * onDataUpdated and onRefresh dispatch resume (as does every resume after the first), and
 * onDestroy dispatches destroy.
 */
package com.torridex.ddop_seller.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.fragment.fmanager.IBaseFragment;
import com.torridex.ddop_seller.fragment.fmanager.IComponentContainer;
import com.torridex.ddop_seller.fragment.fmanager.LifeCycleComponent;
import com.torridex.ddop_seller.fragment.fmanager.LifeCycleComponentManager;
import com.torridex.ddop_seller.mvp.MvpView;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.widget.TitleHeaderBar;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements View.OnClickListener, IBaseFragment, IComponentContainer, MvpView {


    protected static final EventBus eventBus = EventBus.getDefault();

    // layout父容器
    protected RelativeLayout contentLayout;
    // contentView是base_view_layout布局下得contentView
    public View contentView;

    public String name;

    public Context context;
    public String simpleName;
    protected ImageLoader imageLoader;

    /**
     * Last value passed to onDataReceived; BaseActivity.showFragment sets it before committing the
     * transaction.
     */
    protected Object param;

    public P presenter;

    protected TitleHeaderBar titleBar;

    public String getTagName() {
        return simpleName;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created only once per fragment instance; when the view is recreated,
        // the same presenter is attached to the new view.
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (presenter != null) {
            presenter.attachView(this);
        }
        LogUtil.debug(simpleName, "presenter is attachView");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        simpleName = getClass().getSimpleName();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses can supply another wrapper through getLayoutId2, but it must contain
        // frame_content and title_header_bar, because both are used without null checks.
        ViewGroup wrap = (ViewGroup) inflater.inflate(getLayoutId2(), null);
        RelativeLayout frameContent = (RelativeLayout) wrap.findViewById(R.id.frame_content);
        titleBar = (TitleHeaderBar) wrap.findViewById(R.id.title_header_bar);

        if (hasLeftButton()) {
            titleBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button finishes the host activity; it does not pop back to the
                    // previous fragment.
                    BaseFragment.this.getActivity().finish();
                }
            });
        } else {
            titleBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
        }

        contentLayout = frameContent;
        // createContentView()由自己的fragment实现
        contentView = createContentView(inflater);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // contentLayout在base_view_layout中定义(R.id.frame_content)
        frameContent.addView(contentView);

        // Taps on the content area reach the subclass's onClick, since this fragment is the
        // listener.
        contentLayout.setOnClickListener(this);
        return wrap;
    }

    protected void addContentView(View contentView) {
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // contentLayout在base_view_layout中定义(R.id.frame_content)
        contentLayout.addView(contentView);
    }

    protected void removeContentView(View view) {
        if (view != null) {
            // contentLayout在base_view_layout中定义(R.id.frame_content)
            contentLayout.removeView(view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView and onViewCreated, so the views and the presenter already
        // exist when initData runs.
        initData(savedInstanceState);
    }

    // 加载布局、UI
    public abstract View createContentView(LayoutInflater inflater);


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null) {
            // The presenter is told whether this instance is retained across configuration
            // changes.
            presenter.setLoading(getRetainInstance());
        }

        LogUtil.debug(simpleName, "presenter is detachView");
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // A fragment whose menu is set invisible has its whole view set to GONE, and to VISIBLE
        // again when it becomes visible.
        if (getView() != null) {
            // 若显示，则不隐藏该View
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    Toast toast = null;

    public void showToast(String msg) {

        if (toast == null) {
            // The toast is built on the application context, so it does not hold on to the
            // activity; it is created once and reused for every message.
            toast = Toast.makeText(ZJSJApplication.getInstance().getApplicationContext(),
                    ZJSJApplication.getInstance().getResources().getString(R.string.empty), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        if (!TextUtils.isEmpty(msg)) {
            toast.setText(msg);
            toast.show();
        }
    }

    // 定义交由子类重写的抽象的方法
    public abstract void initData(Bundle savedInstanceState);


    @Override
    public void onDestroy() {
        super.onDestroy();

        lifeCycleManager.dispatchDestroy();
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();

        // Example: the first onResume after creation only clears firstResume; each later onResume
        // (such as returning from another screen) calls onRefresh, which dispatches resume to
        // components.
        if (!firstResume) {
            onRefresh();
        }

        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    // 子类可重写以使用其他布局
    public int getLayoutId2() {
        return R.layout.base_view_layout;
    }

    protected TitleHeaderBar getTitleBar() {
        return titleBar;
    }

    protected RelativeLayout getContentLayout() {
        return contentLayout;
    }

    protected abstract P createPresenter();

    public void setContentFullScreen(boolean flag) {
        if (flag) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            getContentLayout().setLayoutParams(params);
        }
    }

    protected void setTitleRes(int titleRes) {
        titleBar.getTitleTextView().setText(titleRes);
    }

    protected void setTitleText(String title) {
        titleBar.setTitle(title);
    }

    protected boolean hasLeftButton() {
        return true;
    }

    @Override
    public void onDataReceived(Object param) {
        this.param = param;
    }

    @Override
    public void onBackPressed() {
        // Despite the name, this is not back navigation here: BaseActivity calls it when another
        // fragment is shown in front, and onStop calls it, and both only pause components.
        lifeCycleManager.dispatchPause();
    }

    @Override
    public void onDataUpdated(Object param) {
        lifeCycleManager.dispatchResume();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onRefresh() {
        lifeCycleManager.dispatchResume();
    }

    /**
     * The field initializer runs when the fragment is constructed, before any lifecycle method, so
     * being declared below its first use is harmless.
     */
    private LifeCycleComponentManager lifeCycleManager = new LifeCycleComponentManager();

    @Override
    public void addComponent(LifeCycleComponent component) {
        lifeCycleManager.addComponent(component);
    }

    @Override
    public void onStop() {
        super.onStop();
        onBackPressed();
    }
}
