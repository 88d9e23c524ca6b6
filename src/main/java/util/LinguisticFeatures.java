/*
 * Collects the sentiment scores of comments that contain all-caps words, or words from a loaded
 * list of extreme words. Call extreme first to fill the shared static word set; until then
 * extremeComments finds no matches. Both scoring methods turn each non-letter in a document field
 * into a space and split on whitespace. They add the comment's score once per matching word, so a
 * comment with three shouted words adds its score three times.
 */
package util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.document.Document;

public class LinguisticFeatures {

    private static String newline = System.getProperty("line.separator");
    /**
     * Shared between extreme, which fills it, and extremeComments, which reads it; repeated loads
     * add to it rather than replace it.
     */
    private static HashSet<String> extremeWords = new HashSet<>();

    public static double[] capsComments(HashMap<Document, Double> sentimentforAllComments, String field) {

        ArrayList<Double> values = new ArrayList<>();

        for (Document comment : sentimentforAllComments.keySet()) {
            // Digits and punctuation become spaces, so "WOW!!" yields the word "WOW" and "can't"
            // splits into "can" and "t".
            String[] words = comment.get(field).replaceAll("[^a-zA-Z ]", " ").split("\\s+");
            for (String word : words) {
                if (allUpper(word)) {
                    values.add(sentimentforAllComments.get(comment));
                }
            }
        }

        // Order follows the HashMap's key iteration, not any order the caller inserted comments
        // in.
        double[] scores = new double[values.size()];

        int i = 0;
        for (Iterator<Double> it = values.iterator(); it.hasNext();) {
            Double sen = it.next();
            scores[i] = sen;
            ++i;
        }

        return scores;
    }

    public static double[] extremeComments(HashMap<Document, Double> sentimentforAllComments, String field) {
        ArrayList<Double> values = new ArrayList<>();

        for (Document comment : sentimentforAllComments.keySet()) {
            String[] words = comment.get(field).replaceAll("[^a-zA-Z ]", " ").split("\\s+");
            for (String word : words) {
                // Entries are lowercased on load, so matching ignores case.
                if (extremeWords.contains(word.toLowerCase())) {
                    values.add(sentimentforAllComments.get(comment));
                }
            }
        }

        double[] scores = new double[values.size()];

        int i = 0;
        for (Iterator<Double> it = values.iterator(); it.hasNext();) {
            Double sen = it.next();
            scores[i] = sen;
            ++i;
        }

        return scores;
    }

    /**
     * Only lowercase letters disqualify; a word needs at least two characters, so neither an empty
     * string from a leading space in split nor a lone capital such as "I" counts as all caps.
     */
    private static boolean allUpper(String str) {
        if (str.length() < 2) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLowerCase(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void extreme(String file) {
        Scanner scanner;
        try {
            scanner = new Scanner(new File(file), "UTF-8");
            scanner.useDelimiter(newline);

            while (scanner.hasNextLine()) {
                String line = scanner.nextLine().toLowerCase().trim();
                extremeWords.add(line);
            }
            scanner.close();

        } catch (FileNotFoundException ex) {
            // A missing file is only logged, leaving the word set unchanged.
            Logger.getLogger(LinguisticFeatures.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
