/*
 * Displays a button whose start and top icons are scaled and shifted so they sit next to the label
 * rather than at the edges, optionally tints the first word of the label, and greys itself while
 * pressed or disabled. The constructors read the styled attributes, and updateIcon installs the
 * sized drawables. After every measure, onMeasure recomputes the iconLeft and iconTop offsets and
 * calls updateIcon again when they change. Press and disable state lives in isTouching and
 * mIsVisuallyDisabled. changeToDarkerState and changeToNormalState add or remove a grey multiply
 * filter and swap the label between mTextColor and a half-bright copy.
 */
package com.lornetec.edelkroneapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.lornetec.edelkroneapp.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * App standard button based on AppCompatButton
 * with more content manipulation options
 */

public class EdelButton extends AppCompatButton {

    // properties
    private Drawable leftIcon;
    private Drawable topIcon;
    /**
     * Horizontal shift in pixels added to the left icon bounds; it is 0 until onMeasure computes
     * it.
     */
    private int iconLeft;
    /**
     * Vertical shift in pixels added to the top icon bounds, also computed in onMeasure.
     */
    private int iconTop;
    /**
     * Multiplier on intrinsic icon size; a 24 px icon with scale 1.5 is drawn 36 px wide.
     */
    private float iconScale = 1.0f;
    /**
     * Pixels used both as the compound drawable padding and as part of the centring arithmetic in
     * onMeasure.
     */
    private int iconPadding;
    private int iconGravity;
    /**
     * When true, updateIcon colours the label up to its first space.
     */
    private boolean isAttributed;

    // helper properties
    private boolean mIsVisuallyDisabled = false;
    private boolean isTouching = false;
    /**
     * Normal label colour that changeToNormalState restores.
     */
    private int mTextColor = 0;
    /**
     * Last darkened colour; setTextColor compares against it to tell its own darkening calls from
     * a caller's colour.
     */
    private int mClickedTextColor = 0;
    /**
     * Reused by onMeasure so measuring does not allocate a Rect each pass.
     */
    private Rect textBounds = new Rect();

    // values
    public static final int ICON_GRAVITY_START = 1;
    public static final int ICON_GRAVITY_TEXT_START = 2;

    /**
     * With ICON_GRAVITY_START, onMeasure skips centring, so the icon offsets keep their last
     * values, which start at 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ICON_GRAVITY_START,
            ICON_GRAVITY_TEXT_START
    })
    public @interface IconGravity {}

    // methods
    public EdelButton(Context context) {
        super(context);
        // Read after super so changeToNormalState has a colour to restore.
        mTextColor = getCurrentTextColor();
    }

    public EdelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If reading fails, the stack trace is printed, and the finally block still recycles the
        // array and installs padding and icons using whatever was read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EdelButton);
        try {
            leftIcon = ta.getDrawable(R.styleable.EdelButton_leftIcon);
            topIcon = ta.getDrawable(R.styleable.EdelButton_topIcon);
            iconScale = ta.getFloat(R.styleable.EdelButton_iconScale, 1.0f);
            // By default the icons are centred against the text.
            iconGravity = ta.getInteger(R.styleable.EdelButton_edelIconGravity, ICON_GRAVITY_TEXT_START);
            iconPadding = ta.getDimensionPixelOffset(R.styleable.EdelButton_edelIconPadding, 0);
            isAttributed = ta.getBoolean(R.styleable.EdelButton_isAttributed, false);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            ta.recycle();
            setCompoundDrawablePadding(iconPadding);
            updateIcon();
        }

        mTextColor = getCurrentTextColor();
    }

    /**
     * defStyleAttr goes only to super; the EdelButton attributes are read from attrs alone.
     */
    public EdelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EdelButton);
        try {
            leftIcon = ta.getDrawable(R.styleable.EdelButton_leftIcon);
            topIcon = ta.getDrawable(R.styleable.EdelButton_topIcon);
            iconScale = ta.getFloat(R.styleable.EdelButton_iconScale, 1.0f);
            iconGravity = ta.getInteger(R.styleable.EdelButton_edelIconGravity, ICON_GRAVITY_TEXT_START);
            iconPadding = ta.getDimensionPixelOffset(R.styleable.EdelButton_edelIconPadding, 0);
            isAttributed = ta.getBoolean(R.styleable.EdelButton_isAttributed, false);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            ta.recycle();
            setCompoundDrawablePadding(iconPadding);
            updateIcon();
        }

        mTextColor = getCurrentTextColor();
    }

    /**
     * Only the compound padding is set here; the next measure uses the new value for centring.
     */
    public void setIconPadding(int paddingPx) {
        if(iconPadding != paddingPx){
            iconPadding = paddingPx;
            setCompoundDrawablePadding(iconPadding);
        }
    }

    public int getIconPadding() {
        return iconPadding;
    }

    /**
     * Uses a reference comparison, so passing the stored instance again does nothing.
     */
    public void setLeftIcon(Drawable icon) {
        if(leftIcon != icon){
            leftIcon = icon;
            updateIcon();
        }
    }

    /**
     * A resource id of 0 clears the icon.
     */
    public void setLeftIconResource(@DrawableRes int resid) {
        Drawable d = (resid != 0 ? AppCompatResources.getDrawable(getContext(), resid) : null);
        setLeftIcon(d);
    }

    public void setTopIcon(Drawable icon) {
        if(topIcon != icon){
            topIcon = icon;
            updateIcon();
        }
    }

    public void setTopIconResource(@DrawableRes int resid) {
        Drawable d = (resid != 0 ? AppCompatResources.getDrawable(getContext(), resid) : null);
        setTopIcon(d);
    }

    public Drawable getLeftIcon() {
        return leftIcon;
    }

    /**
     * Each icon is sized to its intrinsic size times iconScale, then shifted by its offset. For
     * example, a 20x20 icon with scale 1.5 and iconLeft 40 gets bounds (40, 0, 70, 30). Wrapping
     * and mutating keeps the grey filter from reaching other users of the same drawable resource.
     */
    private void updateIcon(){
        if (leftIcon != null){
            leftIcon = DrawableCompat.wrap(leftIcon).mutate();
            int leftIconWidth = ((int) (leftIcon.getIntrinsicWidth() * iconScale));
            int leftIconHeight = ((int) (leftIcon.getIntrinsicHeight() * iconScale));
            leftIcon.setBounds(iconLeft, 0, leftIconWidth + iconLeft, leftIconHeight);
        }
        if (topIcon != null){
            topIcon = DrawableCompat.wrap(topIcon).mutate();
            int topIconWidth = ((int) (topIcon.getIntrinsicWidth() * iconScale));
            int topIconHeight = ((int) (topIcon.getIntrinsicHeight() * iconScale));
            topIcon.setBounds(0, iconTop, topIconWidth, topIconHeight + iconTop);
        }

        if (isAttributed){
            String buttonText = getText().toString();
            Spannable colorSpan = new SpannableString(buttonText);
            // The span covers the text before the first space, so "Start now" colours only the
            // first five characters.
            colorSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAttributed)), 0, buttonText.split(" ")[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(colorSpan, TextView.BufferType.SPANNABLE);
        }

        // The non-intrinsic setter keeps the bounds set above, so the scaling and offsets take
        // effect.
        TextViewCompat.setCompoundDrawablesRelative(this, leftIcon, topIcon, null, null);
    }

    public int getIconGravity() {
        return iconGravity;
    }

    /**
     * Only stores the value; it is used on the next measure.
     */
    public void setIconGravity(@IconGravity int iconGravity) {
        this.iconGravity = iconGravity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Because && binds tighter than ||, this returns when there are no icons at all or when
        // the gravity is not TEXT_START.
        if (leftIcon == null && topIcon == null || iconGravity != ICON_GRAVITY_TEXT_START){
            return;
        }

        Paint textPaint = getPaint();
        String text = getText().toString();
        // Gives the tight ink bounds of the whole label as a single line.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        int leftIconWidth = leftIcon != null ? (int) (leftIcon.getIntrinsicWidth() * iconScale) : 0;
        int topIconHeight = topIcon != null ? (int) (topIcon.getIntrinsicHeight() * iconScale) : 0;
        int totalPadding = iconPadding + ViewCompat.getPaddingStart(this) + ViewCompat.getPaddingEnd(this);
        // For example, a width of 300, text of 100, an icon of 24 and paddings 16+16+8 give
        // (300-100-24-40)/2 = 68.
        int newLeft = (getMeasuredWidth() - textWidth - leftIconWidth - totalPadding) / 2;
        int newTop = (getMeasuredHeight() - textHeight - getPaddingTop() - topIconHeight - iconPadding - getPaddingBottom()) / 2;

        if (isLayoutRTL()){
            // In right-to-left layout the start icon sits at the right edge, so the shift is
            // reversed.
            newLeft = -newLeft;
        }

        // The drawables are reinstalled only when an offset changes, so a repeated measure with
        // the same sizes does no extra work.
        if(iconLeft != newLeft || iconTop != newTop){
            iconLeft = newLeft;
            iconTop = newTop;
            updateIcon();
        }
    }

    private boolean isLayoutRTL(){
        return (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL);
    }

    /**
     * The greyed state is captured before the swap, because the incoming background has no filter
     * yet. Afterwards the matching state is reapplied, which also resets the label colour.
     */
    @Override
    public void setBackgroundResource(int resid) {
        boolean isGreyed = true;
        if (getBackground() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        super.setBackgroundResource(resid);

        if (isGreyed){
            changeToDarkerState();
        }
        else{
            changeToNormalState();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        boolean isGreyed = true;
        if (getBackground() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        super.setBackgroundDrawable(background);

        if (isGreyed){
            changeToDarkerState();
        }
        else{
            changeToNormalState();
        }
    }

    @Override
    public void setBackground(Drawable background) {
        boolean isGreyed = true;
        if (getBackground() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        super.setBackground(background);

        if (isGreyed){
            changeToDarkerState();
        }
        else{
            changeToNormalState();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        boolean isGreyed = true;
        if (getBackground() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        super.setBackgroundColor(color);

        if (isGreyed){
            changeToDarkerState();
        }
        else{
            changeToNormalState();
        }
    }

    private boolean isButtonGreyed(){
        return isTouching || mIsVisuallyDisabled;
    }

    /**
     * Calls the superclass directly, bypassing the greying in setEnabled, so the button stops
     * reacting but keeps its normal look.
     */
    public void setUserInteractionEnabled(boolean enabled){
        super.setEnabled(enabled);
    }

    public boolean isUserInteractionEnabled(){
        return isEnabled();
    }

    /**
     * A colour different from mClickedTextColor becomes the new normal colour. While greyed, it is
     * shown darkened, so white appears as 0xFF7F7F7F. A colour equal to mClickedTextColor does not
     * replace mTextColor.
     */
    @Override
    public void setTextColor(int color) {
        if (color != mClickedTextColor){
            mTextColor = color;
        }

        if (isButtonGreyed()){
            if (color != mClickedTextColor){
                mClickedTextColor = darkenColor(mTextColor, 0.5f);
                super.setTextColor(mClickedTextColor);
            }
        }
        else {
            super.setTextColor(color);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            // Darkening runs before the flag is set. That way setTextColor takes its non-greyed
            // branch and passes the darkened colour straight to super.
            changeToDarkerState();
            mIsVisuallyDisabled = true;
        }
        else {
            mIsVisuallyDisabled = false;
            // Enabling during a press keeps the dark look until the touch ends.
            if (!isTouching){
                changeToNormalState();
            }
        }
        super.setEnabled(enabled);
    }

    private void changeToDarkerState(){
        if (this.getBackground() != null) {
            getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d != null) {
                d.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
        }
        // Always computed from mTextColor, so repeated darkening stays at half brightness and
        // never compounds to a quarter.
        mClickedTextColor = darkenColor(mTextColor, 0.5f);
        setTextColor(mClickedTextColor);
    }

    private void changeToNormalState(){
        if (getBackground() != null) {
            getBackground().setColorFilter(null);
        }
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d != null) {
                d.setColorFilter(null);
            }
        }
        // Every caller clears the greyed flags first or checks them, so this colour reaches super
        // undarkened.
        setTextColor(mTextColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if (isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Called before isTouching is set, for the same setTextColor reason as in
                    // setEnabled.
                    changeToDarkerState();
                    isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_HOVER_EXIT:
                case MotionEvent.ACTION_BUTTON_RELEASE:
                    isTouching = false;
                    if(isEnabled()){
                        changeToNormalState();
                    }
                    break;
            }
        }
        else {
            // A button disabled only through setUserInteractionEnabled is returned to its normal
            // look.
            isTouching = false;
            if(!mIsVisuallyDisabled){
                changeToNormalState();
            }
        }
        // Always forwarded, so click handling is unchanged.
        return super.onTouchEvent(event);
    }

    /**
     * Scales each RGB channel by fraction and truncates, keeping alpha. With 0.5, 0xFF336699
     * becomes red 25, green 51, blue 76. For fractions from 0 to 1, each channel stays within 0 to
     * 255.
     */
    public static int darkenColor(int color, float fraction) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * fraction),
                (int) (Color.green(color) * fraction),
                (int) (Color.blue(color) * fraction));
    }
}
