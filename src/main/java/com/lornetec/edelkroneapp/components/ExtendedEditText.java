/*
 * Draws the prefix as a start compound drawable, paints the suffix right after the typed value,
 * and keeps the text from being empty or starting with a redundant zero. mTextPaint mirrors the
 * text style for both tags. onDraw records the first-line baseline that TagDrawable reads while
 * super draws. When protection is on and the input type is numeric, onKeyPreIme and onEditorAction
 * refuse to finish editing on a zero value.
 */
package com.lornetec.edelkroneapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.lornetec.edelkroneapp.R;

/*
  An edit box for a numeric value, drawn with an optional prefix and suffix.
 */
public class ExtendedEditText extends AppCompatEditText {

    /**
     * Paint for the prefix and suffix; size and typeface are copied in the constructor, and colour
     * is kept in sync by setTextColor.
     */
    TextPaint mTextPaint = new TextPaint();
    String mSuffix = "";
    String mPrefix = "";
    Rect line0bounds = new Rect();
    /**
     * Baseline of the first line, refreshed at the start of each onDraw.
     */
    int mLine0Baseline;
    /**
     * Created only when a non-empty prefix is set.
     */
    TagDrawable left;
    float mFontHeight;

    /**
     * When true, each text change copies prefix, value and suffix into the hint. TextView sizes a
     * wrap_content width from the larger of text and hint, so this leaves room for both tags.
     */
    private boolean isFlexibleContentSize = false;
    private boolean isProtectionFromZeroEnabled = false;

    /**
     * getString returns null for an absent attribute, which is why prefix and suffix are
     * null-checked later.
     */
    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExtendedEditText);

        try {
            mSuffix = ta.getString(R.styleable.ExtendedEditText_suffix);
            mPrefix = ta.getString(R.styleable.ExtendedEditText_prefix);
            isFlexibleContentSize = ta.getBoolean(R.styleable.ExtendedEditText_flexible_content_size, false);
            isProtectionFromZeroEnabled = ta.getBoolean(R.styleable.ExtendedEditText_isProtectionFromZeroEnabled, false);
        }
        finally {
            ta.recycle();
        }

        mFontHeight = getTextSize();
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mFontHeight);
        mTextPaint.setTypeface(getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        if (mPrefix != null && !mPrefix.isEmpty()) {
            left = new TagDrawable();
            left.setText(mPrefix);
            setCompoundDrawablesRelative(left, null, null, null);
        }
    }

    /**
     * Sized from the font height and the measured text width. setText resets the bounds so the
     * compound area reserves the prefix width.
     */
    private class TagDrawable extends Drawable {
        public String text = "";
        public void setText(String text) {
            this.text = text;
            this.setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
            invalidateSelf();
        }
        public void draw(Canvas canvas) {
            // Here, the baseline is synced with the EditText's baseline.
            canvas.drawText(text, 0, mLine0Baseline + canvas.getClipBounds().top, mTextPaint);
        }
        public int getOpacity() { return PixelFormat.OPAQUE; }
        public void setAlpha(int alpha) {}
        public void setColorFilter( ColorFilter cf) {}
        @Override
        public int getIntrinsicHeight() {
            return (int) mFontHeight;
        }
        @Override
        public int getIntrinsicWidth() {
            return (int)mTextPaint.measureText(text);
        }
    }

    /**
     * Takes effect on the next draw; the hint follows on the next text change.
     */
    public void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    /**
     * Runs once at registration, moving the caret past a lone "0".
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        if (getText().length() == 1 && getText().charAt(0) == '0'){
            setSelection(1);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // A caret placed before a lone "0" is moved after it, so a typed digit follows the zero
        // and the leading-zero rule then removes it. The setSelection call re-enters with (1,1),
        // which reaches super.
        if (selStart == 0 && selEnd == 0 && getText().length() == 1 && getText().charAt(0) == '0'){
            setSelection(1);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Empty text becomes "0", so getValue and the drawing always have a value.
        if (text.length() == 0){
            setText("0");
            setSelection(1);
        }
        else if (text.charAt(0) == '0' && text.length() > 1 && !text.toString().contains(".")){
            setText(text.toString().substring(1));
            setSelection(getText().length());
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if(isFlexibleContentSize) {
            setHint((mPrefix != null ? mPrefix : "") + getText().toString() + (mSuffix != null ? mSuffix : ""));
        }
    }

    @Override
    public void setTypeface(Typeface tf){
        super.setTypeface(tf);
        postInvalidate();
    }

    @Override
    public void setTextColor(int color){
        super.setTextColor(color);
        mTextPaint.setColor(color);
    }

    /**
     * Returns 0 for empty or unparseable text such as "." or "-", so the zero checks treat those
     * the same as 0.
     */
    public float getValue(){
        float value = 0;
        try {
            Editable et = getText();
            if (et != null) {
                String str = et.toString().trim();
                value = Float.parseFloat(str); // convert string to number
            }
        }
        catch (NumberFormatException e){
        }
        return value;
    }

    @Override
    public boolean onKeyPreIme (int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER){
            if(event.getAction() == KeyEvent.ACTION_UP) {
                float value = getValue();
                // The input type must match exactly, so numeric types with other flags, such as
                // signed, are not protected. Returning true consumes the key and keeps focus.
                if (value == 0.0f && (getInputType() == InputType.TYPE_CLASS_NUMBER || getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) && isProtectionFromZeroEnabled){
                    Toast.makeText(getContext(), "Value cannot be 0.", Toast.LENGTH_SHORT).show();
                    return true;
                }
                clearFocus();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onEditorAction(int actionCode) {
        float value = getValue();
        // Only IME_ACTION_DONE is handled; other action codes do nothing here.
        if(actionCode == EditorInfo.IME_ACTION_DONE) {
            if (value == 0.0f
                    && (getInputType() == InputType.TYPE_CLASS_NUMBER || getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL))
                    && isProtectionFromZeroEnabled){
                Toast.makeText(getContext(), "Value cannot be 0.", Toast.LENGTH_SHORT).show();
            }
            else
            {
                super.onEditorAction(actionCode);
                clearFocus();
            }
        }
    }

    @Override
    public void onDraw(Canvas c){
        // Read before super draws, because super draws TagDrawable, which needs the current
        // baseline.
        mLine0Baseline = getLineBounds(0, line0bounds);
        super.onDraw(c);

        // x is the width of prefix plus text plus left padding; a "$" of 10 px and "25" of 20 px
        // with 8 px padding give 38.
        c.drawText(mSuffix != null ? mSuffix : "",
                (int)mTextPaint.measureText(((mPrefix != null ? mPrefix : "") + getText().toString())) + getPaddingLeft(),
                mLine0Baseline, mTextPaint);
    }
}
