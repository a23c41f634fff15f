/*
 * Draws a round record button with a small bar icon in its centre and wave bars that run to both
 * edges of the view, and reports presses on the button to a nested RecordListener. A touch that
 * goes down inside the button's square bound sets the pressed look, starts a repeating one-second
 * animator whose value from 0 to 2π becomes the wave phase, and calls onStartRecord. Moves report
 * willCancelled or continueCancelled, and release or cancel calls onStopRecord and ends the
 * animation. setAmplitude sets a target that the drawn amplitude approaches in small steps and
 * then decays from, back to the minimum.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.ThemeUtils;

public class SoundWaveView extends View {

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_PRESSED = 2;
    /**
     * Radians per bar index in the wave's sine; at 0.4 one full wave spans about 2π / 0.4 ≈ 15.7
     * bars.
     */
    private static final double frequency = 0.4;
    private Paint mPaint;
    private Path mDrawPath;


    private int mButtonRadius;
    private int mBarWidth;
    private int mGapWidth;
    private int mShrinkSize;
    /**
     * Square of side 2 × mButtonRadius around the view centre, set in onSizeChanged; only a down
     * inside it starts a press.
     */
    private Rect mClickBound = new Rect();

    private int mPressStatus = STATUS_NORMAL;
    private ValueAnimator mRenderAnimator;

    /**
     * lastAmplitude is the value used in the last height calculation and nextTargetAmplitude the
     * value it moves towards; both start at minAmplitude, so an idle wave has a steady height.
     */
    private double lastAmplitude = 0.1;
    private double nextTargetAmplitude = 0.1;
    private double minAmplitude = 0.1;
    private double phase = 0;
    private RectF radiusRectF = new RectF();

    @ColorInt
    private int mPrimaryColor;
    private int centerColor;
    private RecordListener mListener;

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mDrawPath = new Path();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.et_SoundWaveView);
        mPrimaryColor = a.getColor(R.styleable.et_SoundWaveView_et_primaryColor,
                ThemeUtils.getPrimaryColor(getContext()));
        a.recycle();
        float density = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: at density 3, 5 × 3 + 0.5 = 15.5 gives a 15 px bar,
        // a 10 px gap (15 × 2 / 3) and a 6 px shrink.
        mBarWidth = (int) (5 * density + 0.5);
        mGapWidth = mBarWidth * 2 / 3;
        mShrinkSize = (int) (2 * density + 0.5);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(mPrimaryColor);
        // Built here but started only by startWeaving; it runs linearly from 0 to 2π every 1000 ms
        // and repeats until ended.
        mRenderAnimator = ValueAnimator.ofFloat(0.f, 2 * Float.valueOf((float) Math.PI));
        mRenderAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRenderAnimator.setInterpolator(new LinearInterpolator());
        mRenderAnimator.setDuration(1000);
        centerColor = 0xFFFFFFFF;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Radius comes from the height: h = 500 gives a radius of 100 and a 200 × 200 click bound
        // centred in the view.
        mButtonRadius = h / 5;
        mClickBound.set(centerX - mButtonRadius, centerY - mButtonRadius,
                centerX + mButtonRadius, centerY + mButtonRadius);
    }

    public void setRecordListener(RecordListener mListener) {
        this.mListener = mListener;
    }

    public void setBarColor(int color) {
        // Only the field changes; onDraw applies it to the paint, so the new colour shows at the
        // next redraw.
        mPrimaryColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;

        float buttonRadius = mButtonRadius;
        // The shadow is set on every draw because the same paint is reused; the radius 0 below
        // removes the shadow layer again before the bars are drawn.
        mPaint.setShadowLayer(5, 3, 3, 0xdc143c);
        if (mPressStatus == STATUS_PRESSED) {
            buttonRadius = mButtonRadius - mShrinkSize;
            mPaint.setShadowLayer(5, 1, 1, 0xeeeeee);
        }

        mPaint.setColor(mPrimaryColor);
        canvas.drawCircle(halfWidth, halfHeight, buttonRadius, mPaint);

        mPaint.setShadowLayer(0, 1, 1, 0xeeeeee);
        if (mPressStatus == STATUS_NORMAL) {
            mPaint.setColor(centerColor);
        } else if (mPressStatus == STATUS_PRESSED) {
            mPaint.setColor(Color.parseColor("#9E9E9E"));
        }
        // Centre icon with five bars: with a radius of 100 the middle bar's half-height is 33, its
        // neighbours get 11 and the outer pair 2, each spaced bar width plus gap apart.
        int center_bar_height = mButtonRadius / 3;

        drawBar(halfWidth, center_bar_height, canvas, mPaint);

        drawBar(halfWidth - (mBarWidth + mGapWidth), center_bar_height / 3, canvas, mPaint);
        drawBar(halfWidth + (mBarWidth + mGapWidth), center_bar_height / 3, canvas, mPaint);

        drawBar(halfWidth - (mBarWidth + mGapWidth) * 2, 2, canvas, mPaint);
        drawBar(halfWidth + (mBarWidth + mGapWidth) * 2, 2, canvas, mPaint);

        mPaint.setColor(mPrimaryColor);
        // wave bars on both sides of the button, as long as they fit in the view
        int index = 1;
        // Example: width 1080, radius 100, bar 15, gap 10: the loop draws index 1 to 17 on each
        // side, and at index 18, 540 − 100 − 25 × 18 = −10 ends it.
        int right = halfWidth - mButtonRadius - mBarWidth * 2;
        while (right > 0) {
            int height = getBarHeightByIndex(index);
            drawBar(halfWidth - mButtonRadius - ((mBarWidth + mGapWidth) * index - mBarWidth / 2), height, canvas, mPaint);
            drawBar(halfWidth + mButtonRadius + ((mBarWidth + mGapWidth) * index - mBarWidth / 2), height, canvas, mPaint);
            index++;
            right = halfWidth - mButtonRadius - (mBarWidth + mGapWidth) * index;
        }
    }

    /**
     * Draws a pill centred vertically: the straight part runs from yCenter − height to yCenter +
     * height, and each end gets a half-circle cap of radius halfBarWidth; the path and rect are
     * reused, and rewind clears the previous bar.
     */
    private void drawBar(int centerX, int height, Canvas canvas, Paint paint) {
        int yCenter = getHeight() / 2;
        mDrawPath.rewind();
        int halfBarWidth = mBarWidth / 2;

        radiusRectF.set(centerX - halfBarWidth, yCenter - height - halfBarWidth,
                centerX + halfBarWidth, yCenter - height + halfBarWidth);
        mDrawPath.moveTo(centerX - halfBarWidth, yCenter - height);
        mDrawPath.addArc(radiusRectF, 180, 180);
        mDrawPath.lineTo(centerX + halfBarWidth, yCenter + height);
        radiusRectF.set(centerX - halfBarWidth, yCenter + height - halfBarWidth,
                centerX + halfBarWidth, yCenter + height + halfBarWidth);
        mDrawPath.addArc(radiusRectF, 0, 180);
        mDrawPath.lineTo(centerX - halfBarWidth, yCenter - height);
        mDrawPath.close();

        canvas.drawPath(mDrawPath, paint);
    }

    /**
     * The sine plus 1.1 lies in 0.1 to 2.1, so a bar spans att × 0.1 + 2 to att × 2.1 + 2; with h
     * = 500 and amplitude 1 that is about 9 to 152 px. Raising phase moves the peaks towards
     * higher indices, away from the button. Each call moves the amplitude one step, so it changes
     * once per bar index in each frame.
     */
    private int getBarHeightByIndex(int index) {
        double maxHeight = getHeight() / 7.0d;
        double amplitude = getCurrentAmplitude();
        double att = maxHeight * amplitude;
        double result = (att * (Math.sin(frequency * index - phase) + 1.1) + 2);
        return (int) result;
    }

    public void setAmplitude(double amplitude) {
        // Clamps to 0.1 to 1: 1.7 becomes 1 and 0.02 becomes 0.1; lastAmplitude is not touched, so
        // the change shows gradually.
        nextTargetAmplitude = Math.max(Math.min(amplitude, 1), 0.1);
    }

    // moves the amplitude step by step towards the target, then falls back to the minimum
    private double getCurrentAmplitude() {
        // It rises by 0.0005 and falls by 1/3000 per call, so going from 0.1 to 1 takes 1800
        // calls. Reaching the target resets the target to minAmplitude, which makes every peak
        // decay unless setAmplitude is called again.
        if (lastAmplitude == nextTargetAmplitude) {
            return nextTargetAmplitude;
        } else if (nextTargetAmplitude > lastAmplitude) {
            lastAmplitude += 0.0005d;
            if (lastAmplitude >= nextTargetAmplitude) {
                lastAmplitude = nextTargetAmplitude;
                nextTargetAmplitude = minAmplitude;
            }
            return lastAmplitude;
        } else {
            lastAmplitude -= 0.0003333333333333333;
            if (lastAmplitude <= nextTargetAmplitude) {
                lastAmplitude = nextTargetAmplitude;
                nextTargetAmplitude = minAmplitude;
            }
            return lastAmplitude;
        }
    }


    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each animator tick moves the wave and asks for a redraw; the phase stays at its last
            // value after the animator ends.
            phase = (float) animation.getAnimatedValue();
            invalidate();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int actionType = event.getAction();

        // A down outside the button goes to View's default handling, so a press can only start
        // inside the button.
        if (!mClickBound.contains(x, y)
                && (actionType == MotionEvent.ACTION_DOWN)) {
            return super.onTouchEvent(event);
        }
        if (actionType == MotionEvent.ACTION_DOWN) {
            startPressing();
        } else if (actionType == MotionEvent.ACTION_MOVE) {
            if (isCancelled(event)) {
                if (mListener != null) {
                    mListener.willCancelled();
                }
            } else {
                if (mListener != null) {
                    mListener.continueCancelled();
                }
            }
        } else if (actionType == MotionEvent.ACTION_CANCEL
                || actionType == MotionEvent.ACTION_UP) {
            stopWeaving();
        }
        return true;
    }

    // the touch counts as cancelling once it leaves the view sideways or goes more than 40px above it
    private boolean isCancelled(MotionEvent event) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return event.getRawX() < location[0] || event.getRawX() > location[0] + getWidth()
                || event.getRawY() < location[1] - 40;
    }

    private void startPressing() {
        mPressStatus = STATUS_PRESSED;
        startWeaving();
        if (mListener != null) {
            mListener.onStartRecord();
        }
    }

    private void startWeaving() {
        // A listener is added on every press; stopWeaving removes them all, so at most one is
        // attached after each start and stop pair.
        mRenderAnimator.addUpdateListener(mAnimatorUpdateListener);
        mRenderAnimator.start();
    }

    private void stopWeaving() {
        if (mListener != null) {
            // The listener is told before the state resets; the update listeners are removed
            // before end(), so the jump to the final value does not change the phase, and
            // invalidate redraws the normal look.
            mListener.onStopRecord();
        }
        mPressStatus = STATUS_NORMAL;
        mRenderAnimator.removeAllUpdateListeners();
        mRenderAnimator.end();
        invalidate();
    }

    /**
     * willCancelled and continueCancelled fire on every move event, not only when the touch
     * crosses the cancel zone.
     */
    public interface RecordListener {
        void onStartRecord();

        void willCancelled();

        void continueCancelled();

        void onStopRecord();
    }

}
