/*
 * Builds a Lucene index on disk from parsed documents, optionally split into one document per
 * sentence, and answers BM25 queries restricted by an exact-term filter on one field. The
 * constructor parses the input with ReadFile, splits sentences if asked, then calls createIndex,
 * which either reuses an existing index or writes a new one through indexDoc. Each query method
 * opens its own reader, searches and closes it, returning stored documents or a document-to-score
 * map. Static fields hold the cluster list and term statistics, so they are shared by every
 * instance and hold whatever the last createIndex or makeStatistics call set.
 */
package indexing;

import documents.Doc;
import documents.ReadFile;
import documents.Sentence;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.DoubleField;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.Fields;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.MultiFields;
import org.apache.lucene.index.Terms;
import org.apache.lucene.index.TermsEnum;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.FieldCacheTermsFilter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.similarities.BM25Similarity;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.BytesRef;
import org.apache.lucene.util.Version;

public class Index {
    /**
     * Index directory path; it comes from the constructor's indexName, not from the input file
     * path.
     */
    private final String indexLocation;
    private final Analyzer analyzer;
    //Statistics for printing
    private static int Uniqueterms;
    /**
     * CTM clusters seen while indexing, in first-seen order; when the index already exists it is
     * read from ReadFile.getTopics instead.
     */
    private static ArrayList<String> subtopics;
    /**
     * Total number of term occurrences in the text field, filled by makeStatistics.
     */
    private static double termCount;


    /**
     * When an index is already present, nothing is written and the parsed documents are ignored,
     * so a changed input needs the directory removed first.
     */
    private void createIndex(ArrayList<Doc> parsed){
			
            //  Start the timer
            java.util.Date start = new java.util.Date();
           
            try {    
                Directory dir = FSDirectory.open( new File( indexLocation ) );
                boolean indexExists = DirectoryReader.indexExists(dir);
                if(indexExists){
                    System.out.println("Index to directory '" + indexLocation + " already exists");
                    subtopics = ReadFile.getTopics();
                                                             
                } else{ 
                    System.out.println("Indexing to directory '" + indexLocation + "'...");
                    IndexWriterConfig iwc = new IndexWriterConfig(Version.LUCENE_42, analyzer);
                    // indexDoc only adds documents while the open mode is CREATE, so this setting
                    // is what makes the loop write anything.
                    iwc.setOpenMode(IndexWriterConfig.OpenMode.CREATE);
                    IndexWriter indexWriter = new IndexWriter(dir, iwc);
                    // Reset before the loop because indexDoc appends each new cluster to it.
                    subtopics = new ArrayList<String>();
                    // Using the parsed documents
                    for (Doc doc : parsed) {
                        indexDoc(indexWriter,doc); 
                    }
                    java.util.Date end = new java.util.Date();
                    // numDocs is read before close, while the writer is still open.
                    System.out.println(end.getTime() - start.getTime() + " total milliseconds\nNumber of Docs:"+indexWriter.numDocs());
                    indexWriter.close();
                }                  
            } catch (IOException ex) {
                // On an I/O failure the error is only logged, and subtopics may stay unset.
                Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
            }		
    }        
        
        
    /**
     * Builds one Lucene Document per Doc: id, topic, title, cluster and date are StringFields, so
     * they are stored untokenized and match only as whole values, while text is analyzed and keeps
     * term vectors.
     */
    private void indexDoc(IndexWriter indexWriter,Doc doc) {        
            try {                
                Document d = new Document();                
                // Add the Doc ID as a field to the document
                d.add(new StringField("id", String.valueOf(doc.getId()), Field.Store.YES));                
                // Add the contents as a stored, analyzed field named "text" with term vectors
                d.add(new Field("text", doc.getContent(),
                                    Field.Store.YES, Field.Index.ANALYZED, Field.TermVector.YES));
                // For each article add the sentiment score as well
                d.add(new DoubleField("sentiment", doc.getSentiment(), Field.Store.YES));
                // Optional fields are left out when null, so stored documents may lack title,
                // topic, cluster or date.
                if(doc.getTitle() != null)
                    d.add(new StringField("title",doc.getTitle() , Field.Store.YES));
                // Additionally, add each document's topic as a field as well
                if(doc.getTopic() != null)
                    d.add(new StringField("topic",doc.getTopic().toLowerCase() , Field.Store.YES));
                // Add the CTM cluster
                if(doc.getCTMsubcluster() != null){
                    String cluster = doc.getCTMsubcluster();
                    d.add(new StringField("cluster",cluster, Field.Store.YES)); 
                    // The contains check keeps the list free of duplicates; it is a linear scan
                    // per document.
                    if(!subtopics.contains(cluster))
                        subtopics.add(cluster);  
                }
                // And the date for the additional indexes for time filtering
                if(doc.getDate() != null)
                    d.add(new StringField("date",  DateTools.dateToString(doc.getDate(), DateTools.Resolution.DAY),Field.Store.YES));
                // Add the document to the index
                if (indexWriter.getConfig().getOpenMode() == IndexWriterConfig.OpenMode.CREATE){
                    indexWriter.addDocument(d);
                }
            } catch (Exception ex) {
                // A failure on one document is logged and that document is skipped; the caller's
                // loop carries on.
                Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
            }
    }

    /**
     * Prints each token the analyzer produces for the text, using an empty field name; reset,
     * incrementToken, end and close must run in that order for a Lucene TokenStream.
     */
    public void printTokens(Analyzer analysis, String text) {
	    try {
                  TokenStream tokenStream = analysis.tokenStream("", new StringReader(text));
                  CharTermAttribute charTermAttribute = tokenStream.addAttribute(CharTermAttribute.class);
                  tokenStream.reset();
                  while (tokenStream.incrementToken()) {
                      String term = charTermAttribute.toString();
                      System.out.println("Token= " + term);
                  }
                  tokenStream.end();
                  tokenStream.close();
	    } catch (IOException ex) {
                  Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
	    }
    }


    /**
     * filepath is the source file handed to ReadFile, and indexName is the index directory; both
     * flags are also passed on to ReadFile.
     */
    public Index(String filepath,String indexName, Analyzer analyzer,boolean sentenceSplit,boolean mutualInfo) {
        //Save the index location
        indexLocation = indexName;
        //Save the analyzer
        this.analyzer = analyzer;
        // Parse the file into documents
         ArrayList<Doc> parsed = ReadFile.makeCollection(filepath, analyzer,sentenceSplit,mutualInfo).getDocuments();
         // if the sentences flag is set then we must split up the documents into sentences
         if(sentenceSplit){
             ArrayList<Doc> documents = parsed;
             parsed = new ArrayList<Doc>();
             System.out.println("Splitting sentences");
             for(Doc doc:documents){
                 ArrayList<Sentence> sentences = doc.getSentences();
                 for(Sentence s:sentences){
                        // Each sentence becomes its own Doc with the parent's id, title and topic,
                        // so ids repeat across sentences of one document.
                        Doc d = new Doc(doc.getId(), doc.getTitle(), doc.getTopic(), s.getSentenceText());
                        // Cluster, sentiment and date are copied so sentence documents keep the
                        // same filterable fields as their parent.
                        d.setCTMsubcluster(doc.getCTMsubcluster());
                        d.setSentiment(doc.getSentiment());
                        d.setDate(doc.getDate());
                        parsed.add(d);
                 }
             }   
         }
         // Create our index
         createIndex(parsed);
        
    }

    /**
     * Returns null if the index cannot be opened, but an empty list if parsing or searching fails
     * inside search.
     */
    public ArrayList<Document> query(String field, String query, String fieldFilter, String filter, int topk) {
            ArrayList<Document> search = null;
            
            try {
                // get index
                IndexReader indexReader = IndexReader.open(FSDirectory.open(new File(indexLocation)));
                IndexSearcher indexSearcher = new IndexSearcher(indexReader);
                indexSearcher.setSimilarity(new BM25Similarity());
                
                // search
                search = search(field, query, fieldFilter, filter, topk, indexSearcher);
                // Closing here is possible because search has already loaded each stored document.
                indexReader.close();
            } catch (Exception ex) {
                Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
            }
            // return documents
            return search;
    }        
        
    private ArrayList<Document> search(String field, String q, String fieldFilter, String filter, int topk, IndexSearcher indexSearcher){
            ArrayList<Document> result = new ArrayList<Document>();				
            try {
                    // query parser: which field to search in, and field analyser
                    QueryParser parser = new QueryParser(Version.LUCENE_42, field, analyzer);
                    // Only documents whose fieldFilter field holds exactly the term filter can
                    // match; with StringFields that means the full stored value.
                    FieldCacheTermsFilter termsFilter = new FieldCacheTermsFilter(fieldFilter, filter);
                    // build query: what term to query for
                    Query query = parser.parse(QueryParser.escape(q));
                    // search
                                        TopDocs results = indexSearcher.search(query,termsFilter, topk);
					// Hits come in descending BM25 score order, at most topk of them.
					ScoreDoc[] hits = results.scoreDocs; 
                    // collect query result
					for(ScoreDoc hit: hits){
						Document hitDoc = indexSearcher.doc(hit.doc);
						result.add(hitDoc);	
					}
            } catch (ParseException ex) {
                Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
    		} catch (IOException ex) {
    			Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
    		}
    		return result;
    } 

    /**
     * Same search as search but keeps each hit's score; a HashMap does not keep the ranking order.
     */
    private HashMap<Document, Float> searchWithScores(String field, String q, String fieldFilter, String filter, int topk, IndexSearcher indexSearcher){
            HashMap<Document, Float> result = new HashMap<Document, Float>(); // document -> score
            try {
                    // query parser: which field to search in, and field analyser
                    QueryParser parser = new QueryParser(Version.LUCENE_42, field, analyzer);
                    FieldCacheTermsFilter termsFilter = new FieldCacheTermsFilter(fieldFilter, filter);
                    // build query: what term to query for
                    Query query = parser.parse(QueryParser.escape(q));
                    // search
                    TopDocs results = indexSearcher.search(query,termsFilter, topk);
                    ScoreDoc[] hits = results.scoreDocs;
                    int numTotalHits = results.totalHits;
		    
                    if (numTotalHits == 0) {
                        // With no hits the map gets one empty Document scored 0.0, so callers
                        // never receive an empty map from a successful search.
                        result.put(new Document(), 0.0f);
                    }
                    // collect query result
                    for (int i = 0; i < hits.length; i++) {
                        Document hitDoc = indexSearcher.doc(hits[i].doc);
                        result.put(hitDoc, hits[i].score);
                    }
            } catch (Exception ex) {
                Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
            }
        return result;
    } 
    
    
    /**
     * Returns null if the index cannot be opened.
     */
    public HashMap<Document, Float> queryWithScores(String field, String query, String fieldFilter, String filter, int topk) {
        HashMap<Document, Float> search = null;
        try {
  
            IndexReader indexReader = IndexReader.open(FSDirectory.open(new File(indexLocation)));
            IndexSearcher indexSearcher = new IndexSearcher(indexReader);
            indexSearcher.setSimilarity(new BM25Similarity());

            search = searchWithScores(field, query, fieldFilter, filter, topk, indexSearcher);
            indexReader.close();
        } catch (Exception ex) {
            Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
        }
        return search;
    }  

    
    /**
     * Counts distinct terms in the text field by walking its TermsEnum to the end; if the index
     * has no text terms, the exception is logged and both statistics stay as they were.
     */
    public static void makeStatistics(String indexLocation){
        try (IndexReader indexReader = IndexReader.open(FSDirectory.open(new File(indexLocation)))) {
            Fields fields = MultiFields.getFields(indexReader);
            Terms terms = fields.terms("text");
            TermsEnum iterator = terms.iterator(null);
            int w = 0;
            BytesRef text;
            while((text = iterator.next()) != null)
            {
                w++;
            }
            Uniqueterms = w;
            System.out.println("Number of Unique Terms: " + Uniqueterms );
            // Sums every occurrence rather than distinct terms: a field holding "a b a" gives 2
            // unique terms and a total of 3.
            termCount = fields.terms("text").getSumTotalTermFreq();
        } catch (Exception ex) {
            Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    /**
     * Stays 0 until makeStatistics has run.
     */
    public static int getUniqueterms() {
        return Uniqueterms;
    }

    public static double getTermCount() {
        return termCount;
    }

    /**
     * Stays null until createIndex has run in some instance.
     */
    public static ArrayList<String> getSubtopics() {
        return subtopics;
    }

    /**
     * Loads every stored document by internal id from 0 to maxDoc minus one, in index order.
     */
    public ArrayList<Document> getAllDocuments() {
        ArrayList<Document> documents = new ArrayList<Document>();
        try{
            IndexReader indexReader = IndexReader.open(FSDirectory.open(new File(indexLocation)));
            for (int i=0; i<indexReader.maxDoc(); i++) {
                  Document doc = indexReader.document(i);
                  documents.add(doc);

            }
            indexReader.close();
        } catch (IOException ex) {
                Logger.getLogger(Index.class.getName()).log(Level.SEVERE, null, ex);
        }
        return documents;    
    }

   
}
