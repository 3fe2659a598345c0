package com.pelriren.luagame;

import android.util.Log;

class ChannelActivity$4 implements Runnable {
    final ChannelActivity activity;
    final float amount;
    final String purchaseId;
    final String iapServer;
    final String productId;
    final String productName;
    final String ext;

    ChannelActivity$4(ChannelActivity activity, float amount, String purchaseId, String iapServer, String productId, String productName, String ext) {
        this.activity = activity;
        this.amount = amount;
        this.purchaseId = purchaseId;
        this.iapServer = iapServer;
        this.productId = productId;
        this.productName = productName;
        this.ext = ext;
    }

    @Override
    public void run() {
        Log.d("ChannelActivity", "pay");
        this.activity.out.pay(this.activity, this.purchaseId, this.iapServer, String.format("%d", Integer.valueOf((int) this.amount)), this.productId, this.productName, this.ext, this.activity.gamekey);
    }
}
