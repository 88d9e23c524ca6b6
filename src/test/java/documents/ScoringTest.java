/*
 * Scores one article file against a small index of three gun comments and checks the resulting
 * entropy and ratio values. The setup indexes the comments, loads an extreme-word list and writes
 * an article whose first sentence matches comments and whose second matches none. The tests cover
 * sentiment computed by analysis on one and two threads, and sentiment read from the index's
 * stored field. They also check the sentinels kept by whatever gets no score: ratio 100 and
 * entropy -1.
 */
package documents;

import static org.junit.Assert.assertEquals;

import indexing.Index;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.util.Version;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.SentimentAnalyzer;
import util.LinguisticFeatures;

public class ScoringTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_42);
    private Index index;
    private String articles;

    // Lexicon sentiments 1, -1, 1; all-caps word SAFE in the first (a lone I is none); extreme word
    // "never" in the second.
    @Before
    public void indexComments() throws IOException {
        File comments = tmp.newFolder("comments");
        Files.write(new File(comments, "Guns.txt").toPath(), Arrays.asList(
                "I love guns and they keep us SAFE", "I hate guns, they are evil and never safe", "guns are great"));
        // With the fourth argument false, each comment line is indexed as one document.
        index = new Index(comments.getPath(), tmp.newFolder("index").getPath(), analyzer, false, false);
        File extreme = tmp.newFile("extreme.txt");
        Files.write(extreme.toPath(), Arrays.asList("never"));
        // The extreme-word list is loaded into LinguisticFeatures before scoring, so the second
        // comment's "never" counts as extreme.
        LinguisticFeatures.extreme(extreme.getPath());
        File folder = tmp.newFolder("articles");
        // the second sentence finds no comment
        Files.write(new File(folder, "Guns.txt").toPath(), Arrays.asList("Guns are debated. Weather is nice."));
        articles = folder.getPath();
    }

    /**
     * Reads the articles again on each call, so every score starts from unscored documents;
     * neutral and the sentiment mode go in as the third and fourth arguments.
     */
    private Doc score(boolean sentimentAnalysis, int neutral) {
        DocCollection collection = ReadFile.makeCollection(articles, analyzer, true, false);
        collection.scoreCollectionControversy(index, 10, neutral, sentimentAnalysis, false);
        return collection.getDocuments().get(0);
    }

    @Test
    public void scoresWithSentimentAnalysisOnOneAndTwoThreads() {
        Doc doc = score(true, 0);
        // entropies: sentiment H(2/3, 1/3), caps and extreme 0; ratios 1/18, 1/2, 1/2
        assertEquals(0.9183, doc.getEntropySent(), 1e-4);
        assertEquals(0.9183, doc.getEntropyAll(), 1e-4);
        assertEquals(1.0 / 18 + 0.5 + 0.5, doc.getRatioAll(), 1e-9);

        // Two threads must give the same scores as one; the finally block restores one thread even
        // if an assertion fails, so later tests are not affected.
        SentimentAnalyzer.setNThreads(2);
        try {
            Doc multi = score(true, 0);
            assertEquals(doc.getEntropyAll(), multi.getEntropyAll(), 1e-9);
            assertEquals(doc.getRatioAll(), multi.getRatioAll(), 1e-9);
        } finally {
            SentimentAnalyzer.shutdownThreads();
            SentimentAnalyzer.setNThreads(1);
            SentimentAnalyzer.shutdownThreads();
        }
    }

    @Test
    public void scoresFromTheStoredSentimentField() {
        // every indexed comment stores sentiment 0.0, all above neutral -1
        Doc doc = score(false, -1);
        // With neutral -1, all three stored 0.0 values are positive; 0.5/3 fits |negatives/total -
        // 1/2| / total with 0 negatives of 3, the same rule that gives 1/18 for two positives and
        // one negative.
        assertEquals(0.5 / 3, doc.getRatioSent(), 1e-9);
        // Three equal sentiment values give entropy 0.
        assertEquals(0.0, doc.getEntropyAll(), 0.0);
    }

    @Test
    public void unscoredSentencesAndDocumentsKeepTheRatioSentinel() {
        Doc doc = score(true, 0);
        Sentence found = doc.getSentences().get(0);
        // The second sentence found no comment, so it keeps the ratio sentinel 100.
        assertEquals(100, doc.getSentences().get(1).getRatioBothLing(), 0.0);
        // The document's ratio equals that of its one scored sentence, so the other sentence's 100
        // is not counted in.
        assertEquals(found.getRatioBothLing(), doc.getRatioBothLing(), 1e-9);
        // Sorting by ratio drops the sentence still at the sentinel.
        assertEquals(Arrays.asList(found), doc.sortSentencesRatioBothLing());

        Doc empty = new Doc(2, null, "guns", "");
        DocCollection collection = new DocCollection("c", new ArrayList<>(Arrays.asList(doc, empty)), 0.);
        collection.scoreCollectionControversy(index, 10, 0, true, false);
        // A document with empty text gets no score, so it keeps ratio 100.
        assertEquals(100, empty.getRatioAll(), 0.0);
        // the unscored document's entropy sentinel -1 is left out of the collection score
        assertEquals(doc.getEntropyAll(), collection.getScore(), 1e-9);
    }
}
