package com.solralix.exo.utils;

import android.widget.TextView;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.emoji.ParseMsgUtil;

public class TextViewUitils {
	
	/**
	 * Fake bold applies to all text drawn by this view's paint without changing the typeface.
	 */
	public static void setBoldText(TextView tv){
		tv.getPaint().setFakeBoldText(true); 
	}
	
	/**sets the text with its emoji codes converted by ParseMsgUtil */
	public static void setEmojiFormat(TextView tv,String source){
    	tv.setText(ParseMsgUtil.convetToHtml(source, SolraLixDragonApp.app));
	}
}
