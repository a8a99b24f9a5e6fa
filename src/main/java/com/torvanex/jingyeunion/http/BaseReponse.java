package com.torvanex.jingyeunion.http;

/**
 * The server's answer envelope: {"code": int, "message": String, "data": T}. Codes 200-299 are
 * success (200, and 201 where getResume finds a saved resume); any other code (150, 160, 300, an
 * error) is not, and its message is shown to the user.
 */
public class BaseReponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    public boolean isRemindError() {
        return !isSuccess();
    }
}
