package util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReadDistributions {

    /**
     * Cluster number (1..K) to that cluster's probability for each document, by document id.
     */
    public static HashMap<Integer, HashMap<Integer, Double>> docProbs = new HashMap<>();

    /**
     * Reads a document-topic distribution file: line n holds document n's probabilities for
     * clusters 1..K, separated by white space.
     */
    public static void readDocProbs(String path) {
        // Each read starts afresh, so clusters from an earlier file do not linger.
        docProbs = new HashMap<>();
        try (BufferedReader br = new BufferedReader(new FileReader(path))) {
            String line;
            // Documents are numbered by line from 1.
            int doc = 1;
            while ((line = br.readLine()) != null) {
                String[] probs = line.trim().split("\\s+");
                // A line with fewer columns leaves its document out of the missing clusters. A
                // blank line gives one empty column, which parseDouble rejects.
                for (int cluster = 1; cluster <= probs.length; cluster++) {
                    if (!docProbs.containsKey(cluster)) {
                        docProbs.put(cluster, new HashMap<Integer, Double>());
                    }
                    docProbs.get(cluster).put(doc, Double.parseDouble(probs[cluster - 1]));
                }
                doc++;
            }
        } catch (IOException ex) {
            // On a read error, the entries read so far are kept.
            Logger.getLogger(ReadDistributions.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
