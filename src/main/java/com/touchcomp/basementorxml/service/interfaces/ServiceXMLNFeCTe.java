/*
 * Contract for NF-e XML lookups by access key or by number and issuer CNPJ.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLNFeCTe;

public interface ServiceXMLNFeCTe {

    XMLNFeCTe getXMlNfeCTeChaveNFe(String chave);

    XMLNFeCTe findXMlNfeCTeDocCnpj(Integer numero, String cnpjEmitente);
}
