/*
 * Reads a gain file item by item and reports ranges of K and X values plus, for each of the CS, CP
 * and CH options, a position range and a gain range held in one TabOpt row. A CS, CP or CH key
 * picks the row that later D, A and "=" items use; CS and CP values also feed their row's position
 * range directly. A D value updates the row's position range, and an A value or a value after "="
 * updates its gain range. Both then switch to GX mode, where each further value extends the gain
 * range and counts one more position. Ranges still at the sentinel are left out of the result.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Gain file scanner.
 *
 * 
 */
public class lgxScanner extends DataScanner{
    
    
    
    /**
     * Option codes kept in opt; code n selects TabOpt row n-1. They share numbers with the mode
     * codes but are compared only against opt.
     */
    static final int CSOPT = 1;
    static final int CPOPT = 2;
    static final int CHOPT = 3;
    static final int KMODE = 1;
    static final int XMODE = 2;
    static final int CSMODE = 3;
    static final int CPMODE = 4;
    static final int DMODE = 5;
    static final int AMODE = 6;
    static final int EQMODE = 7;
    static final int GXMODE = 8;
    /**
     * Sentinel for unset ranges, beyond any real value.
     */
    static final double BIG = 1.e30;
    /**
     * Scans specified source.
     * Overrides superclass method.
     * Adds info items describing type *.lgx file content.
     * @param ref source reference. This scanner accepts File objects.
     * @return the info items describing the file content.
     */
    @Override
    public Vector scan(Object ref) {
	infos = new Vector();
	// per option (CS, CP, CH): position min, position max, gain min, gain max
	double [][] TabOpt = new double [3][4];
	double kmin=BIG, kmax=-BIG;
	double xmin=BIG, xmax=-BIG;
	
	// Each row's position and gain bounds start at the sentinels, so the first value sets both min
	// and max.
	for(int j=0;j<3;j++){
	  TabOpt[j][0]=BIG;
	  TabOpt[j][1]=-BIG;
	  TabOpt[j][2]=BIG;
	  TabOpt[j][3]=-BIG;
	}
	DecimalFormat fmt = new DecimalFormat("#############.###");
	  	  
	File f = (File) ref;
	addStandardFileInfo(f);
	// opt stays 0 until CS, CP or CH appears; until then D, A, "=" and GX values match no switch
	// case and are dropped.
	int mode=0,opt=0;
	openFile(f);
	while(true) {
	  int type = nextItemType();
	  if(type == ITEM_EOF) {
	    break;
	  }
	  String key = getKey();
	    if(type == ITEM_KEY) {
		// Any key, known or not, ends the previous mode; an unknown key leaves mode 0 and its
		// values are ignored, while the negative setting is kept until a key below changes it.
		mode = 0;
		if(key.equals("K")) {
		  mode = KMODE;
		  allowNegative(true);
		  continue;
                }
		if(key.equals("X")) {
		  mode = XMODE;
		  continue;
                }
		if(key.equals("CS")) {
		  opt=CSOPT;
		  mode = CSMODE;
		  allowNegative(false);
		  continue;
                }
		if(key.equals("CP")) {
		  opt=CPOPT;
		  mode = CPMODE;
		  allowNegative(false);
		  continue;
                }
		// CH only selects row 2; the mode stays 0 from the reset above, so values right after CH
		// are ignored until a D, A or "=" item.
		if(key.equals("CH")) {
	          opt=CHOPT;continue;
		}
		if(key.equals("D")) {
		  mode = DMODE;
		  allowNegative(true);
		  continue;
                }
		if(key.equals("A")) {
		  mode = AMODE;
		  allowNegative(true);
		}
		continue;
	    }
	    
	    // Only "=" changes the mode; other separators are skipped and leave the current mode and
	    // negative setting as they are.
	    if(type == ITEM_SEP){
	      if(key.equals ("=")) {
		mode =EQMODE;
		allowNegative(true);
              }
	      continue;
	    }
	    if(type == ITEM_VAL){
	      double val = getVal();
	      if(mode==KMODE){
		if(val < kmin) kmin = val;
		if(val > kmax) kmax = val;
		continue;
	      }
	      if(mode==XMODE){
		if(val < xmin) xmin = val;
		if(val > xmax) xmax = val;
		continue;
	      }
	      // Every value while in CS mode, not only the first, updates row 0's position range until
	      // a key or "=" changes the mode.
	      if(mode==CSMODE){
		if(val < TabOpt[0][0]) TabOpt[0][0] = val;
		if(val > TabOpt[0][1]) TabOpt[0][1] = val;
		continue;
	      }
	      if(mode==CPMODE){
		if(val < TabOpt[1][0]) TabOpt[1][0] = val;
		if(val > TabOpt[1][1]) TabOpt[1][1] = val;
		continue;
	      }
	      // Only the first value after D counts as a position; GX mode then takes over. Example:
	      // CP D 5 A 3 7 8 gives row 1 position 5 to 7 and gain 3 to 8, since 5 sets both position
	      // bounds, 3 is the first gain, and 7 and 8 each extend the gain and add one to the max.
	      if(mode==DMODE){
		switch (opt){
		  case CSOPT:
		    if(val < TabOpt[0][0]) TabOpt[0][0] = val;
		    if(val > TabOpt[0][1]) TabOpt[0][1] = val;
		    break;
		  case CPOPT:
		    if(val < TabOpt[1][0]) TabOpt[1][0] = val;
		    if(val > TabOpt[1][1]) TabOpt[1][1] = val;
		    break;
		  case CHOPT:
		    if(val < TabOpt[2][0]) TabOpt[2][0] = val;
		    if(val > TabOpt[2][1]) TabOpt[2][1] = val;
		    break;
		}
		mode=GXMODE;
		allowNegative(true);
		continue;
	      }
	      // A and "=" treat only their first value as a gain; later values go through GX mode
	      // below.
	      if(mode==EQMODE || mode==AMODE){
		// 9998 and 9999 are not gain values
		if(val!=9998 && val!=9999){
		  switch (opt){
		    case CSOPT:
		      if(val < TabOpt[0][2]) TabOpt[0][2] = val;
		      if(val > TabOpt[0][3]) TabOpt[0][3] = val;
		      break;
		    case CPOPT:
		      if(val < TabOpt[1][2]) TabOpt[1][2] = val;
		      if(val > TabOpt[1][3]) TabOpt[1][3] = val;
		      break;
		    case CHOPT:
		      if(val < TabOpt[2][2]) TabOpt[2][2] = val;
		      if(val > TabOpt[2][3]) TabOpt[2][3] = val;
		      break;
		  }
		 }
		 mode=GXMODE;
		 allowNegative(true);
		 continue;
	      }
	      // In GXMODE each value, including 9998 and 9999, adds one to the row's position max.
	      // Example: max 10, then three gain values, gives 13. A row still at the sentinel stays
	      // there, unreported.
	      if(mode==GXMODE){
		switch (opt){
		  case CSOPT:
		    if(val != 9998 && val !=9999){
		    if(val < TabOpt[0][2]) TabOpt[0][2] = val;
		    if(val > TabOpt[0][3]) TabOpt[0][3] = val;
		    }
		    TabOpt[0][1]++;
		    break;
		  case CPOPT:
		    if(val != 9998 && val !=9999){
		      if(val < TabOpt[1][2]) TabOpt[1][2] = val;
		      if(val > TabOpt[1][3]) TabOpt[1][3] = val;
		    }
		    TabOpt[1][1]++;
		    break;
		  case CHOPT:
		    if(val != 9998 && val !=9999){
		    if(val < TabOpt[2][2]) TabOpt[2][2] = val;
		    if(val > TabOpt[2][3]) TabOpt[2][3] = val;
		    }
		    TabOpt[2][1]++;
		    break;
		 }
		 mode=GXMODE;
		 allowNegative(true);
		 continue;
	      }
	}
    }
	closeFile();
	if(kmin != BIG) addInfo("Kmin", "Min coeff",
		fmt.format(kmin), "double", "");
	if(kmax != -BIG) addInfo("Kmax", "Max coeff",
		fmt.format(kmax), "double", "");
	if(xmin != BIG) addInfo("Xmin", "Min offset",
		fmt.format(xmin), "double", "");
	if(xmax != -BIG) addInfo("Xmax", "Max offset",
		fmt.format(xmax), "double", "");
	// The labels carry fixed word numbers (W18, W2, W17); this scanner reads no WORD items that
	// could change them.
	if(TabOpt[0][0] != BIG) addInfo("CSmin", "Min of receiver position (W18)",
		fmt.format(TabOpt[0][0]), "double", "");
	if(TabOpt[0][1] != -BIG) addInfo("CSmax", "Max of receiver position (W18)",
		fmt.format(TabOpt[0][1]), "double", "");
	if(TabOpt[0][2] != BIG) addInfo("G_CSmin", "Min of gain relative to receivers position -cb/mlog",
		fmt.format(TabOpt[0][2]), "double", "");
	if(TabOpt[0][3] != -BIG) addInfo("G_CSmax", "Max of gain relative to receivers position -cb/mlog",
	      fmt.format(TabOpt[0][3]), "double", "");
	
	if(TabOpt[1][0] != BIG) addInfo("CPmin", "Min of shotpoint number (W2)",
		fmt.format(TabOpt[1][0]), "double", "");
	if(TabOpt[1][1] != -BIG) addInfo("CPmax", "Max of shotpoint number (W2)",
		fmt.format(TabOpt[1][1]), "double", "");
	if(TabOpt[1][2] != BIG) addInfo("G_CPmin", "Min of gain relative to shotpoints -cb/mlog",
		fmt.format(TabOpt[1][2]), "double", "");
	if(TabOpt[1][3] != -BIG) addInfo("G_CPmax", "Max of gain relative to shotpoints -cb/mlog",
	      fmt.format(TabOpt[1][3]), "double", "");
	
	if(TabOpt[2][0] != BIG) addInfo("CHmin", "Min of trace number (W17)",
		fmt.format(TabOpt[2][0]), "double", "");
	if(TabOpt[2][1] != -BIG) addInfo("CHmax", "Max of trace number (W17) ",
		fmt.format(TabOpt[2][1]), "double", "");
	if(TabOpt[2][2] != BIG) addInfo("G_CHmin", "Min of gain relative to trace number -cb/mlog",
		fmt.format(TabOpt[2][2]), "double", "");
	if(TabOpt[2][3] != -BIG) addInfo("G_CHmax", "Max of gain relative to  tracenumber -cb/mlog",
	      fmt.format(TabOpt[2][3]), "double", "");
	
	return infos;
     }
}
