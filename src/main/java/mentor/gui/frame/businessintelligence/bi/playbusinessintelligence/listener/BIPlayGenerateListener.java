/*
 * Contract for a callback that receives a business-intelligence definition, its detail DTO, a
 * chosen preference and a print format, and acts on them.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

public interface BIPlayGenerateListener {

    void doProcess(BusinessIntelligence bi, DTOBusinessIntelligenceDet det, BusinessIntelligencePref pref, ConstEnumFormImprBI formImpr);
}
