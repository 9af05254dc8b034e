/*
 * Maps each target row from the Web Receita client to a PragaAlvo. The result is the first local
 * record with the same sync code and the Web Receita provider value, or else a new record that
 * carries only those two fields. Lookups use the inherited first() helper, which returns null when
 * nothing matches. Nothing is saved here, so new records stay unsaved until a caller persists
 * them.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.pragasalvos;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.PragaAlvo;
import com.touchcomp.basementorclientwebservices.webreceita.WebReceitaServerStub;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/** Targets (pests, diseases, weeds) of the Web Receita service. */
@Component
public class CliWebReceitaPragaAlvosImpl extends ServiceGenericEntityImpl<PragaAlvo> {

    public CliWebReceitaPragaAlvosImpl() {
        super(PragaAlvo.class);
    }

    /** The service's targets as local records (the existing one of the same code, or a new one). */
    public List<PragaAlvo> sincronizarPragasAlvos() throws ExceptionIO {
        // The provider goes in as a String, both as the query parameter and on new records, so
        // lookups and new records use the same form.
        String provedor = String.valueOf(EnumConstProvedorRecAgro.WEB_RECEITA.getValue());
        List<PragaAlvo> ret = new ArrayList<>();
        for (String[] a : WebReceitaServerStub.alvos()) {
            // The row's first field is the sync code.
            PragaAlvo local = first("from PragaAlvo p where p.codSincronizacao = :cod and p.provedor = :provedor", "cod", a[0], "provedor", provedor);
            if (local == null) {
                local = new PragaAlvo();
                local.setCodSincronizacao(a[0]);
                local.setProvedor(provedor);
            }
            ret.add(local);
        }
        return ret;
    }
}
