package functions;

import java.util.HashMap;

/**
 * A discrete probability distribution: each state (0, 1, 2, ...) mapped to its probability.
 */
public class ProbabilityState {

    public HashMap<Integer, Double> probMap;

    public ProbabilityState(HashMap<Integer, Double> probMap) {
        // The map is kept as given, so fix changes the caller's map.
        this.probMap = probMap;
    }

    /**
     * States are the floored values less the floored minimum, so they start at 0; each state that
     * occurs gets its share of the entries.
     */
    public ProbabilityState(double[] vector) {
        probMap = new HashMap<Integer, Double>();
        // An empty vector leaves min at infinity, but neither loop runs, so the map stays empty.
        double min = Double.POSITIVE_INFINITY;
        for (double v : vector) {
            min = Math.min(min, Math.floor(v));
        }
        for (double v : vector) {
            // {3, 1} gives min 1 and states 2 and 0, each 0.5, so states can skip numbers.
            int state = (int) (Math.floor(v) - min);
            Double count = probMap.get(state);
            probMap.put(state, (count == null ? 0.0 : count) + 1.0 / vector.length);
        }
    }

    /**
     * Puts 0.0 into either map for every state from 0 up to the largest state of both that it
     * lacks, so the two can be compared index by index.
     */
    public static void fix(HashMap<Integer, Double> first, HashMap<Integer, Double> second) {
        // Starting at -1 makes two empty maps get no entries.
        int max = -1;
        for (Integer state : first.keySet()) {
            max = Math.max(max, state);
        }
        for (Integer state : second.keySet()) {
            max = Math.max(max, state);
        }
        for (int i = 0; i <= max; i++) {
            if (!first.containsKey(i)) {
                first.put(i, 0.0);
            }
            if (!second.containsKey(i)) {
                second.put(i, 0.0);
            }
        }
    }
}
