/*
 * Accounts an own invoice: HelperLoteContabil supplies the batch, and each item with a positive
 * value adds one entry made by CompLancamentoBase.newLancamento. An item with value but lacking
 * either account stops the whole run with ExceptionInvalidData.
 */
package com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import org.springframework.stereotype.Component;

/**
 * Accounting of an own invoice: its batch (the one it has, emptied, or a new one dated as the
 * invoice's entry or exit) gets one entry per item with value, from the item's debit account to
 * its credit account.
 */
@Component
public class CompLancamentosEntradaSaidaFiscais {

    public LoteContabil contabilizar(NotaFiscalPropria nota, OpcoesContabeis opcoes) throws ExceptionInvalidData {
        // An invoice without an integration record has no batch yet, so null is handed on.
        LoteContabil atual = nota.getIntegracaoNotaPropriaNotas() == null ? null : nota.getIntegracaoNotaPropriaNotas().getLoteContabil();
        // The batch is dated by the entry or exit date, falling back to the emission date when
        // that is null.
        LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(atual,
                nota.getDataEntradaSaida() != null ? nota.getDataEntradaSaida() : nota.getDataEmissaoNota(), nota.getEmpresa(),
                ConstEnumOrigemLoteContabil.LANCAMENTO);
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            double valor = valor(item);
            // Zero or negative items are skipped before the account check, so they need no
            // accounts.
            if (valor <= 0) {
                continue;
            }
            if (item.getPlanoContaDeb() == null || item.getPlanoContaCred() == null) {
                throw new ExceptionInvalidData("Contas contabeis nao informadas no item " + item.getProduto() + " da nota " + nota.getNumeroNota() + ".",
                        new Object[0]);
            }
            Lancamento l = CompLancamentoBase.newLancamento(lote, nota.getEmpresa());
            // newLancamento does not use the company, so the group is copied from the batch here.
            l.setGrupoEmpresa(lote.getGrupoEmpresa());
            l.setPlanoContaDeb(item.getPlanoContaDeb());
            l.setPlanoContaCred(item.getPlanoContaCred());
            l.setValor(valor);
            // E.g. NF 123 serie 1 - followed by the product's text form; when there is no series,
            // the series part is left out.
            l.setHistorico("NF " + nota.getNumeroNota() + (nota.getSerie() == null ? "" : " serie " + nota.getSerie()) + " - " + item.getProduto());
            lote.getLancamentos().add(l);
        }
        return lote;
    }

    /** Quantity times unit value, plus freight and other expenses, less the discount. */
    private static double valor(ItemNotaFiscalPropria item) {
        // E.g. 2 times 10.0, plus 3.0 freight and 1.0 expenses, less 4.0 discount, gives 20.0; any
        // null counts as 0.
        double v = nvl(item.getQuantidadeTotal()) * nvl(item.getValorUnitario());
        return v + nvl(item.getValorFrete()) + nvl(item.getValorDespAcessoria()) - nvl(item.getValorDesconto());
    }

    private static double nvl(Double d) {
        return d == null ? 0 : d;
    }
}
