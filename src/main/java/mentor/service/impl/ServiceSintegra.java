/*
 * Builds every line in memory and writes them together at the end as ISO-8859-1 with CRLF endings.
 * Own invoices are selected by emission date and third-party invoices by entry date, both within
 * the period. registros50 groups each invoice's fiscal book lines, and num and alfa pad or cut
 * every field to its width. An invoice is skipped when its counterpart's state is not among the
 * requested ones. An own invoice is also skipped when its movement type is excluded.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Writes the Sintegra file (Convênio ICMS 57/95) of the logged company: records 10 and 11 (the
 * company), one record 50 per invoice, CFOP and ICMS rate taken from the fiscal book lines of
 * the own and third party invoices of the period, and record 90 with the record counts.
 */
public class ServiceSintegra extends CoreService {

    public void gerarSintegra(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        Long idEmpresa = request.getAttribute("empresa");
        List<UnidadeFederativa> ufs = request.getAttribute("uf");
        List<TipoMovimento> naoTipoMovimento = request.getAttribute("listNaoTipoMovimento");
        Short somarIpiOutros = request.getAttribute("somarIpiOutros");
        // The company is loaded by the id in empresa; its person supplies the tax ids, name and
        // address used in the 10, 11 and 90 records.
        Empresa empresa = CoreBdUtil.getInstance().getSession().get(Empresa.class, idEmpresa);
        Pessoa pessoaEmpresa = empresa.getPessoa();
        List<String> linhas = new ArrayList<>();
        // num(null, 10) writes ten zeros. naturezaOperacao and finalidade are appended unpadded,
        // so their length goes straight into the line.
        linhas.add("10" + num(pessoaEmpresa.getComplemento().getCnpj(), 14) + alfa(pessoaEmpresa.getComplemento().getInscEst(), 14)
                + alfa(pessoaEmpresa.getNome(), 35) + alfa(pessoaEmpresa.getEndereco().getCidade().getDescricao(), 30)
                + alfa(pessoaEmpresa.getEndereco().getCidade().getUf().getSigla(), 2) + num(null, 10)
                + data(dataInicial) + data(dataFinal) + "3" + request.getAttribute("naturezaOperacao")
                + request.getAttribute("finalidade"));
        // Street, complement and district are cut or space-padded; number, postal code and phone
        // keep only digits, zero-padded.
        linhas.add("11" + alfa(pessoaEmpresa.getEndereco().getLogradouro(), 34) + num(pessoaEmpresa.getEndereco().getNumero(), 5)
                + alfa(pessoaEmpresa.getEndereco().getComplemento(), 22) + alfa(pessoaEmpresa.getEndereco().getBairro(), 15)
                + num(pessoaEmpresa.getEndereco().getCep(), 8) + alfa((String) request.getAttribute("responsavel"), 28)
                + num(pessoaEmpresa.getComplemento().getFone1(), 12));
        int registros50 = 0;
        List<NotaFiscalPropria> proprias = CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalPropria n where n.empresa = :empresa and n.dataEmissaoNota between :dataInicial and :dataFinal"
                        + " order by n.dataEmissaoNota, n.numeroNota")
                .setParameter("empresa", empresa).setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal).list();
        for (NotaFiscalPropria n : proprias) {
            // The movement type exclusion applies only to own invoices, and one with no operation
            // nature is always kept.
            if (n.getNaturezaOperacao() != null && naoTipoMovimento != null && naoTipoMovimento.contains(n.getNaturezaOperacao().getTipoMovimento())) {
                continue;
            }
            Pessoa p = n.getUnidadeFatCliente().getPessoa();
            if (!ufValida(p, ufs)) {
                continue;
            }
            // An own invoice counts as cancelled when it has a cancellation record; third-party
            // ones are always written with N.
            boolean cancelada = n.getCancelamentoNFe() != null;
            for (String l : registros50(p, n.getDataEmissaoNota(), n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : null,
                    n.getSerie(), n.getNumeroNota(), "P", cancelada, n.getLivrosFiscais(), somarIpiOutros)) {
                linhas.add(l);
                registros50++;
            }
        }
        List<NotaFiscalTerceiros> terceiros = CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalTerceiros n where n.empresa = :empresa and n.dataEntrada between :dataInicial and :dataFinal"
                        + " order by n.dataEntrada, n.numeroNota")
                .setParameter("empresa", empresa).setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal).list();
        for (NotaFiscalTerceiros n : terceiros) {
            Pessoa p = n.getUnidadeFatFornecedor().getPessoa();
            if (!ufValida(p, ufs)) {
                continue;
            }
            for (String l : registros50(p, n.getDataEntrada(), n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : null,
                    n.getSerie(), n.getNumeroNota(), "T", false, n.getLivrosFiscais(), somarIpiOutros)) {
                linhas.add(l);
                registros50++;
            }
        }
        // The 50 total appears only when at least one such record was written.
        String r90 = "90" + num(pessoaEmpresa.getComplemento().getCnpj(), 14) + alfa(pessoaEmpresa.getComplemento().getInscEst(), 14);
        if (registros50 > 0) {
            r90 += "50" + num(String.valueOf(registros50), 8);
        }
        // The grand total counts every line plus this closing one; 10, 11 and three 50 lines make
        // 5, so it writes 00000006.
        r90 += "99" + num(String.valueOf(linhas.size() + 1), 8);
        // The closing line is cut or padded to 125 characters and ends with a fixed 1.
        linhas.add(alfa(r90, 125) + "1");
        // The file named by arquivo is created or overwritten; try-with-resources closes the
        // writer even when a write fails, and an IOException is rethrown with its cause.
        try (Writer w = new OutputStreamWriter(new FileOutputStream((String) request.getAttribute("arquivo")), StandardCharsets.ISO_8859_1)) {
            for (String l : linhas) {
                w.write(l);
                w.write("\r\n");
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo do Sintegra: " + ex.getMessage(), ex);
        }
    }

    /**
     * One record 50 per CFOP and ICMS rate of the invoice: the fiscal book lines with the same pair
     * are summed.
     */
    private List<String> registros50(Pessoa p, Date data, String modelo, String serie, Integer numero, String emitente,
            boolean cancelada, List<LivroFiscal> livros, Short somarIpiOutros) {
        // The key is the 4-digit CFOP followed by the 4-digit rate in hundredths (CFOP 5102 at 18%
        // gives 51021800), so the TreeMap orders records by CFOP, then rate.
        Map<String, double[]> grupos = new TreeMap<>();
        for (LivroFiscal l : livros) {
            String chave = num(l.getCfop().getCodigo(), 4) + num(valor(l.getAliquotaIcms()), 4);
            // Slots: 0 total, 1 taxed ICMS, 2 ICMS, 3 exempt, 4 other.
            double[] v = grupos.computeIfAbsent(chave, k -> new double[5]);
            v[0] += nvl(l.getValorTotal());
            v[1] += nvl(l.getValorIcmsTributado());
            v[2] += nvl(l.getValorIcms());
            v[3] += nvl(l.getValorIcmsIsento());
            v[4] += nvl(l.getValorIcmsOutros());
            // Only a somarIpiOutros of 1 adds both IPI amounts to other; null or any other value
            // leaves them out.
            if (Short.valueOf((short) 1).equals(somarIpiOutros)) {
                v[4] += nvl(l.getValorIpiIndustria()) + nvl(l.getValorIpiComercio());
            }
        }
        List<String> ret = new ArrayList<>();
        // Key characters 0 to 3 hold the CFOP, written after the number, and the rest hold the
        // rate, written near the end.
        for (Map.Entry<String, double[]> g : grupos.entrySet()) {
            double[] v = g.getValue();
            ret.add("50" + num(p.getComplemento().getCnpj(), 14) + alfa(p.getComplemento().getInscEst(), 14) + data(data)
                    + alfa(p.getEndereco().getCidade().getUf().getSigla(), 2) + num(modelo, 2) + alfa(serie, 3)
                    + num(String.valueOf(numero), 6) + g.getKey().substring(0, 4) + emitente
                    + num(valor(v[0]), 13) + num(valor(v[1]), 13) + num(valor(v[2]), 13) + num(valor(v[3]), 13)
                    + num(valor(v[4]), 13) + g.getKey().substring(4) + (cancelada ? "S" : "N"));
        }
        return ret;
    }

    /**
     * A null or empty list accepts every state.
     */
    private boolean ufValida(Pessoa p, List<UnidadeFederativa> ufs) {
        return ufs == null || ufs.isEmpty() || ufs.contains(p.getEndereco().getCidade().getUf());
    }

    private double nvl(Double d) {
        return d != null ? d : 0.0;
    }

    /**
     * Amount in cents, rounded, with no separator: 10.5 becomes 1050.
     */
    private String valor(Double d) {
        return String.valueOf(Math.round(nvl(d) * 100));
    }

    private String data(Date d) {
        return new SimpleDateFormat("yyyyMMdd").format(d);
    }

    /**
     * Keeps digits only and, when too long, keeps the rightmost ones: num("1.234-5", 8) gives
     * 00012345, num("123456", 4) gives 3456, and null gives all zeros.
     */
    private String num(String s, int tam) {
        String d = s != null ? s.replaceAll("\\D", "") : "";
        if (d.length() > tam) {
            d = d.substring(d.length() - tam);
        }
        return "0".repeat(tam - d.length()) + d;
    }

    /**
     * Cuts on the right when too long, otherwise pads with trailing spaces; null becomes all
     * spaces.
     */
    private String alfa(String s, int tam) {
        String d = s != null ? s : "";
        if (d.length() > tam) {
            return d.substring(0, tam);
        }
        return d + " ".repeat(tam - d.length());
    }
}
