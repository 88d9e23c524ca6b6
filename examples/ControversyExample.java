/*
 * Runs the controversy pipeline on five command-line arguments. It loads the extreme-word list,
 * indexes the comments and reads the articles into a collection, then scores that collection
 * against the index. It prints documents with their sentences by controversy, topics by entropy,
 * the first ten bigrams under the mutual-information comparator, and the clusters. The order
 * matters because the extreme words and the distribution file are loaded into static state that
 * later calls read.
 */
import documents.Bigram;
import documents.Doc;
import documents.DocCollection;
import documents.ReadFile;
import documents.Sentence;
import indexing.Index;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.util.Version;

import util.LinguisticFeatures;
import util.ReadDistributions;

/**
 * The library's one short example: scores the controversy of a folder of articles against an
 * index of a folder of comments on the same topics, then ranks and clusters the articles.
 * Arguments: comments folder, index folder, articles folder, extreme-words file, distribution file.
 */
public class ControversyExample {

    public static void main(String[] args) {
        Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_42);
        // Loads the extreme-word list before any scoring, as ScoringTest does before it scores.
        LinguisticFeatures.extreme(args[3]);
        // With the fourth argument false, each comment line is indexed whole rather than split
        // into sentences, as IndexTest shows.
        Index index = new Index(args[0], args[1], analyzer, false, false);

        DocCollection articles = ReadFile.makeCollection(args[2], analyzer, true, true);
        // Uses neutral point 0, and with true the sentiment is computed by analysis instead of
        // being read from the index's stored sentiment field.
        articles.scoreCollectionControversy(index, 10, 0, true, false);

        System.out.println("\nDocuments by controversy:");
        // As DocCollectionTest shows, documents still at the entropy sentinel -1 are left out of
        // this list.
        for (Doc doc : articles.sortDocumentsControversy()) {
            System.out.println(doc.getTopic() + " " + doc.getId() + ": entropy " + doc.getEntropyAll() + ", ratio " + doc.getRatioAll());
            for (Sentence sentence : doc.sortSentencesEntropyAll()) {
                System.out.println("    " + sentence.getEntropyAll() + "  " + sentence.getSentenceText());
            }
        }
        System.out.println("\nTopics by entropy: " + articles.scoreTopics(0));

        System.out.println("\nBigrams by mutual information:");
        ArrayList<Bigram> bigrams = new ArrayList<>(articles.getNgramsCollection().getBigrams());
        Collections.sort(bigrams, Bigram.miScoreComparator);
        // Math.min keeps subList in range when there are fewer than ten bigrams; with none,
        // nothing is printed.
        for (Bigram bigram : bigrams.subList(0, Math.min(10, bigrams.size()))) {
            System.out.println("    " + bigram);
        }

        System.out.println("\nClusters:");
        // Must run before clusterDocuments, which DocCollectionTest shows putting each document in
        // the cluster where this file gives it the highest probability.
        ReadDistributions.readDocProbs(args[4]);
        for (Map.Entry<Integer, DocCollection> cluster : articles.clusterDocuments().entrySet()) {
            for (Doc doc : cluster.getValue().getDocuments()) {
                System.out.println(cluster.getValue().getName() + ": " + doc.getTopic() + " " + doc.getId() + " (" + doc.getProbGivenCluster() + ")");
            }
        }
    }
}
