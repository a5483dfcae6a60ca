/*
 * Cleans and normalizes the local-tax rows of a W-2 JSON node, which sit under W2LocalTaxGrpPP.
 * cleanBoxLocal groups the rows through W2Util.getLists with the isTrash predicate. It then hands
 * that same grouping to three W2Util steps: trash recording, MeF data update and field-attribute
 * update. removeInvalidStates passes the state-code field and a list of valid codes to
 * W2Util.removeInvalidData. transformNYLocality rewrites free-text New York locality names to the
 * short codes NYC or YON. The instance keeps no mutable state, only the logger and transaction
 * context that it forwards to W2Util.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * Holds the W-2 local-tax cleanup steps; each public method takes the W-2 node to work on, and the
 * class keeps no per-call state.
 */
public class TwistBoxLocal {

    /**
     * Never used for direct logging here; it is forwarded to W2Util.updateTrash and
     * W2Util.removeInvalidData.
     */
    private final Logger logger;
    /**
     * Forwarded together with the logger to the same two W2Util calls.
     */
    private final TransactionContext transactionContext;

    /**
     * Stores both collaborators as given; no null check is made here.
     */
    public TwistBoxLocal(final Logger logger,
                         final TransactionContext transactionContext) {
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    /**
     * Replacement value that transformNYLocality writes into LocalityNm when a New York row names
     * New York City in any recognized spelling.
     */
    public static final String NYC = "NYC";
    /**
     * Replacement value written into LocalityNm when a New York row names Yonkers in any
     * recognized spelling.
     */
    public static final String YON = "YON";
    /**
     * Compared case-sensitively with the row's StateAbbreviationCd text, so a row with "ny" is not
     * transformed.
     */
    private static final String NEW_YORK = "NY";
    /**
     * Recognized New York City spellings, written in the normalized form transformNYLocality
     * builds: uppercase letters only, with no spaces, digits or punctuation. Lookup uses
     * Collection.contains on an Arrays.asList list, which is a linear scan per row.
     */
    private static final Collection<String> NYC_LOCALITIES = Arrays.asList(
            "NEWVYORKNY",
            "NEWYORKCITYCIT", "NYCNONRESIDENT","NEWYORKCATY","NYCCITYRES","NEWYORKCITYNYRESIDENTLOCALNEWYORKCITYNY","NENYORK","NEWYROK","NEMYORKCITT","NEWYOZKCTY","NEWVORKNV","NYQUEENS","VORKNY",
            "NEWYORKCITYBRONXCOUNTY","NEWYORKCII","NYCNES","QUEENSNY","QUEENSWIT","YORKCITYRES","NYNOWYORKNY","NEWLOCKNYB","NYCBRONX","NYNEWYORKNYA","WYORKNYR","THEBRONX",
            "NYCCITYWHREVENUE","NYNEWYORKNEWYORK","NEWTERKNYA","NYRESIDEN","YNEWYORKNY","NOWYORKNYR","NEWNYORKCITY","NEWYORY","NEWTORKCITYRES","NEWYOPKCIT",
            "FYCRES","EWYORKCITY","BYCRES","BROOIKLYN","BEWYORKCITY","NYCRESICENT","NYNEWYORKCITYRES","NEWYORKRESZ","NEWYRK","NEWYORKLOC",
            "NEWYORKCITYRESIDENTTAX","NEWYORCKCIT","NEWVORKSIT","CITNEWYORK","CITYINCOMETAXNEWYORK","CITYOFNYC","NAWYORKNY","NEYORKNY","NEVYORKCITYRES","NEWYOBKCITY",
            "NEWYOKCIT","NEWYORKCITYREISDENT","NEWYORKCITYNYRES","NEWYORMCIT","NEWYOTKCIT","NEWWYORKCITY","NYNEWYORKCUTYRESIDENT","NYNYCRESII","NYCNONRE","NYCCITYFWH",
            "WYORK","BROOBLYN","NEWYORKYRES","NEWYROKCIT","NEWYORKDITY","NEWYORKCITYLOCALTAX","MEWYORKCIT","YNEWYORKR","NYCESIDENTTAX","NYNEWYOURKR",
            "NYCICY","NREYORKCITYRESIDENT","NEWYOURK","NEWYORKCITYQUEENS","NEWYORKCITU","NEWYOBKCIT","BRONXC","NYNYCRESIDE","NYCCITWWHHH","NYCCITVWH",
            "NEWYORKGNYR","NEWYORKTNY","NEWYORKNYIR","NEWYCRKCIT","THEWTORKCITY","NYCCITYWHH","NYCRESIDENTTAXTHE","NEWYORKCITUNY","NYCLOCALWITHOLDING","NEWYORKCIN",
            "NEWYCRKCITY","EWYORKNY","NYNEWYO","NEWVORK","NEMYORKCITY","COPYNEWYORKCIT","NYCREALDENSTAX","NYCIEY","NYRESIDE","NYNEWYORR",
            "NYBRONX","NYNEWYNY","NTCRESIDEN","NEWYORKNYB","NEWYORKCIRTYRESIDENT","NEWYOEKNY","NEWYOBECITS","NENYORKCITY","MYCRES","NEWTAXABLEYORK",
            "NYCREDIDENTTAX","NEWVYORKCIT","NEWLORKCTY","NEWYORKSIT","NYEWYORKNYRES","NYCITYINC","NYBRONXC","NOWYORKNY","NEWWYORKNY","NEWYORKVCIT",
            "NEWYORKITY","NEWYORKNYIF","NEWYORKZCI","NEWYORKCITYT","NEWCITY","NEWJORKNYR","NEVYORKCIT","NYCRESIDENTTAK","NYNEWYYORKR","NOWYORK",
            "NEWYORKINY","NEWYORKZCITYRESIDENT","NEWYORKCITYRESIDENTNEWYORKCITYRE","NEWYOBK","NEWVORVSIT","NEWAYORKNY","LOCLWHNYC","YORKNYR","NYCNYNYCQUEENS","NYNEWYORYNY",
            "NYNYNYC","NYNYCRESIDEN","NYNEWTORK","NYLOCAL","NYCILY","NXCRES","NXCRESIDENT","NEWYURK","NEWYORLCI","NEWYORL",
            "NEWYORKNO","NEWYORKSITY","NEWYORKCIY","NEWYORKCITYRESDIENT","NEWYORKCITYRE","NEWYORKCITYLOCAL","NEWYORD", "NEWYOK","NEWVORKCIT","NEWTORKNY",
            "NEWTYORKCITYNY","NENTORKCIT","NEMYORK","NEEWYORKCITYRESIDENT","NAMENYCRES","NAMENYC","MEWYORKNY","IYNEWYORKNY","CNYCR","CITYNYCICITYNYCI",
            "CITYNYCCITYNYC","CITYNIC","CITYNEWYORKCITY","CITYNYCITYRESIDENT","NYNEWYORKN","NEWYOD","NEWORKCIT","YORKCI","NYCLESIDENT","NYYO",
            "NYNEWYORLR","NEWYOIKC","CITYINCOMETAXNEWYORKCITY","NYNEWYORKRTHE","NVC","NEWYORKQITY","NEWYORKCIRYRESIDENT","NEWYOURKCITY","NYNYCITYR","NYNEW",
            "NEWYORKCITYINCLUDESBRONXMANHATTANSTATENISLANDBROOKLYNANDQUEENS","YOLOC","YORKC","NYCRESIDENTIALTAX","NYNEWYOR","NOWYORKCITY","EWYORKCIT","NEWYORKCOTY","NEWYORKOR","NYCRESIDENTREVENUE",
            "NYNYCWITHHOLDINGTAX","NEWYORKCITYU","METRONEWYORKCITY","NYOTY","NUCIT","NCY","NEWYORKF","NEWYORICC","NEWORKCITY","YORKNY",
            "NYXR","NEWYORKCNEWYORKC","NENYORKCITS","NEWVORT","YORKCIT","NEWYROKCITY","MEWYORKCITY","NYCCITWWHH","NYCRESWH","NTCRES",
            "NTNEWYORKR","NOWYORKC","NLYC","NEWYORKNU","NEWYORKCITYWITH","NEWTORKC","NVCRES","NEWYORKOF","NYCWHT","YORKR",
            "NYCOITYWH","NYCCHYWH","NWYCRKCITYNY","NFWYORKCIT","NEWTORKCIT","NEWTORK","NEWAYORK","NEWYORKA","NEWYORKCIRY","NEWYORKCUTY",
            "NEWYORKO","NEWYORKKCITY","NYF","NUC","NEWYORKCITYH","NEWYORKCITYTAXN","NEWYORKE","NYCITNYCIT","NYWH","NYYORK",
            "NYNEWYORKNYF","NYNEWYORKF","NYYORKR","NYCCITYWM","YERK","YORK","NYCCITYWHEE","YORKCITY","NEWYORRCITY","MYNYC",
            "NYCRLOCAL","NYCITYFREE","NYCIINCOMETAX","NYCITYWITH","NUCRES","NEWYORKCITYWITHHO","NYCWI","NEWYPRKCITY","NYCNEWYORKCITYNY","NEWYOKCITY",
            "NYCF","NEWYORKNYF","NEEYORK","BRONX","BRNX","BRONXNEWYORK","BRONXNY","BROOKLYM","BROOKLYN","BROOKLYNNEWYORK",
            "BROOKLYNNY","BRX","CITINYC","CITYBROOKLYN","CITYNEWYORK","CITYNY","CITYNYC","CITYNYCCITY","CITYNYCCITYR","CITYNYCI",
            "CITYNYCITY","CITYNYCITYR","CITYNYCRES","CITYOFNEWYORK","CITYOFNY","CIYOFNY","CTYOFNY","DCISTATENISLAND","EWYORK","LNYC",
            "LOCALINCOMETAXNYC","LOCALITYNAMENEWYORK","LOCALITYNAMENYCI","LWTNYC","MANHATTAN","MANHATTEN","MANNHATTAN","MEWYORKNYR","MNEWYORKCITY","MYCCITYWH",
            "NCCCITYWH","NCRES","NCYINCOMETAX","NCYRES","NEEWYORKCI","NEEWYORKCIT","NEEWYORKCITY","NEEWYORKCO","NEEYORKCITY","NEWCORKCIT",
            "NEWSYORK","NEWTORKCITY","NEWTORKCITYNY","NEWUORKCIT","NEWY","NEWYCRES","NEWYK","NEWYKRES","NEWYO","NEWYOEK",
            "NEWYOEKCIT","NEWYOEKCITY","NEWYOR","NEWYORCIT","NEWYORCITY","NEWYORCKCITY","NEWYORICIT","NEWYORK","NEWYORKANDNY","NEWYORKBYR",
            "NEWYORKC","NEWYORKCCITY","NEWYORKCI","NEWYORKCIT","NEWYORKCITI","NEWYORKCITT","NEWYORKCITTY","NEWYORKCITY","NEWYORKCITYANNUAL","NEWYORKCITYBROOKLYN",
            "NEWYORKCITYCITYTA","NEWYORKCITYINCOMETAX","NEWYORKCITYMANHATTAN","NEWYORKCITYNEWYORK","NEWYORKCITYNY","NEWYORKCITYNYC","NEWYORKCITYNYCRES","NEWYORKCITYNYRESIDENT","NEWYORKCITYNYRESIDENTCAL","NEWYORKCITYNYRESIDENTLOCAL",
            "NEWYORKCITYR","NEWYORKCITYREAIDENT","NEWYORKCITYRES","NEWYORKCITYRESANNUAL","NEWYORKCITYRESI","NEWYORKCITYRESID","NEWYORKCITYRESIDE","NEWYORKCITYRESIDENCE","NEWYORKCITYRESIDENT","NEWYORKCITYRESIDRENT",
            "NEWYORKCITYRESTAURANT","NEWYORKCITYSI","NEWYORKCITYSINGLE","NEWYORKCITYSINGLEANNUAL","NEWYORKCITYSNGLEANNL","NEWYORKCITYSRESIDENT","NEWYORKCITYTA","NEWYORKCITYTAX","NEWYORKCITYWH","NEWYORKCITYWI",
            "NEWYORKCITYY","NEWYORKCIYY","NEWYORKCJ","NEWYORKCORITY","NEWYORKCOTYRES","NEWYORKCT","NEWYORKCTI","NEWYORKCTY","NEWYORKINCOMETAX","NEWYORKLOCAL",
            "NEWYORKLOCALITY","NEWYORKN","NEWYORKNEWYORK","NEWYORKNEWYORKCITY","NEWYORKNEWYORKR","NEWYORKNT","NEWYORKNY","NEWYORKNYC","NEWYORKNYCIT","NEWYORKNYCRES",
            "NEWYORKNYNY","NEWYORKNYNYC","NEWYORKNYNYR","NEWYORKNYR","NEWYORKNYRE","NEWYORKNYRES","NEWYORKNYRESIDENT","NEWYORKNYRESNYC","NEWYORKQUEENS","NEWYORKR",
            "NEWYORKRE","NEWYORKRES","NEWYORKRESI","NEWYORKRESIDENT","NEWYORKSTATE","NEWYORKSTATETA","NEWYORKVITYRES","NEWYORKW","NEWYORKWH","NEWYORKYORKNY",
            "NEWYORLCIT","NEWYORLCITY","NEWYORLCITYNY","NEWYORLNYR","NEWYORNY","NEWYORNYRES","NEWYORYCIT","NEWYORYCITY","NEWYOTK","NEWYOTKCITY",
            "NEWYOURCITY","NEWYOURCITYRES","NEWYRES","NEWYRKCY","NEWYROKNY","NEWYYORK","NEYORK","NEYORKCITY","NEYYORK","NEYYORKCIT",
            "NEYYORKCITY","NEYYORKCITYRESIDENT","NEYYORKNYR","NNYC","NWEYORKCITY","NWY","NWYORK","NWYORKCIT","NWYORKCITY","NY",
            "NYC","NYCA","NYCBRO","NYCC","NYCCCITYWH","NYCCI","NYCCIITYWH","NYCCIT","NYCCITY","NYCCITYH",
            "NYCCITYLOCAL","NYCCITYNYC","NYCCITYRESIDENT","NYCCITYTAX","NYCCITYTX","NYCCITYW","NYCCITYWH","NYCCT","NYCCW","NYCCWH",
            "NYCI","NYCICOOMETAX","NYCIMCOMETAX","NYCINC","NYCINCOME","NYCINCOMEAC","NYCINCOMEETAX","NYCINCOMETAX","NYCINCOMMETAX","NYCINCONETAX",
            "NYCINST","NYCINYYO","NYCIT","NYCITW","NYCITY","NYCITYIN","NYCITYINCOMETAX","NYCITYNY","NYCITYNYCITY","NYCITYR",
            "NYCITYRE","NYCITYRES","NYCITYRESIDENT","NYCITYT","NYCITYTAX","NYCITYTX","NYCITYWH","NYCITYY","NYCKRES","NYCL",
            "NYCLES","NYCLI","NYCLIC","NYCLIT","NYCLOC","NYCLOCAL","NYCLOCALINCOMETAX","NYCLOCALT","NYCLOCALTAX","NYCLON",
            "NYCM","NYCMAN","NYCN","NYCNEWYORK","NYCNEWYORKCI","NYCNEWYORKCITY","NYCNEWYORKCITYNEWYORK","NYCNEWYORKCITYR","NYCNEWYORKCITYRESIDENT","NYCNEWYORKNY",
            "NYCNEWYORKNYRES","NYCNEWYORKR","NYCNONRES","NYCNR","NYCNY","NYCNYC","NYCNYCIT","NYCNYCRESIDENT","NYCNYR","NYCNYREAISENT",
            "NYCNYRES","NYCNYRESIDENTLOCAL","NYCOFTAXATION","NYCQUEENS","NYCR","NYCRE","NYCREA","NYCREC","NYCRES","NYCRESANNUAL",
            "NYCRESCOV","NYCRESI","NYCRESID","NYCRESIDE","NYCRESIDEN","NYCRESIDENCE","NYCRESIDENCYTAX","NYCRESIDENT","NYCRESIDENTIAL","NYCRESIDENTLOCAL",
            "NYCRESIDENTS","NYCRESIDENTTAX","NYCRESIDENTTX","NYCRESIDIANTTAX","NYCRESL","NYCRESNYC","NYCRRS","NYCRSC","NYCRTX","NYCS",
            "NYCSERVICE","NYCSINGLE","NYCT","NYCTA","NYCTAX","NYCTAXINCOME","NYCTNY","NYCTX","NYCTY","NYCTYRE",
            "NYCW","NYCWH","NYCWIT","NYCWITHHOL","NYCWT","NYCWTH","NYCY","NYERES","NYERS","NYINCOMETAX",
            "NYKINGS","NYLC","NYLOC","NYLOCYNLOC","NYMANHATTAN","NYNC","NYNEWR","NYNEWY","NYNEWYOKR","NYNEWYOKRNY",
            "NYNEWYORK","NYNEWYORKCI","NYNEWYORKCIT","NYNEWYORKCITY","NYNEWYORKCITYRESIDENT","NYNEWYORKCTI","NYNEWYORKK","NYNEWYORKNY","NYNEWYORKNYBR","NYNEWYORKNYC",
            "NYNEWYORKNYR","NYNEWYORKNYRES","NYNEWYORKR","NYNEWYORKRES","NYNEWYORKRESIDENT","NYNEWYORKRNYC","NYNEWYORKROCKAWAY","NYNY","NYNYC","NYNYCCIT",
            "NYNYCCITY","NYNYCITIY","NYNYCITY","NYNYCITYTAX","NYNYCM","NYNYCNEW","NYNYCR","NYNYCRES","NYNYCRESIDENT","NYNYCRM",
            "NYNYCRS","NYNYCS","NYNYCWH","NYNYR","NYNYRES","NYNYV","NYNYY","NYR","NYRE","NYRED",
            "NYRES","NYRESIDENT","NYRESIDENTTAX","NYSRES","NYSTATE","NYTES","NYXINCOMETAX","NYY","NYYC","NYYLOC",
            "QNY","QUEENS","RESNYC","RNYNEWYORK","STATEN","STATENISLAND","STATENISLANDNY","WNEWYORKCITYSINGLE","WYCCITYWH","WYORKCITYRESANNUAL");
    /**
     * Recognized Yonkers spellings, in the same uppercase letters-only form. transformNYLocality
     * consults this list only after a name is not found in NYC_LOCALITIES, so for any name present
     * in both lists the NYC code is chosen.
     */
    private static final Collection<String> YON_LOCALITIES = Arrays.asList(
            "YONKERSNONRESIDENT", "YONKERSCTYLOC","YONKERSCITY","FONKERS","YONKTX","YONKERSRESIDENTT","YONKERSNYCIWT","YONKERSRESDENT","YKRS","TONKERSNYRE",
            "YONKR","YONKNR","YNKSCITYWH","YONKERSRESIDENTTHX","TONKERS","VONKERS","YONKERSS","YONKERSRESIDENTI","NRYONKERS","YKRSNONR",
            "NYYONKERSNYRE","YONKEERSNY","YOMKERS","YK","NYYKRS","YONKERSRESI","YONKERSNRNY","YONKE","YNKERS","NYYNKR",
            "NYYONKE","NEWYORKYONKERSNY","YNLOC","NYCITYYONKERS","YONKERNY","YONFERS","YONERS","YONNONRESIDENT","YNKRSCITVWH","NYYNKERS",
            "YONKERSNE","NYYONKERSNONRESIDENT","NYYONKERSNYNO","YONR","MONKERS","NONYONK","YONKERSC","YONKERNR","NYYONKER","YONKERSN",
            "NYYNKRD","YKRSRES","YONKERSNON","YONKERSTAX","YKRSRE","YNKERSCITYH","CITYOFYONKERS","CITYYONK","CITYYONKERS","CTYOFYKR",
            "NEWYORKYON","NEWYORKYONKERS","NEWYORKYONKERSCITYTAX","NYNYCYNKRS","NYNYCYON","NYYNKRS","NYYNKS","NYYON","NYYONERSR","NYYONK",
            "NYYONKERS","NYYONKERSCITY","NYYONKERSNR","NYYONKERSNY","NYYONKERSR","NYYONKERSRESIDENT",
            "NYYONKRS","NYYONNR","NYYONR","YNK","YNKERSCITYWH","YNKR","YNKRNR","YNKRRE","YNKRS","YNKRSCITYWH",
            "YNKRSR","YON","YONCITYWH","YONINCOMETAX","YONK","YONKER","YONKERS","YONKERSCITYTAX","YONKERSCITYWH","YONKERSNEWYORK",
            "YONKERSNONRES","YONKERSNONRESTAX","YONKERSNR","YONKERSNY","YONKERSNYNON","YONKERSNYNONRESIDENT","YONKERSNYRE","YONKERSNYRES",
            "YONKERSNYRESIDENT","YONKERSNYRESIDENTLOCAL","YONKERSR","YONKERSRES","YONKERSRESANNUAL","YONKERSRESIDENT","YONKERSRESIDENTTAX","YONKERSWH","YONKERSYONRES",
            "YONKNY","YONKRE","YONKRS","YONNONRES","YONNONRESTAX","YONNR","YONNY","YONRES","YONWH");
    /**
     * Key passed to W2Util.updateTrash by cleanBoxLocal.
     */
    private static final String LOCALITY_TABLE_DELETING_ROW="localityTableDeletingRow";
    /**
     * Key passed to W2Util.removeInvalidData by removeInvalidStates.
     */
    private static final String LOCALITY_TABLE_DELETING_STATE_ABBR="localityTableDeletingStateAbbr";
    /**
     * Name of the W-2 child holding the local-tax rows; every method here reads the rows from it.
     */
    public static final String W_2_LOCAL_TAX_GRP = "W2LocalTaxGrpPP";
    public static final String STATE_ABBREVIATION_CD = "StateAbbreviationCd";
    private static final String LOCAL_WAGES_AND_TIPS_AMT = "LocalWagesAndTipsAmt";
    private static final String LOCAL_INCOME_TAX_AMT = "LocalIncomeTaxAmt";
    public static final String LOCALITY_NM = "LocalityNm";
    /**
     * Format string with three %s placeholders. cleanBoxLocal passes it to W2Util.updateTrash
     * together with the 1040 and W-2 UUIDs.
     */
    private static final String TRASH_PATH_W_2_STATE_TAX_GRP = "returns/IRS1040/%s/Return/ReturnData/IRSW2/%s/W2LocalTaxGrpPP/%s";

    /**
     * Computes the row grouping once, so the trash, MeF and attribute steps all work from the same
     * lists. Swapping the order of the calls or recomputing the grouping between them could leave
     * those steps disagreeing about which rows are trash.
     */
    public final void cleanBoxLocal(final FuegoData data, final JsonNode w2) {
        List<List<JsonNode>> boxLocal = W2Util.getLists(w2, W_2_LOCAL_TAX_GRP,
                W2Constants.IGNORE_LIST, TwistBoxLocal::isTrash);
        // UUID of the enclosing 1040 return, read from the full data tree rather than from the
        // W-2.
        String irs1040uuid = DataUtils.getPathValueAsString(data, "returns.IRS1040.UUID");
        // UUID of this W-2, read relative to the W-2 node.
        String w2uuid = DataUtils.getPathValueAsString(w2, "UUID");
        // Needs both UUIDs and the path template.
        W2Util.updateTrash(data, boxLocal, irs1040uuid, w2uuid,
                TRASH_PATH_W_2_STATE_TAX_GRP, LOCALITY_TABLE_DELETING_ROW, this.logger, this.transactionContext);
        // Updates the W-2 from the same grouping after trash handling.
        W2Util.updateMefData(w2, boxLocal, W_2_LOCAL_TAX_GRP);
        // Last step; receives the same grouping as the previous two calls.
        W2Util.updateHaveAnyFieldAttributes(w2, boxLocal, W_2_LOCAL_TAX_GRP);
    }

    /**
     * Because && binds tighter than ||, a row is trash when all four fields are blank, or when
     * neither amount is above zero. For example, state "NY", locality "NYC", wages "0" and tax ""
     * gives true through the second clause, even though the row has text. Wages "125.50" makes
     * both clauses false, so the row is kept.
     */
    private static boolean isTrash(final JsonNode item) {
        return StringUtils.isBlank(DataUtils.getPathValueAsString(item, STATE_ABBREVIATION_CD)) &&
                StringUtils.isBlank(DataUtils.getPathValueAsString(item, LOCAL_WAGES_AND_TIPS_AMT)) &&
                StringUtils.isBlank(DataUtils.getPathValueAsString(item, LOCAL_INCOME_TAX_AMT)) &&
                StringUtils.isBlank(DataUtils.getPathValueAsString(item, LOCALITY_NM)) ||
                !(DataUtils.getPathValue(item, LOCAL_WAGES_AND_TIPS_AMT).asDouble() > 0) &&
                        !(DataUtils.getPathValue(item, LOCAL_INCOME_TAX_AMT).asDouble() > 0);
    }

    /**
     * Reads the W-2's source and provider first, because W2Util.removeInvalidData takes both
     * alongside the state field and the valid-codes list.
     */
    public final void removeInvalidStates(final JsonNode w2) {
        final String source = W2Util.getSource(w2);
        final String provider = W2Util.getProvider(w2);
        W2Util.removeInvalidData(w2, source, provider, W_2_LOCAL_TAX_GRP,STATE_ABBREVIATION_CD,
                W2Constants.VALID_US_STATES_US_POSSESSIONS_NO_TN, LOCALITY_TABLE_DELETING_STATE_ABBR, this.logger, this.transactionContext);
    }

    /**
     * Changes LocalityNm in place, only on qualifying New York rows; other rows and unmatched
     * names are left as they are.
     */
    public final void transformNYLocality(final JsonNode w2) {
        Collection<JsonNode> nodes = JsonNodeUtil.asList(w2, W_2_LOCAL_TAX_GRP);
        for (JsonNode node : nodes) {
            JsonNode state = DataUtils.getPathValue(node, STATE_ABBREVIATION_CD);
            JsonNode localityTaxAmount = DataUtils.getPathValue(node, LOCAL_INCOME_TAX_AMT);
            // Raw text is kept so the blank check below tests the original value, not the
            // normalized one.
            String rawLocalityName = DataUtils.getPathValueAsString(node, LOCALITY_NM);
            // Remove special characters and whitespace
            String localityName = rawLocalityName.replaceAll("[^A-Za-z]+", "").toUpperCase();
            // Skips the row unless all three hold: the state is exactly "NY", the local tax parses
            // above zero, and the raw name has non-whitespace text. For example, state "NY", tax
            // "250", name "New York City, NY" passes, normalizes to NEWYORKCITYNY and becomes NYC.
            if (!NEW_YORK.equals(state.asText()) || !(localityTaxAmount.asDouble() > 0) || StringUtils.isBlank(rawLocalityName)) {
                continue;
            }
            // The NYC list is checked first. "Yonkers Res." normalizes to YONKERSRES, which is not
            // in this list, so it falls through to the Yonkers list and becomes YON.
            if (NYC_LOCALITIES.contains(localityName)) {
                DataUtils.setPathValue(node, LOCALITY_NM, NYC);
            } else if (YON_LOCALITIES.contains(localityName)) {
                DataUtils.setPathValue(node, LOCALITY_NM, YON);
            }
        }
    }

}
