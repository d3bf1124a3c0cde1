/*
 * Kinds of recording and playback failure; ActivityVoiceMsg.onCreate checks SD_CARD_NOT_FOUND.
 */
package cn.talnerex.ddp.module.other;

enum RecordError {
    SD_CARD_NOT_FOUND, RECORDER_ERROR, STOP_RECORDER_ERROR, PLAY_ERROR, STOP_PLAY_ERROR
}
