/*
 * Shows a MoPub banner inside a RelativeLayout placed on the game's root layout, and attaches a
 * SmartMad helper to each new ad view. Initialize must run first: it converts the requested dp
 * sizes to pixels, creates the root, and places it bottom-left. ChangeAdUnit replaces only the
 * stored unit, sizes and helper. RequestBanner destroys any current ad view and builds a new one
 * inside the root. View work is posted to the UI thread through the shared activity, so calls
 * return before it happens. SetHorizontalAlignment only stores the side, which takes effect on the
 * next SetBannerVisibility.
 */
package com.norlania.mopub;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.Claw.Android.ClawActivityCommon;
import com.mopub.mobileads.MoPubView;

public class Mopub
implements
		MoPubView.OnAdLoadedListener
{
	private static Mopub sInstance = null;

	private MoPubView mAdView = null;
	private MopubSmartMad mSmartMad = null;
	private String mAdUnit = null;
	private RelativeLayout mBannerRoot = null;
	/**
	 * Pixel sizes after density scaling; -1 until the Initialize runnable has run.
	 */
	private int mAdWidth = -1;
	private int mAdHeight = -1;
	/**
	 * Side the root is currently placed on; SetLayout compares against it to skip a relayout when
	 * the side is unchanged.
	 */
	private boolean mLayoutLeft = false;
	/**
	 * Side requested through SetHorizontalAlignment; it is applied only when SetBannerVisibility
	 * runs.
	 */
	private boolean mRequestedLayoutL = true;

	public Mopub()
	{
	}

	public static Mopub getInstance()
	{
		if( sInstance == null )
		{
			sInstance = new Mopub();
		}

		return sInstance;
	}

	public static void Initialize(
			final String adUnitID,
			final int adWidth,
			final int adHeight,
			final String smartMadAppId,
			final String smartMadSpaceId )
	{
		Mopub.getInstance().InitializeImpl( adUnitID, adWidth, adHeight, smartMadAppId, smartMadSpaceId );
	}

	private void InitializeImpl(
			final String adUnitID,
			final int adWidth,
			final int adHeight,
			final String smartMadAppId,
			final String smartMadSpaceId )
	{
		ClawActivityCommon.mActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
				DisplayMetrics	metrics = new DisplayMetrics();
				ClawActivityCommon.mActivity.getWindowManager().getDefaultDisplay().getMetrics( metrics );

				mAdUnit = adUnitID;
				// Rounds dp to the nearest pixel: at density 1.5, a 320 by 50 request gives
				// (int)480.5 = 480 and (int)75.5 = 75.
				mAdWidth = (int) ( ( adWidth * metrics.density ) + 0.5 );
				mAdHeight = (int) ( ( adHeight * metrics.density ) + 0.5 );
				mBannerRoot = new RelativeLayout( ClawActivityCommon.mActivity );
				mSmartMad = new MopubSmartMad( Mopub.this, smartMadAppId, smartMadSpaceId );
				// mLayoutLeft is false at first and after Destroy, so this call always passes the
				// early return. It must follow the size assignments because the layout params use them.
				SetLayout( true );
				ClawActivityCommon.mLayout.addView( mBannerRoot );
			}
		} );
	}

	public static void ChangeAdUnit(
			final String adUnitID,
			final int adWidth,
			final int adHeight,
			final String smartMadAppId,
			final String smartMadSpaceId )
	{
		Mopub.getInstance().ChangeAdUnitImpl( adUnitID, adWidth, adHeight, smartMadAppId, smartMadSpaceId );
	}

	private void ChangeAdUnitImpl(
			final String adUnitID,
			final int adWidth,
			final int adHeight,
			final String smartMadAppId,
			final String smartMadSpaceId )
	{
		ClawActivityCommon.mActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
				DisplayMetrics	metrics = new DisplayMetrics();
				ClawActivityCommon.mActivity.getWindowManager().getDefaultDisplay().getMetrics( metrics );

				// Only stored. The new unit and SmartMad ids are used by the next RequestBanner, and
				// the root keeps its old size until SetLayout next changes side.
				mAdUnit = adUnitID;
				mAdWidth = (int) ( ( adWidth * metrics.density ) + 0.5 );
				mAdHeight = (int) ( ( adHeight * metrics.density ) + 0.5 );
				mSmartMad = new MopubSmartMad( Mopub.this, smartMadAppId, smartMadSpaceId );
			}
		} );

	}

	public static void RequestBanner()
	{
		Mopub.getInstance().RequestBannerImpl();
	}

	private void RequestBannerImpl()
	{
		// Needs Initialize to have run first, since the root and SmartMad helper used here are
		// created there.
		ClawActivityCommon.mActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
				// Get rid of the current banner.
				HideBannerImpl();

				// Create the new banner and add it to the root view.
				mAdView = new MoPubView( ClawActivityCommon.mActivity );
				mAdView.setAdUnitId( mAdUnit );
				mAdView.loadAd();
				mAdView.setOnAdLoadedListener( Mopub.getInstance() );
				mBannerRoot.addView( mAdView );
				// The helper receives the new view only after it has been added to the root.
				mSmartMad.loadSMSDK( mAdView );
			}
		} );
	}

	@Override
	public void OnAdLoaded(MoPubView view)
	{
	}

	public static void SetBannerVisibility( final boolean visible )
	{
		Mopub.getInstance().SetBannerVisibilityImpl( visible );
	}

	private void SetBannerVisibilityImpl( final boolean visible )
	{
		ClawActivityCommon.mActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
				// Repositions before changing visibility, so an alignment set earlier takes effect
				// even when the banner is being hidden.
				SetLayout( mRequestedLayoutL );
				mBannerRoot.setVisibility( visible ? View.VISIBLE : View.GONE );
				if( mAdView != null )
				{
					// Autorefresh follows visibility, so a hidden banner does not keep refreshing.
					mAdView.setAutorefreshEnabled ( visible );
				}
			}
		} );
	}

	public static void HideBanner()
	{
		ClawActivityCommon.mActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
				Mopub.getInstance().HideBannerImpl();
			}
		} );
	}

	/**
	 * Reached only from runnables posted to the UI thread; once mAdView is null, repeated calls do
	 * nothing.
	 */
	private void HideBannerImpl()
	{
		if( mAdView != null )
		{
			mBannerRoot.removeView( mAdView );
			mAdView.destroy();
			mAdView = null;
		}
	}

	public static void Destroy()
	{
		ClawActivityCommon.mActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
				Mopub.getInstance().HideBannerImpl();
				ClawActivityCommon.mLayout.removeView( Mopub.getInstance().mBannerRoot );
				// Resetting the side lets a later Initialize call to SetLayout(true) pass the
				// early return and lay out the new root.
				Mopub.getInstance().mLayoutLeft = false;
			}
		} );
	}

	public static void SetHorizontalAlignment( final boolean left )
	{
		Mopub.getInstance().mRequestedLayoutL = left;
	}

	private void SetLayout( final boolean left )
	{
		if( left == mLayoutLeft )
		{
			return ;
		}

		if( left )
		{
			mBannerRoot.setGravity( Gravity.LEFT | Gravity.BOTTOM );
		}
		else
		{
			mBannerRoot.setGravity( Gravity.RIGHT | Gravity.BOTTOM );
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( mAdWidth, mAdHeight );
		// Reads the root layout's current size, which is 0 if that layout has not yet been
		// measured.
		int screenHeight = ClawActivityCommon.mLayout.getHeight();
		int screenWidth = ClawActivityCommon.mLayout.getWidth();
		// Position for landscape: the width is always the longer side.
		if( screenWidth < screenHeight )
		{
			int tmp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = tmp;
		}
		// Places the root in the bottom corner: on a 1280 by 720 layout with a 480 by 75 ad,
		// topMargin is 645, and on the right side leftMargin is 800.
		params.topMargin = screenHeight - mAdHeight;
		if( !left )
		{
			params.leftMargin = screenWidth - mAdWidth;
		}
		mBannerRoot.setLayoutParams( params );
		mBannerRoot.requestLayout();

		mLayoutLeft = left;
	}

	public int getAdWidth()
	{
		return mAdWidth;
	}

	public int getAdHeight()
	{
		return mAdHeight;
	}
}
