package com.cf.supervideolibrary;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.cf.supervideolibrary";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
