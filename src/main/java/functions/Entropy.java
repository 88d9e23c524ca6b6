package functions;

public class Entropy {

    /**
     * Shannon entropy, in bits, of the distribution of the values; {1, 1, 2, 2} gives 1.0 and an
     * empty vector 0.
     */
    public static double calculateEntropy(double[] vector) {
        double entropy = 0.0;
        ProbabilityState state = new ProbabilityState(vector);
        for (double p : state.probMap.values()) {
            // Only states that occur are in the map, so p is never 0. The natural log is divided
            // by KLDivergence.log2 below to give bits.
            entropy -= p * Math.log(p);
        }
        return entropy / KLDivergence.log2;
    }
}
