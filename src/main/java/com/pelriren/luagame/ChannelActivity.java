package com.pelriren.luagame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.OutFace;
import fly.fish.othersdk.AImageCapturer;

import org.json.JSONObject;

import java.io.File;

abstract public class ChannelActivity extends LCActivity {
	private static final String TAG = "ChannelActivity";
	
	OutFace out;
	boolean hasExitBox = false;
	
	private volatile boolean iswait =true;
	
	String cpid ="YOUR_CP_ID";
	String gameid ="YOUR_GAME_ID";
	String gamekey ="YOUR_GAME_KEY";
	String gamename = "rxjdw";
	
	public OutFace.FlyFishSDK callback = new OutFace.FlyFishSDK() {
		
		@Override
		public void initback(String status) throws RemoteException {
			Log.d(TAG, "initback ----> " + status);
			if ("0".equals(status)) {
				initCallback(0);
			}
		}
		
		@Override
		public void loginback(String account, String session, String status, String msg) throws RemoteException {
			Log.d(TAG, "loginback ----> " + account + " = " + session + " = " + status + " = " + msg);
			if ("0".equals(status)) {
				loginCallback(account + ":" + session);
			} else if ("2".equals(status)) {
				// status 2 means the user logged out
				logoutCallback();
			} else {
				loginCallback("");
			}
		}
		
		@Override
		public void payback(String orderId, String status, String money, String info, String extra, String msg) throws RemoteException {
			Log.d(TAG, "payback ----> " + orderId + " = " + status + " = " + money + "=" + info + " = " + extra + " = " + msg);
			if (!"0".equals(status) && !"2".equals(status)) {
				payCallback(1, orderId);
			} else {
				payCallback(0, "");
			}
		}
		
		@Override
		public void queryback(String orderId, String status, String money, String msg) throws RemoteException {
			Log.d(TAG, "queryback ----> " + orderId + " = " + status + "=" + money + " = " + msg);
		}
	};
	
	public void afterScreenShot(boolean issuc){
		iswait =false;
	}
	
	@Override
	public void bindAlias(String alias)
    {
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch(keyCode)
        {
	        case KeyEvent.KEYCODE_BACK :
	        	if(hasExitBox){
	        		out.outQuit(this);
	        		ret = true;
	        	}
	    		break;
        }	
		return ret;
	}
	
	public void login(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				LocalLogin.show(ChannelActivity.this);
			}
		});
	}
	
	public void submitRoleInfo(final String sceneValue,
			final String playerId, 
			final String playerName,
			final String playerLevel,
			final String vipLevel,
			final String roleCTime,
			final String serverId,
			final String serverName,
			final String extra,
			final String factionName,
			final String ingot,
			final String coin,
			final String experience
			)
	{	
		String serverInfo = "{"
				+ "\"ingot\":\"" + ingot + "\","
				+ "\"playerId\":\"" + playerId + "\","
				+ "\"factionName\":" + JSONObject.quote(factionName) + ","
				+ "\"vipLevel\":\"" + vipLevel + "\","
				+ "\"serverName\":" + JSONObject.quote(serverName) + ","
				+ "\"playerLevel\":\"" + playerLevel + "\","
				+ "\"serverId\":\"" + serverId + "\","
				+ "\"playerName\":" + JSONObject.quote(playerName) + ","
				+ "\"roleCTime\":\"" + roleCTime + "\","
				+ "\"campId\":\"0\","
				+ "\"roleSex\":\"0\","
				+ "\"careerId\":\"0\","
				+ "\"experience\":\"" + experience + "\","
				+ "\"coin\":\"" + coin + "\","
				+ "\"payment\":\"0\","
				+ "\"sceneValue\":\"" + sceneValue + "\""
				+ "}";
		Log.d(TAG,serverInfo);
		out.outInGame(serverInfo);
		if ("1".equals(sceneValue))
		{
			submitRoleInfo("0",
					playerId, 
					playerName,
					playerLevel,
					vipLevel,	
					roleCTime,
					serverId,
					serverName,
					extra,
					factionName,
					ingot,
					coin,
					experience);
		}
	}
	
	public void logout(){
		WalletOverlay.clear();
		logoutCallback();
	}
	
	public void pay(String orderid, String account, String itermid,  float raw_money, String moneyString, String extra){
		WalletOverlay.openProduct(this, account, orderid);
		return;
	}
	
	private void wxInit(){
	}
	
	public void wxShare(boolean circle, String title, String desc, String url, String imgPath){
	}
	
	
	
	
	
	 private void setScreenCapturer(){
        	
        	  try {
        	    // 载入特定类   
        	    Class.forName("fly.fish.othersdk.AImageCapturer");

        	    try {
        	      Class outFaceClass = Class.forName("fly.fish.aidl.OutFace");
        	      outFaceClass.getMethod("outsetScreenCapturer", AImageCapturer.class);
        	      out.outsetScreenCapturer(new AImageCapturer() {

        	        @Override
        	        public Bitmap getBitmap() {
        	        
        	          String fileName = "jdzc2.png";
        	        
        	          iswait = true;
        	          screenShot(fileName);
        	          
        	          File fileDir = getFilesDir();
        	          String pic_path = fileDir + File.separator + fileName;
        	        
        	          System.out.println("pic_path------"+pic_path);
        	          
        	          runOnUiThread(new Runnable(){

  						@Override
  						public void run() {
  							Toast.makeText(ChannelActivity.this, "请稍后" , Toast.LENGTH_LONG) .show();								
  						}
        	          });
        	          
        	          // wait until afterScreenShot() reports the screenshot is written
        	          while(iswait){
        	        	  try {
        	        		  Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
        	          }
        	          BitmapFactory.Options opt = new BitmapFactory.Options();  
        	          opt.inSampleSize = 2;
        	          Bitmap bmp = BitmapFactory.decodeFile(pic_path, opt);
        	          return bmp ;
        	        }
        	       });
        	      return;
        	    }
        	    catch (ClassNotFoundException e)
        	    {
        	      e.printStackTrace();
        	      return;
        	    } catch (NoSuchMethodException e) {
        	    	e.printStackTrace();
        	    }
        	    return;
        	  }
        	  catch (ClassNotFoundException e) {
        		    e.printStackTrace();
        		    return;
        		  }
        }
	 
	 
	public native static void initCallback(int result);
    public native static void loginCallback(String msg);
    public native static void logoutCallback();
    public native static void payCallback(int result, String id);
    public native static void screenShot(String fileName);



	
	public void initSdk(){
		out = OutFace.getInstance(this);
		initCallback(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UpdaterBootstrap.install(this);
		super.onCreate(savedInstanceState);
        initSdk();
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		out.outOnResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		out.outOnStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		out.outOnPause(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		out.outOnStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		out.outDestroy(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		out.outRestart(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		out.outNewIntent(this,intent);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		out.outActivityResult(this,requestCode, resultCode, data);
	}
	

	
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";

	static class LaunchListener implements CallBackListener {
		final ChannelActivity activity;

		LaunchListener(ChannelActivity activity) {
			this.activity = activity;
		}

		@Override
		public void callback(final int bRet, final boolean exitflag) {
			Log.d(TAG, "lanch callback" + bRet + " " + exitflag);
			activity.hasExitBox = exitflag;
			if (bRet == 0) {
				activity.out.init(activity.cpid, activity.gameid, activity.gamekey, activity.gamename);
			}
		}
	}

	static class PayRunnable implements Runnable {
		final ChannelActivity activity;
		final float amount;
		final String purchaseId;
		final String iapServer;
		final String productId;
		final String productName;
		final String ext;

		PayRunnable(ChannelActivity activity, float amount, String purchaseId, String iapServer, String productId, String productName, String ext) {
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
			Log.d(TAG, "pay");
			this.activity.out.pay(this.activity, this.purchaseId, this.iapServer, String.format("%d", (int) this.amount), this.productId, this.productName, this.ext, this.activity.gamekey);
		}
	}
}
