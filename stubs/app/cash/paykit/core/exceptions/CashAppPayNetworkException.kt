// Stand-in for Cash App Pay Kit's network exception base and error kinds
// (app.cash.paykit.core.exceptions), which the served Adyen 4.8.0 does not bring.
package app.cash.paykit.core.exceptions

enum class CashAppPayNetworkErrorType { API }

open class CashAppPayNetworkException(errorType: CashAppPayNetworkErrorType) : Exception("Cash App Pay network error: $errorType")
