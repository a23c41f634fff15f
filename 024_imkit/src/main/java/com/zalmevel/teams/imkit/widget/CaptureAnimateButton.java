/*
 * Round capture button drawn as two filled circles. A short tap dips the inner circle and then
 * asks the listener to take a picture. Holding for 500 ms requests camera permission, grows the
 * rings and starts recording, with a progress arc that fills over durationLimit seconds. One state
 * field moves from IDLE to PRESS to LONG_PRESS to RECORDING and back to IDLE, and animator end
 * callbacks recheck it, so a release during an earlier step cancels the later ones. onLayout must
 * run before drawing, since it sets the radii.
 */
package com.zalmevel.teams.imkit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.utils.PermissionUtils;

public class CaptureAnimateButton extends View {

    public static final String TAG = CaptureAnimateButton.class.getSimpleName();

    /**
     * Callbacks to the host: a tap ends in takePictures, a hold in recordStart and then recordEnd,
     * a denied permission in recordError, and an upward drag in recordZoom with a whole step
     * count.
     */
    public interface CaptureListener {

        void takePictures();

        void recordStart();

        void recordEnd();

        void recordZoom(float zoom);

        void recordError();

    }

    public static final int STATE_IDLE = 0x01;
    public static final int STATE_PRESS = 0x02;      //按下 长按
    public static final int STATE_LONG_PRESS = 0x03;  //长按已确定
    public static final int STATE_RECORDING = 0x04;   //正在录制

    /**
     * Current gesture phase. Each animator and permission callback reads it to decide whether to
     * go on.
     */
    private int state = STATE_IDLE;
    private int mWidth;

    private float innerRadius, outerRadius;
    private float startInnerRadius, startOuterRadius;
    /**
     * The start radii are the resting pose and the animated radii are the recording pose: a
     * smaller inner circle and an outer circle that fills the view. innerRadius and outerRadius
     * hold the values drawn now.
     */
    private float animatedInnerRadius, animatedOuterRadius;
    private RectF rectF;

    private int centerX, centerY;
    private int progressBarWidth;
    /**
     * Recording limit in seconds. The progress sweep lasts this value times 1000 ms.
     */
    private int durationLimit = 60;

    private boolean drawProgress;
    private float drawAngle;
    private float eventY;

    private Runnable longPressRunnable;

    private Paint innerPaint;
    private Paint outerPaint;
    private Paint progressPaint;

    private CaptureListener captureListener;

    private int animationDuration;
    private ValueAnimator progressAnimator;

    public CaptureAnimateButton(Context context) {
        this(context, null);
    }

    public CaptureAnimateButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureAnimateButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        //进度圆弧的绘制区域
        rectF = new RectF();
        progressBarWidth = DensityUtils.dp2px(4.0F);
        animationDuration = 300;

        //内圆
        innerPaint = new Paint();
        innerPaint.setColor(Color.WHITE);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setAntiAlias(true);

        //外圆
        outerPaint = new Paint();
        outerPaint.setColor(Color.parseColor("#DEDEDA"));
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setAntiAlias(true);

        //进度
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#3293E0"));
        progressPaint.setStrokeWidth(DensityUtils.dp2px(4.0F));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);

        /** 长按 Runnable */
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                // Fires 500 ms after touch-down unless the finger lifts first. The state change
                // makes a later release cancel the hold instead of taking a picture.
                state = STATE_LONG_PRESS;
                PermissionUtils.permission("android.permission-group.CAMERA").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        WLog.d(TAG, "permission on granted.");
                        // The grant may arrive after release, so the state is checked again. A
                        // release in the meantime leaves the state IDLE, and no animation starts.
                        if (state == STATE_LONG_PRESS)
                            startRecordAnimation();
                    }

                    @Override
                    public void onDenied() {
                        state = STATE_IDLE;
                        if (captureListener != null)
                            captureListener.recordError();
                    }
                }).request();
            }
        };
    }

    public void setListener(CaptureListener listener) {
        this.captureListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WLog.d("onTouchEvent...state = " + state);
                // A second finger, or a press while a gesture is already running, is ignored.
                if (event.getPointerCount() > 1 || state != STATE_IDLE)
                    break;
                eventY = event.getY();
                state = STATE_PRESS;
                postDelayed(longPressRunnable, 500);
                break;
            case MotionEvent.ACTION_UP:
                handlerUpEvent();
                break;
            case MotionEvent.ACTION_MOVE:
                if (captureListener == null || (state != STATE_RECORDING && state != STATE_PRESS))
                    break;
                // Moving up makes zoom positive, and every 40 px is one step. For example, 95 px
                // up sends 2, and any downward move sends nothing.
                float zoom = eventY - event.getY();//移动距离
                if (zoom > 0) {
                    int scaleRate = (int) (zoom / 40);
                    captureListener.recordZoom(scaleRate);
                }
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    private void handlerUpEvent() {
        // The pending runnable is removed first, so a release under 500 ms never reaches the
        // permission request.
        removeCallbacks(longPressRunnable);
        switch (state) {
            // Release in STATE_LONG_PRESS, while the permission request or grow animation runs,
            // returns to idle so the recording does not start.
            case STATE_LONG_PRESS:
                state = STATE_IDLE;
                break;
            case STATE_PRESS:
                if (captureListener != null) {
                    startCaptureAnimation();
                } else {
                    state = STATE_IDLE;
                }
                break;
            case STATE_RECORDING:
                stopAnimate();
                break;
        }
    }

    private void startCaptureAnimation() {
        WLog.d(TAG, "start capture anim.");
        // The inner radius dips to 75% and back over 100 ms. For example, a 23 px rest goes to
        // 17.25 px and then back to 23 px.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.75f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                innerRadius = startInnerRadius * ratio;
                postInvalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                captureListener.takePictures();
                // The state stays PRESS through the dip, so new presses are ignored until the
                // picture callback has run.
                state = STATE_IDLE;
            }
        });
        valueAnimator.setDuration(100);
        valueAnimator.start();
    }

    private void startRecordAnimation() {
        WLog.d(TAG, "start record anim.");
        // After a 300 ms start delay, both radii move from rest to the recording pose over
        // animationDuration. With the 500 ms hold, the pose is reached about 1.1 s after
        // touch-down, plus the permission time.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                innerRadius = startInnerRadius + (animatedInnerRadius - startInnerRadius) * value;
                outerRadius = startOuterRadius + (animatedOuterRadius - startOuterRadius) * value;
                postInvalidate();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hold still in LONG_PRESS goes on to recording. If the finger was released
                // meanwhile, the state is IDLE and the rings shrink back.
                if (state == STATE_LONG_PRESS) {
                    WLog.d(TAG, "record anim end, start recording...");
                    //回调录像开始事件
                    if (captureListener != null) {
                        // recordStart is posted to the view's message queue instead of being
                        // called inside the animator callback.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                captureListener.recordStart();
                            }
                        });
                    }
                    state = STATE_RECORDING;
                    //开始进度更新
                    startProgressUpdate();
                } else if (state == STATE_IDLE) {
                    stopAnimate();
                }
            }
        });
        valueAnimator.setStartDelay(300);
        valueAnimator.start();
    }

    private void startProgressUpdate() {
        drawProgress = true;
        // The angle sweeps from 0 to 360 degrees, linearly over durationLimit seconds, after a 1 s
        // start delay. For example, with a 60 s limit a quarter of the ring is filled 16 s after
        // recording starts.
        progressAnimator = ValueAnimator.ofFloat(0f, 360f);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawAngle = (float) animation.getAnimatedValue();
                postInvalidate();
                // Reaching exactly 360 on the last frame shrinks the rings at once. The end
                // listener then does the same and also reports recordEnd.
                if (drawAngle == 360f) {
                    stopAnimate();
                }
            }
        });
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(durationLimit * 1000);
        progressAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs on a normal end and also on cancel, because ValueAnimator.cancel also
                // calls onAnimationEnd. So a release during recording still leads to recordEnd.
                post(new Runnable() {
                    @Override
                    public void run() {
                        stopAnimate();
                        if (captureListener != null) {
                            captureListener.recordEnd();
                        }
                    }
                });
                drawAngle = 0;
            }
        });
        progressAnimator.setStartDelay(1000);
        progressAnimator.start();
    }

    private void stopAnimate() {
        // State and the arc are reset before the shrink, so a new press is accepted while the
        // rings animate back.
        state = STATE_IDLE;
        drawProgress = false;
        if (progressAnimator != null && progressAnimator.isStarted()) {
            // 必须要取消
            progressAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // This reverses the grow animation: value 0 gives the recording radii and 1 the
                // resting ones, truncated to whole pixels.
                innerRadius = (int) (animatedInnerRadius - (animatedInnerRadius - startInnerRadius) * value);
                outerRadius = (int) (animatedOuterRadius - (animatedOuterRadius - startOuterRadius) * value);
                postInvalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(animationDuration);
        valueAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getWidth();
        // The arc's box is inset by half the stroke width, so the 4 dp stroke lies fully inside
        // the view.
        rectF.left = progressBarWidth / 2.0F;
        rectF.top = progressBarWidth / 2.0F;
        rectF.right = right - left - progressBarWidth / 2.0F;
        rectF.bottom = bottom - top - progressBarWidth / 2.0F;

        centerX = (right - left) / 2;
        centerY = (bottom - top) / 2;

        // Radii are fractions of the width. For example, a 200 px view rests at inner 46 and outer
        // 64, and records at inner 34 and outer 100. Height is not used for the radii.
        startInnerRadius = (int) (mWidth * 0.23);
        innerRadius = startInnerRadius;
        animatedInnerRadius = (int) (mWidth * 0.17);

        startOuterRadius = (int) (mWidth * 0.32);
        outerRadius = startOuterRadius;
        animatedOuterRadius = mWidth / 2;

        animationDuration = 300;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //外圆
        canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);
        //内圆
        canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);
        // The arc starts at the top (-90 degrees) and sweeps clockwise by drawAngle.
        if (drawProgress) {
            //录制时候进度圆弧
            canvas.drawArc(rectF, -90f, drawAngle, false, progressPaint);
        }
    }

    /**
     * Seconds. The value is read when a recording's progress starts, so a change affects only
     * later recordings.
     */
    public void setDurationLimit(int durationLimit) {
        this.durationLimit = durationLimit;
    }

}
