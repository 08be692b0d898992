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
        ImageView imageView = (ImageView) root.findViewById(R.id.ivEditDrop);
        // Domains are reloaded on every tap, whether opening or closing, and each response
        // replaces the spinner adapter.
        homeFragment.loadDomains();
        boolean panelOpen = homeFragment.editPanelOpen;
        View findViewById = root.findViewById(R.id.llEdit);
        // editPanelOpen is the only state kept here; llEdit visibility and the arrow icon are set
        // to match it.
        if (!panelOpen) {
            findViewById.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_bottom);
            homeFragment.editPanelOpen = true;
            return;
        }
        findViewById.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.ic_top);
        homeFragment.editPanelOpen = false;
    }

}
