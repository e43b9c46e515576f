package com.prilabex.app.service;

/**
 * 通过枚举类型让音频焦点有多种状态
 */
enum MediaPlayerService$AudioFocus {
	NoFocusNoDuckNoTransient, // 完全没有焦点
	NoFocusTransient, // 获取短暂的瞬时焦点
	NoFocusNoPlay, // 既没有音频焦点，也不能够播放音乐
	NoFocusCanDuckTransient, // 瞬时失去焦点，但允许继续播放（以低音量的形式）
	AudioFocus, // 失去焦点
	Focused
// 获取焦点
}
