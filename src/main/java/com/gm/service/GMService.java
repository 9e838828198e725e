/*
 * Contract for one GM operation: it reads the request, acts on the game server and returns the
 * text to send back.
 */
package com.gm.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 一个GM操作：读取请求参数，操作游戏服务器，返回应答内容
 */
public interface GMService {

	public String execute(HttpServletRequest request, HttpServletResponse response);
}
