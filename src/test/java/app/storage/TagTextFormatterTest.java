/*
 * Tests TagTextFormatter's markup, where {{text@name=value@...}} marks text with labels.
 * parseMarkup strips the tags into plain text plus named ranges, and applyMarkup turns those
 * ranges into spans on a TextView for color, style, scale, hide and click labels. A tapped click
 * tag reaches EventBus after a delay. EventBus and ThrottleUtil keep static state, which is
 * cleared before each test so no test leaves subscribers or call times behind.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import app.event.EventBus;
import app.event.StringEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagTextFormatterTest {

    final TagTextFormatter formatter = new TagTextFormatter();

    @Before
    public void clearStatics() {
        EventBus.subscribers.clear();
        ThrottleUtil.lastCallTimes.clear();
    }

    /**
     * Renders a ParseResult as its plain text followed by |name=value[start,end] for each tag in
     * list order, so one string comparison checks the text, the labels and the ranges together.
     */
    static String describe(TagTextFormatter.ParseResult result) {
        StringBuilder builder = new StringBuilder(result.plainText);
        for (TagTextFormatter.SpanTag tag : result.tags) {
            builder.append('|').append(tag.name).append('=').append(tag.value)
                    .append('[').append(tag.start).append(',').append(tag.end).append(']');
        }
        return builder.toString();
    }

    @Test
    public void parseMarkupStripsTagsAndPlacesThemInThePlainText() {
        // "ab" is two characters, so "hi" covers [2,4) of "abhicd", with the end exclusive.
        assertEquals("abhicd|color=red[2,4]", describe(formatter.parseMarkup("ab{{hi@color=red}}cd")));
        // several labels in one tag cover the same range
        assertEquals("xhi|color=#ff0000[1,3]|style=b[1,3]",
                describe(formatter.parseMarkup("x{{hi@color=#ff0000@style=b}}")));
        // several tags: ranges count only plain text before them
        assertEquals("axbcy|color=red[0,1]|style=i[2,4]",
                describe(formatter.parseMarkup("{{a@color=red}}x{{bc@style=i}}y")));
        // Each Chinese character counts as one position: 一 is 0, so 二三 is [1,3).
        assertEquals("一二三|scale=1.5[1,3]", describe(formatter.parseMarkup("一{{二三@scale=1.5}}")));
        // no tags, a tag with no label, and an unclosed "{{"
        assertEquals("plain text", describe(formatter.parseMarkup("plain text")));
        // A tag with no label keeps its text but adds no tag entry.
        assertEquals("ahib", describe(formatter.parseMarkup("a{{hi}}b")));
        // An unclosed "{{" stays in the text as literal characters.
        assertEquals("ab{{cd@color=red", describe(formatter.parseMarkup("ab{{cd@color=red")));
    }

    @Test
    public void applyMarkupSetsSpansAndDropsOnlyABadTag() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The plain text is "red bold big u", so red is [0,3), bold [4,8), big [9,12) and u
        // [13,14).
        formatter.applyMarkup(view, "{{red@color=red}} {{bold@style=b}} {{big@scale=2}} {{u@style=ul}}");
        Spanned text = (Spanned) view.getText();
        assertEquals("red bold big u", text.toString());
        ForegroundColorSpan[] colors = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(Color.RED, colors[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(colors[0]));
        assertEquals(3, text.getSpanEnd(colors[0]));
        StyleSpan[] styles = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, styles.length);
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        assertEquals(4, text.getSpanStart(styles[0]));
        assertEquals(8, text.getSpanEnd(styles[0]));
        RelativeSizeSpan[] sizes = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        assertEquals(2f, sizes[0].getSizeChange(), 0f);
        assertEquals(9, text.getSpanStart(sizes[0]));
        // style=ul gives an UnderlineSpan over "u" at 13.
        assertEquals(1, text.getSpans(13, 14, UnderlineSpan.class).length);

        // an unparsable color or an unknown style drops only that tag
        formatter.applyMarkup(view, "{{a@color=nocolor}}{{b@style=i}}{{c@style=Bold}}");
        text = (Spanned) view.getText();
        assertEquals("abc", text.toString());
        // "nocolor" can't be parsed as a color, so "a" keeps its text but gets no color span.
        assertEquals(0, text.getSpans(0, 3, ForegroundColorSpan.class).length);
        styles = text.getSpans(0, 3, StyleSpan.class);
        // "Bold" with a capital letter is not a known style, so the only StyleSpan is the italic
        // one on "b" at position 1.
        assertEquals(1, styles.length);
        assertEquals(Typeface.ITALIC, styles[0].getStyle());
        assertEquals(1, text.getSpanStart(styles[0]));
    }

    @Test
    public void aTappedHideTagShowsItsWholeValue() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        formatter.applyMarkup(view, "ab{{hi@hide=XYZ}}");
        Spanned text = (Spanned) view.getText();
        TagTextFormatter.HideSpanHandler.HiddenSpan span =
                text.getSpans(0, text.length(), TagTextFormatter.HideSpanHandler.HiddenSpan.class)[0];
        Paint paint = new Paint();
        // Before any tap the hidden span reports the width of the text it covers, "hi".
        assertEquals((int) paint.measureText("hi"), span.getSize(paint, text, 2, 4, null));
        // Tapping the ClickableSpan that applyMarkup sets on the hide range makes the span report
        // the width of its value, "XYZ".
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
        assertEquals((int) paint.measureText("XYZ"), span.getSize(paint, text, 2, 4, null));
    }

    @Test
    public void clickTagSendsItsValueToTheEventBusAfterADelay() {
        List<String> requests = new ArrayList<>();
        // Subscribers under this event name receive a click tag's value as a string.
        EventBus.register("富文本点击请求", new StringEvent() {
            @Override
            public void onString(String string) {
                requests.add(string);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        activity.setContentView(view);
        formatter.applyMarkup(view, "see {{rules@click=open:rules}}");
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] clicks = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, clicks.length);
        // "see " is four characters, so "rules" spans [4,9).
        assertEquals(4, text.getSpanStart(clicks[0]));
        assertEquals(9, text.getSpanEnd(clicks[0]));

        clicks[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59));
        // After 59 ms of main looper time nothing has been delivered yet.
        assertTrue(requests.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The 60th millisecond delivers the value, so the click reaches the bus 60 ms after the
        // tap.
        assertEquals(List.of("open:rules"), requests);
    }
}
