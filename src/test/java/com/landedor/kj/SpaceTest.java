/*
 * Drives the space screens and push handling through Robolectric activities while the in-process
 * server keeps albums, photos, messages and receipts in Store. The album helpers build an album,
 * open it and wait for its list, page through it, delete a photo from the single-photo screen and
 * hand the result back, then check the rows. The push helpers broadcast a JPush intent and return
 * the activity it started; the test then builds that activity and checks that it loads server
 * data. Most tests sign in first; clearing MainService.user shows that a push then leads to
 * LoginActivity.
 */
package com.landedor.kj;

import static com.landedor.TestSupport.signIn;
import static com.landedor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.landedor.bizhi.ui.R;
import com.landedor.kj.model.Album;
import com.landedor.kj.model.Photo;
import com.landedor.kj.ui.itemfinal.AlbumFinalActivity;
import com.landedor.kj.ui.itemfinal.ChatFinalActivity;
import com.landedor.kj.ui.itemfinal.LiuyanFinalActivity;
import com.landedor.kj.ui.single.CreateOrEditAlbumActivity;
import com.landedor.kj.ui.single.KJNewsCenterHomeActivity;
import com.landedor.kj.ui.single.SinglePhotoActivity;
import com.landedor.kj.ui.single.WebViewActivity;
import com.landedor.logic.MainService;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.single.NewVersionActivity;

import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import stubserver.Store;

/** Space and push, driven through the screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SpaceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Stores an album owned by uid plus photos with ids id-0 to id-(photos-1), each pointing at a
	 * missing PNG, so images fail but the ids and their order are fixed. For 23 photos the ids run
	 * from id-0 to id-22.
	 */
	private long album(long uid, int photos) throws Exception {
		long id = Store.nextId();
		Store.addItem("album", new JSONObject().put("zhuanji_id", id).put("zhuanji_name", "旅行").put("zhuanji_allow_visit", "all")
				.put("is_default", 0).put("uid", uid));
		for (int i = 0; i < photos; i++) {
			Store.addItem("photo", new JSONObject().put("photo_id", id + "-" + i).put("album_id", id)
					.put("photo_url", System.getProperty("gexing.server") + "/files/none-" + i + ".png"));
		}
		return id;
	}

	private static ArrayList<String> photoIds(Intent it) {
		return it.getStringArrayListExtra("photo_ids");
	}

	private AlbumFinalActivity openAlbum(long aid) throws Exception {
		// The third Album argument, 23, matches the count that album(uid, 23) stores; the
		// single-photo screen later reports its position out of 23.
		Intent it = new Intent(app, AlbumFinalActivity.class).putExtra("self", true)
				.putExtra("album", new Album(aid, "旅行", 23, "", "all", 0));
		AlbumFinalActivity act = Robolectric.buildActivity(AlbumFinalActivity.class, it).setup().get();
		ListView lv = (ListView) act.findViewById(R.id.kj_album_list_item_ll_listview);
		waitFor(() -> lv.getAdapter().getCount() > 0);
		// The extra idle runs whatever was posted after the first rows arrived, so the count is
		// read from the settled adapter.
		ShadowLooper.idleMainLooper();
		assertEquals(5, lv.getAdapter().getCount()); // 10 photos, 2 a row
		return act;
	}

	/** Scrolls to the last row, page after page, until the album's last page is shown. */
	private static void scrollToEnd(AlbumFinalActivity act, ListView lv) throws Exception {
		// getPage() turns -1 once the last page is loaded. Each pass selects the last row to bring
		// in the next page, then waits for a new row count or the end. With 22 photos left, the
		// rows go 5, 10, 11.
		while (act.getPage() != -1) {
			int rows = lv.getAdapter().getCount();
			lv.setSelection(rows - 1);
			waitFor(() -> act.getPage() == -1 || lv.getAdapter().getCount() != rows);
		}
	}

	/**
	 * The photo of the first row's first tile opened, stepped on to index, deleted; its result handed back.
	 * Answers the album's photo ids left.
	 */
	private ArrayList<String> deletePhoto(AlbumFinalActivity act, ListView lv, int index) throws Exception {
		// Scrolling back to the top makes child 0 the first row, whose first tile is the first
		// photo.
		lv.setSelection(0);
		ShadowLooper.idleMainLooper();
		((ViewGroup) lv.getChildAt(0)).getChildAt(0).performClick();
		// The tile opens SinglePhotoActivity for a result with all 23 ids, even when fewer photos
		// are loaded in the list.
		Intent open = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(SinglePhotoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(23, photoIds(open).size());
		String gone = photoIds(open).get(index);
		Activity single = Robolectric.buildActivity(SinglePhotoActivity.class, open).setup().get();
		// Each next click steps on one photo, so after index clicks the counter reads index+1, for
		// example 4/23 for index 3.
		for (int i = 0; i < index; i++) {
			single.findViewById(R.id.kj_single_photo_bt_next).performClick();
		}
		assertEquals((index + 1) + "/23", ((TextView) single.findViewById(R.id.kj_single_photo_tv_index)).getText().toString());
		// Delete removes the photo on the server, then finishes with RESULT_OK and num set to the
		// deleted index; the Store check confirms that its id is gone.
		single.findViewById(R.id.kj_single_photo_bt_delete).performClick();
		waitFor(single::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
		assertEquals(index, shadowOf(single).getResultIntent().getIntExtra("num", -1));
		assertFalse(Store.items("photo").toString().contains("\"" + gone + "\""));
		// Hands the result back to the album screen. Reopening the first tile then shows 22 ids
		// without the deleted one, and those ids are what this helper returns.
		shadowOf(act).receiveResult(open, Activity.RESULT_OK, shadowOf(single).getResultIntent());
		((ViewGroup) lv.getChildAt(0)).getChildAt(0).performClick();
		ArrayList<String> left = photoIds(shadowOf(act).getNextStartedActivityForResult().intent);
		assertEquals(22, left.size());
		assertFalse(left.contains(gone));
		return left;
	}

	/** The album's photos left after a delete are all shown, in order (checked by each row's first). */
	private static void showsAll(ListView lv, ArrayList<String> left) {
		// 22 photos at 2 a row give 11 rows, and row r starts with remaining photo 2r; for
		// example, row 3 holds left.get(6).
		assertEquals(11, lv.getAdapter().getCount());
		for (int row = 0; row < 11; row++) {
			assertEquals(left.get(2 * row), ((Photo) lv.getAdapter().getItem(row)).getPhoto_id());
		}
	}

	@Test
	public void albumPagesOpensDeletesAndEdits() throws Exception {
		long uid = signIn("相册主人").getId();
		// The 4th photo deleted from the first page; scrolling on shows the other 22.
		long aid = album(uid, 23);
		final AlbumFinalActivity act = openAlbum(aid);
		final ListView lv = (ListView) act.findViewById(R.id.kj_album_list_item_ll_listview);
		// Index 3 lies within the first loaded page.
		ArrayList<String> left = deletePhoto(act, lv, 3);
		scrollToEnd(act, lv);
		showsAll(lv, left);

		// The 21st deleted, stepped to from the photo screen, while 20 are shown.
		long other = album(uid, 23);
		AlbumFinalActivity second = openAlbum(other);
		ListView lv2 = (ListView) second.findViewById(R.id.kj_album_list_item_ll_listview);
		// Selecting the last of the 5 rows brings in the second page. Waiting for 10 rows ensures
		// index 20 is still outside the loaded pages when it is deleted.
		lv2.setSelection(4);
		waitFor(() -> lv2.getAdapter().getCount() == 10);
		left = deletePhoto(second, lv2, 20);
		scrollToEnd(second, lv2);
		showsAll(lv2, left);

		// On the owner's own album, the sure button opens the editor for a result with type 1.
		act.findViewById(R.id.kj_album_list_sure_bt).performClick();
		Intent edit = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(1, edit.getIntExtra("type", 0));
		Activity editor = Robolectric.buildActivity(CreateOrEditAlbumActivity.class, edit).setup().get();
		((TextView) editor.findViewById(R.id.kj_edit_album_et_name)).setText("海边");
		// A new name plus the none privacy button, then save, must change the stored album row
		// found by zhuanji_id.
		editor.findViewById(R.id.kj_edit_album_rb_none).performClick();
		editor.findViewById(R.id.kj_edit_album_bt_save).performClick();
		waitFor(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		JSONObject stored = Store.items("album").stream().filter(a -> a.optLong("zhuanji_id") == aid).findFirst().get();
		assertEquals("海边", stored.getString("zhuanji_name"));
		assertEquals(Album.ALBUM_PRIVACY_NONE, stored.getString("zhuanji_allow_visit"));
		// Passing the editor's RESULT_OK back makes the album screen itself finish with RESULT_OK.
		shadowOf(act).receiveResult(edit, Activity.RESULT_OK, null);
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode()); // the albums reload
	}

	@Test
	public void failedRequestShowsRetryAndRetryLoads() throws Exception {
		long uid = signIn("重试").getId();
		// The id is taken but no album is stored under it, so the first load fails: the no-item
		// panel shows and the progress view is hidden.
		long aid = Store.nextId(); // not on the server yet
		Intent it = new Intent(app, AlbumFinalActivity.class).putExtra("self", true)
				.putExtra("album", new Album(aid, "空", 0, "", "all", 0));
		final AlbumFinalActivity act = Robolectric.buildActivity(AlbumFinalActivity.class, it).setup().get();
		waitFor(() -> act.findViewById(R.id.item_ll_noitem).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, act.findViewById(R.id.item_ll_progress).getVisibility());
		// Rows are added only after the failure, so the retry button must fetch again and show the
		// single photo r1.
		Store.addItem("album", new JSONObject().put("zhuanji_id", aid).put("zhuanji_name", "空").put("is_default", 0).put("uid", uid));
		Store.addItem("photo", new JSONObject().put("photo_id", "r1").put("album_id", aid).put("photo_url", "x"));
		act.findViewById(R.id.item_bt_retry).performClick();
		final ListView lv = (ListView) act.findViewById(R.id.kj_album_list_item_ll_listview);
		waitFor(() -> lv.getVisibility() == View.VISIBLE && lv.getAdapter().getCount() == 1);
	}

	@Test
	public void networkFailureReachesRequestError() throws Exception {
		final FInterfaceDataError[] got = new FInterfaceDataError[1];
		// an action the server replacement does not answer: HTTP 404
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.TASK_MISSION_LIST, new FInterfaceCallBack() {
			public void RequestSuccessful(FDataPacket p) {
			}

			public void RequestError(FInterfaceDataError e) {
				got[0] = e;
			}

			public void RequestTimedOut(long t) {
			}
		});
		waitFor(() -> got[0] != null);
		// ERR_ID_NETWORK also covers an HTTP error status, not only a failed connection.
		assertEquals(FInterfaceDataError.ERR_ID_NETWORK, got[0].ErrorID);
	}

	/**
	 * Sends extra as JSON text, idles the main looper so the receiver runs, and returns the next
	 * activity the application started, or null when the push opened none.
	 */
	private Intent push(String action, JSONObject extra) {
		app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra.toString()));
		ShadowLooper.idleMainLooper();
		return shadowOf(app).getNextStartedActivity();
	}

	private Intent open(int type, JSONObject data) throws Exception {
		// Wraps gn_type and gn_data into the opened-notification extra that the receiver reads the
		// screen and its data from.
		return push(JPushInterface.ACTION_NOTIFICATION_OPENED, new JSONObject().put("gn_type", type).put("gn_data", data));
	}

	/**
	 * Matches on the start of each item's toString and returns false for an empty list.
	 */
	private static boolean shows(Activity a, int listId, String text) {
		ListView lv = (ListView) a.findViewById(listId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (lv.getAdapter().getItem(i).toString().startsWith(text))
				return true;
		}
		return false;
	}

	@Test
	public void pushOpensEachScreenWithServerData() throws Exception {
		final long me = signIn("推送").getId();
		long other = Store.nextId();
		// One message to me, one friend in group 2 and one chat give each opened screen server
		// data to show.
		Store.addItem("liuyan", new JSONObject().put("liuyan_id", 501).put("from_uid", other).put("to_uid", me).put("content", "在吗"));
		Store.addItem("friend", new JSONObject().put("uid", me).put("group_id", 2).put("nickname", "小明"));
		Store.addItem("chat", new JSONObject().put("chat_id", 301).put("from_uid", other).put("content", "晚上好"));

		// Type 0 opens the news center, whose counters must then read one message and one fan from
		// the stored rows.
		Intent it = open(0, new JSONObject());
		final Activity news = Robolectric.buildActivity(KJNewsCenterHomeActivity.class, it).setup().get();
		waitFor(() -> "留言 1".equals(((TextView) news.findViewById(R.id.kj_news_center_tv_leaveword)).getText().toString()));
		assertEquals("粉丝 1", ((TextView) news.findViewById(R.id.kj_news_center_tv_fans)).getText().toString());

		// Type 7 carries circle_id over as LOAD_FANS, here 2, and that screen lists the group-2
		// friend; type 4 sets LOAD_FANS to 6.
		it = open(7, new JSONObject().put("circle_id", 2));
		assertEquals(2, it.getIntExtra("LOAD_FANS", 0));
		final Activity circle = Robolectric.buildActivity(KJNewsCenterHomeActivity.class, it).setup().get();
		waitFor(() -> shows(circle, R.id.kj_news_center_lv_members, "小明"));
		assertEquals(6, open(4, new JSONObject()).getIntExtra("LOAD_FANS", 0));

		// Type 1 opens chat 301, and a sent 你好 must join the same list after the server round
		// trip.
		it = open(1, new JSONObject().put("chatId", 301).put("is_untrack", 0).put("user_name", "朋友").put("cur_count", 1).put("mood_type", "m"));
		final Activity chat = Robolectric.buildActivity(ChatFinalActivity.class, it).setup().get();
		waitFor(() -> shows(chat, R.id.kj_talk_lv, "晚上好"));
		((TextView) chat.findViewById(R.id.kj_talk_et)).setText("你好");
		chat.findViewById(R.id.kj_talk_bt_send).performClick();
		waitFor(() -> shows(chat, R.id.kj_talk_lv, "你好"));

		// Type 3 opens the message thread. After the reply, the first stored liuyan row must carry
		// the other user's id as to_uid, in string form.
		it = open(3, new JSONObject().put("liuyanId", 501).put("from_id", other).put("to_id", me));
		final Activity liuyan = Robolectric.buildActivity(LiuyanFinalActivity.class, it).setup().get();
		waitFor(() -> shows(liuyan, R.id.kj_talk_lv, "在吗"));
		((TextView) liuyan.findViewById(R.id.kj_talk_et)).setText("在的");
		liuyan.findViewById(R.id.kj_talk_bt_send).performClick();
		waitFor(() -> shows(liuyan, R.id.kj_talk_lv, "在的"));
		assertTrue(Store.items("liuyan").get(0).toString().contains("\"to_uid\":\"" + other + "\""));

		String page = System.getProperty("gexing.server") + "/files/act.html";
		// Type 8 opens WebViewActivity, which must load the pushed url unchanged.
		it = open(8, new JSONObject().put("url", page).put("title", "活动"));
		Activity web = Robolectric.buildActivity(WebViewActivity.class, it).setup().get();
		assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.kj_webview_wv)).getLastLoadedUrl());

		Store.addItem("version", new JSONObject().put("version", "2.8").put("url", "http://d.example/app.apk").put("content", "修复问题"));
		// Type 5 opens NewVersionActivity on the stored version row; its download button starts an
		// activity whose data is that row's url.
		final Activity ver = Robolectric.buildActivity(NewVersionActivity.class, open(5, new JSONObject())).setup().get();
		waitFor(() -> ((TextView) ver.findViewById(R.id.new_version_tv_version)).getText().toString().contains("2.8"));
		ver.findViewById(R.id.new_version_bt_download).performClick();
		assertEquals("http://d.example/app.apk", shadowOf(ver).getNextStartedActivity().getDataString());

		// Type 9 starts an activity with the pushed url as data. Once MainService.user is cleared,
		// type 1 leads to LoginActivity instead of the chat.
		assertEquals("http://b.example/", open(9, new JSONObject().put("url", "http://b.example/")).getDataString());
		MainService.user = null;
		assertEquals(LoginActivity.class.getName(), open(1, new JSONObject().put("chatId", 301)).getComponent().getClassName());

		// A received push, unlike an opened one, must send a receipt with its gn_sendno, which the
		// server stores and the check matches as the string 4242.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new JSONObject().put("gn_sendno", 4242));
		waitFor(() -> Store.items("push_receipt").toString().contains("\"4242\""));
	}

	@Test
	public void pushWithoutGnDataOpensNothingOrTheDefaultCircle() throws Exception {
		signIn("无数据");
		// Without gn_data, types 1 to 3 start nothing, so push answers null, while type 7 still
		// opens the news center with LOAD_FANS 0.
		for (int type : new int[] { 1, 2, 3 }) {
			assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, new JSONObject().put("gn_type", type)));
		}
		Intent it = push(JPushInterface.ACTION_NOTIFICATION_OPENED, new JSONObject().put("gn_type", 7));
		assertEquals(KJNewsCenterHomeActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(0, it.getIntExtra("LOAD_FANS", -1));
	}
}
