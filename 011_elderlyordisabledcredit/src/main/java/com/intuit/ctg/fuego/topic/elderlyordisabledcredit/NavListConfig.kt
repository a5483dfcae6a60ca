/*
 * Registers the elderly or disabled credit topic's nav list: first the left and right boundary
 * entries, then one entry per screen id, each paired with the handler that sets that entry up.
 * NavListConfig is itself a function over the nav list DSL, so whatever builds the list calls it
 * once with that DSL as the argument. Entry handlers such as TaxpayerOtherDisabilityIncomeView
 * pass the entry to a conditions object. That object registers an include predicate and then sets
 * view.bindings. The predicate reads those bindings each time it is evaluated, so they are in
 * place even though they are assigned after the predicate is registered.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.screens.ScreenIds
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.NavListDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext

/**
 * Configures this topic's nav list by handing each section and screen to its own handler object,
 * registering them in the order written below.
 */
internal object NavListConfig: (NavListDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>, NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>>) -> Unit {
  /**
   * The parameter type spells out every generic argument of the nav list DSL. It must match the
   * function type that the object implements, or the override does not compile.
   */
  override fun invoke(navList: NavListDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>, NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>>) {
      // Left and right are set before any view is added; the views then follow as one flat list
      // keyed by screen id.
      navList.left(LeftEntry)
      navList.right(RightEntry)
      // Within each group the taxpayer screen is listed before the matching spouse screen, with
      // celebration and empathy last; moving a line changes its registration position.
      navList.view(ScreenIds.EDC_GATEWAY.id, AlwaysView)
      navList.view(ScreenIds.EDC_LIVED_APART_FROM_SPOUSE.id, DidNotLiveWithSpouseNavView)
      navList.view(ScreenIds.EDC_MISSING_BIRTHDAY.id, TaxpayerDateOfBirthNavView)
      navList.view(ScreenIds.EDC_RETIRED_BECAUSE_OF_DISABILITY_TAXPAYER.id, TaxpayerRetiredNavView)
      navList.view(ScreenIds.EDC_RETIRED_BECAUSE_OF_DISABILITY_SPOUSE.id, SpouseRetiredNavView)
      // TaxpayerDisabilityIncomeView attaches TaxableDisabilityIncomeConditions, which it builds
      // around this same entry.
      navList.view(ScreenIds.EDC_DISABILITY_INCOME_TAXPAYER.id, TaxpayerDisabilityIncomeView)
      // This entry is bound to the taxpayer's other taxable disability income amount. It is
      // included only when relevant() holds for that one binding.
      navList.view(ScreenIds.EDC_OTHER_TAXABLE_DISABILITY_INCOME_TAXPAYER.id, TaxpayerOtherDisabilityIncomeView)
      navList.view(ScreenIds.EDC_TOTAL_EXCLUDED_PENSION_TAXPAYER.id, TaxpayerExcludedPensionView)
      navList.view(ScreenIds.EDC_DISABILITY_INCOME_SPOUSE.id, SpouseDisabilityIncomeView)
      navList.view(ScreenIds.EDC_OTHER_TAXABLE_DISABILITY_INCOME_SPOUSE.id, SpouseOtherDisabilityIncomeView)
      navList.view(ScreenIds.EDC_TOTAL_EXCLUDED_PENSION_SPOUSE.id, SpouseExcludedPensionView)
      navList.view(ScreenIds.EDC_PRIOR_YEAR_PHYSICIAN_STATEMENT_TAXPAYER.id, TaxpayerFiledPhysicianStmtView)
      navList.view(ScreenIds.EDC_STILL_UNEMPLOYED_DUE_TO_DISABILITY_TAXPAYER.id, TaxpayerGainfullyDisabledView)
      navList.view(ScreenIds.EDC_PHYSICIAN_STATEMENT_TAXPAYER.id, PhysicianDetailsView)
      navList.view(ScreenIds.EDC_PRIOR_YEAR_PHYSICIAN_STATEMENT_SPOUSE.id, SpousePhysicianStmtView)
      navList.view(ScreenIds.EDC_STILL_UNEMPLOYED_DUE_TO_DISABILITY_SPOUSE.id, SpouseGainfullyDisabledView)
      navList.view(ScreenIds.EDC_PHYSICIAN_STATEMENT_SPOUSE.id, DateRetiredSpouseView)
      navList.view(ScreenIds.EDC_CELEBRATION.id, StoredElderlyCreditView)
      navList.view(ScreenIds.EDC_EMPATHY.id, PlainAlwaysView)
  }
}
