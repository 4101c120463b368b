package com.ai.android.picker;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
