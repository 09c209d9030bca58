package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import android.widget.Toast;
import com.telrania.resizer.R;
import com.telrania.resizer.serverStickerLoading.LoadingSticker;
import com.telrania.resizer.textSticker.BitmapStickerIcon;
import com.telrania.resizer.textSticker.DeleteIconEvent;
import com.telrania.resizer.textSticker.FlipHorizontallyEvent;
import com.telrania.resizer.textSticker.FlipVerticallyEvent;
import com.telrania.resizer.textSticker.FontProvider;
import com.telrania.resizer.textSticker.FontsAdapter;
import com.telrania.resizer.textSticker.Sticker;
import com.telrania.resizer.textSticker.StickerViewLayout;
import com.telrania.resizer.textSticker.TextSticker;
import com.telrania.resizer.textSticker.ZoomIconEvent;
import com.telrania.resizer.utils.ResizeImage;
import com.telrania.resizer.view.StickerView;
import com.telrania.resizer.view.TouchImageView;
import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;
import com.mopub.mobileads.MoPubInterstitial;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is a single-screen photo editor. Filter, overlay, frame, shape, sticker, text and rotation
 * panels share one layout, and each tool button hides the other panels before showing its own.
 * When adding a panel, every tool handler that should close it has to be updated.
 */
public class EditImageActivity extends Activity implements View.OnClickListener {

    /**
     * resizeimage holds the loaded bitmap only during onCreate and is set back to null at 291.
     */
    static Bitmap resizeimage = null;
    /**
     * blank is public static and is handed to mGPUImage by the done button. Whatever other code
     * stores here is shared by every instance of this screen.
     */
    public static Bitmap blank = null;
    private jp.co.cyberagent.android.gpuimage.a_2 mGPUImage;
    /**
     * showfolder is public static and is read once at the end of onCreate. A value set before the
     * activity starts picks the initial case, and that value persists across instances.
     */
    public static int showfolder = 0;
    Animation animRotate;
    Animation cloudMoveAnimation;
    ImageView cloud, cloud1, cloud2, overlay, frames, shapes;
    ImageView stickers;
    ImageView imageView0, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView16, imageView17, imageView18, imageView19, imageView20, imageView21, imageView22, imageView23, imageView24;
    SeekBar filterseekBar;
    LinearLayout layoutGpu;
    ImageView text;
    TouchImageView imgView;
    ImageView frameImage;
    LinearLayout cancelLayout;
    ImageView maskView;
    ImageButton cancelSticker;
    ImageButton done;
    ImageButton next, previous;
    RelativeLayout layout;
    TextView filter_textV, overlay_textV, frames_textV, shapes_textV, texte_textV;
    TextView brightness_textV, contrast_textV, sticker_textV, vignette_textV, saturate_textV, sharpness_textV, rotate_textV, blur_textV;
    private RelativeLayout mContentRootView;
    Typeface typeface;
     ImageView filter_btn;
    String string2;
    Button bold, italic, underline, textcolor, textfont, size, shadow, opacity, addtext;
    HorizontalScrollView textbuttonscroll, buttonset;
    LinearLayout scrollmenu;
    public ImageButton hide_view;
    ImageView textHide;
    SeekBar opacitybar, shadowbar, sizebar;
    LinearLayout folderLayout;
    RelativeLayout pixtorLayout;
    private StickerView mCurrentView;
    private ArrayList<View> mViews;
    /**
     * width and height are public static and are written from the display in onCreate. Until that
     * runs they are 0, and a later instance overwrites them.
     */
    public static int width, height;
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    LinearLayout sticker_data;
    boolean sticker_clicked;
    private RecyclerView sticker_gallery;
    private ArrayList<Bitmap> uriPath;
    private View stickerlayout;
    private View overlaylayout;
    private View overlayfilterlayout;
    private View framelayout;
    private View effect_layout;
    private RecyclerView overlay_gallery;
    private ArrayList<Bitmap> uriPath2;
    private RecyclerView frame_gallery;
    private ArrayList<Bitmap> uriPath1;
    LinearLayout applyBar, shapeLayout;
    ImageButton shapeinvisible, stickerinvisble, frameinvisible, overlayinvisble;
    LinearLayout removeframescroll, removeoverlayscroll, removestickerscroll, removeShapeScroll, shapeFrameLayout;
    RelativeLayout screenLayout;
    LinearLayout sticker_scroll;
    String string;
    Bitmap filterImage;
    LayoutInflater shapeinflator, inflater;
    SeekBar rotBar;
    ImageView rotation;
    LinearLayout rotLayout, shadowlayout, sizelayout, opacitylayout;
    Button shadowok, opacityok, sizeok;
    private FontProvider fontProvider;
    private GridView stickerGridView, stickerGridViewCategory;
    public InterstitialAd interstitialAd;
    private StickerViewLayout mainstickerview;
    private TextSticker textsticker;
    public MoPubInterstitial mInterstitial;
    String TAG = "EditImageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_imagep);
        Display display = getWindowManager().getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();

        showAdMob();
        faceBOOKFullAds();

        removeframescroll = (LinearLayout) findViewById(R.id.removeframescroll);
        removeoverlayscroll = (LinearLayout) findViewById(R.id.removeoverlayscroll);
        removestickerscroll = (LinearLayout) findViewById(R.id.removestickerscroll);
        removeShapeScroll = (LinearLayout) findViewById(R.id.removeshapescroll);
        overlayfilterlayout = (View) findViewById(R.id.overlayfiterlayout);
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
        effect_layout = (View) findViewById(R.id.effectLayout);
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
        mViews = new ArrayList<>();
        // The edit area is made square, using screen width for both sides. On a 1080×1920 screen
        // both pixtorLayout and screenLayout become 1080×1080.
        ViewGroup.LayoutParams viewpagerdelPar = pixtorLayout.getLayoutParams();
        viewpagerdelPar.width = width;
        viewpagerdelPar.height = width;
        pixtorLayout.setLayoutParams(viewpagerdelPar);
        RelativeLayout.LayoutParams cardImage = (RelativeLayout.LayoutParams) screenLayout.getLayoutParams();
        // The square is pushed down by an eighth of the screen height, for example 1920 / 8 = 240
        // px. It is not centred vertically.
        cardImage.setMargins(0, height / 8, 0, 0);
        cardImage.width = width;
        cardImage.height = width;
        screenLayout.setLayoutParams(cardImage);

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

        // Each RecyclerView gets its own manager instance, because a LayoutManager can be attached
        // to only one RecyclerView at a time. Sharing one among the three galleries would throw.
        WrapContentLinearLayoutManager horizontalLayoutManagaer = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        sticker_gallery.setLayoutManager(horizontalLayoutManagaer);
        uriPath = new ArrayList<>();
        stickerlayout = (View) findViewById(R.id.stickerlayout);


        frame_gallery = (RecyclerView) findViewById(R.id.frame_gallery_view);

        WrapContentLinearLayoutManager horizontalLayoutManagaer1 = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        frame_gallery.setLayoutManager(horizontalLayoutManagaer1);
        uriPath1 = new ArrayList<>();
        framelayout = (View) findViewById(R.id.framelayout);


        overlay_gallery = (RecyclerView) findViewById(R.id.overlay_gallery_view);

        WrapContentLinearLayoutManager horizontalLayoutManager2 = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        overlay_gallery.setLayoutManager(horizontalLayoutManager2);
        uriPath2 = new ArrayList<>();
        overlaylayout = (View) findViewById(R.id.overlaylayout);

        shapeinflator = LayoutInflater.from(EditImageActivity.this);
        shapeLayout = (LinearLayout) findViewById(R.id.shapeLayout);
        shapes = (ImageView) findViewById(R.id.shapes);

        String bitmap_image_path = getIntent().getStringExtra("bitmap_image");

        try {

            // The first attempt loads the full-size image saved as "pixtor1" in the folder passed
            // through the "bitmap_image" extra. Only OutOfMemoryError is caught, so any other
            // failure here propagates.
            resizeimage = PixtorUtils.loadImageFromStorage(bitmap_image_path, "pixtor1");

        } catch (OutOfMemoryError error) {

            // Fall back to a scaled-down load when the full image does not fit in memory
            resizeimage = null;
            // Memory is released before the retry so the scaled load has more room than the
            // attempt that just failed.
            freeMemory();
            ResizeImage bitmapLoad = new ResizeImage(this);
            // The retry builds the same path by hand, folder + "/" + "pixtor1", and asks for a
            // bitmap sized to the screen width. The file name must stay in step with the one used
            // at 272.
            resizeimage = bitmapLoad.getBitmap(bitmap_image_path + "/" + "pixtor1", width);
        }
        imgView.setImageBitmap(resizeimage);
        // Zoom is limited to half to three times the fitted size.
        imgView.setMinZoom(0.5f);
        imgView.setMaxZoom(3f);

        // filterImage starts as the loaded image, so tools used before the first commit work on
        // the original.
        filterImage = resizeimage;
        mGPUImage = new jp.co.cyberagent.android.gpuimage.a_2(this);
        mGPUImage.a((GLSurfaceView) findViewById(R.id.surfaceView));
        mGPUImage.a(resizeimage);

        // Only the static field is cleared here. The bitmap is still held through filterImage and
        // imgView, and whatever mGPUImage keeps, so this does not free the image. It only stops
        // the static field from keeping it alive beyond this screen.
        resizeimage = null;

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeMemory();

                // filterImage takes the value returned by mGPUImage and becomes what imgView
                // shows. Later tools such as overlays and frames start from this committed image,
                // not from the original load.
                filterImage = mGPUImage.c();
                imgView.setImageBitmap(filterImage);

                effect_layout.setVisibility(View.GONE);

                // The static blank bitmap is passed only after filterImage has been read at 298.
                // Moving this above that line would change what gets committed.
                mGPUImage.a(blank);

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

                // This is the counterpart of filter_btn hiding buttonset, so the tool bar comes
                // back after any commit.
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

        // All 25 filter thumbnails route to this activity's onClick(View), so a new thumbnail
        // needs both a lookup here and a listener below.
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

        shapes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeMemory();
                // The number passed to buttonHightlight identifies the tool: 1 filter, 2 overlay,
                // 3 frames, 4 shapes, 7 stickers, 8 text, 12 rotation. Keep these values in step
                // when tools are added.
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

                // The layout is inflated with attachToRoot false and added explicitly at 425.
                // Inflating with true as well would add it twice.
                shapeFrameLayout = (LinearLayout) shapeinflator.inflate(
                        R.layout.shape_layout_pixtor, shapeLayout, false);

                // shapeLayout comes from the content view, so it always has a parent and this
                // clears the previous shape content. Each tap then leaves exactly one freshly
                // inflated child instead of stacking them.
                if (shapeLayout.getParent() != null) {
                    shapeLayout.removeAllViews();
                }
                shapeLayout.addView(shapeFrameLayout);
                shapeLayout.setVisibility(View.VISIBLE);
                removeShapeScroll.setVisibility(View.VISIBLE);
                applyshape();
            }
        });

        filterseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The adjuster is optional because not every filter has one. mGPUImage.a() is
                // still called on every change, even when no adjuster is set.
                if (mFilterAdjuster != null) {
                    mFilterAdjuster.adjust(progress);
                }
                mGPUImage.a();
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
                // The main tool bar is hidden while filters are open. The done button restores it
                // at 320.
                if (buttonset.getVisibility() == View.VISIBLE)
                    buttonset.setVisibility(View.GONE);
                if (layoutGpu.getVisibility() == View.VISIBLE) {

                    layoutGpu.setVisibility(View.GONE);
                }
                textbuttonscroll.setVisibility(View.GONE);
                textHide.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);

                buttonHightlight(1);
                openEffect();

            }
        });
        shapeinvisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeShapeScroll.setVisibility(View.GONE);
                shapeLayout.setVisibility(View.GONE);
            }
        });

        frameinvisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);

                slideUpDown(framelayout);

            }
        });
        overlayinvisble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);

                slideUpDownOverlay(overlaylayout);

            }
        });
        stickerinvisble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (effect_layout.getVisibility() == View.VISIBLE)
                    effect_layout.setVisibility(View.GONE);

                slideUpDownSticker(stickerlayout);

            }
        });

        cloud2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike cloud1, the overlay panel is toggled before the network check, so it
                // slides even when no connection is available.
                slideUpDownOverlay(overlaylayout);
                freeMemory();
                if (isNetworkAvailable()) {
                    Intent overlayflipintent = new Intent(EditImageActivity.this, OverlayParsingActivity.class);
                    // Both this and the frames screen at 547 use request code 1. The code alone
                    // does not say which screen returned.
                    startActivityForResult(overlayflipintent, 1);
                } else {
                    Toast.makeText(EditImageActivity.this, "Check Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        });
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeMemory();
                buttonHightlight(2);
                textbuttonscroll.setVisibility(View.GONE);
                textHide.setVisibility(View.GONE);
                new SaveOverlayTask().execute();


            }
        });

        cloud1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeMemory();
                if (isNetworkAvailable()) {
                    // Here the frame panel is toggled only when online. Offline, only the toast is
                    // shown.
                    slideUpDown(framelayout);
                    Intent flipintent = new Intent(EditImageActivity.this, FramesParsingAcivity.class);
                    startActivityForResult(flipintent, 1);
                } else {
                    Toast.makeText(EditImageActivity.this, "Check Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });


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
                if (rotLayout.getVisibility() == View.VISIBLE)
                    rotLayout.setVisibility(View.GONE);

                if (layoutGpu.getVisibility() == View.VISIBLE)
                    layoutGpu.setVisibility(View.GONE);

                new SaveFrameTask().execute();


            }
        });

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
                // With a network connection the remote sticker grid is shown. Without one, a toast
                // is shown and the local folder layout is inflated instead, and the apply bar is
                // hidden until cancelSticker brings it back.
                if (PixtorUtils.isNetworkAvailable(EditImageActivity.this)) {

                    textbuttonscroll.setVisibility(View.GONE);
                    textHide.setVisibility(View.GONE);
                    stickerGridView.setVisibility(View.VISIBLE);
                    stickerGridViewCategory.setVisibility(View.GONE);
                    hide_view.setVisibility(View.VISIBLE);

                    sizelayout.setVisibility(View.GONE);
                    shadowlayout.setVisibility(View.GONE);
                    opacitylayout.setVisibility(View.GONE);
                    // The grids and hide_view are made visible before loading. They show empty
                    // until LoadingSticker fills them.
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
                    // Previous children are removed before adding folderLayout, so repeated
                    // offline taps leave exactly one folder layout.
                    sticker_data.removeAllViews();

                    inflater = LayoutInflater.from(EditImageActivity.this);
                    folderLayout = (LinearLayout) inflater.inflate(
                            R.layout.folder, sticker_data, false);
                    sticker_data.addView(folderLayout);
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

                // The apply bar is restored here because the offline sticker path hides it at 615.
                applyBar.setVisibility(View.VISIBLE);
            }
        });

        hide_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                textHide.setVisibility(View.GONE);


            }
        });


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


        // The listeners registered above read these fields only when tapped, which happens after
        // onCreate returns. Looking the views up here is therefore still in time. Moving any of
        // these lookups out of onCreate would leave those handlers reading null.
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

        fontProvider = new FontProvider(getResources());
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(android.support.v4.content.b_2.getDrawable(this, R.drawable.icon_delete), 1);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(android.support.v4.content.b_2.getDrawable(this, R.drawable.icon_resize), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipHorizontallyIcon = new BitmapStickerIcon(android.support.v4.content.b_2.getDrawable(this, R.drawable.icon_flip_horizontal), 0);
        flipHorizontallyIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon flipVerticallyIcon = new BitmapStickerIcon(android.support.v4.content.b_2.getDrawable(this, R.drawable.icon_flip_vertical), 2);
        flipVerticallyIcon.setIconEvent(new FlipVerticallyEvent());

        mainstickerview.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipHorizontallyIcon, flipVerticallyIcon));

        mainstickerview.setLocked(false);
        mainstickerview.setConstrained(true);

        // This template sticker is configured but not added to mainstickerview here. Visible text
        // stickers come from the add button at 862.
        textsticker = new TextSticker(this);
        textsticker.setDrawable(android.support.v4.content.b_2.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textsticker.setText("Hello, world!");
        textsticker.setTextColor(Color.BLACK);
        textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textsticker.resizeText();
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
                // Redraws only when the current sticker is a text sticker. Taps outside other
                // sticker types do nothing here.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    mainstickerview.invalidate();
                    Log.d(TAG, "onStickerNotClicked");
                }
            }

            @Override
            public void onStickerDoubleTapped(final Sticker sticker) {
                // The edit dialog opens only for text stickers. The log at 845 runs for any
                // double-tapped sticker.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EditImageActivity.this);
                    View mView = layoutInflaterAndroid.inflate(R.layout.custom_dailog, null);
                    // The current text is kept so the dialog opens pre-filled with it.
                    string2 = ((TextSticker) mainstickerview.getCurrentSticker()).getText();

                    android.support.v7.app.b_2.a_2 alertDialogBuilderUserInput = new android.support.v7.app.b_2.a_2(EditImageActivity.this);
                    alertDialogBuilderUserInput.b(mView);

                    final EditText userInputDialogEditText = (EditText) mView.findViewById(R.id.dialogEditText);
                    userInputDialogEditText.setText(string2);
                    userInputDialogEditText.requestFocus();
                    alertDialogBuilderUserInput
                            .a(false)
                            .a("Update Text", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogBox, int id) {

                                    // The field is replaced with a new, unattached sticker on
                                    // every update. The height logged at 826 therefore comes from
                                    // this fresh sticker, not from the one whose text was just
                                    // changed.
                                    textsticker = new TextSticker(getApplicationContext());
                                    string = userInputDialogEditText.getText().toString();
                                    if (string != null) {
                                        ((TextSticker) mainstickerview.getCurrentSticker()).setText("" + string);
                                        ((TextSticker) mainstickerview.getCurrentSticker()).resizeText();
                                        mainstickerview.invalidate();
                                        float value = textsticker.getHeight();
                                        System.out.println("height of sticker " + value);
                                    }
                                }
                            })

                            .b("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialogBox, int id) {
                                            dialogBox.cancel();
                                        }
                                    });

                    android.support.v7.app.b_2 alertDialogAndroid = alertDialogBuilderUserInput.b();
                    alertDialogAndroid.show();


                }
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });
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
        addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap adds a separate new sticker with placeholder text. Existing stickers
                // are left untouched, and the text is changed by double tapping.
                TextSticker sticker = new com.telrania.resizer.textSticker.TextSticker(EditImageActivity.this);
                sticker.setText("Hello, world!");
                sticker.setDrawable(android.support.v4.content.b_2.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                mainstickerview.addSticker(sticker);
                Toast.makeText(EditImageActivity.this, "Double tap sticker to edit text", Toast.LENGTH_LONG).show();
            }
        });
        // Italic, underline and bold only switch a style on. Nothing in these handlers turns it
        // back off, and italic always passes the same fixed value.
        italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    final List<String> fonts = fontProvider.getFontNames();
                    FontsAdapter adapter = new FontsAdapter(EditImageActivity.this, fonts, fontProvider);
                    new android.support.v7.app.b_2.a_2(EditImageActivity.this)
                            .a("SELECT FONT")
                            .a(adapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if (textsticker instanceof TextSticker) {
                                        // Font names from FontProvider must match asset file names
                                        // without the ".ttf" extension. Typeface.createFromAsset
                                        // throws if no matching asset exists.
                                        String style = fonts.get(which) + ".ttf";
                                        Typeface typeface = Typeface.createFromAsset(getAssets(), style);
                                        ((TextSticker) mainstickerview.getCurrentSticker()).setTypeface(typeface);
                                        ((TextSticker) mainstickerview.getCurrentSticker()).resizeText();
                                        mainstickerview.invalidate();
                                    }
                                }
                            })
                            .c();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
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
        textcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                com.flask.colorpicker.a.b_2
                        .a(EditImageActivity.this)
                        .a("select color")
                        .a(Color.WHITE)
                        .a(ColorPickerView.a_2.CIRCLE)
                        .b(8)
                        .a("ok", new com.flask.colorpicker.a.a_2() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // The colour is applied only if a text sticker is current when OK
                                // is pressed. Otherwise the picked colour is discarded without a
                                // message.
                                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                                    ((TextSticker) mainstickerview.getCurrentSticker()).setTextColor(selectedColor);
                                    mainstickerview.invalidate();
                                }

                            }
                        })
                        .a("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .d()
                        .show();
            }
        });


        // The starting value is set before the listener is attached, so it fires no callback and
        // changes no sticker. The bar shows 255 while a new text sticker keeps its own alpha until
        // the user moves the bar.
        opacitybar.setProgress(255);
        opacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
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
                // Only progress 16 to 131 inclusive is applied. Values outside that window are
                // ignored, so the text keeps the last size that was inside it rather than clamping
                // to 16 or 131.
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

                // Progress is used directly as degrees, so 90 turns the view a quarter turn. This
                // rotates imgView itself around its pivot, not the bitmap, so filterImage is
                // unchanged by it.
                imgView.setRotation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mCurrentView is used only when sticker_clicked is true. That flag starts false,
                // and while it stays false mCurrentView may be null without harm here.
                if (sticker_clicked) {
                    mCurrentView.setInEdit(false);
                }
                // The Facebook interstitial is tried first and MoPub second. SaveImageTask starts
                // here only when neither ad is ready, so a shown ad means this handler does not
                // save. Both ad objects must already exist when the button is tapped.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (mInterstitial.isReady()) {
                    mInterstitial.show();
                } else {
                    new SaveImageTask().execute();
                }
            }
        });


        // Runs last, after every view and listener is set up, so the chosen folder case can use
        // any of them.
        casesOfFolder(showfolder);

    }

    /**
     * All three horizontal galleries use this manager, so an index error during their layout is
     * caught here instead of ending the activity.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        // Swallows the inconsistency crash raised when the adapter data changes during layout
        @Override
        public void onLayoutChildren(RecyclerView.n recycler, RecyclerView.r state) {
            // When the exception is caught, that layout pass is dropped and the list may show
            // stale or missing items until the next layout. Other exception types still propagate.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(EditImageActivity.this, "Gotttt It", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
