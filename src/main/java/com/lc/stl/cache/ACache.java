/*
 * Stores each value as the raw bytes of one file, named after the key's hash, in a directory
 * created up front. Strings use UTF-8 and JSON goes through its string form. Serializable values
 * use Java serialization, and bitmaps and drawables are stored as PNG. Every typed getter goes
 * back through getAsBinary, and any failure reads as null. The byte-level put, getAsBinary, remove
 * and clear share the instance lock, so one instance never reads a file while writing it.
 */
package com.lc.stl.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lc.stl.util.IOUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Disk cache with one file per key under the app's cache folder "ACache". Every value is kept as
 * bytes; a missing or unreadable entry reads back as null.
 */
public class ACache {

    /**
     * Created by the first call to get. A later call keeps it whatever context it passes.
     */
    public static ACache instance;

    public final File cacheDir;

    /**
     * mkdirs result is ignored; put retries it before each write.
     */
    public ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }

    /**
     * The file name is the decimal hashCode of the key; for example, "a" maps to "97" and negative
     * hashes give names such as "-42". A null key throws.
     */
    public File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * Overwrites the whole file. Failures are printed and swallowed, so the caller is not told
     * when nothing was written.
     */
    public synchronized void put(String key, byte[] value) {
        FileOutputStream out = null;
        try {
            // Recreates the directory in case it was removed after construction.
            cacheDir.mkdirs();
            out = new FileOutputStream(fileOf(key));
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(out);
        }
    }

    /**
     * Reads the whole file into memory; a missing file or any read error gives null.
     */
    public synchronized byte[] getAsBinary(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            IOUtil.close(in);
        }
    }

    public void put(String key, String value) {
        put(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public String getAsString(String key) {
        byte[] bytes = getAsBinary(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public JSONObject getAsJSONObject(String key) {
        try {
            String json = getAsString(key);
            return json == null ? null : new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, JSONArray value) {
        put(key, value.toString());
    }

    public JSONArray getAsJSONArray(String key) {
        try {
            String json = getAsString(key);
            return json == null ? null : new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * If the object graph cannot be serialized, writeObject throws, the error is printed and
     * nothing is stored. A String value resolves to the more specific String overload, not this
     * one.
     */
    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.flush();
            put(key, bytes.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(out);
        }
    }

    /**
     * The stored class must be loadable and compatible when read back; otherwise the result is
     * null.
     */
    public Object getAsObject(String key) {
        byte[] bytes = getAsBinary(key);
        if (bytes == null) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            IOUtil.close(in);
        }
    }

    /**
     * Stored as PNG, so a bitmap read back is a decoded copy.
     */
    public void put(String key, Bitmap value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        put(key, bytes.toByteArray());
    }

    public Bitmap getAsBitmap(String key) {
        byte[] bytes = getAsBinary(key);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The drawable is drawn into a bitmap of its intrinsic size (at least 1x1) and stored as such.
     */
    public void put(String key, Drawable value) {
        Bitmap bitmap;
        // A BitmapDrawable stores its own bitmap directly; any other drawable is rendered first.
        if (value instanceof BitmapDrawable && ((BitmapDrawable) value).getBitmap() != null) {
            bitmap = ((BitmapDrawable) value).getBitmap();
        } else {
            // Intrinsic size is -1 for drawables without one, such as a plain colour, and
            // createBitmap rejects sizes below 1, so each side is raised to at least 1.
            bitmap = Bitmap.createBitmap(Math.max(1, value.getIntrinsicWidth()), Math.max(1, value.getIntrinsicHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // This changes the bounds of the caller's drawable, which stay at the bitmap size
            // afterwards.
            value.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            value.draw(canvas);
        }
        put(key, bitmap);
    }

    public Drawable getAsDrawable(String key) {
        Bitmap bitmap = getAsBitmap(key);
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }

    /**
     * Returns false when no entry exists for the key.
     */
    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    /**
     * Deletes every file in the directory; listFiles returns null when the directory is missing.
     */
    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
