// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework), not served here: only the members this app calls.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
