/*
 * Checks the per-user lists reached from the channels — a user's works and groups, the signed-in
 * user's favourites, tag lists and the single-avatar list — against the Store server. Tests seed
 * data through Store and plain HTTP GETs, open the activity, then read rows through the
 * favorite_lv adapter and page on by building the footer view in pageOn. MainService.user is
 * static, so each test signs out afterwards.
 */
package com.landedor.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.landedor.TestSupport;
import com.landedor.bizhi.ui.R;
import com.landedor.logic.MainService;
import com.landedor.model.Avatar;
import com.landedor.model.Item;
import com.landedor.model.User;
import com.landedor.ui.base.PageActivity;
import com.landedor.ui.channel.QQGroupActivity;
import com.landedor.ui.channel.RijiActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.useritem.UserFavriteActivity;
import com.landedor.ui.useritem.UserGroupActivity;
import com.landedor.utils.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {
	@After
	public void signOut() {
		MainService.user = null;
	}

	/** A server user with n items of type (newest last added), after the channels' sample items. */
	private static List<Long> author(String type, int n, JSONObject user) throws Exception {
		get(com.landedor.config.Urls.BASEURL + "v1.1/list." + type + ".php?page=1");
		List<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < n; i++) {
			// Every item gets its own text, title and number, the label "唯美" and an empty url; the
			// returned list keeps them in the order they were added.
			ids.add(Store.addItem(type, new JSONObject().put("user", user).put("label", "唯美")
					.put("text", "内容" + i).put("title", "标题" + i).put("url", "").put("number", "1" + i)).getLong("id"));
		}
		return ids;
	}

	private static JSONObject newUser(String nickname) throws Exception {
		// The id comes from Store.nextId, and the user is put in Store.users so the server can
		// resolve it by id.
		long id = Store.nextId();
		JSONObject u = new JSONObject().put("id", id).put("nickname", nickname);
		Store.users.put(id, u);
		return u;
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The whole body is read and decoded as UTF-8.
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The ids of a JSON array answer. */
	private static List<Long> ids(String json) throws Exception {
		JSONArray array = new JSONArray(json);
		List<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < array.length(); i++) {
			ids.add(array.getJSONObject(i).getLong("id"));
		}
		return ids;
	}

	private static ListAdapter adapter(PageActivity act) {
		return ((ListView) act.findViewById(R.id.favorite_lv)).getAdapter();
	}

	private static View row(PageActivity act, int position) {
		// A null convertView builds a fresh view; for the last position that is the footer.
		return adapter(act).getView(position, null, (ListView) act.findViewById(R.id.favorite_lv));
	}

	/** Builds the footer (which asks for the next page) and waits for the count to change. */
	private static void pageOn(PageActivity act) throws Exception {
		int count = adapter(act).getCount();
		// Building the footer is what requests the next page; the wait ends on any change in
		// count, whether rows were added or the footer was dropped.
		row(act, count - 1);
		TestSupport.waitFor(() -> adapter(act).getCount() != count);
	}

	/** What a tap on the avatar of the channel's first row (u's newest item) starts. */
	private static Intent avatarTap(Class<? extends Activity> channelClass, String type, JSONObject u) throws Exception {
		Activity channel = Robolectric.buildActivity(channelClass, new Intent().putExtra("type", type)).setup().get();
		ListView lv = (ListView) channel.findViewById(R.id.channel_lv_list);
		// Waits until the first row belongs to u, which holds once the list loads because u's
		// items were added last and the list is newest first.
		TestSupport.waitFor(() -> lv.getAdapter() != null && ((Item) lv.getAdapter().getItem(0)).getUserID() == u.getLong("id"));
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.list_user_fl_avatar).performClick();
		return shadowOf(channel).getNextStartedActivity();
	}

	@Test
	public void avatarTapInChannelOpensThatUsersWorks() throws Exception {
		JSONObject u = newUser("作者");
		author("riji", 12, u);
		Intent intent = avatarTap(RijiActivity.class, "riji", u);
		assertEquals(UserFavriteActivity.class.getName(), intent.getComponent().getClassName());

		UserFavriteActivity works = Robolectric.buildActivity(UserFavriteActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> adapter(works) != null);
		// Twelve items against a page of ten gives ten rows plus the footer.
		assertEquals(11, adapter(works).getCount()); // 10 rows and the footer
		pageOn(works);
		// The second page adds the remaining two: 12 rows plus the footer make 13.
		assertEquals(13, adapter(works).getCount());
		pageOn(works);
		// A third request comes back empty, so the page becomes -1.
		assertEquals(-1, works.getPage());
		for (int i = 0; i < 12; i++) {
			assertEquals(u.getLong("id"), ((Item) adapter(works).getItem(i)).getUserID());
		}
	}

	@Test
	public void unfavouritingRemovesTheRowForGood() throws Exception {
		User me = TestSupport.signIn("收藏者");
		List<Long> ids = author("qianming", 12, newUser("写手"));
		for (long id : ids) {
			get(UrlUtils.favorite(id, "qianming", false));
		}
		FavriteActivity fav = Robolectric.buildActivity(FavriteActivity.class,
				new Intent().putExtra("type", "qianming")).setup().get();
		TestSupport.waitFor(() -> adapter(fav) != null);
		assertEquals(11, adapter(fav).getCount());
		Item first = (Item) adapter(fav).getItem(0);
		// ids.get(11) is the last item added, and the favourites list is newest first.
		assertEquals((long) ids.get(11), first.getId());
		row(fav, 0).findViewById(R.id.list_user_ll_favorite).performClick();
		// The row goes at once, from 11 to 10, before the server confirms.
		assertEquals(10, adapter(fav).getCount());
		// Polls the server's first page of "myfav" until the removed id no longer appears.
		TestSupport.waitFor(() -> !ids(get(UrlUtils.list("myfav", "", 1, "qianming"))).contains(first.getId()));
		pageOn(fav);
		// All but the footer: the removed item must not come back after paging.
		for (int i = 0; i < adapter(fav).getCount() - 1; i++) {
			Item item = (Item) adapter(fav).getItem(i);
			assertFalse(item.getId() == first.getId());
			assertTrue(ids.contains(item.getId()));
		}
		// The favourite actions leave the same user signed in.
		assertEquals(me.getId(), MainService.user.getId());
	}

	@Test
	public void singleAvatarsListPageAndFavourite() throws Exception {
		TestSupport.signIn("头像迷");
		for (int i = 0; i < 12; i++) {
			// Avatar items carry only an empty url and a zero flower count.
			Store.addItem("touxiang", new JSONObject().put("url", "").put("flower_count", 0));
		}
		TouxiangSingleFavriteActivity all = Robolectric.buildActivity(TouxiangSingleFavriteActivity.class).setup().get();
		TestSupport.waitFor(() -> adapter(all) != null);
		assertEquals(11, adapter(all).getCount());
		Avatar a = (Avatar) adapter(all).getItem(0);
		row(all, 0).findViewById(R.id.list_user_ll_favorite).performClick();
		row(all, 0).findViewById(R.id.list_user_ll_flower).performClick();
		// The favourite and flower taps update the Avatar object itself straight away.
		assertTrue(a.isIs_favorite());
		assertEquals(1, a.getFlower_count());
		pageOn(all);
		assertTrue(adapter(all).getCount() > 11);

		// Waits until the server's favourite avatar list records the flower.
		TestSupport.waitFor(() -> get(UrlUtils.getSingleTouxiangFav(1)).contains("\"is_flower\":true"));
		TouxiangSingleFavriteActivity mine = Robolectric.buildActivity(TouxiangSingleFavriteActivity.class,
				new Intent().putExtra("isFavorite", true)).setup().get();
		TestSupport.waitFor(() -> adapter(mine) != null);
		Avatar fav = (Avatar) adapter(mine).getItem(0);
		assertEquals(a.getId(), fav.getId());
		assertTrue(fav.isIs_flower());
		row(mine, 0).findViewById(R.id.list_user_ll_favorite).performClick();
		// Unfavouriting in the "isFavorite" list removes the row at once.
		assertEquals(1, adapter(mine).getCount()); // only the footer is left
		TestSupport.waitFor(() -> get(UrlUtils.getSingleTouxiangFav(1)).equals("[]"));
	}

	@Test
	public void avatarTapInQQGroupsOpensThatUsersGroups() throws Exception {
		JSONObject u = newUser("群主");
		author("fenzu", 12, u);
		Intent intent = avatarTap(QQGroupActivity.class, "fenzu", u);
		assertEquals(UserGroupActivity.class.getName(), intent.getComponent().getClassName());

		UserGroupActivity groups = Robolectric.buildActivity(UserGroupActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> adapter(groups) != null);
		assertEquals(11, adapter(groups).getCount());
		pageOn(groups);
		assertEquals(13, adapter(groups).getCount());
		// Position 11, the twelfth row, comes from the second page.
		assertEquals(u.getLong("id"), ((Item) adapter(groups).getItem(11)).getUserID());
	}

	@Test
	public void tagListNeedsSignInToFavourite() throws Exception {
		author("riji", 1, newUser("标签"));
		FavriteActivity tagged = Robolectric.buildActivity(FavriteActivity.class, new Intent().putExtra("type", "riji")
				.putExtra("label", "伤感").putExtra("method", "tag").putExtra("tag", "伤感")).setup().get();
		TestSupport.waitFor(() -> adapter(tagged) != null);
		for (int i = 0; i < adapter(tagged).getCount() - 1; i++) {
			// Every row but the footer must carry the tag in its label.
			assertTrue(((Item) adapter(tagged).getItem(i)).getLabel().contains("伤感"));
		}
		row(tagged, 0).findViewById(R.id.list_user_ll_favorite).performClick();
		// Signed out, the favourite tap starts login for a result.
		assertEquals(LoginActivity.class.getName(),
				shadowOf(tagged).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
