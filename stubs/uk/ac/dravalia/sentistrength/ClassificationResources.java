// Stand-in for the outside sentiment library's class of this name, which no registry serves:
// it holds the lexicon of word strengths read from <folder>/EmotionLookupTable.txt.
package uk.ac.dravalia.sentistrength;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClassificationResources {
	private final HashMap<String, Integer> strengths = new HashMap<String, Integer>();

	public ClassificationResources() {
		this("SentStrength_Data/");
	}

	// lines "word<TAB>strength", strength 2..5 for positive and -2..-5 for negative words
	public ClassificationResources(String folder) {
		try {
			for (String line : Files.readAllLines(Paths.get(folder, "EmotionLookupTable.txt"))) {
				String[] entry = line.split("\t");
				if (entry.length == 2)
					strengths.put(entry[0].trim().toLowerCase(), Integer.parseInt(entry[1].trim()));
			}
		} catch (IOException e) {
			Logger.getLogger(ClassificationResources.class.getName()).log(Level.SEVERE, null, e);
		}
	}

	// the word's strength, or null when the lexicon lacks it; case is ignored
	Integer strength(String word) {
		return strengths.get(word.toLowerCase());
	}
}
