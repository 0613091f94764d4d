/*
 * Collects ranges of line numbers, CDP numbers and values after "=" from a file and reports them
 * as info entries. The mode set by the last keyword, or by the "(" or "=" separator, decides which
 * range a value joins. Every value after "=" counts until the next keyword or "(". A WORD or MOT
 * value becomes a pending word number that labels whichever of the LINE and "(" ranges comes next.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LrgScanner extends DataScanner {
static final int LMODE=1;
static final int CMODE=2;
static final int RGMODE=3;
static final int WMODE=4;
static final double BIG=1.e30;

public Vector scan(Object ref) {

int word=0,defwordx=19,defwordy=4;

infos=new Vector();

double lmin=BIG,lmax=-BIG,cmin=BIG,cmax=-BIG,rgmin=BIG,rgmax=-BIG;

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
    mode=0;

	if(key.equals("LINE")||key.equals("LIGNE")) {
		mode=LMODE;
		allowNegative(true);
		if(word!=0) {
			defwordx=word;
			word=0;
			}
		}
    else if(key.equals("WORD")||key.equals("MOT")) {
        mode=WMODE;
		}
	}
// 0: delimiter character
else if(type==ITEM_SEP) {
    if(key.equals("(")) {
		mode=CMODE;
		allowNegative(false);
		if(word!=0) {
			defwordy=word;
			word=0;
			}
		}
    // This is not chained with else, but a key cannot equal both strings, so at most one branch
    // runs.
    if(key.equals("=")) {
		mode=RGMODE;
		allowNegative(true);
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
    else if(mode==RGMODE) {
        if(val<rgmin) rgmin=val;
		if(val>rgmax) rgmax=val;
		}
    else if(mode==WMODE) {
        word=(int)val;
		}
	}
}

closeFile();

if(lmin!=BIG) addInfo("LImin","Min Line number (W"+defwordx+")",fmt.format(lmin),"double","");
if(lmax!=-BIG) addInfo("LImax","Max Line number (W"+defwordx+")",fmt.format(lmax),"double","");
if(cmin!=BIG) addInfo("CDPmin","Min CDP number (W"+defwordy+")",fmt.format(cmin),"double","");
if(cmax!=-BIG) addInfo("CDPmax","Max CDP number (W"+defwordy+")",fmt.format(cmax),"double","");
if(rgmin!=BIG) addInfo("RGmin","Min regional static correction",fmt.format(rgmin),"double","");
if(rgmax!=-BIG) addInfo("RGmax","Max regional static correction",fmt.format(rgmax),"double","");

return infos;
}

}

/*
=====================================
LRG

LINE 9.00 (WORD: 3.00 ) =   0.00  .250E+01 .880E+01 .200E+02 .150E+02
LINE 9.06 (WORD: 3.53 ) =   0.00  .250E+01 .880E+01 .200E+02 .150E+02
LINE 9.12 (WORD: 4.00 ) =   0.00  .250E+01 .880E+01 .200E+02 .150E+02
...
=====================================
*/
