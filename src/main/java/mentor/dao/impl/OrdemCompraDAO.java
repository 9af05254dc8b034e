/*
 * Runs the Hibernate queries over purchase orders, their items, the items' grades and the goods
 * receptions recorded against those grades. An order counts as open when its status is ABERTO and
 * it has at least one grade whose ordered quantity is above the sum received; the GRADE_PENDENTE
 * fragment carries that test into each query that needs it. The three public finders of open
 * orders all pass through ordensAbertas, which adds a filter only for each argument given. Where a
 * company is optional, the logged company stands in. The two period reports return each row as a
 * map keyed by its column alias.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO das ordens de compra. Uma ordem esta aberta com situacao Aberto e alguma grade ainda nao
 * recebida por inteiro.
 */
public class OrdemCompraDAO extends BaseDAO {

    /**
     * A grade is pending while its ordered quantity exceeds what its receptions add up to;
     * coalesce makes a grade with no reception compare against 0. For example, 10 ordered with
     * receptions of 4 and 6 is not pending, while 10 ordered with only 4 received is.
     */
    private static final String GRADE_PENDENTE = "g.quantidade > coalesce((select sum(r.quantidade) from GradeItemRecepcaoMercadorias r"
            + " where r.gradeItemOrdemCompra = g), 0)";

    @Override
    public Class getVOClass() {
        return OrdemCompra.class;
    }

    /**
     * A null company means the logged company, so callers may leave it out.
     */
    private static Empresa empresaOuLogada(Empresa empresa) {
        return empresa != null ? empresa : StaticObjects.getLogedEmpresa();
    }

    private List ordensAbertas(Fornecedor fornecedor, Produto produto, Empresa empresa) {
        // The joins yield one row per pending grade, so an order with two pending grades would
        // come twice without distinct; the oldest emission comes first.
        Query q = getSession().createQuery("select distinct o from OrdemCompra o inner join o.itemOrdemCompra i inner join i.gradeItemOrdemCompra g"
                + " where o.statusOrdemCompra.status = :aberto and o.empresa = :empresa and " + GRADE_PENDENTE
                + (fornecedor != null ? " and o.unidadeFatFornecedor.fornecedor = :fornecedor" : "")
                + (produto != null ? " and i.produto = :produto" : "")
                + " order by o.dataEmissao, o.identificador");
        q.setShort("aberto", EnumConstOrdemCompraStatus.ABERTO.value);
        q.setEntity("empresa", empresaOuLogada(empresa));
        // Each parameter is set only when its clause was appended, since the query text must
        // contain every name that is set.
        if (fornecedor != null) {
            q.setEntity("fornecedor", fornecedor);
        }
        if (produto != null) {
            q.setEntity("produto", produto);
        }
        return q.list();
    }

    /**
     * As ordens abertas da "empresa" (a logada sem ela), do "fornecedor" quando dado.
     */
    public List findOrdensComprasAbertas(CoreRequestContext request) {
        return ordensAbertas((Fornecedor) request.getAttribute("fornecedor"), (Produto) request.getAttribute("produto"),
                (Empresa) request.getAttribute("empresa"));
    }

    public List findOrdensComprasAbertasPorProduto(Fornecedor fornecedor, Produto produto, Empresa empresa) {
        return ordensAbertas(fornecedor, produto, empresa);
    }

    public List<OrdemCompra> findOrdensComprasAbertasPorProdutoSemFornecedor(Produto produto, Empresa empresa) {
        return ordensAbertas(null, produto, empresa);
    }

    /**
     * A quantidade ainda a receber do produto (da grade, quando dada) nas ordens abertas.
     */
    public Double qtdeItensOrdensAbertas(Produto produto, GradeCor gradeCor) {
        // For each grade of an open order of the product, this reads the ordered quantity and the
        // coalesced received sum, so the second column is never null.
        Query q = getSession().createQuery("select g.quantidade, (select coalesce(sum(r.quantidade), 0) from GradeItemRecepcaoMercadorias r"
                + " where r.gradeItemOrdemCompra = g) from GradeItemOrdemCompra g inner join g.itemOrdemCompra i"
                + " where i.ordemCompra.statusOrdemCompra.status = :aberto and i.produto = :produto"
                + (gradeCor != null ? " and g.gradeCor = :gradeCor" : ""));
        q.setShort("aberto", EnumConstOrdemCompraStatus.ABERTO.value);
        q.setEntity("produto", produto);
        if (gradeCor != null) {
            q.setEntity("gradeCor", gradeCor);
        }
        double pendente = 0;
        for (Object o : q.list()) {
            Object[] linha = (Object[]) o;
            // Over-received grades are skipped rather than subtracted. For example, grades of 10
            // ordered with 4 received and 5 ordered with 7 received give 6 + 0 = 6, not 6 - 2 = 4.
            double saldo = (linha[0] == null ? 0 : ((Number) linha[0]).doubleValue()) - ((Number) linha[1]).doubleValue();
            if (saldo > 0) {
                pendente += saldo;
            }
        }
        return pendente;
    }

    /**
     * A quantidade da grade da ordem ja recebida em outras recepcoes que nao a dada.
     */
    public Double qtdeItensRecepcionado(GradeItemRecepcaoMercadorias grade) {
        // Leaving out the given reception's own id means that, when an existing reception is
        // edited, its saved quantity is not counted against it; a new reception has no id and
        // nothing is left out. The coalesce gives 0 when there are no receptions, so the result is
        // never null.
        Query q = getSession().createQuery("select coalesce(sum(r.quantidade), 0) from GradeItemRecepcaoMercadorias r"
                + " where r.gradeItemOrdemCompra = :gradeOrdem" + (grade.getIdentificador() != null ? " and r.identificador <> :id" : ""));
        q.setEntity("gradeOrdem", grade.getGradeItemOrdemCompra());
        if (grade.getIdentificador() != null) {
            q.setLong("id", grade.getIdentificador());
        }
        return ((Number) q.uniqueResult()).doubleValue();
    }

    /**
     * O item de numero sequencial dado da ordem aberta de numero dado, do fornecedor e da empresa;
     * null sem ele.
     */
    public Object findOrdemCompraAbertaPorNrSequencialAndNrOrdem(Long nrOrdem, Integer nrSequencial, Fornecedor fornecedor, Empresa empresa) {
        Query q = getSession().createQuery("select i from ItemOrdemCompra i inner join i.ordemCompra o"
                + " where o.identificador = :nrOrdem and i.nrSequencial = :nrSequencial and o.statusOrdemCompra.status = :aberto"
                + " and o.unidadeFatFornecedor.fornecedor = :fornecedor and o.empresa = :empresa");
        q.setLong("nrOrdem", nrOrdem);
        q.setInteger("nrSequencial", nrSequencial);
        q.setShort("aberto", EnumConstOrdemCompraStatus.ABERTO.value);
        q.setEntity("fornecedor", fornecedor);
        q.setEntity("empresa", empresaOuLogada(empresa));
        // Limiting to one row keeps uniqueResult from failing when several items match; with no
        // match it returns null.
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * As grades ainda nao recebidas por inteiro das ordens abertas da "empresa" (a logada sem
     * ela), do "produto", da "gradeCor" e do "fornecedor" quando dados.
     */
    public List findGradesOrdensComprasAbertas(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        // This works like ordensAbertas, but it returns the pending grades themselves, with an
        // optional grade color filter and ordered down to the item's sequence number within each
        // order.
        Query q = getSession().createQuery("select g from GradeItemOrdemCompra g inner join g.itemOrdemCompra i inner join i.ordemCompra o"
                + " where o.statusOrdemCompra.status = :aberto and o.empresa = :empresa and " + GRADE_PENDENTE
                + (produto != null ? " and i.produto = :produto" : "")
                + (gradeCor != null ? " and g.gradeCor = :gradeCor" : "")
                + (fornecedor != null ? " and o.unidadeFatFornecedor.fornecedor = :fornecedor" : "")
                + " order by o.dataEmissao, o.identificador, i.nrSequencial");
        q.setShort("aberto", EnumConstOrdemCompraStatus.ABERTO.value);
        q.setEntity("empresa", empresaOuLogada((Empresa) request.getAttribute("empresa")));
        if (produto != null) {
            q.setEntity("produto", produto);
        }
        if (gradeCor != null) {
            q.setEntity("gradeCor", gradeCor);
        }
        if (fornecedor != null) {
            q.setEntity("fornecedor", fornecedor);
        }
        return q.list();
    }

    /**
     * Os itens das ultimas ordens de compra do produto na empresa (quantas pedidas), da mais
     * recente a mais antiga.
     */
    public List pesquisarUltimosPrecoCompra(Produto produto, Short quantidade, Empresa empresa) {
        Query q = getSession().createQuery("select i from ItemOrdemCompra i inner join i.ordemCompra o"
                + " where i.produto = :produto and o.empresa = :empresa order by o.dataEmissao desc, o.identificador desc");
        q.setEntity("produto", produto);
        q.setEntity("empresa", empresaOuLogada(empresa));
        // A null or non-positive quantity still asks for one row. For example, 0 gives 1 and 3
        // gives 3.
        q.setMaxResults(quantidade != null && quantidade > 0 ? quantidade : 1);
        return q.list();
    }

    /**
     * As ordens emitidas no periodo, da empresa, sem cotacao de compra: ID_ORDEM_COMPRA,
     * DATA_EMISSAO, ID_FORNECEDOR, FORNECEDOR e VALOR_TOTAL.
     */
    public List<HashMap> findOrdemComprasSemCotacoes(Date dataInicial, Date dataFinal, Long idEmpresa) {
        // The left joins keep orders that have no billing unit or person, with ID_FORNECEDOR and
        // FORNECEDOR null.
        Query q = getSession().createQuery("select o.identificador as ID_ORDEM_COMPRA, o.dataEmissao as DATA_EMISSAO,"
                + " p.identificador as ID_FORNECEDOR, p.nome as FORNECEDOR, o.valorTotal as VALOR_TOTAL"
                + " from OrdemCompra o left join o.unidadeFatFornecedor u left join u.pessoa p"
                + " where o.cotacaoCompra is null and o.dataEmissao between :dataInicial and :dataFinal and o.empresa.identificador = :idEmpresa"
                + " order by o.dataEmissao, o.identificador");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Os itens das ordens emitidas no periodo, da empresa, cujo fornecedor foi escolhido na
     * cotacao por aquisicao preferencial: ID_ORDEM_COMPRA, DATA_EMISSAO, ID_FORNECEDOR,
     * FORNECEDOR, ID_PRODUTO, PRODUTO, JUSTIFICATIVA e VALOR_TOTAL.
     */
    public List<HashMap> findOrdensCompraComAquisicaoPreferencial(Date dataInicial, Date dataFinal, Long idEmpresa) {
        // The inner joins leave out orders without a quotation. The check on
        // unidadeFaturamentoFornecedor keeps only the quoted supplier that is the order's own.
        // Distinct removes the repeats that come when several grade colors of the same product or
        // several quote items lead to the same row.
        Query q = getSession().createQuery("select distinct o.identificador as ID_ORDEM_COMPRA, o.dataEmissao as DATA_EMISSAO,"
                + " p.identificador as ID_FORNECEDOR, p.nome as FORNECEDOR, pr.identificador as ID_PRODUTO, pr.nome as PRODUTO,"
                + " f.justficativaAquisicaoPreferencial as JUSTIFICATIVA, o.valorTotal as VALOR_TOTAL"
                + " from OrdemCompra o inner join o.cotacaoCompra c inner join c.itensCotacaoCompra ic"
                + " inner join ic.fornecedoresItemCotacaoCompra f inner join ic.gradeCor gc inner join gc.produtoGrade pg inner join pg.produto pr"
                + " left join o.unidadeFatFornecedor u left join u.pessoa p"
                + " where f.aquisicaoPreferencial = :sim and f.unidadeFaturamentoFornecedor = o.unidadeFatFornecedor"
                + " and o.dataEmissao between :dataInicial and :dataFinal and o.empresa.identificador = :idEmpresa"
                + " order by o.dataEmissao, o.identificador");
        // 1 is the value that marks a quoted supplier as a preferential acquisition.
        q.setShort("sim", (short) 1);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
