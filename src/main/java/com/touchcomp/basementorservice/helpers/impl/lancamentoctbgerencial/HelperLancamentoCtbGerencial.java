/*
 * Fills a managerial accounting entry field by field from the arguments and returns it, creating a
 * fresh entry when none is passed.
 */
package com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import java.util.Date;
import org.springframework.stereotype.Component;

@Component
public class HelperLancamentoCtbGerencial {

    /** Fills (or creates, when none is given) a managerial entry with the values. */
    public LancamentoCtbGerencial newLancamentoCtbGerencial(LancamentoCtbGerencial lancamento, Date dataCadastro, Date dataPrevista,
            Short debCred, Empresa empresa, Short gerado, String historico, PlanoContaGerencial planoContaGerencial,
            Short provRealizado, Short tipoLancamento, CentroCusto centroCusto, Double valor, Object origem) {
        // A given entry is changed in place, so the caller's reference sees the new values; every
        // listed field is overwritten, with null where an argument is null.
        LancamentoCtbGerencial l = lancamento == null ? new LancamentoCtbGerencial() : lancamento;
        l.setDataCadastro(dataCadastro);
        l.setDataPrevista(dataPrevista);
        l.setDebCred(debCred);
        l.setEmpresa(empresa);
        l.setGerado(gerado);
        l.setHistorico(historico);
        l.setPlanoContaGerencial(planoContaGerencial);
        l.setProvRealizado(provRealizado);
        l.setTipoLancamento(tipoLancamento);
        l.setCentroCusto(centroCusto);
        l.setValor(valor);
        return l;
    }
}
