/*
 * Archives stock balances as a header row (cut-off, user, description) plus item rows that one
 * native insert copies in bulk from the SALDO_PRODUTO_DETALHADO result at the cut-off, one item
 * per row it returns. Creation and deletion each run all their statements inside one inTransaction
 * call, and every item is tied to its header through the header's identifier.
 */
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
            // The flush writes the header before the native insert, which reads its identifier and
            // stores it as the items' ID_ARQUIVA_SALDO_ESTOQUE.
            s.flush();
            // Item identifiers come from the database generator GEN_ARQUIVA_SALDO_ESTOQUE_ITEM
            // through gen_id, one per copied row; of the procedure's arguments only the date
            // varies, the rest are fixed.
            s.createNativeQuery("insert into ARQUIVA_SALDO_ESTOQUE_ITEM (ID_ARQUIVA_SALDO_ESTOQUE_ITEM,"
                    + " ID_ARQUIVA_SALDO_ESTOQUE, ID_GRADE_COR, ID_CENTRO_ESTOQUE, ID_LOTE_FABRICACAO, QUANTIDADE)"
                    + " select gen_id(GEN_ARQUIVA_SALDO_ESTOQUE_ITEM, 1), :arq, g.ID_GRADE_COR, g.ID_C_ESTOQUE,"
                    + " g.ID_LOTE_FABRICACAO, g.SALDO_QTD"
                    + " from SALDO_PRODUTO_DETALHADO(null, null, null, null, :data, null, null, null, null, null, null,"
                    + " null, null, null, null, null, null, null, null, null, 2, null, null, null, null, null) g")
                    .setParameter("arq", arq.getIdentificador()).setParameter("data", dataCorte).executeUpdate();
            return arq;
        });
    }

    /** Removes the archive and the balances it stored. */
    @Override
    public void delete(ArquivaSaldoEstoque arquivo) {
        inTransaction(s -> {
            // Items go first so no item row is left pointing at an archive that no longer exists.
            s.createNativeQuery("delete from ARQUIVA_SALDO_ESTOQUE_ITEM where ID_ARQUIVA_SALDO_ESTOQUE = :arq")
                    .setParameter("arq", arquivo.getIdentificador()).executeUpdate();
            // A detached archive is merged, and the managed copy returned by merge is the one
            // deleted.
            s.delete(s.contains(arquivo) ? arquivo : s.merge(arquivo));
            return null;
        });
    }
}
