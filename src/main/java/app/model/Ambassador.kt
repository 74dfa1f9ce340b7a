package app.model

/**
 * An ambassador's referral code, link and QR image.
 */
data class Ambassador(val code: String, val link: String, val qr: String)
