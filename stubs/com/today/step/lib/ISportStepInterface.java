// Replaces the step-counter library.
package com.today.step.lib;

import android.os.*;

public interface ISportStepInterface extends IInterface {
    int getCurrentTimeSportStep() throws RemoteException;

    String getTodaySportStepArray() throws RemoteException;

    String getTodaySportStepArrayByDate(String date) throws RemoteException;

    String getTodaySportStepArrayByStartDateAndDays(String date, int days) throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        public static ISportStepInterface asInterface(IBinder binder) {
            // A plain cast; generated AIDL stubs wrap a non-local binder in a proxy.
            return (ISportStepInterface) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
