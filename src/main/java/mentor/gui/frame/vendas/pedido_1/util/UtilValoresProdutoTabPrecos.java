/*
 * Static entry points to the price-table calculation service. One computes the price values for a
 * product; the other evaluates the commission for an informed unit price, limits, commission and
 * discount. Both fetch ServiceCalcTabelaPrecosImpl from Context on every call and pass the
 * caller's sale terms straight through. They add the billing options, logged company and user from
 * StaticObjects.
 */
package mentor.gui.frame.vendas.pedido_1.util;

import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class UtilValoresProdutoTabPrecos {

    public static ValoresPrecoItemPedido getValoresPreco(CondicoesPagamento condicaoPagamento, String parcelas, Moeda moeda, Date dataEmissao, TipoFrete tipoFrete, UnidadeFatCliente unidade, Representante rep, Produto produto, NaturezaOperacao naturezaOperacao, String codAux) throws ExceptionService {
        try {
            ServiceCalcTabelaPrecosImpl service = Context.get(ServiceCalcTabelaPrecosImpl.class);
            return service.calcularValores(StaticObjects.getOpcoesFaturamento(), unidade, rep, produto, dataEmissao, moeda, condicaoPagamento, parcelas, tipoFrete, StaticObjects.getLogedEmpresa(), naturezaOperacao, StaticObjects.getUsuario(), codAux);
        } catch (ExceptionAvaliadorExpressoes | ExceptionCalcPrecosProduto e) {
            throw new ExceptionService(e.getFormattedMessage(), e);
        }
    }

    /**
     * Same lookup and exception handling as getValoresPreco, without the auxiliary code. The
     * informed unit price, minimum and maximum values, commission and discount percentages go to
     * findComissao unchanged.
     */
    public static ComissaoItemPedido avaliarCalcPercComissao(CondicoesPagamento condicaoPagamento, String parcelas, Moeda moeda, Date dataEmissao, TipoFrete tipoFrete, UnidadeFatCliente unidade, Representante rep, Produto produto, Double vrUnitarioInf, Double valorMinimo, Double valorMaximo, Double percComissaoInf, Double percDesconto, NaturezaOperacao naturezaOperacao) throws ExceptionService {
        try {
            ServiceCalcTabelaPrecosImpl service = Context.get(ServiceCalcTabelaPrecosImpl.class);
            return service.findComissao(StaticObjects.getOpcoesFaturamento(), unidade, rep, produto, dataEmissao, moeda, condicaoPagamento, parcelas, tipoFrete, StaticObjects.getLogedEmpresa(), vrUnitarioInf, valorMinimo, valorMaximo, percComissaoInf, percDesconto, naturezaOperacao, StaticObjects.getUsuario());
        } catch (ExceptionAvaliadorExpressoes | ExceptionCalcPrecosProduto e) {
            throw new ExceptionService(e.getFormattedMessage(), e);
        }
    }

}
