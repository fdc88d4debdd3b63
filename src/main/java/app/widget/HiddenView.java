/*
 * View that takes layout space but never shows: construction turns VISIBLE into INVISIBLE,
 * measuring follows the usual spec rules, and draw does nothing.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** A view that makes itself invisible and draws nothing. */
@Deprecated
public class HiddenView extends View {
  @Deprecated
  public HiddenView(Context context) {
    this(context, null);
  }

  @Deprecated
  public HiddenView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Deprecated
  public HiddenView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only VISIBLE is changed, so a view inflated as GONE stays GONE and takes no space.
    if (getVisibility() == View.VISIBLE) {
      setVisibility(View.INVISIBLE);
    }
  }

  @Override
  @Deprecated
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width and height are measured separately with the same rule.
    setMeasuredDimension(
        measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec),
        measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec));
  }

  /**
   * The first argument is the suggested minimum size for either axis. For example, a minimum of 0
   * gives 0 under AT_MOST 300 and gives 300 under EXACTLY 300.
   */
  private static int measureDimension(int widthMeasureSpec, int measureSpec) {
    int result = 0;
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);
    switch (specMode) {
      case View.MeasureSpec.UNSPECIFIED: /* default */
        result = widthMeasureSpec;
        break;
      case View.MeasureSpec.AT_MOST:
        result = Math.min(widthMeasureSpec, specSize);
        break;
      case View.MeasureSpec.EXACTLY:
        result = specSize;
        break;
    }
    return result;
  }

  /** Draw nothing. */
  @Override
  @Deprecated
  @SuppressLint("MissingSuperCall")
  public void draw(Canvas canvas) {}
}
