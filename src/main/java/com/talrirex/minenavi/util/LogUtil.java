/*
 * Copies time-stamped logcat output into Log.txt under the given directory, then clears the log
 * buffer. It starts the logcat process first, creates the directory, and appends each output line
 * with CRLF. The read loop ends only when the process's output stream closes, so the clear runs
 * after that.
 */
package com.talrirex.minenavi.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "outputlog";

    public static void outputLog(String path) {
        ArrayList<String> cmdList = new ArrayList<String>();
        cmdList.add("logcat");
        cmdList.add("-v");
        cmdList.add("time");

        ArrayList<String> clearCmdList = new ArrayList<String>();
        clearCmdList.add("logcat");
        clearCmdList.add("-c");

        BufferedReader reader = null;
        BufferedWriter writer = null;

        try {
            // If the process cannot start, the outer catch logs the failure and the clear command
            // is never run.
            Process process = Runtime.getRuntime().exec(cmdList.toArray(new String[cmdList.size()]));

            try {
                File dir = new File(path);
                if (!dir.exists()) {
                    // A failed mkdirs is not checked here; the FileWriter below then throws an
                    // IOException, which the inner catch handles.
                    dir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String filePath = path + "/Log.txt";
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                File file = new File(filePath);

                String line;
                while ((line = reader.readLine()) != null) {
                    // release the writer of the previous line before opening a new one
                    if (writer != null) {
                        writer.close();
                    }
                    // Append mode keeps the content of earlier calls in Log.txt. Each line is
                    // flushed right away, so what was written survives a later failure.
                    writer = new BufferedWriter(new FileWriter(file, true));
                    writer.write(line);
                    writer.write("\r\n");
                    writer.flush();
                }
            } catch (IOException e) {
                // A read or write error stops the copying, but the finally block still closes both
                // streams and the clear below still runs.
                Log.d(TAG, "Read or write logcat process failed. message: " + e.getMessage());
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        Log.d(TAG, "Write logcat process failed. message: " + e.getMessage());
                    }
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.d(TAG, "Read logcat process failed. message: " + e.getMessage());
                    }
                }
            }

            // The clear process's output and exit status are not read.
            Runtime.getRuntime().exec(clearCmdList.toArray(new String[clearCmdList.size()]));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Open logcat process failed. message: " + e.getMessage());
        }
    }
}
