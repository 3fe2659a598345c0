package com.pelriren.luagame;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Copies res/updater/basic.csv from the assets into the files directory, replacing an existing
 * copy that contains Han characters.
 */
public final class UpdaterBootstrap {
    private static final String ASSET = "res/updater/basic.csv";
    private static final String TARGET = "1.0.2/res/updater/basic.csv";

    private UpdaterBootstrap() {
    }

    public static void install(Context context) {
        File target = new File(context.getFilesDir(), TARGET);
        if (target.isFile() && !containsHan(target)) {
            return;
        }
        File parent = target.getParentFile();
        if (parent == null || (!parent.isDirectory() && !parent.mkdirs())) {
            return;
        }
        File replacement = new File(parent, target.getName() + ".tmp");
        try (InputStream input = context.getAssets().open(ASSET);
             FileOutputStream output = new FileOutputStream(replacement)) {
            copy(input, output);
            output.getFD().sync();
            if (target.exists() && !target.delete()) {
                replacement.delete();
                return;
            }
            if (!replacement.renameTo(target)) {
                try (InputStream stagedInput = new FileInputStream(replacement);
                     FileOutputStream destination = new FileOutputStream(target)) {
                    copy(stagedInput, destination);
                }
                replacement.delete();
            }
        } catch (IOException e) {
            replacement.delete();
        }
    }

    private static boolean containsHan(File file) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(file), "UTF-8"))) {
            int value;
            while ((value = reader.read()) != -1) {
                if (value >= 0x3400 && value <= 0x9FFF) {
                    return true;
                }
            }
        } catch (IOException e) {
            return true;
        }
        return false;
    }

    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        output.flush();
    }
}
