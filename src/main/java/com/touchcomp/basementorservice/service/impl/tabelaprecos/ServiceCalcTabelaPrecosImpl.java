/*
 * Reads product prices from base price tables through the inherited HQL helpers. The internal-use
 * lookup and the main-table lookup have the same shape. Each finds the product's entry in an
 * active table whose entry is active or unset, newest identifier first, and first takes the top
 * row. calcularValores copies cost and sale value from the main-table entry. findComissao checks a
 * typed price against limits and derives a commission percentage without touching the database. A
 * missing entry becomes an exception rather than a null result.
 */
package com.touchcomp.basementorservice.service.impl.tabelaprecos;

import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentorcore.exceptions.ExceptionService;
import org.springframework.stereotype.Service;

/**
 * Prices of a product from the base price tables: the active entry of the main table for sales,
 * of the internal-use table for internal consumption, and the commission allowed for a price.
 */
@Service
public class ServiceCalcTabelaPrecosImpl extends ServiceGenericEntityImpl<TabelaPrecoBaseProduto> {

    /**
     * Flag value 1, used for the table-type flags and for ativo in the queries below.
     */
    private static final short SIM = 1;

    public ServiceCalcTabelaPrecosImpl() {
        super(TabelaPrecoBaseProduto.class);
    }

    /** The sale value of the product in the active internal-use table; the cause names a product without one. */
    public Double getValorVendaTabBaseUsoInterno(Produto produto, Date data, Empresa empresa, Moeda moeda) throws ExceptionService {
        // Ordering by identificador descending makes first return the newest matching entry when
        // the product sits in several active internal-use tables.
        TabelaPrecoBaseProduto t = first("from TabelaPrecoBaseProduto t where t.produto = :produto and t.tabelaPrecoBase.tabelaUsoInterno = :sim"
                + " and t.tabelaPrecoBase.ativo = :ativo and (t.ativo is null or t.ativo = :ativo) order by t.identificador desc",
                "produto", produto, "sim", (double) SIM, "ativo", SIM);
        // An entry without a sale value counts as no entry; the ProdutoSemTabPrecoException cause
        // carries the same message for callers that inspect the cause.
        if (t == null || t.getValorVenda() == null) {
            String msg = "Produto " + produto + " sem tabela de preco de uso interno.";
            throw new ExceptionService(msg, new ProdutoSemTabPrecoException(msg));
        }
        return t.getValorVenda();
    }

    /** Cost and suggested sale value of the product in the active main price table. */
    public ValoresPrecoItemPedido calcularValores(OpcoesFaturamento opcoes, UnidadeFatCliente unidade, Representante representante, Produto produto,
            Date dataEmissao, Moeda moeda, CondicoesPagamento condicao, String parcelas, TipoFrete tipoFrete, Empresa empresa,
            NaturezaOperacao naturezaOperacao, Usuario usuario, String codAux) throws ExceptionAvaliadorExpressoes, ExceptionCalcPrecosProduto {
        // getPrincipal throws ExceptionCalcPrecosProduto when the product has no main-table entry,
        // so the result is built only from a real entry.
        TabelaPrecoBaseProduto t = getPrincipal(produto);
        ValoresPrecoItemPedido v = new ValoresPrecoItemPedido();
        v.setValorCusto(t.getValorCusto());
        v.setValorSugerido(t.getValorVenda());
        return v;
    }

    /**
     * The representative's commission for the price typed: refused outside the table's minimum and
     * maximum; a percentage given by the user is kept, otherwise the representative's, less the
     * discount given.
     */
    public ComissaoItemPedido findComissao(OpcoesFaturamento opcoes, UnidadeFatCliente unidade, Representante representante, Produto produto,
            Date dataEmissao, Moeda moeda, CondicoesPagamento condicao, String parcelas, TipoFrete tipoFrete, Empresa empresa, Double valorUnitario,
            Double valorMinimo, Double valorMaximo, Double percComissaoInf, Double percDesconto, NaturezaOperacao naturezaOperacao, Usuario usuario)
            throws ExceptionAvaliadorExpressoes, ExceptionCalcPrecosProduto {
        // A null price skips the check, and a null or zero maximum means no upper limit. With
        // minimum 10 and maximum 20, a price of 9 or 21 throws, while 10 and 20 pass.
        if (valorUnitario != null && ((valorMinimo != null && valorUnitario < valorMinimo) || (valorMaximo != null && valorMaximo > 0 && valorUnitario > valorMaximo))) {
            throw new ExceptionCalcPrecosProduto("Valor unitario " + valorUnitario + " fora da faixa da tabela de precos (" + valorMinimo + " a " + valorMaximo + ").");
        }
        double perc;
        // A positive typed percentage is used as is, and the discount does not reduce it.
        if (percComissaoInf != null && percComissaoInf > 0) {
            perc = percComissaoInf;
        } else {
            perc = representante == null || representante.getPercentualComissao() == null ? 0 : representante.getPercentualComissao();
            // The discount comes off the representative's percentage point for point, floored at
            // zero: 5 less 2 gives 3, and 5 less 7 gives 0. A missing representative or percentage
            // counts as 0.
            perc = Math.max(0, perc - (percDesconto == null ? 0 : percDesconto));
        }
        ComissaoItemPedido c = new ComissaoItemPedido();
        c.setPercComissao(perc);
        return c;
    }

    /**
     * Same lookup as the internal-use one but on tabelaPrincipal. It throws instead of returning
     * null, so callers can use the entry directly.
     */
    private TabelaPrecoBaseProduto getPrincipal(Produto produto) throws ExceptionCalcPrecosProduto {
        TabelaPrecoBaseProduto t = first("from TabelaPrecoBaseProduto t where t.produto = :produto and t.tabelaPrecoBase.tabelaPrincipal = :sim"
                + " and t.tabelaPrecoBase.ativo = :ativo and (t.ativo is null or t.ativo = :ativo) order by t.identificador desc",
                "produto", produto, "sim", String.valueOf(SIM), "ativo", SIM);
        if (t == null) {
            throw new ExceptionCalcPrecosProduto("Produto " + produto + " sem tabela de preco principal.");
        }
        return t;
    }
}
