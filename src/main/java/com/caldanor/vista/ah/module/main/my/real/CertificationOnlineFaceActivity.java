/*
 * Shows a live camera preview on a SurfaceView and runs a three-second on-screen countdown. When
 * the countdown ends, it stores the user's certification as "1", returns result code 10001 and
 * closes the screen. The surface callbacks drive the flow: surfaceCreated marks the surface
 * usable, and surfaceChanged calls startPreview, which opens and configures camera 1 once and
 * starts the countdown through takePhoto. The countdown is a Runnable reposted on mHandler every
 * second; it shares mCurrentTimer and mIsTimerRunning with the cancel paths, which remove it and
 * zero the counter. onPictureTaken saves a rotated PNG of a captured frame and restarts the
 * preview, and onPause releases the camera.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseNoBarActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CertificationOnlineFaceActivity extends BaseNoBarActivity implements SurfaceHolder.Callback, Camera.PictureCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.surface_view)
    SurfaceView surface_view;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    /**
     * Index passed to Camera.open in startPreview.
     */
    private static final int CAMERA_ID = 1;
    private File file;
    private Bitmap bitmap;
    private ImmersionBar immersionBar;
    private Handler mHandler = new Handler();
    /**
     * Seconds left in the countdown; timerRunnable only ticks while this is between 1 and 3, so
     * setting it to 0 makes the next run take the finishing branch.
     */
    private int mCurrentTimer = 3;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; startPreview opens the camera only
     * while this is true.
     */
    private boolean mIsSurfaceCreated = false;
    /**
     * Keeps takePhoto from posting a second copy of the countdown when the preview is started
     * again after onPause.
     */
    private boolean mIsTimerRunning = false;
    private SurfaceHolder mHolder;
    /**
     * Non-null only between startPreview and stopPreview; startPreview treats null as not yet
     * opened.
     */
    private Camera mCamera;

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(tvTitle).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        initEvent();
    }

    private void initEvent() {
        mHolder = surface_view.getHolder();
        // Registering this activity as the holder callback starts the whole flow, because
        // startPreview is only reached from surfaceChanged.
        mHolder.addCallback(this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            // Named by the current time in milliseconds, so each capture gets a new file at the
            // root of external storage.
            file = new File(Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".png");
            // 创建图片文件
            FileOutputStream os = new FileOutputStream(file);
            // 将拍照获得的图片流生成图片
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Rotates the decoded frame by 270 degrees; createBitmap with filtering on returns the
            // rotated copy, which swaps width and height for a frame that is wider than it is
            // tall.
            matrix.setRotate(270);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            // 将位图图片输出
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            // 刷新并且关闭
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Taking a picture stops the camera preview, so it is restarted here before the message
        // and toast report the saved path.
        mCamera.startPreview();
        tvMessage.setText("识别成功");
        String filePath = file.getAbsolutePath();
        ToastUtils.getInstance().toast("识别成功：" + filePath);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_certification_online_face;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Removes a pending tick and zeroes the counter, so no countdown step runs while the
        // screen closes.
        if (timerRunnable != null) {
            mHandler.removeCallbacks(timerRunnable);
            mCurrentTimer = 0;
        }
        ToastUtils.getInstance().toast("认证取消");
        finishAty();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        tvMessage.setText("请确保您的面部全部显示在识别区域");
        // surfaceChanged can arrive more than once; the null check in startPreview means the
        // camera is opened and the countdown started only the first time, or again after onPause
        // has released it.
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsSurfaceCreated = false;
    }

    /**
     * 启动预览
     */
    private void startPreview() {
        if (mCamera == null && mIsSurfaceCreated) {
            mCamera = Camera.open(CAMERA_ID);
            Camera.Parameters param = mCamera.getParameters();
            // Screen height is passed as the width limit and screen width as the height limit,
            // because camera sizes are landscape while the display is rotated 90 degrees; for
            // example, a 1080x1920 screen allows sizes up to 1920 wide and 1080 high.
            Camera.Size bestPreviewSize = getBestPreviewSize(getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels, param);
            // When no supported size fits, the camera keeps its default preview and picture sizes.
            if (bestPreviewSize != null) {
                param.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
                param.setPictureSize(bestPreviewSize.width, bestPreviewSize.height);
            }
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            param.setPreviewFrameRate(20);
            mCamera.setDisplayOrientation(90);
            // A rejected parameter set is only logged, so the preview still starts with the
            // camera's earlier parameters.
            try {
                mCamera.setParameters(param);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                mCamera.setPreviewDisplay(mHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera.startPreview();
            takePhoto();
        }
    }

    private void takePhoto() {
        if (!mIsTimerRunning) {
            mIsTimerRunning = true;
            mHandler.post(timerRunnable);
        }
    }

    /**
     * Starting from 3, each run shows the count and reposts itself one second later, so 3, 2 and 1
     * are shown in turn. The run that finds 0 stores certification "1", clears the running flag,
     * sets result 10001 and finishes, about three seconds after the first post.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentTimer > 0 && mCurrentTimer <= 3) {
                tvMessage.setText("请确保您的面部全部显示在识别区域（" + mCurrentTimer + ")");
                mCurrentTimer--;
                mHandler.postDelayed(timerRunnable, 1000);
            } else {
                ToastUtils.getInstance().toast("认证成功");
                UserInfoManager.setCertification(mContext, "1");
                mIsTimerRunning = false;
                setResult(10001);
                finishAty();
            }
        }
    };

    /**
     * Detaches the display, stops the preview and releases the camera, then nulls mCamera so a
     * later startPreview reopens it; any failure is only logged.
     */
    private void stopPreview() {
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the supported preview size with the largest area that fits both limits. A later size
     * replaces the current one only if it is strictly larger, so the first of several equal-area
     * sizes wins; returns null when no size fits.
     */
    private Camera.Size getBestPreviewSize(int width, int height, Camera.Parameters parameters) {
        Camera.Size result = null;
        List<Camera.Size> allSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : allSizes) {
            if (size.width <= width && size.height <= height) {
                if (result == null) {
                    result = size;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;
                    if (newArea > resultArea) {
                        result = size;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timerRunnable != null) {
            mHandler.removeCallbacks(timerRunnable);
            mCurrentTimer = 0;
        }
        ToastUtils.getInstance().toast("认证取消");
        finishAty();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera can be held by only one client, so it is released whenever the activity
        // leaves the foreground.
        stopPreview();
    }
}
