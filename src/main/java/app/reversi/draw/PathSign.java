/*
 * Draws a polyline through anchor points on the board. It strokes the line first and then fills
 * it, using the board view's shared paint. Afterwards it restores the paint's style, colour,
 * stroke width and path effect. Each point names a cell index and an anchor spot in that cell, and
 * addPoint turns it into pixels and appends it to the Path.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.Pair;

import com.beldavel.game.reversi.game.ChessBoardView;

import java.util.List;

public class PathSign extends Sign {
    /**
     * Each pair is a cell index and an anchor code. The list must hold at least one entry, because
     * draw reads element 0 unconditionally.
     */
    public final List<Pair<Integer,Integer>> points;
    public final String strokeColor;
    public final String fillColor;
    public final float strokeScale;
    /**
     * Only the value 1 turns on dashing; any other value draws a solid stroke.
     */
    public final int dashed;

    public PathSign(List<Pair<Integer,Integer>> points, String strokeColor, String fillColor, float strokeScale, int dashed) {
        this.points = points;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.strokeScale = strokeScale;
        this.dashed = dashed;
    }

    @Override
    public void draw(Canvas canvas, ChessBoardView view){
        Paint paint = view.paint;
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        float width = paint.getStrokeWidth();
        PathEffect pathEffect = paint.getPathEffect();
        Path path = new Path();
        // The first point starts the contour. The loop then adds a line to every point, the first
        // one included, so the path begins with a zero-length segment. For the fill pass Android
        // closes the open contour implicitly, while the stroke stays open.
        addPoint(view, path, points.get(0), 0);
        for (Pair<Integer,Integer> p : points){
            addPoint(view, path, p, 1);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(strokeColor));
        paint.setStrokeWidth(width * strokeScale);
        if (dashed == 1){
            // Dash and gap are each a sixth of a cell, e.g. 12px for a 72px cell.
            float interval = view.cellSize / 6f;
            PathEffect effect = new DashPathEffect(new float[]{interval, interval}, 0);
            paint.setPathEffect(effect);
        }
        canvas.drawPath(path, view.paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(fillColor));
        canvas.drawPath(path, paint);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStyle(style);
    }

    // select 0 starts the path at the point, 1 draws a line to it; pos picks one of nine anchor spots in the cell
    public final void addPoint(ChessBoardView view, Path path, Pair<Integer,Integer> p, int select){
        int position = p.first;
        int pos = p.second;
        int row = position / view.columns;
        int col = position % view.columns;
        float x = col * view.cellSize + view.offsetX;
        float y = row * view.cellSize + view.offsetY;
        float halfSize = view.cellSize / 2f;
        // Anchor codes form a 3x3 grid read left to right, top to bottom: 0-2 on the top edge, 3-5
        // on the middle row, 6-8 on the bottom edge. Any other code falls back to the centre, like
        // 4. Example: with 8 columns, cellSize 100 and offset (10,20), position 10 gives row 1,
        // col 2 and corner (210,120); code 5 moves it to (310,170).
        switch (pos){
            case 0:
                break;
            case 1:
                x += halfSize;
                break;
            case 2:
                x += view.cellSize;
                break;
            case 3:
                y += halfSize;
                break;
            case 4:
                x += halfSize;
                y += halfSize;
                break;
            case 5:
                x += view.cellSize;
                y += halfSize;
                break;
            case 6:
                y += view.cellSize;
                break;
            case 7:
                x += halfSize;
                y += view.cellSize;
                break;
            case 8:
                x += view.cellSize;
                y += view.cellSize;
                break;
            default:
                x += halfSize;
                y += halfSize;
                break;
        }
        if (select == 0){
            path.moveTo(x,y);
        }
        else if (select == 1){
            path.lineTo(x,y);
        }
    }
}
