/*
 * Builds a GM action record from the operator, target player, action code, amount, item and pet
 * text, extra info and reason. The record is sent to the gateway in a request numbered with
 * GameMessageFactory's next sequence value, and the same fields are then written to the servlet
 * log. ClearCell, ClearSilver and FindPet call it after making their change, each passing its own
 * action code.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.gateway.MieshiGatewayClientService;
import com.mieshi.engineserver.message.GM_ACTION_REQ;
import com.mieshi.engineserver.message.GameMessageFactory;
import com.mieshi.engineserver.sprite.Player;
import com.xuanzhi.boss.game.GameConstants;
import com.xuanzhi.gamegateway.gmaction.GmAction;

public class GMActionCommon {

	public static void sendActionLogToGateway(String gmUserName, Player p, int actionType, long amount, String articleInfo, String petInfo, String[] otherInfo,
			String reason) {

		GmAction ga = new GmAction();
		ga.setActionTime(System.currentTimeMillis());
		ga.setActionType(actionType);
		ga.setAmount(amount);
		ga.setArticleInfo(articleInfo);
		ga.setOperator(gmUserName);
		ga.setOtherInfos(otherInfo);
		ga.setPetInfo(petInfo);
		// p must not be null, because its id, name and username are read here.
		ga.setPlayerId(p.getId());
		ga.setPlayerName(p.getName());
		ga.setReason(reason);
		ga.setServerName(GameConstants.getInstance().getServerName());
		ga.setUserName(p.getUsername());

		GM_ACTION_REQ req = new GM_ACTION_REQ(GameMessageFactory.nextSequnceNum(), ga);

		MieshiGatewayClientService.getInstance().sendMessageToGateway(req);

		GMServlet.log.info("[进行GM操作] [] [" + gmUserName + "] [" + p.getLogString() + "] [action:" + actionType + "] [amount:" + amount + "] [article:" + articleInfo + "] [pet:" + petInfo + "] [reason:" + reason + "]");
	}

}
