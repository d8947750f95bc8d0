/*
 * Runs a camera preview that reads barcodes and returns the first decoded value to the calling
 * activity as a result extra. onResume checks the camera permission, then setUpBarCodeScanner
 * builds a detector for the requested formats and a back-camera source that draws into the preview
 * surface. That setup also runs again each time the surface changes. Detections switch the overlay
 * between the found and searching drawables, and the first value read ends the activity with
 * RESULT_OK. onPause stops and frees the camera so each resume starts from a fresh source, and a
 * refused permission ends the activity with RESULT_CANCELED.
 */
package com.lanroren.catalogue.screens.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityBarcodeScannerBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import timber.log.Timber

@Suppress("TooManyFunctions")
class BarCodeScannerActivity : BaseActivityNoInjection() {
    /**
     * Callers pass format ints under BARCODE_SCANNER_TYPE_EXTRA and read the decoded text back
     * under BARCODE_SCANNER_EXTRA.
     */
    companion object {
        const val BARCODE_SCANNER_TYPE_EXTRA = "BARCODE_SCANNER_TYPE_EXTRA"
        const val BARCODE_SCANNER_EXTRA = "BARCODE_SCANNER_EXTRA"
        const val BARCODE_SCAN_REQUEST_CODE = 1
        const val CAMERA_PERMISSION_REQUEST_CODE = 100
    }

    /**
     * Null between onPause and the next setup; each setup releases any previous source before
     * replacing it.
     */
    private var cameraSource: CameraSource? = null
    private lateinit var binding: ActivityBarcodeScannerBinding
    /**
     * Formats to detect; the default is all formats until onCreate reads the intent extra.
     */
    private var barCodeTypes: List<Int> = listOf(Barcode.ALL_FORMATS)

    /**
     * When the permission is missing, the system dialog is shown and setup waits for
     * onRequestPermissionsResult; otherwise the scanner is built at once.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        } else {
            setUpBarCodeScanner()
        }
    }

    @Suppress("DEPRECATION") private fun setUpBarCodeScanner() {
        try {
            // An empty list, as when the extra holds null, falls back to all formats; otherwise
            // the first type seeds the fold, so types A and B give A or A or B, which equals A or
            // B.
            val barcodeTypeInt = barCodeTypes.firstOrNull() ?: Barcode.ALL_FORMATS
            // Combine every requested format into a single bitmask
            val barcodeDetector =
                BarcodeDetector.Builder(this).setBarcodeFormats(barCodeTypes.fold(barcodeTypeInt) { acc, type ->
                    acc or type
                }).build()
            // An unusable detector only warns the user; setup still goes on to build the camera
            // source.
            if (!barcodeDetector.isOperational) {
                SnackBarUtils.showFPTSnackBar(
                    this@BarCodeScannerActivity,
                    getString(R.string.barcode_scan_error),
                    Toast.LENGTH_SHORT
                )
            }
            barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
                override fun release() {
                }

                // This callback is driven by the camera source rather than the UI, so overlay
                // changes are posted with runOnUiThread, while setResult and finish are called
                // directly.
                override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                    val barcodes = detections?.detectedItems
                    if (barcodes?.size() ?: 0 > 0) {
                        runOnUiThread {
                            binding.scannerOverlay.background = ContextCompat.getDrawable(
                                applicationContext, R.drawable.fid_scan_found_overlay
                            )
                        }
                        // Only the first detected item is used; a null displayValue leaves the
                        // activity open with the found overlay showing.
                        barcodes?.valueAt(0)?.displayValue?.let {
                            val intent = Intent().apply {
                                putExtra(BARCODE_SCANNER_EXTRA, it)
                            }
                            setResult(RESULT_OK, intent)

                            finish()
                        }
                    } else {
                        runOnUiThread {
                            binding.scannerOverlay.background = ContextCompat.getDrawable(
                                applicationContext, R.drawable.fid_scan_search_overlay
                            )
                        }
                    }
                }
            })
            // Releasing the old source first keeps a rebuild triggered by surfaceChanged or a
            // permission result from leaving an earlier source running.
            cameraSource?.release()
            cameraSource = CameraSource.Builder(this, barcodeDetector).setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK).setRequestedFps(15f)
                .setRequestedPreviewSize(binding.scannerPreview.height, binding.scannerPreview.width)
                .build()
            cameraSource?.let { source ->
                source.stop()

                // Start failures, including a missing permission, are only logged, which leaves
                // the preview empty without closing the activity.
                try {
                    source.start(binding.scannerPreview.holder)
                } catch (exception: SecurityException) {
                    Timber.e("BarcodeScannerActivity surfaceCreated: Do not have permission to start the camera $exception")
                } catch (exception: Exception) {
                    Timber.e("BarcodeScannerActivity  surfaceCreated: Could not start camera source - $exception")
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, barCodeTypes keeps its all-formats default.
        if (intent.hasExtra(BARCODE_SCANNER_TYPE_EXTRA)) {
            barCodeTypes =
                intent.getIntegerArrayListExtra(BARCODE_SCANNER_TYPE_EXTRA) ?: emptyList()
        }

        // Back returns RESULT_OK without BARCODE_SCANNER_EXTRA, so callers must check for the
        // extra and not only for the result code.
        binding.ivBack.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Only surfaceChanged triggers setup, because the preview has its size by then and the
        // camera source uses that size for its requested preview size.
        binding.scannerPreview.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder, format: Int, width: Int, height: Int
            ) {
                setUpBarCodeScanner()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {

            }


            override fun surfaceDestroyed(holder: SurfaceHolder) {

            }
        })
    }

    /**
     * Stopping and releasing here frees the camera while the activity is hidden; onResume later
     * builds a new source through the permission check.
     */
    override fun onPause() {
        super.onPause()
        cameraSource?.let { source ->
            source.stop()
            source.release()
        }
        cameraSource = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The check reads the current permission state instead of grantResults, and a denial
        // cancels the scan.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                setUpBarCodeScanner()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requestCameraPermission()
    }
}
