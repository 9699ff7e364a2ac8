/*
 * Shows one home notice as a refreshable list and handles leaving messages, likes, record deletion
 * and sharing the notice picture. initData reads the notice and its id from the launching intent,
 * sets up the adapter, the popups and the listeners, then starts loading. When a notice is
 * present, logged-in users get a first pass through showDetailList, which chains into
 * loadNoticeDetails; logged-out users go straight to loadNoticeDetails, whose pages land in
 * onMoreDetailsLoaded. The details list mirrors the rows pushed to rvListView, and noId is the id
 * every presenter request uses.
 */
package com.normedex.diy.mvp.ui.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.event.EventTracker;
import com.normedex.diy.mvp.ui.listener.ShareBottomCallback;
import com.normedex.diy.mvp.contract.HomeNoticeDetailsContract;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHomeNoticeDetailsComponent;
import com.normedex.diy.mvp.presenter.HomeNoticeDetailsPresenter;
import com.normedex.diy.mvp.ui.adapter.HomeNoticeDetailsAdapter;
import com.normedex.diy.mvp.ui.entity.HomeNoticeBean;
import com.normedex.diy.mvp.ui.entity.HomeNoticeDetailsBean;
import com.normedex.diy.mvp.ui.operation.QYSpringOPActivity;
import com.normedex.diy.mvp.ui.popup.InputNoticeLeaveMessagePopup;
import com.normedex.diy.mvp.ui.popup.ShareBottomPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.thirdLogin.QQThirdUtils;
import com.normedex.diy.thirdLogin.WXThirdUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the contract's View for HomeNoticeDetailsPresenter; mPresenter is injected in
 * setupActivityComponent, so presenter calls rely on injection having run first.
 */
public class HomeNoticeDetailsActivity extends LBaseActivity<HomeNoticeDetailsPresenter>
		implements HomeNoticeDetailsContract.View {

	@BindView(R.id.view_needOffsetView)
	View                   viewNeedOffsetView;
	@BindView(R.id.rv_list_view)
	BSRecyclerViewLayout   rvListView;
	@BindView(R.id.img_leave_message)
	ImageView              imgLeaveMessage;
	@BindView(R.id.img_leave_act)
	ImageView              imgLeaveAct;
	@BindView(R.id.top_layout)
	LinearLayout           topLayout;
	@BindView(R.id.tv_title)
	TextView               tvTitle;
	/**
	 * Built once in initData and shown only from onClick; sending text from it publishes a message
	 * for noId.
	 */
	InputNoticeLeaveMessagePopup  leaveMessagePopup;
	/**
	 * May be null: it comes from the intent and is replaced by onNoticeLoaded, so most uses check
	 * it first.
	 */
	HomeNoticeBean                notice;
	HomeNoticeDetailsAdapter      adapter;
	/**
	 * Rows in display order: a picture row of type 0, a type 1 row, optional type 2 and type 4
	 * rows, then type 3 and type 5 rows added by paging.
	 */
	List<HomeNoticeDetailsBean> details = new ArrayList<>();

	@Override
	public void killMyself()
	{
		finish();
	}

	/**
	 * Handles the "home_notice_scroll" event-bus tag by jumping the list to its first row; the int
	 * value has no effect.
	 */
	@Subscriber(tag = "home_notice_scroll")
	public void setAdPromoteData(int productId)
	{
		try {
			rvListView.getRecyclerView().scrollToPosition(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts as the intent's "noId" extra and is replaced by the notice's own id when a notice
	 * arrives with the intent.
	 */
	private int noId = 0;

	/**
	 * The notice travels as a Serializable extra and is read back in initData under the same keys.
	 */
	public static void start(Context context, HomeNoticeBean notice, int noId)
	{
		Intent    intent    = new Intent(context, HomeNoticeDetailsActivity.class);
		intent.putExtra("homeNoticeBean", notice);
		intent.putExtra("noId", noId);
		context.startActivity(intent);
	}

	@Override
	public void showLoading()
	{
		showDialog();
	}

	@OnClick({R.id.title_back, R.id.img_leave_message, R.id.home_notice_share})
	public void onClick(final View view)
	{
		// Each branch plays the click sound first. Leaving a message needs a logged-in
		// user; otherwise a login popup is requested over the event bus.
		switch (view.getId()) {
			case R.id.img_leave_message:
				getSoundOne();
				if (UserPrefs.getInstance().isLogin()) {
					// The leave-message popup opens only when the stored login flag is set and
					// LoginChecker.intercept returns false.
					if (!LoginChecker.getInstance().intercept(HomeNoticeDetailsActivity.this, 0)) {
						leaveMessagePopup.show();
					}
				} else {
					EventBus.getDefault().post(HomeNoticeDetailsActivity.this, "login_popup_visible");
				}
				break;
			case R.id.title_back: {
				getSoundOne();
				killMyself();
			}
				break;
			case R.id.home_notice_share:
				getSoundOne();
				showSharePopup(view);
				break;
			default:
				break;
		}
	}

	/**
	 * Shows the new comment at once by adding one to the notice's count, then reloads from the
	 * first page so the new message appears.
	 */
	@Override
	public void onCommentAdded()
	{
		adapter.setCommentCount(notice.getMsgCount() + 1);
		if (notice != null) {
			mPresenter.loadDetailsByAnnouncement(true, noId);
		}
	}


	/**
	 * The popup's callbacks map to share modes: both image modes go through shareWithType, while
	 * the QQ entries pass the picture's full URL instead of a bitmap.
	 */
	private void showSharePopup(View view) {
		try {
			new XPopup.Builder(this)
					.asCustom(new ShareBottomPopup(this, true, new ShareBottomCallback() {
						@Override
						public void onShareWechat() {
							EventTracker.track(EventTracker.SHARE_BITMAP);

							shareWithType(2);
						}

						@Override
						public void onShareDouyinFriends() {
							shareWithType(1);

						}

						@Override
						public void onItemSelected(int i) {

						}

						@Override
						public void onShareMoments() {
							EventTracker.track(EventTracker.SHARE_BITMAP_TIMELINE);
							shareWithType(3);
						}

						@Override
						public void onShareDouyin() {
							shareWithType(0);
						}

						@Override
						public void onCancel() {

						}

						@Override
						public void onShareQq() {
							EventTracker.track(EventTracker.SHARE_IMAGE_URL);
							new QQThirdUtils().registerShareQQ(getApplicationContext(), HomeNoticeDetailsActivity.this,
									ImageLoader.toFullUrl(notice.getDetailPicture()));
						}

						@Override
						public void onSaveCover() {

						}

						@Override
						public void onShareQzone() {
							EventTracker.track(EventTracker.SHARE_WEB_PAGE);
							new QQThirdUtils().shareWebPage(getApplicationContext(), HomeNoticeDetailsActivity.this,
									"https://www.homepage.example/",
									"星星日记",
									"来星星日记一起记录生活小美好吧~",
									ImageLoader.toFullUrl(notice.getDetailPicture()));
						}
					}))
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * type selects the target: 0 and 1 use shareImage with the two BYTEDANCE media, 2 and 3 call
	 * the WX helper with false and true; any other value loads the bitmap and shares nothing.
	 */
	private void shareWithType(final int type) {
		try {
			// The bitmap skips the memory cache, so each share fetches it again; the switch runs
			// only when Glide delivers the bitmap.
			Glide.with(this).asBitmap().skipMemoryCache(true).load(ImageLoader.toFullUrl(notice.getDetailPicture())).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
					switch (type) {
						case 0:
							shareImage(SHARE_MEDIA.BYTEDANCE, resource, null);
							break;
						case 1:
							shareImage(SHARE_MEDIA.BYTEDANCE_FRIENDS, resource, null);
							break;
						case 2: {
							new WXThirdUtils().registerShareWX(getApplicationContext(), HomeNoticeDetailsActivity.this, false, resource);
						}
						break;
						case 3:
							new WXThirdUtils().registerShareWX(getApplicationContext(), HomeNoticeDetailsActivity.this, true, resource);
							break;
					}
				}
			});
		} catch (OutOfMemoryError | Exception e) {
			e.printStackTrace();
			ToastUtils.showToast("分享图片失败");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent)
	{
		DaggerHomeNoticeDetailsComponent
				.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState)
	{
		return R.layout.activity_home_notice_details;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState)
	{
		setStatusBar(viewNeedOffsetView);
		notice = (HomeNoticeBean) getIntent().getSerializableExtra("homeNoticeBean");
		noId = getIntent().getIntExtra("noId", 0);
		adapter = new HomeNoticeDetailsAdapter();

		// The view has no width until its first layout, so the adapter is told the width in the
		// first global layout pass.
		rvListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (rvListView != null) {
					try {
						// Removed on the first call so the width is set only once, not on every
						// later layout.
						rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						adapter.setScreenWidth(rvListView.getWidth());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		if (notice != null) {
			// The id from the notice wins over the "noId" extra.
			noId = notice.getId();
			if (notice.getIsLeaveMessage() == 1) {
				imgLeaveMessage.setVisibility(View.VISIBLE);
			} else {
				imgLeaveMessage.setVisibility(View.GONE);
			}
			tvTitle.setText(notice.getTitle());
			// Alpha 0 hides the title until the scroll listener below fades it in.
			tvTitle.setTextColor(Color.argb(0, 98, 36, 38));
			adapter.setCommentCount(notice.getMsgCount());
			// The pulsing button appears only when pageJump equals "activity"; its click handler
			// below checks extParams instead.
			if (!StringUtils.isEmpty(notice.getPageJump()) && "activity".equals(notice.getPageJump())) {
				imgLeaveAct.setVisibility(View.VISIBLE);
				startLeaveActAnimation(imgLeaveAct);
			} else {
				imgLeaveAct.setVisibility(View.GONE);
			}
		}

		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rvListView.setLayoutManager(layoutManager);
		rvListView.setAdapter(adapter);
		// Pull-to-refresh repeats the initial login-dependent load; load-more always asks for the
		// next details page.
		rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout)
			{
				if (UserPrefs.getInstance().isLogin()) {
					mPresenter.loadDetailsByAnnouncement(true, noId);
				} else {
					mPresenter.loadNoticeDetails(true, noId);
				}
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout)
			{
				mPresenter.loadNoticeDetails(false, noId);
			}
		});
		// Fades the top bar and title in as the first row scrolls away; alpha is set only while
		// row 0 is first visible.
		rvListView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (layoutManager != null) {
					int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
					//找到该显示图片的子view
					View subView = layoutManager.findViewByPosition(firstVisibleItem);
					if (subView == null) {
						return;
					}
					//获取滑动距离
					float top = subView.getTop();
					float itemHeight = subView.getHeight();
					// For row 0, y is 0, so d equals -top: a row scrolled up 100 px gives alpha
					// 100, and 300 px clamps to 255.
					float y = itemHeight * firstVisibleItem;

					float d = y - top;

					//设置title顶部栏的透明度
					if (firstVisibleItem == 0) {
						int alpha = (int) d;
						if (alpha >= 255) {
							alpha = 255;
						}
						try {
							topLayout.setBackgroundColor(Color.argb(alpha, 225, 243, 254));
							tvTitle.setTextColor(Color.argb(alpha, 98, 36, 38));

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});


		leaveMessagePopup = new InputNoticeLeaveMessagePopup(this, new InputNoticeLeaveMessagePopup.SendListener() {
			@Override
			public void onSend(String message)
			{
				mPresenter.publishNotice(noId, message);
			}
		});
		leaveMessagePopup.setInputHint("写下你的留言吧~");
		// The builder result is not shown here; onClick calls show() on the popup directly.
		new XPopup.Builder(this)
				.asCustom(leaveMessagePopup);

		// The delete callback sends the row's record to markRecordRead, and the like callback
		// sends it to submitReply; both keep the position so the row can be updated later.
		adapter.setDeleteListener(new HomeNoticeDetailsAdapter.OnDeleteListener() {
			@Override
			public void onDelete(int position, HomeNoticeDetailsBean bean) {
				if (UserPrefs.getInstance().isLogin()) {
					mPresenter.markRecordRead(bean.getRecord(), position);
				} else {
					EventBus.getDefault().post(HomeNoticeDetailsActivity.this, "login_popup_visible");
				}
			}
		});

		adapter.setLikeListener(new HomeNoticeDetailsAdapter.OnLikeListener() {
			@Override
			public void onLike(int position, HomeNoticeDetailsBean bean) {
				if (UserPrefs.getInstance().isLogin()) {
					mPresenter.submitReply(bean.getRecord(), position, bean);
				} else {
					EventBus.getDefault().post(HomeNoticeDetailsActivity.this, "login_popup_visible");
				}
			}
		});

		// Without a notice in the intent the notice is fetched by noId first, and onNoticeLoaded
		// then starts the details load.
		if (notice != null) {
			if (UserPrefs.getInstance().isLogin()) {
				mPresenter.loadDetailsByAnnouncement(true, noId);
			} else {
				mPresenter.loadNoticeDetails(true, noId);
			}
		} else {
			mPresenter.loadNotice(noId);
		}

		// Opens QYSpringOPActivity only when pageJump is non-empty and extParams equals
		// "qingyueyingchun".
		imgLeaveAct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (notice != null) {
					if (!StringUtils.isEmpty(notice.getPageJump())
							&& "qingyueyingchun".equals(notice.getExtParams())) {
						QYSpringOPActivity.start(HomeNoticeDetailsActivity.this);
					}
				}
			}
		});

		onInitFinished();
	}

	/**
	 * Fills in the parts of the screen that initData skipped when no notice came with the intent;
	 * noId is left unchanged.
	 */
	@Override
	public void onNoticeLoaded(HomeNoticeBean notice) {
		this.notice = notice;
		if (this.notice != null) {
			if (notice.getIsLeaveMessage() == 1) {
				imgLeaveMessage.setVisibility(View.VISIBLE);
			} else {
				imgLeaveMessage.setVisibility(View.GONE);
			}
			tvTitle.setText(this.notice.getTitle());
			if (adapter != null) {
				adapter.setCommentCount(this.notice.getMsgCount());
			}
			if (UserPrefs.getInstance().isLogin()) {
				mPresenter.loadDetailsByAnnouncement(true, noId);
			} else {
				mPresenter.loadNoticeDetails(true, noId);
			}
		}

	}

	/**
	 * Rebuilds the list from scratch on every call: a type 0 row from the picture list, or from
	 * detailPicture when the list is empty, then a type 1 row.
	 */
	@Override
	public void showDetailList(List<HomeNoticeDetailsBean> list, boolean refresh) {
		details.clear();
		if (notice != null && notice.getPictures() != null && notice.getPictures().size() > 0) {
			details.add(new HomeNoticeDetailsBean(0, notice.getPictures()));
		} else {
			// With no notice the picture row gets an empty string; with a null detailPicture,
			// String.valueOf gives "null".
			details.add(new HomeNoticeDetailsBean(0, notice != null ? String.valueOf(notice.getDetailPicture()) : ""));
		}
		details.add(new HomeNoticeDetailsBean(1));

		// A type 2 row is added only when results exist, and each result is retyped to 4 before it
		// is appended.
		if (list != null && list.size() != 0) {
			details.add(new HomeNoticeDetailsBean(2));

			for (int i = 0; i < list.size(); i++) {
				HomeNoticeDetailsBean b = list.get(i);
				b.setType(4);
				details.add(b);
			}
		}
		rvListView.setData(details);


		// Then asks for details with the same refresh flag, so the rows it yields follow these.
		if (notice != null) {

			mPresenter.loadNoticeDetails(refresh, noId);
		}
	}

	/**
	 * An empty page ends paging, except on refresh, where header rows are still built; a null list
	 * also ends paging.
	 */
	@Override
	public void onMoreDetailsLoaded(List<HomeNoticeDetailsBean> list, boolean refresh) {
		if (list != null && (list.size() != 0 || refresh)) {
			if (refresh) {
				// Logged in, the header rows already come from showDetailList, so only a type 3
				// row is appended and the refresh spinner stops.
				if (UserPrefs.getInstance().isLogin()) {
					List<HomeNoticeDetailsBean> listLeave = new ArrayList<HomeNoticeDetailsBean>();
					HomeNoticeDetailsBean b = new HomeNoticeDetailsBean(3);
					listLeave.add(b);
					details.add(new HomeNoticeDetailsBean(3));

					rvListView.appendData(listLeave);
					rvListView.finishRefresh();
				} else {
					// Logged out, nothing has been drawn yet, so the rows are rebuilt: picture
					// row, type 1 row and type 3 row, with no type 2 or type 4 rows.
					details.clear();
					if (notice != null && notice.getPictures() != null && notice.getPictures().size() > 0) {
						details.add(new HomeNoticeDetailsBean(0, notice.getPictures()));
					} else {
						details.add(new HomeNoticeDetailsBean(0, notice != null ? String.valueOf(notice.getDetailPicture()) : ""));
					}
					details.add(new HomeNoticeDetailsBean(1));

					details.add(new HomeNoticeDetailsBean(3));
					rvListView.setData(details);
				}
			}

			// Each page's rows are retyped to 5 and added to both details and the view so the two
			// stay aligned.
			List<HomeNoticeDetailsBean> listLeave = new ArrayList<HomeNoticeDetailsBean>();
			for (int i = 0; i < list.size(); i++) {
				HomeNoticeDetailsBean b = list.get(i);
				b.setType(5);
				listLeave.add(b);
			}
			details.addAll(listLeave);
			rvListView.appendData(listLeave);
		} else {
			rvListView.finishRefreshAndDisableLoadMore();
		}
	}

	/**
	 * Flips the like state at position from b's values: isAgree 0 with 7 likes becomes 1 with 8,
	 * while isAgree 1 with 7 becomes 0 with 6.
	 */
	@Override
	public void onItemLiked(int position, HomeNoticeDetailsBean b) {
		if (b.getIsAgree() == 0) {
			adapter.getData().get(position).setIsAgree(1);
			adapter.getData().get(position).setAgree(b.getAgree() + 1);
		} else {
			adapter.getData().get(position).setIsAgree(0);
			adapter.getData().get(position).setAgree(b.getAgree() - 1);
		}
		adapter.notifyItemChanged(position);
	}

	@Override
	public void hideLoading() {
		hideDialog();
	}

	/**
	 * The noticeId argument is not used; the reload always uses noId.
	 */
	@Override
	public void onNoticeRefresh(int noticeId) {
		if (notice != null) {
			mPresenter.loadDetailsByAnnouncement(true, noId);
		}
	}

	@Override
	public void launchActivity(@NonNull Intent intent)
	{
		Preconditions.checkNotNull(intent);
		ArmsUtils.startActivity(intent);
	}

	@Override
	public void showMessage(@NonNull String message)
	{
		Preconditions.checkNotNull(message);
		ArmsUtils.snackbarText(message);
	}

	/**
	 * Pulses the view between 90% and 100% size around its centre, 800 ms each way.
	 */
	private void startLeaveActAnimation(ImageView view)
	{
		try {
			Animation scaleAnimation = new ScaleAnimation(
					0.9F,
					1.0F,
					0.9F,
					1.0F,
					Animation.RELATIVE_TO_SELF,
					0.5F,
					Animation.RELATIVE_TO_SELF,
					0.5F);
			scaleAnimation.setDuration(800L);
			// A repeat count of -1 (INFINITE) with REVERSE makes the pulse run until the view is
			// cleared.
			scaleAnimation.setRepeatCount(-1);
			scaleAnimation.setRepeatMode(Animation.REVERSE);
			view.setAnimation(scaleAnimation);
			scaleAnimation.start();
		} catch (OutOfMemoryError | Exception e) {
			e.printStackTrace();
		}

	}
}
