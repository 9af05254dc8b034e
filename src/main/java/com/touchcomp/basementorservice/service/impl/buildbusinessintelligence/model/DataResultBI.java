/*
 * Carries a BI's rows together with the BI entity and the parameters they came from. The rows are
 * fixed at construction, while the BI and the parameters are set afterwards by whoever runs it.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import java.util.List;
import java.util.Map;

/** Rows a BI produced, with the BI and the parameters it ran with. */
public class DataResultBI {

    /**
     * Each row is a raw Map; the list reference is stored as given, so null, or a list the caller
     * later changes, passes straight through.
     */
    private final List<Map> data;
    private BusinessIntelligence businessIntelligence;
    /**
     * Starts as an empty DataParamsBI, so getParameters is non-null unless setParameters is given
     * null.
     */
    private DataParamsBI parameters = new DataParamsBI();

    public DataResultBI(List<Map> data) {
        this.data = data;
    }

    public List<Map> getData() {
        return data;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public DataParamsBI getParameters() {
        return parameters;
    }

    public void setParameters(DataParamsBI parameters) {
        this.parameters = parameters;
    }
}
