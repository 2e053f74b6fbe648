/*
 * Plain holder pairing an emoji's integer code with its name, exposed through getters and setters.
 */
package com.torridex.ddop_seller.im.emoji;

/**
 * 表情图标的Model,保存表情图标对应的值得类
 */
public class MsgEmojiModle {

	private int code;
	private String name;
	
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
