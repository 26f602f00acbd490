/*
 * Drives every write screen. onCreate shows only the fields named in a bit mask and requests
 * recommended labels; tapping a label appends it to the label field; submit checks the required
 * fields. An image type first uploads its bitmap as task 3, and the data in that answer becomes
 * the image parameter of the publish post, task 6. Other types post at once. refresh receives all
 * three task results, and the dialog opened at submit is cancelled on failure, or on success just
 * before the screen closes.
 */
package com.landedor.ui.write;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.landedor.bizhi.ui.R;
import com.landedor.model.Label;
import com.landedor.model.Task;
import com.landedor.ui.base.BaseActivity;
import com.landedor.utils.StringUtils;
import com.landedor.utils.UrlUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.List;

/**
 * The write screens of every channel: the fields a type has, the recommended labels, an image
 * uploaded first when the type has one, then the post to the publish page. RESULT_OK on success.
 */
public abstract class WriteActivity extends BaseActivity {
	/**
	 * Field bits that subclasses combine with |. Each is a distinct power of two, so fields & X
	 * tests one field: TITLE | IMAGE is 5, and 5 & TEXT is 0.
	 */
	protected static final int TITLE = 1;
	protected static final int TEXT = 2;
	protected static final int IMAGE = 4;
	protected static final int NUMBER = 8;
	/**
	 * Request code for the gallery picker, checked again in onActivityResult.
	 */
	protected static final int PHOTO_PICKED_WITH_DATA = 1;

	protected String type;
	protected String typeName;
	/**
	 * The subclass's mask, read by show, submit and publish, so the same fields are shown,
	 * required and sent.
	 */
	protected int fields;
	protected Bitmap bitmap;
	/**
	 * All four are looked up, but only labelEt is never hidden, and its text is always sent.
	 */
	protected EditText titleEt, textEt, numberEt, labelEt;
	protected LinearLayout labelsLl;
	/**
	 * Opened by submit once the checks pass; cancelled by fail or by the success branch of task 6.
	 */
	private AlertDialog myDialog;

	/**
	 * type and typeName come from the caller's extras when it gives them, else defaultType is used.
	 */
	protected void onCreate(Bundle savedInstanceState, String defaultType, int fields) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_activity);
		this.fields = fields;
		// A type extra overrides the subclass default, so one screen class can post under another
		// type.
		type = getIntent().getStringExtra("type");
		if (type == null) {
			type = defaultType;
		}
		typeName = getIntent().getStringExtra("typeName");
		findTextViewById(R.id.write_tv_title).setText("发布" + (typeName != null ? typeName : ""));
		titleEt = findEditTextById(R.id.write_et_title);
		textEt = findEditTextById(R.id.write_et_text);
		numberEt = findEditTextById(R.id.write_et_number);
		labelEt = findEditTextById(R.id.write_et_label);
		labelsLl = findLinearLayoutById(R.id.write_ll_labels);
		// Views whose bit is absent become GONE and take no layout space.
		show(titleEt, TITLE);
		show(textEt, TEXT);
		show(numberEt, NUMBER);
		show(findViewById(R.id.write_iv_image), IMAGE);
		show(findViewById(R.id.write_bt_image), IMAGE);
		findViewById(R.id.write_bt_cancel).setOnClickListener(this);
		findViewById(R.id.write_bt_submit).setOnClickListener(this);
		findViewById(R.id.write_bt_image).setOnClickListener(this);
		// Task 4 fetches the labels for this type; refresh turns them into buttons in labelsLl.
		new Task(actID, 4, UrlUtils.getWriteLabel(type));
	}

	private void show(View v, int field) {
		v.setVisibility((fields & field) != 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * A null bitmap is stored too, so submit refuses an image type until another bitmap is set.
	 */
	protected void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			findImageViewById(R.id.write_iv_image).setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.write_bt_cancel:
			finish();
			animationForOld();
			break;
		case R.id.write_bt_submit:
			submit();
			break;
		case R.id.write_bt_image:
			// Asks for any app that can return an openable image; the answer arrives in
			// onActivityResult.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// startActivityForResult throws when no activity handles the intent, and the catch
			// turns that into a toast.
			try {
				startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
			} catch (Exception e) {
				toast("错误");
			}
			break;
		default:
			// a recommended label: added to the label field once
			if (v.getTag() instanceof String) {
				String label = (String) v.getTag();
				String labels = labelEt.getText().toString().trim();
				// Both sides are wrapped in commas so only whole entries match: with labels "ab,c"
				// and label "a", ",ab,c," does not contain ",a,", so the field becomes "ab,c,a".
				if (!("," + labels + ",").contains("," + label + ",")) {
					labelEt.setText(labels.length() > 0 ? labels + "," + label : label);
				}
			}
			break;
		}
	}

	private String text(EditText et) {
		return et.getText().toString().trim();
	}

	/** Refuses an empty field of this type, then uploads the image first if there is one. */
	private void submit() {
		// Checks run in the order title, number, text, image, so only the first missing field is
		// reported.
		if ((fields & TITLE) != 0 && !StringUtils.isNotBlank(text(titleEt))) {
			toast("请填写标题");
		} else if ((fields & NUMBER) != 0 && !StringUtils.isNotBlank(text(numberEt))) {
			toast("请填写QQ群号");
		} else if ((fields & TEXT) != 0 && !StringUtils.isNotBlank(text(textEt))) {
			toast("写点什么吧");
		} else if ((fields & IMAGE) != 0 && bitmap == null) {
			toast("请选择图片");
		} else {
			// The dialog is kept so that fail, or the success branch in refresh, can cancel it.
			myDialog = getAlertDialog();
			if ((fields & IMAGE) != 0) {
				// Task 3 uploads the bitmap; its answer in refresh carries the image value that
				// publish posts.
				new Task(actID, 3, bitmap, UrlUtils.uploadImage(type));
			} else {
				publish(null);
			}
		}
	}

	/**
	 * Builds the form from the same mask as the checks. The label is always sent, even when empty,
	 * and the image only after an upload.
	 */
	private void publish(String image) {
		RequestParams params = new RequestParams();
		params.put("action", "publish");
		params.put("type", type);
		params.put("label", text(labelEt));
		if ((fields & TITLE) != 0) {
			params.put("title", text(titleEt));
		}
		if ((fields & TEXT) != 0) {
			params.put("text", text(textEt));
		}
		if ((fields & NUMBER) != 0) {
			params.put("number", text(numberEt));
		}
		if (image != null) {
			params.put("image", image);
		}
		UrlUtils.addCookie(params);
		// Task 6 returns the server's answer to refresh, which closes the screen on success.
		new Task(actID, 6, params, UrlUtils.getPostUrlForPublish());
	}

	/** {"result":"ok","data":...} or {"result":"error","message":...}; null data when the request failed. */
	private JSONObject answer(Task task) {
		// A parse error, a missing result key or non-String data all land in the catch and give
		// the generic failure text.
		try {
			JSONObject jo = new JSONObject((String) task.getData());
			if ("ok".equals(jo.getString("result"))) {
				return jo;
			}
			// Any result other than ok shows the server's message when it is not blank.
			fail(jo.optString("message", null));
		} catch (Exception e) {
			exception(e);
			fail(null);
		}
		return null;
	}

	/**
	 * Cancels the dialog first so the form can be used again, then toasts the message or the
	 * default text.
	 */
	private void fail(String message) {
		if (myDialog != null) {
			myDialog.cancel();
		}
		toast(StringUtils.isNotBlank(message) ? message : "发布失败了");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void refresh(Task task) {
		// Task numbers match those passed to Task: 4 for labels, 3 for the upload, 6 for the
		// publish.
		switch (task.getTaskType()) {
		case 4:
			List<Label> labels = (List<Label>) task.getData();
			// Old buttons are removed first, so a repeated answer does not duplicate labels.
			labelsLl.removeAllViews();
			if (labels != null) {
				for (Label label : labels) {
					Button bt = new Button(this);
					bt.setText(label.getName());
					// The tag carries the name that the default branch of onClick appends.
					bt.setTag(label.getName());
					bt.setOnClickListener(this);
					labelsLl.addView(bt);
				}
			}
			break;
		case 3: {
			JSONObject jo = answer(task);
			if (jo != null) {
				publish(jo.optString("data"));
			}
			break;
		}
		case 6: {
			if (answer(task) != null) {
				// On success the dialog closes and RESULT_OK tells the caller a post was made
				// before the screen finishes.
				myDialog.cancel();
				setResult(RESULT_OK);
				finish();
				animationForOld();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes are ignored.
		if (requestCode == PHOTO_PICKED_WITH_DATA && resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			try {
				// bounds first, then decoded at about 600 px high, as the channels do
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first pass only reads the size and allocates no pixels, so a large picture
				// can be scaled down before it is decoded.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, opts);
				opts.inJustDecodeBounds = false;
				// The height is divided by 600, truncated, with a floor of 1: a 2000 px high image
				// gives 3, and anything under 1200 px gives 1, full size.
				opts.inSampleSize = Math.max(1, (int) (opts.outHeight / (float) 600));
				// The stream is opened a second time because the bounds pass consumed the first.
				setBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, opts));
			} catch (Exception e) {
				exception(e);
				toast("图片读取失败");
			}
		}
	}
}
