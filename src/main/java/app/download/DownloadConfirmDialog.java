/*
 * Shows a three-button download prompt (now, later, no) built on MessageDialog, with the package
 * size and the free space in the app's files directory, both in whole megabytes. onCreateView
 * reads the size from the "size" argument, and getCustomButtons compares it with free space to
 * decide whether the "now" button is enabled. Every button sends its clicks to this dialog, and
 * its id of 0, 1 or 2 tells them apart.
 */
package app.download;

import android.os.Bundle;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class DownloadConfirmDialog extends MessageDialog {
    public long downloadSize;

    @Override
    public final List<Button> getCustomButtons() {
        List<Button> list = new ArrayList(3);
        Button b = new IOButton(getActivity());
        // Ids 0, 1 and 2 let the shared click handler tell now, later and no apart.
        b.setId(0);
        long size = downloadSize;
        StatFs stat = new StatFs(ObbChecker.getFilesDirPath(getActivity()));
        // Free bytes are block size times available blocks, measured on the same directory the
        // packs are written to.
        long freeSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        // Disabled when free space does not exceed the package size: 500 MB free and a 500 MB
        // package gives 0, so the button is off.
        if (freeSpace - size <= 0) {
            b.setEnabled(false);
        }
        b.setText(R.string.confirm_download_now);
        b.setOnClickListener(this);
        list.add(b);

        b = new IOButton(getActivity());
        b.setId(1);
        b.setText(R.string.confirm_download_later);
        b.setOnClickListener(this);
        list.add(b);

        b = new IOButton(getActivity());
        b.setId(2);
        b.setText(R.string.confirm_download_no);
        b.setOnClickListener(this);
        list.add(b);


        return list;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the call to super, so downloadSize is already filled if the superclass builds
        // the buttons during that call.
        downloadSize = getArguments().getLong("size");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView totalSize = (TextView) view.findViewById(R.id.package_total_size);

        String sizeFormat = getString(R.string.confirm_download_size);
        // Integer division truncates: 157,810,688 bytes / 1024 / 1024 shows as 150.
        totalSize.setText(String.format(sizeFormat, downloadSize / 1024 / 1024));
        totalSize.setVisibility(View.VISIBLE);

        TextView freeSpace = (TextView) view.findViewById(R.id.free_space);
        sizeFormat = getString(R.string.size_mb);
        StatFs stat = new StatFs(ObbChecker.getFilesDirPath(getActivity()));
        long free = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        freeSpace.setText(String.format(sizeFormat, free / 1024 / 1024));
        freeSpace.setVisibility(View.VISIBLE);

        // Show free space in red if it is not more than the game package size
        long size = downloadSize;
        StatFs intStat = new StatFs(ObbChecker.getFilesDirPath(getActivity()));
        long freeIntSpace = intStat.getBlockSizeLong() * intStat.getAvailableBlocksLong();
        if (freeIntSpace - size <= 0) {
            freeSpace.setTextColor(getResources().getColor(R.color.TextColorRed));
        }

        return view;
    }
}
