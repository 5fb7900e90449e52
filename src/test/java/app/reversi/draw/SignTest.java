/*
 * Robolectric tests of Sign.parseSigns and SignRecord. A sign string holds ';'-separated entries,
 * each a comma list led by a type name, and parsing sorts the resulting objects into a foreground
 * and a background list. CacheSign entries are resolved from SignRecord.records, from a saved
 * file, or by a request on the EventBus that is answered later. A listener on 请求缓存标记 collects each
 * request so the tests can check when one is sent.
 */
package app.reversi.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.event.EventBus;
import app.event.StringEvent;
import app.storage.FileUtils;

import com.beldavel.game.reversi.MainApplication;
import com.beldavel.game.reversi.game.ChessBoardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /**
     * Fifteen comma fields, counting the type name. A later test drops one field to get fourteen
     * and adds one or two to get sixteen or seventeen.
     */
    static final String FIGURE = "FigureSign,0t1a2t3,#112233,1,1,0,0,0,0,0,0,0,0,0,0";

    final List<Sign> foreground = new ArrayList<>();
    final List<Sign> background = new ArrayList<>();
    final List<String> requests = new ArrayList<>();
    ChessBoardView view;

    @Before
    public void setUp() {
        // Both collections are static, so they are emptied before each test as well as after it.
        EventBus.subscribers.clear();
        SignRecord.records.clear();
        view = new ChessBoardView(RuntimeEnvironment.getApplication());
        EventBus.register("请求缓存标记", new StringEvent() {
            @Override
            public void onString(String string) {
                requests.add(string);
            }
        });
    }

    @After
    public void tearDown() {
        // both are static and outlive this class within the sandbox
        SignRecord.records.clear();
        EventBus.subscribers.clear();
    }

    void parse(String signs) {
        Sign.parseSigns(signs, foreground, background, view);
    }

    static List<Class<?>> classes(List<Sign> signs) {
        List<Class<?>> list = new ArrayList<>();
        for (Sign sign : signs) list.add(sign.getClass());
        return list;
    }

    @Test
    public void eachSignTypeGoesToItsList() {
        // TitleSign, BadgeSign, LineSign as ArrowLineCell, and TextSign as RotatedTextSign go to
        // the foreground. ColorSign, GroundSign, AroundSign, FigureSign and PathSign go to the
        // background as CellHighlightSign, FilledRectCell, OutlineSign, BorderPatternCell and
        // PathSign. UnknownSign adds nothing.
        parse("TitleSign,0.5,0.1,1,Title,#ff0000,1.5;BadgeSign,3,A,12,#ffffff,#000000;"
                + "LineSign,0,8,#00ff00,1;TextSign,4,X,#0000ff;TextSign,5,Y,#0000ff,90;"
                + "ColorSign,3a4a11,#80ff0000;GroundSign,0,10,#ffffff,#000000,1.5,1,0;"
                + "AroundSign,1a2,#ffffff,#000000,2;" + FIGURE + ";"
                + "PathSign,0w1a2w3,#ff0000,#00ff00,1.5,1;UnknownSign,1,2");
        assertEquals(List.of(TitleSign.class, BadgeSign.class, ArrowLineCell.class, RotatedTextSign.class, RotatedTextSign.class),
                classes(foreground));
        assertEquals(List.of(CellHighlightSign.class, FilledRectCell.class, OutlineSign.class,
                BorderPatternCell.class, PathSign.class), classes(background));
        // the rotation of a TextSign is optional
        assertEquals(0, ((RotatedTextSign) foreground.get(3)).rotation);
        assertEquals(90, ((RotatedTextSign) foreground.get(4)).rotation);
        // 'a' separates cell positions, so "3a4a11" becomes 3, 4 and 11.
        assertEquals(List.of(3, 4, 11), ((CellHighlightSign) background.get(0)).positions);
        // In "0w1a2w3", 'a' separates points and 'w' separates the two numbers of a point, so the
        // second point starts with 2.
        assertEquals(Integer.valueOf(2), ((PathSign) background.get(4)).points.get(1).first);
        // This fifteen-field FigureSign leaves crossPattern at "-1".
        assertEquals("-1", ((BorderPatternCell) background.get(3)).crossPattern);
        // the dash flag and the two colours reach the fields that draw them
        assertEquals(1, ((FilledRectCell) background.get(1)).dashed);
        // The first PathSign colour becomes the fill and the second becomes the stroke.
        assertEquals("#ff0000", ((PathSign) background.get(4)).fillColor);
        assertEquals("#00ff00", ((PathSign) background.get(4)).strokeColor);
    }

    @Test
    public void figureSignNeedsFifteenOrSixteenFieldsAndBadInputThrows() {
        // "-1" adds nothing. Of the three FigureSigns, only the sixteen-field one is kept, with
        // its last field as crossPattern.
        parse("-1");
        parse(FIGURE + ",7");
        parse(FIGURE.substring(0, FIGURE.length() - 2));
        parse(FIGURE + ",7,8");
        assertTrue(foreground.isEmpty());
        assertEquals(1, background.size());
        assertEquals("7", ((BorderPatternCell) background.get(0)).crossPattern);

        // a bad number ends the parse; entries before it are kept
        assertThrows(NumberFormatException.class, () -> parse("TextSign,1,A,#fff;LineSign,x,2,#fff,1;TextSign,2,B,#fff"));
        assertEquals(1, foreground.size());
        // "2b" is not a number in a position list, "y" is not a decimal, and a BadgeSign with only
        // two fields reads past its array.
        assertThrows(NumberFormatException.class, () -> parse("ColorSign,1a2b,#fff"));
        assertThrows(NumberFormatException.class, () -> parse("TitleSign,0.5,y,1,T,#fff,1"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> parse("BadgeSign,3,A"));
    }

    @Test
    public void cacheSignUsesTheCachedRecordOnlyForItsMoveIndex() {
        // Both records share group and move index 3 and differ only in sign name, so the lookup
        // has to match the name too.
        SignRecord.records.add(new SignRecord("game", "other", 3, "TextSign,1,O,#ffffff"));
        SignRecord.records.add(new SignRecord("game", "marks", 3, "TextSign,1,A,#ffffff;ColorSign,2,#ff0000"));
        parse("CacheSign,game,marks,3,false");
        assertEquals(List.of(RotatedTextSign.class), classes(foreground));
        assertEquals("A", ((RotatedTextSign) foreground.get(0)).text);
        assertEquals(List.of(CellHighlightSign.class), classes(background));
        shadowOf(Looper.getMainLooper()).idle();
        // A record hit sends no request.
        assertTrue(requests.isEmpty());

        // another move index: nothing is drawn yet, a listener waits and the sign is requested
        foreground.clear();
        background.clear();
        String pending = "CacheSign,game,marks,4,false";
        parse(pending);
        assertTrue(foreground.isEmpty() && background.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("marks"), requests);
        // The listener waiting for the reply remembers move index 4.
        List<?> listeners = EventBus.subscribers.get(StringEvent.class).get("获取缓存标记");
        assertEquals(1, listeners.size());
        assertEquals(4, ((SignUpdateListener) listeners.get(0)).moveIndex);

        // the answer replaces the record and the view is redrawn from the pending sign string
        EventBus.triggerString("获取缓存标记", "TextSign,2,B,#ffffff");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.foregroundSigns.size());
        assertEquals("B", ((RotatedTextSign) view.foregroundSigns.get(0)).text);
        // There are still two records, so the answer replaced the marks record instead of adding
        // one, and its move index became 4.
        assertEquals(2, SignRecord.records.size());
        assertEquals(4, SignRecord.records.get(1).moveIndex);
    }

    @Test
    public void cacheSignOnTheFirstDrawLoadsTheSavedFile() {
        // MainApplication sets signRootPath when the application starts.
        assertNotNull(MainApplication.signRootPath);
        // The file sits under the group folder and is named after the sign name and move index:
        // game/marks_5.
        assertTrue(FileUtils.writeText(MainApplication.signRootPath + "game/marks_5", "TextSign,1,F,#ffffff"));
        // With the last field true, the saved file is read at once, drawn and recorded, and no
        // request is sent.
        parse("CacheSign,game,marks,5,true");
        assertEquals(1, foreground.size());
        assertEquals("F", ((RotatedTextSign) foreground.get(0)).text);
        boolean recorded = false;
        for (SignRecord record : SignRecord.records) {
            recorded |= record.signName.equals("marks") && record.moveIndex == 5;
        }
        assertTrue(recorded);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requests.isEmpty());

        // a sign name may hold '_': the move index follows the last one
        assertTrue(FileUtils.writeText(MainApplication.signRootPath + "game/my_marks_2", "TextSign,1,M,#ffffff"));
        parse("CacheSign,game,my_marks,2,true");
        assertEquals("M", ((RotatedTextSign) foreground.get(1)).text);
    }

    @Test
    public void loadAllReadsEverySavedSignAndSkipsOtherFiles() throws Exception {
        assertTrue(FileUtils.writeText(MainApplication.signRootPath + "game/my_marks_3", "A"));
        // This name has no trailing _number, so it is skipped and only two records load.
        assertTrue(FileUtils.writeText(MainApplication.signRootPath + "game/notes", "B"));
        assertTrue(FileUtils.writeText(MainApplication.signRootPath + "game/marks_4", "C"));
        SignRecord.loadAll();
        List<String> loaded = new ArrayList<>();
        // loadAll returns before its records are filled, so the test polls up to 200 times at 10
        // ms, about two seconds, until two records appear.
        for (int wait = 0; wait < 200 && loaded.size() < 2; wait++) {
            Thread.sleep(10);
            loaded.clear();
            for (SignRecord record : SignRecord.records) {
                loaded.add(record.signName + "_" + record.moveIndex + "=" + record.content);
            }
        }
        // Sorting keeps the assertion independent of the order in which records were loaded.
        loaded.sort(null);
        assertEquals(List.of("marks_4=C", "my_marks_3=A"), loaded);
    }
}
