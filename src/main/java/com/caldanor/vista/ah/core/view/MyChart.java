/*
 * Draws a line chart of fixed sample values as a smooth curve over a grid, with date labels along
 * the bottom, and marks a touched data point with its value and a circle bitmap. Each constructor
 * computes layout sizes and paints, then the value range, then the screen points, in that order
 * because each step reads fields the previous one set. onDraw renders the grid, labels and curve
 * from mShowPoints. A press handled by the gesture listener picks an entry from mPointDataBeanList
 * into pos and pointDataBean, and onDraw reads those two fields to draw the marker.
 */
package com.caldanor.vista.ah.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.caldanor.vista.ah.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyChart extends View {
    private Context mContext;
    /**
     * Field initializers run after the View super constructor, so getContext() is already usable
     * by dip2px here; each dip value is converted once, at construction.
     */
    private int paddingLeft = dip2px( 30);
    private int paddingRight = dip2px( 30);
    private int paddingTop = dip2px( 10);
    private int paddingBottom = dip2px( 10);

    private int marginTop = dip2px(30);

    private int yLeft = dip2px( 15);

    /**
     * Both arrays hold eight entries; getPoints reads yDatas by the same index used to place the
     * xLines labels, so each value lands on the vertical grid line of its label.
     */
    private String[] xLines = {"05-06", "06-06", "08-06", "09-06", "10-06", "11-06", "12-06", "12-13"};

    private float[] yDatas = {80, 70, 30, 50, 20, 96, 74, 52};

    private float maxData;
    private float minData;


    /**
     * Chart height in pixels from the view_height dimension; vertical scaling, grid row spacing
     * and the label baseline all derive from it rather than from the measured view height.
     */
    private int height = (int) getResources().getDimension(R.dimen.view_height);

    private Paint gridPaint;

    private Paint curvePaint;

    private Paint xTextPaint;

    private Paint curveTextPaint;

    /**
     * Display width divided by the label count; onDown uses a quarter of it as the hit distance.
     */
    private float itemWidth;

    /**
     * Spacing of the six horizontal grid lines, computed with integer division, so a height of 301
     * gives 50.
     */
    private float itemHeight;

    /**
     * Horizontal step between data columns; column i sits at yLeft + yItem * (i + 1), so the last
     * column falls at screenWidth - paddingRight.
     */
    private float yItem;

    /**
     * Screen coordinates rebuilt by getPoints: the first entry is an extra midpoint, followed by
     * one point per yDatas value.
     */
    private List<PointF> mPoints = new ArrayList<>();
    private List<PointF> mShowPoints = new ArrayList<>();

    private int originX;
    private int originY;

    private Bitmap bitmap;

    private Paint mBitPaint;

    private float screenWidth;

    private int bitMapWidth;

    private int bitMapHeight;

    /**
     * Holds the same positions as mShowPoints plus each point's value for the touch marker; index
     * 0 is the midpoint entry.
     */
    private List<PointDataBean> mPointDataBeanList = new ArrayList<>();

    private Paint touchPointPaint;

    private GestureDetector gestureDetector;

    public MyChart(Context context) {
        super(context);
        mContext = context;
        // initPaint must run first because it sets height-based sizes and yItem, getMaxData then
        // sets the range, and getPoints needs both.
        initPaint(context);
        getMaxData();
        getPoints();
    }

    public MyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint(context);
        getMaxData();
        getPoints();

    }

    public MyChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint(context);
        getMaxData();
        getPoints();
    }


    /**
     * Seeds both bounds from the first element and scans once, so an empty array would throw; with
     * the sample data max is 96 and min 20.
     */
    private void getMaxData() {
        maxData = yDatas[0];
        minData = yDatas[0];
        for (int i = 0; i < yDatas.length; i++) {
            if (maxData < yDatas[i]) {
                maxData = yDatas[i];
            }

            if (minData > yDatas[i]) {
                minData = yDatas[i];
            }

        }
    }

    private void initPaint(Context context) {
        // The context must be an Activity and the drawable a BitmapDrawable, or the casts throw;
        // this bitmap is the circle drawn at a touched point.
        bitmap = ((BitmapDrawable) context.getDrawable(R.drawable.health_circle)).getBitmap();

        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);

        bitMapWidth = bitmap.getWidth();
        bitMapHeight = bitmap.getHeight();


        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The full display width, not the view's own width, drives all horizontal layout.
        screenWidth = dm.widthPixels;

        itemWidth = screenWidth / xLines.length;

        itemHeight = height / 6;

        yItem = (screenWidth - yLeft - paddingRight) / xLines.length;

        originX = yLeft;
        originY = marginTop + paddingTop;

        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#F0F0F0"));
        gridPaint.setStrokeWidth((float) 1.0);
        gridPaint.setStyle(Paint.Style.STROKE);

        curvePaint = new Paint();
        curvePaint.setColor(Color.parseColor("#0DB983"));
        curvePaint.setStrokeWidth(5);
        curvePaint.setStyle(Paint.Style.STROKE);

        xTextPaint = new Paint();
        xTextPaint.setColor(Color.parseColor("#999999"));
        xTextPaint.setStrokeWidth(1);
        xTextPaint.setTextSize(sp2px(11));
        xTextPaint.setStyle(Paint.Style.FILL);

        curveTextPaint = new Paint();
        curveTextPaint.setColor(Color.parseColor("#0DB983"));
        curveTextPaint.setStrokeWidth(1);
        curveTextPaint.setTextSize(sp2px(11));
        curveTextPaint.setStyle(Paint.Style.FILL);

        touchPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchPointPaint.setColor(Color.WHITE);
        touchPointPaint.setStyle(Paint.Style.FILL);
        touchPointPaint.setStrokeWidth(3);


        // The listener writes pos and pointDataBean, which onDraw reads on the next frame.
        gestureDetector = new GestureDetector(context, new MyOnGestureListener());



    }




    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();

        // Six horizontal grid lines spaced itemHeight apart starting at marginTop + paddingTop,
        // inset 5dp inside the side paddings.
        for (int i = 0; i < 6; i++) {

            path = new Path();

            path.moveTo(paddingLeft + dip2px(5), marginTop + paddingTop + itemHeight * i);
            path.lineTo(screenWidth - paddingRight - dip2px(5), marginTop + paddingTop + itemHeight * i);
            canvas.drawPath(path, gridPaint);
        }

        // One vertical line per label at each column x, running from marginTop down to height -
        // paddingBottom.
        for (int i = 0; i < xLines.length; i++) {
            path = new Path();

            path.moveTo(yLeft + yItem * (i + 1), marginTop);

            path.lineTo(yLeft + yItem * (i + 1), height - paddingBottom);


            canvas.drawPath(path, gridPaint);
        }

        for (int i = 0; i < xLines.length; i++) {
            // Each label is centered on its column by subtracting half its width, with its
            // baseline one and a half text heights below the chart height.
            canvas.drawText(xLines[i], yLeft + yItem * (i + 1) - getTextWidth(xTextPaint, xLines[i]) * .5f,
                    height + getTextHeight(xTextPaint, xLines[i]) * 1.5f                    ,
                    xTextPaint);
        }



        PointF frontPoint = new PointF();
        frontPoint = mShowPoints.get(0);

        PointF currentPoint = new PointF();

        path = new Path();
        path.moveTo(mShowPoints.get(0).x, mShowPoints.get(0).y);


        // Each segment is a cubic Bezier whose two control points share the midpoint x and take
        // the start and end y, giving flat tangents at every data point; from (100, 200) to (200,
        // 150) the controls are (150, 200) and (150, 150).
        for (int i = 0; i < mShowPoints.size() - 1; i++) {
            PointF wc = mShowPoints.get(i);
            PointF wn = mShowPoints.get(i + 1);


            float wnx = (wc.x + wn.x) / 2;

            PointF p0 = new PointF();
            PointF p1 = new PointF();

            p0.y = wc.y;
            p0.x = wnx;
            p1.y = wn.y;
            p1.x = wnx;

            path.cubicTo(p0.x, p0.y, p1.x, p1.y, wn.x, wn.y);

            canvas.drawPath(path, curvePaint);
        }


        // pos 0 is never marked, so the extra midpoint entry is not shown as a selection.
        if (pointDataBean != null && pos != 0) {
            drawTouchPoint(canvas);
        }








    }

    private void drawTouchPoint(Canvas canvas) {

        float x = pointDataBean.getX();
        float y = pointDataBean.getY();
        String value = String.valueOf(pointDataBean.getValue());

        // The value is centered horizontally on the point, with its baseline raised by paddingTop
        // plus half the text height.
        canvas.drawText(value, x - (getTextWidth(xTextPaint, value) / 2),
                y - paddingTop - (getTextHeight(xTextPaint, value) / 2),
               curveTextPaint);

        // Integer halves of the bitmap size center the circle on the point.
        canvas.drawBitmap(bitmap,  x - bitMapWidth / 2, y - bitMapHeight / 2, mBitPaint);




    }

    private void getPoints() {

        // Clears the two point lists before rebuilding them.
        mPoints.clear();
        mShowPoints.clear();

        PointDataBean pointDataBean0 = new PointDataBean();
        // The extra first point uses the middle of the range, 58 for the sample data, placed at x
        // = yItem - yLeft, left of the first column.
        float value = (maxData + minData) / 2;
        // Ratios are rounded to two decimals as text and parsed back; Locale.ROOT keeps the
        // separator a dot so Double.parseDouble accepts it.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String format = decimalFormat.format(value / maxData);
        // A value's ratio to maxData is scaled into 80 percent of height, measured up from height
        // and shifted by paddingTop + marginTop - paddingBottom; 96 gives ratio 1.00 and y = 0.2 *
        // height plus the offsets, while 58 gives 0.60 and y = 0.52 * height plus the offsets.
        int x0 = (int) (height - Double.parseDouble(format) * (height * .8) + paddingTop + marginTop - paddingBottom);

        pointDataBean0.setX((int) (yItem - yLeft));
        pointDataBean0.setY(x0);
        pointDataBean0.setValue((maxData + minData) / 2);
        mPointDataBeanList.add(pointDataBean0);
        mPoints.add(new PointF((int) (yItem - yLeft),  x0));
        mShowPoints.add(new PointF((int) (yItem - yLeft),  x0));

        for (int i = 0; i < yDatas.length; i++) {
            PointDataBean pointDataBean = new PointDataBean();
            float v = yDatas[i];
            // Column x matches the vertical grid line drawn for label i.
            int x = (int) (yLeft + (i + 1) * yItem);

            String format1 = decimalFormat.format(v / maxData);
            int y = (int) (height - Double.parseDouble(format1) * (height * .8) + paddingTop + marginTop - paddingBottom);

            pointDataBean.setX(x);
            pointDataBean.setY(y);
            pointDataBean.setValue(v);
            mPointDataBeanList.add(pointDataBean);


            mPoints.add(new PointF(x,  y));
            mShowPoints.add(new PointF(x,  y));
        }

    }


    /**
     * Adding 0.5 before the int cast rounds to nearest; 30 dp at density 2.75 gives 82.5 + 0.5, so
     * 83 px.
     */
    public int dip2px( int dpValue) {
        return (int) (dpValue * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    public int sp2px(int spValue) {
        return (int) (spValue * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private int getTextWidth( Paint paint,  String str) {
        return (int) paint.measureText(str);
    }

    /**
     * Height of the glyph bounds of this exact string, not the font's full line height.
     */
    private int getTextHeight( Paint paint,  String str) {

        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }


    /**
     * Index of the selected entry in mPointDataBeanList, reset to 0 on each press.
     */
    private int pos;

    private PointDataBean pointDataBean;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("flag", "onTouchEvent: ");
        // With fewer than seven entries touches are not consumed; the sample data yields nine.
        if (mPointDataBeanList.size() < 7) {
            return false;
        }

        // Every event goes to the detector, but only onDown changes state; returning true keeps
        // the rest of the gesture coming to this view.
        gestureDetector.onTouchEvent(event);

        return true;
    }


    class MyOnGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {

            float eventX = e.getX();
            float eventY = e.getY();

            // The selection is cleared on every press before searching.
            pointDataBean = null;
            pos = 0;

            Log.i("flag", "onDown x-----> : " + e.getX());
            Log.i("flag", "onDown y----- : " + eventY);


            int i = 0;
            while (i < mPointDataBeanList.size()) {


                PointDataBean pointDataBean1 = mPointDataBeanList.get(i);
                Log.i("flag", pointDataBean1.getX() + "-----: " + Math.abs(pointDataBean1.getX() - e.getX()) + "---" + pointDataBean1.getValue()
                        + "===" + (pointDataBean1.getX() - e.getX())
                        );

                // An entry matches when its x minus the touch x is at most a quarter of itemWidth;
                // each match overwrites the selection and calls invalidate, so the last matching
                // entry in list order is the one drawn.
                if ((pointDataBean1.getX() - e.getX()) <= (itemWidth / 4)) {
                    pos = i;
                    pointDataBean = pointDataBean1;
                    invalidate();
                }

                i++;
            }

            // Returning true lets the detector follow the rest of the gesture.
            return true;
        }

        /**
         * The remaining callbacks only log; those returning false leave their events unhandled.
         */
        @Override
        public void onShowPress(MotionEvent e) {
            Log.i("flag", "onShowPress: ");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i("flag", "onSingleTapUp: ");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i("flag", "onScroll: ");
            return false;
        }
        @Override
        public void onLongPress(MotionEvent e) {
            Log.i("flag", "onLongPress: ");
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i("flag", "onFling: ");
            return false;
        }
    }

}
