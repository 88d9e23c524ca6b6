package util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RankTopics {
    private static String newline = System.getProperty("line.separator");


    public static HashMap<String, Integer> readTopics(String fileName) {

        Scanner scanner;
        
        HashMap<String, Integer> topics = new HashMap<>();
        try {
            scanner = new Scanner(new File(fileName), "UTF-8");
            scanner.useDelimiter(newline);

            while (scanner.hasNextLine()) {

                String[] line = scanner.nextLine().split(",");
                // A line without a second field, such as a blank one, is skipped.
                if (line.length < 2) {
                    continue;
                }
                // Inner whitespace runs collapse to one space, so "big  data" and "big data" share
                // one key and the later line wins.
                String topic = line[0].trim().replaceAll("\\s+", " ");
                // Rank is distance from 50, so 45 and 55 both map to 5; a non-numeric second field
                // throws instead of being skipped.
                int rank = Math.abs(50 - Integer.parseInt(line[1].trim()));

                topics.put(topic, rank);
            }
            scanner.close();

        } catch (FileNotFoundException ex) {
            Logger.getLogger(RankTopics.class.getName()).log(Level.SEVERE, null, ex);
        }
        return topics;

    }

    /**
     * Orders entries by value, largest first; values must be mutually Comparable or compare throws
     * ClassCastException.
     */
    public static HashMap sortByValues(HashMap map) {
        List list = new LinkedList(map.entrySet());
        // Defined Custom Comparator here
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((Comparable) ((Map.Entry) (o2)).getValue())
                        .compareTo(((Map.Entry) (o1)).getValue());
            }
        });
 
        // Here I am copying the sorted list in HashMap
        // using LinkedHashMap to preserve the insertion order
        HashMap sortedHashMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        System.out.println(sortedHashMap);
        return sortedHashMap;
    }
    
    public static void main(String[] args) {
        HashMap<String, Integer> readTopics = readTopics("topics.txt");
        System.out.println(readTopics);
         
         //sort the topics in descending order of their ranks....
         
         HashMap sortByValues = sortByValues(readTopics);
         System.out.println(sortByValues);
         
         
         
    }

   


    
}
