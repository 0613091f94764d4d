/*
 * Scans a file for ranges of line numbers, CDP numbers, and values after the M, X and IQ keywords,
 * and reports each as an info entry. A keyword or the "(" separator sets the mode that routes the
 * following values into one range. WORD or MOT values are held as a pending word number that
 * labels the line range or the CDP range, whichever of LINE and "(" arrives next.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LmuScanner extends DataScanner {
static final int LMODE=1;
static final int CMODE=2;
static final int XMODE=3;
static final int MMODE=4;
static final int IQMODE=5;
static final int WMODE=6;
static final double BIG=1.e30;

public Vector scan(Object ref) {

// The default labels W19 and W4 stand until a nonzero pending word replaces them; 0 means no word
// is pending.
int word=0,defwordx=19,defwordy=4;

infos=new Vector();

double lmin=BIG,lmax=-BIG,cmin=BIG,cmax=-BIG,mmin=BIG,mmax=-BIG,xmin=BIG,xmax=-BIG,iqmin=BIG,iqmax=-BIG;

DecimalFormat fmt=new DecimalFormat("#############.###");

File f=(File)ref;
addStandardFileInfo(f);

int type,mode=0;
String key;

openFile(f);
while(true) {
type=nextItemType();
if(type==ITEM_EOF) break;

key=getKey();

// 1: keyword item
if(type==ITEM_KEY) {
    // Unrecognised keywords leave mode 0, so their values are dropped. Separators other than "("
    // leave the mode unchanged, so values after them keep joining the current range.
    mode=0;

	if(key.equals("LINE")||key.equals("LIGNE")) {
		mode=LMODE;
		// For example, WORD 17 followed by LINE makes the line label W17 and clears the pending
		// word.
		if(word!=0) {
			defwordx=word;
			word=0;
			}
		}
    else if(key.equals("WORD")||key.equals("MOT")) {
        mode=WMODE;
		}
    else if(key.equals("M")) {
        mode=MMODE;
		allowNegative(true);
		}
	else if(key.equals("X")) {
		mode=XMODE;
		}
    else if(key.equals("IQ")) {
		mode=IQMODE;
		allowNegative(true);
		}

	}
// 0: delimiter character
else if(type==ITEM_SEP) {
    // Likewise a pending word number declared before "(" is taken as the CDP word, then cleared.
    if(key.equals("(")) {
		mode=CMODE;
		if(word!=0) {
			defwordy=word;
			word=0;
			}
		allowNegative(false);
		}
	}
// 2: numeric value
else if(type==ITEM_VAL) {
	double val=getVal();
    if(mode==LMODE) {
    	if(val<lmin) lmin=val;
		if(val>lmax) lmax=val;
		}
    else if(mode==CMODE) {
    	if(val<cmin) cmin=val;
		if(val>cmax) cmax=val;
		}
    else if(mode==MMODE) {
        if(val<mmin) mmin=val;
		if(val>mmax) mmax=val;
		}
    else if(mode==XMODE) {
        if(val<xmin) xmin=val;
		if(val>xmax) xmax=val;
		}
    else if(mode==IQMODE) {
        if(val<iqmin) iqmin=val;
		if(val>iqmax) iqmax=val;
		}
    else if(mode==WMODE) {
        // The value is truncated to int and overwritten by each further value, so the last one
        // before LINE or "(" is the one that counts.
        word=(int)val;
		}
	}
}

closeFile();

// Sentinel comparison: a bound still at +/-BIG is not reported.
if(lmin!=BIG) addInfo("LImin","Min Line number (W"+defwordx+")",fmt.format(lmin),"double","");
if(lmax!=-BIG) addInfo("LImax","Max Line number (W"+defwordx+")",fmt.format(lmax),"double","");
if(cmin!=BIG) addInfo("CDPmin","Min CDP number (W"+defwordy+")",fmt.format(cmin),"double","");
if(cmax!=-BIG) addInfo("CDPmax","Max CDP number (W"+defwordy+")",fmt.format(cmax),"double","");
if(mmin!=BIG) addInfo("Mmin","Min mute time",fmt.format(mmin),"double","");
if(mmax!=-BIG) addInfo("Mmax","Max mute time",fmt.format(mmax),"double","");
if(xmin!=BIG) addInfo("Xmin","Min offset",fmt.format(xmin),"double","");
if(xmax!=-BIG) addInfo("Xmax","Max offset",fmt.format(xmax),"double","");
if(iqmin!=BIG) addInfo("IQmin","Min Water bottom",fmt.format(iqmin),"double","");
if(iqmax!=-BIG) addInfo("IQmax","Max Water bottom",fmt.format(iqmax),"double","");

return infos;
}

}

/*
=====================================
LIGNE:160 (WORD17) 1921

M -1 X 0.00 ( 1.0 200.0)
...
=====================================
*/
