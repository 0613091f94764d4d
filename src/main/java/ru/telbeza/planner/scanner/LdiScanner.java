/*
 * Summarises a wave parameter file the same way: tokens from nextItemType drive a mode that
 * decides which minimum/maximum pair each number updates. LINE/LIGNE, T, PA and PB select the
 * line, time and two dip ranges, "(" selects CDP numbers with signs disabled, and a WORD/MOT
 * number becomes the word shown in the next line or CDP label.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * LdiScanner.java
 *   Wave parameter file
 *
 *
 */
public class LdiScanner extends DataScanner {

static final int LMODE=1, CMODE=2, TMODE=3, PAMODE=4, PBMODE=5, WMODE=6;

static final double BIG = 1.e30;	// big value

/**
 * Method: scan()
  *		returns a vector of String[] arrays [key, label, value, type, category]
 */
public Vector scan(Object ref) {

	infos = new Vector();
	double lmin=BIG, lmax=-BIG, cmin=BIG, cmax=-BIG, tmin=BIG, tmax=-BIG;
	double pamin=BIG, pamax=-BIG, pbmin=BIG, pbmax=-BIG;
	DecimalFormat fmt = new DecimalFormat("#############.###");

	File f = (File)ref;
	addStandardFileInfo(f);

	int mode=0, word=0, defwordx=19, defwordy=4;

    openFile(f);

    while (true) {		// reads all items one by one

	    int type = nextItemType();
	    if (type == ITEM_EOF) break;


	   	String key = getKey();

	    // Every key first clears the mode, so numbers after an unlisted key change nothing.
	    if (type == ITEM_KEY) {
			mode = 0;
			if (key.equals("LINE") || key.equals("LIGNE")) {
				mode = LMODE;
				allowNegative(true);
				// A non-zero word is taken and then cleared, so it labels one section only; e.g.
				// "MOT 21 LIGNE 5" labels the line range W21 instead of W19.
				if (word != 0) {	// previous word was the keyword
					defwordx = word;
					word = 0;
				}
			}
			if (key.equals("WORD") || key.equals("MOT")) {
				mode = WMODE;
			}
			else if (key.equals("T")) {
				mode = TMODE;
				allowNegative(true);
			}
			else if (key.equals("PA")) {
				mode = PAMODE;
				allowNegative(true);
			}
			else if (key.equals("PB")) {
				mode = PBMODE;
				allowNegative(true);
			}
	    }
	    else if (type == ITEM_SEP) {
			if (key.equals("(")) {
				mode = CMODE;
				allowNegative(false);
				if (word != 0) {	// previous word was the keyword
					defwordy = word;
					word = 0;
				}
			}
	    }
	    else if (type == ITEM_VAL) {
			double val = getVal();
			if (mode == LMODE) {
				if (val < lmin) lmin = val;
				if (val > lmax) lmax = val;
			}
			else if (mode == CMODE) {
				if (val < cmin) cmin = val;
				if (val > cmax) cmax = val;
			}
			else if (mode == TMODE) {
				if (val < tmin) tmin = val;
				if (val > tmax) tmax = val;
			}
			else if (mode == PAMODE) {
				if (val < pamin) pamin = val;
				if (val > pamax) pamax = val;
			}
			else if (mode == PBMODE) {
				if (val < pbmin) pbmin = val;
				if (val > pbmax) pbmax = val;
			}
			else if (mode == WMODE) {
				// The mode stays WMODE, so a second number after WORD replaces the first.
				word = (int) val;
			}
	    }

    }
    closeFile();

    // A pair is reported only if its section held at least one number; BIG and -BIG mark empty
    // ones.
    if (lmin != BIG) addInfo("LImin", "Min Line number (W"+String.valueOf(defwordx)+")", fmt.format(lmin), "double", "");
    if (lmax != -BIG) addInfo("LImax", "Max Line number (W"+String.valueOf(defwordx)+")", fmt.format(lmax), "double", "");
    if (cmin != BIG) addInfo("CDPmin", "Min CDP number (W"+String.valueOf(defwordy)+")", fmt.format(cmin), "double", "");
    if (cmax != -BIG) addInfo("CDPmax", "Max CDP number (W"+String.valueOf(defwordy)+")", fmt.format(cmax), "double", "");
    if (tmin != BIG) addInfo("Tmin", "Min Time -ms", fmt.format(tmin), "double", "");
    if (tmax != -BIG) addInfo("Tmax", "Max Time -ms", fmt.format(tmax), "double", "");
    if (pamin != BIG) addInfo("PAmin", "Min PA dips -NbSamples/traces", fmt.format(pamin), "double", "");
    if (pamax != -BIG) addInfo("PAmax", "Max PA dips -NbSamples/traces", fmt.format(pamax), "double", "");
    if (pbmin != BIG) addInfo("PBmin", "Min PB dips -NbSamples/traces", fmt.format(pbmin), "double", "");
    if (pbmax != -BIG) addInfo("PBmax", "Max PB dips -NbSamples/traces", fmt.format(pbmax), "double", "");
	return infos;
}



}	// FIN CLASSE
