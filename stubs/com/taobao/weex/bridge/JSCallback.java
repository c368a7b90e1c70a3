// Stand-in for the uni-app host.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
