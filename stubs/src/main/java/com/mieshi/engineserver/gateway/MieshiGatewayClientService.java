package com.mieshi.engineserver.gateway;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.message.GM_ACTION_REQ;
import com.xuanzhi.gamegateway.gmaction.GmAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the game server's client of the gateway (another server): logs each message it
 * is sent and keeps it in World.gatewayMessages.
 */
public class MieshiGatewayClientService {

	private static Log log = LogFactory.getLog(MieshiGatewayClientService.class);

	private static MieshiGatewayClientService self = new MieshiGatewayClientService();

	public static MieshiGatewayClientService getInstance() {
		return self;
	}

	public void sendMessageToGateway(GM_ACTION_REQ req) {
		GmAction a = req.action;
		log.info("[to gateway] [GM_ACTION_REQ " + req.seq + "] [type:" + a.actionType + "] [operator:" + a.operator + "] [player:" + a.playerId + "] [amount:" + a.amount + "] [article:" + a.articleInfo + "] [reason:" + a.reason + "]");
		World.get().gatewayMessages.add(req);
	}
}
