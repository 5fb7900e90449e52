/*
 * Fills a rectangle spanning from the top-left of one board cell to the bottom-right of another,
 * then outlines it in a second color, solid or dashed. draw borrows the view's shared Paint,
 * changes its style, color, width and path effect, and restores all four afterwards.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import com.beldavel.game.reversi.game.ChessBoardView;

public class FilledRectCell extends Sign {
    public final int position;
    public final int endPosition;
    public final String fillColor;
    public final String strokeColor;
    /**
     * Multiplies the Paint's current stroke width rather than giving an absolute width.
     */
    public final float strokeScale;
    /**
     * 1 dashes the outline; any other value draws it solid.
     */
    public final int dashed;

    // alpha is accepted but not used
    public FilledRectCell(int position, int endPosition, String fillColor, String strokeColor, float strokeWidth, int alpha, int dashed) {
        this.position = position;
        this.endPosition = endPosition;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeScale = strokeWidth;
        this.dashed = dashed;
    }

    @Override
    public void draw(Canvas canvas, ChessBoardView chessBoardView) {
        var r0 = position / chessBoardView.columns;
        var c0 = position % chessBoardView.columns;
        var r1 = endPosition / chessBoardView.columns;
        var c1 = endPosition % chessBoardView.columns;
        float cellSize = chessBoardView.cellSize;
        float left = c0 * cellSize + chessBoardView.offsetX;
        float top = r0 * cellSize + chessBoardView.offsetY;
        // Adding one cell reaches the far edge of the end cell, so equal indices give a single
        // full cell.
        float right = c1 * cellSize + chessBoardView.offsetX + cellSize;
        float bottom = r1 * cellSize + chessBoardView.offsetY + cellSize;
        var paint = chessBoardView.paint;

        var oldStyle = paint.getStyle();
        var oldColor = paint.getColor();
        var oldWidth = paint.getStrokeWidth();
        PathEffect oldEffect = paint.getPathEffect();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(fillColor));
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(strokeColor));
        // With a current width of 2 and a scale of 1.5, the outline is 3 pixels wide.
        paint.setStrokeWidth(oldWidth * strokeScale);

        if (dashed == 1) {
            // Dashes and gaps are each a sixth of a cell, starting at phase 0.
            float dashLength = cellSize / 6;
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashLength, dashLength}, 0);
            paint.setPathEffect(dashPathEffect);
        }

        canvas.drawRect(left, top, right, bottom, paint);
        paint.setPathEffect(oldEffect);
        paint.setStrokeWidth(oldWidth);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
