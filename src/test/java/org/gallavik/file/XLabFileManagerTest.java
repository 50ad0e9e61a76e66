/*
 * Exercises XLabFileManager's static file helpers inside a JUnit temporary folder that is deleted
 * after each test. setUp stores the folder's absolute path with a trailing slash, so tests can
 * build paths by plain concatenation. read() loads a file back as UTF-8 to check what the helpers
 * wrote. assertZipHolds is public and static because XLabUtilitiesTest reuses it for its own zip
 * check.
 */
package org.gallavik.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XLabFileManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String dir;

	@Before
	public void setUp() {
		// addFinalSlash leaves a path that already ends in a slash unchanged, as
		// nameAndPathHelpers checks, so dir ends with exactly one slash.
		dir = XLabFileManager.addFinalSlash(tmp.getRoot().getAbsolutePath());
	}

	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	@Test
	public void createsFilesFoldersAndTrees() throws IOException {
		// The three-argument form takes the folder and the name separately; the two-argument form
		// below takes a full path.
		assertTrue(XLabFileManager.create(dir, "a.txt", "hello"));
		assertEquals("hello", read(dir + "a.txt"));
		// an existing file is written over and create answers false
		assertFalse(XLabFileManager.create(dir + "a.txt", "again"));
		assertEquals("again", read(dir + "a.txt"));

		assertTrue(XLabFileManager.createDir(dir + "one"));
		// createDir makes a single level and fails when the parent x is missing, whereas
		// createManyDirs builds the whole chain.
		assertFalse(XLabFileManager.createDir(dir + "x/y"));
		assertTrue(XLabFileManager.createManyDirs(dir + "x/y/z"));
		assertTrue(XLabFileManager.isFileOrDirectoryPresent(dir + "x/y/z"));
		assertTrue(XLabFileManager.isFileOrDirectoryPresent(dir + "a.txt"));
		assertFalse(XLabFileManager.isFileOrDirectoryPresent(dir + "none.txt"));
	}

	@Test
	public void copiesMovesAndRenames() throws IOException {
		XLabFileManager.create(dir, "a.txt", "data");
		XLabFileManager.createDir(dir + "sub");

		// copy takes a source folder and name, then a target folder and name, and leaves the
		// source in place.
		assertTrue(XLabFileManager.copy(dir, "a.txt", dir + "sub", "b.txt"));
		assertEquals("data", read(dir + "sub/b.txt"));
		assertEquals("data", read(dir + "a.txt"));

		assertTrue(XLabFileManager.move(dir, "a.txt", dir + "sub", "c.txt"));
		assertFalse(XLabFileManager.isFileOrDirectoryPresent(dir + "a.txt"));
		// The two-argument move takes a file path and a destination folder, and the file keeps its
		// name.
		assertTrue(XLabFileManager.move(dir + "sub/c.txt", dir));
		assertEquals("data", read(dir + "c.txt"));

		assertTrue(XLabFileManager.rename(dir + "c.txt", dir + "d.txt"));
		assertEquals("data", read(dir + "d.txt"));
		// c.txt no longer exists after the first rename, so renaming it again answers false.
		assertFalse(XLabFileManager.rename(dir + "c.txt", dir + "e.txt"));
	}

	@Test
	public void deletesAFileAndAFolderWithAllItHolds() throws IOException {
		XLabFileManager.create(dir, "a.txt", "x");
		assertTrue(XLabFileManager.delete(dir + "a.txt"));
		assertFalse(XLabFileManager.isFileOrDirectoryPresent(dir + "a.txt"));

		XLabFileManager.createManyDirs(dir + "tree/b/c");
		XLabFileManager.create(dir + "tree/b/", "f.txt", "x");
		XLabFileManager.create(dir + "tree/b/c/", "g.txt", "x");
		// Deleting a folder also removes the files and subfolders under it, two levels deep here,
		// and the path's trailing slash is accepted.
		assertTrue(XLabFileManager.delete(dir + "tree/"));
		assertFalse(XLabFileManager.isFileOrDirectoryPresent(dir + "tree"));
	}

	@Test
	public void listsFilesAllOrByExtension() throws IOException {
		XLabFileManager.create(dir, "a.txt", "");
		XLabFileManager.create(dir, "b.TXT", "");
		XLabFileManager.create(dir, "c.Txt", "");
		XLabFileManager.create(dir, "d.xml", "");

		Vector<String> all = XLabFileManager.getFileList(dir);
		// Sorted so the check does not depend on the order in which the folder lists its files.
		Collections.sort(all);
		assertEquals("[a.txt, b.TXT, c.Txt, d.xml]", all.toString());

		Vector<String> txt = XLabFileManager.getFileList(dir, "txt");
		Collections.sort(txt);
		// The extension filter matches txt in lower case or all upper case only: b.TXT passes,
		// while the mixed-case c.Txt does not.
		assertEquals("[a.txt, b.TXT]", txt.toString());
		// A folder that does not exist gives an empty list rather than null or an exception.
		assertTrue(XLabFileManager.getFileList(dir + "missing", "txt").isEmpty());
	}

	@Test
	public void nameAndPathHelpers() {
		// The extension is taken after the last dot and keeps that dot, so a.b.txt gives .txt and
		// leaves a.b when the extension is removed.
		assertEquals(".txt", XLabFileManager.getFileExtension("a.b.txt"));
		assertEquals("a.b", XLabFileManager.removeFileExtension("a.b.txt"));
		// Only the extension is lowered; the base name keeps its case.
		assertEquals("Photo.jpg", XLabFileManager.normalizeFileExtension("Photo.JPG"));
		assertEquals("/a/b/", XLabFileManager.getAbsDirPath("/a/b/c.txt"));
		assertEquals("c.txt", XLabFileManager.getFileNameFromPath("/a/b/c.txt"));
		assertEquals("/a/", XLabFileManager.addFinalSlash("/a"));
		assertEquals("/a/", XLabFileManager.addFinalSlash("/a/"));
		assertEquals("/a", XLabFileManager.removeFinalSlash("/a/"));
		assertEquals("/a", XLabFileManager.removeFinalSlash("/a"));
		// getUserDirectory is the JVM working directory with a slash appended.
		assertEquals(System.getProperty("user.dir") + "/", XLabFileDAO.getUserDirectory());
	}

	@Test
	public void zipsOneFile() throws IOException {
		XLabFileManager.create(dir, "note.txt", "zipped text");

		// zipEasy writes the archive beside its source, replacing the extension with .zip or
		// appending .zip when there is none, and returns only the archive's file name.
		assertEquals("note.zip", XLabFileManager.zipEasy(dir + "note.txt"));
		assertZipHolds(dir + "note.zip", "note.txt", "zipped text");

		XLabFileManager.create(dir, "README", "no extension");
		assertEquals("README.zip", XLabFileManager.zipEasy(dir + "README"));
		assertZipHolds(dir + "README.zip", "README", "no extension");

		// zip takes the archive path, then the source path, then the entry name to store the file
		// under.
		XLabFileManager.zip(dir + "other.zip", dir + "note.txt", "inner.txt");
		assertZipHolds(dir + "other.zip", "inner.txt", "zipped text");
	}

	public static void assertZipHolds(String zipPath, String entryName, String content) throws IOException {
		try (ZipFile zip = new ZipFile(zipPath)) {
			// Exactly one entry is expected, so any extra entry also fails the check.
			assertEquals(1, zip.size());
			ZipEntry entry = zip.getEntry(entryName);
			assertEquals(content, new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
