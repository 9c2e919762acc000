/*
 * A compound button built by inflating R.layout.custom_button into this RelativeLayout. The
 * constructor finds the image, inner layout and label, then setAttrs reads the costumeButton XML
 * attributes and passes each one to a setter. The setters apply text, text colour, text size, a
 * rounded stroked background and a fixed pixel size. The public setText and setBtnBackground
 * overloads let callers change the label and fill after inflation.
 */
package com.allefen.picopool.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allefen.picopool.R;

public class customButton extends RelativeLayout {

    /**
     * Holds the rounded background drawable; the fill colour goes here, not on the root view.
     */
    ImageView customIMG;
    ConstraintLayout constraintLayout;
    TextView btnText;

    /**
     * Order matters: the layout must be inflated before findViewById, and the three fields must be
     * set before setAttrs, whose setters use them.
     */
    public customButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater linflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linflater.inflate(R.layout.custom_button, this, true);
        customIMG = findViewById(R.id.customIMG);
        constraintLayout = findViewById(R.id.consMain);
        btnText = findViewById(R.id.btnText);
        new Setting().setTypeFace(btnText);
        setAttrs(attrs);
    }

    /**
     * Reads all styled values from one TypedArray; each setter falls back to its own default when
     * an attribute is absent.
     */
    public void setAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.costumeButton);

        setBtnBackground(typedArray, R.styleable.costumeButton_bgStroke, R.styleable.costumeButton_bgColor);
        setCustomBtnText(typedArray, R.styleable.costumeButton_btnText);
        setCustomBtnTextColor(typedArray, R.styleable.costumeButton_btnTxtColor);
        setCustomBtnTextSize(typedArray, R.styleable.costumeButton_btnTxtSize);
        setBtnHeightWidth(typedArray, R.styleable.costumeButton_btnHeight, R.styleable.costumeButton_btnWidth);

        // Must come after every read, since the array cannot be used once it is recycled.
        typedArray.recycle();
    }

    public void setCustomBtnText(TypedArray typedArray, int index) {
        // getString returns null when btnText is not set in XML, which leaves the label empty.
        btnText.setText(typedArray.getString(index));
    }

    public void setText(String text) {
        btnText.setText(text);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a bad hex, and by then the text has
     * already changed.
     */
    public void setText(String text, String hex) {
        btnText.setText(text);
        btnText.setTextColor(Color.parseColor(hex));
    }

    public void setCustomBtnTextColor(TypedArray typedArray, int index) {
        btnText.setTextColor(typedArray.getColor(index, getResources().getColor(R.color.colorBlack)));
    }

    public void setCustomBtnTextSize(TypedArray typedArray, int index) {
        // The default of 12 is in pixels, since the size is applied as COMPLEX_UNIT_PX rather than
        // sp.
        btnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(index, 12));
    }

    public void setBtnBackground(TypedArray typedArray, int IMG, int background) {
        // The stroke colour is fixed, and the fill falls back to R.color.colorYellow when bgColor
        // is absent.
        customIMG.setBackground(setBackStroke("#2C2A2D", typedArray.getColor(background, getResources().getColor(R.color.colorYellow))));
    }

    /**
     * Expects a colour int such as 0xFFFF0000, not a resource id.
     */
    public void setBtnBackground(int background) {
        customIMG.setBackground(setBackStroke("#2C2A2D", background));
    }

    public void setBtnHeightWidth(TypedArray typedArray, int height, int width) {
        // Width comes first. For example, btnWidth 120px with no btnHeight gives a 120x80 px inner
        // layout, centred in this view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(

                typedArray.getDimensionPixelSize(width, 80)

                , typedArray.getDimensionPixelSize(height, 80));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        constraintLayout.setLayoutParams(params);
    }

    /**
     * Builds a new GradientDrawable on each call, with a stroke _2sdp wide and corners of radius
     * _10sdp.
     */
    public Drawable setBackStroke(String strokeColor, int backgroundColor) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen._2sdp), Color.parseColor(strokeColor));
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen._10sdp));
        return gradientDrawable;
    }


}
