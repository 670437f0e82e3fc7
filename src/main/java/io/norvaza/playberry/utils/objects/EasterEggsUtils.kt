/*
 * Shows joke dialogs when a message matches certain words. The three checks run independently, so
 * one message can open more than one dialog at once.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context

object EasterEggsUtils {

    fun tryShowDialog(
        context: Context,
        message: String
    ) {
        // This is an exact, case-sensitive match on the whole message, with no trimming.
        if (message == "HESOYAM") {
            Alert(context)
                .setTitle("Congratulations!")
                .setMessage("You received Health, Armor, \$250k, Repairs car.")
                .show()
        }
        // The text is lowercased and split on single spaces, so the word must stand alone: a
        // longer word that contains it does not match.
        message.lowercase().split(" ").also {
            if (it.contains("milf")) {
                Alert(context)
                    .setTitle("Wow!")
                    .setMessage("Does your mother know what you are looking for?")
                    .setPositiveButton("Yes") { di, _ ->
                        di.dismiss()
                    }
                    .show()
            }
        }
        // Unlike the check above, this is a substring test on the lowercased text, so the word may
        // sit inside a longer one.
        message.lowercase().also {
            if (it.contains("hentai")) {
                Alert(context)
                    .setTitle("Omae wa mou shindeiru!")
                    .setPositiveButton("Nani?") { di, _ ->
                        di.dismiss()
                    }
                    .show()
            }
        }
    }

}
