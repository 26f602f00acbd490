/*
 * Comment composer for one item, named by the type and id in the intent. A TextWatcher holds input
 * to maxCount, and a grid inserts face names at the cursor. Submit posts the text as task 35, and
 * refresh hands the reply to writeCommentFinish, which returns the new comment id and text as the
 * activity result. Drafts live in SharedPreferences under a per-item key: they are saved on a
 * confirmed cancel, restored in onCreate and cleared after a successful post. In reply mode the
 * field starts with a "回复 name:" prefix, which submit strips before sending along with a to_uid.
 */
package com.landedor.ui.single;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landedor.bizhi.ui.R;
import com.landedor.model.Task;
import com.landedor.ui.adapter.gexing.FaceAdapter;
import com.landedor.ui.base.BaseActivity;
import com.landedor.utils.FaceUtils;
import com.landedor.utils.StringUtils;
import com.landedor.utils.UrlUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class CommentActivity extends BaseActivity {

	public static final String COMMENT_SAVE = "comment";
	public static final String IS_REPLY = "is_reply";
	public static final String ITEM_TYPE = "item_type";
	public static final String ITEM_ID = "item_id";
	public static final String MAX_COUNT = "max_count";
	public static final String SETTINT_INFOS_COMMENT = "setting_infos_comment";
	public static final String COMMENT_ID = "comment_id";
	public static final String COMMENT_TEXT = "comment_text";
	public static final String REPLY_USER_ID = "reply_user_id";
	public static final String REPLY_USER_NICKNAME = "reply_user_nickname";

	/**
	 * Text actually sent, with any reply prefix removed; writeCommentFinish returns it under
	 * COMMENT_TEXT.
	 */
	private String commentText;

	private boolean isReply;
	private long replyUserId;
	/**
	 * Holds the raw nickname only until onCreate turns it into the full reply prefix, which submit
	 * later matches and strips.
	 */
	private String replyUserNickName;
	private String itemType;
	private long itemId;
	/**
	 * Limit read from the intent (-1 when absent); the watcher and the remaining-count label both
	 * use it.
	 */
	private int maxCount;

	private Button faceBt;
	private Button inputBt;
	private Button backBt;
	private EditText commentEt;
	private TextView textCountTv;
	private GridView gv;
	private TextView titleTv;
	private LinearLayout faceLl;
	private AlertDialog myDialog;
	/**
	 * Name of the most recently inserted face.
	 */
	private String faceText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textedit);

		Intent intent = getIntent();
		isReply = intent.getBooleanExtra(IS_REPLY, false);
		replyUserId = intent.getLongExtra(REPLY_USER_ID, -1);
		replyUserNickName = intent.getStringExtra(REPLY_USER_NICKNAME);
		itemType = intent.getStringExtra(ITEM_TYPE);
		itemId = intent.getLongExtra(ITEM_ID, -1);
		maxCount = intent.getIntExtra(MAX_COUNT, -1);

		faceBt = findButtonById(R.id.textedit_bt_face);
		inputBt = findButtonById(R.id.textedit_bt_input);
		backBt = findButtonById(R.id.textedit_bt_back);
		findImageViewById(R.id.textedit_iv_delete).setOnClickListener(this);
		faceBt.setOnClickListener(this);
		backBt.setOnClickListener(this);
		inputBt.setOnClickListener(this);
		findButtonById(R.id.textedit_bt_cancel).setOnClickListener(this);
		findButtonById(R.id.textedit_bt_submit).setOnClickListener(this);

		debug("replyUserId:" + replyUserId);
		debug("replyUserNickName:" + replyUserNickName);

		commentEt = findEditTextById(R.id.textedit_et);
		commentEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				debug("start:" + start);
				debug("before:" + before);
				debug("count:" + count);

				String str = s.toString();
				debug("str:" + str);
				float textCount = StringUtils.getTextCount(str);
				// Over the limit: the text is cut and the cursor goes to its end. The setText call
				// re-enters this watcher with the shorter text.
				if (textCount > maxCount) { // out of max
					str = StringUtils.getSubStringIfCountOut(str, maxCount);
					commentEt.setText(str);
					commentEt.setSelection(str.length());
				} else { // within max
					// Within the limit, the cursor is put back by hand. After a deletion it goes
					// to start; after an insertion it goes past the new text, e.g. typing two
					// characters at position 3 gives start 3, count 2 and cursor 5.
					if (before != 0) {// delete ---normal
						commentEt.setSelection(start);
					} else {// add
						commentEt.setSelection(start + count);
					}
				}
				// Recounted because str may have been cut. The float difference is truncated
				// toward zero before it is shown.
				textCount = StringUtils.getTextCount(str);
				textCountTv.setText(((int) (maxCount - textCount)) + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Tapping the field switches the bottom area from the face panel back to keyboard mode.
		commentEt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				faceBt.setVisibility(View.VISIBLE);
				inputBt.setVisibility(View.GONE);
				backBt.setVisibility(View.GONE);
				faceLl.setVisibility(View.GONE);
			}
		});

		// Must be assigned before the reply prefix or a draft is put into the field, because those
		// changes fire the watcher, which writes to this label.
		textCountTv = findTextViewById(R.id.textedit_tv_textcount);
		textCountTv.setText(maxCount + "");

		if (isReply) {
			// Stored back so submit can recognise and strip exactly this prefix.
			replyUserNickName = "回复 " + replyUserNickName + ":";
			commentEt.setText(replyUserNickName);
		}

		faceLl = findLinearLayoutById(R.id.shaitu_final_ll_face);
		gv = (GridView) findViewById(R.id.nm_gv_face);
		FaceAdapter adapter = new FaceAdapter(CommentActivity.this,
				FaceUtils.getFaceResource());
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				insertFace(position, Integer.parseInt(parent
						.getItemAtPosition(position).toString()));
			}
		});

		SharedPreferences settings = getSharedPreferences(SETTINT_INFOS_COMMENT, MODE_PRIVATE);
		// Draft key per item: type "pic" and id 42 give "comment_pic_42". The loaded text follows
		// whatever the field holds, so a reply keeps its prefix; a draft that already starts with
		// that prefix adds only what follows it.
		String comment_save = settings.getString("comment_" + itemType + "_"
				+ itemId, "");
		String shown = commentEt.getText().toString();
		// Appending also fires the watcher, so a restored draft is held to maxCount too.
		commentEt.append(comment_save.startsWith(shown) ? comment_save.substring(shown.length()) : comment_save);

		titleTv = findTextViewById(R.id.textedit_tv_title);
		titleTv.setText("添加评论");

	}

	/**
	 * Replaces the current selection with the face name for position and puts the cursor after it.
	 * For example, with text "abcd", selection 1 to 3 and face "[x]", the result is "a[x]d" with
	 * the cursor at 4. The setText goes through the watcher, so a face past the limit is cut.
	 */
	protected void insertFace(int position, int drawResID) {
		faceText = FaceUtils.getFaceNameResource().get(position);
		String text = commentEt.getText().toString();
		String face = text.substring(0, commentEt.getSelectionStart()) + faceText;
		commentEt.setText(face
				+ text.substring(commentEt.getSelectionEnd()));
		commentEt.setSelection(face.length());
	}

	private void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Uses commentEt's window token whatever view is passed, so callers may pass null.
		imm.hideSoftInputFromWindow(commentEt.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textedit_bt_cancel:
			// With text present, leaving needs confirmation, and confirming saves the draft under
			// the same key onCreate reads. A blank field closes at once and leaves any stored
			// draft as it was.
			if (StringUtils.isNotBlank(commentEt.getText().toString())) {
				hideSoftInput(null);
				AlertDialog.Builder ab = new AlertDialog.Builder(this);
				ab.setTitle("退出评论发布");
				ab.setMessage("您有未发布的评论，是否要退出评论发布");
				ab.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								SharedPreferences settings = getSharedPreferences(SETTINT_INFOS_COMMENT, MODE_PRIVATE);
								settings.edit().putString("comment_" + itemType+"_"+itemId, commentEt.getText().toString()).commit();
								finish();
								animationForOld();
							}
						});
				ab.setNegativeButton("取消", null);
				ab.create().show();
			} else {
				hideSoftInput(null);
				finish();
				animationForOld();
			}
			break;

		case R.id.textedit_bt_submit:
			hideSoftInput(commentEt);
			// Returns the bottom area to keyboard mode before sending.
			faceLl.setVisibility(View.GONE);
			faceBt.setVisibility(View.VISIBLE);
			inputBt.setVisibility(View.GONE);
			backBt.setVisibility(View.GONE);
			commentText = commentEt.getText().toString();
			RequestParams params = new RequestParams();
			if (StringUtils.isNotBlank(commentText)) {
				params.put("action", "send_comment");
				params.put("id", Long.toString(itemId));
				params.put("type", itemType);
				// The prefix is stripped, and to_uid added, only while the text still starts with
				// it. For example, "回复 x:hi" sends data "hi" with to_uid, but text whose prefix
				// the user edited is sent whole as a plain comment.
				if (isReply && commentText.startsWith(replyUserNickName)) {
					commentText = commentText.substring(replyUserNickName
							.length());
					params.put("data", commentText);
					params.put("to_uid", Long.toString(replyUserId));
				} else {
					params.put("data", commentText);
				}

				// Kept so writeCommentFinish can close it when the reply arrives.
				myDialog = getAlertDialog();
				UrlUtils.addCookie(params);
				new Task(actID, 35, params, UrlUtils.getPostUrlForComment());
			} else {
				toast("写点什么吧");
			}
			break;

		case R.id.textedit_iv_delete:
			deleteText();
			break;

		case R.id.textedit_bt_face:
			hideSoftInput(v);
			faceLl.setVisibility(View.VISIBLE);
			faceBt.setVisibility(View.GONE);
			inputBt.setVisibility(View.VISIBLE);
			backBt.setVisibility(View.VISIBLE);
			break;

		case R.id.textedit_bt_input:
			faceLl.setVisibility(View.GONE);
			faceBt.setVisibility(View.VISIBLE);
			inputBt.setVisibility(View.GONE);
			backBt.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(commentEt, 0);
			break;

		case R.id.textedit_bt_back:
			debug("backBt click");
			int start = commentEt.getSelectionStart();
			int end = commentEt.getSelectionEnd();
			String str = commentEt.getText().toString();
			// With no selection, the range widens one character left of the cursor, so "abc" with
			// the cursor at 3 becomes "ab" with the cursor at 2. At position 0 nothing is removed.
			// A selection is removed as is.
			if (start == end && start > 0) {
				start--;
			}
			str = str.substring(0, start);
			// The tail after end is cut from the unmodified text, because str has already been
			// shortened.
			commentEt.setText(str + commentEt.getText().toString().substring(end));
			commentEt.setSelection(str.length());
			break;

		default:
			break;
		}
	}

	/**
	 * Clears only the field after confirmation; a stored draft is untouched until cancel or a
	 * successful post.
	 */
	private void deleteText() {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle("是否要清除所有输入的文字");
		ab.setMessage("是否要清除所有输入的文字？");
		ab.setPositiveButton("清除", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				commentEt.setText("");
			}
		});
		ab.setNegativeButton("取消", null);
		ab.create().show();
	}

	@Override
	public void refresh(Task task) {
		switch (task.getTaskType()) {
		case 35:
			writeCommentFinish((String) task.getData());
			break;
		}
	}

	/**
	 * Cancels the waiting dialog before parsing, so it closes on every outcome. On "ok", the
	 * result carries the new comment id from "data" and the stripped text, and the draft is reset
	 * to the empty string onCreate also uses as its default. Otherwise the server message is shown
	 * and the screen stays open for another try. A parse or read error shows a generic failure
	 * toast.
	 */
	private void writeCommentFinish(String json) {
		try {
			myDialog.cancel();
			JSONObject jo = new JSONObject(json);
			if (jo.getString("result").equals("ok")) {
				Intent data = new Intent();
				data.putExtra(COMMENT_ID, jo.getLong("data"));
				data.putExtra(COMMENT_TEXT, commentText);
				setResult(RESULT_OK, data);
				// clear saved comment
				SharedPreferences settings = getSharedPreferences(SETTINT_INFOS_COMMENT, MODE_PRIVATE);
				settings.edit().putString("comment_" + itemType + "_" + itemId, "").commit();
				finish();
				animationForOld();
			} else {
				toast(jo.getString("message"));
			}
		} catch (Exception e) {
			toast("评论发送失败了");
			exception(e);
		}
	}
}
