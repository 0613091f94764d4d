/*
 * Tallies ranges of line numbers, CDP numbers, values after "=" and values after X from a file,
 * then reports each range as an info entry. Keywords and the "(" and "=" separators pick which
 * range the following values feed. A WORD or MOT value is held as a pending word number and
 * becomes the label of the line or CDP range, whichever of LINE and "(" comes next.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LfdScanner extends DataScanner {
static final int LMODE=1;
static final int CMODE=2;
static final int IQMODE=3;
static final int XMODE=4;
static final int WMODE=5;
static final double BIG=1.e30;

public Vector scan(Object ref) {

infos=new Vector();

double lmin=BIG,lmax=-BIG,cmin=BIG,cmax=-BIG,iqmin=BIG,iqmax=-BIG,xmin=BIG,xmax=-BIG;

DecimalFormat fmt=new DecimalFormat("#############.###");

File f=(File)ref;
addStandardFileInfo(f);

// Labels default to W19 for lines and W4 for CDPs until a pending word number replaces them.
int type,mode=0,word=0,defwordx=19,defwordy=4;
String key;

openFile(f);
while(true) {

type=nextItemType();
if(type==ITEM_EOF) break;

key=getKey();

// 1: keyword item
if(type==ITEM_KEY) {
    // Any other keyword drops to mode 0, so its values are ignored until the next recognised item.
    mode=0;

	if(key.equals("LINE")||key.equals("LIGNE")) {
		mode=LMODE;
		// Zero means no word is pending, so a word number of 0 never changes the label.
		if(word!=0) {
			defwordx=word;
			word=0;
			}
		}
    else if(key.equals("WORD")||key.equals("MOT")) {
        mode=WMODE;
		}
	else if(key.equals("X")) {
		mode=XMODE;
		}
	}

// 0: delimiter character
else if(type==ITEM_SEP) {
    if(key.equals("(")) {
		mode=CMODE;
		if(word!=0) {
			defwordy=word;
			word=0;
			}
		allowNegative(false);
		}
    else if(key.equals("=")) {
		mode=IQMODE;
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

    else if(mode==IQMODE) {
        if(val<iqmin) iqmin=val;
		if(val>iqmax) iqmax=val;
		}
    else if(mode==XMODE) {
        if(val<xmin) xmin=val;
		if(val>xmax) xmax=val;
		}
    else if(mode==WMODE) {
        // The value is truncated to int, and each further value overwrites it. The last one before
        // the next LINE or "(" wins, so WORD 16 followed by LINE gives the label W16.
        word=(int)val;
		}
	}
}
closeFile();

if(lmin!=BIG) addInfo("LImin","Min line number (W"+defwordx+")",fmt.format(lmin),"double","");
if(lmax!=-BIG) addInfo("LImax","Max line number (W"+defwordx+")",fmt.format(lmax),"double","");
if(cmin!=BIG) addInfo("CDPmin","Min CDP number (W"+defwordy+")",fmt.format(cmin),"double","");
if(cmax!=-BIG) addInfo("CDPmax","Max CDP number (W"+defwordy+")",fmt.format(cmax),"double","");
if(iqmin!=BIG) addInfo("IQmin","Min water bottom -ms",fmt.format(iqmin),"double","");
if(iqmax!=-BIG) addInfo("IQmax","Max water bottom -ms",fmt.format(iqmax),"double","");

if(xmin!=BIG) addInfo("Xmin","Min offset of trace",fmt.format(xmin),"double","");
if(xmax!=-BIG) addInfo("Xmax","Max offset of trace",fmt.format(xmax),"double","");

return infos;
}

}

/*
=====================================
LFD

LIGNE:1982 (MOT16) 1700

MOT 0: 994.64 1279.36
X 5080.41 = 10.50 ( 500.0 4500.0)

LIGNE:1983 (MOT16) 1701

MOT 0: 994.64 1279.36
X 5080.41 = 10.50 ( 500.0 4500.0)

LIGNE:1984 (MOT16) 1702

MOT 0: 994.64 1279.36
X 5080.41 = 10.50 ( 500.0 4500.0)
...
=====================================
*/
