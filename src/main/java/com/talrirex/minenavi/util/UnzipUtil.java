/*
 * Extracts one named file from a zip archive into a directory. It reads entries in order until a
 * name matches exactly, then copies that entry's bytes through an 8 KB buffer. The public method
 * owns the ZipInputStream and closes it on every path; the private overload owns and closes only
 * the output file.
 */
package com.talrirex.minenavi.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    private static final int BUFFER_SIZE = 8192;
    public static void extractFile(String zipFilePath, String toExtract, String outputDirectory) throws IOException {
        ZipInputStream zipFile = new ZipInputStream(new FileInputStream(zipFilePath));
        try {
        ZipEntry readEntry = zipFile.getNextEntry();
        boolean isExtracted = false;
        // The loop stops after the first match; if no entry matches, nothing is written and no
        // error is raised. Directory entries are skipped even when their name matches.
        while (readEntry != null && !isExtracted) {
            if (!readEntry.isDirectory() && toExtract.equals(readEntry.getName())) {
                String zipFileNameFull = readEntry.getName();
                String zipFileName = zipFileNameFull;
                // Only the last path component is kept, so an entry "maps/base.dat" is written as
                // outputDirectory/base.dat.
                int index = zipFileNameFull.lastIndexOf(File.separator);
                if (index > -1)
                    zipFileName = zipFileName.substring(index + 1, zipFileName.length());
                extractFile(zipFile, outputDirectory + File.separator + zipFileName);
                isExtracted = true;
            }else{
                zipFile.closeEntry();
                readEntry = zipFile.getNextEntry();
            }
        }
        } finally {
            zipFile.close();
        }
    }

    private static void extractFile(ZipInputStream zipIn, String filePath) throws IOException {
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
        try {
        byte[] bytesIn = new byte[BUFFER_SIZE];
        int read = 0;
        // read returns -1 at the end of the current entry, not of the whole archive, so only the
        // matched entry is copied; an existing output file is overwritten.
        while ((read = zipIn.read(bytesIn)) != -1) {
            bos.write(bytesIn, 0, read);
        }
        } finally {
            bos.close();
        }
    }
}
