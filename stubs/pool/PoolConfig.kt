// Stand-in for the promotion SDK's pool settings: the app key and the feedback e-mail address.
package pool

data class PoolConfig(val appKey: String, val feedbackEmail: String)
