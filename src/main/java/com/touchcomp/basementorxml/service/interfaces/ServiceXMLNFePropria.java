/*
 * Contract to read or delete issued-note XML by note id.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLNfePropria;

public interface ServiceXMLNFePropria {

    XMLNfePropria getXMlNfePropria(Long idNota);

    void deleteXMlNfePropriaByIdNota(Long idNota);
}
