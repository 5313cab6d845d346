package com.solralix.exo.utils;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.widget.TextView;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.emoji.ParseMsgUtil;

public class TextViewUitils {
	
	/**
	 * Fake bold applies to all text drawn by this view's paint without changing the typeface.
	 */
	public static void setBoldText(TextView tv){
		TextPaint tp=tv.getPaint(); 	
		tp.setFakeBoldText(true); 
	}
	
	/**sets the text with its emoji codes converted by ParseMsgUtil */
	public static void setEmojiFormat(TextView tv,String source){
		SpannableStringBuilder ssb=ParseMsgUtil.convetToHtml(source, SolraLixDragonApp.app);
    	tv.setText(ssb);
	}
}
