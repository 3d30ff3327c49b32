/*
 * Runs a USB measuring session and turns its raw signal into per-organ scores. It requests the
 * device serial, starts recordings of four blocks each, decodes the read frames into 16-bit
 * samples, and after measureCount measurements runs SessionStartTask and then SessionEndTask.
 * Device replies arrive through onData, and its serial and stop answers trigger each next start
 * request. The package-level static helpers take the processor and work on its shared fields:
 * analyzeBlock fills resultTable, firstResults and secondResults and runs the extra-data exchange
 * that fills rawReply, collectResults copies the current results into the history slot
 * computePhase picks, and the average, correct, save and dump helpers turn those histories into
 * final values. Progress, errors and serial data go back through the UsbPort callback.
 */
package com.selrolia.all.measure;

import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralrazo.month.MonthNavigator;
import com.ralrazo.widget.SemaphoreRating;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryContract;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.AnswerParser;
import com.selrolia.all.protocol.ServiceAction;
import com.selrolia.all.protocol.answer.MeasurementReadAnswer;
import com.selrolia.all.protocol.answer.MeasurementSetAnswer;
import com.selrolia.all.protocol.command.MeasureSetCommand;
import com.selrolia.all.protocol.command.SerialNumberReadCommand;
import com.selrolia.all.protocol.command.WorkFunctionReadCommand;
import com.selrolia.all.risk.AverageMode;
import com.selrolia.all.risk.CurveMode;
import com.selrolia.all.risk.MeasureInterpreter;
import com.selrolia.all.risk.MeasureResult;
import com.selrolia.all.risk.RiskCalculator;
import com.selrolia.all.ui.view.SemaphoreLevel;
import com.selrolia.all.usb.LocaleHelper;
import com.selrolia.all.usb.UsbPort;
import com.selrolia.all.usb.driver.UsbDriver;
import com.selrolia.all.usb.listener.UsbDataListener;
import com.selrolia.all.usb.listener.UsbTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//TODO decompose to smaller pieces
public final class MeasureProcessor implements
		UsbDataListener {

	/**
	 * Order matters: saveResults stores result index i under organs[i], so these 21 entries must
	 * line up with the result arrays, and a fourthResults longer than 21 throws in saveResults.
	 */
	static final OrganType[] organs = new OrganType[] { OrganType.IMUN_SYSTEM,
			OrganType.CARDIO_SYSTEM, OrganType.SPINE_CERVIVAL,
			OrganType.SPINE_THARACIC, OrganType.SPINE_LUMBOSACRAL,
			OrganType.BRONCHI, OrganType.LUNGS, OrganType.LIVER,
			OrganType.STOMACH, OrganType.COLON, OrganType.PANCREAS,
			OrganType.THYROID, OrganType.ADRENALS, OrganType.KIDNEY,
			OrganType.BLADDER, OrganType.PROSTATE, OrganType.UTERUS,
			OrganType.FALLOPIAN_TUBES,
			OrganType.PSYCHO_EMOTIONAL_COMPENSATORY_FORCES,
			OrganType.PSYCHO_EMOTIONAL_FATIGUE,
			OrganType.PSYCHO_EMOTIONAL_NEUROSIS };
	
	/**
	 * Static, so it lives for the process and numbers the dump files TEST_OUT_0, TEST_OUT_1, …
	 * across every instance.
	 */
	@Deprecated
	static int fileCounter = 0;
	/**
	 * Runs the long-lived transport task that delivers device answers to onData.
	 */
	private final ExecutorService connectExecutor = Executors
			.newSingleThreadExecutor();
	/**
	 * Runs the short-lived dataTask that runMeasurement opens for each extra-data exchange.
	 */
	private final ExecutorService taskExecutor = Executors
			.newSingleThreadExecutor();
	private final int channelCount = 4;
	/**
	 * Main device link with this processor as its listener; ensureConnected creates it once and
	 * disconnect closes it and sets it back to null.
	 */
	private UsbTask transport;
	/**
	 * Opened by runMeasurement and closed before that method returns.
	 */
	private UsbTask dataTask;
	private UsbPort callback;
	/**
	 * One-based number of the measurement being recorded; startSession sets it to 1 and the fourth
	 * stop answer of a measurement advances it.
	 */
	int measureNo;
	/**
	 * Block within the current measurement, 1 to 4 while recording: each non-stop measurement-set
	 * answer increments it and it indexes sampleBlocks as blockNo - 1.
	 */
	private int blockNo;
	/**
	 * Count of read frames received in the current block, reported with each SAMPLE event.
	 */
	private int sampleNo;
	/**
	 * Static, so shared by all instances: one row of 65536 samples per block. The whole array goes
	 * into blockList when a measurement ends and a fresh one replaces it, so each list entry keeps
	 * its own data.
	 */
	private static char[][] sampleBlocks;
	/**
	 * Samples decoded from the latest block; also static and reallocated between measurements.
	 */
	private static char[] sampleBuffer;
	int measureCount;
	/**
	 * Header taken from the serial-number answer; every command built here carries it.
	 */
	byte[] serial;
	/**
	 * Boxed Byte values of every read frame in the current block, cleared after each block is
	 * decoded.
	 */
	private ArrayList rawBytes;
	/**
	 * One char[4][65536] per finished measurement; analyzeBlock reads entry index for measurement
	 * index + 1.
	 */
	ArrayList blockList;
	// three measurements, each with four columns of the analysis table
	ArrayList resultTable;
	// массив результатов для хранения показателей каждого измерения
	int[] firstResults;
	int[] secondResults;
	int[] thirdResults;
	int[] fourthResults;
	int[] fifthResults;
	// массивы для хранения результатов измерений
	int[][] firstHistory;
	int[][] secondHistory;
	int[][] thirdHistory;
	int[][] fourthHistory;
	int[][] fifthHistory;
	/**
	 * Reply bytes of the extra-data exchange; collectResults and dumpResults read indexes 0 and 1.
	 */
	byte[] rawReply;
	/**
	 * Gate for the recording: collectRaw drops frames while false, and a stop answer while false
	 * only reports STOPPED.
	 */
	private boolean measuring = false;
	/**
	 * Set by requestSerial and not reset anywhere here, so ensureConnected asks for the serial at
	 * most once per instance.
	 */
	private boolean serialRequested;
	/**
	 * Set when the device reports a start with no mode before a session runs; the next stop answer
	 * is then swallowed.
	 */
	private boolean awaitingStop;
	/**
	 * Written on each status report and STOPPED event but not read here.
	 */
	private long lastTime = 0;
	private RiskCalculator params;
	/**
	 * Rebuilt by each analyzeBlock call, so collectResults and runMeasurement use the interpreter
	 * of the most recent measurement.
	 */
	MeasureInterpreter analyzer;

	SelroliaApp app;

	/**
	 * Only stores the callback and app; no connection is made until ensureConnected or
	 * startSession.
	 */
	public MeasureProcessor(final UsbPort callback) {
		this.callback = callback;
		this.app = SelroliaApp.getInstance();
		serialRequested = false;
	}

	/**
	 * Rounds half down: 2.5 gives 2 and 2.51 gives 3. Unlike the averaging helpers it compares the
	 * raw fraction without rounding it to two decimals, so 2.501 becomes 3 here.
	 */
	private static int roundValue(final double d) {
		int i = (int) d;
		final double fract = MonthNavigator.fraction(d);
		if (fract > 0.5) {
			i++;
		}
		return i;
	}

	/**
	 * Skips null or empty cells, so the result can be shorter than the table and its positions
	 * shift after each skipped row; four columns extracted from one table may then differ in
	 * length.
	 */
	static ArrayList extractColumn(final String[][] usables, final int columnNo) {
		final ArrayList result = new ArrayList();
		for (int i = 0; i < usables.length; i++) {
			final String cell = usables[i][columnNo];
			if (!TextUtils.isEmpty(cell)) {
				result.add(cell.trim());
			}
		}
		return result;
	}

	/**
	 * Forwards straight to the callback; -1 values are passed for stop events that have no step,
	 * block or sample.
	 */
	final void reportProgress(final int action, final int measStep,
			final int blockNo,// replace with notification approach - add
								// listener,
			final int sample) {
		callback.broadcastParams(action, measStep, blockNo, sample);
	}

	// Обработчик получения результатов считывания из прибора
	private void collectRaw(final MeasurementReadAnswer answer) {
		// Frames that arrive after pauseMeasure or stopMeasure are dropped here, so they never
		// reach rawBytes.
		if (!measuring) {
			return;
		}
		sampleNo++;
		reportProgress(MeasureEvent.SAMPLE, measureNo, blockNo, sampleNo);
		final byte[] bytes = answer.getFrame();
		for (int j = 0; j < bytes.length; j++) {
			// Each byte is boxed into rawBytes; the stop answer later walks this list to decode
			// the block.
			this.rawBytes.add(bytes[j]);
		}
	}

	// Runs the analysis of one recorded measurement and fills its row of the
	// result table
	static void analyzeBlock(final MeasureProcessor processor, final int index) {
		// Uses the active user's gender and age, so an active user must exist before analysis.
		final UserRecord profile = processor.app.getActiveUser();
		final int step = index + 1;
		// Setting stage first is what lets computePhase below pick this measurement's history slot
		// and table row.
		processor.stage = step;
		processor.reportProgress(MeasureEvent.ANALYSIS, step, 0, 0);
		final int gender = profile.getGender();
		final int age = profile.getAge();
		// Fixed analysis settings for every measurement, held in an AnswerParser instance and
		// handed to the interpreter.
		final AnswerParser settings = new AnswerParser();
		settings.config = AverageMode.AVG_MODE;
		settings.status = CurveMode.RelCoridor;
		settings.corridorPercent = 35.0;
		settings.halfWindow = 100.0;
		settings.curvatureBands = new LocaleHelper(3.0, 6.0, 9.0, 18.0, 100.0,
				2.0, 3.0, 4.0, 5.0, 6.0);
		settings.connected = true;
		settings.errorCode = 10;
		settings.retryCount = 1;
		settings.level = 1.0;
		settings.ready = false;
		settings.limit = 0.001;
		settings.paused = true;
		settings.active = false;
		settings.enabled = false;
		processor.analyzer = new MeasureInterpreter(gender, age, settings);
		// Interprets the four blocks of measurement index + 1; the first two entries of the
		// returned list become firstResults and secondResults.
		final ArrayList results = processor.analyzer.buildResults(processor.serial,
				(char[][]) processor.blockList.get(index));
		// When the app reports it is loaded or the interpreter returns null, nothing is filled in
		// and only the error status below is reported.
		if (!processor.app.isLoaded() && results != null) {
			processor.firstResults = (int[]) results.get(0);
			processor.secondResults = (int[]) results.get(1);
			Log.v("RES1 FROM PROCESSING", Arrays.toString(processor.firstResults));
			Log.v("RES2 FROM PROCESSING", Arrays.toString(processor.secondResults));
			final ArrayList indices = new ArrayList();
			// Requests the 71 table rows 0 to 70.
			for (int i = 0; i <= 70; i++) {
				indices.add(Integer.valueOf(i));
			}
			final String[][] table = processor.analyzer.getStrings(indices, false);
			final int phase = processor.computePhase();
			// With three measurements computePhase reverses the stage, so row = 3 - phase - 1
			// gives stage 1 → row 0, stage 2 → row 1, stage 3 → row 2; with any other count phase
			// is 0 and the row is measureCount - 1.
			final int row = processor.measureCount - phase - 1;
			final ArrayList columns = (ArrayList) processor.resultTable.get(row);
			((ArrayList) columns.get(0)).addAll(extractColumn(table, 2));
			((ArrayList) columns.get(1)).addAll(extractColumn(table, 7));
			((ArrayList) columns.get(2)).addAll(extractColumn(table, 0));
			((ArrayList) columns.get(3)).addAll(extractColumn(table, 5));
			// Loops over the size of row 0's first column, not this row's, so each row is expected
			// to have the same number of entries as row 0.
			for (int i = 0; i < ((ArrayList) ((ArrayList) processor.resultTable
					.get(0)).get(0)).size(); i++) {
				// A cell like "Name (12)" becomes "12", taking everything from after the first "("
				// up to the last character; a cell without "(" becomes null.
				final String cell = (String) ((ArrayList) columns.get(0)).get(i);
				// keep only the text between the brackets
				final String inner = cell.contains("(") ? cell.substring(
						cell.indexOf("(") + 1, cell.length() - 1) : null;
				((ArrayList) columns.get(0)).set(i, inner);
				// Turns the range value in column 3 into a clamped score via its color, stored
				// back as text.
				final String scaled = String.valueOf(RiskCalculator
						.clamp(RiskCalculator.colorToScore(RiskCalculator
								.rangeToColor(Integer
										.parseInt((String) ((ArrayList) columns
												.get(3)).get(i))))));
				((ArrayList) columns.get(3)).set(i, scaled);
			}
			// The extra-data exchange runs right after the table is filled, on the same thread.
			processor.runMeasurement(index);
			return;
		}
		processor.reportStatus("Problem with additional data in " + step
				+ " measure");
	}

	/**
	 * Sends -1 for step, block and sample whatever values are passed in.
	 */
	static void reportEvent(final MeasureProcessor processor, final int action,
			final int measStep, final int blockNo, final int sample) {
		processor.reportProgress(action, -1, -1, -1);
	}

	static void postStatus(final MeasureProcessor processor, final String text) {
		processor.reportStatus(text);
	}

	private void reportStatus(final String action) {
		// Stamps the time of the last report before passing the text to the callback.
		lastTime = System.currentTimeMillis();
		// TODO make these constants
		callback.reportError(action);
	}

	/**
	 * 1 - первое измерение 2 - второе измерение 3 - третье измерение 4 -
	 * четвертое измерение
	 */
	int stage; // Current measurement step.

	// Determines the index of the current measurement in the history arrays
	final int computePhase() {
		// History slots fill in reverse with three measurements: stage 1 → 2, stage 2 → 1, stage 3
		// → 0. Every other count, or stage, gives 0.
		if (measureCount == 3) {
			if (stage == 1) {
				return 2;
			} else if (stage == 2) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Nulling the field lets the next ensureConnected open a new transport; serial and
	 * serialRequested are kept.
	 */
	public final void disconnect() {
		final UsbTask transport = this.transport;
		if (transport != null) {
			transport.close();
			this.transport = null;
		}
	}

	@Override
	public final void onError(final Exception e) {
		callback.reportError(e.getMessage());
	}

	/**
	 * Clears the gate before sending stop, so read frames still in flight are dropped. Requires an
	 * open transport; when transport is null the send throws.
	 */
	public final void stopMeasure(final boolean clearProgress) {
		measuring = false;
		final MeasureSetCommand cmd = new MeasureSetCommand(serial,
				ServiceAction.stop, (short) 0, (short) 0);
		transport.send(cmd.getFrame());
	}

	// Sends the risk parameters to the device and waits for the additional data
	private void runMeasurement(int blockNo) {
		// The interpreter's measurement result supplies every value encoded below.
		this.params = analyzer.getMeasurement();

		byte[] serial = this.serial;
		RiskCalculator parameters = this.params;
		// Cleared first so a reply left from an earlier measurement cannot pass the null check
		// after the wait.
		this.rawReply = null;
		
		final UsbDriver driver = callback.getDriver();
		// A separate task and listener handle this exchange, so the extra-data answer does not go
		// through onData.
		dataTask = new UsbTask(driver, new ExtraDataCallback(this, blockNo));//TODO correct the block number
		taskExecutor.submit(dataTask);
		// TODO make wait for response optional
		final byte code1 = parameters.estimateValue(101, 1000);
		final byte code2 = parameters.estimateValue(102, 1000);
		final byte code3 = parameters.estimateValue(103, 1000);
		final byte code4 = parameters.estimateValue(104, 1000);

		final byte[] sd = new byte[456];
		// Header layout: code1, code2, then code3 four times at 2 to 5 and code4 four times at 6
		// to 9, followed by gender at 10 and age at 11.
		sd[0] = code1;
		sd[1] = code2;
		sd[2] = code3;
		sd[3] = code3;
		sd[4] = code3;
		sd[5] = code3;
		sd[6] = code4;
		sd[7] = code4;
		sd[8] = code4;
		sd[9] = code4;
		// Pre-increment writes start at index 10; casts to byte keep only the low 8 bits, so an
		// age of 200 is sent as -56.
		int index = 9;
		sd[++index] = (byte) parameters.getGender();
		sd[++index] = (byte) parameters.getAge();

		final MeasureResult[] measures = parameters.getMeasures();
		// Null measures are skipped without using space. Each other measure adds six bytes after
		// the 12-byte header, so 456 bytes hold 74 of them and a 75th throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < measures.length; i++) {
			if (measures[i] == null) {
				continue;
			}
			sd[++index] = (byte) measures[i].getCode();
			sd[++index] = (byte) measures[i].getThreshold();
			sd[++index] = (byte) measures[i].getLevel();
			sd[++index] = (byte) measures[i].getWidth();
			// Sends 1 when the calculator finds the measure in range and 0 otherwise.
			sd[++index] = (byte) (parameters.isInRange(measures[i]) ? 1 : 0);
			sd[++index] = (byte) parameters.aggregateRisk(measures[i].getCode(), 0);
		}

		// The request goes over dataTask, whose callback was set up above with this measurement's
		// index.
		WorkFunctionReadCommand cmd2 = new WorkFunctionReadCommand(serial, sd);
		dataTask.send(cmd2.getFrame());
		
		// busy-wait for the device reply
		long waitstart = System.currentTimeMillis();
		// Blocks this thread for one second; only a write to rawReply from another thread during
		// that second keeps the error branch below from running.
		while ((System.currentTimeMillis() - waitstart < 1000)) {
			
		}

		// Without a reply the data task is closed and an error naming the one-based measurement is
		// reported.
		if (this.rawReply == null) {
			dataTask.close();
			reportStatus("Problem with additional data in " + (blockNo + 1)
					+ " measure");
			return;
		}

		// Any exception from closing is swallowed so the successful path still returns normally.
		try {
			dataTask.close();
			dataTask = null;
		} catch (Exception e) {
		}
	}

	// Takes up to two measurements of the last two days from the database into
	// the history
	static void loadRecentHistory(final MeasureProcessor processor) {
		// With three measurements the history already holds three rows, so nothing from the
		// database is added.
		if (processor.measureCount != 3) {
			// 172800000 ms is 48 hours before now.
			final long since = System.currentTimeMillis() - 172800000L;
			final ArrayList records = new ArrayList();
			final Cursor cursor = EntryContract.queryLatest();
			// Stops at the first entry older than the cutoff, so only a leading run of recent
			// entries counts, and never takes more than two.
			while (cursor.moveToNext() && records.size() < 2) {
				final Entry record = new Entry(cursor);
				if (since > record.getTimestamp()) {
					break;
				}
				records.add(record);
			}
			cursor.close();
			final int count = processor.measureCount;
			// The arrays grow by one row, so a single measurement with one recent record averages
			// two rows: slot 0 for the current one, slot 1 for the stored one.
			if (records.size() == 1) {
				processor.firstHistory = Arrays.copyOf(processor.firstHistory, count + 1);
				processor.secondHistory = Arrays.copyOf(processor.secondHistory, count + 1);
				processor.thirdHistory = Arrays.copyOf(processor.thirdHistory, count + 1);
				processor.fourthHistory = Arrays.copyOf(processor.fourthHistory, count + 1);
				processor.fifthHistory = Arrays.copyOf(processor.fifthHistory, count + 1);
				final Entry first = (Entry) records.get(0);
				processor.firstHistory[count] = first.getRange1();
				processor.secondHistory[count] = first.getRange2();
				processor.thirdHistory[count] = first.getRange3();
				processor.fourthHistory[count] = first.getXValues();
				processor.fifthHistory[count] = first.getYValues();
				return;
			}
			// Two records add two rows after the current ones, the first record at index count and
			// the second at count + 1.
			if (records.size() > 1) {
				processor.firstHistory = Arrays.copyOf(processor.firstHistory, count + 2);
				processor.secondHistory = Arrays.copyOf(processor.secondHistory, count + 2);
				processor.thirdHistory = Arrays.copyOf(processor.thirdHistory, count + 2);
				processor.fourthHistory = Arrays.copyOf(processor.fourthHistory, count + 2);
				processor.fifthHistory = Arrays.copyOf(processor.fifthHistory, count + 2);
				final Entry first = (Entry) records.get(0);
				final Entry second = (Entry) records.get(1);
				processor.firstHistory[count] = first.getRange1();
				processor.firstHistory[count + 1] = second.getRange1();
				processor.secondHistory[count] = first.getRange2();
				processor.secondHistory[count + 1] = second.getRange2();
				processor.thirdHistory[count] = first.getRange3();
				processor.thirdHistory[count + 1] = second.getRange3();
				processor.fourthHistory[count] = first.getXValues();
				processor.fourthHistory[count + 1] = second.getXValues();
				processor.fifthHistory[count] = first.getYValues();
				processor.fifthHistory[count + 1] = second.getYValues();
			}
		}
	}

	/**
	 * Each non-skipped index i reads column i of every history row, so every row needs at least
	 * firstResults.length entries.
	 */
	static void averageFirstResults(final MeasureProcessor processor) {
		for (int i = 0; i < processor.firstResults.length; i++) {
			// Entries of -1 keep their value and are not averaged.
			if (processor.firstResults[i] == -1) {
				continue;
			}
			double sum = 0.0;
			for (int j = 0; j < processor.firstHistory.length; j++) {
				sum += processor.firstHistory[j][i];
			}
			final double average = sum / processor.firstHistory.length;
			// Half rounds down: rows 3 and 4 give 3.5 → 3, while 3, 4, 4 give 3.67 → 4.
			if (MonthNavigator.roundToTwoDecimals(MonthNavigator.fraction(average)) <= 0.5) {
				processor.firstResults[i] = (int) average;
			} else {
				processor.firstResults[i] = (int) average + 1;
			}
		}
	}

	/**
	 * Averages the rows of secondHistory column by column into secondResults, with the same
	 * half-down rounding as averageFirstResults.
	 */
	static void averageSecondResults(final MeasureProcessor processor) {
		for (int i = 0; i < processor.secondResults.length; i++) {
			if (processor.secondResults[i] == -1) {
				continue;
			}
			if (processor.measureCount == 3) {
				// With three measurements, row 2 holds the first one recorded, because
				// computePhase stores them in reverse.
				final int[][] history = processor.secondHistory;
				// the last value is one below two equal earlier ones
				if (history[2][i] < history[1][i] && history[2][i] < history[0][i]
						&& history[1][i] - history[2][i] == 1
						&& history[0][i] - history[2][i] == 1) {
					history[0][i] = history[2][i] + 1;
					history[1][i] = history[2][i] + 1;
				}
			}
			double sum = 0.0;
			for (int j = 0; j < processor.secondHistory.length; j++) {
				sum += processor.secondHistory[j][i];
			}
			final double average = sum / processor.secondHistory.length;
			if (MonthNavigator.roundToTwoDecimals(MonthNavigator.fraction(average)) <= 0.5) {
				processor.secondResults[i] = (int) average;
			} else {
				processor.secondResults[i] = (int) average + 1;
			}
		}
	}

	/**
	 * Averages thirdHistory like the other helpers, but index 0 uses roundValue plus an extra
	 * adjustment.
	 */
	static void averageThirdResults(final MeasureProcessor processor) {
		for (int i = 0; i < processor.thirdResults.length; i++) {
			if (processor.thirdResults[i] == -1) {
				continue;
			}
			double sum = 0.0;
			for (int j = 0; j < processor.thirdHistory.length; j++) {
				sum += processor.thirdHistory[j][i];
			}
			final double average = sum / processor.thirdHistory.length;
			if (i == 0) {
				// Reads row 2 of thirdHistory, so at least three history rows are needed. Example:
				// column 0 values 4, 4, 3 average 3.67 and row 2 has 6 at index 1, so roundValue
				// gives 4 and the result is 3. Averages above 3.0 and up to 3.5 are never lowered.
				if (average > 3.5 && processor.thirdHistory[2][1] >= 6
						|| average <= 3.0 && processor.thirdHistory[2][1] >= 8) {
					processor.thirdResults[i] = roundValue(average) - 1;
				} else {
					processor.thirdResults[i] = roundValue(average);
				}
			} else if (MonthNavigator.roundToTwoDecimals(MonthNavigator.fraction(average)) <= 0.5) {
				processor.thirdResults[i] = (int) average;
			} else {
				processor.thirdResults[i] = (int) average + 1;
			}
		}
	}

	/**
	 * Averages fourthHistory into fourthResults, skipping -1 entries and rounding half down like
	 * the other helpers.
	 */
	static void averageFourthResults(final MeasureProcessor processor) {
		for (int i = 0; i < processor.fourthResults.length; i++) {
			if (processor.fourthResults[i] == -1) {
				continue;
			}
			// With three measurements this checks the same one-below case as averageSecondResults
			// before averaging.
			if (processor.measureCount == 3) {
				final int[][] history = processor.fourthHistory;
				// the last value is one below two equal earlier ones
				if (history[2][i] < history[1][i] && history[2][i] < history[0][i]
						&& history[1][i] - history[2][i] == 1
						&& history[0][i] - history[2][i] == 1) {
					history[0][i] = history[2][i] + 1;
					history[1][i] = history[2][i] + 1;
				}
			}
			double sum = 0.0;
			for (int j = 0; j < processor.fourthHistory.length; j++) {
				sum += processor.fourthHistory[j][i];
			}
			final double average = sum / processor.fourthHistory.length;
			if (MonthNavigator.roundToTwoDecimals(MonthNavigator.fraction(average)) <= 0.5) {
				processor.fourthResults[i] = (int) average;
			} else {
				processor.fourthResults[i] = (int) average + 1;
			}
		}
	}

	/**
	 * Averages fifthHistory into fifthResults the same way as averageFirstResults.
	 */
	static void averageFifthResults(final MeasureProcessor processor) {
		for (int i = 0; i < processor.fifthResults.length; i++) {
			if (processor.fifthResults[i] == -1) {
				continue;
			}
			double sum = 0.0;
			for (int j = 0; j < processor.fifthHistory.length; j++) {
				sum += processor.fifthHistory[j][i];
			}
			final double average = sum / processor.fifthHistory.length;
			if (MonthNavigator.roundToTwoDecimals(MonthNavigator.fraction(average)) <= 0.5) {
				processor.fifthResults[i] = (int) average;
			} else {
				processor.fifthResults[i] = (int) average + 1;
			}
		}
	}

	/**
	 * Reads resultTable[row][column][index]; columns hold 0 the bracket value, 1 the pattern
	 * string, 2 the name and 3 the score text.
	 */
	private static String cellText(final ArrayList table, final int row,
			final int column, final int index) {
		return (String) ((ArrayList) ((ArrayList) table.get(row)).get(column))
				.get(index);
	}

	/**
	 * Parses column 0, the text taken from inside the brackets, so that text must be a plain
	 * integer.
	 */
	private static int cellValue(final ArrayList table, final int row,
			final int index) {
		return Integer.parseInt(cellText(table, row, 0, index));
	}

	// Corrects the fourth results by the curve patterns of the three
	// measurements
	static void correctFourthResults(final MeasureProcessor processor) {
		// Reads rows 1 and 2 of the result table, so it needs all three measurements analyzed;
		// entries are matched by name against positions 5, 6, 8, 10, 11, 12 and 13 of the nosology
		// list.
		final List names = MonthNavigator.getNosologyList();
		final ArrayList table = processor.resultTable;
		for (int i = 0; i < ((ArrayList) ((ArrayList) table.get(0)).get(0)).size(); i++) {
			// The first pass only touches entries whose value is already 3 or more and whose name
			// is at position 13, 5 or 8 of the list.
			if (processor.fourthResults[i] >= 3
					&& (cellText(table, 0, 2, i).equals(names.get(13))
					|| cellText(table, 0, 2, i).equals(names.get(5))
					|| cellText(table, 0, 2, i).equals(names.get(8)))) {
				// Rows 0, 1 and 2 are the first, second and third measurement, so these are the
				// curve patterns in the order they were recorded.
				final byte first = classifyPattern(cellText(table, 0, 1, i));
				final byte second = classifyPattern(cellText(table, 1, 1, i));
				final byte third = classifyPattern(cellText(table, 2, 1, i));
				boolean elevated;
				boolean reduced;
				// Each branch checks how the bracket values move across the three measurements
				// together with the pattern shapes. For example 8, 6, 6 with patterns 1, 3, 1 sets
				// both flags, so the value ends at 1 or 2.
				if (cellValue(table, 0, i) > cellValue(table, 1, i)
						&& cellValue(table, 1, i) == cellValue(table, 2, i)
						&& isOddPattern(first) && isOddPattern(second)
						&& isOddPattern(third)) {
					reduced = first == 1 && second == 3 && third == 1;
					elevated = true;
				} else if (cellValue(table, 0, i) > cellValue(table, 2, i)
						&& cellValue(table, 1, i) < cellValue(table, 0, i)
						&& cellValue(table, 1, i) > cellValue(table, 2, i)
						&& isOddPattern(first) && second == 0
						&& isOddPattern(third)) {
					reduced = first == 1 && third == 5;
					elevated = true;
				} else if (cellValue(table, 0, i) > cellValue(table, 2, i)
						&& cellValue(table, 1, i) < cellValue(table, 0, i)
						&& cellValue(table, 1, i) > cellValue(table, 2, i)
						&& isOddPattern(first) && second == 0
						&& isEvenPattern(third)) {
					reduced = (first == 1 || first == 5) && third == 6;
					elevated = true;
				} else if (cellValue(table, 0, i) > cellValue(table, 1, i)
						&& cellValue(table, 1, i) >= cellValue(table, 2, i)
						&& isOddPattern(first) && isEvenPattern(second)
						&& isEvenPattern(third)) {
					reduced = first == 3 && third == 4;
					elevated = true;
				} else if (cellValue(table, 0, i) > cellValue(table, 1, i)
						&& cellValue(table, 1, i) > cellValue(table, 2, i)
						&& first == 0 && isOddPattern(second) && third == 0) {
					reduced = second == 3;
					elevated = true;
				} else if (cellValue(table, 0, i) > cellValue(table, 1, i)
						&& cellValue(table, 2, i) > cellValue(table, 1, i)
						&& first == 0 && isEvenPattern(second)
						&& isOddPattern(third)) {
					reduced = second == 4 && third == 3;
					elevated = true;
				} else {
					elevated = false;
					reduced = false;
				}
				// Elevated sets the value to 3; reduced runs afterwards and overrides it.
				if (elevated) {
					processor.fourthResults[i] = 3;
				}
				// A reduced value drops to 1 when thirdResults[3] is 0 or 1 and to 2 when it is 2;
				// any other value leaves it as it was.
				if (reduced) {
					final int[] thirdResults = processor.thirdResults;
					if (thirdResults[3] == 0 || thirdResults[3] == 1) {
						processor.fourthResults[i] = 1;
					} else if (thirdResults[3] == 2) {
						processor.fourthResults[i] = 2;
					}
				}
			}
		}
		// Second pass, which also sees the values changed by the first pass.
		for (int i = 0; i < ((ArrayList) ((ArrayList) table.get(0)).get(0)).size(); i++) {
			// The entry at position 12 goes up by one unless its row-0 score text is exactly "1",
			// whatever its current value.
			if (cellText(table, 0, 2, i).equals(names.get(12))) {
				if (!cellText(table, 0, 3, i).equals("1")) {
					processor.fourthResults[i]++;
				}
			} else if (processor.fourthResults[i] > 2) {
				// Runs only for values above 2; each named entry has its own movement and pattern
				// rules.
				final byte first = classifyPattern(cellText(table, 0, 1, i));
				final byte second = classifyPattern(cellText(table, 1, 1, i));
				final byte third = classifyPattern(cellText(table, 2, 1, i));
				boolean elevated = false;
				boolean reduced = false;
				// Position 5 needs a peak at the second measurement at least 2 above both
				// neighbors, for example 4, 7, 5.
				if (cellText(table, 0, 2, i).equals(names.get(5))) {
					if (cellValue(table, 0, i) < cellValue(table, 1, i)
							&& cellValue(table, 1, i) > cellValue(table, 2, i)
							&& cellValue(table, 1, i) - cellValue(table, 0, i) >= 2
							&& cellValue(table, 1, i) - cellValue(table, 2, i) >= 2
							&& first == 0 && isOddPattern(second)
							&& isEvenPattern(third)) {
						elevated = true;
						reduced = second == 3 && third == 6;
					}
				} else if (cellText(table, 0, 2, i).equals(names.get(10))) {
					if (cellValue(table, 0, i) > cellValue(table, 1, i)
							&& cellValue(table, 1, i) > cellValue(table, 2, i)
							&& isOddPattern(first) && isOddPattern(second)
							&& third == 0) {
						elevated = true;
						reduced = first == 3 && second == 3;
					} else if (cellValue(table, 0, i) >= cellValue(table, 1, i)
							&& cellValue(table, 1, i) > cellValue(table, 2, i)
							&& first == 0 && isEvenPattern(second)
							&& isEvenPattern(third)) {
						elevated = true;
						reduced = second == 2 && third == 6;
					}
				} else if (cellText(table, 0, 2, i).equals(names.get(11))) {
					if (cellValue(table, 0, i) > cellValue(table, 1, i)
							&& cellValue(table, 1, i) < cellValue(table, 2, i)
							&& cellValue(table, 0, i) == cellValue(table, 2, i)
							&& first == 0 && second == 0 && third == 0) {
						// Bracket values 12, 5, 12 with all patterns 0 give a drop of 7, which
						// lies in 6 to 10 and so reduces; a drop of 3 elevates instead.
						final int drop = cellValue(table, 0, i)
								- cellValue(table, 1, i);
						if (drop >= 6 && drop <= 10) {
							reduced = true;
						} else {
							elevated = true;
						}
					} else if (cellValue(table, 0, i) < cellValue(table, 1, i)
							&& cellValue(table, 1, i) > cellValue(table, 2, i)
							&& cellValue(table, 0, i) == cellValue(table, 2, i)
							&& isEvenPattern(first) && second == 0
							&& isEvenPattern(third)) {
						elevated = true;
						reduced = first == 2 && third == 2;
					}
				} else if (cellText(table, 0, 2, i).equals(names.get(6))) {
					if (cellValue(table, 0, i) < cellValue(table, 1, i)
							&& cellValue(table, 1, i) > cellValue(table, 2, i)
							&& isOddPattern(first) && isOddPattern(second)
							&& third == 0) {
						elevated = true;
						reduced = first == 1 && second == 3;
					} else if (cellValue(table, 0, i) > cellValue(table, 1, i)
							&& cellValue(table, 1, i) < cellValue(table, 2, i)
							&& isOddPattern(first) && second == 0
							&& isOddPattern(third)) {
						elevated = true;
						reduced = first == 3 && third == 1;
					} else if (cellValue(table, 0, i) > cellValue(table, 1, i)
							&& cellValue(table, 1, i) == cellValue(table, 2, i)
							&& isOddPattern(first) && second == 0 && third == 0) {
						elevated = true;
						reduced = first == 5;
					} else if (cellValue(table, 0, i) > cellValue(table, 1, i)
							&& cellValue(table, 1, i) == cellValue(table, 2, i)
							&& (cellValue(table, 0, i) - cellValue(table, 1, i) == 4
							|| cellValue(table, 0, i) - cellValue(table, 1, i) == 5)
							&& first == 0 && isEvenPattern(second)
							&& isEvenPattern(third)) {
						elevated = true;
						reduced = second == 2 && third == 4;
					}
				}
				// Unlike the first pass, reduced here sets 2 for every thirdResults[3] other than
				// 0 or 1.
				if (elevated) {
					processor.fourthResults[i] = 3;
				}
				if (reduced) {
					final int[] thirdResults = processor.thirdResults;
					if (thirdResults[3] == 0 || thirdResults[3] == 1) {
						processor.fourthResults[i] = 1;
					} else {
						processor.fourthResults[i] = 2;
					}
				}
			}
		}
	}

	/**
	 * thirdResults and every index of fourthResults must be filled; fourthResults and fifthResults
	 * are stored per organ and again as X/Y arrays.
	 */
	static void saveResults(final MeasureProcessor processor) {
		final Entry record = new Entry();
		record.setRanges(processor.firstResults, processor.secondResults,
				processor.thirdResults);
		for (int i = 0; i < processor.fourthResults.length; i++) {
			record.setValues(organs[i], processor.fifthResults[i],
					processor.fourthResults[i]);
		}
		record.setValuesXY(processor.fourthResults, processor.fifthResults);
		final int[] third = processor.thirdResults;
		// The semaphore code comes from the level and grade in thirdResults[0] and [1], and is
		// stored as both values of the score entry.
		final int score = SemaphoreLevel.forValues(third[0], third[1]).getCode();
		record.setValues(OrganType.SCORE_SEMAFORE, score, score);
		record.save();
	}

	/**
	 * Writes fourth, fifth and third results, each value followed by "_", with a newline after the
	 * first two groups; fourth results {2, 3} give "2_3_".
	 */
	static void dumpResults(final MeasureProcessor processor) {
		final File file = new File(Environment.getExternalStorageDirectory(),
				"TEST_OUT_" + fileCounter + ".mtd");
		// The counter advances even if the file cannot be created or written.
		fileCounter++;
		try {
			// A failure here is only logged; the stream below then tries to open the file anyway.
			file.createNewFile();
		} catch (final IOException e) {
			Log.e("TDEVICE", e.getMessage());
		}
		String message;
		try (final FileOutputStream stream = new FileOutputStream(file)) {
			for (int i = 0; i < processor.fourthResults.length; i++) {
				stream.write((processor.fourthResults[i] + "_").getBytes());
			}
			stream.write("\n".getBytes());
			for (int i = 0; i < processor.fifthResults.length; i++) {
				stream.write((processor.fifthResults[i] + "_").getBytes());
			}
			stream.write("\n".getBytes());
			for (int i = 0; i < processor.thirdResults.length; i++) {
				stream.write((processor.thirdResults[i] + "_").getBytes());
			}
			// write(int) keeps the low 8 bits, so each reply byte goes out as one raw byte; a null
			// rawReply throws NullPointerException, which is not caught here.
			stream.write(processor.rawReply[0]);
			stream.write(processor.rawReply[1]);
			stream.flush();
			stream.close();
			return;
		} catch (final FileNotFoundException e) {
			message = e.getMessage();
		} catch (final IOException e) {
			message = e.getMessage();
		}
		Log.e("TDEVICE", message);
	}

	// Builds the results of the current measurement and stores them in the
	// history
	static void collectResults(final MeasureProcessor processor) {
		// Layout: 0 semaphore level, 1 progress and then grade, 2 and 3 the two reply bytes.
		processor.thirdResults = new int[4];
		processor.thirdResults[1] = processor.analyzer.getProgress();
		final int[] third = processor.thirdResults;
		final byte[] reply = processor.rawReply;
		// Reply bytes are signed, so a byte above 127 is stored as a negative value.
		third[2] = reply[0];
		third[3] = reply[1];
		// The progress read above is only input for the rating; index 1 is then overwritten with
		// the grade.
		final SemaphoreRating rating = processor.analyzer.semColor(third[1],
				third[2], third[3]);
		processor.thirdResults[0] = rating.getLevel();
		processor.thirdResults[1] = rating.getGrade();
		// Fourth and fifth results start as copies of second and first results, so corrections to
		// them leave the interpreter's arrays unchanged.
		processor.fourthResults = new int[processor.secondResults.length];
		processor.fifthResults = new int[processor.firstResults.length];
		for (int i = 0; i < processor.secondResults.length; i++) {
			processor.fourthResults[i] = processor.secondResults[i];
		}
		for (int i = 0; i < processor.firstResults.length; i++) {
			processor.fifthResults[i] = processor.firstResults[i];
		}
		// Same slot rule as the table row in analyzeBlock: with three measurements the first
		// recorded lands in slot 2.
		final int phase = processor.computePhase();
		// New arrays per slot hold copies, so later changes to the result arrays do not alter
		// stored history rows.
		processor.firstHistory[phase] = new int[processor.firstResults.length];
		processor.secondHistory[phase] = new int[processor.secondResults.length];
		processor.thirdHistory[phase] = new int[processor.thirdResults.length];
		processor.fourthHistory[phase] = new int[processor.fourthResults.length];
		processor.fifthHistory[phase] = new int[processor.fifthResults.length];
		for (int i = 0; i < processor.firstResults.length; i++) {
			processor.firstHistory[phase][i] = processor.firstResults[i];
		}
		for (int i = 0; i < processor.secondResults.length; i++) {
			processor.secondHistory[phase][i] = processor.secondResults[i];
		}
		for (int i = 0; i < processor.thirdResults.length; i++) {
			processor.thirdHistory[phase][i] = processor.thirdResults[i];
		}
		for (int i = 0; i < processor.fourthResults.length; i++) {
			processor.fourthHistory[phase][i] = processor.fourthResults[i];
		}
		for (int i = 0; i < processor.fifthResults.length; i++) {
			processor.fifthHistory[phase][i] = processor.fifthResults[i];
		}
	}

	/**
	 * Patterns 1, 3 and 5 rise to the second point and fall to the third, a peak at x2.
	 */
	private static boolean isOddPattern(final byte pattern) {
		// TODO make switch
		return pattern == 1 || pattern == 3 || pattern == 5;
	}

	/**
	 * Patterns 2, 4 and 6 fall to the second point and rise to the third, a trough at x2.
	 */
	private static boolean isEvenPattern(final byte pattern) {
		// TODO make switch
		return pattern == 2 || pattern == 4 || pattern == 6;
	}

	/**
	 * Needs at least four comma-separated bare integers; spaces around a comma make parseInt throw
	 * NumberFormatException.
	 */
	private static byte classifyPattern(final String oneCycle) {
		final String[] args = oneCycle.split(",");
		final ArrayList one = new ArrayList(Arrays.asList(args));
		// Stays 0 when the first three points have no peak or trough, for example 1,2,3,4 or
		// 2,2,1,1.
		byte pattern = 0;
		// patterns determination algorithm by key points (x1,x2,x3,x4 points)
		if (Integer.parseInt((String) one.get(0)) < Integer.parseInt((String) one.get(1))
				&& Integer.parseInt((String) one.get(1)) > Integer.parseInt((String) one.get(2))
				&& Integer.parseInt((String) one.get(2)) == Integer.parseInt((String) one.get(3))) {
			pattern = 1;
		} else if (Integer.parseInt((String) one.get(0)) > Integer.parseInt((String) one.get(1))
				&& Integer.parseInt((String) one.get(1)) < Integer.parseInt((String) one.get(2))
				&& Integer.parseInt((String) one.get(2)) == Integer.parseInt((String) one.get(3))) {
			pattern = 2;
		} else if (Integer.parseInt((String) one.get(0)) < Integer.parseInt((String) one.get(1))
				&& Integer.parseInt((String) one.get(1)) > Integer.parseInt((String) one.get(2))
				&& Integer.parseInt((String) one.get(2)) < Integer.parseInt((String) one.get(3))) {
			pattern = 3;
		} else if (Integer.parseInt((String) one.get(0)) > Integer.parseInt((String) one.get(1))
				&& Integer.parseInt((String) one.get(1)) < Integer.parseInt((String) one.get(2))
				&& Integer.parseInt((String) one.get(2)) > Integer.parseInt((String) one.get(3))) {
			pattern = 4;
		} else if (Integer.parseInt((String) one.get(0)) < Integer.parseInt((String) one.get(1))
				&& Integer.parseInt((String) one.get(1)) > Integer.parseInt((String) one.get(2))
				&& Integer.parseInt((String) one.get(2)) > Integer.parseInt((String) one.get(3))) {
			pattern = 5;
		} else if (Integer.parseInt((String) one.get(0)) > Integer.parseInt((String) one.get(1))
				&& Integer.parseInt((String) one.get(1)) < Integer.parseInt((String) one.get(2))
				&& Integer.parseInt((String) one.get(2)) < Integer.parseInt((String) one.get(3))) {
			pattern = 6;
		}
		return pattern;
	}

	/**
	 * Blocks the calling thread for 10 s before a new measurement and 3 s before the next block,
	 * then sends the start command.
	 */
	private void sendStartRequest(boolean startSingle) {
		int delay = startSingle ? 10000 : 3000;
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < delay) {

		}
		// The start command carries the serial; a null serial at this point would come from
		// starting before the serial answer.
		final MeasureSetCommand cmd = new MeasureSetCommand(serial,
				ServiceAction.install_and_start, (short) 1526, (short) -1);
		transport.send(cmd.getFrame());
		// Let's issue debug notification in log
		Log.v("REQUEST", "START");
	}

	/**
	 * Marks the request as sent so ensureConnected does not ask again.
	 */
	private void requestSerial() {
		final SerialNumberReadCommand cmd = new SerialNumberReadCommand();
		transport.send(cmd.getFrame());
		serialRequested = true;
	}

	/**
	 * Every device answer is dispatched here; any exception stops the measurement and reports the
	 * message.
	 */
	@Override
	public final void onData(final byte[] data) {
		try {
			final Answer ans = AnswerParser.parse(data);
			// Data that the parser does not turn into an answer is ignored.
			if (ans == null) {
				return;
			}
			switch (ans.getCommandType()) {
			// Besides storing the serial, this answer starts the first block when the app is
			// marked active.
			case ans_cmd_SRV_SN_READ:
				// Install serial number into environment and fireup handshake
				serial = ans.getHeader();
				callback.onSerialData(serial);

				if (SelroliaApp.getInstance().active) {
					reportProgress(MeasureEvent.START, this.measureNo,
							this.blockNo + 1, this.sampleNo);
					sendStartRequest(false);
				}
				return;
			// Start and stop answers of the work measurement command drive the block cycle.
			case ans_cmd_WRK_MEAS_SET:
				final MeasurementSetAnswer mSet = (MeasurementSetAnswer) ans;
				// Before any session, a start with no mode stores the serial and tells the
				// callback a start was pressed; the next stop is marked to be ignored.
				if (!measuring && mSet.getMode() == null) {
					serial = ans.getHeader();
					awaitingStop = true;
					callback.onStartButtonPressed();
					return;
				}
				// A stop answer closes the current block; any other mode opens the next block.
				if (mSet.getMode() == ServiceAction.stop) {
					if (awaitingStop) {
						awaitingStop = false;
						return;
					}
					// A stop while not measuring, for example after pauseMeasure, only reports
					// STOPPED.
					if (!measuring) {
						reportProgress(MeasureEvent.STOPPED, -1, -1, -1);
						lastTime = System.currentTimeMillis();
						return;
					}
					// Reset before the broadcast, so BLOCK_DONE always carries sample 0.
					sampleNo = 0;
					final ArrayList raw = this.rawBytes;
					callback.broadcastParams(MeasureEvent.BLOCK_DONE, this.measureNo,
							this.blockNo, this.sampleNo);
					// ns counts decoded samples and blocknum counts 4107-byte chunks in rawBytes.
					int ns = 0;
					int blocknum = 0;
					// For each recorded byte
					for (int j = 0; j < raw.size(); j++) {
						// TODO remove magic numbers
						// We got 4096 bytes data block then 11 irrelevant
						// bytes
						int block = blocknum * (4096 + 11) + 6 + 4;
						// Each chunk's data starts 10 bytes in and covers 4096 bytes, that is 2048
						// samples.
						if (j >= block && j < block + 4096) {
							// 4107 is odd, so a chunk start has the same parity as blocknum; this
							// keeps j on the first byte of each pair. Chunk 0 data starts at 10
							// (even), chunk 1 at 4117 (odd).
							if ((j % 2 == 0 && blocknum % 2 == 0)
									|| (j % 2 != 0 && blocknum % 2 != 0)) {
								// Pairs are low byte first: raw bytes 0x34 then 0x12 give 0x1234,
								// that is 4660.
								final int fH = ((Byte) raw.get(j + 1))
										.byteValue();
								int fL = ((Byte) raw.get(j)).byteValue();
								// Masking turns a negative signed byte into its 0–255 value, so -1
								// becomes 255.
								final int fHI = fH < 0 ? fH
										& 0xff : fH;
								final int fLI = fL < 0 ? fL
										& 0xff : fL;
								final char data0 = (char) (fHI << 8);
								final char data1 = (char) fLI;
								sampleBuffer[ns] = (char) (data0 + data1);
								sampleBlocks[blockNo - 1][ns] = sampleBuffer[ns];
								ns++;
							}
						}
						// blocknum moves on at the last byte of each 4107-byte chunk counted from
						// index 0.
						if (j == (blocknum + 1) * (4096 + 11) - 1) {
							blocknum++;
						}
					}
					// Sum and average use the whole 65536-entry buffer, including entries this
					// block did not write.
					int sum = 0;
					final int num = sampleBuffer.length;
					// Min and max start at index 5 and the loop compares only from index 6 on, so
					// entries 0 to 4 never count.
					char max = sampleBuffer[5];
					char min = sampleBuffer[5];
					for (int k = 0; k < sampleBuffer.length; k++) {
						sum += sampleBuffer[k];
						if (k > 5) {
							if (sampleBuffer[k] < min) {
								min = sampleBuffer[k];
							}
							if (sampleBuffer[k] > max) {
								max = sampleBuffer[k];
							}
						}
					}
					// An average of 4090 or more counts as saturated; a max–min spread below 5
					// counts as flat.
					final double average = (double) sum / num;
					// A saturated or flat signal means an artifact
					if (average >= 4090 || (max - min) < 5) {
						reportStatus("errart");
						stopMeasure(false);
						return;
					}

					// The fourth block ends the measurement and its blocks are kept in blockList.
					if (this.blockNo == 4) {
						blockList.add(sampleBlocks);
						measureNo++;
						// With measureCount 3, measureNo reaches 2 and 3 here and the session goes
						// on; reaching 4 ends it.
						if (measureNo < this.measureCount + 1) {
							// New arrays keep the stored measurement's data from being
							// overwritten.
							sampleBuffer = new char[65536];
							sampleBlocks = new char[4][65536];
							rawBytes.clear();
							blockNo = 0;
							sendStartRequest(true);
							return;
						}
						// measureNo has already moved past the last measurement, so one is
						// subtracted for the report.
						reportProgress(MeasureEvent.FINISHED, measureNo - 1,
								this.blockNo, this.sampleNo);
						measuring = false;
						// SessionStartTask must finish before SessionEndTask starts; an interrupt
						// while waiting is ignored and the end task still starts.
						try {
							// Make it sync
							final Thread thread = new Thread(
									new SessionStartTask(this));
							thread.start();
							try {
								thread.join();
							} catch (InterruptedException ie) {
								// continue with the final processing
							}
							try {
								// The end task runs on its own thread without a join, so onData
								// returns before it finishes.
								new Thread(new SessionEndTask(this)).start();
							} catch (final Exception e) {
								Log.e("TDevice Final Data Formation Error",
										e.getMessage(), e);
								stopMeasure(false);
								reportStatus("TDevice Final Data Formation Error");
							}
							return;
						} catch (final Exception e) {
							Log.e("TDevice Process Data Error",
									e.getMessage(), e);
							stopMeasure(false);
							reportStatus("TDevice Process Data Error");
							return;
						}
					}

					// Not the last block: the bytes are cleared and the next block starts after
					// the short wait.
					rawBytes.clear();
					sendStartRequest(false);
				} else {
					// The block number moves up when the device reports a start.
					blockNo++;
					sampleNo = 0;
				}

				break;
			// Read frames are appended to the current block by collectRaw.
			case ans_cmd_WRK_MEAS_READ:
				collectRaw((MeasurementReadAnswer) ans);
				break;
			default:
				break;
			}
		} catch (final Exception e) {
			Log.e("TDevice Callback Error", e.getMessage(), e);
			stopMeasure(false);
			reportStatus("TDevice Callback Error: " + e.getMessage());
		}
	}

	/**
	 * Creates the transport only once per connection and asks for the serial only when it is
	 * unknown and not yet requested.
	 */
	public final void ensureConnected() {
		if (transport == null) {
			final UsbDriver driver = callback.getDriver();

			transport = new UsbTask(driver, this);
			connectExecutor.submit(transport);
		}
		// The answer to this request is what starts the first block.
		if (serial == null && !serialRequested) {
			requestSerial();
		}
	}

	/**
	 * Only clears the gate; no stop command is sent, so the device may keep sending frames, and
	 * they are dropped.
	 */
	public final void pauseMeasure(boolean stopNow) {
		measuring = false;
	}

	public final boolean isMeasuring() {
		return measuring;
	}

	/**
	 * measureCount sets the history sizes and how many measurements are recorded; resultTable
	 * always has three rows of four columns whatever the count.
	 */
	public final void startSession(final int measureCount) {
		ensureConnected();
		measuring = true;
		this.measureCount = measureCount;
		// Static buffers are replaced, so any other instance sharing them sees the new arrays.
		sampleBuffer = new char[65536];
		sampleBlocks = new char[4][65536];
		rawBytes = new ArrayList();
		// по сутм resultTable является массивом массивов массивов
		resultTable = new ArrayList();
		// создаем массив на 1 уровне из массивов
		for (int i = 0; i < 3; i++) {
			resultTable.add(new ArrayList());
		}
		// создаем массив на 2 уровне из массивов
		for (int j = 0; j < 3; j++) {
			final ArrayList columns = (ArrayList) resultTable.get(j);
			for (int b = 0; b < 4; b++) {
				columns.add(new ArrayList());
			}
		}
		// blockNo starts at 0 so the first start answer makes it 1, matching sampleBlocks[blockNo
		// - 1].
		blockNo = 0;
		// measureNo is one-based; a session ends when it passes measureCount.
		measureNo = 1;
		sampleNo = 0;
		lastTime = 0;
		// TODO these are acccumulation history for different data types
		// one row per measurement
		firstHistory = new int[measureCount][];
		secondHistory = new int[measureCount][];
		thirdHistory = new int[measureCount][];
		fourthHistory = new int[measureCount][];
		fifthHistory = new int[measureCount][];
		// rawBytes is allocated a second time here, replacing the list created above.
		rawBytes = new ArrayList();

		blockList = new ArrayList(); // хранение блоков измерений

		// The serial answer is what sends the first start request. While the serial is still unknown,
		// the answer to the request that ensureConnected made is on its way and does that.
		if (serial != null)
			requestSerial();
	}
}
