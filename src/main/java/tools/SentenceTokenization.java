/*
 * Splits text into English sentences with the JDK's BreakIterator.
 */
package tools;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;

public class SentenceTokenization {

    /**
     * The text's sentences, trimmed, in order.
     */
    public static ArrayList<String> sentenceSplitter(String text) {
        ArrayList<String> sentences = new ArrayList<>();
        BreakIterator iterator = BreakIterator.getSentenceInstance(Locale.ENGLISH);
        iterator.setText(text);
        int start = iterator.first();
        // Each pair of boundaries start..end is one sentence, and the loop ends when next()
        // returns DONE, so empty text gives an empty list.
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            sentences.add(text.substring(start, end).trim());
        }
        return sentences;
    }
}
