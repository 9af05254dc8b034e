/*
 * Reads the stored XML text of a CT-e from the XML store.
 */
package com.touchcomp.basementorservice.service.impl.cte;

import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLCTe;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** XML of a CT-e, from the XML store. */
@Service
public class ServiceCteXMLImpl {

    @Autowired
    private ServiceXMLCTe serviceXMLCTe;

    /**
     * Returns the XML content for the CT-e identifier.
     */
    public String getXMLStr(Long idCte) throws ExceptionIO, ExceptionInvalidData {
        XMLCTe xml = serviceXMLCTe.getXmlCTeIdCTe(idCte);
        // A missing record and a record without content both raise the same invalid-data error.
        // The method never returns null.
        if (xml == null || xml.getConteudoXML() == null) {
            throw new ExceptionInvalidData("XML do CT-e " + idCte + " não encontrado.", new Object[0]);
        }
        return xml.getConteudoXML();
    }
}
