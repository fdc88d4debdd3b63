package barcode.finder;

import com.google.zxing.ResultPoint;

/**
 * A finder pattern candidate found by PatternFinder: its center, the estimated size of one module
 * and how many times it has been seen. zxing's own FinderPattern keeps its constructor and merge
 * methods package-private, so PatternFinder, living in this package, uses this one.
 */
public final class FinderPattern extends ResultPoint {

    private final float estimatedModuleSize;
    private final int count;

    FinderPattern(float posX, float posY, float estimatedModuleSize) {
        this(posX, posY, estimatedModuleSize, 1);
    }

    private FinderPattern(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }

    public float getEstimatedModuleSize() {
        return estimatedModuleSize;
    }

    int getCount() {
        return count;
    }

    /**
     * True when the given center lies within one module of this one and the module sizes differ
     * by at most one pixel or by at most this pattern's own module size.
     */
    boolean aboutEquals(float moduleSize, float i, float j) {
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
        }
        return false;
    }

    /**
     * Returns a new pattern at the count-weighted average of this center and the new one, seen one
     * more time.
     */
    FinderPattern combineEstimate(float i, float j, float newModuleSize) {
        int combinedCount = count + 1;
        float combinedX = (count * getX() + j) / combinedCount;
        float combinedY = (count * getY() + i) / combinedCount;
        float combinedModuleSize = (count * estimatedModuleSize + newModuleSize) / combinedCount;
        return new FinderPattern(combinedX, combinedY, combinedModuleSize, combinedCount);
    }
}
