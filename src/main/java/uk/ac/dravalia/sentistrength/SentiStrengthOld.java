/*
 * Classifies text with the Paragraph class, giving every paragraph the same options and resources
 * objects. LoadAndTagText scores a single text and returns its tagged and translated forms with
 * its positive and negative scores. classifyAllTextInFile does this for each non-blank line of a
 * file and writes one tab-separated result line per input line.
 */
package uk.ac.dravalia.sentistrength;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import uk.ac.dravalia.utilities.FileOps;

public class SentiStrengthOld {
	ClassificationOptions options = new ClassificationOptions();
	ClassificationResources resources = new ClassificationResources();

	private Paragraph[] paragraph;

	public boolean initialise() {
		return true;
	}
	public String LoadAndTagText(String sText){
		// Slot 0 stays unused and the text goes in slot 1.
		paragraph = new Paragraph[2];
		paragraph[1]=new Paragraph();
		paragraph[1].setParagraph(sText,resources, options);
		return paragraph[1].getTaggedParagraph()+"\n"+paragraph[1].getTranslatedParagraph()+"\nPos: "+paragraph[1].getParagraphPositiveSentiment()+" Neg: "+paragraph[1].getParagraphNegativeSentiment();
		
	}


	public static void main(String args[]) {

	} // end main

	public boolean classifyAllTextInFile(String sInFilenameAndPath, String sOutFilenameAndPath) {
		// returns false if there was a major problem.
		int iText = 0; // identifies paragraphs in the order loaded
		// Paragraphs are stored from index 1 by pre-increment, so the array needs one slot past
		// the line count for the unused index 0, plus one spare.
		int iMaxLines = FileOps.i_CountLinesInTextFile(sInFilenameAndPath) + 2;
		paragraph = new Paragraph[iMaxLines];

		try {
			BufferedReader rReader = new BufferedReader(new FileReader(sInFilenameAndPath));
			BufferedWriter wWriter = new BufferedWriter(new FileWriter(sOutFilenameAndPath));

			String sLine;
			while (rReader.ready()) {
				sLine = rReader.readLine();
				if (!sLine.equals("")) {
					// keep only the text after the last tab
					int iTabPos = sLine.lastIndexOf("\t");
					if (iTabPos >= 0)
						sLine = sLine.substring(iTabPos + 1);
					paragraph[++iText] = new Paragraph();
					paragraph[iText].setParagraph(sLine,resources,options);
					// Columns are the kept text, its tagged form, the positive score and the
					// negative score. The console line below prints negative before positive.
					wWriter.write(sLine+"\t"+paragraph[iText].getTaggedParagraph()+"\t"+paragraph[iText].getParagraphPositiveSentiment()+"\t"+paragraph[iText].getParagraphNegativeSentiment()+"\n");
					System.out.println(iText+"\t"+paragraph[iText].getParagraphNegativeSentiment()+"\t"+paragraph[iText].getParagraphPositiveSentiment());
				}
			}
			rReader.close();
			wWriter.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing file or any read or write error ends the run with false after printing the
			// stack trace.
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
