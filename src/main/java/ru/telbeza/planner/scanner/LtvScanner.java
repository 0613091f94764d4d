/*
 * Scans a keyword-driven data file and reports the lowest and highest CDP number (values after
 * "("), time (after T) and interval velocity (after IV). A key clears mode and T or IV sets it.
 * "(" sets CDP mode, and the following values widen the current pair until the next key. Only
 * ranges that received a value are reported.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LtvScanner extends DataScanner
{

	final static int CMODE = 1;
	final static int TMODE = 2;
	final static int IVMODE = 3;
	final static double BIG = 1.e30;

	public LtvScanner()
	{
		super();
	}

public Vector scan(Object ref)
{
	infos = new Vector();
	// BIG marks an untouched range; no real value reaches it.
	double cmin = BIG , cmax = -BIG  ;
	double tmin = BIG , tmax = -BIG , ivmin = BIG , ivmax = -BIG ;
	double val;
int type;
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
	// Any other key sends mode to 0, so its values are ignored.
	mode  = 0;
	if(key.equals("T")) {
		mode = TMODE;
		allowNegative(true);
		continue;
	}
	if(key.equals("IV")) {
		mode = IVMODE;
		allowNegative(true);
		continue;
	}
	continue;
}
if(type==ITEM_SEP) {
	// Separators other than "(" leave mode unchanged, so values after them keep going into the
	// current range.
	if(key.equals("(")) {
		mode = CMODE;
		allowNegative(false);
		continue;
	}
	continue;
}
if(type==ITEM_VAL) {
	val = getVal();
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
	if(mode==IVMODE) {
		if(val<ivmin) ivmin = val;
		if(val>ivmax) ivmax = val;
		continue;
	}
	continue;
}
}
closeFile();
// Unlike the LINE/WORD scanners, the CDP label word is fixed at W4, because no WORD key is read
// here.
if(cmin!=BIG) addInfo("CDPmin","Min CDP number (W4)",fmt.format(cmin),"double","");
if(cmax!=-BIG) addInfo("CDPmax","Max CDP number (W4)",fmt.format(cmax),"double","");
if(tmin!=BIG) addInfo("Tmin","Min time",fmt.format(tmin),"double","");
if(tmax!=-BIG) addInfo("Tmax","Max time",fmt.format(tmax),"double","");
if(ivmin!=BIG) addInfo("IVmin","Min interval velocity",fmt.format(ivmin),"double","");
if(ivmax!=-BIG) addInfo("IVmax","Max interval velocity",fmt.format(ivmax),"double","");
return(infos);
}
}
