package com.lornetec.edelkroneapp

data class Target(
    val uniqueId: Long,
    val targetIndex: Int,
    val isHavePinPoint: Boolean = false
) {
    /**
     * Equality ignores targetIndex and isHavePinPoint, so same-uniqueId targets count as
     * duplicates.
     */
    override fun equals(other: Any?): Boolean {
        return other is Target && this.uniqueId == other.uniqueId
    }

    // Must agree with equals, which compares only uniqueId
    override fun hashCode(): Int {
        return uniqueId.hashCode()
    }
}
