package functions;

import java.util.HashSet;

public class MutualInformation {

    /**
     * Mutual information, in bits, of the yes/no variables "the text holds word 1" and "the text
     * holds word 2". x and y hold the ids of the texts holding each word (an id may repeat);
     * total is the number of texts.
     */
    public static double calculateMutualInformation(int[] x, int[] y, int total) {
        // Sets make a repeated id count once: {1, 1, 2} and {1, 2} of 4 texts give both 2, only-x
        // 0, only-y 0, neither 2, which is 1 bit.
        HashSet<Integer> inX = new HashSet<Integer>();
        HashSet<Integer> inY = new HashSet<Integer>();
        for (int id : x) {
            inX.add(id);
        }
        for (int id : y) {
            inY.add(id);
        }
        HashSet<Integer> inBoth = new HashSet<Integer>(inX);
        inBoth.retainAll(inY);

        double both = inBoth.size();
        double onlyX = inX.size() - both;
        double onlyY = inY.size() - both;
        // This count assumes every id is one of the total texts.
        double neither = total - both - onlyX - onlyY;

        return cell(both, inX.size(), inY.size(), total)
                + cell(onlyX, inX.size(), total - inY.size(), total)
                + cell(onlyY, total - inX.size(), inY.size(), total)
                + cell(neither, total - inX.size(), total - inY.size(), total);
    }

    // one cell's p(x,y) * log2(p(x,y) / (p(x) p(y))); an empty cell adds nothing
    private static double cell(double joint, double countX, double countY, int total) {
        // An empty cell adds 0, and it is skipped before its marginals can be 0 in the division.
        if (joint <= 0) {
            return 0.0;
        }
        return joint / total * Math.log(joint * total / (countX * countY)) / KLDivergence.log2;
    }
}
