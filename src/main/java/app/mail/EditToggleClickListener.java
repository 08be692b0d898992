/*
 * Each click flips the fragment's edit panel (llEdit) between visible and gone, swaps the arrow
 * icon to match, and records the new state in HomeFragment.editPanelOpen, so the next click takes
 * the other branch.
 */
package app.mail;

import android.view.View;
import android.widget.ImageView;

import com.proxy.email.tempmail.R;

public final class EditToggleClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final View rootView;

    public EditToggleClickListener(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        View root = this.rootView;
        ImageView arrowView = (ImageView) root.findViewById(R.id.ivEditDrop);
        // The domain list is requested on every click, both when opening and when closing, so the
        // spinner refills asynchronously.
        homeFragment.loadDomains();
        boolean panelOpen = homeFragment.editPanelOpen;
        View editPanel = root.findViewById(R.id.llEdit);
        if (!panelOpen) {
            editPanel.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.drawable.ic_bottom);
            homeFragment.editPanelOpen = true;
            // The early return keeps the closing branch below from undoing the open just done.
            return;
        }
        editPanel.setVisibility(View.GONE);
        arrowView.setImageResource(R.drawable.ic_top);
        homeFragment.editPanelOpen = false;
    }

}
