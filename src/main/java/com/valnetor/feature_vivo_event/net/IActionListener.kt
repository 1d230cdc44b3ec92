/*
 * Holder class for ViewAction, a callback that receives a type string and an optional payload.
 */
package com.valnetor.feature_vivo_event.net

class IActionListener {
    interface ViewAction {
        fun showView(type: String, obj: Any?)
    }
}
