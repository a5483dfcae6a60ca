// Stand-in for the host's NavigatorHelper: the navigator operation for a request's direction.
package com.intuit.sok.interview.model.navigation;

import com.intuit.navigator.core.operation.NavOperation;
import com.intuit.navigator.core.operation.NavOperationDirection;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.Direction;

public final class NavigatorHelper {

    private NavigatorHelper() {
    }

    /** No direction is a fresh navigation from the cursor, forward. */
    public static NavOperation getNavOperation(Direction direction, FuegoData fuegoData, Object options) {
        return new NavOperation(NavOperationDirection.Forward);
    }
}
