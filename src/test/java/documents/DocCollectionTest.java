/*
 * Checks DocCollection's ranking, topic lookup, merging and clustering on hand-built documents
 * whose scores are set directly rather than computed. The first test shows that documents or
 * sentences at the entropy sentinel -1, or never given a score, drop out of the sorted lists. They
 * still appear in topic lookups and sentence counts, and topic names match whatever their case.
 * The second test writes a two-line distribution file and loads it through ReadDistributions. It
 * expects each document in the cluster where its line is highest.
 */
package documents;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import util.ReadDistributions;

public class DocCollectionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a document with its entropy set directly; -1 stands for an unscored document.
     */
    private static Doc doc(int id, String topic, double entropyAll) {
        Doc doc = new Doc(id, "text " + id, "0");
        doc.setTopic(topic);
        doc.setEntropyAll(entropyAll);
        return doc;
    }

    @Test
    public void ranksDocumentsSentencesTopicsAndCollections() {
        Doc low = doc(1, "guns", 0.5);
        Doc high = doc(2, "climate", 2.0);
        Doc unscored = doc(3, "climate", -1);
        DocCollection collection = new DocCollection("c", new ArrayList<>(Arrays.asList(low, unscored, high)), 3.0);

        // unscored (-1) is left out, and high (2.0) comes before low (0.5), so the order is
        // descending entropy.
        assertEquals(Arrays.asList(high, low), collection.sortDocumentsControversy());
        assertEquals(Arrays.asList("guns", "climate"), new ArrayList<>(collection.scoreTopics(0).keySet()));
        // The topic matches despite its case, and the score 2.0 shows that unscored's -1 did not
        // lower climate's score.
        assertEquals(2.0, collection.scoreTopic("Climate", 0), 0.0);
        // Unlike the sort, lookup by topic keeps the unscored document, in collection order.
        assertEquals(Arrays.asList(high, unscored), collection.getDocuments("CLIMATE"));

        Sentence mild = new Sentence(0, 1, "a");
        Sentence unset = new Sentence(1, 1, "b");
        Sentence strong = new Sentence(2, 1, "c");
        mild.setEntropyAll(1.0);
        strong.setEntropyAll(2.0);
        mild.setRatioAll(0.3);
        strong.setRatioAll(0.1);
        low.setSentences(new ArrayList<>(Arrays.asList(mild, unset, strong)));
        // unset, never given an entropy, is left out; strong (2.0) leads mild (1.0).
        assertEquals(Arrays.asList(strong, mild), low.sortSentencesEntropyAll());
        // For ratio the order is ascending, strong (0.1) before mild (0.3), and unset is still
        // left out.
        assertEquals(Arrays.asList(strong, mild), low.sortSentencesRatioAll());
        // Only low has sentences, and unset is counted here, so the total is three.
        assertEquals(3, collection.collectAllSentences().size());

        DocCollection other = new DocCollection("d", new ArrayList<>(Arrays.asList(doc(4, "guns", 1.0))), 5.0);
        List<DocCollection> collections = new ArrayList<>(Arrays.asList(collection, other));
        // The comparator puts the collection scored 5.0 before the one scored 3.0.
        Collections.sort(collections, DocCollection.controversyCollectionComparator);
        assertEquals(other, collections.get(0));
        collection.merge(other);
        // Merging appends other's one document to the three already held.
        assertEquals(4, collection.getDocuments().size());
    }

    @Test
    public void clustersDocumentsByTheirHighestProbability() throws IOException {
        File distribution = tmp.newFile("distribution.txt");
        Files.write(distribution.toPath(), Arrays.asList("0.2 0.8", "0.6 0.4"));
        ReadDistributions.readDocProbs(distribution.getPath());
        Doc first = doc(1, "guns", -1);
        Doc second = doc(2, "guns", -1);

        TreeMap<Integer, DocCollection> clusters = new DocCollection("c", new ArrayList<>(Arrays.asList(first, second)), 0).clusterDocuments();

        // Document 1's line is 0.2 0.8, so it goes to cluster 2; document 2's line is 0.6 0.4, so
        // it goes to cluster 1; getProbGivenCluster then holds the winning 0.8.
        assertEquals(Arrays.asList(second), clusters.get(1).getDocuments());
        assertEquals(Arrays.asList(first), clusters.get(2).getDocuments());
        assertEquals(0.8, first.getProbGivenCluster(), 0.0);
    }
}
