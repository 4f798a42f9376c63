/*
 * Defines three states, started, paused and stopped, with ordinals following declaration order.
 */
package com.telnodor.offroadearth.record.util

enum class RecordState {
    START,
    PAUSE,
    STOP
}
