/*
 * Helpers that edit a FuegoData response tree in place. They append paths to its trash array,
 * replace an array at a dotted path, and append paths to a top-level "_Modified" array, creating
 * that array on first use. TwistDataBeforeSendingToApp calls them while pruning possible
 * dependents and blanking answers.
 */
package com.intuit.ctg.fuego.topic.childdependentcarecredit;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;

public class CDCUtils {
	private static final String _MODIFIED = "_Modified";

	/**
	 * Does nothing, not even logging, when the response has no trash array. Otherwise it fills
	 * trashPath's two %s slots in order: for example, UUIDs A and B with POSSIBLE_DEPS_TRASH_PATH
	 * give returns/IRS1040/A/Return/ReturnData/F2441W/POSSIBLE_DEPS/B.
	 */
	public static void updateTrash(FuegoData responseData, String irs1040uuid, String possibleDepUUID, String trashPath, String logMessage, String logKey, Logger logger, TransactionContext transactionContext) {
		Optional<ArrayNode> trashOptional = JsonNodeUtil.getTrash(responseData);
		if (trashOptional.isPresent()) {
			ArrayNode trash = trashOptional.get();

			EventLogger.info(logger, transactionContext, logMessage, new LogNameValuePair[]{com.intuit.sok.models.LogNameValuePair.of(logKey, possibleDepUUID)});

			String path = String.format(trashPath, irs1040uuid, possibleDepUUID);
			trash.add(path);
		}
	}

	public static void updateMefData(FuegoData responseData, List<JsonNode> list, String path) {
		ArrayNode arrayNode = DataUtils.newArrayNode();
		arrayNode.addAll(list);
		DataUtils.setPathValue(responseData, path, arrayNode);
	}

	public static void updateModified(FuegoData responseData, String path) {
		Optional<ArrayNode> modified = getModified(responseData);
		// Only a null response gets no entry, because getModified creates the array when it is
		// missing; a path already present is appended again.
		modified.ifPresent(arrayNode -> arrayNode.add(path));
	}

	public static Optional<ArrayNode> getModified(FuegoData data) {
		Optional<ArrayNode> modified;

		if (data == null) {
			modified = Optional.empty();
		} else {
			Optional<ArrayNode> modified1 = JsonNodeUtil.asArrayNode(data, _MODIFIED);
			if (modified1.isPresent()) {
				modified = modified1;
			} else {
				ArrayNode newModified = DataUtils.newArrayNode();
				DataUtils.setPathValue(data, _MODIFIED, newModified);
				modified = Optional.of(newModified);
			}
		}

		return modified;
	}
}
