/*
 * Holds one room's data: its number, mode name, the two player names, one description and a key,
 * all public and mutable.
 */
package app.config;

public class RoomInfo {
    public String number;

    public String modeName;

    public String blackPlayer;
    public String whitePlayer;

    public String description;

    public String key;

    /**
     * Only description_zh_TW is kept as description; the other description arguments are not
     * stored.
     */
    public RoomInfo(String number, String blackPlayer, String whitePlayer, String description, String description_en_US, String description_zh_TW, String description_zh_CN, String description_ja_JP, String modeName, String key) {
        this.number = number;

        this.modeName = modeName;

        this.blackPlayer = blackPlayer;
        this.whitePlayer = whitePlayer;

        this.description = description_zh_TW;

        this.key = key;
    }
}
