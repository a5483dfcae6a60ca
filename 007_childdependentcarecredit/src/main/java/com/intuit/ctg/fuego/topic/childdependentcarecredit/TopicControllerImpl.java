/*
 * Interview topic controller hook that runs TwistDataBeforeSendingToApp on each non-empty response
 * before it goes to the app, using the controller's logger and transaction context.
 */
package com.intuit.ctg.fuego.topic.childdependentcarecredit;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {
	@Override
	public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {
		if (responseData != null && !responseData.isEmpty()) {
			TwistDataBeforeSendingToApp twister = new TwistDataBeforeSendingToApp(getLogger(), getTransactionContext());
			//Remove unlinked POSSIBLE_DEPs then check for functionally blank deemed income questions
			twister.twist(responseData, currentField);
		}
		// A null input yields an empty Optional; empty data passes through untouched.
		return Optional.ofNullable(responseData);
	}
}
