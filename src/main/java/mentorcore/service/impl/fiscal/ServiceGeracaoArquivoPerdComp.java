/*
 * Writes a fixed-width text file for an IPI refund claim, built from a company's fiscal book lines
 * and third-party invoices. The public method checks the request and writes the header line. It
 * then calls the record writers in a fixed order, each behind its own request flag, and all of
 * them print into the one writer opened on the target file. Amounts are summed as doubles and only
 * at the end turned into zero-padded cent strings by centavos, while num pads or cuts every
 * numeric field to its width.
 */
package mentorcore.service.impl.fiscal;

import static mentorcore.service.impl.report.ConsultaListagem.sim;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * The import file of the IPI refund (PER/DCOMP) of the company's fiscal books, a text of fixed
 * width lines: R10 header (CNPJ 14, CNPJ of the succeeded company 14, initial and final date
 * AAAAMMDD, generation date AAAAMMDD); R11 and R12 by CFOP of the entries and exits of the
 * period (CFOP 4, accounting value, IPI base, IPI, exempt, others, each in cents with 14
 * digits); R13 entry invoices of the period and R15 the ones issued before it (supplier CNPJ 14,
 * number 9, series 3, issue date AAAAMMDD, CFOP 4, value and IPI in cents 14); R21 the IPI book of
 * each month after the period up to the generation date (AAAAMM, debits, credits, balance).
 */
public class ServiceGeracaoArquivoPerdComp extends CoreService {

    private static final String DATA = "yyyyMMdd";

    /**
     * Writes the file ("file") of the company ("empresa") for "dataInicial" to "dataFinal" with
     * the records whose flags are 1 (gerarRegistroR11, R12, R13, R15, R21).
     */
    public File gerarArquivoPerdComp(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Date inicio = request.getAttribute("dataInicial");
        Date fim = request.getAttribute("dataFinal");
        Date geracao = request.getAttribute("dataGeracaoArquivo");
        File file = request.getAttribute("file");
        // The generation date is optional and falls back to the current time, both in the header
        // and for the R21 loop; the other four values are required.
        if (empresa == null || inicio == null || fim == null || file == null) {
            throw new ExceptionService("Informe a empresa, o período e o arquivo.");
        }
        SimpleDateFormat df = new SimpleDateFormat(DATA);
        // Try-with-resources closes the writer before the file is returned. ISO-8859-1 writes one
        // byte per character, so field widths equal byte widths, and every line ends with an
        // explicit "\r\n".
        try (PrintWriter w = new PrintWriter(file, StandardCharsets.ISO_8859_1.name())) {
            String cnpjSucedida = request.getAttribute("cnpjSucedida");
            // Both CNPJs lose their non-digits before padding, so "12.345.678/0001-90" becomes
            // "12345678000190"; a missing complement or succeeded CNPJ gives fourteen zeros.
            w.print("R10" + num(cnpj(empresa.getPessoa().getComplemento() != null ? empresa.getPessoa().getComplemento().getCnpj() : null), 14)
                    + num(cnpj(cnpjSucedida), 14) + df.format(inicio) + df.format(fim) + df.format(geracao != null ? geracao : new Date()) + "\r\n");
            // Records always come out in this order; a record whose flag is unset is simply left
            // out.
            if (sim(request.getAttribute("gerarRegistroR11"))) {
                livroPorCfop(w, "R11", "NotaFiscalTerceiros", empresa, inicio, fim);
            }
            if (sim(request.getAttribute("gerarRegistroR12"))) {
                livroPorCfop(w, "R12", "NotaFiscalPropria", empresa, inicio, fim);
            }
            if (sim(request.getAttribute("gerarRegistroR13"))) {
                notas(w, "R13", empresa, inicio, fim, false, df);
            }
            if (sim(request.getAttribute("gerarRegistroR15"))) {
                notas(w, "R15", empresa, inicio, fim, true, df);
            }
            if (sim(request.getAttribute("gerarRegistroR21"))) {
                aposPeriodo(w, empresa, fim, geracao != null ? geracao : new Date());
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + file + ": " + ex.getMessage(), ex);
        }
        return file;
    }

    /**
     * Groups one document type's book lines by CFOP code and writes one line per code. Because
     * livros orders by code and the LinkedHashMap keeps insertion order, the lines come out in
     * ascending code order.
     */
    private void livroPorCfop(PrintWriter w, String registro, String origem, Empresa empresa, Date inicio, Date fim) {
        Map<String, double[]> porCfop = new LinkedHashMap<>();
        for (LivroFiscal l : livros(origem, empresa, inicio, fim)) {
            // Lines without a CFOP share the "" key, which num writes as "0000".
            String cfop = l.getCfop() != null ? l.getCfop().getCodigo() : "";
            double[] t = porCfop.computeIfAbsent(cfop, k -> new double[5]);
            t[0] += v(l.getValorTotal());
            t[1] += v(l.getValorIpiTributado());
            t[2] += v(l.getValorIpiIndustria()) + v(l.getValorIpiComercio());
            t[3] += v(l.getValorIpiIsento());
            t[4] += v(l.getValorIpiOutros());
        }
        for (Map.Entry<String, double[]> e : porCfop.entrySet()) {
            // The CFOP goes through cnpj only to drop non-digits, so "5.101" is written as "5101".
            StringBuilder sb = new StringBuilder(registro).append(num(cnpj(e.getKey()), 4));
            for (double d : e.getValue()) {
                sb.append(centavos(d));
            }
            w.print(sb + "\r\n");
        }
    }

    private void notas(PrintWriter w, String registro, Empresa empresa, Date inicio, Date fim, boolean extemporaneas, SimpleDateFormat df) {
        // "distinct" with "join fetch" keeps one invoice per result even though the join yields a
        // row per book line; with extemporaneas the invoice must also be issued before the period
        // start.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct n from NotaFiscalTerceiros n join fetch n.livrosFiscais l where n.empresa = :empresa"
                + " and n.dataEntrada between :inicio and :fim" + (extemporaneas ? " and n.dataEmissao < :inicio" : "") + " order by n.dataEntrada, n.numeroNota");
        q.setParameter("empresa", empresa);
        q.setDate("inicio", inicio);
        q.setDate("fim", fim);
        for (Object o : q.list()) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
            double ipi = 0.0;
            String cfop = "";
            for (LivroFiscal l : n.getLivrosFiscais()) {
                ipi += v(l.getValorIpiIndustria()) + v(l.getValorIpiComercio());
                // Only the first book line with a CFOP supplies the invoice's CFOP, while IPI is
                // summed over all of its lines.
                if (cfop.isEmpty() && l.getCfop() != null) {
                    cfop = l.getCfop().getCodigo();
                }
            }
            // Invoices whose IPI sums to zero or less produce no line.
            if (ipi <= 0) {
                continue;
            }
            String fornecedor = n.getUnidadeFatFornecedor() != null && n.getUnidadeFatFornecedor().getPessoa() != null
                    && n.getUnidadeFatFornecedor().getPessoa().getComplemento() != null ? n.getUnidadeFatFornecedor().getPessoa().getComplemento().getCnpj() : null;
            String serie = n.getSerie() == null ? "" : n.getSerie();
            // The series is right-padded with spaces and cut to three characters, so "1" becomes
            // "1  " and "ABCD" becomes "ABC". A missing issue date is written as eight zeros, and
            // a missing number as nine.
            w.print(registro + num(cnpj(fornecedor), 14) + num(String.valueOf(n.getNumeroNota() == null ? 0 : n.getNumeroNota()), 9)
                    + (serie + "   ").substring(0, 3) + (n.getDataEmissao() != null ? df.format(n.getDataEmissao()) : "00000000") + num(cnpj(cfop), 4)
                    + centavos(n.getValoresNfTerceiros() != null ? v(n.getValoresNfTerceiros().getValorTotal()) : 0.0) + centavos(ipi) + "\r\n");
        }
    }

    /**
     * Writes one R21 line per calendar month while the month's start is not after the generation
     * date. Credits come from third-party invoices, debits from own invoices, and the balance is
     * debits minus credits.
     */
    private void aposPeriodo(PrintWriter w, Empresa empresa, Date fim, Date geracao) {
        Calendar c = Calendar.getInstance();
        c.setTime(fim);
        // Starting the day after fim makes the first month partial when the period ends mid-month;
        // a period ending on the 15th covers the 16th to that month's last day.
        c.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat mes = new SimpleDateFormat("yyyyMM");
        while (!c.getTime().after(geracao)) {
            Date inicioMes = c.getTime();
            // The month end may lie past the generation date, because the loop only checks the
            // start.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date fimMes = c.getTime();
            double creditos = ipi(livros("NotaFiscalTerceiros", empresa, inicioMes, fimMes));
            double debitos = ipi(livros("NotaFiscalPropria", empresa, inicioMes, fimMes));
            w.print("R21" + mes.format(inicioMes) + centavos(debitos) + centavos(creditos) + centavos(debitos - creditos) + "\r\n");
            // One day past the month's last day is the 1st of the next month, so every later
            // iteration covers a whole month.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * The entity name is spliced into the query, so origem must be a mapped document type with
     * livrosFiscais. Only lines with cancelado null or 0 are kept, filtered by book date and
     * ordered by CFOP code.
     */
    private static List<LivroFiscal> livros(String origem, Empresa empresa, Date inicio, Date fim) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select l from " + origem + " n join n.livrosFiscais l left join fetch l.cfop"
                + " where n.empresa = :empresa and l.dataLivro between :inicio and :fim and (l.cancelado is null or l.cancelado = 0) order by l.cfop.codigo");
        q.setParameter("empresa", empresa);
        q.setDate("inicio", inicio);
        q.setDate("fim", fim);
        return q.list();
    }

    private static double ipi(List<LivroFiscal> livros) {
        double t = 0.0;
        for (LivroFiscal l : livros) {
            t += v(l.getValorIpiIndustria()) + v(l.getValorIpiComercio());
        }
        return t;
    }

    private static double v(Double d) {
        return d == null ? 0.0 : d;
    }

    private static String cnpj(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String centavos(double v) {
        // Rounds the absolute value to whole cents. A negative amount gets a leading minus and 13
        // digits, so the field stays 14 wide: -1.5 gives "-0000000000150".
        long c = Math.round(Math.abs(v) * 100);
        return (v < 0 ? "-" : "") + num(String.valueOf(c), v < 0 ? 13 : 14);
    }

    private static String num(String s, int size) {
        // Keeps the rightmost size characters of a longer value and left-pads a shorter one with
        // zeros: num("123456", 4) is "3456" and num("7", 3) is "007". s must not be null.
        String v = s.length() > size ? s.substring(s.length() - size) : s;
        return "0".repeat(size - v.length()) + v;
    }
}
