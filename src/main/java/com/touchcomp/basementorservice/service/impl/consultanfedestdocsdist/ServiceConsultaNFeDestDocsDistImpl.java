/*
 * Reads a recorded NF-e distribution query by its access key.
 */
package com.touchcomp.basementorservice.service.impl.consultanfedestdocsdist;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceConsultaNFeDestDocsDistImpl extends ServiceGenericEntityImpl<ConsultaNFeDestDocsDist> {

    public ServiceConsultaNFeDestDocsDistImpl() {
        super(ConsultaNFeDestDocsDist.class);
    }

    /**
     * The key is compared as an exact string against chaveNFe.
     */
    public ConsultaNFeDestDocsDist getByChave(String chave) {
        return first("from ConsultaNFeDestDocsDist c where c.chaveNFe = :chave", "chave", chave);
    }
}
