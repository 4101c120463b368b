package com.example.deti;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
