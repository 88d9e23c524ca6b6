package functions;

public class Ratio {

    public static double ratio(double[] positive, double[] negative)
    {
	// Fraction of all values that are negative; the *1.0 forces floating-point division. Two empty
	// arrays give 0/0.0, which is NaN.
	return negative.length/(negative.length + positive.length *1.0);
    }
    
    /**
     * Distance of the negative ratio from 0.5, divided by the total number of values.
     */
    public static double RatioDistanceFromCendroid(double[] positive, double[] negative){
        // Example: 3 positive and 1 negative give |0.25-0.5|/4 = 0.0625.
        return Math.abs(ratio(positive,negative) - 0.5)/ (positive.length + negative.length);
    }
    
    public static double percentage(double[] positive, double[] negative)
    {
	return ratio(positive,negative) *100.0;
    }
    
     public static double ratio(double positiveCount, double negativeCount)
    {
	// Both counts empty gives NaN.
	return negativeCount/(positiveCount + negativeCount) ;
    }
    
    /**
     * Distance of the negative ratio from 0.5, divided by the total count.
     */
    public static double RatioDistanceFromCendroid(double positiveCount, double negativeCount){
        return Math.abs(ratio(positiveCount,negativeCount) - 0.5)/(negativeCount + positiveCount );
    }
    
    public static double percentage(double positiveCount, double negativeCount)
    {
	return ratio(positiveCount, negativeCount)*100.0;
    }
    
    
}
