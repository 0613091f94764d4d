/*
 * Runs each text scanner once on a small file, mostly two lines, written into the temporary
 * folder, and compares the ranges it reports with an exact ordered list. Every keyword is followed
 * by one or more numbers, and each of them widens its range. The expected lists also fix the order
 * of the range items, which stays the same when a file gives the keywords in a different order.
 */
package ru.telbeza.planner.scanner;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * TextScannerJobsTest.java
 *		One test a text scanner job: the ranges scan reports for a small file of several lines
 */
public class TextScannerJobsTest extends ScannerTestBase {

@Test
public void lazReportsLineCdpAngleDelayAndAmplitude() throws IOException {
	// The second line's CDP 90 falls below the first line's 100 to 140, so CDPmin comes from the
	// later line, and the 3 after QA is reported without a decimal part.
	Vector v = new LazScanner().scan(write("a.laz",
		"LINE 1007 ( 100 140 ) A -10 35 DT 2 -4 QA 1.5 -0.5\nLINE 1009 ( 90 ) A 5 DT 8 QA 3\n"));
	assertEquals(Arrays.asList("LImin=1007", "LImax=1009", "CDPmin=90", "CDPmax=140", "Amin=-10", "Amax=35",
		"DTmin=-4", "DTmax=8", "QAmin=-0.5", "QAmax=3"), ranges(v));
}

@Test
public void ldiReportsLineCdpTimeAndDips() throws IOException {
	Vector v = new LdiScanner().scan(write("a.ldi",
		"LINE 3 ( 1010 1020 ) T 100 -50 PA 1.5 -2 PB 4\nLINE 4 ( 1030 ) T 400 PA 3 PB -6 8\n"));
	assertEquals(Arrays.asList("LImin=3", "LImax=4", "CDPmin=1010", "CDPmax=1030", "Tmin=-50", "Tmax=400",
		"PAmin=-2", "PAmax=3", "PBmin=-6", "PBmax=8"), ranges(v));
}

@Test
public void ledReportsEachDeclaredWordAndF() throws IOException {
	// The third group cycles back to the first declared word.
	Vector v = new LedScanner().scan(write("a.led", "MOT 2 4\n( 10 20 ) ( 3000 1040 )\n( 5 ) F 1.5 2\n"));
	// W2 collects 10, 20 and the cycled-back 5, giving 5 to 20, while W4 takes 3000 and 1040 in
	// falling order.
	assertEquals(Arrays.asList("W2min=5", "W2max=20", "W4min=1040", "W4max=3000", "Fmin=1.5", "Fmax=2"),
		ranges(v));
}

@Test
public void lelReportsReceiversAndOptionValues() throws IOException {
	// The extra values after "=" stand at the next positions from CS 250: 251 and 252 for E, 251 for VW.
	Vector v = new LelScanner().scan(write("a.lel",
		"CS 100 250\nE = 12.5 13 -2\nIE = 4\nIA = -3.5\nVW = 1500 1600\n"));
	// W18 starts from CS 100 and 250 and reaches 252 through E's last value, and IA is listed
	// before IE although IE is read first.
	assertEquals(Arrays.asList("W18min=100", "W18max=252", "Emin=-2", "Emax=13", "IAmin=-3.5", "IAmax=-3.5",
		"IEmin=4", "IEmax=4", "VWmin=1500", "VWmax=1600"), ranges(v));
}

@Test
public void lfdReportsLineCdpWaterBottomAndOffset() throws IOException {
	// Lines open with LIGNE here, the numbers after "=" build the IQ range and those after X build
	// the X range.
	Vector v = new LfdScanner().scan(write("a.lfd",
		"LIGNE 1982 ( 500 4500 ) = 10.5 X 5080.4\nLIGNE 1990 ( 600 ) = -2 X 4000\n"));
	assertEquals(Arrays.asList("LImin=1982", "LImax=1990", "CDPmin=500", "CDPmax=4500", "IQmin=-2", "IQmax=10.5",
		"Xmin=4000", "Xmax=5080.4"), ranges(v));
}

@Test
public void lgxReportsCoefficientsOffsetsPositionsAndGains() throws IOException {
	// Each value after the first gain of a row adds 1 to its position max, 9998 and 9999 included.
	Vector v = new lgxScanner().scan(write("a.lgx",
		"K 2 -1\nX 1100 1300\nCS 10 20 = 5 9999 -3\nCP 7 A 8 6\nCH D 40 = 2 9998\n"));
	// Traced through: the CS row has gains 5, 9999 and -3, so its max is 20 + 2 = 22 and G_CS
	// spans -3 to 5 without 9999; CP 7 with gains 8 and 6 gives 8; CH 40 with 2 and 9998 gives 41.
	assertEquals(Arrays.asList("Kmin=-1", "Kmax=2", "Xmin=1100", "Xmax=1300",
		"CSmin=10", "CSmax=22", "G_CSmin=-3", "G_CSmax=5", "CPmin=7", "CPmax=8", "G_CPmin=6", "G_CPmax=8",
		"CHmin=40", "CHmax=41", "G_CHmin=2", "G_CHmax=2"), ranges(v));
}

@Test
public void lhzReportsHorizonCdpAndTime() throws IOException {
	// The numbers between ")" and "=" (-200 and 150) reach no range; T spans the values after "=".
	Vector v = new LhzScanner().scan(write("a.lhz", "H 100 ( 5 ) -200 = -2000\nH 101 ( 7 ) 150 = 1500\n"));
	assertEquals(Arrays.asList("Hmin=100", "Hmax=101", "CDPmin=5", "CDPmax=7", "Tmin=-2000", "Tmax=1500"),
		ranges(v));
}

@Test
public void lmuReportsLineCdpMuteOffsetAndWaterBottom() throws IOException {
	Vector v = new LmuScanner().scan(write("a.lmu",
		"LINE 1160 ( 1 200 ) M -1 40 X 0 25.5 IQ 12\nLINE 1161 ( 3 ) M 60 IQ -4\n"));
	assertEquals(Arrays.asList("LImin=1160", "LImax=1161", "CDPmin=1", "CDPmax=200", "Mmin=-1", "Mmax=60",
		"Xmin=0", "Xmax=25.5", "IQmin=-4", "IQmax=12"), ranges(v));
}

@Test
public void lrgReportsLineCdpAndStatics() throws IOException {
	Vector v = new LrgScanner().scan(write("a.lrg", "LINE 1009 ( 3 ) = 0 2.5 -8.8\nLINE 1010 ( 4 ) = 20 15\n"));
	assertEquals(Arrays.asList("LImin=1009", "LImax=1010", "CDPmin=3", "CDPmax=4", "RGmin=-8.8", "RGmax=20"),
		ranges(v));
}

@Test
public void lshReportsLineCdpTimeAndShift() throws IOException {
	Vector v = new LshScanner().scan(write("a.lsh",
		"LINE 12 ( 100 250 ) T 0 -40 S 1.5 -2.5\nLINE 15 ( 90 300 ) T 20 500 S 3\n"));
	// The type item is taken from the file's ".lsh" ending, and it is the one standard item this
	// test checks.
	assertEquals("lsh", items(v).get("type"));
	assertEquals(Arrays.asList("LImin=12", "LImax=15", "CDPmin=90", "CDPmax=300", "Tmin=-40", "Tmax=500",
		"Smin=-2.5", "Smax=3"), ranges(v));
}

@Test
public void lstReportsPositionsAndCorrections() throws IOException {
	// Only the CS row ends with two corrections, so only it gets its max pushed one past 20; CP
	// reaches 8 through the number after D.
	Vector v = new LstScanner().scan(write("a.lst", "CS 10 20 = 1.5 -2\nCP 5 D 8 = 3\nCM 1000 1200 A 4\n"));
	assertEquals(Arrays.asList("CSmin=10", "CSmax=21", "S_CSmin=-2", "S_CSmax=1.5", "CPmin=5", "CPmax=8",
		"S_CPmin=3", "S_CPmax=3", "CMmin=1000", "CMmax=1200", "S_CMmin=4", "S_CMmax=4"), ranges(v));
}

@Test
public void ltiReportsLineCdpTimeAndAnisotropy() throws IOException {
	Vector v = new LtiScanner().scan(write("a.lti", "LINE 2 ( 1040 1060 ) T -10 300 TI 1.5\nLINE 3 ( 1050 ) T 500 TI 2 4\n"));
	assertEquals(Arrays.asList("LImin=2", "LImax=3", "CDPmin=1040", "CDPmax=1060", "Tmin=-10", "Tmax=500",
		"TImin=1.5", "TImax=4"), ranges(v));
}

@Test
public void ltqReportsLineCdpTimeQTiAndPr() throws IOException {
	Vector v = new LtqScanner().scan(write("a.ltq",
		"LINE 1 ( 1010 ) T 0 -20 Q 80 TI -3 PR 2\nLINE 2 ( 1012 ) T 900 Q 120 TI 4 PR 5\n"));
	assertEquals(Arrays.asList("LImin=1", "LImax=2", "CDPmin=1010", "CDPmax=1012", "Tmin=-20", "Tmax=900",
		"Qmin=80", "Qmax=120", "TImin=-3", "TImax=4", "PRmin=2", "PRmax=5"), ranges(v));
}

@Test
public void ltvReportsCdpTimeAndIntervalVelocity() throws IOException {
	// With no LINE keyword, the list opens with the CDP range and carries no LI items.
	Vector v = new LtvScanner().scan(write("a.ltv", "( 100 ) T -8 500 IV 1500 2000\n( 200 ) T 1000 IV 3000\n"));
	assertEquals(Arrays.asList("CDPmin=100", "CDPmax=200", "Tmin=-8", "Tmax=1000", "IVmin=1500", "IVmax=3000"),
		ranges(v));
}

@Test
public void lumReportsLineCdpMuteOffsetAndWaterBottom() throws IOException {
	// The second line gives X, IQ and M in another order, yet the reported order stays M, X, IQ.
	Vector v = new LumScanner().scan(write("a.lum",
		"LIGNE 1005 ( 2 80 ) M 10 -3 X 12 IQ 7\nLIGNE 1006 ( 90 ) X 30 IQ -1 M 20\n"));
	assertEquals(Arrays.asList("LImin=1005", "LImax=1006", "CDPmin=2", "CDPmax=90", "Mmin=-3", "Mmax=20",
		"Xmin=12", "Xmax=30", "IQmin=-1", "IQmax=7"), ranges(v));
}

@Test
public void lviReportsLineCdpTimeVelocityDepthTiAndPr() throws IOException {
	Vector v = new LviScanner().scan(write("a.lvi",
		"LINE 1 ( 10 20 ) T 0 -100 V 1500 3500 P 200 TI -2 PR 1\nLINE 2 ( 30 ) T 800 V 2000 P 900 TI 3 PR 4\n"));
	assertEquals(Arrays.asList("LImin=1", "LImax=2", "CDPmin=10", "CDPmax=30", "Tmin=-100", "Tmax=800",
		"Vmin=1500", "Vmax=3500", "Pmin=200", "Pmax=900", "TImin=-2", "TImax=3", "PRmin=1", "PRmax=4"), ranges(v));
}

@Test
public void lxyReportsReceiversShotpointsAndCoordinates() throws IOException {
	Vector v = new LxyScanner().scan(write("a.lxy",
		"R 101 X 350000.5 Y 6200000\nS 102 X 350025 Y 6200010\nSP 1 X 349990 Y 6199990\n"));
	// R and S rows share one R/S range and SP fills SP/PT, while X and Y span all three rows.
	assertEquals(Arrays.asList("R/Smin=101", "R/Smax=102", "SP/PTmin=1", "SP/PTmax=1",
		"Xmin=349990", "Xmax=350025", "Ymin=6199990", "Ymax=6200010"), ranges(v));
}

}	// EOF
