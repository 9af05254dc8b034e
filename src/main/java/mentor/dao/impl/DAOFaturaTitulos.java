/*
 * Queries payment entries of own and third-party invoices that can still be grouped into a
 * FaturaTitulos. All four queries keep only payments whose payment method's gerarFinanceiro equals
 * GERAR_FATURA. They also drop payments already linked to a FaturaTitulos, found through a left
 * join and an is-null test. Own notes are filtered by issue date and third-party notes by entry
 * date, both bounds inclusive through between. Two methods list the customers or suppliers with
 * such payments in a period, and two list the payments of one person.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.titulo.EnumConstGerarDocFinanceiro;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;

public class DAOFaturaTitulos extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FaturaTitulos.class;
    }

    /**
     * Returns distinct own-note payment entries whose billing customer unit belongs to the given
     * person, for notes issued within the range.
     */
    public List getDadosFatNfPropria(Pessoa pessoa, Date dataInicial, Date dataFinal) throws ExceptionDatabase {
        Query q = null;
        // The left join keeps payments without a fatura, and f.identificador is null then retains
        // only those, so payments already invoiced drop out.
        q = CoreBdUtil.getInstance().getSession().createQuery("select distinct i from InfPagamentoNfPropria i inner join i.notaFiscalPropria n inner join n.unidadeFatCliente u inner join u.cliente c inner join i.meioPagamento m " +
                "left join i.faturaTitulosNF f where c.pessoa = :pessoa and n.dataEmissaoNota between :dataInicial and :dataFinal and f.identificador is null  and m.gerarFinanceiro=:tipoFinanceiro");
        q.setEntity("pessoa", pessoa);
        // setDate binds the bounds as SQL DATE values, so any time of day in the arguments is not
        // used.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("tipoFinanceiro", EnumConstGerarDocFinanceiro.GERAR_FATURA.value);
        return q.list();
    }


    /**
     * Lists each customer once even when it has several pending payments. It uses the same filters
     * as getDadosFatNfPropria, without the person condition.
     */
    public List getClientesFatura(Date dataInicial, Date dataFinal) throws ExceptionDatabase {
        Query q = null;
        q = CoreBdUtil.getInstance().getSession().createQuery("select distinct u.cliente from " +
                "InfPagamentoNfPropria i inner join i.notaFiscalPropria n inner join n.unidadeFatCliente u inner join u.cliente c inner join i.meioPagamento m " +
                "left join i.faturaTitulosNF f where n.dataEmissaoNota  between :dataInicial and :dataFinal and f.identificador is null  and m.gerarFinanceiro=:tipoFinanceiro");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("tipoFinanceiro", EnumConstGerarDocFinanceiro.GERAR_FATURA.value);
        return q.list();
    }

    /**
     * Supplier counterpart of getClientesFatura. It goes through the supplier unit and compares
     * the note's entry date instead of its issue date.
     */
    public List<Fornecedor> getFornecedoresFatura(Date dataInicial, Date dataFinal) {
        Query q = null;
        q = CoreBdUtil.getInstance().getSession().createQuery("select distinct u.fornecedor from " +
                "InfPagamentoNfTerceiros i inner join i.notaFiscalTerceiros n inner join n.unidadeFatFornecedor u inner join u.fornecedor c inner join i.meioPagamento m " +
                "left join i.faturaTitulosNF f where  n.dataEntrada between :dataInicial and :dataFinal and f.identificador is null  and m.gerarFinanceiro=:tipoFinanceiro");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("tipoFinanceiro", EnumConstGerarDocFinanceiro.GERAR_FATURA.value);
        return q.list();
    }

    /**
     * Third-party counterpart of getDadosFatNfPropria. It has the same fatura and payment-method
     * filters, joined through the supplier unit and bounded by the note's entry date.
     */
    public List getDadosFatNfTerceiros(Pessoa pessoa, Date dataInicial, Date dataFinal) throws ExceptionDatabase {
        Query q = null;
        q = CoreBdUtil.getInstance().getSession().createQuery("select distinct i from InfPagamentoNfTerceiros i inner join i.notaFiscalTerceiros n inner join n.unidadeFatFornecedor u inner join u.fornecedor c inner join i.meioPagamento m " +
                "left join i.faturaTitulosNF f where c.pessoa = :pessoa and n.dataEntrada between :dataInicial and :dataFinal and f.identificador is null  and m.gerarFinanceiro=:tipoFinanceiro");
        q.setEntity("pessoa", pessoa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("tipoFinanceiro", EnumConstGerarDocFinanceiro.GERAR_FATURA.value);
        return q.list();
    }
}
