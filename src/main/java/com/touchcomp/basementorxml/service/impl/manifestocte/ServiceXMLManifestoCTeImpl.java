/*
 * Returns the stored manifest XML for a manifest id, or a new unsaved one carrying the id, so
 * saving it creates the row.
 */
package com.touchcomp.basementorxml.service.impl.manifestocte;

import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.ServiceXMLGenericImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLManifestoCTeImpl extends ServiceXMLGenericImpl<XMLManifestoCte> implements ServiceXMLManifestoCTe {

    public ServiceXMLManifestoCTeImpl() {
        super(XMLManifestoCte.class);
    }

    @Override
    public XMLManifestoCte getOrCreateXMLManifestoCte(Long idManifesto) {
        // No order by: with duplicate rows the one returned is not fixed.
        XMLManifestoCte x = first("from XMLManifestoCte x where x.idManifesto = :id", "id", idManifesto);
        if (x == null) {
            x = new XMLManifestoCte();
            x.setIdManifesto(idManifesto);
        }
        return x;
    }
}
