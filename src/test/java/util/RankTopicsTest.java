/*
 * Checks that RankTopics reads "topic,percent" lines, trimming the topic name and collapsing its
 * spaces, and ranks topics by their distance from 50.
 */
package util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RankTopicsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void ranksTopicsByDistanceFromFifty() throws IOException {
        File topics = tmp.newFile("topics.txt");
        Files.write(topics.toPath(), Arrays.asList("taxes,55", "climate  change , 40", "guns,85"));

        HashMap<String, Integer> ranks = RankTopics.readTopics(topics.getPath());

        // 40 is 10 from 50; taxes (55) gives 5 and guns (85) gives 35.
        assertEquals(Integer.valueOf(10), ranks.get("climate change"));
        // Topics come out by descending distance: 35, 10, 5.
        assertEquals(Arrays.asList("guns", "climate change", "taxes"), new ArrayList<>(RankTopics.sortByValues(ranks).keySet()));
    }
}
