/*
 * Fills a set of board cells with one flat color using the view's shared Paint. Only the paint's
 * style and color are changed, and both are restored afterwards.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beldavel.game.reversi.game.ChessBoardView;

import java.util.List;

public class CellHighlightSign extends Sign {
    public final List<Integer> positions;
    public final String color;

    public CellHighlightSign(List<Integer> positions, String color) {
        this.positions = positions;
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, ChessBoardView view) {
        float cellSize = view.cellSize;

        Paint paint = view.paint;

        Paint.Style previousStyle = paint.getStyle();
        int previousColor = paint.getColor();

        paint.setStyle(Paint.Style.FILL);
        // The color is parsed once before the loop. An empty list draws nothing, but the paint is
        // still set and restored.
        paint.setColor(Color.parseColor(color));

        for (int position : positions) {
            int row = position / view.columns;
            int column = position % view.columns;

            // Each cell is a square of cellSize, offset by the board origin in the view.
            float left = column * cellSize + view.offsetX;
            float top = row * cellSize + view.offsetY;

            canvas.drawRect(
                    left, top,
                    left + cellSize, top + cellSize,
                    paint
            );
        }

        paint.setColor(previousColor);
        paint.setStyle(previousStyle);
    }
}
