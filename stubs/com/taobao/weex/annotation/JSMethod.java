// Stand-in for the uni-app host.
package com.taobao.weex.annotation;

public @interface JSMethod {
    boolean uiThread() default true;
}
