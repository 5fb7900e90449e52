package a.b.k;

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
public class s {

    // 应用上下文，由 MainApplication 设置
    public static Context s;

    // 读取保存的字符串
    public static String a(String key, String def) {
        return s.getSharedPreferences("sp_name", Context.MODE_PRIVATE).getString(key, def);
    }

    // 保存字符串
    public static void b(String key, String value) {
        SharedPreferences.Editor editor = s.getSharedPreferences("sp_name", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    // 应用版本名
    public static String b(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // 是否竖屏
    public static boolean c(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels >= metrics.widthPixels;
    }

    // 写日志
    public static void c(String message) {
        Log.i("chess", message);
    }

    // 按宽高绘制图片资源
    public static Bitmap a(int drawableId, float w, float h) {
        Drawable drawable = s.getResources().getDrawable(drawableId, null);
        Bitmap bitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, (int) w, (int) h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    // 用分隔符连接
    public static String a(CharSequence separator, Iterable items) {
        StringBuilder builder = new StringBuilder();
        CharSequence before = "";
        for (Object item : items) {
            builder.append(before).append(item);
            before = separator;
        }
        return builder.toString();
    }

    public static String a(CharSequence separator, Object[] items) {
        return a(separator, Arrays.asList(items));
    }

    // 将秒数转化为分秒
    public static String a(Long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
