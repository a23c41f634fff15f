package com.zalmevel.teams.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A screen opened by a Uri (WeaverIM's start methods): the data of the activity's intent, handed to
 * initFragment when the view is created.
 */
public abstract class UriFragment extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs right after the base marks the view as created, and before the subclass's own
        // onViewCreated code that follows its super call.
        initFragment(getUri());
    }

    /** The Uri the screen was opened with, null when the activity was started without one. */
    @Nullable
    public Uri getUri() {
        // Each step may be missing: there is no activity when detached, and there may be no intent
        // or no data.
        return getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
    }

    protected abstract void initFragment(Uri uri);
}
