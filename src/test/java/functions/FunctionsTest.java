/*
 * Checks the functions package on small hand-computed cases: KL and Jensen-Shannon divergence, the
 * negatives ratio and percentage, entropy in bits, and the mutual information of two words.
 * Distributions built from raw vectors go through ProbabilityState, which shifts floored values so
 * the states start at 0. Adding the same integer to every value therefore leaves the result
 * unchanged.
 */
package functions;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class FunctionsTest {

    /**
     * Builds a two-state distribution from its probabilities directly, without going through the
     * vector constructor.
     */
    private static ProbabilityState state(double first, double second) {
        HashMap<Integer, Double> probs = new HashMap<>();
        probs.put(0, first);
        probs.put(1, second);
        return new ProbabilityState(probs);
    }

    @Test
    public void divergences() {
        // 0.5·log2(0.5/0.25) + 0.5·log2(0.5/0.75) = 0.5 - 0.2925 = 0.2075.
        assertEquals(0.2075, KLDivergence.calculateKLDivergence(state(0.5, 0.5), state(0.25, 0.75)), 1e-4);
        // Distributions with no state in common give the maximum, 1 bit.
        assertEquals(1.0, KLDivergence.jensenShannonDivergence(state(1, 0), state(0, 1)), 1e-9);
        // states {0, 1} against {0, 2}: the missing states are aligned with 0.0
        assertEquals(0.5, KLDivergence.jensenShannonDivergence(new double[] { 0, 1 }, new double[] { 0, 2 }), 1e-9);
        // {1, 2} and {5, 6} both become states {0, 1} at 1/2 each, so the divergence is 0.
        assertEquals(0.0, KLDivergence.calculateKLDivergence(new double[] { 1, 2 }, new double[] { 5, 6 }), 1e-9);
    }

    @Test
    public void ratioOfNegatives() {
        double[] positive = { 1, 2, 3 };
        double[] negative = { -1 };
        // One negative of four gives |1/4 - 1/2| / 4 = 0.0625, and 1/4 of the values is 25
        // percent; the count overloads agree.
        assertEquals(0.0625, Ratio.RatioDistanceFromCendroid(positive, negative), 1e-9);
        assertEquals(25.0, Ratio.percentage(positive, negative), 1e-9);
        assertEquals(0.0625, Ratio.RatioDistanceFromCendroid(3.0, 1.0), 1e-9);
        assertEquals(25.0, Ratio.percentage(3.0, 1.0), 1e-9);
    }

    @Test
    public void entropyInBits() {
        assertEquals(1.0, Entropy.calculateEntropy(new double[] { 1, 1, 2, 2 }), 1e-9);
        // The values 3 and 1 are two states at 1/2 each: states are counted by occurrence and not
        // weighted by value.
        assertEquals(1.0, Entropy.calculateEntropy(new double[] { 3, 1 }), 1e-9);
        assertEquals(0.0, Entropy.calculateEntropy(new double[] { 2, 2 }), 0.0);
        assertEquals(0.0, Entropy.calculateEntropy(new double[0]), 0.0);
    }

    @Test
    public void mutualInformationOfTwoWords() {
        // together in texts 1 and 2 of 4; a repeated id counts once
        assertEquals(1.0, MutualInformation.calculateMutualInformation(new int[] { 1, 1, 2 }, new int[] { 1, 2 }, 4), 1e-9);
        assertEquals(0.0, MutualInformation.calculateMutualInformation(new int[] { 1, 2 }, new int[] { 1, 3 }, 4), 1e-9);
    }
}
