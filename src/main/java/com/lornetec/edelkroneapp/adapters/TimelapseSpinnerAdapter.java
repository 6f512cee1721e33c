/*
 * Spinner adapter for Target items that labels each row in one of three modes chosen at
 * construction. Keyposes show as "POSE n", target-array entries as "TARGET n" in red on a target
 * background, and other items as slider positions, "SLI.POS." followed by a letter. The closed
 * view and the dropdown apply the same labels with the same layout resource, and numbers are shown
 * one-based from each target's index.
 */
package com.lornetec.edelkroneapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornetec.edelkroneapp.R;
import com.lornetec.edelkroneapp.Target;

import java.util.List;
import java.util.Locale;

public class TimelapseSpinnerAdapter extends ArrayAdapter<Target> {

  private int mResource;
  private boolean isKeypose;
  /**
   * Only the list constructor sets this. The array constructor leaves it false, so its rows are
   * either keyposes or slider positions.
   */
  private boolean isTargetArray;
  private int selectedTarget;

  /**
   * Slider letters are indexed directly by target index, so the slider mode needs an index from 0
   * to 5; index 2 shows "SLI.POS. C".
   */
  private String[] positionTitles = {"A","B","C","D","E","F"};

  public TimelapseSpinnerAdapter(Context ctx, int resource, List<Target> objects, boolean isKeypose, boolean isTargetArray) {
    super(ctx, resource, objects);
    this.mResource = resource;
    this.isKeypose = isKeypose;
    this.isTargetArray = isTargetArray;
  }

  public TimelapseSpinnerAdapter(Context ctx, int resource, Target[] objects, boolean isKeypose) {
    super(ctx, resource, objects);
    this.mResource = resource;
    this.isKeypose = isKeypose;
  }


  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
    }

    Target item = getItem(position);

    TextView positionText = (TextView) convertView.findViewById(R.id.spinner_row_position_text);

    // Keypose rows set only the text, for example index 2 becomes "POSE 3", and leave the view's
    // color and background as they are. Locale.ENGLISH keeps the digits in Western form whatever
    // the device locale.
    if (isKeypose) {
      positionText.setText(String.format(Locale.ENGLISH, "POSE %d", item.getTargetIndex() + 1));
    } else if(isTargetArray){
      positionText.setTextColor(getContext().getResources().getColor(R.color.red));
      convertView.setBackground(getContext().getResources().getDrawable(R.drawable.timelapse_border_target_background));
      // An index of -1 marks an empty target slot and shows a dash; other indices are shown
      // one-based, so 0 becomes "TARGET 1".
      if(getItem(position).getTargetIndex() != -1)
        positionText.setText(String.format(Locale.ENGLISH, "TARGET %d", getItem(position).getTargetIndex() + 1));
      else
        positionText.setText(String.format(Locale.ENGLISH, "%s", "-"));

    }
    else {
      positionText.setText(String.format(Locale.ENGLISH, "SLI.POS. %s", positionTitles[item.getTargetIndex()]));
      positionText.setTextColor(getContext().getResources().getColor(R.color.edit_text_color_selector));
      convertView.setBackground(getContext().getResources().getDrawable(R.drawable.timelapse_border_backgorund));
    }
    return convertView;
  }

  /**
   * Builds dropdown rows with the same three-mode labelling as getView, so the open list matches
   * the closed spinner.
   */
  @Override
  public View getDropDownView(int position, @Nullable View convertView,
                              @NonNull ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
    }

    Target item = getItem(position);
    TextView positionText = (TextView) convertView.findViewById(R.id.spinner_row_position_text);

    if (isKeypose) {
      positionText.setText(String.format(Locale.ENGLISH, "POSE %d", item.getTargetIndex() + 1));
    } else if(isTargetArray){
      if(getItem(position).getTargetIndex() != -1)
        positionText.setText(String.format(Locale.ENGLISH, "TARGET %d", getItem(position).getTargetIndex() + 1));
      else
        positionText.setText(String.format(Locale.ENGLISH, "%s", "-"));
      positionText.setTextColor(getContext().getResources().getColor(R.color.red));
      convertView.setBackground(getContext().getResources().getDrawable(R.drawable.timelapse_border_target_background));
    }
    else {
      positionText.setText(String.format(Locale.ENGLISH, "SLI.POS. %s", positionTitles[item.getTargetIndex()]));
      positionText.setTextColor(getContext().getResources().getColor(R.color.edit_text_color_selector));
      convertView.setBackground(getContext().getResources().getDrawable(R.drawable.timelapse_border_backgorund));
    }
    return convertView;
  }
}
