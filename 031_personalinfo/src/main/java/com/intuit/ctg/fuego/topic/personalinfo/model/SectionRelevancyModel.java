/*
 * Immutable holder, built through a Lombok builder and read through generated getters, that groups
 * path strings, a list of MefPath bindings and two boolean flags.
 */
package com.intuit.ctg.fuego.topic.personalinfo.model;

import com.intuit.sok.fuego.model.MefPath;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class SectionRelevancyModel {

	private final String relevantPath;
	private final String incompletePath;
	private final List<MefPath> bindings;
	private final String preconditionBindingPath;
	/**
	 * Fields left unset on the builder default to false for these flags and to null for the
	 * references.
	 */
	private final boolean incompleteIfPreconditionBindingPathMissing;
	private final boolean onlyEvaluateCompletenessAndRelevancyIfPreconditionBindingPathIsPresent;

}
