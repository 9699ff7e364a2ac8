/*
 * Binds task rows for a RecyclerView and turns taps on a row's state icon into navigation or
 * events. onCreateViewHolder stores the parent's context in mContext, which binding and the click
 * handlers then use to load images, start activities and cast to Activity. onBindViewHolder fills
 * each TaskHolder from the TaskBean at its position, using only the first reward entry, and
 * installs a fresh click handler that reads the task's status and mark when tapped. Tasks in
 * status 0 are routed by mark to a screen or to an EventBus post under a named tag. Tasks in
 * status 1 post a get_reword event, record a tracking event and call the TaskClickListener.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AccountActivity;
import com.normedex.diy.mvp.ui.activity.AccountMSetActivity;
import com.normedex.diy.mvp.ui.activity.DressUpActivity;
import com.normedex.diy.mvp.ui.activity.EditActivity;
import com.normedex.diy.mvp.ui.activity.FocusFansActivity;
import com.normedex.diy.mvp.ui.activity.MSquareActivity;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.entity.TaskBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AppInstallUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;
import com.rallatec.draw.DrawParams;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import org.simple.eventbus.EventBus;

import com.normedex.diy.event.EventTracker;

/**
 * Lists the tasks of one group. Each row shows the first reward, the progress and a state icon.
 * Clicking the icon either opens the place where the task is done or claims the reward through the
 * listener (and posts a reward-claim event).
 */
public class TaskAdapter extends BaseAdapter<TaskAdapter.TaskHolder, TaskBean> {

    /**
     * Receives claim clicks and browse notices; it may stay null, and every call through it is
     * guarded by a null check.
     */
    private TaskClickListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        // A null entry in the list binds nothing.
        TaskBean task = getData().get(position);
        if (task != null) {
            // Any exception while binding is caught and printed, leaving the row partly filled;
            // the click handler installed below runs later, at tap time, outside this try.
            try {
                // The cover value passes through ImageLoader.getImageUrl before loading, using the
                // mContext stored in onCreateViewHolder.
                ImageLoader.getInstance().loadImage(mContext,ImageLoader.getImageUrl(task.getCover()),holder.getIcon());
                holder.getTitle().setText(task.getName());

                // Only the first reward entry is shown; an empty list takes the else branch, which
                // blanks the reward text and hides both experience labels.
                if(task.getRewardList().size() > 0){
                    // For example, a first reward with goldNum 50 shows 奖励:50.
                    holder.getNumber().setText("奖励:" + task.getRewardList().get(0).getGoldNum());

                    // The experience badge hides when exp is empty by StringUtils or 0; otherwise,
                    // with exp 10, it shows 10.
                    if(StringUtils.isEmpty(task.getRewardList().get(0).getExp()) || task.getRewardList().get(0).getExp() == 0){
                        holder.getExp().setVisibility(View.GONE);
                    }else {
                        holder.getExp().setVisibility(View.VISIBLE);
                        holder.getExp().setText(task.getRewardList().get(0).getExp() + "");
                    }

                    // The level label needs both the VIP and the normal level experience to be
                    // nonzero; if either one is empty or 0 the label is hidden, even for a user
                    // who would get the other value.
                    if(StringUtils.isEmpty(task.getRewardList().get(0).getRewardVipExp()) || task.getRewardList().get(0).getRewardVipExp() == 0 ||
                       StringUtils.isEmpty(task.getRewardList().get(0).getRewardExp()) || task.getRewardList().get(0).getRewardExp() == 0 ){
                        holder.getLevelExp().setVisibility(View.GONE);
                    } else {
                        holder.getLevelExp().setVisibility(View.VISIBLE);
                        // UserPrefs decides which of the two values is shown: with rewardExp 20
                        // and rewardVipExp 40, a VIP user sees 40EXP and any other user sees
                        // 20EXP.
                        holder.getLevelExp().setText((UserPrefs.getInstance().isVip() ? task.getRewardList().get(0).getRewardVipExp() : task.getRewardList().get(0).getRewardExp()) + "EXP");
                    }
                } else {
                    // INVISIBLE keeps the badge's space in the layout, while the level label is
                    // set GONE and gives up its space.
                    holder.getExp().setVisibility(View.INVISIBLE);
                    holder.getNumber().setText("");
                    holder.getLevelExp().setVisibility(View.GONE);
                }

                // One mark reports progress as a percentage from getTaskProgress, e.g. 进度:60%;
                // every other mark shows count over target, so progress 3 with taskNum 5 gives
                // 进度:3/5.
                if(task.getMark().equals("YH_gerenziliao_new")){
                    holder.getProgress().setText("进度:" + task.getTaskProgress() + "%");
                }else
                    holder.getProgress().setText("进度:" + task.getProgress() + "/" + task.getTaskNum());
                // The same status codes 0, 1 and 2 decide what a tap on the state icon does in the
                // click handler below.
                switch (task.getTaskStatus()){
                    case 0:
                        //未完成
                        holder.getStateIcon().setImageResource(R.drawable.task_to_complete);
                        break;
                    case 1:
                        //待领取
                        holder.getStateIcon().setImageResource(R.drawable.task_receive);
                        break;
                    case 2:
                        //已完成
                        holder.getStateIcon().setImageResource(R.drawable.task_completed);
                        break;
                }
                holder.getTitle().setText(task.getName());

                // Only the last row hides its divider; every other row sets it visible again,
                // which matters because holders are recycled between positions.
                if (position == getData().size() - 1)
                    holder.getLine().setVisibility(View.GONE);
                else
                    holder.getLine().setVisibility(View.VISIBLE);

                //按钮点击监听
                holder.getStateIcon().setOnClickListener(new ViewClickListener() {
                                                             // The handler is replaced on every bind and captures
                                                             // this task and position; status and mark are read
                                                             // when tapped, not when bound.
                                                             @Override
                                                             public void onViewClick(View view) {
                                                                 // Status 0 routes by mark, and a mark with no case
                                                                 // does nothing; status 2 matches neither this block
                                                                 // nor the claim block, so tapping a finished task
                                                                 // has no effect.
                                                                 if(task.getTaskStatus() == 0){
                                                                     // Each case either opens a screen with mContext or
                                                                     // posts to EventBus under a string tag for a
                                                                     // subscriber to act on; only the two browse marks
                                                                     // also call onBrowse, after starting their screen.
                                                                     switch (task.getMark()){
                                                                         case "LL_tiezhi_new": //浏览贴纸
                                                                             MSquareActivity.startActivity(mContext,4);
                                                                             if (listener != null) listener.onBrowse(task, position);
                                                                             break;
                                                                         case "LL_jiaju_new": //浏览家具
                                                                             DressUpActivity.startActivity(mContext, -1);
                                                                             if (listener != null) listener.onBrowse(task, position);
                                                                             break;
                                                                         case "LL_huanzhuang_new": //换装
                                                                             // This mark and XF_renwu_day both post true under
                                                                             // notice_home_character_dress and open no screen
                                                                             // here.
                                                                             EventBus.getDefault().post(true,"notice_home_character_dress");
                                                                             break;
                                                                         case "Goumaiyicijiaju": //购买一次家具
                                                                             DressUpActivity.startActivity(mContext, -1);
                                                                             break;
                                                                         case "Tiezhigoumai": //购买贴纸
                                                                             MSquareActivity.startActivity(mContext,4);
                                                                             break;
                                                                         case "Xiaoshijiedianzan": //小世界点赞
                                                                             // Posts 1 under jump_world and then finishes the
                                                                             // hosting screen; the cast needs mContext to be an
                                                                             // Activity, and because it runs at tap time a
                                                                             // failing cast is not caught by the bind's try.
                                                                             EventBus.getDefault().post(1,"jump_world");
                                                                             ((Activity) mContext).finish();
                                                                             break;
                                                                         case "Fabuxiaoshijie": //发布小世界
                                                                         case "SZ_tuijian_new":
                                                                             // Two marks reach this case by fall-through and both
                                                                             // open EditActivity with the default DrawParams.
                                                                             DrawParams drawParams = new DrawParams().defaultParams();
                                                                             EditActivity.startActivity((Activity) mContext, drawParams);
                                                                             break;
                                                                         case "BD_shoujihao_new": //绑定手机号
                                                                             AccountMSetActivity.start(mContext,0);
                                                                             break;
                                                                         case "TZ_haoping": //app好评
                                                                             // Posts mark#params under go_receive_task, using the
                                                                             // mark itself when getTaskParams is empty, so empty
                                                                             // params give TZ_haoping#TZ_haoping.
                                                                             EventBus.getDefault().post(task.getMark() + "#" + (StringUtils.isEmpty(task.getTaskParams()) ? "TZ_haoping" : task.getTaskParams()),"go_receive_task");
                                                                             break;
                                                                         case "KGG_jilishipin": //激励视频
                                                                             // The payload is the mark plus a fixed suffix,
                                                                             // KGG_jilishipin#看广告, posted under task_ad_open.
                                                                             EventBus.getDefault().post(task.getMark() + "#看广告","task_ad_open");
                                                                             break;
                                                                         case "XF_miaozhua_new":
                                                                             // This mark and XF_vip_new open the same
                                                                             // VipActivity, each with its own string argument.
                                                                             VipActivity.startActivity((Activity) mContext,"充值中心");
                                                                             break;
                                                                         case "XF_vip_new": //充值会员
                                                                             VipActivity.startActivity((Activity) mContext,"开通会员");
                                                                             break;
                                                                         case "JY_dianzan_day":
                                                                             // Opens FocusFansActivity for the user id stored in
                                                                             // UserPrefs.
                                                                             FocusFansActivity.start(mContext, "关注", UserPrefs.getUserId(), true);
                                                                             break;
                                                                         case "YH_gerenziliao_new": //个人资料修改
                                                                             AccountActivity.startActivity(mContext);
                                                                             break;
                                                                         case "tianxiexingbei":
                                                                             AccountActivity.startActivity(mContext);
                                                                             break;
                                                                         case "SPH_guanzhu": //关注微信-视频号
                                                                             // The four follow marks share one pattern: if the
                                                                             // app with the given package name is installed, post
                                                                             // mark#taskParams under go_receive_task, otherwise
                                                                             // show a toast and post nothing; unlike TZ_haoping,
                                                                             // an empty taskParams is passed as it is.
                                                                             if (AppInstallUtils.isAppInstalled(mContext, "com.tencent.mm")){
                                                                                 EventBus.getDefault().post(task.getMark() + "#" + task.getTaskParams(),"go_receive_task");
                                                                             } else {
                                                                                 ToastUtils.show("您手机未安装微信，请安装后再尝试");
                                                                             }
                                                                             break;
                                                                         case "XHS_guanzhu": //关注小红书
                                                                             if (AppInstallUtils.isAppInstalled(mContext, "com.xingin.xhs")){
                                                                                 EventBus.getDefault().post(task.getMark() + "#" + task.getTaskParams(),"go_receive_task");
                                                                             } else {
                                                                                 ToastUtils.show("您手机未安装小红书，请安装后再尝试");
                                                                             }
                                                                             break;
                                                                         case "DY_guanzhu": //关注抖音
                                                                             if (AppInstallUtils.isAppInstalled(mContext, "com.ss.android.ugc.aweme")){
                                                                                 EventBus.getDefault().post(task.getMark() + "#" + task.getTaskParams(),"go_receive_task");
                                                                             } else {
                                                                                 ToastUtils.show("您手机未安装抖音，请安装后再尝试");
                                                                             }
                                                                             break;
                                                                         case "KS_guanzhu": //关注快手
                                                                             if (AppInstallUtils.isAppInstalled(mContext, "com.smile.gifmaker")){
                                                                                 EventBus.getDefault().post(task.getMark() + "#" + task.getTaskParams(),"go_receive_task");
                                                                             } else {
                                                                                 ToastUtils.show("您手机未安装快手，请安装后再尝试");
                                                                             }
                                                                             break;
                                                                         case "XF_renwu_day": //修改人物穿搭
                                                                             EventBus.getDefault().post(true,"notice_home_character_dress");
                                                                             break;
                                                                         case "FX_APP_day": //分享给好友
                                                                             // Only the bare mark is posted, with no # part, so a
                                                                             // go_receive_task subscriber gets payloads both with
                                                                             // and without a params part.
                                                                             EventBus.getDefault().post(task.getMark(),"go_receive_task");
                                                                             break;

                                                                     }
                                                                 }
                                                                 // Claiming posts the reward details, records the
                                                                 // tracking event, then hands the task to the
                                                                 // listener, in that order.
                                                                 if(task.getTaskStatus() == 1){
                                                                     if(task.getRewardList().size() > 0){
                                                                         // The payload is mark#isDouble#goldNum#exp from the
                                                                         // first reward, so gold 50 and exp 10 end the string
                                                                         // with #50#10; with no rewards the last two fields
                                                                         // are 0.
                                                                         EventBus.getDefault().post(task.getMark() + "#" + task.getIsDouble() + "#" + task.getRewardList().get(0).getGoldNum() + "#" + task.getRewardList().get(0).getExp(),"get_reword");
                                                                     }else
                                                                         EventBus.getDefault().post(task.getMark() + "#" + task.getIsDouble() + "#" + 0 + "#" + 0,"get_reword");
                                                                     // Tracking happens on every tap of a claimable task,
                                                                     // whether or not a listener is set.
                                                                     EventTracker.track(EventTracker.TASK_RECEIVE_REWARD,task.getMark());
                                                                     // the screen's listener claims the reward
                                                                     if (listener != null) listener.onItemClick(task, position);
                                                                 }
                                                             }
                                                         }
                );
            } catch (Exception e) {
                // Binding errors are only printed; nothing is rethrown and the row is not marked.
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is taken from the parent here, before any bind uses it, and is the context the
        // click handler later casts to Activity.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        return new TaskHolder(view);
    }

    /**
     * A new listener also applies to rows already bound, since the click handlers read this field
     * when tapped.
     */
    public void setListener(TaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each row view once per inflated item_task layout, so binds reuse the references.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView numberText;
        private TextView progress;
        private ImageView stateIcon;
        private ImageView line;
        private TextView exp;
        private TextView levelExp;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_task);
            title = itemView.findViewById(R.id.tv_task_title);
            numberText = itemView.findViewById(R.id.tv_task_number_string);
            progress = itemView.findViewById(R.id.tv_progress);
            stateIcon = itemView.findViewById(R.id.img_state);
            line = itemView.findViewById(R.id.img_task_line);
            exp = itemView.findViewById(R.id.tv_exp);
            levelExp = itemView.findViewById(R.id.tv_level_exp);
        }

        ImageView getStateIcon() {
            return stateIcon;
        }

        ImageView getIcon() {
            return icon;
        }

        ImageView getLine() {
            return line;
        }

        TextView getExp() {
            return exp;
        }

        TextView getLevelExp() {
            return levelExp;
        }

        TextView getProgress() {
            return progress;
        }

        TextView getNumber() {
            return numberText;
        }

        TextView getTitle() {
            return title;
        }
    }

    /**
     * onBrowse has a default body, which leaves onItemClick as the one abstract method, so a
     * lambda can implement this interface.
     */
    public interface TaskClickListener {
        /**
         * Called after the claim event is posted and tracked for a task in status 1, with the
         * position captured at bind time.
         */
        void onItemClick(TaskBean bean, int position);

        /** The user went from the list to the page a browse task names. */
        default void onBrowse(TaskBean bean, int position) {
        }
    }
}
