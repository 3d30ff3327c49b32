/*
 * Turns raw sample blocks into colour codes per pathology. buildResults makes one record per
 * block, builds a RiskCalculator over them, asks it for results on entries 0–70 and matches each
 * result row's code to a nosology name, filling two parallel code arrays; a second request on
 * entries 71–76 supplies three more codes. getMeasurement, getStrings and getProgress use the
 * calculator that buildResults stored. semColor grades a case separately from gender, probe, base
 * and the stored age.
 */
package com.selrolia.all.risk;

import android.util.Log;

import com.ralrazo.month.MonthNavigator;
import com.ralrazo.widget.SemaphoreRating;
import com.ralrazo.widget.MeasureRecord;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.protocol.AnswerParser;
import com.selrolia.all.ui.view.InfoFactory;
import com.selrolia.plus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MeasureInterpreter {
    private int gender;
    private int age;
    /**
     * Null until buildResults runs; each call replaces it.
     */
    private RiskCalculator measurement;
    /**
     * конфигурация
     */
    private AnswerParser config;

    public MeasureInterpreter(int gender, int age, AnswerParser config){
        this.gender = gender;
        this.age = age;
        this.config = config;
    }

    /**
     * Maps a double grade to a code from 1 (ooRed) to 5 (ooGreen), both orange values giving 2;
     * null and every oocValue constant give 0.
     */
    private static int colorToCode(OoColor color){
        int code = 0;
        if(color == null) return code;
        switch (color){
            case ooOrange:
                code = 2;
                break;
            case ooOrange1:
                code = 2;
                break;
            case ooYellow:
                code = 3;
                break;
            case ooLime:
                code = 4;
                break;
            case ooRed:
                code = 1;
                break;
            case ooGreen:
                code = 5;
                break;
        }
        return code;
    }

    /**
     * isSet is passed on unchanged; a null return means no data for the requested entries.
     */
    private MeasureBuffer findData(byte[] serial, ArrayList<Integer> measureList, boolean isSet){
        return measurement.calculate(serial, measureList, isSet);
    }

    /**
     * Branches are tried in order and the first match wins. age here is the field set in the
     * constructor. For gender 0 and probe 1: age below 55 gives index 5; 56–66 depends on base;
     * above 66 gives 5; exactly 55 reaches the final default.
     */
    public final SemaphoreRating semColor(int base, int gender, int probe){
        // gender here is the parameter, which hides the field of the same name. Example: gender 0,
        // probe 1, age 60, base 8 falls to the 56–66 branch with base 7–9, giving index 4, colour
        // 0xFFFF and level 3.
        int level = 0;
        SemaphoreRating rating = new SemaphoreRating();
        int color = 0xFF;
        int index = 0;
        if(gender == 0 && probe == 0){
            index = 6;
            color = 0x00FF;
        }else if(gender == 0 && probe == 1 && age < 55){
            index = 5;
            color = 0x80FF;
        }else if(gender == 0 && probe == 2 && base > 8){
            index = 3;
            color = 0xFF00;
        }else if(gender == 1 && probe == 1){
            index = 4;
            color = 0xFFFF;
        }else if(gender == 0 && probe == 2){
            index = 3;
            color = 0xFF00;
        }else if(gender == 1 && probe == 2 && age <= 10){
            index = 1;
            color = 0xBF00;
        }else if(gender == 1 && probe == 2 && base > 9){
            index = 3;
            color = 0xFF00;
        }else if(gender == 1 && probe == 2){
            index = 1;
            color = 0xBF00;
        }else if(gender == 0 && probe == 1 && base < 7 && age >= 56 && age <= 66){
            index = 3;
            color = 0xFF00;
        }else if(gender == 0 && probe == 1 && base >= 7 && base <= 9 && age >= 56 && age <= 66){
            index = 4;
            color = 0xFFFF;
        }else if(gender == 0 && probe == 1 && base > 9 && age >= 56 && age <= 66){
            index = 5;
            color = 0x80FF;
        }else if(gender == 0 && probe == 1 && age > 66){
            index = 5;
            color = 0x80FF;
        }else{
            index = 4;
            color = 0xFFFF;
        }
        // Level follows colour: 0x00FF gives 1, 0x80FF 2, 0xFFFF 3, 0xFF00 4 and 0xBF00 5.
        switch (color){
            case 0x00FF:
                level = 1;
                break;
            case 0x80FF:
                level = 2;
                break;
            case 0xBF00:
                level = 5;
                break;
            case 0xFF00:
                level = 4;
                break;
            case 0xFFFF:
                level = 3;
                break;
            default:
                level = 0;
                break;
        }
        Log.v("CalcSemColor - TAG = ", "" + index);

        // The rating carries color, index as grade, and level.
        rating.setColor(color);
        rating.setGrade(index);
        rating.setLevel(level);

        return rating;
    }

    public final RiskCalculator getMeasurement(){
        return measurement;
    }

    /**
     * Returns a list of two int arrays, codes then oColors, one slot per navigator nosology name,
     * or null if either calculator request yields nothing.
     */
    public final ArrayList buildResults(byte[] data, char[][] sampleBlocks){
        int i;
        InfoFactory infoFactory = new InfoFactory();
        for (char[] column : sampleBlocks){
            // Row value is 100 minus the block's last sample scaled from 0–4096 to 0–100; the
            // compound assignment truncates it back to int. Example: last sample 2048 gives 50,
            // last sample 4096 gives 0, which becomes 1. Each block must be non-empty.
            i = 100;
            i -= (100 * column[column.length - 1] / 4096.0);
            if (i == 0) i = 1;
            short row = (short) i;
            MeasureRecord processedPoints = new MeasureRecord();
            processedPoints.init(row, row, column, null);
            infoFactory.getItems().add(processedPoints);
        }

        // The calculator sees every record built above and must be initialised before any request.
        measurement = new RiskCalculator(infoFactory.getItems(), config, gender, age);
        measurement.initMeasures();

        List<String> pathologyNames = MonthNavigator.getNosologyList();
        int[] codes = new int[pathologyNames.size()]; // массив кодов патологий
        int[] oColors = new int[pathologyNames.size()]; // массив кодов двойной оценки
        for (int i1 = 0; i1 < codes.length; i1++){
            // -1 marks a pathology for which no result row matched.
            codes[i1] = -1;
            oColors[i1] = -1;
        }

        ArrayList<Integer> available = new ArrayList<>();
        ArrayList<Integer> ooEntries = new ArrayList<>();
        // Entries 0–70 (71 of them) go to the first request, 71–76 (six) to the second.
        for (int x = 0; x < 0 + 71; x++){
            available.add(x);
        }
        for (int x = 71; x < 71 + 6; x++){
            ooEntries.add(x);
        }
        MeasureBuffer measureBuffer = findData(data, available, false);

        if(measureBuffer != null){
            // Loaded is set false once data exists and true on each null return.
            SelroliaApp.getInstance().setLoaded(false);

            /**
             * массив, в котором первый элемент строки — код патологии
             */
            int[][] diagnostics = measureBuffer.samples;
            OoColor[] ooColorCodes = measureBuffer.ooColors;
            OColor[] oColorCodes = measureBuffer.oColors;
            String str;
            // проходим по списку патологий, из которых будет производиться выборка для отображения результатов
            for(int i1 = 0; i1 < pathologyNames.size(); i1++){
                // и для каждой из этих патологий ищем результат расчета
                for(int i2 = 0; i2 < diagnostics.length; i2++){
                    // The first column of a result row is the pathology code; 21 specific codes
                    // map to entries 0–20 of the nosology resource array, so it needs at least 21
                    // entries, and any other code is skipped.
                    int i3 = diagnostics[i2][0];
                    List<String> nosologies= Arrays.asList(SelroliaApp.getInstance().getApplicationContext().getResources().getStringArray(R.array.nosology_list));
                    switch(i3){
                        case 1:
                            str = nosologies.get(0);
                            break;
                        case 4:
                            str = nosologies.get(1);
                            break;
                        case 11:
                            str = nosologies.get(2);
                            break;
                        case 14:
                            str = nosologies.get(3);
                            break;
                        case 18:
                            str = nosologies.get(4);
                            break;
                        case 24:
                            str = nosologies.get(5);
                            break;
                        case 27:
                            str = nosologies.get(6);
                            break;
                        case 29:
                            str = nosologies.get(7);
                            break;
                        case 33:
                            str = nosologies.get(8);
                            break;
                        case 35:
                            str = nosologies.get(9);
                            break;
                        case 39:
                            str = nosologies.get(10);
                            break;
                        case 45:
                            str = nosologies.get(11);
                            break;
                        case 48:
                            str = nosologies.get(12);
                            break;
                        case 50:
                            str = nosologies.get(13);
                            break;
                        case 54:
                            str = nosologies.get(14);
                            break;
                        case 57:
                            str = nosologies.get(15);
                            break;
                        case 60:
                            str = nosologies.get(16);
                            break;
                        case 66:
                            str = nosologies.get(17);
                            break;
                        case 71:
                            str = nosologies.get(18);
                            break;
                        case 72:
                            str = nosologies.get(19);
                            break;
                        case 73:
                            str = nosologies.get(20);
                            break;
                        default:
                            str = null;
                            break;
                    }
                    if (str != null){
                        // Names match by string equality; if several rows match one name, the last
                        // row decides both codes.
                        if (str.equals(pathologyNames.get(i1))){
                            int code = colorToCode(ooColorCodes[i2]);
                            codes[i1] = code;
                            code = 0;
                            OColor oColor = oColorCodes[i2];
                            // Single grade codes run from 1 (oRed and oRed1) to 5 (oGreen); null
                            // and every ocValue constant leave 0.
                            if(oColor != null){
                                switch(oColor){
                                    case oOrange:
                                        code = 2;
                                        break;
                                    case oYellow:
                                        code = 3;
                                        break;
                                    case oLime:
                                        code = 4;
                                        break;
                                    case oRed:
                                        code = 1;
                                        break;
                                    case oRed1:
                                        code = 1;
                                        break;
                                    case oGreen:
                                        code = 5;
                                        break;
                                }
                            }
                            oColors[i1] = code;
                        }
                    }
                }
            }

            // The second request uses isSet true; if it yields nothing the whole result is null
            // even though the first request succeeded.
            MeasureBuffer ooMeasureBuffer = findData(data, ooEntries, true);
            if(ooMeasureBuffer == null){
                SelroliaApp.getInstance().setLoaded(true);
                return null;
            }
            OoColor[] ooReplies = ooMeasureBuffer.ooColors;
            int count = 0;
            // Entries 68, 69 and 70 of the second reply overwrite codes 18, 19 and 20, so ooColors
            // there must hold at least 71 items and codes at least 21.
            for(int i1 = 71 - 3; i1 < 71; i1++){
                codes[18 + count] = colorToCode(ooReplies[i1]);
                count++;
            }

            ArrayList<int[]> result = new ArrayList<int[]>();
            result.add(codes);
            result.add(oColors);
            return result;
        }else{
            SelroliaApp.getInstance().setLoaded(true);
            return null;
        }
    }

    /**
     * Delegates to the calculator stored by buildResults, so buildResults must have run first.
     */
    public final String[][] getStrings(ArrayList values, boolean isSet){
        return measurement.buildTable(values, false);
    }

    /**
     * Like getStrings, depends on the calculator that buildResults stored.
     */
    public final int getProgress(){
        return measurement.countRiskLevels();
    }
}
