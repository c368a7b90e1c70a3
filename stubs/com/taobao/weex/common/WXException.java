// Stand-in for the uni-app host.
package com.taobao.weex.common;

public class WXException extends Exception {
}
