/*
 * Spinner listener that copies the chosen item's text into HomeFragment.selectedDomain, which
 * ChangeMailClickListener later reads to build the address.
 */
package app.mail;

import android.view.View;
import android.widget.AdapterView;

public class DomainSelectedListener implements AdapterView.OnItemSelectedListener {

    public final HomeFragment fragment;

    public DomainSelectedListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        this.fragment.selectedDomain = adapterView.getItemAtPosition(i).toString();
    }

    /**
     * When the selection is cleared, the previously chosen domain stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
