/*
 * Compresses one file into a new zip archive holding a single entry named after the source file.
 * It copies the data in 8 KB chunks and reports success as a boolean instead of throwing.
 */
package com.testin.agent.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    public static boolean zipSingleFile(File resFile, File zipFile) {
        ZipOutputStream zipout = null;
        BufferedInputStream instream = null;
        try {
            zipout = new ZipOutputStream(new FileOutputStream(zipFile));
            // The entry keeps only the file's name, not its directory path.
            zipout.putNextEntry(new ZipEntry(resFile.getName()));
            instream = new BufferedInputStream(new FileInputStream(resFile));
            int len;
            byte[] bytes = new byte[8192];
            while ((len = instream.read(bytes)) != -1) {
                zipout.write(bytes, 0, len);
            }
            instream.close();
            zipout.close();
            return true;
        } catch (Exception e) {
            // Any failure, including a missing source, prints the stack trace and returns false;
            // zipFile may already exist and be left partly written.
            e.printStackTrace();
            return false;
        } finally {
            // Releases the streams when an exception skipped the closes above.
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zipout != null) {
                try {
                    zipout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
