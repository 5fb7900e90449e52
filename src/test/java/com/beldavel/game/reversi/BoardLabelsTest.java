package com.beldavel.game.reversi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.beldavel.game.reversi.game.ChessBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

/**
 * Reads the coordinate labels drawChessBoard writes onto the board canvas, from the text history
 * of Robolectric's legacy canvas, and sorts them by edge from where they are drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BoardLabelsTest {

    /** Draws a board of rows x columns and returns the labels as "left|top|right|bottom". */
    static String labels(int rows, int columns, String code) {
        ChessBoardView view = new ChessBoardView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        MainActivity.drawChessBoard(view, new int[rows][columns], code);

        StringBuilder left = new StringBuilder(), top = new StringBuilder();
        StringBuilder right = new StringBuilder(), bottom = new StringBuilder();
        ShadowCanvas canvas = shadowOf(view.boardCanvas);
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = canvas.getDrawnTextEvent(i);
            if (text.y < view.offsetY) top.append(text.text);
            else if (text.y > view.boardBottom) bottom.append(text.text);
            else if (text.x < view.offsetX) left.append(text.text);
            else if (text.x > view.boardRight) right.append(text.text);
            else throw new AssertionError("label inside the board: " + text.text);
        }
        return left + "|" + top + "|" + right + "|" + bottom;
    }

    @Test
    public void everyEdgeDrawsEveryStyleCountingFromTheFirstUnskippedLine() {
        // 7 rows with 1 skipped at the top and 2 at the bottom leave 4 row labels; 6 columns with
        // 2 skipped at the left and 1 at the right leave 3 column labels. The styles rotate so
        // that each edge (left, top, right, bottom) shows each of the six.
        assertEquals("abcd|cba|1234|321", labels(7, 6, "12341221"));
        assertEquals("dcba|123|4321|一二三", labels(7, 6, "23451221"));
        assertEquals("1234|321|一二三四|三二一", labels(7, 6, "34561221"));
        assertEquals("4321|一二三|四三二一|abc", labels(7, 6, "45611221"));
        assertEquals("一二三四|三二一|abcd|cba", labels(7, 6, "56121221"));
        assertEquals("四三二一|abc|dcba|123", labels(7, 6, "61231221"));
    }

    @Test
    public void codeZeroDrawsNothingAndNumeralsGoPastTen() {
        assertEquals("|||", labels(4, 3, "00000000"));
        assertEquals("一二三四五六七八九十十一||十一十九八七六五四三二一|", labels(11, 3, "50600000"));
    }
}
