/*
 * Defines the drawable board annotations and builds them from a compact text description.
 * parseSigns splits the description into entries and builds one object for each recognised type.
 * It adds each object to a foreground or background list supplied by the caller, and each object
 * later draws itself through draw. A CacheSign entry is replaced by sign text found in the
 * in-memory SignRecord list or in a file under the sign root directory. Failing that, it is
 * requested over the EventBus.
 */
package app.reversi.draw;

import android.graphics.Canvas;
import android.util.Pair;

import app.event.EventBus;

import app.storage.AcceptAllFilter;
import app.storage.FileUtils;

import com.beldavel.game.reversi.MainApplication;
import com.beldavel.game.reversi.game.ChessBoardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class Sign {

    public abstract void draw(Canvas canvas, ChessBoardView view);

    public static void parseSigns(String signString, List<Sign> foregroundSigns, List<Sign> backgroundSigns, ChessBoardView view){
        // "-1" means no signs. It is also the value a CacheSign miss passes back into this method,
        // which ends that recursion.
        if ("-1".equals(signString)) return;

        // Entries are separated by ';' and fields by ','; field 0 selects the type. Names not
        // matched by any case are skipped. Missing fields throw ArrayIndexOutOfBoundsException,
        // and bad numbers throw NumberFormatException.
        String[] signArray = signString.split(";");

        for (String entry : signArray) {
            String[] sign = entry.split(",");
            Sign s = null;
            switch (sign[0]){
                case "TitleSign":
                    float x = Float.parseFloat(sign[1]);
                    float y = Float.parseFloat(sign[2]);
                    int align = Integer.parseInt(sign[3]);
                    String text = sign[4];
                    String color = sign[5];
                    float scale = Float.parseFloat(sign[6]);
                    s = new TitleSign(x, y, align, text, color, scale);
                    foregroundSigns.add(s);
                    break;
                case "BadgeSign":
                    int pos = Integer.parseInt(sign[1]);
                    String text1 = sign[2];
                    int alignment = Integer.parseInt(sign[3]);
                    String tColor = sign[4];
                    String oColor = sign[5];
                    s = new BadgeSign(pos, text1, alignment, tColor, oColor);
                    foregroundSigns.add(s);
                    break;
                case "LineSign":
                    int startPos = Integer.parseInt(sign[1]);
                    int endPos = Integer.parseInt(sign[2]);
                    String lineColor = sign[3];
                    int arrowType = Integer.parseInt(sign[4]);
                    s = new ArrowLineCell(startPos, endPos, lineColor, arrowType);
                    foregroundSigns.add(s);
                    break;
                case "ColorSign":
                    // Cell indexes are joined with 'a', e.g. "ColorSign,3a4a11,#FF0000" yields
                    // cells [3, 4, 11].
                    String[] posArray = sign[1].split("a");
                    ArrayList<Integer> boxPositions = new ArrayList<>();
                    for (String p : posArray) {
                        boxPositions.add(Integer.valueOf(p));
                    }
                    String cellColor = sign[2];
                    s = new CellHighlightSign(boxPositions, cellColor);
                    backgroundSigns.add(s);
                    break;
                case "GroundSign":
                    int leftTopPos = Integer.parseInt(sign[1]);
                    int rightBottomPos = Integer.parseInt(sign[2]);
                    String fillColor = sign[3];
                    String strokeColor = sign[4];
                    float strokeWidth = Float.parseFloat(sign[5]);
                    int dashLine = Integer.parseInt(sign[6]);
                    // The string carries dashLine before alpha, but the constructor takes alpha
                    // first.
                    int alpha = Integer.parseInt(sign[7]);
                    s = new FilledRectCell(leftTopPos, rightBottomPos, fillColor, strokeColor, strokeWidth, alpha, dashLine);
                    backgroundSigns.add(s);
                    break;
                case "TextSign":
                    int pos2 = Integer.parseInt(sign[1]);
                    String text2 = sign[2];
                    String color2 = sign[3];
                    // Rotation is optional and defaults to 0 when the entry has only four fields.
                    int rotate = sign.length > 4 ? Integer.parseInt(sign[4]) : 0;
                    s = new RotatedTextSign(pos2, text2, color2, rotate);
                    foregroundSigns.add(s);
                    break;
                case "AroundSign":
                    String[] posArray1 = sign[1].split("a");
                    ArrayList<Integer> boxPositions1 = new ArrayList<>();
                    for (String p : posArray1) {
                        boxPositions1.add(Integer.valueOf(p));
                    }
                    String cellColor1 = sign[2];
                    String lineColor1 = sign[3];
                    float width = Float.parseFloat(sign[4]);
                    s = new OutlineSign(boxPositions1, cellColor1, lineColor1, width);
                    backgroundSigns.add(s);
                    break;
                case "FigureSign":
                    String[] posArray2 = sign[1].split("a");
                    ArrayList<Pair<Integer,Integer>> pieceStructure1 = new ArrayList<>();
                    for (String p : posArray2) {
                        // Each point is a cell and a code joined by 't', e.g. "5t2" gives (5, 2).
                        String[] pair = p.split("t");
                        pieceStructure1.add(new Pair<>(Integer.parseInt(pair[0]), Integer.parseInt(pair[1])));
                    }
                    String pColor1 = sign[2];

                    // Only 15 or 16 fields are accepted. The 15-field form passes "-1" as the last
                    // argument, and any other length adds nothing.
                    if (sign.length == 15){
                        s = new BorderPatternCell(pieceStructure1, pColor1
                                , sign[3], sign[4], sign[5], sign[6], sign[7], sign[8]
                                , sign[9], sign[10], sign[11], sign[12], sign[13], sign[14]
                                , "-1");
                        backgroundSigns.add(s);
                    }
                    else if (sign.length == 16){
                        s = new BorderPatternCell(pieceStructure1, pColor1
                                , sign[3], sign[4], sign[5], sign[6], sign[7], sign[8]
                                , sign[9], sign[10], sign[11], sign[12], sign[13], sign[14]
                                , sign[15]);
                        backgroundSigns.add(s);
                    }
                    break;
                case "PathSign":
                    String[] posArray3 = sign[1].split("a");
                    List<Pair<Integer,Integer>> pieceStructure2 = new ArrayList<>();
                    for (String p : posArray3) {
                        // Here the pair separator is 'w'. Example:
                        // "PathSign,0w0a9w8,#00FF00,#000000,2,1" gives points (0,0) and (9,8),
                        // fill #00FF00, stroke #000000, stroke scale 2 and a dashed line. Fill
                        // comes before stroke in the string but after it in the constructor.
                        String[] pair = p.split("w");
                        pieceStructure2.add(new Pair<>(Integer.parseInt(pair[0]), Integer.parseInt(pair[1])));
                    }
                    String pColor2 = sign[2];
                    String lColor2 = sign[3];
                    float lWidth2 = Float.parseFloat(sign[4]);
                    int dashed = Integer.parseInt(sign[5]);
                    s = new PathSign(pieceStructure2, lColor2, pColor2, lWidth2, dashed);
                    backgroundSigns.add(s);
                    break;
                case "CacheSign":
                    String gameName = sign[1];
                    String signName = sign[2];
                    int moveIndex = Integer.parseInt(sign[3]);
                    boolean isFirst = Boolean.parseBoolean(sign[4]);
                    SignRecord record = null;
                    // The first in-memory record with the same game and sign name is used,
                    // whatever its move index.
                    for (SignRecord r : SignRecord.records){
                        if (r.gameName.equals(gameName) && r.signName.equals(signName)){
                            record = r;
                            break;
                        }
                    }
                    // not cached in memory yet: look for a saved file named "<signName>_<moveIndex>"
                    if (isFirst){
                        if (record == null){
                            // No separator is added between the root path and the game name.
                            String recordDirectory = MainApplication.signRootPath + gameName;
                            FileUtils.makeDirs(recordDirectory);
                            // The first file whose name before the last '_' equals signName and
                            // after it is an integer is used, whatever its move index.
                            for (File file : FileUtils.listFiles(FileUtils.toFile(recordDirectory), new AcceptAllFilter(), false)) {
                                // The lookahead splits only at the last underscore, so
                                // "intro_part_12" becomes "intro_part" and "12". The regex limits
                                // the index to nine digits, so parseInt cannot overflow.
                                String[] fileName = file.getName().split("_(?=[^_]*$)");
                                if (fileName.length == 2 && signName.equals(fileName[0]) && fileName[1].matches("-?\\d{1,9}")){
                                    int currentMoveIndex = Integer.parseInt(fileName[1]);
                                    String signCon = FileUtils.readText(file, null);
                                    record = new SignRecord(gameName, signName, currentMoveIndex, signCon);
                                    // The record joins the shared list, so later lookups for this
                                    // game and sign name skip the directory scan.
                                    SignRecord.records.add(record);
                                    break;
                                }
                            }
                        }
                    }
                    String ans;
                    // Content is used only when its move index matches the requested one. A record
                    // loaded from disk with another index still falls through to a request.
                    if (record != null && record.moveIndex == moveIndex){
                        ans = record.content;
                    }
                    else {
                        // On a miss, a SignUpdateListener is registered under one event name. It
                        // is built from the lookup keys, the full original signString and the
                        // view. The sign name is then sent under another event name, and nothing
                        // is drawn for this entry now. Each miss registers a new listener.
                        EventBus.register("获取缓存标记", new SignUpdateListener(1, gameName, signName, moveIndex, isFirst, signString, view));
                        EventBus.triggerString("请求缓存标记", signName);
                        ans = "-1";
                    }
                    // The found content is parsed into the same lists with the same view, so it
                    // may itself contain CacheSign entries.
                    parseSigns(ans, foregroundSigns, backgroundSigns, view);
            }
        }
    }
}
