/*
 * Empty JCommonService subclass; all behavior comes from JPush's base service.
 */
package com.torvanex.jingyeunion.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
