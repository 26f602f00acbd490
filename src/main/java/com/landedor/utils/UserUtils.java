/*
 * Static checks on the signed-in user held in MainService.user: whether one exists with a
 * non-blank nickname, and whether a given user has the same id.
 */
package com.landedor.utils;

import com.landedor.logic.MainService;
import com.landedor.model.User;

public class UserUtils {

	public static boolean isNull(){
		if(MainService.user==null||
				!StringUtils.isNotBlank(MainService.user.getNickname())){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isMe(User user){
		if(MainService.user!=null){
			if(user.getId()==MainService.user.getId()){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
}
