/*
 * Tests Sentence's redundancy check, its controversy scoring on hand-made Lucene documents, and
 * how sentiment values are split around a neutral point. The scoring test shows the defaults kept
 * when there are no comments, entropy -1 and ratio 100. It then contrasts binary mode, which
 * scores the sizes of the positive and negative classes, with value mode, which scores the values
 * themselves.
 */
package documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.util.Version;
import org.junit.Test;

import tools.SentimentAnalyzer;

public class SentenceTest {

    private final Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_42);

    private static Document comment(String text, String sentiment) {
        Document comment = new Document();
        comment.add(new StringField("text", text, Field.Store.YES));
        comment.add(new StringField("sentiment", sentiment, Field.Store.YES));
        return comment;
    }

    @Test
    public void flagsCandidatesThatShareWords() {
        Sentence sentence = new Sentence(0, 1, "Gun laws are debated", analyzer);

        // false for a candidate sharing gun and laws, true for one sharing no word, so true means
        // not redundant.
        assertFalse(sentence.checkCandidateRedundancy(new ArrayList<>(Arrays.asList(new Sentence(1, 1, "The gun laws"))), 0));
        assertTrue(sentence.checkCandidateRedundancy(new ArrayList<>(Arrays.asList(new Sentence(2, 1, "Seas rise"))), 0));
    }

    @Test
    public void scoringKeepsDefaultsWithoutCommentsAndTakesClassSizesInBinaryMode() {
        Sentence unscored = new Sentence(0, 1, "a");
        // With an empty comment list nothing is scored, and the defaults stay.
        unscored.scoreSentenceControversy(new ArrayList<Document>(), 0, false, false);
        assertEquals(-1, unscored.getEntropyAll(), 0.0);
        assertEquals(100, unscored.getRatioAll(), 0.0);

        // caps values 1, 1, 1, -1: three positives and one negative
        ArrayList<Document> comments = new ArrayList<>(Arrays.asList(comment("WOW great", "1"),
                comment("YES indeed", "1"), comment("NO way", "-1"), comment("HUGE win", "1")));
        Sentence binary = new Sentence(1, 1, "b");
        // Binary mode takes the entropy of the class sizes {3, 1}, which Entropy treats as two
        // distinct values of 1/2 each, giving 1.0.
        binary.scoreSentenceControversy(comments, 0, false, true);
        assertEquals(1.0, binary.getEntropyCaps(), 1e-9);
        Sentence values = new Sentence(2, 1, "c");
        values.scoreSentenceControversy(comments, 0, false, false);
        // In value mode, the floored values 1, 1, 1, -1 shift to states 2, 2, 2, 0, so H(3/4, 1/4)
        // = 0.8113.
        assertEquals(0.8113, values.getEntropyCaps(), 1e-4);
        // One negative of four values gives |1/4 - 1/2| / 4 = 0.0625.
        assertEquals(Math.abs(0.25 - 0.5) / 4, values.getRatioCaps(), 1e-9);
    }

    @Test
    public void splitsPositivesFromNegativesLeavingNeutralOut() {
        // Index 0 gets values above neutral 0 and index 1 values below it; 0 itself goes to
        // neither.
        ArrayList<double[]> vectors = SentimentAnalyzer.getNegativePositiveVectors(new double[] { -1, 0, 2 }, 0);
        assertArrayEquals(new double[] { 2 }, vectors.get(0), 0.0);
        assertArrayEquals(new double[] { -1 }, vectors.get(1), 0.0);
    }
}
