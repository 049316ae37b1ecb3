/*
 * Decides whether the current device has a screen notch and, if so, how tall it is in pixels, by
 * combining the Android P cutout API with vendor-specific system properties, hidden classes and
 * system features read through reflection. hasNotchScreen ORs all the detectors together, while
 * obtainCutoutHeight walks a fixed chain of vendor checks and takes the height from the first one
 * that matches. Every reflective probe catches its own exceptions and falls back to false or 0.
 * Each method first passes its arguments to PatchProxy.proxy, and when the returned result is
 * supported that result is returned in place of the method body.
 */
package com.rennevan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotchScreenUtil {

	/**
	 * Shared by every method in the class; each passes it to PatchProxy.proxy together with its
	 * own distinct integer id.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Vivo刘海屏支持信息
	 */
	private static final int VIVO_FILLET = 0x00000008;
	/**
	 * Passed as the feature code to isFeatureSupport by both vivo probes; VIVO_FILLET is never
	 * passed anywhere in this class.
	 */
	private static final int VIVO_NOTCH = 0x00000020;
	/**
	 * Compared against Build.MODEL in both hasNotchScreen and obtainCutoutHeight, so these models
	 * count as notched with no runtime probe at all.
	 */
	private static final String ONEPLUS6 = "ONEPLUS A6000";
	private static final String ONEPLUS6T = "ONEPLUS A6010";

	/**
	 * 是否是刘海手机
	 * 
	 * @param activity
	 * @return true 是刘海屏手机，false不是刘海屏
	 */
	public static boolean hasNotchScreen(Activity activity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { activity }, null, changeQuickRedirect, true,
				3283, new Class[] { Activity.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// Short-circuit order puts the API-level check first; on a non-Xiaomi device getInt
		// returns 0, so that clause is false without touching reflection.
		if (isAndroidP(activity) || 1 == getInt("ro.miui.notch", activity) || hasNotchAtHuawei(activity)
				|| hasNotchAtOPPO(activity) || hasNotchAtVivo(activity) || ONEPLUS6.equals(Build.MODEL)
				|| ONEPLUS6T.equals(Build.MODEL)) {
			return true;
		}
		return false;
	}

	private static boolean isAndroidP(Activity activity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { activity }, null, changeQuickRedirect, true,
				3284, new Class[] { Activity.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// DisplayCutout needs API 28, so older devices fall straight through to false here and
		// depend on the vendor probes in hasNotchScreen.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			View decorView = activity.getWindow().getDecorView();
			if (decorView != null) {
				// getRootWindowInsets is null until the decor view is attached, so calling this
				// before the window is shown yields false even on a notched device.
				WindowInsets windowInsets = decorView.getRootWindowInsets();
				if (windowInsets != null) {
					DisplayCutout displayCutout = windowInsets.getDisplayCutout();
					if (displayCutout != null) {
						List<Rect> rects = displayCutout.getBoundingRects();
						if (rects != null && rects.size() > 0) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 读取小米系统属性的整数值，非小米手机返回0
	 * 
	 * @param name
	 *            指定配置
	 * @param activity
	 * @return 属性值
	 */
	private static int getInt(String name, Activity activity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { name, activity }, null, changeQuickRedirect,
				true, 3285, new Class[] { String.class, Activity.class }, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		// Stays 0 for non-Xiaomi devices and for any reflection failure, which makes the caller's
		// comparison with 1 fail.
		int result = 0;
		if (isXiaomi()) {
			try {

				@SuppressLint("PrivateApi")
				Class<?> systemProperties = activity.getClassLoader().loadClass("android.os.SystemProperties");
				Method method = systemProperties.getMethod("getInt", String.class, int.class);
				result = (Integer) method.invoke(systemProperties, name, 0);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		}
		return result;

	}

	private static boolean isXiaomi() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3286,
				new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		return "Xiaomi".equals(Build.MANUFACTURER);
	}

	/**
	 * 判断华为是否是刘海手机
	 * 
	 * @param context
	 * @return
	 */
	private static boolean hasNotchAtHuawei(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3287, new Class[] { Context.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		boolean hasNotch = false;
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			// The receiver passed here is ignored because hasNotchInScreen is invoked as a static
			// method.
			hasNotch = (Boolean) get.invoke(HwNotchSizeUtil);
		} catch (ClassNotFoundException e) {
			Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
		} catch (Exception e) {
			Log.e("Notch", "hasNotchAtHuawei Exception");
		} finally {
			// Returning from finally means hasNotch, still false after any failure, is returned
			// even when an unlisted throwable occurred, and that throwable is discarded.
			return hasNotch;
		}
	}

	/**
	 * 判断vivo是否是刘海手机
	 * 
	 * @param context
	 * @return
	 */
	private static boolean hasNotchAtVivo(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3288, new Class[] { Context.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		boolean hasNotch = false;
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class FtFeature = classLoader.loadClass("android.util.FtFeature");
			Method get = FtFeature.getMethod("isFeatureSupport", int.class);
			// Result is true only when the hidden feature query reports support for VIVO_NOTCH; a
			// missing class on other devices lands in the catch and leaves false.
			hasNotch = (Boolean) get.invoke(FtFeature, VIVO_NOTCH);
		} catch (ClassNotFoundException e) {
			Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
		} catch (Exception e) {
			Log.e("Notch", "hasNotchAtVivo Exception");
		} finally {
			return hasNotch;
		}
	}

	/**
	 * 判断oppo是否是刘海手机
	 * 
	 * @param context
	 * @return
	 */
	private static boolean hasNotchAtOPPO(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3289, new Class[] { Context.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// Reads a vendor system feature flag from PackageManager, so no reflection is involved and
		// nothing can throw here for an ordinary context.
		return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}

	/**
	 * Returns the notch height in pixels; the first matching branch wins, so a device passing
	 * several probes gets only the earliest branch's value, and a device matching none returns 0
	 * even if isAndroidP would report a cutout.
	 */
	public static int obtainCutoutHeight(Activity activity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { activity }, null, changeQuickRedirect, true,
				3290, new Class[] { Activity.class }, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		int result = 0;
		// Below API 24 the vendor probes are skipped entirely and the result is 0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return 0;
		} else {
			if (hasHWNotchInScreen(activity)) {
				// Index 1 is the height; if the reflective call fails getHWNotchSize hands back
				// {0, 0}, giving 0.
				result = getHWNotchSize(activity)[1];

			} else if (1 == getInt("ro.miui.notch", activity)) {
				result = getMIUINotchSize(activity);

			} else if (hasOppoNotchInScreen(activity)) {
				// A constant 80 pixels is used here instead of any value read from the device.
				result = 80;

			} else if (hasVivoNotchInScreen(activity)) {
				// On this branch the status bar height is used as the notch height, the same value
				// the OnePlus branch below takes.
				result = obtainStatusBarHeight(activity);

			} else if (ONEPLUS6.equals(Build.MODEL) || ONEPLUS6T.equals(Build.MODEL)) {
				// 一加的刘海在状态栏中，取状态栏的高度
				result = obtainStatusBarHeight(activity);

			}
		}
		return result;
	}

	private static int obtainStatusBarHeight(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3291, new Class[] { Context.class }, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		int result = 0;
		// getIdentifier returns 0 when the platform has no such dimen, so the height stays 0
		// rather than throwing.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * 判断华为是否是刘海手机
	 * 
	 * @param context
	 * @return
	 */
	private static boolean hasHWNotchInScreen(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3292, new Class[] { Context.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// Unlike hasNotchAtHuawei this returns the invoke result directly and falls through to
		// false after printing the stack trace on any failure.
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			return (Boolean) get.invoke(HwNotchSizeUtil);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取华为刘海尺寸：width、height
	 * 
	 * int[0]值为刘海宽度 int[1]值为刘海高度
	 * 
	 * @param context
	 * @return
	 */
	private static int[] getHWNotchSize(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3293, new Class[] { Context.class }, int[].class);
		if (proxyResult.isSupported) {
			return (int[]) proxyResult.result;
		}

		// Fallback {width, height} of zeros is returned whenever the class or method is missing or
		// the call throws.
		int[] ret = new int[] { 0, 0 };
		try {
			ClassLoader cl = context.getClassLoader();
			Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("getNotchSize");
			ret = (int[]) get.invoke(HwNotchSizeUtil);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	private static boolean hasMIUINotchInScreen() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3294,
				new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		try {
			Class<?> spClass = Class.forName("android.os.SystemProperties");
			Method getMethod = spClass.getMethod("getInt", String.class, String.class);
			int hasNotch = (Integer) getMethod.invoke(spClass, "ro.miui.notch", -1);
			// Only a property value of exactly 1 counts as a notch; the -1 default and any
			// reflective exception both lead to false.
			return hasNotch == 1;
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		return false;
	}

	private static int getMIUINotchSize(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3295, new Class[] { Context.class }, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		// Looks up a platform dimen named notch_height; when it is absent the id is 0 and the
		// method returns 0.
		int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
		if (resourceId > 0) {
			return context.getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	private static boolean hasOppoNotchInScreen(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3296, new Class[] { Context.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// Same system feature check as hasNotchAtOPPO; this copy is what obtainCutoutHeight calls.
		return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}

	private static boolean hasVivoNotchInScreen(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true,
				3297, new Class[] { Context.class }, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// Stays false unless the reflective call succeeds; the finally block returns it even after
		// a caught exception.
		boolean ret = false;
		try {
			ClassLoader classLoader = context.getClassLoader();
			@SuppressLint("PrivateApi")
			Class FtFeature = classLoader.loadClass("android.util.FtFeature");
			Method method = FtFeature.getMethod("isFeatureSupport", int.class);
			ret = (Boolean) (method.invoke(FtFeature, VIVO_NOTCH));
		} catch (ClassNotFoundException e) {
			Log.e("Notch", "hasNotchAtVoio ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Log.e("Notch", "hasNotchAtVoio NoSuchMethodException");
		} catch (Exception e) {
			Log.e("Notch", "hasNotchAtVoio Exception");
		} finally {
			return ret;
		}
	}

}
