/*
 * Reads cultures from the service stub in two ways. It can read all of them, turned into local
 * Cultura records matched by synchronization code, or only those related to one product, returned
 * as plain rows.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.culturas;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementorclientwebservices.webreceita.WebReceitaServerStub;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.auxmodel.TempCulturas;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/** Cultures of the Web Receita service. */
@Component
public class CliWebReceitaCulturasImpl extends ServiceGenericEntityImpl<Cultura> {

    public CliWebReceitaCulturasImpl() {
        super(Cultura.class);
    }

    /** The service's cultures as local records (the existing one of the same code, updated, or a new one). */
    public List<Cultura> sincronizarCulturas() throws ExceptionIO {
        List<Cultura> ret = new ArrayList<>();
        for (String[] c : WebReceitaServerStub.culturas()) {
            // Looks for the local culture whose synchronization code equals the row's first
            // column; the second column is the name.
            Cultura local = first("from Cultura c where c.codSincronizacao = :cod", "cod", c[0]);
            if (local == null) {
                local = new Cultura();
                local.setCodSincronizacao(c[0]);
                // A new culture takes the service code both as its synchronization code and as its
                // own code.
                local.setCodigo(c[0]);
            }
            // The name is overwritten even on an existing record, and the records are returned
            // without any save in this method.
            local.setNome(c[1]);
            ret.add(local);
        }
        return ret;
    }

    /** The cultures the service relates to the product of that code. */
    public List<TempCulturas> consultaCultura(String codSincronizacaoProduto) {
        List<TempCulturas> ret = new ArrayList<>();
        // A null product code gives an empty list without calling the service.
        if (codSincronizacaoProduto == null) {
            return ret;
        }
        for (String[] c : WebReceitaServerStub.culturasProduto(codSincronizacaoProduto)) {
            ret.add(new TempCulturas(c[0].matches("\\d+") ? Long.valueOf(c[0]) : null, c[1], null));
        }
        return ret;
    }
}
