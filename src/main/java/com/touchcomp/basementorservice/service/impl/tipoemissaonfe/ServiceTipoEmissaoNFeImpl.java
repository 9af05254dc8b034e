/*
 * Spring service that lists TipoEmissaoNFe rows in two ways. The NF-e list filters out one code,
 * and the NFC-e list keeps only the codes in CODIGOS_NFCE. Both sort by codigo ascending and rely
 * on the inherited list helper.
 */
package com.touchcomp.basementorservice.service.impl.tipoemissaonfe;

import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Arrays;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoEmissaoNFeImpl extends ServiceGenericEntityImpl<TipoEmissaoNFe> {

    /** Issue modes the NFC-e accepts: normal (1) and offline contingency (9). */
    private static final List<Short> CODIGOS_NFCE = Arrays.asList((short) 1, (short) 9);

    public ServiceTipoEmissaoNFeImpl() {
        super(TipoEmissaoNFe.class);
    }

    public List<TipoEmissaoNFe> getTiposEmissaoNFe() {
        // Only code 9 is excluded, so every other issue mode that exists as a row is returned.
        // This is the opposite of the set that getTiposEmissaoNFCe builds.
        return list("from TipoEmissaoNFe t where t.codigo <> :offline order by t.codigo", "offline", (short) 9);
    }

    public List<TipoEmissaoNFe> getTiposEmissaoNFCe() {
        // The in clause binds the whole CODIGOS_NFCE list. The result therefore holds at most the
        // rows whose codes are 1 and 9.
        return list("from TipoEmissaoNFe t where t.codigo in (:codigos) order by t.codigo", "codigos", CODIGOS_NFCE);
    }
}
