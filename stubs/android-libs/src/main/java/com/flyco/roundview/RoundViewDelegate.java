package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview:FlycoRoundView_Lib, not served by Maven
 * Central): keeps a view's rounded background (fill, stroke, corner radius) and sets it on the view on each change.
 */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private float cornerRadius;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    /**
     * Pixels here, as is the corner radius; the library's setters take dp and convert.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setBgSelector() {
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
