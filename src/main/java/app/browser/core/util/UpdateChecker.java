/*
 * Background update check started by AppHelper.show. It returns early unless isOpenEachTime is set
 * or the date stored in preferences differs from today's. It then fetches the feed from checkUrl
 * and parses it as XML. When the feed version differs from the installed version code, it shows a
 * non-cancelable dialog on this worker thread. The dialog's download and cancel buttons go to
 * DownloadClickListener and UpdateCancelClickListener. Any exception ends the check with only a
 * stack trace.
 */
package app.browser.core.util;

import app.webshell.browser.R;
import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class UpdateChecker implements Runnable {

    final boolean isOpenEachTime;
    final Activity activity;
    final String checkUrl ;

    UpdateChecker(boolean isOpenEachTime, Activity activity, String checkUrl) {
        this.isOpenEachTime = isOpenEachTime;
        this.activity = activity;
        this.checkUrl = checkUrl;
    }



    @Override
    public void run() {
        String noMarket = Base64Util.decodeString("");
        // Continue if isOpenEachTime is set, or if the stored date string is not today's formatted
        // date; otherwise stop.
        if(!( isOpenEachTime || !activity.getSharedPreferences(Base64Util.decodeString(""), Context.MODE_PRIVATE).getString(Base64Util.decodeString(""), "").equals(DateFormat.getDateInstance().format(new Date())))){
            return;
        }

        String xml = AppHelper.getStringContent(checkUrl);
        String xml_version = Base64Util.decodeString("");
        // A substring test for the version tag name rejects responses that lack it before any
        // parser is built.
        if (!xml.contains(xml_version)){
            return;
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // refuse DOCTYPE declarations so remote content cannot pull in external entities
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }

        try {
            DocumentBuilder db = dbf.newDocumentBuilder();

            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(xml));

            Document doc = db.parse(inputSource);

            // item(0) is null when a tag is missing, so getTextContent throws and the catch below
            // ends the check.
            String newVersion = doc.getElementsByTagName(xml_version).item(0).getTextContent().trim();
            String mustUpdate = doc.getElementsByTagName(Base64Util.decodeString(""))
                    .item(0).getTextContent().toLowerCase().trim();
            String whatsNew = doc.getElementsByTagName(Base64Util.decodeString(""))
                    .item(0).getTextContent().trim();
            String downloadUrl =  doc.getElementsByTagName(Base64Util.decodeString(""))
                    .item(0).getTextContent().trim() ;

            // Versions are compared as strings, so any difference, older or newer, opens the
            // dialog. An installed 12 becomes "12": a feed value of "12" shows nothing, while
            // "11", "13" or "12.0" shows the dialog.
            if (!(""+AppHelper.getAppVersionCode(activity)).equals(newVersion)) {
                // This is a plain worker thread, so a Looper is prepared for the dialog. loop()
                // below blocks until the dismiss listener quits it.
                Looper.prepare();
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .create();
                dialog.setTitle(Base64Util.decodeString(""));
                dialog.setMessage(noMarket+whatsNew);

                DialogInterface.OnClickListener download = new DownloadClickListener(this, downloadUrl);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.aageaaaieac), download);

                DialogInterface.OnClickListener cancelDialog = new UpdateCancelClickListener(this, mustUpdate);
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.ebaaebhbeea), cancelDialog);

                dialog.setCancelable(false);//设置点击返回键或空白区域，对话框不消失；

                SearchKeyBlocker onKeyListener= new SearchKeyBlocker(this);
                dialog.setOnKeyListener(onKeyListener);
                // Quitting the looper on dismiss lets loop() return and the thread finish.
                dialog.setOnDismissListener(d -> Looper.myLooper().quit());
                dialog.show();
                Looper.loop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
