/*
 * Reads the preference profiles stored for a business-intelligence report.
 */
package com.touchcomp.basementorservice.service.impl.businessintelligencepref;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligencePref;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceBusinessIntelligencePrefImpl extends ServiceGenericEntityImpl<BusinessIntelligencePref> implements ServiceBusinessIntelligencePref {

    public ServiceBusinessIntelligencePrefImpl() {
        super(BusinessIntelligencePref.class);
    }

    /** Preference profiles of the BI that apply to every user. */
    @Override
    public List<BusinessIntelligencePref> getAllByBIPrefGlobal(BusinessIntelligence bi) {
        // A null usuario marks a global profile. Profiles tied to a user never appear. The rows
        // are ordered by description.
        return list("from BusinessIntelligencePref p where p.businessIntelligence = :bi and p.usuario is null order by p.descricao", "bi", bi);
    }
}
