package app.chess.client;

import a.i.a.a_2;
import a.i.a.k;

import android.os.Bundle;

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
        String visitaddress = "http://" + owner.activity.getText2(R.id.edt_address).toString();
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
        k fragmentManager = activity01.g_3.a.f;
        // show the update dialog fragment once
        try {
            if(!dialog.i0) {
                dialog.g0 = false;
                dialog.h0 = true;
                a_2 transaction = new a_2(fragmentManager);
                transaction.a(0, dialog, "UpdateManager", 1);
                transaction.a(false);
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
