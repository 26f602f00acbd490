/*
 * Exercises item detail screens and the comment screen: opening a detail from a channel row,
 * paging its comments, sending a comment or a reply, and the draft and refusal paths. Items and
 * comments are seeded on the Store server over plain HTTP, with send posting the comment form and
 * get reading lists. A detail is opened either by clicking a channel row or by putting the item in
 * SendObjManager under actID 1; openComment starts the comment screen from the detail, and deliver
 * hands the comment screen's result back to the detail through receiveResult. The row and comments
 * helpers assume the comment list has a header at position 0 and a footer last.
 */
package com.landedor.ui.itemfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.landedor.TestSupport;
import com.landedor.bizhi.ui.R;
import com.landedor.logic.MainService;
import com.landedor.manager.SendObjManager;
import com.landedor.model.Item;
import com.landedor.model.Shaitu;
import com.landedor.model.User;
import com.landedor.ui.channel.RijiActivity;
import com.landedor.ui.single.CommentActivity;
import com.landedor.utils.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	@After
	public void signOut() {
		MainService.user = null;
	}

	@Test
	public void channelRowOpensDetailWithItsCommentsPaged() throws Exception {
		User author = TestSupport.signIn("作者");
		get(UrlUtils.list("new", "", 1, "riji")); // the server's sample items go in first
		JSONObject riji = Store.addItem("riji", new JSONObject().put("title", "今天").put("text", "晴天日记")
				.put("label", "唯美").put("user", new JSONObject().put("id", author.getId()).put("nickname", "作者")));
		long id = riji.getLong("id");
		for (int i = 1; i <= 12; i++) {
			// Twelve comments are posted as the author, sending the verify value as the cookie and
			// the text URL-encoded.
			send("action=send_comment&type=riji&id=" + id + "&data=" + enc("评论" + i) + "&cookie=" + author.getVerify());
		}
		Intent in = new Intent().putExtra("type", "riji").putExtra("typeName", "日记");
		RijiActivity channel = Robolectric.buildActivity(RijiActivity.class, in).setup().get();
		ListView list = (ListView) channel.findViewById(R.id.channel_lv_list);
		// Waits until the new item appears anywhere in the list, then clicks at its position.
		TestSupport.waitFor(() -> position(list, id) >= 0);
		int pos = position(list, id);
		// An item click starts the detail for a result with request code 6.
		list.performItemClick(null, pos, 0);
		IntentForResult started = shadowOf(channel).getNextStartedActivityForResult();
		assertEquals(RijiFinalActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(6, started.requestCode);

		RijiFinalActivity detail = Robolectric.buildActivity(RijiFinalActivity.class, started.intent).setup().get();
		ListView lv = (ListView) detail.findViewById(R.id.final_lv_comment);
		View head = lv.getAdapter().getView(0, null, lv);
		assertEquals("今天", text(head, R.id.final_tv_title));
		assertEquals("晴天日记", text(head, R.id.final_tv_text));
		// The first comment page holds ten, newest first, so rows 0 to 9 are "评论12" down to "评论3".
		TestSupport.waitFor(() -> comments(lv) == 10);
		assertEquals("评论12", row(lv, 0));
		assertEquals("评论3", row(lv, 9));
		TextView more = (TextView) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		more.performClick();
		// A tap on the footer loads the last two comments.
		TestSupport.waitFor(() -> comments(lv) == 12);
		assertEquals("评论1", row(lv, 11));
		more.performClick();
		// A third tap finds nothing more and changes the footer text.
		TestSupport.waitFor(() -> "没有更多评论了".equals(more.getText().toString()));
	}

	@Test
	public void commentSentShowsOnDetailAndServerListsIt() throws Exception {
		TestSupport.signIn("评论者");
		Shaitu shaitu = shaitu();
		ShaituFinalActivity detail = openDetail(shaitu);
		CommentActivity comment = openComment(detail, false);
		EditText et = (EditText) comment.findViewById(R.id.textedit_et);
		et.setText("好看");
		// The cursor is put after the two typed characters, where the face code goes in.
		et.setSelection(2);
		GridView faces = (GridView) comment.findViewById(R.id.nm_gv_face);
		faces.performItemClick(null, 0, 0);
		// Face 0 inserts its bracketed code at the cursor.
		assertEquals("好看[微笑]", et.getText().toString());
		assertEquals("135", text(comment.getWindow().getDecorView(), R.id.textedit_tv_textcount));
		comment.findViewById(R.id.textedit_bt_submit).performClick();
		// The screen finishes once the send has been answered, so this waits for it.
		TestSupport.waitFor(comment::isFinishing);
		deliver(detail, comment);

		ListView lv = (ListView) detail.findViewById(R.id.final_lv_comment);
		assertEquals("好看[微笑]", row(lv, 0));
		// The Shaitu object given to the detail is updated in place, so its comment count reaches
		// 1.
		assertEquals(1, shaitu.getComment_count());
		JSONArray listed = new JSONArray(get(UrlUtils.getComment(shaitu.getId(), 1, "shaitu")));
		assertEquals("好看[微笑]", listed.getJSONObject(0).getString("text"));
		// The server's stored comment count matches.
		assertEquals(1, Store.findItem(shaitu.getId()).getInt("comment_count"));
	}

	@Test
	public void replySendsToUid() throws Exception {
		User other = TestSupport.signIn("路人");
		Shaitu shaitu = shaitu();
		// A comment by another user gives the reply a target.
		send("action=send_comment&type=shaitu&id=" + shaitu.getId() + "&data=" + enc("第一") + "&cookie=" + other.getVerify());
		TestSupport.signIn("楼主");
		ShaituFinalActivity detail = openDetail(shaitu);
		ListView lv = (ListView) detail.findViewById(R.id.final_lv_comment);
		TestSupport.waitFor(() -> comments(lv) == 1);
		// With no draft the field holds the prefix alone; a reply kept as a draft comes back with
		// its prefix once, and either is sent as its text with to_uid.
		CommentActivity comment = openComment(detail, true);
		EditText et = (EditText) comment.findViewById(R.id.textedit_et);
		// With no draft the field holds only the reply prefix that names the target.
		assertEquals("回复 路人:", et.getText().toString());
		et.append("晚点再聊");
		comment.findViewById(R.id.textedit_bt_cancel).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(comment::isFinishing);
		comment = openComment(detail, true);
		assertEquals("回复 路人:晚点再聊", ((EditText) comment.findViewById(R.id.textedit_et)).getText().toString());
		comment.findViewById(R.id.textedit_bt_submit).performClick();
		TestSupport.waitFor(comment::isFinishing);
		deliver(detail, comment);

		JSONObject stored = new JSONArray(get(UrlUtils.getComment(shaitu.getId(), 1, "shaitu"))).getJSONObject(0);
		// The stored text has no prefix, and the target is kept as to_user.
		assertEquals("晚点再聊", stored.getString("text"));
		assertEquals(other.getId(), stored.getJSONObject("to_user").getLong("id"));
		// Position 1 is the newest comment, the reply, whose nickname line names both sender and
		// target.
		assertEquals("楼主 回复 路人", text(lv.getAdapter().getView(1, null, lv), R.id.comment_item_tv_nickname));
	}

	@Test
	public void emptyCommentRefusedAndServerErrorShown() throws Exception {
		ShaituFinalActivity detail = openDetail(shaitu());
		CommentActivity comment = openComment(detail, false);
		comment.findViewById(R.id.textedit_bt_submit).performClick();
		// An empty submit is refused on the screen with a toast and sends nothing.
		assertEquals("写点什么吧", ShadowToast.getTextOfLatestToast());
		((EditText) comment.findViewById(R.id.textedit_et)).setText("没登录");
		comment.findViewById(R.id.textedit_bt_submit).performClick();
		// Signed out, the server refuses the comment, its message is shown and the screen stays
		// open.
		TestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!comment.isFinishing());
	}

	@Test
	public void cancelKeepsDraft() throws Exception {
		ShaituFinalActivity detail = openDetail(shaitu());
		CommentActivity comment = openComment(detail, false);
		((EditText) comment.findViewById(R.id.textedit_et)).setText("草稿");
		comment.findViewById(R.id.textedit_bt_cancel).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(comment::isFinishing);
		CommentActivity again = openComment(detail, false);
		assertEquals("草稿", ((EditText) again.findViewById(R.id.textedit_et)).getText().toString());
	}

	private static Shaitu shaitu() throws Exception {
		JSONObject o = Store.addItem("shaitu", new JSONObject().put("title", "晒图").put("label", "唯美"));
		Shaitu shaitu = new Shaitu();
		shaitu.setId(o.getLong("id"));
		shaitu.setTitle("晒图");
		return shaitu;
	}

	private static ShaituFinalActivity openDetail(Shaitu shaitu) {
		// actID 1 is fixed, so each call replaces the object stored under that key.
		SendObjManager.getInstance().add(1, shaitu);
		Intent in = new Intent().putExtra("actID", 1).putExtra("type", "shaitu").putExtra("typeName", "晒图");
		return Robolectric.buildActivity(ShaituFinalActivity.class, in).setup().get();
	}

	private static CommentActivity openComment(Activity detail, boolean reply) {
		if (reply) {
			ListView lv = (ListView) detail.findViewById(R.id.final_lv_comment);
			// Position 1 is the first comment because position 0 is the header.
			lv.performItemClick(null, 1, 0);
		} else {
			detail.findViewById(R.id.final_bt_comment).performClick();
		}
		IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		// The IS_REPLY extra must match the path taken to open the screen.
		assertEquals(reply, started.intent.getBooleanExtra(CommentActivity.IS_REPLY, false));
		return Robolectric.buildActivity(CommentActivity.class, started.intent).setup().get();
	}

	private static void deliver(Activity detail, Activity comment) {
		// The intent names CommentActivity so receiveResult can match the detail's request; the
		// comment screen's own result code and data are passed on.
		Intent asked = new Intent(detail, CommentActivity.class);
		shadowOf(detail).receiveResult(asked, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
	}

	private static int position(ListView list, long id) {
		// A missing adapter gives -1, so the caller's wait keeps polling.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof Item && ((Item) o).getId() == id) {
				return i;
			}
		}
		return -1;
	}

	private static int comments(ListView lv) {
		// Subtracts the header and the footer.
		return lv.getAdapter().getCount() - 2;
	}

	private static String row(ListView lv, int i) {
		// i + 1 skips the header.
		return text(lv.getAdapter().getView(i + 1, null, lv), R.id.comment_item_tv_text);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	private static String send(String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(UrlUtils.getPostUrlForComment()).openConnection();
		// Turning on output makes the request a POST whose body is the form.
		c.setDoOutput(true);
		// The body is written and closed before the answer is read.
		try (OutputStream os = c.getOutputStream()) {
			os.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return read(c);
	}

	private static String get(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	private static String read(HttpURLConnection c) throws Exception {
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
