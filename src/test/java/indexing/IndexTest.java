/*
 * Builds a Lucene index from a temporary folder of comment files and checks topic-filtered
 * queries, the term statistics and the sentence-split mode. Each line of a file becomes an indexed
 * document whose topic is the file name in lower case, so Guns.txt gives topic guns.
 * makeStatistics reads counts from the index folder, which the static getters then return.
 */
package indexing;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.util.Version;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IndexTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void indexesAndQueriesFilteredOnTopic() throws IOException {
        File comments = tmp.newFolder("comments");
        Files.write(new File(comments, "Guns.txt").toPath(), Arrays.asList("Guns keep us safe", "I hate guns"));
        Files.write(new File(comments, "climate.txt").toPath(), Arrays.asList("Guns and climate"));
        String indexDir = tmp.newFolder("index").getPath();
        Index index = new Index(comments.getPath(), indexDir, new StandardAnalyzer(Version.LUCENE_42), false, false);

        // Only the two guns comments match; the climate comment also holds "guns" but is filtered
        // out by topic.
        ArrayList<Document> hits = index.query("text", "guns", "topic", "guns", 10);
        assertEquals(2, hits.size());
        for (Document hit : hits) {
            assertEquals("guns", hit.get("topic"));
        }
        // Even a term with no hits yields one entry here, scored 0.
        HashMap<Document, Float> none = index.queryWithScores("text", "weather", "topic", "guns", 10);
        assertEquals(1, none.size());
        assertEquals(0.0f, none.values().iterator().next(), 0.0f);
        assertEquals(3, index.getAllDocuments().size());
        // Two topics, guns and climate.
        assertEquals(2, Index.getSubtopics().size());

        Index.makeStatistics(indexDir);
        // guns keep us safe i hate climate; "and" is a stop word
        assertEquals(7, Index.getUniqueterms());
        // 9 terms in all: four from the first line, three from the second and two from the third
        // once the stop word is removed.
        assertEquals(9.0, Index.getTermCount(), 0.0);

        // with the sentence split each sentence is indexed as its own document
        File article = tmp.newFile("Guns.txt");
        Files.write(article.toPath(), Arrays.asList("Guns kill. Guns protect."));
        // With the fourth argument true, the file's one line is split into its two sentences.
        Index sentences = new Index(article.getPath(), tmp.newFolder("sentences").getPath(), new StandardAnalyzer(Version.LUCENE_42), true, false);
        assertEquals(2, sentences.getAllDocuments().size());
    }
}
