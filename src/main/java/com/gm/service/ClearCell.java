/*
 * Empties one cell of a player's common knapsack, "fangbao" knapsack or warehouse knapsack, chosen
 * by the type parameter, and answers with JSON whose result is success or fail. If the cell held
 * an entity, the clearing is then reported to the gateway through GMActionCommon as action type
 * 12, with the cell's count and article name.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

public class ClearCell implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		String playerId = request.getParameter("playerId");
		
		Map<String, String> map = new HashMap<String, String>();
		
		try{
			String gmUserName = URLDecoder.decode(request.getParameter("gmUserName"), "utf-8");
			String type = request.getParameter("type");
			
			// A missing or non-numeric index makes valueOf throw, so the request goes to the catch
			// block and ends with result fail.
			int index = Integer.valueOf(request.getParameter("index"));
			
			
			log.info("清空表格内物品参数,playerId:"+playerId+", type:"+type+",index:"+index);
			
			long id = Long.valueOf(playerId);
			
			Player p = PlayerManager.getInstance().getPlayer(id);
			
			// A type other than the three handled values matches no branch, clears nothing and
			// still reports success.
			if(type.equals("common")){
				// The entity and count are read before clearCell runs, so the gateway log
				// describes what the cell held before it was emptied.
				ArticleEntity ar = p.getKnapsack_common().getArticleEntityByCell(index);
				int num = p.getKnapsack_common().getCell(index).getCount();
				p.getKnapsack_common().clearCell(index, "GM后台操作", false);
				// An empty cell gives a null entity; the cell is still cleared, but nothing is
				// sent to the gateway.
				if(ar != null){
					GMActionCommon.sendActionLogToGateway(gmUserName, p, 12, num, ar.getArticleName(), "", new String[]{}, "清空背包格子"+index);
				}
			}else if(type.equals("fangbao")){
				ArticleEntity ar = p.getKnapsack_fangbao().getArticleEntityByCell(index);
				int num = p.getKnapsack_fangbao().getCell(index).getCount();
				p.getKnapsack_fangbao().clearCell(index, "GM后台操作", false);
				if(ar != null){
					GMActionCommon.sendActionLogToGateway(gmUserName, p, 12, num, ar.getArticleName(), "", new String[]{}, "清空防爆包格子"+index);
				}
			}else if(type.equals("cangku")){
				ArticleEntity ar = p.getKnapsacks_cangku().getArticleEntityByCell(index);
				int num = p.getKnapsacks_cangku().getCell(index).getCount();
				p.getKnapsacks_cangku().clearCell(index, "GM后台操作", false);
				if(ar != null){
					GMActionCommon.sendActionLogToGateway(gmUserName, p, 12, num, ar.getArticleName(), "", new String[]{}, "清空仓库格子"+index);
				}
			}
			
			map.put("result", "success");
			
		}catch(Exception ex){
			log.error("",ex);
			map.put("result", "fail");
		}
		
		return  JSONObject.fromObject(map).toString();
	}

}
