package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.telrania.resizer.R;
import com.telrania.resizer.textSticker.FontProvider;
import com.telrania.resizer.textSticker.StickerViewLayout;
import com.telrania.resizer.textSticker.TextSticker;
import com.telrania.resizer.view.StickerView;
import com.telrania.resizer.view.TouchImageView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubInterstitial;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import jp.co.cyberagent.android.gpuimage.ac;

/**
 * Editing screen that receives its own view clicks. Its static bitmaps and paths outlive any
 * single instance and are shared by every instance.
 */
public class EditImageActivity extends Activity implements View.OnClickListener {
    ImageView filter_btn;
    TextView filter_textV, rotate_textV, saturate_textV, texte_textV,
            vignette_textV, blur_textV, contrast_textV, frames_textV,
            shapes_textV, overlay_textV, brightness_textV, sharpness_textV,
            sticker_textV;
    ImageButton done, frameinvisible, overlayinvisble, shapeinvisible,
            stickerinvisble, effectinvisble, next, previous;
    Bitmap filterImage;
    /**
     * Static, so these bitmaps stay referenced after the activity is destroyed until they are
     * overwritten or set to null.
     */
    static Bitmap resizeimage = null, original = null;
    public static int height, width;
    public static Bitmap overlayImage;
    RelativeLayout pixtorLayout;
    private jp.co.cyberagent.android.gpuimage.a_2 actGPUImage, mGPUImage;
    HorizontalScrollView textbuttonscroll, buttonset;
    SeekBar rotBar, filterseekBar, shadowbar, sizebar, opacitybar, seekBar;
    public StickerGalleryAdapter stickerGalleryAdapter;
    public FrameGalleryAdapter frameGalleryAdapter;
    String[] fileNames;
    ac filter;

    // effects
    ImageView vignette, effect, saturation, contrast, brightness, sharpening,
            blur;
    ImageView rotation, frames, shapes, overlay, crop, text, stickers, share;
    ImageView cloud, cloud1, cloud2, frameImage;
    LayoutInflater inflater, shapeinflator;
    private jp.co.cyberagent.android.gpuimage.a_2 ovrGPUImage;
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    private View framelayout, overlayfilterlayout, overlaylayout,
            stickerlayout, effect_layout;
    ImageView maskView;
    LinearLayout removeeffectscroll, removeShapeScroll, removeframescroll,
            removeoverlayscroll, removestickerscroll,
            folderLayout, textLayout, shapeFrameLayout, beardlayout,
            lovelayout, hairlayout, roseLayout, heartsPattern,
            insectLayout, cancelLayout, bowLayout, hatsLayout, shapeLayout,
            scrollmenu, sizelayout, shadowlayout, opacitylayout;
    LinearLayout layoutGpu, msgLayout;
    private LinearLayout image_scroll;
    RelativeLayout layout, screenLayout;
    HorizontalScrollView styleScroll, sizeScroll;
    Button addtext, apply, textcolor, textfont, colorbtn, stylebtn, sizebtn,
            sizeok, bold, italic, size, underline, opacity, shadow, shadowok,
            opacityok;
    EditText editText;

    boolean sticker_clicked;
    boolean sticker_set = false;

    int hh, ww;

    LayoutInflater textInflator;
    private Timer cloudannimation;
    Animation animRotate, cloudMoveAnimation;
    ImageView imageView0, imageView1, imageView2, imageView3, imageView4,
            imageView5, imageView6, imageView7, imageView8, imageView9,
            imageView10, imageView11, imageView12, imageView13, imageView14,
            imageView15, imageView16, imageView17, imageView18, imageView19,
            imageView20, imageView21, imageView22, imageView23, imageView24;

    LinearLayout heartLayout, rotLayout;
    public ImageButton hide_view;
    /**
     * Kept in the same order as maskThumbArry, with mask29 last in both, so index i picks matching
     * mask and thumbnail. Reorder or extend both arrays together.
     */
    int[] maskArry = {R.drawable.mask1, R.drawable.mask2, R.drawable.mask3,
            R.drawable.mask4, R.drawable.mask5, R.drawable.mask6,
            R.drawable.mask7, R.drawable.mask8, R.drawable.mask9,
            R.drawable.mask10, R.drawable.mask11, R.drawable.mask12,
            R.drawable.mask13, R.drawable.mask14, R.drawable.mask15,
            R.drawable.mask16, R.drawable.mask17, R.drawable.mask18,
            R.drawable.mask19, R.drawable.mask20, R.drawable.mask21,
            R.drawable.mask22, R.drawable.mask23, R.drawable.mask24,
            R.drawable.mask25, R.drawable.mask26, R.drawable.mask27,
            R.drawable.mask28, R.drawable.mask30, R.drawable.mask31,
            R.drawable.mask32, R.drawable.mask33, R.drawable.mask34,
            R.drawable.mask35, R.drawable.mask36, R.drawable.mask37,
            R.drawable.mask38, R.drawable.mask39, R.drawable.mask40,
            R.drawable.mask41, R.drawable.mask42, R.drawable.mask43,
            R.drawable.mask44, R.drawable.mask45, R.drawable.mask46,
            R.drawable.mask47, R.drawable.mask48, R.drawable.mask49,
            R.drawable.mask29};
    /**
     * Parallel to maskArry; an entry added to one array without the other misaligns every later
     * index.
     */
    int[] maskThumbArry = {R.drawable.maskthumb1, R.drawable.maskthumb2,
            R.drawable.maskthumb3, R.drawable.maskthumb4, R.drawable.maskthumb5,
            R.drawable.maskthumb6, R.drawable.maskthumb7,
            R.drawable.maskthumb8, R.drawable.maskthumb9,
            R.drawable.maskthumb10, R.drawable.maskthumb11,
            R.drawable.maskthumb12, R.drawable.maskthumb13,
            R.drawable.maskthumb14, R.drawable.maskthumb15,
            R.drawable.maskthumb16, R.drawable.maskthumb17,
            R.drawable.maskthumb18, R.drawable.maskthumb19,
            R.drawable.maskthumb20, R.drawable.maskthumb21,
            R.drawable.maskthumb22, R.drawable.maskthumb23,
            R.drawable.maskthumb24, R.drawable.maskthumb25,
            R.drawable.maskthumb26, R.drawable.maskthumb27,
            R.drawable.maskthumb28, R.drawable.maskthumb30,
            R.drawable.maskthumb31, R.drawable.maskthumb32,
            R.drawable.maskthumb33, R.drawable.maskthumb34,
            R.drawable.maskthumb35, R.drawable.maskthumb36,
            R.drawable.maskthumb37, R.drawable.maskthumb38,
            R.drawable.maskthumb39, R.drawable.maskthumb40,
            R.drawable.maskthumb41, R.drawable.maskthumb42,
            R.drawable.maskthumb43, R.drawable.maskthumb44,
            R.drawable.maskthumb45, R.drawable.maskthumb46,
            R.drawable.maskthumb47, R.drawable.maskthumb48,
            R.drawable.maskthumb49, R.drawable.maskthumb29};
    int[] heartArray = {R.drawable.heart1, R.drawable.heart2, R.drawable.heart3,
            R.drawable.heart4, R.drawable.heart5, R.drawable.heart6,
            R.drawable.heart7, R.drawable.heart8, R.drawable.heart9,
            R.drawable.heart10};
    int[] lovesArray = {R.drawable.loves1, R.drawable.loves2, R.drawable.loves3,
            R.drawable.loves4, R.drawable.loves5, R.drawable.loves6,
            R.drawable.loves7, R.drawable.loves8, R.drawable.loves9,
            R.drawable.loves10, R.drawable.loves11, R.drawable.loves12,
            R.drawable.loves13, R.drawable.loves14, R.drawable.loves15,
            R.drawable.loves16, R.drawable.loves17, R.drawable.loves18,
            R.drawable.loves19, R.drawable.loves20, R.drawable.loves21,
            R.drawable.loves22, R.drawable.loves23, R.drawable.loves24,
            R.drawable.loves25};
    int[] funnyArray = {R.drawable.ear01_result, R.drawable.ear02_result,
            R.drawable.ear03_result, R.drawable.ear04_result,
            R.drawable.ear05_result, R.drawable.ear06_result,
            R.drawable.ear07_result, R.drawable.ear08_result,
            R.drawable.ear09_result, R.drawable.ear10_result,
            R.drawable.nose01_result, R.drawable.nose02_result,
            R.drawable.nose03_result, R.drawable.nose04_result,
            R.drawable.nose05_result, R.drawable.nose06_result,
            R.drawable.nose07_result, R.drawable.nose08_result,
            R.drawable.nose09_result, R.drawable.nose10_result};
    int[] beard_paternArray = {R.drawable.beard02_result,
            R.drawable.beard03_result, R.drawable.beard04_result,
            R.drawable.beard05_result, R.drawable.beard06_result,
            R.drawable.beard07_result, R.drawable.beard08_result,
            R.drawable.beard09_result, R.drawable.beard10_result,
            R.drawable.beard11_result, R.drawable.beard12_result,
            R.drawable.beard13_result, R.drawable.beard14_result,
            R.drawable.beard15_result, R.drawable.beard16_result,
            R.drawable.beard17_result, R.drawable.beard18_result,
            R.drawable.beard19_result, R.drawable.mustache05_result,
            R.drawable.mustache07_result, R.drawable.mustache08_result,
            R.drawable.mustache09_result, R.drawable.mustache10_result,
            R.drawable.mustache11_result, R.drawable.mustache14_result,
            R.drawable.mustache15_result, R.drawable.mustache16_result,
            R.drawable.mustache17_result, R.drawable.mustache18_result,
            R.drawable.mustache19_result};
    int[] hairArray = {R.drawable.hair01, R.drawable.hair02, R.drawable.hair03,
            R.drawable.hair04, R.drawable.hair05, R.drawable.hair06,
            R.drawable.hair07, R.drawable.hair08, R.drawable.hair09,
            R.drawable.hair10, R.drawable.hair11, R.drawable.hair12,
            R.drawable.hair13, R.drawable.hair14};
    String[] fileNames1, fileNames2;
    ArrayList<Bitmap> thumbShapes;
    LinearLayout sticker_scroll;
    LinearLayout sticker_data;
    Typeface typeface;
    LinearLayout applyBar;
    ImageButton cancelSticker;
    public int count;
    private RecyclerView sticker_gallery, frame_gallery, overlay_gallery;
    private GridView stickerGridView, stickerGridViewCategory;
    ImageView textHide;
    File isfile;
    String string, string2;
    ArrayList<String> framepath;

    private StickerViewLayout mainstickerview;
    private RelativeLayout mContentRootView;
    private StickerView mCurrentView;
    private ArrayList<View> mViews;
    public OverlayGalleryAdapter overlayGalleryAdapter;
    private ProgressDialog progressDialog;
    private TextSticker textsticker;
    private FontProvider fontProvider;
    public static String imagePath = null;
    String TAG = "EditImageActivity";

    private ArrayList<Bitmap> uriPath, uriPath1, uriPath2;
    public static String imagepath1 = null;
    public static int showfolder = 0;

    /**
     * Read once when the instance is constructed; it does not change while the process runs.
     */
    int currentapiVersion = android.os.Build.VERSION.SDK_INT;

    String imageName, shareImageFileName;
    /**
     * Packed ARGB int: alpha 0xff is fully opaque, and red ff, green ff, blue 00 give yellow.
     */
    int color = 0xffffff00;
    static int imageheight, imagwidth;
    TouchImageView imgView;

    final long totalScrollTime = 1000;
    final int scrollPeriod = 5;

    public static float orientation;

    public static Bitmap blank = null;
    public static Bitmap imageEffect_one = null;

    AdView adView;
    public InterstitialAd interstitialAd;
    public MoPubInterstitial mInterstitial;

    /**
     * Wraps a bitmap in a StickerView, adds it to the content root, tracks it in mViews and makes
     * it the one being edited. It sets sticker_clicked, which nothing in this method clears.
     */
    private void addStickerViewText(Bitmap bitmap) {
        sticker_clicked = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from both mViews and the layout so the two stay in step.
                // mCurrentView is not changed here.
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is dereferenced, so a current sticker must already be set before
                // any sticker reports an edit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Only the order inside mViews changes here. The child order in mContentRootView,
                // and so the drawing order, is left as it is.
                int position = mViews.indexOf(stickerView);
                // The sticker is already last, so moving it would change nothing.
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                // Appending at size() puts the sticker at the end. For example, with stickers [A,
                // B, C] and A brought to top, A is removed to give [B, C] and re-added to give [B,
                // C, A].
                mViews.add(mViews.size(), stickerTemp);
            }

            public void onProgress(StickerView stickerView) {

            }
        });

        // Each sticker view is sized to fill the whole content root rather than its bitmap.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The view is attached before it is recorded and made current, so by the time
        // setCurrentEdit runs it is both in the layout and in mViews.
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Same wiring as addStickerViewText, but the image comes from a drawable resource id, and it
     * sets sticker_set instead of sticker_clicked.
     */
    private void addStickerView(int resId) {
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);

        // Delete, edit and bring-to-top behave exactly as in addStickerViewText. A change to one
        // listener usually needs the same change in the other.
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Reorders mViews only. A sticker that is already last returns early.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }

            public void onProgress(StickerView stickerView) {

            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }
}
