/*
 * Reads a coordinate file item by item and reports the minimum and maximum of X, Y, receiver
 * positions (R or S keys) and shotpoint numbers (SP or PT keys). Each key sets the mode that
 * routes the following values into one range until the next key; any other key sets mode 0 and its
 * values are skipped. Ranges that received no value are left out of the result.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Cordinates line scanner.
 *
 * 
 */
public class LxyScanner extends DataScanner{
    
    
    
    /**
     * Only four ranges exist: R and S share RMODE, and SP and PT share SMODE.
     */
    static final int XMODE = 1;
    static final int YMODE = 2;
    static final int SMODE = 3;
    static final int RMODE = 4;
    /**
     * Sentinel for unset ranges, beyond any real value.
     */
    static final double BIG = 1.e30;

    /**
     * Scans specified source.
     * Overrides superclass method.
     * Adds info items with the coordinate and position ranges found in the file.
     * @param ref source reference. This scanner accepts File objects.
     * @return the info items describing the file content.
     */
    @Override
    public Vector scan(Object ref) {
	infos = new Vector();
	double xmin=BIG, xmax=-BIG;
	double ymin=BIG, ymax=-BIG;
	double smin=BIG, smax=-BIG;
	double rmin=BIG, rmax=-BIG;
	
	DecimalFormat fmt = new DecimalFormat("#############.###");
	  	  
	File f = (File) ref;
	addStandardFileInfo(f);
	openFile(f);
	int mode=0;
	openFile(f);
	while(true) {
	  int type = nextItemType();
	  if(type == ITEM_EOF) {
	    break;
	  }
	  String key = getKey();
	    // Separators are not checked in this scanner, so they pass through without changing the
	    // mode; negative values are never switched on or off here.
	    if(type == ITEM_KEY) {
		mode = 0;
		if(key.equals("X")) {
		  mode = XMODE;
		  continue;
                }
		if(key.equals("Y")) {
		  mode = YMODE;
		  continue;
                }
		if(key.equals("R")) {
		  mode = RMODE;
		  continue;
                }
		// S values join the R range, reported together as R/Smin and R/Smax.
		if(key.equals("S")) {
		  mode = RMODE;
                  continue;
		}
		if(key.equals("SP")) {
		  mode = SMODE;
		  continue;
                }
		if(key.equals("PT")) {
		  mode = SMODE;
                }
		continue;
	    }
	    if(type == ITEM_VAL){
	      double val = getVal();
	      if(mode==XMODE){
		if(val < xmin) xmin = val;
		if(val > xmax) xmax = val;
		continue;
	      }
	      if(mode==YMODE){
		if(val < ymin) ymin = val;
		if(val > ymax) ymax = val;
		continue;
	      }
	      if(mode==RMODE){
		if(val < rmin) rmin = val;
		if(val > rmax) rmax = val;
		continue;
	      }
	      // Example: SP 101 105 PT 99 leaves the shotpoint range at 99 to 105.
	      if(mode==SMODE){
		if(val < smin) smin = val;
		if(val > smax) smax = val;
              }
	}
    }
	closeFile();
	// Bounds still at the sentinels mean no value came for that range, so no item is added.
	if(rmin != BIG) addInfo("R/Smin", "Min receiver position",
		fmt.format(rmin), "double", "");
	if(rmax != -BIG) addInfo("R/Smax", "Max receiver position",
		fmt.format(rmax), "double", "");
	if(smin != BIG) addInfo("SP/PTmin", "Min Shotpoint number",
		fmt.format(smin), "double", "");
	if(smax != -BIG) addInfo("SP/PTmax", "Max Shotpoint number",
		fmt.format(smax), "double", "");
	if(xmin != BIG) addInfo("Xmin", "Min X cordinate",
		fmt.format(xmin), "double", "");
	if(xmax != -BIG) addInfo("Xmax", "Max X cordinate",
		fmt.format(xmax), "double", "");
	if(ymin != BIG) addInfo("Ymin", "Min Y cordinate",
		fmt.format(ymin), "double", "");
	if(ymax != -BIG) addInfo("Ymax", "Max Y cordinate",
		fmt.format(ymax), "double", "");
	return infos;
     }
}
