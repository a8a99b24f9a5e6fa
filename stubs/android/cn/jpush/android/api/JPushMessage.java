/*
 * Stand-in for JPush's Android SDK (cn.jpush.android), which is not served here: the result of an
 * alias, tag, tag-check or mobile-number operation, as the app's receiver gets it (the server's
 * stand-in sends alias results).
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
    private int sequence;
    private int errorCode;
    private String alias;

    public int getErrorCode() {
        return errorCode;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias + "'}";
    }
}
