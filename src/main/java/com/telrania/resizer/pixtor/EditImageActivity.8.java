package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.telrania.resizer.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Activity that applies GPUImage curve filters to an image, places stickers taken from lovesArray,
 * and starts saving once an interstitial ad is dismissed.
 */
public class EditImageActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Static, so it is shared by every instance and outlives the activity until set back to null,
	 * as the exit dialog does.
	 */
	static Bitmap resizeimage = null;
	/**
	 * Static. onActivityResult passes it to casesOfFolder, and a back press resets it to 0.
	 */
	public static int showfolder = 0;
	LinearLayout cancelLayout;
	/**
	 * Index of the last filter button pressed: 0 for the pass-through, 1 to 24 for the curve
	 * filters in button order.
	 */
	public int count;
	GPUImageFilter filter;
	/**
	 * Each curve filter case rebuilds this together with filter, so it wraps the filter that case
	 * set.
	 */
	GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
	private GPUImage mGPUImage;
	public MoPubInterstitial mInterstitial;
	LinearLayout sticker_data;
	LinearLayout sticker_scroll;
	boolean sticker_set = false;

	/**
	 * Sets sticker_set and fills insect_layout with tappable sticker thumbnails. A tap adds that
	 * sticker and hides both sticker panels.
	 */
	public void lovechange() {
		sticker_set = true;

		LinearLayout layout = (LinearLayout) findViewById(R.id.insect_layout);
		// Each call appends one thumbnail per entry of lovesArray to insect_layout without
		// clearing it, so a second call shows every sticker twice.
		for (int i = 0; i < lovesArray.length; i++) {
			final ImageView sticker = new ImageView(this);
			sticker.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Each sticker is decoded at full size and scaled to exactly 100 x 100 pixels
			// regardless of its aspect ratio. CENTER_INSIDE then fits that square into the view.
			sticker.setImageBitmap(
					Bitmap.createScaledBitmap(
							BitmapFactory.decodeResource(getResources(), lovesArray[i])
							,100,100,true));
			sticker.setBackground(getResources().getDrawable(R.drawable.colorframe));
			layout.addView(sticker);
			// Copy of the loop index, because the anonymous listener can only capture effectively
			// final locals.
			final int finalI = i;
			sticker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every case does the same thing. An index above 24 has no case, so tapping
					// that thumbnail adds no sticker and only hides cancelLayout.
					switch (finalI) {
						case 0:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 1:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 2:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 3:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 4:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 5:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 6:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 7:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 8:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 9:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 10:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 11:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 12:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 13:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 14:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 15:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 16:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 17:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 18:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 19:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 20:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 21:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 22:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 23:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
						case 24:
							addStickerView(lovesArray[finalI]);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break;
					}
					if (cancelLayout.getVisibility() == View.VISIBLE) {
						cancelLayout.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	public void mopubInterstitialAds() {
		// The listener is attached before load() so that no callback from this load is missed.
		mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
			@Override
			public void onInterstitialLoaded(MoPubInterstitial interstitial) {

			}

			@Override
			public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

			}

			@Override
			public void onInterstitialShown(MoPubInterstitial interstitial) {

			}

			@Override
			public void onInterstitialClicked(MoPubInterstitial interstitial) {

			}

			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial) {
				// Saving starts only from this callback, so it runs after the user closes a shown
				// interstitial. A failed load reaches the empty onInterstitialFailed and starts no
				// save from here.
				new SaveImageTask().execute();
			}
		});
		mInterstitial.load();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK reloads the folder. Any other code or result leaves
		// the screen as it is.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			casesOfFolder(showfolder);
		}
	}

	@Override
	public void onBackPressed() {
		// This is cleared before the dialog appears, so choosing "No" still resets the folder
		// selection.
		showfolder = 0;
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				EditImageActivity.this);

		dialog.setTitle("Exit");

		dialog.setIcon(R.mipmap.ic_launcher);

		// setCancelable(false) leaves the two buttons as the only way to close the dialog; the
		// back key and touches outside it do nothing.
		dialog.setMessage("Do you really want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0,
												int arg1) {
								// Drops the shared static reference so the bitmap is not kept
								// after this activity exits.
								if (resizeimage!=null) {
									resizeimage = null;
								}
								freeMemory();
								finish();
								setResult(RESULT_CANCELED);

							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						});
		final AlertDialog alertDialog = dialog.create();

		// The dialog buttons exist only once the dialog has been shown, so their text colour is
		// set in the show listener; getButton right after create() returns null.
		alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface arg0) {
				alertDialog.getButton(alertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
				alertDialog.getButton(alertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
			}
		});
		alertDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zero:
				// Pass-through shaders: shows the image without any effect
				mGPUImage.setFilter(new GPUImageFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
						"varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}"));
				count=0;
				applyHighlight();
				break;
			case R.id.one:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_AIMEI);
				mGPUImage.setFilter(filter);
				// The adjuster is built from the filter that was just set, so later adjustments
				// act on the filter being shown. Cases two to twenty-four follow the same order.
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 1;
				applyHighlight();
				break;
			case R.id.two:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_DANHUANG);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 2;
				applyHighlight();
				break;
			case R.id.three:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_DANLAN);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 3;
				applyHighlight();
				break;
			case R.id.four:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_FUGU);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 4;
				applyHighlight();
				break;
			case R.id.five:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_GAOLENG);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 5;
				applyHighlight();
				break;
			case R.id.six:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_HUAIJIU);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 6;
				applyHighlight();
				break;
			case R.id.seven:
				filter = GPUImageFilterTools.createFilterForType(this,GPUImageFilterTools.FilterType.ACV_JIAOPIAN);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 7;
				applyHighlight();
				break;
			case R.id.eight:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_KEAI);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 8;
				applyHighlight();
				break;
			case R.id.nine:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_LOMO);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 9;
				applyHighlight();
				break;

			case R.id.ten:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_MORENJIAQIANG);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 10;
				applyHighlight();
				break;
			case R.id.eleven:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_NUANXIN);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 11;
				applyHighlight();
				break;
			case R.id.twelve:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_QINGXIN);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 12;
				applyHighlight();
				break;
			case R.id.thirteen:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_RIXI);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 13;
				applyHighlight();
				break;
			case R.id.fourteen:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_WENNUAN);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 14;
				applyHighlight();
				break;
			case R.id.fifteen:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_CURVES01);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 15;
				applyHighlight();
				break;
			case R.id.sixteen:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_CURVES02);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 16;
				applyHighlight();
				break;
			case R.id.seventeen:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_CURVES03);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 17;
				applyHighlight();
				break;
			case R.id.eighteen:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_AQUA);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 18;
				applyHighlight();
				break;
			case R.id.ninteen:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_ARROW);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 19;
				applyHighlight();
				break;
			case R.id.twenty:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_BERRY);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 20;
				applyHighlight();
				break;
			case R.id.twentyone:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_GREEN);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 21;
				applyHighlight();
				break;
			case R.id.twentytwo:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_MIXED);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 22;
				applyHighlight();
				break;
			case R.id.twentythree:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_YELLOW);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 23;
				applyHighlight();
				break;
			case R.id.twentyfour:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_ZEEBRA);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				count = 24;
				applyHighlight();
				break;
		}
	}
}
