/*
 * Contract for CT-e event XML by event id: plain lookup, lookup-or-new, and save.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoCTe;

public interface ServiceXMLEventoCTe {

    XMLEventoCTe get(Long idEvento);

    XMLEventoCTe getOrCreateXMLEventoCTe(Long idEvento);

    XMLEventoCTe saveOrUpdate(XMLEventoCTe xml);
}
