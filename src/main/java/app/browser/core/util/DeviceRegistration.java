/*
 * Gates the activity behind a registration dialog tied to a short device code. show first reads a
 * stored expiry date. If that date has passed, show opens a non-cancelable notice whose button
 * goes to RegisterClickListener; otherwise a toast reports the date. If stored values mark this
 * device as registered with a code equal to getUniqueId, nothing more happens. Otherwise
 * showRegister builds a dialog with the device code and an input box, with buttons wired to
 * ExitPromptHost and ExitDialogOwner.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DeviceRegistration {
    /**
     * When true, show skips all stored checks and always opens the register dialog. That dialog
     * then shows a random code instead of the device code.
     */
    private static boolean isShowEveryTime = false;

    public static void show(Activity activity, String this_unique_id, String share_content) {

        if (!isShowEveryTime) {
            String expireKey = Base64Util.decodeString("");
            // An empty stored value means no expiry is set, so the whole expiry branch is skipped.
            if (!ConfigLoader.GetConfig(activity, expireKey, "").equals("")) {
                // Date(String) parses the stored text. Text it cannot parse raises
                // IllegalArgumentException out of show.
                Date date = new Date(ConfigLoader.GetConfig(activity, expireKey, ""));
                Date now = new Date();

                // compareTo <= 0 means the expiry moment is now or already past.
                if (date.compareTo(now) <= 0) {
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setMessage(Base64Util.decodeString(""));
                    dialog.setTitle(Base64Util.decodeString(""));
                    dialog.setCancelable(false);

                    RegisterClickListener dialogOnClickListener = new RegisterClickListener(activity, this_unique_id, share_content);
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, Base64Util.decodeString(""), dialogOnClickListener);

                    dialog.show();
                    // Returning here stops the register dialog from also opening; the notice's
                    // listener takes over.
                    return;
                } else {
                    Toast.makeText(activity, Base64Util.decodeString("")
                            + new SimpleDateFormat(Base64Util.decodeString(""))
                            .format(new Date(ConfigLoader.GetConfig(activity, expireKey, "")))
                            + Base64Util.decodeString("")
                            , Toast.LENGTH_LONG).show();
                }
            }


            // Both tests must hold: a stored flag equals a fixed value, and a stored code equals
            // this device's code. A code saved on another device will not match getUniqueId here,
            // so the dialog still opens.
            if (
                    ConfigLoader.GetConfig(activity, Base64Util.decodeString(""), "").equals(Base64Util.decodeString("")) &&
                            ConfigLoader.GetConfig(activity, Base64Util.decodeString(""), "").equals(getUniqueId(activity))
            ) {
                return;
            }
        }

        showRegister(activity, this_unique_id, share_content);
    }

    static void showRegister(Activity activity, String this_unique_id, final String share_content) {
        LinearLayout layout = new LinearLayout(activity);
        TextView tv1 = new TextView(activity);
        tv1.setText(this_unique_id + Base64Util.decodeString(""));
        layout.addView(tv1);
        TextView tv = new TextView(activity);
        tv.setText(Base64Util.decodeString(""));
        layout.addView(tv);


        EditText et2 = new EditText(activity);
        // The shown code is read-only but selectable, and clicking it hands it to
        // CopyCodeClickListener.
        et2.setText(isShowEveryTime ? getRandomString(10) : getUniqueId(activity));
        et2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        et2.setInputType(InputType.TYPE_NULL);
        et2.setKeyListener(null);
        et2.setTextIsSelectable(true);
        et2.setOnClickListener(new CopyCodeClickListener(activity, et2));
        layout.addView(et2);
        TextView tv3 = new TextView(activity);
        tv3.setText(Base64Util.decodeString(""));
        layout.addView(tv3);

        // Holds the user's entry. ExitPromptHost receives it together with et2 and handles the
        // positive button.
        final EditText et = new EditText(activity);
        et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(et);






        layout.setOrientation(LinearLayout.VERTICAL);
        int p = 10;
        layout.setPadding(p, p, p, p);

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(Base64Util.decodeString(""));
        dialog.setView(layout);

        ExitPromptHost dialogOnClickListener = new ExitPromptHost(et, activity, et2, share_content);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, Base64Util.decodeString(""), dialogOnClickListener);

        ExitDialogOwner dialogOnClickListener2 = new ExitDialogOwner(activity);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, Base64Util.decodeString(""), dialogOnClickListener2);

        dialog.setCancelable(false);//设置点击返回键或空白区域，对话框不消失；
        // Key events go to RegisterKeyListener, on top of the non-cancelable setting.
        dialog.setOnKeyListener(new RegisterKeyListener());
        dialog.show();
    }

    /**
     * Parses input as hex and accepts it only when it is a multiple of 23, returning the quotient.
     * For example, "2e" is 46, which gives 2. "2f" (47), non-hex text, or a value beyond int range
     * gives -1.
     */
    public static int hexDecode(String input) {
        int val = -1;
        try {
            val = Integer.parseInt(input, 16);
            if (val % 23 == 0) {
                return (int) (val / 23);
            } else {
                return -1;
            }
        } catch (NumberFormatException e) {
            return -1;
        }


    }

    /**
     * 获取随机序列
     *
     * @param length 返回长度
     * @return String 返回字符串
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(9) yields 0 to 8, so only the first nine characters of the decoded alphabet
            // are used. That string must hold at least nine characters.
            int number = random.nextInt(9);
            buffer.append(Base64Util.decodeString("").charAt(number));
        }

        return buffer.toString();
    }

    public static Date getFinalDate(String input) {
        Calendar calendar = Calendar.getInstance();
        // The base date comes from a fixed decoded string, and hexDecode's result is added in
        // days. An invalid code adds -1, moving the date one day earlier.
        Date myDate = new Date(Base64Util.decodeString(""));
        calendar.setTime(myDate);
        calendar.add(Calendar.DAY_OF_YEAR, hexDecode(input));
        return calendar.getTime();
    }

    public static String getFingerPrint(String input, String save_pic_name) {
        String result = null;
        try {
            // Keeps the first six hex characters of the digest of input followed by save_pic_name.
            // Returns null if the algorithm is unavailable.
            result = getMD5Hex(input + save_pic_name).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String getMD5Hex(String inStr) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("");
        // getBytes uses the platform default charset, so non-ASCII input hashes according to that
        // charset.
        byte[] byteArray = inStr.getBytes();
        byte[] md5Bytes = md5.digest(byteArray);
        return convertByteToHex(md5Bytes);
    }


    private static String convertByteToHex(byte[] byteArray) {
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Adding 256 forces three hex digits, and dropping the first keeps two with any
            // leading zero. For example, byte 0x0a gives 266, which is "10a", then "0a".
            hexValue.append(Integer.toString((byteArray[i] & 0xff) + 256, 16).substring(1));
        }
        return hexValue.toString();
    }

    public static String getUniqueId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Base64Util.decodeString(""));
        String id = androidID + android.os.Build.SERIAL;
        try {
            // Only six hex characters are kept. If the digest is unavailable, the raw
            // concatenation is returned unhashed, so callers may get a longer string.
            return toMD5(id).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return id;
        }
    }


    private static String toMD5(String id) throws NoSuchAlgorithmException {

        MessageDigest messageDigest = null;

        messageDigest = MessageDigest.getInstance("");

        messageDigest.reset();

        messageDigest.update(id.getBytes());


        byte[] resultByteArray = messageDigest.digest();


        StringBuilder md5StrBuff = new StringBuilder();

        for (int i = 0; i < resultByteArray.length; i++) {
            // Pads to two digits by prepending 0 when toHexString gives one digit, as
            // convertByteToHex does; 0x05 becomes "05".
            if (Integer.toHexString(0xFF & resultByteArray[i]).length() == 1) {
                md5StrBuff.append(0);
                md5StrBuff.append(Integer.toHexString(0xFF & resultByteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & resultByteArray[i]));
            }
        }

        return md5StrBuff.toString();
    }
}
