/*
 * Shows brush choices in one of two modes chosen by the type string. In the "线条" mode each row is
 * a drawable resource id from an int array; otherwise each row is an ElementBean whose cover is
 * loaded from a URL. A tap reports to the listener: in resource mode at once with no bitmap, and
 * in the other mode only after Glide decodes the cover into a bitmap. Each setData call sets both
 * the data source and the mode.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.widget.RoundishImageView;

import java.util.ArrayList;
import java.util.List;

public class BrushAdapter  extends RecyclerView.Adapter<BrushAdapter.BrushViewHolder>{

    static final int TYPE_PHOTO = 2;
    /**
     * Taken from the parent in onCreateViewHolder and reused for Glide calls when binding,
     * clicking and recycling.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener = null;
    private List<ElementBean> pathData = new ArrayList<>( );
    /**
     * Resource ids for the "线条" mode, held by reference; in that mode the array's length is the
     * item count.
     */
    private int[] Rid ;

    /**
     * Chooses the mode; any value other than "线条" makes rows come from pathData.
     */
    private String mType = "线条";
    @Override
    public BrushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from( mContext ).inflate( R.layout.edit_brush_item, parent, false );
        return new BrushViewHolder( view );
    }

    @Override
    public void onBindViewHolder(BrushViewHolder holder, final int position) {
        if ("线条".equals( mType )) {
            try {
                // A failure while decoding the resource, including running out of memory, is
                // printed and the row stays as it was.
                holder.ivBrush.setImageResource( Rid[position] );
            }catch (OutOfMemoryError | Exception e){
                e.printStackTrace();
            }
        }else {
            // Cover paths go through GlideUtils.getHttpUrl before they are loaded into the row's
            // image.
            GlideUtils.getInstance().glideLoadNoMemoryCache(mContext,GlideUtils.getHttpUrl(pathData.get( position ).getCover()),holder.ivBrush);
        }
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    if ("线条".equals( mType )) {
                        // This mode sends no bitmap or path, so the receiver works from the
                        // position and the type.
                        onItemClickListener.onClick(null,position,"",mType);
                    }else {
                        try {
                            // If the list shrank after this row was bound, the adapter redraws
                            // everything instead of reading past the end.
                            if (pathData.size()>position) {
                                // The load is asynchronous, so the callback runs later, only if
                                // the load succeeds, and the cover is read before the load starts.
                                final String cover = ""+pathData.get( position ).getCover();
                                Glide.with( mContext ).asBitmap().load( GlideUtils.getHttpUrl(pathData.get( position ).getCover())).into( new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        onItemClickListener.onClick( resource, position, cover, mType);
                                    }
                                } );
                            }else {
                                notifyDataSetChanged();
                            }
                        }catch (OutOfMemoryError | Exception e){
                            // Errors thrown while starting the load, including out of memory, also
                            // trigger a full redraw.
                            e.printStackTrace();
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        } );
    }

    @Override
    public void onViewRecycled(BrushViewHolder holder) {
        super.onViewRecycled( holder );
        if (holder.ivBrush!=null) {
            try {
                // Cancels any pending cover load for the recycled image so it cannot land in a row
                // that now shows another item.
                Glide.with( mContext ).clear( holder.ivBrush );
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, with three resource ids in "线条" mode the count is 3, whatever pathData
        // holds.
        if ("线条".equals( mType )) {
            return Rid.length;
        }else {
            return pathData.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onClick(Bitmap resource, int position, String path, String type);
    }

    public BrushAdapter() {

    }

    public void setData(List<ElementBean> data,String type) {
        // Copies into the adapter's own list, so later changes to the caller's list do not show.
        this.pathData.clear();
        this.pathData.addAll( data );
        this.mType = type;
        notifyDataSetChanged();
    }
    public void setData(int[] data,String type){
        // Only the array and the mode change, and pathData keeps its old contents.
        this.Rid = data;
        this.mType = type;
        notifyDataSetChanged();
    }

    public void clear(){
        // Empties only pathData, so in "线条" mode the count still comes from the array.
        this.pathData.clear();
        notifyDataSetChanged();
    }

    public static class BrushViewHolder extends RecyclerView.ViewHolder{
        private RoundishImageView ivBrush;

        public BrushViewHolder(View itemView) {
            super( itemView );
            ivBrush = itemView.findViewById( R.id.iv_brush );
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PHOTO;
    }


}
