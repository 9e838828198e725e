/*
 * Builds a JSON view of one family for the GM tool under the keys jiazuMap, jiazuMemberList and
 * jiazuArticleList. These hold the family's own fields, one row per member and one row per
 * warehouse item. Member rows join the server-side JiazuMember with the matching
 * JiazuMember4Client entry to get name, level, sex and online state. getTitleColor supplies each
 * member's display color from their title.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.props.Cell;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;
import com.mieshi.engineserver.economic.BillingCenter;
import com.mieshi.engineserver.jiazu.Jiazu;
import com.mieshi.engineserver.jiazu.JiazuMember;
import com.mieshi.engineserver.jiazu.JiazuMember4Client;
import com.mieshi.engineserver.jiazu.JiazuTitle;
import com.mieshi.engineserver.jiazu.service.JiazuManager;
import com.mieshi.engineserver.septstation.SeptStation;
import com.mieshi.engineserver.septstation.service.SeptStationManager;
import com.mieshi.engineserver.util.TimeTool;
import com.mieshi.engineserver.zongzu.data.ZongPai;
import com.mieshi.engineserver.zongzu.manager.ZongPaiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class JiazuById implements GMService{

	private static Log log = GMServlet.log;

/***************工具方法*********************************************************************************/
	public String getTitleColor(JiazuTitle jiazuTitle){
		String[] color = new String[]{
				"#F16623",//master
				"#E174ED",//vice_master
				"#69ACF5",//law_elder ,research_elder,fight_elder 蓝色
				"#00CC00",//elite 绿色
				"#FFFFFF"//civilian 白色
		};
		String res = color[color.length-1];
		switch (jiazuTitle) {
		case master:
			res = color[0];
			break;		
		case vice_master:
			res = color[1];
			break;
		case law_elder:
		case fight_elder:
		case research_elder:
			res =color[2];//蓝色
			break;	
		case elite:
			res = color[3];//绿色
			break;
		case civilian:
			res = color[4];//白色
			break;
		default:
			break;
		}
		return res;
	}
/***************工具方法*********************************************************************************/

	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		log.info("in "+JiazuById.class);
		Map<String,Object> resultMap = new HashMap<String, Object>();
		Map<String,Object> jiazuMap = new HashMap<String, Object>();
		List<Map<String,Object>> jiazuMemberList = new ArrayList<Map<String,Object>>();//存放家族成员信息的
		List<Map<String,Object>> jiazuArticleList = new ArrayList<Map<String,Object>>();//存放家族物品（仓库）信息的
		
		String jiazuId=request.getParameter("jiazuID");
		Jiazu jiazu = null;
		if(StringUtils.isNotBlank(jiazuId)){
			// A non-numeric jiazuID throws NumberFormatException, which this method does not
			// catch.
			jiazu =	JiazuManager.getInstance().getJiazu(Long.valueOf(jiazuId));
			if(jiazu!=null){
				jiazuMap.put("CreateTime", TimeTool.formatter.varChar19.format(jiazu.getCreateTime()));
				jiazuMap.put("JiazuID", jiazu.getJiazuID());
				jiazuMap.put("Name", jiazu.getName());
				jiazuMap.put("Country", jiazu.getCountry());
				jiazuMap.put("Level", jiazu.getLevel());
				jiazuMap.put("JiazuMaster", jiazu.getJiazuMaster());
				String zongPai;
				// The sect is shown as "id/name", or "id/NULL" when the id is set but no ZongPai
				// is found, or "--/--" when the id is zero or below. For example, id 7 with name
				// "abc" gives "7/abc".
				if(jiazu.getZongPaiId()>0l){
					ZongPai zp =  ZongPaiManager.getInstance().getZongPaiById(jiazu.getZongPaiId()); 
					zongPai = jiazu.getZongPaiId()+"/"+(zp==null?"NULL":zp.getZpname());
				}else{
					zongPai ="--/--";
				}
				jiazuMap.put("ZongPai", zongPai);
				jiazuMap.put("BaseID", jiazu.getBaseID());
				jiazuMap.put("LastCallbossTime", jiazu.getLastCallbossTime());
				jiazuMap.put("SingleMemberSalaryMax", jiazu.getSingleMemberSalaryMax());
				// Both money fields go through BillingCenter, so they are output as strings with
				// units rather than raw numbers.
				jiazuMap.put("JiazuMoney", BillingCenter.得到带单位的银两(jiazu.getJiazuMoney()));
				jiazuMap.put("ConstructionConsume", BillingCenter.得到带单位的银两(jiazu.getConstructionConsume()));
				jiazuMap.put("MemberNum", jiazu.getMemberNum());
				jiazuMap.put("maxMember", jiazu.maxMember());
				jiazuMap.put("Prosperity", jiazu.getProsperity());
				jiazuMap.put("JiazuPassword", jiazu.getJiazuPassword());
				jiazuMap.put("SalaryLeft", jiazu.getSalaryLeft());
			}
		}
		// 家族不存在时直接返回空结果
		if(jiazu==null){
			return JSONObject.fromObject(resultMap).toString();
		}
		SeptStation ss = SeptStationManager.getInstance().getSeptStationBySeptId(jiazu.getJiazuID());
		boolean hasSeptstation = (ss!=null);
		// "--" marks a family with no station, in place of its current maintenance value.
		jiazuMap.put("CurrMaintai", hasSeptstation?ss.getInfo().getCurrMaintai():"--");
		
		Set<JiazuMember> jiazuMemberSet = JiazuManager.getInstance().getJiazuMember(jiazu.getJiazuID());
		ArrayList<JiazuMember4Client> list = jiazu.getMember4Clients();
		for (JiazuMember m : jiazuMemberSet) {
			Map<String,Object> jiazuMemberMap = new HashMap<String, Object>();
			
			if(m==null){
				log.info("家庭ID="+jiazu.getJiazuID()+"[含有空的成员M]");
				continue;
			}
			JiazuMember4Client jmc = null;
			// Members are matched to client entries by player id with a linear scan. The cost
			// grows as members times entries.
			for (JiazuMember4Client c :list) {
				if(c!=null&&c.getPlayerId()==m.getPlayerID()){
					jmc= c ;
					break;
				}
			}
			jiazuMemberMap.put("TitleColor", getTitleColor(m.getTitle()));
			jiazuMemberMap.put("JiazuMemID", m.getJiazuMemID());
			jiazuMemberMap.put("PlayerID", m.getPlayerID());
			// Without a matching client entry, name, level and sex become empty strings and the
			// online field becomes "--".
			jiazuMemberMap.put("PlayerName", jmc==null?"":jmc.getPlayerName());
			jiazuMemberMap.put("PlayerLevel", jmc==null?"":jmc.getPlayerLevel());
			jiazuMemberMap.put("Sex", jmc==null?"":jmc.getSex());
			jiazuMemberMap.put("TitleIndex", m.getTitleIndex());
			jiazuMemberMap.put("TitleName", jiazu.getTitleName(m.getTitle()));
			jiazuMemberMap.put("LastWeekContribution", m.getLastWeekContribution());
			jiazuMemberMap.put("CurrentWeekContribution", m.getCurrentWeekContribution());
			jiazuMemberMap.put("SinglePlayerSalary", jiazu.getSinglePlayerSalary(m.getPlayerID()));
			jiazuMemberMap.put("CurrentSalary", m.getCurrentSalary());
			jiazuMemberMap.put("isPaid", m.isPaid()?true:false);
			jiazuMemberMap.put("isOnLine", (jmc==null?"--":jmc.isOnLine()));
			jiazuMemberList.add(jiazuMemberMap);
		}
		
		ArrayList<Cell> wareHouse = jiazu.getWareHouse();
		// Each cell is looked up through ArticleEntityManager.
		for (Cell cell:wareHouse) {
			Map<String,Object> jiazuArticleMap = new HashMap<String, Object>();
			ArticleEntityManager aem = ArticleEntityManager.getInstance();
			ArticleEntity ae = aem.getEntity(cell.getEntityId());
			// Cells whose entity is not found are left out, so the list can be shorter than the
			// warehouse.
			if(ae!=null){
				jiazuArticleMap.put("ArticleName",ae.getArticleName());
				jiazuArticleMap.put("ReferenceCount",ae.getReferenceCount());
				jiazuArticleMap.put("EntityId",cell.getEntityId());
				jiazuArticleMap.put("ColorType",ae.getColorType());
				jiazuArticleList.add(jiazuArticleMap);
			}
		}
		
		// These three keys are set only when the family exists. Otherwise the earlier return gives
		// "{}".
		resultMap.put("jiazuMap", jiazuMap);
		resultMap.put("jiazuMemberList", jiazuMemberList);
		resultMap.put("jiazuArticleList", jiazuArticleList);
		
		log.info("out "+JiazuById.class);
		return JSONObject.fromObject(resultMap).toString();
	}
}
