/*
 * Persistence service for SuiteVersao, adding a lookup of the suite tied to a VersaoMentor.
 */
package com.touchcomp.basementorservice.service.impl.suiteversao;

import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceSuiteVersaoImpl extends ServiceGenericEntityImpl<SuiteVersao> {

    public ServiceSuiteVersaoImpl() {
        super(SuiteVersao.class);
    }

    /**
     * Returns the first SuiteVersao whose versaoMentor is the given version, or null when none
     * refers to it.
     */
    public SuiteVersao getSuiteVersao(VersaoMentor versao) {
        return first("from SuiteVersao s where s.versaoMentor = :versao", "versao", versao);
    }
}
