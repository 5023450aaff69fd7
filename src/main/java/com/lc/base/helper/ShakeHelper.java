/*
 * Detects a shake from accelerometer readings, then vibrates and opens the debug tool route. start
 * registers this object as a sensor listener and stop unregisters it, so stop has an effect only
 * after start has fetched the sensor manager. onSensorChanged throttles readings and compares each
 * one with the previous reading kept in the last* fields. It turns the change into a speed and
 * checks that speed against a threshold.
 */
package com.lc.base.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class ShakeHelper implements SensorEventListener {
    public Activity activity;

    public SensorManager sensorManager = null;
    public Vibrator vibrator;

    // 上次检测时间
    public long lastShakeTime;

    // 加速度信息
    public float lastX;
    public float lastY;
    public float lastZ;

    public ShakeHelper(Activity activity) {
        this.activity = activity;
        // 获取震动服务
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // lastShakeTime and the stored axes start at 0, so the first reading has a huge interval
        // and gives a speed near zero; it only seeds the stored axes.
        long timeInterval = currentTime - lastShakeTime;
        // 每秒检测20次
        if (timeInterval < 50) {
            return;
        }
        lastShakeTime = currentTime;

        float currentX = event.values[0];
        float currentY = event.values[1];
        float currentZ = event.values[2];

        // 计算加速度差值
        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        float deltaZ = currentZ - lastZ;

        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;

        double sqrt = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        // Speed is the size of the change per millisecond, times 100. At a 50 ms interval, a
        // change of 32.5 gives 32.5 / 50 * 100 = 65, exactly the trigger value.
        double velocity = sqrt / timeInterval * 100;

        if (velocity >= 65) {
            // 震动提示
            vibrator.vibrate(200);
            // 跳转到调试页面
            ARouter.getInstance()
                    .build("/debugTool/debugTool")
                    .navigation();
        }
    }

    public void start() {
        // 获取传感器管理器实例
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        // The listener is registered only when the device lists at least one accelerometer.
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (sensorList != null) {
            if (sensorList.size() > 0) {
                // 注册监听器
                sensorManager.registerListener(this, //监听器
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),//传感器类型
                        SensorManager.SENSOR_DELAY_GAME); //传输速率
            }
        }

    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
