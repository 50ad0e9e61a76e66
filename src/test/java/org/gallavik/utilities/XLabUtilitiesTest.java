/*
 * Covers XLabUtilities' string, number, random, file-name, zip and console helpers. The console
 * test swaps System.in and System.out for in-memory streams and restores both in a finally block,
 * so a failing assertion cannot leave later tests reading or writing the wrong streams.
 */
package org.gallavik.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XLabUtilitiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void stringHelpers() {
		assertEquals("a-b-c", XLabUtilities.replace("a.b.c", ".", "-"));
		// Replacement runs left to right without rescanning its output: aaa holds one aa match,
		// which leaves aa rather than a.
		assertEquals("aa", XLabUtilities.replace("aaa", "aa", "a"));
		// The result is true only when the second string sorts before the first: C comes before S,
		// Social Vision sorts after Social Media, and an equal string is not less.
		assertTrue(XLabUtilities.isSecondLessThanFirst("Social Media", "Communications Department"));
		assertFalse(XLabUtilities.isSecondLessThanFirst("Social Media", "Social Vision"));
		assertFalse(XLabUtilities.isSecondLessThanFirst("Social Media", "Social Media"));
		assertEquals("XSD", XLabUtilities.createAcronym("Xml Schema Definition"));
		assertEquals("This Is A House", XLabUtilities.setInitialCharsToUpperCase("this is a house"));
		// Every dot becomes a space, including the one before the extension.
		assertEquals("my file name.txt", XLabUtilities.dots2spaces("my.file.name.txt"));
	}

	@Test
	public void numberAndPivaChecks() {
		assertTrue(XLabUtilities.isNumber("0123456789"));
		assertFalse(XLabUtilities.isNumber("12a4"));
		// A valid value has exactly eleven characters, all of them digits; ten characters,
		// fourteen characters or a letter fail.
		assertTrue(XLabUtilities.isCorrectPIVA("12345678901"));
		assertFalse(XLabUtilities.isCorrectPIVA("1234567890"));
		assertFalse(XLabUtilities.isCorrectPIVA("12345678901234"));
		assertFalse(XLabUtilities.isCorrectPIVA("1234567890a"));
	}

	@Test
	public void randomNumbersStayInTheirRange() {
		boolean[] seen = new boolean[3];
		// 300 draws make it very likely that each value in the inclusive range 3 to 5 appears, so
		// the bounds are shown to be reachable and not just respected.
		for (int i = 0; i < 300; i++) {
			int n = XLabUtilities.getRandomIntNumber(3, 5);
			assertTrue(n >= 3 && n <= 5);
			seen[n - 3] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
		// With equal bounds, the only possible result is that value, returned as text.
		assertEquals("7", XLabUtilities.getRandomIntNumberToString(7, 7));
	}

	@Test
	public void fileNameHelpersAndZip() throws IOException {
		assertEquals("File.ext", XLabUtilities.getFileNameFromAbsFileName("/home/f/File.ext"));
		// Both slash and backslash count as separators, and the directory part comes back without
		// its final slash.
		assertEquals("File.ext", XLabUtilities.getFileNameFromAbsFileName("C:\\f\\File.ext"));
		assertEquals("/home/f", XLabUtilities.getDirPathFromAbsFileName("/home/f/File.ext"));
		assertEquals(".ext", XLabUtilities.getFileExtension("a.b.ext"));
		assertEquals("a.b", XLabUtilities.removeFileExtension("a.b.ext"));

		File in = tmp.newFile("in.txt");
		Files.write(in.toPath(), "content".getBytes(StandardCharsets.UTF_8));
		String zip = new File(tmp.getRoot(), "out.zip").getPath();
		XLabUtilities.zipFile(in.getPath(), zip, "entry.txt");
		org.gallavik.file.XLabFileManagerTest.assertZipHolds(zip, "entry.txt", "content");
	}

	@Test
	public void pushToContinueAsksAgainUntilYesOrNo() throws IOException {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream prompts = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(prompts, true));
			// The first answer is neither yes nor no, so the prompt appears again before y is
			// accepted.
			System.setIn(new ByteArrayInputStream("maybe\ny\n".getBytes(StandardCharsets.UTF_8)));
			assertTrue(XLabUtilities.pushToContinue());
			System.setIn(new ByteArrayInputStream("N\n".getBytes(StandardCharsets.UTF_8)));
			assertFalse(XLabUtilities.pushToContinue());
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// Counts the prompts: two for the first call and one for the second make three, and the -1
		// limit keeps a trailing empty piece so that a prompt at the very end is still counted.
		assertEquals(3, prompts.toString().split("Enter yes \\(Y\\) or not \\(N\\) to continue > ", -1).length - 1);
	}
}
