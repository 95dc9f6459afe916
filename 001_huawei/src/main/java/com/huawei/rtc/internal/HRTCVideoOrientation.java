/*
 * Turns raw degree readings from the device orientation sensor into one of four phone directions
 * and, from that direction, the layout mode, the screen's current rotation and the active camera,
 * computes a display rotation and a camera rotation that go to the native switch-camera call. One
 * lazily created instance shares its state across callers. Registering the first subscriber starts
 * the sensor listener; each sensor event stores the angle and recomputes while any subscriber
 * remains. Removing the last subscriber stops it. orientationChanged can also be called directly
 * to force a recompute when the camera or layout changes.
 */
package com.huawei.rtc.internal;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.rtc.utils.HRTCEnums;
import com.huawei.rtc.utils.HRTCLocSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地预览窗口旋转角度控制类
 */
public final class HRTCVideoOrientation {
    /**
     * Direction codes stored in lastDirection and used as the first column of the lookup tables;
     * UNKNOWN means no direction has been applied yet.
     */
    private final static int ORIENTATION_UNKNOWN = -1;
    private final static int ORIENTATION_PORTRAIT_UP = 0;
    private final static int ORIENTATION_LANDSCAPE_RIGHT = 1;
    private final static int ORIENTATION_PORTRAIT_DOWN = 2;
    private final static int ORIENTATION_LANDSCAPE_LEFT = 3;
    public static final int WND_TYPE_LOCAL = 1;
    public static final int FRONT_CAMERA = 1;
    private int curCameraIndex = FRONT_CAMERA;
    private static HRTCVideoOrientation instance;
    private OrientationEventListener orientationEventListener;
    /**
     * Subscribers only gate whether sensor events are processed and whether the listener runs;
     * they are never called back.
     */
    private final List<Object> orientationEventList = new ArrayList<Object>();
    /**
     * Last raw sensor angle in degrees; it stays 0 until the first valid event arrives.
     */
    private int curOrientation;
    /**
     * Starting at UNKNOWN makes the next orientationChanged call differ from the computed
     * direction, so it is not skipped as unchanged.
     */
    private int lastDirection = ORIENTATION_UNKNOWN;
    private HRTCEnums.HRTCOrientationMode layoutDirect = HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT;


    private HRTCVideoOrientation() {
        initVideoRotation();
    }

    /**
     * 单例模式
     *
     * @return 单例对象
     */
    public static HRTCVideoOrientation getInstance() {
        if (null == instance) {
            instance = new HRTCVideoOrientation();
        }

        return instance;
    }

    public void setLayoutDirect(HRTCEnums.HRTCOrientationMode layoutDirect) {
        this.layoutDirect = layoutDirect;
    }

    /**
     * 添加旋转事件监听/订阅列表，列表首次变为非空时启动监听
     *
     * @param obj 订阅对象
     */
    public void addOrientationEvent(Object obj) {
        // The listener is enabled before the add, so it starts only when the first subscriber
        // arrives; a duplicate object is not added twice.
        if (orientationEventList.isEmpty()) {
            orientationEventListener.enable();
        }

        if (!orientationEventList.contains(obj)) {
            orientationEventList.add(obj);
        }
    }

    /**
     * 移除旋转事件监听/订阅列表，列表首次变为空时停止监听
     *
     * @param obj 需取消订阅的对象
     */
    public void removeOrientationEvent(Object obj) {
        // Resetting the direction makes the next recompute run in full and drops the hysteresis
        // bands in getOrientation until a direction is set again.
        lastDirection = ORIENTATION_UNKNOWN;
        orientationEventList.remove(obj);

        if (orientationEventList.isEmpty()) {
            orientationEventListener.disable();
        }
    }

    /**
     * 本地旋转角度修改处理
     *
     * @param camSwitch 是否切换摄像头
     * @param rotate 是否触发旋转
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public int orientationChanged(boolean camSwitch, boolean rotate) {
        int orientation = getOrientation(this.curOrientation);

        // With no camera switch and no forced rotate, a direction that has not moved leaves the
        // native side untouched.
        if (!camSwitch && (lastDirection == orientation) && !rotate) {
            return 90000005; // 方向未变化，无需处理
        }

        // After a camera switch in either landscape mode, the direction is pinned to
        // LANDSCAPE_LEFT whatever the sensor reports.
        if (camSwitch) {
            switch (layoutDirect) {
                case HRTC_ORIENTATION_MODE_LANDSCAPE:
                case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                    orientation = ORIENTATION_LANDSCAPE_LEFT;
                    break;

                default:
                    break;
            }
        }

        // Stored before the native call, so it counts as applied even if the native call returns
        // an error.
        lastDirection = orientation;

        // The screen's current Surface.ROTATION_* value is the second key into the
        // display-rotation tables.
        WindowManager windowManager = (WindowManager)HRTCLocSystem.getContext().getSystemService(Context.WINDOW_SERVICE);
        int deviceRotation = windowManager.getDefaultDisplay().getRotation();
        int displayRotation = getLocalDisplayRotation(orientation, deviceRotation);
        int cameraAngle = getCameraRotation(orientation);
        return dealOrientation(cameraAngle, displayRotation);
    }

    /**
     * 根据屏幕旋转角度初始化控制逻辑
     */
    private void initVideoRotation() {
        orientationEventListener = new OrientationEventListener(HRTCLocSystem.getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // Skipping these readings keeps the last valid angle rather than storing -1.
                    return; //手机平放时，检测不到有效的角度
                }
                HRTCVideoOrientation.this.curOrientation = orientation;
                if (!orientationEventList.isEmpty()) {
                    // Runs on each valid sensor event while subscribed; the unchanged-direction
                    // check discards most of them.
                    orientationChanged(false, false);
                }
            }
        };
    }

    /**
     * Applies hysteresis: the current direction is kept while the angle stays inside a band wider
     * than its 90-degree sector. With PORTRAIT_UP current, 60 keeps PORTRAIT_UP because it is
     * below 70, while 80 falls through and maps to LANDSCAPE_RIGHT. With LANDSCAPE_RIGHT current,
     * 30 stays RIGHT because 20 < 30 < 160, while 15 maps to PORTRAIT_UP.
     */
    private int getOrientation(int orientation) {
        boolean ret = true;
        if (lastDirection == ORIENTATION_PORTRAIT_UP) {
            if ((orientation < 70) || (orientation > 290)) {
                ret = false;
            }
        } else if (lastDirection == ORIENTATION_LANDSCAPE_RIGHT) {
            if ((orientation > 20) && (orientation < 160)) {
                ret = false;
            }
        } else if (lastDirection == ORIENTATION_PORTRAIT_DOWN) {
            if ((orientation > 110) && (orientation < 250)) {
                ret = false;
            }
        } else if (lastDirection == ORIENTATION_LANDSCAPE_LEFT) {
            if ((orientation < 340) && (orientation > 200)) {
                ret = false;
            }
        }

        if (ret) {
            // Fresh classification by 90-degree sectors: 45 to 134 is LANDSCAPE_RIGHT, 135 to 224
            // is PORTRAIT_DOWN, 225 to 314 is LANDSCAPE_LEFT, and below 45 or from 315 upward is
            // PORTRAIT_UP.
            if ((orientation >= 45) && ((orientation < 315) || (orientation > 360))) {
                if (orientation < 135) {
                    return ORIENTATION_LANDSCAPE_RIGHT;
                } else if (orientation < 225) {
                    return ORIENTATION_PORTRAIT_DOWN;
                } else if (orientation < 315) {
                    return ORIENTATION_LANDSCAPE_LEFT;
                } else {
                    return ORIENTATION_UNKNOWN;
                }
            } else {
                return ORIENTATION_PORTRAIT_UP;
            }
        } else {
            return lastDirection;
        }
    }

    /**
     * Each row is {direction, device rotation, result}, and the first match wins. A pair not
     * listed yields 0.
     */
    private final static int[][] sensorLandscapeTable = { //本地显示排版转向对应的旋转角度
            {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_90, 3},
            {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_270, 1},
            {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_90, 0},
            {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_270, 0},
            {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_90, 1},
            {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_270, 3},
            {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_90, 0}
    };

    /**
     * Used for SENSOR mode; both landscape directions map to 0 for every listed screen rotation.
     */
    private final static int[][] sensorTable = { //本地显示排版转向对应的旋转角度
            {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_90, 0},
            {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_270, 0},
            {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_0, 0},
            {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_270, 0},
            {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_90, 0},
            {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_90, 1},
            {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_270, 3},
            {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_0, 0},
            {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_90, 0},
            {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_270, 0}
    };

    /**
     * Used for PORTRAIT mode and lists only ROTATION_0, so any other screen rotation logs an error
     * and yields 0.
     */
    private final static int[][] portraitTable = { //手机转向与本地视频旋转角度的对应关系表
            {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_0, 0},
            {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_0, 3},
            {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_0, 2},
            {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_0, 1}
    };

    /**
     * Used for LANDSCAPE mode and lists only ROTATION_90; other screen rotations likewise yield 0.
     */
    private final static int[][] landscapeTable = { //手机转向与本地视频旋转角度的对应关系表
            {ORIENTATION_PORTRAIT_UP, Surface.ROTATION_90, 3},
            {ORIENTATION_LANDSCAPE_RIGHT, Surface.ROTATION_90, 2},
            {ORIENTATION_PORTRAIT_DOWN, Surface.ROTATION_90, 1},
            {ORIENTATION_LANDSCAPE_LEFT, Surface.ROTATION_90, 0}
    };

    private int calLocalDisplayRotation(int[][] lookupTable, int orientation, int curRotation) { //查表得出本地图像显示旋转角度
        int ret = 0;

        for (int i = 0; i < lookupTable.length; ++i) {
            // A malformed row ends the scan at once with 0, even if a later row would match.
            if (lookupTable[i].length != 3) {
                Log.e("HRTCEngine", "internal error, local display rotation table is not correctly set!");
                return ret;
            }

            if (orientation == lookupTable[i][0] && curRotation == lookupTable[i][1]) {
                ret = lookupTable[i][2];
                return ret;
            }
        }

        Log.e("HRTCEngine", "no suitable display rotation found! deviceDirection:" + orientation + ", viewRotation:" + curRotation);
        return ret;
    }

    /**
     * The portrait directions swap their values between front and back camera (3 or 1), while the
     * landscape directions give the same value for both cameras.
     */
    private int getCameraRotation(int direction) {
        int cameraRotation = 0;

        switch (direction) {
            case ORIENTATION_PORTRAIT_UP:
                cameraRotation = isFrontCamera() ? 3 : 1;
                break;

            case ORIENTATION_LANDSCAPE_LEFT:
                cameraRotation = 0;
                break;

            case ORIENTATION_PORTRAIT_DOWN:
                cameraRotation = isFrontCamera() ? 1 : 3;
                break;

            case ORIENTATION_LANDSCAPE_RIGHT:
                cameraRotation = 2;
                break;

            default:
                Log.e("HRTCEngine", "layout direct not supported:" + direction);
                // Any other direction is logged and gives 0.
                return cameraRotation;
        }

        return cameraRotation;
    }

    private int getLocalDisplayRotation(int direction, int curRotation) {
        int displayRotation = 0;

        // The layout mode chooses the table; a mode without a case here is logged and gives 0
        // without a lookup.
        switch (layoutDirect) {
            case HRTC_ORIENTATION_MODE_LANDSCAPE:
                displayRotation = calLocalDisplayRotation(landscapeTable, direction, curRotation);
                break;

            case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                displayRotation = calLocalDisplayRotation(sensorLandscapeTable, direction, curRotation);
                break;

            case HRTC_ORIENTATION_MODE_PORTRAIT:
                displayRotation = calLocalDisplayRotation(portraitTable, direction, curRotation);
                break;

            case HRTC_ORIENTATION_MODE_SENSOR:
                displayRotation = calLocalDisplayRotation(sensorTable, direction, curRotation);
                break;

            default:
                Log.e("HRTCEngine", "layout direct not supported:" + layoutDirect);
                return displayRotation;
        }

        return displayRotation;
    }

    private boolean isLayoutPortrait() {
        return (layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT);
    }

    private boolean isFrontCamera() {
        return (FRONT_CAMERA == this.curCameraIndex);
    }

    private int dealOrientation(int cameraRotation, int displayRotation) {
        // Always sends the current camera index with the local window type, so setCurCameraIndex
        // must run before a recompute for the new camera to apply.
        return switchCamera(this.curCameraIndex, cameraRotation, WND_TYPE_LOCAL, displayRotation);
    }

    public int getCurCameraIndex() {
        return curCameraIndex;
    }

    public void setCurCameraIndex(int curCameraIndex) {
        // Only stores the index; nothing is recomputed until orientationChanged runs again.
        this.curCameraIndex = curCameraIndex;
    }

    private int switchCamera(int index, int degree, int isView, int displayRotate) { //切换摄像头
        return jniSwitchCamera(index, degree, isView, displayRotate);
    }

    /**
     * 切换摄像头
     */
    private native int jniSwitchCamera(int index, int degree, int isView, int displayRotate);
}
