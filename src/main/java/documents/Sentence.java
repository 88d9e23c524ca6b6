/*
 * Sentence holds a sentence's text, its ids and sentiment, a summarization score and a set of
 * controversy features: ratio and entropy for sentiment, capitalization and extreme words, plus
 * their combinations. scoreSentenceControversy takes the comments relevant to the sentence and
 * gets one sentiment per comment, either from SentimentAnalyzer or from each document's
 * "sentiment" field. It splits each per-comment vector into positive and negative parts, stores
 * the resulting features, and then derives the combined features from whichever components it
 * stored. The static comparators sort ratio features ascending, and sort entropy features and the
 * summary score descending. checkCandidateRedundancy compares texts through the stored Analyzer,
 * so that Analyzer must be set before the call.
 */
package documents;

import functions.Entropy;
import functions.JaccardSimilarity;
import functions.Ratio;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;

import tools.SentimentAnalyzer;

import util.LinguisticFeatures;
import util.StringPreprocessing;

public class Sentence {
	private String sentenceText;
	private int id;
	private double sentiment;
	/**
	 * Ratio fields start at 100 and entropy fields at -1, and scoreSentenceControversy leaves a
	 * feature at that value when both its positive and negative vectors are empty.
	 */
	private double ratioSent=100;
	private double ratioCaps=100;
	private double ratioExtreme=100;
	private double ratioAll=100;
	private double entropySent=-1;
	private double entropyCaps=-1;
	private double entropyExtreme=-1;
	private double entropyAll=-1;
	private double ratiobothling=100;
	private double entropybothling=-1;
	/**
	 * Stays -1 until setSummarizationScore is called.
	 */
	private double summarizationScore=-1;
	private Analyzer analyzer;
	private int docId;
	/**
	 * Defaults to 0 until setGroundTruthLabel is called.
	 */
	private int GroundtruthLabel;
	
	/**
	 * The analyzer stays null here unless setAnalyzer is called later, and
	 * checkCandidateRedundancy passes it to StringPreprocessing.
	 */
	public Sentence(int id, int docId, String sentence){
		this.id=id;
		this.docId=docId;
		sentenceText=sentence;
	}
	/**
	 * Only this constructor and setSentiment set sentiment; the other constructors leave it at
	 * 0.0.
	 */
	public Sentence(int id, int docId,String sentence, double sentiment){
		this.id=id;
		this.docId=docId;
		sentenceText=sentence;
		this.sentiment=sentiment;
	}
	public Sentence(int id,int docId, String sentence, Analyzer analyzer){
		this.id=id;
		this.docId=docId;
		sentenceText=sentence;
		this.analyzer=analyzer;
	}
	public void setAnalyzer(Analyzer analyzer){
		this.analyzer = analyzer;
	}
	public void setId(int id){
		this.id=id;
	}
	public void setDocId(int docId){
		this.docId=docId;
	}
	public void setSentenceText(String sentenceText){
		this.sentenceText=sentenceText;
	}
	public void setSentiment(double sentiment){
		this.sentiment=sentiment;
	}
	public void setGroundTruthLabel(int GroundtruthLabel){
		this.GroundtruthLabel=GroundtruthLabel;
	}
	public int getGroundTruthLabel(){
		return GroundtruthLabel;
	}
	public int getId(){
		return id;
	}
	public int getDocId(){
		return docId;
	}
	public String getSentenceText(){
		return sentenceText;
	}
	public double getSentiment(){
		return sentiment;
	}
	public void setSummarizationScore(double summarizationScore){
		this.summarizationScore=summarizationScore;
	}
	public Analyzer getAnalyzer(){
		return analyzer;
	}
	public double getSummarizationScore(){
		return summarizationScore;
	}
	public void setRatioAll(double ratioAll){
		this.ratioAll=ratioAll;
	}
	public double getRatioAll(){
		return ratioAll;
	}
	public void setEntropyAll(double entropyAll){
		this.entropyAll=entropyAll;
	}
	public double getEntropyAll(){
		return entropyAll;
	}
	
	
	public void setRatioSent(double ratioSent){
		this.ratioSent=ratioSent;
	}
	public double getRatioSent(){
		return ratioSent;
	}
	
	public void setRatioCaps(double ratioCaps){
		this.ratioCaps=ratioCaps;
	}
	public double getRatioCaps(){
		return ratioCaps;
	}
	
	public void setRatioExtreme(double ratioExtreme){
		this.ratioExtreme=ratioExtreme;
	}
	public double getRatioExtreme(){
		return ratioExtreme;
	}
	
	
	public void setEntropySent(double entropySent){
		this.entropySent=entropySent;
	}
	public double getEntropySent(){
		return entropySent;
	}
	public void setEntropyCaps(double entropyCaps){
		this.entropyCaps=entropyCaps;
	}
	public double getEntropyCaps(){
		return entropyCaps;
	}
	public void setEntropyExtreme(double entropyExtreme ){
		this.entropyExtreme=entropyExtreme ;
	}
	public double getEntropyExtreme(){
		return entropyExtreme;
	}
	public void setRatioBothLing(double ratiobothling){
		this.ratiobothling=ratiobothling;
	}
	public double getRatioBothLing(){
		return ratiobothling;
	}
	public void setEntropyBothLing(double entropybothling){
		this.entropybothling=entropybothling;
	}
	public double getEntropyBothLing(){
		return entropybothling;
	}
	/**
	 * The trailing newline lets several sentences be concatenated one per line.
	 */
	public String toString(){
		return "ID="+this.id+",Text="+this.sentenceText+"\n";
	}
	public String toString_v2(){
		return "Sentence_id:"+this.id+"="+this.sentenceText+" Summary score:"+this.summarizationScore;
	}

	/**
	 * The both-linguistic ratio and entropy and the summarization score are not included in this
	 * dump.
	 */
	protected String printAll() {
		
	return 	this.id+"="+this.sentenceText+
	"\nRatio features=[Sent:"+this.ratioSent+" Caps:"+this.ratioCaps+" Extreme Words:"+this.ratioExtreme+" All:"+this.ratioAll+"]"+
	"\nEntropy features=[Sent:"+this.entropySent+" Caps:"+this.entropyCaps+" Extreme Words:"+this.entropyExtreme+" All:"+this.entropyAll+"]";
	}
	/**
	 * Compares text only and ignores ids; this sentence's text and s must be non-null, or a
	 * NullPointerException is thrown.
	 */
	public boolean equalsText(Sentence s) {
		boolean equal=false;
		if (this.sentenceText.equals(s.sentenceText)){
			equal=true;
		}
		return equal;
	}
	/**
	 * This overloads rather than overrides Object.equals, so collections that call equals(Object),
	 * such as List.contains, still compare by identity.
	 */
	public boolean equals(Sentence s) {
		boolean equal=false;
		if (this.sentenceText.equals(s.sentenceText) && this.id==s.id){
			equal=true;
		}
		return equal;
	}
	/**
	 * Arguments are swapped for descending order, so scores 0.2 and 0.9 sort as 0.9 then 0.2;
	 * unscored sentences at -1 come after any higher score.
	 */
	public static Comparator<Sentence> summaryScoreComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s2.getSummarizationScore(),s1.getSummarizationScore());
		}
		
	}; 
	/**
	 * Ascending, so the lowest ratio comes first, and an unscored sentence left at 100 sorts after
	 * any lower ratio.
	 */
	public static Comparator<Sentence> ratioSentComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s1.getRatioSent(), s2.getRatioSent());
		}
		
	};
	public static Comparator<Sentence> ratioCapsComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s1.getRatioCaps(), s2.getRatioCaps());
		}
		
	};
	public static Comparator<Sentence> ratioExtrComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s1.getRatioExtreme(), s2.getRatioExtreme());
		}
		
	};
	public static Comparator<Sentence> ratiobothlingComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s1.getRatioBothLing(), s2.getRatioBothLing());
		}
		
	};
	public static Comparator<Sentence> ratioAllComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s1.getRatioAll(),s2.getRatioAll());
		}
		
	};
	/**
	 * Descending, so the highest entropy comes first, and an unscored sentence left at -1 sorts
	 * after any higher entropy.
	 */
	public static Comparator<Sentence> entropySentComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare( s2.getEntropySent(),s1.getEntropySent());
		}
		
	};
	public static Comparator<Sentence> entropyCapsComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s2.getEntropyCaps(),s1.getEntropyCaps());
		}
		
	};
	public static Comparator<Sentence> entropyExtrComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s2.getEntropyExtreme(),s1.getEntropyExtreme());
		}
		
	};
	public static Comparator<Sentence> entropybothlingComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s2.getEntropyBothLing(),s1.getEntropyBothLing());
		}
		
	};
	public static Comparator<Sentence> entropyAllComparator = new Comparator<Sentence>() {
		public int compare(Sentence s1, Sentence s2) {
			return Double.compare(s2.getEntropyAll(),s1.getEntropyAll());
		}
		
	};
	/**
	 * An empty comment list leaves every feature unchanged. neutral is passed to each
	 * positive/negative split. binary affects only the capitalization and extreme-word entropies,
	 * never the sentiment entropy.
	 */
	public void scoreSentenceControversy(ArrayList<Document> relevantComments, int neutral, boolean sentimentAnalysis, boolean binary) {
		
		if (!relevantComments.isEmpty()) {
			HashMap<Document, Double> sentimentforAllComments;
			// When sentimentAnalysis is false, every comment must carry a parseable "sentiment"
			// field. Otherwise Double.parseDouble throws, because Lucene returns null for a
			// missing field.
			if (sentimentAnalysis){ 
				// With fewer than two configured threads the single-threaded scorer is used.
				if (SentimentAnalyzer.getNThreads()<2){
					sentimentforAllComments = SentimentAnalyzer.getSentimentforAllComments(relevantComments, "text");
				}else{
					sentimentforAllComments = SentimentAnalyzer.getSentimentforAllCommentsMultithread(relevantComments, "text");
				}
			} else {
				sentimentforAllComments = new HashMap<Document, Double>();
				for (Document d:relevantComments){
					sentimentforAllComments.put(d,Double.parseDouble(d.get("sentiment")));
				}
			}

		
			//Prepare the vector of sentiments
			double sentimentVector[]= SentimentAnalyzer.getSentimentVector(sentimentforAllComments);
			//Prepare Positive and Negative vectors
			ArrayList<double[]> negativePositiveVectors = SentimentAnalyzer.getNegativePositiveVectors(sentimentVector, neutral);
			// Index 0 holds the positive part and index 1 the negative part, as returned by
			// getNegativePositiveVectors.
			double[] pos=negativePositiveVectors.get(0);
			double[] neg=negativePositiveVectors.get(1);
			
			
			double ratio_sent= Ratio.RatioDistanceFromCendroid(pos,neg);
			double entropy_sent= Entropy.calculateEntropy(sentimentVector);
			// Entropy is computed over the whole vector regardless, but it is stored only if at
			// least one side is non-empty; otherwise the defaults or earlier values remain.
			if ((pos.length > 0) || (neg.length>0)) {
				this.setRatioSent(ratio_sent);
				this.setEntropySent(entropy_sent);
			}
			//Prepare the vector of capitalization frequencies
			double[] allCapsPerComment = LinguisticFeatures.capsComments(sentimentforAllComments,"text");
			
			negativePositiveVectors = SentimentAnalyzer.getNegativePositiveVectors(allCapsPerComment, neutral);
			pos=negativePositiveVectors.get(0);
			neg=negativePositiveVectors.get(1);
			
			// With binary set, entropy is taken over the two side sizes, so 3 positive and 1
			// negative values give entropy over {3,1} rather than over each comment's value.
			if (binary) {
				allCapsPerComment=new double[]{pos.length,neg.length};
			}
			double entropy_caps=Entropy.calculateEntropy(allCapsPerComment);
			double ratio_caps=Ratio.RatioDistanceFromCendroid(pos,neg);
			if ((pos.length > 0) || (neg.length>0)) {
			this.setEntropyCaps(entropy_caps);
			this.setRatioCaps(ratio_caps);
			}
			//Prepare the vector of frequencies of expressive styles of writing
			
			
							double[] extremePerComment = LinguisticFeatures.extremeComments(sentimentforAllComments, "text");
			
			negativePositiveVectors = SentimentAnalyzer.getNegativePositiveVectors(extremePerComment, neutral);
			pos=negativePositiveVectors.get(0);
			neg=negativePositiveVectors.get(1);
			
			
			if (binary) {
				extremePerComment=new double[]{pos.length,neg.length};
			}
			double entropyExtr=Entropy.calculateEntropy(extremePerComment);
			double ratioExtr=Ratio.RatioDistanceFromCendroid(pos,neg);
			if ((pos.length > 0) || (neg.length>0)) {
			this.setEntropyExtreme(entropyExtr);
			this.setRatioExtreme(ratioExtr);
			}
			
			// Each component counts only when its stored field equals the value just computed. For
			// example, sentiment 0.4 stored, capitalization skipped and extreme words 0.3 give
			// 0.7.
			double ratio_all=0;
			if (this.getRatioSent()==ratio_sent){
				ratio_all=ratio_all+ratio_sent;
			}
			if (this.getRatioCaps()==ratio_caps){
				ratio_all=ratio_all+(ratio_caps);
			}
			if (this.getRatioExtreme()==ratioExtr){ 
				ratio_all=ratio_all+(ratioExtr);
			}
			
			// When no component matches, ratio_all falls back to the unscored value 100.
			if ((this.getRatioSent()!=ratio_sent) && (this.getRatioCaps()!=ratio_caps) && (this.getRatioExtreme()!=ratioExtr)){
			ratio_all=100;
			}
			this.setRatioAll(ratio_all);
			// Same rule as ratio_all, restricted to the capitalization and extreme-word
			// components, with 100 when neither matches.
			double ratio_bothLing=0;
			
			if (this.getRatioCaps()==ratio_caps){
				ratio_bothLing=ratio_bothLing+(ratio_caps);
			}
			if (this.getRatioExtreme()== ratioExtr){
				ratio_bothLing=ratio_bothLing+( ratioExtr);
			}
			if (this.getRatioCaps()!=ratio_caps && this.getRatioExtreme()!=ratioExtr){
				ratio_bothLing=100;
			}
			this.setRatioBothLing(ratio_bothLing);
			
			// Entropies are summed by the same matching rule, and the result falls back to -1 when
			// none of the three match.
			double entropy_all=0;
			if (this.getEntropySent()==entropy_sent){
				entropy_all=entropy_all+ entropy_sent;
			}
			if (this.getEntropyCaps()==entropy_caps){
				entropy_all=entropy_all+(entropy_caps);
			}
			if (this.getEntropyExtreme()==entropyExtr){
				entropy_all=entropy_all+(entropyExtr);
			}
			
			if ((this.getEntropySent()!=entropy_sent) && (this.getEntropyCaps()!=entropy_caps) && (this.getEntropyExtreme()!=entropyExtr)){
			entropy_all=-1;
			}
			
			this.setEntropyAll(entropy_all);
			
			// Same rule for the two linguistic entropies, falling back to -1 when neither matches.
			double entropy_bothLing=0;
		
			if (this.getEntropyCaps()==entropy_caps){
				entropy_bothLing=entropy_bothLing+(entropy_caps);
			}
			if (this.getEntropyExtreme()==entropyExtr){
				entropy_bothLing=entropy_bothLing+(entropyExtr);
			}
			
			if (this.getEntropyCaps()!=entropy_caps && this.getEntropyExtreme()!=entropyExtr){
				entropy_bothLing=-1;
			}
			this.setEntropyBothLing(entropy_bothLing);
			
		}
	}
	/**
	 * Returns true when no candidate's Jaccard similarity exceeds threshold, and an empty
	 * candidate list also returns true. Because threshold is an int compared with a double,
	 * threshold 0 flags any candidate whose similarity is above 0.
	 */
	public boolean checkCandidateRedundancy(ArrayList<Sentence> candidates,int threshold){
		double jcc;
		boolean minimum=true;
		String candidate; 
		// Both this text and every candidate are processed with this sentence's analyzer, so the
		// candidates' own analyzers are not used.
		String sentence= StringPreprocessing.analyseString(this.getAnalyzer(),this.getSentenceText().trim());
		for (Sentence s:candidates){
			candidate= StringPreprocessing.analyseString(this.getAnalyzer(),s.getSentenceText().trim());
			jcc= JaccardSimilarity.calculate(candidate, sentence);
			if (jcc>threshold){
				//there is redundancy
				minimum=false;
			
				// The first redundant candidate decides the result, so the remaining candidates
				// are not analysed.
				break;
			}
		}
		return minimum;
	}
}
