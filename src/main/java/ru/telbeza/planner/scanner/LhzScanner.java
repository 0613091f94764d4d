/*
 * Scans a file for ranges of values after H, values inside "(", and values after "=" or ")", and
 * reports them as info entries. Keywords and separators switch the mode that decides which range a
 * value joins. An HV keyword anywhere in the file relabels the third range from time to velocity
 * in the output.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LhzScanner extends DataScanner {
static final int HMODE=1;
static final int CMODE=2;
static final int TMODE=3;
/**
 * Once set, opt stays set because nothing resets it, so one HV keyword turns the whole file's
 * third range into a velocity range.
 */
static final int HV=1;
static final double BIG=1.e30;


public Vector scan(Object ref) {

infos=new Vector();

double hmin=BIG,hmax=-BIG,cmin=BIG,cmax=-BIG,tmin=BIG,tmax=-BIG;

DecimalFormat fmt=new DecimalFormat("#############.###");

File f=(File)ref;
addStandardFileInfo(f);

int type,mode=0,opt=0;
String key;

openFile(f);
while(true) {

type=nextItemType();
if(type==ITEM_EOF) break;

key=getKey();

// 1: keyword item
if(type==ITEM_KEY) {
    // Any keyword other than H sends values to mode 0, where they are ignored. For example, a WORD
    // keyword inside parentheses stops CDP collection until a ")" or "=" starts the third range.
    mode=0;
	if(key.equals("H")) {
	    mode=HMODE;
		allowNegative(true);
		}
	else if(key.equals("HV")) {
		opt=HV;
		}
	}
// 0: delimiter character
else if(type==ITEM_SEP) {
    if(key.equals("(")) {
		mode=CMODE;
		allowNegative(false);
		}
    else if(key.equals("=")||key.equals(")")) {
		mode=TMODE;
		allowNegative(true);
		}
	}
// 2: numeric value
else if(type==ITEM_VAL) {
	double val=getVal();
    if(mode==HMODE) {
    	if(val<hmin) hmin=val;
		if(val>hmax) hmax=val;
		}
    else if(mode==CMODE) {
    	if(val<cmin) cmin=val;
		if(val>cmax) cmax=val;
		}

    else if(mode==TMODE) {
        if(val<tmin) tmin=val;
		if(val>tmax) tmax=val;
		}
	}
}

closeFile();

// Bounds still at +/-BIG act as "unset" and are not reported.
if(hmin!=BIG) addInfo("Hmin","Min horizon number",fmt.format(hmin),"double","");
if(hmax!=-BIG) addInfo("Hmax","Max horizon number",fmt.format(hmax),"double","");
if(cmin!=BIG) addInfo("CDPmin","Min CDP number",fmt.format(cmin),"double","");
if(cmax!=-BIG) addInfo("CDPmax","Max CDP number",fmt.format(cmax),"double","");

if(opt==HV) {
	if(tmin!=BIG) addInfo("Vmin","Min velocity",fmt.format(tmin),"double","");
	if(tmax!=-BIG) addInfo("Vmax","Max velocity",fmt.format(tmax),"double","");
	}
else {
	if(tmin!=BIG) addInfo("Tmin","Min time",fmt.format(tmin),"double","");
	if(tmax!=-BIG) addInfo("Tmax","Max time",fmt.format(tmax),"double","");
	}


return infos;
}

}

/*
=====================================
LHZ. 100.00 100.00 1

H 100 (WORD:1/30/8 , 1/17/4)-200.00  = -2000. 
H 100 (WORD:1/30/8 , 1/17/4)-150.00  = -1500. 
H 100 (WORD:1/30/8 , 1/17/4)-100.00  = -1000. 
H 100 (WORD:1/30/8 , 1/17/4) -50.00  = -500. 
H 100 (WORD:1/30/8 , 1/17/4)   0.00  = 0. 
H 100 (WORD:1/30/8 , 1/17/4) 150.00  = 1500. 
H 100 (WORD:1/30/8 , 1/17/4) 250.00  = 2500. 
H 100 (WORD:1/30/8 , 1/17/4) 350.00  = 3500. 
H 100 (WORD:1/30/8 , 1/17/4) 450.00  = 4500. 
=====================================
*/
