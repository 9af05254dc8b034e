/*
 * Computes freight for an invoice or a sales quotation, using a freight table found by carrier and
 * the customer's city. Each public method looks up the table and builds a map of inputs: distance,
 * weight, totals, average payment days, and cubage for invoices. It then passes table and map to
 * HelperCalculoFrete for the value. The invoice calcularFrete spreads that value over the items,
 * the quotation variant stores it on the quotation, and calcularFreteRetornarValor only returns
 * it. Service and parser errors are logged and rethrown as CalculoFreteException.
 */
package mentor.utilities.calculofrete;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.VolumeNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.calculofrete.HelperCalculoFrete;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.impl.tabelacalculofrete.ServiceTabelaCalculoFreteImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.HashMap;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class CalculoFreteUtilities {

    private static final TLogger logger = TLogger.get(CalculoFreteUtilities.class);

    public void calcularFrete(NotaFiscalPropria nf) throws CalculoFreteException {
        try {
            // The whole calculation is skipped unless the billing option is set to exactly 1.
            if (StaticObjects.getOpcoesFaturamento().getCalcularFreteFatPed() == null || (StaticObjects.getOpcoesFaturamento().getCalcularFreteFatPed().shortValue() != 1)) {
                return;
            }
            TabelaCalculoFrete vo = pesquisaRetornaCalcFrete(nf.getDadosTransNfPropria().getTransportador(), nf.getUnidadeFatCliente().getPessoa().getEndereco().getCidade());
            if (vo == null) {
                throw new CalculoFreteException("Nenhum Cálculo de Frete encontrado.");
            }
            // The table lookup runs first, so a missing table throws even when the order's freight
            // is already positive, which otherwise leaves the items unchanged.
            if (nf.getExpedicao() != null && nf.getExpedicao().getPedido() != null && nf.getExpedicao().getPedido().getValorFrete() > 0) {
                return;
            }

            HashMap valores = getValoresTotais(nf);
            Double valorFrete = calcularValorFrete(vo, valores);
            double valorProdutosNota = 0.0;
            for (Object o : nf.getItensNotaPropria()) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                valorProdutosNota += i.getVrProduto();
            }
            // Freight is split by each item's share of the product total. With items of 100 and
            // 300 and freight 40, the shares are 0.25 and 0.75, giving 10 and 30, and the first
            // item's percFrete is 10/100 = 0.1.
            for (Object o : nf.getItensNotaPropria()) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                double perc = i.getVrProduto() / valorProdutosNota;
                i.setValorFrete(perc * valorFrete);
                i.setPercFrete(i.getValorFrete() / i.getVrProduto());
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        } catch (ExceptionJEPParser ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        }
    }

    /**
     * Unlike calcularFrete, this skips the billing-option and existing-order-freight checks,
     * changes no item, and keeps the cause's message in the exception.
     */
    public Double calcularFreteRetornarValor(NotaFiscalPropria nf) throws CalculoFreteException {
        try {
            TabelaCalculoFrete vo = pesquisaRetornaCalcFrete(nf.getDadosTransNfPropria().getTransportador(), nf.getUnidadeFatCliente().getPessoa().getEndereco().getCidade());
            if (vo == null) {
                throw new CalculoFreteException("Nenhum Cálculo de Frete encontrado.");
            }
            HashMap valores = getValoresTotais(nf);
            Double valorFrete = calcularValorFrete(vo, valores);
            return valorFrete;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException(ex.getMessage());
        } catch (ExceptionJEPParser ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException(ex.getMessage());
        }

    }

    private TabelaCalculoFrete pesquisaRetornaCalcFrete(Transportador transportador, Cidade cidade) throws ExceptionService {
        return Context.get(ServiceTabelaCalculoFreteImpl.class).findCalculoFrete(transportador, cidade);
    }

    private HashMap getValoresTotais(NotaFiscalPropria nf) throws ExceptionService {
        HashMap values = new HashMap();
        putValulesNota(values, nf);
        return values;
    }

    /**
     * These keys are the inputs HelperCalculoFrete receives. A null distance becomes 0, and weight
     * is the sum of the gross weights of the invoice volumes.
     */
    private void putValulesNota(HashMap values, NotaFiscalPropria p) throws ExceptionService {
        double pesoTotal = 0;
        Double distancia = p.getUnidadeFatCliente().getCliente().getPessoa().getDistanciaKm();
        distancia = distancia == null ? 0 : distancia;
        values.put("distancia", distancia);
        values.put("cubagem", getCubagem(p));
        for (Object o2 : p.getVolumes()) {
            VolumeNFe e = (VolumeNFe) o2;
            pesoTotal += e.getPesoBruto();
        }
        values.put("pesoTotal", pesoTotal);
        values.put("valorTotal", p.getValoresNfPropria().getValorTotal());
        // For invoices, the with-taxes entry holds the same invoice total as valorTotal.
        values.put("valorTotalComImpostos", p.getValoresNfPropria().getValorTotal());
        values.put("nrDiasMedios", Context.get(HelperCondicoesPagamento.class).calcularNrDiasMedios(p.getCondicaoPagamento(), p.getParcelas()));
    }

    private Double calcularValorFrete(TabelaCalculoFrete vo, HashMap valores) throws ExceptionJEPParser {
        return Context.get(HelperCalculoFrete.class).calcularValorFrete(vo, valores);
    }

    /**
     * Stores the freight and its ratio to the item total on the quotation. For example, freight 50
     * over items worth 1000 gives percFrete 0.05.
     */
    public void calcularFrete(CotacaoVendas c) throws CalculoFreteException {
        try {
            TabelaCalculoFrete vo = pesquisaRetornaCalcFrete(c.getTransportador(), c.getUnidadeFatCliente().getPessoa().getEndereco().getCidade());
            if (vo == null) {
                throw new CalculoFreteException("Nenhum Cálculo de Frete encontrado.");
            }

            HashMap valores = getValoresTotais(c);
            Double valorFrete = calcularValorFrete(vo, valores);
            c.setValorFrete(valorFrete);
            c.setPercFrete(valorFrete / getValorTotalItens(c));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        } catch (ExceptionJEPParser ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        }
    }

    private HashMap getValoresTotais(CotacaoVendas c) {
        HashMap values = new HashMap();
        putValulesCotacaoVendas(values, c);

        return values;
    }

    /**
     * Weight here is unit weight times total quantity per item, and no cubage entry is added for
     * quotations.
     */
    private void putValulesCotacaoVendas(HashMap values, CotacaoVendas c) {
        double pesoTotal = 0;
        Double distancia = c.getUnidadeFatCliente().getCliente().getPessoa().getDistanciaKm();
        distancia = distancia == null ? 0 : distancia;
        values.put("distancia", distancia);
        for (Object o1 : c.getItemCotacaoVendas()) {
            ItemCotacaoVendas e = (ItemCotacaoVendas) o1;
            pesoTotal += (e.getProduto().getPesoUnitario() * e.getQuantidadeTotal());
        }
        values.put("pesoTotal", pesoTotal);
        values.put("valorTotal", getValorTotalItens(c));
        values.put("valorTotalComImpostos", getValorTotalItensComImpostos(c));
        values.put("nrDiasMedios", Context.get(HelperCondicoesPagamento.class).calcularNrDiasMedios(c.getCondicoesPagamento(), c.getCondPagMut()));
    }

    /**
     * Untaxed total: unit price times total quantity, summed over the items.
     */
    private Double getValorTotalItens(CotacaoVendas c) {
        Double vlrAux = 0.0;
        for (Object o : c.getItemCotacaoVendas()) {
            ItemCotacaoVendas it = (ItemCotacaoVendas) o;
            vlrAux += (it.getValorUnitario() * it.getQuantidadeTotal());
        }
        return vlrAux;
    }

    /**
     * Sums each item's own total with taxes.
     */
    private Double getValorTotalItensComImpostos(CotacaoVendas c) {
        Double vlrAux = 0.0;
        for (Object o : c.getItemCotacaoVendas()) {
            ItemCotacaoVendas it = (ItemCotacaoVendas) o;
            vlrAux += (it.getValorTotalComImpostos());
        }
        return vlrAux;
    }

    /**
     * The expedition service is asked for total volume only when the invoice has an identifier;
     * otherwise cubage is 0.0.
     */
    private Object getCubagem(NotaFiscalPropria p) throws ExceptionService {

        if ((p != null) && (p.getIdentificador() != null)) {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("notaPropria", p);
            return ServiceFactory.getExpedicaoService().execute(c, "getVolumeTotalExpedicao");
        }
        return 0.0;
    }
}
