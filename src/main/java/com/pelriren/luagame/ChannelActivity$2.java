package com.pelriren.luagame;

import android.util.Log;

import fly.fish.aidl.CallBackListener;

class ChannelActivity$2 implements CallBackListener {
    final ChannelActivity activity;

    ChannelActivity$2(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(final int bRet, final boolean exitflag) {
        Log.d("ChannelActivity", "lanch callback" + bRet + " " + exitflag);
        activity.hasExitBox = exitflag;
        if (bRet == 0) {
            activity.out.init(activity.cpid, activity.gameid, activity.gamekey, activity.gamename);
        }
    }
}
