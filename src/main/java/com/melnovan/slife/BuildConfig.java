package com.melnovan.slife;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.melnovan.slife";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "wandoujia";
	public static final int VERSION_CODE = 5;
	public static final String VERSION_NAME = "2.0.3";
}
