/*
 * Builds, in memory, a semicolon-separated export of the agronomic prescription items of one
 * company and date range. gerarArquivoImaSICCA loads the prescriptions with a single query and
 * fails when none match. It then writes one CRLF-ended line per item, repeating the prescription's
 * invoice, client and technician data on each of that prescription's lines. texto removes the
 * separator from free text so a value cannot shift the columns.
 */
package mentorcore.service.impl.agronegocio;

import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The file of the sales of pesticides under agronomic prescription for the IMA SICCA: a CSV
 * (";"), one line per item of the prescriptions issued in the period.
 */
public class ServiceGeracaoArqIMASICCA extends CoreService {

    /**
     * Also used by texto, which replaces it with a space inside values.
     */
    private static final String SEP = ";";

    /**
     * The CSV of the prescriptions of the company ("empresa") issued from "dataInicial" to
     * "dataFinal", those without a reason of cancelling: header line, then invoice, its date, prescription, client
     * document and name, product, its MAPA register, quantity, unit and CREA of the technician.
     */
    public String gerarArquivoImaSICCA(CoreRequestContext request) throws ExceptionService {
        // The query orders by issue date, then prescription number, which fixes the line order of
        // the file. Prescriptions with a cancelling reason are left out here.
        List<ReceitaAgronomica> receitas = CoreBdUtil.getInstance().getSession()
                .createQuery("from ReceitaAgronomica r where r.empresa = :empresa and r.dataEmissao between :dataInicial and :dataFinal"
                        + " and r.motivoCancelamento is null order by r.dataEmissao, r.nrReceita")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
        // An empty period is an error, not a file holding only the header line.
        if (receitas.isEmpty()) {
            throw new ExceptionService("Nenhuma receita agronômica emitida no período.");
        }
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        // Quantities always get three decimals and a comma, so 12.5 becomes "12,500"; a null
        // quantity is written as "0,000".
        DecimalFormat numero = new DecimalFormat("0.000", new DecimalFormatSymbols(new Locale("pt", "BR")));
        StringBuilder sb = new StringBuilder("NOTA_FISCAL;SERIE;DATA_EMISSAO;RECEITA;CPF_CNPJ_CLIENTE;NOME_CLIENTE;PRODUTO;REGISTRO_MAPA;QUANTIDADE;UNIDADE;CREA\r\n");
        for (ReceitaAgronomica r : receitas) {
            // Read once per prescription; with no billing unit, the client document and name
            // fields stay empty on every line.
            Pessoa cliente = r.getUnidadeFatCliente() != null ? r.getUnidadeFatCliente().getPessoa() : null;
            // A prescription with no items adds no line.
            for (ItemReceitaAgronomica i : r.getItemReceitaAgronomica()) {
                sb.append(r.getNotaPropria() != null ? r.getNotaPropria().getNumeroNota() : "").append(SEP)
                        .append(r.getNotaPropria() != null ? texto(r.getNotaPropria().getSerie()) : "").append(SEP)
                        .append(data.format(r.getDataEmissao())).append(SEP)
                        .append(r.getNrReceita() != null ? r.getNrReceita() : "").append(SEP)
                        .append(cliente != null && cliente.getComplemento() != null ? texto(cliente.getComplemento().getCnpj()) : "").append(SEP)
                        .append(cliente != null ? texto(cliente.getNome()) : "").append(SEP)
                        .append(texto(i.getProduto().getNome())).append(SEP)
                        .append(texto(i.getProduto().getRegistroMapa())).append(SEP)
                        .append(numero.format(i.getQuantidadeVendida() != null ? i.getQuantidadeVendida() : 0.0)).append(SEP)
                        .append(i.getProduto().getUnidadeMedida() != null ? texto(i.getProduto().getUnidadeMedida().getSigla()) : "").append(SEP)
                        .append(r.getTecnicoAgricCREA() != null ? texto(r.getTecnicoAgricCREA().getCrea()) : "")
                        .append("\r\n");
            }
        }
        return sb.toString();
    }

    /**
     * Null becomes empty; "Farm; North " becomes "Farm  North" once the separator is replaced and
     * the ends are trimmed.
     */
    private static String texto(String s) {
        return s == null ? "" : s.replace(SEP, " ").trim();
    }
}
