/*
 * Scans a keyword-driven data file and reports the lowest and highest value seen for line numbers
 * (after LINE or LIGNE), CDP numbers (after "("), times (after T) and TI values. Each key clears
 * mode, a recognised key or "(" sets it, and values are folded into that mode's min/max pair until
 * the next key. A value after WORD or MOT is held. The next LINE uses it as the line label word
 * and the next "(" as the CDP label word, and either use consumes it. Ranges never touched are not
 * reported.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LtiScanner extends DataScanner
{
	final static int LMODE = 1;
	final static int CMODE = 2;
	final static int TMODE = 3;
	final static int TIMODE = 4;
	final static int WMODE = 5;
	final static double BIG = 1.e30;

	public LtiScanner()
	{
		super();
	}

public Vector scan(Object ref)
{
	infos = new Vector();
	// BIG is the "nothing seen" sentinel; a range still at it is left out of the report.
	double lmin = BIG , lmax = -BIG , cmin = BIG , cmax = -BIG  ;
	double tmin = BIG , tmax = -BIG , timin = BIG , timax = -BIG ;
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
	// Values after an unrecognised key fall into mode 0 and are ignored.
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
	// TI does not call allowNegative, so the setting left by the last T or "(" still applies to
	// its values.
	if(key.equals("TI")) {
		mode = TIMODE;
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
	if(mode==TIMODE) {
		if(val<timin) timin = val;
		if(val > timax) timax = val;
		continue;
	}
	if(mode==WMODE) {
		// Truncated to int and held until the next LINE or "("; a WORD with neither after it
		// changes no label.
		word = (int)val;
		continue;
	}
	continue;
}
}
closeFile();
// The labels are built after the whole file is read, so the last word applied labels the range for
// the whole file.
if(lmin!=BIG) addInfo("LImin","Min Line number (W"+String.valueOf(defwordx)+")",fmt.format(lmin),"double","");
if(lmax!=-BIG) addInfo("LImax","Max Line number (W"+String.valueOf(defwordx)+")",fmt.format(lmax),"double","");
if(cmin!=BIG) addInfo("CDPmin","Min CDP number (W"+String.valueOf(defwordy)+")",fmt.format(cmin),"double","");
if(cmax!=-BIG) addInfo("CDPmax","Max CDP number (W"+String.valueOf(defwordy)+")",fmt.format(cmax),"double","");
if(tmin!=BIG) addInfo("Tmin","Min Time",fmt.format(tmin),"double","");
if(tmax!=-BIG) addInfo("Tmax","Max time",fmt.format(tmax),"double","");
if(timin!=BIG) addInfo("TImin","Min Transversal anisotropy",fmt.format(timin),"double","");
if(timax!=-BIG) addInfo("TImax","Max Transversal anisotropy",fmt.format(timax),"double","");
return(infos);
}
}
