/*
 * Static file helpers: checking bundled assets and copying them out, creating directories for a
 * path, joining strings, reading an extension and deleting recursively. Init must run first,
 * because HasFile and copyAssetsToSDData read assets through the shared static am and activity
 * fields; the other helpers use only java.io.File. delete picks deleteSingleFile or
 * deleteDirectory, and deleteDirectory calls both on its children to empty a tree before removing
 * it.
 */
package com.fenvoria.sdkadapter.xiaomi;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class FileUtil {

    static String TAG = "FJWL ERROR";

    /**
     * Set by Init and null before it, so HasFile needs Init to have run.
     */
    private static AssetManager am;

    private static Activity activity;


    /**
     * 初始化资源
     *
     * @param ac
     */
    public static void Init(Activity ac) {
        activity = ac;
        am = activity.getAssets();
    }

    /**
     * Opens the asset and closes it at once. Any IOException, including a missing asset, prints
     * its trace and gives false.
     */
    public static boolean HasFile(String fileName) {
        try {
            InputStream input = am.open(fileName);
            input.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * True only when the path exists and is a directory; an existing regular file gives false.
     */
    public static boolean IsExistsDir(final String folder) {
        File dir = new File(folder);
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true whenever the path was absent before mkdirs, whatever mkdirs returns. False
     * means something, file or directory, already existed there.
     */
    public static boolean CreateDir(final String folder) {
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
            return true;
        }
        return false;
    }

    /**
     * 拼接字符串
     *
     * @param s     数组
     * @param split 分隔符
     * @return
     */
    public static String join(String[] s, String split) {
        // Every element is followed by the separator, the last one included: join({"a","b"}, "/")
        // gives "a/b/".
        String res = "";
        for (int i = 0; i < s.length; ++i) {
            res += s[i] + split;
        }
        return res;
    }

    /**
     * 创建filepath文件名称，不包含文件的最后一个路径
     *
     * @param filepath 文件路径，根据文件分隔符分割，最后一项是文件名称
     */
    public static void createDirs(String filepath) {
        //如果路径包含“.” 创建到倒数第二个路径，否则创建全路径
        int i = filepath.indexOf(".");
        // A dot anywhere in the path makes the last segment count as a file name. For example,
        // "/data/x/f.txt" splits into "", "data", "x", "f.txt"; the last segment is dropped and
        // the rest are rejoined as "/data/x/". With no dot, the whole path is created as
        // directories.
        if (i > -1) {
            String[] split = filepath.split(File.separator);
            filepath = join(Arrays.copyOfRange(split, 0, split.length - 1), File.separator);
        }
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }

    }


    /**
     * 获取文件的类型
     *
     * @param filename
     * @return
     */
    public static String getFileType(String filename) {
        String type = null;

        // i < 1 rejects both a missing dot (-1) and a leading one (0), so ".bashrc" gives null.
        // The result keeps the dot and cuts off any query: "a/b.png?v=2" gives ".png".
        int i = filename.lastIndexOf(".");
        if (i < 1)
            return type;

        type = filename.substring(i);

        int ii = type.indexOf("?");
        if (ii > -1) {
            type = type.substring(0, ii);
        }

        return type;
    }

    /**
     * 把 assets 中的文件复制到指定路径
     *
     * @return 成功返回 true，出错返回 false
     */
    private static boolean copyAssetsToSDData(String fileName, String out) throws IOException {
        // Any existing file at out is removed first and its parent directories are created. The
        // asset is then streamed in 1 KB chunks until read returns -1. Every exception inside is
        // caught and turned into false.
        File data = new File(out);
        try {
            if (data.exists()) {
                data.delete();
            }

            FileUtil.createDirs(out);

            OutputStream outStream = new FileOutputStream(out);
            AssetManager am = activity.getAssets();
            InputStream inStream = am.open(fileName);

            byte[] buffer = new byte[1024];
            int length = inStream.read(buffer);
            while (length > 0) {
                outStream.write(buffer, 0, length);
                length = inStream.read(buffer);
            }

            outStream.flush();
            inStream.close();
            outStream.close();

            return true;

        } catch (Exception e) {
            return false;
        }
    }


    /**
     * False when nothing exists at the path; otherwise the path goes to the file or directory
     * deleter by type.
     */
    public static boolean delete(String filePath_Name) {
        File file = new File(filePath_Name);
        if (!file.exists()) {
            return false;
        }

        if (file.isFile()) {
            return deleteSingleFile(filePath_Name);
        } else {
            return deleteDirectory(filePath_Name);
        }

    }


    // 删除单个文件
    public static boolean deleteSingleFile(String filePath_Name) {
        // True only when an existing regular file was actually deleted.
        File file = new File(filePath_Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // 删除目录
    public static boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }

        File dir = new File(filePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        // Starts true, so an empty directory goes straight on to deleting itself.
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dir.listFiles();
        // Children are removed depth-first. The first failure stops the loop, and the directory
        // itself is then left in place and false is returned.
        for (File item : files) {
            // 删除子文件
            if (item.isFile()) {
                flag = deleteSingleFile(item.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (item.isDirectory()) {
                flag = deleteDirectory(item.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        if (!flag) {
            return false;
        }

        // 删除当前目录
        if (dir.delete()) {
            return true;
        } else {
            return false;
        }
    }

}
