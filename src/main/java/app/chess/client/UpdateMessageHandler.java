/*
 * Turns a server update notice into an update dialog. It parses the path, version and explanation
 * fields, builds the APK URL from the address typed in edt_address, links AppUpdate, UpdateManager
 * and UpdateDialog to one another, and adds the dialog as a fragment. SignRecord.clearAll runs
 * afterwards even if adding the dialog throws.
 */
package app.chess.client;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.event.StringEvent;
import app.reversi.draw.SignRecord;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;
import com.open.hule.library.downloadmanager.UpdateManager;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.view.UpdateDialog;

import java.lang.ref.WeakReference;

public class UpdateMessageHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        String[] items = value.split("&");
        String visitaddress = "http://" + owner.activity.getViewText(R.id.edt_address).toString();
        // Each field is "key:value" and the piece after the first colon is kept; for example,
        // "path:app.apk&version:2&explain:notes" gives path "app.apk". A value containing another
        // colon is cut at that colon.
        String path = items[0].split(":")[1];
        String version = items[1].split(":")[1];
        String explain = items[2].split(":")[1];
        String apkurl = visitaddress + ":30005/" + path;
        MainActivity activity = owner.activity;
        AppUpdate appUpdate = new AppUpdate.Builder()
                .newVersionUrl(apkurl)
                .newVersionCode(version)
                .updateResourceId(R.layout.dialog_update)
                .updateTitle(R.string.update_title)
                .updateInfo(explain)
                .isSilentMode(false)
                .forceUpdate(1)
                .build();
        UpdateManager manager = new UpdateManager();
        // The manager holds the activity through a WeakReference, so it does not keep the activity
        // from being collected.
        manager.activity = new WeakReference<>(activity);
        if(appUpdate == null) {
            throw new NullPointerException("UpdateManager======appUpdate不能为null，请配置相关更新信息！");
        }
        manager.appUpdate = appUpdate;
        // silentMode is static, so this value applies to every UpdateManager, not just this one.
        UpdateManager.silentMode = appUpdate.getIsSlentMode();
        Bundle bundle = new Bundle();
        bundle.putParcelable("appUpdate", appUpdate);
        UpdateDialog dialog = new UpdateDialog();
        dialog.setArguments(bundle);
        // Dialog and manager are linked in both directions before the dialog is added.
        dialog.updateManager = manager;
        manager.updateDialog = dialog;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // show the update dialog fragment once
        try {
            // The flags are set before commit, and isShown becomes true only after commit returns;
            // an exception skips that step and is printed by the catch.
            if(!dialog.isShown) {
                dialog.dismissed = false;
                dialog.shownByMe = true;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(dialog, "UpdateManager");
                transaction.commit();
                dialog.isShown = true;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        SignRecord.clearAll();
    }

    public UpdateMessageHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
