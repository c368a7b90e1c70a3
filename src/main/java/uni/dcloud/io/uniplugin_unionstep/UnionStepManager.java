/*
 * Holds one shared binding to the step-counting service and forwards step queries to it.
 * initialize binds TodayStepService through the application context. When the connection arrives,
 * it stores the remote interface, sets isInitialize and fires the StepCounter_Ready global event
 * on the calling instance if that instance's activity is not destroyed. Later initialize calls
 * only fire the event again. Each query returns a sentinel (-2, -3 or null) when the interface is
 * absent or the remote call fails.
 */
package uni.dcloud.io.uniplugin_unionstep;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.taobao.weex.WXSDKInstance;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepService;

import java.lang.ref.WeakReference;

public class UnionStepManager {
    //--------------------------------------单例-------------------------------------------
    private static UnionStepManager mInstance;

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static UnionStepManager getInstance() {

        if (mInstance == null) {
            mInstance = new UnionStepManager();
        }
        return mInstance;
    }

    /**
     * Set only in onServiceConnected, so it stays false while a bind is pending; an initialize
     * call in that window starts another bind.
     */
    public boolean isInitialize = false;

    public void initialize(WXSDKInstance wxsdkInstance) {
        if (null == wxsdkInstance) {
            return;
        }
        if (!isInitialize) {
            // Only an Activity context starts the bind; the Activity cast in onServiceConnected
            // relies on this.
            if (wxsdkInstance.getContext() instanceof Activity) {
                Intent intent = new Intent(wxsdkInstance.getContext(), TodayStepService.class);
                // Held weakly so the connection callback does not keep the Weex instance alive.
                WeakReference<WXSDKInstance> caller = new WeakReference<>(wxsdkInstance);
                // The binding is made on the application context, not the activity.
                wxsdkInstance.getContext().getApplicationContext().bindService(
                        intent,
                        new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                                isInitialize = true;
                                WXSDKInstance instance = caller.get();
                                // Skips the event when the instance was collected or its activity
                                // was destroyed before the service connected.
                                if (null != instance && !((Activity) instance.getContext()).isDestroyed()) {
                                    instance.fireGlobalEventCallback("StepCounter_Ready", null);
                                }
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {

                            }
                        },
                        Context.BIND_AUTO_CREATE
                );
            }
        } else {
            // Already connected, so only the ready event is repeated for this caller.
            if (null != iSportStepInterface) {
                wxsdkInstance.fireGlobalEventCallback("StepCounter_Ready", null);
            }
        }
    }

    public ISportStepInterface iSportStepInterface;


    //-------------------------------用于activity和service通讯-------------------------------------

    /**
     * 获取当前时刻的步数
     */
    public int getCurrentTimeSportStep() {
        if (null == iSportStepInterface) {
            // -2 means the service is not connected yet; -3 below means the remote call threw.
            return -2;
        } else {
            try {
                return iSportStepInterface.getCurrentTimeSportStep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -3;
    }

    /**
     * Returns the service's JSON text, or null when not connected or when the call throws.
     */
    public String getTodaySportStepArray() {
        if (null == iSportStepInterface) {
            return null;
        } else {
            try {
                return iSportStepInterface.getTodaySportStepArray();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getTodaySportStepArrayByDate(String dateStr) {
        if (null == iSportStepInterface) {
            return null;
        } else {
            try {
                return iSportStepInterface.getTodaySportStepArrayByDate(dateStr);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * dateStr and days are passed to the service unchecked.
     */
    public String getTodaySportStepArrayByStartDateAndDays(String dateStr, int days) {
        if (null == iSportStepInterface) {
            return null;
        } else {
            try {
                return iSportStepInterface.getTodaySportStepArrayByStartDateAndDays(dateStr, days);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
