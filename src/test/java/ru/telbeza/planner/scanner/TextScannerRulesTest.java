/*
 * Pins down the shared rules the text scanners are expected to follow, running the same small
 * input through every scanner it applies to and checking each one's output. It covers how a minus
 * sign is read, how an unknown keyword or malformed number stops the numbers after it, how WORD
 * and MOT change labels, the LED, LST, LGX and LHZ special cases, what an empty file gives, and
 * ranges that go past a thousand or stay negative.
 */
package ru.telbeza.planner.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * TextScannerRulesTest.java
 *		The rules the text scanners rest on: the tokenizer, WORD/MOT labels, LED words, LST and LGX
 *		placeholders, LHZ velocities, the standard items and the range sentinel
 */
public class TextScannerRulesTest extends ScannerTestBase {

/**
 * Returns the second field, the label, of the first item whose key matches, or null when no item
 * has that key.
 */
static String label(Vector infos, String key) {
	for (Object info : infos)
		if (((String[]) info)[0].equals(key))
			return ((String[]) info)[1];
	return null;
}

/**
 * For each scanner that reads "(", a keyword that turns negatives on, then "-3 .5 ( -7 )": the
 * sign is kept before "(" and is a separator after it; ".5" starts with a dot.
 */
@Test
public void minusIsASignWhileNegativesAreOnAndASeparatorAfterParenthesis() throws IOException {
	Object[][] cases = {{new LazScanner(), "A"}, {new LdiScanner(), "T"}, {new LfdScanner(), "="},
		{new LhzScanner(), "H"}, {new LmuScanner(), "M"}, {new LrgScanner(), "="}, {new LshScanner(), "T"},
		{new LtiScanner(), "T"}, {new LtqScanner(), "T"}, {new LtvScanner(), "T"}, {new LumScanner(), "M"},
		{new LviScanner(), "T"}};
	for (Object[] c : cases) {
		// Each case overwrites a.txt in the same folder, and the whole range list is turned into
		// one string so that the checks pass whatever keys the scanner uses.
		String found = ranges(((DataScanner) c[0]).scan(write("a.txt", c[1] + " -3 .5 ( -7 )\n"))).toString();
		assertTrue(found, found.contains("min=-3") && found.contains("max=0.5")
			&& found.contains("CDPmin=7") && found.contains("CDPmax=7"));
	}
}

/** For each scanner, a known keyword with 5, then an unknown one with 9: only 5 is counted. */
@Test
public void unknownKeywordDropsTheNumbersAfterIt() throws IOException {
	Object[][] cases = {{new LazScanner(), "A"}, {new LdiScanner(), "T"}, {new LedScanner(), "F"},
		{new LelScanner(), "CS"}, {new LfdScanner(), "X"}, {new lgxScanner(), "K"}, {new LhzScanner(), "H"},
		{new LmuScanner(), "M"}, {new LrgScanner(), "LINE"}, {new LshScanner(), "S"}, {new LstScanner(), "CS"},
		{new LtiScanner(), "TI"}, {new LtqScanner(), "Q"}, {new LtvScanner(), "IV"}, {new LumScanner(), "X"},
		{new LviScanner(), "P"}, {new LxyScanner(), "Y"}};
	for (Object[] c : cases) {
		// Exactly two range items may come back, both 5, so the 9 after ZZ must reach no range.
		List<String> found = ranges(((DataScanner) c[0]).scan(write("a.txt", c[1] + " 5 ZZ 9\n")));
		assertTrue(found.toString(), found.size() == 2 && found.get(0).endsWith("min=5")
			&& found.get(1).endsWith("max=5"));
	}
}

@Test
public void malformedNumberComesBackAsAKeyAndDropsTheNumbersAfterIt() throws IOException {
	// The 70 after "1.2.3" is dropped as well, so T stays at 5 to 5.
	Vector v = new LshScanner().scan(write("a.lsh", "T 5 1.2.3 70\n"));
	assertEquals(Arrays.asList("Tmin=5", "Tmax=5"), ranges(v));
}

@Test
public void wordNumberLabelsTheLineOrCdpThatFollows() throws IOException {
	DataScanner[] scanners = {new LazScanner(), new LdiScanner(), new LfdScanner(), new LmuScanner(),
		new LrgScanner(), new LshScanner(), new LtiScanner(), new LtqScanner(), new LumScanner(), new LviScanner()};
	File words = write("words.txt", "WORD 8 ( 7 ) MOT 16 LINE 5\n");
	File plain = write("plain.txt", "LINE 5 ( 7 )\n");
	for (DataScanner s : scanners) {
		String name = s.getClass().getSimpleName();
		Vector v = s.scan(words);
		// WORD 8 before "(" makes the CDP label end in W8, and MOT 16 before LINE makes the line
		// label end in W16.
		assertTrue(name, label(v, "CDPmin").endsWith("(W8)") && label(v, "LImax").endsWith("(W16)"));
		v = s.scan(plain);
		// Without those keywords the labels end in W4 and W19, the header words the CST test
		// writes its CDP and line numbers into.
		assertTrue(name, label(v, "CDPmin").endsWith("(W4)") && label(v, "LImax").endsWith("(W19)"));
	}
}

@Test
public void ledLeavesOutADeclaredWordWithNoValue() throws IOException {
	// Three words are declared but only two groups follow, so W7 gets no items at all.
	Vector v = new LedScanner().scan(write("a.led", "MOT 2 4 7\n( 10 ) ( 20 )\n"));
	assertEquals(Arrays.asList("W2min=10", "W2max=10", "W4min=20", "W4max=20"), ranges(v));
}

@Test
public void placeholdersAreNoCorrectionOrGainYetAdvanceThePositionMax() throws IOException {
	Vector v = new LstScanner().scan(write("a.lst", "CS 10 = 9999 4 9998\n"));
	// The three values after "=" push the max to 10 + 2 = 12 even though only 4 counts as a
	// correction.
	assertEquals(Arrays.asList("CSmin=10", "CSmax=12", "S_CSmin=4", "S_CSmax=4"), ranges(v));
	v = new lgxScanner().scan(write("a.lgx", "CS 10 = 9998 4 9999\n"));
	assertEquals(Arrays.asList("CSmin=10", "CSmax=12", "G_CSmin=4", "G_CSmax=4"), ranges(v));
}

@Test
public void hvAnywhereRelabelsTheTimeRangeAsVelocity() throws IOException {
	// HV comes after all the data yet still relabels the values after "=" as V.
	Vector v = new LhzScanner().scan(write("a.lhz", "H 1 ( 5 ) = 1500\nH 2 ( 6 ) = 2500\nHV\n"));
	assertEquals(Arrays.asList("Hmin=1", "Hmax=2", "CDPmin=5", "CDPmax=6", "Vmin=1500", "Vmax=2500"), ranges(v));
}

@Test
public void nameStartingWithDotGetsAnEmptyType() throws IOException {
	assertEquals("", items(new LshScanner().scan(write(".lsh", "LINE 1\n"))).get("type"));
}

@Test
public void emptyFileGivesTheStandardItemsAlone() throws IOException {
	DataScanner[] scanners = {new LazScanner(), new LdiScanner(), new LedScanner(), new LelScanner(),
		new LfdScanner(), new lgxScanner(), new LhzScanner(), new LmuScanner(), new LrgScanner(),
		new LshScanner(), new LstScanner(), new LtiScanner(), new LtqScanner(), new LtvScanner(),
		new LumScanner(), new LviScanner(), new LxyScanner()};
	// One empty file serves all 17 scanners, and each must give exactly the six standard keys in
	// their usual order.
	File empty = write("empty.txt", "");
	// LstScanner adds a second mdate item, which the key map folds into the first.
	for (DataScanner s : scanners)
		assertEquals(s.getClass().getSimpleName(), STANDARD, new ArrayList<String>(items(s.scan(empty)).keySet()));
}

@Test
public void boundsBeyondThousandAreReported() throws IOException {
	Vector v = new LshScanner().scan(write("a.lsh", "LINE 1500 2500\nT -5000 -2000\n"));
	// Both T values are negative, so Tmax must be -2000 and not some starting value of 0.
	assertEquals(Arrays.asList("LImin=1500", "LImax=2500", "Tmin=-5000", "Tmax=-2000"), ranges(v));
}

}	// EOF
