/*
 * Represents a document with its id, title, topic, content, optional date, sentiment and topic
 * cluster, and holds its list of Sentence objects. scoreDocumentControversy calls an Index once
 * per sentence and lets each sentence score itself from the returned Lucene documents. It then
 * sums those sentence scores into five ratio and five entropy values on the document. Those values
 * start at sentinels, 100 for a ratio and -1 for an entropy, which mark that no score exists. The
 * static comparators sort ratios ascending and entropies descending. The sortSentences methods
 * reorder the document's own sentence list in place and return the scored sentences.
 * clusterDocument picks the topic cluster with the highest probability from
 * ReadDistributions.docProbs.
 */
package documents;

import indexing.Index;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.lucene.document.Document;

import util.ReadDistributions;

public class Doc  {
	/**
	 * This class is used to represent all documents.
	 *
	 */
	
	public Doc(int id, String content, String CTMsubcluster) {
		// This constructor leaves title, topic and date null. The sentence list starts empty, so
		// addSentence can be called right away.
		this.id = id ;
		this.content = content ;
		this.CTMsubcluster = CTMsubcluster;
		this.sentences = new ArrayList<Sentence>() ;
		
	}
	
	/* This is the constructor you should use */
	public Doc(int id, String title, String topic, String content){
		
		// Title, topic and content are set here, but CTMsubcluster and date stay null and
		// sentiment stays 0.0.
		this.id = id ;
		this.title = title ;
		this.topic = topic ;
		this.content = content ;
		this.sentences = new ArrayList<Sentence>() ;
	}
	
	/* This is for when you want a date */
	public Doc(int id, String title, String topic, String content, Date date){
		
		// Same as the four-argument constructor, with the date also stored.
		this.id = id ;
		this.title = title ;
		this.topic = topic ;
		this.content = content ;
		this.sentences = new ArrayList<Sentence>() ;
		this.date = date ;
	}
	
	/**
	 * Same as the four-argument constructor, with sentiment stored instead of left at 0.0.
	 */
	public Doc(int id, String title, String topic, String content, double sentiment){
		
		this.id = id ;
		this.title = title ;
		this.topic = topic ;
		this.content = content ;
		this.sentences = new ArrayList<Sentence>() ;
		this.sentiment = sentiment ;
	}
	
	public void setProbGivenCluster(double probGivenCluster) {
		this.probGivenCluster = probGivenCluster;
	}
	
	public void setTopicCluster(int topicCluster) {
		this.topicCluster = topicCluster;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSentiment(double sentiment) {
		this.sentiment = sentiment;
	}
	public void setDate(Date date) {
		this.date = date ;
	}

	
	public void setCTMsubcluster(String CTMsubcluster) {
		this.CTMsubcluster = CTMsubcluster;
	}
	
	public double getProbGivenCluster() {
		return this.probGivenCluster;
	}
	
	
	public int getTopicCluster() {
		return this.topicCluster;
	}
	
	public int getId() {
		return this.id;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public String getTopic() {
		return this.topic;
	}
	
	public String getContent() {
		return this.content ;
	}
	
	public double getSentiment() {
		return this.sentiment ;
	}
	
	public Date getDate() {
		return this.date ;
	}
	
	
	
	public String getCTMsubcluster() {
		return this.CTMsubcluster;
	}
	
	/**
	 * The given list replaces the current one as is, so later changes made through either
	 * reference affect both. A null list makes addSentence, contains, and the scoring and sorting
	 * loops throw.
	 */
	public void setSentences(ArrayList<Sentence> sentences){
		this.sentences = sentences ;
	}
	
	
	public ArrayList<Sentence> getSentences(){
		return this.sentences ;
	}
	
	public void addSentence(Sentence sentence){
		this.sentences.add(sentence) ;
	}
	
	public void setRatioAll(double ratioAll){
		this.ratioAll = ratioAll ;
	}
	
	public double getRatioAll(){
		return this.ratioAll ;
	}
	
	
	public void setEntropyAll(double entropyAll){
		this.entropyAll = entropyAll ;
	}
	
	public double getEntropyAll(){
		return this.entropyAll ;
	}
	
	protected void setRatioSent(double ratioSent){
		this.ratioSent = ratioSent ;
	}
	
	protected double getRatioSent(){
		return this.ratioSent ;
	}
	
	protected void setRatioCaps(double ratioCaps){
		this.ratioCaps = ratioCaps ;
	}
	
	protected double getRatioCaps(){
		return this.ratioCaps ;
	}
	
	protected void setRatioExtreme(double ratioExtreme){
		this.ratioExtreme = ratioExtreme ;
	}
	
	protected double getRatioExtreme(){
		return this.ratioExtreme ;
	}
	
	
	protected void setEntropySent(double entropySent){
		this.entropySent = entropySent ;
	}
	
	protected double getEntropySent(){
		return this.entropySent ;
	}
	
	protected void setEntropyCaps(double entropyCaps){
		this.entropyCaps = entropyCaps ;
	}
	
	protected double getEntropyCaps(){
		return this.entropyCaps ;
	}
	
	protected void setEntropyExtreme(double entropyExtreme){
		this.entropyExtreme = entropyExtreme ;
	}
	
	protected double getEntropyExtreme(){
		return this.entropyExtreme ;
	}
	
	protected void setRatioBothLing(double ratiobothling){
		this.ratiobothling = ratiobothling ;
	}
	
	protected double getRatioBothLing(){
		return this.ratiobothling ;
	}	
	
	protected void setEntropyBothLing(double entropybothling){
		this.entropybothling = entropybothling ;
	}
	
	protected double getEntropyBothLing(){
		return this.entropybothling ;
	}	
	
	
	
	
	

	private String title, topic, content, CTMsubcluster ;
	private double sentiment;
	/**
	 * The value 100 marks a ratio that has not been scored. scoreDocumentControversy and the
	 * sortSentences methods test for exactly this value.
	 */
	private double ratioSent = 100 , ratioCaps = 100, ratioExtreme = 100, ratioAll = 100 ;
	/**
	 * The value -1 marks an entropy that has not been scored, and it is tested the same way as the
	 * ratio sentinel.
	 */
	private double entropySent = -1 , entropyCaps = -1, entropyExtreme = -1, entropyAll = -1 ;
	private double ratiobothling = 100 , entropybothling = -1  ;
	private int id ;
	private ArrayList<Sentence> sentences ;
	/**
	 * Stays -1 until clusterDocument assigns a cluster. It also stays -1 afterwards if no cluster
	 * probability exceeds 0.
	 */
	private int topicCluster = -1 ;
	/**
	 * Holds -1.0 before clustering. clusterDocument overwrites it with the best score, which is
	 * 0.0 when no cluster wins.
	 */
	private double probGivenCluster = -1.0 ;
	private Date date ;
	
	

	@Override
	public String toString() {
		// Date, sentiment and the scores are left out. The string ends with a newline, so several
		// documents print one per line.
		return "Doc_id:" + this.id + " " + "title:" + this.title 
				+ " " + "Topic Cluster" + this.topicCluster + " " + "topic:" + this.topic + " " + "content:" + this.content
				+ "\n";
	}
	
	
	public boolean contains(Sentence s){
		// Matches by sentence text through equalsText rather than by reference. It stops at the
		// first match and returns false for an empty list.
		boolean contains = false ;
		for (Sentence sent : this.sentences){
			if (sent.equalsText(s)){
				contains=true ;
				break ;
			}
		}
		return contains ;
	}
	
	/**
	 * The ratio comparators sort ascending, so the smallest ratio comes first.
	 */
	public static Comparator<Doc> ratioSentComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s1.getRatioSent(), s2.getRatioSent());
    }};	
    
	public static Comparator<Doc> ratioCapsComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s1.getRatioCaps(), s2.getRatioCaps());
    }};	
	
	public static Comparator<Doc> ratioExtrComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s1.getRatioExtreme(), s2.getRatioExtreme());
    }};	
    
	public static Comparator<Doc> ratiobothlingComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s1.getRatioBothLing(), s2.getRatioBothLing());
    }};	
    
	public static Comparator<Doc> ratioAllComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s1.getRatioAll(), s2.getRatioAll());
    }};	
    
    

	/**
	 * The entropy comparators swap their arguments, giving descending order. The highest entropy
	 * comes first, and an unscored -1 sorts after any larger value.
	 */
	public static Comparator<Doc> entropySentComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s2.getEntropySent(), s1.getEntropySent());
    }};	
    
	public static Comparator<Doc> entropyCapsComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s2.getEntropyCaps(), s1.getEntropyCaps());
    }};	
	
	public static Comparator<Doc> entropyExtrComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s2.getEntropyExtreme(), s1.getEntropyExtreme());
    }};	
  
	public static Comparator<Doc> entropybothlingComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s2.getEntropyBothLing(), s1.getEntropyBothLing());
    }};	
    
	public static Comparator<Doc> entropyAllComparator = new Comparator<Doc>(){

		public int compare(Doc s1, Doc s2) {	   
		   return Double.compare(s2.getEntropyAll(), s1.getEntropyAll());
    }};	
    
	
	/**
	 * Sorts the document's own list in place, so every sortSentences method below changes the
	 * order that getSentences returns.
	 */
	private void sortSentences(Comparator<Sentence> comparator){
		Collections.sort(this.sentences, comparator);
	}
    
    /**
     * For each sentence, queries the index for relevant comments on this document's topic and scores
     * the sentence's controversy with them. The sentence scores are summed into this document's
     * ratio and entropy values; a value no sentence had a score for is set to its sentinel, -1 for
     * an entropy and 100 for a ratio.
     */

	public void scoreDocumentControversy(Index index, String searchField, String filterField, int topkSearchResults, int neutral, boolean sentimentAnalysis, boolean binary) {
		
		// Every score is zeroed before summing, because leftover sentinels of 100 or -1 would
		// otherwise be added into the totals.
		this.entropyAll = 0.0;
		this.entropySent = 0.0;
		this.entropyCaps = 0.0;
		this.entropyExtreme = 0.0;
		this.entropybothling = 0.0;
		
		this.ratioAll = 0.0;
		this.ratioSent = 0.0;
		this.ratioCaps = 0.0;
		this.ratioExtreme = 0.0;
		this.ratiobothling = 0.0;

		
		// One flag per score records whether any sentence supplied a real value. After the loop,
		// that flag decides whether the sum stands or the sentinel is restored.
		boolean foundOneentropyAll=false , foundOneentropySent=false, foundOneentropyCaps=false, foundOneentropyExtreme=false, foundOneentropybothling=false ;
		boolean foundOneratioAll=false, foundOneratioSent=false, foundOneratioCaps=false, foundOneratioExtreme=false, foundOneratiobothling=false ;
		
		for (Sentence sent : this.getSentences()){
			
			// The sentence text, the field names, this document's topic and topkSearchResults are
			// passed to index.query. The Lucene documents it returns are what the sentence scores
			// itself against.
			ArrayList<Document> relevantComments = index.query(searchField, sent.getSentenceText(), filterField, this.getTopic() ,topkSearchResults);
			sent.scoreSentenceControversy(relevantComments, neutral, sentimentAnalysis, binary) ;
			// add them all up 
			if (sent.getEntropyAll() != -1){
				this.entropyAll += sent.getEntropyAll() ;
				foundOneentropyAll = true ;
			}
			if (sent.getEntropySent() != -1){
				this.entropySent += sent.getEntropySent() ;
				foundOneentropySent = true ;
			}
			if (sent.getEntropyCaps() != -1){
				this.entropyCaps += sent.getEntropyCaps() ;
				foundOneentropyCaps = true ;
			}	
			if (sent.getEntropyExtreme() != -1){
				this.entropyExtreme += sent.getEntropyExtreme() ;
				foundOneentropyExtreme = true ;
			}	
			if (sent.getEntropyBothLing() != -1){
				this.entropybothling += sent.getEntropyBothLing() ;
				foundOneentropybothling = true ;
			}	
			if (sent.getRatioAll() != 100){
				this.ratioAll += sent.getRatioAll() ;
				foundOneratioAll = true ;
			}
			if (sent.getRatioSent() != 100){
				this.ratioSent += sent.getRatioSent() ;
				foundOneratioSent = true ;
			}
			if (sent.getRatioCaps() != 100){
				this.ratioCaps += sent.getRatioCaps() ;
				foundOneratioCaps = true ;
			}	
			if (sent.getRatioExtreme() != 100){
				this.ratioExtreme += sent.getRatioExtreme() ;
				foundOneratioExtreme = true ;
			}	
			if (sent.getRatioBothLing() != 100){
				this.ratiobothling += sent.getRatioBothLing() ;
				foundOneratiobothling = true ;
			}	
			
		}
		// After the loop, a score no sentence contributed to is set back to its sentinel: -1 for
		// an entropy and 100 for a ratio.
		if (!foundOneentropyAll){
			this.entropyAll = -1 ;
		}
		if (!foundOneentropySent){
			this.entropySent = -1 ;
		}
		if (!foundOneentropyCaps){
			this.entropyCaps = -1 ;
		}
		if (!foundOneentropyExtreme){
			this.entropyExtreme = -1 ;
		}
		if (!foundOneentropybothling){
			this.entropybothling = -1 ;
		}
		// With an empty sentence list every flag stays false, so all ten scores end back at their
		// sentinels.
		if (!foundOneratioAll){
			this.ratioAll = 100 ;
		}
		if (!foundOneratioSent){
			this.ratioSent = 100 ;
		}
		if (!foundOneratioCaps){
			this.ratioCaps = 100 ;
		}
		if (!foundOneratioExtreme){
			this.ratioExtreme = 100 ;
		}
		if (!foundOneratiobothling){
			this.ratiobothling = 100 ;
		}
		
	}
	
	
	public void clusterDocument(){
		// The document id is the key looked up in each cluster's entry of
		// ReadDistributions.docProbs, so ids must line up with how those probabilities were
		// stored.
		int index = this.getId();
		
		// Because max starts at 0.0, a cluster needs a probability above zero to be chosen.
		// Otherwise cluster stays -1 and probGivenCluster becomes 0.0.
		double max = 0.0 ;
		int cluster = -1 ;
		// Clusters are numbered from 1 up to and including the size of docProbs, so docProbs.get
		// is called with 1 through size.
		for (int i=1; i<ReadDistributions.docProbs.size()+1; i++){
			
			double score = ReadDistributions.docProbs.get(i).get(index) ;
			// The strict comparison keeps the earliest cluster on ties. For example, scores of
			// 0.2, 0.5 and 0.5 for clusters 1 to 3 choose cluster 2 with 0.5.
			if (score > max){
				max = score ;
				cluster = i ;
			}
		}
		
		this.setTopicCluster(cluster);
		this.setProbGivenCluster(max);
		
	}
	
	/**
	 * Returns a new list holding only sentences with a real ratioAll, in ascending ratio order.
	 * Unscored sentences stay in the document's own list but are left out of the result.
	 */
	public ArrayList<Sentence> sortSentencesRatioAll(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.ratioAllComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioAll() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}

	public ArrayList<Sentence> sortSentencesRatioSent(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.ratioSentComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioSent() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
	public ArrayList<Sentence> sortSentencesRatioCaps(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.ratioCapsComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioCaps() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
	public ArrayList<Sentence> sortSentencesRatioExtreme(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.ratioExtrComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioExtreme() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
	public ArrayList<Sentence> sortSentencesRatioBothLing(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.ratiobothlingComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioBothLing() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
	/**
	 * Follows the same pattern with descending entropyAll, leaving out sentences whose entropyAll
	 * is -1.
	 */
	public ArrayList<Sentence> sortSentencesEntropyAll(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.entropyAllComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getEntropyAll() != -1){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
	
	public ArrayList<Sentence> sortSentencesEntropySent(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.entropySentComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioSent() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
	public ArrayList<Sentence> sortSentencesEntropyCaps(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.entropyCapsComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioCaps() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
	public ArrayList<Sentence> sortSentencesEntropyExtreme(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.entropyExtrComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioExtreme() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
	public ArrayList<Sentence> sortSentencesEntropyBothLing(){		
		ArrayList<Sentence> rankedSentences = new ArrayList<Sentence>() ;
		this.sortSentences(Sentence.entropybothlingComparator);
		for (Sentence sent : this.getSentences()){
			if (sent.getRatioBothLing() != 100){
				rankedSentences.add(sent) ;
			}
		}
		return rankedSentences ;
	}
	
}
