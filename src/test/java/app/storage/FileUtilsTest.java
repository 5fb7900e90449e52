/*
 * Exercises FileUtils against a JUnit TemporaryFolder. The tests cover writing and reading text
 * with missing parent directories, creating files, deleting whole trees, and listing a directory
 * tree. Each test builds its files through the same helpers it checks.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtilsTest {

    /**
     * The rule makes a fresh root before each test and deletes it afterwards, so no test sees
     * another's files.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void writeAndReadText() throws Exception {
        File root = temp.getRoot();
        String path = new File(root, "a/b/c.txt").getPath();
        // Neither a nor a/b exists yet, so writeText has to create the parent directories before
        // it writes.
        assertTrue(FileUtils.writeText(path, "line one\nlonger content"));
        assertEquals("line one\nlonger content", FileUtils.readText(new File(path), "UTF-8"));
        // a second write truncates instead of appending
        assertTrue(FileUtils.writeText(path, "short"));
        // A null charset is accepted here, and the ASCII content still reads back as "short".
        assertEquals("short", FileUtils.readText(new File(path), null));

        // Failures come back as null or false instead of exceptions: a missing or null file, null
        // content, or a blank path, and toFile gives null for a null or blank path.
        assertNull(FileUtils.readText(new File(root, "missing.txt"), null));
        assertNull(FileUtils.readText(null, null));
        assertFalse(FileUtils.writeText(path, null));
        assertFalse(FileUtils.writeText("  ", "x"));
        assertNull(FileUtils.toFile(" \t"));
        assertNull(FileUtils.toFile(null));

        // createFile: true for an existing plain file or a new one, false for a directory
        File dir = temp.newFolder("dir");
        assertFalse(FileUtils.createFile(dir));
        assertTrue(FileUtils.createFile(new File(path)));
        // Both x and x/y are missing, so createFile must make them before creating new.txt.
        assertTrue(FileUtils.createFile(new File(root, "x/y/new.txt")));
        assertTrue(new File(root, "x/y/new.txt").isFile());
    }

    @Test
    public void deleteFileRemovesDirectoriesRecursively() throws Exception {
        File root = temp.getRoot();
        FileUtils.writeText(new File(root, "tree/sub/deep/f1").getPath(), "1");
        FileUtils.writeText(new File(root, "tree/f2").getPath(), "2");
        File single = temp.newFile("single");

        // The tree holds a file three levels down and another at its top, and one call removes it
        // all.
        assertTrue(FileUtils.deleteFile(new File(root, "tree").getPath()));
        assertFalse(new File(root, "tree").exists());
        assertTrue(FileUtils.deleteFile(single.getPath()));
        assertFalse(single.exists());
        // a path that does not exist counts as deleted; a blank path does not
        assertTrue(FileUtils.deleteFile(new File(root, "gone").getPath()));
        assertFalse(FileUtils.deleteFile(""));
    }

    @Test
    public void listFilesPutsParentsBeforeChildren() throws Exception {
        File root = temp.getRoot();
        FileUtils.writeText(new File(root, "d/e/f.txt").getPath(), "f");
        FileUtils.writeText(new File(root, "d/g.txt").getPath(), "g");
        FileUtils.writeText(new File(root, "h.txt").getPath(), "h");

        // The expected five entries are d, d/e, d/e/f.txt, d/g.txt and h.txt, since
        // AcceptAllFilter keeps directories as well as files.
        List<File> all = FileUtils.listFiles(root, new AcceptAllFilter(), true);
        List<String> names = new ArrayList<>();
        // Each path is made relative to the temporary root so the names don't depend on where that
        // folder lives.
        for (File file : all) names.add(root.toPath().relativize(file.toPath()).toString());
        assertEquals(5, names.size());
        assertTrue(names.indexOf("d") < names.indexOf("d/e"));
        assertTrue(names.indexOf("d/e") < names.indexOf("d/e/f.txt"));
        assertTrue(names.indexOf("d") < names.indexOf("d/g.txt"));
        assertTrue(names.contains("h.txt"));

        // not recursive: only the top level; a filter that refuses directories still descends
        assertEquals(2, FileUtils.listFiles(root, new AcceptAllFilter(), false).size());
        // File::isFile refuses d and d/e, yet their contents are still walked: f.txt, g.txt and
        // h.txt make 3.
        List<File> plain = FileUtils.listFiles(root, File::isFile, true);
        assertEquals(3, plain.size());
        // A plain file or a missing path as the root yields an empty list.
        assertTrue(FileUtils.listFiles(new File(root, "h.txt"), new AcceptAllFilter(), true).isEmpty());
        assertTrue(FileUtils.listFiles(new File(root, "none"), new AcceptAllFilter(), true).isEmpty());
    }
}
