package com.welvanex.inkcase.photo;

public final class R$integer {
	public static final int abs__max_action_buttons = 0x7f0d0000;
	public static final int num_cols = 0x7f0d0001;
}
