/*
 * Spring service for NotaFiscalTerceiros with two read queries: the latest entries of a product,
 * projected into CustoProdutoUltimaNF beans, and a filtered listing of entry notes not yet linked
 * to any TicketFiscalTerceiros.
 */
package com.touchcomp.basementorservice.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.impl.CustoProdutoUltimaNF;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Service;

@Service
public class ServiceNotaFiscalTerceirosImpl extends ServiceGenericEntityImpl<NotaFiscalTerceiros> {

    public ServiceNotaFiscalTerceirosImpl() {
        super(NotaFiscalTerceiros.class);
    }

    /** The last entries of the product in the company: date, note, supplier, quantity and cost. */
    public List<CustoProdutoUltimaNF> getUltimasEntradasProd(Long idProduto, Empresa empresa, int quantidade) {
        // Each alias must match a property of CustoProdutoUltimaNF, since aliasToBean fills bean
        // properties by alias name. Rows are sorted newest first, with the note identifier
        // breaking ties on the same date, so setMaxResults keeps the quantidade most recent item
        // rows. With quantidade 3 and five entries, the three latest come back.
        return getSession().createQuery("select n.dataEntrada as dataEntrada, n.numeroNota as numeroNota, n.serie as serie,"
                + " n.unidadeFatFornecedor.pessoa.nome as fornecedor, i.quantidadeTotal as quantidade,"
                + " i.valorUnitario as valorUnitario, i.valorCusto as valorCusto"
                + " from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                + " where i.produto.identificador = :produto and n.empresa = :empresa order by n.dataEntrada desc, n.identificador desc")
                .setParameter("produto", idProduto).setParameter("empresa", empresa).setMaxResults(quantidade)
                .setResultTransformer(Transformers.aliasToBean(CustoProdutoUltimaNF.class)).list();
    }

    public List<CustoProdutoUltimaNF> getUltimasEntradasProd(Produto produto, Empresa empresa, int quantidade) {
        // Delegates using the product's identifier, so produto must not be null.
        return getUltimasEntradasProd(produto.getIdentificador(), empresa, quantidade);
    }

    /** Entry notes of the company (by entry date and supplier when flagged) not tied to a weighing ticket. */
    public List<NotaFiscalTerceiros> pesquisarNotaTerceirosPeriodoDataEntradaUnidadeFatFornecedorNaoTicketFiscalEntrada(Empresa empresa,
            Short filtrarDataEntrada, Date dataInicial, Date dataFinal, Short filtrarFornecedor, UnidadeFatFornecedor fornecedor) {
        // The not exists subquery drops any note referenced by at least one ticket.
        StringBuilder hql = new StringBuilder("from NotaFiscalTerceiros n where n.empresa = :empresa"
                + " and not exists (select t from TicketFiscalTerceiros t where t.notaTerceiros = n)");
        // Parameter names and values alternate, so each filter appends a name and then its value.
        List<Object> params = new ArrayList<>(Arrays.asList("empresa", empresa));
        // The date range applies only when the flag is 1 and includes both ends. Otherwise
        // dataInicial and dataFinal are ignored, and the supplier filter below follows the same
        // rule.
        if (filtrarDataEntrada != null && filtrarDataEntrada == 1) {
            hql.append(" and n.dataEntrada between :inicio and :fim");
            params.addAll(Arrays.asList("inicio", dataInicial, "fim", dataFinal));
        }
        if (filtrarFornecedor != null && filtrarFornecedor == 1) {
            hql.append(" and n.unidadeFatFornecedor = :fornecedor");
            params.addAll(Arrays.asList("fornecedor", fornecedor));
        }
        hql.append(" order by n.dataEntrada, n.identificador");
        return list(hql.toString(), params.toArray());
    }
}
