package com.telrania.resizer.pixtor;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.telrania.resizer.R;

/**
 * Activity whose tool bar marks one selected tool at a time, by color alone: blue for the active
 * tool's icon and label, black for every other tool.
 */
public class EditImageActivity extends Activity implements View.OnClickListener{

    /**
     * Labels for the thirteen tools, each paired with one icon id. The pairs are filter_textV with
     * R.id.filter_btn, overlay_textV with R.id.overlay, frames_textV with R.id.framesbtn,
     * shapes_textV with R.id.shapes, brightness_textV with R.id.brightness, contrast_textV with
     * R.id.contrast, sticker_textV with R.id.stickers, texte_textV with R.id.text, vignette_textV
     * with R.id.vignette, saturate_textV with R.id.saturation, sharpness_textV with
     * R.id.sharpness, rotate_textV with R.id.rotation, and blur_textV with R.id.blur. Every one
     * must be assigned before buttonHightlight is called.
     */
    TextView filter_textV;
    TextView overlay_textV;
    TextView frames_textV;
    TextView shapes_textV;
    TextView brightness_textV;
    TextView contrast_textV;
    TextView sticker_textV;
    TextView texte_textV;
    TextView vignette_textV;
    TextView saturate_textV;
    TextView sharpness_textV;
    TextView rotate_textV;
    TextView blur_textV;

    // Colors the selected tool's icon and label blue and resets all other tools to black.
    public void buttonHightlight(int code){

        // Codes run from 1 to 13 in a fixed tool order: 1 filter, 2 overlay, 3 frames, 4 shapes, 5
        // brightness, 6 contrast, 7 stickers, 8 text, 9 vignette, 10 saturation, 11 sharpness, 12
        // rotation, 13 blur. Any other value, such as 0, 14 or a negative number, matches no case.
        // Nothing is recolored then, and the previous highlight stays on screen.
        switch (code){
            // Each case writes all thirteen icons and all thirteen labels, so the result never
            // depends on which tool was highlighted before, and repeating a call with the same
            // code changes nothing. To add a tool, add an icon line and a label line to every case
            // and add a new case; otherwise the new tool keeps whatever color it last had.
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

                // Labels are recolored only after all thirteen icons. If any label field is still
                // null here, a NullPointerException is thrown after the icons have already
                // changed, which leaves icons and labels showing different tools.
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

            // Icons are looked up again on every call rather than cached. Each id must resolve to
            // an ImageView in the current content view; a view of another type fails the cast with
            // ClassCastException, and an id not in the layout makes findViewById return null, so
            // the setColorFilter call throws NullPointerException.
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

            // setColorFilter with a plain color tints in SRC_ATOP mode. The icon keeps its outline
            // and transparency, and only its opaque pixels take the solid blue or black.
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

            // setTextColor with a single color replaces any color state list the label had from
            // its layout. After the first call, pressed or disabled text colors no longer apply,
            // and the label stays plain blue or black.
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

            // Code 7 pairs the R.id.stickers icon with sticker_textV. The field and id names
            // differ here, so keep both lines in step when renaming either one.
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

            // Code 8 pairs the R.id.text icon with texte_textV, not with a field named after the
            // id.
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

            // Code 10 pairs the R.id.saturation icon with saturate_textV.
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

            // Code 12 pairs the R.id.rotation icon with rotate_textV.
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

            // Code 13 is the highest code handled. Blur is the last icon and the last label
            // written in every case, so a new tool placed after it needs code 14 and must be added
            // to all thirteen existing cases as well.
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

}
