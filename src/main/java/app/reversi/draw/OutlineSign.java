/*
 * Outlines and fills the region covered by a group of board cells as one shape with rounded
 * corners. It first builds the bounding rectangle of the cells, then intersects it with the union
 * of the cell squares, so gaps and notches stay out of the shape. The result is stroked and then
 * filled using the view's shared Paint. Style, color, stroke width and path effect are all
 * restored.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.Pair;

import com.beldavel.game.reversi.game.ChessBoardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OutlineSign extends Sign {
    public final List<Integer> positions;
    public final String fillColor;
    public final String strokeColor;
    public final float strokeScale;

    public OutlineSign(List<Integer> positions, String fillColor, String strokeColor, float strokeScale) {
        this.positions = positions;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeScale = strokeScale;
    }

    @Override
    public void draw(Canvas canvas, ChessBoardView view) {
        Paint paint = view.paint;

        Paint.Style previousStyle = paint.getStyle();
        int previousColor = paint.getColor();
        float previousStrokeWidth = paint.getStrokeWidth();
        PathEffect previousPathEffect = paint.getPathEffect();

        ArrayList<Pair<Integer, Integer>> dataList = new ArrayList<>();

        // The sort reorders the caller's list in place. Nothing later depends on the order, since
        // the bounds and the cell union come out the same.
        Collections.sort(positions, (p1, p2) -> p1 - p2);

        // 使用坐标生成 Row 和 Column 列表
        for (Integer position : positions) {
            int row = position / view.columns;
            int column = position % view.columns;

            dataList.add(new Pair<>(row, column));
        }

        // The minimums start above any valid index and the maximums below zero, so the first cell
        // sets all four.
        int minRow = view.rows;
        int minColumn = view.columns;
        int maxRow = -1;
        int maxColumn = -1;
        for (Pair<Integer, Integer> data : dataList) {
            if (data.first < minRow) minRow = data.first;
            if (data.first > maxRow) maxRow = data.first;

            if (data.second < minColumn) minColumn = data.second;
            if (data.second > maxColumn) maxColumn = data.second;
        }

        float left = view.offsetX + minColumn * view.cellSize;
        float top = view.offsetY + minRow * view.cellSize;
        // One cell is added to the right and bottom edges because the maximum row and column name
        // a cell's top-left corner.
        float right = view.offsetX + maxColumn * view.cellSize + view.cellSize;
        float bottom = view.offsetY + maxRow * view.cellSize + view.cellSize;

        // 绘制轮廓区域
        Path outlinePath = new Path();
        outlinePath.moveTo(left, top);
        outlinePath.lineTo(right, top);
        outlinePath.lineTo(right, bottom);
        outlinePath.lineTo(left, bottom);
        outlinePath.close();

        // Each cell is a closed square added as a separate contour. Together they cover exactly
        // the chosen cells.
        Path cellsPath = new Path();
        for (Pair<Integer, Integer> data : dataList) {
            float cellLeft = view.offsetX + data.second * view.cellSize;
            float cellTop = view.offsetY + data.first * view.cellSize;
            float cellRight = cellLeft + view.cellSize;
            float cellBottom = cellTop + view.cellSize;

            Path cellPath = new Path();
            cellPath.moveTo(cellLeft, cellTop);
            cellPath.lineTo(cellRight, cellTop);
            cellPath.lineTo(cellRight, cellBottom);
            cellPath.lineTo(cellLeft, cellBottom);
            cellPath.close();

            cellsPath.addPath(cellPath);
        }

        // The rectangle contains every cell, so the intersection leaves the outline of the cells'
        // union. For cells 0, 1 and 9 on an 8-column board, the result is an L shape, not the full
        // 2x2 box.
        outlinePath.op(cellsPath, Path.Op.INTERSECT);

        // 绘制轮廓线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(strokeColor));
        // The width scales the view's current stroke width. A width of 4 with a scale of 1.5 gives
        // 6.
        paint.setStrokeWidth(previousStrokeWidth * strokeScale);
        // Corners are rounded with a radius of a third of a cell, for example 30 for a 90-pixel
        // cell.
        paint.setPathEffect(new CornerPathEffect(view.cellSize / 3f));
        canvas.drawPath(outlinePath, view.paint);

        // 填充内部区域
        paint.setStyle(Paint.Style.FILL);
        // The fill uses the same rounded path as the stroke, so both share the same corners.
        paint.setColor(Color.parseColor(fillColor));
        canvas.drawPath(outlinePath, paint);

        paint.setPathEffect(previousPathEffect);
        paint.setStrokeWidth(previousStrokeWidth);
        paint.setColor(previousColor);
        paint.setStyle(previousStyle);
    }
}
