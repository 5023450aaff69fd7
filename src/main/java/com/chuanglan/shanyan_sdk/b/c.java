/*
 * Finds or creates a storage directory named cl_jm_file/database, and creates files inside a given
 * directory. The directory goes under external storage when it is mounted and under the app cache
 * directory otherwise. a(Context) stores the context in b. a() reads that context and caches the
 * directory in c after its first lookup.
 */
package com.chuanglan.shanyan_sdk.b;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class c {
    public static Context b;
    public static final String a = File.separator;
    public static File c = null;

    // Lazily creates the database directory
    public static File a() {
        if (c == null) {
            // The relative name is cl_jm_file, the separator, then database. b must already hold a
            // context, because b(...) reads its cache directory when external storage is not
            // mounted.
            c = b(b, c() + a + "database");
        }
        return c;
    }

    public static File a(File parent, String name) {
        File file = new File(parent, name);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        }
    }

    public static void a(Context context) {
        b = context;
    }

    // Uses external storage when mounted, otherwise the app cache directory
    public static File b(Context context, String dirName) {
        File dir;
        if (!Environment.getExternalStorageState().equals("mounted")) {
            dir = new File(context.getCacheDir(), dirName);
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), dirName);
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static String c() {
        return "cl_jm_file";
    }

}
