package com.zalmevel.teams.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalmevel.teams.imlib.callback.CompositeCallbackWrapper;

/**
 * The screens' base: the context they are attached to, the WeaverIMClient calls of the shown view (cancelled when
 * the view goes), and short messages to the user.
 */
public class BaseFragment extends Fragment {
    /**
     * This is the simple name of the concrete subclass, not of BaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;
    /** The client calls made for the current view; cancelled in onDestroyView. */
    protected CompositeCallbackWrapper compositeCallbackWrapper = new CompositeCallbackWrapper();
    /** True from onViewCreated to onDestroyView. */
    protected boolean mViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        // The callbacks cancelled here can no longer reach the view that has gone.
        compositeCallbackWrapper.cancelAll();
        // A fresh wrapper holds the calls of the next view, if the view is created again.
        compositeCallbackWrapper = new CompositeCallbackWrapper();
    }

    protected void showMessage(String message) {
        // mContext is only set in onAttach, so nothing is shown before that. Empty messages are
        // dropped.
        if (mContext != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showMessage(@StringRes int message) {
        if (mContext != null) {
            showMessage(mContext.getString(message));
        }
    }
}
