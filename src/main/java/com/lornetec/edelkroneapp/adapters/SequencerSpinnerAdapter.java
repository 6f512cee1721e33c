/*
 * Spinner adapter for sequencer choices whose visible item count depends on a SequencerFragment.
 * getCount hides the last string unless the fragment's checkLastPose value equals the number
 * stored as the spinner's tag. The closed spinner and the dropdown use different row layouts with
 * different text view ids, and the first entry serves as a non-selectable hint.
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
import androidx.appcompat.widget.AppCompatSpinner;

import com.lornetec.edelkroneapp.R;
import com.lornetec.edelkroneapp.fragments.SequencerFragment;

import java.util.List;

public class SequencerSpinnerAdapter extends ArrayAdapter<String> {

  private int mResource;
  private List<String> objects;

  private SequencerFragment fragment;

  /**
   * The spinner's tag must hold an integer as text, because getCount parses it on every call and
   * Integer.parseInt throws NumberFormatException for anything else.
   */
  private AppCompatSpinner spinner;


  public SequencerSpinnerAdapter(Context ctx, int resource, List<String> objects,AppCompatSpinner spinner, SequencerFragment fragment) {
    super(ctx, resource, objects);
    this.mResource = resource;
    this.objects = objects;

    this.fragment = fragment;
    this.spinner = spinner;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.sequencer_spinner_row_item, parent, false);
    }

    TextView positionText = (TextView) convertView.findViewById(R.id.sequencer_spinner_row_position_text);

    positionText.setText(objects.get(position));

    return convertView;
  }

  @Override
  public View getDropDownView(int position, @Nullable View convertView,
                              @NonNull ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.timelapse_spinner_row_item, parent, false);
    }

    TextView positionText = (TextView) convertView.findViewById(R.id.spinner_row_position_text);
    positionText.setText(objects.get(position));
    return convertView;
  }


  @Override
  public int getCount() {
    // For example, with five strings, checkLastPose returning 2 and a tag of "3", the count is 4
    // and the last string is not offered; when both values are 3, all five strings appear.
    if(fragment.checkLastPose() != Integer.parseInt(spinner.getTag().toString()))
      return objects.size()-1;
    else
      return objects.size();
  }

  @Override
  public boolean isEnabled(int position) {
    if (position == 0) {
      // Disable the first item from Spinner
      // First item will be use for hint
      return false;
    } else {
      return true;
    }
  }
}
