/*
 * Stand-in for JPush's Android SDK (cn.jpush.android), which is not served here: the result of an
 * SDK command, which the app's receiver only logs.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
