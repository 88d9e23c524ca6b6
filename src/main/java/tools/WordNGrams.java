package tools;

import java.util.ArrayList;
import java.util.List;

public class WordNGrams {

    /**
     * The word n-grams of the whitespace-separated text, words joined by one space, in order; a
     * text of fewer than n words gives none.
     */
    public static List<String> ngrams(int n, String text) {
        List<String> ngrams = new ArrayList<>();
        String trimmed = text.trim();
        // Without this, a blank text would split into one empty word.
        if (trimmed.isEmpty()) {
            return ngrams;
        }
        String[] words = trimmed.split("\\s+");
        // The last n-gram starts at words.length - n, so 3 words with n = 2 give 2 n-grams.
        for (int i = 0; i + n <= words.length; i++) {
            StringBuilder ngram = new StringBuilder(words[i]);
            for (int j = i + 1; j < i + n; j++) {
                ngram.append(' ').append(words[j]);
            }
            ngrams.add(ngram.toString());
        }
        return ngrams;
    }
}
