package functions;

import java.util.Arrays;
import java.util.HashSet;

public class JaccardSimilarity {

    /**
     * Size of the intersection over size of the union of the two texts' sets of
     * whitespace-separated words.
     */
    public static double calculate(String first, String second) {
        HashSet<String> intersection = words(first);
        // The union is copied before retainAll, which shrinks intersection in place.
        HashSet<String> union = new HashSet<String>(intersection);
        HashSet<String> other = words(second);
        intersection.retainAll(other);
        union.addAll(other);
        // Two blank texts give an empty union and so score 0.0 instead of NaN.
        return union.isEmpty() ? 0.0 : (double) intersection.size() / union.size();
    }

    private static HashSet<String> words(String text) {
        HashSet<String> words = new HashSet<String>(Arrays.asList(text.trim().split("\\s+")));
        // Splitting a blank text yields [""], so that entry is dropped.
        words.remove("");
        return words;
    }
}
