/*
 * Builds the exit question as an AlertDialog held by a DialogFragment. The positive button ends
 * the app's screens, and the negative button has no listener, so it only dismisses the dialog and
 * leaves the host screen open.
 */
package com.telvatra.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Asks whether to leave: yes closes the app, no stays. */
public class ExitDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.exit_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // task with the same affinity, not only the dialog's host, so yes leaves
                        // the app rather than one screen.
                        requireActivity().finishAffinity();
                    }
                })
                .setNegativeButton(R.string.exit_no, null)
                .create();
    }
}
