package ru.telbeza.planner.scanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * ScannerTestBase.java
 *		Shared helpers: a file written into a temporary folder, and scan items as a key-to-value map
 *		or as "key=value" ranges
 */
public abstract class ScannerTestBase {

/**
 * Every scan starts with these six items in this order, and ranges() leaves them out.
 */
static final List<String> STANDARD = Arrays.asList("type", "protocol", "path", "mdate", "comment", "category");

@Rule
public TemporaryFolder tmp = new TemporaryFolder();

File write(String name, String text) throws IOException {
	File f = new File(tmp.getRoot(), name);
	FileOutputStream os = new FileOutputStream(f);
	os.write(text.getBytes("US-ASCII"));
	os.close();
	return f;
}

/**
 * Field 0 is the key and field 2 is the value. A repeated key keeps its first place and takes the
 * last value.
 */
static Map<String, String> items(Vector infos) {
	Map<String, String> map = new LinkedHashMap<String, String>();
	for (Object info : infos)
		map.put(((String[]) info)[0], ((String[]) info)[2]);
	return map;
}

/** The items that follow the standard ones, as "key=value", in scan order. */
static List<String> ranges(Vector infos) {
	List<String> list = new ArrayList<String>();
	for (Map.Entry<String, String> e : items(infos).entrySet())
		if (!STANDARD.contains(e.getKey()))
			list.add(e.getKey() + "=" + e.getValue());
	return list;
}

}	// EOF
