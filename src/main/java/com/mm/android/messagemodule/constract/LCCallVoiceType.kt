package com.mm.android.messagemodule.constract

import com.talberel.messagemodule.R

/**
 * Each ring ties a raw sound resource to its file name and its own notification channel id.
 */
enum class LCCallVoiceType(var voiceRawId: Int, var voiceName: String, var voiceChannelId: String) {
    IMOU_MSG_RING_1(R.raw.imou_msg_ring_1, "imou_msg_ring1.mp3", "msg_ring_channel_id_imou_msg_ring1"),
    IMOU_MSG_RING_2(R.raw.imou_msg_ring_2, "imou_msg_ring2.mp3", "msg_ring_channel_id_imou_msg_ring2"),
    IMOU_MSG_RING_3(R.raw.imou_msg_ring_3, "imou_msg_ring3.mp3", "msg_ring_channel_id_imou_msg_ring3");
}

/**
 * The ring at this index; the first ring for an index out of range.
 */
fun getLCCallVoiceType(index: Int): LCCallVoiceType =
    LCCallVoiceType.values().getOrElse(index) { LCCallVoiceType.IMOU_MSG_RING_1 }
