/*
 * Picks the Answer subclass for a raw reply by the command code at index 5 and returns it parsed,
 * or null for an unhandled code. The public instance fields are state for other code, and the
 * static parse neither reads nor writes them.
 */
package com.selrolia.all.protocol;

import android.util.Log;

import com.selrolia.all.protocol.answer.FunctionReadAnswer;
import com.selrolia.all.protocol.answer.MeasurementReadAnswer;
import com.selrolia.all.protocol.answer.MeasurementSetAnswer;
import com.selrolia.all.protocol.answer.SerialNumberAnswer;
import com.selrolia.all.protocol.answer.VhsReadAnswer;
import com.selrolia.all.risk.AverageMode;
import com.selrolia.all.risk.CurveMode;
import com.selrolia.all.usb.LocaleHelper;

public class AnswerParser {

	public LocaleHelper curvatureBands;
	
	public boolean connected;
	public AverageMode config;
	
	public boolean ready;
	public boolean paused;
	public boolean active;
	public boolean enabled;
	
	public double corridorPercent;
	public double halfWindow;
	public double level;
	
	public int errorCode;
	public int retryCount;
	public double limit;
	public CurveMode status;

	public static Answer parse(byte[] data) {
		// data needs at least six bytes, because a shorter array throws
		// ArrayIndexOutOfBoundsException here.
		CommandType commandType = CommandType.fromCode(data[5]);
		Answer answer;
		// A null code and a code with no case below both give null, so a caller cannot tell them
		// apart.
		if (commandType != null ) {
			switch (commandType) {
			case ans_cmd_SRV_SN_READ:
				answer = new SerialNumberAnswer();
				break;
			case ans_cmd_SRV_VHS_READ:
				answer = new VhsReadAnswer();
				break;
			case ans_cmd_WRK_MEAS_SET:
				answer = new MeasurementSetAnswer();
				break;
			case ans_cmd_WRK_MEAS_READ:
				answer = new MeasurementReadAnswer();
				break;
			case ans_cmd_WRK_FNC_READ:
				// Returned without calling parse. Its parse ignores input anyway, so header stays
				// zeroed and frame stays null.
				return new FunctionReadAnswer();
			default:
				Log.v("answer", "unknown");
				return null;
			}

			// Each subclass reads fixed offsets, so a reply shorter than its layout throws here.
			answer.parse(data);

		} else {
			return null;
		}

		return answer;
	}
}
