/*
 * Writes a cancel line to the log only while enabled is on.
 */
package friendpicker

import android.util.Log

internal object ActionLogger {
  var enabled = false

  fun logCancelled() {
    if (enabled) Log.i("ActionLogger", "picker cancelled")
  }
}
