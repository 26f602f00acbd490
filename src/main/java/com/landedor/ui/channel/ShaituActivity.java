/*
 * Lists Shaitu image posts and lets the user start a post from a camera shot or a picked image.
 * The camera and gallery buttons call the base class's capture and picker methods.
 * onActivityResult then decodes the returned picture at reduced size into the inherited bitmap
 * field and calls writeShaitu, which hands it to WriteShaituActivity. The title write button
 * instead opens WriteShaituActivityNew with no picture, or the login screen when no user is set.
 */
package com.landedor.ui.channel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.config.Configs;
import com.landedor.logic.MainService;
import com.landedor.model.Shaitu;
import com.landedor.model.Task;
import com.landedor.ui.adapter.item.ShaituAdapter;
import com.landedor.ui.itemfinal.ShaituFinalActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.write.WriteShaituActivity;
import com.landedor.ui.write.WriteShaituActivityNew;

import java.io.IOException;
import java.io.InputStream;

public class ShaituActivity extends ImageChannelActivity<Shaitu> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, ShaituFinalActivity.class, Shaitu.class);
		// Makes both title buttons visible and routes their clicks to this activity's onClick.
		for (int id : new int[] { R.id.title_ib_camera, R.id.title_ib_gallery }) {
			findImageButtonById(id).setVisibility(View.VISIBLE);
			findImageButtonById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.list_user_ll_content:
			startFinalAct(ShaituFinalActivity.class, v);
			break;
		case R.id.title_ib_camera:
			getPicFromCapture();
			break;
		case R.id.title_ib_gallery:
			getPicFromContent();
			break;
		case R.id.title_ib_write:
			if (MainService.user != null) {
				Intent intent = new Intent(this, WriteShaituActivityNew.class);
				intent.putExtra("actID", actID);
				intent.putExtra("type", type);
				intent.putExtra("typeName", typeName);
				startActivityForResult(intent, 5);
				animationForNew();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivityForResult(intent, 7);
				animationForNew();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void refresh(Task task) {
		super.refresh(task);
		switch (task.getTaskType()) {
		case 0:
			getList(task, Configs.SHAITU_LIST_STORE, ShaituAdapter.class);
			break;
		case 1:
			getListMore(task);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, which leaves bitmap unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case CAMERA_WITH_DATA:
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true; // 设定，解析图片是不写入内存中,只获得其大小
				// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills
				// outHeight, so this first pass costs little memory.
				bitmap = BitmapFactory.decodeFile(mCurrentPhotoFile.getAbsolutePath(),opts);
				opts.inJustDecodeBounds = false; // 再设定，可以解析图片了
				// The sample size is the height divided by 600, truncated and at least 1. A
				// 2448-pixel-tall photo gives 4 and decodes about 612 pixels tall. A 500-pixel one
				// gives 0, which is raised to 1.
				int be = (int) (opts.outHeight / (float) 600);
				if (be <= 0)
					be = 1;
				opts.inSampleSize = be;
				bitmap = BitmapFactory.decodeFile(
						mCurrentPhotoFile.getAbsolutePath(), opts);
				writeShaitu();
				break;
			case PHOTO_PICKED_WITH_DATA:
				// With no data intent there is no URI to read, so nothing is decoded or sent.
				if(data!=null){
					Uri uri = data.getData();
					ContentResolver cr = this.getContentResolver();
					try {
						BitmapFactory.Options opts2 = new BitmapFactory.Options();
						opts2.inJustDecodeBounds = true; // 设定，解析图片是不写入内存中,仅仅得到图片大小等描述信息
						InputStream in = cr.openInputStream(uri);
						bitmap = BitmapFactory.decodeStream(in, null, opts2);
						in.close();
						opts2.inJustDecodeBounds = false; // 再设定，可以解析图片了
						int be1 = (int) (opts2.outHeight / (float) 600);
						if (be1 <= 0)
							be1 = 1;
						opts2.inSampleSize = be1;
						in = cr.openInputStream(uri);
						bitmap = BitmapFactory.decodeStream(in, null, opts2);
						in.close();
						writeShaitu();
					} catch (IOException e) {
						exception(e);
					}
				}
				break;
			default:
				break;
			}
		}
	}
	protected void writeShaitu(){
		super.writeShaitu(WriteShaituActivity.class);
	}
	
	@Override
	protected Intent getPhotoPickIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// CATEGORY_OPENABLE limits the picker to content that openInputStream can read, which
		// onActivityResult needs for both decode passes.
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		return intent;
	}
}
