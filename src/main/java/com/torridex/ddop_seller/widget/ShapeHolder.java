/*
 * Wraps a ShapeDrawable with position, colour, alpha and size properties that can be set one at a
 * time. Width, height and size go straight to the drawable's Shape, while x, y and the Paint are
 * only stored here. Colour and alpha are both stored and pushed into the drawable.
 */
package com.torridex.ddop_seller.widget;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

class ShapeHolder {
    private float x=0,y=0;
    private ShapeDrawable shapeDrawable;
    private float alpha = 1f;
    private Paint paint;
    public void setPaint(Paint value) {
        paint = value;
    }
    public Paint getPaint() {
        return paint;
    }
    public void setX(float value) {
        x=value;
    }
    public float getX() {
        return x;
    }
    public void setY(float value) {
        y=value;
    }
    public float getY() {
        return y;
    }
    /**
     * Mirrors the last value passed to setColor2 and stays 0 until then.
     */
    private int color;
    public ShapeHolder(ShapeDrawable value) {
        shapeDrawable=value;
    }
    public void setShapeDrawable(ShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }
    public ShapeDrawable getShapeDrawable() {
        return shapeDrawable;
    }
    public int getColor() {
        return color;
    }
    /**
     * Sets the colour of the drawable's own paint, not of the separate paint field.
     */
    public void setColor2(int value) {
        shapeDrawable.getPaint().setColor(value);
        color = value;
    }
    public void setAlpha(float alpha) {
        this.alpha=alpha;
        // Converts 0..1 to 0..255 with rounding. For example, 0.5 gives 127.5 + 0.5 = 128 after
        // truncation, and 1 gives 255.
        shapeDrawable.setAlpha((int)((alpha*255f)+.5f));
    }
    public float getWidth2() {
        return shapeDrawable.getShape().getWidth();
    }
    public void setWidth(float width) {
        Shape s=shapeDrawable.getShape();
        // Resizes the shape while keeping its current height; setHeight does the reverse.
        s.resize(width, s.getHeight());
    }
    public float getHeight2() {
        return shapeDrawable.getShape().getHeight();
    }
    public void setHeight(float height) {
        Shape s=shapeDrawable.getShape();
        s.resize(s.getWidth(), height);
    }
    public void setSize(float width, float height) {
        shapeDrawable.getShape().resize(width, height);
    }
}
