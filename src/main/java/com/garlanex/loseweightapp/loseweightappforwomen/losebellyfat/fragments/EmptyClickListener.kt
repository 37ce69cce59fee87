/*
 * A shared click listener that does nothing, so tapped views simply ignore taps.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments

import android.view.View

class EmptyClickListener : View.OnClickListener {
    companion object { val instance = EmptyClickListener() }
    override fun onClick(v: View?) {}
}
