package com.caldanor.vista.ah.core.view;

/**
 * One point of MyChart: its position on the view in pixels and the value it shows.
 */
public class PointDataBean {
    private int x;
    private int y;
    private float value;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
