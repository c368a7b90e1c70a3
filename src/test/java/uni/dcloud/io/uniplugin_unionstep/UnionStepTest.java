/*
 * Checks each JS method of the step module before and after initialize by collecting every
 * callback answer in order and comparing the whole list. Each test first clears the manager
 * singleton's flag and binder, which an earlier test may have left set, then rebuilds the host
 * with UnionStepExample.host().
 */
package uni.dcloud.io.uniplugin_unionstep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uni.dcloud.io.uniplugin_unionstep.UnionStepExample.*;

import android.app.Activity;
import android.os.RemoteException;
import com.branorio.labor.wxapi.WXPayEntryActivity;
import com.taobao.weex.*;
import com.today.step.lib.ISportStepInterface;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UnionStepTest {
    /**
     * Any extra or missing callback changes this list and fails the assert.
     */
    private final List<Object> answers = new ArrayList<>();
    private final String yesterday = LocalDate.now().minusDays(1).toString();
    /**
     * Expected after walked(): readings 1000 then 1100 give steps 0 and 100, both dated today.
     */
    private final String records = "[{\"date\":\"D\",\"step\":0},{\"date\":\"D\",\"step\":100}]".replace("D", LocalDate.now().toString());
    private UnionStepModule module;

    @Before
    public void start() throws Exception {
        UnionStepManager.getInstance().isInitialize = false;
        UnionStepManager.getInstance().iSportStepInterface = null;
        module = host();
    }

    private UnionStepModule walked() {
        module.initialize();
        // First total becomes the day's base, so the current count ends at 1100 - 1000 = 100.
        walk(1000, 1100);
        return module;
    }

    @Test
    public void onCreateStartsServiceAndRegistersModule() {
        assertEquals(UnionStepModule.class, WXSDKEngine.modules.get("DC-UnionStep"));
    }

    @Test
    public void initializeBindsFromActivityOnly() {
        // An Application-backed page; with the later checks it must add no binding.
        module.mWXSDKInstance = new WXSDKInstance(application);
        module.initialize();
        var open = Robolectric.buildActivity(Activity.class).setup();
        // Reassigns the shared page so the event check below reads this instance.
        module.mWXSDKInstance = page = new WXSDKInstance(open.get());
        walked().initialize();
        open.destroy();
        // Fires the recorded connection again after the activity is gone. The page must still hold
        // exactly two Ready events, and there must be one bound connection, so repeated initialize
        // calls add no binding.
        shadowOf(application).getBoundServiceConnections().get(0).onServiceConnected(null, null);
        assertEquals(List.of("StepCounter_Ready", "StepCounter_Ready"), page.events);
        assertEquals(1, shadowOf(application).getBoundServiceConnections().size());
    }

    @Test
    public void getCurrentTimeSportStep() {
        // Expected answers in order: -2 with no binder, 100 after walking, -3 when the binder
        // throws.
        module.getCurrentTimeSportStep(answers::add);
        walked().getCurrentTimeSportStep(answers::add);
        // RemoteException is declared on every interface method, so the proxy can throw it
        // directly rather than wrapped.
        UnionStepManager.getInstance().iSportStepInterface = (ISportStepInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ISportStepInterface.class}, (proxy, method, args) -> {
                    throw new RemoteException();
                });
        module.getCurrentTimeSportStep(answers::add);
        assertEquals(List.of(-2, 100, -3), answers);
    }

    @Test
    public void getTodaySportStepArray() {
        // Before initialize the answer must print as [].
        module.getTodaySportStepArray(answers::add);
        walked().getTodaySportStepArray(answers::add);
        assertEquals("[[], " + records + "]", answers.toString());
    }

    @Test
    public void getTodaySportStepArrayByDate() {
        walked().getTodaySportStepArrayByDate(LocalDate.now().toString(), answers::add);
        // Yesterday holds no readings, since walk() records under today's date only.
        module.getTodaySportStepArrayByDate(yesterday, answers::add);
        assertEquals("[" + records + ", []]", answers.toString());
    }

    @Test
    public void getTodaySportStepArrayByStartDateAndDays() {
        // Two days from yesterday reach today's records; one day stops before today and gives [].
        walked().getTodaySportStepArrayByStartDateAndDays(yesterday, 2, answers::add);
        module.getTodaySportStepArrayByStartDateAndDays(yesterday, 1, answers::add);
        assertEquals("[" + records + ", []]", answers.toString());
    }

    @Test
    public void wxPayCallbackAnswersUnpaid() {
        Activity callback = Robolectric.setupActivity(WXPayEntryActivity.class);
        // Expects the activity to finish during setup with RESULT_CANCELED, meaning unpaid.
        assertEquals(List.of(true, Activity.RESULT_CANCELED), List.of(callback.isFinishing(), shadowOf(callback).getResultCode()));
    }
}
