/*
 * Opens two drawer pages while signed out. The user guide's web view must load the guide page from
 * the test backend. The about page's version, name and phone text must match this build's strings.
 */
package com.cydania.cydania.others;

import android.app.Activity;
import android.webkit.WebView;

import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.aboutUs.view.AboutUsActivity;
import com.cydania.cydania.business.userGuide.view.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cydania.cydania.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends OthersTestBase {

    /** Drawer -> user guide, the guide page from the server (no sign-in needed). */
    @Test
    public void userGuide() throws Exception {
        MainActivity main = home(false);
        Activity guide = open(main, R.id.menu_my_guide);
        assertEquals(UserGuideActivity.class, guide.getClass());
        assertEquals("用户指南", text(guide, R.id.toolbar_title));
        assertEquals(backend.baseUrl() + "H5View/tld/pages/guide.html", shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Drawer -> about us: this flavour's name and the app's version. */
    @Test
    public void aboutUs() throws Exception {
        MainActivity main = home(false);
        Activity about = open(main, R.id.menu_my_about);
        assertEquals(AboutUsActivity.class, about.getClass());
        // This literal has to change whenever the version name the app shows changes.
        assertEquals("V3.0.2版本", text(about, R.id.tv_version));
        assertEquals("通利达智行", text(about, R.id.tv_name));
        // hasText only searches visible views, so the phone line must be shown, not just present
        // in the layout.
        assertTrue(hasText(about, "联系电话：400 000 0002"));
    }
}
