import java.io.File;
import java.util.Vector;

import ru.telbeza.planner.scanner.DataScanner;

/**
 * ScanFile.java
 *		Runs one scanner on one file and prints each item's five fields, tab-separated:
 *		java -cp target/classes examples/ScanFile.java SCANNER FILE
 */
public class ScanFile {

public static void main(String[] args) throws Exception {
	// The class name is looked up inside ru.telbeza.planner.scanner and needs a public no-argument
	// constructor.
	DataScanner scanner = (DataScanner) Class.forName("ru.telbeza.planner.scanner." + args[0])
		.getDeclaredConstructor().newInstance();
	Vector infos = scanner.scan(new File(args[1]));
	// A null result means the scanner could not read the file, so the run exits with status 1.
	if (infos == null) {
		System.err.println("ScanFile: " + args[0] + " could not read " + args[1]);
		System.exit(1);
	}
	for (Object info : infos)
		System.out.println(String.join("\t", (String[]) info));
}

}	// EOF
