package app.cash.paykit.core.exceptions

/**
 * Network exception of type [CashAppPayNetworkErrorType.API], carrying the error details
 * returned by the API.
 */
data class CashAppCashAppPayApiNetworkException(
  val category: String,
  val code: String,
  val detail: String?,
  val field_value: String?
) : CashAppPayNetworkException(CashAppPayNetworkErrorType.API)
