/*
 * Checks ReadFile against a temporary folder that holds Guns.txt with two lines and a nested
 * more/climate.txt with one. The tests expect each line to become a document, subfolders to be
 * read, and the file name, lowercased, to become the topic. They also expect ids to restart at 1
 * in each file. One test compares the sequential reader with the parallel one and with a
 * single-file path. The other checks the mutual-information scores of the bigrams built across
 * these files.
 */
package documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.util.Version;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_42);
    private File dir;

    @Before
    public void writeCollection() throws IOException {
        dir = tmp.newFolder("collection");
        Files.write(new File(dir, "Guns.txt").toPath(), Arrays.asList("Gun laws are debated. Owners protest.", "Gun laws change."));
        Files.write(new File(tmp.newFolder("collection", "more"), "climate.txt").toPath(), Arrays.asList("Seas rise."));
    }

    @Test
    public void readsOneDocumentPerLineWithTopicsAndSentences() {
        // With the third argument true, each document is split into sentences; with the nested
        // file included there are three documents.
        DocCollection collection = ReadFile.makeCollection(dir.getPath(), analyzer, true, false);

        assertEquals(3, collection.getDocuments().size());
        // getTopics keeps the file names' case, while each Doc's topic is lowercase.
        assertEquals(new HashSet<>(Arrays.asList("Guns", "climate")), new HashSet<>(ReadFile.getTopics()));
        Doc first = collection.getDocuments("guns").get(0);
        // Ids count lines within one file, starting at 1.
        assertEquals(1, first.getId());
        assertEquals("guns", first.getTopic());
        assertEquals("Owners protest.", first.getSentences().get(1).getSentenceText());
        // The first sentence of the second line has id 2, the id of its document.
        assertEquals(2, collection.getDocuments("guns").get(1).getSentences().get(0).getId());

        DocCollection parallel = ReadFile.getFilesParallel(dir.getPath(), analyzer, true);
        // The results are compared as sets, so the order of documents is not checked.
        assertEquals(contents(collection), contents(parallel));
        // Two sentences from the first line, plus one each from the other two.
        assertEquals(4, parallel.collectAllSentences().size());

        // A file path works as well as a folder, and with sentence splitting off no sentences are
        // made.
        DocCollection single = ReadFile.makeCollection(new File(dir, "Guns.txt").getPath(), analyzer, false, false);
        assertEquals(2, single.getDocuments().size());
        assertTrue(single.collectAllSentences().isEmpty());
    }

    @Test
    public void scoresBigramsByMutualInformation() throws IOException {
        // document 1 of this file holds "owners" too, but is a unit apart from document 1 of Guns.txt
        Files.write(new File(dir, "tax.txt").toPath(), Arrays.asList("Owners pay."));
        DocCollection collection = ReadFile.makeCollection(dir.getPath(), analyzer, false, true);

        double sum = 0;
        for (Bigram bigram : collection.getNgramsCollection().getBigrams()) {
            sum += bigram.getMIScore();
        }
        // For these four files, the mutual-information scores of all bigrams add up to exactly
        // 1.0.
        assertEquals(1.0, sum, 1e-9);
        // gun and laws appear together in both Guns.txt lines, so their score is positive, while
        // owners also appears apart from protest.
        assertTrue(NgramsCollection.findBinarySearch("gun laws").getMIScore() > 0);
        assertTrue(NgramsCollection.findBinarySearch("owners protest").getMIScore() < NgramsCollection.findBinarySearch("seas rise").getMIScore());
    }

    /**
     * Keys each document by id plus content, so equal sets mean the same documents whatever their
     * order.
     */
    private static HashSet<String> contents(DocCollection collection) {
        HashSet<String> contents = new HashSet<>();
        for (Doc doc : collection.getDocuments()) {
            contents.add(doc.getId() + " " + doc.getContent());
        }
        return contents;
    }
}
