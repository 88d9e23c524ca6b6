// Stand-in for the outside sentiment library's class of this name, which no registry serves:
// it loads the lexicon named by "sentidata <folder>" and scores texts with Paragraph.
package uk.ac.dravalia.sentistrength;

public class SentiStrength {
	private ClassificationResources resources;
	private final ClassificationOptions options = new ClassificationOptions();

	// reads the pair "sentidata <folder>"; the other words of args are options the stand-in ignores
	public void initialise(String[] args) {
		String folder = "SentStrength_Data/";
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equalsIgnoreCase("sentidata"))
				folder = args[i + 1];
		}
		resources = new ClassificationResources(folder);
	}

	// "pos neg trinary", e.g. "3 -4 -1"; trinary is 1, -1 or 0 as the positive or negative side is stronger
	public String computeSentimentScores(String text) {
		Paragraph paragraph = new Paragraph();
		paragraph.setParagraph(text, resources, options);
		int pos = paragraph.getParagraphPositiveSentiment();
		int neg = paragraph.getParagraphNegativeSentiment();
		int trinary = pos > -neg ? 1 : (-neg > pos ? -1 : 0);
		return pos + " " + neg + " " + trinary;
	}
}
