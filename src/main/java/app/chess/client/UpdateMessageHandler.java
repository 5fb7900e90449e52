package app.chess.client;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.event.StringEvent;
import app.reversi.draw.SignRecord;
import b.c.a.a.i.b_2;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;
import com.open.hule.library.entity.AppUpdate;

import java.lang.ref.WeakReference;

public class UpdateMessageHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        String[] items01 = value.split("&");
        String visitaddress = "http://" + owner.activity.getViewText(R.id.edt_address).toString();
        String path = items01[0].split(":")[1];
        String version = items01[1].split(":")[1];
        String explain = items01[2].split(":")[1];
        String apkurl = visitaddress + ":30005/" + path;
        MainActivity activity01 = owner.activity;
        AppUpdate appUpdate = new AppUpdate.Builder()
                .newVersionUrl(apkurl)
                .newVersionCode(version)
                .updateResourceId(R.layout.dialog_update)
                .updateTitle(R.string.update_title)
                .updateInfo(explain)
                .isSilentMode(false)
                .forceUpdate(1)
                .build();
        b_2 manager = new b_2();
        manager.a_4 = new WeakReference<>(activity01);
        if(appUpdate == null) {
            throw new NullPointerException("UpdateManager======appUpdate不能为null，请配置相关更新信息！");
        }
        manager.d = appUpdate;
        b_2.g = appUpdate.getIsSlentMode();
        Bundle bundle = new Bundle();
        bundle.putParcelable("appUpdate", appUpdate);
        b.c.a.a.j.b_2 dialog = new b.c.a.a.j.b_2();
        dialog.e(bundle);
        dialog.s0 = manager;
        manager.f = dialog;
        FragmentManager fragmentManager = activity01.getSupportFragmentManager();
        // show the update dialog fragment once
        try {
            if(!dialog.i0) {
                dialog.g0 = false;
                dialog.h0 = true;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(dialog, "UpdateManager");
                transaction.commit();
                dialog.i0 = true;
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
