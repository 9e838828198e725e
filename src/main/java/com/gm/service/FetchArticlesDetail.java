/*
 * Renders the description of one article entity as HTML for the GM page. It validates the playerid
 * and articleid parameters, loads the player, and looks up the entity using the articleid value as
 * a long id. It then generates the entity's text for that player and rewrites the bracket markup
 * into HTML tags. The response JSON has a single key, result, which holds an error message, the
 * HTML, or null when no error occurred but no entity was found.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.entity.EquipmentEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PropsEntity;
import com.mieshi.engineserver.datasource.article.manager.AritcleInfoHelper;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

public class FetchArticlesDetail implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		long playerId = -1;
		Map<String,Object> map = new HashMap<String,Object>();
		// errorMessage stays null only while every check passes; it gates each later step and also
		// becomes the result value.
		String errorMessage = null;
		PlayerManager pm = PlayerManager.getInstance();
		Player player = null;
		ArticleEntityManager aem = ArticleEntityManager.getInstance();
		String cellIndex = request.getParameter("articleid");
		try{
			String playerIdStr = request.getParameter("playerid");
			log.info("获取装备详细信息，articleid:"+cellIndex+",playerIdStr:"+playerIdStr);
			playerId = Long.parseLong(playerIdStr);
			System.out.println("["+playerId+"]");
			if(cellIndex == null || cellIndex.trim().length() == 0){
				errorMessage = "要使用的物品不能为空";
			}
		}catch(Exception ex){
			errorMessage = "玩家ID必须是数字，不能含有非数字的字符";
			log.error("",ex);
		}
		// The player lookup runs only after parsing succeeded; a lookup that throws is logged and
		// treated the same as a missing player.
		if(errorMessage == null){
			try{
				player = pm.getPlayer(playerId);
			}catch(Exception ex){
				log.error("",ex);
			}
			if(player == null){
				errorMessage = "ID为"+playerId+"的玩家不存在！";
			}
		}
		map.put("result", errorMessage);
		
		if(errorMessage == null){
			ArticleEntity ae = aem.getEntity(Long.parseLong(cellIndex));
			// The casts make Java choose the generate overload for the entity's concrete type; the
			// last branch covers any other non-null entity, and a null entity matches no branch.
			if(ae instanceof EquipmentEntity) {
				EquipmentEntity ee = (EquipmentEntity) ae;
				String description = AritcleInfoHelper.generate(player,ee);
				// For example, "[color=red]Atk[/color]" becomes "<font color='red'>Atk</font>" and
				// "[icon]a.png[/icon]" becomes "<img src='/icons/a.png'>"; the non-greedy groups
				// stop at the first closing bracket or tag.
				description = description.replaceAll("\\[/color\\]"	, "</font>");
				description = description.replaceAll("\\[color=(.*?)\\]"	, "<font color='$1'>");
				description = description.replaceAll("\\[icon\\](.*?)\\[/icon\\]","<img src='/icons/$1'>");
				map.put("result","<pre>"+ee.getId()+"\n"+description+"</pre><br>");
			}else if(ae instanceof PropsEntity){
				PropsEntity ee = (PropsEntity) ae;
				String description = AritcleInfoHelper.generate(player,ee);
				description = description.replaceAll("\\[/color\\]"	, "</font>");
				description = description.replaceAll("\\[color=(.*?)\\]"	, "<font color='$1'>");
				description = description.replaceAll("\\[icon\\](.*?)\\[/icon\\]","<img src='/icons/$1'>");
				map.put("result","<pre>"+ee.getId()+"\n"+description+"</pre><br>");
			}else if(ae instanceof ArticleEntity){
				String description = AritcleInfoHelper.generate(player,ae);
				description = description.replaceAll("\\[/color\\]"	, "</font>");
				description = description.replaceAll("\\[color=(.*?)\\]"	, "<font color='$1'>");
				description = description.replaceAll("\\[icon\\](.*?)\\[/icon\\]","<img src='/icons/$1'>");
				map.put("result","<pre>"+ae.getId()+"\n"+description+"</pre><br>");
			}
		}
		return JSONObject.fromObject(map).toString();
	}

}
