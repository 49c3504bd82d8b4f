package com.zentera.findcar;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.a.a.b.a.h;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.j;
import com.baidu.mapapi.SDKInitializer;

import java.io.File;

public class FindCarApplication extends Application {

	private static FindCarApplication instance;
	 
	/**
	 * Only valid after onCreate has stored instance; before that instance is null.
	 */
	public static Context getAppContext() {
		return FindCarApplication.instance.getApplicationContext();
	}
    
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
	    
	
   private void initImageLoader() {
       f_2 options_start = new f_2().a(true).d(false).b(false).c(false).a(Bitmap.Config.RGB_565);
       d_2 options_init = options_start.a();
       j config = new j(FindCarApplication.getAppContext());
       config.b(3);
       config.a();
       config.a(h.LIFO);
       config.a(2);
       config.a(options_init);
       g_2.a().a(config.b());
	}
   
   /**
    * Not called from onCreate, so it must run after onCreate, since initImageLoader reads
    * getAppContext.
    */
   public void initSdk(){
        	SDKInitializer.initialize(this.getApplicationContext());
        	initImageLoader();
        	createConfigDir();

       }
   
   public void createConfigDir(){
       // The directory sits under the external storage root and is created only when absent.
       String filename = Environment.getExternalStorageDirectory() + "/findcarconfig/";
       File file = new File(filename);
       if(!file.exists()){
       	file.mkdirs();
       }
   }

}
