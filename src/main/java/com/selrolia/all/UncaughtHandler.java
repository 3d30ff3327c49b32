/*
 * Last-chance handler for uncaught exceptions. It logs the throwable and writes the thread name
 * and stack trace to one of eleven rotating report files in the external cache directory, then
 * kills the process.
 */
package com.selrolia.all;

import android.util.Log;

import java.io.File;
import java.io.PrintStream;

final class UncaughtHandler implements Thread.UncaughtExceptionHandler
{
    private SelroliaApp app;

    UncaughtHandler(SelroliaApp application)
    {
        app = application;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex)
    {
        Log.e("selrolia", "internal error @ " + thread.getName(), ex);
        // select filename for report data: a free slot, otherwise the oldest report.
        File lastFile = null;
        File cacheDir = app.getExternalCacheDir();
        // Slots crd-0.txt to crd-10.txt: the first unreadable one wins, and if all eleven can be
        // read the least recently modified is overwritten. E.g. with crd-0 to crd-3 present and
        // crd-4 missing, crd-4 is written.
        for (int i = 0; i < 11; ++i)
        {
            File candidate = new File(cacheDir, "crd-" + i + ".txt");
            if (!candidate.canRead())
            {
                lastFile = candidate;
                break;
            }
            if (lastFile == null || candidate.lastModified() < lastFile.lastModified())
                lastFile = candidate;
        }
        PrintStream ps = null;
        // Any failure while writing is dropped, so the process is still killed below.
        try {
            ps = new PrintStream(lastFile);
            ps.append("@ ").append(thread.getName()).append("\n\n");
            ex.printStackTrace(ps);
            ps.close();
        } catch (Exception e) {
        }

        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
