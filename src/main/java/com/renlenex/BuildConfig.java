package com.renlenex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
