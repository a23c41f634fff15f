/*
 * Chat row for a file message: a white card with a file icon, name, size and a progress bar tinted
 * with the base link colour. Full refreshes and FILE_PROGRESS payloads both pass message.progress
 * to renderProgress, which shows the bar only for values 1 to 99. A FAILED_MSG payload hides the
 * bar after the base class toggles the failed icon.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.utils.FileUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FileMessageView extends AbstractMessageView {

    protected View fileContent;
    protected TextView fileName;
    protected TextView fileLength;
    protected ImageView fileIcon;
    protected TextView fileDownloadStatus;
    protected MaterialProgressBar progressBar;

    public FileMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        fileContent = findViewById(R.id.et_file_content);
        fileName = (TextView) findViewById(R.id.et_tv_file_name);
        fileLength = (TextView) findViewById(R.id.et_tv_file_length);
        fileIcon = (ImageView) findViewById(R.id.et_file_icon);
        fileDownloadStatus = (TextView) findViewById(R.id.et_tv_file_downloaded);
        progressBar = (MaterialProgressBar) findViewById(R.id.et_file_progress);
        // Safe to call here because the base init has already set atLinkColor before this override
        // continues.
        renderProgressBar();
        fileContent.setVisibility(VISIBLE);
        fileContent.getBackground().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    private void renderProgressBar() {
        ColorStateList csl = ColorStateList.valueOf(atLinkColor);
        progressBar.setProgressTintList(csl);
    }

    @Override
    protected View getContentView() {
        return fileContent;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        // the icon uri path carries the drawable resource id after the leading '/'
        fileIcon.setImageDrawable(ContextCompat.getDrawable(mContext, Integer.parseInt(message.entityIcon.getPath().substring(1))));
        fileName.setText(message.entityName);
        fileLength.setText(FileUtils.byte2FitMemorySize(message.fileLength));
        int progress = message.progress;
        renderProgress(progress);
    }

    @Override
    public void refreshUI(String actionType) {
        // Base handling runs first, so READ_STATUS, HIGHLIGHT and FAILED_MSG keep their shared
        // behaviour before the file-specific steps.
        super.refreshUI(actionType);
        if ("FILE_PROGRESS".equals(actionType)) {
            int progress = message.progress;
            renderProgress(progress);
        } else if ("FAILED_MSG".equals(actionType)) {
            progressBar.setVisibility(GONE);
        }
    }

    private void renderProgress(int progress) {
        // Example: 45 shows the bar at 45; 0, 100 and any value outside that range hide it.
        if (0 < progress && progress < 100) {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(GONE);
        }
    }
}
