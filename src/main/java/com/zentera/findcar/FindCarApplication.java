/*
 * Keeps a static reference to the running Application so other code can reach the application
 * context. initSdk initializes the Baidu map SDK, the shared image loader and a config folder on
 * external storage. getAppContext only works after onCreate has stored the instance, and
 * initImageLoader relies on it.
 */
package com.zentera.findcar;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class FindCarApplication extends Application {

	private static FindCarApplication instance;
	 
	public static Context getAppContext() {
		return FindCarApplication.instance.getApplicationContext();
	}
    
	@Override
	public void onCreate() {
		super.onCreate();
		// Stored here so the static getAppContext can reach it.
		instance = this;
	}
	    
	
   private void initImageLoader() {
       // Images are cached in memory only, not on disk, and are decoded as RGB_565.
       DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(false).resetViewBeforeLoading(false).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565);
       DisplayImageOptions displayOptions = displayOptionsBuilder.build();
       ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(FindCarApplication.getAppContext());
       config.threadPriority(ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY);
       config.denyCacheImageMultipleSizesInMemory();
       // With LIFO order and two threads, the most recently requested images load first.
       config.tasksProcessingOrder(QueueProcessingType.LIFO);
       config.threadPoolSize(2);
       config.defaultDisplayImageOptions(displayOptions);
       ImageLoader.getInstance().init(config.build());
	}
   
   public void initSdk(){
        	SDKInitializer.initialize(this.getApplicationContext());
        	initImageLoader();
        	createConfigDir();

       }
   
   public void createConfigDir(){
       // The folder is created only when it is missing, and mkdirs also creates any missing parent
       // folders.
       String filename = Environment.getExternalStorageDirectory() + "/findcarconfig/";
       File file = new File(filename);
       if(!file.exists()){
       	file.mkdirs();
       }
   }

}
