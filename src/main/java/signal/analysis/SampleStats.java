package signal.analysis;

import java.util.ArrayList;

// Computes a sample set's mean and standard deviation
public class SampleStats {
    ArrayList<Float> values;
    int count = 0;

    /**
     * The list is kept by reference, but count is fixed here, so later changes to the list are not
     * reflected in count.
     */
    public SampleStats(ArrayList values) {
        this.values = values;
        this.count = values.size();
    }

    // 2 passes implementation: mean first, then the squared deviations
    double mean() {
        double sum = 0.0;

        for (float a : values) {
            sum += a;
        }

        return sum / count;
    }

    public double stdDev() {
        return Math.sqrt(variance());
    }

    double variance() {
        double m = mean();
        double v = 0.0;

        for (float a : values) {
            v += (a - m) * (a - m);
        }

        // Sample variance with n - 1. One value gives 0 / 0, which is NaN; an empty list already
        // gives NaN from mean.
        return v / (double) (count - 1);
    }

}
