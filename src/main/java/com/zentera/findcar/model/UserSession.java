/*
 * Lazily creates one process-wide session that holds the user's mobile, password, umm, user id and
 * account as plain strings, all null until set. getUmm and getDeviceId return the same field.
 */
package com.zentera.findcar.model;

/**
 * The logged-in user of the code-built screens, kept for the process.
 */
public class UserSession {

	private static UserSession instance;

	private String mobile;
	private String password;
	/**
	 * BluetoothController sets this on bind, and BindDialog reads the text "null" as no tag.
	 */
	private String umm;
	private String userId;
	private String account;

	public static UserSession getInstance() {
		// Created on the first request, so a value set by one caller is seen by all.
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The umm of the bound tag, as the login answer names it (deviceUMM).
	 */
	public String getUmm() {
		return umm;
	}

	public void setUmm(String umm) {
		this.umm = umm;
	}

	/**
	 * The bound tag's id is its umm.
	 */
	public String getDeviceId() {
		return umm;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
