package com.rennevan.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class MyValidator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only null counts as empty here. This overload has no patch hook.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null;
    }

    public static boolean isEmpty(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3250, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A whitespace-only string such as "  " counts as empty.
        return str == null || str.trim().equals("");
    }

    public static boolean isUpdate(int versionCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(versionCode)}, null, changeQuickRedirect, true, 3251, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only when the offered version code is strictly greater than the installed one. An
        // equal code means no update.
        return versionCode > AppHelper.getInstance().getPackageVersionCode();
    }

    public static boolean isAccountLogin(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3252, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // matches() needs the whole string to fit: 3 to 15 digits, ASCII letters or CJK characters
        // U+4E00 to U+9FA5. A null argument throws. This holds for every regex check below.
        return Pattern.compile("[\\da-zA-Z\\u4e00-\\u9fa5]{3,15}").matcher(str).matches();
    }

    public static boolean isAccountRegister(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3253, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only 6 to 20 ASCII letters or digits are accepted. isPassword applies the same rule.
        return Pattern.compile("[\\da-zA-Z]{6,20}").matcher(str).matches();
    }

    public static boolean isPassword(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3254, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Pattern.compile("[\\da-zA-Z]{6,20}").matcher(str).matches();
    }

    public static boolean isPasswordNoLimit(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3255, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Accepts any non-empty run of ASCII letters or digits.
        return Pattern.compile("[\\da-zA-Z]{1,}").matcher(str).matches();
    }

    public static boolean isPhone(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3256, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Exactly 11 digits: a 1, then 3 to 9, then nine more, for example 13912345678.
        return Pattern.compile("[1][3456789]\\d{9}").matcher(str).matches();
    }

    public static boolean isQq(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3257, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Accepts 5 to 12 digits only.
        return Pattern.compile("[\\d]{5,12}").matcher(str).matches();
    }

    public static boolean isUrl(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3258, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return str.startsWith("http://") || str.startsWith("https://");
    }

    public static String stringFilter(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3259, new Class[]{String.class}, String.class);
        // Removes every character except ASCII letters, digits and CJK characters. For example "a
        // b!中" becomes "ab中".
        return result.isSupported ? (String) result.result : Pattern.compile("[^a-zA-Z0-9一-龥]").matcher(str).replaceAll("").trim();
    }

    public static boolean isNotNickname(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3260, new Class[]{String.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Pattern.compile("[^a-zA-Z0-9一-龥]").matcher(str).find();
    }

    /**
     * Returns 1, 0 or -1. A non-integer string throws NumberFormatException.
     */
    public static int compareIntString(String first, String second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, null, changeQuickRedirect, true, 3261, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (Integer.parseInt(first) > Integer.parseInt(second)) {
            return 1;
        }
        return Integer.parseInt(first) != Integer.parseInt(second) ? -1 : 0;
    }

    /**
     * Compares as "major.minor" integers, not as decimals. "2" is read as "2.0", so "1.5" vs
     * "1.10" gives -1, and "1.05" vs "1.5" gives 0. Segments after the second are ignored.
     */
    public static int compareFloatString(String first, String second) {
        String firstVersion;
        String secondVersion;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, null, changeQuickRedirect, true, 3262, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (first.contains(".")) {
            firstVersion = first;
        } else {
            firstVersion = first + ".0";
        }
        if (second.contains(".")) {
            secondVersion = second;
        } else {
            secondVersion = second + ".0";
        }
        String[] firstParts = firstVersion.split("\\.");
        String[] secondParts = secondVersion.split("\\.");
        if (Integer.parseInt(firstParts[0]) > Integer.parseInt(secondParts[0])) {
            return 1;
        }
        if (Integer.parseInt(firstParts[0]) != Integer.parseInt(secondParts[0])) {
            return -1;
        }
        if (Integer.parseInt(firstParts[1]) > Integer.parseInt(secondParts[1])) {
            return 1;
        }
        return Integer.parseInt(firstParts[1]) == Integer.parseInt(secondParts[1]) ? 0 : -1;
    }

    /**
     * Returns 0 when the UTF-8 byte length is at least minBytes, else 1. A CJK character counts 3
     * bytes, so "中文" is 6 bytes and gives 0 for minBytes=5.
     */
    public static int contentIsNull(String content, int minBytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Integer(minBytes)}, null, changeQuickRedirect, true, 3263, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            return content.getBytes("UTF-8").length >= minBytes ? 0 : 1;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return 0;
        }
    }


}
