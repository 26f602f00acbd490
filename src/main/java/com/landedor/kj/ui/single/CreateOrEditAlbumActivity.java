/*
 * Album edit screen. The album passed in the Intent fills the name box and checks one of three
 * privacy buttons, and save and delete each register one request on the shared call. Only a
 * successful reply closes the screen. An error shows a toast and keeps the screen open, and a
 * timeout does nothing.
 */
package com.landedor.kj.ui.single;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.landedor.bizhi.ui.R;
import com.landedor.kj.model.Album;
import com.landedor.kj.ui.base.KJBaseActivity;
import com.landedor.utils.StringUtils;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

/**
 * With "type" 1 and "album": edits the album's name and privacy, or deletes it. Either one that
 * the server accepts returns RESULT_OK.
 */
public class CreateOrEditAlbumActivity extends KJBaseActivity {
	private Album album;

	/**
	 * Shared by save and delete, so the caller gets the same result for either and cannot tell
	 * which one happened.
	 */
	private FInterfaceCallBack call = new FInterfaceCallBack() {
		@Override
		public void RequestTimedOut(long timeout) {
		}

		@Override
		public void RequestSuccessful(FDataPacket dataPacket) {
			setResult(RESULT_OK);
			finish();
			animationForOld();
		}

		@Override
		public void RequestError(FInterfaceDataError error) {
			toast("操作失败：" + error.getInterfaceDataError());
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_create_or_edit_album);
		// Read as a Serializable extra; its getters are used right below, so the extra has to be
		// present.
		album = (Album) getIntent().getSerializableExtra("album");
		isNull("album in edit", album);
		findTextViewById(R.id.kj_edit_album_tv_title).setText("编辑相册");
		findEditTextById(R.id.kj_edit_album_et_name).setText(album.getName());
		RadioGroup rg = (RadioGroup) findViewById(R.id.kj_edit_album_rg_privacy);
		// Any privacy other than FANS or NONE, null included, checks the all button.
		if (Album.ALBUM_PRIVACY_FANS.equals(album.getPrivacy()))
			rg.check(R.id.kj_edit_album_rb_fans);
		else if (Album.ALBUM_PRIVACY_NONE.equals(album.getPrivacy()))
			rg.check(R.id.kj_edit_album_rb_none);
		else
			rg.check(R.id.kj_edit_album_rb_all);
		findImageButtonById(R.id.kj_edit_album_ib_back).setOnClickListener(this);
		findButtonById(R.id.kj_edit_album_bt_save).setOnClickListener(this);
		findButtonById(R.id.kj_edit_album_bt_delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Computed on every click, the back button included.
		String albumId = Long.toString(album.getId());
		switch (v.getId()) {
		case R.id.kj_edit_album_ib_back:
			finish();
			animationForOld();
			break;
		case R.id.kj_edit_album_bt_save:
			String name = findEditTextById(R.id.kj_edit_album_et_name).getText().toString().trim();
			// The name is trimmed first, so a name of spaces alone counts as empty and nothing is
			// sent.
			if (!StringUtils.isNotBlank(name)) {
				toast("相册名称不能为空");
				return;
			}
			int checked = ((RadioGroup) findViewById(R.id.kj_edit_album_rg_privacy)).getCheckedRadioButtonId();
			// Maps the checked button back to its privacy value; with no button checked, the id is
			// -1 and the value falls through to ALL.
			String privacy = checked == R.id.kj_edit_album_rb_fans ? Album.ALBUM_PRIVACY_FANS
					: checked == R.id.kj_edit_album_rb_none ? Album.ALBUM_PRIVACY_NONE : Album.ALBUM_PRIVACY_ALL;
			// Sends albumId, the trimmed name, and the privacy value as allowVisit.
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.ALBUM_EDITALBUM, call,
					new FParameter("albumId", albumId), new FParameter("albumName", name), new FParameter("allowVisit", privacy));
			break;
		case R.id.kj_edit_album_bt_delete:
			// Delete sends only albumId and goes out at once.
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.ALBUM_DELALBUM, call,
					new FParameter("albumId", albumId));
			break;
		}
	}
}
