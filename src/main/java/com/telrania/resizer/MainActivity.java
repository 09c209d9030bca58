/*
 * Drives the home screen of an image resizer: camera, gallery and editor buttons lead into resize,
 * batch-resize, editor and share screens, and some of these steps first show a Facebook or MoPub
 * interstitial whose dismissal then continues the step. The editorRequest flag carries the chosen
 * branch across the ad. The static path fields are filled before the next screen starts, since the
 * resize and batch intents carry no extras. onActivityResult routes every returning screen by
 * request code and restores the start screen afterwards. In parallel, two Parse lookups each yield
 * a JSON file URL that Volley fetches and parses into the app grid and the banner grid.
 */
package com.telrania.resizer;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.telrania.resizer.pixtor.EditImageActivity;
import com.telrania.resizer.pixtor.PixtorUtils;
import com.telrania.resizer.utils.ResizeImage;
import de.hdodenhof.circleimageview.CircleImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the Facebook interstitial listener, so onError, onInterstitialDismissed
 * and the other Ad callbacks further down belong to interstitialAd; the native ad uses its own
 * listener.
 */
public class MainActivity extends Activity implements InterstitialAdListener{
	private Context context = this;
	/**
	 * Set by captureImage or previewCamera just before the camera starts, and read in
	 * onActivityResult when the capture returns; being static it belongs to the class, not to one
	 * activity instance.
	 */
	public static Uri outputFileUri=null;
	/**
	 * Request code for the one permission request made in onCreate.
	 */
	int PERMISSION_ALL = 1;
	CircleImageView cam,gal;
	ImageView start;
	private static final int REQUEST_CODE_PICKER = 2001;

	/**
	 * Replaced by a new empty list on every successful result, and filled only when the picker
	 * returns more than one image, just before BatchResize starts.
	 */
	public static ArrayList<String> pathSelectedImage;
	public static String youtubeurlCode;
	LinearLayout prev_layout;
	private LinearLayout adView;
	/**
	 * Set true by choosePic and false by the start button; read when an interstitial is dismissed
	 * and when a single picked image comes back, to choose between editor and resize.
	 */
	boolean editorRequest;
	public static final int CAMERA_PIC_REQUEST = 2;
	/**
	 * Path of the single picked or captured image; after a multi-pick it holds the first path.
	 */
	public static String selectedImagePath;
	Boolean adCall=false;
	private NativeAd nativeAd;
	private InterstitialAd interstitialAd;
	MoPubInterstitial mInterstitial;
	MoPubNative moPubNative;
	RelativeLayout rel,parel;
	LayoutInflater inflater;
	private RelativeLayout nativeAdContainer;
	private AdChoicesView adChoicesView;
	private ProgressDialog progressDialog;
	/**
	 * Scaled to the screen width in onActivityResult and read later by SendImageTask in the
	 * background, so it must be assigned before the task executes.
	 */
	private Bitmap imageToBeEdited;
	/**
	 * over[i] is the file name used for drawable oImg[i] in addDefaultOverlay, so the two arrays
	 * must keep the same length and order.
	 */
	String[] over={"New1","New2","New3"};
	int[] oImg={R.drawable.new1,R.drawable.new2,R.drawable.new3};
	/**
	 * fImg[i] is saved under the name frame[i] by addDefaultFrame, so these two arrays pair up by
	 * index.
	 */
	int[] fImg={R.drawable.frame1,R.drawable.frame2};
	String[] frame={"New1","Education1"};
	/**
	 * Both hold the file most recently written by saveImage or saveImageD.
	 */
	String path, shareImageFileName;
	private Animation slide, scale;
	/**
	 * Checked together in onCreate and, if any one is not granted, all are requested at once.
	 */
	String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
	/**
	 * Shared by the loadBanners and loadMoreApp callbacks; each overwrites it just before starting
	 * its own request.
	 */
	private String urlJsonObj;
	private GridView iconGridView;
	private GridView iconGridViewBanner;
	public ArrayList<AppSettings> appGridData;
	private ArrayList<BannerPojo> mData;
	/**
	 * Set true when a camera or gallery result arrives; nothing in this class sets them back to
	 * false.
	 */
	public static boolean cameraresult;
	public static boolean galleryresult;
	File isfile;
	/**
	 * Screen width in pixels from onCreate, used as the target width when a picked image is scaled
	 * for the editor.
	 */
	private int width;

	/**
	 * Returns a new ARGB_8888 copy of source with the watermark drawable drawn in its bottom-left
	 * corner, leaving source unchanged. A null source, a failed decode of the watermark or any
	 * other exception is printed and gives null; out-of-memory also gives null, without a trace.
	 */
	public static Bitmap addWatermark(Resources res, Bitmap source) {
		try {
			int w = source.getWidth();
			int h = source.getHeight();
			Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(source, 0, 0, paint);
			Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.watermark);
			// The same factor on both axes makes the mark 8% of the image height with its aspect
			// ratio kept. Example: a 1000x2000 image and a 100 px tall watermark give 2000 * 0.08
			// / 100 = 1.6, so the mark is drawn 160 px tall.
			float scale = (float) (h * 0.08 / bmp.getHeight());
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			RectF rectf1 = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
			// mapRect yields the scaled bounds, so the translate moves the mark down by h minus
			// its scaled height, 2000 - 160 = 1840 in the example, putting its bottom on the
			// image's bottom edge.
			matrix.mapRect(rectf1);
			matrix.postTranslate(0, h - rectf1.height());
			canvas.drawBitmap(bmp, matrix, paint);
			// Only the decoded watermark is recycled; result goes back to the caller and source
			// still belongs to the caller.
			bmp.recycle();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError error) {
			return null;
		}
	}

	/**
	 * Camera route for Android N and later. The output target is a new, empty MediaStore image
	 * row, so the camera app receives a content Uri with read and write grants, since passing file
	 * Uris in intents fails on N and later for apps that target it. The Uri is kept in
	 * outputFileUri for onActivityResult under request code 2. Without any camera app only a toast
	 * appears and no row is created.
	 */
	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(getPackageManager()) != null) {
			ContentValues values = new ContentValues(1);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			outputFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(intent, CAMERA_PIC_REQUEST);
		}
		else
		{
			Toast.makeText(this, getString(R.string.error_no_camera), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds the grid entrance animation: each child rotates from -180 to 0 degrees over 500 ms,
	 * in layout order, and each starts 0.1 of that duration after the previous one, so the third
	 * child begins 2 * 50 = 100 ms in. A new controller is built per call, so the two grids each
	 * get their own.
	 */
	private static LayoutAnimationController getLayoutAnimationController()
	{
		AnimationSet set = new AnimationSet(true);
		Animation animation = new RotateAnimation(-180, 0);
		animation.setDuration(500);
		set.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(set, 0);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.1f);
		controller.willOverlap();
		return controller;
	}

	/**
	 * Returns false at the first permission that is not granted. Below Android M, where
	 * permissions are granted at install, or with a null context or null array, no check runs and
	 * the result is true; an empty array also gives true.
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
			for (String permission : permissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True only when an active network exists and reports itself connected; with no active network
	 * getActiveNetworkInfo gives null and the result is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Creates both interstitials, but only the Facebook one starts loading here, with this
	 * activity as its listener. The MoPub one gets its listener and load call only from
	 * mopubInterstitialAds, which runs from onError, so it serves as the fallback after a Facebook
	 * failure.
	 */
	private void loadInterstitialAd() {
		mInterstitial = new MoPubInterstitial(this, getString(R.string.mopub_interstitial));
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
		interstitialAd = new InterstitialAd(this, context.getString(R.string.facebook_interstitial));
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	/**
	 * Parses the "promoAds" array into appGridData. Each icon and app link is the top-level prefix
	 * ("iconUrl" or "appUrl") concatenated with the entry's own value. Entries whose appId is
	 * "com.telrania.photoPop" are skipped.
	 */
	private void makeJsonObjectRequest(String urlJsonObj) {	JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,urlJsonObj, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d(VolleyLog.TAG, response.toString());
						try {
							// iconUrl and appUrl are required at the top level: if either is
							// missing, getString throws JSONException, nothing is added and the
							// error is shown as a toast.
							String iconUrl = null;
							// Parsing json object response
							iconUrl = response.getString("iconUrl");
							String feedbackUrl = response.getString("appUrl");
							System.out.println("ICONURLLLL"+iconUrl);
							System.out.println("APPURLLLL"+feedbackUrl);
							JSONArray jsonArray = response.getJSONArray("promoAds");

							// appGridData is not cleared here, so each response appends to
							// whatever earlier responses added.
							for (int i =0; i<jsonArray.length(); i++ ) {
								AppSettings appSettings = new AppSettings();
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								// name, icon and appId are required per entry; a missing one
								// aborts the loop, leaving the entries added so far in appGridData
								// but without settingAdapter being called.
								String nameUrl = jsonObject.getString("name");
								String icon = jsonObject.getString("icon");
								String  appId = jsonObject.getString("appId");
								System.out.println("NAMEEEEE"+nameUrl);
								System.out.println("ICONNNNN"+icon);
								System.out.println("APPIDDDD"+appId);

								if(!appId.equals("com.telrania.photoPop")){
									appSettings.setAppName(nameUrl);
									// Plain concatenation with no separator: a prefix "img/" and
									// an icon "a.png" give "img/a.png", and appUrl is joined to
									// appId the same way.
									appSettings.setAppiconImage(iconUrl+icon);
									appSettings.setAppId(feedbackUrl + appId);
									appGridData.add(appSettings);
								}
								System.out.println("LISTTTTAPPSETTING"+appGridData);
							}
							// Rebinds the whole grid once per response, after every entry has been
							// parsed.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									settingAdapter(appGridData);
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(),
									"Error: " + e.getMessage(),
									Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A Volley failure such as no connection, a timeout or an HTTP error leaves
				// appGridData and the grid as they were and only logs and toasts the message.
				VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
				Toast.makeText(getApplicationContext(),
						error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

		// Adding request to request queue
		ResizerApplication.getInstance().addToRequestQueue(jsonObjReq);
	}

	/**
	 * Fetches the banner JSON and rebuilds mData from the packages array inside promoPackages.
	 * imageUrl and changeTag must both exist at the top level, or the whole response is dropped
	 * with only a printed stack trace; imageNew and icon are joined to imageUrl with no separator.
	 */
	private void makeJsonObjectRequestBanner(String urlJsonObj) {
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,urlJsonObj, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d(VolleyLog.TAG, response.toString());
						try {
							// A fresh list per response, so unlike the app grid, a repeated
							// response replaces the banners rather than appending to them.
							mData = new ArrayList<BannerPojo>();
							String imageUrl = response.getString("imageUrl");
							String changeTag = response.getString("changeTag");
							JSONObject jsonObject = response.getJSONObject("promoPackages");
							// A missing promoPackages object or packages array throws and ends
							// parsing before any banner is shown.
							JSONArray jArray = jsonObject.getJSONArray("packages");
							System.out.println("LLLLLLL"+jArray.length());
							for (int j = 0; j < jArray.length(); j++) {

								BannerPojo bannerPojo = new BannerPojo();
								JSONObject jsonObject1 = jArray.getJSONObject(j);
								// Entries without "packageId", and the one for
								// "com.telrania.dslrblur", are dropped. Every other optional key is
								// copied only when present, so its field stays unset otherwise.
								if(jsonObject1.has("packageId")){
									String packageId = jsonObject1.getString("packageId");

									if(!packageId.equals("com.telrania.dslrblur")){

										if(jsonObject1.has("imageNew")){
											String imageNew = jsonObject1.getString("imageNew");
											bannerPojo.setImageNew(imageUrl+imageNew);
										}

										if(jsonObject1.has("promoApp")){
											String promoApp = jsonObject1.getString("promoApp");
											bannerPojo.setPromoApp(promoApp);
										}

										if(jsonObject1.has("refCode")){
											String refCode = jsonObject1.getString("refCode");
											bannerPojo.setRefCode(refCode);
										}

										if(jsonObject1.has("icon")){
											String icon = jsonObject1.getString("icon");
											bannerPojo.setIcon(imageUrl + icon);
										}

										if(jsonObject1.has("cta")){
											String cta = jsonObject1.getString("cta");
											bannerPojo.setCta(cta);
										}

										if(jsonObject1.has("version")){
											String version = jsonObject1.getString("version");
											bannerPojo.setVersion(version);
										}

										if(jsonObject1.has("packageDesc")){
											String packageDesc = jsonObject1.getString("packageDesc");
											bannerPojo.setPackageDesc(packageDesc);
										}

										if(jsonObject1.has("packageId")){
											String packageId1 = jsonObject1.getString("packageId");
											bannerPojo.setPackageId(packageId1);
										}

										if(jsonObject1.has("packageName")){
											String packageName = jsonObject1.getString("packageName");
											bannerPojo.setPackageName(packageName);
										}

										if(jsonObject1.has("framesType")){
											String framesType = jsonObject1.getString("framesType");
											bannerPojo.setFrameType(framesType);
										}
										// Added even when every optional key is absent, as long as
										// packageId passed the checks above.
										mData.add(bannerPojo);
										System.out.println("IMG LIST"+String.valueOf(mData));
									}
								}


							}

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// An empty result keeps whatever adapter the banner grid
									// already had instead of clearing it.
									if(mData.size() != 0){
										settingAdapterBanner(mData);
									}
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed banner request leaves mData and the banner grid untouched.
				VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
				Toast.makeText(getApplicationContext(),
						error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

		// Adding request to request queue
		ResizerApplication.getInstance().addToRequestQueue(jsonObjReq);
	}

	/**
	 * Loads a Facebook native ad into nativeAdContainer; on error the MoPub native layout is
	 * inflated into that same container and nativemopu requests a MoPub ad instead. The listener
	 * reads nativeAdContainer, which onCreate assigns only after this call, so it relies on the
	 * load finishing after onCreate has returned.
	 */
	private void showNativeAd() {
		this.nativeAd = new NativeAd(this,context.getString(R.string.facebook_nativeAd_main));
		this.nativeAd.setAdListener(new AdListener() {

			@Override
			public void onError(Ad paramAd, AdError paramAdError) {
				// Fall back to a MoPub native ad
                parel = (RelativeLayout) findViewById(R.id.native_ad_container);
				// rel first holds the freshly inflated layout for addView, then is replaced by the
				// native_outer_view found in the whole activity; nativemopu renders into that view
				// and creates the ad view against parel.
				inflater = LayoutInflater.from(MainActivity.this);
				 rel = (RelativeLayout) inflater.inflate(R.layout.mopub_native_ad,parel,false);
				parel.addView(rel);
				rel = (RelativeLayout) findViewById(R.id.native_outer_view);
				nativemopu();
				System.out.println("ERRRR"+paramAdError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ignores callbacks for any NativeAd other than the one currently held in the
				// field.
				if (ad != MainActivity.this.nativeAd) {
					return;
				}

				LayoutInflater inflater = LayoutInflater.from(MainActivity.this.context);
				// Inflated against the container so it gets matching layout params, then attached
				// by hand on the next line.
				adView = (LinearLayout) inflater.inflate(R.layout.ad_list, nativeAdContainer, false);
				nativeAdContainer.addView(adView);

				// Create native UI using the ad metadata.
				ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
				TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
				MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
				nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
				TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
				Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
				nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				nativeAdCallToAction.setVisibility(View.VISIBLE);
				nativeAdTitle.setText(nativeAd.getAdTitle());
				nativeAdBody.setText(nativeAd.getAdBody());

				// Download and display the ad icon.
				NativeAd.Image adIcon = nativeAd.getAdIcon();
				nativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

				// Size the media view from the cover image.
				NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
				// The media view keeps the cover image's aspect ratio at the measured width,
				// capped at a third of the screen height. Example: width 1080 and a 1200x628 cover
				// give 1080 / 1200 * 628 = 565.2, cast to 565; on a 1920 px tall screen the cap is
				// 640, so 565 is kept.
				int imageWidth = adCoverImage.getWidth();
				int imageHeight = adCoverImage.getHeight();

				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
				int measuredWidth;

				// A view that has not been laid out yet reports width 0, as is usual right after
				// inflation, so the screen width stands in.
				if(adView.getWidth() > 0) {
					measuredWidth = adView.getWidth();
				} else {
					measuredWidth = displayMetrics.widthPixels;
				}

				// A cover width of 0 with a nonzero height makes the double result infinite; the
				// int cast turns that into Integer.MAX_VALUE and the cap below brings it down to
				// maxHeight.
				int measuredHeight = (int) ((double) measuredWidth / imageWidth * imageHeight);

				int maxHeight = displayMetrics.heightPixels/3;

				if(measuredHeight > maxHeight) {
					measuredHeight = maxHeight;
				}

				nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(
						measuredWidth,
						measuredHeight));
				nativeAdMedia.setNativeAd(nativeAd);

				// Created only while the field is still null, so only the first loaded ad gets
				// one; it goes in at index 0 to be adView's first child.
				if(adChoicesView == null) {
					adChoicesView = new AdChoicesView(context, nativeAd, true);
					adView.addView(adChoicesView, 0);
				}

				// Register the ad view to listen for clicks.

				nativeAd.registerViewForInteraction(adView);


			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad arg0) {

			}
		});
		// MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of loading.
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
	}

	/**
	 * Writes the two frame drawables as PNGs named after frame[] into the hidden .Frames folder on
	 * external storage through saveImageD; the bound 2 must match the lengths of fImg and frame.
	 */
	public void addDefaultFrame()
	{
		for(int i=0;i<2;i++)
		{
			Bitmap b = BitmapFactory.decodeResource(context.getResources(),fImg[i]);
			saveImageD(frame[i], 100, b,"/.Frames/");
		}
	}
	/**
	 * Does the same for the three overlay drawables, written to .Overlay; the bound 3 must match
	 * the lengths of oImg and over.
	 */
	public void addDefaultOverlay()
	{

		for(int i=0;i<3;i++)
		{
			Bitmap b = BitmapFactory.decodeResource(context.getResources(),oImg[i]);
			saveImageD(over[i], 100, b,"/.Overlay/");
		}

	}
	/**
	 * Editor entry: sets editorRequest, then shows the Facebook interstitial if it is loaded, else
	 * the MoPub one if it is ready; either dismiss callback then opens the one-image picker. With
	 * no ad ready, the picker opens at once. Its result returns under request code 2000.
	 */
	public void choosePic(View v){
		editorRequest=true;
		if(interstitialAd.isAdLoaded()){
			interstitialAd.show();

		}
		else if(mInterstitial.isReady()){
			mInterstitial.show();
		}else{
			Intent intent = new Intent(MainActivity.this, AlbumSelectActivity.class);
			intent.putExtra("limit", 1);
			startActivityForResult(intent, 2000);
		}
	}



	/**
	 * Batch entry allowing up to 10 images. The 10-image picker opens only on the no-ad branch;
	 * after an ad, the dismiss callbacks route by editorRequest, which this method leaves
	 * unchanged.
	 */
	public void choosePicBatch(View v) {
		if (interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		} else if (mInterstitial.isReady()) {
			mInterstitial.show();
		} else {
			Intent intent = new Intent(MainActivity.this, AlbumSelectActivity.class);
			intent.putExtra("limit", 10);
			startActivityForResult(intent, 2000);
		}
	}


	/**
	 * Asks the runtime to run pending finalizers and collect garbage before large bitmaps are
	 * loaded; both calls are only requests to the runtime.
	 */
	public void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * Looks up, in the background, the first AppXML row whose refCode is 539, keeping only
	 * jsonFile and jsonChangeTag, and takes the URL of its jsonFile. When a network is up, the
	 * banner JSON at that URL is fetched. A query error does nothing; a jsonFile that is absent or
	 * not a ParseFile throws inside the inner try and shows a toast.
	 */
	public void loadBanners() {

		try{
			ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
			query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
			query.whereEqualTo("refCode", 539);
			query.getFirstInBackground(new GetCallback<ParseObject>() {
				public void done(ParseObject object, ParseException e) {
					try {
						if (e == null) {
							System.out.println("XML FILE:" + object.get("jsonFile"));
							System.out.println("changeTag:" + object.get("jsonChangeTag"));
							try {
								ParseFile fileUrl = (ParseFile) object.get("jsonFile");
								urlJsonObj = fileUrl.getUrl();
							}catch (Exception e1){
								Toast.makeText(MainActivity.this,"No File Avail",Toast.LENGTH_SHORT).show();
							}

							System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
							if (isNetworkAvailable()) {
								makeJsonObjectRequestBanner(urlJsonObj);

							}
						}
					}catch(IllegalStateException e1){
						Toast.makeText(MainActivity.this,"No File Avail",Toast.LENGTH_SHORT).show();
					}
				}
			});
		}catch(Exception e){
			// Covers only exceptions thrown while building and starting the query; errors reported
			// later to done never reach it.
			Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same lookup as loadBanners, but for the AppXML row with refCode 535, feeding
	 * makeJsonObjectRequest for the app grid; unlike loadBanners, it sends the request without
	 * checking the network first.
	 */
	public void loadMoreApp() {


		try{
			ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
			query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
			query.whereEqualTo("refCode", 535);
			query.getFirstInBackground(new GetCallback<ParseObject>() {
				public void done(ParseObject object, ParseException e) {
					try {
						if (e == null) {
							System.out.println("XML FILE:" + object.get("jsonFile"));
							System.out.println("changeTag:" + object.get("jsonChangeTag"));
							try {
								ParseFile fileUrl = (ParseFile) object.get("jsonFile");
								urlJsonObj = fileUrl.getUrl();
							}catch (Exception e1){
								Toast.makeText(context,"No File Avail",Toast.LENGTH_SHORT).show();
							}

							System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
							makeJsonObjectRequest(urlJsonObj);
						}
					}catch(IllegalStateException e1){
						Toast.makeText(context,"No File Avail",Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Exception e)
		{
			Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Registers the MoPub interstitial listener and starts its load. Only the dismiss callback
	 * acts, so after a failed load isReady stays false and the buttons fall through to their no-ad
	 * branch. This runs from onError, so mInterstitial can be ready only after the Facebook
	 * interstitial has failed.
	 */
	public void mopubInterstitialAds() {
		mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
			@Override
			public void onInterstitialLoaded(MoPubInterstitial interstitial) {
			}

			@Override
			public void onInterstitialFailed(MoPubInterstitial interstitial,
											 MoPubErrorCode errorCode) {
			}

			@Override
			public void onInterstitialShown(MoPubInterstitial interstitial) {
			}

			@Override
			public void onInterstitialClicked(MoPubInterstitial interstitial){
			}

			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial)
			{
				// Same routing as the Facebook dismiss callback: open the one-image picker for the
				// editor, or else show the preview layout.
				if(editorRequest) {
					Intent intent = new Intent(MainActivity.this, AlbumSelectActivity.class);
					intent.putExtra("limit", 1);
					startActivityForResult(intent, 2000);
				}
				else {
					prev_layout.setVisibility(View.VISIBLE);
					nativeAdContainer.setVisibility(View.GONE);
				}
			}
		});
		mInterstitial.load();
	}

	/**
	 * Requests one MoPub native ad rendered with the mopub_native_ad layout. The same ViewBinder
	 * is registered with the MoPub static, Facebook and Google Play Services renderers, so
	 * whichever network fills uses the same view ids. On load, the ad view is created against
	 * parel and rendered into rel, both set up first by showNativeAd's error path, the only caller
	 * here; a failed load is ignored.
	 */
	public void nativemopu() {
		MoPubNative.MoPubNativeNetworkListener mopubnativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
			@Override
			public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
				rel.setBackgroundColor(Color.YELLOW);
				nativeAd.createAdView(context, parel);
				nativeAd.renderAdView(rel);
				nativeAd.prepare(rel);
			}

			@Override
			public void onNativeFail(NativeErrorCode errorCode) {

			}

		};

		moPubNative = new MoPubNative(context, context.getString(R.string.mopub_native_main), mopubnativeNetworkListener);


		ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopub_native_ad)
				.mainImageId(R.id.native_ad_main_image)
				.iconImageId(R.id.native_ad_icon_image)
				.titleId(R.id.native_ad_title)
				.textId(R.id.native_ad_text)
				.callToActionId(R.id.native_cta)
				.privacyInformationIconImageId(R.id.native_privacy_information_icon_image).build();

		MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

		moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
		FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(viewBinder);
		moPubNative.registerAdRenderer(facebookAdRenderer);
		GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(viewBinder);
		moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
		// The request carries this fixed location, with 100 m accuracy, and the fixed keyword
		// string below as targeting parameters.
		android.location.Location location = new android.location.Location("example_location");
		location.setLatitude(22.0);
		location.setLongitude(84.0);
		location.setAccuracy(100);
		// Only assets that the ViewBinder above has views for are requested.
		EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
				RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
				RequestParameters.NativeAdAsset.TEXT,
				RequestParameters.NativeAdAsset.MAIN_IMAGE,
				RequestParameters.NativeAdAsset.ICON_IMAGE);
		RequestParameters mRequestParameters = new RequestParameters.Builder()
				.keywords("gender:m,age:27")
				.location(location)
				.desiredAssets(desiredAssets)
				.build();
		moPubNative.makeRequest(mRequestParameters);

	}

	/**
	 * Routes returning screens by request code. Picker results (2000), camera captures (2) and
	 * editor output (1001) are handled only with RESULT_OK. After that, request code 5 finishes
	 * the activity, and codes 1 and 1001 restore the start screen whatever the result, so a
	 * cancelled screen still resets the layout.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if(resultCode == RESULT_OK){
			freeMemory();
			// A new list on each successful result, so paths from an earlier batch never carry
			// over.
			pathSelectedImage = new ArrayList<String>();
			if (requestCode == 2000) {
				try{
					galleryresult = true;
				// An empty or absent list throws at get(0); that and any other exception in this
				// block is printed, and the whole method returns, skipping the later checks.
				List<Image> images = intent.getParcelableArrayListExtra("images");
				selectedImagePath = images.get(0).path;
					// More than one image always goes to BatchResize with every path in
					// pathSelectedImage, whatever editorRequest says.
					if (images.size() > 1) {
						for (int i = 0, l = images.size(); i < l; i++) {
							pathSelectedImage.add(images.get(i).path);
						}
						Intent iBatch = new Intent(this, BatchResize.class);
						startActivityForResult(iBatch, 1);
					}else {
						// With one image and editorRequest set, the image is scaled to the screen
						// width here on the main thread, then written off it by SendImageTask
						// before the editor opens; otherwise ImageResizeActivity starts with the
						// path left in selectedImagePath.
						if (editorRequest) {
							ResizeImage resizeImage = new ResizeImage(MainActivity.this);
							imageToBeEdited = resizeImage.getBitmap(selectedImagePath, width);
							new SendImageTask().execute();
						} else {
							Intent intentImage = new Intent(this, ImageResizeActivity.class);
							startActivityForResult(intentImage, 1);
						}
					}
				}catch (Exception e){
					e.printStackTrace();
					return;
				}
			}
			if(requestCode == CAMERA_PIC_REQUEST)
			{
				switch (resultCode)
				{
					case RESULT_OK:
						if (outputFileUri != null) {
                            cameraresult = true;
							// Before N, outputFileUri is previewCamera's file Uri, so getPath is
							// the real file path. On N and later it is a MediaStore content Uri
							// whose path part is not a file path, so the image is decoded through
							// the content resolver, saved as nougat.jpg in internal storage, and
							// that path replaces it.
							selectedImagePath = outputFileUri.getPath();
							if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
								// This external-storage prefix stays only if opening, reading or
								// closing the stream throws IOException; otherwise the internal
								// copy's path replaces it.
								selectedImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + selectedImagePath;
								try {
									InputStream camStream = getContentResolver().openInputStream(outputFileUri);
									Bitmap bitmapCam = BitmapFactory.decodeStream(camStream);
									camStream.close();
									System.out.println("BIT"+bitmapCam);
									// The returned value is treated as a folder, and "/nougat.jpg"
									// is appended to it.
									selectedImagePath = PixtorUtils.saveToInternalStorageJpg(this, "nougat", bitmapCam) + "/nougat.jpg";
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							Intent intentImage = new Intent(this, ImageResizeActivity.class);
							startActivityForResult(intentImage, 1);
						}
                        break;
				}
			}
			// For an editor result, the image named by the edited_image extra is loaded from the
			// pixtor store, watermarked and saved as a JPEG with a random UUID name in the Resizer
			// folder. It is then passed to ShareActivity before that screen starts under request
			// code 1.
			if(requestCode == 1001){
				if(resultCode == RESULT_OK){
				freeMemory();
				Bitmap editedImage = PixtorUtils.loadImageFromStorage(intent.getStringExtra("edited_image"), "pixtor");
				Bitmap editedImageBitmap = addWatermark(getResources(),editedImage);
				saveImage(UUID.randomUUID().toString(),100,editedImageBitmap);
				ShareActivity.bitmapInformation(editedImageBitmap, "Resizer");
				Intent i = new Intent(this, ShareActivity.class);
				startActivityForResult(i, 1);
				}
			}
		}
		// Any result for request code 5, a cancel included, closes this activity.
		if(requestCode==5)
			finish();
		// The resize, batch, camera and share screens all return under code 1; the preview layout
		// is hidden and the ad container shown again.
		if(requestCode==1)
		{
			freeMemory();
			if(prev_layout.getVisibility()==View.VISIBLE)
			{
				prev_layout.setVisibility(View.INVISIBLE);
				nativeAdContainer.setVisibility(View.VISIBLE);
			}
		}
		// The same reset runs after the editor returns, whether or not it produced an image.
		if(requestCode==1001){
			freeMemory();
			if(prev_layout.getVisibility()==View.VISIBLE)
			{
				prev_layout.setVisibility(View.INVISIBLE);
				nativeAdContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad)
	{
	}

	/**
	 * Back first closes an open preview layout and brings back the ad container; only when the
	 * preview is not visible does back leave the activity.
	 */
	@Override
	public void onBackPressed() {
		if (prev_layout.getVisibility() == View.VISIBLE) {
			prev_layout.setVisibility(View.GONE);
			nativeAdContainer.setVisibility(View.VISIBLE);
		} else
			super.onBackPressed();
	}

	/**
	 * Sets up a fullscreen portrait screen, records the screen width and asks for any permission
	 * not yet granted. It loads the native ad only when a network is up, starts the Facebook
	 * interstitial, wires the three buttons and the animations, and last starts both Parse
	 * lookups. requestWindowFeature has to run before setContentView, as it does here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width=displaymetrics.widthPixels;
		if(!hasPermissions(this, PERMISSIONS)){
			// The request is asynchronous; onCreate carries on whether or not the user grants
			// anything.
			ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
		}
		if(isNetworkAvailable()) {
			showNativeAd();
		}

		loadInterstitialAd();
		start = (ImageView)findViewById(R.id.start);
		cam = (CircleImageView)findViewById(R.id.cam);
		gal = (CircleImageView)findViewById(R.id.gal);
		prev_layout = (LinearLayout)findViewById(R.id.preview_layout);
		nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
		iconGridView = (GridView) findViewById(R.id.iconGridView);
		iconGridViewBanner = (GridView) findViewById(R.id.iconGridViewBanner);
		iconGridView.setLayoutAnimation(getLayoutAnimationController());
		iconGridViewBanner.setLayoutAnimation(getLayoutAnimationController());
		// Must exist before loadMoreApp runs at the end, since its response appends to this list.
		appGridData = new ArrayList<AppSettings>();

		// Resize path: clears editorRequest so that a dismissed ad shows the preview layout; with
		// no ad ready, the preview shows at once and the ad container hides.
		start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				editorRequest=false;
				if(interstitialAd.isAdLoaded())
				{
					interstitialAd.show();
				}else if(mInterstitial.isReady()){
					mInterstitial.show();
				}
				else{
					prev_layout.setVisibility(View.VISIBLE);
					nativeAdContainer.setVisibility(View.GONE);}
				}
		});

		// Android N and later use captureImage's MediaStore Uri, and earlier versions use
		// previewCamera's file Uri; any exception, such as no camera app in previewCamera, becomes
		// a toast.
		cam.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
					try {
						captureImage();
					} catch (Exception r) {
						Toast.makeText(getApplicationContext(), "Couldn't load photo", Toast.LENGTH_LONG).show();
					}
				}else{
					try {
						previewCamera(v);
					} catch (Exception r) {
						Toast.makeText(getApplicationContext(), "Couldn't load photo", Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		gal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewGallery();
			}
		});

		// scale plays on the buttons and on the editor and collage views; slide plays on the
		// slide_right view.
		scale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
		slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
		cam.startAnimation(scale);
		gal.startAnimation(scale);
		start.startAnimation(scale);
		findViewById(R.id.editor).startAnimation(scale);
		findViewById(R.id.collage).startAnimation(scale);
		findViewById(R.id.slide_right).startAnimation(slide);
		loadMoreApp();
		loadBanners();
	}

	/**
	 * Both interstitials are created unconditionally in onCreate through loadInterstitialAd, so
	 * both can be destroyed here without null checks.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroy the interstitial ads
		mInterstitial.destroy();
		interstitialAd.destroy();
	}

	/**
	 * A Facebook interstitial failure sets adCall and starts the MoPub interstitial as the
	 * fallback for later button presses; each failure registers its listener again and loads
	 * again.
	 */
	@Override
	public void onError(Ad ad, AdError adError)
	{
		// Facebook interstitial failed, fall back to MoPub
		adCall=true;
		mopubInterstitialAds();
	}

	/**
	 * After the Facebook interstitial closes, editorRequest picks the next step: the one-image
	 * picker under code 2000 for the editor, otherwise the preview layout with the ad container
	 * hidden.
	 */
	@Override
	public void onInterstitialDismissed(Ad paramAd)
	{
		if(editorRequest) {
			Intent intent = new Intent(MainActivity.this, AlbumSelectActivity.class);
			intent.putExtra("limit", 1);
			startActivityForResult(intent, 2000);
		}
		else {
			prev_layout.setVisibility(View.VISIBLE);
			nativeAdContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onInterstitialDisplayed(Ad paramAd)
	{
	}

	@Override
	public void onLoggingImpression(Ad paramAd) {

	}

	/**
	 * Camera route before Android N: the photo goes to a new file in the external storage root,
	 * named by the current time in milliseconds plus .jpg. There is no check for a camera app
	 * here, so a missing one throws ActivityNotFoundException, which the caller turns into a
	 * toast.
	 */
	public void previewCamera(View v)
	{
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		outputFileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),String.valueOf(System.currentTimeMillis()) + ".jpg"));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
	}

	/**
	 * Opens the one-image picker without touching editorRequest, so the result goes to the editor
	 * or to resizing according to whichever of choosePic or the start button ran last.
	 */
	public void previewGallery()
	{
		Intent intent = new Intent(MainActivity.this, AlbumSelectActivity.class);
		intent.putExtra("limit", 1);
		startActivityForResult(intent, 2000);
	}

	/**
	 * Writes photo as a JPEG at save_quality to fileName.jpg in the Resizer folder on external
	 * storage. The path is recorded in shareImageFileName, path and the PATH preference, and the
	 * media scanner is asked to index the file. File errors are swallowed and true is returned on
	 * every path. A null photo makes compress throw NullPointerException, also swallowed, so an
	 * empty file is still created and recorded.
	 */
	public boolean saveImage(String fileName, int save_quality, Bitmap photo){

		String FULL_PATH = Environment.getExternalStorageDirectory().toString() + "/Resizer/";
		// mkdirs creates any parent folders that don't exist yet and simply returns false when the
		// folder already exists.
		new File(FULL_PATH).mkdirs();
		OutputStream fOS;
		try
		{
			shareImageFileName = FULL_PATH + fileName + ".jpg";
			isfile = new File(FULL_PATH, fileName + ".jpg");
			fOS = new FileOutputStream(isfile);
			BufferedOutputStream image = new BufferedOutputStream(fOS);
			try{
				photo.compress(Bitmap.CompressFormat.JPEG, save_quality, image);
				image.flush();
			}catch (NullPointerException r){
			}finally {
				// The finally block closes the stream even when compress threw, so the file handle
				// is released either way.
				image.close();
			}
			path=isfile.getPath();
			SharedPreferences pref = getSharedPreferences("PREFERENCE_NAME", Activity.MODE_PRIVATE);
			// commit writes the preference to disk on the calling thread before returning.
			pref.edit().putString("PATH", path).commit();
			MediaScannerConnection.scanFile(this, new String[] { isfile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) {
				}
			});
		}
		catch (FileNotFoundException e){}
		catch (IOException e){}
		return true;
	}

	/**
	 * Like saveImage but writes PNG into the directory fragment given in type, which needs both
	 * slashes, e.g. "/.Frames/". PNG is lossless, so save_quality has no effect. Preferences are
	 * not updated here.
	 */
	public boolean saveImageD(String fileName, int save_quality, Bitmap photo,String type){

		String FULL_PATH = Environment.getExternalStorageDirectory().toString() + type;
		new File(FULL_PATH).mkdirs();
		OutputStream fOS;
		try
		{
			shareImageFileName = FULL_PATH + fileName + ".png";
			isfile = new File(FULL_PATH, fileName + ".png");
			fOS = new FileOutputStream(isfile);
			BufferedOutputStream image = new BufferedOutputStream(fOS);
			try{
				photo.compress(Bitmap.CompressFormat.PNG, save_quality, image);
				image.flush();
			}catch (NullPointerException r){
			}finally {
				image.close();
			}
			path=isfile.getPath();
			MediaScannerConnection.scanFile(this, new String[] { isfile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) {
				}
			});
		}
		catch (FileNotFoundException e){}
		catch (IOException e){}
		return true;
	}

	/**
	 * Installs a new adapter on every call and keeps the given list in the field; from
	 * makeJsonObjectRequest the argument is the field's own list, so the assignment changes
	 * nothing there.
	 */
	public void settingAdapter(ArrayList<AppSettings> appGridData){
		this.appGridData = appGridData;
		AppGridViewAdapter appGridViewAdapter = new AppGridViewAdapter(MainActivity.this,R.layout.app_row_layout,appGridData);

		appGridViewAdapter.setGridData(this.appGridData);
		iconGridView.setAdapter(appGridViewAdapter);
	}

	/**
	 * Builds a new adapter per call, so the grid shows exactly the list passed in.
	 */
	public void settingAdapterBanner(ArrayList<BannerPojo> bannerPojoList){
		BannerGridViewAdapter bannerGRidViewAdapter = new BannerGridViewAdapter(MainActivity.this,R.layout.ad_banner_layout, bannerPojoList);
		bannerGRidViewAdapter.setGridData(bannerPojoList);
		iconGridViewBanner.setAdapter(bannerGRidViewAdapter);
	}

	/**
	 * Runs in three steps: onPreExecute shows a blocking progress dialog on the main thread;
	 * doInBackground writes imageToBeEdited to internal storage as pixtor1; onPostExecute opens
	 * EditImageActivity with the returned path as bitmap_image under code 1001, then dismisses the
	 * dialog.
	 */
	public class SendImageTask extends AsyncTask<Void,Void,Void>{
		/**
		 * Shadows the activity's own path field; only this task's value goes to the editor.
		 */
		String path;

		@Override
		protected Void doInBackground(Void... voids) {
			path = PixtorUtils.saveToInternalStorage(MainActivity.this,"pixtor1",imageToBeEdited);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			Intent intent = new Intent(MainActivity.this,EditImageActivity.class);
			intent.putExtra("bitmap_image",path);
			startActivityForResult(intent,1001);
			progressDialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this, "","Loading...", true);
		}
	}

	/**
	 * Grid adapter for the banner list using the ViewHolder pattern. Each cell shows the CTA text,
	 * the description, a large image and an icon loaded by Picasso. Its three click targets open
	 * the Play Store page for packageId only when promoApp is "1".
	 */
	public class BannerGridViewAdapter extends ArrayAdapter<BannerPojo> {
		private Context context;
		private int layoutResourceId;

		/**
		 * Replaced by the list passed to the constructor; setGridData can swap it later.
		 */
		private ArrayList<BannerPojo> bannerGridData = new ArrayList<BannerPojo>();

		public BannerGridViewAdapter(Context context, int layoutResourceId, ArrayList<BannerPojo> gridData) {
			super(context, layoutResourceId, gridData);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.bannerGridData = gridData;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;
			// Views are looked up only for newly inflated rows, and recycled rows reuse the holder
			// stored in their tag. For that reason every text, image and listener is set again
			// below on each call, or a recycled row would keep the previous entry's content.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(layoutResourceId,parent,false);
				holder = new ViewHolder();

				holder.banner_layout = (LinearLayout) row.findViewById(R.id.banner_layout);
				holder.appIcon = (ImageView)row.findViewById(R.id.banner_icon_imageview);
				holder.icon = (ImageView) row.findViewById(R.id.icon);
				holder.cta = (Button) row.findViewById(R.id.cta);
				holder.packageDesc = (TextView) row.findViewById(R.id.packageDesc);
				row.setTag(holder);
			}else{
				holder = (ViewHolder)row.getTag();
			}

			final BannerPojo bannerPojo = this.bannerGridData.get(position);
			holder.cta.setText(bannerPojo.getCta());
			holder.packageDesc.setText(bannerPojo.getPackageDesc());
			Picasso.with(context).load(bannerPojo.getImageNew()).into(holder.appIcon);
			Picasso.with(context).load(bannerPojo.getIcon()).into(holder.icon);
			// Each listener captures this position's bannerPojo, replacing whatever a recycled row
			// had before.
			holder.appIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(bannerPojo.getPromoApp().equals("1")){
						String appId = bannerPojo.getPackageId();

						// The store details address is built from packageId with the English
						// language parameter appended.
						Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId+"&hl=en"));
						startActivity(intentMarket);
					}
				}
			});

			holder.banner_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(bannerPojo.getPromoApp().equals("1")){
						String appId = bannerPojo.getPackageId();
						Intent intentMarket = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + appId+"&hl=en"));
						startActivity(intentMarket);
					}
				}
			});

			holder.cta.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(bannerPojo.getPromoApp().equals("1")){
						String appId = bannerPojo.getPackageId();
						Intent intentMarket = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + appId+"&hl=en"));
						startActivity(intentMarket);
					}
				}
			});
			return row;
		}

		/**
		 * Follows bannerGridData rather than ArrayAdapter's own list, so the grid length tracks
		 * whatever setGridData last installed.
		 */
		@Override
		public int getCount() {
			return bannerGridData.size();
		}

		/**
		 * Swaps in the new list and tells the grid to redraw.
		 */
		public void setGridData(ArrayList<BannerPojo> bannerGridData) {
			this.bannerGridData = bannerGridData;
			notifyDataSetChanged();
		}

		/**
		 * Cached child views of one row, stored as that row's tag.
		 */
		class ViewHolder {
			Button cta;
			LinearLayout banner_layout;
			ImageView appIcon, icon;
			TextView packageDesc;
		}

	}


}
