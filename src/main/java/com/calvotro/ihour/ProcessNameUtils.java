/*
 * Resolves the current process's name once and caches it in static fields. From API 28 it asks
 * Application. Earlier versions read /proc/<pid>/cmdline, caching the pid as well.
 */
package com.calvotro.ihour;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class ProcessNameUtils {

    /**
     * Null means not yet resolved or not resolvable; either way the lookup runs again on the next
     * call.
     */
    public static String processName;
    /**
     * Zero means the pid has not been fetched yet.
     */
    public static int pid;
    public static Boolean debuggable;

    /**
     * Returns the name of the current process.
     */
    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                int myPid = pid;
                if (myPid == 0) {
                    myPid = android.os.Process.myPid();
                    pid = myPid;
                }
                // A non-positive pid leaves the name null without touching the file system.
                if (myPid <= 0) {
                    processName = null;
                } else {
                    String procName = null;
                    BufferedReader reader = null;
                    try {
                        String cmdPath = "/proc/" + myPid + "/cmdline";
                        // StrictMode is relaxed only for opening the file; the finally block
                        // restores the previous policy even if the open throws.
                        StrictMode.ThreadPolicy allow = StrictMode.allowThreadDiskReads();
                        try {
                            reader = new BufferedReader(new FileReader(cmdPath));
                        } finally {
                            StrictMode.setThreadPolicy(allow);
                        }
                        String nullTerminated = reader.readLine();
                        java.util.Objects.requireNonNull(nullTerminated);
                        // trim removes leading and trailing characters at or below a space, which
                        // includes NUL padding from cmdline.
                        procName = nullTerminated.trim();
                    } catch (IOException ignored) {
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // Stays null when opening or reading the file threw IOException.
                    processName = procName;
                }
            }
        }
        return processName;
    }


}
