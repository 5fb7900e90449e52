/*
 * Static helpers for string preferences in the private "sp_name" store, the version name, an
 * orientation check, info logs under the tag "chess", drawing a drawable resource into a bitmap,
 * joining items and formatting seconds. getString, putString and drawableBitmap use the static
 * context field, which MainApplication sets at startup.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

/**
 * The app's helpers: its context, the "sp_name" preferences, the version, screen orientation,
 * logging, drawable scaling and joining.
 */
public class AppUtils {

    // 应用上下文，由 MainApplication 设置
    public static Context context;

    // 读取保存的字符串
    public static String getString(String key, String def) {
        // If context has not been set yet, this throws NullPointerException. If the key is absent,
        // def is returned.
        return context.getSharedPreferences("sp_name", Context.MODE_PRIVATE).getString(key, def);
    }

    // 保存字符串
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sp_name", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply saves to disk in the background, so the call returns before the write finishes,
        // though later reads in this process already see the value.
        editor.apply();
    }

    // 应用版本名
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string, not null.
            return "";
        }
    }

    // 是否竖屏
    public static boolean isPortrait(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A square screen counts as portrait, because equal sides pass the >= test.
        return metrics.heightPixels >= metrics.widthPixels;
    }

    // 写日志
    public static void log(String message) {
        Log.i("chess", message);
    }

    // 按宽高绘制图片资源
    public static Bitmap drawableBitmap(int drawableId, float w, float h) {
        Drawable drawable = context.getResources().getDrawable(drawableId, null);
        // The cast truncates the sizes, so 48.9 by 32.5 gives a 48 by 32 bitmap. A size under 1
        // becomes 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, (int) w, (int) h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    // 用分隔符连接
    public static String join(CharSequence separator, Iterable items) {
        StringBuilder builder = new StringBuilder();
        // The separator goes before every item but the first, so a, b, c with "," give "a,b,c",
        // and no items give "".
        CharSequence before = "";
        for (Object item : items) {
            builder.append(before).append(item);
            before = separator;
        }
        return builder.toString();
    }

    public static String join(CharSequence separator, Object[] items) {
        return join(separator, Arrays.asList(items));
    }

    // 将秒数转化为分秒
    public static String formatSeconds(Long seconds) {
        // Minutes are not capped at 59: 125 gives "02:05" and 3725 gives "62:05". A null argument
        // fails when it is unboxed.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
