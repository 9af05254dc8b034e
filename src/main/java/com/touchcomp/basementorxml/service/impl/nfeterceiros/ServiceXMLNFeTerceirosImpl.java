/*
 * Reads, creates and deletes received-note XML rows in the XML store, by note id or by access key.
 * The get-or-create methods return an unsaved entity carrying only the searched value when no row
 * matches; saving is left to the caller.
 */
package com.touchcomp.basementorxml.service.impl.nfeterceiros;

import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.ServiceXMLGenericImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLNFeTerceirosImpl extends ServiceXMLGenericImpl<XMLNfeTerceiros> implements ServiceXMLNFeTerceiros {

    public ServiceXMLNFeTerceirosImpl() {
        super(XMLNfeTerceiros.class);
    }

    @Override
    public XMLNfeTerceiros getXMlNfeTerceiros(Long idNota) {
        return first("from XMLNfeTerceiros x where x.idNotaTerceiros = :id", "id", idNota);
    }

    @Override
    public XMLNfeTerceiros getOrCreateXMLNFeTerceiros(Long idNota) {
        XMLNfeTerceiros x = getXMlNfeTerceiros(idNota);
        if (x == null) {
            x = new XMLNfeTerceiros();
            x.setIdNotaTerceiros(idNota);
        }
        return x;
    }

    @Override
    public XMLNfeTerceiros getOrCreateXMLNFeTerceirosChave(String chave) {
        // Searches only the key column; rows holding just a note id do not match.
        XMLNfeTerceiros x = first("from XMLNfeTerceiros x where x.chaveNFe = :chave", "chave", chave);
        if (x == null) {
            x = new XMLNfeTerceiros();
            x.setChaveNFe(chave);
        }
        return x;
    }

    @Override
    public void deleteXMlNfeTerceirosByIdNota(Long idNota) {
        // Deletes by note id only; rows built by key with no note id set stay.
        inTransaction(s -> s.createQuery("delete from XMLNfeTerceiros x where x.idNotaTerceiros = :id")
                .setParameter("id", idNota).executeUpdate());
    }
}
