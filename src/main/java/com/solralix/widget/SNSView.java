package com.solralix.widget;

/** Names of the bindable SNS accounts, also their preference file names. */
public class SNSView {
	public static String[] snsName = {"sina", "renren", "qq"};
}
