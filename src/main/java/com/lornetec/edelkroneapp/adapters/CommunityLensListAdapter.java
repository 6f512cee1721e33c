/*
 * Backs a searchable list of community lenses. The caller's list is kept as the source, and filter
 * copies the entries whose name contains the search text into a second list that the count, item
 * and row lookups read. getView fills a recycled row through a ViewHolder stored as the view's
 * tag, showing name, submitter and date, rating count, a downloaded-or-download icon and five
 * stars. Because notifyDataSetChanged re-runs the last filter, a caller that changes the source
 * list only needs to call it to refresh both the filtered result and the rows.
 */
package com.lornetec.edelkroneapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.edelkroneapp.CommunityLens;
import com.lornetec.edelkroneapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommunityLensListAdapter extends BaseAdapter {

  /**
   * Holds the caller's list by reference rather than a copy, so entries the caller adds or removes
   * show up after notifyDataSetChanged.
   */
  private List<CommunityLens> communityLensList = new ArrayList<>();
  /**
   * The list actually displayed; positions passed to getView, getItem and getCommunityLens index
   * this list, not the source list.
   */
  private List<CommunityLens> filteredLensList = new ArrayList<>();
  /**
   * Remembered so that notifyDataSetChanged can re-apply the same search after the source list
   * changes.
   */
  private String filterText = "";

  public CommunityLensListAdapter(Context context, List<CommunityLens> list) {
    communityLensList = list;
    filter("");
  }

  public int getCount() {
    return filteredLensList.size();
  }

  public Object getItem(int position) {
    return filteredLensList.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  /**
   * Re-runs the stored filter instead of only redrawing. filter ends with the superclass call,
   * which must stay a super call or it would recurse back into this method.
   */
  public void notifyDataSetChanged() {
    filter(filterText);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (position >= filteredLensList.size())
      return convertView;

    ViewHolder holder = null;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_lens_list, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    CommunityLens communityLens = filteredLensList.get(position);

    holder.name.setText(communityLens.getName());

    holder.submitter.setText(String.format("Submitted by %s - %s", communityLens.getLensOwner(), communityLens.getLensDate()));
    holder.rateCountText.setText(String.format("Rated by %s users", communityLens.getRateCount()));

    holder.icon.setImageResource((communityLens.isExistsOnDevice()) ? (R.drawable.check_icon) : (R.drawable.download));

    // Each star lights at a whole-number threshold except the fifth, which needs only 4.5: an
    // average of 4.6 fills all five stars, 4.2 fills four and 0.9 fills none.
    holder.star1.setImageResource((communityLens.getAvgRate().doubleValue() >= 1) ? (R.drawable.star_filled) : (R.drawable.star_empty));
    holder.star2.setImageResource((communityLens.getAvgRate().doubleValue() >= 2) ? (R.drawable.star_filled) : (R.drawable.star_empty));
    holder.star3.setImageResource((communityLens.getAvgRate().doubleValue() >= 3) ? (R.drawable.star_filled) : (R.drawable.star_empty));
    holder.star4.setImageResource((communityLens.getAvgRate().doubleValue() >= 4) ? (R.drawable.star_filled) : (R.drawable.star_empty));
    holder.star5.setImageResource((communityLens.getAvgRate().doubleValue() >= 4.5) ? (R.drawable.star_filled) : (R.drawable.star_empty));

    return convertView;
  }

  public CommunityLens getCommunityLens(int position) {
    return filteredLensList.get(position);
  }

  public void filter(String s) {

    filterText = s;

    // Matching is a case-insensitive substring search in the device locale, and s must not be
    // null. For example, "canon" keeps a lens named "Canon 50mm".
    String charText = s.toLowerCase(Locale.getDefault());

    filteredLensList.clear();

    // An empty search keeps every lens, including lenses with a null name, which any non-empty
    // search drops.
    if (charText.length() == 0) {
      filteredLensList.addAll(communityLensList);
    } else {
      for (CommunityLens communityLens : communityLensList) {
        if (communityLens.getName() != null && communityLens.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
          filteredLensList.add(communityLens);
        }
      }
    }

    super.notifyDataSetChanged();
  }

  /**
   * Caches the row's widget lookups so that findViewById runs once per inflated row; it is
   * attached to the row as its tag in this list adapter.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    AppCompatTextView name;
    AppCompatTextView submitter;
    AppCompatTextView rateCountText;
    AppCompatImageView icon;
    AppCompatImageView star1;
    AppCompatImageView star2;
    AppCompatImageView star3;
    AppCompatImageView star4;
    AppCompatImageView star5;

    ViewHolder(View view) {
      super(view);
      name = (AppCompatTextView) view.findViewById(R.id.community_lens_row_name);
      submitter = (AppCompatTextView) view.findViewById(R.id.community_lens_row_submitter);
      icon = (AppCompatImageView) view.findViewById(R.id.community_lens_row_icon);
      star1 = (AppCompatImageView) view.findViewById(R.id.community_lens_row_star_1);
      star2 = (AppCompatImageView) view.findViewById(R.id.community_lens_row_star_2);
      star3 = (AppCompatImageView) view.findViewById(R.id.community_lens_row_star_3);
      star4 = (AppCompatImageView) view.findViewById(R.id.community_lens_row_star_4);
      star5 = (AppCompatImageView) view.findViewById(R.id.community_lens_row_star_5);
      rateCountText = (AppCompatTextView) view.findViewById(R.id.community_lens_row_rated_text);
    }
  }
}
