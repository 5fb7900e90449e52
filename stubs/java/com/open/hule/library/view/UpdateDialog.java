// Stand-in for the app-update library's update dialog (the library is served by no registry
// here): shows the update's layout with its title, version and explanation and an update button
// that has the update manager download it; with forceUpdate 1 it cannot be cancelled.
package com.open.hule.library.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.beldavel.game.chinabingchess.R;
import com.open.hule.library.downloadmanager.UpdateManager;
import com.open.hule.library.entity.AppUpdate;

public class UpdateDialog extends DialogFragment {

    // the update manager
    public UpdateManager updateManager;
    // dismissed, shown by the caller, shown once: set by the caller around its transaction
    public boolean dismissed;
    public boolean shownByMe;
    public boolean isShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUpdate update = requireArguments().getParcelable("appUpdate");
        setCancelable(update.forceUpdate != 1);
        View view = inflater.inflate(update.updateResourceId, container, false);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(update.updateTitle);
        ((TextView) view.findViewById(R.id.tv_update_info)).setText("新版本：" + update.newVersionCode + "\n" + update.updateInfo);
        view.findViewById(R.id.btn_update_sure).setOnClickListener(v -> {
            v.setEnabled(false);
            updateManager.download();
        });
        return view;
    }

    // shows the download's progress or its failure
    public void showProgress(String text) {
        View view = getView();
        if (view != null) {
            TextView progress = view.findViewById(R.id.tv_update_progress);
            progress.setVisibility(View.VISIBLE);
            progress.setText(text);
        }
    }

    public void downloadFailed(String reason) {
        showProgress("下载失败：" + reason);
        View view = getView();
        if (view != null) view.findViewById(R.id.btn_update_sure).setEnabled(true);
    }
}
