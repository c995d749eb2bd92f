package com.rentaren.fjp;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
