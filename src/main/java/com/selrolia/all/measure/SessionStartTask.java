package com.selrolia.all.measure;

/**
 * запускает измерение для каждого блока
 */
final class SessionStartTask implements Runnable {
    /**
     * процессор измерений
     */
    private MeasureProcessor processor;

    SessionStartTask(MeasureProcessor processor){
        this.processor = processor;
    }

    @Override
    public final void run() {
        // The device is disconnected before any block is measured and reconnected only after the
        // completed report is sent.
        processor.disconnect();//отключаемся

        MeasureProcessor.reportEvent(processor, SessionEvent.MEASURE_STARTED, -1, -1, -1);//вызываем колбек процесса измерения

        //для каждого блока
        for (int i = 0; i < processor.blockList.size(); i++) {
            // Blocks are measured one after another in list order, and the list size is read again
            // on every pass.
            MeasureProcessor.analyzeBlock(processor, i);//запускаем измерение
        }

        MeasureProcessor.reportEvent(processor, SessionEvent.MEASURE_COMPLETED, -1, -1, -1);//вызываем колбек процесса измерения

        processor.ensureConnected();
    }
}
