/*
 * Spaces the children of a LinearLayout by a childrenSpace dimension, applied once after inflation
 * as margins on the sides the children face each other. setEnabled also reaches every direct
 * child, so disabling the layout disables its contents.
 */
package com.lornetec.edelkroneapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lornetec.edelkroneapp.R;

public class EdelLinearLayout extends LinearLayout {

    /**
     * Pixels from getDimension. It stays 0 when the attribute is absent or the context-only
     * constructor is used.
     */
    private float mSpaceValue = 0.0f;

    public EdelLinearLayout(Context context) {
        super(context);
    }

    public EdelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EdelLinearLayout);
        try {
            mSpaceValue = ta.getDimension(R.styleable.EdelLinearLayout_childrenSpace, 0.0f);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            ta.recycle();
        }
    }

    public EdelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EdelLinearLayout);
        try {
            mSpaceValue = ta.getDimension(R.styleable.EdelLinearLayout_childrenSpace, 0.0f);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            ta.recycle();
        }
    }

    /**
     * Runs only after XML inflation, so children added later in code get no spacing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        spaceChildrens(mSpaceValue);
    }

    /**
     * Covers direct children only; deeper views change only if a child passes the call on.
     */
    @Override
    public void setEnabled(boolean enabled) {
        int childCount = getChildCount();
        View tmpView;
        for (int i = 0; i< childCount; i++){
            tmpView = getChildAt(i);
            tmpView.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * Each gap takes half the space from both neighbours, so two children end up space apart and
     * the outer edges get no margin. For example, 11.0 rounds to a half of 6, giving a 12 px gap.
     * Only the facing-side margins are overwritten.
     */
    private void spaceChildrens(float space){
        int childCount = getChildCount();
        // With zero or one child there is no gap to fill.
        if(childCount <= 1){
            return;
        }

        int halfSpace = Math.round(space * 0.5f);
        boolean isVertical = getOrientation() == VERTICAL;

        View tmpView;
        LayoutParams sl;
        if (isVertical){
            for (int i = 0; i < childCount; i++){
                tmpView = getChildAt(i);
                // Inflated children of a LinearLayout carry LinearLayout params, so this cast
                // matches.
                sl = (LayoutParams) tmpView.getLayoutParams();
                if (i == 0){
                    sl.bottomMargin = halfSpace;
                }
                else if (i == childCount - 1){
                    sl.topMargin = halfSpace;
                }
                else{
                    sl.bottomMargin = halfSpace;
                    sl.topMargin = halfSpace;
                }
                tmpView.setLayoutParams(sl);
            }
        }
        else {
            for (int i = 0; i < childCount; i++){
                tmpView = getChildAt(i);
                sl = (LayoutParams) tmpView.getLayoutParams();
                if (i == 0){
                    sl.rightMargin = halfSpace;
                }
                else if (i == childCount - 1){
                    sl.leftMargin = halfSpace;
                }
                else{
                    sl.leftMargin = halfSpace;
                    sl.rightMargin = halfSpace;
                }
                tmpView.setLayoutParams(sl);
            }
        }
    }
}
