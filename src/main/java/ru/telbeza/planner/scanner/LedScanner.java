/*
 * Reads a file through the DataScanner item calls and reports value ranges as info entries. Values
 * after MOT or WORD register word numbers. Each later "(" group gives its values to the next
 * registered word in turn, and values after F feed one coefficient range. After the file is
 * closed, each word's min and max and the coefficient range are added, skipping bounds that were
 * never set.
 */
package ru.telbeza.planner.scanner;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

public class LedScanner extends DataScanner {
static final int WMODE=1;
static final int VMODE=2;
static final int KMODE=3;
static final int IMODE=4;
static final int GMODE=5;
static final double BIG=1.e30;


public Vector scan(Object ref) {
int k=0,indexword=0;
// Fixed-size per-word tables hold at most 100 word numbers, indexed in the order their WMODE
// values were read.
int iword[]=new int[100];
double minword[]=new double[100];
double maxword[]=new double[100];

infos=new Vector();

// BIG is a sentinel that no value reaches; a bound still equal to it was never set and is not
// reported.
double kmin=BIG,kmax=-BIG;

DecimalFormat fmt=new DecimalFormat("#############.###");

File f=(File)ref;
addStandardFileInfo(f);

int type,mode=0,i=0,w;
String key;

openFile(f);
while(true) {

type=nextItemType();
if(type==ITEM_EOF) break;

key=getKey();

// 1: keyword item
if(type==ITEM_KEY) {
		// Any unrecognised keyword leaves mode 0, so its values are ignored until the next
		// recognised item.
		mode=0;

        if(key.equals("MOT")||key.equals("WORD")) {
            mode=WMODE;
			}

		else if(key.equals("F")) {
	        mode=KMODE;
			}

        else if(key.equals("I")) {
            mode=IMODE;
		    }
        else if(key.equals("G")) {
            mode=GMODE;
			}
		}

// 0: delimiter character
else if(type==ITEM_SEP) {
	    if(key.equals("(")) {
			mode=VMODE;
			allowNegative(false);
			// Groups cycle over the registered words: with two words, k goes 0, 1, 2, giving
			// indexes 0 and 1, then wraps to index 0 with k set to 1.
			if(k<i) {
				indexword=k++;
				}
			else {
				indexword=0;
				k=1;
				}
			}
		}

// 2: numeric value
else if(type==ITEM_VAL) {
	double val=getVal();
    if(mode==WMODE) {
		iword[i]=(int)val;
	    minword[i]=BIG;
	    maxword[i]=-BIG;
        i++;
		}
	
    else if(mode==VMODE) {
    	if(val<minword[indexword]) minword[indexword]=val;
    	if(val>maxword[indexword]) maxword[indexword]=val;
		}

    else if(mode==KMODE) {
        if(val<kmin) kmin=val;
		if(val>kmax) kmax=val;
		}
    
	else if(mode==IMODE||mode==GMODE) {
       mode=VMODE;
	   }
	}
}

closeFile();

for(w=0; w<i; w++) {

	if (minword[w] != BIG)
		addInfo("W" + iword[w] + "min", "Min value -W " + iword[w], fmt.format(minword[w]), "double", "");

	if (maxword[w] != -BIG)
		addInfo("W" + iword[w] + "max", "Max value -W " + iword[w], fmt.format(maxword[w]), "double", "");
	}

if(kmin!=BIG) addInfo("Fmin","Min coeff",fmt.format(kmin),"double","");
if(kmax!=-BIG) addInfo("Fmax","Max coeff",fmt.format(kmax),"double","");


return infos;
}

}

/*
=====================================
MOT 2: TI    W2_1      12.00000
(W4) 0.00 ( 10539.7  12505.2)
F2: 0.00
...
=====================================
*/
