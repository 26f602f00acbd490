/*
 * Turns a raw response string into the data a Task expects, with the parser chosen by the task's
 * numeric type. getRequest first stores the raw string on the task, then either passes it through
 * unchanged or hands it to one of the private parsers. Those parsers build beans from JSON objects
 * or arrays through BeanUtils. Parse failures are logged through DebugUtils instead of thrown, so
 * the data set on a task can be null and callers must check it.
 */
package com.landedor.logic;

import com.landedor.http.Http;
import com.landedor.model.Comment;
import com.landedor.model.Label;
import com.landedor.model.Message;
import com.landedor.model.NoticeList;
import com.landedor.model.Task;
import com.landedor.model.User;
import com.landedor.model.Zhuanti;
import com.landedor.utils.BeanUtils;
import com.landedor.utils.DebugUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gexing {
	private Http http = null;

	public Gexing() {
		http = new Http();
	}

	private NoticeList getNoticeList(String request) {
		NoticeList ret = null;
		try {
			JSONObject jo = new JSONObject(request);
			ret = (NoticeList) BeanUtils.jsonObjectToBean(NoticeList.class, jo);
		} catch (Exception e) {
			DebugUtils.exception(e);
		}
		return ret;
	}

	/**
	 * Maps each top-level key to the key names of its nested object, so {"a":{"x":1,"y":2}} gives
	 * a -> [x, y]. If a value is not an object, the exception is logged and that key still maps to
	 * an empty list. Null is returned only when the whole string is not a JSON object.
	 */
	private HashMap<String, ArrayList<String>> getSimpleArray(String request) {
		HashMap<String, ArrayList<String>> labels = new HashMap<String, ArrayList<String>>();
		JSONObject jo;
		try {
			jo = new JSONObject(request);
		} catch (Exception e) {
			DebugUtils.exception(e);
			return null;
		}

		for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
			ArrayList<String> list = new ArrayList<String>();
			String key = keys.next();
			try {
				JSONObject jsonObject = jo.getJSONObject(key);
				for (Iterator<String> keys2 = jsonObject.keys(); keys2.hasNext();) {
					String key2 = keys2.next();
					list.add(key2);
				}
			} catch (Exception e) {
				DebugUtils.exception(e);
			}
			labels.put(key, list);
		}
		return labels;
	}

	private User getUser(String request) {
		User user = null;
		try {
			user = (User) BeanUtils.jsonObjectToBean(User.class,
					new JSONObject(request));
		} catch (Exception e) {
			DebugUtils.exception(e);
		}
		return user;
	}

	@SuppressWarnings("unchecked")
	private Zhuanti getZhuanti(String request, Class<?> clazz) {
		Zhuanti zhuanti = null;
		try {
			zhuanti = (Zhuanti) BeanUtils.jsonObjectToBean(clazz,
					new JSONObject(request));
		} catch (Exception e) {
			DebugUtils.exception(e);
		}
		return zhuanti;
	}

	@SuppressWarnings("unchecked")
	private LinkedHashSet getSet(Class<?> clazz, String request) {
		LinkedHashSet array = new LinkedHashSet();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(request);
		} catch (Exception e) {
			DebugUtils.exception(e);
			return null;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject;
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (Exception e) {
				DebugUtils.exception(e);
				continue;
			}
			Object object = BeanUtils.jsonObjectToBean(clazz, jsonObject);
			array.add(object);
		}
		return array;
	}

	@SuppressWarnings("unchecked")
	private ArrayList getList(Class<?> clazz, String request) {
		ArrayList array = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(request);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Object object = BeanUtils.jsonObjectToBean(clazz, jsonObject);
				array.add(object);
			}
		} catch (Exception e) {
			DebugUtils.exception(e);
			array = null;
		}
		return array;
	}


	public void getRequest(String request, Task task) {
		// The raw text is stored before parsing, so it is kept even when parsing fails.
		task.setReadStr(request);
		switch (task.getTaskType())
		{
		case 0:
		case 1:
			// These types take the bean class from the task itself rather than fixing it here.
			task.setData(getSet(task.getModelClass(), request));
			break;
		case 3:
		case 6:
		case 7:
		case 10:
		case 11:
		case 19:
		case 22:
		case 23:
		case 30:
		case 31:
		case 32:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 43:
		case 46:
		case 47:
		case 48:
		case 52:
		case 62:
		case 63:
		case 65:
		case 111:
		case 114:
		case 115:
		case 118:
		case 125:
		case 201: {
			// These types keep the response as the raw string, unparsed.
			task.setData(request);
		}
			break;
		case 4:
			task.setData(getList(Label.class, request));
			break;
		case 5:
			task.setData(getUser(request));
			break;
		case 8:
		case 55:
		case 56:
		case 110: {
			task.setData(getSet(Comment.class, request));
		}
			break;
		case 9:
		{
			task.setData(getSimpleArray(request));
		}
			break;
		case 20:
		case 21:
			task.setData(getSet(Message.class, request));
			break;
		case 24:
		case 25:
			task.setData(getSet(task.getModelClass(), request));
			break;
		case 26:
		case 27:
			task.setData(getNoticeList(request));
			break;
		case 33:
		case 34:
			task.setData(getSet(task.getModelClass(), request));
			break;
		case 57:
		case 58: {
			task.setData(getSet(User.class, request));
		}
			break;
		case 59:
		case 60:
			task.setData(getSet(task.getModelClass(), request));
			break;
		case 61:
			// The result is cast to Zhuanti inside the try, so a model class that is not a Zhuanti
			// ends in a logged ClassCastException and null data.
			task.setData(getZhuanti(request,task.getModelClass()));
			break;
		case 64:
			task.setData(getList(task.getModelClass(),request));
			break;
		case 200:
			task.setData(getList(Zhuanti.class, request));
			break;
		// Unlisted types leave the task's data as it was before this call.
		default:

			break;
		}
	}


}
