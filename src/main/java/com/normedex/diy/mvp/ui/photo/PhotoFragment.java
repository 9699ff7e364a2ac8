/*
 * Lets the user check images from the device's MediaStore in a grid and returns the checked paths.
 * newInstance packs options into arguments. onCreate reads them and builds the adapter with the
 * paths already chosen. onCreateView sets up the grid and the done button, then starts an RxJava
 * query on the io scheduler; its result replaces the adapter's photos on the main thread. The
 * adapter owns the checked-path list, which the done button copies into the result intent;
 * onDestroyView disposes of a query still running.
 */
package com.normedex.diy.mvp.ui.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.zyq.picturelib.entity.Photo;
import me.zyq.picturelib.event.OnPicCheckListener;
import me.zyq.picturelib.utils.AndroidLifecycleUtils;

/**
 * Grid of the device's images (newest first). Tapping a photo checks or unchecks it; the done
 * button hands the checked paths back to the host activity under
 * {@link PhotoPicker#KEY_SELECTED_PHOTOS}. No camera tile and no preview are offered, and the host
 * activity enforces the maximum count through the adapter's check listener.
 */
public class PhotoFragment extends Fragment {

    private PhotoGridAdapter photoGridAdapter;
    /**
     * Default used until onCreate reads the arguments.
     */
    private int column = PhotoPicker.DEFAULT_COLUMN_NUMBER;
    private boolean showGif;
    /**
     * Handle to the running query; it is disposed in onDestroyView so a late result is not
     * delivered to a view that is gone.
     */
    private Disposable loading;

    /**
     * The arguments hold the GIF flag, the column count and the paths checked before; onCreate
     * reads back exactly these.
     */
    public static PhotoFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable,
                                            int column, int maxCount, ArrayList<String> originalPhotos) {
        Bundle args = new Bundle();
        args.putBoolean(PhotoPicker.EXTRA_SHOW_GIF, showGif);
        args.putInt(PhotoPicker.EXTRA_GRID_COLUMN, column);
        args.putStringArrayList(PhotoPicker.EXTRA_ORIGINAL_PHOTOS, originalPhotos);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments; the empty bundle then yields
        // every default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        showGif = args.getBoolean(PhotoPicker.EXTRA_SHOW_GIF, false);
        // GridLayoutManager rejects a span count below 1, so for example a column of 0 becomes 1.
        column = Math.max(1, args.getInt(PhotoPicker.EXTRA_GRID_COLUMN, PhotoPicker.DEFAULT_COLUMN_NUMBER));
        // Created here, so the host can set its check listener right after the fragment is added.
        photoGridAdapter = new PhotoGridAdapter(args.getStringArrayList(PhotoPicker.EXTRA_ORIGINAL_PHOTOS));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_picker, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));
        recyclerView.setAdapter(photoGridAdapter);
        view.findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // getActivity is null if the fragment was detached before the tap.
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent();
                // A copy is put in the result so it does not share the adapter's live list; the
                // extra also needs an ArrayList.
                intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(photoGridAdapter.getSelectedPhotos()));
                // RESULT_OK is sent even when nothing is checked, in which case the list is empty.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        // Each new view starts its own query; onDestroyView disposed of the previous one.
        loadPhotos();
        return view;
    }

    private void loadPhotos() {
        final ContentResolver resolver = requireContext().getContentResolver();
        // The resolver is fetched here on the main thread, so the io thread needs only the
        // resolver. Any error from the query shows an empty grid instead of reaching the app.
        loading = Observable.fromCallable(() -> queryPhotos(resolver))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> photoGridAdapter.setPhotos(photos),
                        throwable -> photoGridAdapter.setPhotos(new ArrayList<>()));
    }

    /**
     * The images of the external MediaStore, newest first; GIFs only when showGif is set.
     */
    private List<Photo> queryPhotos(ContentResolver resolver) {
        List<Photo> photos = new ArrayList<>();
        // With showGif off, the filter becomes "mime_type != ?" bound to "image/gif"; with it on,
        // both stay null and every image is returned.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + " != ?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A query can return a null cursor; the result is then an empty list.
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                // The indexes follow the projection: 0 is _ID and 1 is DATA, the file path. Rows
                // without a path are skipped.
                String path = cursor.getString(1);
                if (path != null) {
                    photos.add(new Photo(cursor.getInt(0), path));
                }
            }
        } finally {
            // The cursor is closed in finally even if building a Photo throws.
            cursor.close();
        }
        return photos;
    }

    /**
     * The host sets its check listener through this adapter; it is non-null once onCreate has run.
     */
    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
    }

    /**
     * The photo grid; it keeps the checked paths. A check is first put to the
     * {@link OnPicCheckListener}, which may refuse it.
     */
    public static class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

        /**
         * Replaced as a whole by setPhotos; positions in it are the grid positions.
         */
        private final List<Photo> photos = new ArrayList<>();
        /**
         * Checked paths, which may include preselected paths that are not in the queried grid.
         */
        private final List<String> selectedPhotos = new ArrayList<>();
        private OnPicCheckListener onPicCheckListener;

        PhotoGridAdapter(List<String> originalPhotos) {
            if (originalPhotos != null) {
                selectedPhotos.addAll(originalPhotos);
            }
        }

        /**
         * Replacing the photos leaves the selection untouched, so preselected paths stay checked
         * when they appear.
         */
        void setPhotos(List<Photo> list) {
            photos.clear();
            photos.addAll(list);
            notifyDataSetChanged();
        }

        public void setOnPicCheckListener(OnPicCheckListener onPicCheckListener) {
            this.onPicCheckListener = onPicCheckListener;
        }

        /**
         * The live list of checked paths, in the order they were checked.
         */
        public List<String> getSelectedPhotos() {
            return selectedPhotos;
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_photo, parent, false);
            return new PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
            Photo photo = photos.get(position);
            // The checked look comes from path membership, so a rebound cell always matches
            // selectedPhotos.
            holder.rlLayout.setSelected(selectedPhotos.contains(photo.getPath()));
            if (AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext())) {
                // Loads the image from its file path through a file Uri.
                Glide.with(holder.ivPhoto.getContext()).load(Uri.fromFile(new File(photo.getPath()))).into(holder.ivPhoto);
            }
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the cell may have moved since
                    // binding; NO_POSITION means it is being removed or laid out.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Photo clicked = photos.get(pos);
                    if (selectedPhotos.contains(clicked.getPath())) {
                        selectedPhotos.remove(clicked.getPath());
                    } else {
                        // The listener gets the count the selection would reach, for example 3
                        // when 2 are checked. If it returns false, nothing changes; unchecking
                        // never asks.
                        if (onPicCheckListener != null
                                && !onPicCheckListener.onItemCheck(pos, clicked, selectedPhotos.size() + 1)) {
                            return;
                        }
                        selectedPhotos.add(clicked.getPath());
                    }
                    // Rebinds only this cell to show its new checked state.
                    notifyItemChanged(pos);
                }
            };
            // The image and the check marker share one toggle, so a tap on either has the same
            // effect.
            holder.ivPhoto.setOnClickListener(toggle);
            holder.vSelected.setOnClickListener(toggle);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        static class PhotoViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout rlLayout;
            private final ImageView ivPhoto;
            private final View vSelected;

            PhotoViewHolder(View itemView) {
                super(itemView);
                rlLayout = itemView.findViewById(R.id.rl_layout);
                ivPhoto = itemView.findViewById(R.id.iv_photo);
                vSelected = itemView.findViewById(R.id.v_selected);
            }
        }
    }
}
