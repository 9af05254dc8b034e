/*
 * Lists DCTF codes for the IRPJ tax, by periodicity. The two public methods differ only in the
 * periodicity value passed to one shared query.
 */
package com.touchcomp.basementorservice.service.impl.codigodctf;

import com.touchcomp.basementor.model.vo.CodigoDCTF;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceCodigoDCTFImpl extends ServiceGenericEntityImpl<CodigoDCTF> {

    /** Periodicity of the DCTF codes: monthly and quarterly. */
    private static final short MENSAL = 0;
    /**
     * The stored periodicidade is 0 for monthly and 1 for quarterly.
     */
    private static final short TRIMESTRAL = 1;

    public ServiceCodigoDCTFImpl() {
        super(CodigoDCTF.class);
    }

    public List findDCTFIRPJMensal() {
        return findIRPJ(MENSAL);
    }

    public List findDCTFIRPJTrimestral() {
        return findIRPJ(TRIMESTRAL);
    }

    /**
     * The tax is fixed to "IRPJ", and the rows are ordered by code.
     */
    private List findIRPJ(short periodicidade) {
        return list("from CodigoDCTF c where c.tributo = :tributo and c.periodicidade = :periodicidade order by c.codigo",
                "tributo", "IRPJ", "periodicidade", periodicidade);
    }
}
