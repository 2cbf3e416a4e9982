/*
 * On tap, hides the law layout and stores a config pair through ConfigLoader. It then calls jump()
 * and finally givePermissionEx(), so the permission step runs after navigation starts.
 */
package app.webshell.browser;

import app.browser.core.util.ConfigLoader;

import android.view.View;

class JumpConfigClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    JumpConfigClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.lawLayout.setVisibility(View.GONE);
        ConfigLoader.SetConfig(browser, Base64Util.decodeString(""), Base64Util.decodeString(""));
        browser.jump();
        browser.givePermissionEx();
    }
}
