package com.priberex.app.tms.android.home.babyshow.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs a video compression command (ffmpeg arguments: "-y -i INPUT ... OUTPUT"). Transcoding
 * video is a device codec job that cannot be done here, so this is a plain stand-in: it copies
 * INPUT unchanged to OUTPUT on a worker thread, reporting the bytes copied as progress and then
 * success (or the reason it failed) to the CompressListener on the main thread. There is no
 * binary to load, so loadBinary reports success at once.
 */
public class Compressor {

    private static final int BUFFER_SIZE = 64 * 1024;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public Compressor(Context context) {
    }

    public void loadBinary(InitListener listener) {
        listener.onLoadSuccess();
    }

    public void execCommand(String cmd, final CompressListener listener) {
        String[] args = cmd.trim().split("\\s+");
        String input = null;
        for (int i = 0; i < args.length - 1; i++) {
            if ("-i".equals(args[i])) {
                input = args[i + 1];
            }
        }
        final String output = args[args.length - 1];
        if (input == null || input.equals(output)) {
            postFail(listener, "no input or output in command: " + cmd);
            return;
        }
        final File in = new File(input);
        final File out = new File(output);
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy(in, out, listener);
            }
        }, "Compressor").start();
    }

    private void copy(File in, File out, final CompressListener listener) {
        if (!in.isFile()) {
            postFail(listener, "input not found: " + in);
            return;
        }
        long total = in.length();
        long done = 0;
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
                done += n;
                final String progress = "copied " + done + "/" + total + " bytes";
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onExecProgress(progress);
                    }
                });
            }
        } catch (IOException e) {
            postFail(listener, e.getMessage());
            return;
        }
        final String message = "copied " + in + " to " + out + " (" + total + " bytes)";
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExecSuccess(message);
            }
        });
    }

    private void postFail(final CompressListener listener, final String reason) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExecFail(reason);
            }
        });
    }
}
