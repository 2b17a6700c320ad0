// Stand-in for the promotion SDK's app-info interface: the app hands the SDK its pool settings.
package appinfo

import pool.PoolConfig

interface AppInfoProvider {
    val poolConfig: PoolConfig
}
