/*
 * Writes ICMS declaration files for a company and period from the fiscal book lines that are not
 * cancelled. totaisPorCfop supplies the sums of five values per CFOP, with the id replaced by the
 * loaded Cfop. Both file writers turn these into fixed-width lines through num and valor and write
 * them with gravar. calcularRegistrosLinha70 builds the ST reimbursement rows, and
 * gerarArquivoImportacaoDapi writes the rows it finds in getRessarcimentoST as 70 records.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DapiRessarcimentoST;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GeracaoDapi;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * ICMS declarations of the period (DAPI and DMA): the values come from the fiscal book lines of
 * the company, summed by CFOP.
 */
public class ServiceGeracaoDAPI extends CoreService {

    /**
     * CFOPs of the ICMS ST reimbursement received (line 70 of the declaration).
     */
    private static final List<String> CFOPS_RESSARCIMENTO_ST = Arrays.asList("1603", "2603");

    /**
     * Rows of line 70: the ICMS of the ST reimbursement entries of the period, one row per CFOP.
     */
    public List<DapiRessarcimentoST> calcularRegistrosLinha70(CoreRequestContext request) {
        // Sums the ICMS of non-cancelled lines whose CFOP code is in the list, one row per CFOP
        // id; each Cfop is then loaded by that id.
        List<Object[]> totais = CoreBdUtil.getInstance().getSession()
                .createQuery("select l.cfop.identificador, sum(l.valorIcms) from LivroFiscal l where l.empresa = :empresa"
                        + " and l.dataLivro between :dataInicial and :dataFinal and l.cfop.codigo in (:cfops)"
                        + " and (l.cancelado is null or l.cancelado = 0) group by l.cfop.identificador")
                .setParameter("empresa", (Empresa) request.getAttribute("empresa"))
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .setParameterList("cfops", CFOPS_RESSARCIMENTO_ST)
                .list();
        List<DapiRessarcimentoST> ret = new ArrayList<>();
        for (Object[] t : totais) {
            DapiRessarcimentoST r = new DapiRessarcimentoST();
            r.setCfop(CoreBdUtil.getInstance().getSession().get(Cfop.class, (Long) t[0]));
            r.setValor(t[1] != null ? ((Number) t[1]).doubleValue() : 0.0);
            ret.add(r);
        }
        return ret;
    }

    /**
     * Import file: a 00 header, one 10 record per CFOP with its five values, one 70 record per
     * reimbursement row, and a 99 trailer.
     */
    public void gerarArquivoImportacaoDapi(CoreRequestContext request) throws ExceptionService {
        GeracaoDapi vo = request.getAttribute("geracaoDapi");
        List<String> linhas = new ArrayList<>();
        // The header ends with the movement flag and the rectification flag, 1 or 0 each, then the
        // collection regime id in two digits, or 00 when there is none.
        linhas.add("00" + cabecalho(vo) + flag(vo.getDapiMovimento()) + flag(vo.getArquivoRetificacao())
                + (vo.getRegimeRecolhimento() != null ? num(String.valueOf(vo.getRegimeRecolhimento().getIdentificador()), 2) : "00"));
        for (Object[] t : totaisPorCfop(vo)) {
            linhas.add("10" + num(((Cfop) t[0]).getCodigo(), 4) + valores(t));
        }
        for (DapiRessarcimentoST r : vo.getRessarcimentoST()) {
            linhas.add("70" + num(r.getCfop() != null ? r.getCfop().getCodigo() : null, 4) + valor(r.getValor()));
        }
        // The count includes the trailer itself. A header, three CFOP lines and one 70 line make 5
        // lines before it, so the trailer writes 000006.
        linhas.add("99" + num(String.valueOf(linhas.size() + 1), 6));
        gravar(request.getAttribute("arquivo"), linhas);
    }

    public void gerarArquivoDMA(CoreRequestContext request) throws ExceptionService {
        GeracaoDapi vo = request.getAttribute("geracaoDapi");
        List<String> linhas = new ArrayList<>();
        linhas.add("DMA" + cabecalho(vo));
        double[] entradas = new double[5];
        double[] saidas = new double[5];
        for (Object[] t : totaisPorCfop(vo)) {
            String cfop = num(((Cfop) t[0]).getCodigo(), 4);
            linhas.add("CFOP" + cfop + valores(t));
            // A CFOP whose first digit is below 5 adds to the entry totals, and any other adds to
            // the output totals; the five sums follow the order of the query's values.
            double[] soma = cfop.charAt(0) < '5' ? entradas : saidas;
            for (int i = 0; i < 5; i++) {
                soma[i] += t[i + 1] != null ? ((Number) t[i + 1]).doubleValue() : 0.0;
            }
        }
        linhas.add("TOTE" + valores(entradas));
        linhas.add("TOTS" + valores(saidas));
        gravar(request.getAttribute("arquivo"), linhas);
    }

    /**
     * Company CNPJ and state registration and the period (yyyyMMdd both ends).
     */
    private String cabecalho(GeracaoDapi vo) {
        Pessoa p = vo.getEmpresa().getPessoa();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        // Each document number keeps only its digits and is zero-padded to 14 positions; the dates
        // use yyyyMMdd.
        return num(p.getComplemento().getCnpj(), 14) + num(p.getComplemento().getInscEst(), 14)
                + f.format(vo.getDataInicial()) + f.format(vo.getDataFinal());
    }

    /**
     * Per CFOP of the period: accounting value, ICMS base, ICMS, exempt and other values.
     */
    private List<Object[]> totaisPorCfop(GeracaoDapi vo) {
        // The rows are grouped by id and code so that the code can order them; each row holds the
        // id and then five sums.
        List<Object[]> totais = CoreBdUtil.getInstance().getSession()
                .createQuery("select l.cfop.identificador, sum(l.valorTotal), sum(l.valorIcmsTributado), sum(l.valorIcms),"
                        + " sum(l.valorIcmsIsento), sum(l.valorIcmsOutros) from LivroFiscal l where l.empresa = :empresa"
                        + " and l.dataLivro between :dataInicial and :dataFinal and (l.cancelado is null or l.cancelado = 0)"
                        + " group by l.cfop.identificador, l.cfop.codigo order by l.cfop.codigo")
                .setParameter("empresa", vo.getEmpresa())
                .setParameter("dataInicial", vo.getDataInicial())
                .setParameter("dataFinal", vo.getDataFinal())
                .list();
        for (Object[] t : totais) {
            // Replacing the id with the loaded Cfop in place lets both writers cast element 0 to
            // Cfop.
            t[0] = CoreBdUtil.getInstance().getSession().get(Cfop.class, (Long) t[0]);
        }
        return totais;
    }

    private String valores(Object[] t) {
        StringBuilder sb = new StringBuilder();
        // Starts at 1 to skip the Cfop, so a query row yields five 15-digit fields.
        for (int i = 1; i < t.length; i++) {
            sb.append(valor(t[i] != null ? ((Number) t[i]).doubleValue() : 0.0));
        }
        return sb.toString();
    }

    private String valores(double[] v) {
        StringBuilder sb = new StringBuilder();
        for (double d : v) {
            sb.append(valor(d));
        }
        return sb.toString();
    }

    private String flag(Short s) {
        return s != null && s == 1 ? "1" : "0";
    }

    private String valor(Double d) {
        // Formats with two decimals and a point, then keeps digits only: 1234.5 becomes 1234.50,
        // then 000000000123450.
        return num(String.format(Locale.ROOT, "%.2f", d != null ? d : 0.0), 15);
    }

    private String num(String s, int tam) {
        // Non-digits are dropped, and longer input keeps its rightmost tam digits while shorter
        // input is left-padded with zeros; null gives all zeros.
        String d = s != null ? s.replaceAll("\\D", "") : "";
        if (d.length() > tam) {
            d = d.substring(d.length() - tam);
        }
        return "0".repeat(tam - d.length()) + d;
    }

    private void gravar(File arquivo, List<String> linhas) throws ExceptionService {
        // Lines are written in ISO-8859-1 with CRLF endings, and an IOException surfaces as
        // ExceptionService.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(arquivo), StandardCharsets.ISO_8859_1)) {
            for (String l : linhas) {
                w.write(l);
                w.write("\r\n");
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo: " + ex.getMessage(), ex);
        }
    }
}
