/*
 * Reads a line data file of keywords and values and reports the minimum and maximum of line
 * numbers, CDP numbers and the M, X and IQ values. Each key item sets the mode that decides which
 * range the following values update until the next key. A value after WORD or MOT is held and, at
 * the next LINE/LIGNE key or "(" separator, becomes the word number shown in that range's labels.
 * At end of file each range that received a value becomes one formatted info item.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Fastseg line scanner.
 *
 */
public class LumScanner extends DataScanner{

    /**
     * Mode codes for the value ranges; mode 0, set by any key, means values are ignored.
     */
    static final int LMODE = 1;
    static final int CMODE = 2;
    static final int XMODE = 3;
    static final int MMODE = 4;
    static final int IQMODE = 5;
    static final int WMODE = 6;
    /**
     * Sentinel for unset ranges, beyond any real value.
     */
    static final double BIG = 1.e30;

    /**
     * Scans specified source.
     * Overrides superclass method.
     * Adds info items with the value ranges found in the file.
     * @param ref source reference. This scanner accepts File objects.
     * @return the info items describing the file content.
     */
    @Override
    public Vector scan(Object ref) {
	// Pending word number read after a WORD or MOT key; 0 means none is pending, so the defaults
	// below stay in the labels.
	int word=0;
	int defwordx=19;
	int defwordy=4;
	infos = new Vector();
	double lmin=BIG, lmax=-BIG;
	double cmin=BIG, cmax=-BIG;
	double mmin=BIG, mmax=-BIG;
	double xmin=BIG, xmax=-BIG;
	double iqmin=BIG, iqmax=-BIG;
	
	// Prints at most three decimals and no grouping, for example 1234.56789 gives "1234.568" and
	// 100.0 gives "100".
	DecimalFormat fmt = new DecimalFormat("#############.###");
	  	  
	// Any reference that is not a File fails here with a ClassCastException.
	File f = (File) ref;
	addStandardFileInfo(f);
	int mode=0;
	openFile(f);
	while(true) {
	    int type = nextItemType();
	    if(type == ITEM_EOF) break;
	    String key = getKey();
              if(type == ITEM_KEY) {
		// Reset first so a key that matches nothing below stops its values from landing in the
		// previous range.
		mode = 0;
		if(key.equals("LINE") || key.equals("LIGNE") ){
		  mode = LMODE;
		   // a preceding word number applies to the line values
		   if(word!=0) {
		      defwordx=word;
		      word=0;
		   }
		   continue;	
		}
		if(key.equals("WORD") || key.equals("MOT")) {
		   mode = WMODE;
		   continue;
                }
		if(key.equals("M")) {
		  mode = MMODE;
		  // M and IQ turn negatives on, and later LINE, WORD or X keys do not undo it; only a "("
		  // separator turns them off again.
		  allowNegative(true);
		  continue;
                }
		if(key.equals("X")) {
		  mode = XMODE;
		  continue;
                }
		if(key.equals("IQ")) {
		  mode = IQMODE;
		  allowNegative(true);
                }
		continue;
	      }
	      // Values after "(" are CDP numbers; any other separator leaves the mode unchanged.
	      if((type == ITEM_SEP) &&
			(key.equals("("))){
		mode = CMODE;
		if(word!=0) {
		   defwordy=word;
		   word=0;
		}
		allowNegative(false);
		continue;
	      }
	       
	      if(type == ITEM_VAL ) {
		double val = getVal();
		if(mode==LMODE){
		  if(val < lmin) lmin = val;
		  if(val > lmax) lmax = val;
		  continue;
		}
		if(mode==CMODE){
		  if(val < cmin) cmin = val;
		  if(val > cmax) cmax = val;
		  continue;
		}
		if(mode==MMODE){
		  if(val < mmin) mmin = val;
		  if(val > mmax) mmax = val;
		  continue;
		}
		if(mode==XMODE){
		  if(val < xmin) xmin = val;
		  if(val > xmax) xmax = val;
		  continue;
		}
		if(mode==IQMODE){
		  if(val < iqmin) iqmin = val;
		  if(val > iqmax) iqmax = val;
		  continue;
                }
		// Each value in WORD mode overwrites the pending word, so with WORD 20 21 LINE the line
		// labels read W21.
		if(mode == WMODE) word=(int)val;
              }
	}
	closeFile();
	// A bound still at its sentinel means no value came in that mode, so that item is skipped.
	if(lmin != BIG) addInfo("LImin", "Min Line number (W"+String.valueOf(defwordx)+")", 
		fmt.format(lmin), "double", "");
	if(lmax != -BIG) addInfo("LImax", "Max Line number (W"+String.valueOf(defwordx)+")",
		fmt.format(lmax), "double", "");
	if(cmin != BIG) addInfo("CDPmin", "Min CDP number (W"+String.valueOf(defwordy)+")",
		fmt.format(cmin), "double", "");
	if(cmax != -BIG) addInfo("CDPmax", "Max CDP number (W"+String.valueOf(defwordy)+")",
		fmt.format(cmax), "double", "");
	if(mmin != BIG) addInfo("Mmin", "Min mute time",
		fmt.format(mmin), "double", "");
	if(mmax != -BIG) addInfo("Mmax", "Max mute time",
		fmt.format(mmax), "double", "");
	if(xmin != BIG) addInfo("Xmin", "Min offset",
		fmt.format(xmin), "double", "");
	if(xmax != -BIG) addInfo("Xmax", "Max offset",
		fmt.format(xmax), "double", "");
	if(iqmin != BIG) addInfo("IQmin", "Min Water bottom",
		fmt.format(iqmin), "double", "");
	if(iqmax != -BIG) addInfo("IQmax", "Max Water bottom",
		fmt.format(iqmax), "double", "");
	return infos;
     }
 }
