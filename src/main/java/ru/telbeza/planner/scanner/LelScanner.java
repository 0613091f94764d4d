package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LelScanner extends DataScanner {
static final int EOPT=1;
static final int IEOPT=2;
static final int IAOPT=3;
static final int VWOPT=4;
static final int CSMODE=1;
static final int VALMODE=2;
static final int EQMODE=3;
static final double BIG=1.e30;

/**
 * Collects min/max per option (E, IE, IA, VW) of values that follow "=", plus the receiver range
 * from the CS keyword.
 */
public Vector scan(Object ref) {

infos=new Vector();

double w18min=BIG,w18max=-BIG,emin=BIG,emax=-BIG,aelmin=BIG,aelmax=-BIG,thmin=BIG,thmax=-BIG,vmin=BIG,vmax=-BIG;
// cs: the last receiver position read; pos: the position of the current value after "="
double cs=-BIG,pos=-BIG;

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
    // A new keyword resets mode but keeps opt, so the option carries over until another option
    // keyword appears.
    mode=0;
	
	 if(key.equals("E")) {
	    opt=EOPT;
	 
	}
	 else if(key.equals("IE")) {
	    opt=IEOPT;
	 }
		
	else if(key.equals("IA")) {
		opt=IAOPT;
		  }
		  
	else if(key.equals("VW")) {
	  opt=VWOPT;
   }
		  
	else if(key.equals("CS")) {
	  mode=CSMODE;
	  allowNegative(false);
	}
}

// 0: delimiter character
else if(type==ITEM_SEP) {
	if(key.equals("=")) {
	 mode=EQMODE;
	 pos=cs;
	 allowNegative(true);
  }
}


// 2: numeric value
else if(type==ITEM_VAL) {
	 double val=getVal();
	 
	 // In CS mode every following number is a receiver position until the next keyword or "=".
	 if(mode==CSMODE) {
	     if(val<w18min) w18min=val;
		  if(val>w18max) w18max=val;
		  cs=val;
	}
	
	else if(mode==EQMODE) {
	
	 switch(opt) {
		 case EOPT:
			if(val<emin) emin=val;
			if(val>emax) emax=val;
			break;
		 case IEOPT:
			if(val<thmin) thmin=val;
			if(val>thmax) thmax=val;
			break;
		 case IAOPT:
			if(val<aelmin) aelmin=val;
			if(val>aelmax) aelmax=val;
			break;
		 case VWOPT:
			if(val<vmin) vmin=val;
			if(val>vmax) vmax=val;
			break;
	  }
	  // After the first value following "=", later bare numbers still count for the same option,
	  // as in the "420.00" continuation line.
	  mode=VALMODE;
	  allowNegative(true);
  }
	 else if(mode==VALMODE) {
	  switch(opt) {
		 case EOPT:
			if(val<emin) emin=val;
			if(val>emax) emax=val;
		   break;
		 case IEOPT:
			if(val<thmin) thmin=val;
			if(val>thmax) thmax=val;
		   break;
	    case IAOPT:
			if(val<aelmin) aelmin=val;
			if(val>aelmax) aelmax=val;
		   break;
	    case VWOPT:
			if(val<vmin) vmin=val;
		   if(val>vmax) vmax=val;
		   break;
	  }
	
   mode=VALMODE;
   // Every extra value after the first one following "=" stands at the next receiver position,
   // which raises the receiver maximum if it lies beyond it; with no CS value it stays unreported.
   pos+=1.0;
   if(pos>w18max) w18max=pos;
   allowNegative(true);
	}
}
}

closeFile();

// A range bound still at its sentinel was never set and is skipped.
if(w18min!=BIG) addInfo("W18min","Min of receiver position",fmt.format(w18min),"double","");
if(w18max!=-BIG) addInfo("W18max","Max of receiver position",fmt.format(w18max),"double","");

if(emin!=BIG) addInfo("Emin","Min ground level elevation",fmt.format(emin),"double","");
if(emax!=-BIG) addInfo("Emax","Max ground level elevation",fmt.format(emax),"double","");

if(aelmin!=BIG) addInfo("IAmin","Min weathered zone base elevation",fmt.format(aelmin),"double","");
if(aelmax!=-BIG) addInfo("IAmax","Max weathered zone base elevation ",fmt.format(aelmax),"double","");

if(thmin!=BIG) addInfo("IEmin","Min weathered zone thicknesses",fmt.format(thmin),"double","");
if(thmax!=-BIG) addInfo("IEmax","Max weathered zone thicknesses",fmt.format(thmax),"double","");

if(vmin!=BIG) addInfo("VWmin","Min velocity",fmt.format(vmin),"double","");
if(vmax!=-BIG) addInfo("VWmax","Max velocity",fmt.format(vmax),"double","");

return infos;
}

}

/*
=====================================
LEL1. 0 0.0 5.00000

(W18) 0.00 16000.0

IE  12.00 14.00 15.0
(W18)  0.00   500.0 
=   14.00
(W18)  2.00   450.0 

    420.00

(W18)  3.00  1100.0 
...
=====================================
*/
