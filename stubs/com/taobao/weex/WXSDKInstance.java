// Stand-in for the uni-app host.
package com.taobao.weex;

import android.content.Context;

import java.util.*;

public class WXSDKInstance {
    public final List<String> events = new ArrayList<>();
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        // Records only the name; real Weex sends the event to JS.
        events.add(eventName);
    }
}
