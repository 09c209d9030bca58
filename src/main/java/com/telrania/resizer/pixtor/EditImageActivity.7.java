package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.telrania.resizer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mopub.mobileads.MoPubInterstitial;
import java.util.ArrayList;

/**
 * Shows sticker thumbnail strips and runs the sticker, frame and overlay save tasks. It also shows
 * an interstitial before saving the edited image.
 */
public class EditImageActivity extends Activity implements View.OnClickListener {
    /**
     * Emptied together by freeMemory() before each folder task is started.
     */
    private ArrayList<Bitmap> uriPath, uriPath1, uriPath2;
    public InterstitialAd interstitialAd;
    LinearLayout sticker_data;
    public MoPubInterstitial mInterstitial;
    LinearLayout cancelLayout;
    LinearLayout sticker_scroll;
    String string;
    /**
     * Starts false and is set to true by heartchange().
     */
    boolean sticker_set = false;
    /**
     * Drawable ids shown by heartchange(). The tap switch there handles indexes 0 to 9, matching
     * these ten entries.
     */
    int[] heartArray = {R.drawable.heart1, R.drawable.heart2, R.drawable.heart3, R.drawable.heart4, R.drawable.heart5, R.drawable.heart6,
            R.drawable.heart7, R.drawable.heart8, R.drawable.heart9, R.drawable.heart10};

    // 1 = stickers, 2 = frames, 3 = overlays
    public void casesOfFolder(int clickForFolders) {
        // All three bitmap lists are emptied before any task starts. This also happens when
        // clickForFolders is not 1, 2 or 3 and no task runs.
        freeMemory();
        switch (clickForFolders) {
            case 1:
                new SaveStickerTask().execute();
                break;
            case 2:
                new SaveFrameTask().execute();
                break;
            case 3:
                new SaveOverlayTask().execute();
                break;
        }
    }

    /**
     * Creates both interstitials and starts loading the Facebook one. The image save runs from the
     * dismiss callback, not from this method.
     */
    public void faceBOOKFullAds() {
        // mInterstitial is assigned before the Facebook ad is built, so it is already set if
        // onError falls back to MoPub.
        mInterstitial = new MoPubInterstitial(EditImageActivity.this, getString(R.string.mopub_interstitial));
        interstitialAd = new InterstitialAd(EditImageActivity.this, getString(R.string.facebook_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Facebook load hands over to mopubInterstitialAds(). This path starts no
                // save task.
                mopubInterstitialAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad was clicked.
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
                // The save task starts only here, after the user closes the interstitial and after
                // the next ad load is requested. Saving waits on that dismissal.
                new SaveImageTask().execute();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }
        });
        // Loading starts only after the listener is attached, so the error and dismiss callbacks
        // reach it.
        interstitialAd.loadAd();
    }

    public void freeMemory() {
        // These calls only ask the runtime to collect. They do not guarantee that any memory is
        // freed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // The lists are cleared in place rather than replaced, so the fields keep pointing at the
        // same list objects.
        uriPath.clear();
        uriPath1.clear();
        uriPath2.clear();
    }

    /**
     * Builds one tappable 100 x 100 thumbnail per funnyArray entry inside sticker_layout. A tap
     * places that sticker and hides sticker_data and sticker_scroll.
     */
    public void funnychange() {
        LinearLayout imageViewLayout = findViewById(R.id.sticker_layout);
        for (int i = 0; i < funnyArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bitImage = BitmapFactory.decodeResource(getResources(), funnyArray[i]);
            // Each thumbnail is forced to exactly 100 x 100 pixels whatever the resource's shape,
            // so a 200 x 100 image loses its 2:1 proportions. CENTER_INSIDE then fits the square
            // bitmap into the view.
            bitImage = Bitmap.createScaledBitmap(bitImage, 100, 100, true);

            imageView.setImageBitmap(bitImage);
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            // Thumbnails are appended, never replaced, so calling this method again adds a second
            // full set to the same layout.
            imageViewLayout.addView(imageView);
            // The index is copied to a final local because the anonymous listener can only capture
            // effectively final variables. Each listener keeps the index of its own thumbnail.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cases cover indexes 0 to 19. A thumbnail at a higher index adds no
                    // sticker and leaves both sticker panels visible, though the cancel layout
                    // below is still hidden.
                    switch (finalI) {
                        case 0:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 18:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 19:
                            addStickerView(funnyArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }

                    // Runs after every tap, whether or not the switch added a sticker.
                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Builds one tappable thumbnail per heartArray entry inside heart_pattern_layout. A tap places
     * that heart as a sticker and hides both sticker panels.
     */
    public void heartchange() {
        // Set as soon as the heart thumbnails are built, before any heart is tapped. This is the
        // only method here that sets it.
        sticker_set = true;
        LinearLayout imageViewLayout = findViewById(R.id.heart_pattern_layout);
        for (int i = 0; i < heartArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bitImage = BitmapFactory.decodeResource(getResources(), heartArray[i]);
            bitImage = Bitmap.createScaledBitmap(bitImage, 100, 100, true);

            imageView.setImageBitmap(bitImage);
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            imageViewLayout.addView(imageView);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cases 0 to 9 match the ten entries of heartArray, so every heart thumbnail
                    // adds its sticker.
                    switch (finalI) {
                        case 0:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(heartArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(heartArray[finalI]);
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

    /**
     * Builds one tappable thumbnail per hairArray entry. The thumbnails go into love_layout, and a
     * tap places that sticker.
     */
    public void hairchange() {
        LinearLayout imageViewLayout = findViewById(R.id.love_layout);

        for (int i = 0; i < hairArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bitImage = BitmapFactory.decodeResource(getResources(), hairArray[i]);
            bitImage = Bitmap.createScaledBitmap(bitImage, 100, 100, true);

            imageView.setImageBitmap(bitImage);
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            imageViewLayout.addView(imageView);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cases cover indexes 0 to 13. A hairArray entry past index 13 adds no
                    // sticker and only hides the cancel layout.
                    switch (finalI) {
                        case 0:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(hairArray[finalI]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(hairArray[finalI]);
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
}
