/*
 * Base activity that wraps each screen in base_view_layout, which holds a title bar and a content
 * container, and creates and attaches an MVP presenter. onCreate registers the activity with
 * AppManager, builds the presenter, tints the status bar and inflates the wrapper. The overridden
 * setContentView methods then add subclass views into that container instead of replacing the
 * window content. It also runs fragment navigation keyed by class-name tags on the back stack,
 * with back handling that can ask for a second press before exit. On resume it keeps a screen wake
 * lock and may restart IM, and on touch-up it hides the keyboard when a tap lands outside the
 * focused EditText.
 */
package com.torridex.ddop_seller.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.loginactivity.LoginActivity;
import com.torridex.ddop_seller.fragment.fmanager.FragmentParam;
import com.torridex.ddop_seller.fragment.fmanager.IComponentContainer;
import com.torridex.ddop_seller.fragment.fmanager.LifeCycleComponent;
import com.torridex.ddop_seller.fragment.fmanager.LifeCycleComponentManager;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.utils.IMCoreUtils;
import com.torridex.ddop_seller.mvp.MvpView;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.widget.TitleHeaderBar;

import de.greenrobot.event.EventBus;

/**
 * 封装了titlebar和contentView
 *
 */
public abstract class BaseActivity<P extends Presenter> extends FragmentActivity implements View.OnClickListener, IComponentContainer, MvpView {
    /**
     * Built by the subclass's createPresenter in onCreate; it may be null, in which case
     * attachView is skipped.
     */
    public P presenter;

    // 内容容器(R.id.frame_content)
    protected RelativeLayout contentLayout;
    public TitleHeaderBar titleBar;

    protected NotificationManager notificationManager;

    public static final EventBus eventBus = EventBus.getDefault();

    // 当前类名
    public String className;
    public Activity activity;

    protected ImageLoader imageLoader;

    private static final int requestCode = 11;

    /**
     * True only between onResume and onPause.
     */
    public boolean resumed = false;

    /**
     * Held while the activity is resumed: taken in onResume and released in onPause and onDestroy.
     */
    PowerManager.WakeLock wakeLock;

    public static boolean defaultEnabled = true;

    /**
     * Fragment most recently shown by showFragment, or found on top of the back stack after a pop;
     * back handling and data delivery go to it.
     */
    protected BaseFragment currentFragment;

    private LifeCycleComponentManager lifeCycleManager = new LifeCycleComponentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this runs before
        // super.onCreate and initContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // The matching removal is in onDestroy.
        AppManager.getAppManager().addActivity(this);

        // presenter创建,初始化
        presenter = createPresenter();

        className = getClass().getSimpleName();
        activity = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        imageLoader = ImageLoader.getInstance();

        if (presenter != null) {
            presenter.attachView(this);
        }

        // From KitKat on, the status bar is made translucent so content draws beneath it, and the
        // tint manager paints a transparent tint over it while leaving the navigation bar
        // untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 使用透明样式状态和导航区域（创建半透明区域覆盖）
            tintManager.setNavigationBarTintEnabled(false);

            // 设置状态栏颜色
            tintManager.setTintColor(getResources().getColor(R.color.transparent));
        }

        // Must run before a subclass calls setContentView, because the overrides add into
        // contentLayout, which stays null until this sets it.
        initContentView();
    }

    public void back(View view) {
        this.finish();
    }

    // 获取唤醒锁,保持屏幕唤醒
    private void acquireWakeLock() {

        // onResume calls this on every resume; a new lock is acquired only when none is held.
        // It is released in onPause and in onDestroy.
        if (wakeLock == null) {
            // lazy loading
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

            // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while it is held; the
            // class's canonical name serves as the lock's tag.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                    getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    // 释放唤醒锁
    private void releaseWakeLock() {
        // Setting the field back to null lets the next acquireWakeLock create and acquire a fresh
        // lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Subclasses may swap the layout or the lookups, but the layout must still contain both views,
     * because titleBar is used right away below.
     */
    protected void initContentView() {
        // 预先加载R.layout.base_view_layout布局
        super.setContentView(getLayoutId());

        titleBar = findTitleBar();
        contentLayout = findContentLayout();

        // Without a left button the container is made INVISIBLE rather than GONE, so it still
        // takes up its space in the title bar.
        if (hasLeftButton()) {
            titleBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        } else {
            titleBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        releaseWakeLock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // 重连IM服务
        if (IMCoreUtils.shouldConnect() && !(this instanceof LoginActivity)) {
            IMClient.getInstance().startIM(this);
        }

        // 保持屏幕唤醒
        acquireWakeLock();
    }

    // 获取layout
    public int getLayoutId() {
        return R.layout.base_view_layout;
    }

    public TitleHeaderBar findTitleBar() {
        return (TitleHeaderBar) findViewById(R.id.title_header_bar);
    }

    protected RelativeLayout findContentLayout() {
        return (RelativeLayout) findViewById(R.id.frame_content);
    }

    /**
     * Each call adds another child to contentLayout, so repeated calls stack views on top of each
     * other rather than replacing the previous one.
     */
    @Override
    public void setContentView(View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // contentLayout在base_view_layout中定义(R.id.frame_content)
        contentLayout.addView(view);
    }

    protected void removeContentView(View view) {
        if (view != null) {
            // contentLayout在base_view_layout中定义(R.id.frame_content)
            contentLayout.removeView(view);
        }
    }

    @Override
    public void setContentView(int layout) {
        // Inflating with a null root drops the XML root's layout params, which is why MATCH_PARENT
        // params are set right after.
        View contentView = LayoutInflater.from(this).inflate(layout, null);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // contentLayout在base_view_layout中定义(R.id.frame_content)
        contentLayout.addView(contentView);
    }

    /**
     * 是否填充整个屏幕
     *
     * @param flag
     */
    public void setContentFullScreen(boolean flag) {
        // Passing false does nothing; true replaces the content container's layout params with
        // plain MATCH_PARENT ones, so any earlier params on it are lost.
        if (flag) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            findContentLayout().setLayoutParams(params);
        }
    }

    protected void setTitleRes(int titleRes) {
        // titleBar在base_view_layout中定义
        titleBar.getTitleTextView().setText(titleRes);
    }

    public void setTitleText(String str) {
        // titleBar在base_view_layout中定义
        titleBar.setTitle(str);
    }

    protected boolean hasLeftButton() {
        return true;
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // Requests tagged with this activity are cancelled before super.onDestroy; the presenter
        // then receives true through setLoading, whereas BaseFragment passes getRetainInstance().
        HttpManager.getInstance().cancelRequests(activity);
        super.onDestroy();
        LoadingDialogUtils.dismiss(this);

        AppManager.getAppManager().removeActivity(this);
        if (presenter != null) {
            presenter.setLoading(true);
        }
        releaseWakeLock();
    }

    public void startFragment(Class<?> fragmentClass, Object param) {
        FragmentParam fmParam = new FragmentParam();
        fmParam.cls = fragmentClass;
        fmParam.data = param;
        showFragment(fmParam);
    }

    /**
     * 获取fragment Tag
     */
    protected String getFragmentTag(FragmentParam fmParam) {
        // The tag is Class.toString(), for example "class com.x.MyFragment"; popToFragment looks
        // fragments up by cls.toString(), so an override that changes the tag makes those lookups
        // fail.
        StringBuilder buffer = new StringBuilder(fmParam.cls.toString());
        return buffer.toString();
    }

    /**
     * 显示Fragment的方法
     *
     * @param param
     */
    private synchronized void showFragment(FragmentParam param) {
        // 获取fragment要装的地方
        int containerId = getContainerId();

        Class fragmentClass = param.cls;
        if (fragmentClass != null) {
            try {
                String tag = getFragmentTag(param);
                FragmentManager fmanager = getSupportFragmentManager();

                // An existing fragment with the same tag is reused; whatever is stored under that
                // tag must be a BaseFragment or the cast throws.
                Fragment fm = fmanager.findFragmentByTag(tag);
                BaseFragment fragment = (BaseFragment) fm;

                if (fragment == null) {
                    // newInstance needs a public no-argument constructor; if instantiation fails,
                    // the exception is printed and nothing is shown.
                    fragment = (BaseFragment) fragmentClass.newInstance();
                }

                if (currentFragment != null && currentFragment != fragment) {
                    // Tells the outgoing fragment it is being left; BaseFragment responds by
                    // pausing its lifecycle components.
                    currentFragment.onBackPressed();
                }

                // The data reaches the fragment before the transaction commits, so initData and
                // onResume can read it when the fragment is first added.
                fragment.onDataReceived(param.data);

                // 开始一个Fragment的事务(将Fragment装到相应的布局中)
                FragmentTransaction transaction = fmanager.beginTransaction();

                // A fragment that is already added is brought to the front by hiding the current
                // one and showing it; a new one is added under its tag.
                if (fragment.isAdded()) {
                    transaction.hide(currentFragment);
                    transaction.show(fragment);
                } else {
                    // 将Fragment装到对应containerId的布局中，fragment:要装入的fragment，tag：给fragment的一个标签
                    transaction.add(containerId, fragment, tag);
                }

                currentFragment = fragment;

                // Every call pushes a back-stack entry named after the tag, even when re-showing a
                // fragment, so the same name can appear more than once.
                transaction.addToBackStack(tag);

                // 提交事务
                transaction.commitAllowingStateLoss();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Any navigation resets the double-press exit warning.
            warnedOnBack = false;
        }
    }

    protected int getContainerId() {
        return 0;
    }

    /**
     * 弹出Fragment到一个指定的Fragment，当被返回的Fragment仅隐藏未销毁。 使用FragmentManager的
     * popBackStackImmediate()方法泛型，Fragment的类名为tag
     *
     * @param cls
     */
    public void popToFragment(Class<?> cls, Object param) {
        if (cls != null) {
            // Example: with stack entries A, B, C, popToFragment(A) marks A as current, passes it
            // the data, then pops C and B; flag 0 keeps the entry named A itself.
            BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(cls.toString());
            if (baseFragment != null) {
                currentFragment = baseFragment;
                baseFragment.onDataUpdated(param);
            }
            getSupportFragmentManager().popBackStackImmediate(cls.toString(), 0);
        }
    }

    /**
     * 弹出一个Fragmnet，当被返回的Fragment仅隐藏未销毁。
     */
    public void popFragment(Object param) {
        getSupportFragmentManager().popBackStackImmediate();
        // The pop runs first, so the lookup reads the new top entry's name.
        boolean hasBaseFragment = updateCurrentFragment();
        if (hasBaseFragment && currentFragment != null) {
            currentFragment.onDataUpdated(param);
        }
    }

    /**
     * 弹出所有的fragment，当有fragmentManager.getBackStackEntryCount() 存在时
     * fragmentManager.popBackStackImmediate() 有返回值boolean的返回值 只有popFragment才会调用一次
     * BaseFrament中的onDataUpdated
     *
     * @param param
     */
    public void popToRoot(Object param) {
        FragmentManager fm = getSupportFragmentManager();
        // The loop leaves one entry, which popFragment then pops. With the stack empty,
        // updateCurrentFragment returns false and onDataUpdated is not called.
        while (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        }
        popFragment(param);
    }

    protected boolean canGoBack() {
        return true;
    }

    /**
     * 将currentFragment更新为回退栈顶部的fragment, 回退栈不为空时返回true
     */
    private boolean updateCurrentFragment() {
        boolean hasBackStatck = false;
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            // The newest entry is at count - 1, and its name is the tag given to addToBackStack in
            // showFragment.
            String tag = fm.getBackStackEntryAt(count - 1).getName();
            Fragment baseFragment = fm.findFragmentByTag(tag);
            hasBackStatck = true;
            if (baseFragment != null && baseFragment instanceof BaseFragment) {
                currentFragment = (BaseFragment) baseFragment;
            }
        }
        return hasBackStatck;
    }

    protected void handleBack() {
        FragmentManager fm = getSupportFragmentManager();

        // With one entry or none there is nothing to reveal, so the activity finishes; otherwise
        // the newly exposed fragment is refreshed.
        if (fm.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            fm.popBackStackImmediate();

            //刷新最前面的一个fragment
            boolean hasBaseFragment = updateCurrentFragment();
            if (hasBaseFragment && currentFragment != null) {
                currentFragment.onRefresh();
            }
        }
    }

    protected String getExitWarning() {
        return getString(R.string.warning_close);
    }

    private boolean warnedOnBack;

    /**
     * 这个方法可以由Fragment调用，同时处理了当Activty有Fragment的情况
     */
    @Override
    public void onBackPressed() {

        // The default canGoBack returns true, so back finishes at once; the fragment and
        // exit-warning logic below runs only when a subclass returns false.
        if (canGoBack()) {
            finish();
            return;
        }

        boolean fragmentBackHandled = false;
        if (currentFragment != null) {
            // A fragment that returns true from isBackHandled consumes the press completely.
            fragmentBackHandled = currentFragment.isBackHandled() == true;
        }

        if (fragmentBackHandled) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();

        // When this is the task root with at most one entry, the first press only shows the
        // warning and sets warnedOnBack; the second press calls handleBack, which finishes. An
        // empty warning skips the toast step.
        if (fm.getBackStackEntryCount() <= 1 && isTaskRoot()) {
            String warning = getExitWarning();
            if (warnedOnBack || TextUtils.isEmpty(warning)) {
                handleBack();
            } else {
                Toast.makeText(this, warning, Toast.LENGTH_SHORT).show();

                warnedOnBack = true;
            }
        } else {
            warnedOnBack = false;
            handleBack();
        }
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        lifeCycleManager.addComponent(component);
    }

    /**
     * Each activity reuses one Toast of each length, so a new message replaces the text instead of
     * queueing another toast.
     */
    Toast longToast = null;
    Toast shortToast = null;

    public void showLongToast(String msg) {

        if (longToast == null) {
            longToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
            longToast.setGravity(Gravity.CENTER, 0, 0);
        }
        // Unlike showShortToast, this also shows an empty or null message.
        longToast.setText(msg);

        longToast.show();
    }

    public void showShortToast(String msg) {
        if (shortToast == null) {
            shortToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            shortToast.setGravity(Gravity.CENTER, 0, 0);
        }
        if (!TextUtils.isEmpty(msg)) {
            shortToast.setText(msg);
            shortToast.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_UP is checked, and the event is always passed on to super afterwards, so
        // views still receive the tap.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断当前焦点View是否为EditText且点击位置在其之外
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict: for left 100 and width 200, right is 300, so a tap at x = 300
            // counts as outside.
            boolean isIn = event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
            return !isIn;
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown explicitly (forced) rather
            // than implicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
