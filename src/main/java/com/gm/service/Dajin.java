/*
 * Answers whether the given playerID belongs to any account listed in the studio groups, returning
 * JSON with result "true" or "false". It walks every studio, every group in it and every username
 * in each group, resolves each username to the first player in the returned array, and compares
 * that player's id as a string. The first match stops all three loops.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.dajing.DajingGroup;
import com.mieshi.engineserver.dajing.DajingStudio;
import com.mieshi.engineserver.dajing.DajingStudioManager;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class Dajin implements GMService {
	
	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		String playerID = request.getParameter("playerID");
		
		log.info("查询打金玩家：playerID="+playerID);
		
		Map<String,String> result = new HashMap<String,String>();
		
		result.put("result", "false");
		
		boolean isDaJin = false;
		
		DajingStudioManager dsManager = DajingStudioManager.getInstance();
		// The manager is initialized on first use so that the studio list is loaded before it is
		// read.
		if(!dsManager.initialized){
			dsManager.init();
		}
		// A blank or missing playerID skips the search, and the answer stays "false".
		if(StringUtils.isNotBlank(playerID)){
			PlayerManager playerManager = PlayerManager.getInstance();
			DajingStudio[] dss = dsManager.getDajingStudios();
			// isDaJin carries a match out through the outer loops, because break only leaves the
			// innermost loop.
			for(int i=0;i<dss.length;i++){
				for(int j=0;j<dss[i].groupList.size();j++){
					DajingGroup group = dss[i].groupList.get(j);
					for(int k=0;k<group.usernameList.size();k++){
						try {
							Player p = playerManager.getPlayerByUser(group.usernameList.get(k))[0];
							if(String.valueOf(p.getId()).equals(playerID)){
								result.put("result", "true");
								isDaJin = true;
								break;
							}
						} catch (Exception e) {
							log.error("",e);
						}
					}
					if(isDaJin){
						break;
					}
				}
				if(isDaJin){
					break;
				}
			}
		}
		
		
		return JSONObject.fromObject(result).toString();
	}

}
