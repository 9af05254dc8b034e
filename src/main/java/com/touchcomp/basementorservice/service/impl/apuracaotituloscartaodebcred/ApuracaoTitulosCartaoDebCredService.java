package com.touchcomp.basementorservice.service.impl.apuracaotituloscartaodebcred;

import com.touchcomp.basementor.model.vo.Empresa;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Service;

/**
 * Card payments (credit 03, debit 04) of NFC-e and own notes of a day that were saved without
 * the number of instalments, for the user to complete before the card titles are worked out.
 */
@Service
public class ApuracaoTitulosCartaoDebCredService {

    private static final List<String> CARTAO = Arrays.asList("03", "04");

    public List getPagamentosNFCeAndNFp(Date data, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        List ret = new ArrayList();
        ret.addAll(s.createQuery("from NFCePagamento p where p.nfce.dataEmissao = :data and p.nfce.empresa = :empresa"
                + " and p.tipoPagamentoNFe.codigo in (:cartao) and (p.numeroParcelas is null or p.numeroParcelas = 0)")
                .setParameter("data", data).setParameter("empresa", empresa).setParameterList("cartao", CARTAO).list());
        ret.addAll(s.createQuery("from InfPagamentoNfPropria p where p.notaFiscalPropria.dataEmissaoNota = :data"
                + " and p.notaFiscalPropria.empresa = :empresa and p.tipoPagamentoNFe.codigo in (:cartao)"
                + " and (p.numeroParcelas is null or p.numeroParcelas = 0)")
                .setParameter("data", data).setParameter("empresa", empresa).setParameterList("cartao", CARTAO).list());
        return ret;
    }

    /** Saves the payments with the instalments typed. */
    public void salvarPagamentosNFeAndNFCe(List pagamentos) {
        Session s = CoreBdUtil.getInstance().getSession();
        Transaction t = s.beginTransaction();
        try {
            for (Object p : pagamentos) {
                s.saveOrUpdate(p);
            }
            t.commit();
        } catch (RuntimeException e) {
            t.rollback();
            throw e;
        }
    }
}
