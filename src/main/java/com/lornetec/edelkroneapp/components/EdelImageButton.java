/*
 * Greys an image button with a multiply filter while it is pressed or disabled, mutating each
 * drawable first so that shared drawable state is not tinted. isTouching and mIsVisuallyDisabled
 * track the two reasons for greying. setEnabled and onTouchEvent add or remove the filter on both
 * the image and the background. The image and background setters strip the filter from the
 * outgoing drawable and, if the button was greyed, apply it to the incoming one.
 */
package com.lornetec.edelkroneapp.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

// A custom image button with manual drawing state updated.
public class EdelImageButton extends AppCompatImageButton {

    /**
     * Set by setEnabled(false). It is cleared by setEnabled(true) when no touch is active, or on
     * touch release while enabled.
     */
    private boolean mIsVisuallyDisabled = false;
    private boolean isTouching = false;

    public EdelImageButton(Context context) {
        super(context);
    }

    public EdelImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdelImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clearing the outgoing drawable means that if it is shown again later, it starts unfiltered.
     */
    @Override
    public void setImageResource(int resId) {
        boolean isGreyed = true;
        // Counts as greyed only when a drawable was already present, so the first image set during
        // a press is not filtered.
        if (getDrawable() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        if (getDrawable() != null){
            getDrawable().mutate().setColorFilter(null);
        }
        super.setImageResource(resId);
        if (getDrawable() != null && isGreyed){
            getDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        boolean isGreyed = true;
        if (getDrawable() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        if (getDrawable() != null){
            getDrawable().mutate().setColorFilter(null);
        }
        super.setImageDrawable(drawable);
        if (getDrawable() != null && isGreyed){
            getDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Follows the same steps as setImageResource, applied to the background.
     */
    @Override
    public void setBackgroundResource(int resid) {
        boolean isGreyed = true;
        if (getBackground() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        if (getBackground() != null){
            getBackground().mutate().setColorFilter(null);
        }
        super.setBackgroundResource(resid);
        if (getBackground() != null && isGreyed){
            getBackground().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        boolean isGreyed = true;
        if (getBackground() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        if (getBackground() != null){
            getBackground().mutate().setColorFilter(null);
        }
        super.setBackgroundDrawable(background);
        if (getBackground() != null && isGreyed){
            getBackground().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        boolean isGreyed = true;
        if (getBackground() == null || !isButtonGreyed()){
            isGreyed = false;
        }

        if (getBackground() != null){
            getBackground().mutate().setColorFilter(null);
        }
        super.setBackground(background);
        if (getBackground() != null && isGreyed){
            getBackground().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    private boolean isButtonGreyed(){
        return isTouching || mIsVisuallyDisabled;
    }

    /**
     * Calls the superclass directly, so input is blocked without adding the grey filter.
     */
    public void setUserInteractionEnabled(boolean enabled){
        super.setEnabled(enabled);
    }

    public boolean isUserInteractionEnabled(){
        return isEnabled();
    }

    /**
     * Enabling during a press changes nothing here. mIsVisuallyDisabled stays true until the
     * release branch clears it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            if (getBackground() != null) {
                getBackground().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            if(getDrawable() != null) {
                getDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            mIsVisuallyDisabled = true;
        }
        else if (!isTouching){
            if (getBackground() != null) {
                getBackground().mutate().setColorFilter(null);
            }
            if(getDrawable() != null) {
                getDrawable().mutate().setColorFilter(null);
            }
            mIsVisuallyDisabled = false;
        }
        super.setEnabled (enabled);
    }

    /**
     * Unlike EdelButton, the flag is set before filtering, because no text colour depends on it
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    if (getBackground() != null) {
                        getBackground().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    }
                    if(getDrawable() != null) {
                        getDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_HOVER_EXIT:
                case MotionEvent.ACTION_BUTTON_RELEASE:
                    isTouching = false;
                    if(isEnabled()){
                        // An enabled button is no longer visually disabled, which covers the case
                        // of being enabled mid-press.
                        mIsVisuallyDisabled = false;
                        if (getBackground() != null) {
                            getBackground().mutate().setColorFilter(null);
                        }
                        if(getDrawable() != null) {
                            getDrawable().mutate().setColorFilter(null);
                        }
                    }
                    break;
            }
        }
        else {
            isTouching = false;
            // Restores only a button disabled through setUserInteractionEnabled, so one greyed by
            // setEnabled stays grey.
            if(!mIsVisuallyDisabled){
                if (getBackground() != null) {
                    getBackground().mutate().setColorFilter(null);
                }
                if(getDrawable() != null) {
                    getDrawable().mutate().setColorFilter(null);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
