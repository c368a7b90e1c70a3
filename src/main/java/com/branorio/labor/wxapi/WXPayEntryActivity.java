/*
 * Empty activity whose whole behaviour is inherited from AbsWXPayCallbackActivity.
 */
package com.branorio.labor.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
