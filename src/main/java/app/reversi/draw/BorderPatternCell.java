/*
 * Draws decorative strokes, arcs, dots and corner marks inside one or more rectangles on the
 * board, each spanning from the top-left of one cell to the bottom-right of another. draw sets the
 * view's shared Paint to the given color, then for each point pair computes the pixel rectangle
 * and checks every pattern mask in a fixed order, drawing one element per '1'. Only the color is
 * changed, plus the stroke width for dots and cross marks. Style and all other settings come from
 * the Paint as the view left it, and the color is restored at the end.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Pair;

import com.beldavel.game.reversi.game.ChessBoardView;

import java.util.List;

// Each pattern string is a mask of '1' flags; a pattern whose length does not match is skipped.
public class BorderPatternCell extends Sign {
    public final String color;
    public final String edgeLines;
    public final String midLines;
    public final String diagonalLines;
    public final String diamondLines;
    public final String cornerLines;
    public final String cornerArcs;
    public final String edgeArcs;
    public final String centerArcs;
    public final String outerArcs;
    public final String innerArcs;
    public final String roundArcs;
    public final String dotPattern;
    public final String crossPattern;

    /**
     * Each pair holds the row-major indices of a rectangle's top-left and bottom-right cells;
     * every pattern is repeated in each rectangle, and an empty list draws nothing.
     */
    public final List<Pair<Integer, Integer>> points;

    @Override
    public void draw(Canvas canvas, ChessBoardView chessBoardView) {
        var paint = chessBoardView.paint;
        var originalColor = paint.getColor();
        // Parsed once for all rectangles; an unreadable color string makes Color.parseColor throw
        // before the Paint is changed.
        paint.setColor(Color.parseColor(color));

        for (var pair : points) {
            var r0 = pair.first / chessBoardView.columns;
            var c0 = pair.first % chessBoardView.columns;
            var r1 = pair.second / chessBoardView.columns;
            var c1 = pair.second % chessBoardView.columns;
            // With 8 columns, cellSize 50 and zero offsets, the pair (9, 18) spans rows 1-2 and
            // columns 1-2, giving left 50, top 50, right 150, bottom 150.
            float left = c0 * chessBoardView.cellSize + chessBoardView.offsetX,
                    top = r0 * chessBoardView.cellSize + chessBoardView.offsetY,
                    right = c1 * chessBoardView.cellSize + chessBoardView.offsetX + chessBoardView.cellSize,
                    bottom = r1 * chessBoardView.cellSize + chessBoardView.offsetY + chessBoardView.cellSize;

            // Each side is split at its midpoint, and the halves are numbered clockwise from the
            // top-left corner: 0 is the upper half of the left side, 1 and 2 are the left and
            // right halves of the top, and so on round to 7, the lower half of the left side.
            var edges = edgeLines.toCharArray();
            if (edges.length == 8) {
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                if (edges[0] == '1') canvas.drawLine(left, top, left, centerY, paint);
                if (edges[1] == '1') canvas.drawLine(left, top, centerX, top, paint);
                if (edges[2] == '1') canvas.drawLine(right, top, centerX, top, paint);
                if (edges[3] == '1') canvas.drawLine(right, top, right, centerY, paint);
                if (edges[4] == '1') canvas.drawLine(right, bottom, right, centerY, paint);
                if (edges[5] == '1') canvas.drawLine(right, bottom, centerX, bottom, paint);
                if (edges[6] == '1') canvas.drawLine(left, bottom, centerX, bottom, paint);
                if (edges[7] == '1') canvas.drawLine(left, bottom, left, centerY, paint);
            }

            // Spokes from the rectangle's center to the middle of the top, right, bottom and left
            // sides, in that order.
            var midLine = midLines.toCharArray();
            if (midLine.length == 4) {
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                if (midLine[0] == '1') canvas.drawLine(centerX, top, centerX, centerY, paint);
                if (midLine[1] == '1') canvas.drawLine(right, centerY, centerX, centerY, paint);
                if (midLine[2] == '1') canvas.drawLine(centerX, bottom, centerX, centerY, paint);
                if (midLine[3] == '1') canvas.drawLine(left, centerY, centerX, centerY, paint);
            }

            // Spokes from the center to the corners: top-left, top-right, bottom-right,
            // bottom-left.
            var diagonal = diagonalLines.toCharArray();
            if (diagonal.length == 4) {
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                if (diagonal[0] == '1') canvas.drawLine(left, top, centerX, centerY, paint);
                if (diagonal[1] == '1') canvas.drawLine(right, top, centerX, centerY, paint);
                if (diagonal[2] == '1') canvas.drawLine(right, bottom, centerX, centerY, paint);
                if (diagonal[3] == '1') canvas.drawLine(left, bottom, centerX, centerY, paint);
            }

            // Joins neighbouring side midpoints to form a diamond: left-top, top-right,
            // right-bottom, bottom-left.
            var diamond = diamondLines.toCharArray();
            if (diamond.length == 4) {
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                if (diamond[0] == '1') canvas.drawLine(left, centerY, centerX, top, paint);
                if (diamond[1] == '1') canvas.drawLine(centerX, top, right, centerY, paint);
                if (diamond[2] == '1') canvas.drawLine(right, centerY, centerX, bottom, paint);
                if (diamond[3] == '1') canvas.drawLine(centerX, bottom, left, centerY, paint);
            }

            // Two lines leave each corner, with corners taken top-left, top-right, bottom-right,
            // bottom-left, and each line ends at the midpoint of one of the two far sides. For
            // example, 0 runs from top-left to the bottom midpoint and 1 from top-left to the
            // right midpoint. innerArcs and roundArcs use the same eight endpoint pairs.
            var corners = cornerLines.toCharArray();
            if (corners.length == 8) {
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                if (corners[0] == '1') canvas.drawLine(left, top, centerX, bottom, paint);
                if (corners[1] == '1') canvas.drawLine(left, top, right, centerY, paint);
                if (corners[2] == '1') canvas.drawLine(right, top, left, centerY, paint);
                if (corners[3] == '1') canvas.drawLine(right, top, centerX, bottom, paint);
                if (corners[4] == '1') canvas.drawLine(right, bottom, centerX, top, paint);
                if (corners[5] == '1') canvas.drawLine(right, bottom, left, centerY, paint);
                if (corners[6] == '1') canvas.drawLine(left, bottom, right, centerY, paint);
                if (corners[7] == '1') canvas.drawLine(left, bottom, centerX, top, paint);
            }

            // Quarters of the oval inscribed in the rectangle. Canvas angles start at the right
            // and turn clockwise because y grows downward, so 180 to 270 is the top-left quarter
            // and the order is top-left, top-right, bottom-right, bottom-left.
            var cornerArc = cornerArcs.toCharArray();
            if (cornerArc.length == 4) {
                RectF rect = new RectF(left, top, right, bottom);
                if (cornerArc[0] == '1') canvas.drawArc(rect, 180, 90, false, paint);
                if (cornerArc[1] == '1') canvas.drawArc(rect, 270, 90, false, paint);
                if (cornerArc[2] == '1') canvas.drawArc(rect, 0, 90, false, paint);
                if (cornerArc[3] == '1') canvas.drawArc(rect, 90, 90, false, paint);
            }

            // Each arc is a quarter oval with radii half the rectangle's width and height,
            // centered on a side midpoint, joining a corner to the rectangle's center. There are
            // two per corner in the usual corner order; for example, 0 is centered on the top
            // midpoint and runs from the center to the top-left corner.
            var edgeArc = edgeArcs.toCharArray();
            if (edgeArc.length == 8) {
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                float halfWidth = (right - left) / 2, halfHeight = (bottom - top) / 2;
                if (edgeArc[0] == '1') canvas.drawArc(new RectF(left, top - halfHeight, right, top + halfHeight), 90, 90, false, paint);
                if (edgeArc[1] == '1') canvas.drawArc(new RectF(left - halfWidth, top, centerX, bottom), 270, 90, false, paint);
                if (edgeArc[2] == '1') canvas.drawArc(new RectF(centerX, top, right + halfWidth, bottom), 180, 90, false, paint);
                if (edgeArc[3] == '1') canvas.drawArc(new RectF(left, top - halfHeight, right, top + halfHeight), 0, 90, false, paint);
                if (edgeArc[4] == '1') canvas.drawArc(new RectF(left, centerY, right, bottom + halfHeight), 270, 90, false, paint);
                if (edgeArc[5] == '1') canvas.drawArc(new RectF(centerX, top, right + halfWidth, bottom), 90, 90, false, paint);
                if (edgeArc[6] == '1') canvas.drawArc(new RectF(left - halfWidth, top, centerX, bottom), 0, 90, false, paint);
                if (edgeArc[7] == '1') canvas.drawArc(new RectF(left, centerY, right, bottom + halfHeight), 180, 90, false, paint);
            }

            // Quarter ovals centered on each corner with half-size radii, each joining the
            // midpoints of the two sides that meet there; for example, 0 curves from the top
            // midpoint to the left midpoint around the top-left corner.
            var centerArc = centerArcs.toCharArray();
            if (centerArc.length == 4) {
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                float halfW = (right - left) / 2, halfH = (bottom - top) / 2;
                if (centerArc[0] == '1') canvas.drawArc(new RectF(left - halfW, top - halfH, centerX, centerY), 0, 90, false, paint);
                if (centerArc[1] == '1') canvas.drawArc(new RectF(centerX, top - halfH, right + halfW, centerY), 90, 90, false, paint);
                if (centerArc[2] == '1') canvas.drawArc(new RectF(centerX, centerY, right + halfW, bottom + halfH), 180, 90, false, paint);
                if (centerArc[3] == '1') canvas.drawArc(new RectF(left - halfW, centerY, centerX, bottom + halfH), 270, 90, false, paint);
            }

            // Quarter ovals centered on a corner with the full width and height as radii, so each
            // sweeps from one neighbouring corner to the other; for example, 0, centered top-left,
            // runs from the top-right to the bottom-left corner.
            var outerArc = outerArcs.toCharArray();
            if (outerArc.length == 4) {
                float pathW = right - left;
                float pathH = bottom - top;
                if (outerArc[0] == '1') canvas.drawArc(new RectF(left - pathW, top - pathH, right, bottom), 0, 90, false, paint);
                if (outerArc[1] == '1') canvas.drawArc(new RectF(left, top - pathH, right + pathW, bottom), 90, 90, false, paint);
                if (outerArc[2] == '1') canvas.drawArc(new RectF(left, top, right + pathW, bottom + pathH), 180, 90, false, paint);
                if (outerArc[3] == '1') canvas.drawArc(new RectF(left - pathW, top, right, bottom + pathH), 270, 90, false, paint);
            }

            // Curved versions of cornerLines: each oval is centered on a corner and its bounds
            // reach half or a full size beyond the rectangle. For example, 0 is centered on the
            // bottom-left corner with radii of half the width and the full height, and runs from
            // the top-left corner to the bottom midpoint.
            var innerArc = innerArcs.toCharArray();
            if (innerArc.length == 8) {
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                float halfWidth = (right - left) / 2, halfHeight = (bottom - top) / 2;
                float pathWidth = (right - left);
                float pathHeight = (bottom - top);

                if (innerArc[0] == '1') canvas.drawArc(new RectF(left - halfWidth, top, centerX, bottom + pathHeight), 270, 90, false, paint);
                if (innerArc[1] == '1') canvas.drawArc(new RectF(left, top - halfHeight, right + pathWidth, centerY), 90, 90, false, paint);
                if (innerArc[2] == '1') canvas.drawArc(new RectF(left - pathWidth, top - halfHeight, right, centerY), 0, 90, false, paint);
                if (innerArc[3] == '1') canvas.drawArc(new RectF(centerX, top, right + halfWidth, bottom + pathHeight), 180, 90, false, paint);
                if (innerArc[4] == '1') canvas.drawArc(new RectF(centerX, top - pathHeight, right + halfWidth, bottom), 90, 90, false, paint);
                if (innerArc[5] == '1') canvas.drawArc(new RectF(left - pathWidth, centerY, right, bottom + halfHeight), 270, 90, false, paint);
                if (innerArc[6] == '1') canvas.drawArc(new RectF(left, centerY, right + pathWidth, bottom + halfHeight), 180, 90, false, paint);
                if (innerArc[7] == '1') canvas.drawArc(new RectF(left - halfWidth, top - pathHeight, centerX, bottom), 0, 90, false, paint);
            }

            // The same endpoint pairs again, but each oval is centered on a side midpoint instead
            // of a corner, so the curve bows to the other side of the straight line. For example,
            // 0 is centered on the top midpoint with radii of half the width and the full height,
            // and runs from the bottom midpoint to the top-left corner.
            var roundArc = roundArcs.toCharArray();
            if (roundArc.length == 8) {
                float pathWidth = right - left, pathHeight = bottom - top;
                if (roundArc[0] == '1') canvas.drawArc(new RectF(left, top - pathHeight, right, top + pathHeight), 90, 90, false, paint);
                if (roundArc[1] == '1') canvas.drawArc(new RectF(left - pathWidth, top, right, bottom), 270, 90, false, paint);
                if (roundArc[2] == '1') canvas.drawArc(new RectF(left, top, right + pathWidth, bottom), 180, 90, false, paint);
                if (roundArc[3] == '1') canvas.drawArc(new RectF(left, top - pathHeight, right, top + pathHeight), 0, 90, false, paint);
                if (roundArc[4] == '1') canvas.drawArc(new RectF(left, top, right, bottom + pathHeight), 270, 90, false, paint);
                if (roundArc[5] == '1') canvas.drawArc(new RectF(left, top, right + pathWidth, bottom), 90, 90, false, paint);
                if (roundArc[6] == '1') canvas.drawArc(new RectF(left - pathWidth, top, right, bottom), 0, 90, false, paint);
                if (roundArc[7] == '1') canvas.drawArc(new RectF(left, top, right, bottom + pathHeight), 180, 90, false, paint);
            }


            // Nine dots: the four corners and four side midpoints clockwise from top-left, then
            // the center at index 8.
            var dot = dotPattern.toCharArray();
            if (dot.length == 9) {
                var originalWidth = paint.getStrokeWidth();
                // drawPoint's dot size follows the stroke width, so doubling it enlarges the dots;
                // the width is put back before the cross marks.
                paint.setStrokeWidth(originalWidth * 2);
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                if (dot[0] == '1') canvas.drawPoint(left, top, paint);
                if (dot[1] == '1') canvas.drawPoint(centerX, top, paint);
                if (dot[2] == '1') canvas.drawPoint(right, top, paint);
                if (dot[3] == '1') canvas.drawPoint(right, centerY, paint);
                if (dot[4] == '1') canvas.drawPoint(right, bottom, paint);
                if (dot[5] == '1') canvas.drawPoint(centerX, bottom, paint);
                if (dot[6] == '1') canvas.drawPoint(left, bottom, paint);
                if (dot[7] == '1') canvas.drawPoint(left, centerY, paint);
                if (dot[8] == '1') canvas.drawPoint(centerX, centerY, paint);
                paint.setStrokeWidth(originalWidth);
            }

            var cross = crossPattern.toCharArray();
            if (cross.length == 8) {
                var originalWidth = paint.getStrokeWidth();
                paint.setStrokeWidth(originalWidth * 0.5f);
                // The marks scale with the Paint's width: a width of 4 gives a 6-pixel inset and
                // 12-pixel arms drawn 2 pixels thick.
                float spacing = originalWidth * 1.5f;
                float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
                float lineHeight = 2 * spacing;

                // Indices 0 to 3 are L-shaped brackets inset from the top-left, top-right,
                // bottom-right and bottom-left corners, with arms pointing into the rectangle.
                if (cross[0] == '1') {
                    float x = left + spacing, y = top + spacing;
                    canvas.drawLine(x, y, x, y + lineHeight, paint);
                    canvas.drawLine(x, y, x + lineHeight, y, paint);
                }
                if (cross[1] == '1') {
                    float x = right - spacing, y = top + spacing;
                    canvas.drawLine(x, y, x, y + lineHeight, paint);
                    canvas.drawLine(x, y, x - lineHeight, y, paint);
                }
                if (cross[2] == '1') {
                    float x = right - spacing, y = bottom - spacing;
                    canvas.drawLine(x, y, x, y - lineHeight, paint);
                    canvas.drawLine(x, y, x - lineHeight, y, paint);
                }
                if (cross[3] == '1') {
                    float x = left + spacing, y = bottom - spacing;
                    canvas.drawLine(x, y, x, y - lineHeight, paint);
                    canvas.drawLine(x, y, x + lineHeight, y, paint);
                }
                // Indices 4 to 7 are brackets set diagonally off the center toward the top-left,
                // top-right, bottom-right and bottom-left, with arms pointing away from it.
                if (cross[4] == '1') {
                    float x = centerX - spacing, y = centerY - spacing;
                    canvas.drawLine(x, y, x, y - lineHeight, paint);
                    canvas.drawLine(x, y, x - lineHeight, y, paint);
                }
                if (cross[5] == '1') {
                    float x = centerX + spacing, y = centerY - spacing;
                    canvas.drawLine(x, y, x, y - lineHeight, paint);
                    canvas.drawLine(x, y, x + lineHeight, y, paint);
                }
                if (cross[6] == '1') {
                    float x = centerX + spacing, y = centerY + spacing;
                    canvas.drawLine(x, y, x, y + lineHeight, paint);
                    canvas.drawLine(x, y, x + lineHeight, y, paint);
                }
                if (cross[7] == '1') {
                    float x = centerX - spacing, y = centerY + spacing;
                    canvas.drawLine(x, y, x, y + lineHeight, paint);
                    canvas.drawLine(x, y, x - lineHeight, y, paint);
                }
                paint.setStrokeWidth(originalWidth);
            }
        }

        // Restored once after all rectangles; the stroke width was already reset inside each block
        // that changed it.
        paint.setColor(originalColor);
    }

    /**
     * The pattern strings are read on every draw through toCharArray, so none of them may be null.
     */
    public BorderPatternCell(List<Pair<Integer, Integer>> points, String color, String edgeLines, String midLines, String diagonalLines, String diamondLines, String cornerLines, String cornerArcs, String edgeArcs, String centerArcs, String outerArcs, String innerArcs, String roundArcs, String dotPattern, String crossPattern) {
        this.points = points;
        this.color = color;
        this.edgeLines = edgeLines;
        this.midLines = midLines;
        this.diagonalLines = diagonalLines;
        this.diamondLines = diamondLines;
        this.cornerLines = cornerLines;
        this.cornerArcs = cornerArcs;
        this.edgeArcs = edgeArcs;
        this.centerArcs = centerArcs;
        this.outerArcs = outerArcs;
        this.innerArcs = innerArcs;
        this.roundArcs = roundArcs;
        this.dotPattern = dotPattern;
        this.crossPattern = crossPattern;
    }
}
