/*
 * Summarises a text parameter file by tokenizing it with nextItemType and keeping a minimum and
 * maximum per section. Keywords LINE/LIGNE, A, DT and QA, and the separator "(", select which
 * range the following numbers update; WORD/MOT makes the next number a header word number that the
 * next LINE or "(" shows in its label. The ranges found follow the standard file entries in infos.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * LazScanner.java
 *   Anisotropy parameter file
 * 
 */
public class LazScanner extends DataScanner {

	static final int LMODE = 1, CMODE = 2, AMODE = 3, DTMODE = 4, QAMODE = 5, WMODE = 6;

	static final double BIG = 1.e30; // big value

	/**
	 * Method: scan() returns a vector of String[] arrays [key, label, value,
	 * type, category]
	 */
	public Vector scan(Object ref) {

		infos = new Vector();
		double lmin = BIG, lmax = -BIG, cmin = BIG, cmax = -BIG, amin = BIG, amax = -BIG;
		double dtmin = BIG, dtmax = -BIG, qamin = BIG, qamax = -BIG;
		DecimalFormat fmt = new DecimalFormat("#############.###");

		File f = (File) ref;
		addStandardFileInfo(f);

		// defwordx and defwordy are the word numbers shown in the line and CDP labels, 19 and 4
		// unless the file names others.
		int mode = 0, word = 0, defwordx = 19, defwordy = 4;

		openFile(f);

		while (true) { // reads all items one by one

			int type = nextItemType();
			if (type == ITEM_EOF)
				break;

			String key = getKey();

			// Any key clears the mode, so numbers after an unlisted key change nothing; LINE
			// passes through the second chain unchanged.
			if (type == ITEM_KEY) {
				mode = 0;
				if (key.equals("LINE") || key.equals("LIGNE")) {
					mode = LMODE;
					allowNegative(true);
					if (word != 0) { // previous word was the keyword
						defwordx = word;
						word = 0;
					}
				}
				if (key.equals("WORD") || key.equals("MOT")) {
					mode = WMODE;
				} else if (key.equals("A")) {
					mode = AMODE;
					allowNegative(true);
				} else if (key.equals("DT")) {
					mode = DTMODE;
					allowNegative(true);
				} else if (key.equals("QA")) {
					mode = QAMODE;
					allowNegative(true);
				}
			} else if (type == ITEM_SEP) {
				if (key.equals("(")) {
					mode = CMODE;
					allowNegative(false);
					if (word != 0) { // previous word was the keyword
						defwordy = word;
						word = 0;
					}
				}
			} else if (type == ITEM_VAL) {
				double val = getVal();
				if (mode == LMODE) {
					if (val < lmin)
						lmin = val;
					if (val > lmax)
						lmax = val;
				} else if (mode == CMODE) {
					if (val < cmin)
						cmin = val;
					if (val > cmax)
						cmax = val;
				} else if (mode == AMODE) {
					if (val < amin)
						amin = val;
					if (val > amax)
						amax = val;
				} else if (mode == DTMODE) {
					if (val < dtmin)
						dtmin = val;
					if (val > dtmax)
						dtmax = val;
				} else if (mode == QAMODE) {
					if (val < qamin)
						qamin = val;
					if (val > qamax)
						qamax = val;
				} else if (mode == WMODE)
					word = (int) val;
			}

		}
		closeFile();

		if (lmin != BIG)
			addInfo("LImin", "Min Line number (W" + String.valueOf(defwordx) + ")", fmt.format(lmin), "double", "");
		if (lmax != -BIG)
			addInfo("LImax", "Max Line number (W" + String.valueOf(defwordx) + ")", fmt.format(lmax), "double", "");
		if (cmin != BIG)
			addInfo("CDPmin", "Min CDP number (W" + String.valueOf(defwordy) + ")", fmt.format(cmin), "double", "");
		if (cmax != -BIG)
			addInfo("CDPmax", "Max CDP number (W" + String.valueOf(defwordy) + ")", fmt.format(cmax), "double", "");
		if (amin != BIG)
			addInfo("Amin", "Min anisotropy angle -degrees", fmt.format(amin), "double", "");
		if (amax != -BIG)
			addInfo("Amax", "Max anisotropy angle -degrees", fmt.format(amax), "double", "");
		if (dtmin != BIG)
			addInfo("DTmin", "Min delay -ms", fmt.format(dtmin), "double", "");
		if (dtmax != -BIG)
			addInfo("DTmax", "Max delay -ms", fmt.format(dtmax), "double", "");
		if (qamin != BIG)
			addInfo("QAmin", "Min of amplitude coeff -db", fmt.format(qamin), "double", "");
		if (qamax != -BIG)
			addInfo("QAmax", "Max of amplitude coeff -db", fmt.format(qamax), "double", "");
		return infos;
	}

}
