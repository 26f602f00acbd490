/*
 * Parses a JSON response packet into a holder for the raw text, its "code", its "msg" and its
 * "data" part, all kept as strings. Factory returns null when the input is null or empty, is not
 * valid JSON, or has no usable "code". A missing or JSON-null "msg" or "data" becomes an empty
 * string. Callers must check the Factory result for null before using it.
 */
package gexing.ui.framework.interfacedata.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FDataPacket {
	public String PacketData = "";  //封包
	public String JsonData = "";    //解析封包得到的json
	public String JsonCode = "";    //code
	public String JsonMessage = ""; //message
	
	/**
	 * Builds a packet only when "code" is present and non-empty. For example,
	 * {"code":"0","msg":"ok"} gives code "0", message "ok" and JsonData "".
	 */
	public static FDataPacket Factory(String PacketData){
		FDataPacket pack = null;
		if(PacketData==null){
			return null;
		}
		if(PacketData.equals("")){
			return null;
		}
		try{
			JSONObject JsonObject=new JSONObject(PacketData);
			String _code = "";
			String _msg = "";
			String _data = "";
			
			if(!JsonObject.isNull("code")){
				_code = JsonObject.getString("code");
			}
			
			if(!JsonObject.isNull("msg")){
				_msg = JsonObject.getString("msg");
			}
			
			if(_code==null){
				return null;
			}
			
			if(_code.equals("")){
				return null;
			}
			
			if(!JsonObject.isNull("data")){
				// An object or array value is stored as its compact JSON text, so {"data":{"a":1}}
				// gives JsonData {"a":1}.
				_data = JsonObject.get("data").toString(); 
			}
			
			pack = new FDataPacket(PacketData,_code,_msg,_data);	
		}catch(JSONException ex){
			ex.printStackTrace();
			return null;
		}
		
		return pack;
	}
	
	
	
	//构造函数
	public FDataPacket(String packStr, String code, String msg, String Data) {
		this.PacketData = packStr;
		this.JsonCode = code;
		this.JsonMessage = msg;
		this.JsonData = Data;
	}
	
	//get set 
	public String getPacketData() {
		return PacketData;
	}
	public void setPacketData(String packetData) {
		PacketData = packetData;
	}
	public String getJsonData() {
		return JsonData;
	}
	public void setJsonData(String jsonData) {
		JsonData = jsonData;
	}
	public String getJsonCode() {
		return JsonCode;
	}
	public void setJsonCode(String jsonCode) {
		JsonCode = jsonCode;
	}
	public String getJsonMessage() {
		return JsonMessage;
	}
	public void setJsonMessage(String jsonMessage) {
		JsonMessage = jsonMessage;
	}
	@Override
	public String toString()
	{
		return "JsonCode = " + JsonCode + " , "+ "JsonMessage = " + JsonMessage +" , " + "JsonData = " + JsonData; 
	}
}
