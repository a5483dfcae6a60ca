/*
 * Fills the calculatedUEData section of an IRS1040 return with display-ready taxpayer and spouse
 * names, a multi-person flag and UUID copies. twistDataFromTKE reads values by dotted path through
 * DataUtils and writes the results back into the same MefData in place. The first names are set
 * before the full names, because each full name is built from its first name. Default names come
 * from a locale resource bundle, and isMultiPerson supplies the flag from spouse and dependent
 * data.
 */
package com.intuit.ctg.fuego.topic.returntype_irs1040;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.ctg.fuego.topic.returntype_irs1040.util.NlsLoader;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.topic.AbstractTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;
import java.util.ResourceBundle;

public class TopicControllerImpl extends AbstractTopicController {
    /**
     * Used when the context locale is null; loadNlsBundle parses it as a language tag.
     */
    final  String DEFAULT_LOCALE = "en-us";
    /**
     * Each code is compared as text with the IndividualReturnFilingStatusCd field of the return.
     */
    private enum ReturnFilingStatus {
        SINGLE("1"),
        MARRIED_JOINTLY("2"),
        MARRIED_SEPARATELY("3"),
        HEAD_OF_HOUSEHOLD("4"),
        QUALIFYING_WIDOW("5");

        final String code;

        ReturnFilingStatus(String code) {
            this.code = code;
        }

        String getCode() {
            return code;
        }
    }

    //Add here twists of your data for the application
    public Optional<MefData> twistDataFromTKE(MefData mef, CompletenessInfo completenessInfo) {

        // The bundle supplies the localized default names used when no name is found, so a missing
        // key would throw from getString.
        String localeText = Optional.ofNullable(this.getContext().getLocale()).orElse(DEFAULT_LOCALE);
        ResourceBundle resourceBundle = NlsLoader.loadNlsBundle(localeText);

        StringBuilder spouseFullName;
        StringBuilder taxpayerFullName;

        //spouse firstname
        String spouseFirstname = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.PersonNicknamePP").asText();
        // Fallback order is nickname, then the filer header first name, then the bundle's default
        // message, so the stored value is never an empty string.
        if (spouseFirstname.isEmpty()) {
            spouseFirstname = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnHeader.Filer.SpouseFullNamePP.PersonFirstNm").asText();
            if (spouseFirstname.isEmpty()) {
                spouseFirstname = resourceBundle.getString("spousename.default.message");
            }
        }
        DataUtils.setPathValue(mef, "returns.IRS1040.calculatedUEData.SpouseFirstName", spouseFirstname);

        //taxpayer firstname
        String taxpayerFirstname = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.PersonNicknamePP").asText();
        if (taxpayerFirstname.isEmpty()) {
            taxpayerFirstname = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnHeader.Filer.PrimaryFullNamePP.PersonFirstNm").asText();
            if (taxpayerFirstname.isEmpty()) {
                taxpayerFirstname = resourceBundle.getString("taxpayername.default.message");
            }
        }
        DataUtils.setPathValue(mef, "returns.IRS1040.calculatedUEData.TaxpayerFirstName", taxpayerFirstname);

        //spouse fullname
        spouseFullName = new StringBuilder(spouseFirstname);
        // A default name gets no last name appended; for example "Ann" with last name "Lee"
        // becomes "Ann Lee", while "Ann" with an empty last name stays "Ann". The check compares
        // against the message text, so a real name equal to that text is also left alone.
        if (!spouseFullName.toString().equals(resourceBundle.getString("spousename.default.message"))
                && !DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnHeader.Filer.SpouseFullNamePP.PersonLastNm").asText().isEmpty()) {
            spouseFullName.append(" ").append(DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnHeader.Filer.SpouseFullNamePP.PersonLastNm").asText());
        }
        DataUtils.setPathValue(mef, "returns.IRS1040.calculatedUEData.SpouseFullName", spouseFullName.toString());

        //taxpayer fullname
        taxpayerFullName = new StringBuilder(taxpayerFirstname);
        if (!taxpayerFullName.toString().equals(resourceBundle.getString("taxpayername.default.message"))
                && !DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnHeader.Filer.PrimaryFullNamePP.PersonLastNm").asText().isEmpty()) {
            taxpayerFullName.append(" ").append(DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnHeader.Filer.PrimaryFullNamePP.PersonLastNm").asText());
        }
        DataUtils.setPathValue(mef, "returns.IRS1040.calculatedUEData.TaxpayerFullName", taxpayerFullName.toString());

        // is multi person check
        DataUtils.setPathValue(mef, "returns.IRS1040.calculatedUEData.isMultiPerson", isMultiPerson(mef).toString());

        //taxpayer uuid
        String tpUuid = DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.UUIDPP");
        // UUIDPP is copied into UUID only when non-empty, so an existing UUID is kept when UUIDPP
        // is blank.
        if (!tpUuid.isEmpty()) {
            DataUtils.setPathValue(mef, "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.UUID", tpUuid);
        }

        //spouse uuid
        String spUuid = DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.UUIDPP");
        if (!spUuid.isEmpty()) {
            DataUtils.setPathValue(mef, "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.UUID", spUuid);
        }

        // Always returns a present Optional wrapping the same, now modified, MefData.
        return Optional.of(mef);
    } // twist data end

    /**
     * True for a return with a spouse SSN and filing status "2". Otherwise it is true when
     * DependentDetail is a non-empty array. For example, status "1" with a spouse SSN and one
     * dependent gives true through the dependent branch, and status "1" with no dependents gives
     * false.
     */
    Boolean isMultiPerson(MefData mefDataIn){
        boolean result = false;
        if( !(DataUtils.getPathValue(mefDataIn, "returns.IRS1040.Return.ReturnHeader.Filer.SpouseSSN").asText()).isEmpty() &&
                (DataUtils.getPathValue(mefDataIn, "returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd").asText()).equals(ReturnFilingStatus.MARRIED_JOINTLY.code)
        )
        {
            result = true;
        }
        else {
            JsonNode dependentDetailObj = DataUtils.getPathValue(mefDataIn, "returns.IRS1040.Return.ReturnData.IRS1040.DependentDetail");
            // The isArray check guards the cast, so a DependentDetail that is not an array counts
            // as no dependents.
            if (dependentDetailObj.isArray() && ((ArrayNode) dependentDetailObj).size() > 0) {
                result = true;
            }
        }
        return result;
    }
    
} // class end
