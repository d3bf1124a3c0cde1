/*
 * Steps of voice entry: recording start and stop, playback start and stop, and an initial state.
 */
package cn.talnerex.ddp.module.other;

enum VoiceEntryAction {

	ENTRY_RECORD_START,
	ENTRY_RECORD_STOP,
	ENTRY_PLAY_START,
	ENTRY_PLAY_STOP,
	ENTRY_INITIAL

}
