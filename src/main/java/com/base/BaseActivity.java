/*
 * Base activity that wires up a screen's presenter and model, plus an optional translucent status
 * bar and optional swipe-back, both chosen by class annotations. onCreate runs a fixed order:
 * status bar setup, registration in ActivityStack, layout inflation through the overridden
 * setContentView (which installs swipe-back first), view binding, presenter attachment, and then
 * the subclass's initViews. onDestroy undoes this: it leaves the stack, releases the presenter and
 * unbinds the views. Subclasses supply the layout id, the pair from createPair, and initViews.
 */
package com.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.annotation.SwipeBackEnabled;
import com.base.annotation.TranslucentStatusBar;
import com.base.util.ActivityStack;
import com.base.swipeback.SwipeBackHelper;
import com.base.swipeback.SwipeBackLayout;

/**
 * T is the presenter type and E the model type produced by createPair; both stay null when
 * createPair returns null.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel>
        extends AppCompatActivity implements PairProvider<T, E>
{
    private Unbinder unbinder;
    protected E model;

    private SwipeBackHelper swipeBackHelper;

    private boolean destroyed;
    /**
     * Set to this in onCreate and null until then.
     */
    public Context context;
    public T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, so the window flags are applied first.
        setupStatusBar();

        ActivityStack.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding must come after setContentView, because the bound views do not exist before the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        context = this;
        //noinspection unchecked
        Pair<T, E> pair = createPair();
        if (pair != null)
        {
            presenter = pair.first;
            model = pair.second;
            // Only classes that also implement PresenterAware get the presenter attached; other
            // classes still have presenter and model assigned but never receive attachView or
            // onBind.
            if (this instanceof PresenterAware)
            {
                // bind the presenter to this activity as its view, together with the model
                if (presenter != null)
                {
                    presenter.attachActivity(this);
                    presenter.attachView(this, model);
                } else
                {
                    com.orhanobut.logger.Logger.e(new Throwable("is use BaseFragment need check BasePresenter"), "");
                }
            }
        }

        initViews(); // called after the presenter and model are set
    }

    private TextView statusBarView;

    protected void setupStatusBar()
    {
        // getAnnotation sees only an annotation placed directly on the concrete subclass, since
        // TranslucentStatusBar is not marked @Inherited; the effect needs both the annotation and
        // translucent() true, which is its default.
        TranslucentStatusBar translucentStatusBar = this.getClass().getAnnotation(TranslucentStatusBar.class);
        if (translucentStatusBar != null && translucentStatusBar.translucent())
        {
            // Below API 21 nothing happens, so the annotation has no effect there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                // The view spans the full width and is as tall as getStatusBarHeight reports,
                // which is 0 if that lookup fails.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());

                statusBarView = new TextView(this);
				statusBarView.setBackgroundResource(io.zallerio.virtualapp.R.color.colorAccent);

                statusBarView.setLayoutParams(layoutParams);
                decorView.addView(statusBarView);
            }
        }
    }

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and converts
     * it to pixels for this device; any failure along the way is printed and yields 0.
     */
    public int getStatusBarHeight()
    {
        int statusBarHeight = 0;
        try
        {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int statusBarHeightId = Integer.parseInt(field.get(dimen).toString());
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Set after super.onDestroy and read by the isDestroyed override, so that method reports
        // false until this point.
        destroyed = true;
        // A destroyed activity leaves the stack, so finishAll never reaches a dead one.
        ActivityStack.getInstance().removeActivity(this);
        // Releasing the presenter unsubscribes everything held in its SubscriptionHolder.
        if (presenter != null)
        {
            presenter.release();
        }
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Same rule as for the status bar: the annotation must sit directly on the concrete class,
        // and enabled defaults to true.
        SwipeBackEnabled swipeBackEnabled = this.getClass().getAnnotation(SwipeBackEnabled.class);

        if (swipeBackEnabled != null && swipeBackEnabled.enabled())
        {
            // The helper is created and initialised before super.setContentView inflates the
            // layout; onPostCreate and findViewById later use it only when it is non-null.
            swipeBackHelper = new SwipeBackHelper(this);
            swipeBackHelper.init();

            // All three callbacks are empty, so registering this listener changes no behaviour.
            getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener()
            {
                @Override
                public void onEdgeTouched(int position)
                {

                }

                @Override
                public void onScrolled(int position, float percent)
                {

                }

                @Override
                public void onScrollOverThreshold()
                {

                }
            });
        }
        super.setContentView(layoutResID);
    }


    public abstract void initViews();

    protected abstract int getLayoutId();

    /**
     * Reports this class's own flag rather than the framework's, so it becomes true only once
     * onDestroy has run.
     */
    @Override
    public boolean isDestroyed()
    {
        return destroyed;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        if (swipeBackHelper != null)
        {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public View findViewById(int id)
    {
        //AppCompatActivity的findViewById方法事使用getWindow获取，直接用swipeBackHelper返回的view
        View v = super.findViewById(id);
        // The helper is consulted only when the normal lookup returns null and swipe-back is
        // enabled.
        if (v == null && swipeBackHelper != null)
        {
            return swipeBackHelper.findViewById(id);
        }
        return v;
    }

    /**
     * Returns null when the class has no enabled SwipeBackEnabled annotation.
     */
    public SwipeBackLayout getSwipeBackLayout()
    {
        return swipeBackHelper != null ? swipeBackHelper.getSwipeBackLayout() : null;
    }
}
