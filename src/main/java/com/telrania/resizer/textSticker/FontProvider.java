package com.telrania.resizer.textSticker;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts bundled as ".ttf" files at the root of the assets. Names come without the extension,
 * so name + ".ttf" is the asset to load.
 */
public class FontProvider {

    private static final String EXTENSION = ".ttf";

    private final AssetManager assetManager;
    private final List<String> fontNames = new ArrayList<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        assetManager = resources.getAssets();
        try {
            for (String file : assetManager.list("")) {
                if (file.endsWith(EXTENSION)) {
                    fontNames.add(file.substring(0, file.length() - EXTENSION.length()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(fontNames);
    }

    public List<String> getFontNames() {
        return fontNames;
    }

    Typeface getTypeface(String fontName) {
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assetManager, fontName + EXTENSION);
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }
}
