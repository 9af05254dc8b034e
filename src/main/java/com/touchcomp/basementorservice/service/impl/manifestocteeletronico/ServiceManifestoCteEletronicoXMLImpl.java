/*
 * Gives an electronic cargo manifest's XML as text by asking the XML manifest service for the
 * manifest's XML record by identifier and reading its content.
 */
package com.touchcomp.basementorservice.service.impl.manifestocteeletronico;

import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** XML of an electronic cargo manifest, from the XML store. */
@Service
public class ServiceManifestoCteEletronicoXMLImpl {

    @Autowired
    private ServiceXMLManifestoCTe serviceXMLManifesto;

    public String getXMLStr(Long idManifesto) {
        return serviceXMLManifesto.getOrCreateXMLManifestoCte(idManifesto).getConteudoXML();
    }
}
