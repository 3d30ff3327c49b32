/*
 * Turns a level number and a grade into a Scores record holding the grade, a rank and two string
 * resource ids, and turns such a record plus a measure id and a total score into summary text.
 * build maps num to a Level constant, then looks that level up in SwitchMap to get one case number
 * that drives all three switches, so rank and both resources always agree. formatSummary reads
 * back the grade that build stored in first to choose a tier.
 */
package com.selrolia.all.ui.view;

import android.content.res.Resources;

import com.selrolia.all.risk.OColor;
import com.selrolia.all.risk.OoColor;
import com.selrolia.all.risk.RColor;
import com.selrolia.all.risk.RiskCalculator;
import com.selrolia.all.risk.Tier;
import com.selrolia.plus.R;
import com.selrolia.scores.Scores;

import java.util.ArrayList;

public class InfoFactory
{
    /**
     * Raw list, empty after construction; getItems hands out this same list, so changes made by
     * callers show up here.
     */
    private ArrayList items;
    
    public InfoFactory( )
    {
        items = new ArrayList();
    }
    
    
    public ArrayList getItems()
    {
        return items;
    }
    
    /**
     * @param num level between 1 and 5; any other value falls back to the lowest level
     */
    public static Scores build ( int num, int grade )
    {
        // Stays Level.ZERO for any num outside 1 to 5; tracing num 7 gives case 6, so rank 1,
        // cSingleRes_1 and cTopInfo_1, the same as num 1.
        int level = Level.ZERO;
        Scores item = new Scores();
        // The grade is stored unchanged; formatSummary later reads it back from first to pick a
        // tier.
        item.setFirst( grade );
        
        switch ( num ){
        case 1:
            level = Level.ONE;
            break;
        case 2:
            level = Level.TWO;
            break;
        case 3:
            level = Level.THREE;
            break;
        case 4:
            level = Level.FOUR;
            break;
        case 5:
            level = Level.FIVE;
            break;
                
        }
        
        // SwitchMap translates the level into a case number
        int rank = -1;
        // Indexing with level - 1 requires every Level constant to lie between 1 and 6, or the lookup
        // throws. A slot left 0 matches no case, so the -1 stays.
        switch ( SwitchMap.map[level - 1] ){
        case 2: // Level.FOUR
            rank = 4;
            break;
        case 3: // Level.THREE
            rank = 3;
            break;
        case 4: // Level.TWO
            rank = 2;
            break;
        case 5: // Level.ONE
        case 6: // Level.ZERO
            rank = 1;
            break;
        case 1: // Level.FIVE
            rank = 5;
            break;
        }
        // Following the case labels, rank comes out equal to num for 1 to 5, e.g. the Level.THREE
        // case gives 3.
        item.setSecond( rank );
        
        
        
        // Stays -1 only when the SwitchMap slot is 0, so no string resource is set.
        int singleRes = -1;
        // Uses the same case numbers as the rank switch, so rank n always pairs with cSingleRes_n.
        switch ( SwitchMap.map[level - 1] ){
        case 2:
            singleRes = R.string.cSingleRes_4;
            break;
        case 3:
            singleRes = R.string.cSingleRes_3;
            break;
        case 4:
            singleRes = R.string.cSingleRes_2;
            break;
        case 5:
        case 6:
            singleRes = R.string.cSingleRes_1;
            break;
        case 1:
            singleRes = R.string.cSingleRes_5;
            break;

        }
        
        item.setThird( singleRes );

        int topInfo = -1;
        // Same case numbers again, so rank n pairs with cTopInfo_n.
        switch ( SwitchMap.map[level - 1] ){
        case 2:
            topInfo = R.string.cTopInfo_4;
            break;
        case 3:
            topInfo = R.string.cTopInfo_3;
            break;
        case 4:
            topInfo = R.string.cTopInfo_2;
            break;
        case 5:
        case 6:
            topInfo = R.string.cTopInfo_1;
            break;
        case 1:
            topInfo = R.string.cTopInfo_5;
            break;

        }
        
        item.setFourth( topInfo );
        
        return item;
    }
    
    public static String formatSummary( Scores item ,String sFmtString, int measureId, int totalScore, Resources res )
    {
        // The range color comes from the measure id and the other color from the total score; they
        // come from separate lookups.
        OoColor ooColor = RiskCalculator.rangeToRiskLevel( measureId );
        OColor oColor = RiskCalculator.scoreToColor (totalScore );
        
        int ol = item.getFirst();
        // Orange from the range lookup is swapped for ooOrange1 before its code is read.
        if ( ooColor == OoColor.ooOrange )
            ooColor = OoColor.ooOrange1;
        
        int c1 = oColor.getValue();
        int c2 = ooColor.getValue();
        
        // The pair is crossed: col1 is built from the range color code and col2 from the score
        // color code.
        RColor col1 = RColor.fromCode(c2);
        RColor col2 = RColor.fromCode(c1);

        // tr stays 0 when the grade is outside 1 to 7, e.g. a grade of 9 gives tier 0.
        int tr = 0;
        if ( ol == 1 )
            tr = Tier.TIER_1;
        else if ( ol == 2 )
            tr = Tier.TIER_2;
        else if (ol == 3)
            tr = Tier.TIER_3;
        else if ( ol == 4 )
            tr = Tier.TIER_4;
        else if ( ol == 5 )
            tr = Tier.TIER_5;
        else if ( ol == 6 )
            tr = Tier.TIER_6;
        else if ( ol == 7 )
            tr = Tier.TIER_7;

        return new ColorPairMessage(col1, col2, tr, res).buildText();

    }
    
    
}
