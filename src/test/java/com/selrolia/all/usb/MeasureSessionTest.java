/*
 * Robolectric tests of a measurement session, run against the USB manager and USB request shadows
 * of MeasureDeviceStandIn. Three tests attach a device through DeviceTestBase.attach and start a
 * session on the port's MeasureProcessor. They wait for broadcast Intents, then check what the
 * simulated device counted (block starts, stops, function reads) and what reached the entry table.
 * The other two tests call the parts directly: MeasureInterpreter on generated sample blocks, and
 * the MeasureStage table that maps event codes to run screen states. All waits use real time, so
 * the full session test may take up to two minutes.
 */
package com.selrolia.all.usb;

import android.database.Cursor;
import android.content.Intent;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryContract;
import com.selrolia.all.device.measure.MeasureStage;
import com.selrolia.all.measure.SessionEvent;
import com.selrolia.all.measure.MeasureEvent;
import com.selrolia.all.measure.MeasureProcessor;
import com.selrolia.all.measure.state.MeasureState;
import com.selrolia.all.protocol.AnswerParser;
import com.selrolia.all.risk.AverageMode;
import com.selrolia.all.risk.CurveMode;
import com.selrolia.all.risk.MeasureInterpreter;
import com.selrolia.all.risk.Tier;
import com.selrolia.all.ui.view.SemaphoreLevel;
import com.ralrazo.widget.SemaphoreRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeasureDeviceStandIn.DeviceUsbManager.class, MeasureDeviceStandIn.DeviceUsbRequest.class})
public class MeasureSessionTest extends DeviceTestBase {

    /** The one real-time test: 3 measurements of 4 blocks, analysis, one stored Entry. */
    @Test
    public void fullSessionStoresOneEntryAndEndsInWorkState() {
        UsbPort port = attach(7);
        app.active = true;
        port.getMeasureProcessor().startSession(3);
        Intent finished = waitForEvent(e -> event(e) == 5
                && e.getIntExtra("etap", -1) == SessionEvent.SESSION_FINISHED, 120_000);
        // The etap extra indexes the stage table from MeasureStage.values();
        // onlySessionFinishedMapsToWorkState checks that no other code gives STATE_WORK.
        assertEquals(MeasureState.STATE_WORK, MeasureStage.values()[finished.getIntExtra("etap", -1)]);
        // Three measurements of four blocks each give 3 × 4 = 12 block starts, so no block was
        // repeated or skipped.
        assertEquals(12, device.starts());
        // two exchanges in the risk tables and one for the scores, per measurement
        assertEquals(9, device.functionReads());
        // The processor is idle again once the session has finished.
        assertFalse(port.getMeasureProcessor().isMeasuring());

        Cursor c = EntryContract.queryAll();
        // One row for the whole session, not one per measurement.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        Entry entry = new Entry(c);
        c.close();
        int[] codes = entry.getRange1();
        // Each of the 21 stored codes is -1 or a level from 1 to 5.
        assertEquals(21, codes.length);
        for (int code : codes)
            assertTrue(code == -1 || (code >= 1 && code <= 5));
        // The first score lies in the same 1 to 5 range that semColor levels have.
        int score = entry.getRange3(0);
        assertTrue(score >= 1 && score <= 5);
    }

    /** The analysis the session runs on each measurement, fed two different signals. */
    @Test
    public void analysisOfTheSamplesDependsOnTheSignal() {
        attach(1);
        // The settings are set field by field on an AnswerParser, so the analysis runs without any
        // device answer.
        AnswerParser settings = new AnswerParser();
        settings.config = AverageMode.AVG_MODE;
        settings.status = CurveMode.RelCoridor;
        settings.corridorPercent = 35.0;
        settings.halfWindow = 100.0;
        settings.curvatureBands = new LocaleHelper(3.0, 6.0, 9.0, 18.0, 100.0, 2.0, 3.0, 4.0, 5.0, 6.0);
        settings.limit = 0.001;
        // Each result list holds int arrays at indexes 0 and 1; the two signals differ only in
        // their seed.
        ArrayList first = new MeasureInterpreter(1, 44, settings).buildResults(SERIAL, blocks(1));
        ArrayList second = new MeasureInterpreter(1, 44, settings).buildResults(SERIAL, blocks(2));
        // Passes when at least one of the two arrays differs between the signals.
        assertFalse(Arrays.equals((int[]) first.get(0), (int[]) second.get(0))
                && Arrays.equals((int[]) first.get(1), (int[]) second.get(1)));
        // A fresh interpreter given the seed 1 blocks again returns the same first array, so the
        // analysis is repeatable for one signal.
        assertArrayEquals((int[]) first.get(0),
                (int[]) new MeasureInterpreter(1, 44, settings).buildResults(SERIAL, blocks(1)).get(0));
    }

    // Four blocks per measurement, as in the session test; block i of a seed comes from
    // MeasureDeviceStandIn.signal.
    private static char[][] blocks(long seed) {
        char[][] blocks = new char[4][];
        for (int i = 0; i < 4; i++)
            blocks[i] = MeasureDeviceStandIn.signal(seed, false, i);
        return blocks;
    }

    @Test
    public void flatSignalReportsArtefactAndStartsNoFurtherBlock() {
        UsbPort port = attach(1);
        // The flat signal is switched on before the start, so the very first block is affected.
        device.setFlatSignal(true);
        app.active = true;
        port.getMeasureProcessor().startSession(3);
        // Waits for the first event 4; the loop below then keeps the last event 4 recorded in
        // events.
        waitForEvent(e -> event(e) == 4, 10_000);
        Intent error = null;
        for (Intent e : events)
            if (event(e) == 4)
                error = e;
        assertEquals("errart", error.getStringExtra("error"));
        // isMeasuring is already false once the error has been reported, before the STOPPED event
        // is awaited.
        assertFalse(port.getMeasureProcessor().isMeasuring());
        waitForEvent(e -> event(e) == 5 && e.getIntExtra("etap", -1) == MeasureEvent.STOPPED, 8000);
        // the next block would be asked for 3 s after the stop answer
        sleep(4000);
        // One block start and one stop: the artefact ended the session after its first block.
        assertEquals(1, device.starts());
        assertEquals(1, device.stops());
    }

    @Test
    public void stopMeasureEndsARunningSession() {
        UsbPort port = attach(1);
        app.active = true;
        MeasureProcessor processor = port.getMeasureProcessor();
        processor.startSession(3);
        // Waiting for the first SAMPLE makes sure a block is running before the stop.
        waitForEvent(e -> event(e) == 5 && e.getIntExtra("etap", -1) == MeasureEvent.SAMPLE, 10_000);
        assertTrue(processor.isMeasuring());
        // isMeasuring turns false within stopMeasure itself; the STOPPED event is only awaited
        // afterwards.
        processor.stopMeasure(false);
        assertFalse(processor.isMeasuring());
        waitForEvent(e -> event(e) == 5 && e.getIntExtra("etap", -1) == MeasureEvent.STOPPED, 8000);
        // Waits longer than the 3 s after which a further block would be started, as in the flat
        // signal test.
        sleep(4000);
        assertEquals(1, device.starts());
        // No function reads: the stop came before any analysis exchange with the device.
        assertEquals(0, device.functionReads());
    }

    /** Only the end of the session, after the save, takes the run screen back to work. */
    @Test
    public void onlySessionFinishedMapsToWorkState() {
        int[] stages = MeasureStage.values();
        int[] codes = {MeasureEvent.START, MeasureEvent.SAMPLE, MeasureEvent.BLOCK_DONE, MeasureEvent.STOPPED,
                MeasureEvent.FINISHED, MeasureEvent.ANALYSIS, SessionEvent.MEASURE_STARTED,
                SessionEvent.MEASURE_COMPLETED, SessionEvent.SESSION_FINISHED};
        // Equal lengths tie the table to these nine codes; a code at or past its length would
        // throw ArrayIndexOutOfBoundsException in the loop below.
        assertEquals(codes.length, stages.length);
        for (int code : codes)
            assertEquals(code == SessionEvent.SESSION_FINISHED, stages[code] == MeasureState.STATE_WORK);
    }

    /** Grades from the score table are tiers of the ladder; the stored semaphore is the level. */
    @Test
    public void scoreAndGradeMapToTierAndSemaphore() {
        MeasureInterpreter interpreter = new MeasureInterpreter(0, 40, new AnswerParser());
        // Bases 0, 4, 8 and 12, two genders and three probes give 4 × 2 × 3 = 24 combinations.
        for (int base = 0; base <= 12; base += 4)
            for (int gender = 0; gender <= 1; gender++)
                for (int probe = 0; probe <= 2; probe++) {
                    SemaphoreRating state = interpreter.semColor(base, gender, probe);
                    int grade = state.getGrade();
                    int score = state.getLevel();
                    // Relies on the order of the Tier constants: every grade lies from BOOSTER to
                    // NORMAL but is never EXPERIENCED.
                    assertTrue(grade >= Tier.BOOSTER && grade <= Tier.NORMAL && grade != Tier.EXPERIENCED);
                    assertTrue(score >= 1 && score <= 5);
                    // forValues hands the level back as its code for every grade that semColor
                    // produces.
                    assertEquals(score, SemaphoreLevel.forValues(score, grade).getCode());
                }
        assertEquals(Tier.TIER_6, interpreter.semColor(0, 0, 0).getGrade());
        assertEquals(1, interpreter.semColor(0, 0, 0).getLevel());
        // A level of 0, below the 1 to 5 range, still gives code 1 with TIER_1.
        assertEquals(1, SemaphoreLevel.forValues(0, Tier.TIER_1).getCode());
    }
}
