// Stand-in for the uni-app host.
package com.taobao.weex;

import com.taobao.weex.common.*;

import java.util.*;

public class WXSDKEngine {
    public static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();

    public static void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        // Only stores the class; real Weex also exposes the module to JS.
        modules.put(name, moduleClass);
    }
}
