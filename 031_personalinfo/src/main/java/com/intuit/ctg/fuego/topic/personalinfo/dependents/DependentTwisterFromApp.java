/*
 * Applies page-specific changes to the currently selected dependent in a return, then writes that
 * dependent back. On the support page, a dependent flagged as not being a dependent is deleted,
 * and the newly selected dependent is written back instead.
 */
package com.intuit.ctg.fuego.topic.personalinfo.dependents;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.util.DataUtils;

public class DependentTwisterFromApp {
	
	public static FuegoData twistDataFromApp(FuegoData mef, String pageId){
		DependentWorksheet worksheet = new DependentWorksheet(mef);
		ObjectNode currentDependent = worksheet.getCurrentDependent();
		switch (pageId){
			case "dep-common-who-support":
				currentDependent = removeNonDependent(mef, currentDependent, worksheet);
				break;
			default:
				break;
		}
		// The write is matched by UUID, so a dependent returned after a deletion lands at its
		// shifted index.
		mef = worksheet.updateMefDependent(currentDependent);
		return mef;
	}
	private static ObjectNode removeNonDependent(FuegoData mef, ObjectNode currentDependent, DependentWorksheet worksheet){
		if(DataUtils.isTrueValue(currentDependent, "DependentPersonTypeNonePP")){
			currentDependent = worksheet.deleteDependent(currentDependent);
		}
		return currentDependent;
	}
}
