/*
 * Opens the about screen and checks its title and that the version label reads V followed by the
 * package's versionName.
 */
package com.caldanor.vista.ah.module.main.my.about;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    // The about page shows its title and the app's version.
    @Test
    public void showsTheVersion() throws Exception {
        Backend.start();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于客户端", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // A null versionName is expected to show as a bare V, so the check holds even when the
        // build sets no version name.
        assertEquals("V" + (version == null ? "" : version), ((TextView) activity.findViewById(R.id.version_name_update)).getText().toString());
    }
}
