package jp.qualefen.noname.llauncher;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import d.c0_2;
import d.h_2;

import app.kana.NumberPickerPreferenceDialog;

public final class SettingsActivity extends h_2 implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * Opens the fragment named by the preference on top of the current screen and titles the
     * activity with the preference's title.
     */
    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Instantiate the new Fragment
        if (pref.o == null) pref.o = new Bundle();
        Bundle args = pref.o;
        String className = pref.n;
        // Without a fragment class name there is nothing to open, so the request is reported as
        // unhandled.
        if (className == null) return false;
        Fragment f = getSupportFragmentManager().getFragmentFactory()
                .a(className);
        f.setArguments(args);
        f.V(caller);

        // Replace the existing Fragment with the new Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // Operation 2 adds the fragment into the activity content view, over the existing settings
        // screen.
        transaction.doAddOp(android.R.id.content, f, null, 2);
        // add the transaction to the back stack
        if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // Recording on the back stack lets Back pop this screen; the entry has no name.
        transaction.g = true;
        transaction.i = null;
        transaction.commitInternal(false);
        setTitle(pref.h);

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        d.a_2 actionBar = t();
        if (actionBar != null) {
            // show the home button as "up"
            c0_2 decorActionBar = (c0_2) actionBar;
            int options = decorActionBar.e.o();
            decorActionBar.h = true;
            // Clears then sets bit 4 in the display options so the home button shows as "up",
            // handled in onOptionsItemSelected.
            decorActionBar.e.m(options & ~4 | 4);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // The root settings screen is added on every onCreate, including recreation.
        transaction.doAddOp(android.R.id.content, new SettingsFragment(), null, 2);
        transaction.commitInternal(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The "up" button closes the whole settings activity rather than popping one screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {

        // Inflates R.xml.prefs and shows the screen with the given root key
        @Override
        public void W(@Nullable String root) {
            androidx.preference.PreferenceManager preferenceManager = this.U;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                android.content.Context context = this.Q();
                // The flag is set only while inflating so defaults written during inflation are
                // gathered into one editor.
                preferenceManager.e = true;
                m0.e_2 inflater = new m0.e_2(context, preferenceManager);
                XmlResourceParser parser = context.getResources().getXml(R.xml.prefs);

                PreferenceScreen screen;
                try {
                    screen = (PreferenceScreen) inflater.c(parser);
                } finally {
                    // The parser is closed even when inflation throws.
                    parser.close();
                }

                screen.k(preferenceManager);
                SharedPreferences.Editor editor = preferenceManager.d;
                if (editor != null) {
                    // Commits defaults collected during inflation in one asynchronous write.
                    editor.apply();
                }

                preferenceManager.e = false;
                @Nullable PreferenceScreen preferenceScreen;
                if (root != null) {
                    Preference preference = screen.y(root);
                    if (!(preference instanceof PreferenceScreen)) {
                        throw new IllegalArgumentException("Preference object with key " + root + " is not a PreferenceScreen");
                    }
                    preferenceScreen = (PreferenceScreen) preference;
                } else {
                    preferenceScreen = screen;
                }

                androidx.preference.PreferenceManager manager = U;
                // Nothing happens when the same screen is already shown; the previous one is
                // detached before replacement.
                if (preferenceScreen != manager.g) {
                    if (manager.g != null) {
                        manager.g.n();
                    }

                    manager.g = preferenceScreen;
                    if (preferenceScreen != null) {
                        this.W = true;
                        // schedule binding of the preferences
                        if (this.X && !this.Z.hasMessages(1)) {
                            Message msg = this.Z.obtainMessage(1);
                            msg.sendToTarget();
                        }
                    }

                }
            }
        }


        @Override
        public void onDisplayPreferenceDialog(Preference preference) {

            final String DIALOG_FRAGMENT_TAG = "dialog";
            final PreferenceDialogFragmentCompat fragment;
            if (preference instanceof SetKeyPreference) {
                final String key = ((SetKeyPreference) preference).getKey();
                fragment = new SetKeyPreferenceDialog();
                Bundle args = new Bundle();
                args.putString("key", key);
                fragment.setArguments(args);
            } else if (preference instanceof NumberPickerPreference) {

                final String key = ((NumberPickerPreference) preference).getKey();
                fragment = new NumberPickerPreferenceDialog();
                Bundle args = new Bundle();
                args.putString("key", key);
                fragment.setArguments(args);
            } else {
                super.onDisplayPreferenceDialog(preference);
                return;
            }
            // Targeting this fragment lets the dialog reach back to its preference.
            fragment.V(this);
            fragment.show(p(), DIALOG_FRAGMENT_TAG);
        }
    }
}
