/*
 * Host-side stand-in: the JVM that runs the app under Robolectric has no dex files. This shadow of
 * dalvik.system.DexFile lists the classes on the class path instead, so that the app's dex scans (ARouter's route
 * tables, the init and protocol tables in com.lc.lf.configs) find the generated classes as they do on a phone.
 * Robolectric applies it through src/test/resources/robolectric.properties.
 */
package host;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

@Implements(DexFile.class)
public class ShadowDexFile {
    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            Set<File> path = new LinkedHashSet<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                addWithManifestPath(new File(entry), path);
            }
            List<String> names = new ArrayList<>();
            for (File file : path) {
                try {
                    if (file.isDirectory()) {
                        Path root = file.toPath();
                        try (Stream<Path> walk = Files.walk(root)) {
                            walk.map(p -> root.relativize(p).toString()).forEach(name -> addClass(name, names));
                        }
                    } else if (file.isFile()) {
                        try (JarFile jar = new JarFile(file)) {
                            for (ZipEntry e : Collections.list(jar.entries())) {
                                addClass(e.getName(), names);
                            }
                        }
                    }
                } catch (IOException ignored) {
                    // not a class folder or jar
                }
            }
            classNames = names;
        }
        return classNames;
    }

    /** Surefire starts the JVM with a jar whose manifest holds the real class path. */
    private static void addWithManifestPath(File file, Set<File> path) {
        if (!path.add(file) || !file.isFile()) {
            return;
        }
        try (JarFile jar = new JarFile(file)) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
            if (classPath != null) {
                for (String url : classPath.trim().split("\\s+")) {
                    addWithManifestPath(new File(file.toURI().resolve(url)), path);
                }
            }
        } catch (IOException ignored) {
            // not a jar
        }
    }

    private static void addClass(String name, List<String> names) {
        if (name.endsWith(".class")) {
            names.add(name.substring(0, name.length() - ".class".length()).replace('/', '.').replace(File.separatorChar, '.'));
        }
    }
}
