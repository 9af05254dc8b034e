package com.touchcomp.basementorservice.components.lancamentocontabil.impl.rps;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilRps;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import org.springframework.stereotype.Component;

/**
 * Accounting of an RPS: its batch (the one it has, emptied, or a new one dated as the RPS) gets
 * one entry of the service value from the debit to the credit account found for it.
 */
@Component
public class CompLancamentoRps {

    public LoteContabil contabilizar(Rps rps, CompParametrizacaoContabilRps.DadosContas dados, OpcoesContabeis opcoes) {
        LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(rps.getLoteContabil(), rps.getDataEmissao(), rps.getEmpresa(),
                ConstEnumOrigemLoteContabil.LANCAMENTO);
        double valor = rps.getValorServico() == null ? 0 : rps.getValorServico();
        if (valor > 0) {
            Lancamento l = CompLancamentoBase.newLancamento(lote, rps.getEmpresa());
            l.setGrupoEmpresa(lote.getGrupoEmpresa());
            l.setPlanoContaDeb(dados.getPlanoContaDeb());
            l.setPlanoContaCred(dados.getPlanoContaCred());
            l.setValor(valor);
            l.setHistorico("RPS " + rps.getNumero() + (rps.getSerie() == null ? "" : " serie " + rps.getSerie()));
            lote.getLancamentos().add(l);
        }
        rps.setLoteContabil(lote);
        return lote;
    }
}
