/*
 * Scans a keyword-driven file of receiver, shotpoint and CDP entries and reports, for each of the
 * three kinds, the range of their numbers and the range of their static corrections, plus the
 * file's modification date. A CS, CP or CM key picks both a row of TabOpt (held in opt) and a
 * mode. The loop then reads numbers, and values after D, "=" or A, into that row. After a D, "="
 * or A value, mode becomes STMODE, and each further value until the next key counts as another
 * correction. Rows and columns left at the BIG sentinel are left out of the report.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Vector;

public class LstScanner extends DataScanner
{
	final static int CSOPT = 1;
	final static int CPOPT = 2;
	final static int CMOPT = 3;
	final static int CSMODE = 1;
	final static int CPMODE = 2;
	final static int CMMODE = 3;
	final static int DMODE = 4;
	final static int AMODE = 5;
	final static int EQMODE = 6;
	final static int STMODE = 7;
	final static double BIG = 1.e30;
	public LstScanner()
	{
		super();
	}
	public Vector scan(Object ref)
	{
		infos = new Vector();
		// Row 0 holds CS, row 1 CP and row 2 CM; in each row, columns 0 and 1 are the number
		// min/max and columns 2 and 3 the correction min/max.
		double TabOpt[][] = new double[3][4];
//		0 - CSmin,1 - CSmax,2 -Stat Corr min, 3 - Stat Corr max
//		4 - CPmin,5 - CPmax,6 -Stat Corr min, 7 - Stat Corr max
//		8 - CMmin,9 - CMmax,10 -Stat Corr min, 11 - Stat Corr max
		for (int j=0;j<3;j++){
			TabOpt[j][0]=BIG;
			TabOpt[j][1]=-BIG;
			TabOpt[j][2]=BIG;
			TabOpt[j][3]=-BIG;
		}
	double val;
	int type = 0;
	int mode,opt = 0;
	String key;
	DecimalFormat fmt = new DecimalFormat("#############.###");
	File f = (File)ref;
	addStandardFileInfo(f);
	Date dat = new Date(f.lastModified());
	// dtf is an inherited formatter; the date comes from the file's last-modified time, not from
	// its contents.
	addInfo("mdate","Modification date",dtf.format(dat),"date","");
	mode = 0;
	openFile(f);
	while(true) {
	type = nextItemType();
	if(type==ITEM_EOF) break;
	key = getKey();
	if(type==ITEM_KEY) {
		// Clearing mode does not clear opt, so after a D, A or "=" the values still go to the row
		// of the last CS, CP or CM. Before any of these keys appears, opt is 0 and no switch case
		// matches, so the values are dropped.
		mode  = 0;
		if(key.equals("CS")) {
			opt = CSOPT;
			mode = CSMODE;
			allowNegative(false);
			continue;
		}
		if (key.equals("CP")) {
			opt = CPOPT;
			mode = CPMODE;
			allowNegative(false);
			continue;
		}
		if (key.equals("CM")) {
			opt = CMOPT;
			mode = CMMODE;
			allowNegative(false);
			continue;
		}
		if(key.equals("D")) {
			mode = DMODE;
			allowNegative(true);
			continue;
		}
		if(key.equals("A")) {
			mode = AMODE;
			allowNegative(true);
			continue;
		}
		continue;
	}
	if(type==ITEM_SEP) {
		if(key.equals("=")) {
			mode = EQMODE;
			allowNegative(true);
			continue;
		}
		continue;
	}
	if(type==ITEM_VAL) {
		val = getVal();
		if(mode==CSMODE) {
			if(val<TabOpt[0][0]) TabOpt[0][0] = val;
			if(val>TabOpt[0][1]) TabOpt[0][1] = val;
			continue;
		}
		if(mode==CPMODE) {
			if(val<TabOpt[1][0]) TabOpt[1][0] = val;
			if(val>TabOpt[1][1]) TabOpt[1][1] = val;
			continue;
		}
		if(mode==CMMODE) {
			if(val<TabOpt[2][0]) TabOpt[2][0] = val;
			if(val>TabOpt[2][1]) TabOpt[2][1] = val;
			continue;
		}
		// A value after D widens the number range of the current row, just as a value directly
		// after CS, CP or CM does.
		if(mode==DMODE) {
			switch(opt){
			case CSOPT:
				if(val<TabOpt[0][0]) TabOpt[0][0] = val;
				if(val>TabOpt[0][1]) TabOpt[0][1] = val;
				break;
				case CPOPT:
					if(val<TabOpt[1][0]) TabOpt[1][0] = val;
					if(val>TabOpt[1][1]) TabOpt[1][1] = val;
					break;
					case CMOPT:
						if(val<TabOpt[2][0]) TabOpt[2][0] = val;
						if(val>TabOpt[2][1]) TabOpt[2][1] = val;
						break;
			}
			mode =  STMODE;
			allowNegative(true);
			continue;
		}
		if((mode==EQMODE)|(mode==AMODE)) {
			// 9998 and 9999 are placeholder values, not corrections
			if ((val!=9998.)&&(val!=9999.)) {
				switch(opt){
				case CSOPT:
					if(val<TabOpt[0][2]) TabOpt[0][2] = val;
					if(val>TabOpt[0][3]) TabOpt[0][3] = val;
					break;
				case CPOPT:
					if(val<TabOpt[1][2]) TabOpt[1][2] = val;
					if(val>TabOpt[1][3]) TabOpt[1][3] = val;
					break;
				case CMOPT:
					if(val<TabOpt[2][2]) TabOpt[2][2] = val;
					if(val>TabOpt[2][3]) TabOpt[2][3] = val;
					break;

				}				
			}
			mode = STMODE;
			allowNegative(true);
			continue;
		}
		// Trace for CS 10 D 20 = 3 4 5. The number range becomes 10..20 and the correction range
		// 3..3. Then 4 and 5 widen it to 3..5, and each adds one to the max, which ends at 22.
		if(mode==STMODE) {
			switch(opt){
			case CSOPT:
				if ((val!=9998.)&&(val!=9999.)) {
					if(val<TabOpt[0][2]) TabOpt[0][2] = val;
					if(val>TabOpt[0][3]) TabOpt[0][3] = val;
				}
				// If no number was seen, the max is still -BIG, and -1e30 plus 1 rounds back to
				// -1e30 in double precision, so the max stays unreported.
				TabOpt[0][1]=TabOpt[0][1] +1;
				break;
			case CPOPT:
				if ((val!=9998.)&&(val!=9999.)) {
					if(val<TabOpt[1][2]) TabOpt[1][2] = val;
					if(val>TabOpt[1][3]) TabOpt[1][3] = val;
				}
				TabOpt[1][1]=TabOpt[1][1] +1;
				break;
			case CMOPT:
				if ((val!=9998.)&&(val!=9999.)) {
					if(val<TabOpt[2][2]) TabOpt[2][2] = val;
					if(val>TabOpt[2][3]) TabOpt[2][3] = val;
				}
				TabOpt[2][1]=TabOpt[2][1] +1;
				break;

			}			
			mode = STMODE;
			allowNegative(true);
			continue;
		}
		continue;
	}
	}
	closeFile();
	// The "#############.###" pattern prints up to three decimals without grouping or trailing
	// zeros; 12.34567 prints as 12.346.
	if(TabOpt[0][0]!=BIG) addInfo("CSmin","Min of Receiver position (W18)",fmt.format(TabOpt[0][0]),"double","");
	if(TabOpt[0][1]!=-BIG) addInfo("CSmax","Max of Receiver position (W18)",fmt.format(TabOpt[0][1]),"double","");
	if(TabOpt[0][2]!=BIG) addInfo("S_CSmin","Min of static correction applied to receivers -ms",fmt.format(TabOpt[0][2]),"double","");
	if(TabOpt[0][3]!=-BIG) addInfo("S_CSmax","Max of static correction applied to receivers -ms",fmt.format(TabOpt[0][3]),"double","");
	if(TabOpt[1][0]!=BIG) addInfo("CPmin","Min of shotpoint number (W2)",fmt.format(TabOpt[1][0]),"double","");
	if(TabOpt[1][1]!=-BIG) addInfo("CPmax","Max of shotpoint number (W2)",fmt.format(TabOpt[1][1]),"double","");
	if(TabOpt[1][2]!=BIG) addInfo("S_CPmin","Min of static correction applied to shotpoints -ms",fmt.format(TabOpt[1][2]),"double","");
	if(TabOpt[1][3]!=-BIG) addInfo("S_CPmax","Max of static correction applied to shotpoints -ms",fmt.format(TabOpt[1][3]),"double","");
	if(TabOpt[2][0]!=BIG) addInfo("CMmin","Min of CDP number (W4)",fmt.format(TabOpt[2][0]),"double","");
	if(TabOpt[2][1]!=-BIG) addInfo("CMmax","Max of CDP number (W4)",fmt.format(TabOpt[2][1]),"double","");
	if(TabOpt[2][2]!=BIG) addInfo("S_CMmin","Min of static correction applied to CDP -ms",fmt.format(TabOpt[2][2]),"double","");
	if(TabOpt[2][3]!=-BIG) addInfo("S_CMmax","Max of static correction applied to CDP -ms",fmt.format(TabOpt[2][3]),"double","");
	
	return(infos);
	}
}
