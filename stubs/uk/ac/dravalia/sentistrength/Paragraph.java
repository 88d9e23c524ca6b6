// Stand-in for the outside sentiment library's class of this name, which no registry serves:
// it scores a text by the strongest positive and negative lexicon words it holds.
package uk.ac.dravalia.sentistrength;

public class Paragraph {
	private String taggedParagraph = "";
	private String translatedParagraph = "";
	private int positive = 1;
	private int negative = -1;

	// words match case-insensitively, without surrounding punctuation
	public void setParagraph(String text, ClassificationResources resources, ClassificationOptions options) {
		StringBuilder tagged = new StringBuilder();
		StringBuilder translated = new StringBuilder();
		positive = 1;
		negative = -1;
		for (String token : text.trim().split("\\s+")) {
			String word = token.replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "");
			Integer strength = word.isEmpty() ? null : resources.strength(word);
			if (strength == null) {
				tagged.append(token).append(' ');
			} else {
				int end = token.indexOf(word) + word.length();
				tagged.append(token, 0, end).append('[').append(strength).append(']').append(token.substring(end)).append(' ');
				positive = Math.max(positive, strength);
				negative = Math.min(negative, strength);
			}
			if (!word.isEmpty())
				translated.append(word.toLowerCase()).append(' ');
		}
		taggedParagraph = tagged.toString().trim();
		translatedParagraph = translated.toString().trim();
	}

	// the text with each lexicon word followed by its strength in brackets, e.g. love[3]
	public String getTaggedParagraph() {
		return taggedParagraph;
	}

	// the words as looked up: lowercased, without surrounding punctuation
	public String getTranslatedParagraph() {
		return translatedParagraph;
	}

	// the strongest positive strength, 1 when there is none
	public int getParagraphPositiveSentiment() {
		return positive;
	}

	// the strongest negative strength, -1 when there is none
	public int getParagraphNegativeSentiment() {
		return negative;
	}
}
