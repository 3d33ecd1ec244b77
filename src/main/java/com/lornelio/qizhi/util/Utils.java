package com.lornelio.qizhi.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * Html text whose links (file:///android_asset/...) open in the app's browser.
     * The TextView needs LinkMovementMethod.
     */
    public static CharSequence setTextLink(Context context, String html) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            final String url = urlSpan.getURL();
            final String title = builder.subSequence(start, end).toString();
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }, start, end, flags);
        }
        return builder;
    }

    /**
     * Text of a server status code: the string resource "status_" + code, empty when there is none
     */
    public static String getStatusMsg(Context context, String statusCode) {
        if (TextUtils.isEmpty(statusCode)) {
            return "";
        }
        int resId = context.getResources().getIdentifier("status_" + statusCode.trim(), "string", context.getPackageName());
        if (resId == 0) {
            return "";
        }
        return context.getString(resId);
    }

    /**
     * Copy text to the clipboard
     */
    public static boolean copyStr(Context context, String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return false;
            }
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * ECG result text of the server ("ResultMes"), "measure failed" when there is none
     */
    public static String getEcgMsg(Context context, String resultMes) {
        if (TextUtils.isEmpty(resultMes) || TextUtils.isEmpty(resultMes.trim())) {
            return context.getString(R.string.measure_fail);
        }
        return resultMes.trim();
    }

    /**
     * Predicted glucose of an ECG in mmol/L, e.g. "Predicted glucose: 5.6-7.0"
     */
    public static String getEcgGluMmol(Context context, String ecgGluStr) {
        return context.getString(R.string.ecg_glu_predictive) + convertNumbers(ecgGluStr, 1f);
    }

    /**
     * Predicted glucose of an ECG in mg/dL (mmol/L x 18)
     */
    public static String getEcgGluMg(Context context, String ecgGluStr) {
        return context.getString(R.string.ecg_glu_predictive) + convertNumbers(ecgGluStr, 18f);
    }

    private static String convertNumbers(String text, float factor) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = NUMBER.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            float value = Float.parseFloat(matcher.group()) * factor;
            matcher.appendReplacement(buffer, String.format(Locale.ROOT, "%.1f", value));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Baidu map zoom level that shows a circle of this radius (metres) across the screen width
     * (level 18 = 1 m per pixel, each level halves it).
     */
    public static float getZoomValue(int radius) {
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        double metresPerPixel = 2.5 * Math.max(radius, 1) / Math.max(widthPixels, 1);
        float zoom = (float) (18 - Math.log(metresPerPixel) / Math.log(2));
        return Math.max(3f, Math.min(21f, zoom));
    }

    /**
     * Bing map zoom level that shows a circle of this radius (metres), or a point at this distance
     * from the centre, across the screen width (level 0 = 156543 m per dp at the equator).
     */
    public static float getBingZoomValue(int radius) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        double widthDp = metrics.widthPixels / Math.max(metrics.density, 0.1f);
        double metresPerDp = 2.5 * Math.max(radius, 1) / Math.max(widthDp, 1);
        float zoom = (float) (Math.log(156543.03 / metresPerDp) / Math.log(2));
        return Math.max(1f, Math.min(19f, zoom));
    }
}
