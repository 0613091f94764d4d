/*
 * Checks the CST trace reader against files built trace by trace in a temporary folder. The cst
 * helper lays out each trace's header words, and every test compares the scan items, less the
 * standard ones, with an exact ordered list. Both scan and scan_old are run on the same big-endian
 * layout, and scan alone is run on its byte-reversed twin, on a format code it cannot use and on a
 * missing file.
 */
package ru.telbeza.planner.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * CstScannerTest.java
 *		CST trace files: both scan methods, the byte order check, the format code and the ranges
 */
public class CstScannerTest extends ScannerTestBase {

/** Format 1: 2-byte samples. */
static final int FORMAT1 = 1 << 20;

/**
 * Writes one trace a row {word 4, word 19, word 43, word 44, word 11}, each a 64-int header with
 * word 9 = 4000 and word 10 = 8 (2 samples), padded to 512 bytes; swap writes every int
 * byte-reversed.
 */
File cst(String name, boolean swap, int[]... traces) throws IOException {
	// Every call writes into the per-test temporary folder, so a name reused by another test
	// starts from a fresh file.
	File f = new File(tmp.getRoot(), name);
	DataOutputStream os = new DataOutputStream(new FileOutputStream(f));
	for (int[] t : traces) {
		int[] header = new int[64];
		header[3] = t[0];
		header[18] = t[1];
		header[42] = t[2];
		header[43] = t[3];
		header[8] = 4000;
		header[9] = 8;
		header[10] = t[4];
		// The 64 ints fill 256 bytes, so the 256 zero bytes written next bring each trace to 512
		// bytes.
		for (int w : header)
			os.writeInt(swap ? Integer.reverseBytes(w) : w);
		os.write(new byte[256]);
	}
	os.close();
	return f;
}

/**
 * Each trace holds the low end of some fields and the high end of others (CDP 10 comes from
 * SECOND, LI 3 from FIRST), so a range taken from one trace alone would fail.
 */
static final int[] FIRST = {12, 3, 200, 6200300, FORMAT1}, SECOND = {10, 5, 100, 6200400, FORMAT1};

/**
 * The format value is word 11 shifted right by 20 (1 << 20 gives 1), while sampling and length
 * echo words 9 and 10 as written.
 */
static final List<String> TWO_TRACES = Arrays.asList("format=1", "sampling=4000", "length=8", "ntraces=2",
	"CDPmin=10", "CDPmax=12", "LImin=3", "LImax=5", "W43min=100", "W43max=200", "W44min=6200300", "W44max=6200400");

@Test
public void scanReportsFormatSamplingTracesAndRanges() throws IOException {
	Vector v = new CstScanner().scan(cst("a.cst", false, FIRST, SECOND));
	assertEquals(TWO_TRACES, ranges(v));
}

@Test
public void scanOldReadsBigEndianTraces() throws IOException {
	Vector v = new CstScanner().scan_old(cst("a.cst", false, FIRST, SECOND));
	assertEquals(TWO_TRACES, ranges(v));
}

/**
 * The same two traces are written once plain and once with every int reversed, and both scans must
 * give the same ranges.
 */
@Test
public void byteSwappedFileGivesTheSameItemsAsItsBigEndianTwin() throws IOException {
	assertEquals(ranges(new CstScanner().scan(cst("big.cst", false, FIRST, SECOND))),
		ranges(new CstScanner().scan(cst("little.cst", true, FIRST, SECOND))));
}

@Test
public void wordElevenFittingNeitherOrderGivesNull() throws IOException {
	// A word-11 value that gives no format code in either byte order makes scan return null
	// instead of items.
	assertNull(new CstScanner().scan(cst("a.cst", false, new int[] {1, 1, 1, 1, 0x12345678})));
}

@Test
public void unknownFormatStopsTheScanAfterThatTrace() throws IOException {
	// Both traces carry format 7, yet only the first is counted: ntraces is 1, the ranges hold 7
	// and never 9, and sampling and length stay 0.
	Vector v = new CstScanner().scan(cst("a.cst", false,
		new int[] {7, 1, 1, 1, 7 << 20}, new int[] {9, 1, 1, 1, 7 << 20}));
	assertEquals(Arrays.asList("format=7", "sampling=0", "length=0", "ntraces=1", "CDPmin=7", "CDPmax=7",
		"LImin=1", "LImax=1", "W43min=1", "W43max=1", "W44min=1", "W44max=1"), ranges(v));
}

@Test
public void missingFileGivesStandardItemsAndZeroCounts() {
	// No exception escapes, and the scan still yields the six standard items, then four zero
	// counts and no range items.
	Vector v = new CstScanner().scan(new File(tmp.getRoot(), "none.cst"));
	assertEquals(STANDARD, new ArrayList<String>(items(v).keySet()).subList(0, 6));
	assertEquals(Arrays.asList("format=0", "sampling=0", "length=0", "ntraces=0"), ranges(v));
}

@Test
public void rangesBeyondThousandAreReported() throws IOException {
	// The line numbers are all negative and the middle trace holds no extreme, so each min and max
	// has to come from a comparison over every trace.
	Vector v = new CstScanner().scan(cst("a.cst", false, new int[] {1001, -5000, 350000, 6200000, FORMAT1},
		new int[] {1002, -2000, 350100, 6200100, FORMAT1}, new int[] {1003, -3000, 350050, 6200050, FORMAT1}));
	assertEquals(Arrays.asList("format=1", "sampling=4000", "length=8", "ntraces=3", "CDPmin=1001", "CDPmax=1003",
		"LImin=-5000", "LImax=-2000", "W43min=350000", "W43max=350100", "W44min=6200000", "W44max=6200100"),
		ranges(v));
}

}	// EOF
