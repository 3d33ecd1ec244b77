/*
 * Reads a text file from the app's assets as UTF-8.
 */
package com.lornelio.qizhi.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class LocalJsonResolutionUtils {

    /**
     * Text of a json file in assets, empty when it cannot be read
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one included, gets a trailing newline. A read failure
                // returns the text gathered so far, which is empty if the file cannot be opened.
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
