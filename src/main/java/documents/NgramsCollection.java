/*
 * Turns word and word-pair postings into mutual-information scores for each bigram, normalised so
 * the scores sum to 1. addTerms and addBigrams fill maps from each word or pair to the unit ids
 * where it occurs, and scoreBigrams scores every pair from those maps. The constructor keeps the
 * scored list in a static field sorted by name. findBinarySearch reads that static list, so the
 * most recently constructed or set instance decides every lookup.
 */
package documents;

import functions.MutualInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.lucene.analysis.Analyzer;

import tools.WordNGrams;

import util.StringPreprocessing;

public class NgramsCollection {
    
    /**
     * Static, so it is shared by every instance and replaced by each constructor or setBigrams
     * call.
     */
    private static ArrayList<Bigram> bigrams;
    
    public NgramsCollection(ArrayList<Bigram> bigrams) {
        // Sorts by MI score first and then by name. The second sort is stable, so equal names keep
        // their MI order, and name order is what the binary search requires.
        Collections.sort(bigrams, Bigram.miScoreComparator);
        Collections.sort(bigrams, Bigram.nameComparator);
        NgramsCollection.bigrams = bigrams;
    }
    
    /**
     * Unlike the constructor, this does not sort, so name order for findBinarySearch rests with
     * the caller.
     */
    public void setBigrams(ArrayList<Bigram> bigrams) {
        NgramsCollection.bigrams = bigrams;
    }
    
    public ArrayList<Bigram> getBigrams() {
        return NgramsCollection.bigrams;
    }
    
    /**
     * Each key is a space-separated word pair; both words' id lists from terms are passed with the
     * unit count to the mutual-information calculation.
     */
    public static ArrayList<Bigram> scoreBigrams(HashMap<String, ArrayList<Integer>> terms, HashMap<String, ArrayList<Integer>> bigrams, int total) {
        
        ArrayList<Bigram> mis = new ArrayList();
        
        for(String s:bigrams.keySet()){
            String[] t=s.split("\\s+");
            ArrayList<Integer> t1=terms.get(t[0].trim());
            ArrayList<Integer> t2=terms.get(t[1].trim());

            // convert ArrayList to array
            int[] arrayX;
            int[] arrayY;

            arrayX = ArrayUtils.toPrimitive(t1.toArray(new Integer[0]));
            arrayY = ArrayUtils.toPrimitive(t2.toArray(new Integer[0]));

            double mi = MutualInformation.calculateMutualInformation(arrayX, arrayY, total);
            Bigram b = new Bigram(s, mi);
            mis.add(b);
        }

        // Example: raw scores 2 and 6 sum to 8 and become 0.25 and 0.75.
        double sumCheck = 0;
        for (Bigram s : mis) {
            sumCheck += s.getMIScore();
        }

                for (int i = 0; i < mis.size(); i++) { 
                    //// normalise to fit the collection
                    double prob = mis.get(i).getMIScore() / sumCheck;
                    mis.get(i).setMIScore(prob);
                }
        
        return mis; 
    }
    
        /**
         * A name that is absent gives a negative index from binarySearch, which makes the get call
         * throw.
         */
        public static Bigram findBinarySearch(String targetValue){
        Bigram t = new Bigram(targetValue, 0);
        int i = Collections.binarySearch(bigrams, t, Bigram.nameComparator);
        return bigrams.get(i);
    }
    
    /**
     * The id is appended once per occurrence, so a word repeated within a unit gets its id listed
     * repeatedly.
     */
    protected static void addTerms(String s, int id, HashMap<String, ArrayList<Integer>> terms, Analyzer analyzer){
        String sentence=s.trim(); 

        sentence = StringPreprocessing.analyseString(analyzer, sentence);

        List<String> words = WordNGrams.ngrams(1, sentence);
        
        for (String n : words) {
            if (!n.trim().isEmpty()) { 
                if (!terms.containsKey(n)){
                    terms.put(n, new ArrayList());
                }
                terms.get(n).add(id);
            }
        }
    }
    
    protected static void addBigrams(String s, int id, HashMap<String, ArrayList<Integer>> bigrams, Analyzer analyzer){
        String sentence=s.trim(); 

        sentence = StringPreprocessing.analyseString(analyzer, sentence);
        
        List<String> blist = WordNGrams.ngrams(2, sentence);
        for (String bigram : blist) {
            // Drops n-grams that are blank or hold fewer than two whitespace-separated tokens
            // after analysis.
            if (!bigram.trim().isEmpty() && bigram.trim().split("\\s+").length > 1) { 
                if (!bigrams.containsKey(bigram)) {
                    bigrams.put(bigram, new ArrayList<>());
                }
                bigrams.get(bigram).add(id);
            }
        }
    }

}
