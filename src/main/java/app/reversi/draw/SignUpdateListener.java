/*
 * Receives the text for a sign and stores it as the current record for that game and sign name.
 * When asked, it also rewrites the file on disk. It then rebuilds the view's foreground and
 * background sign lists from the stored board state.
 */
package app.reversi.draw;

import app.event.StringEvent;

import com.beldavel.game.reversi.game.ChessBoardView;

import java.util.ArrayList;

public class SignUpdateListener extends StringEvent {
    public final String gameName;
    public final String signName;
    public final int moveIndex;
    public final boolean replaceExisting;
    public final String boardState;
    public final ChessBoardView view;

    @Override
    public void onString(String source) {
        // The string "-1" leaves records, files and the view unchanged.
        if (source.equals("-1")) {
            return;
        }

        SignRecord newSignRecord = new SignRecord(gameName, signName, moveIndex, source);

        boolean replaceExisting = this.replaceExisting;

        SignRecord signRecord = null;
        // Matching uses game and sign name only, ignoring the move index. If several records
        // match, the last one found is replaced.
        for (SignRecord record : SignRecord.records) {
            if (record.gameName.equals(newSignRecord.gameName) && record.signName.equals(newSignRecord.signName)) {
                signRecord = record;
            }
        }

        if (signRecord != null) {
            SignRecord.records.remove(signRecord);
        }

        SignRecord.records.add(newSignRecord);

        // Without this flag, the change stays in memory only. With it, the old file is deleted and
        // the new one written off the calling thread.
        if (replaceExisting) {
            SignRecord previousSignRecord = signRecord;
            new Thread(() -> SignRecord.replace(newSignRecord, previousSignRecord)).start();
        }

        String boardState = this.boardState;
        ChessBoardView view = this.view;

        ArrayList<Sign> foregroundSignList = new ArrayList<>();
        ArrayList<Sign> backgroundSignList = new ArrayList<>();

        // The board state given at construction is parsed, not the received text.
        Sign.parseSigns(boardState, foregroundSignList, backgroundSignList, view);

        view.setForegroundSignList(foregroundSignList);
        view.setBackgroundSignList(backgroundSignList);
    }

    public SignUpdateListener(int stringFormResultCode, String gameName, String signName, int moveIndex, boolean replaceExisting, String boardState, ChessBoardView view) {
        super(stringFormResultCode);
        this.gameName = gameName;
        this.signName = signName;
        this.moveIndex = moveIndex;
        this.replaceExisting = replaceExisting;
        this.boardState = boardState;
        this.view = view;
    }
}
