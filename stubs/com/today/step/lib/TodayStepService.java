// Replaces the step-counter library.
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.hardware.*;
import android.os.IBinder;

import com.alibaba.fastjson.*;

import java.time.LocalDate;
import java.util.TreeMap;

public class TodayStepService extends Service implements SensorEventListener {
    /** Each day's records, by date (yyyy-MM-dd). */
    private final TreeMap<String, JSONArray> records = new TreeMap<>();
    private int base;
    private int steps;

    @Override
    public void onCreate() {
        SensorManager sensors = getSystemService(SensorManager.class);
        sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /** The sensor counts since boot: today's steps count from today's first reading. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        String today = LocalDate.now().toString();
        int total = (int) event.values[0];
        if (!records.containsKey(today)) {
            records.put(today, new JSONArray());
            base = total;
        }
        steps = total - base;
        records.get(today).add(new JSONObject().fluentPut("date", today).fluentPut("step", steps));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private String recordsOf(String date, int days) {
        JSONArray found = new JSONArray();
        records.subMap(date, LocalDate.parse(date).plusDays(days).toString()).values().forEach(found::addAll);
        return found.toJSONString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ISportStepInterface.Stub() {
            public int getCurrentTimeSportStep() {
                return steps;
            }

            public String getTodaySportStepArray() {
                return recordsOf(LocalDate.now().toString(), 1);
            }

            public String getTodaySportStepArrayByDate(String date) {
                return recordsOf(date, 1);
            }

            public String getTodaySportStepArrayByStartDateAndDays(String date, int days) {
                return recordsOf(date, days);
            }
        };
    }
}
