/*
 * Fragment counterpart of BaseActivity. It injects fragment arguments in onCreate and inflates and
 * binds the layout in onCreateView. In onActivityCreated it takes the presenter and model from
 * createPair, attaches the presenter when the fragment implements PresenterAware, and calls
 * initViews. onDestroyView releases the presenter and unbinds the views.
 */
package com.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment implements PairProvider<T, E>
{
    private Unbinder unbinder;
    public T presenter;
    protected E model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reads the fragment's arguments into its argument fields before any view work starts.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        Pair<T, E> pair = createPair();
        if (pair != null)
        {
            presenter = pair.first;
            model = pair.second;
            if (this instanceof PresenterAware)
            {
                // bind the presenter to this fragment as its view, together with the model
                if (presenter != null)
                {
                    // The presenter's activity is the host activity, which the fragment already
                    // has at this stage.
                    presenter.attachActivity(getActivity());
                    presenter.attachView(this, model);
                } else
                {
                    com.orhanobut.logger.Logger.e(new Throwable("is use BaseFragment need check BasePresenter"), "");
                }
            }
        }

        initViews(); // called after the presenter and model are set
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void finishActivity()
    {
        Activity activity = getActivity();
        // Does nothing when the fragment is not attached to an activity.
        if (activity != null)
        {
            activity.finish();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The presenter is released when the view goes, not when the fragment is destroyed.
        if (presenter != null)
        {
            presenter.release();
        }
        if (unbinder != null)
        {
            unbinder.unbind();
            // Cleared so that a repeated call does not unbind twice.
            unbinder = null;
        }
    }
}
