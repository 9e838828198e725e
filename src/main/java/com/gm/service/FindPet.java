/*
 * Restores a deleted pet to a player by mailing them a new pet egg bound to that pet. The petIds
 * parameter is parsed as one pet id, and the pet is marked as not deleted. Its props entity
 * supplies the egg article name, and a new egg entity is created from that article, linked to the
 * pet and colored by the pet's quality. The egg is mailed with the given title and content, and
 * the action is sent to the gateway as type 6, with "egg id/egg name" as the pet info.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.data.articles.Article;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PetEggPropsEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PetPropsEntity;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;
import com.mieshi.engineserver.datasource.article.manager.ArticleManager;
import com.mieshi.engineserver.mail.service.MailManager;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.mieshi.engineserver.sprite.pet.Pet;
import com.mieshi.engineserver.sprite.pet.PetManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

public class FindPet implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		String playerId = request.getParameter("playerId");
		String petIds = request.getParameter("petIds");
		
		Map<String, String> map = new HashMap<String, String>();
		
		try{
			
			String gmUserName = URLDecoder.decode(request.getParameter("gmUserName"), "utf-8");
			String reason = URLDecoder.decode(request.getParameter("reason"), "utf-8");
			String title = URLDecoder.decode(request.getParameter("title"), "utf-8");
			String content = URLDecoder.decode(request.getParameter("content"), "utf-8");
			
			log.info("补发宠物参数,playerId:"+playerId+",petIds:"+petIds+",reason:"+reason+",title:"+title+",content:"+content);
			
			long id = Long.valueOf(playerId);
			
			Player p = PlayerManager.getInstance().getPlayer(id);
			
			// A comma-separated list fails to parse here and goes to the catch block; only a
			// single id is handled.
			long petId = Long.parseLong(petIds);
			
			Pet pet = PetManager.getInstance().getPet(petId);
			if(pet != null){
				// The deleted flag is cleared before the entity checks, so it stays cleared even
				// when a later check fails.
				pet.setDelete(false);
				long petEntityId = pet.getPetPropsId();
				ArticleEntity ae = ArticleEntityManager.getInstance().getEntity(petEntityId);
				if (ae != null) {
					if (ae instanceof PetPropsEntity) {
						PetPropsEntity ppe = (PetPropsEntity) ae;
						String eggName = ppe.getEggArticle();
						Article article = ArticleManager.getInstance().getArticle(eggName);
						
						PetEggPropsEntity pep = (PetEggPropsEntity) ArticleEntityManager.getInstance().createEntity(article, false, 37, null, 0, 1, true);
						
						pep.setPetId(pet.getId());
						// An identified pet with quality 0 to 4 gets the same number as its color
						// type; any other quality leaves the color as createEntity set it, and an
						// unidentified pet gets 0.
						if (pet.isIdentity()) {
							switch (pet.getQuality()) {
							case 0:pep.setColorType(0);break;
							case 1:pep.setColorType(1);break;
							case 2:pep.setColorType(2);break;
							case 3:pep.setColorType(3);break;
							case 4:pep.setColorType(4);break;
							}
						} else {
							pep.setColorType(0);
						}
						
						if (pep != null) {
							// The player receives the egg by mail rather than directly in a
							// knapsack.
							MailManager.getInstance().sendMail(p.getId(), new ArticleEntity[]{pep}, title, content, 0, 0, 0, "GM工具补删除宠物");
							PetManager.logger.warn("[找回删除宠物成功] ["+p.getLogString()+"] [petId:"+pet.getId()+"]");
														
							GMActionCommon.sendActionLogToGateway(gmUserName, p, 6, 1, "", pep.getId()+"/"+pep.getArticleName(), new String[]{}, reason);
							
							map.put("result", "success");
						}
						
					} else {
						// Each failure path puts a message naming what was missing into result,
						// while an exception anywhere gives fail instead.
						map.put("result", "找回宠物失败,不是宠物蛋道具");
					}
				} else {
					map.put("result", "找回宠物失败,没有找到宠物实体"+petEntityId);
				}
				
			}else{
				map.put("result", "找回宠物失败,没有这个宠物"+petId);
			}
			
			
		}catch(Exception ex){
			log.error("",ex);
			map.put("result", "fail");
		}
		
		return  JSONObject.fromObject(map).toString();
	}

}
