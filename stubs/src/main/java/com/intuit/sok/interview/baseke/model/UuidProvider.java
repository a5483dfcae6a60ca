// Stand-in for the host's UuidProvider: the source of the ids a tax-engine request gives new copies (the stand-in engine makes none).
package com.intuit.sok.interview.baseke.model;

public class UuidProvider {
}
