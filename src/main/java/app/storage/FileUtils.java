/*
 * Static helpers for local files: listing a directory, deleting files or whole trees, reading and
 * writing text, and creating files and directories. Methods that take a path go through toFile,
 * which turns a null or whitespace-only path into null, so those methods report failure without
 * touching the file system. writeText depends on createFile, which calls makeDirs on the parent
 * first, and deleteFile hands directories to deleteRecursively. I/O exceptions are caught, printed
 * and turned into return values such as false, null or an empty string rather than thrown.
 */
package app.storage;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    /**
     * Byte size of both the stream buffer and the read chunk in readText: 524288 bytes, which is
     * 512 KiB.
     */
    public static int BUFFER_SIZE = 524288;

    static {
        System.getProperty("line.separator");
    }

    /**
     * 获取文件列表
     * @param dir 要扫描的根目录
     * @param filter 文件选择器
     * @param recursive 是否递归查询
     */
    public static List<File> listFiles(File dir, FileFilter filter, boolean recursive){
        // A missing directory, a path that is not a directory, or an unreadable listing all give
        // an empty list, never null.
        ArrayList<File> findFiles = new ArrayList<>();

        // 扫描根目录 有效性判断
        if( dir != null && dir.exists() && dir.isDirectory() ){
            File[] files = dir.listFiles();
            if(files != null && files.length > 0){
                int length = files.length;
                File file;
                for (int i = 0; i < length; i++){
                    file = files[i];
                    // Filtering and descending are independent, so a directory the filter accepts
                    // is added and also searched. Results are depth-first, with each entry placed
                    // before its own children.
                    if(filter.accept(file)){
                        findFiles.add(file);
                    }
                    // The filter is passed down unchanged, so rejected directories are still
                    // searched when recursive is true.
                    if(recursive && file.isDirectory()){
                        findFiles.addAll(listFiles(file, filter, true));
                    }
                }
            }
        }

        return findFiles;
    }

    /**
     * 删除指定文件 | 递归删除指定目录
     * @param filePath 要删除的文件路径
     * @return 是否删除成功  true = 删除成功
     */
    public static boolean deleteFile(String filePath){
        boolean deleteSuccess = false;
        // A blank path gives a null file, and the method returns false.
        File file = toFile(filePath);

        if(file != null){
            // A path that does not exist counts as success. An existing entry that is neither a
            // file nor a directory returns false.
            if(file.isDirectory()){
                // 如果指定文件是目录 执行递归删除
                deleteSuccess = deleteRecursively(file);
            }else{
                // 如果是普通文件 执行如下判断
                // 文件不存在 或者 删除文件成功 即表示成功
                deleteSuccess = !file.exists() || (file.isFile() && file.delete());
            }
        }

        return deleteSuccess;
    }

    /**
     * 读取本地文本文件的内容
     * @param file 文本文件
     * @param charsetName 编码格式
     */
    public static String readText(File file, String charsetName){

        // isExists is checked against the given file first, then against a File built from its
        // absolute path.
        boolean isExists = false;
        byte[] bytes = null;
        ByteArrayOutputStream outputStream = null;
        if(file != null){
            isExists = file.exists();
            if(!isExists){
                File thisFile = toFile(file.getAbsolutePath());
                if(thisFile != null){
                    isExists = thisFile.exists();
                }
            }

        }
        if(isExists) {
            BufferedInputStream inputStream = null;
            try {
                // The whole file is copied into memory in chunks of up to BUFFER_SIZE bytes until
                // read returns -1.
                inputStream = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);

                outputStream = new ByteArrayOutputStream();

                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                bytes = outputStream.toByteArray();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null means the file was missing or reading failed; callers cannot tell the two apart.
        if(bytes == null){
            return null;
        }

        // A blank charset name decodes with the platform default charset. An unsupported name
        // returns an empty string instead of null.
        if(isBlank(charsetName)){
            return new String(bytes);
        }else{
            try {
                return new String(bytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * 将文字写入指定路径的文本文件中 (该方法会自动创建父目录)
     * @param filePath 路径
     * @param content 文字内容
     */
    public static boolean writeText(String filePath, String content){
        File file = FileUtils.toFile(filePath);

        boolean writeSuccess = false;
        // Null content fails before any file is created. createFile also makes missing parent
        // directories and fails if the path is an existing directory.
        if(file != null && content != null && FileUtils.createFile(file)){

            BufferedWriter writer = null;
            try {
                // The false argument truncates and overwrites the file rather than appending.
                // Success is set before close, so an error thrown while closing is only printed.
                writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(content);
                writeSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return writeSuccess;
    }

    /**
     * 递归创建文件夹
     * @param dirFile 创建文件夹
     * @return 是否创建成功 true = 创建成功
     */
    public static boolean makeDirs(File dirFile){
        if(dirFile == null){
            return false;
        }
        // An existing path succeeds only if it is already a directory. Otherwise mkdirs creates
        // the whole missing chain.
        return dirFile.exists() ? dirFile.isDirectory() : dirFile.mkdirs();
    }

    /**
     * 递归创建文件夹
     * @param dirPath 创建文件夹
     * @return 是否创建成功 true = 创建成功
     */
    public static boolean makeDirs(String dirPath){
        return makeDirs(toFile(dirPath));
    }

    /**
     * 创建文件的时候要注意两个问题：
     * // 1. 假如该文件存在且为普通文件，则无需再创建文件，直接返回true;
     * // 2. 如果该文件不存在，那就要在它父目录不存在的时候，把父目录创建起来。
     */

    /**
     * 该方法只能用来创建文件 ！！！ 根据情况去判断是否要创建父目录
     * @param file 文件
     * @return 文件已存在且为普通文件或创建成功时返回true，否则返回false
     */
    public static boolean createFile(File file){
        if(file == null){
            return false;
        }

        // An existing directory returns false. A path with no parent component, such as a bare
        // file name, skips directory creation and goes straight to createNewFile.
        if(file.exists()){
            // 文件已经存在的时候表示创建成功
            return file.isFile();   // 这里需要在进行判断一下当前文件是否是普通文件，因为如果file是个目录，那么就有问题了。
        }else{

            // 先去处理它的父目录
            // 因为要在该目录下创建文件，如果父目录无法创建，则直接表示创建失败，无需继续创建该文本
            if(file.getParentFile() == null || makeDirs(file.getParentFile())){
                try {
                    return file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * 将指定路径转换成文件
     * @param filePath 文件路径
     * @return 文件
     */
    public static File toFile(String filePath){
        // Whitespace-only paths are treated like null, so callers receive null instead of a File.
        return isBlank(filePath) ? null : new File(filePath);
    }

    /**
     * 递归删除指定文件 | 目录
     * @param deleteFile 要删除的文件 | 目录
     * @return 是否删除成功 true = 删除成功
     */
    public static boolean deleteRecursively(File deleteFile){
        if(deleteFile == null){
            return false;
        }
        if (!deleteFile.exists()) {
            return true;
        }
        // An existing regular file returns false without being deleted; deleteFile deletes such
        // files itself.
        if (!deleteFile.isDirectory()) {
            return false;
        }

        final File[] files = deleteFile.listFiles();
        if (files != null && files.length > 0) {
            for (final File file : files) {
                if (file.isFile()) {
                    // The loop stops at the first failure, so the tree can be left partly deleted,
                    // with some children removed and the directory itself kept.
                    if(!file.delete()){
                        return false;
                    }
                } else if (file.isDirectory() && !deleteRecursively(file)) {
                    // 子目录需要先递归清空，才能删除
                    return false;
                }
            }
        }
        // The directory is deleted last, because delete fails on a directory that still has
        // entries.
        return deleteFile.delete();
    }


    /**
     * 判断是否为 null 或者 空白字符串
     */
    public static boolean isBlank(String src){
        if(src == null){
            return true;
        }
        int length = src.length();
        // An empty string never enters the loop and counts as blank. The first non-whitespace
        // character, as Character.isWhitespace judges it, ends the check.
        for (int i = 0; i < length; i++) {
            if(!Character.isWhitespace(src.charAt(i))){
                return false;
            }
        }
        return true;
    }
}
