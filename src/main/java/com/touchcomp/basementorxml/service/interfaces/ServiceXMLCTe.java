/*
 * Contract for CT-e XML by CT-e id: get or build, save, and delete.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLCTe;

public interface ServiceXMLCTe {

    XMLCTe getXmlCTeIdCTe(Long idCTe);

    XMLCTe saveOrUpdate(XMLCTe xml);

    void deleteXmlCTeByIDCte(Long idCTe);
}
