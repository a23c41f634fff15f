/*
 * Shows who has and has not read a group message. initFragment reads the group type, group id and
 * message id from the Uri and asks the client for the read-status details. The reply is sorted and
 * copied into readStatusList, which backs the adapter. A tap on a row is passed to the behavior
 * listener.
 */
package com.zalmevel.teams.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.adapter.MsgReadStatusAdapter;
import com.zalmevel.teams.imkit.listener.MsgReadStatusBehaviorListener;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.ReadStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgReadStatusFragment extends UriFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The adapter is built on this list, so it is filled in place and never replaced.
     */
    private List<ReadStatus> readStatusList = new ArrayList<>();
    private MsgReadStatusAdapter mAdapter = new MsgReadStatusAdapter(readStatusList);
    private MsgReadStatusBehaviorListener mBehaviorListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_fragment_read_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.et_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initFragment(Uri fragmentUri) {
        if (fragmentUri != null) {
            // A missing or non-numeric group_type makes parseInt throw.
            int groupType = Integer.parseInt(fragmentUri.getQueryParameter("group_type"));
            String grouopId = fragmentUri.getQueryParameter("group_id");
            String messageId = fragmentUri.getQueryParameter("msg_id");

            getGroupMsgReadStatusDetail(groupType, grouopId, messageId);
        }
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setBehaviorListener(MsgReadStatusBehaviorListener behaviorListener) {
        this.mBehaviorListener = behaviorListener;
    }

    // 获取消息已读未读详情列表
    private void getGroupMsgReadStatusDetail(int groupType, String grouopId, String messageId) {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getGroupMsgReadStatusDetail(groupType, grouopId, messageId, new ResultCallback<List<ReadStatus>>() {
            @Override
            public void onSuccess(List<ReadStatus> readStatuses) {
                // Old rows are cleared first, so a null or empty reply leaves the list empty.
                readStatusList.clear();
                if (null != readStatuses && !readStatuses.isEmpty()) {
                    // Orders by status ascending, then by time ascending within the same status.
                    // Example: (status 1, time 2), (0, 5), (0, 3) become (0, 3), (0, 5), (1, 2).
                    Collections.sort(readStatuses, new Comparator<ReadStatus>() {
                        @Override
                        public int compare(ReadStatus readStatus, ReadStatus other) {
                            if(readStatus.status == other.status) {
                                return readStatus.time == other.time ? 0
                                        : (readStatus.time < other.time ? -1 : 1);
                            } else {
                                return readStatus.status - other.status;
                            }
                        }
                    });

                    readStatusList.addAll(readStatuses);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                // On failure the current rows stay and only the error text is shown.
                showMessage(errorMsg.getErrorMsg());
            }
        }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != mBehaviorListener) {
            // With no listener set, taps are ignored.
            mBehaviorListener.onReadStatusClick(mAdapter.getItem(position));
        }
    }
}
