/*
 * accept ignores the path and returns true, so filtering with it removes nothing.
 */
package app.storage;

import java.io.File;
import java.io.FileFilter;

/**
 * 接受所有文件的过滤器，实现 FileFilter 接口
 */
public  class AcceptAllFilter implements FileFilter {
    @Override
        public boolean accept(File pathname) {
            return true;
        }
    }
