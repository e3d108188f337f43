package com.meltezo.adv2.loader.convert;

/** The service's answer: how result is coded, a message, and the result. */
public class BaseResponse {
    public int code;
    public String message;
    public Object result;

    public boolean isSuccess() {
        return result != null;
    }
}
