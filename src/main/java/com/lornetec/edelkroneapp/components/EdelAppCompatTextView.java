/*
 * A text view that can colour part of its text with colorAttributed when the isAttributed XML
 * attribute is set. Normally it colours the first space-separated word; with isReversed it colours
 * everything from the first space to the end. For "10 sec", the normal case colours "10" (0 to 2)
 * and the reversed case colours " sec" (2 to 6). Colouring is applied once, to the XML text in the
 * constructor, so updateTextView must be called again after any setText.
 */
package com.lornetec.edelkroneapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lornetec.edelkroneapp.R;

public class EdelAppCompatTextView extends AppCompatTextView {
  private boolean isAttributed;
  private boolean isReversed;
  /**
   * Reads no attributes, so both flags stay false and no colouring is applied.
   */
  public EdelAppCompatTextView(Context context) {
    super(context);
  }
  public EdelAppCompatTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdelAppCompatTextView);
    try {
      isAttributed = a.getBoolean(R.styleable.EdelAppCompatTextView_isAttributed, false);
      isReversed = a.getBoolean(R.styleable.EdelAppCompatTextView_isReversed, false);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Recycled in finally either way, and updateTextView still runs with whatever flag values
      // were read.
      a.recycle();
      updateTextView();
    }
  }
  public EdelAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdelAppCompatTextView);
    try {
      isAttributed = a.getBoolean(R.styleable.EdelAppCompatTextView_isAttributed, false);
      isReversed = a.getBoolean(R.styleable.EdelAppCompatTextView_isReversed, false);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      a.recycle();
      updateTextView();
    }
  }
  public void updateTextView() {
    if (isAttributed) {
      String strToAttribute = getText().toString();
      Spannable spanToAttribute = new SpannableString(strToAttribute);
      // Text with a leading space splits into an empty first word, so the normal case colours
      // nothing; empty text gives an empty 0 to 0 span.
      int start = isReversed ? strToAttribute.split(" ")[0].length() : 0;
      String preprocessStr = strToAttribute.split(" ")[0];
      int end = isReversed ? strToAttribute.length() : preprocessStr.length();
      spanToAttribute.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAttributed)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      setText(spanToAttribute, TextView.BufferType.SPANNABLE);
    }
  }
}
