/*
 * Click listener for an exit prompt. Any click ends the process through System.exit(0), and the
 * dialog and button arguments are ignored.
 */
package app.browser.core.util;

import android.content.DialogInterface;

/**
 * 确认退出对话框
 *
 */
class ExitPromptListener implements DialogInterface.OnClickListener {


    final ExitPromptHost owner;

    /**
     * 退出提示
     *
     * @param target 退出确定
     */
    ExitPromptListener(ExitPromptHost target) {
        owner = target;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface,int paramInt) {
      System.exit(0);
    }
}
