/*
 * Holds a bigram string and a numeric score named mi_score. It prints them as tab-separated fields
 * and provides two comparators: one orders by score from highest to lowest, the other by name.
 */
package documents;

import java.util.Comparator;

public class Bigram {
	/**
	 * Represents a bigram of text, such as "global warming" 
	 *
	 */
	
	public Bigram(String name, double mi_score) {
		this.name = name;
		this.mi_score = mi_score;
	}
	
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setMIScore(double mi_score) {
		this.mi_score = mi_score;
	}
	
	
	public String getName() {
		return this.name;
	}
	
	
	public double getMIScore() {
		return this.mi_score;
	}
	
	
	
	
	
	
	
	private String name;
	private double mi_score;

	@Override
	public String toString() {
		// Each run of whitespace in the name becomes a single tab, then a tab and the score
		// follow. For example, "global warming" with 3.5 prints as global, warming and 3.5
		// separated by tabs.
		return this.name.replaceAll("\\s+",  "\t") + "\t" + this.mi_score ;
	}
	
	
	
	/**
	 * Used for sorting in descending order of mi_score
	 */
	public static Comparator<Bigram> miScoreComparator = new Comparator<Bigram>(){

		public int compare(Bigram s1, Bigram s2) {
		
		   // The arguments are swapped, so higher scores sort first.
		   return Double.compare(s2.getMIScore(), s1.getMIScore());
	    }};	
	
	
	public static Comparator<Bigram> nameComparator = new Comparator<Bigram>(){

		public int compare(Bigram s1, Bigram s2) {
		
		   // Orders by case-sensitive String.compareTo, and a null name throws.
		   return s1.getName().compareTo(s2.getName());
	    }};	
	
	
	
	
}
