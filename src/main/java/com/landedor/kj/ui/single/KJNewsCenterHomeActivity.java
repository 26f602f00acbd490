/*
 * Message-centre screen. onCreate requests the signed-in user's new counts at once and fills five
 * labels when they arrive. Only when the Intent's type is 3 does it show the member list and make
 * a second request, whose groupId comes from the int extra LOAD_FANS. The two replies arrive
 * independently, in either order.
 */
package com.landedor.kj.ui.single;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.landedor.bizhi.ui.R;
import com.landedor.kj.model.NewsCenterNoticeNum;
import com.landedor.kj.ui.base.KJBaseActivity;
import com.landedor.logic.MainService;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息中心: the signed-in user's new message counts. With "type" 3 it also lists the members of
 * the circle group LOAD_FANS.
 */
public class KJNewsCenterHomeActivity extends KJBaseActivity {
	/**
	 * Names only. The adapter is created over this list in the type 3 branch, so it stays null
	 * otherwise.
	 */
	private ArrayList<String> members = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_news_center_home);
		findImageButtonById(R.id.kj_news_center_ib_back).setOnClickListener(this);
		// Needs MainService.user to be set; the same uid goes with both requests.
		String uid = Long.toString(MainService.user.getId());
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.MESSAGE_CENTER_NEW_MESSAGE, new FInterfaceCallBack() {
			@Override
			public void RequestTimedOut(long timeout) {
			}

			@Override
			public void RequestSuccessful(FDataPacket dataPacket) {
				NewsCenterNoticeNum num = JSON.parseObject(dataPacket.getJsonData(), NewsCenterNoticeNum.class);
				findTextViewById(R.id.kj_news_center_tv_leaveword).setText("留言 " + num.getNew_leaveword());
				findTextViewById(R.id.kj_news_center_tv_comment).setText("评论 " + num.getNew_comment());
				findTextViewById(R.id.kj_news_center_tv_notice).setText("通知 " + num.getNew_notice_num());
				findTextViewById(R.id.kj_news_center_tv_fans).setText("粉丝 " + num.getNew_fans_num());
				// The title carries the total in brackets, so a total of 5 adds (5).
				findTextViewById(R.id.kj_news_center_tv_title).setText("消息中心(" + num.getNew_total_num() + ")");
			}

			@Override
			public void RequestError(FInterfaceDataError error) {
				toast(error.getInterfaceDataError());
			}
		}, new FParameter("uid", uid));
		// Any other type, or a missing one (default 0), skips the member list and its request.
		if (getIntent().getIntExtra("type", 0) == 3) {
			ListView lv = (ListView) findViewById(R.id.kj_news_center_lv_members);
			adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, members);
			lv.setAdapter(adapter);
			lv.setVisibility(View.VISIBLE);
			// groupId becomes 0 when the LOAD_FANS extra is absent.
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.FRIEND_GET_MEMBERS, new FInterfaceCallBack() {
				@Override
				public void RequestTimedOut(long timeout) {
				}

				@Override
				public void RequestSuccessful(FDataPacket dataPacket) throws Exception {
					// getJSONArray and getString throw JSONException when a key is missing, and
					// this method's throws clause lets it out.
					JSONArray users = new JSONObject(dataPacket.getJsonData()).getJSONArray("user");
					for (int i = 0; i < users.length(); i++) {
						members.add(users.getJSONObject(i).getString("nickname"));
					}
					// Appends without clearing; this screen makes only one member request.
					adapter.notifyDataSetChanged();
				}

				@Override
				public void RequestError(FInterfaceDataError error) {
					toast(error.getInterfaceDataError());
				}
			}, new FParameter("uid", uid), new FParameter("groupId", Integer.toString(getIntent().getIntExtra("LOAD_FANS", 0))));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.kj_news_center_ib_back) {
			onBackPressed();
		}
	}
}
