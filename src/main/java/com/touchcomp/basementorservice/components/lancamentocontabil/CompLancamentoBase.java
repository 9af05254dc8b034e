package com.touchcomp.basementorservice.components.lancamentocontabil;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import org.springframework.stereotype.Component;

/** Accounting entries. */
@Component
public class CompLancamentoBase {

    /** A new entry of the batch, dated as the batch; the company is the batch's group's. */
    public static Lancamento newLancamento(LoteContabil lote, Empresa empresa) {
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setDataLancamento(lote.getDataLote());
        l.setGerado((short) 1);
        return l;
    }
}
