/*
 * Shows the photos of one album passed in the intent as an Album. It fetches the album's full
 * photo list with the ALBUM_ALBUMPIC task and keeps it in photos, with the matching URL and id
 * lists beside it. It copies that list into items ten at a time for the adapter. The request
 * callback parses the reply and posts codes to UIHandler, which switches between the loading,
 * empty, no-result and list views. The handler is also given to the adapter, and a LOAD_MORE
 * message copies in the next page. Photo taps and the edit button open child screens whose results
 * are read in onActivityResult, and the back paths report RESULT_OK once something changed.
 */
package com.landedor.kj.ui.itemfinal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.landedor.bizhi.ui.R;
import com.landedor.kj.model.Album;
import com.landedor.kj.model.Photo;
import com.landedor.kj.ui.adapter.PhotoListViewAdapter;
import com.landedor.kj.ui.base.KJBaseActivity;
import com.landedor.kj.ui.single.CreateOrEditAlbumActivity;
import com.landedor.kj.ui.single.SinglePhotoActivity;
import com.landedor.logic.MainService;

import gexing.ui.framework.download.FParameter;
import gexing.ui.framework.interfacedata.FInterfaceCallBack;
import gexing.ui.framework.interfacedata.FInterfaceEnumerate;
import gexing.ui.framework.interfacedata.FInterfaceManager;
import gexing.ui.framework.interfacedata.model.FDataPacket;
import gexing.ui.framework.interfacedata.model.FInterfaceDataError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumFinalActivity extends KJBaseActivity{
	/**
	 * Message codes that UIHandler switches on. UPDATE_UI through NO_RESULT must stay distinct
	 * from each other.
	 */
	public final static int UPDATE_UI=0;
	public final static int SHOW_LIST=1;
	public final static int NO_ITEM=2;
	public final static int LOADING=3;
	public static final int LOAD_MORE=4;
	public final static int NO_RESULT=5;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	public final static int RESULT_DELETE_PHOTO=0;
	public final static int RESULT_EDIT_ALBUM=1;
	
	private Album album;
	/**
	 * items, photos, imageUrls and photoIds share indexes: items is a prefix of photos in the same
	 * order, so one index removes the same photo from all four (from items only if it is shown).
	 */
	private ArrayList<String> imageUrls=new ArrayList<String>();
	private ArrayList<String> photoIds=new ArrayList<String>();
	private UIHandler uiHandler=new UIHandler();
	private ListView mListView;
	private PhotoListViewAdapter mAdapter;
	
	/**
	 * Number of pages already copied into items. It becomes -1 once the last page is copied, and
	 * after that getMoreItems does nothing.
	 */
	private int page=0 ;
	private final int perPage=10;
	
	private String uid;
	private boolean isSelf;
	
	private ArrayList<Photo> items;
	private ArrayList<Photo> photos;
	private FInterfaceCallBack call;
	private String count;
	
	/**
	 * This flag can already be true from the intent, and then any way back reports RESULT_OK even
	 * if nothing changed here.
	 */
	private boolean needRefresh=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_album_list);
		
		isSelf=getIntent().getBooleanExtra("self", false);
		album=(Album)getIntent().getSerializableExtra("album");
		needRefresh=getIntent().getBooleanExtra("needRefresh", false);
		isNull("album in final",album);
		
		// The edit button is hidden for another user's album and for an album whose getIsDefault()
		// is 1, so only the owner can edit a non-default album.
		if(isSelf){
			uid = Long.toString(MainService.user.getId());
		}else{
			uid = getIntent().getStringExtra("uid");
			findButtonById(R.id.kj_album_list_sure_bt).setVisibility(View.GONE);
		}
		if(album.getIsDefault()==1){
			findButtonById(R.id.kj_album_list_sure_bt).setVisibility(View.GONE);
		}
		
		mListView=(ListView)findViewById(R.id.kj_album_list_item_ll_listview);
		mAdapter=new PhotoListViewAdapter(this);
		mAdapter.setListView(mListView);
		mAdapter.setOnPhotoClickedLisener(new PhotoListViewAdapter.onPhotoClickedLisener() {
			@Override
			public void clicked(int pos) {
				startSinglePhotoActivity(pos);
			}
		});
		mListView.setAdapter(mAdapter);
		mAdapter.setHandler(uiHandler);
		
		findTextViewById(R.id.kj_album_list_tv_title).setText(album.getName());
		findLinearLayoutById(R.id.kj_album_list_ll_return).setVisibility(View.GONE);
		findImageButtonById(R.id.kj_album_list_ib_back).setVisibility(View.VISIBLE);
		findImageButtonById(R.id.kj_album_list_ib_back).setOnClickListener(this);
		findButtonById(R.id.kj_album_list_sure_bt).setText("编辑");
		findButtonById(R.id.kj_album_list_sure_bt).setOnClickListener(this);
		findButtonById(R.id.item_bt_retry).setOnClickListener(this);
		
		 // Timeouts, request errors and JSON failures all end in the NO_ITEM view, which offers
		 // the retry button.
		 call=new FInterfaceCallBack() {
			
			@Override
			public void RequestTimedOut(long timeout) {
				uiHandler.sendEmptyMessage(NO_ITEM);
			}
			@Override
			public void RequestSuccessful(FDataPacket dataPacket) {
				JSONObject jo;
				try {
					jo = new JSONObject(dataPacket.getJsonData());
					// The count is read as a string. Only the exact text "0" takes the no-result
					// path, and then the photo array is never parsed.
					count=jo.getJSONObject("zhuanji").getString("zhuanji_pic_num");
					if(count.equals("0")){
						uiHandler.sendEmptyMessage(NO_RESULT);
					}else{
					// The reply is parsed again to get the "photo" array, and fastjson maps it to
					// Photo objects. The cast relies on parseArray returning an ArrayList.
					String photoJson=new JSONObject(dataPacket.getJsonData()).getString("photo");
					photos = (ArrayList<Photo>) JSON.parseArray(photoJson, Photo.class);
					
					// URLs and ids are appended in the order of photos, so index i names the same
					// photo in all three lists.
					for(Photo p:photos){
						imageUrls.add(p.getPhoto_url());
						photoIds.add(p.getPhoto_id());
					}
					
					items=new ArrayList<Photo>();
					
					// The first page is copied into items before the adapter gets the list, so at
					// most ten photos show at first.
					getMoreItems();
					updateListView(items);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					uiHandler.sendEmptyMessage(NO_ITEM);
				}
			}
			
			@Override
			public void RequestError(FInterfaceDataError error) {
				uiHandler.sendEmptyMessage(NO_ITEM);
			}
		};
		// The request sends uid and albumId. Its reply comes back through call.
		FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.ALBUM_ALBUMPIC, call,
					new FParameter("uid", uid), new FParameter("albumId", Long.toString(album.getId())));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.kj_album_list_ib_back:
			backToAlbum();
			break;
		case R.id.item_bt_retry:
			// Retry first switches to the loading views, then registers the same task again with
			// the same callback and parameters.
			uiHandler.sendEmptyMessage(LOADING);
			FInterfaceManager.getInstance().RegistrationInterfaceTasks(FInterfaceEnumerate.ALBUM_ALBUMPIC, call,
					new FParameter("uid", uid), new FParameter("albumId", Long.toString(album.getId())));
			break;
		case R.id.kj_album_list_sure_bt:
			startEditActivity();
			break;
		}
	}
	/**
	 * Gives the list to the adapter, then posts SHOW_LIST before UPDATE_UI. The list becomes
	 * visible first and is refreshed next.
	 */
	private void updateListView(ArrayList<Photo> items) {
		debug("update photo listview");
			debug("photo count:"+items.size());
			for(Photo photo:items){
				debug("phtot id:"+photo.getPhoto_id());
			}
			mAdapter.setItems(items);
			debug("photo adapter count:"+mAdapter.getCount());
			uiHandler.sendEmptyMessage(SHOW_LIST);
			uiHandler.sendEmptyMessage(UPDATE_UI);
	}
	class UIHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case UPDATE_UI:
				mAdapter.notifyDataSetChanged();
				break;
			case SHOW_LIST:
				findLinearLayoutById(R.id.kj_album_list_ll_loading).setVisibility(View.GONE);
				findViewById(R.id.kj_album_list_item_ll_listview).setVisibility(View.VISIBLE);
				break;
			case NO_ITEM:
				findViewById(R.id.item_ll_progress).setVisibility(View.GONE);
				findViewById(R.id.item_ll_noitem).setVisibility(View.VISIBLE);
				break;
			case LOADING:
				findViewById(R.id.kj_album_list_item_ll_listview).setVisibility(View.GONE);
				findViewById(R.id.item_ll_noitem).setVisibility(View.GONE);
				findViewById(R.id.item_ll_progress).setVisibility(View.VISIBLE);
				findViewById(R.id.kj_album_list_ll_loading).setVisibility(View.VISIBLE);
				break;
			// Copies the next page into items and hands the list to the adapter again. Once page
			// is -1 this only refreshes.
			case LOAD_MORE:
				getMoreItems();
				
				mAdapter.setItems(items);
				mAdapter.notifyDataSetChanged();
				break;
			case NO_RESULT:
				findViewById(R.id.item_ll_progress).setVisibility(View.GONE);
				findViewById(R.id.kj_album_list_ll_noresult).setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	/**
	 * Type 1 plus the current album opens the create-or-edit screen. Its result arrives under
	 * RESULT_EDIT_ALBUM.
	 */
	public void startEditActivity(){
		Intent it=new Intent();
		it.putExtra("type", 1);
		it.putExtra("album", album);
		it.setClass(this, CreateOrEditAlbumActivity.class);
		startActivityForResult(it, RESULT_EDIT_ALBUM);
		animationForNew();
	}
	/**
	 * The child screen gets the full URL and id lists, not just the shown items, so pos indexes
	 * into all photos.
	 */
	public void startSinglePhotoActivity(int pos){
		Intent it=new Intent();
		
		Bundle bundle=new Bundle();
		bundle.putInt(SinglePhotoActivity.IMAGE_POSITION, pos);
		bundle.putStringArrayList(SinglePhotoActivity.IMAGES, imageUrls);
		bundle.putStringArrayList("photo_ids", photoIds);
		bundle.putLong("album_id", album.getId());
		// 2: own photo, 1: someone else's photo
		if(isSelf)
			bundle.putInt(SinglePhotoActivity.PIC_TYPE, 2);
		else
			bundle.putInt(SinglePhotoActivity.PIC_TYPE, 1);
		it.putExtras(bundle);
		
		it.setClass(this, SinglePhotoActivity.class);
		startActivityForResult(it, RESULT_DELETE_PHOTO);
		animationForNew();
	}
	/**
	 * Copies the next page of photos into items, from the first one not shown yet. With 23 photos:
	 * page 0 adds 0..9, page 1 adds 10..19, and page 2 sees 30 > 23, adds 20..22 and sets page to
	 * -1. With exactly 20, page 2 copies nothing and just sets -1.
	 */
	protected void getMoreItems(){
		
		if(page!=-1){
			int start =items.size();
			int end;
			if(((page+1)*perPage)>photos.size()){
				end=photos.size()-1;
				page=-1;
			}
			else{
				end=(page+1)*perPage-1;
				page=page+1;
			}
			for(int i=start;i<=end;i++){
				items.add(photos.get(i));
			}
		}
	}
	/**
	 * -1 means every photo has been copied into items.
	 */
	public int getPage(){
		return page;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			switch(requestCode){
			case RESULT_DELETE_PHOTO://删除相片
				// The child returns the index of the deleted photo in "num", and -1 means nothing
				// was deleted. The index is removed from items only when that page is shown, e.g.
				// index 15 with ten shown leaves items alone.
				int index=data.getIntExtra("num", -1);
				if(index!=-1){
					if(index<items.size())
						items.remove(index);
					photos.remove(index);
					imageUrls.remove(index);
					photoIds.remove(index);
					mAdapter.setItems(items);
					mAdapter.notifyDataSetChanged();
					needRefresh=true;
				}
				break;
			// After an edit the screen closes at once with RESULT_OK, so the caller can reload the
			// album.
			case RESULT_EDIT_ALBUM://修改专辑信息
				needRefresh=true;
				backToAlbum();
				break;
				default:
					break;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag=true;
			backToAlbum();
		}else{
			flag=super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	private void backToAlbum(){
		// RESULT_OK is sent as the result code only when a photo was deleted or the album was
		// edited here.
		if(needRefresh){
			debug("in album set result");
			setResult(RESULT_OK);
			finish();
			animationForOld();
		}else{
			finish();
			animationForOld();
		}
	}
}
