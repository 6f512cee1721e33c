/*
 * Spinner adapter for shutter strings that draws both the closed spinner and the dropdown with the
 * layout resource passed in, writing each string into spinner_row_position_text.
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

import java.util.List;

public class ShutterSpinnerAdapter extends ArrayAdapter<String> {

  private int mResource;
  private List<String> objects;

  public ShutterSpinnerAdapter(Context ctx, List<String> objects, int resource) {
    super(ctx, resource, objects);
    this.mResource = resource;
    this.objects = objects;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
    }

    TextView positionText = (TextView) convertView.findViewById(R.id.spinner_row_position_text);

    // A position greater than the list size shows the first string instead. For a list of 10,
    // position 11 displays item 0, while positions up to 9 show their own text.
    if(position > objects.size())
      positionText.setText(getItem(0));
    else
      positionText.setText(getItem(position));

    return convertView;
  }

  @Override
  public View getDropDownView(int position, @Nullable View convertView,
                              @NonNull ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
    }

    TextView positionText = (TextView) convertView.findViewById(R.id.spinner_row_position_text);

    // The dropdown applies no fallback and shows the string at the position directly.
    positionText.setText(getItem(position));
    return convertView;
  }
}
