/*
 * Read-only queries on the main store's session for rental billing. They give the first entry date
 * of a product from a person in third-party notes, outgoing own-note quantities per note and lot,
 * and daily sums of stock adjustments in or out. The two adjustment methods share somaAjustes and
 * differ only in the entradaSaida flag. No transaction is opened here, and results come back as
 * query output, with the note lines repackaged as maps.
 */
package com.touchcomp.basementorservice.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.springframework.stereotype.Service;

/** Queries of the rental billing: goods of the renter that stay in third-party stock. */
@Service
public class ServiceApuracaoLocacaoImpl {

    private Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }

    /** Date of the first entry note of the product from the renter, on or after the date. */
    public Date pesquisarPrimeiraNotaEntrada(Pessoa pessoa, Empresa empresa, Produto produto, Date dataInicial) {
        // min() always yields one row, so uniqueResult gives null rather than failing when no
        // entry note matches.
        return (Date) getSession().createQuery("select min(n.dataEntrada) from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                + " where n.unidadeFatFornecedor.pessoa = :pessoa and n.empresa = :empresa and i.produto = :produto and n.dataEntrada >= :data")
                .setParameter("pessoa", pessoa).setParameter("empresa", empresa).setParameter("produto", produto)
                .setParameter("data", dataInicial).uniqueResult();
    }

    /**
     * Outgoing notes in the period that consumed the third-party stock of the parent record: one
     * map per note line with the note, date, product, lot and quantity.
     */
    public List<HashMap> pesquisarNotasSaidaEstoqueTerceirosMae(Long idPessoa, Long idEstoqueTerceiros, Long idProduto, Long idLote, Date dataInicial, Date dataFinal) {
        // Native SQL that sums grid quantities per note and lot, so two grid lines of one lot on
        // one note give a single row. A null stock or lot id disables that filter through its "is
        // null or" check.
        NativeQuery q = getSession().createNativeQuery("select n.ID_NOTA_PROPRIA, n.NUMERO_NOTA, n.DATA_EMISSAO,"
                + " g.ID_LOTE_FABRICACAO, sum(g.QUANTIDADE) as QUANTIDADE"
                + " from GRADE_ITEM_NOTA_PROPRIA g"
                + " inner join ITEM_NOTA_PROPRIA i on i.ID_ITEM_NOTA_PROPRIA = g.ID_ITEM_NOTA_FISCAL_PROPRIA"
                + " inner join NOTA_PROPRIA n on n.ID_NOTA_PROPRIA = i.ID_NOTA_FISCAL_PROPRIA"
                + " inner join UNIDADE_FAT_CLIENTE u on u.ID_UNIDADE_FAT_CLIENTE = n.ID_UNIDADE_FAT_CLIENTE"
                + " where u.ID_PESSOA = :pessoa and i.ID_PRODUTO = :produto"
                + " and (:estoque is null or g.ID_ESTOQUE_TERCEIROS = :estoque)"
                + " and (:lote is null or g.ID_LOTE_FABRICACAO = :lote)"
                + " and n.DATA_EMISSAO between :inicio and :fim"
                + " group by n.ID_NOTA_PROPRIA, n.NUMERO_NOTA, n.DATA_EMISSAO, g.ID_LOTE_FABRICACAO");
        // Every named parameter must be bound, including the optional stock and lot as null, or
        // the native query cannot run.
        q.setParameter("pessoa", idPessoa).setParameter("produto", idProduto).setParameter("estoque", idEstoqueTerceiros)
                .setParameter("lote", idLote).setParameter("inicio", dataInicial).setParameter("fim", dataFinal);
        List<HashMap> ret = new ArrayList<>();
        for (Object o : q.list()) {
            // Each row is an Object[] in select order: note id, number, issue date, lot id, summed
            // quantity.
            Object[] r = (Object[]) o;
            HashMap m = new HashMap();
            // Two keys differ from the selected column names (ID_NOTA_FISCAL_PROPRIA and
            // DATA_EMISSAO_NOTA), so readers of these maps must use the keys set here.
            m.put("ID_NOTA_FISCAL_PROPRIA", r[0]);
            m.put("NUMERO_NOTA", r[1]);
            m.put("DATA_EMISSAO_NOTA", r[2]);
            m.put("ID_LOTE_FABRICACAO", r[3]);
            m.put("QUANTIDADE", r[4]);
            ret.add(m);
        }
        return ret;
    }

    /** Sum of the stock adjustments that brought the renter's product in, by date. */
    public Collection pesquisarSomatoriaQuantidadeLiquidaAjusteEstoqueEntrada(Pessoa pessoa, Empresa empresa, Produto produto, Date dataInicial, Date dataFinal) {
        // Entry adjustments are those whose entradaSaida equals 1.
        return somaAjustes(pessoa, empresa, produto, dataInicial, dataFinal, (short) 1);
    }

    /** Sum of the stock adjustments that took the renter's product out, by date. */
    public Collection pesquisarSomatoriaQuantidadeLiquidaAjusteEstoqueSaida(Pessoa pessoa, Empresa empresa, Produto produto, Date dataInicial, Date dataFinal) {
        // Exit adjustments are those whose entradaSaida equals 0.
        return somaAjustes(pessoa, empresa, produto, dataInicial, dataFinal, (short) 0);
    }

    private Collection somaAjustes(Pessoa pessoa, Empresa empresa, Produto produto, Date dataInicial, Date dataFinal, short entradaSaida) {
        // The select new map expression yields one map per adjustment date, keyed DATA and
        // QUANTIDADE, ordered by date. Dates with no matching adjustment give no entry.
        return getSession().createQuery("select new map(a.dataAjuste as DATA, sum(g.quantidade) as QUANTIDADE)"
                + " from GradeItemAjusteEstoque g inner join g.itemAjusteEstoque i inner join i.ajusteEstoque a"
                + " where a.pessoa = :pessoa and a.empresa = :empresa and i.produto = :produto"
                + " and a.entradaSaida = :es and a.dataAjuste between :inicio and :fim group by a.dataAjuste order by a.dataAjuste")
                .setParameter("pessoa", pessoa).setParameter("empresa", empresa).setParameter("produto", produto)
                .setParameter("es", entradaSaida).setParameter("inicio", dataInicial).setParameter("fim", dataFinal).list();
    }
}
