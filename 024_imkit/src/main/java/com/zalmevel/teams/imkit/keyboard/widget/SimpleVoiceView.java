/*
 * Turns a press-and-hold on a trigger view into a voice recording through the AudioRecordManager
 * returned by getInstance(context). Touch down starts recording. Moving outside the cancel zone
 * marks the recording for cancelling, and moving back in continues it. Release or cancel stops and
 * then destroys it. The constructor registers a listener on that manager that shows a full-screen
 * popup, updates it as the manager reports recording, short, cancel, timeout and volume states,
 * and passes start and finish on to the RecordListener. destroy reads triggerView, so
 * setTriggerView must be called before it.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.audio.AudioRecordManager;
import com.zalmevel.teams.imkit.audio.IAudioRecordListener;
import com.zalmevel.teams.imkit.keyboard.interfaces.RecordListener;
import com.zalmevel.teams.imkit.utils.Utility;

import java.io.File;

public class SimpleVoiceView {
    public static final String TAG = SimpleVoiceView.class.getSimpleName();
    protected Context context;
    protected View view;
    private View triggerView;
    /**
     * Set only by destroy; once true, every later touch is consumed without reaching the recorder.
     */
    private boolean destroyed;

    private RecordListener recordListener;

    public void setTriggerView(View triggerView) {
        this.triggerView = triggerView;
        // Returning true for every event consumes the whole gesture, so this view keeps getting
        // the move and up events after the down.
        this.triggerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "onTouch, action: " + event.getAction() + ", destroyed: "+destroyed);
                if(destroyed){
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AudioRecordManager.getInstance(context).startRecord();
                        Log.d(TAG, "trigger view down");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Checked again on every move, so sliding back inside the zone calls
                        // continueRecord and leaves the cancelling state.
                        if (isCancelled(v, event)) {
                            Log.d(TAG, "trigger view move, cancelling...");
                            AudioRecordManager.getInstance(context).willCancelRecord();
                        } else {
                            Log.d(TAG, "trigger view move, continue...");
                            AudioRecordManager.getInstance(context).continueRecord();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // UP and CANCEL are handled alike, so a gesture taken away by a parent
                        // still ends the recording, always stopping it before destroying it.
                        AudioRecordManager.getInstance(context).stopRecord();
                        AudioRecordManager.getInstance(context).destroyRecord();
                        Log.d(TAG, "trigger view up");
                        break;
                }
                return true;
            }
        });
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public SimpleVoiceView(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        Log.d(TAG, "init()");
        AudioRecordManager.getInstance(context).setAudioRecordListener(
                new IAudioRecordListener() {

                    // These four fields hold values only while the popup is shown: initTipView
                    // fills them and destroyTipView sets them to null, which is why each tip
                    // callback checks mRecordWindow first.
                    private ImageView mStateIV;
                    private TextView mStateTV;
                    private TextView mTimerTV;
                    private PopupWindow mRecordWindow;


                    @Override
                    public void initTipView() {
                        Log.d(TAG, "initTipView");
                        View view = View.inflate(context, R.layout.et_popup_audio_wi_vo,
                                null);
                        mStateIV = view
                                .findViewById(R.id.et_rc_audio_state_image);
                        mStateTV = view.findViewById(R.id.et_rc_audio_state_text);
                        mTimerTV = view.findViewById(R.id.et_rc_audio_timer);
                        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the whole
                        // window; it is anchored to the activity's content view, so context must
                        // resolve to an activity through Utility.getActivity.
                        mRecordWindow = new PopupWindow(view, -1, -1);
                        mRecordWindow.showAtLocation((View) Utility.getActivity(context).findViewById(
                                android.R.id.content), Gravity.CENTER, 0, 0);
                        mRecordWindow.setFocusable(true);
                        mRecordWindow.setOutsideTouchable(false);
                        mRecordWindow.setTouchable(false);
                    }


                    @Override
                    public void setTimeoutTipView(int counter) {
                        Log.d(TAG, "setTimeoutTipView");
                        if (mRecordWindow != null) {
                            mStateIV.setVisibility(View.GONE);
                            mStateTV.setVisibility(View.VISIBLE);
                            mStateTV.setText(R.string.et_voice_rec);
                            mStateTV.setBackgroundResource(R.drawable.et_bg_record_normal);
                            // The counter is shown as a plain decimal, e.g. 9 becomes "9", and the
                            // volume image is hidden while it shows.
                            mTimerTV.setText(String.format("%s", counter));
                            mTimerTV.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void setRecordingTipView() {
                        Log.d(TAG, "setRecordingTipView");
                        if (mRecordWindow != null) {
                            mStateIV.setVisibility(View.VISIBLE);
                            mStateIV.setImageResource(R.drawable.et_ic_volume_1);
                            mStateTV.setVisibility(View.VISIBLE);
                            mStateTV.setText(R.string.et_voice_rec);
                            mStateTV.setBackgroundResource(R.drawable.et_bg_record_normal);
                            mTimerTV.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void setAudioShortTipView() {
                        Log.d(TAG, "setAudioShortTipView");
                        if (mRecordWindow != null) {
                            // Only the image and the text change here; visibility and background
                            // stay as the previous state left them.
                            mStateIV.setImageResource(R.drawable.et_ic_volume_wraning);
                            mStateTV.setText(R.string.et_voice_short);
                        }
                    }


                    @Override
                    public void setCancelTipView() {
                        Log.d(TAG, "setCancelTipView");
                        if (mRecordWindow != null) {
                            mTimerTV.setVisibility(View.GONE);
                            mStateIV.setVisibility(View.VISIBLE);
                            mStateIV.setImageResource(R.drawable.et_ic_volume_cancel);
                            mStateTV.setVisibility(View.VISIBLE);
                            mStateTV.setText(R.string.et_voice_cancel);
                            mStateTV.setBackgroundResource(R.drawable.et_bg_record_warning);
                        }
                    }


                    @Override
                    public void destroyTipView() {
                        Log.d(TAG, "destroyTipView");
                        if (mRecordWindow != null) {
                            // The catch lets the fields still be cleared if dismiss throws, so
                            // later tip callbacks become no-ops until initTipView runs again.
                            try {
                                mRecordWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mRecordWindow = null;
                            mStateIV = null;
                            mStateTV = null;
                            mTimerTV = null;
                        }
                    }


                    @Override
                    public void onStartRecord() {
                        Log.d(TAG, "destroyTipView");
                        if (recordListener != null) {
                            recordListener.onStartRecord();
                        }
                    }


                    @Override
                    public void onFinish(Uri audioPath, int duration) {
                        Log.d(TAG,"onFinish, path: "+ (audioPath == null? "null": audioPath.getPath()) +", duration: "+
                            duration);
                        // The path reaches the listener only if the file exists on disk, with
                        // duration scaled by 1000, e.g. 3 becomes 3000.
                        File file = new File(audioPath.getPath());
                        if (file.exists() && recordListener != null) {
                            recordListener.onFinishRecord(audioPath.getPath(), duration * 1000);
                        }
                    }


                    @Override
                    public void onAudioDBChanged(int db) {
                        Log.d(TAG, "onAudioDBChanged, db: "+db);;
                        if (mRecordWindow == null) {
                            return;
                        }
                        // every 5 dB steps up one volume image
                        switch ((db / 5)) {
                            case 0:
                                mStateIV.setImageResource(R.drawable.et_ic_volume_1);
                                break;
                            case 1:
                                mStateIV.setImageResource(R.drawable.et_ic_volume_2);
                                break;
                            case 2:
                                mStateIV.setImageResource(R.drawable.et_ic_volume_3);
                                break;
                            case 3:
                                mStateIV.setImageResource(R.drawable.et_ic_volume_4);
                                break;
                            case 4:
                                mStateIV.setImageResource(R.drawable.et_ic_volume_5);
                                break;
                            case 5:
                                mStateIV.setImageResource(R.drawable.et_ic_volume_6);
                                break;
                            case 6:
                                mStateIV.setImageResource(R.drawable.et_ic_volume_7);
                                break;
                            default:
                                mStateIV.setImageResource(R.drawable.et_ic_volume_8);
                                break;

                        }
                    }
                });
    }

    // the touch counts as cancelling once it leaves the view sideways or goes more than 40px above it
    private boolean isCancelled(View view, MotionEvent event) {
        // Example: a view at screen x 100 with width 200 and top y 800 cancels for rawX 320 (past
        // 300) or rawY 750 (above 760), but not for rawY 770; moving below the view is never
        // checked.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Log.d(TAG, "locationX: "+location[0] + ", locationY: "+location[1] +
            ", rawX: "+event.getRawX()+", rawY: "+event.getRawY());

        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    public void destroy() {
        // The flag is set first, so touches that arrive during teardown are ignored; clearing
        // recordListener stops start and finish callbacks from the manager reaching the caller.
        destroyed = true;
        this.recordListener = null;
        triggerView.setOnTouchListener(null);
        // Any recording still running is stopped and then destroyed, the same order as on touch
        // up.
        AudioRecordManager.getInstance(context).stopRecord();
        AudioRecordManager.getInstance(context).destroyRecord();
    }
}
