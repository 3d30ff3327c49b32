/*
 * Fills a results screen from an Entry. Static tables map each OrganType ordinal to the view ids
 * of its label, first value and second value. The constructor derives a Scores summary from the
 * entry's first two range values and reads the active user's age. bindScoreView sets the overall
 * rating view and then, for each organ type whose label exists in rootView, tags and colours its
 * value views and attaches this object as click listener. Clicks reach onClick, which reads the
 * view's tag (an OrganType on labels, a Cell on values), builds a text and shows it in a
 * BriefResInfoDialog. Organ views react to clicks only after bindScoreView has run.
 */
package com.selrolia.all.ui.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Cell;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.ui.fragments.utils.BriefResInfoDialog;
import com.selrolia.plus.R;
import com.selrolia.scores.Scores;

public final class ResultViewBinder implements View.OnClickListener {

	/**
	 * All three tables are indexed by OrganType.ordinal(); any entry not set in the static block
	 * stays 0.
	 */
	private static final int[] firstValueIds = new int[OrganType.getTypeIndecies().length];
	private static final int[] secondValueIds = new int[OrganType.getTypeIndecies().length];
	private static final int[] labelIds  = new int[OrganType.getTypeIndecies().length];

	//value ids
	static {
		firstValueIds[OrganType.IMUN_SYSTEM.ordinal()] = R.id.tvMainFuncImunSystemVal0;
		firstValueIds[OrganType.CARDIO_SYSTEM.ordinal()] = R.id.tvMainFuncCardioSystemVal0;
		firstValueIds[OrganType.SPINE_CERVIVAL.ordinal()] = R.id.tvMainFuncSpineCervicalVal0;
		firstValueIds[OrganType.SPINE_THARACIC.ordinal()] = R.id.tvMainFuncSpineThoracicVal0;
		firstValueIds[OrganType.SPINE_LUMBOSACRAL.ordinal()] = R.id.tvMainFuncSpineLubosacralVal0;
		firstValueIds[OrganType.BRONCHI.ordinal()] = R.id.tvMainFuncBronchiVal0;
		firstValueIds[OrganType.LUNGS.ordinal()] = R.id.tvMainFuncLungsVal0;
		firstValueIds[OrganType.LIVER.ordinal()] = R.id.tvMainFuncLiverVal0;
		firstValueIds[OrganType.STOMACH.ordinal()] = R.id.tvMainFuncStomachVal0;
		firstValueIds[OrganType.COLON.ordinal()] = R.id.tvMainFuncColonVal0;
		firstValueIds[OrganType.PANCREAS.ordinal()] = R.id.tvMainFuncPancreasVal0;
		firstValueIds[OrganType.THYROID.ordinal()] = R.id.tvMainFuncThyroidVal0;
		firstValueIds[OrganType.ADRENALS.ordinal()] = R.id.tvMainFuncAdrenalsVal0;
		firstValueIds[OrganType.KIDNEY.ordinal()] = R.id.tvMainFuncKidneyVal0;
		firstValueIds[OrganType.BLADDER.ordinal()] = R.id.tvMainFuncBladerVal0;
		firstValueIds[OrganType.PROSTATE.ordinal()] = R.id.tvMainFuncProstateVal0;
		firstValueIds[OrganType.UTERUS.ordinal()] = R.id.tvMainFuncUterusVal0;
		firstValueIds[OrganType.FALLOPIAN_TUBES.ordinal()] = R.id.tvMainFuncFallopianTubesVal0;
		
		// -- second
		secondValueIds[OrganType.IMUN_SYSTEM.ordinal()] = R.id.tvMainFuncImunSystemVal1;
		secondValueIds[OrganType.CARDIO_SYSTEM.ordinal()] = R.id.tvMainFuncCardioSystemVal1;
		secondValueIds[OrganType.SPINE_CERVIVAL.ordinal()] = R.id.tvMainFuncSpineCervicalVal1;
		secondValueIds[OrganType.SPINE_THARACIC.ordinal()] = R.id.tvMainFuncSpineThoracicVal1;
		secondValueIds[OrganType.SPINE_LUMBOSACRAL.ordinal()] = R.id.tvMainFuncSpineLubosacralVal1;
		secondValueIds[OrganType.BRONCHI.ordinal()] = R.id.tvMainFuncBronchiVal1;
		secondValueIds[OrganType.LUNGS.ordinal()] = R.id.tvMainFuncLungsVal1;
		secondValueIds[OrganType.LIVER.ordinal()] = R.id.tvMainFuncLiverVal1;
		secondValueIds[OrganType.STOMACH.ordinal()] = R.id.tvMainFuncStomachVal1;
		secondValueIds[OrganType.COLON.ordinal()] = R.id.tvMainFuncColonVal1;
		secondValueIds[OrganType.PANCREAS.ordinal()] = R.id.tvMainFuncPancreasVal1;
		secondValueIds[OrganType.THYROID.ordinal()] = R.id.tvMainFuncThyroidVal1;
		secondValueIds[OrganType.ADRENALS.ordinal()] = R.id.tvMainFuncAdrenalsVal1;
		secondValueIds[OrganType.KIDNEY.ordinal()] = R.id.tvMainFuncKidneyVal1;
		secondValueIds[OrganType.BLADDER.ordinal()] = R.id.tvMainFuncBladerVal1;
		secondValueIds[OrganType.PROSTATE.ordinal()] = R.id.tvMainFuncProstateVal1;
		secondValueIds[OrganType.UTERUS.ordinal()] = R.id.tvMainFuncUterusVal1;
		secondValueIds[OrganType.FALLOPIAN_TUBES.ordinal()] = R.id.tvMainFuncFallopianTubesVal1;
		
		//-- psycho
		firstValueIds[OrganType.PSYCHO_EMOTIONAL_COMPENSATORY_FORCES.ordinal()] = R.id.tvMainPsychoStatus0;
		firstValueIds[OrganType.PSYCHO_EMOTIONAL_FATIGUE.ordinal()] = R.id.tvMainPsychoStatus1;
		firstValueIds[OrganType.PSYCHO_EMOTIONAL_NEUROSIS.ordinal()] = R.id.tvMainPsychoStatus2;
		
		//label ids
		labelIds[OrganType.PSYCHO_EMOTIONAL_COMPENSATORY_FORCES.ordinal()] = R.id.txtMainPsychoStatus0;
		labelIds[OrganType.PSYCHO_EMOTIONAL_FATIGUE.ordinal()] = R.id.txtMainPsychoStatus1;
		labelIds[OrganType.PSYCHO_EMOTIONAL_NEUROSIS.ordinal()] = R.id.txtMainPsychoStatus2;
		labelIds[OrganType.IMUN_SYSTEM.ordinal()] = R.id.tvMainFuncImunSystem;
		labelIds[OrganType.CARDIO_SYSTEM.ordinal()] = R.id.tvMainFuncCardioSystem;
		labelIds[OrganType.SPINE_CERVIVAL.ordinal()] = R.id.tvMainFuncSpineCervical;
		labelIds[OrganType.SPINE_THARACIC.ordinal()] = R.id.tvMainFuncSpineThoracic;
		labelIds[OrganType.SPINE_LUMBOSACRAL.ordinal()] = R.id.tvMainFuncSpineLubosacral;
		labelIds[OrganType.BRONCHI.ordinal()] = R.id.tvMainFuncBronchi;
		labelIds[OrganType.LUNGS.ordinal()] = R.id.tvMainFuncLungs;
		labelIds[OrganType.LIVER.ordinal()] = R.id.tvMainFuncLiver;
		labelIds[OrganType.STOMACH.ordinal()] = R.id.tvMainFuncStomach;
		labelIds[OrganType.COLON.ordinal()] = R.id.tvMainFuncColon;
		labelIds[OrganType.PANCREAS.ordinal()] = R.id.tvMainFuncPancreas;
		labelIds[OrganType.THYROID.ordinal()] = R.id.tvMainFuncThyroid;
		labelIds[OrganType.ADRENALS.ordinal()] = R.id.tvMainFuncAdrenals;
		labelIds[OrganType.KIDNEY.ordinal()] = R.id.tvMainFuncKidney;
		labelIds[OrganType.BLADDER.ordinal()] = R.id.tvMainFuncBlader;
		labelIds[OrganType.PROSTATE.ordinal()] = R.id.tvMainFuncProstate;
		labelIds[OrganType.UTERUS.ordinal()] = R.id.tvMainFuncUterus;
		labelIds[OrganType.FALLOPIAN_TUBES.ordinal()] = R.id.tvMainFuncFallopianTubes;
	}
	
	private Scores summary;

	private int userAge;
	private View rootView;
	private Entry resultModel;
	private FragmentManager fragmentManager; 

	public ResultViewBinder(View rootV, Entry model, FragmentManager fragmentMgr) {
		rootView = rootV;
		resultModel = model;
		// The summary is computed once here; bindScoreView and onClick both read this same value.
		summary =   InfoFactory.build( resultModel.getRange3( 0 ) , resultModel.getRange3( 1 ) );
		fragmentManager = fragmentMgr;
		// Read once at construction; onClick uses it for the fallopian tubes rule.
		userAge = SelroliaApp.getInstance().getActiveUser().getAge();
	}
	
	/**
	 * Maps levels 2 to 5 to their own description strings; every other level, including 1, 0 or
	 * out-of-range values such as 7, gets the level-1 text.
	 */
	private static String describeResult(Resources res, Cell val) {
		int id;
		switch (val.level) {
		case 2:
			id = R.string.cResultDesс_2;
			break;
		case 3:
			id = R.string.cResultDesс_3;
			break;
		case 4:
			id = R.string.cResultDesс_4;
			break;
		case 5:
			id = R.string.cResultDesс_5;
			break;
		default:
			id = R.string.cResultDesс_1;
			break;
		}
		return res.getString(id);
	}
	
	/**
	 * The id taken from ids[val.slot.ordinal()] must name a TextView inside rootView. Storing the
	 * Cell as the tag lets onClick rebuild the text for that exact value later.
	 */
	private void bindResult(int[] ids, Cell val) {
		TextView tvw = (TextView) rootView.findViewById(ids[val.slot.ordinal()]);
		tvw.setBackgroundResource(val.getColorRes()); 			
		tvw.setText(val.getLabel()); 
		tvw.setTag(val);
		tvw.setOnClickListener(this);
	}

	public final Scores getSummary() {
		return summary;
	}

	public final ResultViewBinder bindScoreView( TextView scoreView ) {
		// The overall rating is wrapped in a Cell of type SCORE_SEMAFORE built from the summary's
		// second value; its level picks rating_2 to rating_5, and any other level falls back to
		// rating_1.
		Cell val = new Cell(OrganType.SCORE_SEMAFORE, 0, summary.getSecond());
		int drawable;
		switch (val.level) {
		case 2:
			drawable = R.drawable.rating_2;
			break;
		case 3:
			drawable = R.drawable.rating_3;
			break;
		case 4:
			drawable = R.drawable.rating_4;
			break;
		case 5:
			drawable = R.drawable.rating_5;
			break;
		default:
			drawable = R.drawable.rating_1;
			break;
		}
		scoreView.setBackgroundResource(drawable);
		scoreView.setText(val.getLabel()); 
		// The score view gets a tag but no click listener here.
		scoreView.setTag( val );

		// An organ type whose label view is missing from rootView is skipped completely, and its
		// value views are not bound either.
		for( OrganType otype: OrganType.getTypeIndecies() ) {
			TextView label = (TextView) rootView.findViewById( labelIds[ otype.ordinal() ]);
			if ( null != label) {
				// The label's tag is the OrganType itself, which sends clicks on it down the slot
				// branch of onClick rather than the Cell branch.
				label.setTag( otype );
				label.setOnClickListener( this );
				
				// The first value view gets a Cell built with 0 and, only for types with a second
				// value, the second view gets one built with 1.
				bindResult(firstValueIds, new Cell(otype, 0, resultModel));
				if (otype.hasSecondValue) {
					bindResult(secondValueIds, new Cell(otype, 1, resultModel));
				}
			}
		}
		return this;
	}

	@Override
	public final void onClick(View view) {
		// Views with a null tag, or with a tag that is neither an OrganType nor a Cell, are
		// ignored.
		Object tag = view.getTag();
		if ( tag == null) {
			return;
		} 
		OrganType slot = null;
		Cell val = null;
		if ( tag instanceof OrganType ) {
			slot = (OrganType) tag;
		} else if ( tag instanceof Cell) {
			val =  (Cell) tag;
		} else {
			return;
		}

		String text;
		DialogFragment fragment;
		Resources res = SelroliaApp.getInstance().getResources();
		// Label click: types with a second value get a combined summary from
		// InfoFactory.formatSummary, using an empty prefix and the entry's F and E values; other
		// types get the level description of their first cell.
		if (null != slot) {
			int f = this.resultModel.getValueF( slot );
			int e = this.resultModel.getValueE( slot );
			if (slot.hasSecondValue) {
				text = InfoFactory.formatSummary( summary , "", f, e, res  );
			} else {
				text = describeResult(res, new Cell(slot, 0, this.resultModel));
			}
			fragment = new BriefResInfoDialog().setData(slot, text);
		} else {
			int id;
			StringBuilder strBuilder = new StringBuilder();
			// Value cells with mode 1 use the energy texts; level selection matches
			// describeResult, with level 1 as the fallback.
			if (val.mode == 1) {
				switch (val.level) {
				case 2:
					id = R.string.cSingleEnergy_2;
					break;
				case 3:
					id = R.string.cSingleEnergy_3;
					break;
				case 4:
					id = R.string.cSingleEnergy_4;
					break;
				case 5:
					id = R.string.cSingleEnergy_5;
					break;
				default:
					id = R.string.cSingleEnergy_1;
					break;
				}
				strBuilder.append(res.getString(id));
				// Levels below 3 get an extra paragraph; for example, level 2 gets it and level 3
				// does not.
				if (val.level < 3) {
					strBuilder.append("\n\n");
					strBuilder.append(res.getString(R.string.cSingleEnergy_Repeat));
				}
				// Uterus always adds the extra paragraph; fallopian tubes add it only when the age
				// is between 12 and 60 inclusive and the level is 3 or lower, so age 30 at level 3
				// adds it, while age 61 does not.
				if (OrganType.UTERUS == val.slot) {
					strBuilder.append("\n\n");
					strBuilder.append(res.getString(R.string.cSingleEnergy_Woman));
				} else if (OrganType.FALLOPIAN_TUBES == val.slot) {
					if (this.userAge >= 12 && this.userAge <= 60) {
						if (val.level <= 3) {
							strBuilder.append("\n\n");
							strBuilder.append(res.getString(R.string.cSingleEnergy_Woman));
						}
					}
				}
				
				// Appended last, so a uterus cell at level 2 shows four paragraphs separated by
				// blank lines: the energy text, the repeat note, the woman note and this one.
				if ((OrganType.THYROID == val.slot) || (OrganType.FALLOPIAN_TUBES == val.slot) || (OrganType.UTERUS == val.slot)) {
					strBuilder.append("\n\n");
					strBuilder.append(res.getString(R.string.cSingleEnergy_Extomy));
				}
			} else {
				// Other modes: types with a second value join a lead-in message, a space, the
				// first-part string for the level and a blank line, then the second-part string
				// for the same level; level 4, for example, yields message, cSingleState_1_4, then
				// cSingleState_2_4.
				if (val.slot.hasSecondValue) {
					strBuilder.append( res.getString(R.string.cSingleState_message)).append(" ");
					switch (val.level) {
					case 2:
						id = R.string.cSingleState_2_2;
						strBuilder.append( res.getString(R.string.cSingleState_1_2)).append("\n\n");
						break;
					case 3:
						id = R.string.cSingleState_2_3;
						strBuilder.append( res.getString(R.string.cSingleState_1_3)).append("\n\n");
						break;
					case 4:
						id = R.string.cSingleState_2_4;
						strBuilder.append( res.getString(R.string.cSingleState_1_4)).append("\n\n");
						break;
					case 5:
						id = R.string.cSingleState_2_5;
						strBuilder.append( res.getString(R.string.cSingleState_1_5)).append("\n\n");
						break;
					default:
						id = R.string.cSingleState_2_1;
						strBuilder.append( res.getString(R.string.cSingleState_1_1)).append("\n\n");
						break;
					}
					strBuilder.append(res.getString(id));
				} else {
					strBuilder.append(describeResult(res, val));
				}
			}
			text = strBuilder.toString();
			fragment = new BriefResInfoDialog().setData(val.slot, text);
		}
		// Both branches above assign fragment, so a dialog is always shown here, through the
		// manager passed to the constructor and under a fixed tag.
		fragment.show(fragmentManager,  "tag_info");
	}
}
