/*
 * Scans a keyword-driven data file and reports the lowest and highest value seen in each section:
 * line numbers after LINE or LIGNE, CDP numbers after a "(" separator, and values after T and
 * after S. The read loop is a small state machine. Any key item first clears mode, then a
 * recognised key or "(" sets it, and every value after it goes into that mode's min/max pair until
 * the next key. A value after WORD or MOT is held in word and becomes the line or CDP label word
 * at the next LINE or "(". Only ranges that received a value are added to infos.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LshScanner extends DataScanner
{
	final static int LMODE = 1;
	final static int CMODE = 2;
	final static int TMODE = 3;
	final static int SMODE = 4;
	final static int WMODE = 5;
	final static double BIG = 1.e30;

	public LshScanner()
	{
		super();
	}

public Vector scan(Object ref)
{
	infos = new Vector();
	// BIG doubles as the "nothing seen" sentinel; no real value reaches it.
	double lmin = BIG , lmax = -BIG , cmin = BIG , cmax = -BIG  ;
	double tmin = BIG , tmax = -BIG , smin = BIG , smax = -BIG ;
	double val;
int type = 0;
int word = 0;
int defwordx = 19;
int defwordy = 4;
int mode;
String key;
DecimalFormat fmt = new DecimalFormat("#############.###");
File f = (File)ref;
addStandardFileInfo(f);
mode = 0;
openFile(f);
while(true) {
type = nextItemType();
if(type==ITEM_EOF) break;
key = getKey();
if(type==ITEM_KEY) {
	// Clearing mode first means values after an unrecognised key are ignored until a known key or
	// "(" appears.
	mode  = 0;
	if((key.equals("LINE"))||(key.equals("LIGNE"))) {
		mode = LMODE;
		if(word!=0) {
			defwordx = word;
			word = 0 ;
		}
		continue;
	}
	if((key.equals("WORD"))||(key.equals("MOT"))) {
		mode = WMODE;
		continue;
	}
	if(key.equals("T")) {
		mode = TMODE;
		allowNegative(true);
		continue;
	}
	if (key.equals("S")) {
		mode = SMODE;
		continue;
	}
	continue;
}
if(type==ITEM_SEP) {
	if(key.equals("(")) {
		mode = CMODE;
		allowNegative(false);
		if(word!=0) {
			defwordy = word;
			word = 0 ;
		}
		continue;
	}
	continue;
}
if(type==ITEM_VAL) {
	val = getVal();
	if(mode==LMODE) {
		if(val<lmin) lmin = val;
		if(val>lmax) lmax = val;
		continue;
	}
	if(mode==CMODE) {
		if(val<cmin) cmin = val;
		if(val>cmax) cmax = val;
		continue;
	}
	if(mode==TMODE) {
		if(val<tmin) tmin = val;
		if(val>tmax) tmax = val;
		continue;
	}
	if(mode==SMODE) {
		if(val<smin) smin = val;
		if(val > smax) smax = val;
		continue;
	}
	if(mode==WMODE) {
		// The value is truncated to an int; if no LINE or "(" follows, it never reaches a label.
		word = (int)val;
		continue;
	}
	continue;
}
}
closeFile();
// Labels are built after the whole file is read, so the last word applied names the range for the
// entire file.
if(lmin!=BIG) addInfo("LImin","Min Line number (W"+String.valueOf(defwordx)+")",fmt.format(lmin),"double","");
if(lmax!=-BIG) addInfo("LImax","Max Line number (W"+String.valueOf(defwordx)+")",fmt.format(lmax),"double","");
if(cmin!=BIG) addInfo("CDPmin","Min CDP number (W"+String.valueOf(defwordy)+")",fmt.format(cmin),"double","");
if(cmax!=-BIG) addInfo("CDPmax","Max CDP number (W"+String.valueOf(defwordy)+")",fmt.format(cmax),"double","");
if(tmin!=BIG) addInfo("Tmin","Min Time -ms",fmt.format(tmin),"double","");
if(tmax!=-BIG) addInfo("Tmax","Max Time -ms",fmt.format(tmax),"double","");
if(smin!=BIG) addInfo("Smin","Min shift correction",fmt.format(smin),"double","");
if(smax!=-BIG) addInfo("Smax","Max shift correction",fmt.format(smax),"double","");
return(infos);
}
}
