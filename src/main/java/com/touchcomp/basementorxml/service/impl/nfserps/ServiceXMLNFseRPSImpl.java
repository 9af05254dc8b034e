/*
 * Gives the stored RPS XML for an RPS id, or an unsaved entity with that id for the caller to fill
 * and save.
 */
package com.touchcomp.basementorxml.service.impl.nfserps;

import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.ServiceXMLGenericImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLNFseRPSImpl extends ServiceXMLGenericImpl<XMLNfseRPS> implements ServiceXMLNFseRPS {

    public ServiceXMLNFseRPSImpl() {
        super(XMLNfseRPS.class);
    }

    @Override
    public XMLNfseRPS getOrCreateXMLNfseRPS(Long idRps) {
        // No order by, so with duplicate rows the one returned is not fixed.
        XMLNfseRPS x = first("from XMLNfseRPS x where x.idRps = :id", "id", idRps);
        if (x == null) {
            x = new XMLNfseRPS();
            x.setIdRps(idRps);
        }
        return x;
    }
}
