/*
 * Turns markup such as A{{hi@color=red@style=b}}B into a styled SpannableString on a TextView.
 * parseMarkup reduces each {{...}} block to its marked text and records each name=value attribute
 * as a SpanTag with offsets into the stripped text. applyMarkup then hands each tag to the
 * SpanHandler stored under its name in handlers, which attaches spans. The hide and click handlers
 * also install LinkMovementMethod on the view, and click forwards the tag value through
 * ThrottleUtil to EventBus.triggerString.
 */
package app.storage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import app.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TagTextFormatter {

    /**
     * 这个类表示一段有属性的spannableString的标签。它有四个属性：名称，值，开始和结束。名称表示标签的名称，例如"color"，值表示标签的值，例如"red"。开始和结束属性表示spannableString中标签的位置。
     */
    public static class SpanTag {
        public String name;
        public String value;
        /**
         * start and end are offsets into the stripped plain text, not into the input; end is
         * exclusive, as both substring and setSpan treat it.
         */
        public int start;
        public int end;

        public SpanTag(String name, String value, int start, int end) {
            this.name = name;
            this.value = value;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * 这是一个ParseResult的类，它包含了去除标记后的纯文本和标签列表。
     * 标签属性是一个标签列表，每个标签都是一个SpanTag类型的对象。标签有不同类型，例如"color"标签用于更改文本颜色，
     * 而"scale"标签用于更改文本大小。 applyMarkup函数利用这些标签将markup应用到spannableString上。
     */
    public static class ParseResult {
        public final String plainText;
        public final List<SpanTag> tags;

        public ParseResult(String plainText, List<SpanTag> tags) {
            this.plainText = plainText;
            this.tags = tags;
        }
    }

    /**
     * 这个类是一个SpanHandler接口的实现类，它提供了一种处理自定义样式的方法。
     * 在这个类中，我们将处理"style"的标签类型，它用来应用各种各样的文本样式。
     */
    public static class StyleSpanHandler implements SpanHandler {
        // 各样式对应的标识
        public static final String[] boldKeys = {"b", "B", "bold", "粗", "加粗"};
        public static final String[] italicKeys = {"i", "I", "italic", "斜", "倾斜"};
        public static final String[] superscriptKeys = {"sp", "SP", "superscript", "上标"};
        public static final String[] subscriptKeys = {"sb", "SB", "subscript", "下标"};
        public static final String[] strikeKeys = {"st", "ST", "strikethrough", "删", "中划", "中划线"};
        public static final String[] underlineKeys = {"ul", "UL", "underline", "划", "下划", "下划线"};

        /**
         * Matches the value exactly and case-sensitively against the key arrays in the order bold,
         * italic, superscript, subscript, strikethrough, underline; the first hit picks the span.
         * An unknown value such as Bold adds nothing and raises no error.
         */
        @Override
        public void apply(TextView labelView, SpannableString texts, int start, int end, String style) {
            // 判断对应样式
            CharacterStyle characterStyle;
            if (contains(boldKeys, style)) {
                characterStyle = new StyleSpan(Typeface.BOLD);
            } else if (contains(italicKeys, style)) {
                characterStyle = new StyleSpan(Typeface.ITALIC);
            } else if (contains(superscriptKeys, style)) {
                characterStyle = new SuperscriptSpan();
            } else if (contains(subscriptKeys, style)) {
                characterStyle = new SubscriptSpan();
            } else if (contains(strikeKeys, style)) {
                characterStyle = new StrikethroughSpan();
            } else if (contains(underlineKeys, style)) {
                characterStyle = new UnderlineSpan();
            } else {
                return;
            }
            texts.setSpan(characterStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * 判断一个字符串数组是否包含某个字段
         *
         * @param string 字符串数组
         * @param key    用于比较是否相同的字段
         * @return {@code true} 数组中包含字段；{@code false} 否则
         */
        public final boolean contains(String[] string, String key) {
            // A null key matches nothing, since no array entry is null, so contains returns false.
            for (String s : string) {
                if (s.equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * ColorSpanHandler是SpanHandler接口的实现，它用于设置文本的颜色样式。
     * 该部分的代码是指定文本的颜色样式，将其设置为某种颜色。这是通过在SpannableString上设置ForegroundColorSpan来实现的。
     */
    public static class ColorSpanHandler implements SpanHandler {
        @Override
        public void apply(TextView labelView, SpannableString spannableText, int start, int end, String value) {
            // Color.parseColor takes forms like #RRGGBB, #AARRGGBB or a known color name. Anything
            // else throws IllegalArgumentException, which applyMarkup catches per tag, leaving
            // this range uncolored.
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor(value)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * BackgroundSpanHandler是一个实现了SpanHandler接口的类，它处理"back"标记，
     * 并使用BackgroundColorSpan为文本添加背景颜色。它使用Color.parseColor()方法将颜色字符串转换为整数颜色。
     */
    public static class BackgroundSpanHandler implements SpanHandler {
        @Override
        public void apply(TextView labelView, SpannableString spannableText, int start, int end, String value) {
            spannableText.setSpan(new BackgroundColorSpan(Color.parseColor(value)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * ScaleSpanHandler是用于处理"scale"标签的SpanHandler，它将处理后的文本设置为指定的缩放比例。
     * 该类中的apply方法将传入的缩放比例转换成RelativeSizeSpan对象，并将该对象应用到SpannableString上。
     */
    public static class ScaleSpanHandler implements SpanHandler {
        @Override
        public void apply(TextView labelView, SpannableString spannableText, int start, int end, String value) {
            // scale=1.5 draws the range at 1.5 times the surrounding size. A non-numeric value
            // throws NumberFormatException, which is caught per tag in applyMarkup.
            spannableText.setSpan(new RelativeSizeSpan(Float.parseFloat(value)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * HideSpanHandler处理"hide"标签的文本。文本起初照常显示，用户点击后改为显示标签的值，再次点击则恢复。
     * 在apply()方法中，先为TextView启用链接点击，点击时将HiddenSpan对象的visible属性设置为相反的值，然后通过postInvalidate()和requestLayout()方法来更新TextView的显示。
     * HiddenSpan对象是一种自定义的ReplacementSpan对象，通过其visible属性决定绘制原文本还是替换后的文本。
     */
    public static class HideSpanHandler implements SpanHandler {
        @Override
        public void apply(TextView labelView, SpannableString spannableText, int start, int end, String value) {
            // Without a movement method the TextView would not deliver taps to the ClickableSpan
            // below.
            labelView.setMovementMethod(LinkMovementMethod.getInstance());
            final HiddenSpan span = new HiddenSpan(value);
            spannableText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Toggling changes the width getSize reports, so requestLayout is needed for
                    // the line to be measured again, not only redrawn.
                    span.visible = !span.visible;
                    labelView.postInvalidate();
                    labelView.requestLayout();
                }

                // Left empty, so the range does not get the underline and link color that
                // ClickableSpan applies by default.
                @Override
                public void updateDrawState(TextPaint drawState) {
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public static class HiddenSpan extends ReplacementSpan {
            public String replacement;
            public String originalText;
            public String hiddenText;
            public String prefixText;
            public String suffixText;
            /**
             * Starts true, so the marked text shows until the first tap switches to the
             * replacement.
             */
            public boolean visible = true;

            public HiddenSpan(String replacement) {
                this.replacement = replacement;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                if (visible) {
                    // Relies on getSize having run first, since only getSize fills originalText
                    // and hiddenText; just the span's own characters are drawn, at the x the
                    // layout supplies.
                    canvas.drawText(originalText, start, end, x, y, paint);
                } else {
                    canvas.drawText(hiddenText, start, start + replacement.length(), x, y, paint);
                }
            }

            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt paintFont) {
                // Captured once, on the first measurement: the whole text, the parts before and
                // after the span, and a copy with the replacement in place of the span; later
                // calls reuse them.
                if (originalText == null) {
                    originalText = text.toString();
                    prefixText = originalText.substring(0, start);
                    suffixText = originalText.substring(end);
                    hiddenText = prefixText + replacement + suffixText;
                }
                // Hidden, the replacement's range of hiddenText is measured and drawn. For "abhicd"
                // with span 2..4 and replacement "XYZ", hiddenText is "abXYZcd" and "XYZ" shows.
                return (int) (visible ? paint.measureText(originalText, start, end)
                        : paint.measureText(hiddenText, start, start + replacement.length()));
            }
        }
    }

    /**
     * ClickSpanHandler是一个实现SpanHandler接口的类，用于处理特定标签（此处为"click"）并将其转换为clickSpan。
     * 如果标签被点击且不在节流时间内被点击，它将触发指定的事件。该类使用MovementMethod来启用链接点击行为，并将ClickableSpan应用于字符串。
     * 如果节流返回true，则点击将被忽略。
     */
    public static class ClickSpanHandler implements SpanHandler {
        @Override
        public void apply(TextView labelView, SpannableString spannableText, int start, int end, String value) {
            labelView.setMovementMethod(LinkMovementMethod.getInstance());
            spannableText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Subscribers run 60 ms after the click at the earliest, since postDelayed and
                    // then EventBus's own post both defer. StringEvents registered under the fixed
                    // tag receive value as their string.
                    Runnable runnable=()->{
                        widget.postDelayed(()->
                                EventBus.triggerString("富文本点击请求",value),60);
                    };
                    // One shared identifier, so all click spans throttle together: after an
                    // allowed tap, taps on any click span 1 to 999 ms later are ignored, and
                    // ignored taps do not extend the window.
                    if (!ThrottleUtil.isThrottled("click",1000))
                        runnable.run();
                }
                @Override
                public void updateDrawState(TextPaint drawState) {
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface SpanHandler {
        void apply(TextView labelView, SpannableString spannableText, int start, int end, String value);
    }

    /**
     * applyMarkup looks tag names up here by exact name, so putting another SpanHandler under a
     * new name makes that name usable in markup; names with no entry are skipped.
     */
    public static final Map<String, SpanHandler> handlers = new HashMap<>();

    static {
        handlers.put("style", new StyleSpanHandler());
        handlers.put("color", new ColorSpanHandler());
        handlers.put("back", new BackgroundSpanHandler());
        handlers.put("scale", new ScaleSpanHandler());
        handlers.put("hide", new HideSpanHandler());
        handlers.put("click", new ClickSpanHandler());
    }

    /**
     * 解析带标记的文本并将其应用到 TextView 上。静态映射 handlers 将各标签名映射到对应的 SpanHandler 对象，其中各标签名和对应的 SpanHandler 实现类如下：
     * - "style": StyleSpanHandler
     * - "color": ColorSpanHandler
     * - "back": BackgroundSpanHandler
     * - "scale": ScaleSpanHandler
     * - "hide": HideSpanHandler
     * - "click": ClickSpanHandler
     * 用于根据不同属性名应用对应的样式或效果。解析失败时直接显示原文本。
     *
     * @param labelView 显示文本的 TextView 组件。
     * @param string    带标记的原始文本。
     */
    public void applyMarkup(TextView labelView, String string) {
        try {
            // 解析
            ParseResult result = parseMarkup(string);
            SpannableString spannableText = SpannableString.valueOf(result.plainText);
            // 应用
            for (SpanTag tag : result.tags) {
                SpanHandler handler = handlers.get(tag.name);
                if (handler != null)
                    try {
                        // Each tag fails on its own: a bad color or scale value is printed and
                        // skipped, while the other tags and the text still appear.
                        handler.apply(labelView, spannableText, tag.start, tag.end, tag.value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            // 更新
            labelView.setText(spannableText);
        } catch (Exception e) {
            // Reached when parsing throws, for example on a block whose first attribute begins
            // right after {{; the raw input, braces included, is shown instead.
            labelView.setText(string);
        }
    }

    public final ParseResult parseMarkup(String input) {
        // A block may not contain '}'; a {{ with no closing }} stays in the text as it is.
        String patternStr = "\\{\\{([^}]*)\\}\\}";
        try {
            Pattern pattern = Pattern.compile(patternStr, Pattern.DOTALL);
            Matcher matcher = pattern.matcher(input);

            StringBuilder plainText = new StringBuilder();
            List<SpanTag> tags = new ArrayList<>();
            int lastIndex = 0;

            while (matcher.find()) {
                String matchedText = matcher.group(1);
                int start = matcher.start() + 2;
                int end = matcher.end() - 2;

                // Blocks never overlap, so this copies the plain text between the previous block
                // and this one. lastIndex is set from end before end shrinks, so it points just
                // past this block's closing }}.
                if (lastIndex <= start - 2) {
                    plainText.append(input.substring(lastIndex, start - 2));
                    lastIndex = end + 2;
                }

                // An attribute is a word, '=', then the shortest value that reaches the next @word
                // or the end of the block, so a value cannot contain @ followed by a word
                // character. A block with no name=value gets no tags and keeps its text without
                // the braces.
                Pattern labelPattern = Pattern.compile("(\\w+)=(.*?)(?=@\\w+|$)", Pattern.DOTALL);
                Matcher labelMatcher = labelPattern.matcher(matchedText);
                while (labelMatcher.find()) {
                    // 被标记的文本在第一个属性前的'@'处结束
                    int labelStart = start + labelMatcher.start() - 1;
                    // Only the first attribute moves end, to one character before its name,
                    // dropping that character whatever it is. With {{color=red}} this makes end
                    // equal start-1, and the substring below throws.
                    if (labelStart < end) {
                        end = labelStart;
                    }
                    String labelName = labelMatcher.group(1);
                    String labelValue = labelMatcher.group(2);
                    // Every attribute of a block gets the same range, because end is fixed by the
                    // first one; for A{{hi@color=red}}B the tag spans 1 to 3 in AhiB.
                    tags.add(new SpanTag(labelName, labelValue, plainText.length(), plainText.length() + (end - start)));
                }

                plainText.append(input.substring(start, end));
            }

            // Copies the text after the last block, or the whole input when no block matched.
            if (lastIndex < input.length()) {
                plainText.append(input.substring(lastIndex));
            }

            return new ParseResult(plainText.toString(), tags);
        } catch (PatternSyntaxException e) {
            return new ParseResult(input, new ArrayList<SpanTag>());
        }
    }

}
