package com.androidnetworking.common;

/** Stand-in for Fast Android Networking's request priority; every request here is MEDIUM. */
public enum Priority {
    MEDIUM
}
