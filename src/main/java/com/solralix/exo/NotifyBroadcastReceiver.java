/*
 * Receives a broadcast carrying a serialized list of Notice objects and handles it based on
 * whether an activity of this app is in front. If it is not, each notice is posted as a system
 * notification. If it is, one "new_string" broadcast is sent per notice, then a single local
 * bubble-update broadcast. In both cases each notice is appended to the shared static noticesMap
 * under its type. Whenever that map holds type 134, the current user's info is fetched again.
 * isWhichPushNotif and isTimeFit read reminder preferences but are not called from onReceive.
 */
package com.solralix.exo;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.solralix.exo.entity.Notice;
import com.solralix.exo.entity.ShowUserInfo;
import com.solralix.exo.http.task.UserInfoTask;
import com.solralix.exo.utils.NotifyTool;
import com.solralix.exo.utils.RemindSPF;
import com.solralix.local.UserInfoSp;
import com.solralix.local.UserNotifyTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NotifyBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.solralix.action.notify";

    /**
     * we will use for assist for update ui<br/>
     * notices for every request
     */
    public static HashMap<Integer, ArrayList<Notice>> noticesMap = new HashMap<Integer, ArrayList<Notice>>();
    /**
     * Entries are added to noticesMap here but never removed, so each type's list keeps growing
     * across broadcasts for the life of the process.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<Notice> notices = (ArrayList<Notice>)intent.getSerializableExtra("notices");
        // A missing or empty "notices" extra ends handling at once: nothing is stored, shown or
        // broadcast.
        if (null == notices || notices.size() == 0) {
            return;
        }

        // The foreground check uses the application context, not the receiver's context, so only
        // the package name matters.
        boolean isLived = isTopActivity(SolraLixDragonApp.app);
        Intent intent1;
        if (!isLived) {
            for(Notice notice : notices) {
                NotifyTool.pushNotifation(notice);        
                //ad for assist for update ui
                if(noticesMap.containsKey(notice.getType())) {
                    noticesMap.get(notice.getType()).add(notice);
                }else{
                    // The first notice of a type creates that type's list before the add below.
                    noticesMap.put(notice.getType(), new ArrayList<Notice>());
                    noticesMap.get(notice.getType()).add(notice);
                }        
            }
        }else{            
            // if user top activity is SolraLixDragonApp
            for(Notice notice : notices){
                if(noticesMap.containsKey(notice.getType())){
                    noticesMap.get(notice.getType()).add(notice);
                }else{
                    noticesMap.put(notice.getType(), new ArrayList<Notice>());
                    noticesMap.get(notice.getType()).add(notice);
                }
                // This is a global broadcast, sent once per notice, so three notices produce three
                // broadcasts.
                intent1 = new Intent("new_string");
                context.sendBroadcast(intent1);
            }
            
            // update bubble
            intent1 = new Intent("com.solralix.exo.updatebubble.action");
            // The bubble update is sent once per receive, after all notices are stored, and only
            // to local receivers.
            intent1.putExtra("update_key", UserNotifyTool.TYPE_NOTICE);
            LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(intent1);
        }

        // The whole accumulated map is checked, not just this batch, so once a type-134 notice has
        // been stored every later broadcast triggers the refetch.
        if (noticesMap.containsKey(134)) {
            new UserInfoTask(0, new UserInfoTask.UserCallBack() {
                
                @Override
                public void getUser(ShowUserInfo showUserInfo) {
                    // Only the rcode is copied into the global user, which is then persisted.
                    SolraLixDragonApp.user.setRcode(showUserInfo.getRcode());
                    UserInfoSp.updateAccoutInfo();
                }
            }, false).executeA(new String[]{null, null});
        }
        
    }
    
    /** check our app is use <br/>
     * 
     * @param context
     * @return
     */
    public static boolean isTopActivity(Context context) {
        // getRunningTasks(1) returns at most the topmost task. A prefix match on its top
        // activity's package counts as this app; an empty list gives false.
        String packageName = context.getPackageName();
        ActivityManager activityManager =(ActivityManager) context
          .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
         if(tasksInfo.get(0).topActivity.getPackageName().startsWith(packageName))
             return true;
        }
        return false;
       }
    /**
     * use notif_type to check haveNotification
     * 
     * @return
     * @parm notif_type
     */
     public boolean isWhichPushNotif(int notifytype) {
      // Types not listed in the switch default to true, so they are always pushed. For example,
      // type 11 returns the comment preference and type 5 returns true.
      boolean isPush = true;
      switch (notifytype) {
      case 11:// 推送评论
       isPush = RemindSPF
         .getComment_check(SolraLixDragonApp.app);
       break;

      case 122:// 私信
       isPush = RemindSPF
         .getPrivate_letter_check(SolraLixDragonApp.app);
       break;

      case 58:// 系统消息
       isPush = RemindSPF.getNews_check(SolraLixDragonApp.app);
       break;
      case 77:// 关注信息

       isPush = RemindSPF
         .getAttention_check(SolraLixDragonApp.app);
       break;

      case 138:// 聊天组信息
       isPush = RemindSPF
         .getGroup_chat_check(SolraLixDragonApp.app);
       break;

      default:
       break;
      }
     
      return isPush;

     }
     /**
      * judge Time is fit
      * 
      * @return
      * @throws ParseException
      */
     public boolean isTimeFit() throws ParseException {
      // With the all-day reminder enabled, the stored window is ignored and true is returned.
      boolean isOp = true;
      boolean isOkAllDay = RemindSPF
        .getRemind_allday_check(SolraLixDragonApp.app);
      if (!isOkAllDay) {
       String starttime = RemindSPF
         .getStart_time(SolraLixDragonApp.app);
       String finishtime = RemindSPF
         .getFinish_time(SolraLixDragonApp.app);

       SimpleDateFormat format = new SimpleDateFormat("HH:mm");
       Date begintime = format.parse(starttime);
       Date endtime = format.parse(finishtime);
       Calendar cal = Calendar.getInstance();
       int currentHour = cal.get(Calendar.HOUR_OF_DAY);
       int currentMin = cal.get(Calendar.MINUTE);
       // The current time is rebuilt as "H:m" and parsed with the same format, so all three dates
       // share one base day and only the hour and minute are compared. Unpadded text such as "9:5"
       // still parses as 09:05.
       Date currenttime = format.parse(String.valueOf(currentHour) + ":"
         + String.valueOf(currentMin));
       // Both ends are inclusive. With a window of 08:00 to 22:00, a time of 22:00 gives true and
       // 22:01 gives false.
       isOp = currenttime.before(begintime)
         || currenttime.after(endtime) ? false : true;
      }
      return isOp;
     }
}
