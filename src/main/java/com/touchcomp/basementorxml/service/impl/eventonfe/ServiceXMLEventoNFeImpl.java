/*
 * Reads NF-e event XML rows by event id from the XML store, or gives an unsaved entity carrying
 * that id when none exists yet.
 */
package com.touchcomp.basementorxml.service.impl.eventonfe;

import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.service.ServiceXMLGenericImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLEventoNFeImpl extends ServiceXMLGenericImpl<XMLEventoNFe> implements ServiceXMLEventoNFe {

    public ServiceXMLEventoNFeImpl() {
        super(XMLEventoNFe.class);
    }

    @Override
    public XMLEventoNFe get(Long idEvento) {
        // Null when no row has the event id.
        return first("from XMLEventoNFe x where x.idEvento = :id", "id", idEvento);
    }

    @Override
    public XMLEventoNFe getOrCreateXMLEventoNFe(Long idEvento) {
        // A miss returns an unsaved entity; it is stored only when the caller saves it.
        XMLEventoNFe x = get(idEvento);
        if (x == null) {
            x = new XMLEventoNFe();
            x.setIdEvento(idEvento);
        }
        return x;
    }
}
