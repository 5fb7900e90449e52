/*
 * Draws a caption positioned by fractions of the board area. It is drawn either as one horizontal
 * line or as a vertical column of single characters, and the shared paint is restored afterwards.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beldavel.game.reversi.game.ChessBoardView;

public class TitleSign extends Sign {
    public final float xFraction;
    public final float yFraction;
    public final int align;
    public final String text;
    public final String color;
    public final float sizeScale;

    public TitleSign(float xFraction, float yFraction, int align, String text, String color, float sizeScale) {
        this.xFraction = xFraction;
        this.yFraction = yFraction;
        this.align = align;
        this.text = text;
        this.color = color;
        this.sizeScale = sizeScale;
    }

    @Override
    public void draw(Canvas canvas, ChessBoardView view){
        // Fractions map across the board: offsetX 10, boardRight 810 and xFraction 0.5 give x 410.
        // Values outside 0..1 land off the board.
        float x = view.offsetX + (view.boardRight - view.offsetX) * xFraction;
        float y = view.offsetY + (view.boardBottom - view.offsetY) * yFraction;
        // Text size scales with the cell, e.g. cellSize 80 and sizeScale 0.5 give 40px.
        float textSize = view.cellSize * sizeScale;
        Paint paint = view.paint;
        Paint.Style style = paint.getStyle();
        Paint.Align textAlign = paint.getTextAlign();
        int color = paint.getColor();
        float width = paint.getTextSize();

        float offset = textSize / 2f;
        paint.setColor(Color.parseColor(this.color));
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        // Align codes: 0 is a centred line, 1 a column centred on y, 2 a line starting at x, and 3
        // a column starting at y. Any other value draws nothing.
        switch (align){
            case 0:
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, y + offset, paint);
                break;
            case 1:
                paint.setTextAlign(Paint.Align.CENTER);
                char[] rights = text.toCharArray();
                // The column is centred on y. For example, four characters at 50px with y 400
                // start at 300 and get baselines 350, 400, 450 and 500.
                float start1 = y - rights.length * textSize / 2;
                for (int i = 0; i < rights.length; i++){
                    canvas.drawText(rights[i] + "", x, start1 + (i + 1) * textSize, paint);
                }
                break;
            case 2:
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, x, y + offset, paint);
                break;
            case 3:
                paint.setTextAlign(Paint.Align.CENTER);
                char[] lefts = text.toCharArray();
                // The column hangs down from y: the first baseline is y + textSize/2, and each
                // following character sits one textSize lower.
                for (int i = 0; i < lefts.length; i++){
                    canvas.drawText(lefts[i] + "", x, y + offset + i * textSize, paint);
                }
                break;
        }
        paint.setTextSize(width);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setTextAlign(textAlign);
    }
}
