/*
 * Shows chat emoticons in one of two layouts chosen by mode: mode 0 shows a small fixed-size
 * bitmap from EmojiParser with the name hidden, and any other mode shows a named sticker cell
 * sized from the screen width. onCreateViewHolder stores the parent's context in mContext, and
 * onBindViewHolder uses it for sizing and loading images. A tap on a bound item passes its
 * EmoticonBean and position to the listener.
 */
package com.normedex.diy.mvp.ui.IM.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.IM.entity.EmoticonBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.EmojiParser;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.EmoticonItemListener;

/**
 *  聊天表情
 */
public class EmotionAdapter extends BaseAdapter<EmotionAdapter.ItemViewHolder, EmoticonBean> {

    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private EmoticonItemListener listener;//子item点击回调
    public void setListener(EmoticonItemListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * 0 selects the emoji layout and any other value the sticker layout; setMode does not rebind
     * rows already shown.
     */
    private int mode = 0;

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout layout;
        private ImageView image;
        private TextView nameText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.im_emoticon_layout);
            image = itemView.findViewById(R.id.im_emoticon_image);
            nameText = itemView.findViewById(R.id.im_emoticon_name);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        EmoticonBean emoticon = getData().get(position);
        // A null entry gets no sizing, no image and no click listener.
        if (emoticon != null){
            try{
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
                if (mode == 0){
                    //表情模式
                    holder.nameText.setVisibility(View.GONE);
                    layoutParams.width = DensityUtils.dp2px(mContext,25);
                    layoutParams.height = DensityUtils.dp2px(mContext,25);
                    holder.image.setImageBitmap(EmojiParser.getInstance(mContext).getBitmap(emoticon.getImage()));
                } else {
                    //贴图模式
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.nameText.setText(""+emoticon.getName());
                    // The cell side is the screen width minus six times dp2px(10), split five
                    // ways; with a 1080 px screen and dp2px(10) returning 30, width is (1080 -
                    // 180) / 5 = 180.
                    int width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext,5*2)*3*2)/5;
                    mWidth = width;//赋值
                    layoutParams.width = width;
                    layoutParams.height = width;
                    LinearLayout.LayoutParams imgLayout = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
                    // Only widths are compared: in a 180 cell a 120x90 sticker keeps its aspect at
                    // 70%, 84x63, while a 240-wide one becomes a 126x126 square.
                    if (mWidth > emoticon.getWidth()){
                        imgLayout.width = (int) (emoticon.getWidth()*0.7f);
                        imgLayout.height = (int) (emoticon.getHeight()*0.7f);
                    } else {
                        imgLayout.width = (int) (mWidth*0.7f);
                        imgLayout.height = (int) (mWidth*0.7f);
                    }
                    holder.image.setLayoutParams(imgLayout);
                    ImageLoader.getInstance().load(mContext,ImageLoader.getImageUrl(emoticon.getPreviewImage()),holder.image);
                }
                holder.layout.setLayoutParams(layoutParams);
            } catch (Exception e){
                e.printStackTrace();
            }
            // The listener captures position at bind time and is replaced on every bind of this
            // holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        listener.onItemClick(emoticon,position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder relies on this context, and RecyclerView binds a holder only after
        // creating it.
        mContext = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_im_emoticon_list,parent,false));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
