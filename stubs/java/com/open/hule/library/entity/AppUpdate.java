// Stand-in for the app-update library's AppUpdate (the library is served by no registry here):
// the update's url, version, dialog layout, title, explanation, silent mode and force flag.
package com.open.hule.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUpdate implements Parcelable {

    public String newVersionUrl;
    public String newVersionCode;
    public int updateResourceId;
    public int updateTitle;
    public String updateInfo;
    public boolean isSilentMode;
    public int forceUpdate;

    public boolean getIsSlentMode() {
        return isSilentMode;
    }

    public static class Builder {
        public final AppUpdate update = new AppUpdate();

        public Builder newVersionUrl(String url) {
            update.newVersionUrl = url;
            return this;
        }

        public Builder newVersionCode(String version) {
            update.newVersionCode = version;
            return this;
        }

        public Builder updateResourceId(int layoutId) {
            update.updateResourceId = layoutId;
            return this;
        }

        public Builder updateTitle(int titleId) {
            update.updateTitle = titleId;
            return this;
        }

        public Builder updateInfo(String info) {
            update.updateInfo = info;
            return this;
        }

        public Builder isSilentMode(boolean silent) {
            update.isSilentMode = silent;
            return this;
        }

        public Builder forceUpdate(int force) {
            update.forceUpdate = force;
            return this;
        }

        public AppUpdate build() {
            return update;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newVersionUrl);
        dest.writeString(newVersionCode);
        dest.writeInt(updateResourceId);
        dest.writeInt(updateTitle);
        dest.writeString(updateInfo);
        dest.writeInt(isSilentMode ? 1 : 0);
        dest.writeInt(forceUpdate);
    }

    public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
        @Override
        public AppUpdate createFromParcel(Parcel in) {
            AppUpdate update = new AppUpdate();
            update.newVersionUrl = in.readString();
            update.newVersionCode = in.readString();
            update.updateResourceId = in.readInt();
            update.updateTitle = in.readInt();
            update.updateInfo = in.readString();
            update.isSilentMode = in.readInt() == 1;
            update.forceUpdate = in.readInt();
            return update;
        }

        @Override
        public AppUpdate[] newArray(int size) {
            return new AppUpdate[size];
        }
    };
}
