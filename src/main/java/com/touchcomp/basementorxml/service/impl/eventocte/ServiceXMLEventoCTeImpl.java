/*
 * Reads CT-e event XML rows by event id from the XML store, or gives an unsaved entity carrying
 * that id when none exists yet.
 */
package com.touchcomp.basementorxml.service.impl.eventocte;

import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.service.ServiceXMLGenericImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCTe;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLEventoCTeImpl extends ServiceXMLGenericImpl<XMLEventoCTe> implements ServiceXMLEventoCTe {

    public ServiceXMLEventoCTeImpl() {
        super(XMLEventoCTe.class);
    }

    /** XML of the event with the id. */
    @Override
    public XMLEventoCTe get(Long idEvento) {
        return first("from XMLEventoCTe x where x.idEvento = :id", "id", idEvento);
    }

    @Override
    public XMLEventoCTe getOrCreateXMLEventoCTe(Long idEvento) {
        // Reuses get, so a null id matches no row and yields a new entity with a null event id.
        XMLEventoCTe x = get(idEvento);
        if (x == null) {
            x = new XMLEventoCTe();
            x.setIdEvento(idEvento);
        }
        return x;
    }
}
