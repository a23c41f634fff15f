/*
 * Shows which other client type is logged in and lets the user force it offline. initFragment
 * reads the device type from the Uri and builds the labels from its display text. The button opens
 * a confirm dialog whose positive action calls kickPc. kickPc asks the client to take that device
 * type offline, and on success broadcasts the result and closes the activity.
 */
package com.zalmevel.teams.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.constants.IntentActions;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.utils.ResourcesUtils;

public class OtherLoginClientFragment extends UriFragment {
    private TextView tvOtherLoginClientInfo;
    private RoundTextView tvKickOtherLoginClient;

    /**
     * Starts empty so the dialog title can still be built if no Uri was given; it is set in
     * initFragment from the device type.
     */
    private String typeTxt = "";
    /**
     * Passed to kickOfflineByType; it stays 0 when no Uri was given.
     */
    private int deviceType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_fragment_other_login_client, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // initFragment writes into both of these views, so it relies on them being found here
        // first.
        tvOtherLoginClientInfo = view.findViewById(R.id.et_tv_other_login_info);
        tvKickOtherLoginClient = view.findViewById(R.id.et_tv_kick_other_login_client);
        // The button background takes the theme's primary color.
        tvKickOtherLoginClient.getDelegate().setBackgroundColor(ThemeUtils.getPrimaryColor(mContext));
        tvKickOtherLoginClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKickConfirmDialog();
            }
        });

        view.findViewById(R.id.et_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing ends the hosting activity with a fade instead of the default transition.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.et_animation_alpha_in, R.anim.et_animation_alpha_out);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initFragment(Uri fragmentUri) {
        if (null != fragmentUri) {
            // A missing or non-numeric type parameter makes Integer.valueOf throw.
            deviceType = Integer.valueOf(fragmentUri.getQueryParameter("type"));
            typeTxt = IMUtils.getDeviceTypeTxt(deviceType);
            // Labels are built by joining the device text with fixed strings, so their word order
            // depends on these string resources.
            tvOtherLoginClientInfo.setText(typeTxt + ResourcesUtils.getString(R.string.et_logged_in_client));
            tvKickOtherLoginClient.setText(ResourcesUtils.getString(R.string.et_exit) + typeTxt + ResourcesUtils.getString(R.string.et_login_client));
        }
    }

    private void showKickConfirmDialog() {
        // Cancel does nothing; only the positive button calls kickPc.
        new MaterialDialog.Builder(mContext)
                .title(ResourcesUtils.getString(R.string.et_exit_confirm) + typeTxt + ResourcesUtils.getString(R.string.et_login_client) + "?")
                .positiveText(R.string.et_exit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        kickPc();
                    }
                })
                .negativeText(R.string.et_cancel)
                .show();
    }

    private void kickPc() {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().kickOfflineByType(deviceType, new Callback() {
            @Override
            public void onSuccess() {
                // 广播踢出其他端成功
                OtherLoginClientFragment.this.mContext.sendBroadcast(new Intent(IntentActions.ACTION_KICK_PC_SUCCESS));
                // On success the screen closes; on failure it stays open and shows the error text.
                getActivity().finish();
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                showMessage(errorMsg.getErrorMsg());
            }
        }));
    }
}
