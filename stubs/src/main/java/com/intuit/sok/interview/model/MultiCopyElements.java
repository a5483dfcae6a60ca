// Stand-in for the host's MultiCopyElements: the multi-copy forms of a tax-engine request (none in the stand-in).
package com.intuit.sok.interview.model;

public class MultiCopyElements {
}
