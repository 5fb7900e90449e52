package app.storage;

/**
 * 将数字转换为中文数字
 */
public class ChineseNumerals {
    /**
     * Indexed by digit position from the right. Positions 4 and 8 carry 万 and 亿.
     */
    public final static String[] UNITS = {
            "", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万亿"
    };
    public final static char[] DIGITS = {
            '零', '一', '二', '三', '四', '五', '六', '七', '八', '九'
    };

    /**
     * 将阿拉伯数字转换为中文数字
     */
    public static String toChinese(int number){

        // Only non-negative values are handled. A minus sign makes Integer.parseInt throw
        // NumberFormatException.
        char[] chars = String.valueOf(number).toCharArray();
        int length = chars.length;

        StringBuilder chineseDigits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int num = Integer.parseInt(chars[i]+"");
            boolean isZero = (num == 0);

            String unit = UNITS[length - 1 - i];
            if(isZero){
                // 判断之后是否存在非零数字
                boolean existNotZero = false;
                for (int j = i; j < length; j++) {
                    if(Integer.parseInt(chars[j]+"") != 0){
                        existNotZero = true;
                    }
                }
                if(existNotZero){
                    // A zero at position 4 or 8 appends 万 or 亿 when its group of four has a
                    // non-zero digit; only the last zero of a run appends 零. For example, 100500
                    // gives 十万零五百 and 1000500 gives 一百万零五百.
                    if((length - 1 - i) % 4 == 0 && number / (int) Math.pow(10, length - 1 - i) % 10000 != 0){
                        // 处理 万 亿
                        chineseDigits.append(unit);
                    }
                    if('0' != chars[i + 1]){
                        chineseDigits.append(DIGITS[num]);
                    }
                }else{
                    // 判断后面是否还有 万 亿: the unit of this zero's group, unless the group is all zeros
                    int groupPosition = (length - 1 - i) / 4 * 4;
                    if(number / (int) Math.pow(10, groupPosition) % 10000 != 0){
                        chineseDigits.append(UNITS[groupPosition]);
                    }
                    break;
                }
            }else{
                chineseDigits.append(DIGITS[num]).append(unit);
            }
        }
        // 处理 一十几的问题
        if(chineseDigits.indexOf("一十") == 0){    // 开头是一十
            return chineseDigits.substring(1);
        }
        // Only 0 leaves the builder empty, because its zero breaks before appending.
        if("".equals(chineseDigits.toString())){
            return "零";
        }
        return chineseDigits.toString();
    }
}
