// Stand-in for the outside sentiment library's class of this name, which no registry serves:
// only the line count that SentiStrengthOld calls.
package uk.ac.dravalia.utilities;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileOps {

	// the number of lines of a text file, or of those read before an error
	public static int i_CountLinesInTextFile(String sFilename) {
		int iLines = 0;
		try (BufferedReader rReader = new BufferedReader(new FileReader(sFilename))) {
			while (rReader.readLine() != null)
				iLines++;
		} catch (IOException e) {
			Logger.getLogger(FileOps.class.getName()).log(Level.SEVERE, null, e);
		}
		return iLines;
	}
}
