package com.blogspot.lorraria.eliteforce;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
