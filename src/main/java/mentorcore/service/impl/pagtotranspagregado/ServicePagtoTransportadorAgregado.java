/*
 * Builds two outputs for aggregated-carrier payments: a distinct list of carriers (CNPJ and name)
 * paid within the optional ranges, and the CT-e elements of one carrier. The second method expects
 * a ListagemTranspAgregado in "listagemTranspAgregado" and matches it by CNPJ, so that object must
 * be set and its CNPJ filled. Both queries chain their range filters before append adds the
 * ordering clause. Money is written with two decimals and a dot.
 */
package mentorcore.service.impl.pagtotranspagregado;

import com.touchcomp.basementor.model.vo.Cte;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.pagtotranspagregado.model.ListagemTranspAgregado;
import mentorcore.service.impl.report.ConsultaListagem;

import org.jdom2.Element;

/**
 * Payments of aggregated carriers: the carriers paid in the period (by payment date and carrier
 * range), and, for the file of a carrier, one element per CT-e of its payments with its net
 * value.
 */
public class ServicePagtoTransportadorAgregado extends CoreService {

    public List<ListagemTranspAgregado> gerarRelArqValorLiquidoTranspAgreg(CoreRequestContext request) {
        // Distinct collapses a carrier paid several times into one row; the left join on the
        // complement keeps carriers without one, whose CNPJ is then null.
        List<Object[]> linhas = new ConsultaListagem(request, "select distinct co.cnpj, pe.nome from PagtoTranspAgregado p"
                + " inner join p.transportadorAgregado ta inner join ta.pessoa pe left join pe.complemento co"
                + " left join p.grupoPagtoTranspAgregado g where 1 = 1")
                .faixa("filtrarDataPagamento", "g.dataPagto", "dataPagamentoInicial", "dataPagamentoFinal")
                .faixa("filtrarTranspAgregado", "ta.identificador", "transpAgregadoInicial", "transpAgregadoFinal")
                .append("order by pe.nome").list();
        List<ListagemTranspAgregado> ret = new ArrayList<>();
        for (Object[] l : linhas) {
            // Each row is [cnpj, nome], in the order of the select list.
            ret.add(new ListagemTranspAgregado((String) l[0], (String) l[1]));
        }
        return ret;
    }

    /**
     * One "Cte" element (Numero, Serie, DataEmissao, ValorPrestacao, ValorLiquido of the payment)
     * per CT-e paid to the carrier of the CNPJ, by payment date when "filtrarDataPagamento" is 1.
     */
    public List<Element> gerarXmlCteValorLiquido(CoreRequestContext request) {
        ListagemTranspAgregado t = request.getAttribute("listagemTranspAgregado");
        // The complement is an inner join here because the CNPJ must match. A CT-e linked to
        // several payments of the carrier yields one element per link, each with that payment's
        // net value.
        List<Object[]> linhas = new ConsultaListagem(request, "select c.cte, p.valorLiquido from CteNfPagtoTranspAgregado c"
                + " inner join c.pagtoTranspAgregado p inner join p.transportadorAgregado ta inner join ta.pessoa pe"
                + " inner join pe.complemento co left join p.grupoPagtoTranspAgregado g where co.cnpj = :cnpj")
                .parametro("cnpj", t.getCnpj())
                .faixa("filtrarDataPagamento", "g.dataPagto", "dataPagamentoInicial", "dataPagamentoFinal")
                .append("order by c.cte.numero").list();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        List<Element> ret = new ArrayList<>();
        for (Object[] r : linhas) {
            Cte cte = (Cte) r[0];
            Element e = new Element("Cte");
            e.addContent(new Element("Numero").setText(String.valueOf(cte.getNumero())));
            e.addContent(new Element("Serie").setText(cte.getSerie() == null ? "" : cte.getSerie()));
            e.addContent(new Element("DataEmissao").setText(cte.getDataEmissao() == null ? "" : data.format(cte.getDataEmissao())));
            // When the CT-e has no tax values, the service value is written as 0.00.
            e.addContent(new Element("ValorPrestacao").setText(valor(cte.getCteVlrImpostos() == null ? null
                    : cte.getCteVlrImpostos().getVrPrestacao())));
            e.addContent(new Element("ValorLiquido").setText(valor((Double) r[1])));
            ret.add(e);
        }
        return ret;
    }

    /**
     * A null value becomes 0.00. Locale.US forces a dot separator and no grouping, so 1234.5 gives
     * "1234.50".
     */
    private static String valor(Double d) {
        return String.format(Locale.US, "%.2f", d == null ? 0.0 : d);
    }
}
