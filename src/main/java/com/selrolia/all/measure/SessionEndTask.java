package com.selrolia.all.measure;

/**
 * завершает процесс измерения
 */
final class SessionEndTask implements Runnable {
    /**
     * процессор измерений
     */
    private MeasureProcessor processor;

    SessionEndTask(MeasureProcessor processor){
        this.processor = processor;
    }

    @Override
    public final void run() {
        // The order matters: history, then the five averages, all before the results are
        // corrected, saved and dumped.
        MeasureProcessor.loadRecentHistory(processor);

        MeasureProcessor.averageFirstResults(processor);

        MeasureProcessor.averageSecondResults(processor);

        MeasureProcessor.averageThirdResults(processor);

        MeasureProcessor.averageFourthResults(processor);
        MeasureProcessor.averageFifthResults(processor);

        //запрашиваем данные только после третьего измерения
        if (processor.measureCount == 3) {
            // Runs only when exactly three measurements were taken; any other count skips the
            // correction.
            MeasureProcessor.correctFourthResults(processor);
        }

        MeasureProcessor.saveResults(processor);
        MeasureProcessor.dumpResults(processor);

        // The finished report is sent last, after saving and dumping.
        MeasureProcessor.reportEvent(processor, SessionEvent.SESSION_FINISHED, -1, -1, -1);
    }
}
