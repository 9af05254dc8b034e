/*
 * Lists the base price tables that the formulas of one expression evaluator point to, ordered by
 * description, using the main store's session directly.
 */
package com.touchcomp.basementorservice.service.impl.analiseprvendaprodtab;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Service;

@Service
public class ServiceAnalisePrVendaProdTabImpl {

    /** Price tables the evaluator of a price-analysis scenario reads from. */
    public List getTabelaAvaliadores(AvaliadorExpressoes avaliador) {
        // distinct keeps a table that several formulas reference from appearing more than once.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct t from TabelaPrecoBase t, AvaliadorExpFormulas f"
                        + " where f.avaliadorExpressoes = :avaliador and f.tabelaPrecoBase = t order by t.descricao")
                .setParameter("avaliador", avaliador).list();
    }
}
