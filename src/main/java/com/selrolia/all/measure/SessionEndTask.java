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
        // The order matters: serial request, connect, phase, disconnect, then both saves, all
        // before sample blocks are cleared and state is reset.
        MeasureProcessor.requestSerial(processor);//запрашиваем серийный номер

        MeasureProcessor.connectDevice(processor);

        MeasureProcessor.computePhase(processor);

        MeasureProcessor.disconnectDevice(processor);

        MeasureProcessor.saveFirstResults(processor);
        MeasureProcessor.saveFourthResults(processor);

        //запрашиваем данные только после третьего измерения
        if (processor.measureCount == 3) {
            // Runs only when exactly three measurements were taken; any other count skips the
            // extra data request.
            MeasureProcessor.requestExtraData(processor);//запрашиваем расширенные данные
        }

        MeasureProcessor.clearSampleBlocks(processor);
        MeasureProcessor.resetState(processor);

        // The finished report is sent last, after clearing and reset.
        MeasureProcessor.reportProgress(processor, EtapMapper.SESSION_FINISHED, -1, -1, -1);
    }
}
