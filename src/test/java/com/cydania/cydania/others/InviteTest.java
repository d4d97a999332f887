/*
 * Checks the invitation page opened from the drawer, and its share buttons when no share SDK is
 * present. The page URL must carry the signed-in user's token and the seed user's id 1001. Sharing
 * is tried only after the share-info request has been answered and the app has settled.
 */
package com.cydania.cydania.others;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.inviteFriends.view.MyInvitationActivity;
import com.cydania.cydania.utils.CacheInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cydania.cydania.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends OthersTestBase {

    /** Drawer -> invite friends: the invitation page with the user's session, then sharing (no share SDK here). */
    @Test
    public void inviteFriendsAndShare() throws Exception {
        MainActivity main = home(true);
        Activity invite = open(main, R.id.menu_invate_sm);
        assertEquals(MyInvitationActivity.class, invite.getClass());
        // The token is read from CacheInfo at assertion time, so it is the one stored by the
        // sign-in in home(true).
        assertEquals(backend.baseUrl() + "H5View/tld/pages/yqhy.html?CusToken=" + CacheInfo.getUserToken(app) + "&UserID=1001",
                shadowOf((WebView) invite.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(AppTestSupport.idleUntil(() -> backend.answered.contains("Common/GetShareInfo")));
        AppTestSupport.settle();

        tap(invite, R.id.ll_share_wx);
        assertEquals("手机上未安装微信", lastToast());
        tap(invite, R.id.ll_share_qq);
        assertEquals("手机上未安装QQ", lastToast());

        // Installing a package named com.tencent.mm gets past the installed-app check. The share
        // then fails later, with the component-missing message instead.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        tap(invite, R.id.ll_share_wx_circle_of_friends);
        assertEquals("分享失败:分享组件未安装", lastToast());
    }
}
