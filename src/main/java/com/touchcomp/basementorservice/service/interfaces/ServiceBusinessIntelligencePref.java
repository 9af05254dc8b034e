/*
 * Contract for fetching the preference records that belong to a BusinessIntelligence.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import java.util.List;

public interface ServiceBusinessIntelligencePref {

    /**
     * Takes the BI whose preferences are wanted.
     */
    List<BusinessIntelligencePref> getAllByBIPrefGlobal(BusinessIntelligence bi);
}
