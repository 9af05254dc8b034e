/*
 * Re-applies the interest, fine and discount managerial accounts of a managerial-options record to
 * existing settlements in two steps: one read of the three accounts, then one bulk HQL update
 * inside a transaction.
 */
package com.touchcomp.basementorservice.service.impl.baixatitulo;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoBaixaTituloImpl extends ServiceGenericEntityImpl<GrupoDeBaixa> {

    public ServiceGrupoBaixaTituloImpl() {
        super(GrupoDeBaixa.class);
    }

    /**
     * Sets again, on the settlements of the company group in the period, the managerial accounts
     * of interest, fine and discount that the managerial options name; false when the period has
     * none.
     */
    public Boolean updateContasBaixasPorIntervaloDeDatas(GrupoEmpresa grupoEmpresa, Date dataInicial, Date dataFinal, OpcoesGerenciais opcoes) {
        // The three columns come back as one Object[] in select order (index 0 interest, 1 fine, 2
        // discount), and the update binds them by those positions.
        Object[] contas = first("select o.planoContaGerencialJuros, o.planoContaGerencialMulta, o.planoContaGerencialDesconto"
                + " from OpcoesGerenciais o where o = :opcoes", "opcoes", opcoes);
        return inTransaction(s -> {
            // Settlements are picked through their settlement group: its company's group must
            // match and its settlement date must lie in the range, both ends included by between.
            // The result is true when at least one row changed.
            return s.createQuery("update BaixaTitulo b set b.planoContaGerencialJuros = :juros, b.planoContaGerencialMulta = :multa,"
                    + " b.planoContaGerencialDesconto = :desconto"
                    + " where b.grupoDeBaixa in (select g from GrupoDeBaixa g where g.empresa.empresaDados.grupoEmpresa = :grupo"
                    + " and g.dataLiquidacao between :inicio and :fim)")
                    .setParameter("juros", contas[0]).setParameter("multa", contas[1]).setParameter("desconto", contas[2])
                    .setParameter("grupo", grupoEmpresa).setParameter("inicio", dataInicial).setParameter("fim", dataFinal)
                    .executeUpdate() > 0;
        });
    }
}
