// Stand-in for UpdateAppUtils' UiConfig (the app updater, not served): "CUSTOM" shows the layout
// customLayoutId in the update dialog; any other type shows the title and content as text.
package model

data class UiConfig(
    var uiType: String = "SIMPLE",
    var customLayoutId: Int? = null
)
