/*
 * Hosts the game engine's GL surface in a full-screen, screen-on activity and forwards the
 * activity lifecycle to the Director and to MobclickAgent analytics. The native engine libraries
 * load when the class is initialised, the view attaches in onCreate, and the first scene only
 * starts once onSurfaceChanged reports a size matching the requested orientation. Ads go through
 * adHandler: message 1, posted in onCreate, creates airpush on the UI thread, and showOffer and
 * the exit dialog rely on it afterwards. isPay and getUrl read online config values fetched in
 * onCreate and both store the result in the shared payString field.
 */
package com.ww.boomman.en;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.piscrlnN.exqMQKCC40897.Airpush;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ZwoptexManager;
import com.ww.boomman.vo.LevelVo;
import com.ww.game.scence.LoadingScence;
import com.ww.game.scence.ShopScence;
import com.ww.game.scence.StartScence;
import com.ww.game.util.DataUtil;

import java.util.Random;

public class MainActivity extends Activity implements
		Director.IDirectorLifecycleListener {

	static {
		// Runs once at class initialisation, before onCreate touches any engine class; the
		// libraries load in the order listed.
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}

	/**
	 * 开始界面
	 */
	public static final int STARTIN = 0;
	/**
	 * 商城界面-进入
	 */
	public static final int SHOPIN = 2;
	/**
	 * 商城界面-离开
	 */
	public static final int SHOPOUT = 3;
	/**
	 * 游戏界面
	 */
	public static final int GAMEIN = 4;
	/**
	 * 游戏界面-离开
	 */
	public static final int GAMEOUT = 5;
	/******** 场景type ************/

	public StartScence startScence;
	public ShopScence shopScence;

	private WYGLSurfaceView mGLSurfaceView;
	private boolean mStarted;

	/********************** 广告 *******************************/
	public Airpush airpush;

	/**********************************************************/

	/****************** 用于保存关卡数据的变量 ***************************/
	public static final String SETTINGFILE = "zdrdzjs";

	public LevelVo levelVo;
	public DataUtil dataUtil;

	/****************************************************************/
	/** 从在线配置参数 "mz-1" 判断是否为 pay */
	public boolean isPay() {
		// Reads the "mz-1" value again on every call; only the exact string "pay" gives true,
		// while null, empty or any other text gives false.
		payString = MobclickAgent.getConfigParams(this, "mz-1");
		Log.d("payString", payString);
		if (payString != null && !payString.equals("")) {
			if (payString.equals("pay")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取google play网址
	 */
	private String getUrl() {
		// Returns the "gp" value, or "" when it is null or empty; exit's second button swaps ""
		// for a fixed store link.
		payString = MobclickAgent.getConfigParams(this, "gp");
		Log.d("payString", payString);
		if (payString != null && !payString.equals("")) {
			return payString;
		}
		return "";
	}

	/**
	 * 界面切换类型，取值见 STARTIN 等常量
	 */
	public int scenceType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);
		// Message handling is asynchronous, so airpush stays null until the handler runs case 1
		// and its posted runnable.
		adHandler.sendEmptyMessage(1);
		MobclickAgent.setUpdateOnlyWifi(false);
		// Fetches the online parameters that isPay and getUrl read later.
		MobclickAgent.updateOnlineConfig(MainActivity.this);
		random = new Random();

		mGLSurfaceView = findViewById(R.id.wyv);
		Director.getInstance().attachInView(mGLSurfaceView);

		windowSize = Director.getInstance().getWindowSize();

		Log.d("s", windowSize.height + "");

		// Registering the listener is what routes onSurfaceChanged here, and that callback is
		// where createScene runs.
		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setDisplayFPS(false); // 关闭FPS显示
		setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
	}

	WYSize windowSize;
	Random random;

	/**
	 * DataUtil is created before the first scene because scene code reads mainActivity.dataUtil,
	 * for example InformationBar's coin count.
	 */
	private void createScene() {
		dataUtil = new DataUtil();
		scenceType = STARTIN;
		Director.getInstance().runWithScene(new LoadingScence(this));
	}

	@Override
	public void onDirectorEnded() {

	}

	@Override
	public void onDirectorPaused() {

	}

	@Override
	public void onDirectorResumed() {

	}

	@Override
	public void onDirectorScreenCaptured(String path) {

	}

	public void onMakeScreenshot() {

	}

	@Override
	public void onSurfaceChanged(int w, int h) {
		// Example: with landscape requested, a 800x480 callback starts the scene, while 480x800 is
		// ignored until a later callback matches; mStarted keeps createScene to a single call.
		boolean landscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		// 只有当屏幕方向与请求方向一致时才创建场景
		if (!mStarted
				&& (landscape && w >= h || (!landscape && h >= w))) {
			mStarted = true;
			createScene();
		}
	}

	public void getAd1() {

	}

	/**
	 * Needs airpush, which message 1 on adHandler creates; until then it is null.
	 */
	public void getAd2() {
		airpush.startSmartWallAd();
	}

	@Override
	public void onSurfaceCreated() {

	}

	@Override
	public void onSurfaceDestroyed() {

	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		Director.getInstance().pause();
	}

	public void showOffer() {
		// Posts getAd2 to the UI thread, so callers on other threads, such as engine code, can use
		// it.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				getAd2();
			}
		});
	}

	/**
	 * Created in a field initialiser, so the Handler binds to the thread that constructs the
	 * activity. Code 1 creates airpush, code 2 does nothing, and code 3 starts every ad type.
	 */
	public Handler adHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 1:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						airpush = new Airpush(MainActivity.this);
					}
				});

				break;
			case 2:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}
				});
				break;
			case 3:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Needs the airpush instance that case 1 creates; exit's confirm button
						// sends this message.
						airpush.startSmartWallAd();
						airpush.startDialogAd();
						airpush.startLandingPageAd();
						airpush.startPushNotification(false);
						airpush.startIconAd();
					}
				});
				break;
			default:
				break;
			}
		}
	};

	public void exit() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Three buttons: confirm releases engine resources, pops the scene and starts ads;
				// "more" opens the configured link; "rate" opens this app's store page.
				new AlertDialog.Builder(MainActivity.this)
						.setIcon(getResources().getDrawable(R.drawable.icon))
						.setTitle(getString(R.string.leavetitle))
						.setMessage(getString(R.string.leavemes))
						.setPositiveButton(getString(R.string.sure),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Releases the cached sprite frames, textures and sound
										// effects before the scene is popped.
										ZwoptexManager.removeAllZwoptex();
										TextureManager.getInstance()
												.removeAllTextures();
										AudioManager.removeAllEffects();
										AudioManager.resumeBackgroundMusic();
										Director.getInstance().popScene();
										adHandler.sendEmptyMessage(3);
									}
								})
						.setNegativeButton(getString(R.string.more),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent i = new Intent();
										i.setAction(Intent.ACTION_VIEW);
										String urlString = getUrl();
										// Falls back to a fixed store listing when no "gp" value
										// is configured.
										if (urlString.equals("")) {
											urlString = "market://details?id=com.lp.husbandrun";
										}
										Uri content_url = Uri.parse(urlString);
										i.setData(content_url);
										startActivity(i);
										dialog.dismiss();
									}
								})
						.setNeutralButton(getString(R.string.rate),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent i = new Intent();
										i.setAction(Intent.ACTION_VIEW);
										Uri content_url = Uri
												.parse("market://details?id="
														+ getPackageName());
										i.setData(content_url);
										startActivity(i);
										dialog.dismiss();
										// The "rate" preference limits the bonus: the first tap
										// adds 3000 gold and sets the flag, and later taps only
										// open the store page. The bonus is granted after the
										// store opens, whether or not a rating is given.
										boolean rate = PrefUtil.getBoolPref("rate",
												false);
										if (!rate) {
											dataUtil.updateGoldMoney(3000);
											PrefUtil.setBoolPref("rate", true);
										}

									}
								})

						.show();
			}
		});

	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		Director.getInstance().resume();
	}

	String payString;

	@Override
	public void onDestroy() {
		// Ends the Director before the activity tears down.
		Director.getInstance().end();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
