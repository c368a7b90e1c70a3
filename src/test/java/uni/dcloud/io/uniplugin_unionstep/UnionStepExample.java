/*
 * Builds a Robolectric host for the step plugin and runs one scripted session that prints what
 * each JS method passes to its callback. host() adds a step-counter sensor and runs the hook
 * proxy's onCreate. It then creates the service that call started and makes binds to it return
 * that service's binder. Last, it instantiates the module registered as DC-UnionStep on an
 * activity-backed page. walk() feeds sensor totals and then drains the main looper, and host()
 * must run before it or sensors is null.
 */
package uni.dcloud.io.uniplugin_unionstep;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.hardware.*;
import android.os.Looper;
import com.branorio.labor.wxapi.WXPayEntryActivity;
import com.taobao.weex.*;
import com.taobao.weex.bridge.JSCallback;
import com.today.step.lib.TodayStepService;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Does the uni-app host's part (shared with the tests) and prints each JS call's answer. */
@RunWith(RobolectricTestRunner.class)
public class UnionStepExample {
    /**
     * Static so UnionStepTest can use them through a static import; each host() call replaces all
     * three.
     */
    static Application application;
    static WXSDKInstance page;
    static SensorManager sensors;

    static UnionStepModule host() throws Exception {
        application = RuntimeEnvironment.getApplication();
        sensors = application.getSystemService(SensorManager.class);
        // Robolectric's SensorManager has no step counter unless one is added, so
        // getDefaultSensor(TYPE_STEP_COUNTER) would give null both in the service and in walk().
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        new UnionStepHookProxy().onCreate(application);
        // Reads back the service the hook started; if none was started this is null and
        // getComponent() throws.
        Intent started = shadowOf(application).getNextStartedService();
        // Creating the service runs its onCreate, which registers it for sensor events before any
        // walk(); a later bindService to that component gets this binder.
        shadowOf(application).setComponentNameAndServiceForBindService(started.getComponent(),
                Robolectric.buildService(TodayStepService.class, started).create().get().onBind(started));
        page = new WXSDKInstance(Robolectric.setupActivity(Activity.class));
        // Relies on onCreate above having registered the class; otherwise get returns null and
        // this throws.
        UnionStepModule module = (UnionStepModule) WXSDKEngine.modules.get("DC-UnionStep").newInstance();
        module.mWXSDKInstance = page;
        return module;
    }

    /**
     * Each value is a cumulative total since boot, delivered to every listener in order; walk()
     * with no values only idles the looper.
     */
    static void walk(int... totals) {
        for (int total : totals) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), new float[] {total}).build());
        }
        // Runs work posted to the main thread, such as a pending onServiceConnected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSCallback print(String call) {
        return data -> System.out.println(call + ": " + data);
    }

    @Test
    public void run() throws Exception {
        UnionStepModule module = host();
        String date = System.getProperty("date", LocalDate.now().toString());
        module.getCurrentTimeSportStep(print("getCurrentTimeSportStep before initialize"));
        module.initialize();
        walk();
        System.out.println("initialize fired " + page.events);
        // With 1000,1042,1100 the first reading sets the day's base, so the stub service records
        // 0, 42 and 100 steps. A value with spaces, such as "1000, 1042", makes parseInt throw.
        String steps = System.getProperty("steps", "1000,1042,1100");
        System.out.println("readings " + steps);
        for (String total : steps.split(",")) {
            walk(Integer.parseInt(total));
        }
        module.getCurrentTimeSportStep(print("getCurrentTimeSportStep"));
        module.getTodaySportStepArray(print("getTodaySportStepArray"));
        module.getTodaySportStepArrayByDate(date, print("getTodaySportStepArrayByDate"));
        module.getTodaySportStepArrayByStartDateAndDays(date, 7, print("getTodaySportStepArrayByStartDateAndDays, 7 days"));
        Activity payment = Robolectric.setupActivity(WXPayEntryActivity.class);
        System.out.println("WXPayEntryActivity finished " + payment.isFinishing()
                + (shadowOf(payment).getResultCode() == Activity.RESULT_CANCELED ? ", unpaid" : ", paid"));
    }
}
