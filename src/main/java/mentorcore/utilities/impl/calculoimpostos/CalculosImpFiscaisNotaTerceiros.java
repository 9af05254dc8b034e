/*
 * The public entry point first sums the product value of every item, then splits the note-level
 * amounts over the items by list position through ratear and writes each share onto its item, and
 * only then runs calcularItem for each item, which reads those shares back. calcularItem works on
 * the item's ItemNotaLivroFiscal, creating it when absent, and calls calcularIpi before
 * calcularIcms because the IPI value may enter the ICMS base. Every tax method fills fields of
 * that book entry, and calcularItem builds the item total from them.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import java.util.Date;
import java.util.List;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;

/**
 * Impostos dos itens de uma nota de terceiros: rateia pelos itens (pelo valor do produto) o frete,
 * o seguro, o desconto, as despesas acessorias e o valor agregado informados na nota, salvo os que
 * nao devem ser rateados (o item guarda o seu); calcula ICMS, IPI, PIS e COFINS pelo modelo fiscal
 * do item (aliquotas do livro fiscal do item, senao do modelo ou do produto; o CFOP, quando o livro
 * ainda nao o tem, o do seu modelo de PIS/COFINS, como na nota propria), as retencoes de
 * INSS, IRRF e da Lei 10.833 pelas aliquotas do produto, e o valor total do item.
 */
public class CalculosImpFiscaisNotaTerceiros {

    /**
     * Supplier types read from the supplier's tipo in calcularIpi, which uses them to choose the
     * book field that receives the IPI value.
     */
    private static final short FORNECEDOR_COMERCIO = 0;
    private static final short FORNECEDOR_INDUSTRIA = 1;

    /**
     * Shares are matched to items by index, so the list order must not change during the call.
     * When a naoRatear flag is true, that amount is not split and each item keeps the value it
     * already holds. The aggregated value is never stored on the item; its share only adds to the
     * item total.
     */
    public static void calcularImpostosFiscaisItNotaTerceiros(Date dataEntrada, List<ItemNotaTerceiros> itens, UnidadeFatFornecedor unidade,
            String ufPrestacao, UnidadeFederativa ufEmpresa, Double valorFrete, double valorFreteCtrc, Double valorSeguro, Double valorDesconto,
            Double valorDespAcessoria, Double valorAgregado, Double valorIcms, Double valorIpi, Double valorTotal, boolean naoRatearVlrAcess,
            boolean naoRatearVlrFrete, boolean naoRatearVlrSeguro, boolean naoRatearVlrDesconto, boolean naoRatearVlrAgregado,
            EmpresaContabilidade empresaContabil, OpcoesCompraSuprimentos opcoesCompra, OpcoesImpostos opcoesImpostos)
            throws ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionAvaliadorExpressoes, ExceptionService {
        // A null or empty list leaves everything untouched.
        if (itens == null || itens.isEmpty()) {
            return;
        }
        // Uses valorProduto, so an item without a product value takes part with quantity times
        // unit price.
        double totalProdutos = 0.0;
        for (ItemNotaTerceiros item : itens) {
            totalProdutos += valorProduto(item);
        }
        // Computed even when the flag is set: splitting 0.0 gives 0.00 to every item, so the total
        // adds nothing.
        double[] agregados = ratear(itens, totalProdutos, naoRatearVlrAgregado ? 0.0 : nvl(valorAgregado));
        if (!naoRatearVlrFrete) {
            // The CTRC freight is added to the note freight before the split, e.g. 100.00 + 20.00
            // = 120.00 shared over the items.
            double[] fretes = ratear(itens, totalProdutos, nvl(valorFrete) + valorFreteCtrc);
            for (int i = 0; i < itens.size(); i++) {
                itens.get(i).setValorFrete(fretes[i]);
            }
        }
        if (!naoRatearVlrSeguro) {
            double[] seguros = ratear(itens, totalProdutos, nvl(valorSeguro));
            for (int i = 0; i < itens.size(); i++) {
                itens.get(i).setVrSeguro(seguros[i]);
            }
        }
        if (!naoRatearVlrDesconto) {
            double[] descontos = ratear(itens, totalProdutos, nvl(valorDesconto));
            for (int i = 0; i < itens.size(); i++) {
                itens.get(i).setValorDesconto(descontos[i]);
            }
        }
        if (!naoRatearVlrAcess) {
            double[] despesas = ratear(itens, totalProdutos, nvl(valorDespAcessoria));
            for (int i = 0; i < itens.size(); i++) {
                itens.get(i).setValorDespAcessoria(despesas[i]);
            }
        }
        // Runs only after every split above has been written, because calcularItem reads frete,
        // seguro, despesa and desconto from the item.
        for (int i = 0; i < itens.size(); i++) {
            calcularItem(itens.get(i), unidade, agregados[i]);
        }
    }

    private static void calcularItem(ItemNotaTerceiros item, UnidadeFatFornecedor unidade, double agregado)
            throws ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        // Label for the error messages: the product name, or the item number when there is no
        // product.
        String descricao = item.getProduto() != null ? item.getProduto().getNome() : String.valueOf(item.getNumeroItem());
        // Stops before anything is written to the item, since every tax below reads its parts from
        // this model.
        if (item.getModeloFiscal() == null) {
            throw new ExceptionCalculoICMS("Informe o modelo fiscal do item " + descricao + ".");
        }
        // All tax results of the item are stored in this book entry.
        if (item.getItemNotaLivroFiscal() == null) {
            item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        }
        ItemNotaLivroFiscal livro = item.getItemNotaLivroFiscal();
        Produto produto = item.getProduto();
        // The service value counts with the product value in the item value and in the IPI base.
        double produtoServico = valorProduto(item) + nvl(item.getVrServico());
        double frete = nvl(item.getValorFrete());
        double seguro = nvl(item.getVrSeguro());
        double despesa = nvl(item.getValorDespAcessoria());
        double desconto = nvl(item.getValorDesconto());
        // Example: product 1000, freight 50, insurance 10, expenses 5, discount 15 give 1050.
        double valorItem = produtoServico + frete + seguro + despesa - desconto;

        double ipi = calcularIpi(item, livro, produto, unidade, descricao, produtoServico, frete, seguro, despesa, desconto);
        ModeloFiscalIpi modeloIpi = item.getModeloFiscal().getModeloFiscalIpi();
        // calcularIpi has already thrown if the IPI model is null, so it is not null here; the IPI
        // joins the ICMS base only when the flag equals 1.
        boolean ipiNaBase = modeloIpi.getIpiCompoeBcIcms() != null && modeloIpi.getIpiCompoeBcIcms() == 1;
        // Example: item value 1050 plus IPI 105 gives an ICMS base of 1155 when the flag is set,
        // otherwise 1050.
        calcularIcms(item, livro, produto, descricao, valorItem + (ipiNaBase ? ipi : 0.0));
        // PIS and COFINS take the item value without IPI.
        calcularPisCofins(item, livro, produto, descricao, valorItem);

        if (produto != null) {
            // The retention base is the service value when it is positive, otherwise the whole
            // item value; all three use the product's rates.
            double servico = nvl(item.getVrServico()) > 0 ? nvl(item.getVrServico()) : valorItem;
            livro.setVrInss(imposto(servico, produto.getAliquotaInss()));
            livro.setVrIrrf(imposto(servico, produto.getAliquotaIrrf()));
            livro.setVrLei10833(imposto(servico, produto.getAliquotaLei10833()));
        }

        // ICMS ST is taken as the book entry already holds it, since no method here sets it.
        // Example: 1050 + IPI 105 + ST 0 + aggregated share 20 = 1175.00.
        double total = arredondar(valorItem + ipi + nvl(livro.getVrIcmsSt()) + agregado);
        livro.setValorTotal(total);
        item.setValorTotal(total);
    }

    /** IPI pela base do modelo de IPI; o valor vai para industria ou comercio conforme o fornecedor e a recuperacao do imposto. */
    private static double calcularIpi(ItemNotaTerceiros item, ItemNotaLivroFiscal livro, Produto produto, UnidadeFatFornecedor unidade, String descricao,
            double produtoServico, double frete, double seguro, double despesa, double desconto) throws ExceptionCalculoIPI {
        ModeloFiscalIpi modelo = item.getModeloFiscal().getModeloFiscalIpi();
        if (modelo == null) {
            throw new ExceptionCalculoIPI("O modelo fiscal do item " + descricao + " nao possui modelo de IPI.");
        }
        // Rate order: the book's rate when positive, then the model's when positive, then the
        // product's; with no product it is null and the tax is 0.
        Double aliquota = livro.getAliquotaIpi();
        if (nvl(aliquota) <= 0) {
            aliquota = nvl(modelo.getAliquotaIpi()) > 0 ? modelo.getAliquotaIpi() : (produto != null ? produto.getAliquotaIpi() : null);
        }
        // Once stored as positive, the rate is found first by later runs and keeps its priority
        // over the model and the product.
        livro.setAliquotaIpi(nvl(aliquota));
        // Freight, insurance and expenses are added and the discount subtracted only when their
        // model flag equals 1. Example: 1000 + freight 50 - discount 15 = 1035.00; at 10% the IPI
        // is 103.50.
        double base = produtoServico + (sim(modelo.getIncluiFrete()) ? frete : 0.0) + (sim(modelo.getIncluiSeguro()) ? seguro : 0.0)
                + (sim(modelo.getIncluiDespAcess()) ? despesa : 0.0) - (sim(modelo.getIncluiDesconto()) ? desconto : 0.0);
        base = arredondar(base);
        double valor = imposto(base, aliquota);
        boolean recuperar = sim(modelo.getRecuperarTributosIPI());
        // Null when there is no unit or no supplier; a null type counts as industry when
        // recovering.
        Short tipo = unidade != null && unidade.getFornecedor() != null ? unidade.getFornecedor().getTipo() : null;
        // All five IPI fields are cleared so that values from an earlier run with other flags or
        // another supplier do not remain.
        livro.setVrIpiIndustria(0.0);
        livro.setVrIpiComercio(0.0);
        livro.setVrIpiTributado(0.0);
        livro.setVrIpiOutros(0.0);
        livro.setVrIpiObservacao(0.0);
        // Recovering: the base goes to taxed and the value to commerce for supplier type 0,
        // otherwise to industry. Not recovering: the base goes to others and the value is shown in
        // observation only for supplier type 1.
        if (recuperar) {
            livro.setVrIpiTributado(base);
            if (tipo != null && tipo == FORNECEDOR_COMERCIO) {
                livro.setVrIpiComercio(valor);
            } else {
                livro.setVrIpiIndustria(valor);
            }
        } else {
            livro.setVrIpiOutros(base);
            if (tipo != null && tipo == FORNECEDOR_INDUSTRIA) {
                livro.setVrIpiObservacao(valor);
            }
        }
        // Returned whichever field got it, or none, since calcularItem adds it to the ICMS base
        // and to the item total.
        return valor;
    }

    /** ICMS pela base reduzida; separa a base em isenta, tributada ou outras conforme o modelo recupere o imposto. */
    private static void calcularIcms(ItemNotaTerceiros item, ItemNotaLivroFiscal livro, Produto produto, String descricao, double baseCheia)
            throws ExceptionCalculoICMS {
        ModeloFiscalICMSST modelo = item.getModeloFiscal().getModeloFiscalIcms();
        if (modelo == null || modelo.getIncidenciaIcms() == null) {
            throw new ExceptionCalculoICMS("O modelo fiscal do item " + descricao + " nao possui a incidencia de ICMS.");
        }
        // The model's reduction is used only when its reduction type is 2; otherwise the
        // product's, or none.
        Double reducao = modelo.getTipoPercReducaoBaseCalcIcms() != null && modelo.getTipoPercReducaoBaseCalcIcms() == 2
                ? modelo.getReducaoBaseCalcIcms() : (produto != null ? produto.getReducaoBaseCalcIcms() : null);
        livro.setPercReducaoBCIcms(nvl(reducao));
        // Rate order: the book's rate when positive, otherwise the product's; the ICMS model gives
        // no rate here.
        Double aliquota = nvl(livro.getAliquotaIcms()) > 0 ? livro.getAliquotaIcms() : (produto != null ? produto.getAliquotaIcms() : null);
        livro.setAliquotaIcms(nvl(aliquota));
        baseCheia = arredondar(baseCheia);
        // Example: full base 1155 with a 20% reduction gives a base of 924.00; at 18% the ICMS is
        // 166.32.
        double base = arredondar(baseCheia * (100.0 - nvl(reducao)) / 100.0);
        double valor = imposto(base, aliquota);
        livro.setVrBcCalculoIcms(base);
        // The reduced part, 231.00 in that example, goes to both the not-taxed and the exempt
        // fields.
        livro.setVrNaoTribICMS(arredondar(baseCheia - base));
        livro.setVrIcmsIsento(arredondar(baseCheia - base));
        livro.setVrIcmsTributado(0.0);
        livro.setVrIcmsOutros(0.0);
        livro.setVrIcmsSemAprov(0.0);
        // Only a flag of 1 recovers the tax; null or any other value takes the branch without
        // recovery.
        boolean recuperar = modelo.getRecuperarTributosIcms() != null && modelo.getRecuperarTributosIcms().shortValue() == 1;
        if (recuperar) {
            livro.setVrIcms(valor);
            // Exempt incidence clears the value and the base and puts the full base, not just the
            // reduced part, in exempt.
            if (CalculoICMSEntUtilities.isIncidenciaIsenta(modelo.getIncidenciaIcms().getCodigo())) {
                livro.setVrIcms(0.0);
                livro.setVrBcCalculoIcms(0.0);
                livro.setVrIcmsIsento(baseCheia);
            } else if (valor > 0.0) {
                livro.setVrIcmsTributado(base);
            } else {
                livro.setVrIcmsOutros(base);
            }
        } else {
            // The computed value is recorded as without use of credit, and the book ICMS stays 0.
            livro.setVrIcmsSemAprov(valor);
            livro.setVrIcmsOutros(base);
            livro.setVrIcms(0.0);
        }
    }

    /** PIS e COFINS pela aliquota do livro do item, senao a informada no modelo, senao a do produto; o CFOP do modelo. */
    private static void calcularPisCofins(ItemNotaTerceiros item, ItemNotaLivroFiscal livro, Produto produto, String descricao, double base)
            throws ExceptionCalculoPisCofins {
        ModeloFiscalCte modelo = item.getModeloFiscal().getModeloFiscalPisCofins();
        if (modelo == null) {
            throw new ExceptionCalculoPisCofins("O modelo fiscal do item " + descricao + " nao possui modelo de PIS/COFINS.");
        }
        // An existing CFOP in the book is kept; the model's is used only to fill an empty one.
        if (livro.getCfop() == null) {
            livro.setCfop(modelo.getCfop());
        }
        // A null type becomes -1 before the comparison.
        boolean informada = EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue() == nvlShort(modelo.getTipoAliquotaPisCofins());
        // Book rate when positive; otherwise the model's when the rate is informed, else the
        // product's. When informed, the product is not consulted even if the model's rate is null.
        Double aliqPis = nvl(livro.getAliquotaPis()) > 0 ? livro.getAliquotaPis()
                : (informada ? modelo.getAliquotaPis() : (produto != null ? produto.getAliquotaPis() : null));
        Double aliqCofins = nvl(livro.getAliquotaCofins()) > 0 ? livro.getAliquotaCofins()
                : (informada ? modelo.getAliquotaCofins() : (produto != null ? produto.getAliquotaCofins() : null));
        base = arredondar(base);
        livro.setAliquotaPis(nvl(aliqPis));
        livro.setAliquotaCofins(nvl(aliqCofins));
        // PIS and COFINS share the same rounded base.
        livro.setVrBCPis(base);
        livro.setVrBCCofins(base);
        livro.setVrPis(imposto(base, aliqPis));
        livro.setVrCofins(imposto(base, aliqCofins));
    }

    /** Parte de cada item no valor, pelo valor do produto; a diferenca de arredondamento fica no ultimo item. */
    private static double[] ratear(List<ItemNotaTerceiros> itens, double totalProdutos, double valor) {
        double[] partes = new double[itens.size()];
        double soma = 0.0;
        for (int i = 0; i < itens.size(); i++) {
            if (i == itens.size() - 1) {
                // The last item takes what is left, so the shares always add up to the value: 10
                // in three equal parts gives 3.33, 3.33 and 3.34. A single item gets all of it.
                partes[i] = arredondar(valor - soma);
            } else {
                // With a zero product total each item gets an equal share. Example: 100 over
                // products 50, 30 and 20 gives 50.00, 30.00 and 100 - 80 = 20.00 for the last.
                double peso = totalProdutos > 0 ? valorProduto(itens.get(i)) / totalProdutos : 1.0 / itens.size();
                partes[i] = arredondar(valor * peso);
                soma += partes[i];
            }
        }
        return partes;
    }

    private static double valorProduto(ItemNotaTerceiros item) {
        double valor = nvl(item.getVrProduto());
        // Falls back to quantity times unit price when the product value is null, zero or negative
        // and both factors are present; otherwise the value stays as read.
        if (valor <= 0 && item.getQuantidadeTotal() != null && item.getValorUnitario() != null) {
            valor = item.getQuantidadeTotal() * item.getValorUnitario().doubleValue();
        }
        return valor;
    }

    /**
     * The rate is a percentage and a null rate gives 0, e.g. 1035 at 10 gives 103.50.
     */
    static double imposto(double base, Double aliquota) {
        return arredondar(base * nvl(aliquota) / 100.0);
    }

    /**
     * Flags are stored as Short, and only 1 counts as yes.
     */
    static boolean sim(Short valor) {
        return valor != null && valor == 1;
    }

    private static short nvlShort(Short valor) {
        return valor != null ? valor : -1;
    }

    static double nvl(Double valor) {
        return valor != null ? valor : 0.0;
    }

    /**
     * Math.round rounds halves up to the cent: 0.125 becomes 12.5, then 13, then 0.13.
     */
    static double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
