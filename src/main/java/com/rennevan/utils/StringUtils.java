/*
 * Static helpers that turn raw values into display text: timestamps become dates or relative
 * labels, numeric strings become counts in units of ten thousand (万) with optional tails or " · "
 * separators, and URLs get a share parameter or an https scheme. Other helpers look up string
 * resources through MyApp, convert character width, and delegate Chinese script conversion to
 * ZHConverter. The class holds no mutable state, so the methods can be called in any order.
 * Numeric helpers parse their argument directly and throw on text that is not a plain number.
 */
package com.rennevan.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.rennevan.base.Constants;
import com.rennevan.base.MyApp;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class StringUtils {

    private static final String TAG = "StringUtils";

    public static boolean isEmpty(String str){
        if (!TextUtils.isEmpty(str)) {
            return false;
        }
        return true;
    }

    /**
     * 时间格式化
     * @param timestamp
     * @return
     */
    public static String dateConvert(long timestamp, String pattern){
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 今天 昨天 N秒前 N分钟前 N小时前 yyyy-MM-dd
     *
     * @param head
     * @param patten
     * @return
     */
    private static final int DAY_OF_YESTERDAY = 2;
    /**
     * DAY_OF_YESTERDAY sets the day threshold: elapsed whole days below 2 count as yesterday. Days
     * here are 24-hour spans, not calendar days.
     */
    private static final int TIME_UNIT = 60;
    private static final int HOUR_OF_DAY = 24;
    public static String dateConvert(String head, String patten) {
        DateFormat format = new SimpleDateFormat(patten);
        Calendar now = Calendar.getInstance();
        Date headDate = null;
        try {
            headDate = format.parse(head);
            long headTime = headDate.getTime();
            long nowTime = now.getTimeInMillis();
            // The calendar is repointed at the parsed time only after nowTime was read, so the
            // hour check below looks at the input's hour, not the current hour.
            now.setTime(headDate);

            // Math.abs makes a time in the future get the same "ago" labels as one in the past.
            long seconds = Math.abs((nowTime - headTime) / 1000);

            // Integer division truncates each unit. For example, 5400 seconds gives 90 minutes and
            // 1 hour, which yields "1小时前".
            long minutes = seconds / TIME_UNIT;
            long hours = minutes / TIME_UNIT;
            long days = hours / HOUR_OF_DAY;

            // HOUR_OF_DAY is the 24-hour field, so this is 0 only in the midnight hour. A
            // date-only pattern parses to midnight, so such input gets day labels here instead of
            // seconds or hours.
            if (now.get(Calendar.HOUR_OF_DAY) == 0) {
                if (days == 0) {
                    return "今天";
                } else if (days < DAY_OF_YESTERDAY) {
                    return "昨天";
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    return formatter.format(headDate);
                }
            }

            if (seconds < TIME_UNIT) {
                return seconds + "秒前";
            } else if (minutes < TIME_UNIT) {
                return minutes + "分钟前";
            } else if (hours < HOUR_OF_DAY) {
                return hours + "小时前";
            } else if (days < DAY_OF_YESTERDAY) {
                return "昨天";
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                return formatter.format(headDate);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returned only when the input does not parse with the given pattern.
        return "";
    }

    /**
     * 字符串首字母大写
     * @param str
     * @return
     */
    public static String toFirstCapital(String str){
        // str must be non-null and non-empty, because substring(0, 1) on "" throws
        // StringIndexOutOfBoundsException.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * 获取字符串
     * @param resId
     * @return
     */
    public static String getString(@StringRes int resId) {
        return MyApp.getAppResources().getString(resId);
    }

    /**
     * 获取字符串
     * @param resId
     * @return
     */
    public static String getString(@StringRes int resId, Object... formatArgs) {
        return MyApp.getAppResources().getString(resId, formatArgs);
    }

    /** 半角转全角 **/
    public static String halfToFull(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // A plain space maps to char 12288 separately, because it sits outside the shifted
                // range.
                c[i] = (char) 12288;
            } else if (c[i] > ' ' && c[i] < 127) {
                // Chars from 33 to 126 shift up by 65248. For example, '!' (33) becomes 65281.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /** 全角转半角 **/
    public static String fullToHalf(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                // This is the inverse of halfToFull for 65281 to 65374, so 65281 goes back to 33.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 简体转繁体
     * @param str
     * @return
     */
    public static String SimToTra(String str){
        return ZHConverter.getInstance(ZHConverter.TRADITIONAL).convert(str);
    }

    /**
     * 繁体转简体
     * @param str
     * @return
     */
    public static String TraToSim(String str){
        return ZHConverter.getInstance(ZHConverter.SIMPLIFIED).convert(str);
    }

    /**
     * 字数数字转换
     * @param str
     * @return
     */
    public static String wordNumConvert(String str, String tail){
        if(str == null)
            return "";
        // The count is truncated to whole ten-thousands, and anything under 10000 still reports 1.
        // So "25000" gives "2" + tail and "500" gives "1" + tail.
        int num = Integer.parseInt(str) / 10000;
        if(num < 1){
            return "1" + tail;
        }
        return num + tail;
    }

    /**
     * 人气数字转换
     * @param str
     * @return
     */
    public static String popularityConvert(String str){
        // Empty input shows "0" here, while the two-argument overload returns "".
        if(str == null || str.isEmpty()){
            return "0";
        }
        return popularityConvert(str, "");
    }

    /**
     * 人气数字转换
     * @param str
     * @return
     */
    public static String popularityConvert(String str, String tail){
        if(str == null || str.isEmpty()){
            return "";
        }
        // "#.0" keeps one decimal place. For example, "15000" gives 1.5 and "1.5万", and "12345"
        // gives "1.2万". Values under 10000 come back as the original string plus tail.
        double num = Double.parseDouble(str) / 10000;
        if(num < 1){
            return str + tail;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        return decimalFormat.format(num) + "万" + tail;
    }

    /**
     * 收藏人数转换
     * @param str
     * @return
     */
    public static String collectConvert(String str){
        // This truncates rather than rounds, so "19999" becomes "1万". Null or non-integer input
        // throws NumberFormatException.
        int num = Integer.parseInt(str) / 10000;
        if(num < 1){
            return str;
        }
        return num + "万";
    }

    /**
     * 分享链接地址
     * @param url
     * @return
     */
    public static String shareUrlConvert(String url){
        // Skipping URLs that already carry the marker lets repeated calls add it only once.
        if(url.contains("scheme=rennevan")){
            return url;
        }
        // The parameter joins with "&" if a query already exists, and with "?" otherwise.
        if(url.contains("?")){
            url += "&scheme=rennevan";
        }else{
            url += "?scheme=rennevan";
        }

        return url;
    }

    /**
     * 图片链接转换
     * @param url
     * @return
     */
    public static String imgUrlConvert(String url){
        if(MyValidator.isEmpty(url)){
            return url;
        }
        if(!url.startsWith("http://") && !url.startsWith("https://")){
            url = "https://" + url;
        }
        return url;
    }

    /**
     * 点分隔符字数
     * @param str
     * @return
     */
    public static String pointWord(String str){
        if(TextUtils.isEmpty(str) || str.equals("0")){
            return "";
        }
        // Same rounding as wordNumConvert: "8000" shows " · 1万字" and "35000" shows " · 3万字". "0"
        // and empty input show nothing at all.
        int num = Integer.parseInt(str) / 10000;
        if(num < 1){
            return " · 1万字";
        }
        return " · " + num + "万字";
    }

    /**
     * 点分隔符分类
     * @param str
     * @return
     */
    public static String pointCategory(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        return " · " + str;
    }

    /**
     * 点分隔符人气
     * @param str
     * @return
     */
    public static String pointReadNum(String str){
        if(TextUtils.isEmpty(str) || str.equals("0")){
            return "";
        }

        // Unlike pointWord, small counts keep their exact value. "800" gives " · 800人气", while
        // "25000" gives " · 2万人气".
        int number = Integer.parseInt(str);
        int num = number / 10000;
        if(num < 1){
            return " · " + str + "人气";
        }
        return " · " + num + "万人气";
    }

    /**
     * 获取封面图路径
     * @param bookKey
     * @return
     */
    public static String getCoverPath(String bookKey){
        // The key is appended as is, so any separator must already be part of BOOK_COVER_PATH.
        return Constants.BOOK_COVER_PATH + bookKey + ".jpg";
    }

    /**
     * 添加前缀
     * @param str
     * @param prefix
     * @return
     */
    public static String StringWithPrefix(String str, String prefix){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        return prefix + str;
    }

    /**
     * 判断输入的字符串是否为数字
     * @param str 原字符串
     * @return 如果是数字，则返回true，否则返回false
     */
    public static boolean isNumeric(String str) {
        // The loop scans from the end. An empty string never enters it and returns true. Signs and
        // decimal points fail, so "-1" is false. Character.isDigit also accepts non-ASCII digits.
        // Null input throws.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 生成指定范围内不重复的随机数
     * @param bound 随机数范围的上界值
     * @param num 要生成随机数的个数
     */
    @SuppressWarnings("all")
    public static Set<Integer> randomNum(int bound, int num) {
        Set<Integer> set = new LinkedHashSet<>();
        // Capping the count at bound makes the loop end, since only bound distinct values in [0,
        // bound) exist. A bound or num of zero or less gives an empty set.
        int size = bound < num ? bound : num;
        while (set.size() < size) {
            // Duplicates leave the set size unchanged, so the loop just draws again. LinkedHashSet
            // keeps the values in the order they were drawn.
            set.add((int)(Math.random() * bound));
        }
        return set;
    }

    /**
     * 根据pos检查是否需要显示请求的广告
     * @param pos 需要检查的位置
     * @return true表示需要显示广告 false表示不需要显示广告
     */
    public static boolean checkShowAd(int pos , int binaryAdPosition){
        // pos is 1-based: pos 1 tests bit 0. For example, pos 3 with mask 5 (binary 101) gives
        // shift 4, and 5 & 4 = 4, so the ad shows.
        int shift = (1 << (pos - 1));
        return !(((binaryAdPosition & shift) <= 0));
    }
}
