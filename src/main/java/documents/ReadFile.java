/*
 * Reads .txt files from a single path or a directory tree into a DocCollection, one Doc per line,
 * and can split each Doc into Sentence objects. makeCollection is the main entry point. It resets
 * the static topic list, calls getFiles, and, if asked, builds word and bigram postings over
 * sentences (or whole documents when there are none). It then attaches the resulting
 * NgramsCollection. getFilesParallel reads each file on its own thread and assigns neither topics
 * nor mutual information.
 */
package documents;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.analysis.Analyzer;

import tools.SentenceTokenization;

/**
 * 
 * Methods to read text files into document collections
 */
public class ReadFile {

    private final static String UTF8_BOM = "\uFEFF";
    /**
     * File names without ".txt", in reading order. It is null until makeCollection runs, and
     * getFiles adds to it, so makeCollection must come first.
     */
    private static ArrayList<String> topics;
    
    public static ArrayList<String> getTopics() {
        return ReadFile.topics;
    }
    
    // sets number of threads to number of files
    // no mutual information
    public static DocCollection getFilesParallel(String path, Analyzer analyzer, boolean sentenceSplit) { 
        final ArrayList<File> files = new ArrayList();
        final ArrayList<Doc> allFileContents = new ArrayList();

        if (new File(path).isDirectory()) {
            listf(path, files);
        } else {
            files.add(new File(path));
        }
        
        // One thread per file, with at least one so that an empty file list still creates a valid
        // pool.
        int numberOfThreads = files.size();
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(1, numberOfThreads));

        List<FutureTask<Double>> taskList = new ArrayList();
        for (int n = 0; n < numberOfThreads; n++) {
            final int k = n;

            FutureTask<Double> futureTask = new FutureTask(new Callable<Double>() {
                @Override
                public Double call() {
                    // Tasks for files not ending in .txt return without adding anything.
                    if (files.get(k).getName().endsWith(".txt")) {
                        // k counts every listed file, not only .txt files, and becomes the third
                        // Doc constructor argument.
                        ArrayList<Doc> fileContents = parseFile(files.get(k).getAbsolutePath(), analyzer, k);
                        if (sentenceSplit) {
                            fileContents = parseSentences(fileContents, analyzer);
                        }
                        // The lock is needed because tasks append to one ArrayList concurrently;
                        // the final document order follows task completion order.
                        synchronized (allFileContents) {
                            allFileContents.addAll(fileContents);
                        }
                    }
                    return (double) k;
                }

            });
            taskList.add(futureTask);
            executor.execute(futureTask);
        }

        // Waits in submission order; a failed or interrupted task is logged, and the remaining
        // tasks are still awaited.
        for (int j = 0; j < numberOfThreads; j++) {
            FutureTask<Double> futureTask = taskList.get(j);
            try {
                futureTask.get();
            } catch (InterruptedException | ExecutionException ex) {
                Logger.getLogger(ReadFile.class.getName()).log(Level.SEVERE, null, ex);
            }
            System.out.println("Finished reading task " + j);
        }
        executor.shutdown();

        // The collection is named by the lowercased path, and its documents get no topic here.
        DocCollection collection = new DocCollection(path.toLowerCase(), allFileContents, 0.);

        return collection;    
    }
    
    public static DocCollection makeCollection(String path, Analyzer analyzer, boolean sentenceSplit, boolean mutualInfo) {
        // Cleared on every call, so topics reflect only the latest collection.
        topics = new ArrayList(); 
               
        DocCollection collection = getFiles(path, analyzer, sentenceSplit);
        if (mutualInfo) {
            System.out.println("Start calculating mutual information");

            Date start = new Date();
            
            HashMap<String, ArrayList<Integer>> terms = new HashMap();
            HashMap<String, ArrayList<Integer>> bigrams = new HashMap();
            ArrayList<Sentence> sentences = collection.collectAllSentences();
            int total;
            // Ids restart in each file, so the units are numbered here to keep them apart.
            int unit = 0;
            
            // Sentences are empty when splitting is off or produced nothing; whole documents then
            // serve as the units.
            if (sentences.isEmpty()) { // sentence splitting false
                ArrayList<Doc> docs = collection.getDocuments();
                total = docs.size();
                for (Doc s : docs) {
                    NgramsCollection.addTerms(s.getContent(), unit, terms, analyzer);
                    // The post-increment gives addTerms and addBigrams the same unit number before
                    // it advances; for the first unit both get 0, and unit becomes 1.
                    NgramsCollection.addBigrams(s.getContent(), unit++, bigrams, analyzer);
                }
            } else {
                // total is the number of units, which the mutual-information calculation receives
                // alongside the id lists.
                total = sentences.size();
                for (Sentence s : sentences) {
                    NgramsCollection.addTerms(s.getSentenceText(), unit, terms, analyzer);
                    NgramsCollection.addBigrams(s.getSentenceText(), unit++, bigrams, analyzer);
                }
            }
            System.out.println("Number of unique terms:" + terms.size());
            
            ArrayList<Bigram> bigramList = NgramsCollection.scoreBigrams(terms, bigrams, total);
            NgramsCollection c = new NgramsCollection(bigramList);
            collection.setNgramsCollection(c);
            
            Date end = new Date();
            
            System.out.println("Finished calculating mutual information");
            System.out.println(end.getTime() - start.getTime() + " total milliseconds\n");
        }
        return collection;
    }
    
    
    /**
     * A directory is scanned recursively; a single path is taken as it is. Only .txt files are
     * read, and each one's name without the extension becomes a topic, set lowercased on its
     * documents.
     */
    public static DocCollection getFiles(String path, Analyzer analyzer, boolean sentenceSplit) { 
        final ArrayList<File> files = new ArrayList();
        final ArrayList<Doc> allFileContents = new ArrayList();

        File file = new File(path); 
        if (file.isDirectory()) { // path is a directory
            listf(path, files);
        }
        else { // path is a file
            files.add(file);
        }
        
        // i advances only for .txt files, so those files receive ids 0, 1, 2 in listing order.
        int i = 1; // set id for topic
        for (File f : files) {
            if (f.getName().endsWith(".txt")) {
                // replace removes every ".txt" in the name, so "a.txt.txt" becomes "a".
                String topic = f.getName().replace(".txt", ""); 
                // Same-named files in different directories are recorded once but still get
                // separate ids.
                if (!topics.contains(topic)) {
                    topics.add(topic);  
                }
                
                ArrayList<Doc> fileContents = parseFile(f.getAbsolutePath(), analyzer, i - 1);
                for (Doc d : fileContents) {
                    // Documents get the lowercased topic while the list keeps the original case;
                    // scoreTopic lowercases its argument to match.
                    d.setTopic(topic.toLowerCase());
                }
                // Splitting happens after the topic is set and fills the same Doc objects.
                if (sentenceSplit) {
                    Date start = new Date();
                    
                    fileContents = parseSentences(fileContents, analyzer);
                    
                    Date end = new Date();
                    System.out.println("Sentence split took " + (end.getTime() - start.getTime() + " total milliseconds\n"));
                }
                
                i++;

                allFileContents.addAll(fileContents);
            }
        }

        DocCollection collection = new DocCollection(path.toLowerCase(), allFileContents, 0.);

        return collection;
    }
    
    // return a list of files in a directory

    public static void listf(String directoryName, ArrayList<File> files) { 
        File directory = new File(directoryName);

        // Recursion is depth-first, and files appear in the order listFiles returns them.
        File[] fList = directory.listFiles();
        for (File file : fList) {
            if (file.isFile()) {
                files.add(file);
            } else if (file.isDirectory()) {
                listf(file.getAbsolutePath(), files);
            }
        }
    }
    
    /**
     * Every line, including empty ones, becomes a Doc, with ids counting from 1 within the file. A
     * read error is logged and returns the documents read so far, and the reader is closed in the
     * finally block.
     */
    public static ArrayList<Doc> parseFile(String path, Analyzer analyzer, int clusterId) {// path is a file where arguements are separated by \n
        BufferedReader br = null;
        ArrayList<Doc> store = new ArrayList(); 
        String line;

        try {
            br = new BufferedReader(new FileReader(path));
            int id = 1;
            while ((line = br.readLine()) != null) {
                Doc d = new Doc(id, line, String.valueOf(clusterId));
                store.add(d);
                id++;
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ReadFile.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ReadFile.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(ReadFile.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return store;
    }
    
    public static ArrayList<Doc> parseSentences(ArrayList<Doc> fileContents, Analyzer analyzer) {
        

        // Counts kept sentences across all documents in this call, so sentence ids are unique
        // within a call and restart at 0 on the next one.
        int total = 0;
        
        for (Doc doc : fileContents) {
            ArrayList<String> sentenceSplitter = SentenceTokenization.sentenceSplitter(doc.getContent());
            for (String sentence : sentenceSplitter) { 
                // The Sentence is built before the checks; only non-empty sentences that
                // doc.contains does not already report are added, and only those advance total.
                Sentence s = new Sentence(total, doc.getId(), sentence, analyzer);
                if (!(sentence.trim().isEmpty())) {
                    if (!doc.contains(s)) {
                        doc.addSentence(s);
                        total++;
                    }
                }
          
            }
        }

        // Returns the same list it received, whose documents now hold their sentences.
        return fileContents;
       


    }


}
