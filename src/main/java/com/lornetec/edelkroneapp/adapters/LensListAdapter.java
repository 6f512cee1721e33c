/*
 * Feeds a swipeable lens list that shows the hardware lenses first and the locally stored
 * community lenses after them, with both lists supplied by the caller. generateView inflates each
 * row and fillValues binds it. fillValues maps the position to one of the two lists, marks
 * community rows with an icon and hides their upload action. It also wires delete, share and
 * upload buttons that act through LensManager, and each button first closes any open swipe row.
 */
package com.lornetec.edelkroneapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.lornetec.edelkroneapp.Lens;
import com.lornetec.edelkroneapp.LensManager;
import com.lornetec.edelkroneapp.R;

import java.io.File;
import java.util.List;

public class LensListAdapter extends BaseSwipeAdapter {

  private List<Lens> lensList;
  private List<Lens> localCommunityLensList;
  private Context mContext;

  public LensListAdapter(final Context context, List<Lens> lensList, List<Lens> localCommunityLensList) {
    mContext = context;
    this.lensList = lensList;
    this.localCommunityLensList = localCommunityLensList;
  }

  @Override
  public int getSwipeLayoutResourceId(int i) {
    return R.id.lens_list_row;
  }

  @Override
  public View generateView(int position, ViewGroup viewGroup) {
    return LayoutInflater.from(mContext).inflate(R.layout.row_lens_list, null);
  }

  @Override
  public void fillValues(final int position, final View convertView) {

    final int hardwareLensListSize = lensList.size();

    // Positions past the hardware lenses belong to the local community lenses
    final boolean isCommunity = position >= lensList.size();

    // With 3 hardware lenses and 2 community lenses, positions 0 to 2 resolve to hardware lenses
    // and position 4 resolves to community index 1.
    final Lens selectedLens = isCommunity
            ? localCommunityLensList.get(position - hardwareLensListSize)
            : lensList.get(position);

    // Swipe Layout

    final ImageButton delete = (ImageButton) convertView.findViewById(R.id.delete_button);
    final ImageButton share = (ImageButton) convertView.findViewById(R.id.share_button);
    final ImageButton upload = (ImageButton) convertView.findViewById(R.id.upload_button);
    final View uploadLayout = convertView.findViewById(R.id.upload_layout);

    final TextView lensNameTextView = (TextView) convertView.findViewById(R.id.lens_name);
    final ImageView communityIcon = (ImageView) convertView.findViewById(R.id.community_icon);

    communityIcon.setVisibility(isCommunity ? View.VISIBLE : View.GONE);
    uploadLayout.setVisibility(isCommunity ? View.GONE : View.VISIBLE);

    lensNameTextView.setText(selectedLens.getName());

    delete.setOnClickListener(view -> {
      closeAllItems();
      LensManager.getSharedInstance(mContext).removeLens(selectedLens);
      this.notifyDataSetChanged();
    });

    share.setOnClickListener(view -> {
      closeAllItems();

      // The lens is written to a file in the cache directory; when toFile returns null, nothing is
      // shared.
      final File lensFile = selectedLens.toFile(mContext.getCacheDir());
      if (lensFile != null) {
        // The authority string must match a FileProvider declared in the app manifest. The
        // read-permission flag added below lets the chosen receiving app open the content URI.
        Uri uri = FileProvider.getUriForFile(mContext, "com.lornetec.edelkroneapp.provider", lensFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setDataAndType(uri, mContext.getContentResolver().getType(uri));
        mContext.startActivity(Intent.createChooser(shareIntent, "Share Lens"));
      }
    });

    upload.setOnClickListener(view -> {
      closeAllItems();
      selectedLens.setStatus(0);
      LensManager.getSharedInstance(mContext).uploadLens(selectedLens, mContext);
    });
  }

  @Override
  public int getCount() {
    // A null list counts as empty. The total is the sum of both lists, matching the index split in
    // fillValues.
    return (lensList == null ? 0 : lensList.size()) + (localCommunityLensList == null ? 0 : localCommunityLensList.size());
  }

  @Override
  public Object getItem(int position) {
    // No item object is returned; rows are resolved from the position inside fillValues instead.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
