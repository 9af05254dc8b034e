/*
 * Lists the pests that the service stub relates to a product in a culture.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.consultarelacao;

import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorclientwebservices.webreceita.WebReceitaServerStub;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.auxmodel.TempPragas;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/** What the Web Receita service says a product treats in a culture. */
@Component
public class CliWebConsultaRelacaoImpl {

    public List<TempPragas> consultaRelacaoPragas(Cultura cultura, Produto produto) {
        List<TempPragas> ret = new ArrayList<>();
        // Unless both synchronization codes are present, the service is not called and an empty
        // list comes back.
        if (cultura.getCodSincronizacao() == null || produto.getCodSincronizacao() == null) {
            return ret;
        }
        for (String[] a : WebReceitaServerStub.alvosRelacao(produto.getCodSincronizacao(), cultura.getCodSincronizacao())) {
            // The id is parsed only when the first column is all digits, so "123" gives 123 and
            // "A1" gives null; the scientific name is left null.
            ret.add(new TempPragas(a[0].matches("\\d+") ? Long.valueOf(a[0]) : null, a[1], null));
        }
        return ret;
    }
}
