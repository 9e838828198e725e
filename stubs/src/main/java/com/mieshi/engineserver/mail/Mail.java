package com.mieshi.engineserver.mail;

import com.mieshi.engineserver.datasource.article.data.props.Cell;

import java.util.Date;

/**
 * Stand-in for the game server's mail: poster 0 is the system.
 */
public class Mail {

	public static String[] STATUS_DESP = { "未读", "已读", "附件已提取" };

	long id;
	long poster;
	long receiver;
	String title;
	String content;
	long coins;
	long price;
	Date createDate;
	int status;
	Cell[] cells = new Cell[0];

	public Mail(long id, long poster, long receiver, String title, String content, long coins, long price, Cell[] cells) {
		this.id = id;
		this.poster = poster;
		this.receiver = receiver;
		this.title = title;
		this.content = content;
		this.coins = coins;
		this.price = price;
		this.cells = cells;
		this.createDate = new Date();
	}

	public long getId() {
		return id;
	}

	public long getPoster() {
		return poster;
	}

	public long getReceiver() {
		return receiver;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public long getCoins() {
		return coins;
	}

	public long getPrice() {
		return price;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public int getStatus() {
		return status;
	}

	public Cell[] getCells() {
		return cells;
	}
}
