/*
 * Detects shakes and twists from the accelerometer and reports them to a listener. Callers
 * construct it with a context, may set thresholds and a listener, then call register to start
 * receiving samples and unregister to stop. A sample is processed only if at least 100 ms have
 * passed since the last processed one, and it is compared with the previous reading. The change
 * over that interval is scaled into a speed. A shake is reported when the three-axis speed exceeds
 * its threshold, otherwise a twist when the x-y speed exceeds its own.
 */
package ad.ui.callbacks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

public final class ShakeSensorHelper implements SensorEventListener {
    public SensorManager sensorManager;

    public Sensor sensor;
    // 上次处理传感器数据的时间
    public long lastTimestamp;
    // last position
    public float lastX, lastY, lastZ;
    // 晃动灵敏度
    public int shakeThreshold =  500;
    /**
     * Compared against the x-y speed only, on the same scale as shakeThreshold.
     */
    public int twistThreshold =  500;

    /**
     * Holds the result of registerListener, so a failed registration leaves it false and a later
     * register call tries again.
     */
    public boolean isRegister = false;

    public Context context;

    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        LogHelper.log(new StringBuilder("SensorManagerHelper register (null==sensorManager)="), sensorManager == null);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            LogHelper.log(new StringBuilder("SensorManagerHelper register (sensor != null)=").append(sensor != null).append(" isRegister="), isRegister);
            if (sensor != null && !isRegister) {
                isRegister = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }

    }

    public void unregister() {
        LogHelper.log(new StringBuilder("SensorManagerHelper unregister (null==sensorManager)=").append(sensorManager == null).append(" isRegister="), isRegister);
        if (sensorManager != null) {
            // Clears the flag so register can add the listener again; before any register call
            // sensorManager is null and nothing happens.
            sensorManager.unregisterListener(this);
            isRegister = false;
        }

    }

    public interface ShakeListener {
        void onShake(double speed);
        void onTwist(double speed);
    }

    public ShakeListener listener;

    public ShakeSensorHelper(Context context) {
        this.context = context;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Logger2.error("SensorManagerHelper onAccuracyChanged");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();

        long diffTime = (currentTime - lastTimestamp);
        // 最快100毫秒处理一次
        if (diffTime < 100) {
            return;
        }

        // The timestamp moves only for samples that pass the gate, so diffTime is at least 100 in
        // the divisions below. On the first sample lastTimestamp is 0, so diffTime spans the whole
        // epoch time and both speeds come out near zero.
        lastTimestamp = currentTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        // The last readings are saved before the sensor type check, so they are updated even for
        // an event from another sensor type.
        lastX = x;
        lastY = y;
        lastZ = z;

        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        double planarSquare = deltaX * deltaX + deltaY * deltaY;
        // Example: a change of (3, 4, 0) over 100 ms gives sqrt(25) = 5, then 5 / 100 * 10000 =
        // 500, which does not exceed the default 500; the twist speed is also 500.
        double speed = Math.sqrt(deltaZ * deltaZ + planarSquare) / diffTime * 10000;
        double speedTwist = Math.sqrt(planarSquare) / diffTime * 10000;

        Logger2.error("SensorManagerHelper onSensorChanged speed=  " + speed + " speedShakeHold=" + shakeThreshold + " speedTwist=" + speedTwist + " twistHold=" + twistThreshold);

        // A shake takes precedence, and a twist is reported only when the shake test fails.
        if( shakeThreshold > 0 && speed > shakeThreshold){
            Logger2.error("SensorManagerHelper onShake");
            if (listener != null) {
                listener.onShake(speed);
            }
        } else if(twistThreshold > 0 && speedTwist > twistThreshold){
            Logger2.error("SensorManagerHelper onTwist");
            if (listener != null) {
                listener.onTwist(speedTwist);
            }
        }

    }

    public void setOnShakeListener(ShakeListener listener) {
        Logger2.error("SensorManagerHelper setOnShakeListener");
        this.listener = listener;
    }

    //设置阈值
    public void setThresholds(int shakeThreshold, int twistThreshold){
        // New values take effect from the next processed sample; 0 or a negative value turns off
        // the matching check.
        this.shakeThreshold = shakeThreshold;
        this.twistThreshold = twistThreshold;
    }
}
