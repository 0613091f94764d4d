/*
 * Base for the scanners: a character tokenizer over a text file plus helpers that fill infos with
 * [key, label, value, type, category] arrays. A subclass's scan creates infos, calls
 * addStandardFileInfo, then for text formats calls openFile, pulls tokens with nextItemType, reads
 * them through getKey and getVal until ITEM_EOF, and calls closeFile. The token state belongs to
 * the instance, while the sign switches cneg and cfirst are static and shared by every scanner.
 */
package ru.telbeza.planner.scanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PushbackReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import ru.telbeza.utils.UnitConstants;

/**
 * DataScanner.java
 *		Abstract base class for data scanners
 */
public abstract class DataScanner implements UnitConstants {

static SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

static final int ITEM_EOF=-1, ITEM_SEP=0, ITEM_KEY=1, ITEM_VAL=2;
/**
 * cneg is the character accepted as a sign, char 255 when signs are off; cfirst is what isNumer
 * accepts once per token, reset to cneg by nextItemType.
 */
static char cneg='-', cfirst=cneg;

Vector infos=null;
PushbackReader r=null;
StringBuffer sb=null;
String key=null;
double val=0.;


/**
 * Methods: openFile(), closeFile()
 */
void openFile(File file) {
	try {
		sb = new StringBuffer();
		r = new PushbackReader(new BufferedReader(new FileReader(file)));
	}
	catch (Exception e) {}
}

void closeFile() {
	try {
		r.close();
	}
	catch (Exception e) {}
}

/**
 * Methods: isUpper(), isDigit(), isPunct(), isNumer(), isSepar(), isOther()
 */
static final boolean isUpper(int k)	{return (k >= 65  &&  k <= 90);}
static final boolean isDigit(int k)	{return (k >= 48  && k <=  57);}
static final boolean isPunct(int k) {return (k == '.' || k == cneg);}

static final boolean isNumer(int k) {
	boolean b = (k >= 48  && k <=  57) || k == '.' || k == cfirst;
	// Later calls accept only digits and '.', so with signs allowed "1-2" becomes one token, fails
	// to parse and is returned as ITEM_KEY.
	cfirst = (char) 255;
	return (b);
}

static final boolean isOther(int k) {
	return !isDigit(k)  &&  !isUpper(k)  &&  ! isPunct(k)  &&  !isSepar(k);
}

static final boolean isSepar(int k)	{
	return (k == ' ' || k == '\t' || k == '\r' || k == '\n');
}

/**
 * Method: nextItemType()
 */
int nextItemType() {
	int k=0, type=ITEM_EOF;

	sb.delete(0, sb.length());
	try {
		// Skips blanks; the -1 of end of input is not a separator, so the loop stops there too.
		for (k = 0;  isSepar(k = r.read());)	;
		if (k < 0) 
			return (ITEM_EOF);
		else 
			if (isDigit(k)) {
				type = ITEM_VAL;
				sb.append((char) k);
				while (isNumer(k = r.read())) 
					sb.append((char) k);
				// Pushes back the character that ended the token so the next call sees it; the -1 of
				// end of stream is not pushed back, as it would come back as the character 0xFFFF.
				if (k >= 0) r.unread(k);
			}
			else 
				if (isUpper(k)) {
					type = ITEM_KEY;
					sb.append((char) k);
					while (isUpper(k = r.read())) 
						sb.append((char) k);
					if (k >= 0) r.unread(k);
				}
				else 
					if (isPunct(k)) {
								// check next character
						int k2 = r.read();
						// A sign or point starts a number only before a digit ("-5", ".5") and a
						// key only before a capital; otherwise it is a one-character separator and
						// the lookahead is pushed back, the only unread of the call.
						if (isDigit(k2)) {
							type = ITEM_VAL;
							sb.append((char) k);
							sb.append((char) k2);
							while (isNumer(k = r.read())) 
								sb.append((char) k);
							if (k >= 0) r.unread(k);
						}
						else 
							if (isUpper(k2)) {
								type = ITEM_KEY;
								sb.append((char) k);
								sb.append((char) k2);
								while (isUpper(k = r.read())) 
									sb.append((char) k);
								if (k >= 0) r.unread(k);
							}
							else {
								type = ITEM_SEP;
								sb.append((char) k);
								if (k2 >= 0) r.unread(k2);
							}
					}
					else {		// other characters
						type = ITEM_SEP;
						sb.append((char) k);
					}
	}
	catch (Exception e) {}
	key = sb.toString();
	if (type == ITEM_VAL) 
		try {
			// A numeric token that does not parse, such as "1.2.3", comes back as ITEM_KEY.
			val = Double.parseDouble(key);
		}
		catch (Exception e) {
			type = ITEM_KEY;
		}

	cfirst = cneg;
	return (type);
}

/**
 * Methods: getKey(), getVal()
 */
String getKey() 	{return (key);}
double getVal() 	{return (val);}
void allowNegative(boolean b)	{cneg = (cfirst = (char) (b ? '-' : 255));}

/**
 * Method: scan() 	(pure abstract)
  *		returns a vector of String[] arrays [key, label, value, type, category]
 */
public abstract Vector scan(Object ref);
	

/**
 * Method: addInfo()
 */
void addInfo(String nam, String tit, String val, String uni, String cat) {
	String info[] = {nam, tit, val, uni, cat };
	infos.addElement(info);
}

/**
 * Method: addStandardFileInfo()
 */
void addStandardFileInfo(File f)		{
	String name = f.getPath(), type = "";
	int i;
	// Strips the directory only if a separator lies after the first character, then takes the text
	// after the last '.' as type: "data/line1.cst" gives "cst".
	if ((i = name.lastIndexOf(System.getProperty("file.separator"))) > 0)
		name = name.substring(i+1);
	if ((i = name.lastIndexOf('.')) > 0) {
		type = name.substring(i+1);
		name = name.substring(0, i);
	}
	addInfo("type",		"Dataset type", type, "string", "");
	addInfo("protocol", "Access protocol", "file", "string", "");
	addInfo("path", 	"Access path", f.getPath(), "string", "");
	Date dat = new Date(f.lastModified());
	addInfo("mdate",	"Modification data", dtf.format(dat), "date", "");
	addInfo("comment",	"Comment", "", "string", "");
	addInfo("category", "Dataset category", "", "class", "");
}


}	// EOF
