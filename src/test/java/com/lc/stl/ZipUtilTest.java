/*
 * Checks ZipUtil.unzip on an archive built in memory with one normal entry and one whose name
 * climbs out of the target folder. Each entry holds its own name as content, so an extracted file
 * can be checked against its path. The target is a subfolder of a JUnit temporary folder, so an
 * escaping entry would land in the temporary root, where the test looks for it.
 */
package com.lc.stl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lc.stl.util.ZipUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Unzip extracts into the folder, skips entries that would land outside it, and fails on a missing file.
 */
public class ZipUtilTest {
    /**
     * TemporaryFolder makes a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsInsideTheFolderOnly() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // ../escape.txt would resolve to the parent of out, which is the temporary root.
            for (String name : new String[]{"bundle/index.js", "../escape.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        File out = tmp.newFolder("out");
        // The byte-array overload returns true even though one entry was left out.
        assertTrue(ZipUtil.unzip(bytes.toByteArray(), out));
        assertEquals("bundle/index.js", new String(Files.readAllBytes(new File(out, "bundle/index.js").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());

        // The File overload returns false when the archive does not exist.
        assertFalse(ZipUtil.unzip(new File(tmp.getRoot(), "missing.zip"), out));
    }
}
