/*
 * Checks ChineseNumerals.toChinese against expected strings from 0 up to Integer.MAX_VALUE. The
 * cases cover the shortened leading ten, inner zero runs written as one 零, and the 万 and 亿 group
 * units.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChineseNumeralsTest {

    static void check(int number, String expected) {
        // The number itself is the assertion message, so a failure names its input.
        assertEquals(String.valueOf(number), expected, ChineseNumerals.toChinese(number));
    }

    @Test
    public void numbersBelowOneHundred() {
        check(0, "零");
        check(1, "一");
        check(9, "九");
        // a leading 一十 is shortened to 十
        check(10, "十");
        check(11, "十一");
        check(19, "十九");
        check(20, "二十");
        check(21, "二十一");
        check(99, "九十九");
    }

    @Test
    public void zerosInsideAndAtTheEnd() {
        check(100, "一百");
        check(101, "一百零一");
        check(110, "一百一十");
        check(1000, "一千");
        check(1001, "一千零一");
        check(1010, "一千零一十");
        check(9999, "九千九百九十九");
        check(10000, "一万");
        check(10001, "一万零一");
        check(11000, "一万一千");
        // The shortened ten also applies in front of a group unit: 100000 is ten 万, written 十万.
        check(100000, "十万");
        check(110000, "十一万");
        // 100500 is 十万 and 五百 with an empty thousands place between them, which becomes a single
        // 零.
        check(100500, "十万零五百");
        check(100010, "十万零一十");
        check(1010000, "一百零一万");
        check(100000000, "一亿");
        check(100000001, "一亿零一");
        // a run of zeros that reaches into the 万 or 亿 places keeps their unit
        check(1000000, "一百万");
        check(1000500, "一百万零五百");
        check(10001000, "一千万零一千");
        check(1200000000, "十二亿");
        check(2000000001, "二十亿零一");
        // Integer.MAX_VALUE, the largest input an int can carry.
        check(2147483647, "二十一亿四千七百四十八万三千六百四十七");
    }
}
