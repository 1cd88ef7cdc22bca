// Stand-in for the web-config model of an outside SDK module that no registry here serves; the app only
// names it as the item type of ThemeApi.getWebConfigs and reads none of its fields.
package com.sdk.web.auto.data.model

class WebConfig2
