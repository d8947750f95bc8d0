/*
 * Configures Ktor response compression, advertising gzip at quality 0.9 and deflate at 1.0.
 */
package com.pelnelor.core.data.datasource

import io.ktor.client.plugins.compression.ContentEncoding

object ContentEncodingInstaller : (ContentEncoding.Config) -> Unit {
    override fun invoke(config: ContentEncoding.Config) {
        config.gzip(0.9f)
        config.deflate(1.0f)
    }
}
