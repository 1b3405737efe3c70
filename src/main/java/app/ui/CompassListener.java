/*
 * Derives a compass heading from the accelerometer and the magnetic field sensor. The constructor
 * registers this object for both and shows a dialog when that fails. Each event smooths the array
 * of the sensor that sent it. The two smoothed arrays then give a rotation matrix, that matrix
 * gives an orientation, and its first angle becomes a heading in degrees from 0 up to 360, which
 * goes to listener if one is set. Events are handled while holding this object's lock.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import compass.CompassCallback;
import app.dialog.DialogButtonListener;

public final class CompassListener implements SensorEventListener {
    public final float[] magneticValues = new float[3];
    public final Sensor magnetometer;
    public final float[] rotationMatrix = new float[9];
    public final Sensor accelerometer;
    public final float[] accelValues = new float[3];
    /**
     * While null, headings are still computed but dropped.
     */
    public CompassCallback listener;
    public final float[] inclinationMatrix = new float[9];
    public final SensorManager sensorManager;

    public CompassListener(Context ctx) {
        SensorManager sensorService = (SensorManager)ctx.getSystemService("sensor");
        this.sensorManager = sensorService;
        this.accelerometer = sensorService.getDefaultSensor(1);
        this.magnetometer = this.sensorManager.getDefaultSensor(2);
        // The accelerometer and the magnetic field sensor are registered, at rate 1. A false
        // result, for example when the device lacks one of them, shows the dialog below.
        boolean registered = this.sensorManager.registerListener(this, this.accelerometer, 1) && this.sensorManager.registerListener(this, this.magnetometer, 1);
        // Because && stops at the first false result, the magnetometer is registered only after
        // the accelerometer registration succeeded.
        if(!registered) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle("Namaz Vakti Pro");
            builder.setMessage("Cihazınızda pusula sensörü olmadığı için bu özelliği kullanamazsınız!");
            builder.setPositiveButton("Tamam", new DialogButtonListener(this, 3));
            builder.show();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        synchronized(this) {

            float azimuth;
            if (sensorEvent.sensor.getType() == 1) {
                // Low-pass filter that keeps 97% of the old value and takes about 3% of the new
                // reading; for example, an old 0 and a reading of 9.81 give about 0.29.
                this.accelValues[0] = this.accelValues[0] * 0.97F + 0.029999971F * sensorEvent.values[0];
                this.accelValues[1] = this.accelValues[1] * 0.97F + 0.029999971F * sensorEvent.values[1];
                this.accelValues[2] = this.accelValues[2] * 0.97F + 0.029999971F * sensorEvent.values[2];
            }

            if (sensorEvent.sensor.getType() == 2) {
                this.magneticValues[0] = this.magneticValues[0] * 0.97F + 0.029999971F * sensorEvent.values[0];
                this.magneticValues[1] = this.magneticValues[1] * 0.97F + 0.029999971F * sensorEvent.values[1];
                this.magneticValues[2] = this.magneticValues[2] * 0.97F + 0.029999971F * sensorEvent.values[2];
            }

            // Returns false, and nothing is reported, when the smoothed vectors give no usable
            // rotation, as can happen while they are still near their initial zeros.
            if (SensorManager.getRotationMatrix(this.rotationMatrix, this.inclinationMatrix, this.accelValues, this.magneticValues)) {
                float[] orientationMatrix = new float[3];
                SensorManager.getOrientation(this.rotationMatrix, orientationMatrix);
                azimuth = (float)Math.toDegrees(orientationMatrix[0]) + 0.0F;
                // Degrees from getOrientation lie between -180 and 180; adding 360 and taking the
                // remainder maps -90 to 270 and keeps 45 at 45.
                azimuth = (azimuth + 360.0F) % 360.0F;
                if (this.listener != null) {
                    this.listener.onAzimuthChanged(azimuth);
                }
            }
        }
    }

}
