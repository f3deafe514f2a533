/*
 * Four editing modes. The enum holds no data or behaviour beyond its constants.
 */
package com.welvanex.inkcase.photo.activity;

/**
 * * 图片编辑结构
 */
enum EditMode {
	NONE,GPUIMAGE,BTN,DASH;
}
