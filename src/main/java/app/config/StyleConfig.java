package app.config;

public class StyleConfig {
    public String label;

    public String iconName;

    public String color;
    public String type;

    public String description;

    public String key;

    /**
     * Only description_zh_TW is kept as description; the other description arguments are not
     * stored, and defaultConfigValue is stored as color.
     */
    public StyleConfig(String label, String defaultConfigValue, String type, String description, String description_en_US, String description_zh_TW, String description_zh_CN, String description_ja_JP, String iconName, String key) {
        this.label = label;

        this.iconName = iconName;

        this.color = defaultConfigValue;
        this.type = type;

        this.description = description_zh_TW;

        this.key = key;
    }
}
