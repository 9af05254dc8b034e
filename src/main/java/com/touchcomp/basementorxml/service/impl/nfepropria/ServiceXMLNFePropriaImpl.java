/*
 * Reads and deletes issued-note XML rows by note id in the XML store; the lookup creates no entity
 * and returns null on a miss.
 */
package com.touchcomp.basementorxml.service.impl.nfepropria;

import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.ServiceXMLGenericImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLNFePropriaImpl extends ServiceXMLGenericImpl<XMLNfePropria> implements ServiceXMLNFePropria {

    public ServiceXMLNFePropriaImpl() {
        super(XMLNfePropria.class);
    }

    @Override
    public XMLNfePropria getXMlNfePropria(Long idNota) {
        return first("from XMLNfePropria x where x.idNota = :id", "id", idNota);
    }

    @Override
    public void deleteXMlNfePropriaByIdNota(Long idNota) {
        // Removes every row of the note in one bulk statement run through inTransaction.
        inTransaction(s -> s.createQuery("delete from XMLNfePropria x where x.idNota = :id")
                .setParameter("id", idNota).executeUpdate());
    }
}
