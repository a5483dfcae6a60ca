/*
 * Reads, writes back and deletes entries in a return's dependent worksheet array, and keeps the
 * selected-dependent pointer in client state in step with it. The selection is an object under
 * CURRENT_COPY_IDS. Its field name is the whole DEPENDENT_WORKSHEET string and its value is a
 * dependent UUID, matched to an array element through findIndexFromUuid. Each instance keeps the
 * mef it was built with and reassigns it in updateMefDependent, whose result callers take.
 */
package com.intuit.ctg.fuego.topic.personalinfo.dependents;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.util.DataUtils;

import java.util.Iterator;

public class DependentWorksheet {

	/**
	 * This string is a dotted path to the worksheet array, and it is also used whole as the field
	 * name inside the currentCopyIDs object.
	 */
	public static final String DEPENDENT_WORKSHEET = "returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP";
	public static final String CURRENT_COPY_IDS =
			"returns.IRS1040.ueData.clientState.currentCopyIDs";
	public static final String UUID = "UUID";
	
	private FuegoData mef;
	private static final JsonNodeFactory jsonFactory = JsonNodeFactory.instance;
	
	public DependentWorksheet(FuegoData mef){
		this.mef = mef;
	}
	
	public ObjectNode getCurrentDependent(){
		return _getCurrentDependent(mef);
	}
	
	public FuegoData updateMefDependent(ObjectNode dependent){
		mef = _updateMefDependent(mef, dependent);
		return mef;
	}
	public ObjectNode deleteDependent(ObjectNode dependent){
		return _deleteDependent(mef, dependent);
	}
	
	
	private FuegoData _updateMefDependent(FuegoData mef, ObjectNode dependent) {
		if(DataUtils.isNotEmpty(dependent)){
			JsonNode dependentWorksheetObjects = DataUtils.getPathValue(mef, DEPENDENT_WORKSHEET);
			if(DataUtils.isNotEmpty(dependentWorksheetObjects)){
				// The match uses the dependent's own UUID; when nothing matches, the write is
				// skipped rather than appended.
				int index = findIndexFromUuid(DataUtils.getPathValueAsString(dependent, "UUID"), dependentWorksheetObjects);
				if(index >= 0){
					DataUtils.setPathValue(mef, DEPENDENT_WORKSHEET + "[" + index + "]", dependent);
				}
			}
		}
		return mef;
	}
	private ObjectNode _getCurrentDependent(FuegoData mef) {
		// Starting with an empty object means callers get an empty node, not null, when there are
		// no worksheets, no selection or no UUID match; a match returns the live array element, so
		// edits to it change mef.
		ObjectNode depInstance = jsonFactory.objectNode();
		
		JsonNode depWorksheets = DataUtils.getPathValue(mef, DEPENDENT_WORKSHEET);
		int depIndex;
		if(DataUtils.isNotEmpty(depWorksheets)){

			JsonNode currentCopyIDs = DataUtils.getPathValue(mef, CURRENT_COPY_IDS);
			String uuid = "";
			if(DataUtils.isNotEmpty(currentCopyIDs) && currentCopyIDs.get(DEPENDENT_WORKSHEET) != null){
				uuid = currentCopyIDs.get(DEPENDENT_WORKSHEET).asText();
				depIndex = findIndexFromUuid(uuid, depWorksheets);
				if(depIndex >= 0){
					depInstance = (ObjectNode) depWorksheets.get(depIndex);
				}
			}
		}
		
		return depInstance;
	}
	private ObjectNode _deleteDependent(FuegoData mef, ObjectNode dependentToDelete) {
		ObjectNode currDep = null;
		if(mef.isNotEmpty()){
			//first add entry to Trash node
			String formUUID;
			try{
				// Any exception while reading falls back to an empty form UUID, so the trash entry
				// is still recorded.
				formUUID = DataUtils.getPathValueAsString(mef.get(), "returns.IRS1040.UUID");
			}catch(Exception ex){
				formUUID = "";
			}
			String uuidOfDependentToDelete = DataUtils.getPathValueAsString(dependentToDelete, "UUID");
			// For example, form U1 and dependent D2 give
			// returns/IRS1040/U1/Return/ReturnData/IRS1040/DependentWorksheetPP/D2.
			String pathToDelete = "returns/IRS1040/" + formUUID + "/Return/ReturnData/IRS1040/DependentWorksheetPP/" + uuidOfDependentToDelete;
			DataUtils.ensurePathExists(mef.get(), "_Trash", jsonFactory.arrayNode());
			ArrayNode trash = (ArrayNode) mef.get().get("_Trash");
			trash.add(pathToDelete);
			
			
			//now remove entries in DependentWorksheetPP and ue:currentCopyIDs
			JsonNode dependentWorksheetObjects = DataUtils.getPathValue(mef, DEPENDENT_WORKSHEET);
			
			//first do dependentWorksheet node
			int depIndex = findIndexFromUuid(uuidOfDependentToDelete, dependentWorksheetObjects);
			// The index is found before removal, and the array is edited in place inside mef.
			if(dependentWorksheetObjects.isArray()){
				((ArrayNode)dependentWorksheetObjects).remove(depIndex);
			}
			
			//now do ue:currentCopyIDs node
			JsonNode currentCopyIDs = DataUtils.getPathValue(mef, CURRENT_COPY_IDS);
			if(DataUtils.isNotEmpty(currentCopyIDs)){
				String currDepUUID = "";
				if(currentCopyIDs.get(DEPENDENT_WORKSHEET) != null){
					currDepUUID = currentCopyIDs.get(DEPENDENT_WORKSHEET).asText();
				}
				//next use currDepUUID to find current dependent
				if(currDepUUID.equals(uuidOfDependentToDelete)){
					// Here the deleted dependent was the selected one, so the last remaining entry
					// becomes selected. For example, [A,B,C] with B selected and deleted leaves
					// [A,C] and selects C. The whole currentCopyIDs node is replaced, so it
					// becomes an empty object when no entries remain.
					ObjectNode currentCopyNode = jsonFactory.objectNode();
					if(dependentWorksheetObjects.size() > 0){
						currDep = (ObjectNode) dependentWorksheetObjects.get(dependentWorksheetObjects.size() -1);
						currentCopyNode.put(DEPENDENT_WORKSHEET, DataUtils.getPathValueAsString(currDep, "UUID"));
					}
					DataUtils.setPathValue(mef, CURRENT_COPY_IDS, currentCopyNode);
				}else{
					// The selection is unchanged, but its index is looked up again after removal
					// because entries behind the deleted one moved down by one.
					depIndex = findIndexFromUuid(currDepUUID, dependentWorksheetObjects);
					currDep = (ObjectNode)dependentWorksheetObjects.get(depIndex);
				}
			}
		}
		// Null when mef is empty or when there is no currentCopyIDs node.
		return currDep;
	}
	
	/**
	 * Returns the zero-based position of the first element whose UUID text equals uuid; for
	 * example, uuid B in [{UUID:A},{UUID:B}] gives 1. It gives -1 for no match and for a missing,
	 * null or empty non-array node, and throws for any other non-array node.
	 */
	public static int findIndexFromUuid(String uuid, JsonNode jsonArray){
		int index = -1;
		if(jsonArray.isArray()){
			Iterator<JsonNode> iterator = jsonArray.iterator();
		    while(iterator.hasNext()) {
		    	index++;
				JsonNode obj = iterator.next();
				if(obj.get("UUID") != null && obj.get("UUID").asText().equals(uuid)){
					return index;
				}
		    }
		}else if(!jsonArray.isMissingNode() && !jsonArray.isNull() && jsonArray.size() != 0){
			throw new RuntimeException("JsonNode is not an array");
		}
		return -1;
	}
}
