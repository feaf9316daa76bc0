/*
 * Declares the engine's static native entry points, none with a Java body, so each call fails with
 * UnsatisfiedLinkError unless the native library is loaded and has bound that method first.
 * GameHelper forwards nine of the eleven unchanged.
 */
package com.jaltatec.utils;

import android.content.res.AssetManager;

/**
 * The native engine's entry points, in the library that GameActivity loads.
 */
public class JNIUtils {

	public static native void init();

	public static native void OldESticksam(AssetManager assetManager, String dataPath, String language, String packageName);

	public static native void addSearchPath(String path);

	public static native void loadResources();

	public static native void loadDataFile(String fileName);

	public static native void initCustomInfo();

	public static native void onInputDone(String text);

	public static native void onVideoStart(String packageName);

	public static native void onVideoComplete(String packageName);

	public static native void onBackPressed();

	public static native void resumeGame();
}
