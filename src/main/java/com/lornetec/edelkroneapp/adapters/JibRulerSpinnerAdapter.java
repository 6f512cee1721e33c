/*
 * Spinner adapter for a list of strings that draws both the closed spinner and its dropdown rows
 * with the layout resource given to the constructor. It writes each string into that layout's
 * spinner_row_position_text view and reuses recycled rows.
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

public class JibRulerSpinnerAdapter extends ArrayAdapter<String> {

  private int mResource;
  private List<String> objects;

  public JibRulerSpinnerAdapter(Context ctx, List<String> objects, int resource) {
    super(ctx, resource, objects);
    this.objects = objects;
    this.mResource = resource;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    // Inflates against the parent without attaching, so the row gets the parent's layout params;
    // recycled rows skip inflation and only receive new text.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
    }

    TextView positionText = (TextView) convertView.findViewById(R.id.spinner_row_position_text);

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

    positionText.setText(getItem(position));
    return convertView;
  }
}
