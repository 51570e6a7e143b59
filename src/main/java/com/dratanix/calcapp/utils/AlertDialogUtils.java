/*
 * Static factory methods build AlertDialog instances through AlertDialog.Builder without showing
 * them, so callers must call show() on the result. They cover one-button alerts, yes/no alerts,
 * single-choice lists, plain item lists and a message with a custom view. Most come in pairs that
 * differ only in taking string resource ids or literal Strings. All list and view dialogs set
 * cancelable to false, so the back key and outside touches do not close them.
 */
package com.dratanix.calcapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class AlertDialogUtils {
    private static final String TAG = AlertDialogUtils.class.getSimpleName();

    /**
     * The private constructor blocks instantiation; the class only offers static methods.
     */
    private AlertDialogUtils() { }

    /**
     * With a null listener, tapping the button only dismisses the dialog.
     */
    public static AlertDialog singleButtonAlertDialog(Context context, int alertTitleId,
                                                      int alertMessageId, int buttonTextId) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitleId)
                .setMessage(alertMessageId)
                .setPositiveButton(buttonTextId, null)
                .create();
    }

    /**
     * Same as the resource-id version, but takes ready-made text.
     */
    public static AlertDialog singleButtonAlertDialog(Context context, String alertTitle, String
            alertMessage, String buttonText) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setMessage(alertMessage)
                .setPositiveButton(buttonText, null)
                .create();
    }

    /**
     * The listener runs when the button is tapped, and the dialog then closes.
     */
    public static AlertDialog singleButtonAlertDialog(Context context, int alertTitleId,
                                                      int alertMessageId, int buttonTextId,
                                                      DialogInterface.OnClickListener
                                                              buttonListener) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitleId)
                .setMessage(alertMessageId)
                .setPositiveButton(buttonTextId, buttonListener)
                .create();
    }

    /**
     * String counterpart of the listener version above.
     */
    public static AlertDialog singleButtonAlertDialog(Context context, String alertTitle, String
            alertMessage, String buttonText, DialogInterface.OnClickListener
            buttonListener) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setMessage(alertMessage)
                .setPositiveButton(buttonText, buttonListener)
                .create();
    }

    /**
     * Delegates with a null listener for the no button, so that button only dismisses the dialog.
     */
    public static AlertDialog yesNoAlertDialog(Context context, int alertTitleId,
                                               int alertMessageId, int yesButtonTextId,
                                               DialogInterface.OnClickListener
                                                       yesButtonClickListener,
                                               int noButtonTextId) {
        return yesNoAlertDialog(context, alertTitleId, alertMessageId, yesButtonTextId,
                yesButtonClickListener, noButtonTextId, null);
    }

    /**
     * The yes action goes to the positive button and the no action to the negative button; either
     * one closes the dialog after its listener runs.
     */
    public static AlertDialog yesNoAlertDialog(Context context, int alertTitleId,
                                               int alertMessageId, int yesButtonTextId,
                                               DialogInterface.OnClickListener
                                                       yesButtonClickListener,
                                               int noButtonTextId,
                                               DialogInterface.OnClickListener
                                                       noButtonClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitleId)
                .setMessage(alertMessageId)
                .setPositiveButton(yesButtonTextId, yesButtonClickListener)
                .setNegativeButton(noButtonTextId, noButtonClickListener)
                .create();
    }

    /**
     * String counterpart that also leaves the no button without a listener.
     */
    public static AlertDialog yesNoAlertDialog(Context context, String alertTitle, String
            alertMessage, String yesButtonText, DialogInterface.OnClickListener
            yesButtonClickListener, String noButtonText) {
        return yesNoAlertDialog(context, alertTitle, alertMessage, yesButtonText,
                yesButtonClickListener, noButtonText, null);
    }

    /**
     * The full String form; every yes/no overload ends in this method or its resource-id twin.
     */
    public static AlertDialog yesNoAlertDialog(Context context, String alertTitle, String
            alertMessage, String yesButtonText, DialogInterface.OnClickListener
            yesButtonClickListener, String noButtonText, DialogInterface.OnClickListener
            noButtonClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setMessage(alertMessage)
                .setPositiveButton(yesButtonText, yesButtonClickListener)
                .setNegativeButton(noButtonText, noButtonClickListener)
                .create();
    }

    /**
     * selectedIndex marks the pre-checked row, and -1 checks none. Tapping a row calls the
     * listener with that row's index but does not close the dialog, so the listener or the
     * negative button has to end it. The list is copied into an array at build time, so later
     * changes to it do not reach the dialog.
     */
    public static AlertDialog singleChoiceAlertDialog(Context context, int alertTitleId,
                                                      DialogInterface.OnClickListener listener,
                                                      int negativeBtnTitleId, DialogInterface
                                                              .OnClickListener negativeListener,
                                                      ArrayList<String> strings,
                                                      int selectedIndex) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitleId)
                .setSingleChoiceItems(strings.toArray(new String[strings.size()]), selectedIndex,
                        listener)
                .setCancelable(false)
                .setNegativeButton(negativeBtnTitleId, negativeListener)
                .create();
    }

    /**
     * String counterpart with the same selection and closing rules.
     */
    public static AlertDialog singleChoiceAlertDialog(Context context, String alertTitle,
                                                      DialogInterface.OnClickListener listener,
                                                      String negativeBtnTitle, DialogInterface
                                                              .OnClickListener negativeListener,
                                                      ArrayList<String> strings,
                                                      int selectedIndex) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setSingleChoiceItems(strings.toArray(new String[strings.size()]), selectedIndex,
                        listener)
                .setCancelable(false)
                .setNegativeButton(negativeBtnTitle, negativeListener)
                .create();
    }


    /**
     * Unlike the single-choice form, tapping an item calls the listener with its index and also
     * closes the dialog. Because the dialog is not cancelable, an item or the negative button is
     * the only way out.
     */
    public static AlertDialog listItemsAlertDialog(Context context, int alertTitleId, DialogInterface.OnClickListener listener,
                                                   int negativeBtnTitleId, DialogInterface
                                                           .OnClickListener negativeListener,
                                                   ArrayList<String> strings) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitleId)
                .setItems(strings.toArray(new String[strings.size()]), listener)
                .setCancelable(false)
                .setNegativeButton(negativeBtnTitleId, negativeListener)
                .create();
    }

    /**
     * String counterpart of the item list above.
     */
    public static AlertDialog listItemsAlertDialog(Context context, String alertTitle,
                                                   DialogInterface.OnClickListener listener,
                                                   String negativeBtnTitle, DialogInterface
                                                           .OnClickListener negativeListener,
                                                   ArrayList<String> strings) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setItems(strings.toArray(new String[strings.size()]), listener)
                .setCancelable(false)
                .setNegativeButton(negativeBtnTitle, negativeListener)
                .create();
    }

    /**
     * Rows come from the adapter, and the listener receives the tapped position. The title is a
     * resource id while the button text is a String.
     */
    public static AlertDialog listItemsAlertDialog(Context context, int alertTitleId,
                                                   DialogInterface.OnClickListener listener,
                                                   String negativeBtnTitle, DialogInterface
                                                           .OnClickListener negativeListener,
                                                   ArrayAdapter arrayAdapter) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitleId)
                .setAdapter(arrayAdapter, listener)
                .setCancelable(false)
                .setNegativeButton(negativeBtnTitle, negativeListener)
                .create();
    }

    /**
     * Same as the adapter version above, with a String title.
     */
    public static AlertDialog listItemsAlertDialog(Context context, String alertTitle,
                                                   DialogInterface.OnClickListener listener,
                                                   String negativeBtnTitle, DialogInterface
                                                           .OnClickListener negativeListener,
                                                   ArrayAdapter arrayAdapter) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setAdapter(arrayAdapter, listener)
                .setCancelable(false)
                .setNegativeButton(negativeBtnTitle, negativeListener)
                .create();
    }

    /**
     * Despite the name, this shows a message plus the given view rather than a list. The negative
     * button is its only built-in way to close.
     */
    public static AlertDialog listItemsAlertDialog(Context context, int alertTitleId,
                                                   int alertMessageId, String negativeBtnTitle,
                                                   DialogInterface.OnClickListener
                                                           negativeListener, View view) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitleId)
                .setMessage(alertMessageId)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton(negativeBtnTitle, negativeListener)
                .create();
    }

    /**
     * String counterpart of the message-and-view dialog.
     */
    public static AlertDialog listItemsAlertDialog(Context context, String alertTitle,
                                                   String alertMessage, String negativeBtnTitle,
                                                   DialogInterface.OnClickListener
                                                           negativeListener, View view) {
        return new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setMessage(alertMessage)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton(negativeBtnTitle, negativeListener)
                .create();
    }
}
