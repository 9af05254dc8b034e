/*
 * Finds and deletes CT-e XML rows by CT-e id in the XML store; a lookup miss yields a new unsaved
 * entity for the caller to fill and save.
 */
package com.touchcomp.basementorxml.service.impl.cte;

import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.service.ServiceXMLGenericImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLCTe;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLCTeImpl extends ServiceXMLGenericImpl<XMLCTe> implements ServiceXMLCTe {

    public ServiceXMLCTeImpl() {
        super(XMLCTe.class);
    }

    /** XML kept for the CT-e; a new, unsaved one when there is none yet. */
    @Override
    public XMLCTe getXmlCTeIdCTe(Long idCTe) {
        // The query has no order by, so with several rows for one id the one returned is not
        // fixed.
        XMLCTe x = first("from XMLCTe x where x.idCTe = :id", "id", idCTe);
        if (x == null) {
            x = new XMLCTe();
            x.setIdCTe(idCTe);
        }
        return x;
    }

    @Override
    public void deleteXmlCTeByIDCte(Long idCTe) {
        // Bulk HQL delete; entities already loaded in the session are not changed by it.
        inTransaction(s -> s.createQuery("delete from XMLCTe x where x.idCTe = :id").setParameter("id", idCTe).executeUpdate());
    }
}
