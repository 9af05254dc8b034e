/*
 * Contract for RPS XML: lookup-or-new by RPS id, and save.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLNfseRPS;

public interface ServiceXMLNFseRPS {

    XMLNfseRPS getOrCreateXMLNfseRPS(Long idRps);

    XMLNfseRPS saveOrUpdate(XMLNfseRPS xml);
}
