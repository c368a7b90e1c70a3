/*
 * Exposes the step manager to Weex scripts. Each method runs on the UI thread and answers through
 * its callback. Array results arrive as JSON text and are parsed with fastjson. Null or empty text
 * becomes an empty JSONArray, so these methods always hand the script an array.
 */
package uni.dcloud.io.uniplugin_unionstep;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class UnionStepModule extends WXModule {

    @JSMethod(uiThread = true)
    public void initialize() {
        // Must run before the queries return data; scripts learn readiness from the
        // StepCounter_Ready event.
        UnionStepManager.getInstance().initialize(this.mWXSDKInstance);
    }

    @JSMethod(uiThread = true)
    public void getCurrentTimeSportStep(JSCallback jsCallback) {
        // The raw count goes to the script, including the -2 and -3 sentinels.
        jsCallback.invoke(UnionStepManager.getInstance().getCurrentTimeSportStep());
    }

    @JSMethod(uiThread = true)
    public void getTodaySportStepArray(JSCallback jsCallback) {
        String json = UnionStepManager.getInstance().getTodaySportStepArray();
        // Null stands for both "not connected" and "call failed", and both look like an empty day
        // to the script.
        if (TextUtils.isEmpty(json)) {
            jsCallback.invoke(new JSONArray());
        } else {
            jsCallback.invoke(JSON.parseArray(json));
        }
    }

    @JSMethod(uiThread = true)
    public void getTodaySportStepArrayByDate(String dateStr, JSCallback jsCallback) {
        String json = UnionStepManager.getInstance().getTodaySportStepArrayByDate(dateStr);
        if (TextUtils.isEmpty(json)) {
            jsCallback.invoke(new JSONArray());
        } else {
            jsCallback.invoke(JSON.parseArray(json));
        }
    }

    @JSMethod(uiThread = true)
    public void getTodaySportStepArrayByStartDateAndDays(String dateStr, int days, JSCallback jsCallback) {
        String json = UnionStepManager.getInstance().getTodaySportStepArrayByStartDateAndDays(dateStr, days);
        if (TextUtils.isEmpty(json)) {
            jsCallback.invoke(new JSONArray());
        } else {
            jsCallback.invoke(JSON.parseArray(json));
        }
    }
}
