/*
 * Stand-in for JPush's Android SDK (cn.jpush.android), which is not served here: a notification,
 * which the app's receiver only logs when it is dismissed. Nothing here sends one.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
}
