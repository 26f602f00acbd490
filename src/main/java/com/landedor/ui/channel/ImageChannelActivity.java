/*
 * Base for channels whose items carry images: it gets a picture from the camera or a content
 * picker into the bitmap field and passes it to an editor through SendObjManager. On create it may
 * show a data-use warning, at most once a day per channel type. Shared preferences hold the last
 * day warned and an opt-out flag. Subclasses supply the picker intent and handle the two request
 * codes in onActivityResult.
 */
package com.landedor.ui.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.CheckBox;

import com.landedor.manager.SendObjManager;
import com.landedor.model.Item;
import com.landedor.utils.NetUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ImageChannelActivity<T extends Item> extends ChannelActivity<T> {
	
	protected static final int CAMERA_WITH_DATA = 0;
	protected static final int PHOTO_PICKED_WITH_DATA = 1;
	protected static final File PHOTO_DIR =  new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	protected static final String CONFIG = "config";
	protected static final String  IS_WIFI_NOTICE = "isWifiNotice-";
	protected static final String  WIFI_NOTICE_TIME = "wifiNoticeTime-";
	
	/**
	 * Set before the camera starts and read when it returns, because EXTRA_OUTPUT makes the camera
	 * write the photo to this file.
	 */
	protected File mCurrentPhotoFile;
	protected Bitmap bitmap;
	

	@Override
	protected void onCreate(Bundle savedInstanceState, Class clazz,
			Class modelClass) {
		super.onCreate(savedInstanceState, clazz, modelClass);
		SharedPreferences sp = getSharedPreferences(CONFIG, Activity.MODE_PRIVATE);
		// Each key carries the channel type, so every channel keeps its own state; type "shaitu"
		// uses "isWifiNotice-shaitu" and "wifiNoticeTime-shaitu".
		boolean isWifiNotice = sp.getBoolean(IS_WIFI_NOTICE + type, true);
		String nowTime = getTime();
		debug("time:" + sp.getString(WIFI_NOTICE_TIME + type, ""));
		debug("nowTime:" + nowTime);
		if(isWifiNotice && !sp.getString(WIFI_NOTICE_TIME + type, "").equals(nowTime)){
			// The day is saved before hasWifi checks the network, so it counts as warned even when
			// no dialog appears.
			sp.edit().putString(WIFI_NOTICE_TIME + type, nowTime).commit();
			hasWifi();
		}
	}
	@Override
	protected String getTime(){
		Date date=new Date(System.currentTimeMillis()); 
		// Year, month and day with fixed widths, so no two days give the same text. For example,
		// 2013-03-05 gives "20130305".
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}
	/**
	 * 非wifi网络连接时提醒流量消耗
	 */
	protected void hasWifi(){
		if(!NetUtils.getWifi(this) && NetUtils.checkNet(this)){
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
    		final CheckBox cb = new CheckBox(this);
    		cb.setText("不再提醒");
    		ab.setView(cb);
    		ab.setMessage((type.equals("shaitu")?"美图":"个性头像")+"频道流量消耗较大，建议使用wifi网络连接并浏览。");
        	ab.setPositiveButton("设置网络", new DialogInterface.OnClickListener(){
        		@Override
        		public void onClick(DialogInterface dialog, int which) {
        			dialog.cancel();
        			Intent it = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        			ImageChannelActivity.this.startActivity(it);
        		}
        	});
    		ab.setNegativeButton("继续浏览", new DialogInterface.OnClickListener(){
        		@Override
        		public void onClick(DialogInterface dialog, int which) {
        			// A ticked box stores false under the type's key, so onCreate skips the
        			// warning for that channel from then on.
        			if(cb.isChecked()){
        				SharedPreferences sp = getSharedPreferences(CONFIG, Activity.MODE_PRIVATE);
        				sp.edit().putBoolean(IS_WIFI_NOTICE + type, false).commit();
        			}
        		}
        	});
        	ab.show();
		}
	}
	
	protected void writeShaitu(Class writeClass){
		// The bitmap is not put in the intent. It is registered with SendObjManager under actID,
		// the same key that is sent as the actID extra.
		SendObjManager.getInstance().add(actID,bitmap);
		Intent intent = new Intent(this, writeClass);
		intent.putExtra("actID", actID);
		intent.putExtra("type", type);
		intent.putExtra("typeName", typeName);
		startActivityForResult(intent, 5);
	}
	
	/**
	 * 从相机获取图片
	 */
	protected void getPicFromCapture() {
		// 判断是否有SD卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			PHOTO_DIR.mkdir(); // 创建照片的存储目录
			// 文件名称 由时间产生
			mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} else {
			toast("没有sd卡");
		}
	}
	
	/**
	 * 从相册或者文件管理器中获取图片
	 */
	protected void getPicFromContent() {
		// getPhotoPickIntent returns null unless a subclass overrides it, and any exception while
		// building or launching the picker ends in a toast.
		try {
			Intent intent = getPhotoPickIntent();
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (Exception e) {
			toast("错误");
		}
	}
	
	protected Intent getPhotoPickIntent() {
		return null;
	}

	/**
	 * 照片命名
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal, so a name is IMG_, eight date digits, an underscore, six time
		// digits and .jpg. Two shots taken in the same second share a name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
}
