/*
 * Reads a velocity file of keywords and values and reports the minimum and maximum of line
 * numbers, CDP numbers and the T, TI, V, P and PR values. Each key item picks the mode that later
 * values update until the next key; unknown keys set mode 0 and their values are skipped. A value
 * given after WORD or MOT is held until the next LINE/LIGNE key or "(" separator and then names
 * the word number in that range's labels. When the file ends, each range that received values
 * becomes one formatted info item.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Power velocity file scanner.
 *
 */
public class LviScanner extends DataScanner{

    /**
     * Mode codes for the value ranges; mode 0 after any other key means values are dropped.
     */
    static final int LMODE = 1;
    static final int CMODE = 2;
    static final int TMODE = 3;
    static final int VMODE = 4;
    static final int PMODE = 5;
    static final int TIMODE = 6;
    static final int PRMODE = 7;
    static final int WMODE = 8;
    
    /**
     * Sentinel for unset ranges, beyond any real value.
     */
    static final double BIG = 1.e30;

    /**
     * Scans specified source.
     * Overrides superclass method.
     * Adds info items with the value ranges found in the velocity file.
     * @param ref source reference. This scanner accepts File objects.
     * @return the info items describing the file content.
     */
    @Override
    public Vector scan(Object ref) {
	// Pending word number from a WORD or MOT value; it is reset to 0 once LINE or "(" uses it.
	int word=0;
	// Default word numbers for the line (19) and CDP (4) labels when no WORD value came first.
	int defwordx=19;
	int defwordy=4;
	infos = new Vector();
	double lmin=BIG, lmax=-BIG;
	double cmin=BIG, cmax=-BIG;
	double tmin=BIG, tmax=-BIG;
	double vmin=BIG, vmax=-BIG;
	double pmin=BIG, pmax=-BIG;
	double timin=BIG, timax=-BIG;
	double prmin=BIG, prmax=-BIG;
	
	DecimalFormat fmt = new DecimalFormat("#############.###");
	  	  
	File f = (File) ref;
	addStandardFileInfo(f);
	int mode=0;
	openFile(f);
	while(true) {
	    int type = nextItemType();
	    if(type == ITEM_EOF) break;
	    String key = getKey();
              if(type == ITEM_KEY) {
		// Reset first so a key that matches nothing below stops values from landing in the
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
		if(key.equals("T")) {
		  mode = TMODE;
		  // T and TI turn negatives on; later V, P or PR keys do not undo it, only a "(" separator
		  // turns them off again.
		  allowNegative(true);
		  continue;
                }
		if(key.equals("TI")) {
		  mode = TIMODE;
		  allowNegative(true);
		  continue;
                }
		
		if(key.equals("V")) {
		  mode = VMODE;
		  continue;
                 }
		if(key.equals ("P")) {
		 mode = PMODE;
		 continue;
                }
		if(key.equals ("PR")) {
		 // PR has no continue of its own and reaches the shared one below with the mode already
		 // set.
		 mode = PRMODE;
		}
		continue;
	      }
	      // A "(" switches to CDP values; other separators change nothing and keep the current
	      // mode.
	      if((type == ITEM_SEP) &&
			(key.equals("("))){
		mode = CMODE;
		// a preceding word number applies to the CDP values
		if(word!= 0){
		  defwordy = word;
		  word = 0;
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
		if(mode==TMODE){
		  if(val < tmin) tmin = val;
		  if(val > tmax) tmax = val;
		  continue;
		}
		if(mode==VMODE){
		  if(val < vmin) vmin = val;
		  if(val > vmax) vmax = val;
		  continue;
		}if(mode==PMODE){
		  if(val < pmin) pmin = val;
		  if(val > pmax) pmax = val;
		  continue;
                }
		if(mode == TIMODE){
		  if(val < timin) timin = val;
		  if(val > timax) timax = val;
		  continue;
		}
		if(mode == PRMODE){
		  if(val < prmin) prmin = val;
		  if(val > prmax) prmax = val;
		  continue;
		}
		// Each WORD value replaces the pending one, so the last value before LINE or "(" is the
		// one used.
		if(mode == WMODE) word = (int)val;		
              }
	}
	closeFile();
	// A min left at BIG or a max left at -BIG means no value came in that mode, and the item is
	// skipped. Values print with up to three decimals, e.g. 2500.12345 as "2500.123".
	if(lmin != BIG) addInfo("LImin", "Min Line number (W"+String.valueOf(defwordx)+")", 
		fmt.format(lmin), "double", "");
	if(lmax != -BIG) addInfo("LImax", "Max Line number (W"+String.valueOf(defwordx)+")",
		fmt.format(lmax), "double", "");
	if(cmin != BIG)	addInfo("CDPmin", "Minimum CDP number (W"+String.valueOf(defwordy)+")",
		fmt.format(cmin), "double", "");
	if(cmax != -BIG) addInfo("CDPmax", "Maximum CDP number (W"+String.valueOf(defwordy)+")",
		fmt.format(cmax), "double", "");
	if(tmin != BIG) addInfo("Tmin", "Min Time -ms",
		fmt.format(tmin), "double", "");
	if(tmax != -BIG) addInfo("Tmax", "Max Time -ms",
		fmt.format(tmax), "double", "");
	if(vmin != BIG) addInfo("Vmin", "Min velocity",
		fmt.format(vmin), "double", "");
	if(vmax != -BIG) addInfo("Vmax", "Max velocity",
		fmt.format(vmax), "double", "");
	if(pmin != BIG) addInfo("Pmin", "Min depth",
		fmt.format(pmin), "double", "");
	if(pmax != -BIG) addInfo("Pmax", "Max depth",
		fmt.format(pmax), "double", "");
	if(timin != BIG) addInfo("TImin", "Min Time -%",
		fmt.format(timin), "double", "");
	if(timax != -BIG) addInfo("TImax", "Max Time -%",
		fmt.format(timax), "double", "");
	if(prmin != BIG) addInfo("PRmin", "Min velocity -%",
		fmt.format(prmin), "double", "");
	if(prmax != -BIG) addInfo("PRmax", "Max velocity -%",
		fmt.format(prmax), "double", "");
	return infos;
     }
 }
