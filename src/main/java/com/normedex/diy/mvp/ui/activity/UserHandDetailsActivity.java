/*
 * Shows the details of the entry whose id arrives in the "journal" intent extra: the author's
 * avatar, name and post time, the entry name, its image, and a particle layer drawn over the
 * image. initData reads the id, wires a layout listener and a scroll listener, then asks the
 * presenter to load the details. showJournalDetail is the view callback that receives the
 * JsonBean; it fills the views and loads the image, and once the image size is known it sets
 * baseOffset and starts particles. Scrolling then shrinks the particle layer's height as the image
 * leaves the screen. The use button copies the entry into a HandAccountBean, downloads its file
 * when a URL is present, and opens EditActivity.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerUserHandDetailsComponent;
import com.normedex.diy.mvp.presenter.UserHandDetailsPresenter;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.ParticleBean;
import com.rallatec.draw.DrawParams;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileDownloader;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.ParticleUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.rallatec.particlelib.ParticleSystem;

import com.normedex.diy.mvp.ui.listener.DownloadCallback;

import com.normedex.diy.mvp.contract.UserHandDetailsContract;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class UserHandDetailsActivity extends LBaseActivity<UserHandDetailsPresenter> implements UserHandDetailsContract.View
{
	/**
	 * Id read from the "journal" extra. It stays 0 when the extra is absent, and refreshJournal
	 * reuses it to reload the same entry.
	 */
	private int journalId = 0;
	//屏幕宽度
	public int screenWidth = 0;
	//图片高度
	public int imageHeight = 0;
	//作为滚动的基偏移量
	private int baseOffset = 0;
	//图片总高度
	private int imageLayoutHeight = 0;
	//当前偏移量
	private int currentOffset = 0;
	
	/**
	 * Holds the last bean passed to showJournalDetail. The click handlers read it and do nothing
	 * while it is null.
	 */
	private JsonBean detailBean;

	@BindView(R.id.view_needOffsetView)
	View viewNeedOffsetView;
	@BindView(R.id.world_detail_head)
	HeadPendantRelativeLayout worldDetailHead;
	@BindView(R.id.world_detail_name)
	TextView worldDetailName;
	@BindView(R.id.world_detail_time)
	TextView worldDetailTime;
	@BindView(R.id.item_hand_image)
	ImageView itemHandImage;
	@BindView(R.id.item_hand_name)
	TextView itemHandName;
	@BindView(R.id.user_hand_scroll)
	NestedScrollView userHandScroll;
	@BindView(R.id.user_hand_image_layout)
	RelativeLayout userHandImageLayout;
	@BindView(R.id.item_particle_layout)
	RelativeLayout itemParticleLayout;
	/**
	 * Particle systems running over the image. startParticles replaces this list and
	 * clearParticles cancels its systems.
	 */
	private List<ParticleSystem> particleSystems = new ArrayList<>();
	
	/**
	 * Cancels every non-null system and empties the list. This keeps a reload from stacking new
	 * systems on old ones, and onDestroy uses it to stop them with the screen.
	 */
	private void clearParticles ()
	{
		if (particleSystems != null && particleSystems.size() > 0)
		{
			for (ParticleSystem system : particleSystems)
			{
				if (system != null)
				{
					system.cancel();
				}
			}
			particleSystems.clear();
		}
	}
	

	/**
	 * Starts the screen for one entry. The id travels as the "journal" int extra that initData
	 * reads back.
	 */
	public static void launch(Context context,int journalId)
	{
		Intent intent = new Intent(context, UserHandDetailsActivity.class);
		intent.putExtra("journal",journalId);
		context.startActivity(intent);
	}
	
	@Override
	public void launchActivity(@NonNull Intent intent) {
		Preconditions.checkNotNull(intent);
		ArmsUtils.startActivity(intent);
	}
	
	@Override
	public void showMessage(@NonNull String message) {
		Preconditions.checkNotNull(message);
		ArmsUtils.snackbarText(message);
	}
	
	@Override
	public void initData(@Nullable Bundle savedInstanceState)
	{
		setStatusBar(viewNeedOffsetView);

		try {
			journalId = getIntent().getIntExtra("journal", 0);
		}catch (Exception e)
		{
			e.printStackTrace();
		}


		//记录顶部图片布局高度
		userHandImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Runs after the first layout pass, when the image container's height is real. The
			// listener removes itself so later layouts do not overwrite imageLayoutHeight. The
			// null check covers a callback that arrives after the views were unbound.
			@Override
			public void onGlobalLayout() {
				//移除这个位置的监听器
				if(userHandImageLayout!=null)
				{
					userHandImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					imageLayoutHeight = userHandImageLayout.getHeight();
				}
			}
		});



		//滚动布局
		final RelativeLayout.LayoutParams itemParticleParams = (RelativeLayout.LayoutParams)itemParticleLayout.getLayoutParams();
		// One LayoutParams object is captured once, changed on every scroll, and reapplied with
		// setLayoutParams.
		userHandScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Does nothing until the image has loaded (baseOffset) and the container has been
				// measured (imageLayoutHeight). The layer's height is the part of the image still
				// on screen, capped at the container height. With baseOffset 1440 and
				// imageLayoutHeight 1600, scrollY 400 gives 1040 and scrollY 0 gives 1440. Once
				// scrollY reaches 1440, the last height is left as it was.
				if (baseOffset > 0 && imageLayoutHeight > 0) {
					currentOffset = baseOffset - scrollY;
					if (currentOffset > 0) {
						if (itemParticleLayout != null) {
							if (currentOffset < imageLayoutHeight) {
								itemParticleParams.height = currentOffset;
							} else {
								itemParticleParams.height = imageLayoutHeight;
							}
							itemParticleLayout.setLayoutParams(itemParticleParams);
						}
					}
				}
			}
		});

		// Starts the first load, whose result comes back through showJournalDetail.
		mPresenter.loadHandDetails(journalId);
		showDialog();
	}
	
	@Override
	public void showLoading() {
	
	}
	
	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerUserHandDetailsComponent.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this);
	}
	
	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_user_hand_details;
	}
	

	@OnClick({R.id.title_back,R.id.world_detail_use,R.id.world_detail_head,R.id.world_detail_name})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.title_back:
				ClipboardUtils.hideKeyboard(this);
				killMyself();
				break;
			case R.id.world_detail_use:
				if(isFastClick())
					return;
				if(detailBean!=null)
				{
					// Builds a new bean from the viewed entry with id -1 and the current user's
					// id, keeping cover, size, background, file URL, name, stickers and texts. The
					// particle setting is passed alongside instead of being stored in it.
					HandAccountBean handAccountBean = new HandAccountBean();
					handAccountBean.setId(-1);
					handAccountBean.setCover(detailBean.getCover());
					handAccountBean.setWidth(detailBean.getWidth());
					handAccountBean.setHeight(detailBean.getHeight());
					handAccountBean.setBackground(detailBean.getBackground());
					handAccountBean.setFileUrl(detailBean.getFileUrl());
					handAccountBean.setName(detailBean.getName());
					handAccountBean.setUserId(UserPrefs.getUserId());
					handAccountBean.setStickers(detailBean.getStickers());
					handAccountBean.setTexts(detailBean.getTexts());
					downloadAndSubmit(detailBean.getFileUrl(),handAccountBean,detailBean.getEditParticle());
				}
				break;
			case R.id.world_detail_head:
			case R.id.world_detail_name:
				if(detailBean!=null) {
					// A userId of 0 shows a toast instead of opening a profile. Otherwise the
					// author's home page is opened with idNum and userId.
					if (detailBean.getUserId() == 0) {
						ToastUtils.showToast("用户已注销");
					} else {
						UserHomePageActivity.startWithIdNum(this, detailBean.getIdNum(), detailBean.getUserId());
					}
				}
				break;
		}
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Particles are stopped together with the activity so no system keeps running on its
		// layout.
		clearParticles ();
	}
	
	@Override
	public void killMyself() {
		finish();
	}
	
	@Override
	public void hideLoading() {
	
	}

	

	/**
	 * EventBus subscriber for the "user_ui_hand_refresh" tag. The flag is not read: any post
	 * reloads the current journalId, and an exception from the reload is only printed.
	 */
	@Subscriber(tag = "user_ui_hand_refresh")
	public void refreshJournal(boolean flag)
	{
		try
		{
			mPresenter.loadHandDetails(journalId);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void showJournalDetail(JsonBean jsonBean)
	{
		// Stored before the null check, so a null result also clears detailBean and turns off the
		// click actions.
		detailBean = jsonBean;
		try
		{
			// The log sits in its own try because jsonBean may be null here.
			Log.w("devlog","数据为：" + jsonBean.getData());
		}catch (Exception e){}
		if(jsonBean!=null)
		{
			try {
				worldDetailHead.bindData(jsonBean.getAvatar(), jsonBean.getPendant(), worldDetailHead, HeadPendantRelativeLayout.ViewType.relativeLayout);
				worldDetailName.setText(jsonBean.getNickname());
				// createTime is scaled by 1000 as a long, so the product is computed in long
				// arithmetic before formatting.
				worldDetailTime.setText(TimeUtils.formatDateTime(jsonBean.getCreateTime()*1000L));
				itemHandName.setText(jsonBean.getName());
				// Glide fetches the full image URL with memory and disk caching off, so each call
				// loads the image from its source again. The custom target sizes the view itself
				// instead of letting Glide fit the image.
				Glide.with(this).asDrawable().load(ImageLoader.getFullUrl(jsonBean.getImage()))
						.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
						.into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
						try {
							itemHandImage.setImageDrawable(resource);
							screenWidth = DensityUtils.getScreenWidth(UserHandDetailsActivity.this);
							// Keeps the drawable's proportions at full screen width. For example,
							// width 1080, minimum width 540 and intrinsic height 720 give a ratio
							// of 0.75 and a height of 1440. The 1.f forces float division.
							imageHeight = (int) (screenWidth / ((resource.getMinimumWidth() / (resource.getIntrinsicHeight() * 1.f))));
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, imageHeight);
							itemHandImage.setLayoutParams(layoutParams);
							// The scroll listener measures against this value, and until it is
							// set, scrolling does not resize the particle layer.
							baseOffset = imageHeight;
							
							// Particles start only when the entry has a particle setting, and the
							// layer is first given the full image height.
							if (detailBean != null && detailBean.getParticle() != null) {
								RelativeLayout.LayoutParams itemParticleParams = (RelativeLayout.LayoutParams) itemParticleLayout.getLayoutParams();
								itemParticleParams.height = baseOffset;
								startParticles(detailBean.getParticle());
							}
						}catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
			}catch (OutOfMemoryError | Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears running systems, then stores the list that ParticleUtils builds inside
	 * itemParticleLayout from the four item_*_center views. If creation throws, the list stays
	 * empty from the clear.
	 */
	private void startParticles (ParticleBean particleBean) {
		clearParticles ();
		try {
			particleSystems = ParticleUtils.createParticles(this, particleBean, itemParticleLayout,
					findViewById(R.id.item_left_center),findViewById(R.id.item_right_center),
					findViewById(R.id.item_top_center),findViewById(R.id.item_bottom_center),
					0.5f * 2.0f,30000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//打开编辑器：下载过的文件替代文件地址
	private void openHandEditor(JsonBean journal, HandAccountBean bean, ParticleBean particle) {
		// Falls back to the remote file URL when nothing has been downloaded. The editor is opened
		// with default DrawParams.
		bean.setFileUrl(StringUtils.isEmpty(journal.getLocalFilePath()) ? journal.getFileUrl() : journal.getLocalFilePath());
		EditActivity.startActivity(this, new DrawParams().defaultParams().isNotBlank(), bean);
	}

	//文件地址为空时直接打开，否则先下载文件再打开
	private void downloadAndSubmit(String url, HandAccountBean handAccountBean, ParticleBean particleBean) {
		// If the download fails, the editor is not opened and a message is shown so the user can
		// tap again.
		if(StringUtils.isEmpty(url)) {
			// With no file URL, the editor opens at once with the bean as built.
			openHandEditor(detailBean, handAccountBean,particleBean);
		}else {
			// Downloads detailBean's file URL made full by ImageLoader. On success the local path
			// is stored on detailBean so openHandEditor prefers it. Both outcomes go through
			// runOnUiThread so UI work happens on the main thread, whichever thread the callback
			// uses.
			FileDownloader.download(ImageLoader.getFullUrl(detailBean.getFileUrl()), new DownloadCallback() {
				@Override
				public void onSuccess(String s)
				{
					detailBean.setLocalFilePath(s);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							openHandEditor(detailBean, handAccountBean,particleBean);
						}
					});
				}
				
				@Override
				public void onFailure() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.showToast("下载失败，请重试");
						}
					});
				}
			});
		}
	}
}
