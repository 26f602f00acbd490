/*
 * Describes one request: caller id, task type, URL, the payload in one of several forms, and the
 * model class to build from the response. Once it is done, it also holds the result, error text,
 * response code and raw read text. Every constructor that takes arguments registers the new task
 * with the TaskManager singleton as its last step, so creating the task is what submits it. The
 * no-argument constructor does not register.
 */
package com.landedor.model;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.landedor.manager.TaskManager;
import com.loopj.android.http.RequestParams;

public class Task {
	protected int taskType;
	protected Object data;
	protected String errorMsg;
	protected int actID;
	protected Class modelClass;
	private byte[] paramBytes;
	private String url;
	private Bitmap bitmap;
	/**
	 * Starts true, and no constructor changes it; only setStore does.
	 */
	private boolean isStore = true;
	private int responseCode;
	private RequestParams params;
	private String readStr;
	private LinearLayout ll;
	
	/**
	 * Unlike every other constructor this does not register, so a task built this way is not
	 * submitted until add is called.
	 */
	public Task(){
		
	}
	
	public Task(int actID,int taskType,String url){
		this.actID = actID;
		this.taskType = taskType;
		this.url = url;
		// Registering last means the manager receives the task with all its fields already set.
		add();
	}
	
	public Task(int actID,int taskType,Class modelClass,String url){
		this.actID = actID;
		this.taskType = taskType;
		this.url = url;
		this.modelClass = modelClass;
		add();
	}
	
	public Task(int actID,int taskType,byte[] paramBytes,String url,Class modelClass){
		this.actID = actID;
		this.taskType = taskType;
		this.url = url;
		this.paramBytes = paramBytes;
		this.modelClass = modelClass;
		add();
	}
	
	public Task(int actID,int taskType,Bitmap bitmap,String url,Class modelClass){
		this.actID = actID;
		this.taskType = taskType;
		this.url = url;
		this.bitmap = bitmap;
		this.modelClass = modelClass;
		add();
	}
	
	/**
	 * Passes a null model class, which the bitmap constructor it delegates to stores as is.
	 */
	public Task(int actID,int taskType,Bitmap bitmap,String url){
		this(actID,taskType,bitmap,url,null);
	}
	
	/**
	 * Leaves modelClass null, so getModelClass returns null for tasks built from RequestParams.
	 */
	public Task(int actID,int taskType,RequestParams params,String url){
		this.actID = actID;
		this.taskType = taskType;
		this.url = url;
		this.params = params;
		add();
	}
	
	public Task(int actID,int taskType,String url,LinearLayout ll,Class modelClass){
		this.actID = actID;
		this.taskType = taskType;
		this.url = url;
		this.ll = ll;
		this.modelClass = modelClass;
		add();
	}
	
	public Task(int actID,int taskType,String url,LinearLayout ll){
		this(actID,taskType,url,ll,null);
	}
	
	public Task(int actID,int taskType,byte[] paramBytes,String url){
		this(actID,taskType,paramBytes,url,null);
	}

	public int getActID() {
		return actID;
	}

	public String getUrl() {
		return url;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public int getTaskType() {
		return taskType;
	}

	/**
	 * Calls TaskManager.getInstance().addTask with this task; calling it after construction calls
	 * addTask a second time.
	 */
	public void add(){
		TaskManager.getInstance().addTask(this);
	}
	
	public void setError(String errorMsg){
		this.errorMsg = errorMsg;
	}
	
	public String getError(){
		return errorMsg;
	}
	
	public void setParamBytes(byte[] paramBytes) {
		this.paramBytes = paramBytes;
	}
	
	public byte[] getParamBytes() {
		return paramBytes;
	}
	
	public void setReadStr(String readStr) {
		this.readStr = readStr;
	}
	
	public String getReadStr() {
		return readStr;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setStore(boolean isStore) {
		this.isStore = isStore;
	}
	
	public boolean isStore() {
		return isStore;
	}
	
	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}
	
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	
	public int getResponseCode() {
		return responseCode;
	}
	
	public Class getModelClass() {
		return modelClass;
	}
	
	public void setLl(LinearLayout ll) {
		this.ll = ll;
	}
	
	public LinearLayout getLl() {
		return ll;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public RequestParams getParams() {
		return params;
	}
	
	public void setParams(RequestParams params) {
		this.params = params;
	}
	
}
