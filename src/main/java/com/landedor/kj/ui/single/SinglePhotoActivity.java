/*
 * Photo viewer. The Intent supplies parallel lists of image URLs and photo ids plus a start index,
 * and prev and next move position between them, each redrawing the counter and the image. Delete
 * sends the album id and the current photo's id; on success it returns position to the caller.
 */
package com.landedor.kj.ui.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.kj.ui.base.KJBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

import java.util.ArrayList;

/**
 * Shows one photo of a list, with the previous and next ones a tap away. PIC_TYPE 2 (the owner's
 * photo) may delete it; the deleted index goes back as "num".
 */
public class SinglePhotoActivity extends KJBaseActivity {
	/**
	 * Extra keys; IMAGES holds an ArrayList of image URLs read with getStringArrayListExtra.
	 */
	public static final String IMAGES = "com.landedor.ui.kj.SinglePhotoActivity.IMAGES";
	public static final String IMAGE_POSITION = "com.landedor.ui.kj.SinglePhotoActivity.IMAGE_POSITION";
	public static final String PIC_TYPE = "com.landedor.ui.kj.SinglePhotoActivity.PIC_TYPE";

	private ArrayList<String> images;
	/**
	 * Same order as images: photoIds.get(position) names the photo being shown.
	 */
	private ArrayList<String> photoIds;
	private long albumId;
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_single_photo);
		images = getIntent().getStringArrayListExtra(IMAGES);
		photoIds = getIntent().getStringArrayListExtra("photo_ids");
		albumId = getIntent().getLongExtra("album_id", 0);
		// The start index defaults to 0 and must lie within images, because showPhoto reads it at
		// once.
		position = getIntent().getIntExtra(IMAGE_POSITION, 0);
		// Any type but 2, including a missing one (default 1), hides delete; its listener is still
		// set.
		if (getIntent().getIntExtra(PIC_TYPE, 1) != 2) {
			findButtonById(R.id.kj_single_photo_bt_delete).setVisibility(View.GONE);
		}
		findButtonById(R.id.kj_single_photo_bt_delete).setOnClickListener(this);
		findImageButtonById(R.id.kj_single_photo_ib_back).setOnClickListener(this);
		findButtonById(R.id.kj_single_photo_bt_prev).setOnClickListener(this);
		findButtonById(R.id.kj_single_photo_bt_next).setOnClickListener(this);
		showPhoto();
	}

	private void showPhoto() {
		// The counter is one-based: position 0 of 12 photos shows 1/12.
		findTextViewById(R.id.kj_single_photo_tv_index).setText((position + 1) + "/" + images.size());
		ImageLoader.getInstance().displayImage(images.get(position), findImageViewById(R.id.kj_single_photo_iv));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kj_single_photo_ib_back:
			finish();
			animationForOld();
			break;
		case R.id.kj_single_photo_bt_prev:
			// prev and next stop at the ends instead of wrapping around.
			if (position > 0) {
				position--;
				showPhoto();
			}
			break;
		case R.id.kj_single_photo_bt_next:
			if (position < images.size() - 1) {
				position++;
				showPhoto();
			}
			break;
		case R.id.kj_single_photo_bt_delete:
			// Disabled while the request runs so a second tap cannot send it twice; the error path
			// enables it again.
			v.setEnabled(false);
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.ALBUM_DELPHOTO, new FInterfaceCallBack() {
				@Override
				public void RequestTimedOut(long timeout) {
				}

				@Override
				public void RequestSuccessful(FDataPacket dataPacket) {
					Intent it = new Intent();
					// position is read when the reply arrives.
					it.putExtra("num", position);
					setResult(RESULT_OK, it);
					finish();
					animationForOld();
				}

				@Override
				public void RequestError(FInterfaceDataError error) {
					findButtonById(R.id.kj_single_photo_bt_delete).setEnabled(true);
					toast("删除失败：" + error.getInterfaceDataError());
				}
			}, new FParameter("albumId", Long.toString(albumId)), new FParameter("photoId", photoIds.get(position)));
			break;
		}
	}
}
