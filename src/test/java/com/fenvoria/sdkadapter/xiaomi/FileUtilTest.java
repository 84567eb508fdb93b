/*
 * Checks FileUtil's file helpers under Robolectric on real paths in a per-test temporary folder:
 * asset lookup after Init, directory checks and creation, a path's extension, and deleting files
 * and whole trees. Each test builds its own fixtures, so no test depends on another's order.
 */
package com.fenvoria.sdkadapter.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /**
     * JUnit creates this folder before each test and deletes it, with everything in it,
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void hasFileIsFalseForAnAssetNotBundled() {
        // Init gets an activity before HasFile is asked, since the lookup is against the app's
        // bundled assets.
        FileUtil.Init(Robolectric.buildActivity(Activity.class).get());
        assertFalse(FileUtil.HasFile("missing.txt"));
    }

    @Test
    public void directoriesAreCheckedAndCreatedOnlyWhereNothingStands() throws Exception {
        String file = tmp.newFile("f").getPath();
        String absent = tmp.getRoot() + "/a/b";
        assertTrue(FileUtil.IsExistsDir(tmp.getRoot().getPath()));
        assertFalse(FileUtil.IsExistsDir(file));
        assertTrue(FileUtil.CreateDir(absent));
        assertTrue(FileUtil.IsExistsDir(absent));
        // A second CreateDir on the same path gives false, as does one where a regular file
        // stands.
        assertFalse(FileUtil.CreateDir(absent));
        assertFalse(FileUtil.CreateDir(file));
    }

    @Test
    public void createDirsLeavesOutAFileName() {
        // Only x is expected: the last segment f.txt is not created, whereas z below becomes a
        // directory.
        FileUtil.createDirs(tmp.getRoot() + "/x/f.txt");
        assertTrue(new File(tmp.getRoot(), "x").isDirectory());
        assertFalse(new File(tmp.getRoot(), "x/f.txt").exists());
        FileUtil.createDirs(tmp.getRoot() + "/y/z");
        assertTrue(new File(tmp.getRoot(), "y/z").isDirectory());
    }

    @Test
    public void fileTypeKeepsTheDotAndDropsTheQuery() {
        // The query after ? is cut and the dot kept; a name whose only dot leads, or with none,
        // yields null.
        assertEquals(".png", FileUtil.getFileType("a/b.png?v=2"));
        assertNull(FileUtil.getFileType(".bashrc"));
        assertNull(FileUtil.getFileType("README"));
    }

    @Test
    public void deleteRemovesFilesAndTrees() throws Exception {
        File file = tmp.newFile("single");
        File tree = tmp.newFolder("t", "u");
        new File(tree, "leaf").createNewFile();
        assertTrue(FileUtil.delete(file.getPath()));
        assertFalse(file.exists());
        assertTrue(FileUtil.delete(new File(tmp.getRoot(), "t").getPath()));
        assertFalse(new File(tmp.getRoot(), "t").exists());
        // Deleting a path that is already gone reports false.
        assertFalse(FileUtil.delete(file.getPath()));
    }
}
