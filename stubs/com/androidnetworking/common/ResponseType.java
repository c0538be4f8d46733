package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's ResponseType: whether the listener takes the raw OkHttp
 * response (and reads its body itself) or the body parsed into a class.
 */
public enum ResponseType {
    OK_HTTP_RESPONSE,
    PARSED
}
