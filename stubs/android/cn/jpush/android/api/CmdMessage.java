/*
 * Stand-in for JPush's Android SDK (cn.jpush.android), which is not served here: the result of an
 * SDK command, which the app's receiver only logs. Nothing here sends one.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CmdMessage implements Serializable {
}
