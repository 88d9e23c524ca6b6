/*
 * Checks the SentiStrengthOld tagger on a single text and on a file classified line by line.
 */
package uk.ac.dravalia.sentistrength;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SentiStrengthOldTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tagsTextAndClassifiesEveryLineOfAFile() throws IOException {
        SentiStrengthOld tagger = new SentiStrengthOld();
        // The tagged text ends with its positive and negative strengths, here 3 and -4.
        assertTrue(tagger.LoadAndTagText("I love it, I HATE it!").endsWith("Pos: 3 Neg: -4"));

        File in = tmp.newFile("in.txt");
        File out = new File(tmp.getRoot(), "out.txt");
        Files.write(in.toPath(), Arrays.asList("1\tWhat a great day", "", "Nothing here"));
        assertTrue(tagger.classifyAllTextInFile(in.getPath(), out.getPath()));

        // The empty line yields no row, and the leading "1" and tab are dropped; each row holds
        // text, tagged text, positive and negative strength, and 1 and -1 when no word is rated.
        assertEquals(Arrays.asList("What a great day\tWhat a great[3] day\t3\t-1", "Nothing here\tNothing here\t1\t-1"),
                Files.readAllLines(out.toPath()));
    }
}
