/*
 * Contract for manifest XML: lookup-or-new by manifest id, and save.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLManifestoCte;

public interface ServiceXMLManifestoCTe {

    XMLManifestoCte getOrCreateXMLManifestoCte(Long idManifesto);

    XMLManifestoCte saveOrUpdate(XMLManifestoCte xml);
}
