/*
 * Draws a number in bold white text centered on a rounded rectangle filled with the theme's
 * primary color, and makes the number pop in whenever setSecond changes it. setSecond restarts a
 * 300 ms linear animator running from 0.6 to 1; each frame stores the value and invalidates, and
 * draw multiplies the text size by it, so the digit grows from 60% to full size. The rounded
 * outline is rebuilt only when the bounds change.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.LinearInterpolator;

import com.zalmevel.teams.imkit.utils.ThemeUtils;

public class CountDownDrawable extends Drawable implements Animatable{

  private String mDrawText = "";
  private Paint mPaint;
  private float textSize;

  @ColorInt
  private int backgroundColor;

  private final Rect mBounds = new Rect();


  private Path mBackgroundPath = new Path();

  private RectF radiusRect = new RectF();
  private int radius;

  /**
   * Starts at 0 and is set only by the animator, so text drawn before the first setSecond or start
   * has size zero.
   */
  private float animatedValue;


  private ValueAnimator mRenderAnimator;

  private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      animatedValue = ((float) animation.getAnimatedValue());
      invalidateSelf();
    }
  };

  public CountDownDrawable(Context context){
    backgroundColor = ThemeUtils.getPrimaryColor(context);

    mRenderAnimator = ValueAnimator.ofFloat(0.6f,1f);
    mRenderAnimator.setDuration(300);
    mRenderAnimator.setInterpolator(new LinearInterpolator());

    mPaint = new Paint();

    float density = context.getResources().getDisplayMetrics().scaledDensity;
    // 48 sp in pixels using the font scale, e.g. 96.5 px when scaledDensity is 2.
    textSize = 48 * density + 0.5f;

    mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    mPaint.setAntiAlias(true);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setTextAlign(Paint.Align.CENTER);

    density = context.getResources().getDisplayMetrics().density;
    // 8 dp rounded to whole pixels, e.g. 24 at density 3.
    radius = (int) (8 * density +0.5);
  }


  public void setSecond(int second){
    mDrawText = String.valueOf(second);
    // Calling stop before start makes a pop that is still running restart from 0.6; start alone
    // would be skipped while isRunning is true.
    stop();
    start();
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    mPaint.setColor(backgroundColor);
    canvas.drawPath(mBackgroundPath,mPaint);
    mPaint.setColor(Color.WHITE);
    mPaint.setTextSize(textSize*animatedValue);
    // Shifting the baseline by half of descent plus ascent, where ascent is negative, centers the
    // glyphs vertically: ascent -70 and descent 20 put the baseline 25 px below the center.
    canvas.drawText(mDrawText, mBounds.centerX(), mBounds.centerY() - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    mBounds.set(bounds);
    int width = bounds.width();
    int height = bounds.height();

    mBackgroundPath.reset();

    // Traces the outline clockwise from the left edge, with one 90-degree arc of the given radius
    // at each corner, in coordinates from 0,0 to width,height.
    mBackgroundPath.moveTo(0,radius);
    radiusRect.set(0,0,radius*2,radius*2);
    mBackgroundPath.arcTo(radiusRect,180,90);
    mBackgroundPath.lineTo(width-radius,0);

    radiusRect.set(width-radius*2,0,width,radius*2);
    mBackgroundPath.arcTo(radiusRect,270,90);
    mBackgroundPath.lineTo(width,height-radius);

    radiusRect.set(width-radius*2,height-radius*2,width,height);
    mBackgroundPath.arcTo(radiusRect,0,90);
    mBackgroundPath.lineTo(radius,height);

    radiusRect.set(0,height-radius*2,radius*2,height);
    mBackgroundPath.arcTo(radiusRect,90,90);
    mBackgroundPath.close();
  }

  @Override
  public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    mPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {
    mPaint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void start() {
    if (!isRunning()) {
      mRenderAnimator.addUpdateListener(mAnimatorUpdateListener);
      mRenderAnimator.start();
    }
  }

  @Override
  public void stop() {
    if (isRunning()) {
      // The listener is removed before end(), so end's jump to the final value does not reach
      // animatedValue or trigger a redraw.
      mRenderAnimator.removeUpdateListener(mAnimatorUpdateListener);
      mRenderAnimator.end();
    }
  }

  @Override
  public boolean isRunning() {
    return mRenderAnimator.isRunning();
  }
}
