/*
 * Hosts the settings screens: onCreate shows the root SettingsFragment built from R.xml.prefs. A
 * preference that names a fragment class opens that class as a new screen on the back stack, and
 * the activity takes the preference's title. SettingsFragment opens the dialogs for
 * SetKeyPreference and NumberPickerPreference itself, passing the preference key so the dialog can
 * find it through this fragment, and leaves other preferences to the library.
 */
package jp.qualefen.noname.llauncher;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import app.kana.NumberPickerPreferenceDialog;

public final class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Instantiate the new Fragment
        Bundle args = pref.getExtras();
        String className = pref.getFragment();
        // Without a fragment class name the click is not handled here, and false reports that to
        // the caller.
        if (className == null) return false;
        // The fragment factory builds the class by name, so the named class needs a constructor
        // the factory can call.
        Fragment f = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), className);
        f.setArguments(args);
        f.setTargetFragment(caller, 0);

        // Replace the existing Fragment with the new Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The new screen replaces the current one in the activity content view.
        transaction.replace(android.R.id.content, f);
        // add the transaction to the back stack
        // Recording on the back stack lets Back pop this screen; the entry has no name.
        transaction.addToBackStack(null);
        transaction.commit();
        setTitle(pref.getTitle());

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // show the home button as "up"
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The root screen is not put on the back stack, so Back from it ends the activity.
        transaction.replace(android.R.id.content, new SettingsFragment());
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the whole activity, even while a sub-screen opened by
            // onPreferenceStartFragment is showing.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {

        // Inflates R.xml.prefs and shows the screen with the given root key
        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String root) {
            androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                android.content.Context context = this.requireContext();
                PreferenceScreen screen = preferenceManager.inflateFromResource(context, R.xml.prefs, null);
                @Nullable PreferenceScreen preferenceScreen;
                // The whole resource is inflated each time; a non-null root picks a nested
                // PreferenceScreen by key, and a missing key or one naming another preference type
                // throws IllegalArgumentException.
                if (root != null) {
                    Preference preference = screen.findPreference(root);
                    if (!(preference instanceof PreferenceScreen)) {
                        throw new IllegalArgumentException("Preference object with key " + root + " is not a PreferenceScreen");
                    }
                    preferenceScreen = (PreferenceScreen) preference;
                } else {
                    preferenceScreen = screen;
                }

                setPreferenceScreen(preferenceScreen);
            }
        }


        @Override
        public void onDisplayPreferenceDialog(Preference preference) {

            final String DIALOG_FRAGMENT_TAG = "dialog";
            final PreferenceDialogFragmentCompat fragment;
            // Both custom types need their own dialog fragments, and the "key" argument is how a
            // PreferenceDialogFragmentCompat finds its preference, looking it up through the
            // target fragment set below.
            if (preference instanceof SetKeyPreference) {
                final String key = preference.getKey();
                fragment = new KanaInputDialog();
                Bundle args = new Bundle();
                args.putString("key", key);
                fragment.setArguments(args);
            } else if (preference instanceof NumberPickerPreference) {

                final String key = preference.getKey();
                fragment = new NumberPickerPreferenceDialog();
                Bundle args = new Bundle();
                args.putString("key", key);
                fragment.setArguments(args);
            } else {
                // Other dialog preferences use the library's own dialogs, so this returns before
                // the shared show step.
                super.onDisplayPreferenceDialog(preference);
                return;
            }
            // The target must be this fragment because the dialog resolves its key against this
            // fragment's preferences; the dialog is shown under the tag "dialog".
            fragment.setTargetFragment(this, 0);
            fragment.show(getParentFragmentManager(), DIALOG_FRAGMENT_TAG);
        }
    }
}
