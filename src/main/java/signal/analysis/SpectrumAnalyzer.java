package signal.analysis;

import java.util.ArrayList;

public class SpectrumAnalyzer {
    /*
     * Performs FFT on the input signal
     *
     * Can only operate on window sizes of power of 2
     */

    // Used for interpolating the signal to allow for sane FFT on it
    int size = 0; // Only works on window sizes of 2^level
    int levels = 0;
    float step = 0.25f; // Distance from one interpolated sample to the other
    float sampleRate = 1.0f / step; // Interpolated samples per unit

    /**
     * Both tables are filled up to size / 2 entries, so size can be at most 20000 before
     * initTables runs past the 10000 slots.
     */
    float[] cosTable = new float[10000];
    float[] sinTable = new float[10000];

    private void fft(float[] real, float[] imag) {
        // Bit-reversal permutation to access array elements in the needed order is applied before butterfly operations start
        // Don't need to bit-reverse the first index
        int index2 = size >> 1;
        // j holds the bit-reversed counterpart of i. For size 8, i = 1 gives j = 4 and i = 3 gives
        // j = 6.
        int j = 0;

        for (int i = 1; i < size - 1; i++) {
            int k = index2;
            while (j >= k) {
                j = j - k;
                // Moving from MSB to LSB
                k = k >> 1;
            }

            j = j + k;

            // Each pair is swapped only when i < j, so it is exchanged once; a second swap would
            // undo the first.
            if (i < j) {
                float temp = real[i];
                real[i] = real[j];
                real[j] = temp;

                temp = imag[i];
                imag[i] = imag[j];
                imag[j] = temp;
            }
        }

        // -----------------------------------------------------------------------
        // This code does the fft

        // n -> size, the samples affected for that level
        int currentLevel = 0;
        int n = 1;
        // Each pass doubles the butterfly span n through 2, 4, ... up to size, so there are levels
        // passes in all.
        while (currentLevel < levels) {
            int ml = n;
            n = n << 1;
            int ur = 0;

            // The table stride is 2^deg. For size 8 the strides are 4, 2 and 1, which keeps ur
            // below size / 2, the part of the tables that is filled.
            int deg = levels - currentLevel - 1;

            for (int j2 = 0; j2 < ml; j2++) {
                // Twiddle factors
                float er = cosTable[ur]; // cos
                float ei = sinTable[ur]; // sin

                // Step through the tables by 2^deg
                ur = ur + (1 << deg);

                // Starting from j, multiply the values until the highest sample
                for (int k = j2; k < size; k = k + n) {
                    // The butterfly partner sits half a span (ml) above k.
                    int kth = k + ml;
                    float xr = er * real[kth] - ei * imag[kth];
                    float xi = er * imag[kth] + ei * real[kth];
                    real[kth] = real[k] - xr;
                    imag[kth] = imag[k] - xi;
                    real[k] = real[k] + xr;
                    imag[k] = imag[k] + xi;
                }
            }
            currentLevel++;
        }
    }

    /**
     * If x2 equals x1 the float division gives Infinity or NaN.
     */
    private float interpolate(float x1, float x2, float x, float y1, float y2) {
        return (x - x1) * (y2 - y1) / (x2 - x1) + y1;
    }

    // For small sample sizes the interpolation helps with smoother signal analysis
    private ArrayList interpolateSamples(Float[] samples) {
        float lastx = 0.0f;
        float currentx = 0.0f + step;
        ArrayList samps = new ArrayList();

        // The caller's array is scaled in place, divided by 1000.
        for (int i = 0; i < samples.length; i++) {
            samps = new ArrayList();
            samples[i] = samples[i] / 1000.0f;
        }

        // At least one sample is required; an empty chunk throws ArrayIndexOutOfBoundsException
        // here.
        float lasty = samples[0];
        samps.add(samples[0]);

        for (int i = 1; i < samples.length; i++) {
            float y = samples[i];
            // x advances by the sample value itself, so a new point is emitted every step units of
            // accumulated x. A non-positive y emits no points.
            float x = lastx + y;

            while (currentx <= x) {
                // Interpolate up to current x (from 0.0f) for
                // current y (from last y to current y)
                float z = interpolate(lastx, x, currentx, lasty, y);

                samps.add(z);

                currentx += step;
            }

            // Prepare for next interpolation
            lastx = x;
            lasty = y;
        }

        return samps;
    }

    private void initTables() {
        for (int i = 0; i < size / 2; i++) {
            cosTable[i] = (float) Math.cos(-2 * Math.PI * i / size);
            sinTable[i] = (float) Math.sin(-2 * Math.PI * i / size);
        }
    }

    public ArrayList<Float> analyze(ArrayList<Float> chunk) {
        int currLevel = 0;

        ArrayList<Float> output = new ArrayList();

        Float[] samples = new Float[chunk.size()];
        ArrayList sampList = interpolateSamples(chunk.toArray(samples));
        samples = (Float[]) sampList.toArray(new Float[sampList.size()]);

        // Smallest power of 2 that holds all samples
        while (sampList.size() > Math.pow(2, currLevel)) {
            currLevel++;
        }

        // Perform FFT on the data
        int newsize = (int) Math.pow(2, currLevel);

        // levels and the tables are rebuilt only when the window size changes, so calls with the
        // same size reuse them.
        if (size != newsize) {
            size = newsize; // new size for FFT
            levels = (int) (Math.log(size) / Math.log(2.0));
            initTables();
        }

        float[] ft_real = new float[size];
        float[] ft_imag = new float[size];

        for (int i = 0; i < size; i++) {
            // Slots past the interpolated samples are zero-padded.
            ft_real[i] = (i < sampList.size()) ? samples[i] : 0;
            ft_imag[i] = 0;
        }

        fft(ft_real, ft_imag);

        // Bins 0 to size / 2 inclusive.
        float[] psd = new float[(size / 2) + 1]; // Only need a half of FFT transform data

        for (int i = 0; i < psd.length; i++) {
            // The factor 2 folds in the mirrored negative-frequency half.
            psd[i] = (float) (1f / (sampleRate * size) * (Math.pow(ft_real[i], 2) + Math.pow(ft_imag[i], 2)) * 2); // Power density spectrum
        }

        // Window length in x units; the band limits are fractions of it
        float duration = size / sampleRate;
        float j = 0;

        // Sums that are not used further
        for (int i = 0; i <= Math.floor(0.4 * duration); i++) {
            j += psd[i];
        }
        for (int i = (int) Math.ceil(0.003 * duration); i <= Math.floor(0.04 * duration); i++) {
            j += psd[i];
        }

        float sumBass = 0.0f;
        // The band limits are inclusive at both ends. When 0.15 * duration is a whole number, that
        // bin is counted in both bass and high.
        for (int i = (int) Math.ceil(0.04 * duration); i <= Math.floor(0.15 * duration); i++) {
            sumBass += psd[i];
        }

        float sumHigh = 0.0f;
        for (int i = (int) Math.ceil(0.15 * duration); i <= Math.floor(0.4 * duration); i++) {
            sumHigh += psd[i];
        }

        // Log of the band energies
        float cInt = (float) Math.log(sumBass * 1000.0f);
        float sInt = (float) Math.log(sumHigh * 1000.0f);

        // Root sum square of the distances from the reference levels
        double chest = 6.94 - cInt - 1;
        double chin = 5.65 - sInt - 1;
        float level = (float) (10.0 * Math.pow(chest * chest + chin * chin, 0.5) / 5.62);

        // The square root is never negative, so level stays within 0 to 10; a NaN passes through
        // the cap.
        if (level > 10.0f) {
            level = 10.0f;
        }

        // The output order is level, then cInt, then sInt; callers index by this order.
        output.add(level);
        output.add(cInt);
        output.add(sInt);

        return output;
    }

    /*
     * Computes RMS value and proportion of jumps for the signal
     */
    public float[] rmsAndRatio(ArrayList<Float> series) {
        float[] diffSeries = new float[series.size()]; // Plain
        float[] diffSeries2 = new float[series.size()]; // Squared
        int jumps = 0; // Differences beyond +-50 between neighbouring samples

        // Compute differences
        int i = 0;

        // An empty series gives -1 here and the loop is skipped. The last diff slot always stays
        // 0.
        while (i < series.size() - 1) {
            diffSeries[i] = series.get(i + 1) - series.get(i);
            diffSeries2[i] = diffSeries[i] * diffSeries[i];

            if (diffSeries[i] > 50 || diffSeries[i] < -50) {
                jumps++;
            }

            i++;
        }

        // Sum squares
        double sum = 0.0;

        for (i = 0; i < diffSeries2.length; i++) {
            sum += diffSeries2[i]; // RMS, root mean square
        }

        // Compute RMS
        double val = Math.sqrt(sum / (double) diffSeries2.length);

        // The jump ratio is taken over all samples, not over the differences.
        return new float[]{(float) val, (float) ((double) jumps / (double) series.size())};
    }

}
