package app.device

/**
 * Rupee and paisa amounts: 100 paisas make a rupee, and coins count like rupees.
 */
object CurrencyUtils {
    fun formatPaisa(paisas: Long): String = NumberFormatter.format(paisaToRupees(paisas))

    fun paisaToRupees(paisas: Long): Double = paisas / 100.0

    fun roundToTwoDecimals(value: Double): Double = Math.round(value * 100) / 100.0

    fun rupeesToPaisa(rupees: Double): Long = Math.round(rupees * 100)
}
