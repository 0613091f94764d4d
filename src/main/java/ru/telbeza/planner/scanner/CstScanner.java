/*
 * Summarises a CST trace file by walking its 256-byte trace headers: scan reads 64 ints per trace,
 * tracks the range of words 4, 19, 43 and 44, takes the sample format from word 11 of the first
 * trace, and skips each trace's samples to reach the next header. On the first header it decides
 * whether the byte order must be reversed with changeEndianness, and returns null if neither order
 * gives 7 or 0 in the low 16 bits of word 11. The results follow the entries of
 * addStandardFileInfo in the inherited infos vector as [key, label, value, type, category] arrays.
 * scan_old does the same walk with no byte-order check.
 */
package ru.telbeza.planner.scanner;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * CstScanner.java
 *   Scanner of CST files
 */
public class CstScanner extends DataScanner {

/**
 * BIG is only a sentinel for "no value seen", beyond any value a header word can hold.
 */
static final double BIG = 1.e30;	// big value


/**
 * Method: scan()
  *		returns a vector of String[] arrays [key, label, value, type, category]
 */
public Vector scan(Object ref) {

    DataInputStream is = null;
    // One trace header of 64 big-endian ints (256 bytes) as DataInputStream reads them; the index
    // is the word number minus one, so header[3] is word 4.
    int[] header = new int[64];
    int format = 0, lsample = 0, ntraces = 0, sampling = 0, tlength = 0;
		// Decided once from the first header, then applied to every later header of the file.
		boolean _byteswapNeeded = false;
		boolean _firstLine = true;
    infos = new Vector();
    double w4min=BIG, w4max=-BIG, w19min=BIG, w19max=-BIG, w43min=BIG, w43max=-BIG, w44min=BIG, w44max=-BIG;
    DecimalFormat fmt = new DecimalFormat("#############.###");

    File f = (File)ref;
    addStandardFileInfo(f);

    try {
			is = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));

			// Runs until a readInt hits end of file, another exception is thrown, or the format is
			// unknown; each of these exits closes the stream and reports what was counted so far.
			while (true) {

					// read trace header
				for (int j=0; j<64; j++)
					header[j] = is.readInt();

				// Counted only after all 64 words were read, so a truncated final header is not
				// counted, but a trace whose format turns out unknown still is.
				++ntraces;
				int word4, word19, word43, word44,word9, word10,word11;
				
				if ( _firstLine ) {
							// Check byteswap needed
						int mot11 = header[10];
			      // The low 16 bits of word 11 must be 7 or 0 in the file's own order; otherwise
			      // the bytes are reversed and tested again, and a file failing both tests is
			      // rejected.
			      int ivalid = mot11 & 0xFFFF;
						if ( ivalid != 7 && ivalid != 0 ) {
								int newmot11 = changeEndianness(mot11);
								int ivalid2 = newmot11 & 0xFFFF;
								if ( ivalid2 != 7 && ivalid2 != 0 ) {
									System.err.println("Incorrect CST file ?");
									is.close();
									// The null return discards the entries addStandardFileInfo has
									// already put in infos.
									return(null);
								}
								_byteswapNeeded = true;
						}
						
						_firstLine = false;
				}
				
				if ( _byteswapNeeded ) {
						word4 = changeEndianness(header[3]);
						word19 = changeEndianness(header[18]);
						word43 = changeEndianness(header[42]);
						word44 = changeEndianness(header[43]);
						word9 = changeEndianness(header[8]);
						word10 = changeEndianness(header[9]);
						word11 = changeEndianness(header[10]);
				} else {
						word4 = header[3];
						word19 = header[18];
						word43 = header[42];
						word44 = header[43];
						word9 = header[8];
						word10 = header[9];
						word11 = header[10];
				}
				// Header words are ints widened to double, so any value replaces the sentinel on the
				// first trace.
				if (word4 < w4min) w4min = word4;
				if (word4 > w4max) w4max = word4;
				if (word19 < w19min) w19min = word19;
				if (word19 > w19max) w19max = word19;
				if (word43 < w43min) w43min = word43;
				if (word43 > w43max) w43max = word43;
				if (word44 < w44min) w44min = word44;
				if (word44 > w44max) w44max = word44;

					// compute number of samples and skip datas
				int nsamples = word10 * 1000 / word9;
				if ( format == 0 ) {
					format = (word11 >> 20);
	
					// Bytes per sample: 1 for formats 4 to 6, 2 for 1 and 2, 4 for 3 and 8; any
					// other value, 0 included, leaves the loop.
					if ( format == 4 || format == 5 || format == 6 ) 
							lsample = 1;
					else 
						if ( format == 1 || format == 2 ) 
							lsample = 2;
						else 
							if ( format == 3 || format == 8 ) 
								lsample = 4;
							else break;
				}
				
				// Sampling and length keep the values of the last trace read.
				sampling = word9;
				tlength = word10;
				int nbytes = nsamples*lsample;
				// Header plus samples rounded up to 512 bytes: 2000 four-byte samples give nbytes
				// = 8000 and ltrace = (8000+256+511)/512*512 = 17*512 = 8704, so 8448 bytes are
				// skipped after the header.
				int ltrace = ((nbytes + 256 + 511) / 512) * 512;
				is.skipBytes(ltrace - 256);	// skip remaining data
			}
    }
    catch (EOFException eof)			{}
    catch (Exception e)						{}
    try {
    	is.close();
    }
    catch (Exception e)						{}

    addInfo("format",		"Format", 		String.valueOf(format), "int", "");
    addInfo("sampling",	"Sampling rate",String.valueOf(sampling), "int", "");
    addInfo("length",		"Trace length", String.valueOf(tlength), "int", "");
    addInfo("ntraces",	"Number of traces", String.valueOf(ntraces), "int", "");
    // A range appears only if at least one header was fully read, since any int replaces the
    // sentinel on the first trace.
    if (w4min != BIG) 
    	addInfo("CDPmin",	"Minimum CDP (W4)", fmt.format(w4min), "double", "");
    if (w4max != -BIG) 
    	addInfo("CDPmax",	"Maximum CDP (W4)", fmt.format(w4max), "double", "");
    if (w19min != BIG) 
    	addInfo("LImin",	"Min Line number (W19)", fmt.format(w19min), "double", "");
    if (w19max != -BIG) 
    	addInfo("LImax",	"Max Line number (W19)", fmt.format(w19max), "double", "");
    if (w43min != BIG) 
    	addInfo("W43min",	"Min X cordinate (W43)", fmt.format(w43min), "double", "");
    if (w43max != -BIG) 
    	addInfo("W43max",	"Max X cordinate (W43)", fmt.format(w43max), "double", "");
    if (w44min != BIG) 
    	addInfo("W44min",	"Min Y cordinate (W44)", fmt.format(w44min), "double", "");
    if (w44max != -BIG) 
    	addInfo("W44max",	"Max Y cordinate (W44)", fmt.format(w44max), "double", "");

    return infos;
	}

	private int changeEndianness(int i)
	{
		// Reverses the four bytes, e.g. 0x12345678 becomes 0x78563412; applying it twice restores
		// the input.
		int b1 = i & 0xff;
		int b2 = (i >> 8) & 0xff;
		int b3 = (i >> 16) & 0xff;
		int b4 = (i >> 24) & 0xff;

		return b1 << 24 | b2 << 16 | b3 << 8 | b4;
	}


/**
 * Method: scan_old()
 */
public Vector scan_old(Object ref) {

    // Same walk as scan, but every header is taken in big-endian order and word 11 is never
    // tested.
    DataInputStream is = null;
    int[] header = new int[64];
    int format = 0, lsample = 0, ntraces = 0, sampling = 0, tlength = 0;

    infos = new Vector();
    double w4min=BIG, w4max=-BIG, w19min=BIG, w19max=-BIG, w43min=BIG, w43max=-BIG, w44min=BIG, w44max=-BIG;
    DecimalFormat fmt = new DecimalFormat("#############.###");

    File f = (File)ref;
    addStandardFileInfo(f);

    try {
	is = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));

	while (true) {
					// read trace header
	    for (int j=0; j<64; j++)
		header[j] = is.readInt();

	    ++ntraces;
	    if (header[3] < w4min) w4min = header[3];
	    if (header[3] > w4max) w4max = header[3];
	    if (header[18] < w19min) w19min = header[18];
	    if (header[18] > w19max) w19max = header[18];
	    if (header[42] < w43min) w43min = header[42];
	    if (header[42] > w43max) w43max = header[42];
	    if (header[43] < w44min) w44min = header[43];
	    if (header[43] > w44max) w44max = header[43];

					// compute number of samples and skip datas
	    int nsamples = header[9] * 1000 / header[8];
	    if (format == 0) {
		format = (header[10]>>20);
		if ( format == 4 || format == 5 || format == 6 ) lsample = 1;
		else if ( format == 1 || format == 2 ) lsample = 2;
		else if ( format == 3 || format == 8 ) lsample = 4;
		else break;
	    }
	    sampling = header[8];
	    tlength = header[9];
	    int nbytes = nsamples*lsample;
	    int ltrace = ((nbytes + 256 + 511) / 512) * 512;
	    is.skipBytes(ltrace - 256);	// skip remaining data
	}
    }
    catch (EOFException eof)			{}
    catch (Exception e)					{}
    try {
    	is.close();
    }
    catch (Exception e)					{}

    addInfo("format",	"Format", String.valueOf(format), "int", "");
    addInfo("sampling",	"Sampling rate", String.valueOf(sampling), "int", "");
    addInfo("length",	"Trace length", String.valueOf(tlength), "int", "");
    addInfo("ntraces",	"Number of traces", String.valueOf(ntraces), "int", "");
    if (w4min != BIG) addInfo("CDPmin",	"Minimum CDP (W4)", fmt.format(w4min), "double", "");
    if (w4max != -BIG) addInfo("CDPmax", "Maximum CDP (W4)", fmt.format(w4max), "double", "");
    if (w19min != BIG) addInfo("LImin", "Min Line number (W19)", fmt.format(w19min), "double", "");
    if (w19max != -BIG) addInfo("LImax", "Max Line number (W19)", fmt.format(w19max), "double", "");
    if (w43min != BIG) addInfo("W43min", "Min X cordinate (W43)", fmt.format(w43min), "double", "");
    if (w43max != -BIG) addInfo("W43max", "Max X cordinate (W43)", fmt.format(w43max), "double", "");
    if (w44min != BIG) addInfo("W44min", "Min Y cordinate (W44)", fmt.format(w44min), "double", "");
    if (w44max != -BIG) addInfo("W44max", "Max Y cordinate (W44)", fmt.format(w44max), "double", "");

    return infos;
}


}	// FIN CLASSE
