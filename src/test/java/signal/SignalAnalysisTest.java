package signal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import signal.analysis.SampleStats;
import signal.analysis.SpectrumAnalyzer;

/**
 * Rules of the beat-interval analysis: sample standard deviation, successive-difference RMS with
 * the share of jumps beyond 50, and the stress level of the spectrum.
 */
public class SignalAnalysisTest {

    private static ArrayList<Float> series(float... values) {
        ArrayList<Float> list = new ArrayList<>();
        for (float v : values) {
            list.add(v);
        }
        return list;
    }

    @Test
    public void stdDevUsesSampleVariance() {
        // Mean 5, squared deviations sum to 32, divided by n - 1 = 7.
        SampleStats stats = new SampleStats(series(2, 4, 4, 4, 5, 5, 7, 9));

        assertEquals(Math.sqrt(32.0 / 7.0), stats.stdDev(), 1e-9);
    }

    @Test
    public void stdDevOfOneValueIsNaN() {
        assertTrue(Double.isNaN(new SampleStats(series(800)).stdDev()));
    }

    @Test
    public void rmsAndJumpRatioOfSuccessiveDifferences() {
        // Differences 10, 90, -10 and an unused last slot of 0: sqrt(8300 / 4); one jump in four.
        float[] result = new SpectrumAnalyzer().rmsAndRatio(series(800, 810, 900, 890));

        assertArrayEquals(new float[]{(float) Math.sqrt(8300.0 / 4.0), 0.25f}, result, 1e-4f);
    }

    @Test
    public void steadySeriesHasNoVariationAndNoJumps() {
        float[] result = new SpectrumAnalyzer().rmsAndRatio(series(1000, 1000, 1000, 1000));

        assertArrayEquals(new float[]{0f, 0f}, result, 0f);
    }

    @Test
    public void singleBeatHasNoBandEnergyAndTheLevelIsCapped() {
        ArrayList result = new SpectrumAnalyzer().analyze(series(800));

        assertEquals(Arrays.asList(10.0f, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY), result);
    }

    /** Beat intervals of 1000 ms swinging by 50 ms at the given rhythm (Hz), about one beat a second. */
    private static ArrayList<Float> rhythm(double hz) {
        ArrayList<Float> beats = new ArrayList<>();
        for (int i = 0; i < 128; i++) {
            beats.add((float) (1000 + 50 * Math.sin(2 * Math.PI * hz * i)));
        }
        return beats;
    }

    @Test
    public void slowRhythmWeighsOnLowBandAndFastRhythmOnHighBand() {
        ArrayList<Float> slow = new SpectrumAnalyzer().analyze(rhythm(0.10));
        ArrayList<Float> fast = new SpectrumAnalyzer().analyze(rhythm(0.25));

        // output: level, ln LF (0.04-0.15 Hz), ln HF (0.15-0.4 Hz)
        assertTrue(slow.toString(), slow.get(1) > slow.get(2));
        assertTrue(fast.toString(), fast.get(2) > fast.get(1));
    }

    @Test
    public void levelStaysWithinZeroToTen() {
        ArrayList<Float> beats = new ArrayList<>();
        for (int i = 0; i < 64; i++) {
            beats.add((float) (1000 + 100 * Math.sin(2 * Math.PI * i / 6)));
        }

        float level = (Float) new SpectrumAnalyzer().analyze(beats).get(0);

        assertTrue(level >= 0f && level <= 10f);
    }
}
