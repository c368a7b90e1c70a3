// Stand-in for the uni-app host.
package com.taobao.weex;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    public static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();

    public static void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        modules.put(name, moduleClass);
    }
}
