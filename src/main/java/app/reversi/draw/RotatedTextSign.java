/*
 * Draws a short text at the centre of one board cell, optionally rotated about that centre. It
 * uses the view's shared paint and restores its style, colour and text size afterwards.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beldavel.game.reversi.game.ChessBoardView;

public class RotatedTextSign extends Sign {
    public int position;
    public String text;
    public String color;
    public int rotation;

    public RotatedTextSign(int position, String text, String color, int rotation) {
        this.position = position;
        this.text = text;
        this.color = color;
        this.rotation = rotation;
    }

    @Override
    public void draw(Canvas canvas, ChessBoardView view){
        int row = position / view.columns;
        int col = position % view.columns;
        float halfSize = view.cellSize / 2f;
        Paint paint = view.paint;
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        float width = paint.getTextSize();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(this.color));
        // The text is three fifths of a cell tall, and the baseline sits textSize*3/8 below the
        // cell centre. For example, 60px text in a 100px cell lands 22.5px below the centre.
        float textSize = view.cellSize * 3f / 5f;
        paint.setTextSize(textSize);
        // Rotation is in degrees, and save/restore limits it to this text. Horizontal centring
        // depends on the paint's current text alignment, which is not set here.
        if (rotation != 0){
            canvas.save();
            canvas.rotate(rotation, view.offsetX + col * view.cellSize + halfSize
                    , view.offsetY + row * view.cellSize + halfSize);
            canvas.drawText(text, view.offsetX + col * view.cellSize + halfSize,
                    view.offsetY + row * view.cellSize + halfSize + textSize / 2f - textSize / 8f, paint);
            canvas.restore();
        }
        else{
            canvas.drawText(text, view.offsetX + col * view.cellSize + halfSize,
                    view.offsetY + row * view.cellSize + halfSize + textSize / 2f - textSize / 8f, paint);
        }
        paint.setTextSize(width);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
