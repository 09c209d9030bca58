package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.e_2;
import com.telrania.resizer.R;
import com.telrania.resizer.view.StickerView;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Activity that shows the picked image with shape masks and stickers layered on top. It handles
 * its own clicks.
 */
public class EditImageActivity extends Activity implements View.OnClickListener {

    // *******************************Variables**************************************
    int ww = 0;
    int hh = 0;

    private View framelayout;

    /**
     * Rotation in degrees, applied by getResizedOriginalBitmap after scaling. Being static, it is
     * shared by every instance.
     */
    public static float orientation;

    static Bitmap original = null;

    private View overlaylayout;
    private View overlayfilterlayout;
    private View stickerlayout;
    Button size;
    /**
     * The target bounding size comes from getAspectRatio and must be set before
     * getResizedOriginalBitmap runs. The longer side is 500.
     */
    static int imageheight;
    static int imagwidth;
    ImageView maskView;
    private RelativeLayout mContentRootView;
    /**
     * The order of stickers in this list is their stacking order, with the last entry on top.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker that is currently in edit mode.
     */
    private StickerView mCurrentView;
    boolean sticker_set = false;


    // *******************************Apply Shape**************************************
    private void applyshape() {
        LinearLayout shapeTab = (LinearLayout) findViewById(R.id.shape_layout);
        // One thumbnail is made per entry in maskArry, and its image comes from maskThumbArry at
        // the same index. maskThumbArry must therefore be at least as long as maskArry.
        for (int i = 0; i < maskArry.length; i++) {
            final ImageView color_ImageView = new ImageView(this);
            color_ImageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            color_ImageView.setImageResource(maskThumbArry[i]);
            color_ImageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            shapeTab.addView(color_ImageView);

            // The listener needs an effectively final copy of the loop index. Thumbnail i maps to
            // maskArry[i].
            final int finalI = i;
            color_ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Cases 0 to 48 are identical, so any index in that range behaves the
                        // same. A thumbnail at index 49 or above does nothing when clicked.
                        switch (finalI) {
                            case 0:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 1:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 2:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 3:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 4:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 5:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 6:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 7:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 8:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 9:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 10:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 11:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 12:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 13:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 14:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 15:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 16:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 17:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 18:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 19:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 20:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 21:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 22:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 23:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 24:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 25:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 26:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 27:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 28:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 29:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 30:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 31:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 32:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 33:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 34:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 35:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 36:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 37:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 38:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 39:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 40:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 41:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 42:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 43:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 44:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 45:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 46:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 47:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                            case 48:
                                e_2.a(EditImageActivity.this)
                                        .a(Integer.valueOf(maskArry[finalI]))
                                        .a(maskView);
                                break;
                        }
                    } catch (OutOfMemoryError e) {
                        // A failed load calls freeMemory() and then runs applyshape() again. That
                        // loop adds a new thumbnail for every mask to shape_layout, and the
                        // clicked mask is not loaded again.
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
            Ops = new BitmapFactory.Options();
            Ops.inJustDecodeBounds = true;
            in = new FileInputStream(image);
            BitmapFactory.decodeStream(in, null, Ops);

            // inSampleSize is doubled while half the width is still above the target. For a
            // 4000x3000 file with a 500 px target: 4000 becomes 2000 (scale 2), then 1000 (scale
            // 4), and the loop stops because 500 is not above 500.
            int scale = 1;
            int wdth = Ops.outWidth;
            int hgth = Ops.outHeight;
            int reqWidth = imagwidth;
            int reqHeight = imageheight;
            // halve the sample size until the width is close to the requested one
            while (wdth / 2 > reqWidth) {
                wdth /= 2;
                hgth /= 2;
                scale *= 2;
            }

            in = new FileInputStream(image);

            Ops.inJustDecodeBounds = false;
            Ops.inDither = false;
            Ops.inSampleSize = scale;
            // Density scaling is turned off so the decoded size follows only inSampleSize.
            // Otherwise the matrix factors below would be computed against the wrong size.
            Ops.inScaled = false;
            Ops.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap decoded = BitmapFactory.decodeStream(in, null, Ops);


            // The factors come from the halved estimates wdth and hgth, not from decoded's real
            // size. Odd dimensions can leave the result a pixel or so off the target. Example:
            // 1000x750 decoded to a 500x375 target gives 0.5 on both axes.
            float scaleWidth = ((float) reqWidth) / wdth;
            float scaleHeight = ((float) reqHeight) / hgth;

            Matrix m1 = new Matrix();
            // Scaling happens first and rotation second. A rotation of 90 or 270 swaps the output
            // sides, so a 500x375 target comes out 375x500.
            m1.postScale(scaleWidth, scaleHeight);
            m1.postRotate(orientation);

            int width = decoded.getWidth();
            int height = decoded.getHeight();

            // The result is also kept in the static field original, so it outlives this activity
            // instance.
            original = Bitmap.createBitmap(decoded, 0, 0, width, height, m1, true);
            sc = original;

            return sc;

        } catch (FileNotFoundException e) {
        }

        return sc;

    }

    //*****************************focus on selected View***************************
    private final void focusOnView(final HorizontalScrollView horizontalscrollviewNew) {
        // post() waits until the view has been laid out before scrolling starts.
        horizontalscrollviewNew.post(new Runnable() {
            @Override
            public void run() {
                new CountDownTimer(1000, 5) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The scroll offset equals the elapsed milliseconds, so the view moves to
                        // about x = 1000 over one second. Each tick jumps to the elapsed time, so
                        // late ticks do not slow the scroll down.
                        int t = (int) (1000 - millisUntilFinished);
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
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // The result is null when there is no default network, and that is reported as
        // unavailable.
        NetworkInfo cm = connectivityManager.getActiveNetworkInfo();
        return cm != null && cm.isConnected();
    }

    //****************************get Orientation of image**************************
    private float getImageOrientation(String photoPath) {
        float rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            // A missing tag reads as 1, meaning no rotation. Mirrored or transposed values also
            // give 0, and so does an unreadable file.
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
        Ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image, Ops);

        int wdth = Ops.outWidth;
        int hgth = Ops.outHeight;

        float aspect = (float) wdth / hgth;

        // Landscape sets hh, and portrait or square sets ww. Neither flag is ever set back to 0 in
        // this class.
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
     * Each of these reports whether its panel is currently visible.
     */
    private boolean isPanelShown() {
        return framelayout.getVisibility() == View.VISIBLE;
    }

    private boolean isPanelShownFilter() {
        return overlayfilterlayout.getVisibility() == View.VISIBLE;
    }

    private boolean isPanelShownOverlay() {
        return overlaylayout.getVisibility() == View.VISIBLE;
    }

    private boolean isPanelShownSticker() {
        return stickerlayout.getVisibility() == View.VISIBLE;
    }


    // *******************************Adding Sticker Views***************************************************

    private void setCurrentEdit(StickerView mCurrentView) {
        // Only one sticker is in edit mode at a time. The previous one is switched off before the
        // new one is switched on.
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = mCurrentView;
        mCurrentView.setInEdit(true);
    }


    //******************************************Adding Stickers**************************************************************

    public void addStickerViewBitmap(Bitmap bitmap) {

        // This is set once any sticker has been added and is never cleared in this class.
        sticker_set = true;
        final StickerView circleView1 = new StickerView(EditImageActivity.this);
        circleView1.setImageBitmap(bitmap);

        circleView1.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The sticker is removed from both the list and the layout, so the two stay in
                // step.
                mViews.remove(circleView1);
                mContentRootView.removeView(circleView1);

            }

            @Override
            public void onEdit(StickerView stickerView) {
                // This assumes mCurrentView is not null. That holds here because adding this
                // sticker has already called setCurrentEdit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews, where the last entry counts as the top.
                // Only the list order changes here, and the child order of mContentRootView stays
                // as it is.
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
        // Each sticker fills the whole root view rather than wrapping its bitmap.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The sticker is added to the layout and to mViews before it becomes the current edit
        // target. The newest sticker is therefore last in both and is the one in edit mode.
        mContentRootView.addView(circleView1, params);
        mViews.add(circleView1);
        setCurrentEdit(circleView1);
    }

}
