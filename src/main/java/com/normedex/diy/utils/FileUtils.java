/*
 * Builds the app's storage paths and performs basic file work: creating, deleting, reading,
 * writing and copying files and folders, plus converting bytes to and from hex text. The temp,
 * template, font, draft and cache folders all sit under APP_ROOT inside getFilesPath. getFilesPath
 * picks external or internal app storage each time it is called. Most helpers print caught
 * exceptions and report failure through a boolean, a null or an empty string instead of throwing.
 * createFile calls createDir and then deleteFile, so a file already at the target path is deleted
 * and replaced by an empty one.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.normedex.diy.base.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.regex.Pattern;

public class FileUtils {

    private static final String TAG = "FileUtil";
    public static final String APP_ROOT = "NNSZ";
    public static final String APP_DCIM = "DCIM";

    /**
     * Joining this Pattern to a String uses Pattern.toString(), which returns its source text "/",
     * so the path builders insert a plain slash.
     */
    public static final Pattern DIR_SEPARATOR = Pattern.compile("/");

    /**
     * 外部存储根目录的路径
     */
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * 获取APK存储路径
     */
    public static String getDownApkPath() {
        // The result is the external storage root followed by "/download/". It ends in a slash, so
        // a file name can be appended directly.
        return EXTERNAL_STORAGE_PATH + DIR_SEPARATOR + "download" + DIR_SEPARATOR;
    }

    /**
     * 获取图片/视频存储路径
     */
    public static String getDCIMPath() {
        return EXTERNAL_STORAGE_PATH + DIR_SEPARATOR + APP_DCIM + DIR_SEPARATOR + APP_ROOT + DIR_SEPARATOR;
    }

    /**
     * 获取app cache 存储目录
     */
    public static String getCachePath(Context context) {
        // Requires the context to have an external cache directory, because getExternalCacheDir()
        // is dereferenced without a check. APP_ROOT is nested inside that directory.
        return context.getExternalCacheDir().getPath() + DIR_SEPARATOR + APP_ROOT + DIR_SEPARATOR;
    }

    /**
     * 获取压缩图片存储目录
     */
    public static String getTempPath() {
        return getFilesPath() + DIR_SEPARATOR + APP_ROOT + DIR_SEPARATOR + "temp" + DIR_SEPARATOR;
    }

    public static String getTemplatePath() {
        return getFilesPath() + DIR_SEPARATOR + APP_ROOT + DIR_SEPARATOR + "template" + DIR_SEPARATOR;
    }

    /**
     * 获取图片压缩目录
     * @return
     */
    public static String getTempPath2() {
        // Names the same folder as getTempPath, but without the trailing slash, so callers must
        // add the separator before a file name.
        return getFilesPath() + DIR_SEPARATOR + APP_ROOT + DIR_SEPARATOR + "temp";
    }

    /**
     * 获取字体
     * @return
     */
    public static String getFontPath() {
        return getFilesPath() + DIR_SEPARATOR + APP_ROOT + DIR_SEPARATOR + "font" + DIR_SEPARATOR;
    }

    /**
     * 获取草稿 路径
     * @return
     */
    public static String getDraftPath(){
        return getFilesPath() + DIR_SEPARATOR + APP_ROOT + DIR_SEPARATOR + "draft" + DIR_SEPARATOR;
    }

    /**
     * 获取 默认缓存 目录
     */
    public static String getCachePath() {
        return getFilesPath() + DIR_SEPARATOR + APP_ROOT + DIR_SEPARATOR + "cache" + DIR_SEPARATOR;
    }

    /**
     * The storage state is checked on every call, so each path builder above follows the current
     * mount state.
     */
    public static String getFilesPath() {

        String cachePath = null;
        // Uses the app's external files folder when shared storage is mounted or built in. If
        // getExternalFilesDir(null) still returns null, it falls back to the bare external storage
        // root. Internal files are used only when removable storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalFilesDir = BaseApp.getInstance().getExternalFilesDir(null);
            cachePath = externalFilesDir == null ? EXTERNAL_STORAGE_PATH : externalFilesDir.getAbsolutePath();
        } else {
            cachePath = BaseApp.getInstance().getFilesDir().getAbsolutePath();
        }

        return cachePath;
    }

    /**
     * 创建文件
     *
     * @param file
     * @return
     */
    public static boolean createFile(File file) {
        // 得到目标文件所在的目录并创建(如果需要)
        if (file.getParentFile() == null || !file.getParentFile().exists()) {
            Log.d(TAG, "目标文件所在路径不存在，准备创建……");
            // A failure here is only logged. createNewFile below then throws IOException for the
            // missing parent, and the method returns false.
            if (!FileUtils.createDir(file.getParent())) {
                Log.d(TAG, "创建目录文件所在的目录失败！文件路径【" + file.getPath() + "】");
            }
        }

        // 创建目标文件
        try {
            // createNewFile returns false when the name is already taken, so any existing entry is
            // removed first to get a fresh, empty file.
            deleteFile(file);
            if (file.createNewFile()) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 创建文件夹
     *
     * @param dirFilePath
     * @return
     */
    public static boolean createDir(String dirFilePath) {
        File file = new File(dirFilePath);
        // Returns true for any existing path, even one that is a regular file. mkdirs also creates
        // missing parent folders.
        if (file.exists() || file.mkdirs()) {
            return true;
        } else {
            Log.d(TAG, "创建失败，请检查路径和是否配置文件权限！");
            return false;
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean isFileExists(String path) {
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // turns into false.
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 删除内部和外部存储 的文件
     *
     * @param file
     * @return
     */
    public static boolean deleteFile(File file) {
        if (file.exists()) {
            // The entry is first renamed by appending the current millisecond count to its
            // absolute path, and then the renamed entry is deleted. Once the rename succeeds, the
            // original name is free even if that delete fails. If the rename fails, the original
            // is deleted in place.
            File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
            if (file.renameTo(to)) {
                return to.delete();
            } else {
                return file.delete();
            }
        } else {
            return false;
        }
    }

    /**
     * 递归删除文件夹
     */
    public static boolean deleteDir(File file) {
        // A missing path gives false. For a folder, the result is only that of deleting the folder
        // itself. Child results are ignored, so this fails if any child could not be removed.
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        try {
            File[] files = file.listFiles();
            // If listFiles returns null, requireNonNull throws, the catch logs it, and the final
            // delete of the folder is still attempted.
            for (File file1 : Objects.requireNonNull(files)) {
                deleteDir(file1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.delete();
    }

    /**
     * 删除目录下的文件
     *
     * @param file
     */
    public static void deleteFiles(File file) {
        // Removes every file in the tree but keeps every folder, nested ones included. Null,
        // missing or non-folder input does nothing, and failed deletes of single files are
        // ignored.
        if (file != null && file.exists() && file.isDirectory()) {
            try {
                // listFiles is called afresh for each check and for the loop, so the folder
                // listing is read from disk more than once.
                if (file.listFiles() != null && (Objects.requireNonNull(file.listFiles()).length > 0)) {
                    for (File f : Objects.requireNonNull(file.listFiles())) {
                        if (f.isFile()) {
                            f.delete();
                        } else if (f.isDirectory()) {
                            deleteFiles(f);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 写文件
     *
     * @return true is succeed, vice versa
     */
    public static boolean writeFile(File file, String strcontent) {
        // The stream opens without append, so existing content is truncated, and the parent folder
        // must already exist. getBytes encodes with the platform default charset.
        try (FileOutputStream fout = new FileOutputStream(file)) {
            byte[] bytes = strcontent.getBytes();
            fout.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 将图片文件转化为十六进制字符串
     *
     * @param file 图片文件
     * @return 十六进制字符串
     */
    public static String getImageHex(File file) {
        // Reads the whole file into memory in 1024-byte chunks before converting, so the returned
        // string is twice the file's byte length. Any failure gives an empty string.
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int size = 0;
            while ((size = in.read(temp)) != -1) {
                out.write(temp, 0, size);
            }
            String data = byte2hex(out.toByteArray());
            out.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 二进制转字符串
     */
    public static String byte2hex(byte[] b) {
        // Each byte becomes exactly two lowercase hex digits. The & 0xFF turns a signed byte such
        // as -1 into 255, giving "ff". A byte of 10 gives "a", which is padded to "0a".
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            // 字节转十六进制
            tmp = Integer.toHexString(b[n] & 0XFF);
            if (tmp.length() == 1) {
                sb.append("0" + tmp);
            } else {
                sb.append(tmp);
            }

        }
        return sb.toString();
    }

    /**
     * Reverses byte2hex: "0aff" yields the bytes 10 and -1. Odd-length input, non-hex characters
     * and a null string all end in the catch and return null.
     */
    public static byte[] hex2byte(String inStr) {
        try {
            if (inStr.length() % 2 != 0) {
                throw new java.lang.IllegalArgumentException();
            }
            char[] inCs = inStr.toCharArray();
            byte[] outBs = new byte[inStr.length() / 2];
            for (int i = 0, j = 0, len = inStr.length(); i < len; j++) {
                // Each output byte consumes two characters. The & 0xFF keeps the value in 0..255
                // before byteValue narrows it, so 255 becomes -1.
                int a = Integer.parseInt("" + inCs[i++] + inCs[i++], 16) & 0xFF;
                outBs[j] = new Integer(a).byteValue();
            }
            return outBs;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取文件内容
     *
     * @param path
     * @return
     */
    public static String readFile(String path) throws IOException {
        // A missing file or any read error yields an empty string. Exceptions are caught inside,
        // so the declared IOException is not thrown from the read itself.
        String content = "";
        File file = new File(path);
        if (file.exists()) {
            try {
                FileInputStream fin = new FileInputStream(file);
                // The number of bytes to read is taken from available(). The loop stops once that
                // many bytes are in or read reports no more data. The bytes are decoded with the
                // platform default charset.
                int length = fin.available();
                byte[] buffer = new byte[length];
                int offset = 0;
                int read;
                while (offset < length && (read = fin.read(buffer, offset, length - offset)) > 0) {
                    offset += read;
                }
                content = new String(buffer);
                fin.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Copies every file and sub-folder of oldPath into newPath, creating newPath and overwriting
     * files already there. A missing source makes list() return null, the loop throws, and the
     * result is false. A failed sub-folder copy returns false at once and leaves what was already
     * copied.
     */
    public static boolean copyFolder(String oldPath, String newPath) {
        boolean result;
        try {
            File tmpFile = new File(newPath);
            tmpFile.mkdirs();
            String[] file = new File(oldPath).list();
            for (int i = 0; i < file.length; i++) {
                File temp;
                // oldPath may or may not end with the separator; both forms put exactly one
                // separator before the entry name.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }
                if (temp.isFile()) {
                    try (FileInputStream input = new FileInputStream(temp);
                         FileOutputStream output = new FileOutputStream(newPath + "/"
                            + (temp.getName()).toString())) {
                        // Copies in 5 KB chunks, and try-with-resources closes both streams even
                        // when a read or write fails.
                        byte[] b = new byte[1024 * 5];
                        int len;
                        while ((len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                        output.flush();
                    }
                }
                if (temp.isDirectory()) {
                    if (!copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i])) {
                        return false;
                    }
                }
            }
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Copies src over dest and returns false without touching dest when src does not exist.
     */
    public static boolean fileCopy(String src, String dest) {
        if (!FileUtils.isFileExists(src)) {
            return false;
        }
        try {
            int byteRead;
            File dir = new File(dest);
            if (!dir.exists())
            {
                // Missing parent folders and an empty target are created first. A dest with no
                // parent makes getParentFile() return null, which ends in the catch and returns
                // false.
                dir.getParentFile().mkdirs();
                dir.createNewFile();
            }

            try (FileInputStream in = new FileInputStream(new File(src));
                 FileOutputStream out = new FileOutputStream(dir)) {
                byte[] buffer = new byte[1024];

                while ((byteRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, byteRead);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
