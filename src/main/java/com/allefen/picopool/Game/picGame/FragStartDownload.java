/*
 * Shows a waiting screen with entrance animations while the question image downloads, then hands
 * the bitmap to the game fragment for the chosen mode. Callers configure it with the chained
 * setters before it is shown, and onCreateView then runs OnStart. LoadImage picks Glide, Picasso
 * or DownloadImage. Every success stores the bitmap in imageDrawable and posts runnable three
 * seconds later, which swaps in the next fragment. Failures go to onReplaceUrl, which retries once
 * with the URL scheme swapped and then replaces the question, with trys and finalSource as shared
 * state.
 */
package com.allefen.picopool.Game.picGame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Game.QuestResult;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.newQuestResult;
import com.allefen.picopool.Core.Post.reqReplaceQuest;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.ClearCacheTask;
import com.allefen.picopool.Game.Dialog.RelDialogLevel;
import com.allefen.picopool.Game.SpecialMatchCard.FragMatchCard;
import com.allefen.picopool.Game.picGameSpeedy.FragGameSpeedy;
import com.allefen.picopool.Game.picGameSpeedy.mQuest;
import com.allefen.picopool.Game.picGmaeVarchope.FragGameVarchope;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FragStartDownload extends mFragment {
	View parent;
	/**
	 * Initial image URL chosen in OnStart; LoadImage copies it into finalSource, which retries
	 * then overwrite.
	 */
	String SRC = "";
	/**
	 * Placeholder until SetResult supplies the real question; replaceQuestReq can replace it again
	 * later.
	 */
	QuestResult result = new QuestResult();
	String mainColor;
	/**
	 * Main-looper handler created in OnStart; it runs runnable after a successful load.
	 */
	Handler handler;
	Runnable runnable;
	/**
	 * Last loaded bitmap, handed to whichever game fragment runnable opens.
	 */
	Bitmap imageDrawable;
	/**
	 * Mode flags, checked in the order normal, special, speedy; with none set, a plain FragGame
	 * opens.
	 */
	boolean isNormal = false, isSpecial = false ,isSpeedy = false;
	getNewSessionResult _sessionResult;
	Handler start;
	Handler end;
	/**
	 * Speedy questions whose image has loaded, each moved here from the session queue and passed
	 * on to FragGameSpeedy.
	 */
	public List<mQuest> questList = new ArrayList<mQuest>();
	Runnable startRun;
	Runnable endRun;
	/**
	 * URL of the load in progress, possibly with its scheme swapped by onReplaceUrl.
	 */
	String finalSource ;
	/**
	 * When the result does not select the Glide path, true routes loading through DownloadImage
	 * instead of Picasso.
	 */
	boolean njf_method;
	private mFragment backFragment;

	public FragStartDownload SetResult(QuestResult result,String mainColor,getNewSessionResult _sessionResult){
		this.result = result;
		this.mainColor = mainColor;
		this._sessionResult = _sessionResult;
		return this;
	}
	public FragStartDownload isNormal(){
		isNormal = true;
		return this;
	};
	public FragStartDownload isSpecial(){
		isSpecial = true;
		return this;
	}
	/**
	 * Also sets the session result, so whichever of this and SetResult runs last decides
	 * _sessionResult.
	 */
	public FragStartDownload isSpeedy(boolean trues, getNewSessionResult _sessionResult){
		isSpeedy = trues;
		this._sessionResult = _sessionResult;
		return this;
	}
	public FragStartDownload njf_method(boolean trues){
		njf_method = trues;
		return this;
	}
	public FragStartDownload SetBackFrag(mFragment mFragment) {
		backFragment = mFragment;
		return this;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		parent = inflater.inflate(R.layout.rel_money, container, false);
		new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtPlaeseWait));
		MainActivity.getGlobal().freeMemory();
		OnStart();
		return parent;
	}
	public void OnStart() {
		mAnimation.myTransInRightSabet(parent.findViewById(R.id.imgBlurRightTop), 0, 1000, 1, -1);
		mAnimation.myTransInRightSabet(parent.findViewById(R.id.imgBlurLeftBottom), 200, 700, -1, 1);
		mAnimation.myTransInRightSabet(parent.findViewById(R.id.imgMoneyTopRight), 300, 1000, 1, -1);
		mAnimation.myTransInRightSabet(parent.findViewById(R.id.imgMoneyBottomLeft), 500, 1000, -1, 1);
		mAnimation.myTransInTop(parent.findViewById(R.id.relWaitingMoney), 1500, 500, 1f);

		// The counter is shown only for a new league; in that case the level dialog slides in
		// after 500 ms and back out after 3000 ms, and its container is emptied when the exit
		// animation ends.
		nValue.getGlobal().setCountVisible(result.isNewLeague());
		if (result.isNewLeague()) {
			nValue.getGlobal().setCountTrue(result.getImgLevel());
			start = new Handler();
			startRun = () -> {
				((RelativeLayout) parent.findViewById(R.id.levelDialog)).addView(new RelDialogLevel(getContext(), result.getImgLevel()));
				mAnimation.myTransInLefttCustom(parent.findViewById(R.id.levelDialog), 0, 500, -1, 0, new FastOutSlowInInterpolator()).setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						parent.findViewById(R.id.levelDialog).clearAnimation();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			};
			// Both handlers use the calling thread's looper; onPause cancels these two runnables
			// if they are still pending.
			start.postDelayed(startRun, 500);
			end = new Handler();
			endRun = () -> mAnimation.myTransInLefttCustom(parent.findViewById(R.id.levelDialog), 0, 500, 0, 1, new FastOutSlowInInterpolator()).setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					parent.findViewById(R.id.levelDialog).clearAnimation();
					((RelativeLayout) parent.findViewById(R.id.levelDialog)).removeAllViews();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			end.postDelayed(endRun, 3000);
		}
		handler = new Handler(Looper.getMainLooper());

		if (MainActivity.getGlobal().getData() != null || !MainActivity.getGlobal().getData().getString("SPECIALITEMTYPE").startsWith("matchCard")) {
			if (isSpeedy){
				// Speedy mode loads the head of the session's question queue, so the queue must
				// hold at least one question.
				SRC = _sessionResult.getSpeedy().getQuestions().get(0).getUrl();
			}else SRC = result.getImgUrl2();
			// Below API 21 (Lollipop), an https URL is rewritten to plain http before loading.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
				if (SRC.startsWith("https://"))
					SRC=SRC.replace("https://", "http://");
			if (isSpeedy){
				LoadImage(SRC);
			}
			else {
				LoadImage(SRC);
			}
		}

		// Runs three seconds after a successful load: it removes any further pending posts of
		// itself, clears the five looping animations, then opens the next fragment.
		runnable = () -> {
			removeCallbacks();
			parent.findViewById(R.id.imgBlurRightTop).clearAnimation();
			parent.findViewById(R.id.imgBlurLeftBottom).clearAnimation();
			parent.findViewById(R.id.imgMoneyTopRight).clearAnimation();
			parent.findViewById(R.id.imgMoneyBottomLeft).clearAnimation();
			parent.findViewById(R.id.relWaitingMoney).clearAnimation();
			if (MainActivity.getGlobal().getData().getString("SPECIALITEMTYPE")!=null) {
				// A special item type starting with matchCard opens FragMatchCard, which gets no
				// bitmap; for any other type, and when the type is null, the mode flags decide.
				if (MainActivity.getGlobal().getData().getString("SPECIALITEMTYPE").startsWith("matchCard")) {
					MainActivity.getGlobal().FinishFragStartFrag(new FragMatchCard().SetResult(result,_sessionResult).SetBackFrag(backFragment));
				} else {
					if (isNormal)
						MainActivity.getGlobal().FinishFragStartFrag(new FragGame().SetResult(result, mainColor, _sessionResult).setFinalSource(finalSource).SetBitmap(imageDrawable).SetBackFrag(backFragment).isNormal());
					else if (isSpecial) {
						// Special questions without question text use FragGame; those with text
						// use FragGameVarchope.
						if (result.getQuestionText() == null) {
							MainActivity.getGlobal().FinishFragStartFrag(new FragGame().SetBitmap(imageDrawable).SetResult(result, mainColor, _sessionResult).setFinalSource(finalSource).isSpecial().SetBackFrag(backFragment));
						} else {
							MainActivity.getGlobal().FinishFragStartFrag(new FragGameVarchope().SetBitmap(imageDrawable).SetResult(result, mainColor, _sessionResult).setFinalSource(finalSource).isSpecial().SetBackFrag(backFragment));
						}
					} else if (isSpeedy) {
						// The speedy round length comes from parsing getSec as an int, so
						// non-numeric text throws NumberFormatException here; no back fragment is
						// passed.
						MainActivity.getGlobal().FinishFragStartFrag(new FragGameSpeedy().SetData(_sessionResult, questList).onStartGame(Integer.parseInt(_sessionResult.getSpeedy().getSec())).SetBitmap(imageDrawable));
					} else MainActivity.getGlobal().FinishFragStartFrag(new FragGame().SetBitmap(imageDrawable).SetResult(result, mainColor, _sessionResult).setFinalSource(finalSource).SetBackFrag(backFragment));

				}
			}else{
				if (isNormal)
					MainActivity.getGlobal().FinishFragStartFrag(new FragGame().SetResult(result, mainColor, _sessionResult).setFinalSource(finalSource).SetBitmap(imageDrawable).SetBackFrag(backFragment).isNormal());
				else if (isSpecial) {
					if (result.getQuestionText() == null) {
						MainActivity.getGlobal().FinishFragStartFrag(new FragGame().SetBitmap(imageDrawable).SetResult(result, mainColor, _sessionResult).setFinalSource(finalSource).isSpecial().SetBackFrag(backFragment));
					} else {
						MainActivity.getGlobal().FinishFragStartFrag(new FragGameVarchope().SetBitmap(imageDrawable).SetResult(result, mainColor, _sessionResult).setFinalSource(finalSource).isSpecial().SetBackFrag(backFragment));
					}
				} else if (isSpeedy) {
					MainActivity.getGlobal().FinishFragStartFrag(new FragGameSpeedy().SetData(_sessionResult, questList).onStartGame(Integer.parseInt(_sessionResult.getSpeedy().getSec())).SetBitmap(imageDrawable));
				} else MainActivity.getGlobal().FinishFragStartFrag(new FragGame().SetBitmap(imageDrawable).SetResult(result, mainColor, _sessionResult).setFinalSource(finalSource).SetBackFrag(backFragment));
			}

		};

	}
	private void LoadImage(String SRC) {
		// Recording the URL lets the failure callbacks pass the same address on to onReplaceUrl.
		finalSource = SRC;
		// Glide path: cancel any earlier request on showImg, then fetch a bitmap bounded to 525 by
		// 525 with both caches skipped, into a custom target rather than the view.
		if (result.isMlk_method()){
			Glide.with(getContext()).clear((View) parent.findViewById(R.id.showImg));
			try {
				new ClearCacheTask();
			}catch (Exception e){

			}
			Glide.with(getContext())
					.asBitmap()
					.load(finalSource) // image url
					.apply(new RequestOptions().override(525, 525)) //image size
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.skipMemoryCache(true)
					.listener(new RequestListener<Bitmap>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
							Log.i("glide", finalSource + "\n" + e.toString());
							onReplaceUrl(finalSource);
							// Returning false lets Glide carry on with its normal failure handling
							// after the retry has been started.
							return false;
						}
						@Override
						public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
							return false;
						}
					}).into(new CustomTarget<Bitmap>() {
				@Override
				public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				imageDrawable = resource;
					// Moves the loaded head question from the session queue into questList, so the
					// queue's next head is the following question.
					if (isSpeedy) {
						mQuest quest = new mQuest(_sessionResult.getSpeedy().getQuestions().get(0).getId(),
								_sessionResult.getSpeedy().getQuestions().get(0).getUrl(),
								_sessionResult.getSpeedy().getQuestions().get(0).getGameModel(),
								_sessionResult.getSpeedy().getQuestions().get(0).getLevel(),
								_sessionResult.getSpeedy().getQuestions().get(0).getSpeed()
						);
						questList.add(quest);
						_sessionResult.getSpeedy().getQuestions().remove(0);
					}
					// The fragment switch waits three seconds after the load.
					handler.postDelayed(runnable, 3000);
				}

				@Override
				public void onLoadCleared(@Nullable Drawable placeholder) {

				}
			});
		}else if (!njf_method){
			Log.i("methodname", "normal");
			// Picasso path: loads straight into showImg, then reads the bitmap back out of the
			// view's drawable on success.
			Picasso.with(getContext()).load(finalSource).skipMemoryCache().into((ImageView) parent.findViewById(R.id.showImg), new Callback() {
				@Override
				public void onSuccess() {
					Drawable drawable = ((ImageView) parent.findViewById(R.id.showImg)).getDrawable();
					imageDrawable = ((BitmapDrawable) drawable).getBitmap();
					if (isSpeedy){
						mQuest quest = new mQuest(_sessionResult.getSpeedy().getQuestions().get(0).getId(),
								_sessionResult.getSpeedy().getQuestions().get(0).getUrl(),
								_sessionResult.getSpeedy().getQuestions().get(0).getGameModel(),
								_sessionResult.getSpeedy().getQuestions().get(0).getLevel(),
								_sessionResult.getSpeedy().getQuestions().get(0).getSpeed()
						);
						questList.add(quest);
						_sessionResult.getSpeedy().getQuestions().remove(0);}
					handler.postDelayed(runnable, 3000);
				}

				@Override
				public void onError() {
					onReplaceUrl(finalSource);
				}
			});
		}else {
			Log.i("methodname", "doe");
			// DownloadImage path: both callbacks already arrive on the UI thread.
			DownloadImage.Init(finalSource, new ImgCallBack() {
				@Override
				public void onSuccess(Bitmap imageDrawable1) {
					imageDrawable = imageDrawable1;
					if (isSpeedy){
						mQuest quest = new mQuest(_sessionResult.getSpeedy().getQuestions().get(0).getId(),
								_sessionResult.getSpeedy().getQuestions().get(0).getUrl(),
								_sessionResult.getSpeedy().getQuestions().get(0).getGameModel(),
								_sessionResult.getSpeedy().getQuestions().get(0).getLevel(),
								_sessionResult.getSpeedy().getQuestions().get(0).getSpeed()
						);
						questList.add(quest);
						_sessionResult.getSpeedy().getQuestions().remove(0);}
					handler.postDelayed(runnable, 3000);
				}
				@Override
				public void onError() {
					onReplaceUrl(finalSource);
				}});
		}
	}
	/**
	 * 0 means no retry yet; 1 means the scheme-swapped retry is in flight.
	 */
	int trys = 0;
	public void onReplaceUrl(String SRC){

		if (trys == 0){
			if (SRC.startsWith("https://"))
			finalSource = SRC.replace("https://","http://");
			else finalSource = SRC.replace("http://","https://");
			// Set before reloading, so a failure of the retry reaches the second branch instead of
			// swapping the scheme again.
			trys = 1;
			LoadImage(finalSource);
			// Reports the first failure together with the old and new URLs.
			Presenter.get_global().onErrorLoadImage(SRC+"\n" +
					" new Url :"+SRC+"\n"+finalSource+"\n" +
					"  تبدیل  ادرس با حذف یا اضافه کردن s . تلاش اول","LoadPic_tryWith_s_url");
		}else {
			// On the second failure the counter resets. Then either a replacement question is
			// requested, or the failed speedy question is dropped and the next one loaded. If the
			// queue is then empty, the selection screen is shown.
			trys = 0;
			if (!isSpeedy) {
				replaceQuestReq();
			}else {_sessionResult.getSpeedy().getQuestions().remove(0);
				// Because trys is back to 0, the next speedy question also gets its own
				// scheme-swapped retry.
				if (_sessionResult.getSpeedy().getQuestions().isEmpty())
					MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
				else LoadImage(_sessionResult.getSpeedy().getQuestions().get(0).getUrl());
			}
			// Reports the second failure with the last URL tried.
			Presenter.get_global().onErrorLoadImage(finalSource+"\n" +
					"\n" +
					"  جایگزین کردن سوال . تلاش دوم !","LoadPic_ReplaceURL");
		}
	}
	/**
	 * Asks the server for a replacement question in the current session; SendRequest reissues the
	 * same request whenever the presenter calls it.
	 */
	public void replaceQuestReq() {
		Presenter.get_global().PostAction(new IView<newQuestResult>() {
			@Override
			public void SendRequest() {
				replaceQuestReq();
			}

			@Override
			public void OnSucceed(newQuestResult _result) {
				// On success the new question replaces result and its second image URL is loaded,
				// with the same pre-Lollipop https rewrite; otherwise the server's dialog is
				// shown.
				if (_result.isSuccess()){
					result = _result.getData();
					String source = _result.getData().getImgUrl2();
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
						if (source.startsWith("https://"))
							source=source.replace("https://", "http://");

						LoadImage(source);
					}
				else MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(_result.getDialog()));
			}

			@Override
			public void OnError(String _error, int type) {

			}
		},"session",
				"useReplace","",  new reqReplaceQuest(_sessionResult.getSessionID()), newQuestResult.class);
	}

	/**
	 * Cancels a pending fragment switch; handler exists only after OnStart has run.
	 */
	public void removeCallbacks() {
		handler.removeCallbacks(runnable);
	}
	@Override
	public void onPause() {
		super.onPause();
		try {
			// Any exception from starting the cache clear is swallowed, so pausing continues.
			new ClearCacheTask();
		}catch (Exception e){

		}
		parent.findViewById(R.id.imgMoneyBottomLeft).clearAnimation();
		parent.findViewById(R.id.imgMoneyTopRight).clearAnimation();
		parent.findViewById(R.id.imgBlurLeftBottom).clearAnimation();
		parent.findViewById(R.id.imgBlurRightTop).clearAnimation();
		if (start!=null) start.removeCallbacks(startRun);
		if (end!=null) end.removeCallbacks(endRun);
	}

	@Override
	public void mBackPressed() {
		super.mBackPressed();

		// Leaving this screen asks for confirmation first.
		MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("آیا مطمئن هستید ؟", R.drawable.exit, "خروج", true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel the pending switch first, so the game fragment cannot replace the
				// selection screen afterwards.
				removeCallbacks();
				MainActivity.getGlobal().HideMessageBox();
				MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
			}
		}));

	}
}
