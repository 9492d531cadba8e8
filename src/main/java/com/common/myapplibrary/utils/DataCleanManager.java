package com.common.myapplibrary.utils;

import java.io.File;

public class DataCleanManager {

    /**
     * Deletes the file or the folder with everything in it.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
