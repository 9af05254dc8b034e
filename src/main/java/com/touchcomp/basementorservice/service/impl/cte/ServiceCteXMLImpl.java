package com.touchcomp.basementorservice.service.impl.cte;

import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLCTe;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** XML of a CT-e, from the XML store. */
@Service
public class ServiceCteXMLImpl {

    @Autowired
    private ServiceXMLCTe serviceXMLCTe;

    public String getXMLStr(Long idCte) {
        XMLCTe xml = serviceXMLCTe.getXmlCTeIdCTe(idCte);
        return xml == null ? null : xml.getConteudoXML();
    }
}
