/*
 * Filters a ';'-separated list of announcement names against the names stored in the file at
 * listFilePath, then asks for details of what is left. The file is read on every call. It is
 * deleted when none of its names appear in the incoming list.
 */
package app.chess.client;

import app.base.AppUtils;
import app.event.EventBus;
import app.event.StringEvent;
import app.storage.FileUtils;

import com.beldavel.game.reversi.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnnouncementHandler extends StringEvent {

    public AnnouncementHandler(ConnectionHolder ignoredContext) {
    }

    @Override
    public void onString(String viewContentString) {
        String fileContentString = FileUtils.readText(FileUtils.toFile(MainApplication.listFilePath), null);
        // skip announcements already recorded as read; the record is cleared when none of its entries are current
        if (!(fileContentString == null || "".equals(fileContentString))) {
            // With list "a;b;c" and file "b;x", the lists overlap, so the file is kept and the
            // result below is "a;c"; with file "x;y", they are disjoint, so the file is deleted
            // and "a;b;c" passes through unchanged.
            List<String> viewContentList = Arrays.asList(viewContentString.split(";"));
            List<String> fileContentList = Arrays.asList(fileContentString.split(";"));
            if (Collections.disjoint(viewContentList, fileContentList)) {
                FileUtils.deleteFile(MainApplication.listFilePath);
            }
            List<String> readList = new ArrayList<>(viewContentList);
            readList.removeAll(fileContentList);
            viewContentString = AppUtils.join(";", readList);
        }
        // An empty result, or the value "-1" used for no announcements, triggers nothing; this
        // check also applies when the file was empty and no filtering ran.
        if (!(viewContentString == null || viewContentString.equals("") || viewContentString.equals("-1"))) {
            EventBus.triggerString("获取公告详情", viewContentString);
        }
    }

}
