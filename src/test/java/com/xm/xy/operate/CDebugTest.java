/*
 * Checks, by capturing System.out, that with CDebug's flag off only PrintError writes, as "[Error]
 * " plus the text and a line end, while stopCount still returns true.
 */
package com.xm.xy.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CDebugTest {
	@Test
	public void onlyErrorsPrintWhileTheFlagIsOff() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			CDebug.Print("a");
			CDebug.PrintWarning("b");
			CDebug.startCount();
			assertTrue(CDebug.stopCount("c"));
			CDebug.PrintError("d");
		} finally {
			// Restoring System.out in finally keeps a failing call from leaving later tests
			// writing into the buffer.
			System.setOut(out);
		}
		assertEquals("[Error] d" + System.lineSeparator(), printed.toString());
	}
}
