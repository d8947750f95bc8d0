// Stand-in for OneTrust's start-up parameters (com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams).
package com.onetrust.otpublishers.headless.Public.DataModel

/**
 * Setters store strings under fixed keys; build copies them for toString to show.
 */
class OTSdkParams private constructor(private val values: Map<String, String>) {
    override fun toString() = "OTSdkParams$values"

    class SdkParamsBuilder private constructor() {
        private val values = LinkedHashMap<String, String>()

        fun setOTCountryCode(code: String) = apply { values["countryCode"] = code }

        fun setAPIVersion(version: String) = apply { values["apiVersion"] = version }

        fun setOtBannerHeightRatio(ratio: String) = apply { values["bannerHeightRatio"] = ratio }

        fun build() = OTSdkParams(LinkedHashMap(values))

        companion object {
            @JvmStatic
            fun newInstance() = SdkParamsBuilder()
        }
    }
}
