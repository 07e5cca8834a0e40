/*
 * Hosts the Unity player and bridges it to a platform SDK chosen from app config, while covering
 * startup with splash layers. onCreate adds a white full-screen backdrop, optionally plays a
 * special splash, then shows an asset-based splash image with rotating tip text. The image and the
 * backdrop are removed only once the special splash has finished and the C# side has sent
 * HideCustomSplash. ExecCmd posts each command to a handler, and _ExecCmd dispatches it either to
 * local features (battery, mobile signal, splash) or to the SDK instance. Results go back through
 * DoCallBack and the CSharpProxy given to SetProxy, and each lifecycle callback is forwarded to
 * the SDK instance created in onCreate.
 */
package com.pridevio.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kurwa.splash.KurwaSplash;
import com.kurwa.splash.KurwaSplashFinishListener;
import com.unity3d.player.UnityPlayerActivity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class QYMainActivity extends UnityPlayerActivity {

	/**
	 * Set to this activity in onCreate; the UI helpers below post their work through
	 * mActivity.runOnUiThread, so they must not run before onCreate.
	 */
	public static Context mContext=null;
	public static Activity mActivity=null;
    /**
     * Receiver of every DoCallBack result; assigned by SetProxy, and while it is null callbacks
     * are only logged.
     */
    public static CSharpProxy mProxy=null;
    public static QYMainActivity mQYMainActivity=null;
    /**
     * Chosen once by CreateSDKInstance during onCreate; every lifecycle override and SDK command
     * dereferences it, so none of them can run before that point.
     */
    static SDK_Interface sdkInterface = null;


    /**
     * The order matters: the white backdrop is queued first so it sits beneath the splash layers
     * added later, the splash path is chosen next, and sdkInterface must exist before its onCreate
     * and any later lifecycle callback.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mQYMainActivity=this;
        Logger("QYMainActivity onCreate");

        mContext=this;
        mActivity=this;

        ToolActivity.GetAppConfig(mContext, "platformSDK","platformSDK_None");

        AddSuperBackgroundLayout();

        String splashIsNew = ToolActivity.GetAppConfig(mContext, "useNewSplash","notSet");
        splashIsNew=splashIsNew.toLowerCase();
        ToolActivity.Logger("splashIsNew:"+splashIsNew);
        
        // Only the config text true, in any letter case, selects the special splash; any other
        // value, including the notSet default, goes straight to the custom splash with
        // ksp_hasShowAll already true.
        if (splashIsNew.equals("true"))
        {
        	ToolActivity.Logger("使用特别的闪屏");
        	KurwaSplash ksp=new KurwaSplash(this);
    		ksp.SwitchLog(true);
    		ksp.SetCustomSplashDirectory(CUSTOM2);
    		ksp.Init(new KurwaSplashFinishListener() {
    			public void onFinish() {
    				// Sets the first of the two flags that gate hiding; the custom splash is then
    				// shown on top, and it stays up until C# also asks to hide it.
    				ksp_hasShowAll=true;
    				ToolActivity.Logger("ksp_hasShowAll");
    				
    				ksp.Stop();
    				ShowCustomSplash();
    			}
    		});
    		ksp.Play();       	
        }
        else
        {
        	ToolActivity.Logger("使用普通的闪屏");
        	// There is no special splash to wait for, so the first hide condition is met at once.
        	ksp_hasShowAll=true;
        	ShowCustomSplash();
        }

        TencentBugly.InitBugly();
        
        PermissionUtil.CheckDeniedPermissions(this);
        // Creates sdkInterface from the platformSDK config before its onCreate is forwarded on the
        // next line.
        CreateSDKInstance();
        sdkInterface.onCreate(savedInstanceState);

        // 启用刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, short-edges mode lets the window draw into the display cutout
            // area along the short screen edges; a failure is only logged, so startup continues.
            try {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                ToolActivity.Logger("已经适配刘海屏了");
            } catch (Exception e) {
                ToolActivity.Logger("阿西吧，这个不支持刘海屏："+e.toString());
            }
        }
    }
    
    /**
     * Adds a white full-screen layer on the UI thread on top of the Unity view, so nothing else
     * shows through before the splash image appears; HideSuperBackgroundLayout later sets it to
     * GONE rather than removing it.
     */
    private void AddSuperBackgroundLayout()
    {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
            	mSuperbgLayout=new RelativeLayout(mContext);
            	mSuperbgLayout.setBackgroundColor(Color.WHITE);
            	mSuperbgLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
                );
                mActivity.addContentView(mSuperbgLayout, bgLp);
                ToolActivity.Logger("添加超级底图");
            }
        });
	}
    
  //闪屏的图片信息
  	private static final String CUSTOMUNITYSPLASHIMAGENAME = "custom_splash/splash.png";//自定义的闪屏图片名字
      
      /**
       * The splash layer and its image; both must be non-null, together with isCustomSplash, for
       * HideCustomSplash to fade anything out.
       */
      private static RelativeLayout mLayout = null;
      private static ImageView mImageView = null;
      
      //控制闪屏的提示信息
      private static final String CUSTOMUNITYSPLASHTIPS="custom_splash/tips.txt";
      private static Timer mTimer = null;
      private static final int HANDLER_SPLASH_TIPS=2;
      /**
       * Counts ChangeTips calls; the tip shown is this value modulo the number of tips, so it
       * cycles and never needs resetting.
       */
      private static int mTipIndex=0;
      private static TextView mTextView=null;
      private static String[] mTips=null;//提示信息，首次使用时从资源读取并缓存
      
      /**
       * True only while the custom splash layer is on screen and not yet being hidden;
       * HideCustomSplash clears it first, so a second hide request starts no second fade.
       */
      private boolean isCustomSplash=false;
      
      /**
       * Two flags gate hiding the splash: the special splash must have finished, and C# must have
       * sent HideCustomSplash; they can be set in either order.
       */
      private boolean ksp_hasShowAll=false;
      private boolean ksp_closeFromCSharp=false;
      
      
      private static final String CUSTOM2 = "custom_splash2";
      
      
      
      /**
       * Writes at info level under a fixed tag.
       */
      public static void Logger(String info)
      {
      	Log.i("com.pridevio.game", info);
      }
    
    //显示自定义的闪屏
    private void ShowCustomSplash()
    {
        //检查是否存在自定义的闪屏信息，没有的话，就不显示了
        if (!ToolActivity.CheckOpenAssetFile(CUSTOMUNITYSPLASHIMAGENAME))
        {
            // Without a splash image there is nothing to fade, so the hide path runs at once; it
            // still waits for both gate flags, and when they are set only the white backdrop is
            // hidden.
            isCustomSplash = false;
            Logger("没找到自己定义的闪屏，不进行闪屏操作");
            ExecuteHideCustomSplash();
            return;
        }
        
        try
        {
          Logger("执行自定义闪屏");

          // Decodes the whole image up front; a missing or unreadable asset throws here and the
          // outer catch only logs, leaving isCustomSplash false.
          InputStream is = this.getAssets().open(CUSTOMUNITYSPLASHIMAGENAME);
          Bitmap image = BitmapFactory.decodeStream(is);
          is.close();
          
          //创建一个层，作为闪屏页面，保存图像，和限定图像大小
          mLayout = new RelativeLayout(mContext);
          mLayout.setBackgroundColor(Color.WHITE);
          mImageView = new ImageView(mContext);
          RelativeLayout.LayoutParams paramsFF = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
          
          //当手机分辨率不小于设计分辨率时，将图片拉伸铺满
          int splashWidth = Integer.parseInt(ToolActivity.GetAppConfig(mContext, "splashWidth", "1280"));
          // The design size defaults to 1280 by 720; a config value that is not an integer makes
          // parseInt throw outside the inner try, so the outer catch handles it and no splash is
          // shown.
          int splashHeight = Integer.parseInt(ToolActivity.GetAppConfig(mContext, "splashHeigh", "720"));
          
          try
  		  {
        	int width  = ToolActivity.GetScreenSizeWidth(mActivity);
    		int height = ToolActivity.GetScreenSizeHight(mActivity);
    		
    	    ToolActivity.Logger("当前手机分辨率:"+width+" * "+height);
    	    
    	    // Stretches only when the screen is at least the design size in both directions; for
    	    // example 1920 by 1080 against 1280 by 720 gives FIT_XY, while 1024 by 600 keeps
    	    // FIT_CENTER.
    	    if (width>=splashWidth && height>=splashHeight)
    	    {    	    	
    	    	ToolActivity.Logger("设置闪屏图片为拉伸");
    	    	mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    	    }
    	  }
  		  catch (Exception ex)
  		  {
    			mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);//回滚到默认设置
    			
    			ToolActivity.Logger("闪屏大小设置失败，回滚到默认设置");
    			ToolActivity.Logger(ex.toString());
    	  }
          
          mLayout.addView(mImageView, paramsFF);
          
          mImageView.setImageBitmap(image);
          
          //闪屏的显示动画
          Animation aa = GetFadeInAnimation();
          // When the fade-in ends, the hide happens here only if both flags were already set; a
          // close request that arrives later is handled directly by ExecuteHideCustomSplash.
          aa.setAnimationListener(new Animation.AnimationListener()
          {
            public void onAnimationEnd(Animation animation)
            {
            	Logger("自定义闪屏-fadein-结束");

              //如果特别闪屏已播完且C#已通知关闭，就隐藏自定义闪屏，否则继续显示
              if (ksp_hasShowAll && ksp_closeFromCSharp)
              {
            	  ToolActivity.Logger("HideCustomSplash");
            	  HideCustomSplash();
              }
            }
            
            public void onAnimationRepeat(Animation animation) {}
            
            public void onAnimationStart(Animation animation)
            {
              Logger("自定义闪屏-fadein-开始");
            }
          });
          // The fade-in starts 500 ms after this call and reaches full opacity 2000 ms after it.
          mLayout.startAnimation(aa);
          mLayout.setVisibility(View.VISIBLE);
          
          //把矫正过的自定层添加到视图，显示出来
          RelativeLayout.LayoutParams paramsFF2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          // Added after the white backdrop, so it is drawn above that layer and above the Unity
          // view.
          mActivity.addContentView(mLayout, paramsFF2);
          
          //设置全局变量
          isCustomSplash = true;
          
          //开始安排显示文字
          StartPlayTips();
        }
        catch (Exception e)
        {
          // Any failure before isCustomSplash is set leaves it false, so later hide requests skip
          // the fade and only hide the backdrop.
          Logger(e.toString());
        }
    }
    
    /**
     * Loads and caches the tips file on first use, then sets the next tip on the UI thread; with
     * three lines, successive calls show tips 0, 1, 2, 0 and so on.
     */
    private void ChangeTips()
    {
        try
        {
          if (mTips == null)
          {
            // Reads the whole asset into a buffer sized by its reported length; the bytes are
            // decoded with the platform default charset.
            int len = ToolActivity.GetAssetFileLength(CUSTOMUNITYSPLASHTIPS);
            byte[] buffer = new byte[len];
            InputStream is = getAssets().open(CUSTOMUNITYSPLASHTIPS);
            is.read(buffer, 0, len);
            is.close();
            String result = new String(buffer);
            // Splits on the platform line separator, which on Android is a line feed; trailing
            // empty lines are dropped by split.
            mTips = result.split(System.getProperty("line.separator"));
          }
          
          mActivity.runOnUiThread(new Runnable() {
				public void run() 
				{
			      // split gives an empty array only when the text consists solely of separators;
			      // an empty file instead yields one empty tip.
			      if (mTips.length == 0) 
			      {
			        Logger("Splash Tips没有配置内容");
			      } 
			      else 
			      {
			        int index = mTipIndex % mTips.length;
			        
			        mTextView.setText(mTips[index]);
			      }
				}
          });
          
          // Incremented on the calling thread; when that is already the UI thread, runOnUiThread
          // runs the block at once, so the index read there is the value before this increment.
          mTipIndex += 1;
        }
        catch (Exception e)
        {
          Logger(e.toString());
        }
      }
      
      //启动绘制文字进行播放
      private void StartPlayTips()
      {
          //检查是否存在自定义的闪屏tips，没有的话，就不显示了
          if (!ToolActivity.CheckOpenAssetFile(CUSTOMUNITYSPLASHTIPS))
          {
              Logger("找不到闪屏的Tips配置，跳过Tips显示");
              return;
          }
                
          // Must run after mLayout exists, since the text view is added to the splash layer and
          // disappears with it.
          mTextView = new TextView(mContext);
          mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
          params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
          // Places the text 100 pixels above the bottom of the default display, for example 620 px
          // down on a 720 px tall display.
          params.topMargin = (((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() - 100);
          mTextView.setLayoutParams(params);
          mLayout.addView(mTextView);
          
          //创建一个定时器
          mTimer = new Timer();
          // The timer thread only posts a message; the handler then calls ChangeTips on its own
          // thread, so the timer thread never touches the views.
          TimerTask tipsTask = new TimerTask() 
          {
            public void run() 
            {
              Message message = Message.obtain();
              message.what = HANDLER_SPLASH_TIPS;
              handler.sendMessage(message);
            }
          };
          
          // First run at once, then every 4000 ms until StopPlayTips cancels the timer.
          mTimer.schedule(tipsTask, 0L, 4000L);
          
          //设置一波文字
          ChangeTips();
      }
      
      
      
      //停止绘制文字进行播放
      private void StopPlayTips()
      {
          // Can be called more than once, from HideCustomSplash and again from onDestroy; messages
          // already posted to the handler are not removed, so one more tip change may still occur.
          if (mTimer!=null)
          {
        	  mTimer.cancel();
          }
          
          mTimer=null;
      }
      
      
      //主线程消息处理
      private Handler handler = new Handler()
      {
        // Runs on the thread whose looper the handler was bound to when the activity was
        // constructed; it carries the tip timer ticks and the commands posted by ExecCmd.
        public void handleMessage(Message msg)
        {
          switch (msg.what)
          {
          case HANDLER_SPLASH_TIPS: 
            ChangeTips();
            
            break;
            
          case mUnityExeCmd: //执行指令的时候的处理
            {
          	  	// The bundle keys must match those written in ExecCmd.
          	  	String pModePara = msg.getData().getString("jsonStr");
          	  	String pFunc = msg.getData().getString("funcName");
          	  	
          	  	// Any string returned by _ExecCmd is dropped here.
          	  	_ExecCmd(pFunc,pModePara);
            }

            break;
          }
          super.handleMessage(msg);
        }
      };
      
      //隐藏自定义的闪屏
      private void HideCustomSplash()
      {
    	 
        // The check and the fade run on the UI thread, and clearing isCustomSplash first means
        // only the first of several hide requests starts a fade.
        mActivity.runOnUiThread(new Runnable() {
    		public void run()
    		{
    	        if (mLayout != null && mImageView != null && isCustomSplash)
    	        {
    	        	isCustomSplash = false;
    	        	
    	        	Logger("隐藏自定义闪屏");
    	      	  
    	        	// The fade-out waits 1500 ms, then fades over 500 ms; the layer becomes GONE
    	        	// at the end and stays attached to the view tree.
    	        	Animation aa = GetFadeOutAnimation();
    	        	aa.setAnimationListener(new Animation.AnimationListener()
    	            {
    	              public void onAnimationEnd(Animation animation)
    	              {
    	                Logger("自定义闪屏-fadeout-结束");
    	                mLayout.setVisibility(View.GONE);
    	              }
    	              
    	              public void onAnimationRepeat(Animation animation) {}
    	              
    	              public void onAnimationStart(Animation animation)
    	              {
    	                Logger("自定义闪屏-fadeout-开始");
    	              }
    	            });

    	        	// Stops any still-running fade-in before the fade-out begins.
    	        	mLayout.clearAnimation();
    	        	mLayout.startAnimation(aa);
    	        	
    	        	//关闭闪屏时候，就可以关闭tips的轮询了
                    StopPlayTips();
    	        }
    	        else
    	        {
    	        	isCustomSplash = false;
    	        	Logger("跳过隐藏自定义闪屏");
    	        }
    		}
    	});
        
        // Runs whether or not a fade started, so the white backdrop is hidden even when no custom
        // splash was shown.
        HideSuperBackgroundLayout();
      }
      
      //闪屏动画
      private Animation GetFadeInAnimation()
      {
          // Fades from transparent to opaque over 1500 ms after a 500 ms delay, slowing toward the
          // end; the AnimationSet is built with false so the alpha keeps its own interpolator.
          Animation aa = new AlphaAnimation(0.0F, 1.0F);
          aa.setInterpolator(new DecelerateInterpolator());
          aa.setDuration(1500L);
          aa.setStartOffset(500L);

          AnimationSet aset = new AnimationSet(false);
          aset.addAnimation(aa);
          return aset;
      }
      
      private Animation GetFadeOutAnimation()
      {
        // Mirror of the fade-in: a 1500 ms delay, then an accelerating 500 ms fade to transparent.
        Animation aa = new AlphaAnimation(1.0F, 0.0F);
        aa.setInterpolator(new AccelerateInterpolator());
        aa.setStartOffset(1500L);
        aa.setDuration(500L);

        AnimationSet aset = new AnimationSet(false);
        aset.addAnimation(aa);
        return aset;
      }
      
      /**
       * Created on the UI thread by AddSuperBackgroundLayout; it is still null if that queued
       * block has not run yet, and then the hide below does nothing.
       */
      private RelativeLayout mSuperbgLayout;
	  private void HideSuperBackgroundLayout()
      {
      	if (mSuperbgLayout!=null)
      	{
            mActivity.runOnUiThread(new Runnable() {
                public void run() 
                {
                	ToolActivity.Logger("隐藏超级底图");
                    mSuperbgLayout.setVisibility(View.GONE);
                }
            });
      	}
	  }
    
	  /**
	   * Maps the platformSDK config name to an SDK implementation; unknown names and
	   * platformSDK_None fall through to SDK_None, and both NewFengQu regions share one class.
	   */
	  private void CreateSDKInstance()
	  {
		  String platformSDK = ToolActivity.GetAppConfig(mContext, "platformSDK","platformSDK_None");

		  ToolActivity.Logger("platformSDK:"+platformSDK);
		  
		  switch(platformSDK)
		  {
		  		case "platformSDK_None":
		  		default:
		  			sdkInterface =new SDK_None();			//无SDK接入版本
		  			break;
		  			
				case "platformSDK_LongZhu":
					sdkInterface =new SDK_LongZhuNative();
					break;
					
				case "platformSDK_LongZhuWebView":
					sdkInterface =new SDK_LongZhu();
					break;
					
				case "platformSDK_Vietnam":
					sdkInterface =new SDK_Vietnam();
					break;
					
				case "platformSDK_LongZhuYYB":
					sdkInterface =new SDK_LongZhuYYB();
					break;
					
				case "platformSDK_FengQu":
					sdkInterface =new SDK_FengQu();
					break;
					
				case "platformSDK_ShenQi":
					sdkInterface =new SDK_ShenQi();
					break;
					
				case "platformSDK_ShouQu":
					sdkInterface =new SDK_ShouQu();
					break;
					
				case "platformSDK_ShuGuo":
					sdkInterface =new SDK_ShuGuo();
					break;

				case "platformSDK_TanWan":
					sdkInterface =new SDK_TanWan();
					break;
					
				case "platformSDK_NewFengQu_hk":
					sdkInterface =new SDK_NewFengQu();	
					break;
					
				case "platformSDK_NewFengQu_kr":
					sdkInterface =new SDK_NewFengQu();	
					break;

				case "platformSDK_LG_HaiWai":
					sdkInterface =new SDK_LG_HaiWai();
					break;
				
				case "platformSDK_ShengShi_New":
					sdkInterface =new SDK_ShengShi_New();
					break;
					
				case "platformSDK_ShengShi_GreenSage":
					sdkInterface =new SDK_ShengShi_GreenSage();
					break;
					
				case "platformSDK_ShengShi_SGame":
					sdkInterface =new SDK_ShengShi_SGame();
					break;
					
				case "platformSDK_DuoKeMeng":
					sdkInterface =new SDK_DuoKeMeng();
					break;
					
				case "platformSDK_AoFei":
					sdkInterface =new SDK_AoFei();
					break;
					
				case "platformSDK_HuLai":
					sdkInterface =new SDK_HuLai();
					break;
		  }

	  }
    
    //投递到主线程执行指令
    public String ExecCmd(String pFunc,String pModePara)
    {
    	// Packs the command into a Bundle and posts it to handler, so it runs later on that
    	// handler's thread; it returns an empty string at once, so values such as UploadUserData's
    	// result do not come back through this path.
    	Message m=Message.obtain();
    	m.what=mUnityExeCmd;
    	
        Bundle data = new Bundle(); 
        data.putString("jsonStr", pModePara); 
        data.putString("funcName", pFunc); 
        m.setData(data);
        handler.sendMessage(m);
   	
    	return "";
    }
    
    int m_initFlag = 0;
    
    /**
     * Runs the SDK init on the UI thread; when already on it, runOnUiThread runs it at once.
     */
    private void DoInit()
    {
        mActivity.runOnUiThread(new Runnable() {
            public void run() 
            {
            	sdkInterface.DoInit();
            }
        });
    }
    
    private void Login(String pModePara)
    {
    	sdkInterface.Login(pModePara);
    }
    
    /**
     * Wraps a result as a JSON object with string fields IsSuccess and JsonStr and passes it to
     * the proxy under func; for example res true and callBack {"a":1} give IsSuccess "true" and
     * JsonStr holding that text as an escaped string.
     */
    public void DoCallBack(String func,Boolean res,String callBack)
    {
		Map<String, String> callBackMap= new HashMap<>();
		callBackMap.put("IsSuccess",res.toString());
		callBackMap.put("JsonStr", callBack);

		JSONObject jo = new JSONObject(callBackMap);
		
		if (mProxy!=null)
		{
			// Without a proxy the result is only logged, not kept for later.
			mProxy.Proxy(func,jo.toString());
		}
		
		Logger("SDK 回调:"+func+"--"+(res?"true":"false")+"--"+jo.toString());
    }
    
    private void Logout(String pModePara)
    {
    	sdkInterface.Logout(pModePara);
    }
    
    private void Pay(String pModePara)
    {
    	sdkInterface.Pay(pModePara);
    }
    
    private BatteryReceiver batteryReceiver;

    private void StartListenerBattery()
    {
        IntentFilter batteryFilter = null;//电量hook
        
        // Unregisters any earlier receiver first, so repeated StartListenerBattery commands keep a
        // single registration; onDestroy unregisters the last one.
        if (batteryReceiver!=null)
        {
        	mActivity.unregisterReceiver(batteryReceiver);
        }
        
      	batteryFilter=new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        mActivity.registerReceiver(batteryReceiver, batteryFilter);
    }
    
	TelephonyManager telephoneManager;
	PhoneStateListener psl;

	/**
	 * Registers a signal-strength listener that, on each change, classifies the active connection
	 * and reports its type, signal level in dBm and a 0 to 4 icon level under MobNetWork. Missing
	 * system services only log and return before psl is set.
	 */
	public void StartListenMobNetwork()
	{
		try
		{
			//获取系统电话服务
	    	Object telephonyService = mActivity.getSystemService(Context.TELEPHONY_SERVICE);
	    	if (telephonyService == null) 
	    	{
		    	ToolActivity.Logger("由于拿不到TELEPHONY_SERVICE，屏蔽信号检测功能");
		    	return;
	    	}
	    	
	    	//获取系统连接服务
	    	Object connectivityService = mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityService == null) 
			{
		    	ToolActivity.Logger("由于拿不到CONNECTIVITY_SERVICE，屏蔽信号检测功能");
		    	return;
			}
			final ConnectivityManager connectManager = (ConnectivityManager) connectivityService;
			
			//获取电信管理类
	    	telephoneManager = (TelephonyManager) telephonyService;
			
			psl = new PhoneStateListener() 
			{
			  public void onSignalStrengthsChanged(SignalStrength signalStrength) 
			  {
					super.onSignalStrengthsChanged(signalStrength);
					
					try
					{
						String xType="unknow";
						int signalLevel=0;
						int iconLevel=0;
						
						// With no active network this is null and getType throws; the catch below
						// logs it and no callback is sent for that change.
						NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
						
						switch (activeNetInfo.getType()) //连接类型
						{
							case (ConnectivityManager.TYPE_MOBILE): // 表示连接的是移动流量。
							case (ConnectivityManager.TYPE_MOBILE_DUN):
							case (ConnectivityManager.TYPE_MOBILE_HIPRI):
							case (ConnectivityManager.TYPE_MOBILE_MMS):
							case (ConnectivityManager.TYPE_MOBILE_SUPL):
								//移动网络，进行下一步类型判定
								
								switch (telephoneManager.getNetworkType()) 
								{ 
									case (TelephonyManager.NETWORK_TYPE_GPRS): 
									case (TelephonyManager.NETWORK_TYPE_EDGE): 
									case (TelephonyManager.NETWORK_TYPE_CDMA):
									case (TelephonyManager.NETWORK_TYPE_1xRTT):
									case (TelephonyManager.NETWORK_TYPE_IDEN): 
										xType="2g";
										// Converts GSM ASU to dBm: for example ASU 10 gives 10 * 2
										// - 113 = -93.
										signalLevel=signalStrength.getGsmSignalStrength() * 2 - 113; // 将mGsmSignalStrength换成dbm信号值
										
										break;
										
									case (TelephonyManager.NETWORK_TYPE_UMTS): 
									case (TelephonyManager.NETWORK_TYPE_EVDO_0):
									case (TelephonyManager.NETWORK_TYPE_EVDO_A):
									case (TelephonyManager.NETWORK_TYPE_HSDPA): 
									case (TelephonyManager.NETWORK_TYPE_HSUPA):
									case (TelephonyManager.NETWORK_TYPE_HSPA): 
									case (TelephonyManager.NETWORK_TYPE_EVDO_B):
									case (TelephonyManager.NETWORK_TYPE_EHRPD):
									case (TelephonyManager.NETWORK_TYPE_HSPAP): 
										xType="3g";
										//The contents of toString() returned in 4G mode: SignalStrength: 99 -11 -1 -1 -1 -1 -1 9 139 -1 3 3 2147483647 true true
										signalLevel=signalStrength.getEvdoDbm() >signalStrength.getCdmaDbm()?signalStrength.getEvdoDbm():signalStrength.getCdmaDbm();
										// When the stronger reading is -120, falls back to field 1
										// of the space-split toString text, read as ASU; for
										// example 20 gives -73 dBm.
										if (signalLevel==-120)
										{
											String res=signalStrength.toString();
											String[] params = res.split(" ");
											
											int asu = Integer.parseInt(params[1]);
											int dbm=asu*2 - 113; // 将mGsmSignalStrength换成dbm信号值
											
											signalLevel=dbm;
										}
										
										break;
										
									case (TelephonyManager.NETWORK_TYPE_LTE):
										xType="4g";
										String res=signalStrength.toString();
										String[] params = res.split(" ");
											
										// Reads field 9 of the space-split toString text as the
										// LTE level; a missing or non-numeric field throws, and
										// the catch skips the callback.
										signalLevel=Integer.parseInt(params[9]);
										break;
										
									default:
										xType="unknow";
										// An unrecognised radio type gets -999, which maps to icon
										// level 0.
										signalLevel=-999;
										
								}
								
								// Buckets in 20 dB steps: for example -85 gives 4, -100 gives 3,
								// -120 gives 2, -140 gives 1, and -150 or lower gives 0.
								if (signalLevel>-90)
								{
									iconLevel=4;
								}
								else if (signalLevel>-110)
								{
									iconLevel=3;
								}
								else if (signalLevel>-130)
								{
									iconLevel=2;
								}
								else if (signalLevel>-150)
								{
									iconLevel=1;
								}
								else
								{
									iconLevel=0;
								}
								
								break;
								
							case (ConnectivityManager.TYPE_WIFI): // 表示连接的是wifi。
								// Wifi always reports level 0 and the full icon level 4.
								xType="wifi";
								signalLevel=0;
								iconLevel=4;
								break;
							// Bluetooth and proxy connections keep the defaults: type unknow and
							// both levels 0.
							case (ConnectivityManager.TYPE_BLUETOOTH): // 表示连接的是蓝牙。
								
								break;
							case(ConnectivityManager.TYPE_PROXY):
								
								break;
						}
						
						// The raw toString text is sent along with the parsed values, so C#
						// receives the same fields they were taken from.
						JSONObject param = new JSONObject();
						param.put("xType", xType);
						param.put("signalLevel", signalLevel);
						param.put("iconLevel", iconLevel);
						param.put("signalStrength", signalStrength.toString());
						
						DoCallBack("MobNetWork", true, param.toString());
						
					}
					catch(Exception ex)
					{
						ToolActivity.Logger(ex.toString());
					}
			  }
			};

			// Only signal-strength changes are observed; onDestroy unregisters with LISTEN_NONE
			// when psl is set.
			telephoneManager.listen(psl, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);		
		}
		catch (Exception ex)
		{
			ToolActivity.Logger(ex.toString());
		}
	}
      
    private String UploadUserData(String pModePara)
    {
    	return sdkInterface.UploadUserData(pModePara);
    }
    
    private void SetUserListener()
    {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
        		sdkInterface.SetUserListener();

    		}
    	});
    }
    
    /**
     * Dispatches a command by name; the local cases return an empty string, UploadUserData returns
     * the SDK's answer, and any other name goes to sdkInterface.ExecCmd, whose result is returned.
     */
    public String _ExecCmd(String pFunc,String pModePara)
    {
    	Logger("SDK 调用[UI Thread]："+pFunc+"  |"+"参数："+pModePara
    			+"  |Context getPackageName:"+mContext.getPackageName()
    			+"  |Activity getPackageName:"+mActivity.getPackageName()
    			+"  |线程ID:"+mActivity.getMainLooper()
    			+"  |Context getClass_getName:"+mContext.getClass().getName()
    			+"  |(Context)Activity getClass_getName:"+mActivity.getClass().getName()
  			+"  |Context toString:"+mContext.toString()
  			+"  |(Context)Activity toString"+mActivity.toString());
    	
    	switch(pFunc)
    	{
	    	case "DoInit":
	    		DoInit();
	    		break;

    		case "SetUserListener":
    			SetUserListener();
    			break;
    			
    		case "Pay":
    			Pay(pModePara);
    			break;
    			
    		case "Login":
    			Login(pModePara);
    			break;
    			
    		case "Logout":
    			Logout(pModePara);
    			break;
    			
    		case "UploadUserData":
    			return UploadUserData(pModePara);
    		
    		case "StartListenerBattery":
    			StartListenerBattery();
    			
    			break;
    			
    		case "HideCustomSplash":
    			// Records the second gate flag before trying to hide, so a request that arrives
    			// before the special splash ends is not lost.
    			ksp_closeFromCSharp = true;
    			ExecuteHideCustomSplash();
    			break;
    			
    		case "StartListenMobNetwork":
    			StartListenMobNetwork();
    			break;
    			
    		default:
    			return sdkInterface.ExecCmd(pFunc, pModePara); 
    				
    	}
    	
    	return "";
    }
    
    private void ExecuteHideCustomSplash()
    {
    	// Same two-flag gate as the fade-in listener. If the special splash has not finished yet,
    	// nothing happens now, and the hide is picked up when the fade-in of the custom splash
    	// ends, or, when there is no custom splash, as soon as the special splash finishes.
    	if (ksp_hasShowAll && ksp_closeFromCSharp)
    	{
    		ToolActivity.Logger("HideCustomSplash");
    		HideCustomSplash();
    	}
    }
    
	/**
	 * Stores the receiver in a static field, so it stays in effect for every later DoCallBack
	 * call.
	 */
	public void SetProxy(CSharpProxy mp)
	{
		mProxy=mp;
	}
	
	 //程序调用指令的id
    private static final int mUnityExeCmd=999;
    
    /**
     * Each lifecycle override below calls the Unity base first and then forwards the event to
     * sdkInterface, which therefore must exist; onPause alone forwards before the base call.
     */
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    	Logger("QYMainActivity onConfigurationChanged");
    	sdkInterface.onConfigurationChanged(newConfig);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	Logger("QYMainActivity onActivityResult");
    	sdkInterface.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed()
    {
    	super.onBackPressed();
    	Logger("QYMainActivity onBackPressed");
    	sdkInterface.onBackPressed();
    }
    
    /**
     * Releases what this activity registered, namely the battery receiver, the signal listener and
     * the tip timer, then lets the SDK clean up.
     */
    protected void onDestroy()
    {
    	super.onDestroy();
    	Logger("QYMainActivity onDestroy");
    	if (batteryReceiver!=null)
    	{
    		unregisterReceiver(batteryReceiver);
    	}
    	if (psl!=null)
    	{
    		telephoneManager.listen(psl, PhoneStateListener.LISTEN_NONE);
    	}
    	StopPlayTips();
    	sdkInterface.onDestroy();
    }

    /**
     * Returns the Unity base result; whatever the SDK does with the key does not change it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean ret=super.onKeyDown(keyCode, event);
    	Logger("QYMainActivity onKeyDown");
    	sdkInterface.onKeyDown(keyCode, event);
    	
    	return ret;
    }

    protected void onNewIntent(Intent intent)
    {
    	super.onNewIntent(intent);
    	Logger("QYMainActivity onNewIntent");
    	sdkInterface.onNewIntent(intent);
    }

    protected void onPause()
    {
    	sdkInterface.onPause();
    	Logger("QYMainActivity onPause");
    	super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	Logger("QYMainActivity onRequestPermissionsResult");
    	sdkInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onRestart()
    {
    	super.onRestart();
    	Logger("QYMainActivity onRestart");
    	sdkInterface.onRestart();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
    	super.onRestoreInstanceState(savedInstanceState);
    	Logger("QYMainActivity onRestoreInstanceState");
    	sdkInterface.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume()
    {
    	super.onResume();
    	Logger("QYMainActivity onResume");
    	sdkInterface.onResume();
    }

    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	Logger("QYMainActivity onSaveInstanceState");
    	sdkInterface.onSaveInstanceState(outState);
    }

    protected void onStart()
    {
    	super.onStart();
    	Logger("QYMainActivity onStart");
    	sdkInterface.onStart();
    }

    protected void onStop()
    {
    	super.onStop();
    	Logger("QYMainActivity onStop");
    	sdkInterface.onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);
    	Logger("QYMainActivity onWindowFocusChanged");
    	sdkInterface.onWindowFocusChanged(hasFocus);
    }

}
