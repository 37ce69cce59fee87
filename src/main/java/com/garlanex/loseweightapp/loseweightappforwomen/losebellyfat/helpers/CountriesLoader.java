/*
 * Reads the raw resource countries as UTF-8 text into one String, returning an empty string if any
 * step throws.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.content.Context;

import com.garlanex.wefit.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class CountriesLoader {
    public static String readCountries(Context context) {
        InputStream countriesJsonStream = null;
        String writerString = "";
        try {
            countriesJsonStream = context.getResources().openRawResource(R.raw.countries);
            Writer writer = new StringWriter();

            // Reads in 1024-char chunks and writes exactly n chars each time, so the final partial
            // chunk adds no stale buffer contents.
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(countriesJsonStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // The resource stream is closed in finally even when a read fails, and the failure
                // then goes on to the outer catch.
                countriesJsonStream.close();
            }
            // writerString is assigned only after the whole read succeeds, so a failure part way
            // through returns "" instead of partial text.
            writerString = writer.toString();
        } catch (Exception e) {
        }
        return writerString;
    }
}
