/*
 * Drives the home screen, where a user's room is drawn from server data and edited in place. A
 * background scene bitmap is loaded first, and a scale from its declared size to its loaded size
 * is derived. Furniture, role and pet views are then placed over it inside a horizontally
 * scrolling frame, and confirmed drags are converted back to scene units through the inverse
 * scale. An edit follows a fixed order: a long press hands the item to a drag frame, the touch
 * listener moves that frame, and confirm or cancel sends a request. The presenter's answer then
 * arrives in moveHome, setHome or setHomeError, which end the edit. A decorate panel lists owned
 * furniture per block, cached by block id, and sign-in popups call back here through
 * OnSignInClickListener, while menu, login and refresh state travel over EventBus tags.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerHomeComponent;
import com.normedex.diy.mvp.contract.HomeContract;
import com.normedex.diy.mvp.presenter.HomePresenter;
import com.normedex.diy.mvp.ui.activity.DressUpActivity;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adapter.DecorateBlockAdapter;
import com.normedex.diy.mvp.ui.adapter.DecorateItemAdapter;
import com.normedex.diy.mvp.ui.entity.DecorateItemBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.entity.UploadHomeBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.listener.OnSignInClickListener;
import com.normedex.diy.mvp.ui.popup.SignGiftPopup;
import com.normedex.diy.mvp.ui.popup.SignPopup;
import com.normedex.diy.mvp.ui.popup.SignViewPopup;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.TransformationUtil;
import com.normedex.diy.utils.bar.StatusBarUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.MHorizontalScrollView;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Presenter callbacks from HomeContract.View and sign-in clicks from the popups both land here;
 * homeInfoBean, scaleValues, editView and the size fields are the shared state that the placement
 * and edit paths read.
 */
public class HomeFragment extends LBaseFragment<HomePresenter> implements HomeContract.View, OnSignInClickListener {
    @BindView(R.id.iv_item)
    ImageView ivItem;//移动iv
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;//编辑确定
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;//编辑取消
    @BindView(R.id.ll_function)
    LinearLayout llFunction;//功能按钮容器
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;//编辑视图控制
    /**
     * Floating frame holding ivItem and the confirm and cancel buttons; editItem positions it over
     * the item being edited, setTouch drags it, and requestSetItem and moveHome read its x and y
     * back.
     */
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;//编辑视图控制

    /**
     * Its left field is subtracted in editItem and added back in requestSetItem and moveHome; its
     * flag field is set to 0 while a drag is in progress and to 1 on release.
     */
    @BindView(R.id.mhs_screen)
    MHorizontalScrollView mhsScreen;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    /**
     * Holds the placed views: furniture views carry their user_component as id, roleView has id -1
     * and petsView has id -2; homeInfo clears every child except the first, and the loops in
     * itemChange start at index 1.
     */
    @BindView(R.id.fl_screen)
    FrameLayout flScreen;
    /**
     * Shows SPUserInfo.getGold() and is hidden while an item is being edited.
     */
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;

    /**
     * The home menu is posted visible only when both isEdit and isDecorate are false.
     */
    private boolean isEdit = false;//是否在编辑中
    private boolean isDecorate = false;//装修面板是否打开
    /**
     * Size declared by the scene bean, in the same units that furniture x and y are stored in.
     */
    private int backgroundWidth = 0;//背景原始宽度
    private int backgroundHeight = 0;//背景原始高度
    /**
     * Size of the bitmap actually loaded; screen/background is the forward scale used for placing
     * views, and background/screen is the inverse used when saving a move.
     */
    private int screenWidth = 0;//背景加载后宽度
    private int screenHeight = 0;//背景加载后高度
    /**
     * Static and shared by every instance; getOptions and sceneChange divide by it with integer
     * division.
     */
    private static int IMAGE_X_VALUE = 3;//降为 1/n 图片像素值
    /**
     * Filled from the display in initContainerSize or replaced through setSize; used for drag
     * bounds, scroll targets and TransformationUtil arguments.
     */
    private int containerHeight;
    private int containerWidth;
    /**
     * Output of Matrix.getValues after a single postScale on an identity matrix, so index 0 is the
     * x scale, index 4 the y scale, and indexes 2 and 5 (translation) stay 0; a bean position maps
     * as x*[0]+[2].
     */
    private float[] scaleValues = new float[9];
    /**
     * Latest home data; it is changed locally after successful edits so later lookups match the
     * screen, and it is nulled in onDestroy, which the null checks in the edit paths rely on.
     */
    private HomeInfoBean homeInfoBean;
    /**
     * View under edit, or null when idle; the long-press handlers start an edit only while it is
     * null, so only one item is edited at a time.
     */
    private View editView;
    /**
     * Inflated once in initData and reused across reloads, which is why addRole and addPets detach
     * these views from any old parent first.
     */
    private View petsView;//宠物view
    private View roleView;//角色view
    private ImageView petsImageIv;//宠物image
    private ImageView roleImageIv;//角色image
    /**
     * Offset in dp between an item and the drag frame: editItem subtracts it when placing rlItem,
     * and requestSetItem and moveHome add it back, so a frame that is never dragged maps to the
     * item's original spot.
     */
    private int DEVIATION_VALUE = 10;
    /**
     * Raw screen coordinates of the previous touch event, so each ACTION_MOVE shifts the frame by
     * the delta since the last event, not since the press.
     */
    float lastX;
    float lastY;

    /**
     * Gift popup shown by gift(); sign() dismisses and clears it after a successful claim.
     */
    private BasePopupView giftPopup;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the HomeComponent graph from the app-wide component with this fragment as its
        // view, then injects into this fragment.
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * initContainerSize must run first because later sizes use containerWidth and containerHeight.
     * The role and pets views must exist before homeInfoRequest can place them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(getActivity(), 0, null);
        initContainerSize();
        initClick();
        initRoleView();
        initPetsView();
        initDecorate();
        setTouch();
        homeInfoRequest();
    }

    /**
     * Cache of knapsack lists keyed by block id; knapsackList fills it and knapsackLabel clears
     * it, so switching between blocks requests each list only once per label load.
     */
    private Map<Integer, List<DecorateItemBean>> ownFurniture = new HashMap<>();
    /**
     * Block shown in the panel; it is -1 until knapsackLabel or a block click sets it, and it is
     * sent as component_type_id when an item is picked.
     */
    private int decorateBlockId = -1;
    /**
     * Wires the two panel lists: a block click chooses which furniture list is shown, and an item
     * click asks the presenter to put that item into the room, with the answer arriving in
     * setHome.
     */
    private void initDecorate() {
        decorateBlockAdapter = new DecorateBlockAdapter();
        decorateBlockAdapter.setListener(new DecorateBlockAdapter.BlockAdapterCallBack() {
            @Override
            public void blockOnClick(LabelBean bean, int position) {//点击区域选择
                getSoundOne();
                if (bean != null) {
                    decorateBlockId = bean.getId();
                    // A cached list is shown at once, and a cached empty list shows the no-data
                    // view; a cache miss requests page 1, whose result reaches knapsackList, which
                    // caches it.
                    if (ownFurniture.containsKey(bean.getId())) {
                        List<DecorateItemBean> list = ownFurniture.get(bean.getId());
                        if (list.size() > 0) {
                            rvFurniture.setVisibility(View.VISIBLE);
                            ivNoData.setVisibility(View.GONE);
                            ivError.setVisibility(View.GONE);
                            decorateItemAdapter.setItems(list);
                        } else {
                            rvFurniture.setVisibility(View.GONE);
                            ivNoData.setVisibility(View.VISIBLE);
                            ivError.setVisibility(View.GONE);
                        }
                    } else {
                        mPresenter.getKnapsack(false, bean.getId(), 1);
                    }
                    // Clears the new badge locally; the try turns an out-of-range position into a
                    // logged exception instead of a crash.
                    if (bean.getIs_new() == 1) {//去除new标记
                        try {
                            decorateBlockAdapter.getBlocks().get(position).setIs_new(0);
                            decorateBlockAdapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        rvBlock.setAdapter(decorateBlockAdapter);
        // One row laid out horizontally; canScrollVertically returning false, together with
        // disabled nested scrolling, limits the block strip to horizontal movement.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvBlock.setLayoutManager(gridLayoutManager);
        rvBlock.setNestedScrollingEnabled(false);
        ReDecorationUtils.setGridItemDecoration(rvBlock, DensityUtils.dp2px(5));

        decorateItemAdapter = new DecorateItemAdapter();
        decorateItemAdapter.setListener(new DecorateItemAdapter.DecorateItemAdapterCallBack() {
            @Override
            public void itemOnClick(DecorateItemBean bean) {
                getSoundOne();
                // Only items not already in use (is_use 0) trigger a change, so picking the item
                // that is already placed does nothing.
                if (bean != null && bean.getIs_use() == 0) {//更换当前的家具
                    if (homeInfoBean == null || homeInfoBean.getFurniture() == null) return;
                    try {
                        HomeInfoBean.FurnitureBean item = null;
                        // Looks for the piece currently placed in the same block type; only the
                        // first match is taken.
                        for (HomeInfoBean.FurnitureBean furniture : homeInfoBean.getFurniture()) {
                            if (decorateBlockId == furniture.getComponent_type_id()) {
                                item = furniture;
                                break;
                            }
                        }
                        UploadHomeBean homeBean = new UploadHomeBean();
                        homeBean.setCover(bean.getCover());
                        homeBean.setWidth(bean.getWidth());
                        homeBean.setHeight(bean.getHeight());
                        homeBean.setName(bean.getName());
                        homeBean.setX(bean.getX());
                        homeBean.setY(bean.getY());
                        homeBean.setRep_user_component(bean.getComponent());
                        homeBean.setComponent_type_id(decorateBlockId);
                        // When a piece of this type is already placed, its user_component and
                        // weight go into the request; otherwise user_component is 0 and the new
                        // item's own weight is used. Example: replacing a sofa of weight 4 sends
                        // weight 4 even if the new item says 6.
                        if (item != null) {
                            homeBean.setUser_component(item.getUser_component());
                            homeBean.setWeight(item.getWeight());
                        } else {
                            homeBean.setUser_component(0);
                            homeBean.setWeight(bean.getWeight());
                        }
                        mPresenter.setFurn(homeBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rvFurniture.setAdapter(decorateItemAdapter);
        // The item list is also a single horizontal row, without the vertical-scroll override used
        // for the blocks.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        rvFurniture.setLayoutManager(gridLayoutManager2);
        ReDecorationUtils.setGridItemDecoration(rvFurniture, DensityUtils.dp2px(8));
    }

    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.rl_dress_up)
    RelativeLayout rlDressUp;
    @BindView(R.id.rl_furniture)
    RelativeLayout rlFurniture;
    @BindView(R.id.rl_decorate)
    RelativeLayout rlDecorate;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_block)
    RecyclerView rvBlock;
    @BindView(R.id.rv_furniture)
    RecyclerView rvFurniture;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    @BindView(R.id.iv_error)
    ImageView ivError;
    private DecorateBlockAdapter decorateBlockAdapter;
    private DecorateItemAdapter decorateItemAdapter;
    /**
     * Sets every button's handler through OnMultiClickListener, so onMultiClick is where each
     * action runs.
     */
    private void initClick() {
        ivConfirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Id -1 marks the role and -2 the pet (set in addRole and addPets); any other id
                // is a furniture user_component. Type 1 means a move.
                if (editView != null) {
                    if (editView.getId() == -1) {//角色
                        requestSetItem(editView, 2, 1);
                    } else if (editView.getId() == -2) {//宠物
                        requestSetItem(editView, 3, 1);
                    } else {
                        requestSetItem(editView, 1, 1);
                    }
                }
            }
        });
        ivCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Cancel sends a furniture request with type 2, which requestSetItem routes to
                // recoveryFurn; editItem hides this button for the role and the pet.
                if (editView != null) {
                    requestSetItem(editView, 1, 2);
                }
            }
        });
        rlSign.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                mPresenter.getSignInfo();
            }
        });
        rlDressUp.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {//换装
                getSoundOne();
                DressUpActivity.startActivity(getActivity(), -1);
            }
        });
        rlFurniture.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {//换家具
                getSoundOne();
                // Opening the panel needs a login; otherwise another screen is asked over EventBus
                // to show the login popup.
                if (!SPUserInfo.isLogin()) {
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                // Labels are requested first, and knapsackLabel then loads the first block's
                // items; the home menu is hidden while the panel is open.
                mPresenter.getKnapsackLabel();
                isDecorate = true;
                EventBus.getDefault().post(false, "home_menu_visible");
                rlDecorate.setVisibility(View.VISIBLE);
            }
        });
        ivClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Closing the panel shows the home menu again only if no item edit is still
                // running, the same rule setEditState uses.
                rlDecorate.setVisibility(View.GONE);
                isDecorate = false;
                if (!isEdit) {
                    EventBus.getDefault().post(true, "home_menu_visible");
                }
            }
        });
        userGoldNum.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                if (!SPUserInfo.isLogin()) {
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                VipActivity.startActivity(getActivity(), "充值中心");
            }
        });
        ivNoData.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The empty-state view opens DressUpActivity for the current block and closes the
                // panel with the same steps as ivClose.
                DressUpActivity.startActivity(getActivity(), decorateBlockId);
                rlDecorate.setVisibility(View.GONE);
                isDecorate = false;
                if (!isEdit) {
                    EventBus.getDefault().post(true, "home_menu_visible");
                }
            }
        });
    }

    /**
     * The role and pet views inflate the same item layout as furniture, so editItem and
     * changeEditItem can read their iv_item image in the same way; they are inflated without a
     * parent and get layout params only when added.
     */
    private void initRoleView() {
        roleView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_item, null);
        roleImageIv = roleView.findViewById(R.id.iv_item);
    }

    private void initPetsView() {
        petsView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_item, null);
        petsImageIv = petsView.findViewById(R.id.iv_item);
    }

    /**
     * Logged-in users get their own gold and room; other users get the default data from
     * getDefaultInfo.
     */
    public void homeInfoRequest() {
        if (SPUserInfo.isLogin()) {//用户是否已登录
            mPresenter.getUserInfo();
            mPresenter.getHomeInfo();
        } else {
            mPresenter.getDefaultInfo();
        }
    }

    /**
     * Same steps as the furniture button without the click sound, for callers outside the click
     * handler such as the store_to_decorate event.
     */
    public void openDecorate(){
        if (!SPUserInfo.isLogin()) {
            EventBus.getDefault().post(true, "login_popup_visible");
            return;
        }
        mPresenter.getKnapsackLabel();
        isDecorate = true;
        EventBus.getDefault().post(false, "home_menu_visible");
        rlDecorate.setVisibility(View.VISIBLE);
    }

    /**
     * Called once an image has loaded: initHomeBG passes null, and addHomeItem passes the new item
     * view.
     */
    public interface AddFurnitureCallBack {
        void onLoadBack(View view);
    }

    /**
     * The weight-1 furniture entry is the scene. Its declared size becomes backgroundWidth and
     * backgroundHeight, and the loaded bitmap's size becomes screenWidth and screenHeight.
     * Example: declared 3000x1500 with a loaded 2160x1080 gives a scale of 0.72, so an item at x
     * 1000 is placed at margin 720. With no weight-1 entry the method returns early and the
     * callback never runs, so no items are placed.
     */
    private void initHomeBG(AddFurnitureCallBack callBack) {
        HomeInfoBean.FurnitureBean bean = null;
        for (HomeInfoBean.FurnitureBean furniture : homeInfoBean.getFurniture()) {
            if (furniture.getWeight() == 1) {
                bean = furniture;
                break;
            }
        }
        if (bean == null) return;

        backgroundWidth = bean.getWidth();
        backgroundHeight = bean.getHeight();
        try {
            // Width 0 and height/IMAGE_X_VALUE go to TransformationUtil; memory and disk caching
            // are both turned off, so every call loads the image again.
            Glide.with(this)
                    .asBitmap()
                    .load(GlideUtils.getHttpUrl(bean.getCover()))
                    .skipMemoryCache(true)
                    .apply(getOptions(0, bean.getHeight()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ivScreen.setImageBitmap(resource);
                            screenWidth = resource.getWidth();
                            screenHeight = resource.getHeight();
                            float xZoom = (float) screenWidth / backgroundWidth; // x轴的放大或缩小的百分比。
                            float yZoom = (float) screenHeight / backgroundHeight; // y轴的放大或缩小的百分比。
                            Matrix m = new Matrix();
                            m.postScale(xZoom, yZoom);
                            // The scale is stored before the callback runs because the callback
                            // places items with scaleValues.
                            m.getValues(scaleValues);
                            if (callBack != null)
                                callBack.onLoadBack(null);
                        }
                    });
        } catch (OutOfMemoryError error){
            error.printStackTrace();
            Glide.get(mContext).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
            Glide.get(mContext).clearMemory();
        }
    }

    /**
     * Maps the bean's position through scaleValues into top-left margins and gives the view its
     * user_component as id, so later lookups by id find it. The view is inserted at index when
     * index > 0 and appended otherwise (0 and -1 both append). It is added at once, before its
     * image arrives, and callBack runs only when the bitmap is ready. Example: x 900 with scale
     * 0.72 gives a left margin of 648.
     */
    private void addHomeItem(HomeInfoBean.FurnitureBean bean, int index, AddFurnitureCallBack callBack) {
        float x = bean.getX() * scaleValues[0] + scaleValues[2];
        float y = bean.getY() * scaleValues[4] + scaleValues[5];

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_item, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) x, (int) y, 0, 0);
        view.setId(bean.getUser_component());
        ImageView item = view.findViewById(R.id.iv_item);
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(GlideUtils.getHttpUrl(bean.getCover()))
                    .skipMemoryCache(true)
                    .apply(getOptions(bean.getWidth(), bean.getHeight()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            item.setImageBitmap(resource);
                            if (callBack != null)
                                callBack.onLoadBack(view);
                        }

                    });
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A long press starts an edit only when nothing else is being edited, and guests are sent
        // to the login popup; returning true consumes the press in every case.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (editView == null) {//items
                    if (!SPUserInfo.isLogin()) {
                        EventBus.getDefault().post(true, "login_popup_visible");
                        return true;
                    }
                    editItem(v);
                    setEditState(true);
                }
                return true;
            }
        });
        if (index > 0) {
            flScreen.addView(view, index, params);
        } else {
            flScreen.addView(view, params);
        }
    }

    /**
     * Places the single reused roleView with id -1, loads its image straight into roleImageIv,
     * re-parents it into flScreen and then scrolls toward the role.
     */
    private void addRole(HomeInfoBean.RoleBean roleBean) {
        float x = roleBean.getX() * scaleValues[0] + scaleValues[2];
        float y = roleBean.getY() * scaleValues[4] + scaleValues[5];

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) x, (int) y, 0, 0);
        roleView.setId(-1);
        try {
            Glide.with(this)
                    .load(GlideUtils.getHttpUrl(roleBean.getImages()))
                    .skipMemoryCache(true)
                    .apply(getOptions(roleBean.getWidth(), roleBean.getHeight()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(roleImageIv);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        roleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (editView == null) {//role
                    if (!SPUserInfo.isLogin()) {
                        EventBus.getDefault().post(true, "login_popup_visible");
                        return true;
                    }
                    // roleImageIv is made visible before editItem copies its drawable into ivItem
                    // and hides the whole role view.
                    roleImageIv.setVisibility(View.VISIBLE);
                    editItem(v);
                    setEditState(true);
                }
                return true;
            }
        });
        // A view can have only one parent, and roleView survives reloads, so it is removed from
        // its old parent first; adding it while it still had a parent would make addView throw.
        try {
            if (roleView != null) {
                ViewParent vp = roleView.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(roleView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            flScreen.addView(roleView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Deferred with post so getX is read after the add above. Example: role x 1200, container
        // 1080 and role width 200 give 1200 - 540 + 200 = 860; with mhsScreen.left at 300 the
        // scene scrolls by 560.
        roleView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int distance = ((int) roleView.getX()) - containerWidth / 2 + roleBean.getWidth();
                    if (distance - mhsScreen.left != 0)
                        mhsScreen.smoothScrollBy(distance - mhsScreen.left, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same steps as addRole, using id -2 and petsImageIv, but with no scroll afterward.
     */
    private void addPets(HomeInfoBean.PetsBean bean) {
        float x = bean.getX() * scaleValues[0] + scaleValues[2];
        float y = bean.getY() * scaleValues[4] + scaleValues[5];

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) x, (int) y, 0, 0);
        petsView.setId(-2);
        try {
            Glide.with(this)
                    .load(GlideUtils.getHttpUrl(bean.getImages()))
                    .skipMemoryCache(true)
                    .apply(getOptions(bean.getWidth(), bean.getHeight()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(petsImageIv);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        petsView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (editView == null) {//pets
                    if (!SPUserInfo.isLogin()) {
                        EventBus.getDefault().post(true, "login_popup_visible");
                        return true;
                    }
                    petsImageIv.setVisibility(View.VISIBLE);
                    editItem(v);
                    setEditState(true);
                }
                return true;
            }
        });
        try {
            if (petsView != null) {
                ViewParent vp = petsView.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(petsView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            flScreen.addView(petsView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the chosen view and shows a copy of its image in rlItem, placed at the view's x minus
     * mhsScreen.left so it lines up on screen, then moved up and left by DEVIATION_VALUE dp.
     * Example: item x 600, left 400 and 10 dp = 30 px give rlItem x 170; requestSetItem adds 400
     * and 30 back to get 600.
     */
    private void editItem(View itemView) {//编辑
        float x = itemView.getX() - mhsScreen.left - DensityUtils.dp2px(getContext(), DEVIATION_VALUE);
        float y = itemView.getY() - DensityUtils.dp2px(getContext(), DEVIATION_VALUE);
        itemView.setVisibility(View.GONE);
        ImageView itemIv = itemView.findViewById(R.id.iv_item);
        ivItem.setImageDrawable(itemIv.getDrawable());
        rlItem.setX(x);
        rlItem.setY(y);
        llEdit.setVisibility(View.VISIBLE);
        // Cancel (removal) is hidden for the role and the pet; INVISIBLE keeps its space in the
        // button row.
        if (itemView.getId() == -1 || itemView.getId() == -2) {
            ivCancel.setVisibility(View.INVISIBLE);
        } else {
            ivCancel.setVisibility(View.VISIBLE);
        }
        editView = itemView;
    }

    /**
     * Moves the edit to a freshly added view without moving rlItem or touching llEdit; addItem
     * calls it when an image loads during an edit, and the new view is hidden like the old one.
     */
    private void changeEditItem(View itemView) {//编辑
        itemView.setVisibility(View.GONE);
        ImageView itemIv = itemView.findViewById(R.id.iv_item);
        ivItem.setImageDrawable(itemIv.getDrawable());
        editView = itemView;
    }

    /**
     * Converts rlItem's position back to scene coordinates and sends the matching request: operate
     * picks furniture, role or pet, type 1 moves and type 2 removes. Any missing data ends the
     * edit at once, so the screen is not left in edit mode.
     */
    private void requestSetItem(View v, int operate, int type) {//operate 1：其他 2：角色 3：宠物
        if (homeInfoBean == null) {
            llEdit.setVisibility(View.GONE);
            setEditState(false);
            return;
        }

        // Inverse of the forward scale in initHomeBG. Example: background 3000 over screen 2000
        // gives 1.5; with left 400, rlItem x 170 and a 30 px offset, x is 600 and newX is 900.
        float xZoom = (float) backgroundWidth / screenWidth; // x轴的放大或缩小的百分比。
        float yZoom = (float) backgroundHeight / screenHeight; // y轴的放大或缩小的百分比。

        float[] fs = new float[9];
        Matrix m = new Matrix();
        m.postScale(xZoom, yZoom);
        m.getValues(fs);

        // Adding mhsScreen.left and the offset undoes the shift made in editItem; the results are
        // truncated to int when they are set on the request.
        float x = mhsScreen.left + (int) rlItem.getX() + ((float) (DensityUtils.dp2px(mContext, DEVIATION_VALUE)));
        float y = rlItem.getY() + DensityUtils.dp2px(mContext, DEVIATION_VALUE);
        float newX = x * fs[0] + fs[2];
        float newY = y * fs[4] + fs[5];

        if (operate == 1) {
            HomeInfoBean.FurnitureBean furnitureBean = null;
            // Finds the furniture entry whose user_component equals the view id set in
            // addHomeItem; if none matches, the edit ends without a request.
            for (HomeInfoBean.FurnitureBean furnitureBean1 : homeInfoBean.getFurniture()) {
                if (v.getId() == furnitureBean1.getUser_component()) {
                    furnitureBean = furnitureBean1;
                    break;
                }
            }
            if (furnitureBean != null) {
                UploadHomeBean homeBean = new UploadHomeBean();
                homeBean.setComponent_type_id(furnitureBean.getComponent_type_id());
                homeBean.setUser_component(furnitureBean.getUser_component());
                homeBean.setX((int) newX);
                homeBean.setY((int) newY);
                homeBean.setType(type);
                homeBean.setOperate(operate);
                if (mPresenter != null) {
                    if (type == 2) {//移除家具
                        mPresenter.recoveryFurn(homeBean);
                    } else {//移动家具
                        mPresenter.moveFurn(homeBean);
                    }
                }
            } else {
                llEdit.setVisibility(View.GONE);
                setEditState(false);
            }
        }
        // The role and pet requests send their key through setRolePets, and a missing role or pet
        // ends the edit; all results return through moveHome.
        if (operate == 2) {
            if (homeInfoBean.getRole() == null) {
                llEdit.setVisibility(View.GONE);
                setEditState(false);
                return;
            }
            UploadHomeBean homeBean = new UploadHomeBean();
            homeBean.setRolePets(homeInfoBean.getRole().getRole());
            homeBean.setX((int) newX);
            homeBean.setY((int) newY);
            homeBean.setType(type);
            homeBean.setOperate(operate);
            if (mPresenter != null) {
                mPresenter.moveRole(homeBean);
            }
        }
        if (operate == 3) {
            if (homeInfoBean.getPets() == null) {
                llEdit.setVisibility(View.GONE);
                setEditState(false);
                return;
            }
            UploadHomeBean homeBean = new UploadHomeBean();
            homeBean.setRolePets(homeInfoBean.getPets().getPets());
            homeBean.setX((int) newX);
            homeBean.setY((int) newY);
            homeBean.setType(type);
            homeBean.setOperate(operate);
            if (mPresenter != null) {
                mPresenter.movePets(homeBean);
            }
        }
    }

    /**
     * Ending an edit (false) also drops editView, so a new long press can start one. The home menu
     * is hidden when an edit starts and shown again on exit only if the decorate panel is closed.
     */
    private void setEditState(boolean b) {
        if (!b) editView = null;
        isEdit = b;
        userGoldNum.setVisibility(b ? View.GONE : View.VISIBLE);
        llFunction.setVisibility(b ? View.GONE : View.VISIBLE);
        if (b) {
            EventBus.getDefault().post(false, "home_menu_visible");
        } else {
            if (!isDecorate)
                EventBus.getDefault().post(true, "home_menu_visible");
        }
    }

    /**
     * Loads a new scene image and, once it arrives, recomputes the background and screen sizes and
     * scaleValues. It also rewrites the weight-1 entry in homeInfoBean with the new cover, size,
     * name and rep_user_component. That entry update runs straight away, before the image has
     * loaded.
     */
    private void sceneChange(UploadHomeBean bean) {
        if (homeInfoBean == null || homeInfoBean.getFurniture() == null) return;

        try {
            RequestOptions options = new RequestOptions();
            // The height is divided by IMAGE_X_VALUE, with a width of 0 as in initHomeBG.
            options.transform(new TransformationUtil(containerWidth, containerHeight, 0 , bean.getHeight() / IMAGE_X_VALUE));

            Glide.with(this)
                    .asBitmap()
                    .load(GlideUtils.getHttpUrl(bean.getCover()))
                    .skipMemoryCache(true)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ivScreen.setImageBitmap(resource);
                            backgroundWidth = bean.getWidth();
                            backgroundHeight = bean.getHeight();
                            screenWidth = resource.getWidth();
                            screenHeight = resource.getHeight();
                            float xZoom = (float) screenWidth / backgroundWidth; // x轴的放大或缩小的百分比。
                            float yZoom = (float) screenHeight / backgroundHeight; // y轴的放大或缩小的百分比。
                            Matrix m = new Matrix();
                            m.postScale(xZoom, yZoom);
                            m.getValues(scaleValues);
                        }
                    });
            // Only the first weight-1 entry is updated, matching the lookup in initHomeBG.
            for (int i = 0; i < homeInfoBean.getFurniture().size(); i++) {
                if (1 == homeInfoBean.getFurniture().get(i).getWeight()) {
                    homeInfoBean.getFurniture().get(i).setCover(bean.getCover());
                    homeInfoBean.getFurniture().get(i).setWidth(bean.getWidth());
                    homeInfoBean.getFurniture().get(i).setHeight(bean.getHeight());
                    homeInfoBean.getFurniture().get(i).setUser_component(bean.getRep_user_component());
                    homeInfoBean.getFurniture().get(i).setName(bean.getName());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a furniture swap or addition locally. If a piece with the same component_type_id
     * exists, its view is removed and the new view takes the same child index at the old x and y;
     * otherwise the new piece is layered by weight.
     */
    private void itemChange(UploadHomeBean bean) {
        if (homeInfoBean == null) return;

        HomeInfoBean.FurnitureBean item = null;
        for (HomeInfoBean.FurnitureBean furniture : homeInfoBean.getFurniture()) {
            if (bean.getComponent_type_id() == furniture.getComponent_type_id()) {
                item = furniture;
                break;
            }
        }

        HomeInfoBean.FurnitureBean itemBean = new HomeInfoBean.FurnitureBean();
        itemBean.setName(bean.getName());
        itemBean.setUser_component(bean.getRep_user_component());
        itemBean.setHeight(bean.getHeight());
        itemBean.setWidth(bean.getWidth());
        itemBean.setWeight(bean.getWeight());
        itemBean.setCover(bean.getCover());
        itemBean.setComponent_type_id(bean.getComponent_type_id());
        if (item != null) {
            // index starts at 0, so when no view matches, addItem appends, because addHomeItem
            // treats 0 as an append.
            int index = 0;
            for (int i = 1; i < flScreen.getChildCount(); i++) {
                if (flScreen.getChildAt(i).getId() == item.getUser_component()) {
                    flScreen.removeViewAt(i);
                    index = i;
                    break;
                }
            }
            itemBean.setX(item.getX());
            itemBean.setY(item.getY());
            // The new entry is appended to the list; layering comes from the child index passed to
            // addItem, not from list order.
            homeInfoBean.getFurniture().remove(item);
            homeInfoBean.getFurniture().add(itemBean);
            addItem(itemBean, index);
        } else {
            // Finds the first child whose furniture weight is greater than the new piece's, so the
            // new view goes just below it. Example: children with weights 2 and 5 and a new weight
            // of 3 give the index of the weight-5 view.
            int index = 0;
            for (int i = 1; i < flScreen.getChildCount(); i++) {
                for (HomeInfoBean.FurnitureBean furniture : homeInfoBean.getFurniture()) {
                    if (flScreen.getChildAt(i).getId() == furniture.getUser_component()) {
                        if (furniture.getWeight() > itemBean.getWeight()) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index > 0) {
                    break;
                }
            }
            itemBean.setX(bean.getX());
            itemBean.setY(bean.getY());
            homeInfoBean.getFurniture().add(itemBean);
            // With no heavier piece, the view goes just before the role when the role is second to
            // last, just before the pet when the pet is last, or at the end otherwise. Example:
            // children [first, A, role, pet] give count 4, child 2 has id -1, and inserting at 2
            // yields [first, A, new, role, pet].
            if (index > 0) {
                addItem(itemBean, index);
            } else {
                if (flScreen.getChildAt(flScreen.getChildCount() - 2).getId() == -1) {
                    addItem(itemBean, flScreen.getChildCount() - 2);
                } else if (flScreen.getChildAt(flScreen.getChildCount() - 1).getId() == -2) {
                    addItem(itemBean, flScreen.getChildCount() - 1);
                } else {
                    addItem(itemBean, -1);
                }
            }
        }
    }

    /**
     * Adds the view through addHomeItem. When its image arrives, an active edit moves to the new
     * view, and the scene scrolls so the view sits a third of the container width from the left.
     * Example: view x 1500 and container 1080 give 1140, so with left 400 the scroll is 740.
     */
    private void addItem(HomeInfoBean.FurnitureBean bean, int index) {//redress
        addHomeItem(bean, index, new AddFurnitureCallBack() {
            @Override
            public void onLoadBack(View view) {
                if (editView != null) {
                    changeEditItem(view);
                }
                int distance = ((int) view.getX()) - containerWidth / 3;
                if (distance - mhsScreen.left != 0)
                    mhsScreen.smoothScrollBy(distance - mhsScreen.left, 0);
            }
        });
    }

    private Display getDisplay() {
        return getActivity().getWindowManager().getDefaultDisplay();
    }

    /**
     * Reads the default display's size in pixels; getActivity must be non-null here, so it runs
     * from initData while the fragment is attached.
     */
    private void initContainerSize() {
        Point point = new Point();
        getDisplay().getSize(point);
        containerHeight = point.y;
        containerWidth = point.x;
    }

    /**
     * Drags rlItem by the finger's raw deltas, clamped so ivItem stays inside the container;
     * reaching a side edge also scrolls the scene by 50 px. Example: container width 1080 and
     * ivItem width 200 cap x at 880.
     */
    private void setTouch() {
        ivItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = motionEvent.getRawX();
                        lastY = motionEvent.getRawY();
                        mhsScreen.flag = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float curX = lastX - motionEvent.getRawX();
                        float curY = lastY - motionEvent.getRawY();
                        float endY = rlItem.getY() - curY;
                        float endX = rlItem.getX() - curX;
                        // The vertical position is clamped to the range from 0 to containerHeight
                        // minus ivItem's height.
                        if (endY < 0) {
                            endY = 0;
                        } else if (endY > containerHeight - ivItem.getHeight()) {
                            endY = containerHeight - ivItem.getHeight();
                        }

                        if (endX < 0) {
                            endX = 0;
                            // A left scroll is attempted only while mhsScreen.left is above 0.
                            if (mhsScreen.left > 0)
                                mhsScreen.smoothScrollBy(-50, 0);
                        } else if (endX > containerWidth - ivItem.getWidth()) {
                            endX = containerWidth - ivItem.getWidth();
                            mhsScreen.smoothScrollBy(50, 0);
                        }
                        // A zero-duration AnimatorSet sets x and y at once, from the current
                        // values to the clamped ones.
                        ObjectAnimator yAni = ObjectAnimator.ofFloat(rlItem, "y", rlItem.getY(), endY);
                        ObjectAnimator xAni = ObjectAnimator.ofFloat(rlItem, "x", rlItem.getX(), endX);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(xAni, yAni);
                        set.setDuration(0);
                        set.start();

                        // Stored after the move so the next delta is measured from this event.
                        lastX = motionEvent.getRawX();
                        lastY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mhsScreen.flag = 1;
                        break;
                }
                // Returning true keeps the move and up events of this gesture coming to this
                // listener.
                return true;
            }
        });
    }

    /**
     * Values set here replace those from initContainerSize for all later drags, scrolls and image
     * loads.
     */
    public void setSize(int w, int h) {
        containerWidth = w;
        containerHeight = h;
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

    /**
     * Dismisses the sign chart popup and drops homeInfoBean, after which the edit and change paths
     * return early on their null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (signChartPopup != null) {
            signChartPopup.dismiss();
            signChartPopup = null;
        }
        homeInfoBean = null;
    }

    /**
     * Rebuilds the room: removes every child but the first and sorts furniture by ascending
     * weight. It then loads the scene, and only after it loads appends the furniture (skipping
     * weight 1), then the role and the pet, so those two end up on top and scaleValues is ready
     * for every placement. Example: weights 3, 1, 2 sort to 1, 2, 3, so 2 is added first and 3
     * above it.
     */
    @Override
    public void homeInfo(HomeInfoBean bean) {
        if (bean != null) {
            homeInfoBean = bean;
            try {
                if (flScreen.getChildCount() > 1)
                    flScreen.removeViews(1, flScreen.getChildCount() - 1);
                Collections.sort(homeInfoBean.getFurniture(), new Comparator<HomeInfoBean.FurnitureBean>() {
                    @Override
                    public int compare(HomeInfoBean.FurnitureBean o1, HomeInfoBean.FurnitureBean o2) {
                        // Compares by subtraction; equal weights keep their list order because
                        // Collections.sort is stable.
                        return o1.getWeight() - o2.getWeight();
                    }
                });
                initHomeBG(new AddFurnitureCallBack() {
                    @Override
                    public void onLoadBack(View view) {
                        for (HomeInfoBean.FurnitureBean datum : homeInfoBean.getFurniture()) {
                            if (datum.getWeight() != 1) {
                                addHomeItem(datum, -1, null);
                            }
                        }
                        if (homeInfoBean.getRole() != null) {
                            addRole(homeInfoBean.getRole());
                        }
                        if (homeInfoBean.getPets() != null) {
                            addPets(homeInfoBean.getPets());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a confirmed request: recomputes the screen position as requestSetItem did, then
     * updates homeInfoBean and the edited view; a null result is handled as a failure.
     */
    @Override
    public void moveHome(UploadHomeBean bean) {//移动成功
        if (bean == null) {
            setHomeError();
            return;
        }
        float x = mhsScreen.left + rlItem.getX() + ((float) (DensityUtils.dp2px(mContext, DEVIATION_VALUE)));
        float y = rlItem.getY() + DensityUtils.dp2px(mContext, DEVIATION_VALUE);
        switch (bean.getOperate()) {
            case 1:
                if (homeInfoBean == null) return;
                // For a removal, the matching entry is removed and the loop breaks at once, so
                // removing during the for-each does not trip the iterator; the view is removed
                // too, and an open panel reloads its list.
                if (bean.getType() == 2) {//移除
                    for (HomeInfoBean.FurnitureBean furnitureBean : homeInfoBean.getFurniture()) {
                        if (bean.getUser_component() == furnitureBean.getUser_component()) {
                            homeInfoBean.getFurniture().remove(furnitureBean);
                            break;
                        }
                    }
                    flScreen.removeView(editView);
                    if (isDecorate)
                        mPresenter.getKnapsack(false, decorateBlockId, 1);
                } else {
                    for (HomeInfoBean.FurnitureBean furnitureBean : homeInfoBean.getFurniture()) {
                        if (bean.getUser_component() == furnitureBean.getUser_component()) {
                            // A furniture move stores the position scaled back to scene units by
                            // backgroundWidth/screenWidth; the role and pet below store x and y
                            // unscaled.
                            furnitureBean.setX((int) (x * ((float) backgroundWidth / screenWidth)));
                            furnitureBean.setY((int) (y * ((float) backgroundHeight / screenHeight)));
                            break;
                        }
                    }
                }
                break;
            case 2://Role
                if (homeInfoBean != null && homeInfoBean.getRole() != null) {
                    homeInfoBean.getRole().setX((int) x);
                    homeInfoBean.getRole().setY((int) y);
                }
                break;
            case 3://Pets
                if (homeInfoBean != null && homeInfoBean.getPets() != null) {
                    homeInfoBean.getPets().setX((int) x);
                    homeInfoBean.getPets().setY((int) y);
                }
                break;
        }
        // The edited view takes the new on-screen position and is shown again before the edit
        // ends.
        editView.setX((int) x);
        editView.setY((int) y);
        editView.setVisibility(View.VISIBLE);

        llEdit.setVisibility(View.GONE);
        setEditState(false);
    }

    /**
     * Weight 1 marks a scene swap, and anything else a furniture piece; afterward the item list
     * highlights the new rep_user_component.
     */
    @Override
    public void setHome(UploadHomeBean bean) {
        if (bean != null) {
            if (bean.getWeight() == 1) {//场景
                sceneChange(bean);
            } else//道具
                itemChange(bean);
            try {
                decorateItemAdapter.setSelectById(bean.getRep_user_component());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the hidden item again at its old position and ends the edit.
     */
    @Override
    public void setHomeError() {
        ToastUtils.showToast("操作失败，请稍后重试");
        if (editView != null) {
            editView.setVisibility(View.VISIBLE);
        }
        llEdit.setVisibility(View.GONE);
        setEditState(false);
    }

    /**
     * An empty list leaves the cache and decorateBlockId as they were; otherwise the cache is
     * cleared and the first block is loaded, with its result landing in knapsackList.
     */
    @Override
    public void knapsackLabel(List<LabelBean> list) {
        decorateBlockAdapter.setBlocks(list);
        if (list.size() > 0) {
            ownFurniture.clear();
            decorateBlockId = list.get(0).getId();
            mPresenter.getKnapsack(false, decorateBlockId, 1);
        }
    }

    /**
     * Caches the list under its block id even when empty, so later clicks on that block show the
     * no-data view without another request.
     */
    @Override
    public void knapsackList(boolean isRef, int id, List<DecorateItemBean> list) {
        ownFurniture.put(id, list);
        if (list.size() > 0) {
            rvFurniture.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);
            ivError.setVisibility(View.GONE);
            decorateBlockAdapter.setSelectById(id);
            decorateItemAdapter.setType(id);
            decorateItemAdapter.setItems(list);
        } else {
            rvFurniture.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
            ivError.setVisibility(View.GONE);
        }
    }

    @Override
    public void netWorkError() {
        // Only the error image stays visible; the list and the no-data view are hidden.
        rvFurniture.setVisibility(View.GONE);
        ivNoData.setVisibility(View.GONE);
        ivError.setVisibility(View.VISIBLE);
    }

    /**
     * The count is stored first because the label shows SPUserInfo.getGold(), not the number
     * directly.
     */
    @Override
    public void userInfo(UserBean bean) {
        if (bean != null) {
            SPUserInfo.setGoldNum(bean.getGold_num());
            userGoldNum.setText(SPUserInfo.getGold());
        }
    }

    private BasePopupView signChartPopup;//签到图表


    /**
     * Each call builds a new chart popup and keeps it in signChartPopup, which sign refreshes and
     * onDestroy dismisses; this fragment is passed as the popup's click listener.
     */
    @Override
    public void signInfo(List<SignInBean> list) {//显示弹窗

        SignViewPopup popup = new SignViewPopup(mContext, list,this);
        signChartPopup = new XPopup.Builder(mContext).asCustom(popup);
        signChartPopup.show();
    }

    /**
     * Type 6 is the surprise gift claim sent from onClick. For other types, a reward_type of 0
     * adds num gold locally; otherwise the first gift gets num set and is shown in SignPopup. The
     * gold label is refreshed in every case.
     */
    @Override
    public void sign(SignInBean bean, List<SignGiftBean.DataBean> dataBeans, int num, int retroactive, int type) {//领取成功
        ToastUtils.showToast("签到成功",Gravity.TOP);

        if (giftPopup != null) {
            giftPopup.dismiss();
            giftPopup = null;
        }

        // The cast and refresh sit in a try, so a missing chart popup is only logged.
        try {
            ((SignViewPopup) signChartPopup).refreshData(retroactive);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type != 6) {//不是领取惊喜礼包
            if (bean != null) {
                if (bean.getReward_type() != 0) {
                    if (dataBeans != null && dataBeans.size() > 0) {
                        try {
                            dataBeans.get(0).setNum(num);
                            SignPopup signPopup = new SignPopup(mContext, dataBeans.get(0));
                            new XPopup.Builder(mContext).asCustom(signPopup).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {//金币领取成功
                    SPUserInfo.addGoldNum(num);
                }
            }
        }
        userGoldNum.setText(SPUserInfo.getGold());
    }

    /**
     * Shows the gift popup only when the gift data is non-empty, and a null bean passes reward
     * type 0. A null gift result shows a toast and shakes the clicked view instead, while empty
     * data does nothing.
     */
    @Override
    public void gift(View v, SignInBean bean, int gift, int day, SignGiftBean gif) {//显示弹窗
        if (gif != null) {
            if (gif.getData().size() > 0) {
                XPopup.Builder builder = new XPopup.Builder(getActivity());
                SignGiftPopup popup;
                if(bean!=null){
                    popup = new SignGiftPopup(getActivity(), gift, day, gif.getData(), bean, bean.getReward_type(), this);
                }else{
                    popup = new SignGiftPopup(getActivity(), gift, day, gif.getData(), bean, 0, this);

                }
                giftPopup = builder.asCustom(popup);
                giftPopup.show();
            }
        }else{
            ToastUtils.showToast("数据异常");
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            v.startAnimation(shake);
        }
    }


    /**
     * The clicked view's tag holds its SignInBean. The last userSign argument picks the action: 6
     * for the gift claim, 2 for a normal sign-in and 1 for a make-up sign-in, and only the make-up
     * passes a time.
     */
    @Override
    public void onClick(View v, int which, int day) {
        SignInBean bean = (SignInBean) v.getTag();
        switch (v.getId()) {
            case R.id.surprise_layout://惊喜礼包点击
                if(bean!=null){
                    mPresenter.getSignSun(v, bean, day, which);
                }
                break;
            case R.id.sign_gift_lq_btn://礼包礼物领取
                mPresenter.userSign( 0, 0, bean, which, 6);
                break;
            case R.id.popup_sign_lq_btn://签到领取
                mPresenter.userSign(0, 0, bean, which, 2);
                break;
            case R.id.popup_retroactive_btn://补签
                // Goes back by (DateUtils.getWeek() minus the clicked day) days in milliseconds,
                // then converts to seconds. Example: getWeek 5 and day 3 give 2 days, 172800000 ms
                // before now.
                time = (System.currentTimeMillis() - (DateUtils.getWeek() - day) * 86400000) / 1000L;
                mPresenter.userSign( (int) time, 0, bean, which, 1);
                break;
        }
    }

    /**
     * Last make-up time in seconds, set in onClick just before it is sent.
     */
    private long time = 0;//补签时间


    /**
     * Divides both target sizes by IMAGE_X_VALUE with integer division before passing them, with
     * the container size, to TransformationUtil. Example: 600x900 becomes 200x300, and 10 becomes
     * 3.
     */
    private RequestOptions getOptions(int w, int h) {
        RequestOptions options = new RequestOptions();
        options.transform(new TransformationUtil(containerWidth, containerHeight, w / IMAGE_X_VALUE, h / IMAGE_X_VALUE));
        return options;
    }

    @Subscriber(tag = "store_to_decorate")
    public void toDecorate(String from) {
        // Opens the panel only when the sender names "home" as its source.
        if ("home".equals(from))
            openDecorate();
    }

    @Subscriber(tag = "home_ui_refresh")
    public void refreshUi(boolean isFresh) {//用户数据刷新 && 家刷新
        // true reloads the user and the room and may show the daily sign-in popup; false reloads
        // the room only.
        if(isFresh){
            mPresenter.getUserInfo();
            mPresenter.getHomeInfo();
            showSignDialog();
        }else{
            mPresenter.getHomeInfo();
        }
    }

    @Subscriber(tag = "gold_ui_refresh")
    public void goldRefresh(boolean isFresh) {
        // Re-reads the stored gold; the try keeps an event that arrives while the label is
        // unavailable from crashing.
        try {
            userGoldNum.setText(SPUserInfo.getGold());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "user_info_refresh")
    public void refreshUser(boolean isFresh) {//用户数据刷新
        // false does nothing here.
        if(isFresh)
            mPresenter.getUserInfo();
    }

    /**
     * Shows a chart popup for a given list without storing it in signChartPopup.
     */
    private void showSign(List<SignInBean> signInBeans) {
            SignViewPopup popup = new SignViewPopup(getActivity(), signInBeans, this);
            new XPopup.Builder(getActivity()).asCustom(popup).show();
    }

    /**
     * Shows the sign-in chart at most once per day for a logged-in user. The stored day defaults
     * to today, so on the first run the flag (default false) decides; on a later day the stored
     * day differs and the chart is fetched whatever the flag says. Both branches store today and
     * set the flag, while a guest changes nothing. Example: stored day A and today B lead to a
     * fetch that stores B; later on B the flag is true, so nothing is shown.
     */
    private void showSignDialog(){
        String record_time = DateUtils.getTimesYMD();
        boolean answer = SPUtils.getInstance("show_sign_sp").getString("show_sign_dialog_day", record_time).equals(record_time);
        if (answer) {
            if (!SPUtils.getInstance("show_sign_sp").getBoolean("show_sign_dialog", false)) {
                if (SPUserInfo.isLogin()) {
                    mPresenter.getSignInfo();
                    SPUtils.getInstance("show_sign_sp").put("show_sign_dialog_day", DateUtils.getTimesYMD());
                    SPUtils.getInstance("show_sign_sp").put("show_sign_dialog", true);
                }
            }
        } else {
            if (SPUserInfo.isLogin()) {
                mPresenter.getSignInfo();
                SPUtils.getInstance("show_sign_sp").put("show_sign_dialog_day", DateUtils.getTimesYMD());
                SPUtils.getInstance("show_sign_sp").put("show_sign_dialog", true);
            }
        }
    }
}
