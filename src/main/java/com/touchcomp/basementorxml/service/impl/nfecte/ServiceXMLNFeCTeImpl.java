/*
 * Finds NF-e XML rows in the XML store by access key or by number with issuer CNPJ; both lookups
 * return null on no match rather than creating an entity.
 */
package com.touchcomp.basementorxml.service.impl.nfecte;

import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.ServiceXMLGenericImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLNFeCTeImpl extends ServiceXMLGenericImpl<XMLNFeCTe> implements ServiceXMLNFeCTe {

    public ServiceXMLNFeCTeImpl() {
        super(XMLNFeCTe.class);
    }

    @Override
    public XMLNFeCTe getXMlNfeCTeChaveNFe(String chave) {
        return first("from XMLNFeCTe x where x.chaveNFe = :chave", "chave", chave);
    }

    /** NF-e by its number and the issuer's CNPJ (only the digits of the CNPJ count). */
    @Override
    public XMLNFeCTe findXMlNfeCTeDocCnpj(Integer numero, String cnpjEmitente) {
        // For example "01.234.567/0001-89" becomes "01234567000189"; a null stays null and then
        // matches no row.
        String cnpj = cnpjEmitente == null ? null : cnpjEmitente.replaceAll("\\D", "");
        // The highest identifier comes first when number and CNPJ repeat.
        return first("from XMLNFeCTe x where x.numero = :numero and x.cnpjEmitente = :cnpj order by x.identificador desc",
                "numero", numero, "cnpj", cnpj);
    }
}
