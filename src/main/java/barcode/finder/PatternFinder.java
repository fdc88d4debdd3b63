/*
 * Locates three square finder patterns in a binary image by scanning rows for
 * black-white-black-white-black runs near the proportions 1:1:3:1:1. find drives the scan and
 * hands each row match to handlePossibleCenter, which confirms it with vertical, horizontal and
 * diagonal cross checks, then merges it into possibleCenters or adds it there. estimateSkip and
 * centersVaryLittle read those centres to jump rows or stop early. selectBestCenters then cuts
 * them to three, which find orders and wraps. possibleCenters is never cleared, so a second find
 * on the same instance starts with the first call's centres.
 */
package barcode.finder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import java.io.Serializable;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public class PatternFinder {
    private final BitMatrix image;
    /**
     * Candidate centres found so far. handlePossibleCenter folds repeats into one entry whose
     * count grows, and selectBestCenters sorts and trims this list in place.
     */
    private final List<FinderPattern> possibleCenters;
    /**
     * Set once estimateSkip finds two centres each seen at least twice. From then on find stops
     * jumping ahead and instead checks centersVaryLittle after each hit.
     */
    private boolean multiplePatterns;
    /**
     * Scratch run counts shared by the three cross checks. It is kept apart from the local array
     * in find, so a cross check never overwrites the row's counts.
     */
    private final int[] stateCount;
    /**
     * Optional listener told about each new centre; may be null.
     */
    private final ResultPointCallback callback;

    public PatternFinder(BitMatrix bitMatrix, ResultPointCallback resultPointCallback) {
        this.image = bitMatrix;
        this.possibleCenters = new ArrayList<>();
        this.stateCount = new int[5];
        this.callback = resultPointCallback;
    }

    /**
     * Turns the pixel index just past the last run into the middle of the centre run: it steps
     * back over runs 4 and 3, then over half of run 2. For counts 2,2,6,2,2 ending at 20 this
     * gives 20-2-2-3 = 13.
     */
    private static float centerFromEnd(int[] stateCount, int end) {
        return ((float)(end - stateCount[4] - stateCount[3])) - ((float)stateCount[2]) / 2.0f;
    }

    /**
     * Checks the candidate along the diagonal through it. It walks up-left for the centre, inner
     * white and outer black runs, then down-right for the rest, without the maxCount caps of the
     * straight checks. An empty run fails, and the result is judged with the looser ratio test.
     */
    private boolean crossCheckDiagonal(int centerI, int centerJ) {
        int[] stateCount = this.getCrossCheckStates();

        int i;
        // BitMatrix.get takes (x, y), so the column comes first; true is a black pixel. Offset 0
        // is the centre pixel itself, so the down-right walk below starts at offset 1 to avoid
        // counting it twice.
        for(i = 0; centerI >= i && centerJ >= i && this.image.get(centerJ - i, centerI - i); ++i) {
            stateCount[2]++;
        }

        if (stateCount[2] == 0) {
            return false;
        } else {
            for(; centerI >= i && centerJ >= i && !this.image.get(centerJ - i, centerI - i); ++i) {
                stateCount[1]++;
            }

            if (stateCount[1] == 0) {
                return false;
            } else {
                for(; centerI >= i && centerJ >= i && this.image.get(centerJ - i, centerI - i); ++i) {
                    stateCount[0]++;
                }

                if (stateCount[0] == 0) {
                    return false;
                } else {
                    int maxI = this.image.getHeight();
                    int maxJ = this.image.getWidth();

                    int i2;
                    for(i2 = 1; centerI + i2 < maxI && centerJ + i2 < maxJ && this.image.get(centerJ + i2, centerI + i2); ++i2) {
                        stateCount[2]++;
                    }

                    while(centerI + i2 < maxI && centerJ + i2 < maxJ && !this.image.get(centerJ + i2, centerI + i2)) {
                        stateCount[3]++;
                        ++i2;
                    }

                    if (stateCount[3] == 0) {
                        return false;
                    } else {
                        while(centerI + i2 < maxI && centerJ + i2 < maxJ && this.image.get(centerJ + i2, centerI + i2)) {
                            stateCount[4]++;
                            ++i2;
                        }

                        if (stateCount[4] == 0) {
                            return false;
                        } else {
                            return isLooseFinderRatio(stateCount);
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-measures the candidate up and down column centerJ from row startI and returns the refined
     * row centre, or NaN. Each outer run is capped near maxCount (the width of the row's centre
     * run), so a long run aborts early. Reaching the top or bottom edge also fails.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;
        int maxI = image.getHeight();
        int[] stateCount = this.getCrossCheckStates();

        int i;
        for(i = startI; i >= 0 && image.get(centerJ, i); --i) {
            stateCount[2]++;
        }

        if (i < 0) {
            return Float.NaN;
        } else {
            // This loop can stop at maxCount + 1, which the check below treats as too long.
            for(; i >= 0 && !image.get(centerJ, i) && stateCount[1] <= maxCount; --i) {
                stateCount[1]++;
            }

            if (i >= 0 && stateCount[1] <= maxCount) {
                for(; i >= 0 && image.get(centerJ, i) && stateCount[0] <= maxCount; --i) {
                    stateCount[0]++;
                }

                if (stateCount[0] > maxCount) {
                    return Float.NaN;
                } else {
                    // Downward, the centre run resumes at startI + 1, since startI was already
                    // counted going up.
                    for(i = startI + 1; i < maxI && image.get(centerJ, i); ++i) {
                        stateCount[2]++;
                    }

                    if (i == maxI) {
                        return Float.NaN;
                    } else {
                        while(i < maxI && !image.get(centerJ, i) && stateCount[3] < maxCount) {
                            stateCount[3]++;
                            ++i;
                        }

                        if (i != maxI && stateCount[3] < maxCount) {
                            while(i < maxI && image.get(centerJ, i) && stateCount[4] < maxCount) {
                                stateCount[4]++;
                                ++i;
                            }

                            if (stateCount[4] >= maxCount) {
                                return Float.NaN;
                            } else {
                                int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
                                // Rejects the column when its total length differs from the row's
                                // by 40% or more; a row total of 14 allows column totals from 9 to
                                // 19. Only then is the 1:1:3:1:1 ratio tested, and the centre is
                                // taken from i, the first row past the bottom black run.
                                return 5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal ? Float.NaN : (isFinderRatio(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN);
                            }
                        } else {
                            return Float.NaN;
                        }
                    }
                }
            } else {
                return Float.NaN;
            }
        }
    }

    /**
     * Same walk as crossCheckVertical, but along row centerI from column startJ, returning the
     * refined column centre. It is called with the row found by the vertical check, so the
     * horizontal position is re-measured at the corrected height.
     */
    private float crossCheckHorizontal(int startJ, int centerI, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;
        int maxJ = image.getWidth();
        int[] stateCount = this.getCrossCheckStates();

        int j;
        for(j = startJ; j >= 0 && image.get(j, centerI); --j) {
            stateCount[2]++;
        }

        if (j < 0) {
            return Float.NaN;
        } else {
            for(; j >= 0 && !image.get(j, centerI) && stateCount[1] <= maxCount; --j) {
                stateCount[1]++;
            }

            if (j >= 0 && stateCount[1] <= maxCount) {
                for(; j >= 0 && image.get(j, centerI) && stateCount[0] <= maxCount; --j) {
                    stateCount[0]++;
                }

                if (stateCount[0] > maxCount) {
                    return Float.NaN;
                } else {
                    for(j = startJ + 1; j < maxJ && image.get(j, centerI); ++j) {
                        stateCount[2]++;
                    }

                    if (j == maxJ) {
                        return Float.NaN;
                    } else {
                        while(j < maxJ && !image.get(j, centerI) && stateCount[3] < maxCount) {
                            stateCount[3]++;
                            ++j;
                        }

                        if (j != maxJ && stateCount[3] < maxCount) {
                            while(j < maxJ && image.get(j, centerI) && stateCount[4] < maxCount) {
                                stateCount[4]++;
                                ++j;
                            }

                            if (stateCount[4] >= maxCount) {
                                return Float.NaN;
                            } else {
                                int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
                                // The horizontal tolerance is tighter: the total must stay within
                                // 20% of the original, so a row total of 14 allows only 12 to 16.
                                return 5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal ? Float.NaN : (isFinderRatio(stateCount) ? centerFromEnd(stateCount, j) : Float.NaN);
                            }
                        } else {
                            return Float.NaN;
                        }
                    }
                }
            } else {
                return Float.NaN;
            }
        }
    }

    /**
     * Returns how many rows find may jump once two well-confirmed centres exist. The value is half
     * of (horizontal distance minus vertical distance) between them; centres at (100,50) and
     * (300,60) give (200-10)/2 = 95. With fewer than two such centres it returns 0 and leaves
     * multiplePatterns unset.
     */
    private int estimateSkip() {
        if (this.possibleCenters.size() <= 1) {
            return 0;
        }
        ResultPoint firstCenter = null;
        for (FinderPattern center : possibleCenters) {
            if(center.getCount() >= 2) {
                if(firstCenter == null)
                    firstCenter = center;
                else {
                    // Set only here. Once it is true, find no longer calls this method.
                    multiplePatterns = true;
                    return (int) (Math.abs(firstCenter.getX() - center.getX()) - Math.abs(firstCenter.getY() - center.getY())) / 2;
                }
            }
        }
        return 0;
    }

    /**
     * Accepts five runs close to 1:1:3:1:1. Each outer run must be within half a module of the
     * module size (total/7), and the centre run within 1.5 modules of three modules. 2,2,6,2,2
     * passes (module 2, limit 1), while 1,3,6,3,1 fails because |2-1| is not under 1. An empty run
     * or a total under 7 fails.
     */
    protected static boolean isFinderRatio(int[] stateCounts) {
        int totalSize = 0;

        for(int i = 0; i < 5; ++i) {
            int count = stateCounts[i];
            if (count == 0) {
                return false;
            }

            totalSize += count;
        }

        if (totalSize < 7) {
            return false;
        } else {
            float average = (float)totalSize / 7.0F;
            float limit = average / 2.0F;
            return Math.abs(average - (float)stateCounts[0]) < limit && Math.abs(average - (float)stateCounts[1]) < limit && Math.abs(3.0F * average - (float)stateCounts[2]) < 3.0F * limit && Math.abs(average - (float)stateCounts[3]) < limit && Math.abs(average - (float)stateCounts[4]) < limit;
        }
    }

    /**
     * Same test with the tolerance widened to about three quarters of a module (average/1.333).
     * 1,3,6,3,1 now passes with a limit of about 1.5.
     */
    protected static boolean isLooseFinderRatio(int[] stateCounts) {
        int totalSize = 0;

        for(int i = 0; i < 5; ++i) {
            int count = stateCounts[i];
            if (count == 0) {
                return false;
            }

            totalSize += count;
        }

        if (totalSize < 7) {
            return false;
        } else {
            float average = (float)totalSize / 7.0F;
            float limit = average / 1.333F;
            return Math.abs(average - (float)stateCounts[0]) < limit && Math.abs(average - (float)stateCounts[1]) < limit && Math.abs(3.0F * average - (float)stateCounts[2]) < 3.0F * limit && Math.abs(average - (float)stateCounts[3]) < limit && Math.abs(average - (float)stateCounts[4]) < limit;
        }
    }

    /**
     * Zeroes the shared scratch array and hands it out, so each cross check starts from empty
     * counts and wipes the previous check's counts.
     */
    private int[] getCrossCheckStates() {
        this.clearCounts(this.stateCount);
        return this.stateCount;
    }

    /**
     * Decides whether the search can stop. At least three centres must have been seen twice or
     * more. The summed deviation of every centre's module size from the average must also be
     * within 5% of the confirmed centres' total. The average divides that confirmed total by the
     * count of all centres, unconfirmed ones included.
     */
    private boolean centersVaryLittle() {
        int centerCount = this.possibleCenters.size();

        float total = 0.0F;
        int singleCount = 0;
        for (FinderPattern center :
                this.possibleCenters) {
            if(center.getCount() >= 2) {
                ++singleCount;
                total += center.getEstimatedModuleSize();
            }
        }

        if (singleCount < 3) {
            return false;
        } else {
            float average = total / (float)centerCount;

            float totalModuleSizes = 0.0F;
            for (FinderPattern center : this.possibleCenters) {
                totalModuleSizes += Math.abs(center.getEstimatedModuleSize() - average);
            }

            return totalModuleSizes <= 0.05F * total;
        }
    }
    /**
     * Reduces the candidates to exactly three, throwing NotFoundException when fewer than three
     * exist. With more than three, it first drops module-size outliers, then keeps the three
     * confirmed most often, breaking ties by closeness to the mean module size.
     */
    private FinderPattern[] selectBestCenters() {
        int startSize = this.possibleCenters.size();
        if (startSize < 3) {
            throw sneakyThrow(NotFoundException.getNotFoundInstance());
        }

        if (startSize > 3) {
            float totalModuleSize = 0.0F;
            float squareModulesSum = 0.0F;

            for (FinderPattern center : this.possibleCenters) {
                float size = center.getEstimatedModuleSize();
                totalModuleSize += size;
                squareModulesSum += size * size;
            }

            float average = totalModuleSize / (float) startSize;
            // Standard deviation from the mean of squares minus the squared mean.
            float stdDev = (float) Math.sqrt((double) ((squareModulesSum / (float) startSize) - (average * average)));

            Collections.sort(this.possibleCenters, new FurthestFromAverageComparator(average));
            // An outlier lies more than max(20% of the mean, std dev) from the mean. For sizes
            // 10,10,10,20 the mean is 12.5 and the deviation about 4.33, so 20 (7.5 away) is
            // removed and three remain.
            float limit = Math.max(0.2F * average, stdDev);

            // The list is sorted furthest-first, so removal starts with the worst outliers and
            // stops as soon as three remain. The --i revisits the index that now holds the next
            // element.
            for (int i = 0; i < this.possibleCenters.size() && this.possibleCenters.size() > 3; ++i) {
                FinderPattern pattern = this.possibleCenters.get(i);
                if (Math.abs(pattern.getEstimatedModuleSize() - average) > limit) {
                    this.possibleCenters.remove(i);
                    --i;
                }
            }
        }

        if (this.possibleCenters.size() > 3) {
            float totalModuleSize = 0.0F;
            for (FinderPattern possibleCenter : this.possibleCenters) {
                totalModuleSize += possibleCenter.getEstimatedModuleSize();
            }

            float average = totalModuleSize / (float) this.possibleCenters.size();
            Collections.sort(this.possibleCenters, new ClosestToAverageComparator(average));
            // The average is recomputed over the survivors, and after the count-then-closeness
            // sort everything past index 2 is dropped.
            this.possibleCenters.subList(3, this.possibleCenters.size()).clear();
        }

        return new FinderPattern[]{this.possibleCenters.get(0), this.possibleCenters.get(1), this.possibleCenters.get(2)};
    }

    protected final void clearCounts(int[] counts) {
        for(int i = 0; i < counts.length; ++i) {
            counts[i] = 0;
        }

    }

    /**
     * Scans every iSkip-th row, counting runs of alternating colour, and hands each 1:1:3:1:1
     * match to handlePossibleCenter. The loop ends at the last row, or when centersVaryLittle
     * confirms a consistent set. The chosen three are then ordered by
     * ResultPoint.orderBestPatterns. Fewer than three centres throw NotFoundException from
     * selectBestCenters.
     */
    final FinderPatternInfo find(Map<DecodeHintType, ?> hints) {
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        int maxI = this.image.getHeight();
        int maxJ = this.image.getWidth();
        // The row step scales with height: 3 for a 388-row image, 7 for 1000 rows. It never starts
        // under 3, and TRY_HARDER forces every third row.
        int iSkip = 3 * maxI / 388;
        if (iSkip < 3 || tryHarder) {
            iSkip = 3;
        }

        int[] stateCount = new int[5];
        boolean confirmed = false;
        int i = iSkip - 1;

        while(i < maxI && !confirmed) {
            this.clearCounts(stateCount);
            int currentState = 0;

            for(int j = 0; j < maxJ; ++j) {
                // Even states count black runs and odd states count white runs; a black pixel
                // after a white run moves to the next state.
                if (this.image.get(j, i)) {
                    if ((currentState & 1) == 1) {
                        ++currentState;
                    }

                    ++stateCount[currentState];
                } else if ((currentState & 1) == 0) {
                    if (currentState == 4) {
                        // A white pixel after the fifth run completes a candidate.
                        if (isFinderRatio(stateCount) && this.handlePossibleCenter(stateCount, i, j)) {
                            if (this.multiplePatterns) {
                                confirmed = this.centersVaryLittle();
                            } else {
                                int iSkipLocal = this.estimateSkip();
                                if (iSkipLocal > stateCount[2]) {
                                    // Jumps forward by the estimate less the centre-run width and
                                    // 2. Setting j to the last column ends this row's scan.
                                    i += iSkipLocal - stateCount[2] - 2;
                                    j = maxJ - 1;
                                }
                            }

                            this.clearCounts(stateCount);
                            // After a hit the step drops to 2, so rows near the found pattern are
                            // scanned more densely.
                            iSkip = 2;
                            currentState = 0;
                        } else {
                            // On a failed ratio the first two runs are dropped and the last black
                            // run becomes the new first, so the scan goes on within the same row.
                            this.shiftCounts(stateCount);
                            currentState = 3;
                        }
                    } else {
                        ++currentState;
                        ++stateCount[currentState];
                    }
                } else {
                    ++stateCount[currentState];
                }
            }

            // A pattern touching the right edge never sees a closing white pixel, so the finished
            // row is tested once more with maxJ as the end. On a hit, the next step becomes the
            // first run's width.
            if (isFinderRatio(stateCount) && this.handlePossibleCenter(stateCount, i, maxJ)) {
                iSkip = stateCount[0];
                if (this.multiplePatterns) {
                    confirmed = this.centersVaryLittle();
                }
            }

            i += iSkip;
        }

        FinderPattern[] patternInfo = this.selectBestCenters();
        ResultPoint.orderBestPatterns(patternInfo);
        return new FinderPatternInfo(patternInfo);
    }

    /**
     * Confirms a row match. The column centre from the row runs seeds a vertical check, its row
     * seeds a horizontal re-check, and then a diagonal check runs. An existing centre for which
     * aboutEquals holds is replaced by combineEstimate's result. Otherwise a new FinderPattern (x
     * = column, y = row, module = total/7) is added and reported to the callback. Returns false if
     * any check fails.
     */
    protected final boolean handlePossibleCenter(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        float centerJ = centerFromEnd(stateCount, j);
        // The row's centre-run width caps each run in the cross checks, and the row total is the
        // length they must roughly match.
        float centerI = this.crossCheckVertical(i, (int)centerJ, stateCount[2], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            centerJ = this.crossCheckHorizontal((int)centerJ, (int)centerI, stateCount[2], stateCountTotal);
            if (!Float.isNaN(centerJ) && this.crossCheckDiagonal((int)centerI, (int)centerJ)) {
                boolean found = false;

                float moduleSize = (float)stateCountTotal / 7.0F;
                for(int index = 0; index < this.possibleCenters.size(); ++index) {
                    FinderPattern center = this.possibleCenters.get(index);
                    if (center.aboutEquals(moduleSize, centerI, centerJ)) {
                        this.possibleCenters.set(index, center.combineEstimate(centerI, centerJ, moduleSize));
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    FinderPattern center = new FinderPattern(centerJ, centerI, moduleSize);
                    this.possibleCenters.add(center);
                    if (this.callback != null) {
                        this.callback.foundPossibleResultPoint(center);
                    }
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Keeps the last black-white-black triple as runs 0 to 2 and counts the current white pixel as
     * run 3; 3,1,2,1,1 becomes 2,1,1,1,0.
     */
    protected final void shiftCounts(int[] stateCount) {
        stateCount[0] = stateCount[2];
        stateCount[1] = stateCount[3];
        stateCount[2] = stateCount[4];
        stateCount[3] = 1;
        stateCount[4] = 0;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Orders by descending distance from the average module size, because compare measures b's
     * distance first.
     */
    private static final class FurthestFromAverageComparator implements Serializable, Comparator<FinderPattern> {
        private final float average;

        private FurthestFromAverageComparator(float f) {
            this.average = f;
        }

        public int compare(FinderPattern a, FinderPattern b) {
            float dA = Math.abs(b.getEstimatedModuleSize() - this.average);
            float dB = Math.abs(a.getEstimatedModuleSize() - this.average);
            return Float.compare(dA, dB);
        }
    }

    /**
     * Orders by descending confirmation count, then by ascending distance from the average module
     * size.
     */
    private static final class ClosestToAverageComparator implements Serializable, Comparator<FinderPattern> {
        private final float average;

        private ClosestToAverageComparator(float f) {
            this.average = f;
        }

        public int compare(FinderPattern a, FinderPattern b) {
            int countCompare = Integer.compare(b.getCount(), a.getCount());
            return countCompare == 0 ? Float.compare(Math.abs(a.getEstimatedModuleSize() - this.average), Math.abs(b.getEstimatedModuleSize() - this.average)) : countCompare;
        }
    }
}
