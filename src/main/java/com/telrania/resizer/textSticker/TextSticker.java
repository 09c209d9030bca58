package com.telrania.resizer.textSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text drawn over a drawable stretched behind it. resizeText lays the text out again and sizes
 * the sticker to it, so call it after changing the text, typeface or style; setTextsize does it
 * itself.
 */
public class TextSticker extends Sticker {

    private static final float DEFAULT_TEXT_SIZE_SP = 32f;
    private static final float PADDING_DP = 8f;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float scaledDensity;
    private final int padding;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout staticLayout;
    private int textColor = Color.BLACK;
    private int alpha = 255;
    private int width;
    private int height;

    public TextSticker(Context context) {
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE_SP * scaledDensity);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setDrawable(Drawable drawable) {
        // Its own copy of the drawable's state, so setAlpha leaves other stickers' backgrounds be.
        this.drawable = drawable.mutate();
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void resizeText() {
        int textWidth = 0;
        for (String line : text.split("\n", -1)) {
            textWidth = Math.max(textWidth, (int) Math.ceil(Layout.getDesiredWidth(line, textPaint)));
        }
        staticLayout = new StaticLayout(text, textPaint, Math.max(textWidth, 1), alignment, 1f, 0f, false);
        width = textWidth + 2 * padding;
        height = staticLayout.getHeight() + 2 * padding;
    }

    /**
     * Slants the text by the given skew (negative leans right), as italic.
     */
    public void setStyle(float skew) {
        textPaint.setTextSkewX(skew);
    }

    public void setUnderline(boolean underline) {
        textPaint.setUnderlineText(underline);
    }

    public void setBold(boolean bold) {
        textPaint.setFakeBoldText(bold);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /**
     * Opacity 0..255 of the text and its background.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * A dark shadow of the given radius below and right of the text; 0 removes it.
     */
    public void setShadow(int radius) {
        if (radius > 0) {
            textPaint.setShadowLayer(radius, radius / 2f, radius / 2f, Color.DKGRAY);
        } else {
            textPaint.clearShadowLayer();
        }
    }

    /**
     * Text size in sp; the sticker is resized to the text.
     */
    public void setTextsize(int size) {
        textPaint.setTextSize(size * scaledDensity);
        resizeText();
    }

    @Override
    void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
        }
        if (staticLayout != null) {
            textPaint.setColor(textColor);
            textPaint.setAlpha(alpha * Color.alpha(textColor) / 255);
            canvas.save();
            canvas.translate(padding, padding);
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }
}
