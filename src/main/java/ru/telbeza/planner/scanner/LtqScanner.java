/*
 * Scans a keyword-driven data file and reports the lowest and highest value for six sections.
 * These are line numbers after LINE or LIGNE, CDP numbers after "(", and values after T, Q, TI and
 * PR. The read loop is a state machine. A key clears mode, a recognised key or "(" sets it, and
 * each value that follows widens that mode's min/max pair until the next key. A value after WORD
 * or MOT is held and becomes the label word of the next LINE or "(". Only ranges that took a value
 * are added to infos.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LtqScanner extends DataScanner
{

	final static int LMODE = 1;
	final static int CMODE = 2;
	final static int TMODE = 3;
	final static int QMODE = 4;
	final static int TIMODE = 5;
	final static int PRMODE = 6;
	final static int WMODE = 7;
	final static double BIG = 1.e30;

	public LtqScanner()
	{
		super();
	}

public Vector scan(Object ref)
{
	infos = new Vector();
	double lmin = BIG , lmax = -BIG , cmin = BIG , cmax = -BIG  ;
	double tmin = BIG , tmax = -BIG , qmin = BIG , qmax = -BIG ;
	double timin = BIG , timax = -BIG , prmin = BIG , prmax = -BIG ;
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
	// Values after any key other than those below are dropped, because mode 0 matches no branch.
	mode  = 0;
	if((key.equals("LINE"))||(key.equals("LIGNE"))) {
		mode = LMODE;
		// A held word is applied once; for example WORD 5 ( 100 200 labels the CDP range "(W5)"
		// with bounds 100 and 200.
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
	// Q and PR do not call allowNegative, so they inherit the setting left by the previous T, TI
	// or "(".
	if(key.equals("Q")) {
		mode = QMODE;
		continue;
	}
	if(key.equals("TI")) {
		mode = TIMODE;
		allowNegative(true);
		continue;
	}
	if(key.equals("PR")) {
		mode = PRMODE;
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
	if(mode==QMODE) {
		if(val<qmin) qmin = val;
		if(val>qmax) qmax = val;
		continue;
	}
	if(mode==TIMODE) {
		if(val<timin) timin = val;
		if(val>timax) timax = val;
		continue;
	}
	if(mode==PRMODE) {
		if(val<prmin) prmin = val;
		if(val>prmax) prmax = val;
		continue;
	}
	if(mode==WMODE) {
		// The value is truncated to an int, and a value of 0 leaves the current label word
		// unchanged.
		word = (int)val;
		continue;
	}
	continue;
}
}
closeFile();
// Labels are built after the whole file is read, so the last applied word names each range for the
// whole file.
if(lmin!=BIG) addInfo("LImin","Min Line number (W"+String.valueOf(defwordx)+")",fmt.format(lmin),"double","");
if(lmax!=-BIG) addInfo("LImax","Max Line number (W"+String.valueOf(defwordx)+")",fmt.format(lmax),"double","");
if(cmin!=BIG) addInfo("CDPmin","Min CDP number (W"+String.valueOf(defwordy)+")",fmt.format(cmin),"double","");
if(cmax!=-BIG) addInfo("CDPmax","Max CDP number (W"+String.valueOf(defwordy)+")",fmt.format(cmax),"double","");
if(tmin!=BIG) addInfo("Tmin","Min time",fmt.format(tmin),"double","");
if(tmax!=-BIG) addInfo("Tmax","Max time",fmt.format(tmax),"double","");
if(qmin!=BIG) addInfo("Qmin","Min Q factor",fmt.format(qmin),"double","");
if(qmax!=-BIG) addInfo("Qmax","Max Q factor",fmt.format(qmax),"double","");
if(timin!=BIG) addInfo("TImin","Min time -%",fmt.format(timin),"double","");
if(timax!=-BIG) addInfo("TImax","Max time -%",fmt.format(timax),"double","");
if(prmin!=BIG) addInfo("PRmin","Min Q factor -%",fmt.format(prmin),"double","");
if(prmax!=-BIG) addInfo("PRmax","Max Q factor -%",fmt.format(prmax),"double","");
return(infos);
}
}
