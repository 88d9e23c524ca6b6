/*
 * Runs a Lucene analyzer over a string and rebuilds its tokens as one space-separated string, for
 * example the lowercased words without stop words that StandardAnalyzer emits.
 */
package util;

import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

public class StringPreprocessing {

    /**
     * The analyzer's tokens of the text, joined by one space.
     */
    public static String analyseString(Analyzer analyzer, String text) {
        StringBuilder analysed = new StringBuilder();
        try {
            TokenStream tokenStream = analyzer.tokenStream("", new StringReader(text));
            CharTermAttribute charTermAttribute = tokenStream.addAttribute(CharTermAttribute.class);
            // The TokenStream contract needs reset() before the first incrementToken(), and end()
            // then close() after the last, so the analyzer can hand out its next stream.
            tokenStream.reset();
            while (tokenStream.incrementToken()) {
                // A space goes only between tokens, so the result has no leading or trailing
                // space.
                if (analysed.length() > 0) {
                    analysed.append(' ');
                }
                analysed.append(charTermAttribute.toString());
            }
            tokenStream.end();
            tokenStream.close();
        } catch (IOException ex) {
            // On an I/O error, the tokens gathered so far are still returned.
            Logger.getLogger(StringPreprocessing.class.getName()).log(Level.SEVERE, null, ex);
        }
        return analysed.toString();
    }
}
