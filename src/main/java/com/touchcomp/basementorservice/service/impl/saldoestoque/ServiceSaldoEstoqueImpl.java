/*
 * Reads stock balances through native SQL over two database procedures and one direct join, using
 * the Hibernate session from CoreBdUtil. The detailed-balance query turns each result row into a
 * SaldoEstoqueGeral. It loads the product, grade, lot, stock centre and company entities by id and
 * copies the numeric columns. getLotesByGradeCentroEstoqueEmpresa builds on that query for today's
 * date. The two third-party queries return rows as maps keyed by the same six column aliases, so
 * callers can read either result the same way.
 */
package com.touchcomp.basementorservice.service.impl.saldoestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Service;

/**
 * Stock balances, from the database procedures SALDO_PRODUTO_DETALHADO (own stock, by grid, lot
 * and stock centre) and SALDO_ESTOQUE_TERCEIROS (goods of third parties held or sent).
 */
@Service
public class ServiceSaldoEstoqueImpl {

    /**
     * Each call asks CoreBdUtil's singleton for the session; the queries and the per-row entity
     * loads all go through it.
     */
    private Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }

    /** Balances of the products, grids, companies and stock centres in the ranges, at the date. */
    public List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal,
            GradeCor gradeInicial, GradeCor gradeFinal, Date data, Empresa empresaInicial, Empresa empresaFinal,
            LoteFabricacao loteFabricacao, CentroEstoque centroInicial, CentroEstoque centroFinal,
            EnumConstCentroEstDisponibilidade disponibilidade, EnumConstCentroEstTipoPropTerc proprioTerceiros,
            Localizacao localizacao, EnumConstSaldoEstTipoSaldo tipoSaldo, EnumConstSaldoEstTipoSaldoQtde tipoSaldoQtde,
            EnumConstSaldoEstTipoCarregQtdeVlr tipoCarregamento) {
        // Columns are read by position in the loop below, so the select list order (product,
        // grade, lot, centre, company, quantity, value, average price) must keep matching indexes
        // 0 to 7. The procedure's arguments are positional; the literal nulls fill the positions
        // this method does not set.
        NativeQuery q = getSession().createNativeQuery("select s.ID_PRODUTO, s.ID_GRADE_COR, s.ID_LOTE_FABRICACAO, s.ID_C_ESTOQUE,"
                + " s.ID_EMPRESA, s.SALDO_QTD, s.SALDO_VALOR, s.VALOR_PRECO_MEDIO from SALDO_PRODUTO_DETALHADO(null, null,"
                + " :produtoIni, :produtoFim, :data, :gradeIni, :gradeFim, null, null, null, null, :locIni, :locFim, null, null,"
                + " :empIni, :empFim, :centroIni, :centroFim, :lote, :tipoSaldo, :tipoSaldoQtde, :tipoCarregamento,"
                + " :disponibilidade, :proprio, null) s");
        // Product ids go through id(), which yields null for a null entity or a non-numeric
        // identifier; the other entities bind their identifier directly. The single localizacao
        // fills both ends of the location range, so the query covers that one location. Enum
        // filters bind their getValue(), or null when not given.
        q.setParameter("produtoIni", id(produtoInicial == null ? null : produtoInicial.getIdentificador()))
                .setParameter("produtoFim", id(produtoFinal == null ? null : produtoFinal.getIdentificador()))
                .setParameter("data", data)
                .setParameter("gradeIni", gradeInicial == null ? null : gradeInicial.getIdentificador())
                .setParameter("gradeFim", gradeFinal == null ? null : gradeFinal.getIdentificador())
                .setParameter("locIni", localizacao == null ? null : localizacao.getIdentificador())
                .setParameter("locFim", localizacao == null ? null : localizacao.getIdentificador())
                .setParameter("empIni", empresaInicial == null ? null : empresaInicial.getIdentificador())
                .setParameter("empFim", empresaFinal == null ? null : empresaFinal.getIdentificador())
                .setParameter("centroIni", centroInicial == null ? null : centroInicial.getIdentificador())
                .setParameter("centroFim", centroFinal == null ? null : centroFinal.getIdentificador())
                .setParameter("lote", loteFabricacao == null ? null : loteFabricacao.getIdentificador())
                .setParameter("tipoSaldo", tipoSaldo == null ? null : tipoSaldo.getValue())
                .setParameter("tipoSaldoQtde", tipoSaldoQtde == null ? null : tipoSaldoQtde.getValue())
                .setParameter("tipoCarregamento", tipoCarregamento == null ? null : tipoCarregamento.getValue())
                .setParameter("disponibilidade", disponibilidade == null ? null : disponibilidade.getValue())
                .setParameter("proprio", proprioTerceiros == null ? null : proprioTerceiros.getValue());
        List<SaldoEstoqueGeral> ret = new ArrayList<>();
        // Rows are turned into entities with one Hibernate get per non-null id column, up to five
        // lookups per row.
        Session s = getSession();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            SaldoEstoqueGeral sg = new SaldoEstoqueGeral();
            // The id arrives as whatever numeric type the driver returns, so it is widened through
            // Number to long before the lookup; get returns null for an id with no entity, leaving
            // that field null.
            sg.setProduto(r[0] == null ? null : s.get(Produto.class, ((Number) r[0]).longValue()));
            sg.setGradeCor(r[1] == null ? null : s.get(GradeCor.class, ((Number) r[1]).longValue()));
            sg.setLoteFabricacao(r[2] == null ? null : s.get(LoteFabricacao.class, ((Number) r[2]).longValue()));
            sg.setCentroEstoque(r[3] == null ? null : s.get(CentroEstoque.class, ((Number) r[3]).longValue()));
            sg.setEmpresa(r[4] == null ? null : s.get(Empresa.class, ((Number) r[4]).longValue()));
            // num maps a null column to 0.0, so quantity, value and average price are never null
            // here; a row without a value reads as zero.
            sg.setQuantidade(num(r[5]));
            sg.setValor(num(r[6]));
            sg.setValorMedio(num(r[7]));
            // The balance date is the date that was asked for, not a column of the row.
            sg.setDataSaldo(data);
            ret.add(sg);
        }
        return ret;
    }

    /**
     * Third-party stock of the people (range) at the date, for the company, product and movement
     * type: the balance and the notes (own or third-party) and lots it came from.
     */
    public Collection findSaldosEstoqueTerceiros(Long pessoaInicial, Long pessoaFinal, short tipoEstoque, Date data,
            Long idEmpresa, Long idProduto, Long idTipoMovimento) {
        // Both note sides are left-joined because a balance row may point to a third-party note
        // grade, an own note grade or both; the product comes from whichever side exists via
        // coalesce. The where clause keeps the requested product with a positive balance. A row
        // with neither side has a null product and fails the equality, so it is dropped.
        // ALIAS_TO_ENTITY_MAP makes each row a Map from column alias to value.
        return getSession().createNativeQuery("select s.QTD_SALDO as QUANTIDADE_SALDO,"
                + " gp.ID_ESTOQUE_TERCEIROS as ID_ESTOQUE_TERC_NOTA_PROPRIA, gt.ID_ESTOQUE_TERCEIROS as ID_ESTOQUE_TERC_NOTA_TERCEIROS,"
                + " gp.ID_LOTE_FABRICACAO as ID_LOTE_FAB_NOTA_PROPRIA, gt.ID_LOTE_FABRICACAO as ID_LOTE_FAB_NOTA_TERCEIROS,"
                + " coalesce(ip.ID_PRODUTO, it.ID_PRODUTO) as ID_PRODUTO"
                + " from SALDO_ESTOQUE_TERCEIROS(:pessoaIni, :pessoaFim, :tipoEstoque, :data, :idEmp, :tipoMov) s"
                + " left join GRADE_ITEM_NOTA_TERCEIROS gt on gt.ID_GRADE_ITEM_NOTA_TERCEIROS = s.ID_GRADE_ITEM_NOTA_TERCEIROS"
                + " left join GRADE_ITEM_NOTA_PROPRIA gp on gp.ID_GRADE_ITEM_NOTA_PROPRIA = s.ID_GRADE_ITEM_NOTA_PROPRIA"
                + " left join ITEM_NOTA_TERCEIROS it on it.ID_ITEM_NOTA_TERCEIROS = gt.ID_ITEM_NOTA_TERCEIROS"
                + " left join ITEM_NOTA_PROPRIA ip on ip.ID_ITEM_NOTA_PROPRIA = gp.ID_ITEM_NOTA_FISCAL_PROPRIA"
                + " where coalesce(ip.ID_PRODUTO, it.ID_PRODUTO) = :produto and s.QTD_SALDO > 0")
                .setParameter("pessoaIni", pessoaInicial).setParameter("pessoaFim", pessoaFinal)
                .setParameter("tipoEstoque", tipoEstoque).setParameter("data", data).setParameter("idEmp", idEmpresa)
                .setParameter("tipoMov", idTipoMovimento).setParameter("produto", idProduto)
                .setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
    }

    /**
     * Third-party entry notes of the person in the period, of the stock type, company, product and
     * movement type, in the shape of findSaldosEstoqueTerceiros (their quantity as balance).
     */
    public Collection getNotasByFornecedorTipoEstoque(Long idPessoa, short tipoEstoque, Date dataInicial, Date dataFinal,
            Long idEmpresa, Long idProduto, Long idTipoMovimento) {
        // Mirrors the aliases of findSaldosEstoqueTerceiros, casting nulls to bigint for the
        // own-note columns this query never fills, and uses the grade quantity as the balance.
        // Inner joins drop any grade whose note, supplier unit, third-party stock or operation
        // nature is missing. The person is matched through the note's supplier unit, and between
        // makes the date filter inclusive at both ends.
        return getSession().createNativeQuery("select g.QUANTIDADE as QUANTIDADE_SALDO, cast(null as bigint) as ID_ESTOQUE_TERC_NOTA_PROPRIA,"
                + " g.ID_ESTOQUE_TERCEIROS as ID_ESTOQUE_TERC_NOTA_TERCEIROS, cast(null as bigint) as ID_LOTE_FAB_NOTA_PROPRIA,"
                + " g.ID_LOTE_FABRICACAO as ID_LOTE_FAB_NOTA_TERCEIROS, i.ID_PRODUTO as ID_PRODUTO"
                + " from GRADE_ITEM_NOTA_TERCEIROS g"
                + " inner join ITEM_NOTA_TERCEIROS i on i.ID_ITEM_NOTA_TERCEIROS = g.ID_ITEM_NOTA_TERCEIROS"
                + " inner join NOTA_TERCEIROS n on n.ID_NOTA_TERCEIROS = i.ID_NOTA_TERCEIROS"
                + " inner join UNIDADE_FAT_FORN u on u.ID_UNIDADE_FAT_FORN = n.ID_UNIDADE_FAT_FORN"
                + " inner join ESTOQUE_TERCEIROS e on e.ID_ESTOQUE_TERCEIROS = g.ID_ESTOQUE_TERCEIROS"
                + " inner join NATUREZA_OPERACAO nat on nat.ID_NATUREZA_OPERACAO = i.ID_NATUREZA_OPERACAO"
                + " where u.ID_PESSOA = :pessoa and nat.TIPO_ESTOQUE = :tipoEstoque and n.DATA_ENTRADA_SAIDA between :inicio and :fim"
                + " and n.ID_EMPRESA = :idEmp and i.ID_PRODUTO = :produto and nat.ID_TIPO_MOVIMENTO = :tipoMov")
                .setParameter("pessoa", idPessoa).setParameter("tipoEstoque", tipoEstoque).setParameter("inicio", dataInicial)
                .setParameter("fim", dataFinal).setParameter("idEmp", idEmpresa).setParameter("produto", idProduto)
                .setParameter("tipoMov", idTipoMovimento).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
    }

    /** Lots of the grid with a positive balance in the stock centre (all centres when null) of the company. */
    public List<LoteFabricacao> getLotesByGradeCentroEstoqueEmpresa(GradeCor gradeCor, CentroEstoque centroEstoque, Empresa empresa) {
        // Asks for today's balances with each range collapsed to one value: the grade, the company
        // and the centre are each passed as both start and end, while product, lot, location and
        // the type filters are left null.
        List<LoteFabricacao> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : findSaldoGradeCentroEstoqueLoteLista(null, null, gradeCor, gradeCor, new Date(), empresa, empresa, null,
                centroEstoque, centroEstoque, null, null, null, null, null, null)) {
            // Keeps lots with a positive quantity. contains relies on LoteFabricacao equality to
            // drop a lot returned in several rows, and the lot's first appearance fixes its place
            // in the list.
            if (s.getLoteFabricacao() != null && s.getQuantidade() != null && s.getQuantidade() > 0 && !ret.contains(s.getLoteFabricacao())) {
                ret.add(s.getLoteFabricacao());
            }
        }
        return ret;
    }

    /**
     * Returns the value as a Long only when it is a Number; null or any other type gives null.
     */
    private static Long id(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : null;
    }

    /**
     * Null or a non-number becomes 0.0, the value stored for a missing quantity, value or average
     * price.
     */
    private static double num(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }
}
