/*
 * Edits one picture and returns the saved result to the caller. onCreate loads the bitmap from the
 * folder named by the "bitmap_image" extra into imgView and mGPUImage. Filter buttons then set a
 * GPUImage filter on that image, filterseekBar tunes it through mFilterAdjuster, and done renders
 * the result back into filterImage, which every later effect starts from. Image stickers are
 * StickerView children of mContentRootView tracked in mViews, and text stickers live in
 * mainstickerview. AsyncTasks sharing progressDialog and runningTask list frames, overlays and
 * stored stickers from hidden external-storage folders. SaveImageTask captures screenLayout's
 * drawing cache and stores it through PixtorUtils.
 */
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
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.graphics.Color;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Layout;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.os.AsyncTask;
import android.os.Environment;
import com.telrania.resizer.R;
import com.telrania.resizer.textSticker.FontProvider;
import com.telrania.resizer.textSticker.StickerViewLayout;
import com.telrania.resizer.textSticker.TextSticker;
import com.telrania.resizer.view.StickerView;
import com.telrania.resizer.view.TouchImageView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubInterstitial;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.telrania.resizer.serverStickerLoading.LoadingSticker;
import com.telrania.resizer.textSticker.BitmapStickerIcon;
import com.telrania.resizer.textSticker.DeleteIconEvent;
import com.telrania.resizer.textSticker.FlipHorizontallyEvent;
import com.telrania.resizer.textSticker.FlipVerticallyEvent;
import com.telrania.resizer.textSticker.FontsAdapter;
import com.telrania.resizer.textSticker.Sticker;
import com.telrania.resizer.textSticker.ZoomIconEvent;
import com.telrania.resizer.utils.ResizeImage;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * This is a single-screen photo editor. Filter, overlay, frame, shape, sticker, text and rotation
 * panels share one layout, and each tool button hides the other panels before showing its own.
 * When adding a panel, every tool handler that should close it has to be updated.
 *
 * Editing screen that receives its own view clicks. Its static bitmaps and paths outlive any
 * single instance and are shared by every instance.
 *
 * Activity that shows the picked image with shape masks and stickers layered on top. It handles
 * its own clicks.
 *
 * Hosts the image-editing tools; each apply method hides the other tool panels and opens the GPU
 * filter panels. Their single View parameter is unused and fits the android:onClick handler
 * signature.
 *
 * Holds 25 effect thumbnails and the selected index. Thumbnail field imageViewN pairs with
 * drawable effectN and is the one ticked when count equals N; that numbering is shared by the
 * fields, the drawables and the switch cases.
 *
 * This activity hosts the editing tool panels. Each apply method hides every other panel before
 * showing the effect panel, so only one tool is visible at a time.
 *
 * Activity whose tool bar marks one selected tool at a time, by color alone: blue for the active
 * tool's icon and label, black for every other tool.
 *
 * Shows sticker thumbnail strips and runs the sticker, frame and overlay save tasks. It also shows
 * an interstitial before saving the edited image.
 *
 * Activity that applies GPUImage curve filters to an image, places stickers taken from lovesArray,
 * and starts saving once an interstitial ad is dismissed.
 *
 * Editing screen that opens bottom panels for frames, effects, overlays and stickers. openEffect
 * and SaveStickerTask hide the other panels before showing their own, so only one sits over the
 * image.
 *
 * Screen for adding frames, overlays and stickers to an image. Saving returns the stored file path
 * of the rendered layout to the caller.
 */
@SuppressWarnings("deprecation")
public class EditImageActivity extends Activity implements View.OnClickListener {
    // *******************************Variables**************************************
    ImageView filter_btn;
    /**
     * Captions under the tool icons. buttonHightlight sets all thirteen of them on every call:
     * black for each one, blue for the chosen tool. A new tool therefore needs a caption field
     * here, a lookup in onCreate and a line in every buttonHightlight case.
     */
    TextView filter_textV, rotate_textV, saturate_textV, texte_textV,
            vignette_textV, blur_textV, contrast_textV, frames_textV,
            shapes_textV, overlay_textV, brightness_textV, sharpness_textV,
            sticker_textV;
    /**
     * done commits the current GPU filter and brings the main tool bar back. frameinvisible,
     * overlayinvisble and stickerinvisble toggle their slide panels, and shapeinvisible hides the
     * shape strip at once. next saves the edited layout, and previous goes through the exit
     * dialog.
     */
    ImageButton done, frameinvisible, overlayinvisble, shapeinvisible,
            stickerinvisble, effectinvisble, next, previous;
    /**
     * The committed picture that GPU effects start from. It begins as the loaded image, and each
     * press of done replaces it with mGPUImage.getBitmapWithFilterApplied(), so a blur, then done,
     * then a vignette gives a blurred and vignetted picture. openEffect, the apply methods and
     * SaveOverlayTask all hand it back to mGPUImage before filtering.
     */
    Bitmap filterImage;
    /**
     * Static, so these bitmaps stay referenced after the activity is destroyed until they are
     * overwritten or set to null.
     *
     * Static, so it is shared by every instance and outlives the activity until set back to null,
     * as the exit dialog does.
     *
     * resizeimage holds the loaded bitmap only during onCreate and is set back to null there.
     */
    static Bitmap resizeimage = null, original = null;
    /**
     * Display size in pixels, read in onCreate. Only width sizes the editing area: pixtorLayout
     * and screenLayout are both set to width by width. height only sets screenLayout's top margin,
     * to one eighth of its value. If the first image load runs out of memory, ResizeImage receives
     * width as its target size.
     */
    public static int height, width;
    /**
     * Full-size bitmap of the overlay last tapped in OverlayGalleryAdapter, decoded just before a
     * BLEND_OVERLAY filter is created. It is public and static, so it stays referenced after the
     * activity finishes until the next tap replaces it. This class writes it but never reads it.
     */
    public static Bitmap overlayImage;
    /**
     * Outer editing area. onCreate forces it to a square whose side is the display width.
     */
    RelativeLayout pixtorLayout;
    /**
     * mGPUImage renders an image through the current filter onto the GLSurfaceView with id
     * surfaceView, bound once in onCreate. The apply methods, openEffect and SaveOverlayTask call
     * setImage on it again, and done reads the rendered result back with
     * getBitmapWithFilterApplied.
     */
    private GPUImage actGPUImage, mGPUImage;
    /**
     * textbuttonscroll is the row of text tools opened by the text button. buttonset is the main
     * tool bar: it is hidden while a slide panel or the filter strip is open, and shown again when
     * that panel slides down or done is pressed.
     */
    HorizontalScrollView textbuttonscroll, buttonset;
    /**
     * rotBar sets imgView's rotation in degrees, and filterseekBar drives mFilterAdjuster.
     * sizebar, shadowbar and opacitybar change the text sticker currently selected in
     * mainstickerview.
     */
    SeekBar rotBar, filterseekBar, shadowbar, sizebar, opacitybar, seekBar;
    /**
     * Replaced on every run of SaveStickerTask.onPostExecute, each time built over a fresh copy of
     * uriPath.
     */
    public StickerGalleryAdapter stickerGalleryAdapter;
    /**
     * Replaced on every run of SaveFrameTask.onPostExecute. It keeps a reference to the framepath
     * list built by that run.
     */
    public FrameGalleryAdapter frameGalleryAdapter;
    /**
     * Names returned by File.list() for whichever folder task ran last. The sticker, frame and
     * overlay tasks all overwrite it from their worker threads.
     */
    String[] fileNames;
	/**
	 * Filter most recently created by an apply method, by a filter thumbnail in onClick or by an
	 * overlay tap. The zero thumbnail puts a pass-through filter on mGPUImage without touching
	 * this field, so after that tap the field still names the earlier filter.
	 */
	GPUImageFilter filter;

    // effects
    ImageView vignette, effect, saturation, contrast, brightness, sharpening,
            blur;
    /**
     * rotation, frames, shapes, overlay, text and stickers get their click listeners in onCreate.
     * SaveStickerTask, SaveFrameTask and SaveOverlayTask disable frames and overlay while they
     * load, so neither button can start another folder task during a load.
     */
    ImageView rotation, frames, shapes, overlay, crop, text, stickers, share;
    /**
     * cloud, cloud1 and cloud2 play cloudMoveAnimation when the sticker, frame and overlay panels
     * finish sliding up. cloud1 and cloud2 also open the frame and overlay download screens.
     * frameImage shows the frame last tapped in FrameGalleryAdapter.
     */
    ImageView cloud, cloud1, cloud2, frameImage;
    LayoutInflater inflater, shapeinflator;
    private GPUImage ovrGPUImage;
    /**
     * This is rebuilt by every apply method, so it only ever refers to the most recently chosen
     * effect.
     *
     * Each curve filter case rebuilds this together with filter, so it wraps the filter that case
     * set.
     */
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    /**
     * Slide-up panels for frames, the filter thumbnail strip, overlays and stored stickers, plus
     * effect_layout (id R.id.effectLayout). The apply methods, openEffect and SaveOverlayTask show
     * effect_layout, and done hides it. framelayout, overlaylayout, stickerlayout and
     * overlayfilterlayout are each toggled by their own slide method, which reads the panel's
     * visibility to pick a direction.
     */
    private View framelayout, overlayfilterlayout, overlaylayout,
            stickerlayout, effect_layout;
    /**
     * Top layer for the shape mask. Each shape thumbnail loads its full mask drawable into this
     * view with Glide, replacing the previous mask.
     */
    ImageView maskView;
    /**
     * removeframescroll, removeoverlayscroll, removestickerscroll and removeShapeScroll are shown
     * only while their panel is up. sizelayout, shadowlayout and opacitylayout are the text sub
     * bars. The shadow, opacity and size buttons each show one of them and hide the other two.
     * beardlayout, hatsLayout, hairlayout and lovelayout hold the latest inflated sticker category
     * strip.
     */
    LinearLayout removeeffectscroll, removeShapeScroll, removeframescroll,
            removeoverlayscroll, removestickerscroll,
            folderLayout, textLayout, shapeFrameLayout, beardlayout,
            lovelayout, hairlayout, roseLayout, heartsPattern,
            insectLayout, cancelLayout, bowLayout, hatsLayout, shapeLayout,
            scrollmenu, sizelayout, shadowlayout, opacitylayout;
    /**
     * Every apply method shows layoutGpu next to effect_layout. done hides it, and so do the tool
     * buttons that open other panels.
     */
    LinearLayout layoutGpu, msgLayout;
    private LinearLayout image_scroll;
    /**
     * screenLayout is the square area that SaveImageTask captures through its drawing cache.
     * onCreate sets it to width by width, with a top margin of one eighth of the display height.
     */
    RelativeLayout layout, screenLayout;
    HorizontalScrollView styleScroll, sizeScroll;
    /**
     * Text tool buttons. addtext places a new sticker. The style, font and sub-bar buttons act
     * only when mainstickerview's current sticker is a TextSticker, and show a toast otherwise.
     * The ok buttons just hide their sub bar.
     */
    Button addtext, apply, textcolor, textfont, colorbtn, stylebtn, sizebtn,
            sizeok, bold, italic, size, underline, opacity, shadow, shadowok,
            opacityok;
    EditText editText;

    /**
     * Set to true when addStickerViewText places a bitmap sticker.
     */
    boolean sticker_clicked;
    /**
     * Becomes true when addStickerView, addStickerViewBitmap, heartchange or lovechange runs.
     * heartchange and lovechange set it while building their strips, before any thumbnail is
     * tapped.
     */
    boolean sticker_set = false;

    /**
     * ww and hh start at 0, and getAspectRatio sets one of them to 1: hh for an image wider than
     * tall, ww otherwise. Neither is ever set back to 0.
     */
    int ww = 0;
    int hh = 0;

    LayoutInflater textInflator;
    private Timer cloudannimation;
    /**
     * Both are loaded from R.anim.rotate_anim. cloudMoveAnimation is a single Animation object
     * started on cloud, cloud1 and cloud2 in turn, so the three clouds share its timing.
     */
    Animation animRotate, cloudMoveAnimation;
    /**
     * Filter thumbnails 0 to 24, found inside scrollmenu. Each one uses this activity as its click
     * listener, and onClick maps the tapped id to a curve filter and a value of count.
     */
    ImageView imageView0, imageView1, imageView2, imageView3, imageView4,
            imageView5, imageView6, imageView7, imageView8, imageView9,
            imageView10, imageView11, imageView12, imageView13, imageView14,
            imageView15, imageView16, imageView17, imageView18, imageView19,
            imageView20, imageView21, imageView22, imageView23, imageView24;

    /**
     * rotLayout holds rotBar. The rotation button shows it, and every other tool that opens a
     * panel hides it.
     */
    LinearLayout heartLayout, rotLayout;
    /**
     * Close button for the online sticker grid. The stickers button shows it when a network is
     * available, and tapping it hides both sticker grids and the button itself.
     */
    public ImageButton hide_view;
    /**
     * Full-size shape masks, 49 entries. mask29 sits at the end, so index 28 holds mask30 and
     * index 48 holds mask29. A thumbnail at position i always loads maskArry[i], whatever number
     * its resource name carries.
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
     * Mask thumbnails in the same order as maskArry. applyshape loops over maskArry.length and
     * indexes this array with the same i, so this array must be at least as long. A new mask needs
     * its thumbnail at the same index in both arrays.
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
    /**
     * Ten heart stickers. heartchange shows one thumbnail per entry, and its switch covers indices
     * 0 to 9.
     */
    int[] heartArray = {R.drawable.heart1, R.drawable.heart2, R.drawable.heart3,
            R.drawable.heart4, R.drawable.heart5, R.drawable.heart6,
            R.drawable.heart7, R.drawable.heart8, R.drawable.heart9,
            R.drawable.heart10};
    /**
     * Twenty-five stickers shown by lovechange in R.id.insect_layout. Its switch covers indices 0
     * to 24, so a longer array would give thumbnails that add no sticker when tapped.
     */
    int[] lovesArray = {R.drawable.loves1, R.drawable.loves2, R.drawable.loves3,
            R.drawable.loves4, R.drawable.loves5, R.drawable.loves6,
            R.drawable.loves7, R.drawable.loves8, R.drawable.loves9,
            R.drawable.loves10, R.drawable.loves11, R.drawable.loves12,
            R.drawable.loves13, R.drawable.loves14, R.drawable.loves15,
            R.drawable.loves16, R.drawable.loves17, R.drawable.loves18,
            R.drawable.loves19, R.drawable.loves20, R.drawable.loves21,
            R.drawable.loves22, R.drawable.loves23, R.drawable.loves24,
            R.drawable.loves25};
    /**
     * Twenty ear and nose stickers, ten of each, shown by funnychange in R.id.sticker_layout. Its
     * switch covers indices 0 to 19.
     */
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
    /**
     * Thirty stickers, eighteen beards followed by twelve mustaches, shown by beard_paternchange.
     * Its switch covers 0 to 29, and its default branch does nothing.
     */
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
    /**
     * Fourteen hair stickers shown by hairchange in R.id.love_layout. Its switch covers indices 0
     * to 13.
     */
    int[] hairArray = {R.drawable.hair01, R.drawable.hair02, R.drawable.hair03,
            R.drawable.hair04, R.drawable.hair05, R.drawable.hair06,
            R.drawable.hair07, R.drawable.hair08, R.drawable.hair09,
            R.drawable.hair10, R.drawable.hair11, R.drawable.hair12,
            R.drawable.hair13, R.drawable.hair14};
    String[] fileNames1, fileNames2;
    ArrayList<Bitmap> thumbShapes;
    /**
     * Holds the strip of the sticker category last tapped. stickerButtonClick clears and refills
     * it, and tapping a sticker hides it.
     */
    LinearLayout sticker_scroll;
    /**
     * Offline sticker picker. When no network is available, the stickers button clears it and adds
     * the inflated folder row. A sticker tap or cancelSticker hides it.
     */
    LinearLayout sticker_data;
    Typeface typeface;
    /**
     * Hidden when the offline sticker picker opens. A category tap or cancelSticker shows it
     * again.
     */
    LinearLayout applyBar;
    /**
     * Closes the offline sticker picker by hiding sticker_data, sticker_scroll and cancelLayout.
     */
    ImageButton cancelSticker;
    /**
     * Selected thumbnail index; applyHighlight acts only on 0 to 24. As an int field it starts at
     * 0, so a call before any assignment ticks imageView0. It is public and nothing here
     * range-checks it: any other value matches no case, and all 25 images stay as they were,
     * including an earlier tick.
     *
     * Index of the last filter button pressed: 0 for the pass-through, 1 to 24 for the curve
     * filters in button order.
     */
    public int count;
    /**
     * Horizontal lists of stored stickers, frames and overlays. onCreate gives each list its own
     * WrapContentLinearLayoutManager, because one LayoutManager can serve only one RecyclerView.
     */
    private RecyclerView sticker_gallery, frame_gallery, overlay_gallery;
    /**
     * Grids for stickers fetched online. The stickers button passes both grids, together with
     * hide_view, to LoadingSticker, and every other tool button hides them.
     */
    private GridView stickerGridView, stickerGridViewCategory;
    /**
     * Close button for the text tools. The text button shows it, and tapping it hides itself,
     * textbuttonscroll and the three text sub bars.
     */
    ImageView textHide;
    File isfile;
    String editedText, currentText;
    /**
     * File paths listed by SaveFrameTask or SaveOverlayTask. Each run assigns a new list before
     * filling it, so the adapter built from an earlier run keeps its own list after the field
     * moves on.
     */
    ArrayList<String> framepath;

    /**
     * Holds the text stickers added by addtext. Every text style control acts on its current
     * sticker.
     */
    private StickerViewLayout mainstickerview;
    /**
     * Container for StickerView stickers. Each sticker is added after those already present and
     * fills the container, so later stickers are drawn on top.
     */
    private RelativeLayout mContentRootView;
    /**
     * The StickerView in edit mode, or null until the first sticker is added. The next button
     * takes it out of edit mode before saving.
     */
    private StickerView mCurrentView;
    /**
     * StickerView stickers in the order they were added or brought forward. onTop moves a sticker
     * to the end of this list but does not change the order of children in mContentRootView.
     */
    private ArrayList<View> mViews;
    /**
     * Replaced on every run of SaveOverlayTask.onPostExecute.
     */
    public OverlayGalleryAdapter overlayGalleryAdapter;
    /**
     * One dialog field shared by the three folder tasks and SaveImageTask. Each onPreExecute shows
     * a new dialog and stores it here, and each onPostExecute dismisses whatever the field holds
     * at that moment. onDestroy dismisses it if it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * The last save or folder-loading task started; onDestroy cancels it.
     */
    private AsyncTask<Void, Void, Void> runningTask;
    /**
     * Template text sticker set up in onCreate. Each run of the Update Text handler replaces it
     * with a new, unattached TextSticker.
     */
    private TextSticker textsticker;
    /**
     * Supplies the font names offered by the font dialog. The chosen name plus .ttf is then loaded
     * from assets.
     */
    private FontProvider fontProvider;
    public static String imagePath = null;
    /**
     * Tag for the Log.d calls made by the text sticker listener.
     */
    String TAG = "EditImageActivity";

    /**
     * SaveStickerTask fills uriPath with the decoded bitmaps of the .Sticker folder. freeMemory
     * clears all three lists without null checks, so onCreate must create them before anything
     * calls freeMemory.
     */
    private ArrayList<Bitmap> uriPath, uriPath1, uriPath2;
    public static String imagepath1 = null;
    /**
     * Static. onActivityResult passes it to casesOfFolder, and a back press resets it to 0.
     *
     * showfolder is public static and is read once at the end of onCreate. A value set before the
     * activity starts picks the initial case, and that value persists across instances.
     */
    public static int showfolder = 0;

    /**
     * SDK level of the running device. showAdMob compares it with API level 23.
     */
    int currentapiVersion = android.os.Build.VERSION.SDK_INT;

    String imageName, shareImageFileName;
    /**
     * Packed ARGB int: alpha 0xff is fully opaque, and red ff, green ff, blue 00 give yellow.
     *
     * ARGB with full alpha: the start color for the picker, opaque yellow.
     */
    int color = 0xffffff00;
    /**
     * Target size in pixels, at most 500 on the longer side. getAspectRatio sets it, and
     * getResizedOriginalBitmap reads it.
     */
    static int imageheight, imagwidth;
    /**
     * Zoomable view showing the committed picture. done swaps its bitmap for the filtered result,
     * and rotBar turns it.
     */
    TouchImageView imgView;

    /**
     * focusOnView scrolls for totalScrollTime milliseconds with a tick every scrollPeriod
     * milliseconds. Each tick sets the scroll x to the elapsed milliseconds, so the strip moves
     * about one pixel per millisecond, up to roughly 1000 pixels.
     */
    final long totalScrollTime = 1000;
    final int scrollPeriod = 5;

    /**
     * Rotation in degrees, applied after scaling in getResizedOriginalBitmap. getImageOrientation
     * produces suitable values: 0, 90, 180 or 270.
     */
    public static float orientation;

    /**
     * Passed to mGPUImage.setImage by done, in place of the committed picture, once the filtered
     * bitmap has been read.
     */
    public static Bitmap blank = null;
    public static Bitmap imageEffect_one = null;

    /**
     * Banner that showAdMob loads on API levels above 23.
     */
    AdView adView;
    /**
     * Primary interstitial, loaded in onCreate. Its dismissal reloads it and starts SaveImageTask.
     * mInterstitial is the fallback and is loaded only after this one reports an error.
     */
    public InterstitialAd interstitialAd;
    public MoPubInterstitial mInterstitial;

    /**
     * Adds bitmap as a new StickerView on mContentRootView and makes it the sticker being edited.
     * Its listener removes the sticker from both mViews and the container on delete, hands edit
     * mode over on edit, and moves it to the end of mViews when it is brought to top.
     */
    private void addStickerViewText(Bitmap bitmap) {
        sticker_clicked = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);

        // The listener captures this stickerView, so delete removes exactly the sticker whose
        // delete icon was tapped, whichever sticker is current.
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView cannot be null here: setCurrentEdit at the end of this method
                // stores this sticker before any touch can reach it.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Example: with mViews [A, B, C], bringing A to top finds position 0, not the last
                // index 2, so A is removed and appended, giving [B, C, A]. Bringing C to top
                // returns at once because it is already last.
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

        // Each sticker is given the container's full size, so all stickers share the same bounds
        // and overlap completely as views.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        // setCurrentEdit first clears edit mode on the previous sticker, so only the newest
        // sticker shows its editing frame right after it is added.
        setCurrentEdit(stickerView);
    }

    /**
     * Same as addStickerViewText, but loads a drawable resource. Every category strip in the
     * offline sticker picker calls it with the full-size resource id, not the 100 by 100 thumbnail
     * shown in the strip.
     */
    private void addStickerView(int resId) {
        // addStickerViewBitmap, heartchange and lovechange also set this flag.
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Edit mode moves to the touched sticker. The one that had it is switched off
                // first, so two stickers never show their editing frames together.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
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
        // Added as the container's last child, so this sticker is drawn above every earlier
        // sticker in the container.
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    // *******************************Apply Shape**************************************
    private void applyshape() {
        // The lookup goes through the activity, so it finds the strip only after the shapes click
        // handler has run shapeLayout.addView.
        LinearLayout shapeTab = (LinearLayout) findViewById(R.id.shape_layout);
        // maskArry.length sets how many thumbnails appear; maskThumbArry must have an entry for
        // every one of those indices.
        for (int i = 0; i < maskArry.length; i++) {
            final ImageView color_ImageView = new ImageView(this);
            color_ImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            color_ImageView.setImageResource(maskThumbArry[i]);
            // Resources.getDrawable(int) is deprecated, and the class-wide
            // @SuppressWarnings("deprecation") covers it.
            color_ImageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            shapeTab.addView(color_ImageView);

            // finalI is a copy of i for this pass of the loop. The anonymous listener can capture
            // only effectively final locals.
            final int finalI = i;
            color_ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Cases 0 to 48 all load maskArry[finalI], so the thumbnail's position
                        // alone picks the mask. An index without a case would load nothing.
                        switch (finalI) {
                            case 0:
                                // Glide loads the drawable away from the UI thread and sets it on
                                // maskView when it is ready. A new load into the same view
                                // replaces a pending one, so of two quick taps the later one wins.
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 1:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 2:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 3:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 4:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 5:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 6:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 7:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 8:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 9:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 10:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 11:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 12:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 13:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 14:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 15:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 16:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 17:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 18:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 19:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 20:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 21:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 22:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 23:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 24:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 25:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 26:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 27:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 28:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 29:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 30:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 31:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 32:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 33:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 34:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 35:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 36:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 37:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 38:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 39:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 40:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 41:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 42:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 43:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 44:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 45:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 46:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 47:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                            case 48:
                                Glide.with(EditImageActivity.this)
                                        .load(maskArry[finalI])
                                        .into(maskView);
                                break;
                        }
                    } catch (OutOfMemoryError e) {
                        // An OutOfMemoryError raised while the load is started is caught here.
                        // freeMemory then releases the gallery bitmap lists, and applyshape is
                        // called again.
                        e.printStackTrace();
                        freeMemory();
                        applyshape();
                    }
                }
            });
        }
    }



    // *******************************resized and rotated background image**************************************
    private Bitmap getResizedOriginalBitmap(String image) {

        Bitmap sc = null;
        FileInputStream in;
        BitmapFactory.Options Ops;
        try {
            // The first pass reads only the bounds: with inJustDecodeBounds set, decodeStream
            // fills outWidth and outHeight and allocates no pixels.
            Ops = new BitmapFactory.Options();
            Ops.inJustDecodeBounds = true;
            in = new FileInputStream(image);
            BitmapFactory.decodeStream(in, null, Ops);
            // The stream is closed after each pass because a consumed FileInputStream cannot be
            // rewound. The second pass opens the file again.
            in.close();

            // Worked example for a 4000 by 3000 file with a 500 by 375 target. The loop halves
            // 4000 to 2000 and then to 1000, and stops because 1000 / 2 is not above 500. That
            // leaves scale 4 and predicted bounds of 1000 by 750.
            int scale = 1;
            int wdth = Ops.outWidth;
            int hgth = Ops.outHeight;
            int reqWidth = imagwidth;
            int reqHeight = imageheight;
            // halve the sample size until the width is close to the requested one
            while (wdth / 2 > reqWidth) {
                // Only the width controls the loop. The height is halved alongside it so that the
                // later height ratio uses the same predicted size.
                wdth /= 2;
                hgth /= 2;
                scale *= 2;
            }

            in = new FileInputStream(image);

            // inSampleSize is the power of two the loop built. inScaled false stops BitmapFactory
            // from also applying density scaling, and ARGB_8888 keeps full color and alpha.
            Ops.inJustDecodeBounds = false;
            Ops.inDither = false;
            Ops.inSampleSize = scale;
            Ops.inScaled = false;
            Ops.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap decoded = BitmapFactory.decodeStream(in, null, Ops);
            in.close();
            // A file that is no image decodes to null, and so does this method.
            if (decoded == null) {
                return null;
            }

            // The ratios use the predicted bounds, not decoded.getWidth(). For the example they
            // are 500 / 1000 and 375 / 750, both 0.5, so the final bitmap is 500 by 375 before
            // rotation.
            float scaleWidth = ((float) reqWidth) / wdth;
            float scaleHeight = ((float) reqHeight) / hgth;

            // postScale followed by postRotate scales first and rotates second. With orientation
            // 90 the example comes out 375 by 500, because createBitmap sizes its result to the
            // bounds of the transformed rectangle.
            Matrix m1 = new Matrix();
            m1.postScale(scaleWidth, scaleHeight);
            m1.postRotate(orientation);

            int width = decoded.getWidth();
            int height = decoded.getHeight();

            // The final true asks for filtering while scaling. The result is kept in the static
            // original as well as returned.
            original = Bitmap.createBitmap(decoded, 0, 0, width, height, m1, true);
            sc = original;

            return sc;

        } catch (IOException e) {
        }

        // Reached only after an IOException was caught, while sc is still null.
        return sc;

    }

    //*****************************focus on selected View***************************
    private final void focusOnView(final HorizontalScrollView horizontalscrollviewNew) {
        horizontalscrollviewNew.post(new Runnable() {
            @Override
            public void run() {
                new CountDownTimer(totalScrollTime, scrollPeriod) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // t is the elapsed time. With 700 ms left, t is 1000 - 700 = 300 and the
                        // strip scrolls to x 300. The last tick usually lands a few milliseconds
                        // before the end, and onFinish moves the strip no further.
                        int t = (int) (totalScrollTime - millisUntilFinished);
                        horizontalscrollviewNew.scrollTo(t, 0);
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
            }
        });
    }


    //****************************check network connection
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        // A network that exists but is still connecting also gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo cm = connectivityManager.getActiveNetworkInfo();
        return cm != null && cm.isConnected();
    }

    //****************************get Orientation of image**************************
    private float getImageOrientation(String photoPath) {
        float rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            int orientations = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            if (orientations == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientations == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientations == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }


    // ********************************getAspect Ratio of image********************
    private void getAspectRatio(String image) {

        BitmapFactory.Options Ops = new BitmapFactory.Options();
        // Only the bounds are read; no pixels are decoded.
        Ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image, Ops);

        int wdth = Ops.outWidth;
        int hgth = Ops.outHeight;

        float aspect = (float) wdth / hgth;

        // A square image has aspect exactly 1 and takes the else branch: 500 by 500, with ww set
        // to 1.
        if (aspect > 1) {
            hh = 1;
            imageheight = (int) (500 / aspect);
            imagwidth = 500;
        } else {
            ww = 1;
            imageheight = 500;
            imagwidth = (int) (500 * aspect);
        }
    }

    /**
     * True only for VISIBLE. INVISIBLE and GONE both count as closed, so slideUpDown slides an
     * invisible frame panel up.
     */
    private boolean isPanelShown() {
        return framelayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Direction test for slideUpDownFilter, reached through openEffect. A visible thumbnail strip
     * slides down, so pressing the filter button while the strip is open closes it.
     */
    private boolean isPanelShownFilter() {
        return overlayfilterlayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Direction test for slideUpDownOverlay. SaveOverlayTask, cloud2 and overlayinvisble all
     * toggle the overlay panel through it.
     */
    private boolean isPanelShownOverlay() {
        return overlaylayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Direction test for slideUpDownSticker. SaveStickerTask and stickerinvisble toggle the
     * sticker panel through it.
     */
    private boolean isPanelShownSticker() {
        return stickerlayout.getVisibility() == View.VISIBLE;
    }


    // *******************************Adding Sticker Views***************************************************

    private void setCurrentEdit(StickerView mCurrentView) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = mCurrentView;
        mCurrentView.setInEdit(true);
    }


    //******************************************Adding Stickers**************************************************************

    public void addStickerViewBitmap(Bitmap bitmap) {

        sticker_set = true;
        final StickerView stickerView = new StickerView(EditImageActivity.this);
        stickerView.setImageBitmap(bitmap);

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
                // Bringing a sticker to top only reorders mViews. With [A, B], touching B finds it
                // already at the last index, and nothing changes.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }

            @Override
            public void onProgress(final StickerView stickerView) {

            }
        });
        // ViewGroup.LayoutParams.MATCH_PARENT and RelativeLayout.LayoutParams.MATCH_PARENT are the
        // same constant, so this sticker gets the same full-size bounds as in the other two add
        // methods.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }


    /**
     * Opens the effect panel with a Gaussian blur over filterImage and tints the blur tool with
     * code 13. Unlike the other apply methods, it leaves textHide as it is.
     */
    public void applyBlur(View view) {
        // freeMemory runs first in every apply method. It requests garbage collection and clears
        // uriPath, uriPath1 and uriPath2.
        freeMemory();
        buttonHightlight(13);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
        // shapeLayout and removeShapeScroll are hidden together, as in every tool that closes the
        // shape panel.
        if (shapeLayout.getVisibility() == View.VISIBLE) {
            shapeLayout.setVisibility(View.GONE);
            removeShapeScroll.setVisibility(View.GONE);
        }
        if (rotLayout.getVisibility() == View.VISIBLE) {
            rotLayout.setVisibility(View.GONE);
        }
        if (overlaylayout.getVisibility() == View.VISIBLE) {
            overlaylayout.setVisibility(View.GONE);
        }
        if (stickerlayout.getVisibility() == View.VISIBLE) {
            stickerlayout.setVisibility(View.GONE);

        }
        if (framelayout.getVisibility() == View.VISIBLE) {
            framelayout.setVisibility(View.GONE);

        }
        // The text row and all three text sub bars are hidden without checks. Setting GONE on a
        // view that is already gone changes nothing.
        textbuttonscroll.setVisibility(View.GONE);

        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        layoutGpu.setVisibility(View.VISIBLE);
        effect_layout.setVisibility(View.VISIBLE);
        // setProgress(50) runs before the new filter exists. Any change callback it fires goes to
        // the previous mFilterAdjuster and renders the previous filter. The new blur keeps
        // whatever settings createFilterForType gave it until the bar is moved.
        filterseekBar.setProgress(50);
        // filterImage is given again so the blur applies to the committed picture, not to the
        // output of the previous filter.
        mGPUImage.setImage(filterImage);
        // The filter is stored in the shared field filter, which onClick and OverlayGalleryAdapter
        // also overwrite.
        filter = GPUImageFilterTools.createFilterForType(
                this,
                GPUImageFilterTools.FilterType.GAUSSIAN_BLUR);
        mGPUImage.setFilter(filter);

        // A new adjuster wraps the new filter, so the next move of filterseekBar adjusts the blur.
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        // requestRender draws the surface now instead of waiting for the next change.
        mGPUImage.requestRender();
    }

    /**
     * Opens the effect panel with a brightness filter over filterImage and tints the brightness
     * tool with code 5.
     */
    public void applyBrightness(View view) {
        freeMemory();
        buttonHightlight(5);
        textHide.setVisibility(View.GONE);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
        if (shapeLayout.getVisibility() == View.VISIBLE) {
            shapeLayout.setVisibility(View.GONE);
            removeShapeScroll.setVisibility(View.GONE);
        }
        if (rotLayout.getVisibility() == View.VISIBLE) {
            rotLayout.setVisibility(View.GONE);
        }
        if (overlaylayout.getVisibility() == View.VISIBLE) {
            overlaylayout.setVisibility(View.GONE);
        }
        if (stickerlayout.getVisibility() == View.VISIBLE) {
            stickerlayout.setVisibility(View.GONE);

        }
        if (framelayout.getVisibility() == View.VISIBLE) {
            framelayout.setVisibility(View.GONE);

        }
        textbuttonscroll.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        // effect_layout is shown before layoutGpu here, while applyBlur shows them in the opposite
        // order. Both methods end with both views visible before the filter is set.
        effect_layout.setVisibility(View.VISIBLE);
        layoutGpu.setVisibility(View.VISIBLE);
        // The bar is reset to 50 whenever an adjustment filter is chosen, so every such filter
        // starts from the same bar position. A value the user set for the previous effect is not
        // carried over.
        filterseekBar.setProgress(50);
        mGPUImage.setImage(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this,
                GPUImageFilterTools.FilterType.BRIGHTNESS);
        mGPUImage.setFilter(filter);
        // Without this line, filterseekBar would keep adjusting the previous filter object, which
        // is no longer on mGPUImage.
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();

    }

    /**
     * Opens the effect panel with a contrast filter over filterImage and tints the contrast tool
     * with code 6. Apart from the filter type and the tint code, it runs the same steps as
     * applyBrightness.
     */
    public void applyContrast(View view) {

        freeMemory();
        buttonHightlight(6);
        textHide.setVisibility(View.GONE);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
        if (shapeLayout.getVisibility() == View.VISIBLE) {
            shapeLayout.setVisibility(View.GONE);
            removeShapeScroll.setVisibility(View.GONE);
        }
        if (rotLayout.getVisibility() == View.VISIBLE) {
            rotLayout.setVisibility(View.GONE);
        }
        if (overlaylayout.getVisibility() == View.VISIBLE) {
            overlaylayout.setVisibility(View.GONE);
        }
        if (stickerlayout.getVisibility() == View.VISIBLE) {
            stickerlayout.setVisibility(View.GONE);

        }
        if (framelayout.getVisibility() == View.VISIBLE) {
            framelayout.setVisibility(View.GONE);

        }
        textbuttonscroll.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        layoutGpu.setVisibility(View.VISIBLE);
        effect_layout.setVisibility(View.VISIBLE);
        filterseekBar.setProgress(50);
        // The image is set before the filter, so the contrast is drawn over the committed picture
        // as soon as requestRender runs.
        mGPUImage.setImage(filterImage);
        filter = GPUImageFilterTools.createFilterForType(
                this,
                GPUImageFilterTools.FilterType.CONTRAST);
        mGPUImage.setFilter(filter);

        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();
    }


    // Sets each effect thumbnail image and marks the one selected by count with the tick highlight.
    public void applyHighlight() {
        // count must already hold the new index; the onClick handlers assign it and then call this
        // method. Each case sets all 25 images, so the tick moves in one call. For example, going
        // from 3 to 7, case 7 puts effect3 back on imageView3 and the tick on imageView7.
        switch (count) {
            // Case 0 is the pass-through thumbnail. Every other case puts effect0 back on
            // imageView0.
            case 0:
                imageView0.setImageResource(R.drawable.tickhighlight);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);

                break;
            // Case N writes tickhighlight to imageViewN and effectK to every other imageViewK. A
            // new thumbnail therefore needs a new field, a new case, and a new line in every
            // existing case.
            case 1:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.tickhighlight);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 2:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.tickhighlight);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 3:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.tickhighlight);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 4:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.tickhighlight);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 5:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.tickhighlight);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 6:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.tickhighlight);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 7:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.tickhighlight);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 8:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.tickhighlight);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 9:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.tickhighlight);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 10:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.tickhighlight);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 11:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.tickhighlight);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 12:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.tickhighlight);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 13:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.tickhighlight);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 14:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.tickhighlight);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 15:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.tickhighlight);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 16:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.tickhighlight);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 17:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.tickhighlight);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 18:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.tickhighlight);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 19:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.tickhighlight);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 20:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.tickhighlight);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 21:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.tickhighlight);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 22:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.tickhighlight);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 23:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.tickhighlight);
                imageView24.setImageResource(R.drawable.effect24);
                break;
            case 24:
                imageView0.setImageResource(R.drawable.effect0);
                imageView1.setImageResource(R.drawable.effect1);
                imageView2.setImageResource(R.drawable.effect2);
                imageView3.setImageResource(R.drawable.effect3);
                imageView4.setImageResource(R.drawable.effect4);
                imageView5.setImageResource(R.drawable.effect5);
                imageView6.setImageResource(R.drawable.effect6);
                imageView7.setImageResource(R.drawable.effect7);
                imageView8.setImageResource(R.drawable.effect8);
                imageView9.setImageResource(R.drawable.effect9);
                imageView10.setImageResource(R.drawable.effect10);
                imageView11.setImageResource(R.drawable.effect11);
                imageView12.setImageResource(R.drawable.effect12);
                imageView13.setImageResource(R.drawable.effect13);
                imageView14.setImageResource(R.drawable.effect14);
                imageView15.setImageResource(R.drawable.effect15);
                imageView16.setImageResource(R.drawable.effect16);
                imageView17.setImageResource(R.drawable.effect17);
                imageView18.setImageResource(R.drawable.effect18);
                imageView19.setImageResource(R.drawable.effect19);
                imageView20.setImageResource(R.drawable.effect20);
                imageView21.setImageResource(R.drawable.effect21);
                imageView22.setImageResource(R.drawable.effect22);
                imageView23.setImageResource(R.drawable.effect23);
                imageView24.setImageResource(R.drawable.tickhighlight);
                break;
        }

    }

    // Fills the beard layout with pattern thumbnails; tapping one adds it as a sticker
    public void beard_paternchange() {
        // R.id.bow_layout lives inside the R.layout.bow view that stickerButtonClick inflates into
        // sticker_scroll just before calling this method, so the lookup depends on that order.
        LinearLayout sticker_beard = (LinearLayout) findViewById(R.id.bow_layout);

        // Thirty entries. Each pass of the loop decodes one full resource and scales it to a 100
        // by 100 thumbnail, so opening this category decodes every beard and mustache once.
        int len = beard_paternArray.length;
        for (int i = 0; i < len; i++) {

            ImageView imageView = new ImageView(EditImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // createScaledBitmap with filter true smooths the reduction. Only the scaled bitmap is
            // kept in the view; a later tap passes the resource id, not this thumbnail.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(EditImageActivity.this.getResources(), beard_paternArray[i]), 100, 100, true));

            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            sticker_beard.addView(imageView);

            // ii copies the loop index for the listener, which uses it to index beard_paternArray
            // again when the thumbnail is tapped.
            final int ii = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cases 0 to 29 all add beard_paternArray[ii] and close the picker. The
                    // default branch is never reached, because ii is always below the array
                    // length.
                    switch (ii) {
                        case 0:
                            // The sticker is built from the full-size resource id, not from the
                            // 100 by 100 thumbnail.
                            addStickerView(beard_paternArray[ii]);
                            // Hiding both the folder row and the category strip closes the picker
                            // as soon as a sticker is placed, leaving the picture and the new
                            // sticker in view.
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);

                            break;
                        case 2:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 18:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 19:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 20:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 21:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 22:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 23:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 24:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 25:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 26:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 27:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 28:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 29:
                            addStickerView(beard_paternArray[ii]);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                    // cancelLayout holds the picker's cancel button. It is hidden after any tap,
                    // including one that matched no case.
                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                }
            });
        }


    }

    // Hides the other tool panels and shows the effect panel with a saturation filter
    public void applySaturation(View view) {
        freeMemory();
        // Code 10 tints the saturation icon and its caption blue and every other tool black.
        buttonHightlight(10);
        textHide.setVisibility(View.GONE);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
        if (shapeLayout.getVisibility() == View.VISIBLE) {
            shapeLayout.setVisibility(View.GONE);
            removeShapeScroll.setVisibility(View.GONE);
        }
        if (rotLayout.getVisibility() == View.VISIBLE) {
            rotLayout.setVisibility(View.GONE);
        }
        if (overlaylayout.getVisibility() == View.VISIBLE) {
            overlaylayout.setVisibility(View.GONE);
        }
        if (stickerlayout.getVisibility() == View.VISIBLE) {
            stickerlayout.setVisibility(View.GONE);
        }
        if (framelayout.getVisibility() == View.VISIBLE) {
            framelayout.setVisibility(View.GONE);
        }
        textbuttonscroll.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        layoutGpu.setVisibility(View.VISIBLE);
        effect_layout.setVisibility(View.VISIBLE);

        filterseekBar.setProgress(50);

        mGPUImage.setImage(filterImage);
        // SATURATION replaces whatever filter mGPUImage had, because filters are not chained.
        // Choosing saturation after contrast without pressing done drops the contrast.
        filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.SATURATION);
        mGPUImage.setFilter(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();

    }

    /**
     * Opens the effect panel with a sharpen filter over filterImage and tints the sharpness tool
     * with code 11.
     */
    public void applySharpening(View view) {
        freeMemory();
        buttonHightlight(11);
        textHide.setVisibility(View.GONE);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
        if (shapeLayout.getVisibility() == View.VISIBLE) {
            shapeLayout.setVisibility(View.GONE);
            removeShapeScroll.setVisibility(View.GONE);
        }
        if (rotLayout.getVisibility() == View.VISIBLE) {
            rotLayout.setVisibility(View.GONE);
        }
        if (overlaylayout.getVisibility() == View.VISIBLE) {
            overlaylayout.setVisibility(View.GONE);
        }
        if (stickerlayout.getVisibility() == View.VISIBLE) {
            stickerlayout.setVisibility(View.GONE);
        }
        if (framelayout.getVisibility() == View.VISIBLE) {
            framelayout.setVisibility(View.GONE);
        }
        textbuttonscroll.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        layoutGpu.setVisibility(View.VISIBLE);
        effect_layout.setVisibility(View.VISIBLE);
        filterseekBar.setProgress(50);
        // Giving filterImage here matters after done. done leaves mGPUImage holding blank, and
        // this call puts the committed picture back before sharpening.
        mGPUImage.setImage(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.SHARPEN);
        mGPUImage.setFilter(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();


    }

    /**
     * Opens the effect panel with a vignette over filterImage and tints the vignette tool with
     * code 9.
     */
    public void applyVignette(View view) {
        freeMemory();
        buttonHightlight(9);
        textHide.setVisibility(View.GONE);
        stickerGridView.setVisibility(View.GONE);
        stickerGridViewCategory.setVisibility(View.GONE);
        hide_view.setVisibility(View.GONE);
        if (shapeLayout.getVisibility() == View.VISIBLE) {
            shapeLayout.setVisibility(View.GONE);
            removeShapeScroll.setVisibility(View.GONE);
        }
        if (rotLayout.getVisibility() == View.VISIBLE) {
            rotLayout.setVisibility(View.GONE);
        }
        if (overlaylayout.getVisibility() == View.VISIBLE) {
            overlaylayout.setVisibility(View.GONE);
        }
        if (stickerlayout.getVisibility() == View.VISIBLE) {
            stickerlayout.setVisibility(View.GONE);
        }
        if (framelayout.getVisibility() == View.VISIBLE) {
            framelayout.setVisibility(View.GONE);
        }
        textbuttonscroll.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        layoutGpu.setVisibility(View.VISIBLE);
        effect_layout.setVisibility(View.VISIBLE);
        // The bar goes back to 50 here as in every apply method, whatever position the user left
        // it at for the previous effect.
        filterseekBar.setProgress(50);
        mGPUImage.setImage(filterImage);
        // To keep the vignette after switching tools, press done first. Otherwise the next apply
        // method's setImage(filterImage) starts again from the committed picture.
        filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.VIGNETTE);
        mGPUImage.setFilter(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();

    }

    // Colors the selected tool's icon and label blue and resets all other tools to black.
    public void buttonHightlight(int code){

        // Codes: 1 filter, 2 overlay, 3 frames, 4 shapes, 5 brightness, 6 contrast, 7 stickers, 8
        // text, 9 vignette, 10 saturation, 11 sharpness, 12 rotation, 13 blur. Any other code
        // matches no case and leaves every tint as it was.
        switch (code){
            // Code 1 comes from filter_btn. Each case repeats the full set of thirteen icons and
            // thirteen captions, so a new tool needs one more line in every case as well as a case
            // of its own.
            case 1:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);

                // Icons are found with findViewById on every call, while captions use the fields
                // assigned in onCreate. Every one of these ids must exist in the layout, or the
                // call on the null result throws a NullPointerException.
                filter_textV.setTextColor(Color.BLUE);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 2 comes from the overlay button's click handler.
            case 2:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);

                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLUE);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 3 comes from the frames button.
            case 3:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);


                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLUE);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 4 comes from the shapes button.
            case 4:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);


                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLUE);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 5 comes from applyBrightness.
            case 5:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);


                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLUE);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 6 comes from applyContrast.
            case 6:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);


                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLUE);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 7 comes from the stickers button, whether or not a network is available.
            case 7:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);

                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLUE);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 8 comes from the text button.
            case 8:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);

                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLUE);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 9 comes from applyVignette.
            case 9:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);

                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLUE);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 10 comes from applySaturation.
            case 10:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);

                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLUE);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 11 comes from applySharpening.
            case 11:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);

                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLUE);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 12 comes from the rotation button.
            case 12:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLUE);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLACK);

                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLUE);
                blur_textV.setTextColor(Color.BLACK);
                break;

            // Code 13 comes from applyBlur.
            case 13:
                ((ImageView)findViewById(R.id.filter_btn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.overlay)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.framesbtn)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.shapes)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.brightness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.contrast)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.stickers)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.text)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.vignette)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.saturation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.sharpness)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.rotation)).setColorFilter(Color.BLACK);
                ((ImageView)findViewById(R.id.blur)).setColorFilter(Color.BLUE);

                filter_textV.setTextColor(Color.BLACK);
                overlay_textV.setTextColor(Color.BLACK);
                frames_textV.setTextColor(Color.BLACK);
                shapes_textV.setTextColor(Color.BLACK);
                brightness_textV.setTextColor(Color.BLACK);
                contrast_textV.setTextColor(Color.BLACK);
                sticker_textV.setTextColor(Color.BLACK);
                texte_textV.setTextColor(Color.BLACK);
                vignette_textV.setTextColor(Color.BLACK);
                saturate_textV.setTextColor(Color.BLACK);
                sharpness_textV.setTextColor(Color.BLACK);
                rotate_textV.setTextColor(Color.BLACK);
                blur_textV.setTextColor(Color.BLUE);
                break;

        }
    }

    // 1 = stickers, 2 = frames, 3 = overlays
    public void casesOfFolder(int clickForFolders) {
        // freeMemory clears uriPath before SaveStickerTask refills it. The task also clears the
        // list itself before loading.
        freeMemory();
        // Any other value, including showfolder's default of 0, starts nothing. On a fresh start,
        // onCreate's final call therefore opens no panel.
        switch (clickForFolders) {
            case 1:
                // runningTask keeps only the latest task. onDestroy cancels that one, and any
                // earlier task still running finishes on its own.
                runningTask = new SaveStickerTask().execute();
                break;
            case 2:
                runningTask = new SaveFrameTask().execute();
                break;
            case 3:
                runningTask = new SaveOverlayTask().execute();
                break;
        }
    }

    /**
     * Creates both interstitials and starts loading interstitialAd. mInterstitial is only
     * constructed here; mopubInterstitialAds attaches its listener and loads it after
     * interstitialAd reports an error.
     */
    public void faceBOOKFullAds() {
        mInterstitial = new MoPubInterstitial(EditImageActivity.this, getString(R.string.mopub_interstitial));
        interstitialAd = new InterstitialAd(EditImageActivity.this, getString(R.string.facebook_interstitial));
        // Only onError and onInterstitialDismissed act. Loads, clicks, displays and impressions
        // are ignored.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is reported through onError. The fallback then starts loading, and
                // next uses it once it is ready.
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
                // Saving starts on dismissal, so the user sees the ad before the progress dialog.
                // loadAd is called again just before.
                runningTask = new SaveImageTask().execute();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }
        });
        // The load runs in the background. next checks isAdLoaded at tap time, so a tap before the
        // load completes skips this ad.
        interstitialAd.loadAd();
    }

    /**
     * Frees memory before a tool opens and empties the three gallery bitmap lists. Most tool
     * handlers call it first.
     */
    public void freeMemory() {
        // runFinalization and both gc calls are only requests; the runtime decides when, or
        // whether, to collect.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // Clearing uriPath does not empty the sticker gallery, because its adapter was given a
        // copy of the list.
        uriPath.clear();
        uriPath1.clear();
        uriPath2.clear();
    }

    /**
     * Fills R.id.sticker_layout, inside the hats_layout strip inflated just before, with 100 by
     * 100 thumbnails of the twenty ear and nose stickers. A tap adds the full resource as a
     * sticker and closes the picker.
     */
    public void funnychange() {
        LinearLayout imageViewLayout = findViewById(R.id.sticker_layout);
        for (int i = 0; i < funnyArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each thumbnail is decoded from the full resource whenever the category is opened,
            // because stickerButtonClick inflates a fresh strip on each tap.
            Bitmap bitImage = BitmapFactory.decodeResource(getResources(), funnyArray[i]);
            bitImage = Bitmap.createScaledBitmap(bitImage, 100, 100, true);

            imageView.setImageBitmap(bitImage);
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            imageViewLayout.addView(imageView);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cases 0 to 19 cover every index of funnyArray, and all of them do the same
                    // thing.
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

                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Fills R.id.heart_pattern_layout with the ten heart thumbnails. sticker_set becomes true as
     * soon as the strip is built, before any heart is tapped.
     */
    public void heartchange() {
        sticker_set = true;
        LinearLayout imageViewLayout = findViewById(R.id.heart_pattern_layout);
        for (int i = 0; i < heartArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // decodeResource returns a bitmap scaled for the device density. createScaledBitmap
            // then fixes every thumbnail at 100 by 100 pixels, whatever that density is.
            Bitmap bitImage = BitmapFactory.decodeResource(getResources(), heartArray[i]);
            bitImage = Bitmap.createScaledBitmap(bitImage, 100, 100, true);

            imageView.setImageBitmap(bitImage);
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            imageViewLayout.addView(imageView);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finalI runs from 0 to 9, and every case adds heartArray[finalI], so the
                    // switch has the effect of a single call.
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
     * Fills R.id.love_layout, in the R.layout.love strip that stickerButtonClick inflates for
     * category 2, with the fourteen hair thumbnails.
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
                    // The fourteen cases match hairArray's length. A fifteenth entry would show a
                    // thumbnail that adds nothing when tapped.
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

	/**
	 * Fills R.id.insect_layout, in the R.layout.insects strip inflated for category 4, with the 25
	 * love thumbnails. It sets sticker_set before any tap.
	 */
	public void lovechange() {
		sticker_set = true;

		LinearLayout layout = (LinearLayout) findViewById(R.id.insect_layout);
		for (int i = 0; i < lovesArray.length; i++) {
			final ImageView sticker = new ImageView(this);
			sticker.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The nested calls decode, scale to 100 by 100 and set the image in one statement; the
			// full-size decode is not kept.
			sticker.setImageBitmap(
					Bitmap.createScaledBitmap(
							BitmapFactory.decodeResource(getResources(), lovesArray[i])
							,100,100,true));
			sticker.setBackground(getResources().getDrawable(R.drawable.colorframe));
			layout.addView(sticker);
			final int finalI = i;
			sticker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cases 0 to 24 match lovesArray's 25 entries.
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

	/**
	 * Attaches the fallback listener and starts loading mInterstitial. Only dismissal acts: it
	 * starts SaveImageTask. A failed load does nothing, so next then saves directly.
	 */
	public void mopubInterstitialAds() {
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
				// Saving begins only after the user closes the ad.
				runningTask = new SaveImageTask().execute();
			}
		});
		// The load runs asynchronously; next asks isReady at tap time.
		mInterstitial.load();
	}

	/**
	 * Called when the frame or overlay download screen returns; both use request code 1. On
	 * RESULT_OK the folder task named by showfolder runs again, so files fetched by that screen
	 * appear in the refreshed panel. A cancelled result changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			casesOfFolder(showfolder);
		}
	}

	/**
	 * Asks before leaving instead of finishing at once. super.onBackPressed is not called, so the
	 * back key alone never closes the screen.
	 */
	@Override
	public void onBackPressed() {
		showfolder = 0;
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				EditImageActivity.this);

		dialog.setTitle("Exit");

		dialog.setIcon(R.mipmap.ic_launcher);

		// With setCancelable(false), only the two buttons close the dialog; the back key and taps
		// outside it do nothing.
		dialog.setMessage("Do you really want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0,
												int arg1) {
								if (resizeimage!=null) {
									resizeimage = null;
								}
								// Choosing Yes releases the bitmap lists and finishes without an
								// "edited_image" extra.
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
								// No closes the dialog and leaves the editor as it was.
								dialog.cancel();

							}
						});
		final AlertDialog alertDialog = dialog.create();

		// getButton returns the buttons only once the dialog is shown, so their text color is set
		// in onShow rather than right after create.
		alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface arg0) {
				// alertDialog.BUTTON_POSITIVE reads the static constant through the instance; it
				// is the same value as DialogInterface.BUTTON_POSITIVE.
				alertDialog.getButton(alertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
				alertDialog.getButton(alertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
			}
		});
		alertDialog.show();
	}

	/**
	 * Handles taps on the 25 filter thumbnails registered in onCreate. Each curve case builds its
	 * filter with createFilterForType, sets it on mGPUImage, wraps it in a new adjuster, stores
	 * its index in count and moves the tick with applyHighlight. No case calls setImage, so each
	 * filters whatever image mGPUImage holds; openEffect set that to filterImage.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zero:
				// Pass-through shaders: shows the image without any effect
				mGPUImage.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER,
						GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
				count=0;
				applyHighlight();
				break;
			// Each case sets count to the number in its id name, one to twentyfour, which matches
			// the imageView field found with that id in onCreate.
			case R.id.one:
				filter = GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.ACV_AIMEI);
				mGPUImage.setFilter(filter);
				mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				// count is set before applyHighlight, because that method reads it.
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
			// R.id.ninteen is the id looked up for imageView19 in onCreate, and it maps to count
			// 19 here.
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

    /**
     * Sets up the whole screen in one pass. It configures the window, inflates the layout, starts
     * the ads, looks up views, and loads the picture into imgView and GPUImage. It then wires
     * every click and seek listener and the text sticker tools. Last, it runs the folder task
     * named by showfolder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws. The
        // fullscreen flag and portrait lock are also set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_imagep);
        // Display.getHeight and getWidth are deprecated, and the class-wide @SuppressWarnings
        // covers them. They give the display size in pixels at this moment, with portrait already
        // requested.
        Display display = getWindowManager().getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();

        // Both ad loads start before the view lookups below; showAdMob finds its own AdView.
        showAdMob();
        // Creates interstitialAd and mInterstitial. The next button reads both, and its listener
        // is only attached further down this method, so they always exist by the time it can be
        // tapped.
        faceBOOKFullAds();

        removeframescroll = (LinearLayout) findViewById(R.id.removeframescroll);
        removeoverlayscroll = (LinearLayout) findViewById(R.id.removeoverlayscroll);
        removestickerscroll = (LinearLayout) findViewById(R.id.removestickerscroll);
        removeShapeScroll = (LinearLayout) findViewById(R.id.removeshapescroll);
        overlayfilterlayout = findViewById(R.id.overlayfiterlayout);
        frameinvisible = (ImageButton) findViewById(R.id.frameinvisible);
        overlayinvisble = (ImageButton) findViewById(R.id.overlayinvisible);
        stickerinvisble = (ImageButton) findViewById(R.id.stickerinvisible);
        shapeinvisible = (ImageButton) findViewById(R.id.shapeinvisible);
        buttonset = (HorizontalScrollView) findViewById(R.id.buttonset);
        filter_btn = (ImageView) findViewById(R.id.filter_btn);
        cloudMoveAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        cancelSticker = (ImageButton) findViewById(R.id.ccancelSticker);
        cancelLayout = (LinearLayout) findViewById(R.id.ccancel_layout);
        sticker_scroll = (LinearLayout) findViewById(R.id.csticker_scroll);
        sticker_data = (LinearLayout) findViewById(R.id.csticker_data);
        stickerGridView = (GridView) findViewById(R.id.stickerGridView);
        stickerGridViewCategory = (GridView) findViewById(R.id.stickerGridViewCategory);
        hide_view = (ImageButton) findViewById(R.id.hide_view);
        effect_layout = findViewById(R.id.effectLayout);
        applyBar = (LinearLayout) findViewById(R.id.applybar);
        scrollmenu = (LinearLayout) findViewById(R.id.filterscroll);
        imgView = (TouchImageView) findViewById(R.id.imgView);
        frameImage = (ImageView) findViewById(R.id.frameImage);
        maskView = (ImageView) findViewById(R.id.maskView);
        filterseekBar = (SeekBar) findViewById(R.id.filterseekBar);
        layoutGpu = (LinearLayout) findViewById(R.id.layoutGpu);
        pixtorLayout = (RelativeLayout) findViewById(R.id.pixtoredit);
        mContentRootView = (RelativeLayout) findViewById(R.id.container);
        screenLayout = (RelativeLayout) findViewById(R.id.screenlayout);
        // mViews exists before any sticker can be added; the StickerView listeners use it without
        // null checks.
        mViews = new ArrayList<>();
        // Example on a 1080 by 1920 display: pixtorLayout and screenLayout become 1080 by 1080,
        // and screenLayout gets a top margin of 1920 / 8 = 240 pixels.
        ViewGroup.LayoutParams pixtorParams = pixtorLayout.getLayoutParams();
        pixtorParams.width = width;
        pixtorParams.height = width;
        pixtorLayout.setLayoutParams(pixtorParams);
        // The cast assumes screenLayout sits in a RelativeLayout; any other parent type would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams screenParams = (RelativeLayout.LayoutParams) screenLayout.getLayoutParams();
        screenParams.setMargins(0, height / 8, 0, 0);
        screenParams.width = width;
        screenParams.height = width;
        screenLayout.setLayoutParams(screenParams);

        // animRotate is loaded from the same resource as cloudMoveAnimation.
        animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        cloud2 = (ImageView) findViewById(R.id.cloud2);
        done = (ImageButton) findViewById(R.id.imageButton);
        overlay = (ImageView) findViewById(R.id.overlay);
        cloud1 = (ImageView) findViewById(R.id.cloud1);
        frames = (ImageView) findViewById(R.id.framesbtn);
        stickers = (ImageView) findViewById(R.id.stickers);

        cloud = (ImageView) findViewById(R.id.cloud);
        text = (ImageView) findViewById(R.id.text);
        rotBar = (SeekBar) findViewById(R.id.rotBar);
        rotation = (ImageView) findViewById(R.id.rotation);
        rotLayout = (LinearLayout) findViewById(R.id.rotLayout);
        next = (ImageButton) findViewById(R.id.next);
        previous = (ImageButton) findViewById(R.id.previous);
        filter_textV = (TextView) findViewById(R.id.filter_textV);
        overlay_textV = (TextView) findViewById(R.id.overlay_textV);
        frames_textV = (TextView) findViewById(R.id.frames_textV);
        shapes_textV = (TextView) findViewById(R.id.shapes_textV);

        brightness_textV = (TextView) findViewById(R.id.brightness_textV);
        contrast_textV = (TextView) findViewById(R.id.contrast_textV);

        sticker_textV = (TextView) findViewById(R.id.sticker_textV);
        texte_textV = (TextView) findViewById(R.id.texte_textV);
        vignette_textV = (TextView) findViewById(R.id.vignette_textV);
        saturate_textV = (TextView) findViewById(R.id.saturate_textV);

        sharpness_textV = (TextView) findViewById(R.id.sharpness_textV);

        rotate_textV = (TextView) findViewById(R.id.rotate_textV);

        blur_textV = (TextView) findViewById(R.id.blur_textV);

        // No line above assigns typeface, so setTypeface receives null here, which gives the
        // captions the platform default typeface.
        filter_textV.setTypeface(typeface);
        overlay_textV.setTypeface(typeface);
        frames_textV.setTypeface(typeface);
        shapes_textV.setTypeface(typeface);
        brightness_textV.setTypeface(typeface);
        contrast_textV.setTypeface(typeface);
        sticker_textV.setTypeface(typeface);
        texte_textV.setTypeface(typeface);
        vignette_textV.setTypeface(typeface);
        saturate_textV.setTypeface(typeface);
        sharpness_textV.setTypeface(typeface);
        rotate_textV.setTypeface(typeface);
        blur_textV.setTypeface(typeface);



        sticker_gallery = (RecyclerView) findViewById(R.id.sticker_gallery_view);

        // Each gallery gets its own manager instance, because a LayoutManager can be attached to
        // only one RecyclerView.
        WrapContentLinearLayoutManager horizontalLayoutManagaer = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        sticker_gallery.setLayoutManager(horizontalLayoutManagaer);
        // uriPath, uriPath1 and uriPath2 are created here, before the image load whose
        // OutOfMemoryError handler calls freeMemory.
        uriPath = new ArrayList<>();
        stickerlayout = findViewById(R.id.stickerlayout);


        frame_gallery = (RecyclerView) findViewById(R.id.frame_gallery_view);

        WrapContentLinearLayoutManager horizontalLayoutManagaer1 = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        frame_gallery.setLayoutManager(horizontalLayoutManagaer1);
        uriPath1 = new ArrayList<>();
        framelayout = findViewById(R.id.framelayout);


        overlay_gallery = (RecyclerView) findViewById(R.id.overlay_gallery_view);

        WrapContentLinearLayoutManager horizontalLayoutManager2 = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        overlay_gallery.setLayoutManager(horizontalLayoutManager2);
        uriPath2 = new ArrayList<>();
        overlaylayout = findViewById(R.id.overlaylayout);

        // shapeinflator inflates a fresh shape strip on every shapes tap.
        shapeinflator = LayoutInflater.from(EditImageActivity.this);
        shapeLayout = (LinearLayout) findViewById(R.id.shapeLayout);
        shapes = (ImageView) findViewById(R.id.shapes);

        // The "bitmap_image" extra names the folder that holds the picture to edit.
        String bitmap_image_path = getIntent().getStringExtra("bitmap_image");

        try {

            // Only OutOfMemoryError is caught around this load.
            resizeimage = PixtorUtils.loadImageFromStorage(bitmap_image_path, "pixtor1");

        } catch (OutOfMemoryError error) {

            // Fall back to a scaled-down load when the full image does not fit in memory
            resizeimage = null;
            freeMemory();
            ResizeImage bitmapLoad = new ResizeImage(this);
            // The retry builds the same path by hand, folder + "/" + "pixtor1.png", and asks for a
            // bitmap sized to the screen width. The file name must stay in step with the one used
            // in the first attempt above.
            resizeimage = bitmapLoad.getBitmap(bitmap_image_path + "/" + "pixtor1.png", width);
        }
        // imgView shows the starting picture until done replaces it with a filtered one.
        imgView.setImageBitmap(resizeimage);
        // Zoom is limited to between half size and three times size.
        imgView.setMinZoom(0.5f);
        imgView.setMaxZoom(3f);

        filterImage = resizeimage;
        // mGPUImage is tied to the GLSurfaceView once here, and every later setImage and setFilter
        // renders onto that surface.
        mGPUImage = new GPUImage(this);
        mGPUImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
        mGPUImage.setImage(resizeimage);

        // filterImage, imgView and mGPUImage still refer to the bitmap, so clearing the static
        // drops only the reference that would outlive this activity.
        resizeimage = null;

        // done commits the current effect: the filtered bitmap becomes the new filterImage and is
        // shown in imgView, so the next effect builds on it.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeMemory();

                // getBitmapWithFilterApplied renders the image mGPUImage holds through the filter
                // set at that moment, including any filterseekBar adjustment, into a new bitmap.
                filterImage = mGPUImage.getBitmapWithFilterApplied();
                imgView.setImageBitmap(filterImage);

                effect_layout.setVisibility(View.GONE);

                // The static blank bitmap is passed only after filterImage has been read above.
                // Moving this above that line would change what gets committed.
                mGPUImage.setImage(blank);

                // Panels close only after the commit. buttonset is shown again only if it was
                // gone, which undoes what filter_btn hid.
                if (layoutGpu.getVisibility() == View.VISIBLE)
                    layoutGpu.setVisibility(View.GONE);

                textbuttonscroll.setVisibility(View.GONE);
                textHide.setVisibility(View.GONE);

                if (overlaylayout.getVisibility() == View.VISIBLE)
                    overlaylayout.setVisibility(View.GONE);

                if (stickerlayout.getVisibility() == View.VISIBLE)
                    stickerlayout.setVisibility(View.GONE);

                if (overlayfilterlayout.getVisibility() == View.VISIBLE)
                    overlayfilterlayout.setVisibility(View.GONE);

                if (buttonset.getVisibility() == View.GONE)
                    buttonset.setVisibility(View.VISIBLE);

                if (removeframescroll.getVisibility() == View.VISIBLE)
                    removeframescroll.setVisibility(View.GONE);

                if (removeoverlayscroll.getVisibility() == View.VISIBLE)
                    removeoverlayscroll.setVisibility(View.GONE);

                if (removestickerscroll.getVisibility() == View.VISIBLE)
                    removestickerscroll.setVisibility(View.GONE);


            }
        });

        // The thumbnails are looked up inside scrollmenu, the R.id.filterscroll view, not the
        // whole activity, so these ids must be children of that view.
        imageView0 = (ImageView) scrollmenu.findViewById(R.id.zero);
        imageView1 = (ImageView) scrollmenu.findViewById(R.id.one);
        imageView2 = (ImageView) scrollmenu.findViewById(R.id.two);
        imageView3 = (ImageView) scrollmenu.findViewById(R.id.three);
        imageView4 = (ImageView) scrollmenu.findViewById(R.id.four);
        imageView5 = (ImageView) scrollmenu.findViewById(R.id.five);
        imageView6 = (ImageView) scrollmenu.findViewById(R.id.six);
        imageView7 = (ImageView) scrollmenu.findViewById(R.id.seven);
        imageView8 = (ImageView) scrollmenu.findViewById(R.id.eight);
        imageView9 = (ImageView) scrollmenu.findViewById(R.id.nine);
        imageView10 = (ImageView) scrollmenu.findViewById(R.id.ten);
        imageView11 = (ImageView) scrollmenu.findViewById(R.id.eleven);
        imageView12 = (ImageView) scrollmenu.findViewById(R.id.twelve);
        imageView13 = (ImageView) scrollmenu.findViewById(R.id.thirteen);
        imageView14 = (ImageView) scrollmenu.findViewById(R.id.fourteen);
        imageView15 = (ImageView) scrollmenu.findViewById(R.id.fifteen);
        imageView16 = (ImageView) scrollmenu.findViewById(R.id.sixteen);
        imageView17 = (ImageView) scrollmenu.findViewById(R.id.seventeen);
        imageView18 = (ImageView) scrollmenu.findViewById(R.id.eighteen);
        imageView19 = (ImageView) scrollmenu.findViewById(R.id.ninteen);
        imageView20 = (ImageView) scrollmenu.findViewById(R.id.twenty);
        imageView21 = (ImageView) scrollmenu.findViewById(R.id.twentyone);
        imageView22 = (ImageView) scrollmenu.findViewById(R.id.twentytwo);
        imageView23 = (ImageView) scrollmenu.findViewById(R.id.twentythree);
        imageView24 = (ImageView) scrollmenu.findViewById(R.id.twentyfour);

        // this is the activity's View.OnClickListener, whose onClick switch matches these 25 ids.
        imageView0.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView6.setOnClickListener(this);
        imageView7.setOnClickListener(this);
        imageView8.setOnClickListener(this);
        imageView9.setOnClickListener(this);
        imageView10.setOnClickListener(this);
        imageView11.setOnClickListener(this);
        imageView12.setOnClickListener(this);
        imageView13.setOnClickListener(this);
        imageView14.setOnClickListener(this);
        imageView15.setOnClickListener(this);
        imageView16.setOnClickListener(this);
        imageView17.setOnClickListener(this);
        imageView18.setOnClickListener(this);
        imageView19.setOnClickListener(this);
        imageView20.setOnClickListener(this);
        imageView21.setOnClickListener(this);
        imageView22.setOnClickListener(this);
        imageView23.setOnClickListener(this);
        imageView24.setOnClickListener(this);

        // Opens the shape strip. It closes the other panels, inflates a fresh shape_layout_pixtor
        // into shapeLayout and fills it with mask thumbnails.
        shapes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeMemory();
                buttonHightlight(4);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                if (layoutGpu.getVisibility() == View.VISIBLE)
                    layoutGpu.setVisibility(View.GONE);
                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);
                if (rotLayout.getVisibility() == View.VISIBLE)
                    rotLayout.setVisibility(View.GONE);
                if (overlaylayout.getVisibility() == View.VISIBLE)
                    overlaylayout.setVisibility(View.GONE);
                // textHide is hidden only when the text row was open, because the two are shown
                // together.
                if (textbuttonscroll.getVisibility() == View.VISIBLE) {
                    textbuttonscroll.setVisibility(View.GONE);
                    textHide.setVisibility(View.GONE);
                }
                if (stickerlayout.getVisibility() == View.VISIBLE)
                    stickerlayout.setVisibility(View.GONE);
                if (framelayout.getVisibility() == View.VISIBLE)
                    framelayout.setVisibility(View.GONE);
                if (layoutGpu.getVisibility() == View.VISIBLE)
                    layoutGpu.setVisibility(View.GONE);

                sizelayout.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);

                // The layout is inflated with attachToRoot false and added explicitly below.
                // Inflating with true as well would add it twice.
                shapeFrameLayout = (LinearLayout) shapeinflator.inflate(
                        R.layout.shape_layout_pixtor, shapeLayout, false);

                // shapeLayout comes from findViewById, so it always has a parent and
                // removeAllViews runs on every tap. The previous strip is dropped before the new
                // one is added.
                if (shapeLayout.getParent() != null) {
                    shapeLayout.removeAllViews();
                }
                shapeLayout.addView(shapeFrameLayout);
                shapeLayout.setVisibility(View.VISIBLE);
                removeShapeScroll.setVisibility(View.VISIBLE);
                // applyshape finds R.id.shape_layout through the activity, so it must run after
                // addView. Each tap rebuilds all 49 thumbnails.
                applyshape();
            }
        });

        // The listener runs on every progress change, including the setProgress(50) calls in the
        // apply methods, where fromUser is false. It does not tell the two apart.
        filterseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The adjuster is optional because not every filter has one. mGPUImage.requestRender() is
                // still called on every change, even when no adjuster is set.
                if (mFilterAdjuster != null) {
                    mFilterAdjuster.adjust(progress);
                }
                mGPUImage.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main tool bar is hidden while filters are open. The done button restores it.
                if (buttonset.getVisibility() == View.VISIBLE)
                    buttonset.setVisibility(View.GONE);
                // layoutGpu is hidden here, and openEffect checks it again.
                if (layoutGpu.getVisibility() == View.VISIBLE) {

                    layoutGpu.setVisibility(View.GONE);
                }
                textbuttonscroll.setVisibility(View.GONE);
                textHide.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);

                buttonHightlight(1);
                // openEffect toggles overlayfilterlayout, so a second press of filter_btn while
                // the strip is open slides it closed.
                openEffect();

            }
        });
        // Hides the shape strip at once, with no slide animation and without changing the tool
        // tint.
        shapeinvisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeShapeScroll.setVisibility(View.GONE);
                shapeLayout.setVisibility(View.GONE);
            }
        });

        // Closes effect_layout if it is open, then toggles the frame panel. From an open panel
        // this slides it down, and buttonset is restored when the animation ends.
        frameinvisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);

                slideUpDown(framelayout);

            }
        });
        // Same as frameinvisible, for the overlay panel.
        overlayinvisble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);

                slideUpDownOverlay(overlaylayout);

            }
        });
        // Same as frameinvisible, for the stored sticker panel.
        stickerinvisble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);

                slideUpDownSticker(stickerlayout);

            }
        });

        // Toggles the overlay panel, then opens OverlayParsingActivity if a network is available.
        // The panel toggle happens even when offline.
        cloud2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideUpDownOverlay(overlaylayout);
                freeMemory();
                if (isNetworkAvailable()) {
                    Intent overlayflipintent = new Intent(EditImageActivity.this, OverlayParsingActivity.class);
                    // Both this and the frames screen (cloud1) use request code 1. The code alone
                    // does not say which screen returned.
                    startActivityForResult(overlayflipintent, 1);
                } else {
                    Toast.makeText(EditImageActivity.this, "Check Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        });
        // overlay reloads the .Overlay folder on every tap. SaveOverlayTask's onPostExecute then
        // toggles the panel, so a tap while the panel is open closes it after the reload.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeMemory();
                buttonHightlight(2);
                textbuttonscroll.setVisibility(View.GONE);
                textHide.setVisibility(View.GONE);
                runningTask = new SaveOverlayTask().execute();


            }
        });

        // Opens the frame download screen only with a network. Unlike cloud2, the panel toggle
        // also waits for the network check.
        cloud1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeMemory();
                if (isNetworkAvailable()) {
                    slideUpDown(framelayout);
                    Intent flipintent = new Intent(EditImageActivity.this, FramesParsingAcivity.class);
                    startActivityForResult(flipintent, 1);
                } else {
                    Toast.makeText(EditImageActivity.this, "Check Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Reloads the .Frames folder on every tap. The panel opens from the task's onPostExecute
        // once the list is ready.
        frames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeMemory();
                buttonHightlight(3);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);

                textbuttonscroll.setVisibility(View.GONE);
                textHide.setVisibility(View.GONE);
                // rotLayout and layoutGpu are closed here; SaveFrameTask.onPreExecute closes the
                // other panels.
                if (rotLayout.getVisibility() == View.VISIBLE)
                    rotLayout.setVisibility(View.GONE);

                if (layoutGpu.getVisibility() == View.VISIBLE)
                    layoutGpu.setVisibility(View.GONE);

                runningTask = new SaveFrameTask().execute();


            }
        });

        // With a network, the online grid is shown and LoadingSticker fills it. Without one, the
        // offline picker opens with five built-in categories.
        stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeMemory();
                textHide.setVisibility(View.GONE);
                buttonHightlight(7);
                if (layoutGpu.getVisibility() == View.VISIBLE)
                    layoutGpu.setVisibility(View.GONE);
                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);
                // This check uses PixtorUtils.isNetworkAvailable, while cloud1 and cloud2 use this
                // class's own isNetworkAvailable.
                if (PixtorUtils.isNetworkAvailable(EditImageActivity.this)) {

                    textbuttonscroll.setVisibility(View.GONE);
                    textHide.setVisibility(View.GONE);
                    stickerGridView.setVisibility(View.VISIBLE);
                    stickerGridViewCategory.setVisibility(View.GONE);
                    hide_view.setVisibility(View.VISIBLE);

                    sizelayout.setVisibility(View.GONE);
                    shadowlayout.setVisibility(View.GONE);
                    opacitylayout.setVisibility(View.GONE);
                    // A new LoadingSticker is made on every tap and receives both grids and
                    // hide_view.
                    new LoadingSticker(EditImageActivity.this).getDetail(stickerGridView, stickerGridViewCategory, hide_view);

                } else {
                    Toast.makeText(EditImageActivity.this, "Enable internet for more stickers", Toast.LENGTH_SHORT).show();


                    textbuttonscroll.setVisibility(View.GONE);
                    textHide.setVisibility(View.GONE);
                    if (cancelLayout.getVisibility() == View.GONE) {
                        cancelLayout.setVisibility(View.VISIBLE);
                    }

                    sizelayout.setVisibility(View.GONE);
                    shadowlayout.setVisibility(View.GONE);
                    opacitylayout.setVisibility(View.GONE);

                    applyBar.setVisibility(View.GONE);

                    sticker_data.setVisibility(View.VISIBLE);
                    // Clearing sticker_data before adding the folder row keeps repeated taps from
                    // stacking rows.
                    sticker_data.removeAllViews();

                    // inflater is assigned here and later used by stickerButtonClick's category
                    // taps. Those taps work only because this branch always runs first.
                    inflater = LayoutInflater.from(EditImageActivity.this);
                    folderLayout = (LinearLayout) inflater.inflate(
                            R.layout.folder, sticker_data, false);
                    sticker_data.addView(folderLayout);
                    // stickerButtonClick looks up R.id.folder_layout, which exists only once
                    // folderLayout has been added above.
                    stickerButtonClick();


                }


            }
        });

        cancelSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textHide.setVisibility(View.GONE);
                if (sticker_data.getVisibility() == View.VISIBLE) {
                    sticker_data.setVisibility(View.GONE);
                }
                if (sticker_scroll.getVisibility() == View.VISIBLE) {
                    sticker_scroll.setVisibility(View.GONE);
                }
                if (cancelLayout.getVisibility() == View.VISIBLE) {
                    cancelLayout.setVisibility(View.GONE);
                }

                // The apply bar is restored here because the offline sticker path hides it.
                applyBar.setVisibility(View.VISIBLE);
            }
        });

        // Hides the online grids and itself. No tool tint or other panel changes.
        hide_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                textHide.setVisibility(View.GONE);


            }
        });


        // Opens the text tools: tint code 8, the other panels closed, and textbuttonscroll shown
        // with its close button textHide. Unlike most tool buttons, it does not call freeMemory.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonHightlight(8);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);


                if (rotLayout.getVisibility() == View.VISIBLE)
                    rotLayout.setVisibility(View.GONE);

                if (overlaylayout.getVisibility() == View.VISIBLE)
                    overlaylayout.setVisibility(View.GONE);

                if (stickerlayout.getVisibility() == View.VISIBLE)
                    stickerlayout.setVisibility(View.GONE);

                if (framelayout.getVisibility() == View.VISIBLE)
                    framelayout.setVisibility(View.GONE);

                if (shapeLayout.getVisibility() == View.VISIBLE) {
                    shapeLayout.setVisibility(View.GONE);
                    removeShapeScroll.setVisibility(View.GONE);
                }
                if (layoutGpu.getVisibility() == View.VISIBLE) {

                    layoutGpu.setVisibility(View.GONE);
                }
                if (layoutGpu.getVisibility() == View.VISIBLE)
                    layoutGpu.setVisibility(View.GONE);

                textbuttonscroll.setVisibility(View.VISIBLE);
                textHide.setVisibility(View.VISIBLE);


            }
        });


        // The text views and sub bars are looked up only here, after the listeners above that use
        // them were created. Those listeners run on later taps, so the order works, but no code
        // earlier in onCreate may use these fields.
        mainstickerview = (StickerViewLayout) findViewById(R.id.mainstickerview);
        textbuttonscroll = (HorizontalScrollView) findViewById(R.id.textbuttonsscroll);
        textHide = (ImageView) findViewById(R.id.textHide);
        opacitybar = (SeekBar) findViewById(R.id.opacitybar);
        shadowbar = (SeekBar) findViewById(R.id.shadowbar);
        sizebar = (SeekBar) findViewById(R.id.sizebar);
        italic = (Button) findViewById(R.id.italicbutton);
        underline = (Button) findViewById(R.id.underlinebutton);
        bold = (Button) findViewById(R.id.boldbutton);

        opacity = (Button) findViewById(R.id.textopacity);
        shadow = (Button) findViewById(R.id.textshadow);
        textcolor = (Button) findViewById(R.id.textcolorbutton);
        textfont = (Button) findViewById(R.id.textfont);
        size = (Button) findViewById(R.id.textsize);
        addtext = (Button) findViewById(R.id.addbutton);
        shadowlayout = (LinearLayout) findViewById(R.id.shadowlayout);

        shadowok = (Button) findViewById(R.id.shadowok);
        opacitylayout = (LinearLayout) findViewById(R.id.opacitylayout);

        opacityok = (Button) findViewById(R.id.opacityok);
        sizelayout = (LinearLayout) findViewById(R.id.sizelayout);

        sizeok = (Button) findViewById(R.id.sizeok);

        // Created once and reused by every font dialog.
        fontProvider = new FontProvider(getResources());
        // Each icon gets a drawable, a number passed to BitmapStickerIcon and an event object. The
        // four icons go to mainstickerview together through setIcons.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_delete), 1);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_resize), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipHorizontallyIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip_horizontal), 0);
        flipHorizontallyIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon flipVerticallyIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip_vertical), 2);
        flipVerticallyIcon.setIconEvent(new FlipVerticallyEvent());

        mainstickerview.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipHorizontallyIcon, flipVerticallyIcon));

        mainstickerview.setLocked(false);
        mainstickerview.setConstrained(true);

        // This template sticker is configured but not added to mainstickerview here. Visible text
        // stickers come from the add button (addtext).
        textsticker = new TextSticker(this);
        textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textsticker.setText("Hello, world!");
        textsticker.setTextColor(Color.BLACK);
        textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textsticker.resizeText();
        // Most callbacks only log. onStickerDoubleTapped opens the text edit dialog, and
        // onStickerNotClicked redraws only when the current sticker is text.
        mainstickerview.setOnStickerOperationListener(new StickerViewLayout.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerNotClicked() {
                // getCurrentSticker can be null when nothing is selected. instanceof is false for
                // null, so each of these checks also covers that case.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    mainstickerview.invalidate();
                    Log.d(TAG, "onStickerNotClicked");
                }
            }

            @Override
            public void onStickerDoubleTapped(final Sticker sticker) {
                // The edit dialog opens only for text stickers. The log at the end runs for any
                // double-tapped sticker.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EditImageActivity.this);
                    // Inflated with a null parent, because the dialog view has none yet.
                    View mView = layoutInflaterAndroid.inflate(R.layout.custom_dailog, null);
                    // The current text is read now so the dialog opens already filled with it.
                    currentText = ((TextSticker) mainstickerview.getCurrentSticker()).getText();

                    AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(EditImageActivity.this);
                    alertDialogBuilderUserInput.setView(mView);

                    final EditText userInputDialogEditText = (EditText) mView.findViewById(R.id.dialogEditText);
                    userInputDialogEditText.setText(currentText);
                    userInputDialogEditText.requestFocus();
                    // With setCancelable(false), only Update Text or Cancel closes the dialog.
                    alertDialogBuilderUserInput
                            .setCancelable(false)
                            .setPositiveButton("Update Text", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogBox, int id) {

                                    // The field is replaced with a new, unattached sticker on
                                    // every update. The height logged below therefore comes from
                                    // this fresh sticker, not from the one whose text was just
                                    // changed.
                                    textsticker = new TextSticker(getApplicationContext());
                                    editedText = userInputDialogEditText.getText().toString();
                                    if (editedText != null) {
                                        ((TextSticker) mainstickerview.getCurrentSticker()).setText("" + editedText);
                                        ((TextSticker) mainstickerview.getCurrentSticker()).resizeText();
                                        // invalidate redraws mainstickerview with the new text and
                                        // the size resizeText computed.
                                        mainstickerview.invalidate();
                                        float value = textsticker.getHeight();
                                        System.out.println("height of sticker " + value);
                                    }
                                }
                            })

                            .setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialogBox, int id) {
                                            dialogBox.cancel();
                                        }
                                    });

                    AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                    alertDialogAndroid.show();


                }
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });
        // Here view is textHide itself, so the close button hides itself along with the text row
        // and the sub bars.
        textHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);

                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);

                opacitylayout.setVisibility(View.GONE);

                sizelayout.setVisibility(View.GONE);

            }
        });
        // Each tap adds a new TextSticker with the default text; double-tapping it opens the edit
        // dialog.
        addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextSticker sticker = new TextSticker(EditImageActivity.this);
                sticker.setText("Hello, world!");
                sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                mainstickerview.addSticker(sticker);
                Toast.makeText(EditImageActivity.this, "Double tap sticker to edit text", Toast.LENGTH_LONG).show();
            }
        });
        italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The style buttons act only on a selected TextSticker. Any other selection, or
                // none, gets the toast.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {

                    ((TextSticker) mainstickerview.getCurrentSticker()).setStyle(-0.25F);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }


            }
        });
        underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes true on every tap, so this button only turns underline on.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) mainstickerview.getCurrentSticker()).setUnderline(true);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes true on every tap, so this button only turns bold on.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) mainstickerview.getCurrentSticker()).setBold(true);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The font dialog opens only while a text sticker is selected.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    final List<String> fonts = fontProvider.getFontNames();
                    FontsAdapter adapter = new FontsAdapter(EditImageActivity.this, fonts, fontProvider);
                    new AlertDialog.Builder(EditImageActivity.this)
                            .setTitle("SELECT FONT")
                            .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if (textsticker instanceof TextSticker) {
                                        // The font name plus .ttf must name a file in assets. A
                                        // name Sample loads Sample.ttf, and createFromAsset throws
                                        // if no such asset exists.
                                        String style = fonts.get(which) + ".ttf";
                                        // This local typeface shadows the field of the same name,
                                        // which keeps its value.
                                        Typeface typeface = Typeface.createFromAsset(getAssets(), style);
                                        ((TextSticker) mainstickerview.getCurrentSticker()).setTypeface(typeface);
                                        ((TextSticker) mainstickerview.getCurrentSticker()).resizeText();
                                        mainstickerview.invalidate();
                                    }
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // shadow, opacity and size each show their own sub bar and hide the other two, so at most
        // one is open.
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    shadowlayout.setVisibility(View.VISIBLE);
                    opacitylayout.setVisibility(View.GONE);
                    sizelayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The ok buttons only hide their bar; the value was already applied while the bar moved.
        shadowok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shadowlayout.setVisibility(View.GONE);

            }
        });
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    opacitylayout.setVisibility(View.VISIBLE);
                    sizelayout.setVisibility(View.GONE);
                    shadowlayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }

            }
        });
        opacityok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacitylayout.setVisibility(View.GONE);

            }
        });
        size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    sizelayout.setVisibility(View.VISIBLE);
                    shadowlayout.setVisibility(View.GONE);
                    opacitylayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        sizeok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizelayout.setVisibility(View.GONE);

            }
        });
        // Opens a color wheel starting at white. The chosen color is applied only if a text
        // sticker is still selected when ok is pressed.
        textcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder
                        .with(EditImageActivity.this)
                        .setTitle("select color")
                        .initialColor(Color.WHITE)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(8)
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                                    ((TextSticker) mainstickerview.getCurrentSticker()).setTextColor(selectedColor);
                                    mainstickerview.invalidate();
                                }

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });


        // The progress is set before the listener is attached, so it fires no callback. The bar
        // starts at 255, or at its max if that is lower.
        opacitybar.setProgress(255);
        opacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is divided by 1.2 and truncated before setAlpha: 255 gives (int) 212.5
                // = 212, and 120 gives 100.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) mainstickerview.getCurrentSticker()).setAlpha((int) (i / 1.2));
                    mainstickerview.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is divided by 8 with integer division before setShadow: 0 to 7 give 0,
                // 20 gives 2, and 100 gives 12.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) mainstickerview.getCurrentSticker()).setShadow(i / 8);
                    mainstickerview.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sizebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only progress 16 through 131 is applied. At 10 the call is skipped and the text
                // keeps its last size; at 40, setTextsize(40) runs.
                if (i >= 16 && i < 132) {
                    if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                        ((TextSticker) mainstickerview.getCurrentSticker()).setTextsize(i);
                        mainstickerview.invalidate();
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Opens the rotation bar after closing every other panel. Rotation acts on imgView alone.
        rotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                freeMemory();
                buttonHightlight(12);
                textHide.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);

                if (overlaylayout.getVisibility() == View.VISIBLE) {
                    overlaylayout.setVisibility(View.GONE);
                }
                if (stickerlayout.getVisibility() == View.VISIBLE) {
                    stickerlayout.setVisibility(View.GONE);
                }
                if (framelayout.getVisibility() == View.VISIBLE) {
                    framelayout.setVisibility(View.GONE);
                }
                if (textbuttonscroll.getVisibility() == View.VISIBLE) {
                    textbuttonscroll.setVisibility(View.GONE);
                }
                if (shapeLayout.getVisibility() == View.VISIBLE) {
                    shapeLayout.setVisibility(View.GONE);
                    removeShapeScroll.setVisibility(View.GONE);
                }

                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);

                if (layoutGpu.getVisibility() == View.VISIBLE)
                    layoutGpu.setVisibility(View.GONE);

                rotLayout.setVisibility(View.VISIBLE);

                sizelayout.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);

            }
        });
        rotBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // setRotation turns the view by the progress in degrees, for example 90 for
                // progress 90. filterImage and mGPUImage are not rotated, and done does not bake
                // the angle into the bitmap.
                imgView.setRotation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // previous goes through the exit dialog rather than finishing directly.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sticker being edited, if one has been placed, leaves edit so that its frame
                // and icons are not captured with the layout.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // The primary interstitial is shown if it is loaded, otherwise the fallback if it
                // is ready, otherwise the save starts at once. When an ad is shown, saving starts
                // from that ad's dismissal callback.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (mInterstitial.isReady()) {
                    mInterstitial.show();
                } else {
                    runningTask = new SaveImageTask().execute();
                }
            }
        });


        // Runs after every listener and view lookup, so any task started here finds every field it
        // touches already set.
        casesOfFolder(showfolder);

    }

    /**
     * All three horizontal galleries use this manager, so an index error during their layout is
     * caught here instead of ending the activity.
     *
     * Catches IndexOutOfBoundsException from a layout pass and shows a toast instead of letting it
     * propagate. That pass is then left unfinished.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        /**
         * Passes the orientation and reverse flag straight to LinearLayoutManager. onCreate uses
         * HORIZONTAL and false for all three galleries.
         */
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        // Swallows the inconsistency crash raised when the adapter data changes during layout
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The toast is only a notice; nothing else is done with the caught exception.
                Toast.makeText(EditImageActivity.this, "Gotttt It", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing after its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cancels the task still running, so its result never reaches the destroyed views.
        if (runningTask != null) {
            // cancel(true) may also interrupt the worker thread. A cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, and none of these tasks overrides onCancelled.
            runningTask.cancel(true);
        }
    }

    /**
     * Builds the offline category row: five icons, one from each built-in sticker set. Each icon
     * opens its set's strip in sticker_scroll and shows applyBar.
     */
    public void stickerButtonClick() {
        // R.id.folder_layout is inside the folder view the stickers button has just added to
        // sticker_data.
        LinearLayout layout = (LinearLayout) findViewById(R.id.folder_layout);
        // focusOnView slides R.id.scroll_me by about 1000 pixels over one second, so the row
        // visibly scrolls when it opens.
        focusOnView((HorizontalScrollView) findViewById(R.id.scroll_me));


        // Index order picks the category: 0 beards and mustaches, 1 ears and noses, 2 hair, 3
        // hearts, 4 loves. The switch below uses the same indices.
        Integer[] stickerImg = {
                R.drawable.beard02_result, R.drawable.ear01_result,
                R.drawable.hair01, R.drawable.heart1, R.drawable.loves1};

        for (int i = 0; i < stickerImg.length; i++) {
            ImageView imageVw = new ImageView(this);
            imageVw.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageVw.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(),
                            stickerImg[i]), 100, 100, true));
            imageVw.setBackground(getResources().getDrawable(R.drawable.colorframe));

            layout.addView(imageVw);
            final int finalI = i;
            imageVw.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Each case clears sticker_scroll, inflates its strip with the inflater set by
                    // the stickers button, adds it and fills it. Inflating with attachToRoot false
                    // and adding explicitly leaves exactly one strip in sticker_scroll.
                    switch (finalI) {
                        case 0:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            // R.layout.bow holds R.id.bow_layout, which beard_paternchange fills.
                            beardlayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
                            sticker_scroll.addView(beardlayout);
                            beard_paternchange();
                            break;
                        case 1:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            // hats_layout holds R.id.sticker_layout, which funnychange fills.
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            funnychange();
                            break;
                        case 2:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            // R.layout.love holds R.id.love_layout, which hairchange fills.
                            hairlayout = (LinearLayout) inflater.inflate(R.layout.love, sticker_scroll, false);
                            sticker_scroll.addView(hairlayout);
                            hairchange();

                            break;
                        case 3:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            // R.layout.heart holds R.id.heart_pattern_layout, which heartchange
                            // fills.
                            heartLayout = (LinearLayout) inflater.inflate(R.layout.heart, sticker_scroll, false);
                            sticker_scroll.addView(heartLayout);
                            heartchange();

                            break;
                        case 4:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            // R.layout.insects holds R.id.insect_layout, which lovechange fills.
                            lovelayout = (LinearLayout) inflater.inflate(R.layout.insects, sticker_scroll, false);
                            sticker_scroll.addView(lovelayout);

                            lovechange();
                            break;
                    }
                    // applyBar, hidden when the picker opened, comes back after any category tap.
                    applyBar.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Loads the banner in R.id.adView. Above API level 23 the request carries a request agent
     * string; on level 23 and below it names a test device.
     */
    public void showAdMob() {
        // Build.VERSION_CODES.M is 23, so levels 24 and up take this branch.
        if (currentapiVersion > Build.VERSION_CODES.M) {
            AdRequest adRequest = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template").build();


            adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);

        } else {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("C7A3D07908097CAD9B5214E38D2CF8B7").build();
            adView.loadAd(adRequest);

        }
    }

    /**
     * Shows a color picker seeded with color. On ok, the pick is applied to editText's text color;
     * supportsAlpha decides whether the dialog offers alpha.
     */
    void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                // executes when cancel button is clicked
                Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // executes when ok button is clicked
                Toast.makeText(getApplicationContext(), "ok", Toast.LENGTH_SHORT).show();

                // This color is the callback parameter, which shadows the field. The field keeps
                // its starting value, so the picker opens at yellow every time.
                editText.setTextColor(color);
            }
        });
        dialog.show();
    }


    /**
     * Opens the filter thumbnail strip. It frees memory, closes the other panels, shows
     * effect_layout, toggles overlayfilterlayout and then gives mGPUImage the committed picture.
     */
    public void openEffect() {
        freeMemory();
        if (layoutGpu.getVisibility() == View.VISIBLE) {
            layoutGpu.setVisibility(View.GONE);
        }
        if (shapeLayout.getVisibility() == View.VISIBLE) {
            shapeLayout.setVisibility(View.GONE);
            removeShapeScroll.setVisibility(View.GONE);

        }
        if (rotLayout.getVisibility() == View.VISIBLE) {
            rotLayout.setVisibility(View.GONE);

        }
        if (overlaylayout.getVisibility() == View.VISIBLE) {
            overlaylayout.setVisibility(View.GONE);
        }
        if (stickerlayout.getVisibility() == View.VISIBLE) {
            stickerlayout.setVisibility(View.GONE);
        }
        if (framelayout.getVisibility() == View.VISIBLE) {
            framelayout.setVisibility(View.GONE);
        }
        effect_layout.setVisibility(View.VISIBLE);
        // slideUpDownFilter toggles: if the strip is already visible, this slides it down and
        // restores buttonset.
        slideUpDownFilter(overlayfilterlayout);
        // This setImage gives the thumbnail filters in onClick an image to work on, because those
        // cases never call setImage themselves.
        mGPUImage.setImage(filterImage);
    }

    /**
     * Toggles the frame panel with a slide animation, taking the direction from the panel's
     * current visibility.
     */
    public void slideUpDown(final View view) {
        if (!isPanelShown()) {
            // On the way up, the panel becomes visible when the animation starts, so it is seen
            // sliding in. buttonset hides and cloud1 starts its animation only when the slide
            // ends.
            final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.button_up);
            framelayout.startAnimation(slide_up);
            // The listener is attached right after startAnimation but before the next frame is
            // drawn, so onAnimationStart is not missed.
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    framelayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeframescroll.setVisibility(View.VISIBLE);
                    buttonset.setVisibility(View.GONE);
                    cloud1.startAnimation(cloudMoveAnimation);


                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            // On the way down, the panel stays visible during the slide and is set GONE only in
            // onAnimationEnd. Until then isPanelShown still reports it open, so a tap during the
            // slide picks the down direction again.
            final Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.button_down);
            framelayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    framelayout.setVisibility(View.GONE);
                    removeframescroll.setVisibility(View.GONE);
                    buttonset.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Same toggle for the filter thumbnail strip, without a remove row or a cloud animation.
     */
    public void slideUpDownFilter(final View view) {
        if (!isPanelShownFilter()) {
            final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.button_up);
            overlayfilterlayout.startAnimation(slide_up);
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    overlayfilterlayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    buttonset.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            final Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.button_down);
            overlayfilterlayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // buttonset comes back only once the strip has slid away.
                    overlayfilterlayout.setVisibility(View.GONE);

                    buttonset.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Same toggle for the overlay panel. The end of the upward slide also shows
     * removeoverlayscroll and animates cloud2.
     */
    public void slideUpDownOverlay(final View view) {
        if (!isPanelShownOverlay()) {
            final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.button_up);
            overlaylayout.startAnimation(slide_up);
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    overlaylayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeoverlayscroll.setVisibility(View.VISIBLE);
                    buttonset.setVisibility(View.GONE);
                    cloud2.startAnimation(cloudMoveAnimation);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            final Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.button_down);
            overlaylayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    overlaylayout.setVisibility(View.GONE);
                    removeoverlayscroll.setVisibility(View.GONE);
                    buttonset.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Same toggle for the stored sticker panel. The end of the upward slide shows
     * removestickerscroll and animates cloud.
     */
    public void slideUpDownSticker(final View view) {
        if (!isPanelShownSticker()) {
            final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.button_up);
            stickerlayout.startAnimation(slide_up);
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    stickerlayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removestickerscroll.setVisibility(View.VISIBLE);
                    buttonset.setVisibility(View.GONE);
                    cloud.startAnimation(cloudMoveAnimation);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            final Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.button_down);
            stickerlayout.startAnimation(slide_down);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    stickerlayout.setVisibility(View.GONE);
                    removestickerscroll.setVisibility(View.GONE);
                    buttonset.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Loads every image in the .Sticker folder as a full bitmap on a worker thread, then builds
     * the sticker gallery and toggles the sticker panel.
     */
    public class SaveStickerTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // overlay and frames stay disabled until onPostExecute, so neither button can start
            // another folder task in the meantime.
            overlay.setEnabled(false);
            frames.setEnabled(false);
            // The indeterminate dialog is stored in the shared progressDialog field and dismissed
            // in onPostExecute.
            progressDialog = ProgressDialog.show(EditImageActivity.this, "", "Loading Stickers...", true);

            // The other panels are closed on the UI thread before loading. stickerlayout is left
            // as it is, so if it is already open, the toggle in onPostExecute closes it.
            if (effect_layout.getVisibility() == View.VISIBLE) {
                effect_layout.setVisibility(View.GONE);
            }
            if (shapeLayout.getVisibility() == View.VISIBLE) {
                shapeLayout.setVisibility(View.GONE);
                removeShapeScroll.setVisibility(View.GONE);
            }
            if (rotLayout.getVisibility() == View.VISIBLE) {
                rotLayout.setVisibility(View.GONE);
            }
            if (overlaylayout.getVisibility() == View.VISIBLE) {
                overlaylayout.setVisibility(View.GONE);
            }

            if (framelayout.getVisibility() == View.VISIBLE) {
                framelayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            // new File(parent, "/.Sticker/") resolves to a .Sticker folder at the root of external
            // storage; the leading slash does not make the child path absolute here.
            File stickersFolder = new File(Environment.getExternalStorageDirectory(), "/.Sticker/");

            if (!uriPath.isEmpty()) {
                uriPath.clear();
            }

            if (stickersFolder.exists()) {
                // list() returns null when the path is not a readable folder, and the next check
                // covers that. File.list gives names in no guaranteed order, so the loop reverses
                // whatever order the file system returns.
                fileNames = stickersFolder.list();
                if (fileNames != null) {
                    // newest files first
                    for (int fileIndex = fileNames.length - 1; fileIndex >= 0; --fileIndex) {
                        // Each file is decoded at full size and kept, so memory use grows with the
                        // folder's contents.
                        Bitmap f_loadedBitmap = BitmapFactory.decodeFile(stickersFolder.getPath() + "/" + fileNames[fileIndex]);

                        // Files that are not images decode to null and are left out of the
                        // gallery.
                        if (f_loadedBitmap != null) {
                            uriPath.add(f_loadedBitmap);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is built here, on the UI thread, only after doInBackground has finished
            // filling uriPath. It gets its own copy, so a later load that clears uriPath leaves the
            // shown gallery's list whole.
            stickerGalleryAdapter = new StickerGalleryAdapter(new ArrayList<>(uriPath));
            sticker_gallery.setAdapter(stickerGalleryAdapter);
            overlay.setEnabled(true);
            frames.setEnabled(true);
            // dismiss acts on whichever dialog progressDialog holds now. That is this task's
            // dialog unless another task has started since.
            progressDialog.dismiss();
            slideUpDownSticker(stickerlayout);
        }
    }

    /**
     * Lists the paths in the .Frames folder on a worker thread. The files are decoded later, one
     * per visible item, when the gallery binds them.
     */
    public class SaveFrameTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            File folder = new File(Environment.getExternalStorageDirectory(), "/.Frames/");
            // A new list for each run. SaveOverlayTask assigns the same field, and each adapter
            // keeps the list it was given.
            framepath = new ArrayList<String>();

            if (!uriPath1.isEmpty()) {
                uriPath1.clear();
            }


            if (folder.exists()) {
                fileNames = folder.list();

                if (fileNames != null){

                    // newest files first
                    for (int j = fileNames.length - 1; j >= 0; j--) {

                        try {
                            // Only the path string is stored, so this loop costs far less than
                            // SaveStickerTask's decoding.
                            framepath.add(folder.getPath() + "/" + fileNames[j]);

                        } catch (OutOfMemoryError e1) {
                        }

                    }
                }

            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            frameGalleryAdapter = new FrameGalleryAdapter(framepath);
            frame_gallery.setAdapter(frameGalleryAdapter);
            frames.setEnabled(true);
            overlay.setEnabled(true);

            progressDialog.dismiss();
            // slideUpDown toggles, and onPreExecute does not close framelayout, so a reload while
            // the frame panel is open slides it closed.
            slideUpDown(framelayout);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            frames.setEnabled(false);
            overlay.setEnabled(false);

            // Shown before loading and stored in the shared field; onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(EditImageActivity.this, "", "Loading Frames...", true);



            if (effect_layout.getVisibility() == View.VISIBLE) {
                effect_layout.setVisibility(View.GONE);
            }
            if (shapeLayout.getVisibility() == View.VISIBLE) {
                shapeLayout.setVisibility(View.GONE);
                removeShapeScroll.setVisibility(View.GONE);

            }

            if (rotLayout.getVisibility() == View.VISIBLE) {
                rotLayout.setVisibility(View.GONE);
            }


            if (overlaylayout.getVisibility() == View.VISIBLE) {
                overlaylayout.setVisibility(View.GONE);
            }


            if (stickerlayout.getVisibility() == View.VISIBLE) {
                stickerlayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Lists the paths in the .Overlay folder and shows the overlay gallery. Before loading, it
     * also opens effect_layout and gives mGPUImage filterImage, so a tapped overlay is blended
     * onto the committed picture.
     */
    public class SaveOverlayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            File folder = new File(Environment.getExternalStorageDirectory(), "/.Overlay/");
            // framepath is shared with SaveFrameTask; the list built by this run goes only to the
            // overlay adapter.
            framepath = new ArrayList<String>();

            if (!uriPath2.isEmpty()) {
                uriPath2.clear();
            }


            if (folder.exists()) {
                fileNames = folder.list();

                if (fileNames != null){

                    // newest files first
                    for (int j = fileNames.length - 1; j >= 0; j--) {

                        try {
                            framepath.add(folder.getPath() + "/" + fileNames[j]);

                        } catch (OutOfMemoryError e1) {
                        }

                    }
                }

            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            overlayGalleryAdapter = new OverlayGalleryAdapter(framepath);
            overlay_gallery.setAdapter(overlayGalleryAdapter);
            overlay.setEnabled(true);
            frames.setEnabled(true);

            progressDialog.dismiss();
            // Toggles the overlay panel open, or closed if it was already open, because
            // onPreExecute leaves overlaylayout untouched.
            slideUpDownOverlay(overlaylayout);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            overlay.setEnabled(false);
            frames.setEnabled(false);

            progressDialog = ProgressDialog.show(EditImageActivity.this, "", "Loading Overlays...", true);
            if (effect_layout.getVisibility() == View.VISIBLE) {
                effect_layout.setVisibility(View.GONE);
            }
            if (shapeLayout.getVisibility() == View.VISIBLE) {
                shapeLayout.setVisibility(View.GONE);
                removeShapeScroll.setVisibility(View.GONE);

            }

            if (rotLayout.getVisibility() == View.VISIBLE) {
                rotLayout.setVisibility(View.GONE);
            }


            // After this block and the two lines below it, effect_layout is visible and mGPUImage
            // holds filterImage in every case.
            if (effect_layout.getVisibility() == View.GONE) {
                effect_layout.setVisibility(View.VISIBLE);
                mGPUImage.setImage(filterImage);
            }

            mGPUImage.setImage(filterImage);

            effect_layout.setVisibility(View.VISIBLE);


            if (stickerlayout.getVisibility() == View.VISIBLE) {
                stickerlayout.setVisibility(View.GONE);
            }

            if (framelayout.getVisibility() == View.VISIBLE) {
                framelayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Captures screenLayout as drawn and saves it with PixtorUtils.saveToInternalStorage away from
     * the UI thread. It then finishes with the stored path as the "edited_image" extra.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the UI thread in onPreExecute and read on the worker thread. AsyncTask runs
         * onPreExecute to completion before doInBackground starts.
         */
        Bitmap image;
        /**
         * Path returned by PixtorUtils.saveToInternalStorage for the "pixtor" name.
         */
        String path;

        @Override
        protected Void doInBackground(Void... params) {
            path = PixtorUtils.saveToInternalStorage(EditImageActivity.this,"pixtor",image);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent intent = new Intent();
            intent.putExtra("edited_image", path);
            // The result is set before finish, so the caller receives RESULT_OK together with the
            // path.
            setResult(RESULT_OK, intent);
            // The cache is destroyed once image has been built from it.
            screenLayout.destroyDrawingCache();
            progressDialog.dismiss();

            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The drawing cache must be enabled before getDrawingCache can return the rendered
            // layout.
            screenLayout.setDrawingCacheEnabled(true);
            progressDialog = ProgressDialog.show(EditImageActivity.this, "", "Loading...", true);

            // The capture happens here, on the UI thread, where views may be drawn. image is built
            // from the cache bitmap before the save starts in the background.
            image = Bitmap.createBitmap(screenLayout.getDrawingCache());

        }
    }


    /**
     * Gallery of overlay files, given as paths. Each bind decodes its file on the UI thread. A tap
     * highlights the item, decodes the file again into overlayImage and sets a BLEND_OVERLAY
     * filter on mGPUImage.
     */
    private class OverlayGalleryAdapter extends RecyclerView.Adapter<OverlayGalleryAdapter.MyViewHolder> {

        /**
         * Position of the highlighted item, or -1 while none is chosen. Bind gives the highlight
         * only to the item at this position.
         */
        public int selectedindex = -1;

        /**
         * The view last tapped. The next tap clears its highlight only if it still shows the
         * selected position.
         */
        public ImageView selectedHolder = null;

        private List<String> overlayuripath;

        public OverlayGalleryAdapter(
                List<String> overlayuripath) {
            this.overlayuripath = overlayuripath;
        }

        @Override
        public int getItemCount() {
            return overlayuripath.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // decodeFile returns null for a missing or unreadable file, and the item then
                // shows no image.
                holder.imageView.setImageBitmap(BitmapFactory.decodeFile(overlayuripath.get(position)));
                // The position is kept in the tag so the click handler can compare a recycled view
                // with selectedindex.
                holder.imageView.setTag(new Integer(position));
                if (position == selectedindex) {
                    holder.imageView.setBackgroundResource(R.drawable.highlight);
                } else {
                    holder.imageView.setBackgroundResource(0);
                }

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example: item 2 is tapped, so selectedindex is 2 and view A carries tag
                        // 2. Scrolling rebinds A to position 9, which clears its background and
                        // retags it 9. Tapping item 5 then finds A's tag 9 not equal to 2 and
                        // leaves it alone, since bind already cleared it.
                        if (selectedHolder != null && (int) selectedHolder.getTag() ==
                                selectedindex) {
                            selectedHolder.setBackgroundResource(0);
                        }


                        selectedindex = (int) holder.imageView.getTag();


                        selectedHolder = (ImageView) v;

                        holder.imageView.setBackgroundResource(R.drawable.highlight);

                        // The overlay is decoded at full size and kept in the static overlayImage.
                        overlayImage = BitmapFactory.decodeFile(overlayuripath.get(position));


                        // A new blend filter replaces the current one, so an adjustment effect not
                        // yet committed with done is dropped.
                        filter = GPUImageFilterTools.createFilterForType(EditImageActivity.this, GPUImageFilterTools.FilterType.BLEND_OVERLAY);


                        mGPUImage.setFilter(filter);

                        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();

            }


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_view_item_pixtor, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;


            public MyViewHolder(View view) {
                super(view);
                // All three adapters share R.layout.sticker_view_item_pixtor and its
                // R.id.imageStickers view.
                imageView = (ImageView) view.findViewById(R.id.imageStickers);

            }
        }
    }

    /**
     * Gallery of frame files, given as paths. Selected and unselected items get blue and white
     * backgrounds, and a tap decodes the frame into frameImage.
     */
    private class FrameGalleryAdapter extends RecyclerView.Adapter<FrameGalleryAdapter.MyViewHolder> {
        private List<Bitmap> uriPath;
        int lastposition = 0;
        public int selectedindex = -1;

        public ImageView selectedHolder = null;

        private List<String> frameuriPath;


        public FrameGalleryAdapter(List<String> frameuriPath) {
            this.frameuriPath = frameuriPath;
        }

        @Override
        public int getItemCount() {
            return frameuriPath.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            {
                try {

                    holder.imageView.setImageBitmap(BitmapFactory.decodeFile(frameuriPath.get
                            (position)));
                    holder.imageView.setTag(new Integer(position));
                    // Blue marks the selected position on bind. Every other item is set to white,
                    // which also resets recycled views.
                    if (position == selectedindex) {
                        holder.imageView.setBackgroundColor(Color.BLUE);
                    } else {
                        holder.imageView.setBackgroundColor(Color.WHITE);
                    }

                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedHolder != null && (int) selectedHolder.getTag() ==
                                    selectedindex) {
                                selectedHolder.setBackgroundColor(Color.WHITE);
                            }


                            selectedindex = (int) holder.imageView.getTag();


                            selectedHolder = (ImageView) v;

                            holder.imageView.setBackgroundColor(Color.BLUE);

                            // If decoding throws, OutOfMemoryError included, the error is logged
                            // and frameImage keeps the previous frame.
                            try {

                                frameImage.setImageBitmap(BitmapFactory.decodeFile(frameuriPath
                                        .get(position)));

                            } catch (OutOfMemoryError e1) {
                                e1.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_view_item_pixtor, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageStickers);

            }
        }

    }

    /**
     * Gallery of decoded sticker bitmaps. Each bind makes a new 100 by 100 scaled bitmap for the
     * item, and a tap adds the full bitmap as a sticker through addStickerViewBitmap.
     */
    private class StickerGalleryAdapter extends RecyclerView.Adapter<StickerGalleryAdapter.MyViewHolder> {

        public int selectedindex = -1;

        public ImageView selectedHolder = null;

        /**
         * The copy handed over by SaveStickerTask, so freeMemory clearing uriPath does not change
         * this list.
         */
        private List<Bitmap> uriPath;

        public StickerGalleryAdapter(
                List<Bitmap> uriPath) {
            this.uriPath = uriPath;
        }

        @Override
        public int getItemCount() {
            return uriPath.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // A bitmap of any other size is stretched to exactly 100 by 100, ignoring its
                // aspect ratio.
                Bitmap bitmap = Bitmap.createScaledBitmap(uriPath.get(position), 100, 100, true);

                holder.imageView.setImageBitmap(bitmap);

                holder.imageView.setTag(new Integer(position));
                if (position == selectedindex) {
                    holder.imageView.setBackgroundColor(Color.BLUE);
                } else {
                    holder.imageView.setBackgroundColor(Color.WHITE);
                }

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (selectedHolder != null && (int) selectedHolder.getTag() ==
                                selectedindex) {
                            selectedHolder.setBackgroundColor(Color.WHITE);
                        }


                        selectedindex = (int) holder.imageView.getTag();


                        selectedHolder = (ImageView) v;

                        holder.imageView.setBackgroundColor(Color.BLUE);

                        // The full-size bitmap from the list is passed, not the thumbnail made in
                        // bind.
                        addStickerViewBitmap(uriPath.get(position));

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();

            }


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_view_item_pixtor, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageStickers);

            }
        }
    }
}
