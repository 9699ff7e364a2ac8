/*
 * Shows a row of color swatches, each painted from the color string in a ColorBean and marked
 * selected from that bean's flag. It supports two ways of use: a constructor taking a context and
 * a list together with setOnItemClickListener, or the no-argument constructor with setData2 and
 * setListener, where a tap also moves the selection. The more-colors button in each item is hidden
 * when its holder is built, so onMoreColor fires only if something shows that button again.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ColorBean;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_PHOTO = 2;

    private Context mContext;

    /**
     * Starts empty, so the no-argument constructor gives zero rows; the two-argument constructor
     * shares the caller's list instead of copying it.
     */
    private ArrayList<ColorBean> colorData = new ArrayList<>( );

    private OnItemClickListener onItemClickListener = null;
    private OnItemMoreClickListener onItemMoreClickListener = null;

    private OnColorClickListener onColorClickListener = null;

    /**
     * Null after the no-argument constructor, and onCreateViewHolder then builds it once from the
     * parent's context.
     */
    private LayoutInflater inflater;

    /**
     * For callers that fill the list later with setData2 and listen with setListener.
     */
    public ColorAdapter() {
    }

    public ColorAdapter(Context context, ArrayList<ColorBean> data) {
        this.colorData = data;
        this.mContext = context;
        this.inflater = LayoutInflater.from( mContext );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from( parent.getContext() );
        }
        View view = inflater.inflate( R.layout.edit_color_item, parent, false );
        return new PhotoViewHolder( view );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder h = (PhotoViewHolder) holder;
            // Selection lives in the beans, so it survives recycling and is read back on each
            // bind.
            h.rlLayout.setSelected( colorData.get( position ).isSelect() );
            // Color.parseColor throws IllegalArgumentException on a string that is neither a
            // #RRGGBB or #AARRGGBB value nor a known color name.
            h.ivColor.setColor( Color.parseColor( colorData.get(position).getColor() ) );
            h.rlLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both listeners may be set; the plain one fires first, then the selection
                    // listener.
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(view, position);
                    }
                    if (onColorClickListener != null) {
                        // The selection is updated before the callback, so the callback already
                        // sees this row as the only selected one.
                        setSelectedIndex(position);
                        onColorClickListener.onColorClick(colorData.get(position).getColor(), position);
                    }
                }
            } );
            h.ivMoreColor.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemMoreClickListener != null) {
                        onItemMoreClickListener.onMoreColor();
                    }
                }
            });
        }
    }




    @Override
    public int getItemCount() {
        return colorData.size();
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener listener){
        this.onItemMoreClickListener = listener;
    }

    /**
     * Replaces the shown colors; the list is copied, so later changes to it don't show.
     */
    public void setData2(List<ColorBean> data) {
        colorData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Marks the row at index as selected and clears the others; -1 clears them all.
     */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < colorData.size(); i++) {
            // For example, index 2 in a list of four marks row 2 and unmarks rows 0, 1 and 3, and
            // an index outside the range marks none.
            colorData.get(i).setSelect(i == index);
        }
        notifyDataSetChanged();
    }

    /**
     * A click then selects the row and reports its color string.
     */
    public void setListener(OnColorClickListener listener) {
        this.onColorClickListener = listener;
    }

    public interface OnColorClickListener {
        void onColorClick(String color, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onClick(View view, int position);
    }

    public interface OnItemMoreClickListener{
        void onMoreColor();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{

        private GradientDrawable ivColor;
        private RelativeLayout rlLayout;
        private ImageView ivMoreColor;

        public PhotoViewHolder(View itemView) {
            super( itemView );
            // The cast requires the swatch's background to be a GradientDrawable, and mutate gives
            // this holder its own drawable state, so coloring one swatch does not recolor others
            // built from the same resource.
            ivColor = (GradientDrawable) itemView.findViewById( R.id.iv_color ).getBackground().mutate();
            rlLayout = itemView.findViewById( R.id.rl_layout );
            ivMoreColor = itemView.findViewById( R.id.iv_more_color );
            this.ivMoreColor.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return  TYPE_PHOTO;
    }

}
