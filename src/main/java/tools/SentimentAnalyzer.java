/*
 * Scores the text in one field of Lucene documents with SentiStrength and turns the scores into
 * plain arrays. The documents are scored either one after another or as tasks on a shared static
 * thread pool. Each score comes from findSentimentSentiStrengthVersion, which builds a fresh
 * classifier and reads the third number of its output. setNThreads must create the pool before
 * getSentimentforAllCommentsMultithread runs, and shutdownThreads ends it.
 */
package tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.document.Document;

import uk.ac.dravalia.sentistrength.SentiStrength;

public class SentimentAnalyzer {
    
    static Properties props = new Properties();
    /**
     * Made by setNThreads; getSentimentforAllCommentsMultithread and shutdownThreads use it.
     */
    static ExecutorService executor;
    static int nThreads = 1;
    public static void setNThreads (int nThreads) { SentimentAnalyzer.nThreads  = nThreads; executor = Executors.newFixedThreadPool(nThreads); }
    public static int getNThreads() { return nThreads; }
    
    /**
     * Needs setNThreads to have run first, or executor is still null.
     */
    public static void shutdownThreads () {    
            executor.shutdown();
    }
    
    public static double findSentimentSentiStrengthVersion(String line) {
        // A new classifier is built and initialised on every call, so concurrent tasks share no
        // classifier state.
        SentiStrength sentiStrength = new SentiStrength();
        String[] ssthInitialisation = { "sentidata", "SentStrength_Data/", "sentenceCombineTot", "paragraphCombineTot", "trinary" };
        sentiStrength.initialise(ssthInitialisation);
        String mainSentiment = sentiStrength.computeSentimentScores(line);
        double sent = classificateSentiment(mainSentiment);
        System.out.println(sent);
        return sent;
    }

    // the scores are space-separated; the third value is used
    private static int classificateSentiment (String received){
        // For example, "2 -1 1" returns 1. Fewer than three tokens throws an index exception, and
        // a non-numeric third token throws NumberFormatException.
        String[] values = received.split(" ");
        return Integer.valueOf(values[2]);
    }
    
    public static HashMap<Document, Double> getSentimentforAllCommentsMultithread (ArrayList<Document> relevantComments, String field) {
        // One task per document, and this count also bounds the wait loop.
        int threadNum = relevantComments.size();
        HashMap<Document, Double> sentiments  = new HashMap <>();
        List <FutureTask<Integer> > taskList = new ArrayList <>();
        for (final Document s : relevantComments) {
            FutureTask<Integer> futureTask = new FutureTask<>(new Callable <Integer> () {
                @Override
                public Integer call() {
                    //here send the message to find sentiment
                     return (int) SentimentAnalyzer.findSentimentSentiStrengthVersion(s.get(field));
                }
            });
            taskList.add(futureTask);
            // Tasks start as soon as the pool receives them.
            executor.execute(futureTask);
        }
        
       // wait for all dispatched task to complete
        for (int j = 0; j < threadNum ; j++) {
            try {
                // Tasks and documents are paired by list position because both lists were filled
                // in the same order. get() blocks until that task ends.
                FutureTask <Integer> futureTask =taskList.get(j);
                Document d = relevantComments.get(j);
                        sentiments.put(d, futureTask.get().doubleValue());
                System.out.println("Finished sentiment for: "+ j);
                
            } catch (InterruptedException ex) {
                // If a task fails or its wait is interrupted, the error is logged and that
                // document is left out of the map, so the map can be smaller than the input.
                Logger.getLogger(SentimentAnalyzer.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(SentimentAnalyzer.class.getName()).log(Level.SEVERE, null, ex);
            }
           
        }
        
        
        return sentiments;
        
    }
    
    
    public static HashMap<Document, Double> getSentimentforAllComments (ArrayList<Document> relevantComments, String field) {
        HashMap <Document, Double> sentiments  = new HashMap <>();
        for (int i = 0; i< relevantComments.size() ; i++) {
            Document d = relevantComments.get(i);
            String text = d.get(field);
            // Runs on the calling thread, one document at a time.
            sentiments.put(d, SentimentAnalyzer.findSentimentSentiStrengthVersion(text));
        }
        return sentiments;
     }
    
    public static double [] getSentimentVector (HashMap <Document, Double> sentiments) {
        double [] allTogether = new double [sentiments.size()];
        int i =0;
        // Values are stored in the map's iteration order, not in the order the documents were
        // scored.
        for (Double sen : sentiments.values()) {
            allTogether[i] = sen;
            i++;
        }
        return allTogether;
    }
    
    public static ArrayList<double []> getNegativePositiveVectors (double [] allTogether, int neutral) {
        ArrayList <Double> positive = new ArrayList<>();
        ArrayList <Double> negative = new ArrayList<>();
        ArrayList <double []> all = new ArrayList<>();
        for (int i = 0; i< allTogether.length ; i++) {
            // Values equal to neutral go into neither list. For example, {-1, 0, 2} with neutral 0
            // gives positive [2] and negative [-1].
            if (allTogether[i] > neutral)
                positive.add(allTogether[i]);
             else if (allTogether[i] < neutral)
                negative.add(allTogether[i]);
        }
        double [] pos = arraylistToVector(positive);
        double [] neg = arraylistToVector(negative);
        // Index 0 holds the positive values and index 1 the negative values.
        all.add(pos);
        all.add(neg);
        return all;
    }

    private static double[] arraylistToVector(ArrayList<Double> v) {
        double [] temp = new double [v.size()];
        for (int i = 0 ; i < v.size(); i++)
            temp[i] = v.get(i);
        return temp;
    }
    
}
