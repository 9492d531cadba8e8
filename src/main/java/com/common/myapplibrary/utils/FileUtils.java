/*
 * Writes a string to a file as UTF-8 and reads a file back into one buffer in a given charset.
 */
package com.common.myapplibrary.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {

    public static void writeString(String path, String content) throws IOException {
        // Replaces any existing file content; the finally block closes the writer even if write
        // fails.
        Writer writer = new OutputStreamWriter(new FileOutputStream(path), "utf-8");
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }

    /**
     * Whole file as text; lines are joined without separators. What was read so far is returned on error.
     */
    public static StringBuffer readText(String path, String charset) {
        StringBuffer sb = new StringBuffer();
        try {
            // An unknown charset name throws UnsupportedEncodingException, an IOException, so the
            // result is then empty.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), charset));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators, so a file holding a, newline, b reads as
                    // ab.
                    sb.append(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb;
    }
}
