/*
 * When the application is created, initialises the TodayStepManager library with the Application
 * and registers UnionStepModule with the Weex engine, so scripts can reach it by that name.
 */
package uni.dcloud.io.uniplugin_unionstep;

import android.app.Application;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.today.step.lib.TodayStepManager;

import io.dcloud.weex.AppHookProxy;

public class UnionStepHookProxy implements AppHookProxy {
    @Override
    public void onCreate(Application application) {
        try {
            TodayStepManager.init(application);
            // Registration can throw WXException, which is printed and otherwise ignored.
            WXSDKEngine.registerModule("DC-UnionStep", UnionStepModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }
}
