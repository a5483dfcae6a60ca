/*
 * Builds the child tax credit topic's navigation list by making a series of calls on a supplied
 * NavListDSL. It first sets the left and right boundary entries, then registers each screen by its
 * ScreenIds string id, paired with an entry object, through view, move or syncAction calls. The
 * calls run in the order written, so any new screen should be placed where it belongs in that
 * sequence. The DSL receiver keeps all the state; this object keeps none.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.ctg.fuego.topic.childtaxcredit.screens.ScreenIds
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.NavListDSL
import com.intuit.navigator.extras.action.move
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.syncAction
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext

/**
 * A singleton that is itself a function from the DSL to Unit, so it can be handed to any API that
 * expects a nav-list configurer of exactly this generic shape.
 */
internal object NavListConfig : (
  NavListDSL<
    InterviewNavConfig,
    String,
    TopicContext,
    NavEntry<TopicContext>,
    NavEntryDSL<
      InterviewNavConfig,
      String,
      TopicContext,
      NavEntry<TopicContext>,
      >,
    NavEntriesDSL<
      InterviewNavConfig,
      String,
      TopicContext,
      NavEntry<TopicContext>,
      NavEntryDSL<
        InterviewNavConfig,
        String,
        TopicContext,
        NavEntry<TopicContext>,
        >,
      >,
    >,
) -> Unit {
  /**
   * Writes every entry into navListDsl and returns nothing; the resulting list exists only in that
   * receiver after the call.
   */
  override fun invoke(
    navListDsl: NavListDSL<
      InterviewNavConfig,
      String,
      TopicContext,
      NavEntry<TopicContext>,
      NavEntryDSL<
        InterviewNavConfig,
        String,
        TopicContext,
        NavEntry<TopicContext>,
        >,
      NavEntriesDSL<
        InterviewNavConfig,
        String,
        TopicContext,
        NavEntry<TopicContext>,
        NavEntryDSL<
          InterviewNavConfig,
          String,
          TopicContext,
          NavEntry<TopicContext>,
          >,
        >,
      >
  ) {
    // Boundaries
    navListDsl.left(LeftEntry)
    // Boundaries are registered before any screen entry; the screen entries follow in the order of
    // the calls below.
    navListDsl.right(RightNavEntry)

    // Added CODC Hard Stop....
    navListDsl.view(ScreenIds.CODC_HARD_STOP.id, HardStopNavEntry)
    // Added Codc Set Formset Flags...
    navListDsl.move(ScreenIds.CODC_SET_FORMSET_FLAGS.id, MoveNextAction)
    // Added OUTCOME SCREEN EXPLANATION IXP Recipe for CODC....
    navListDsl
      .syncAction(
        ScreenIds.OUTCOME_SCREEN_EXPLANATIONS_IXP_RECIPE.id,
        "IXP_ABTEST",
        SyncActionNavEntry,
      )
    // Added CODC Set Experimentation Iactc...
    navListDsl.move(ScreenIds.SET_EXPERIMENTATION_IACTC.id, ChildTaxCreditDataCopyMove)
    // Added CODC Empathy1...
    navListDsl.view(ScreenIds.CODC_EMPATHY1.id, CodcEmpathy1)
    // Added CODC Gateway...
    navListDsl.view(ScreenIds.CODC_GATEWAY.id, AlwaysVisibleView)
    // Added CODC Uncommon Situations...
    navListDsl.view(ScreenIds.CODC_UNCOMMON_SITUATIONS.id, RelevantBindingsView)
    // Added CODC Medicaid Waiver Payments...
    navListDsl.view(ScreenIds.CODC_MEDICAID_WAIVER_PAYMENTS.id, MedicaidWaiverView)
    // Added CODC RCTC Eligibility...
    navListDsl.view(ScreenIds.CODC_RCTC_ELIGIBILITY.id, PuertoRicoResidentView)
    // Added CODC Celebration...
    navListDsl.view(ScreenIds.CODC_CELEBRATION.id, AggregateCtcView)
    // Added CODC Empathy2...
    navListDsl.view(ScreenIds.CODC_EMPATHY2.id, CodcEmpathy2)
    // Added CODC Notification...
    navListDsl.view(ScreenIds.CODC_NOTIFICATION.id, NeverVisibleView)
    // Added CODC 8862 Not Required...
    navListDsl.view(ScreenIds.CODC_8862_NOT_REQUIRED.id, NeverNavEntry)
  }
}
