/*
 * Keeps saved sign texts in memory and as files, one directory per game. Each text is stored in a
 * file named by its sign name and move index. Clearing, loading and replacing work directly on
 * that directory tree. The first two run on their own background threads.
 */
package app.reversi.draw;

import util.text.StringUtil;

import app.storage.AcceptAllFilter;
import app.storage.FileUtils;

import com.beldavel.game.reversi.MainApplication;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignRecord {
    public String gameName;
    public String signName;
    public int moveIndex;
    public String content;

    /**
     * A copy-on-write list, so readers on other threads can iterate safely while the loader or a
     * listener adds and removes entries.
     */
    public static final List<SignRecord> records = new CopyOnWriteArrayList<>();

    public SignRecord(String gameName, String signName, int moveIndex, String content) {
        this.gameName = gameName;
        this.signName = signName;
        this.moveIndex = moveIndex;
        this.content = content;
    }

    public static void clearAll() {
        // This deletes files only and leaves the in-memory records list untouched.
        new Thread(() -> {
            File rootDirectory = FileUtils.toFile(MainApplication.signRootPath);
            if (rootDirectory != null && rootDirectory.exists() && rootDirectory.isDirectory()) {
                File[] files = rootDirectory.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
                for (File file : files) {
                    if (file.isFile()) {
                        if (!file.delete()) {
                            // The first entry that cannot be deleted ends the thread, so later
                            // entries are left in place.
                            return;
                        }
                    } else if (file.isDirectory()) {
                        if (!FileUtils.deleteRecursively(file)) {
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    public static void replace(SignRecord newSignRecord, SignRecord signRecord) {
        // The game name is appended directly to the root path string with no separator added here.
        String root = MainApplication.signRootPath + newSignRecord.gameName;
        FileUtils.makeDirs(root);

        // each record is stored as <root>/<signName>_<moveIndex>
        if (signRecord != null) {
            String previousPath = StringUtil.toBuilder(root).append(File.separator).append(signRecord.signName).append("_").append(signRecord.moveIndex).toString();
            // The previous file is found by its own sign name and move index, so a record whose
            // move index changed still has its old file removed.
            FileUtils.deleteFile(previousPath);
        }

        String newSignRecordPath = StringUtil.toBuilder(root).append(File.separator).append(newSignRecord.signName).append("_").append(newSignRecord.moveIndex).toString();
        FileUtils.writeText(newSignRecordPath, newSignRecord.content);
    }

    public static void loadAll() {
        new Thread(() -> {
            // Each directory directly under the root is treated as a game. Files at the root level
            // are ignored.
            List<File> files = FileUtils.listFiles(FileUtils.toFile(MainApplication.signRootPath), new AcceptAllFilter(), false);

            for (File file : files) {
                if (file.isDirectory()) {
                    String gameName = file.getName();

                    List<File> children = FileUtils.listFiles(file, new AcceptAllFilter(), false);
                    for (File child : children) {
                        String _signName = child.getName();
                        // Names split at the last "_" into a sign name and an integer; any
                        // other file is skipped.
                        String[] p = _signName.split("_(?=[^_]*$)");
                        // At most nine digits always fit in an int, so parseInt cannot overflow.
                        // For example, "corner_marks_12" yields sign "corner_marks" and move 12.
                        if (p.length != 2 || !p[1].matches("-?\\d{1,9}")) continue;
                        String signName = p[0];
                        int moveIndex = Integer.parseInt(p[1]);

                        String content = FileUtils.readText(child, null);

                        SignRecord signRecord = new SignRecord(gameName, signName, moveIndex, content);

                        // The list is appended to without being cleared first, so every call adds
                        // its records again.
                        records.add(signRecord);
                    }
                }
            }
        }).start();
    }
}
