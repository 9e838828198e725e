/*
 * Restores one follow-up task to a player's list of tasks that can be accepted next. It loads the
 * player's delivered-task records newest first and picks the first one whose task definition has
 * show type 0. It then asks the task manager for the tasks that follow that task's group, and adds
 * the first one the player qualifies for, does not hold and is not already offered. The change is
 * flagged dirty for saving and pushed to the client when the player is online; the JSON reply is
 * success only when a task was added.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.message.GameMessageFactory;
import com.mieshi.engineserver.message.NEXT_TASK_OPEN;
import com.mieshi.engineserver.newtask.DeliverTask;
import com.mieshi.engineserver.newtask.Task;
import com.mieshi.engineserver.newtask.service.TaskManager;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.concrete.GamePlayerManager;
import com.xuanzhi.tools.simplejpa.SimpleEntityManager;
import com.xuanzhi.tools.simplejpa.SimpleEntityManagerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class PlayerTask implements GMService{

	private Log log = GMServlet.log;

	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String playerID = request.getParameter("playerID");
		log.info("修复无主线任务：playerID=" + playerID);
		Map<String, String> map = new HashMap<String, String>();
		map.put("result", "fail");
		try {
			if (StringUtils.isNotBlank(playerID)) {
				// A non-numeric playerID throws here and the catch reports fail.
				long id = Long.valueOf(playerID);
				Player player = GamePlayerManager.getInstance().getPlayer(id);
				if (player != null) {
					SimpleEntityManager<DeliverTask> em = SimpleEntityManagerFactory.getSimpleEntityManager(DeliverTask.class);
					// Ordering by id descending lets the loop below meet the latest matching
					// record first.
					List<DeliverTask> tasks = em.query(DeliverTask.class, "playerId = ?", new Object[] { player.getId() }, "id desc", 1L, 100L);
					if (tasks != null) {
						TaskManager tm = TaskManager.getInstance();
						boolean found = false;
						Task task = null;
						for (DeliverTask dt : tasks) {
							Task t = TaskManager.getInstance().getTask(dt.getTaskId());
							// Records whose task id no longer resolves are skipped; if none match,
							// task stays null and the reply stays fail.
							if (t != null && t.getShowType() == 0) {
								task = t;
								break;
							}
						}
						if (task != null) {
							List<Task> nextList = tm.getnextTask(task.getGroupName());
							if (nextList != null && nextList.size() > 0) {
								for (Task tt: nextList) {
									// These three checks keep the next-task list free of
									// duplicates and of tasks already taken. Example: if the group
									// lists tasks A and B and the player already holds A, B is
									// added and the loop stops.
									if (TaskManager.workFit(player, tt)  && !player.getNextCanAcceptTasks().contains(tt.getId()) && player.getTaskEntity(tt.getId()) == null) {
										player.getNextCanAcceptTasks().add(tt.getId());
										player.setDirty(true,"nextCanAcceptTasks");
										found = true;
										//通知前台接取任务
										if(player.isOnline()){
											NEXT_TASK_OPEN res = new NEXT_TASK_OPEN(GameMessageFactory.nextSequnceNum(),tt,tt.getTargets(),tt.getPrizes());
											player.addMessageToRightBag(res);
										}
										// Only one task is added per call.
										break;
									} 
								}
							}
						}
						map.put("result", found ? "success" : "fail");
					}
				}
			}
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}

}
