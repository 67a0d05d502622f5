/*
 * Stand-in for the colour picker library's view, which no registry here serves: a wheel of
 * colours, density steps of hue around it and of saturation from the centre out. A touch selects
 * the colour under it.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener colorSelectedListener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener colorSelectedListener) {
        this.colorSelectedListener = colorSelectedListener;
    }

    private int color(int hueStep, int saturationStep) {
        return Color.HSVToColor(new float[]{hueStep * 360f / density, (saturationStep + 1f) / density, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float x = getWidth() / 2f, y = getHeight() / 2f;
        // Outer rings first, so that each inner ring covers the middle of the one before.
        for (int saturationStep = density - 1; saturationStep >= 0; saturationStep--) {
            float r = radius * (saturationStep + 1) / density;
            for (int hueStep = 0; hueStep < density; hueStep++) {
                paint.setColor(color(hueStep, saturationStep));
                canvas.drawArc(x - r, y - r, x + r, y + r, hueStep * 360f / density, 360f / density, true, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int saturationStep = (int) Math.min(density - 1, Math.hypot(dx, dy) / radius * density);
        selectedColor = color((int) (degrees * density / 360), saturationStep);
        if (colorSelectedListener != null) {
            colorSelectedListener.onColorSelected(selectedColor);
        }
        return true;
    }
}
