// Stand-in for play-services-oss-licenses' screen (com.google.android.gms.oss.licenses.OssLicensesMenuActivity),
// which no registry serves: a plain scrolling page showing the app's raw resource
// "third_party_licenses" when it has one.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Open source licenses"
        val resourceId = resources.getIdentifier("third_party_licenses", "raw", packageName)
        val text = if (resourceId != 0) {
            resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
        } else {
            "Open source licenses"
        }
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(
            ScrollView(this).apply {
                addView(TextView(context).apply {
                    this.text = text
                    setPadding(padding, padding, padding, padding)
                })
            },
        )
    }
}
