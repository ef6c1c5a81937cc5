/*
 * Checked exception holding just a message, so callers must catch or declare it.
 */
package com.draretra.lotterylibrary.core.exception;

public final class CoreLotteryLibException extends Exception {
	public CoreLotteryLibException(final String msg) {
		super(msg);
	}
}
