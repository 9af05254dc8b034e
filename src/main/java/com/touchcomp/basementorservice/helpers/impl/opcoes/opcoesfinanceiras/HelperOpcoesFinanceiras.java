package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/** Reads the financial options: build(opcoes) then ask. */
@Component
public class HelperOpcoesFinanceiras {

    private OpcoesFinanceiras opcoes;

    public HelperOpcoesFinanceiras build(OpcoesFinanceiras opcoes) {
        HelperOpcoesFinanceiras helper = new HelperOpcoesFinanceiras();
        helper.opcoes = opcoes;
        return helper;
    }

    /** Collection wallet of the titles (the options keep one for payables and receivables). */
    public CarteiraCobranca getCarteiraCobranca(Short pagRec) {
        return opcoes.getCarteiraCobranca();
    }

    /**
     * Wallet a title of the person goes to: the one the client's financial data set, else the
     * options' one for receivables.
     */
    public CarteiraCobranca getCarteiraCobrancaDestino(Pessoa pessoa, Short pagRec) {
        if (pessoa != null) {
            CarteiraCobranca c = (CarteiraCobranca) CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.financeiro.carteiraCobranca from Cliente c where c.pessoa = :pessoa")
                    .setParameter("pessoa", pessoa).setMaxResults(1).uniqueResult();
            if (c != null) {
                return c;
            }
        }
        return getCarteiraCobranca(pagRec == null ? (short) 1 : pagRec);
    }
}
