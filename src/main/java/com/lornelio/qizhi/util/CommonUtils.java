/*
 * Small static helpers for the UI: a click throttle, masking of phone numbers and email addresses
 * for display, a Chinese/English flag read from stored preferences, overlap checks on a JSON list
 * of time ranges, and loading a bitmap from app assets. Only the throttle keeps state between
 * calls.
 */
package com.lornelio.qizhi.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class CommonUtils {

    /**
     * Time of the last click that isFastDoubleClick accepted. It is shared by every caller and
     * starts at 0, so the first click always passes.
     */
    private static long lastValidClickTime;
    // 两次点击按钮之间的点击间隔不能少于800毫秒
    private static final int MIN_CLICK_DELAY_TIME = 800;

    /**
     * 判断是否点击过快
     *
     * @return true 是，false 否
     **/
    public static boolean isFastDoubleClick() {
        boolean flag;
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - lastValidClickTime;
        // Only accepted clicks move the stamp. If a click is accepted at 1000 ms, a tap at 1500 is
        // rejected (500 < 800) and the stamp stays 1000, so a tap at 1850 passes (850).
        if (timeInterval >= MIN_CLICK_DELAY_TIME) {
            lastValidClickTime = currentClickTime;
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    public static String getMarkedPhoneNumber(String phoneNumber) {
        // Keeps the first three and last four characters, so 12345678901 becomes 123****8901.
        // Input needs at least four characters or substring throws.
        String markedPhoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
        return markedPhoneNumber;
    }

    public static String getMarkedAbroadPhoneNumber(String phoneNumber) {
        String markedPhoneNumber = phoneNumber.substring(0, 3);
        if (phoneNumber.length() > 7) {
            // Indices 3 to 6 become three asterisks, so 1234567890 gives 123***890. Input of seven
            // or fewer characters ends after the asterisks.
            markedPhoneNumber = markedPhoneNumber + "***" + phoneNumber.substring(7);
        } else {
            markedPhoneNumber = markedPhoneNumber + "***";
        }
        return markedPhoneNumber;
    }

    public static String getMarkedEmailNumber(String emailNumber) {
        String markedPhoneNumber;
        int dex = emailNumber.indexOf("@");
        if (dex > 3) {
            markedPhoneNumber = emailNumber.substring(0, 3) + "***" + emailNumber.substring(dex);
        } else if (dex > 1) {
            markedPhoneNumber = emailNumber.substring(0, 1) + "***" + emailNumber.substring(dex);
        } else {
            markedPhoneNumber = emailNumber;
        }
        return markedPhoneNumber;
    }

    /**
     * 根据当前语言类型分别设置不同的值
     *
     * @return 语言类型标志
     */
    public static String getEmailLanguage() {
        SPUtils spUtils = SPUtils.getInstance();
        String language = spUtils.getString("sp_language_type", "from_system");
        String languageType = "0";
        // 中文(1)/英文(0)
        if ((language.equals("from_system") && Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()))
                || (!language.equals("from_system")
                && language.equals("chinese"))) {
            // The flag is 1 when the stored value is chinese, or when it is from_system (also the
            // default when unset) and the device language is Chinese.
            languageType = "1";
        }
        return languageType;
    }

    public static boolean judgeTimeRepeat(JSONArray dataList, int position) {
        boolean isRepeat = false;
        if (dataList == null || dataList.size() == 0) {
            return isRepeat;
        }
        long fromTime = dataList.getJSONObject(position).getLongValue("fromTime");
        long toTime = dataList.getJSONObject(position).getLongValue("toTime");
        if ((position + 1) == dataList.size()) {
            return isRepeat;
        } else {
            // The entry at position is compared only with later entries, and position must be a
            // valid index. [100,200) overlaps [150,300) and [50,120), but [200,300) only touches
            // it and does not count.
            for (int i = position + 1; i < dataList.size(); i++) {
                JSONObject jsonObject = dataList.getJSONObject(i);
                long ofromTime = jsonObject.getLongValue("fromTime");
                long otoTime = jsonObject.getLongValue("toTime");
                if ((ofromTime >= fromTime && ofromTime < toTime)
                        || (ofromTime < fromTime && fromTime < otoTime)
                        || (ofromTime < fromTime && toTime < otoTime)
                        || (fromTime < ofromTime && otoTime < toTime)) {
                    return true;
                }
            }
        }
        return isRepeat;
    }

    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            // Returns null when the asset cannot be opened.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }
}
