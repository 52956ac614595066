/*
 * The fields are public and named to match the keys Gson fills them from.
 */
package com.prinofen.shareplatform.model;

/**
 * One friend of the friends list, filled by Gson from the friends page.
 */
public class PrinofenContactEntity {
	public long userId;
	public String nickname;
	/**
	 * The index letter that onPageLoaded groups the rows by.
	 */
	public String firstchar;
	public String portraitMiddle;
	/** 1 when the friend can be shared to. */
	public int isCmUser;
}
