package com.touchcomp.basementorservice.components.requisicao.auxcomp;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorspringcontext.Context;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stock balances by grid and stock centre read once per production run, and lowered as the run
 * takes material, so later items of the same run see what is left.
 */
public class CacheSaldoProduto {

    private final Map<String, List<SaldoEstoqueGeral>> saldos = new HashMap<>();

    /** Balances per lot of the grid in the stock centre at the date (loaded on first use). */
    public List<SaldoEstoqueGeral> getSaldos(GradeCor grade, CentroEstoque centro, Date data, Empresa empresa) {
        String chave = grade.getIdentificador() + "|" + centro.getIdentificador();
        return saldos.computeIfAbsent(chave, k -> Context.get(ServiceSaldoEstoqueImpl.class).findSaldoGradeCentroEstoqueLoteLista(
                null, null, grade, grade, data, empresa, empresa, null, centro, centro, null, null, null, null, null, null));
    }

    /** Takes the quantity off the lot's balance in the cache. */
    public void consumir(SaldoEstoqueGeral saldo, double quantidade) {
        saldo.setQuantidade(saldo.getQuantidade() - quantidade);
    }
}
