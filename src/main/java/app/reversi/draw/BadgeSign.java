/*
 * Draws one small colored circle with a short text label inside a single board cell, anchored at
 * one of nine spots. The cell comes from a row-major position on the view's grid. The view's
 * shared Paint is borrowed for the drawing. Its style, color and text size are restored before
 * returning.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beldavel.game.reversi.game.ChessBoardView;

public class BadgeSign extends Sign {
    public final int position;
    public final String circleColor;
    public final String text;
    public final int alignment;
    public final String textColor;

    public BadgeSign(int position, String text, int alignment, String textColor, String circleColor) {
        this.position = position;
        this.text = text;
        this.alignment = alignment;
        this.textColor = textColor;
        this.circleColor = circleColor;
    }

    @Override
    public void draw(Canvas canvas, ChessBoardView view) {
        // Positions are row-major. With 8 columns, position 19 gives row 2 and column 3.
        int row = position / view.columns;
        int column = position % view.columns;

        float cellSize = view.cellSize;

        float left = view.offsetX + column * cellSize;
        float top = view.offsetY + row * cellSize;
        float right = left + cellSize;
        float bottom = top + cellSize;

        // The offset is both the inset from the cell edges and the circle radius. For a 70-pixel
        // cell it is 10, and the text size below is 17.5.
        float offset = cellSize / 7.0f;

        float textSize = cellSize / 4.0f;

        Paint paint = view.paint;

        // The paint belongs to the view and is reused by other drawing, so these three settings
        // are saved here and put back at the end.
        Paint.Style previousStyle = paint.getStyle();
        int previousColor = paint.getColor();
        float previousTextSize = paint.getTextSize();

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);

        float x = 0;
        float y = 0;

        // alignment 0..8 picks a spot on a 3x3 grid inside the cell, row by row
        if (alignment == 0) {
            x = left + offset;
            y = top + offset;
        } else if (alignment == 1) {
            // Half of left plus half of right is the horizontal midpoint of the cell.
            x = left / 2 + right / 2;
            y = top + offset;
        } else if (alignment == 2) {
            x = right - offset;
            y = top + offset;
        } else if (alignment == 3) {
            x = left + offset;
            y = top / 2 + bottom / 2;
        } else if (alignment == 4) {
            x = left / 2 + right / 2;
            y = top / 2 + bottom / 2;
        } else if (alignment == 5) {
            x = right - offset;
            y = top / 2 + bottom / 2;
        } else if (alignment == 6) {
            x = left + offset;
            y = bottom - offset;
        } else if (alignment == 7) {
            x = left / 2 + right / 2;
            y = bottom - offset;
        } else if (alignment == 8) {
            x = right - offset;
            y = bottom - offset;
        } else {
            // Any alignment outside 0..8 falls back to the cell centre, the same spot as 4.
            x = left / 2 + right / 2;
            y = top / 2 + bottom / 2;
        }

        // Lowering the baseline by a third of the text size puts the glyphs roughly level with the
        // circle's centre instead of above it.
        float textY = y + textSize / 3;

        paint.setColor(Color.parseColor(circleColor));
        // The circle is drawn before the text so the label stays on top. Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        canvas.drawCircle(x, y, offset, paint);

        paint.setColor(Color.parseColor(textColor));
        // The x anchor is interpreted by the paint's current text alignment, which is left as the
        // view set it.
        canvas.drawText(text, x, textY, paint);

        paint.setTextSize(previousTextSize);
        paint.setColor(previousColor);
        paint.setStyle(previousStyle);
    }
}
