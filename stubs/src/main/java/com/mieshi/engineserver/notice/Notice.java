package com.mieshi.engineserver.notice;

/**
 * Stand-in for the game server's notice (公告): type 1 is shown at log-in, 2 is an activity notice.
 */
public class Notice {

	public long id;
	public int effectState;
	public String noticeName;
	public String content;
	public int noticeType;
	public String contentInside;
	public long beginTime;
	public long endTime;
	public boolean havaBindSivler;
	public int bindSivlerNum;

	public Notice(long id) {
		this.id = id;
	}

	public void setEffectState(int effectState) {
		this.effectState = effectState;
	}

	public void setNoticeName(String noticeName) {
		this.noticeName = noticeName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}

	public void setContentInside(String contentInside) {
		this.contentInside = contentInside;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setHavaBindSivler(boolean havaBindSivler) {
		this.havaBindSivler = havaBindSivler;
	}

	public void setBindSivlerNum(int bindSivlerNum) {
		this.bindSivlerNum = bindSivlerNum;
	}
}
