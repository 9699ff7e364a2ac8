/*
 * Runs the page editor: an Activity hosting a DrawView canvas plus bottom panels for backgrounds,
 * stickers, brushes, fonts, colors and item alpha. initData reads the DrawParams extra, builds the
 * canvas and its selection listener and wires the controls; once the canvas is ready, a template
 * is read from temp.json unless the params are blank. Presenter callbacks fill the bgData, hbData,
 * tzData and fontData caches, then open the matching panel. Three flags let both back paths close
 * one panel per press before offering a draft. Saving chains weather and book lookups, the save
 * popup, mDoodle.save(), a storage-permission check and presenter.save.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.BaseApp;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerEditComponent;
import com.normedex.diy.mvp.contract.EditContract;
import com.normedex.diy.mvp.presenter.EditPresenter;
import com.normedex.diy.mvp.ui.adapter.BrushAdapter;
import com.normedex.diy.mvp.ui.adapter.ColorAdapter;
import com.normedex.diy.mvp.ui.adapter.FontAdapter;
import com.normedex.diy.mvp.ui.adapter.SelectAdapter;
import com.normedex.diy.mvp.ui.adapter.SelectTypeAdapter;
import com.normedex.diy.mvp.ui.entity.ColorBean;
import com.normedex.diy.mvp.ui.entity.EditSaveBean;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.entity.SelectTypeBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.WeatherBean;
import com.normedex.diy.mvp.ui.listener.OnCompleteListener;
import com.normedex.diy.mvp.ui.listener.OnEditInputListener;
import com.normedex.diy.mvp.ui.listener.OnShareListener;
import com.normedex.diy.mvp.ui.listener.ScrollInterceptTouchListener;
import com.normedex.diy.mvp.ui.photo.PhotoClipActivity;
import com.normedex.diy.mvp.ui.photo.PhotoPicker;
import com.normedex.diy.mvp.ui.photo.PhotoSelectActivity;
import com.normedex.diy.mvp.ui.popup.BaseImagePopup;
import com.normedex.diy.mvp.ui.popup.EditInputPopup;
import com.normedex.diy.mvp.ui.popup.EditSavePopup;
import com.normedex.diy.mvp.ui.popup.ShareHandPopup;
import com.normedex.diy.thirdLogin.QQThirdUtils;
import com.normedex.diy.thirdLogin.WXThirdUtils;
import com.normedex.diy.utils.BitmapPool;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.DraftContinueHelper;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.compression.LuBanUtil;
import com.normedex.diy.utils.compression.OnCompressListener;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.MScrollView;
import com.normedex.widget.mIndicatorSeekBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawColorShape;
import com.rallatec.draw.DrawOnTouchGestureListener;
import com.rallatec.draw.DrawParams;
import com.rallatec.draw.DrawPen;
import com.rallatec.draw.DrawShape;
import com.rallatec.draw.DrawTouchDetector;
import com.rallatec.draw.DrawView;
import com.rallatec.draw.IDrawListener;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawItemListener;
import com.rallatec.draw.core.IDrawSaveDraft;
import com.rallatec.draw.core.IDrawSelectableItem;
import com.rallatec.draw.entity.ItemBaseData;
import com.rallatec.draw.entity.ItemDoodleData;
import com.rallatec.draw.entity.SerializeData;
import com.rallatec.draw.entity.TemplateData;
import com.rallatec.draw.item.DrawBitmap;
import com.rallatec.draw.item.DrawPath;
import com.rallatec.draw.item.DrawText;
import com.rallatec.draw.util.DataUtil;
import com.rallatec.draw.util.ImageUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.zyq.picturelib.utils.PermissionsConstant;
import me.zyq.picturelib.utils.PermissionsUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements EditContract.View, so the inherited mPresenter answers through the element, weather,
 * book and save callbacks further down. Those callbacks are the only places that fill the panel
 * caches and build the save popup, so opening a panel or saving for the first time is always a
 * round trip through the presenter.
 */
public class EditActivity extends LBaseActivity<EditPresenter> implements EditContract.View {
    /**
     * Intent extra keys read back in initData. KEY_PARAMS carries the Parcelable DrawParams, and
     * the screen closes at once without it. KEY_HAND_ACCOUNTBEAN carries an optional Serializable
     * HandAccountBean whose journal value is put into every save request; when it is absent, the
     * journal entry sent is 0.
     */
    public static final String KEY_PARAMS = "key_params";
    public static final String KEY_HAND_ACCOUNTBEAN = "key_hand_accountBean";
    /**
     * The canvas itself. initDoodleView also stores this same object in mDoodle through the IDraw
     * interface, so calls made on mDrawView and on mDoodle reach one view and share one undo
     * history and one item list.
     */
    @BindView(R.id.fl_edit)
    DrawView mDrawView;
    /**
     * Store button inside the selection panel. setHBView and setTZView make it visible;
     * onClickView (R.id.edit_store_un) opens MSquareActivity with a type code chosen by whichever
     * of the background, sticker or brush buttons is currently selected.
     */
    @BindView(R.id.edit_store_un)
    ImageView editStore;
    @BindView(R.id.view_needOffsetView)
    View needOffsetView;

    /**
     * Scroll container around the canvas. initDoodleView gives it a ScrollInterceptTouchListener,
     * so it stops taking touch events while a brush stroke is being drawn or an item is selected.
     */
    @BindView(R.id.msv_edit)
    MScrollView msvEdit;
    @BindView(R.id.rv_select_type)
    RecyclerView rvSelectType;
    @BindView(R.id.rv_select_view)
    RecyclerView rvSelectView;
    /**
     * Outer selection panel shared by the background, sticker and brush lists. exitAnimation
     * animates editSelectView (the inner view) and only hides this outer layout when that
     * animation ends.
     */
    @BindView(R.id.edit_select_layout)
    RelativeLayout edSelectLayout;
    @BindView(R.id.edit_select_view)
    RelativeLayout editSelectView;
    /**
     * Custom-background button. setBGView shows it, while setHBView and setTZView hide it, so it
     * appears only in the background list. A tap opens the photo picker with request code 1003,
     * and onActivityResult then sends the chosen photo to the clip screen.
     */
    @BindView(R.id.edit_list_cus_bg_bt)
    ImageView editCusBg;
    /**
     * Text-style panel. rvTextList inside it is shared by the font grid and the color grid; each
     * tab rebuilds the adapter and the layout params, so only the tab shown last is live.
     */
    @BindView(R.id.edit_text_layout)
    RelativeLayout editTextLayout;
    @BindView(R.id.rv_text_list)
    RecyclerView rvTextList;
    @BindView(R.id.edit_text_font_bt)
    ImageView editTextFont;
    @BindView(R.id.edit_text_color_bt)
    ImageView editTextColor;
    @BindView(R.id.edit_text_set_bt)
    ImageView editTextSet;
    @BindView(R.id.edit_text_alpha_layout)
    LinearLayout editTextAlphaLayout;
    @BindView(R.id.edit_text_alpha_is)
    mIndicatorSeekBar editTextAlpha;
    @BindView(R.id.edit_text_style_layout)
    LinearLayout editTextStyleLayout;
    /**
     * These three TextViews are the working values for text size, line spacing and letter spacing.
     * The plus and minus handlers parse the displayed text back into numbers, change them and
     * write them again, so what is shown is what gets applied next.
     */
    @BindView(R.id.edit_font_size)
    TextView editFontSize;
    @BindView(R.id.edit_font_row_size)
    TextView editFontRowSize;
    @BindView(R.id.edit_font_column_size)
    TextView editFontColumnSize;

    @BindView(R.id.edit_brush_layout)
    RelativeLayout edBrushLayout;
    @BindView(R.id.bt_layer)
    ImageView btLayer;
    @BindView(R.id.bt_more)
    ImageView btMore;
    @BindView(R.id.edit_more_layout)
    LinearLayout editMoreLayout;
    @BindView(R.id.bt_redo)
    ImageView btRedo;
    @BindView(R.id.bt_undo)
    ImageView btUndo;
    @BindView(R.id.bt_background_rl)
    RelativeLayout btBackgroundRL;
    @BindView(R.id.bt_image)
    RelativeLayout btImage;
    @BindView(R.id.bt_text)
    RelativeLayout btText;
    @BindView(R.id.bt_background)
    RelativeLayout btBackground;
    @BindView(R.id.bt_pain_rl)
    RelativeLayout btPainRL;
    @BindView(R.id.bt_pain)
    RelativeLayout btPain;
    @BindView(R.id.bt_icon_rl)
    RelativeLayout btIconRL;
    @BindView(R.id.bt_icon)
    RelativeLayout btIcon;
    @BindView(R.id.bt_base_line)
    TextView btBaseLine;
    @BindView(R.id.tv_kx)
    ImageView tvFrame;
    @BindView(R.id.tv_brush)
    ImageView tvBrush;
    @BindView(R.id.tv_choose)
    ImageView tvChoose;
    @BindView(R.id.tv_color)
    ImageView tvColor;
    @BindView(R.id.tv_line)
    ImageView tvLine;
    @BindView(R.id.tv_thickness)
    ImageView tvThickness;
    /**
     * Brush color palette, toggled by tv_color. setBrushColor fills rvColorView with the shared
     * hexColors list.
     */
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.rv_color_view)
    RecyclerView rvColorView;
    /**
     * Recolor grid shown in the alpha panel only for stickers whose shape is
     * DrawShape.BITMAP_COLOR. setBitmapColorData fills it with the item's current color
     * preselected.
     */
    @BindView(R.id.rv_bitmap_color)
    RecyclerView rvBitmapColor;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    @BindView(R.id.brush_shape_line)
    ImageView brushShapeLine;
    @BindView(R.id.brush_shape_write)
    ImageView brushShapeWrite;
    @BindView(R.id.brush_size_layout)
    LinearLayout brushSizeLayout;
    @BindView(R.id.edit_layer_layout)
    LinearLayout editLayerLayout;
    @BindView(R.id.bt_layer_up)
    TextView btLayerUp;
    @BindView(R.id.bt_layer_bottom)
    TextView btLayerBottom;
    @BindView(R.id.bt_layer_down)
    TextView btLayerDown;
    @BindView(R.id.bt_layer_top)
    TextView btLayerTop;
    @BindView(R.id.bt_rotate)
    TextView btRotate;
    @BindView(R.id.edit_set_alpha_layout)
    LinearLayout editSetAlphaLayout;
    @BindView(R.id.edit_set_alpha_line)
    ImageView editSetAlphaLine;
    /**
     * Alpha slider for the selected item. Its listener takes one undo snapshot when a drag starts
     * and then sets the alpha on every progress change, so a whole drag undoes in one step.
     */
    @BindView(R.id.edit_set_alpha_seek)
    mIndicatorSeekBar editSetAlphaSeek;
    /**
     * Alpha and size for new brush strokes. The listeners in initOnClick write these into the
     * canvas paint attributes; they do not touch items already drawn.
     */
    @BindView(R.id.brush_alpha)
    mIndicatorSeekBar brushAlpha;
    @BindView(R.id.brush_size)
    mIndicatorSeekBar brushSize;

    /**
     * The IDraw view of mDrawView, assigned at the start of initDoodleView; every click and seek
     * handler that calls mDoodle depends on initDoodleView having run.
     */
    private IDraw mDoodle;
    /**
     * Tracks the currently selected canvas item. Almost every handler reads getSelectedItem() to
     * decide whether a change applies to an existing item or only to the panel defaults.
     */
    private DrawOnTouchGestureListener mTouchGestureListener;
    private DrawParams mDrawParams;
    /**
     * Template read from temp.json in loadTemplate; it stays null for a blank page or after a
     * failed read, and onDestroy clears it.
     */
    private TemplateData tempData;
    /**
     * Target angle used by the rotate button, kept between 0 and 270 in 90-degree steps.
     */
    private float mRotateDF = 0f;
    /**
     * Optional account data from the launching Intent. Both the full save and the draft save read
     * its journal value, falling back to 0 when it is null.
     */
    private HandAccountBean accountBean;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEditComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit;
    }

    /**
     * Opens the editor without an account bean, so every save from that screen sends journal 0.
     */
    public static void startActivity(Activity context, DrawParams drawParams) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(KEY_PARAMS, drawParams);
        context.startActivity(intent);
    }
    public static void startActivity(Activity context, DrawParams drawParams,HandAccountBean accountBean) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(KEY_PARAMS, drawParams);
        intent.putExtra(KEY_HAND_ACCOUNTBEAN, accountBean);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pads the layout below the status bar using the placeholder view bound as needOffsetView.
        setStatusBar(needOffsetView);
        // A missing extras bundle throws here; the exception is caught, mDrawParams stays null,
        // and the next check closes the screen.
        try {
            mDrawParams = getIntent().getExtras().getParcelable(KEY_PARAMS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDrawParams == null) {
            killMyself();
            return;
        }
        // A missing or wrong-typed extra is treated as no account bean, which later sends journal
        // 0.
        try {
            accountBean = (HandAccountBean) getIntent().getSerializableExtra(KEY_HAND_ACCOUNTBEAN);
        } catch (Exception e) {
            e.printStackTrace();
            accountBean=null;
        }
        // Every panel starts hidden; each panel is opened later by its own button or by a
        // presenter callback.
        editLayerLayout.setVisibility(View.GONE);
        editMoreLayout.setVisibility(View.GONE);
        editSetAlphaLayout.setVisibility(View.GONE);
        edSelectLayout.setVisibility(View.GONE);
        edBrushLayout.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        lineLayout.setVisibility(View.GONE);
        brushSizeLayout.setVisibility(View.GONE);
        editTextLayout.setVisibility(View.GONE);

        // Brush tool selected, frame tool not, and hand-write shape highlighted, which matches the
        // default paint shape used by the built-in brushes in setBrush.
        tvFrame.setSelected(false);
        tvBrush.setSelected(true);
        brushShapeWrite.setSelected(true);
        // The canvas starts with the bundled edit_bg drawable as its bitmap. OutOfMemoryError and
        // other failures are caught and printed, so the screen keeps going.
        try {
            initDoodleView(ImageUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.edit_bg)));
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        initOnClick();
        // Requests type 2 elements. Of the view callbacks, only getElementList handles type 2,
        // where it fills fontData and prepends the two fixed entries that setFontData's click
        // handler expects.
        mPresenter.getBPList(2, 0, 0, 1, false);
    }

    /**
     * Sets up the canvas and its gesture handling. onReady refers to mTouchGestureListener, which
     * is created further down this method, so it depends on onReady arriving after the method
     * returns. The draft callback serialises every template the canvas hands it, so an unfinished
     * page can be resumed later.
     */
    public void initDoodleView(Bitmap bitmap) {
        mDoodle = mDrawView;
        mDrawView.doodleInit(this, bitmap, mDrawParams.mOptimizeDrawing, BaseApp.typeface, new IDrawListener() {
            @Override
            public void onSaved(IDraw doodleView, Bitmap bitmap, TemplateData template, Runnable callback) {
                // Reached after mDoodle.save(). Storage permission is requested first: if it is
                // refused, the user is sent to the app settings and setSave(false) lets the canvas
                // save again; if it is granted, the stored draft is cleared and the bitmap and
                // template go to presenter.save.
                new RxPermissions(EditActivity.this).request(PermissionsConstant.PERMISSIONS_EXTERNAL)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    PermissionsUtils.toAppSetting(EditActivity.this, "该功能缺乏必要的存储权限，是否前往手动授予该权限？");
                                    mDrawView.setSave(false);
                                } else {
                                    DraftContinueHelper.setIsDraft("");
                                    mPresenter.save(bitmap, template);
                                }
                            }
                        });
            }

            @Override
            public void onReady(IDraw doodle) {
                // Default pen for taps is BITMAP. For a page that is not blank, loadTemplate runs
                // here instead of in initData because it needs a ready canvas.
                mDoodle.setPen(DrawPen.BITMAP);
                mTouchGestureListener.setSupportScaleItem(mDrawParams.mSupportScaleItem);
                if (!mDrawParams.isBlank) {
                    loadTemplate();
                }
            }
        }, null, new IDrawSaveDraft() {
            @Override
            public void saveTemp(TemplateData templateData) {
                // Writes the whole template as Gson JSON into DraftContinueHelper; an empty string
                // is written there elsewhere to mean no pending draft.
                DraftContinueHelper.setIsDraft(new Gson().toJson(templateData));
            }
        });

        mTouchGestureListener = new DrawOnTouchGestureListener(mDrawView, new DrawOnTouchGestureListener.ISelectionListener() {

            // Listener added to a selected path item and removed on deselection; it does nothing
            // when a property changes.
            IDrawItemListener mIDrawItemListener = new IDrawItemListener() {
                @Override
                public void onPropertyChanged(int propertyType) {

                }
            };

            @Override
            public void onSelectedItem(IDraw doodle, IDrawSelectableItem currentItem, boolean selected) {
                if (selected) {

                    // The undo button's selected state serves as its active look, refreshed
                    // whenever selection changes.
                    btUndo.setSelected(mDrawView.isHaveUndo());
                    if (mTouchGestureListener.getSelectedItem() != null) {
                        // A selected item means move/edit mode with canvas zoom off; BITMAP_COLOR
                        // stickers turn zoom back on below.
                        mDrawView.setEditMode(true);
                        mDrawView.setOpenZoom(false);
                        if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {//文字
                            setFontData((DrawText) mTouchGestureListener.getSelectedItem());
                            editTextLayout.setVisibility(View.VISIBLE);
                            editTextLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_in));
                            editTextFont.setSelected(true);
                            editTextColor.setSelected(false);
                            editTextSet.setSelected(false);
                            editTextAlphaLayout.setVisibility(View.GONE);
                            editTextStyleLayout.setVisibility(View.GONE);
                            rvTextList.setVisibility(View.VISIBLE);
                            hideBrushSet();
                            hideAlphaSet();
                        } else if (mTouchGestureListener.getSelectedItem() instanceof DrawPath
                        ) {//画笔画板
                            mDoodle.setPen(currentItem.getPen());
                            currentItem.addItemListener(mIDrawItemListener);
                            // While the brush panel is open, the alpha panel is not stacked on top
                            // of it.
                            if (edBrushLayout.getVisibility() != View.VISIBLE) {
                                editSetAlphaSeek.setProgress(mTouchGestureListener.getSelectedItem().getAlpha());
                                editSetAlphaLayout.setVisibility(View.VISIBLE);
                                rvBitmapColor.setVisibility(View.GONE);
                                editSetAlphaLine.setVisibility(View.VISIBLE);
                                editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_in));
                            }
                            hideTextSet();
                        } else if (mTouchGestureListener.getSelectedItem() instanceof DrawBitmap) {//画图
                            editSetAlphaSeek.setProgress(mTouchGestureListener.getSelectedItem().getAlpha());
                            editSetAlphaLayout.setVisibility(View.VISIBLE);
                            rvBitmapColor.setVisibility(View.GONE);
                            editSetAlphaLine.setVisibility(View.VISIBLE);
                            editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_in));
                            hideBrushSet();
                            hideTextSet();
                            // BITMAP_COLOR stickers get the color grid in place of the alpha line.
                            // A stored HEX string is matched as text; when it is empty, the int
                            // color is matched instead.
                            if (mTouchGestureListener.getSelectedItem().getItemData().getAttrs().shape() == DrawShape.BITMAP_COLOR) {
                                rvBitmapColor.setVisibility(View.VISIBLE);
                                editSetAlphaLine.setVisibility(View.GONE);
                                mDrawView.setOpenZoom(true);
                                if (StringUtils.isEmpty(mTouchGestureListener.getSelectedItem().getItemData().getAttrs().color().getHEXColor())) {
                                    setBitmapColorData("", mTouchGestureListener.getSelectedItem().getItemData().getAttrs().color().getColor());
                                } else {
                                    setBitmapColorData(mTouchGestureListener.getSelectedItem().getItemData().getAttrs().color().getHEXColor(), 0);
                                }
                            }
                        }
                    }
                } else {
                    // The listener is detached from the item that lost selection; the panels are
                    // closed only if the gesture listener no longer reports any selected item.
                    currentItem.removeItemListener(mIDrawItemListener);
                    if (mTouchGestureListener.getSelectedItem() == null) {
                        if (editSetAlphaLayout.getVisibility() == View.VISIBLE) {
                            editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_out));
                            editSetAlphaLayout.setVisibility(View.GONE);
                        }
                        if (editLayerLayout.getVisibility() == View.VISIBLE) {
                            editLayerLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onCreateSelectableItem(IDraw doodle, float x, float y) {
                if (mDoodle.getPen() == DrawPen.TEXT) {
                    if (mTouchGestureListener.getSelectedItem() != null) {
                        boolean isText = mTouchGestureListener.getSelectedItem() instanceof DrawText;
                    }
                } else if (mDoodle.getPen() == DrawPen.BITMAP) {
                    if (mTouchGestureListener.getSelectedItem() != null) {
                        if (mTouchGestureListener.getSelectedItem() instanceof DrawBitmap) {
                            mTouchGestureListener.getSelectedItem().setSelected(true);
                            DrawBitmap drawBitmap = (DrawBitmap) mTouchGestureListener.getSelectedItem();
                            editSetAlphaSeek.setProgress(drawBitmap.getAlpha());
                            editSetAlphaLayout.setVisibility(View.VISIBLE);
                            editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_in));
                        }
                    }
                }
                if (editLayerLayout.getVisibility() == View.VISIBLE) {
                    editLayerLayout.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public void setSupportScaleItem(boolean supportScaleItem) {
                super.setSupportScaleItem(supportScaleItem);
            }
        };
        // The detector turns raw touches into callbacks on mTouchGestureListener; it is installed
        // as the canvas's default detector, so every gesture reaches the selection logic above.
        DrawTouchDetector mViewDetector = new DrawTouchDetector(getApplicationContext(), mTouchGestureListener);
        mDrawView.setDefaultTouchDetector(mViewDetector);
        msvEdit.setListener(new ScrollInterceptTouchListener() {
            @Override
            public boolean isBlockTouch() {
                return mDoodle != null && mTouchGestureListener != null && ((mDoodle.getPen() == DrawPen.BRUSH && !mDoodle.isEditMode()) || mTouchGestureListener.getSelectedItem() != null);
            }
        });
        // Drawing limits and zoom range come straight from the launch params.
        mDoodle.setIsDrawableOutside(mDrawParams.mIsDrawableOutside);
        mDoodle.setDoodleMinScale(mDrawParams.mMinScale);
        mDoodle.setDoodleMaxScale(mDrawParams.mMaxScale);
    }

    @OnClick({R.id.bt_layer, R.id.bt_base_line, R.id.tv_choose, R.id.bt_undo, R.id.bt_redo, R.id.title_back, R.id.bt_save_hand, R.id.edit_text_font_bt, R.id.edit_text_color_bt, R.id.edit_text_set_bt, R.id.edit_text_input_bt, R.id.edit_select_layout, R.id.edit_select_close, R.id.edit_set_alpha_close, R.id.edit_text_close, R.id.tv_kx, R.id.tv_brush, R.id.tv_color, R.id.tv_line, R.id.tv_thickness, R.id.bt_more, R.id.bt_layer_up, R.id.bt_layer_bottom, R.id.bt_layer_down, R.id.bt_layer_top, R.id.bt_rotate, R.id.edit_store_un, R.id.edit_brush_close, R.id.edit_un_bold, R.id.edit_un_align_left, R.id.edit_un_align_right, R.id.edit_un_center, R.id.edit_less_font_size_bt, R.id.edit_add_font_size_bt, R.id.edit_add_font_row_size_bt, R.id.edit_less_font_row_bt, R.id.edit_add_font_column_size_bt, R.id.edit_less_font_column_bt, R.id.brush_shape_line, R.id.brush_shape_write})
    public void onClickView(View view) {
        switch (view.getId()) {
            // Closes one level per tap, in a fixed order: the selection panel, then the text
            // panel, then the brush panel. With nothing open, any undo or redo history leads to
            // the draft prompt; otherwise the screen closes. onKeyDown follows the same order.
            case R.id.title_back:
                getSoundTwo();
                mDrawView.setEditMode(true);
                if (isShowBGDialog) {
                    exitAnimation();
                    btBackgroundRL.setSelected(false);
                    btIconRL.setSelected(false);
                    btPainRL.setSelected(false);
                    if (editSetAlphaLayout.getVisibility() == View.VISIBLE) {
                        editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
                        editSetAlphaLayout.setVisibility(View.GONE);
                    }
                    isShowBGDialog = false;
                } else if (isShowTextDialog) {
                    if (editTextLayout.getVisibility() == View.VISIBLE) {
                        editTextLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
                        editTextLayout.setVisibility(View.GONE);
                    }
                    isShowTextDialog = false;
                } else if (isShowPainDialog) {
                    exitAnimation();
                    edBrushLayout.setVisibility(View.GONE);
                    btPainRL.setSelected(false);
                    isShowPainDialog = false;
                } else if (mDrawView.isHaveUndo() || mDrawView.isHaveRedo()) {
                    saveDraft();
                } else {
                    killMyself();
                }
                break;
            case R.id.bt_base_line:
                getSoundOne();
                btBaseLine.setSelected(!btBaseLine.isSelected());
                mDrawView.setShowBaseLine(btBaseLine.isSelected());
                break;
            // The layer panel is moved to the button's left edge with a zero-duration animation.
            // Opening it also clears and hides the more panel.
            case R.id.bt_layer:
                getSoundOne();
                btLayer.setSelected(!btLayer.isSelected());
                if (btLayer.isSelected()) {
                    editLayerLayout.setVisibility(View.VISIBLE);
                    editLayerLayout.animate().setDuration(0).x(btLayer.getLeft()).y(editLayerLayout.getTop()).start();
                } else {
                    editLayerLayout.setVisibility(View.GONE);
                }
                btMore.setSelected(false);
                editMoreLayout.setVisibility(View.GONE);
                break;
            // Toggles the same base-line state as bt_base_line, then toasts which state is now on.
            case R.id.bt_more:
                getSoundOne();
                btBaseLine.setSelected(!btBaseLine.isSelected());
                mDrawView.setShowBaseLine(btBaseLine.isSelected());
                ToastUtils.showShort(btBaseLine.isSelected() ? "开启参考线" : "关闭参考线");
                break;
            // Save needs at least one item and no more than 10 local-only images (getImageSize).
            // It also needs both the book list and the weather list. When weather is missing it is
            // fetched first, and getWeather chains to the book fetch; getUserBook then builds and
            // shows the save popup.
            case R.id.bt_save_hand:
                getSoundOne();
                if (mDoodle.getAllItem().size() > 0) {
                    if (!getImageSize()) {
                        if (handData.size() > 0 && weaData.size() > 0) {
                            // editSavePopup is only created in getUserBook, so it is null until
                            // the books have loaded once.
                            if (editSavePopup != null) {
                                editSavePopup.show();
                            }
                        } else {
                            if (weaData.size() <= 0) {
                                mPresenter.getWeather();
                            } else {
                                mPresenter.getUserHand();
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.edit_save_hint);
                }
                break;
            // The store opens with a type code picked by the selected panel: 1 for background, 4
            // for stickers, 3 for brushes. setFontData uses 2 for fonts. getStoreSticker receives
            // the same codes after a purchase and refreshes the matching list.
            case R.id.edit_store_un:
                getSoundOne();
                isShowBGDialog = false;
                mDrawView.setEditMode(true);
                if (btBackgroundRL.isSelected()) {
                    MSquareActivity.startActivity(this, 1);
                    exitAnimation();
                    btBackgroundRL.setSelected(false);
                    btIconRL.setSelected(false);
                    btPainRL.setSelected(false);
                } else if (btIconRL.isSelected()) {
                    MSquareActivity.startActivity(this, 4);
                    exitAnimation();
                    btBackgroundRL.setSelected(false);
                    btIconRL.setSelected(false);
                    btPainRL.setSelected(false);
                } else if (btPainRL.isSelected()) {
                    MSquareActivity.startActivity(this, 3);
                    exitAnimation();
                    btBackgroundRL.setSelected(false);
                    btIconRL.setSelected(false);
                    btPainRL.setSelected(false);
                }
                break;
            case R.id.bt_undo:
                getSoundOne();
                // After undo, the undo/redo buttons are refreshed and the alpha, layer and more
                // panels close, so no panel stays tied to an item the undo may have changed.
                mDoodle.undo();
                btUndo.setSelected(mDrawView.isHaveUndo());
                btRedo.setSelected(mDrawView.isHaveRedo());
                if (editSetAlphaLayout.getVisibility() == View.VISIBLE) {
                    editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.popup_out));
                    editSetAlphaLayout.setVisibility(View.GONE);
                }
                btLayer.setSelected(false);
                btMore.setSelected(false);
                editLayerLayout.setVisibility(View.GONE);
                editMoreLayout.setVisibility(View.GONE);
                break;
            case R.id.bt_redo:
                getSoundOne();
                // Redoes one step; the panel handling that follows matches undo.
                mDoodle.redo(1);
                btUndo.setSelected(mDrawView.isHaveUndo());
                btRedo.setSelected(mDrawView.isHaveRedo());
                if (editSetAlphaLayout.getVisibility() == View.VISIBLE) {
                    editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
                    editSetAlphaLayout.setVisibility(View.GONE);
                }
                btLayer.setSelected(false);
                btMore.setSelected(false);
                editLayerLayout.setVisibility(View.GONE);
                editMoreLayout.setVisibility(View.GONE);
                break;
            case R.id.edit_select_layout:
            // Tapping the dimmed panel area or its close button closes the selection panel and
            // clears all three main-button highlights.
            case R.id.edit_select_close:
                exitAnimation();
                isShowBGDialog =false;
                mDrawView.setEditMode(true);
                btBackgroundRL.setSelected(false);
                btIconRL.setSelected(false);
                btPainRL.setSelected(false);
                break;
            // The font tab is rebuilt from the selected text, or with defaults when nothing is
            // selected. If a non-text item is selected, the tab opens without rebuilding the grid.
            case R.id.edit_text_font_bt:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        setFontData((DrawText) mTouchGestureListener.getSelectedItem());
                    }
                } else {
                    setFontData(null);
                }
                editTextLayout.setVisibility(View.VISIBLE);
                editTextFont.setSelected(true);
                editTextColor.setSelected(false);
                editTextSet.setSelected(false);
                editTextAlphaLayout.setVisibility(View.GONE);
                editTextStyleLayout.setVisibility(View.GONE);
                rvTextList.setVisibility(View.VISIBLE);
                break;
            // The palette preselects the text's HEX color, or its int color when no HEX is stored.
            // With nothing selected, the first palette entry is preselected.
            case R.id.edit_text_color_bt:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        DrawText drawText = (DrawText) mTouchGestureListener.getSelectedItem();
                        if (StringUtils.isEmpty(drawText.getColor().getHEXColor())) {
                            setTextColorData("", drawText.getColor().getColor());
                        } else {
                            setTextColorData(drawText.getColor().getHEXColor(), 0);
                        }
                    }
                } else {
                    setTextColorData(hexColors[0], 0);
                }
                editTextLayout.setVisibility(View.VISIBLE);
                editTextFont.setSelected(false);
                editTextColor.setSelected(true);
                editTextSet.setSelected(false);
                editTextAlphaLayout.setVisibility(View.VISIBLE);
                rvTextList.setVisibility(View.VISIBLE);
                editTextStyleLayout.setVisibility(View.GONE);
                break;
            // Spacing is shown with one decimal and capped at 2. Word spacing is stored as 0..1
            // but shown as 1.0..2.0. Example: wordSpace 0.3 shows "1.3"; lineSpace 2.5 shows
            // "2.0".
            case R.id.edit_text_set_bt:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        DrawText drawText = (DrawText) mTouchGestureListener.getSelectedItem();
                        lineSpace = drawText.getLineSpace();
                        wordSpace = drawText.getWordSpace();
                        editFontRowSize.setText(String.format("%.1f", Math.min(lineSpace, 2)));
                        editFontColumnSize.setText(String.format("%.1f", Math.min(wordSpace + 1, 2)));
                    }
                } else {
                    editFontRowSize.setText(String.format("%.1f", Math.min(lineSpace, 2)));
                    editFontColumnSize.setText(String.format("%.1f", Math.min(wordSpace + 1, 2)));
                }
                editTextLayout.setVisibility(View.VISIBLE);
                editTextFont.setSelected(false);
                editTextColor.setSelected(false);
                editTextSet.setSelected(true);
                editTextAlphaLayout.setVisibility(View.GONE);
                editTextStyleLayout.setVisibility(View.VISIBLE);
                rvTextList.setVisibility(View.GONE);
                break;
            // Edits the selected text at its pivot. With nothing selected, a new text is placed at
            // one third of the screen width and height, e.g. (360, 640) on a 1080x1920 screen.
            case R.id.edit_text_input_bt:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        DrawText drawText = (DrawText) mTouchGestureListener.getSelectedItem();
                        createDoodleText(drawText, drawText.getPivotX(), drawText.getPivotY());
                        editTextLayout.setVisibility(View.GONE);
                    }
                } else {
                    createDoodleText(null, DensityUtils.getScreenWidth(this) / 3f, DensityUtils.getScreenHeight(this) / 3f);
                    editTextLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.edit_text_close:
                isShowTextDialog =false;
                editTextLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
                editTextLayout.setVisibility(View.GONE);
                mDrawView.setEditMode(true);
                break;
            case R.id.edit_set_alpha_close:
                mDrawView.setEditMode(true);
                editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
                editSetAlphaLayout.setVisibility(View.GONE);
                break;
            case R.id.edit_brush_close:
                isShowPainDialog = false;
                edBrushLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
                edBrushLayout.setVisibility(View.GONE);
                btPainRL.setSelected(false);
                mDrawView.setEditMode(true);
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mTouchGestureListener.getSelectedItem().setSelected(false);
                }
                break;
            // Frame mode selects the last item in the canvas list, which is the most recently
            // added one, when there is any. It turns edit mode on and resets the brush sub-tools
            // and their popups.
            case R.id.tv_kx:
                mDrawView.setEditMode(true);
                if (mDrawView.getAllItem().size() > 0) {
                    mTouchGestureListener.setSelectedItem((IDrawSelectableItem) mDrawView.getAllItem().get(mDrawView.getItemCount() - 1));
                }
                tvFrame.setSelected(true);
                tvBrush.setSelected(false);
                tvChoose.setSelected(false);
                tvColor.setSelected(false);
                tvLine.setSelected(false);
                tvThickness.setSelected(false);
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.GONE);
                brushSizeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_brush:
                // Brush mode turns edit mode off so touches draw, and it deselects any item so a
                // stroke does not move it.
                mDrawView.setEditMode(false);
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mTouchGestureListener.getSelectedItem().setSelected(false);
                }
                tvFrame.setSelected(false);
                tvBrush.setSelected(true);
                tvChoose.setSelected(false);
                tvColor.setSelected(false);
                tvLine.setSelected(false);
                tvThickness.setSelected(false);
                tvChoose.setEnabled(true);
                tvColor.setEnabled(true);
                tvLine.setEnabled(true);
                tvThickness.setEnabled(true);
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.GONE);
                brushSizeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_choose:
                // The brush sub-tools refuse to act while frame mode is on, which is shown by
                // tvFrame being selected.
                if (tvFrame.isSelected()) {
                    ToastUtils.showShort("请点击画笔再操作");
                    return;
                }
                // Switches to the BRUSH pen and reopens the selection panel with the brush list,
                // closing the brush settings panel.
                mDoodle.setPen(DrawPen.BRUSH);
                mDrawView.setEditMode(false);
                edSelectLayout.setVisibility(View.VISIBLE);
                editSelectView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
                edBrushLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.GONE);
                brushSizeLayout.setVisibility(View.GONE);
                tvChoose.setSelected(false);
                tvColor.setSelected(false);
                tvLine.setSelected(false);
                tvThickness.setSelected(false);
                break;
            case R.id.tv_color:
                if (tvFrame.isSelected()) {
                    ToastUtils.showShort("请点击画笔再操作");
                    return;
                }
                // The palette is first shown unconditionally, then the toggle result decides: a
                // second tap on tv_color hides it again.
                colorLayout.setVisibility(View.VISIBLE);
                lineLayout.setVisibility(View.GONE);
                brushSizeLayout.setVisibility(View.GONE);
                tvChoose.setSelected(false);
                tvColor.setSelected(!tvColor.isSelected());
                tvLine.setSelected(false);
                tvThickness.setSelected(false);
                if (tvColor.isSelected()) {
                    colorLayout.setVisibility(View.VISIBLE);
                } else {
                    colorLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_line:
                if (tvFrame.isSelected()) {
                    ToastUtils.showShort("请点击画笔再操作");
                    return;
                }
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.VISIBLE);
                brushSizeLayout.setVisibility(View.GONE);
                tvChoose.setSelected(false);
                tvColor.setSelected(false);
                tvLine.setSelected(!tvLine.isSelected());
                tvThickness.setSelected(false);
                if (tvLine.isSelected()) {
                    lineLayout.setVisibility(View.VISIBLE);
                    // The line-shape popup is placed half a button width left of tv_line and level
                    // with its top.
                    lineLayout.animate().setDuration(0).x(tvLine.getLeft() - tvLine.getWidth() / 2f).y(tvLine.getTop()).start();
                } else {
                    lineLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_thickness:
                if (tvFrame.isSelected()) {
                    ToastUtils.showShort("请点击画笔再操作");
                    return;
                }
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.GONE);
                brushSizeLayout.setVisibility(View.VISIBLE);
                tvChoose.setSelected(false);
                tvColor.setSelected(false);
                tvLine.setSelected(false);
                tvThickness.setSelected(!tvThickness.isSelected());
                if (tvThickness.isSelected()) {
                    brushSizeLayout.setVisibility(View.VISIBLE);
                } else {
                    brushSizeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_layer_up:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mDoodle.upItem(mTouchGestureListener.getSelectedItem());
                }
                break;
            case R.id.bt_layer_bottom:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mDoodle.bottomItem(mTouchGestureListener.getSelectedItem());
                }
                break;
            case R.id.bt_layer_down:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mDoodle.downItem(mTouchGestureListener.getSelectedItem());
                }
                break;
            case R.id.bt_layer_top:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mDoodle.topItem(mTouchGestureListener.getSelectedItem());
                }
                break;
            case R.id.bt_rotate:
                getSoundOne();
                if (mTouchGestureListener.getSelectedItem() != null) {
                    // Rotation snaps to quarter turns. Angles 0, 90, 180 and 270 advance by 90,
                    // and 360 wraps to 0; any other angle resets to 0. Example: 270 gives 360,
                    // then 0; 45 gives 0.
                    if (mTouchGestureListener.getSelectedItem().getItemRotate() == 0f || mTouchGestureListener.getSelectedItem().getItemRotate() == 90f || mTouchGestureListener.getSelectedItem().getItemRotate() == 180f || mTouchGestureListener.getSelectedItem().getItemRotate() == 270f) {
                        mRotateDF = (mTouchGestureListener.getSelectedItem().getItemRotate() + 90f);
                        if (mRotateDF == 360f) {
                            mRotateDF = 0f;
                        }
                        mTouchGestureListener.getSelectedItem().setItemRotate(mRotateDF);
                    } else {
                        mTouchGestureListener.getSelectedItem().setItemRotate(0f);
                    }
                }
                break;
            case R.id.edit_add_font_size_bt:
                // Reads the displayed size, adds 1 and caps it at 80 with a toast. Example: 80
                // becomes 81, then 80. The undo snapshot is saved before setPenSize so the old
                // size can be restored.
                mTextSize = Integer.parseInt(editFontSize.getText().toString().trim());
                mTextSize = mTextSize + 1;
                if (mTextSize > 80) {
                    ToastUtils.showToast(R.string.edit_text_max_size, Gravity.TOP);
                    mTextSize = 80;
                }
                editFontSize.setText(mTextSize + "");
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        mTouchGestureListener.getSelectedItem().setPenSize(mTextSize);
                        mDoodle.refresh();
                    }
                }
                break;
            case R.id.edit_less_font_size_bt:
                // Same as the increase, with a floor of 8: 8 becomes 7, then 8, with the
                // minimum-size toast.
                mTextSize = Integer.parseInt(editFontSize.getText().toString().trim());
                mTextSize = mTextSize - 1;
                if (mTextSize < 8) {
                    ToastUtils.showToast(R.string.edit_text_min_size, Gravity.TOP);
                    mTextSize = 8;
                }
                editFontSize.setText(mTextSize + "");
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        mTouchGestureListener.getSelectedItem().setPenSize(mTextSize);
                        mDoodle.refresh();
                    }
                }
                break;
            case R.id.edit_add_font_row_size_bt:
                // If parsing fails, the previous lineSpace is kept. Adding 0.1 then capping at 2
                // gives, for example, "1.9" becoming 2.0, which shows as "2.0".
                try {
                    lineSpace = Float.parseFloat(editFontRowSize.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                lineSpace = lineSpace + 0.1f;
                if (lineSpace >= 2) {
                    lineSpace = 2;
                }
                editFontRowSize.setText(String.format("%.1f", lineSpace));
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        ((DrawText) mTouchGestureListener.getSelectedItem()).setLineSpace(lineSpace);
                        mDoodle.refresh();
                    }
                }
                break;
            case R.id.edit_less_font_row_bt:
                // Steps the line spacing down by 0.1 with a floor of 1, e.g. "1.05" parses,
                // becomes 0.95, and is raised to 1.0.
                try {
                    lineSpace = Float.parseFloat(editFontRowSize.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                lineSpace = lineSpace - 0.1f;
                if (lineSpace <= 1) {
                    lineSpace = 1;
                }
                editFontRowSize.setText(String.format("%.1f", lineSpace));
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        ((DrawText) mTouchGestureListener.getSelectedItem()).setLineSpace(lineSpace);
                        mDoodle.refresh();
                    }
                }
                break;
            case R.id.edit_add_font_column_size_bt:
                // The displayed value minus 1 is the stored spacing. Example: "1.5" becomes 0.5,
                // then 0.6, which shows as "1.6"; the cap is 1, which shows as "2.0".
                try {
                    wordSpace = Float.parseFloat(editFontColumnSize.getText().toString().trim()) - 1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                wordSpace = wordSpace + 0.1f;
                if (wordSpace >= 1) {
                    wordSpace = 1;
                }
                editFontColumnSize.setText(String.format("%.1f", wordSpace + 1));
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        ((DrawText) mTouchGestureListener.getSelectedItem()).setWordSpace(wordSpace);
                        mDoodle.refresh();
                    }
                }
                break;
            case R.id.edit_less_font_column_bt:
                // The floor is 0, which shows as "1.0"; the change is applied to the selected text
                // with an undo snapshot first.
                try {
                    wordSpace = Float.parseFloat(editFontColumnSize.getText().toString().trim()) - 1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                wordSpace = wordSpace - 0.1f;
                if (wordSpace <= 0) {
                    wordSpace = 0;
                }
                editFontColumnSize.setText(String.format("%.1f", wordSpace + 1));
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        ((DrawText) mTouchGestureListener.getSelectedItem()).setWordSpace(wordSpace);
                        mDoodle.refresh();
                    }
                }
                break;
            // Each style toggle records an undo snapshot of the selected text before changing it,
            // so one undo restores the previous style.
            case R.id.edit_un_bold:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        DrawText text = (DrawText) mTouchGestureListener.getSelectedItem();
                        text.setBold(!text.isBold());
                    }
                }
                break;
            case R.id.edit_text_shadow:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        DrawText text = (DrawText) mTouchGestureListener.getSelectedItem();
                        text.setShadow(!text.isShadow());
                    }
                }
                break;
            // Left maps to ALIGN_NORMAL, right to ALIGN_OPPOSITE and center to ALIGN_CENTER from
            // android.text.Layout.
            case R.id.edit_un_align_left:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        DrawText text = (DrawText) mTouchGestureListener.getSelectedItem();
                        text.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    }
                }
                break;
            case R.id.edit_un_align_right:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        DrawText text = (DrawText) mTouchGestureListener.getSelectedItem();
                        text.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                    }
                }
                break;
            case R.id.edit_un_center:
                if (mTouchGestureListener.getSelectedItem() != null) {
                    if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                        mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                        DrawText text = (DrawText) mTouchGestureListener.getSelectedItem();
                        text.setAlignment(Layout.Alignment.ALIGN_CENTER);
                    }
                }
                break;
            case R.id.brush_shape_line:
                // The straight-line shape always uses the ROTATE path style, whatever the current
                // color shape.
                lineLayout.setVisibility(View.GONE);
                mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().shape(DrawShape.LINE));
                tvLine.setSelected(false);
                brushShapeLine.setSelected(true);
                brushShapeWrite.setSelected(false);
                mDoodle.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.ROTATE);
                break;
            case R.id.brush_shape_write:
                // The hand-write shape uses TRANSLATE for the DhLINE color shape and ROTATE for
                // the others, matching what setBrush picks for that brush.
                lineLayout.setVisibility(View.GONE);
                mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().shape(DrawShape.HAND_WRITE));
                tvLine.setSelected(false);
                brushShapeLine.setSelected(false);
                brushShapeWrite.setSelected(true);
                if(DrawColorShape.DhLINE == mDoodle.getPaintAttrs().colorShape()){
                    mDoodle.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.TRANSLATE);
                }else {
                    mDoodle.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.ROTATE);
                }
                break;
        }
    }

    /**
     * Returns the first item of type 4, the background entry, or null when there is none.
     * setTemplateItem skips type 4 because the background is applied separately.
     */
    public ItemBaseData getBackground(List<ItemBaseData> views) {
        ItemBaseData background = null;
        for (ItemBaseData item : views) {
            if (item.getType() == 4) {
                background = item;
                break;
            }
        }
        return background;
    }

    /**
     * Reads temp.json off the main thread. Afterwards it sets the design size, loads the
     * background when it has a local path, and posts setTemplateItem to the canvas so items are
     * added after that. The loading dialog is closed on every exit path. The task is kept in
     * mAsyncTask so onDestroy can cancel it.
     */
    public void loadTemplate() {
        mAsyncTask = new AsyncTask<Void, Void, TemplateData>() {
            @Override
            protected void onPreExecute() {
                setDialogTitle(getResources().getString(R.string.templet_loading));
                showLoading();
            }

            @Override
            protected TemplateData doInBackground(Void... voids) {
                try {
                    Gson mGson = new Gson();
                    // The reader is closed in finally. Any failure, such as a missing file or bad
                    // JSON, is printed and yields null, which onPostExecute reports with a toast.
                    Reader reader = new FileReader(FileUtils.getTempPath() + "temp.json");
                    try {
                        return mGson.fromJson(reader, new TypeToken<TemplateData>() {
                        }.getType());
                    } finally {
                        reader.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return null;
            }

            @Override
            protected void onPostExecute(TemplateData templateData) {
                tempData = templateData;
                if (tempData == null) {
                    ToastUtils.showToast("模板加载失败");
                    hideLoading();
                    return;
                }
                mDrawView.setDesignSize(tempData.getWidth(), tempData.getHeight());
                final List<ItemBaseData> views = DataUtil.getViews(tempData.getViews());
                ItemBaseData background = getBackground(views);
                if (background != null && !StringUtils.isEmpty(background.getResLocalPath())) {
                    try {
                        // With the memory cache skipped and disk caching off, Glide decodes the
                        // file fresh and keeps nothing in its caches. The items are added only
                        // inside onResourceReady, after the background is set.
                        Glide.with(EditActivity.this)
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .load(background.getResLocalPath())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        mDrawView.templateSetBitmap(resource);
                                        mDrawView.setBackgroundImagePath(background.getResLocalPath());
                                        mDrawView.setBackgroundImageUrl(background.getImageUrl());
                                        mDrawView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                setTemplateItem(views);
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                } else {
                    mDrawView.post(new Runnable() {
                        @Override
                        public void run() {
                            setTemplateItem(views);
                            hideLoading();
                        }
                    });
                }
            }

            // Cancellation from onDestroy still closes the loading dialog.
            @Override
            protected void onCancelled() {
                super.onCancelled();
                hideLoading();
            }
        }.execute();
    }

    /**
     * Adds template items in ascending level order. Example: levels 3, 1, 2 are added as 1, 2, 3.
     * Type 1 becomes text, type 2 a bitmap from BitmapPool (skipped when the pool returns null),
     * type 3 a rebuilt brush path, and type 4 is skipped. Edit mode is turned on afterwards.
     */
    public void setTemplateItem(List<ItemBaseData> views) {
        Collections.sort(views, new Comparator<ItemBaseData>() {
            @Override
            public int compare(ItemBaseData itemBaseData, ItemBaseData t1) {
                return (itemBaseData.getLevel() - t1.getLevel());
            }
        });
        // Counts brush textures still downloading; loadTemplateFinish refreshes the canvas only
        // once this is back to 0.
        loadTemplateCount = 0;
        for (final ItemBaseData item : views) {
            switch (item.getType()) {
                case 1:
                    DrawText doodleText = new DrawText(mDoodle).tempBuilder(new ItemDoodleData(item));
                    mDoodle.templateAddItem(doodleText);
                    break;
                case 2:
                    try {
                        Bitmap bitmap = BitmapPool.getBitmap(item.getResLocalPath());
                        if (bitmap != null) {
                            DrawBitmap doodleBitmap = new DrawBitmap(mDoodle).tempBuilder(new ItemDoodleData(item, bitmap));
                            mDoodle.templateAddItem(doodleBitmap);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // Any stored path is dropped so the path is always rebuilt from the saved
                    // points.
                    item.setBrushPath(null);
                    final ItemDoodleData pathBrushData = new ItemDoodleData(item);
                    if (pathBrushData.getBrushPoints().size() > 0) {
                        final Path brushPath = new Path();
                        // Each point is a quadratic control point ending at the midpoint to its
                        // neighbour. SOLID runs from the last point backwards, the others
                        // forwards. Example: points (0,0), (10,0), (20,10) give moveTo(0,0),
                        // quadTo(0,0,5,0), quadTo(10,0,15,5).
                        if (pathBrushData.getAttrs().colorShape() == DrawColorShape.SOLID) {
                            brushPath.moveTo(pathBrushData.getBrushPoints().get(pathBrushData.getBrushPoints().size() - 1).x, pathBrushData.getBrushPoints().get(pathBrushData.getBrushPoints().size() - 1).y);
                            for (int i = pathBrushData.getBrushPoints().size() - 1; i >= 1; i--) {
                                PointF current = pathBrushData.getBrushPoints().get(i);
                                PointF old = pathBrushData.getBrushPoints().get(i - 1);
                                brushPath.quadTo(current.x, current.y, (current.x + old.x) / 2, (current.y + old.y) / 2);
                            }
                        } else {
                            brushPath.moveTo(pathBrushData.getBrushPoints().get(0).x, pathBrushData.getBrushPoints().get(0).y);
                            for (int i = 0; i < pathBrushData.getBrushPoints().size() - 1; i++) {
                                PointF current = pathBrushData.getBrushPoints().get(i);
                                PointF next = pathBrushData.getBrushPoints().get(i + 1);
                                brushPath.quadTo(current.x, current.y, (current.x + next.x) / 2, (current.y + next.y) / 2);
                            }
                        }
                        // The built path is copied into a fresh Path owned by the item data.
                        pathBrushData.setBrushPath(new Path());
                        pathBrushData.getBrushPath().addPath(brushPath);
                    }
                    // A texture brush needs its bitmap before it can be drawn. The counter goes up
                    // before the request, and the item is added and the counter lowered when the
                    // bitmap arrives. With an empty texture URL, no item is added for this brush.
                    if (pathBrushData.getAttrs().color().getType() == DrawColor.Type.BITMAP) {
                        if (!StringUtils.isEmpty(pathBrushData.getAttrs().getPathUrl())) {
                            loadTemplateCount++;
                            Glide.with(EditActivity.this)
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .load(GlideUtils.getHttpUrl(pathBrushData.getAttrs().getPathUrl()))
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            pathBrushData.getAttrs().color(new DrawColor(resource));
                                            // The item is added only when a path was rebuilt or
                                            // the point array is not empty.
                                            if (pathBrushData.getBrushPath() != null || pathBrushData.getBrushPoint().length > 0) {
                                                DrawPath drawPath = new DrawPath(mDoodle).tempBuilder(pathBrushData);
                                                mDoodle.templateAddItem(drawPath);
                                            }
                                            loadTemplateCount--;
                                            loadTemplateFinish();
                                        }
                                    });
                        }
                    } else {
                        if (pathBrushData.getBrushPath() != null || pathBrushData.getBrushPoint().length > 0) {
                            DrawPath drawPath = new DrawPath(mDoodle).tempBuilder(pathBrushData);
                            mDoodle.templateAddItem(drawPath);
                        }
                    }
                    break;
                case 4:
                    break;
            }
        }
        mDrawView.setEditMode(true);
    }

    int loadTemplateCount = 0;

    /**
     * Returns while texture loads are still pending; the last one to finish triggers a single
     * refresh.
     */
    private void loadTemplateFinish() {
        if (loadTemplateCount > 0) {
            return;
        }
        if (mDrawView != null) {
            mDrawView.refresh();
        }
    }

    /**
     * Opens the text input popup for doodleText, or for a new text at (x, y) when it is null. The
     * popup's font, color and set buttons open the matching tab of the text panel. onSure sets
     * isShowTextDialog, so the next back press closes the text panel first.
     */
    private void createDoodleText(DrawText doodleText, final float x, final float y) {
        // The popup is not shown once the Activity is finishing.
        if (isFinishing()) return;

        EditInputPopup editInputPopup = new EditInputPopup();
        editInputPopup.showInputDialog(this, doodleText, new OnEditInputListener() {
            @Override
            public void onSure(String text, int textSize) {
                if (doodleText == null) {
                    // A new text gets an empty font URL, which setFontData reads as the default
                    // font, and it becomes the selection.
                    IDrawSelectableItem item = new DrawText(mDoodle, text, x, y, textSize).start();
                    item.getItemData().setFontUrl("");
                    mDoodle.addItem(item);
                    mTouchGestureListener.setSelectedItem(item);
                } else {
                    // An existing text gets an undo snapshot before its size and content change,
                    // so one undo restores both.
                    mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, doodleText.getItemData());
                    doodleText.setPenSize(textSize);
                    doodleText.setText(text);
                    editFontSize.setText(textSize + "");
                    setFontData(doodleText);
                }
                mDoodle.refresh();
                editFontSize.setText(textSize + "");
                isShowTextDialog = true;
            }

            @Override
            public void onFont() {
                mDrawView.setEditMode(true);
                editTextLayout.setVisibility(View.VISIBLE);
                editTextLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_in));
                editTextFont.setSelected(true);
                editTextColor.setSelected(false);
                editTextSet.setSelected(false);
                editTextAlphaLayout.setVisibility(View.GONE);
                editTextStyleLayout.setVisibility(View.GONE);
                rvTextList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onColor(String mHEXColor, int mColor) {
                setTextColorData(mHEXColor, mColor);
                mDrawView.setEditMode(true);
                editTextLayout.setVisibility(View.VISIBLE);
                editTextLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_in));
                editTextFont.setSelected(false);
                editTextColor.setSelected(true);
                editTextSet.setSelected(false);
                editTextAlphaLayout.setVisibility(View.VISIBLE);
                rvTextList.setVisibility(View.VISIBLE);
                editTextStyleLayout.setVisibility(View.GONE);
                if (doodleText != null) {
                    // The text alpha slider shows the edited text's alpha, or 255 (fully opaque)
                    // for a new text.
                    editTextAlpha.setProgress(doodleText.getAlpha());
                } else {
                    editTextAlpha.setProgress(255);
                }

            }

            @Override
            public void onSet(float mRowSet, float mColumnSet) {
                mDrawView.setEditMode(true);
                // The popup's row and column values are written to the spacing fields exactly as
                // it passes them in, not rounded.
                editFontRowSize.setText(mRowSet + "");
                editFontColumnSize.setText(mColumnSet + "");
                editTextLayout.setVisibility(View.VISIBLE);
                editTextLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_in));
                editTextFont.setSelected(false);
                editTextColor.setSelected(false);
                editTextSet.setSelected(true);
                editTextAlphaLayout.setVisibility(View.GONE);
                rvTextList.setVisibility(View.GONE);
                editTextStyleLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onBackOnClick() {
                if (mDrawView != null) {
                    mDrawView.setEditMode(true);
                }
            }
        });
    }

    /**
     * True only after setHBView; every other panel opener in this file sets it back to false.
     */
    private boolean isPen = false;

    public void initOnClick() {
        // The picker allows up to 5 photos with no camera or preview. Its result returns through
        // onActivityResult, where the photos are compressed and added as bitmap items.
        btImage.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                isPen = false;
                mDoodle.setPen(DrawPen.BITMAP);
                PhotoPicker.builder()
                        .setPhotoCount(5)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .start(EditActivity.this);
                isShowBGDialog = false;
                exitAnimation();
                btBackgroundRL.setSelected(false);
                btIconRL.setSelected(false);
                btPainRL.setSelected(false);
            }
        });
        // Works only while the background button is not already selected. Cached labels open the
        // panel at once. Otherwise labels are requested, and getElementLabel then asks for the
        // first label's list.
        btBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSoundOne();
                if (!btBackgroundRL.isSelected()) {
                    if (bgData != null) {
                        if (bgData.size() > 0) {
                            setBGView();
                        } else {
                            mPresenter.getBPLabel(1);
                        }
                    }
                }
            }
        });
        // Picks one photo with request code 1003; onActivityResult passes it to the clip screen,
        // and code 1004 then applies the clipped image as the background.
        editCusBg.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .start(EditActivity.this, 1003);
            }
        });
        // Uses the TEXT pen and opens the input popup for a new text at one third of the screen.
        // It also closes the selection panel and turns edit mode off.
        btText.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                isPen = false;
                mDoodle.setPen(DrawPen.TEXT);
                createDoodleText(null, DensityUtils.getScreenWidth(EditActivity.this) / 3f, DensityUtils.getScreenHeight(EditActivity.this) / 3f);
                isShowBGDialog = false;
                exitAnimation();
                btBackgroundRL.setSelected(false);
                btPainRL.setSelected(false);
                btIconRL.setSelected(false);
                mDrawView.setEditMode(false);
            }
        });
        btPain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSoundOne();
                if (!btPainRL.isSelected()) {
                    if (hbData != null) {
                        // hbData always holds the built-in line label at index 0, so a size of 1
                        // means the fetched brush labels are missing and are requested again.
                        if (hbData.size() > 1) {
                            setHBView();
                        } else {
                            mPresenter.getBPLabel(3);
                        }
                    }
                }
            }
        });
        btIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSoundOne();
                if (!btIconRL.isSelected()) {
                    // With stickers cached, the grid is rebuilt and the panel opened; otherwise
                    // the stickers are requested from the presenter.
                    if (tzData != null) {
                        if (tzData.size() > 0) {
                            setSkData(tzData, checkPosition);
                            setTZView();
                        } else {
                            mPresenter.getUserSti();
                        }
                    }
                }
            }
        });

        // Paint alpha for new strokes only; items already on the canvas keep their alpha.
        brushAlpha.setOnSeekChangeListener(new mIndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().alpha(progress));
            }

            @Override
            public void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(mIndicatorSeekBar seekBar) {

            }

            @Override
            public void onSectionChanged(mIndicatorSeekBar seekBar, int currentSection, String sectionTextOnStop, boolean fromUserTuck) {

            }
        });
        // Stroke width for new strokes; setBrush changes this slider's minimum to 20 for texture
        // brushes and 2 for line brushes.
        brushSize.setOnSeekChangeListener(new mIndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().size(progress));
            }

            @Override
            public void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(mIndicatorSeekBar seekBar) {

            }

            @Override
            public void onSectionChanged(mIndicatorSeekBar seekBar, int currentSection, String sectionTextOnStop, boolean fromUserTuck) {

            }
        });
        editSetAlphaSeek.setOnSeekChangeListener(new mIndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mTouchGestureListener.getSelectedItem().setAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick) {
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                }
            }

            @Override
            public void onStopTrackingTouch(mIndicatorSeekBar seekBar) {

            }

            @Override
            public void onSectionChanged(mIndicatorSeekBar seekBar, int currentSection, String sectionTextOnStop, boolean fromUserTuck) {

            }
        });
        editTextAlpha.setOnSeekChangeListener(new mIndicatorSeekBar.OnSeekChangeListener() {
            // Same pattern as the item alpha slider, driven from the text panel's color tab.
            @Override
            public void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                if (mTouchGestureListener.getSelectedItem() != null) {
                    Log.e("xxx", " alpha ==== " + progress);
                    mTouchGestureListener.getSelectedItem().setAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick) {
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                }
            }

            @Override
            public void onStopTrackingTouch(mIndicatorSeekBar seekBar) {

            }

            @Override
            public void onSectionChanged(mIndicatorSeekBar seekBar, int currentSection, String sectionTextOnStop, boolean fromUserTuck) {

            }
        });


    }

    /**
     * Returns true, blocking the save, when more than 10 distinct local-only images are used:
     * stickers (type 2) or the background (type 4) with a local path but no image URL. Example: 11
     * different local photos give true and a toast; a photo used twice counts once. With no
     * template it toasts and returns false.
     */
    private boolean getImageSize() {
        if (mDrawView.getTemplate() != null) {
            imageList.clear();
            for (int i = 0; i < mDrawView.getTemplate().getViews().size(); i++) {
                SerializeData data = mDrawView.getTemplate().getViews().get(i);
                if (data.getType() == 2) {
                    if (StringUtils.isEmpty(data.getImageUrl()) && !StringUtils.isEmpty(data.getResLocalPath())) {
                        if (!imageList.contains(data.getResLocalPath())) {
                            imageList.add(data.getResLocalPath());
                        }
                    }
                }
                if (data.getType() == 4) {
                    if (StringUtils.isEmpty(data.getImageUrl()) && !StringUtils.isEmpty(data.getResLocalPath())) {
                        if (!imageList.contains(data.getResLocalPath())) {
                            imageList.add(data.getResLocalPath());
                        }
                    }
                }
            }
            if (imageList.size() > 10) {
                ToastUtils.showToast("嘤～自定义图片不能超过10张呐…", Gravity.CENTER);
                return true;
            }
        } else {
            ToastUtils.showToast(R.string.edit_save_hint);
        }
        return false;
    }

    /**
     * Set by the sticker tabs: tab 0 sets it true, other tabs false. When true, stickers are
     * created recolorable (BITMAP_COLOR) with zoom on.
     */
    private boolean isBSTZ = false;
    /**
     * Rebuilds the background list: a 3-column grid showing the first label's images and a 40dp
     * tab strip. Picking an image sets it as the canvas bitmap with its URL recorded and the local
     * path cleared, then closes the panel. A tab with no cached images requests them with
     * getBPList type 1.
     */
    private void setBGData(final List<ElementLabelBean> labelBeans) {
        if (selectAdapter != null) {
            selectAdapter.clear();
            selectAdapter = null;
        }
        if (selectTypeAdapter != null) {
            selectTypeAdapter.clear();
            selectTypeAdapter = null;
        }
        if (labelBeans.size() > 0) {
            selectAdapter = new SelectAdapter(0);
            rvSelectView.setLayoutManager(new GridLayoutManager(this, 3));
            rvSelectView.setAdapter(selectAdapter);
            selectAdapter.setData(labelBeans.get(0).getList());
            selectAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
                @Override
                public void onClick(String name, Bitmap bitmap, boolean isLocal, int position) {
                    try {
                        mDrawView.setBitmap(bitmap);
                        mDrawView.setBackgroundImageUrl(name);
                        mDrawView.setBackgroundImagePath("");
                        exitAnimation();
                        btBackgroundRL.setSelected(false);
                        isShowBGDialog = false;
                        mDrawView.setEditMode(true);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(R.string.edit_set_bg_error);
                    }
                }
            });
            selectTypeAdapter = new SelectTypeAdapter();
            selectTypeAdapter.setType(0);
            rvSelectType.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(this, 40.0f));
            rvSelectType.setLayoutParams(layoutParams);
            rvSelectType.setAdapter(selectTypeAdapter);
            selectTypeAdapter.setLabels(labelBeans);
            selectTypeAdapter.setOnItemClickListener(new SelectTypeAdapter.OnItemClickListener() {
                @Override
                public void onClick(ElementLabelBean bean, int position) {
                    if (bean != null) {
                        if (bean.getList().size() > 0) {
                            if (selectAdapter != null) {
                                try {
                                    selectAdapter.setData(bean.getList());
                                    rvSelectView.scrollToPosition(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            mPresenter.getBPList(1, bean.getLabel(), position, 1, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * colorData and colorAdapter are shared by the sticker, brush and text palettes. Each builder
     * clears colorData and creates a new adapter, so only the palette built last tracks colorData.
     */
    private ColorAdapter colorAdapter;
    private ArrayList<ColorBean> colorData = new ArrayList<>();
    /**
     * The palette shared by all three color grids. Index 0 is the default choice whenever no color
     * is known.
     */
    private String[] hexColors = new String[]{
            "#000000", "#ffffff",
            "#C1C9D6", "#F4B5B5", "#D7BFDF", "#CFC2D3", "#D4B0CA", "#C7B0C4", "#CFA5BC", "#B6A9C3", "#B29EA9", "#B38BAE", "#AB89A2",
            "#EAD8CC", "#F1CDB5", "#CAAEAB", "#E9AC8F", "#CDB4A0", "#E2A578", "#BDA08E", "#B68F72", "#9A7761", "#B77C6A",
            "#EAE6D3", "#F2E4BF", "#FBE3BF", "#F1D5AE", "#FAD489", "#FAC78E", "#EFC37C",
            "#EAC8C6", "#FCD4D5", "#D897A1", "#E39485", "#E49390", "#F1BBBB", "#F8B1AB", "#E4A7B9", "#EFACB5", "#FBC9D5",
            "#A4C0CC", "#CFDADE", "#C8CFD9", "#A8C8E1", "#CBE7FD", "#AAD1E2", "#79A2B6",
            "#C3E0DC", "#CFE1C7", "#ADC5AF", "#B6C9B6", "#ADC9CC", "#A8C7B8", "#9ACABC", "#96C4BA", "#9CA9A2", "#80988B", "#668D7A",
            "#CEAE88", "#E8D3E6"};

    /**
     * Preselects the sticker's color. A non-empty HEX is matched as exact, case-sensitive text.
     * Otherwise color 0 selects index 0, and any other int is compared with Color.parseColor of
     * each entry; e.g. 0xFFFFFFFF matches "#ffffff". A tap recolors the selected DrawBitmap after
     * an undo snapshot.
     */
    private void setBitmapColorData(String hexColor, int color) {
        colorData.clear();
        for (int i = 0; i < hexColors.length; i++) {
            ColorBean bean = new ColorBean();
            bean.setColor(hexColors[i]);
            if (StringUtils.isEmpty(hexColor)) {
                if (color == 0 && i == 0) {
                    bean.setSelect(true);
                } else if (color == android.graphics.Color.parseColor(hexColors[i])) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            } else {
                if (hexColor.equals(hexColors[i])) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
            colorData.add(bean);
        }
        if (colorAdapter != null) {
            colorAdapter = null;
        }
        colorAdapter = new ColorAdapter(this, colorData);
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        rvBitmapColor.setLayoutManager(manager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 90.0f));
        rvBitmapColor.setLayoutParams(layoutParams);
        rvBitmapColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                for (int i = 0; i < colorData.size(); i++) {
                    if (position == i) {
                        colorData.get(position).setSelect(true);
                        if (mTouchGestureListener.getSelectedItem() != null) {
                            if (mTouchGestureListener.getSelectedItem() instanceof DrawBitmap) {
                                mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                                DrawBitmap drawBitmap = (DrawBitmap) mTouchGestureListener.getSelectedItem();
                                try {
                                    drawBitmap.setColor(new DrawColor(colorData.get(position).getColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } else {
                        colorData.get(i).setSelect(false);
                    }
                }
                colorAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Label caches for backgrounds, stickers and brushes, plus the font list. Presenter callbacks
     * fill them and the panel builders read them.
     */
    private List<ElementLabelBean> bgData = new ArrayList<>();
    private List<ElementLabelBean> tzData = new ArrayList<>();
    private List<ElementLabelBean> hbData = new ArrayList<>();
    private List<ElementBean> fontData = new ArrayList<>();
    private SelectAdapter selectAdapter;
    private SelectTypeAdapter selectTypeAdapter;
    private int checkPosition = 0;

    /**
     * Rebuilds the sticker list: a 4-column grid and an 80dp tab strip, opening on the first
     * label's stickers. A tap adds the sticker centred horizontally at y = 150, selects it and
     * closes the panel. A tab with no cached stickers fetches them through getUserStiCon.
     */
    private void setSkData(final List<ElementLabelBean> skStrings, int pos) {
        if (selectAdapter != null) {
            selectAdapter.clear();
            selectAdapter = null;
        }
        if (selectTypeAdapter != null) {
            selectTypeAdapter.clear();
            selectTypeAdapter = null;
        }
        rvSelectView.setLayoutManager(new GridLayoutManager(this, 4));
        selectAdapter = new SelectAdapter(1);
        rvSelectView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onClick(String label, Bitmap bitmap, boolean isLocal, int position) {
                if (bitmap != null) {
                    try {
                        IDrawSelectableItem item;
                        if (isBSTZ) {
                            // x centres the sticker. Example: canvas width 1080 and bitmap width
                            // 200 give 540 - 100 = 440. Recolorable stickers always pass isLocal
                            // as false.
                            item = new DrawBitmap(mDoodle, bitmap, false, "", label, DrawShape.BITMAP_COLOR, mDrawView.getWidth() / 2f - bitmap.getWidth() / 2f, 150).start();
                            mDrawView.setOpenZoom(true);
                        } else {
                            item = new DrawBitmap(mDoodle, bitmap, isLocal, "", label, DrawShape.HAND_WRITE, mDrawView.getWidth() / 2f - bitmap.getWidth() / 2f, 150).start();
                            mDrawView.setOpenZoom(false);
                        }
                        mDoodle.addItem(item);
                        mTouchGestureListener.setSelectedItem(item);
                        mDrawView.setEditMode(true);
                        mDoodle.refresh();
                        exitAnimation();
                        btIconRL.setSelected(false);
                        editSetAlphaSeek.setProgress(item.getAlpha());
                        isShowBGDialog = false;
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                        try {
                            ToastUtils.showToast(R.string.edit_set_tz_error);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
        selectTypeAdapter = new SelectTypeAdapter();
        selectTypeAdapter.setType(1);
        rvSelectType.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        rvSelectType.setAdapter(selectTypeAdapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 80.0f));
        rvSelectType.setLayoutParams(layoutParams);
        selectTypeAdapter.setOnItemClickListener(new SelectTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(ElementLabelBean labelBean, int position) {
                if (position == 0) {
                    isBSTZ = true;
                } else {
                    isBSTZ = false;
                }
                if (labelBean.getList().size() > 0) {
                    if (selectAdapter != null) {
                        selectAdapter.setData(labelBean.getList());
                        rvSelectView.scrollToPosition(0);
                    }
                } else {
                    mPresenter.getUserStiCon(labelBean.getUser_stickers(), labelBean.getElement_id(), position, true);
                }

            }
        });

        if (skStrings.size() > 0) {
            selectTypeAdapter.setLabels(skStrings);
            selectAdapter.setData(skStrings.get(0).getList());
        }
    }

    /**
     * Both lists must be non-empty before the save popup can be shown; getUserBook hands both to
     * EditSavePopup.
     */
    private List<UserHandBean> handData = new ArrayList<>();
    private List<WeatherBean> weaData = new ArrayList<>();
    private BasePopupView editSavePopup;
    private ArrayList<SelectTypeBean> typeData = new ArrayList<>();

    /**
     * Rebuilds the brush list. A texture ("image") brush uses the bitmap as its color with LINE
     * shape, keeps its URL for template reloads, and starts at size 50 with color and line tools
     * hidden. A line brush starts at size 20 with the first palette color, HAND_WRITE shape and a
     * color shape chosen by list position. Either way, the brush panel opens in draw mode.
     */
    private void setBrush(final List<ElementLabelBean> skStrings) {
        if (brushAdapter != null) {
            brushAdapter.clear();
            brushAdapter = null;
        }
        if (selectTypeAdapter != null) {
            selectTypeAdapter.clear();
            selectTypeAdapter = null;
        }
        brushAdapter = new BrushAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rvSelectView.setLayoutManager(manager);
        rvSelectView.setAdapter(brushAdapter);
        brushAdapter.setOnItemClickListener(new BrushAdapter.OnItemClickListener() {
            @Override
            public void onClick(Bitmap bitmap, int position, String path, String type) {
                mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().size(mDoodle.getPaintAttrs().size()));
                mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().alpha(mDoodle.getPaintAttrs().alpha()));
                tvColor.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                tvLine.setSelected(false);
                brushShapeLine.setSelected(false);
                brushShapeWrite.setSelected(true);
                if ("image".equals(type)) {
                    if (bitmap != null) {
                        try {
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().color(new DrawColor(bitmap)));
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().shape(DrawShape.LINE));
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().setPathUrl(path));
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().size(50));
                            tvColor.setVisibility(View.GONE);
                            tvLine.setVisibility(View.GONE);
                            brushSize.setMin(20);
                            brushSize.setProgress(50);
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().size(20));
                    mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().color(new DrawColor(hexColors[0])));
                    mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().shape(DrawShape.HAND_WRITE));
                    brushSize.setMin(2);
                    brushSize.setProgress(mDoodle.getPaintAttrs().size());
                    // The positions follow the order of the 11 drawables in the built-in line
                    // label (bs_brush_0 to bs_brush_9, then bs_brush_12), so position 10 is the
                    // last.
                    switch (position) {
                        case 0:// DrawColorShape.RECTANGULAR
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.RECTANGULAR));
                            break;
                        case 1:// DrawColorShape.SOLID
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.SOLID));
                            break;
                        case 2:// DrawColorShape.DASHED
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.DASHED));
                            break;
                        case 3:// DrawColorShape.RECTANGLE
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.RECTANGLE));
                            break;
                        case 4:// DrawColorShape.POOR
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.POOR));
                            break;
                        case 5:// DrawColorShape.WAVY
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.WAVY));
                            break;
                        case 6:// DrawColorShape.DhLINE
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.DhLINE));
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.TRANSLATE));
                            break;
                        case 7:// DrawColorShape.SQUARE
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.SQUARE));
                            break;
                        case 8:// DrawColorShape.STARS
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.STARS));
                            break;
                        case 9:// DrawColorShape.ADD
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.ADD));
                            break;
                        case 10:// DrawColorShape.LOVE
                            mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().colorShape(DrawColorShape.LOVE));
                            break;
                    }
                }
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mTouchGestureListener.getSelectedItem().setSelected(false);
                }
                mDrawView.setEditMode(false);
                exitAnimation();
                edBrushLayout.setVisibility(View.VISIBLE);
                // Only solid-color brushes get the palette; building it also resets the paint
                // color to the first entry.
                if (mDoodle.getPaintAttrs().color().getType() == DrawColor.Type.COLOR) {
                    setBrushColor();
                }
                edBrushLayout.setAnimation(AnimationUtils.loadAnimation(EditActivity.this, R.anim.popup_in));
                tvFrame.setSelected(false);
                tvBrush.setSelected(true);
                tvChoose.setSelected(false);
                tvColor.setSelected(false);
                tvLine.setSelected(false);
                tvThickness.setSelected(false);
                tvChoose.setEnabled(true);
                tvColor.setEnabled(true);
                tvLine.setEnabled(true);
                tvThickness.setEnabled(true);
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.GONE);
                brushSizeLayout.setVisibility(View.GONE);
                isShowBGDialog = false;
                isShowPainDialog = true;
            }
        });
        selectTypeAdapter = new SelectTypeAdapter();
        selectTypeAdapter.setType(0);
        rvSelectType.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 40.0f));
        rvSelectType.setLayoutParams(layoutParams);
        rvSelectType.setAdapter(selectTypeAdapter);
        // Tab 0 named "线条" shows the built-in drawables. Other tabs show their cached images, or
        // request them with getBPList type 3.
        selectTypeAdapter.setOnItemClickListener(new SelectTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(ElementLabelBean bean, int position) {
                if ("线条".equals(bean.getName()) && position == 0) {
                    brushAdapter.setData(bean.getBrushRid(), "线条");
                } else {
                    if (bean.getList().size() > 0) {
                        brushAdapter.setData(bean.getList(), "image");
                        rvSelectView.scrollToPosition(0);
                    } else {
                        mPresenter.getBPList(3, bean.getLabel(), position, 1, true);
                    }
                }
            }
        });


        if (skStrings.size() > 0) {
            selectTypeAdapter.setLabels(skStrings);
            if ("线条".equals(skStrings.get(0).getName())) {
                brushAdapter.setData(skStrings.get(0).getBrushRid(), "线条");
            }
        }
    }

    /**
     * Rebuilds the brush palette with index 0 selected and applies that color to the paint, so
     * every solid brush starts from the first color. A tap changes only the paint color for new
     * strokes.
     */
    private void setBrushColor() {
        colorData.clear();
        for (int i = 0; i < hexColors.length; i++) {
            ColorBean bean = new ColorBean();
            bean.setColor(hexColors[i]);
            if (i == 0) {
                bean.setSelect(true);
                mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().color(new DrawColor(hexColors[i])));
            } else {
                bean.setSelect(false);
            }
            colorData.add(bean);
        }
        colorAdapter = new ColorAdapter(this, colorData);
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        rvColorView.setLayoutManager(manager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 90.0f));
        rvColorView.setLayoutParams(layoutParams);
        rvColorView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                for (int i = 0; i < colorData.size(); i++) {
                    if (position == i) {
                        colorData.get(position).setSelect(true);
                        mDoodle.setPaintAttrs(mDoodle.getPaintAttrs().color(new DrawColor(colorData.get(position).getColor())));
                    } else {
                        colorData.get(i).setSelect(false);
                    }
                }

                colorAdapter.notifyDataSetChanged();
            }
        });
    }

    private int mTextSize = 18;

    /**
     * The same matching rules as setBitmapColorData, drawn into rvTextList with a 10dp top margin.
     * A tap recolors the selected text after an undo snapshot.
     */
    private void setTextColorData(String hexColor, int color) {

        colorData.clear();
        for (int i = 0; i < hexColors.length; i++) {
            ColorBean bean = new ColorBean();
            bean.setColor(hexColors[i]);
            if (StringUtils.isEmpty(hexColor)) {
                if (color == 0 && i == 0) {
                    bean.setSelect(true);
                } else if (color == android.graphics.Color.parseColor(hexColors[i])) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            } else {
                if (hexColor.equals(hexColors[i])) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
            colorData.add(bean);
        }
        colorAdapter = new ColorAdapter(this, colorData);
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        rvTextList.setLayoutManager(manager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 90.0f));
        layoutParams.topMargin = DensityUtils.dp2px(10.0f);
        rvTextList.setLayoutParams(layoutParams);
        rvTextList.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                for (int i = 0; i < colorData.size(); i++) {
                    if (position == i) {
                        colorData.get(position).setSelect(true);
                        if (mTouchGestureListener.getSelectedItem() != null) {
                            if (mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                                mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mTouchGestureListener.getSelectedItem().getItemData());
                                DrawText text = (DrawText) mTouchGestureListener.getSelectedItem();
                                text.setColor(new DrawColor(colorData.get(position).getColor()));
                            }
                        }
                    } else {
                        colorData.get(i).setSelect(false);
                    }
                }
                colorAdapter.notifyDataSetChanged();
            }
        });
    }

    private FontAdapter fontAdapter;
    private BrushAdapter brushAdapter;
    /**
     * Path and URL of the last font picked, kept so taskComplete can apply a font once its
     * download finishes.
     */
    private String mFontPath = "";
    private String mFontUrl = "";

    /**
     * Rebuilds the font grid: 5 columns, 130dp high. The size comes from the text, or 18 for none,
     * with a floor of 8. An empty font URL selects entry 0; otherwise the entry whose resource
     * string equals the URL is selected. Entry 0 opens the font store; entry 1 clears the
     * typeface. Other fonts apply at once when local, or are downloaded first.
     */
    private void setFontData(DrawText doodleText) {
        int fontSize;
        if (doodleText != null) {
            fontSize = (int) doodleText.getPenSize();
            if (StringUtils.isEmpty(doodleText.getItemData().getFontUrl())) {
                for (int i = 0; i < fontData.size(); i++) {
                    if (i == 0) {
                        fontData.get(0).setSelect(true);
                    } else {
                        fontData.get(i).setSelect(false);
                    }
                }
            } else {
                for (int i = 0; i < fontData.size(); i++) {
                    if (doodleText.getItemData().getFontUrl().equals(fontData.get(i).getResource() + "")) {
                        fontData.get(i).setSelect(true);
                    } else {
                        fontData.get(i).setSelect(false);
                    }
                }

            }
        } else {
            fontSize = 18;
            for (int i = 0; i < fontData.size(); i++) {
                if (i == 0) {
                    fontData.get(0).setSelect(true);
                } else {
                    fontData.get(i).setSelect(false);
                }
            }
        }
        if (fontSize < 8) {
            fontSize = 8;
        }
        editFontSize.setText(fontSize + "");
        fontAdapter = new FontAdapter(this, fontData);
        fontAdapter.setHasStableIds(true);
        GridLayoutManager manager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        rvTextList.setLayoutManager(manager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 130.0f));
        rvTextList.setLayoutParams(layoutParams);
        rvTextList.setAdapter(fontAdapter);
        fontAdapter.setOnItemClickListener(new FontAdapter.OnItemClickListener() {
            @Override
            public void onClick(boolean isLocal, String path, String path_label, int position) {
                if (position == 0) {
                    isShowBGDialog =false;
                    mDrawView.setEditMode(true);
                    MSquareActivity.startActivity(mActivity, 2);
                    exitAnimation();
                    btBackgroundRL.setSelected(false);
                    btIconRL.setSelected(false);
                    btPainRL.setSelected(false);
                } else {
                    mFontPath = path;
                    mFontUrl = path_label;
                    if (isLocal) {
                        if (mTouchGestureListener.getSelectedItem() != null &&
                                mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                            DrawText drawText = (DrawText) mTouchGestureListener.getSelectedItem();
                            drawText.getItemData().setFontUrl(path_label);
                            if (position == 1) {
                                drawText.setTypeface("");
                            } else {
                                try {
                                    drawText.setTypeface(path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(R.string.edit_set_font_error);
                                }
                            }
                        }
                    } else {
                        // The target file is created, then Aria downloads the font there while the
                        // loading dialog shows; taskComplete applies the font and hides the
                        // dialog.
                        File file = new File(path);
                        FileUtils.createFile(file);
                        setDialogTitle(getResources().getString(R.string.loading_font));
                        showLoading();
                        Aria.download(EditActivity.this)
                                .load(GlideUtils.getImageUrl(mFontUrl))
                                .setFilePath(file.getPath())
                                .create();
                    }
                    for (int i = 0; i < fontData.size(); i++) {
                        if (position == i) {
                            fontData.get(position).setSelect(true);
                        } else {
                            fontData.get(i).setSelect(false);
                        }
                    }
                    fontAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public Animation mExitAnim;

    /**
     * Built once and reused: the inner panel slides down by its own height over 300 ms. Glide's
     * memory cache is cleared when it starts, and the outer panel is hidden only when it ends, so
     * the slide stays visible.
     */
    private void exitAnimation() {
        if (mExitAnim == null) {
            mExitAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1.0f
            );
            mExitAnim.setDuration(300L);
            mExitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    try {
                        Glide.get(EditActivity.this).clearMemory();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    edSelectLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        editSelectView.startAnimation(mExitAnim);
    }

    /**
     * When the brush panel is open, it closes and the brush sub-tools return to their start state
     * with the brush tool selected. isShowBGDialog is cleared and the brush button deselected.
     */
    private void hideBrushSet() {
        if (edBrushLayout.getVisibility() == View.VISIBLE) {
            edBrushLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
            edBrushLayout.setVisibility(View.GONE);
            tvFrame.setSelected(false);
            tvBrush.setSelected(true);
            tvChoose.setSelected(false);
            tvColor.setSelected(false);
            tvLine.setSelected(false);
            tvThickness.setSelected(false);
            tvChoose.setEnabled(true);
            tvColor.setEnabled(true);
            tvLine.setEnabled(true);
            tvThickness.setEnabled(true);
            colorLayout.setVisibility(View.GONE);
            lineLayout.setVisibility(View.GONE);
            brushSizeLayout.setVisibility(View.GONE);
            isShowBGDialog = false;
            btPainRL.setSelected(false);
        }
    }

    private void hideAlphaSet() {
        if (editSetAlphaLayout.getVisibility() == View.VISIBLE) {
            editSetAlphaLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
            editSetAlphaLayout.setVisibility(View.GONE);
        }
    }

    private void hideTextSet() {
        if (editTextLayout.getVisibility() == View.VISIBLE) {
            editTextLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
            editTextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checked in this order by both back paths: selection panel, text panel, brush panel. Each
     * press clears the first flag that is set.
     */
    private boolean isShowBGDialog = false;
    private boolean isShowPainDialog = false;
    private boolean isShowTextDialog = false;
    /**
     * lineSpace stays within 1..2 and wordSpace within 0..1 through the plus and minus handlers.
     */
    private float lineSpace = 1,wordSpace=0;
    /**
     * Toggles the background panel. Opening rebuilds the list, shows the custom-background button
     * and turns edit mode off; closing plays the exit animation.
     */
    private void setBGView() {
        isPen = false;
        btBackgroundRL.setSelected(!btBackgroundRL.isSelected());
        btPainRL.setSelected(false);
        btIconRL.setSelected(false);
        if (btBackgroundRL.isSelected()) {
            setBGData(bgData);
            isShowBGDialog = true;
            edSelectLayout.setVisibility(View.VISIBLE);
            editCusBg.setVisibility(View.VISIBLE);
            editSelectView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
            mDrawView.setEditMode(false);
        } else {
            isShowBGDialog = false;
            mDrawView.setEditMode(true);
            exitAnimation();
        }
    }

    /**
     * Switches to the BRUSH pen and toggles the brush list, showing the store button and hiding
     * the custom-background button.
     */
    private void setHBView() {
        isPen = true;
        mDoodle.setPen(DrawPen.BRUSH);
        mDrawView.setEditMode(true);
        tvChoose.setEnabled(true);
        tvColor.setEnabled(true);
        tvLine.setEnabled(true);
        tvThickness.setEnabled(true);
        btIconRL.setSelected(false);
        btBackgroundRL.setSelected(false);
        btPainRL.setSelected(!btPainRL.isSelected());
        if (btPainRL.isSelected()) {
            setBrush(hbData);
            isShowBGDialog = true;
            edSelectLayout.setVisibility(View.VISIBLE);
            editStore.setVisibility(View.VISIBLE);
            editCusBg.setVisibility(View.GONE);
            editSelectView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
            mDrawView.setEditMode(false);
        } else {
            isShowBGDialog = false;
            exitAnimation();
            mDrawView.setEditMode(true);
        }
    }

    /**
     * Toggles the sticker panel the same way; the grid is rebuilt from tzData each time it opens.
     */
    private void setTZView() {
        isPen = false;
        btBackgroundRL.setSelected(false);
        btPainRL.setSelected(false);
        btIconRL.setSelected(!btIconRL.isSelected());
        if (btIconRL.isSelected()) {
            setSkData(tzData, checkPosition);
            isShowBGDialog = true;
            edSelectLayout.setVisibility(View.VISIBLE);
            editStore.setVisibility(View.VISIBLE);
            editCusBg.setVisibility(View.GONE);
            editSelectView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
            mDrawView.setEditMode(false);
        } else {
            isShowBGDialog = false;
            exitAnimation();
            mDrawView.setEditMode(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key here with the same order as the title back button, ending in
        // finish() when there is no history. For the back key, false is returned and
        // super.onKeyDown is not reached.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShowBGDialog) {
                exitAnimation();
                btBackgroundRL.setSelected(false);
                btIconRL.setSelected(false);
                btPainRL.setSelected(false);
                mDrawView.setEditMode(true);
                isShowBGDialog = false;
            } else if (isShowTextDialog) {
                if (editTextLayout.getVisibility() == View.VISIBLE) {
                    editTextLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_out));
                    editTextLayout.setVisibility(View.GONE);
                }
                isShowTextDialog = false;
                mDrawView.setEditMode(true);
            } else if (isShowPainDialog) {
                exitAnimation();
                edBrushLayout.setVisibility(View.GONE);
                btPainRL.setSelected(false);
                isShowPainDialog = false;
                mDrawView.setEditMode(true);
            } else if (mDrawView.isHaveUndo() || mDrawView.isHaveRedo()) {
                saveDraft();
            } else finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private ArrayList<String> photos = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            photos.clear();
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            PhotoSelectActivity.startActivity(this, photos);
        } else if (requestCode == 1002) {
            photos.clear();
            if (data != null) {
                photos = data.getStringArrayListExtra("selectPhotoData");
            }
            if (photos.size() == 0) return;
            // mCompressNum counts successful compressions. The loading dialog closes when it
            // equals the photo count, or at once on any error.
            mCompressNum = 0;
            try {
                new LuBanUtil().LuBan(this, FileUtils.getTempPath(), 100, photos, new OnCompressListener() {
                    @Override
                    public void onStart() {
                        setDialogTitle("图片处理中");
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        mCompressNum = mCompressNum + 1;
                        if (mCompressNum == photos.size()) {
                            hideLoading();
                        }
                        try {
                            // Each compressed photo becomes a HAND_WRITE bitmap at (170, 170). It
                            // is selected straight away, so with several photos the last one added
                            // ends up selected.
                            DrawBitmap doodleBitmap = new DrawBitmap(mDoodle, BitmapUtils.getBitmapWithStream(file.getPath()), false, file.getAbsolutePath(), "", DrawShape.HAND_WRITE, 170, 170).start();
                            mDoodle.addItem(doodleBitmap);
                            mTouchGestureListener.setSelectedItem(doodleBitmap);
                            mDrawView.setEditMode(true);
                            mDoodle.refresh();
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1003) {
            photos.clear();
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos.size() > 0)
                PhotoClipActivity.startActivity(this, "背景剪切", photos.get(0));
        } else if (requestCode == 1004) {
            if (data != null) {
                try {
                    Glide.with(this)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load(data.getStringExtra("picture"))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    mDrawView.setBitmap(resource);
                                    mDrawView.setBackgroundImagePath(data.getStringExtra("picture"));
                                    mDrawView.setBackgroundImageUrl("");
                                }
                            });
                    // The panel closes as soon as the request is built, before the bitmap arrives
                    // in onResourceReady.
                    exitAnimation();
                    btBackgroundRL.setSelected(false);
                    isShowBGDialog = false;
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.edit_set_bg_error);
                }

                mDrawView.setEditMode(true);
            }
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 0 for a full save and 1 for a draft. saveJournal shows the share popup only for 0; a draft
     * just closes the screen.
     */
    private int mIsDraft = 0;

    @Override
    public void getElementLabel(int type, List<ElementLabelBean> labelBeans) {
        switch (type) {
            case 1:
                if (bgData != null) {
                    bgData.clear();
                    bgData.addAll(labelBeans);
                    if (bgData.size() > 0) {
                        mPresenter.getBPList(1, bgData.get(0).getLabel(), 0, 1, false);
                    }
                }
                break;
            case 3:
                if (hbData != null) {
                    hbData.clear();
                    ElementLabelBean bean = new ElementLabelBean();
                    bean.setName("线条");
                    int[] brushes = {R.drawable.bs_brush_0, R.drawable.bs_brush_1,
                            R.drawable.bs_brush_2, R.drawable.bs_brush_3, R.drawable.bs_brush_4
                            , R.drawable.bs_brush_5, R.drawable.bs_brush_6, R.drawable.bs_brush_7,
                            R.drawable.bs_brush_8, R.drawable.bs_brush_9, R.drawable.bs_brush_12};
                    bean.setBrushRid(brushes);
                    if (labelBeans.size() > 0) {
                        labelBeans.add(0, bean);
                        hbData.addAll(labelBeans);
                    } else {
                        hbData.add(0, bean);
                    }

                    setHBView();
                }

                break;
            case 5:
                if (tzData != null) {
                    tzData.clear();
                    tzData.addAll(labelBeans);
                    if (tzData.size() > 0) {
                        mPresenter.getUserStiCon(tzData.get(0).getUser_stickers(), tzData.get(0).getElement_id(), 0, false);
                    }
                }
                break;
        }
    }

    @Override
    public void getElementList(int type, int position, List<ElementBean> beans) {
        switch (type) {
            case 1:
                if (bgData != null && bgData.size() > position) {
                    bgData.get(position).setList(beans);
                    setBGView();
                }
                break;
            case 2:
                if (fontData != null) {
                    fontData.clear();
                    ElementBean bean = new ElementBean();
                    bean.setName("集市");
                    beans.add(0, bean);
                    ElementBean bean1 = new ElementBean();
                    bean1.setName("默认");
                    beans.add(1, bean1);
                    fontData.addAll(beans);
                }
                break;
            case 5:
                if (tzData != null && tzData.size() > position) {
                    tzData.get(position).setList(beans);
                    setTZView();
                }
                break;

        }
    }

    @Override
    public void getBPLabel(int type) {
        if (type == 3) {
            if (hbData != null) {
                hbData.clear();
                ElementLabelBean bean = new ElementLabelBean();
                bean.setName("线条");
                int[] brushes = {R.drawable.bs_brush_0, R.drawable.bs_brush_1,
                        R.drawable.bs_brush_2, R.drawable.bs_brush_3, R.drawable.bs_brush_4
                        , R.drawable.bs_brush_5, R.drawable.bs_brush_6, R.drawable.bs_brush_7,
                        R.drawable.bs_brush_8, R.drawable.bs_brush_9, R.drawable.bs_brush_12};
                bean.setBrushRid(brushes);
                hbData.add(0, bean);
                setHBView();
            }
        }
    }

    @Override
    public void getUserSti(List<LabelBean> stickerBeans) {

    }

    @Override
    public void getBPList(int type, int position, List<ElementBean> beans) {
        switch (type) {
            case 1:
                if (bgData != null && bgData.size() > position) {
                    bgData.get(position).setList(beans);
                    if (selectAdapter != null) {
                        selectAdapter.setData(beans);
                    }
                }
                break;
            case 3:
                if (hbData != null && hbData.size() > position) {
                    hbData.get(position).setList(beans);
                    if (brushAdapter != null) {
                        brushAdapter.setData(beans, "image");
                    }
                }
                break;
            case 5:
                if (tzData != null && tzData.size() > position) {
                    tzData.get(position).setList(beans);
                    if (selectAdapter != null) {
                        selectAdapter.setData(beans);
                    }
                }
                break;
        }
    }

    @Override
    public void getUserStiCon(int type, int position, List<ElementBean> beans) {
        switch (type) {
            case 1:
                if (bgData != null && bgData.size() > position) {
                    bgData.get(position).setList(beans);
                    if (selectAdapter != null) {
                        selectAdapter.setData(beans);
                    }
                }
                break;
            case 3:
                if (hbData != null && hbData.size() > position) {
                    hbData.get(position).setList(beans);
                    if (selectAdapter != null) {
                        selectAdapter.setData(beans);
                    }
                }
                break;
            case 5:
                if (tzData != null && tzData.size() > position) {
                    tzData.get(position).setList(beans);
                    if (selectAdapter != null) {
                        selectAdapter.setData(beans);
                    }
                }
                break;
        }
    }

    @Override
    public void getWeather(List<WeatherBean> weatherBeans) {
        weaData.clear();
        weaData.addAll(weatherBeans);
        if (handData.size() > 0) {
            if (editSavePopup != null) {
                editSavePopup.show();
            }
        } else {
            mPresenter.getUserHand();
        }
    }

    @Override
    public void saveJournal(final EditSaveBean saveBook) {
        if (editSavePopup != null) {
            editSavePopup.dismiss();
        }
        EventBus.getDefault().post(true, "edit_hand_score");
        if (mIsDraft == 0) {
            new XPopup.Builder(this)
                    .asCustom(new ShareHandPopup(EditActivity.this, saveBook, new OnShareListener() {
                        @Override
                        public void onGetGold(int getGold) {
                            try {
                                mPresenter.saveEditReward(getGold);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {
                            SPUtils.getInstance().put("HandCover", "");
                            killMyself();
                        }

                        @Override
                        public void onWeChat() {
                            try {
                                new WXThirdUtils().registerShareWX(getApplicationContext(), mActivity, false, BitmapFactory.decodeFile(FileUtils.getTempPath() + "temp_cover_icon.png"));
                            } catch (OutOfMemoryError | Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("分享图片失败");
                            }
                        }

                        @Override
                        public void onWeChatMoments() {
                            try {
                                new WXThirdUtils().registerShareWX(getApplicationContext(), mActivity, true, BitmapFactory.decodeFile(FileUtils.getTempPath() + "temp_cover_icon.png"));
                            } catch (OutOfMemoryError | Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("分享图片失败");
                            }

                        }

                        @Override
                        public void onQQ() {
                            new QQThirdUtils().registerShareQQ(getApplicationContext(), mActivity, SPUtils.getInstance().getString("HandCover", ""));
                        }

                        @Override
                        public void onSavePic() {
                            try {
                                BitmapUtils.putBitmapToMedia(mActivity, "hand_book_cover_" + System.currentTimeMillis() + ".png", BitmapFactory.decodeFile(FileUtils.getTempPath() + "temp_cover_icon.png"));
                            } catch (OutOfMemoryError | Exception e) {
                                e.printStackTrace();
                                System.gc();
                                ToastUtils.showToast("保存图片失败");
                            }
                        }
                    })).show();
        } else {
            killMyself();
        }
    }

    @Override
    public void getUserBook(List<UserHandBean> userHandBeans) {
        if (handData != null) {
            handData.clear();
            handData.addAll(userHandBeans);
            if (mDrawParams != null) {
                editSavePopup = new XPopup.Builder(this).asCustom(new EditSavePopup(EditActivity.this, handData, weaData, new OnCompleteListener() {
                    @Override
                    public void onComplete(String data, String title, int book, int weather, boolean isRel) {
                        mIsDraft = 0;
                        mPresenter.handMap.put("journal", accountBean!=null ? accountBean.getJournal() : 0);
                        mPresenter.handMap.put("name", title);
                        long millis = DateUtils.string2Millis(data);
                        // Milliseconds become whole seconds before the int cast, e.g. 90,500 ms
                        // gives 90.
                        mPresenter.handMap.put("journal_time", (int) (millis / 1000));
                        mPresenter.handMap.put("book", book);
                        mPresenter.handMap.put("weather", weather);
                        mPresenter.handMap.put("draft", mIsDraft);
                        mPresenter.handMap.put("is_rel", 0);
                        setDialogTitle(getResources().getString(R.string.loading_save));
                        mDoodle.save();
                    }
                }));
                editSavePopup.show();
            }
        }
    }

    private void saveDraft() {
        // Asks only when getImageSize allows the save. Confirm stores a draft with the current
        // date, book 0, empty name and weather 0, saves it and clears the stored draft. Cancel
        // clears the stored draft and closes.
        if (!getImageSize()) {
            new XPopup.Builder(EditActivity.this)
                    .asCustom(new BaseImagePopup(EditActivity.this, getResources().getString(R.string.edit_save_msg), "", -1, -1, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            mIsDraft = 1;
                            mPresenter.handMap.put("journal", accountBean!=null ? accountBean.getJournal() : 0);
                            mPresenter.handMap.put("journal_time", DateUtils.getCurrentDateS());
                            mPresenter.handMap.put("book", 0);
                            mPresenter.handMap.put("name", "");
                            mPresenter.handMap.put("weather", 0);
                            mPresenter.handMap.put("draft", mIsDraft);
                            mPresenter.handMap.put("is_rel", 0);
                            mDoodle.save();
                            DraftContinueHelper.setIsDraft("");
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            DraftContinueHelper.setIsDraft("");
                            killMyself();
                        }
                    })).show();
        }

    }

    @Override
    public void saveFail() {
        mDrawView.setSave(false);
    }

    private AsyncTask mAsyncTask;
    protected void running(DownloadTask task) {

    }

    /**
     * Handles a finished download. A null task toasts an error. A task whose key matches the last
     * font URL hides the loading dialog, refreshes the font grid and applies the font to the
     * selected text.
     */
    void taskComplete(final DownloadTask task) {
        if (task == null) {
            ToastUtils.showToast(R.string.edit_set_font_error);
            return;
        }
        if (task.getKey().equals(GlideUtils.getHttpUrl(mFontUrl))) {
            hideLoading();
            ToastUtils.showShort("字体下载成功");
            if (fontAdapter != null) {
                fontAdapter.notifyDataSetChanged();
            }
            if (mTouchGestureListener.getSelectedItem() != null &&
                    mTouchGestureListener.getSelectedItem() instanceof DrawText) {
                try {
                    DrawText drawText = (DrawText) mTouchGestureListener.getSelectedItem();
                    drawText.getItemData().setFontUrl(mFontUrl);
                    drawText.setTypeface(mFontPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.edit_set_font_error);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with Aria so download callbacks reach this instance; onDestroy unregisters it.
        Aria.download(this).register();
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels any template read, releases the canvas, unregisters Aria, deletes the second
        // temp directory and empties BitmapPool before calling super.
        tempData = null;
        imageList.clear();
        if (mAsyncTask != null) mAsyncTask.cancel(true);
        mDrawView.onDestroy();
        Aria.download(this).unRegister();
        try {
            FileUtils.deleteDir(new File(FileUtils.getTempPath2()));
            BitmapPool.clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        System.gc();
    }

    @Subscriber(tag = "store_buy_success")
    public void getStoreSticker(int type) {
        try {
            switch (type) {
                case 4:
                    mPresenter.getUserSti();
                    break;
                case 3:
                    mPresenter.getBPLabel(3);
                    break;
                case 2:
                    mPresenter.getBPList(2, 0, 0, 1, false);
                    break;
                case 1:
                    mPresenter.getBPLabel(1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Distinct local image paths collected by getImageSize; it is cleared at the start of each
     * check and in onDestroy.
     */
    private List<String> imageList = new ArrayList<>();
    private int mCompressNum = 0;
}
