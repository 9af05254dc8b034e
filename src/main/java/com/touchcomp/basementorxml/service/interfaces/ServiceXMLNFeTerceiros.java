/*
 * Contract for received-note XML: lookup by note id, lookup-or-new by note id or by access key,
 * save, and delete by note id.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

public interface ServiceXMLNFeTerceiros {

    XMLNfeTerceiros getXMlNfeTerceiros(Long idNota);

    XMLNfeTerceiros getOrCreateXMLNFeTerceiros(Long idNota);

    XMLNfeTerceiros getOrCreateXMLNFeTerceirosChave(String chave);

    XMLNfeTerceiros saveOrUpdate(XMLNfeTerceiros xml);

    void deleteXMlNfeTerceirosByIdNota(Long idNota);
}
