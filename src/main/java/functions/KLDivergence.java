/*
 * Computes the Kullback–Leibler divergence in bits between two distributions, either as
 * ProbabilityState objects or as raw arrays, and builds the Jensen–Shannon divergence on top of
 * it. The Jensen–Shannon methods average the two distributions index by index, wrap the average in
 * a new ProbabilityState and take the mean of each input's KL divergence from it. The array
 * overloads first wrap both arrays and pass their maps to ProbabilityState.fix before any
 * index-wise work.
 */
package functions;

import java.util.HashMap;

public class KLDivergence {

    /**
     * Natural log of 2; dividing a sum of natural-log terms by it turns nats into bits.
     */
    public static final double log2 = Math.log(2);
	/**
	 * Sums p*ln(p/q) over indices 0 to state1's map size minus one, skipping any index where
	 * either probability is 0.0, then converts to bits. Example: p=0.5, q=0.25 gives 0.5*ln 2,
	 * divided by log2, which is 0.5 bits.
	 */
	public static double calculateKLDivergence(ProbabilityState state1, ProbabilityState state2){
		double klDiv = 0.0;
		for (int i = 0; i<state1.probMap.size(); i++){
		if(state1.probMap.get(i) == 0.0 || state2.probMap.get(i) == 0.0)
			continue;
		else{
		klDiv += (state1.probMap.get(i)*(Math.log(state1.probMap.get(i)/state2.probMap.get(i))));
		}
		}
		return klDiv/log2;
	}
        
        
        
       /**
        * Averages the two distributions index by index and returns the mean KL divergence of each
        * input from that average. Only an index where both inputs are 0.0 gets an average of 0.0.
        */
       public static double jensenShannonDivergence(ProbabilityState state1, ProbabilityState state2){
           HashMap<Integer, Double> average = new HashMap<Integer,Double>();
            for (int i = 0; i<state1.probMap.size(); i++){
		// Indices are read up to state1's size, so state2 needs a value at each of those indices.
		if(state1.probMap.get(i) == 0.0 && state2.probMap.get(i) == 0.0)
			average.put(i, 0.0);
		else{
                     average.put(i, (state1.probMap.get(i)+state2.probMap.get(i))/2);
		}
		}
            ProbabilityState stateAvg = new ProbabilityState(average);
            // Each KL term is measured against the midpoint distribution, so neither term meets a
            // zero in the second argument where the first is non-zero.
            return (calculateKLDivergence(state1,stateAvg)+calculateKLDivergence(state2,stateAvg))/2;
            
        }
        /**
         * Like the ProbabilityState overload, after fix has aligned the two maps.
         */
        public static double jensenShannonDivergence(double[] firstVector, double[] secondVector){
             ProbabilityState state1 = new ProbabilityState(firstVector);
            ProbabilityState state2 = new ProbabilityState(secondVector);
            ProbabilityState.fix(state1.probMap, state2.probMap);
            HashMap<Integer, Double> average = new HashMap<Integer,Double>();
            for (int i = 0; i<state1.probMap.size(); i++){
                    // Unlike the ProbabilityState overload, there is no both-zero branch here;
                    // (0+0)/2 still yields 0.0.
                    average.put(i, (state1.probMap.get(i)+state2.probMap.get(i))/2);
            }
            ProbabilityState stateAvg = new ProbabilityState(average);
            return (calculateKLDivergence(state1,stateAvg)+calculateKLDivergence(state2,stateAvg))/2;
        }

        
        public static double calculateKLDivergence(double[] firstVector, double[] secondVector) {
             ProbabilityState state1 = new ProbabilityState(firstVector);
            ProbabilityState state2 = new ProbabilityState(secondVector);
            ProbabilityState.fix(state1.probMap, state2.probMap);
            double klDiv = 0.0;
            for (int i = 0; i < state1.probMap.size(); i++) {
                if (state1.probMap.get(i) == 0.0 || state2.probMap.get(i) == 0.0) {
                    continue;
                } else {
                    klDiv += (state1.probMap.get(i) * (Math.log(state1.probMap.get(i) / state2.probMap.get(i))));
                }
            }
            return klDiv / log2;
        }
         public static void printVector(double[] vector){
                    String str = "";
             // Each primitive double is boxed into a Double, and each value is followed by one
             // space, so the printed line ends with a trailing space.
             for(Double s : vector)
                 str = str + s + " ";
             System.out.println(str);
         }
}
