/*
 * Holds a list of Doc objects together with topic names, a running score and an optional
 * NgramsCollection. scoreCollectionControversy asks every document to score itself against an
 * Index. It then sums each per-document entropy and ratio measure into the matching field, using
 * -1 and 100 as "no value" markers. The ranking, topic-scoring and clustering methods work from
 * the documents' own results and reorder or regroup the same Doc objects without copying them. The
 * static comparator orders whole collections by descending score.
 */
package documents;

import indexing.Index;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A collection of document objects. 
 */
public class DocCollection {

    /**
     * Stored by reference from the constructor or setDocuments and returned as is by getDocuments.
     * Adding to or sorting this collection therefore changes the caller's list as well.
     */
    private ArrayList<Doc> documents;
    /**
     * Starts empty and changes only through setTopics or addTopic; the topic filter in
     * getDocuments(String) reads each document's own topic, not this set.
     */
    private HashSet<String> topics;
    /**
     * Starts from the constructor value; scoreCollectionControversy adds each document's
     * entropyAll to it, and clusterDocuments uses the cluster number as the starting score.
     */
    private double score;

    /**
     * 100 marks a ratio with no value, before and after scoreCollectionControversy.
     */
    private double ratioSent = 100;
    private double ratioCaps = 100;
    private double ratioExtreme = 100;
    private double ratioAll = 100;

        /**
         * Each entropy field holds a sum over documents, not an average, and uses -1 as its "no
         * value" marker, just as the ratio fields use 100.
         */
        private double entropySent = -1;
    private double entropyCaps = -1;
    private double entropyExtreme = -1;
    private double entropyAll = -1;
    /**
     * The BothLing pair follows the same markers: 100 for the ratio, -1 for the entropy.
     */
    private double ratiobothling = 100;
    private double entropybothling = -1;
    
    private String name;
    /**
     * Filled by ReadFile.makeCollection when mutual information is requested; stays null
     * otherwise.
     */
    private NgramsCollection bigrams;
    
    /**
     * The topic set always starts empty here; the score argument becomes the base that later
     * scoring adds to.
     */
    public DocCollection(String name, ArrayList<Doc> documents, double score) {
        this.name = name;
        this.documents = documents;
        this.score = score;
        this.topics = new HashSet();
    }
    
        public void setScore(double score) {
        this.score = score;
    }
    
    public void setNgramsCollection(NgramsCollection bigrams) {
        this.bigrams = bigrams;
    }
    
    public void setDocuments(ArrayList<Doc> documents) {
        this.documents = documents;
    }

    public void setTopics(HashSet<String> topics) {
        this.topics = topics;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public NgramsCollection getNgramsCollection() {
        return this.bigrams;
    }
    
        public double getScore() {
        return this.score;
    }
    
    public ArrayList<Doc> getDocuments() {
        return this.documents;
    }
    
    public HashSet<String> getTopics() {
        return this.topics;
    }
    
    public String getName() {
        return this.name;
    }
     
    public void addDocument(Doc doc) {
        this.documents.add(doc);
    }
    
        /**
         * Appends in the given order; the argument list itself is left unchanged.
         */
        public void addDocuments(ArrayList<Doc> documents) {
        this.documents.addAll(documents);
    }

        public void addTopic(String topic) { 
        this.topics.add(topic);
    }
    
    @Override
    public String toString() {
        // Produces a header line followed by one line per document, in the list's current order.
        String document = "Document Collection: "  + this.name + "\n";

        for (Doc doc : this.documents) {
            document = document + doc.toString() + "\n";
        }
        
        return document;
    }
    
    /**
     * Linear scan that relies on Doc.equals and stops at the first match.
     */
    public boolean contains(Doc doc) {
        boolean contains = false;
        for (Doc docs : this.documents) {
            if (docs.equals(doc)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Returns a new list of documents whose topic matches ignoring case; it is empty when nothing
     * matches.
     */
    public ArrayList<Doc> getDocuments(String topic){
        ArrayList<Doc> docs = new ArrayList();
        for (Doc d:documents){
            if (d.getTopic().equalsIgnoreCase(topic))
                docs.add(d);
        }
        return docs;
    }
    
    /**
     * The arguments are swapped so that higher scores sort first, for example a collection scored
     * 3.0 comes before one scored 1.5.
     */
    public static Comparator<DocCollection> controversyCollectionComparator
            = new Comparator<DocCollection>() {

                @Override
                public int compare(DocCollection s1, DocCollection s2) {
                    return Double.compare(s2.getScore(), s1.getScore());
                }
            };
    
        /**
         * Sorts in place, so the shared document list is reordered for every holder of it.
         */
        private void sortDocuments(Comparator<Doc> comparator) {
        Collections.sort(this.documents, comparator);
    }
    
        /**
         * Resets every aggregate to 0, sums each document's values that differ from its sentinel,
         * then restores the sentinel (-1 or 100) for any measure no document supplied. Documents
         * must be scored here first, since every other ranking reads their per-document results.
         */
        public void scoreCollectionControversy(Index index, int topkSearchResults, int neutral, boolean sentimentAnalysis, boolean binary) {
        // The sums must restart at 0 because the fields still hold the previous call's totals or
        // their markers.
        entropyAll = 0;
        entropySent = 0;
        entropyCaps = 0;
        entropyExtreme = 0;
        entropybothling = 0;
        ratioAll = 0;
        ratioSent = 0;
        ratioCaps = 0;
        ratioExtreme = 0;
        ratiobothling = 0;
        // These flags tell "no document supplied this measure" apart from a real sum of 0, so the
        // markers can be restored at the end.
        boolean foundOneentropyAll = false;
        boolean foundOneentropySent = false;
        boolean foundOneentropyCaps = false;
        boolean foundOneentropyExtreme = false;
        boolean foundOneentropybothling = false;
        boolean foundOneratioAll = false;
        boolean foundOneratioSent = false;
        boolean foundOneratioCaps = false;
        boolean foundOneratioExtreme = false;
        boolean foundOneratiobothling = false;
        for (Doc doc : this.documents) {
            System.out.println("Parsed doc: "+doc.getId());
            // The field names "text" and "topic" are fixed here, and the remaining options are
            // passed through unchanged to every document.
            doc.scoreDocumentControversy(index, "text", "topic", topkSearchResults, neutral, sentimentAnalysis, binary);
            // The collection score starts from the constructor value, so repeated calls keep
            // accumulating.
            if (doc.getEntropyAll() != -1) {
                this.score += doc.getEntropyAll();
                entropyAll += doc.getEntropyAll();
                foundOneentropyAll = true;
            }
            if (doc.getEntropySent() != -1) {
                entropySent += doc.getEntropySent();
                foundOneentropySent = true;
            }
            if (doc.getEntropyCaps() != -1) {
                entropyCaps += doc.getEntropyCaps();
                foundOneentropyCaps = true;
            }
            if (doc.getEntropyExtreme() != -1) {
                entropyExtreme += doc.getEntropyExtreme();
                foundOneentropyExtreme = true;
            }
            if (doc.getEntropyBothLing() != -1) {
                entropybothling += doc.getEntropyBothLing();
                foundOneentropybothling = true;
            }
            if (doc.getRatioAll() != 100) {
                ratioAll += doc.getRatioAll();
                foundOneratioAll = true;
            }
            if (doc.getRatioSent() != 100) {
                ratioSent += doc.getRatioSent();
                foundOneratioSent = true;
            }
            if (doc.getRatioCaps() != 100) {
                ratioCaps += doc.getRatioCaps();
                foundOneratioCaps = true;
            }
            if (doc.getRatioExtreme() != 100) {
                ratioExtreme += doc.getRatioExtreme();
                foundOneratioExtreme = true;
            }
            if (doc.getRatioBothLing() != 100) {
                ratiobothling += doc.getRatioBothLing();
                foundOneratiobothling = true;
            }
        }
        // Example: documents with entropyAll of -1, 0.4 and 0.6 leave 1.0; if every document
        // reports -1, the field goes back to -1.
        if (!foundOneentropyAll){
            entropyAll = -1;
        }
        if (!foundOneentropySent){
            entropySent = -1;
        }
        if (!foundOneentropyCaps){
            entropyCaps = -1;
        }
        if (!foundOneentropyExtreme){
            entropyExtreme = -1;
        }
        if (!foundOneentropybothling){
            entropybothling = -1;
        }
        if (!foundOneratioAll){
            ratioAll = 100;
        }
        if (!foundOneratioSent){
            ratioSent = 100;
        }
        if (!foundOneratioCaps){
            ratioCaps = 100;
        }
        if (!foundOneratioExtreme){
            ratioExtreme = 100;
        }
        if (!foundOneratiobothling){
            ratiobothling = 100;
        }
    }
            
    /**
     * Sorts the whole stored list in place with Doc.entropyAllComparator. It then copies, in that
     * order, only the documents whose entropyAll is not the -1 marker, so the stored list also
     * stays reordered.
     */
    public ArrayList<Doc> sortDocumentsControversy() {
        ArrayList<Doc> rankedDocuments = new ArrayList();
        
        sortDocuments(Doc.entropyAllComparator);
        
        // collect controversial documents only
        for (Doc doc: this.getDocuments()) {
            if (doc.getEntropyAll() != -1) {
                    rankedDocuments.add(doc);
                }
            
        }
        
        return rankedDocuments;
    }
    
    /**
     * Sums one measure over the documents of a topic, skipping marker values: scoreType 0 to 4
     * picks an entropy, 5 to 9 a ratio, and any other value returns 0. The argument is lowercased
     * but the document topic is compared exactly, so this matches only lowercase topics such as
     * those getFiles assigns. Example: type 6 over two matching documents with ratioSent 0.2 and
     * 100 gives 0.2.
     */
    public double scoreTopic(String topic, int scoreType) {
		double topicScore = 0;
		for (Doc doc : this.documents) {
			if (doc.getTopic().equals(topic.toLowerCase())) {
				if (scoreType == 0) {
					if (doc.getEntropyAll() != -1) {
						topicScore += doc.getEntropyAll();
					}
				} else if (scoreType == 1) {
					if (doc.getEntropySent() != -1) {
						topicScore += doc.getEntropySent();
					}
				} else if (scoreType == 2) {
					if (doc.getEntropyCaps() != -1) {
						topicScore += doc.getEntropyCaps();
					}
				} else if (scoreType == 3) {
					if (doc.getEntropyExtreme() != -1) {
						topicScore += doc.getEntropyExtreme();
					}
				} else if (scoreType == 4) {
					if (doc.getEntropyBothLing() != -1) {
						topicScore += doc.getEntropyBothLing();
					}
				}
				// A second, separate chain; for types 0 to 4 none of its branches match, so each
				// document adds at most one measure.
				if (scoreType == 5) {
					if (doc.getRatioAll() != 100) {
						topicScore += doc.getRatioAll();
					}
				} else if (scoreType == 6) {
					if (doc.getRatioSent() != 100) {
						topicScore += doc.getRatioSent();
					}
				} else if (scoreType == 7) {
					if (doc.getRatioCaps() != 100) {
						topicScore += doc.getRatioCaps();
					}
				} else if (scoreType == 8) {
					if (doc.getRatioExtreme() != 100) {
						topicScore += doc.getRatioExtreme();
					}
				} else if (scoreType == 9) {
					if (doc.getRatioBothLing() != 100) {
						topicScore += doc.getRatioBothLing();
					}
				}
			}
		}
		return topicScore;
	}

	/**
	 * Totals one measure per topic, with the same scoreType codes as scoreTopic, and returns the
	 * topics ordered by ascending total. Every document's topic gets an entry, so a topic whose
	 * values are all markers, or an unknown scoreType, shows 0.0.
	 */
	public Map<String, Double> scoreTopics(int scoreType) {
		HashMap<String, Double> topicsScores = new HashMap();
		for (Doc doc : this.documents) {
			String topic = doc.getTopic();
			double docScore = 0;
			if (scoreType == 0) {
				if (doc.getEntropyAll() != -1) {
					docScore = doc.getEntropyAll();
				}
			} else if (scoreType == 1) {
				if (doc.getEntropySent() != -1) {
					docScore = doc.getEntropySent();
				}
			} else if (scoreType == 2) {
				if (doc.getEntropyCaps() != -1) {
					docScore = doc.getEntropyCaps();
				}
			} else if (scoreType == 3) {
				if (doc.getEntropyExtreme() != -1) {
					docScore = doc.getEntropyExtreme();
				}
			} else if (scoreType == 4) {
				if (doc.getEntropyBothLing() != -1) {
					docScore = doc.getEntropyBothLing();
				}
			}
			if (scoreType == 5) {
				if (doc.getRatioAll() != 100) {
					docScore = doc.getRatioAll();
				}
			} else if (scoreType == 6) {
				if (doc.getRatioSent() != 100) {
					docScore = doc.getRatioSent();
				}
			} else if (scoreType == 7) {
				if (doc.getRatioCaps() != 100) {
					docScore = doc.getRatioCaps();
				}
			} else if (scoreType == 8) {
				if (doc.getRatioExtreme() != 100) {
					docScore = doc.getRatioExtreme();
				}
			} else if (scoreType == 9) {
				if (doc.getRatioBothLing() != 100) {
					docScore = doc.getRatioBothLing();
				}
			}
			// Seeds the entry with 0.0 so the addition below always finds a value.
			if (!topicsScores.containsKey(topic)) {
				topicsScores.put(topic, 0.0);
			}
			topicsScores.put(topic, topicsScores.get(topic) + docScore);
		}
		Map<String, Double> map = sortTopics(topicsScores);
		return map;
	}

	/**
	 * Sorts the entries ascending by value, then copies them into a LinkedHashMap so that
	 * iteration follows that order. Example: {x=2.0, y=0.5} comes out as y then x; since the sort
	 * is stable, ties keep the HashMap's iteration order.
	 */
	private HashMap sortTopics(HashMap map) {
		List list = new LinkedList(map.entrySet());
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((Comparable) ((Map.Entry) (o1)).getValue()).compareTo(((Map.Entry) (o2)).getValue());
			}
		});
		HashMap sortedHashMap = new LinkedHashMap();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			sortedHashMap.put(entry.getKey(), entry.getValue());
		}
		return sortedHashMap;
	}

    /**
     * Each document runs clusterDocument first, so getTopicCluster reads a fresh value. Documents
     * are grouped into new collections named "Topic" plus the number, with that number as their
     * score, and the TreeMap returns the groups by ascending cluster number. The Doc objects are
     * shared with this collection, not copied.
     */
    public TreeMap<Integer, DocCollection> clusterDocuments() {
        
        ArrayList<Doc> docs = this.getDocuments();

        TreeMap<Integer, DocCollection> topicDClusters = new TreeMap();
        for (Doc d: docs) {
            d.clusterDocument();
            int topic = d.getTopicCluster();
            DocCollection cluster = topicDClusters.get(topic);
            if (cluster == null) {
                ArrayList<Doc> docInTopic = new ArrayList();
                cluster = new DocCollection("Topic"+topic, docInTopic, topic);
                }   
                cluster.addDocument(d);
                // Re-putting an existing cluster is harmless; it stores the same object under the
                // same key.
                topicDClusters.put(topic, cluster);
            }
        return topicDClusters;
    }

    /**
     * The list is empty when no document holds sentences; makeCollection relies on this to fall
     * back to whole documents.
     */
    public ArrayList<Sentence> collectAllSentences() {
        ArrayList<Sentence> allSentences = new ArrayList();
        
        for (Doc doc:this.getDocuments()) {
            allSentences.addAll(doc.getSentences());
        }
        
        return allSentences;
    }
    
        /**
         * Only documents are appended; the other collection's topics, score and bigrams are not
         * carried over, and it keeps its own list.
         */
        public void merge(DocCollection other) {
        this.addDocuments(other.getDocuments());
    }
    
}
