/*
 * At process start, this stores the application context for AppUtils, takes debug mode from the
 * debuggable flag, builds two paths under the app's files directory and loads the saved sign
 * records.
 */
package com.beldavel.game.reversi;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.base.AppUtils;
import app.reversi.draw.SignRecord;

import java.io.File;

public class MainApplication extends Application {

    // 调试模式：取自清单的 debuggable
    public static boolean debugMode;
    // 允许重复注册（调试模式下）
    public static boolean allowRepeatRegister;
    // 已阅公告记录文件
    public static String listFilePath;
    // 标记缓存目录，以分隔符结尾
    public static String signRootPath;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.context = getApplicationContext();
        debugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        allowRepeatRegister = debugMode;
        listFilePath = getFilesDir() + File.separator + "notice_read_record";
        // The path ends with a separator, so a group and a file name can be appended directly, as
        // in signs/game/marks_5.
        signRootPath = getFilesDir() + File.separator + "signs" + File.separator;
        // loadAll reads the saved signs under signRootPath, so it has to run after that path is
        // set.
        SignRecord.loadAll();
    }
}
