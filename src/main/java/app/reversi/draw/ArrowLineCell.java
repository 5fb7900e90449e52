/*
 * Draws a straight line between the centers of two board cells, plus a triangular head at the end
 * cell, at both ends, or at neither, depending on arrowType. draw turns each row-major cell index
 * into pixels using the board view's column count, cell size and offsets. It borrows the view's
 * shared Paint and puts its style, cap, color and width back afterwards, while drawArrowHead
 * builds each head as a closed triangle from the line's direction.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.beldavel.game.reversi.game.ChessBoardView;

public class ArrowLineCell extends Sign {
    /**
     * Row-major cell index: with 8 columns, 19 is row 2, column 3.
     */
    public final int position;
    public final int endPosition;
    public final String color;
    /**
     * 1 puts a head on the end cell and 2 puts one on both ends; any other value draws the bare
     * line.
     */
    public final int arrowType;

    public ArrowLineCell(int position, int endPosition, String color, int arrowType) {
        this.position = position;
        this.endPosition = endPosition;
        this.color = color;
        this.arrowType = arrowType;
    }

    // Draws a filled triangular head pointing at (endX, endY)
    public final void drawArrowHead(Canvas canvas, float startX, float startY,
                                    float endX, float endY, float arrowLength, float arrowHeight, Paint paint) {

        // The ratios scale the direction by the distance between the points, so
        // the head size does not depend on line length.
        float dx = endX - startX;
        float dy = endY - startY;
        float distance = (float) Math.sqrt(dy * dy + dx * dx);

        // With dx 100, dy 0 and arrowLength 25, the ratio is 0.25, so the base center lies 25
        // pixels back from the tip.
        float lengthRatio = arrowLength / distance;
        float arrowStartX = endX - lengthRatio * dx;
        float arrowStartY = endY - lengthRatio * dy;

        float heightRatio = arrowHeight / distance;
        // (dy, -dx) is perpendicular to the line, so the two base corners sit arrowHeight to
        // either side of the base center.
        float perpDx = dy * heightRatio;
        float perpDy = heightRatio * dx;

        var path = new Path();
        path.moveTo(endX, endY);
        path.lineTo(arrowStartX + perpDx, arrowStartY - perpDy);
        path.lineTo(arrowStartX - perpDx, arrowStartY + perpDy);
        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public void draw(Canvas canvas, ChessBoardView chessBoardView) {
        var r0 = position / chessBoardView.columns;
        var c0 = position % chessBoardView.columns;
        var r1 = endPosition / chessBoardView.columns;
        var c1 = endPosition % chessBoardView.columns;
        float cellSize = chessBoardView.cellSize;
        var paint = chessBoardView.paint;

        var oldStyle = paint.getStyle();
        var oldCap = paint.getStrokeCap();
        var oldColor = paint.getColor();
        var oldWidth = paint.getStrokeWidth();

        // FILL is what the head path needs; drawLine strokes with the set width whatever the
        // style.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(cellSize / 15);
        paint.setStrokeCap(Paint.Cap.BUTT);

        // Adding half a cell moves from the cell's corner to its center: column 3, cellSize 100
        // and offsetX 10 give 360.
        float startX = c0 * cellSize + chessBoardView.offsetX + cellSize / 2;
        float startY = r0 * cellSize + chessBoardView.offsetY + cellSize / 2;
        float endX = c1 * cellSize + chessBoardView.offsetX + cellSize / 2;
        float endY = r1 * cellSize + chessBoardView.offsetY + cellSize / 2;

        canvas.drawLine(startX, startY, endX, endY, paint);

        if (arrowType == 1) {
            float arrowLength = cellSize / 4;
            float arrowHeight = cellSize / 6;
            drawArrowHead(canvas, startX, startY, endX, endY, arrowLength, arrowHeight, paint);
        }
        else if (arrowType == 2) {
            float arrowLength = cellSize / 4;
            float arrowHeight = cellSize / 6;
            drawArrowHead(canvas, startX, startY, endX, endY, arrowLength, arrowHeight, paint);
            // Swapping the endpoints aims the second head back at the start cell.
            drawArrowHead(canvas, endX, endY, startX, startY, arrowLength, arrowHeight, paint);
        }

        paint.setStrokeCap(oldCap);
        paint.setStrokeWidth(oldWidth);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
