/*
 * Contract for NF-e event XML by event id: plain lookup, lookup-or-new, and save.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoNFe;

public interface ServiceXMLEventoNFe {

    XMLEventoNFe get(Long idEvento);

    XMLEventoNFe getOrCreateXMLEventoNFe(Long idEvento);

    XMLEventoNFe saveOrUpdate(XMLEventoNFe xml);
}
