package com.touchcomp.basementorservice.service.impl.arquivasaldoestoque;

import com.touchcomp.basementor.model.vo.ArquivaSaldoEstoque;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.springframework.stereotype.Service;

/** Archives the stock balances up to a cut-off date so later queries start from them. */
@Service
public class ServiceArquivaSaldoEstoqueImpl extends ServiceGenericEntityImpl<ArquivaSaldoEstoque> {

    public ServiceArquivaSaldoEstoqueImpl() {
        super(ArquivaSaldoEstoque.class);
    }

    /** Records the cut-off and stores the balance of every grid, stock centre and lot at that date. */
    public void executaArquivamento(Date dataCorte, Usuario usuario) {
        inTransaction(s -> {
            ArquivaSaldoEstoque arq = new ArquivaSaldoEstoque();
            arq.setDataCorte(dataCorte);
            arq.setUsuario(usuario);
            arq.setDescricao("Saldos ate " + new SimpleDateFormat("dd/MM/yyyy").format(dataCorte));
            s.save(arq);
            s.createNativeQuery("insert into ARQUIVA_SALDO_ESTOQUE_ITEM (ID_ARQUIVA_SALDO_ESTOQUE, ID_GRADE_COR,"
                    + " ID_CENTRO_ESTOQUE, ID_LOTE_FABRICACAO, QUANTIDADE)"
                    + " select :arq, g.ID_GRADE_COR, g.ID_CENTRO_ESTOQUE, g.ID_LOTE_FABRICACAO,"
                    + " sum(case when g.ENTRADA_SAIDA = 1 then g.QUANTIDADE else -g.QUANTIDADE end)"
                    + " from GRADE_ITEM_MOVIMENTO_ESTOQUE g where g.DATA_MOVIMENTACAO <= :data"
                    + " group by g.ID_GRADE_COR, g.ID_CENTRO_ESTOQUE, g.ID_LOTE_FABRICACAO")
                    .setParameter("arq", arq.getIdentificador()).setParameter("data", dataCorte).executeUpdate();
            return arq;
        });
    }

    /** Removes the archive and the balances it stored. */
    @Override
    public void delete(ArquivaSaldoEstoque arquivo) {
        inTransaction(s -> {
            s.createNativeQuery("delete from ARQUIVA_SALDO_ESTOQUE_ITEM where ID_ARQUIVA_SALDO_ESTOQUE = :arq")
                    .setParameter("arq", arquivo.getIdentificador()).executeUpdate();
            s.delete(s.contains(arquivo) ? arquivo : s.merge(arquivo));
            return null;
        });
    }
}
