/*
 * Builds payment guide files for the GuiaGNRE records selected in a request, in three layouts: a
 * tab-separated national text, a tab-separated São Paulo text, and a one-element XML per guide for
 * São Paulo. It also looks up guide models by state and product. Each generator reads "guias" and
 * "path" from the CoreRequestContext, skips guides whose gerarGuia flag is not 1, and reloads each
 * remaining guide by its identifier. It then builds the content from the guide, its contribuinte,
 * its note and its model, and writes one file per guide. The two text generators also read
 * "program": when it is true, the text goes to a temporary file whose path is handed to the
 * command held in "path"; otherwise "path" is the output directory.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

public class GNREService extends Service {

    /**
     * Each of these four constants holds exactly the name of one public method below, so the
     * string and the method name must change together.
     */
    public static final String GERAR_GNRE_NACIONAL = "gerarGuiaNacional";
    public static final String GERAR_GNRE_SP = "gerarGuiaSaoPaulo";
    public static final String GERAR_GNRE_SP_TXT = "gerarGuiaSaoPauloTxt";
    public static final String FIND_MODELO_GNRE = "findModelosGNRE";
    /**
     * Only findDadosFiscaisUF writes to this logger.
     */
    private final static TLogger logger = TLogger.get(GNREService.class);

    /**
     * Reads "uf", "produto" and "naoDestacado" from the request and returns whatever the GNRE UF
     * DAO finds for that combination, without changing it.
     */
    public Object findModelosGNRE(CoreRequestContext req) {
        UnidadeFederativa uf = (UnidadeFederativa) req.getAttribute("uf");
        Produto prod = (Produto) req.getAttribute("produto");
        Short naoDestacado = (Short) req.getAttribute("naoDestacado");
        return DAOFactory.getInstance().getGNREUFDAO().findModelosGNRE(uf, prod, naoDestacado);
    }

    /**
     * Writes one tab-separated national-layout line per selected guide and returns true once every
     * guide is processed. Any IOException or database error stops the loop and propagates, so
     * files already written stay on disk.
     */
    public Object gerarGuiaNacional(CoreRequestContext request) throws IOException, ExceptionDatabase {
        List guias = (List) request.getAttribute("guias");
        Boolean isProgram = (Boolean) request.getAttribute("program");
        String path = (String) request.getAttribute("path");
        int i = 0;
        for (Object o : guias) {
            GuiaGNRE guia = (GuiaGNRE) o;
            // A guide is generated only when gerarGuia is exactly 1; a null or any other value
            // skips it without advancing the file counter.
            if (guia.getGerarGuia() != null && guia.getGerarGuia() == (short) 1) {
                // The list entry only needs its identifier and flag, because the full guide is
                // read again from the database and all later fields come from that persisted
                // record.
                guia = (GuiaGNRE) DAOFactory.getInstance().getGuiaGNREDAO().findByPrimaryKey(guia.getIdentificador());
                StringBuffer buffer = new StringBuffer();
                // With minimum and maximum fraction digits both set to 2, amounts always show two
                // decimals in the default locale's style: for example, 1234.5 formats as 1,234.50
                // under an English locale, before clearPontoNumeros processes it.
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(2);
                nf.setMinimumFractionDigits(2);
                Pessoa pessoa = guia.getContribuinte();
                // Fields are appended in a fixed order, each followed by a tab, including the last
                // one, so the line ends with a tab. Moving or dropping a field shifts every later
                // column.
                buffer.append(guia.getUnidadeFederativa().getSigla()).append("\t");
                buffer.append(ClearUtil.refina(guia.getModeloGNREUF().getModeloGNRE().getCodigoReceita())).append("\t");
                buffer.append(pessoa.getComplemento().getCnpj()).append("\t");
                buffer.append(ClearUtil.refina(guia.getNotaFiscal().getNumeroNota().toString())).append("\t");
                // The period column is the model's periodo text directly followed by the due
                // date's month and four-digit year from the MMyyyy pattern, with no separator in
                // between.
                buffer.append(guia.getModeloGNREUF().getModeloGNRE().getPeriodo() + DateUtil.dateToStr(guia.getDataVencimento(), "MMyyyy")).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getValor()))).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getAtMonetaria()))).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getJuros()))).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getMulta()))).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getValorTotal()))).append("\t");
                buffer.append(DateUtil.dateToStr(guia.getDataVencimento())).append("\t");
                buffer.append(guia.getModeloGNREUF().getModeloGNRE().getConvenio() != null ? guia.getModeloGNREUF().getModeloGNRE().getConvenio() : "").append("\t");
                buffer.append(pessoa.getNome()).append("\t");
                String inscricao = null;
                // Together the two tests reduce to tipoST being 1, so only then does the
                // contribuinte's state inscription fill this column. In every other case the
                // column is still written, empty, to keep the columns aligned.
                if ((guia.getTipoST() != (short) 0) && (guia.getTipoST() == (short) 1)) {
                    inscricao = pessoa.getComplemento().getInscEst();
                }
                if (inscricao == null) {
                    inscricao = "";
                }
                inscricao = ClearUtil.refina(inscricao.trim());
                buffer.append(inscricao).append("\t");
                buffer.append(pessoa.getEndereco().getLogradouro()).append("\t");
                buffer.append(pessoa.getEndereco().getCidade().getDescricao()).append("\t");
                buffer.append(pessoa.getEndereco().getCidade().getUf().getSigla()).append("\t");
                buffer.append(pessoa.getEndereco().getCep()).append("\t");
                // Fone1 is used if its trimmed length is over 5, otherwise cel1 under the same
                // test, otherwise an empty string. For example, fone1 "  123 " trims to length 3,
                // so cel1 is tried next.
                String fone = pessoa.getComplemento().getFone1() != null && pessoa.getComplemento().getFone1().trim().length() > 5 ? pessoa.getComplemento().getFone1()
                        : pessoa.getComplemento().getCel1() != null && pessoa.getComplemento().getCel1().trim().length() > 5 ? pessoa.getComplemento().getCel1() : "";
                buffer.append(ClearUtil.refina(fone)).append("\t");
                buffer.append(guia.getObservacao()).append("\t");
                // For series 1, note 123 and convenio "12/34", the name becomes "GNRE-1.12312.34",
                // then "-" and the current millis are added, and the else branch appends
                // "_0_NAC.txt" for the first guide.
                String fileName = "GNRE-" + guia.getNotaFiscal().getSerie() + "." + guia.getNotaFiscal().getNumeroNota();
                fileName += guia.getModeloGNREUF().getModeloGNRE().getConvenio() != null ? guia.getModeloGNREUF().getModeloGNRE().getConvenio().replaceAll("/", ".") : "";
                Long time = new Date().getTime();
                fileName += "-" + time.toString();
                // In program mode, path is the command to run: the text goes to a new temp file,
                // and its quoted absolute path is appended to that command. The process is started
                // but not waited on.
                if (isProgram) {
                    File f = File.createTempFile("gnre", ".txt");
                    FileWriter w = new FileWriter(f);
                    w.write(buffer.toString());
                    w.flush();
                    w.close();
                    Runtime.getRuntime().exec(path + " \"" + f.getAbsolutePath() + "\"");
                } else {
                    // Here path is treated as a directory, and the counter i keeps names distinct
                    // even when two guides get the same millisecond timestamp.
                    File f = new File(path + "/" + fileName + "_" + i + "_NAC.txt");
                    FileWriter w = new FileWriter(f);
                    w.write(buffer.toString());
                    w.flush();
                    w.close();
                }
                // The counter i only increases for generated guides, so files are numbered 0, 1, 2
                // and so on among the selected guides only.
                i++;
            }
        }
        return true;
    }

    /**
     * Same selection, reload, and program-or-directory output as the national layout, but with a
     * different column order. This layout has no total column, and its state inscription comes
     * from the company's fiscal data for the guide's state rather than from the contribuinte.
     */
    public Object gerarGuiaSaoPauloTxt(CoreRequestContext request) throws IOException, ExceptionDatabase {
        List guias = (List) request.getAttribute("guias");
        Boolean isProgram = (Boolean) request.getAttribute("program");
        String path = (String) request.getAttribute("path");
        int i = 0;
        for (Object o : guias) {
            GuiaGNRE guia = (GuiaGNRE) o;
            if (guia.getGerarGuia() != null && guia.getGerarGuia() == (short) 1) {
                guia = (GuiaGNRE) DAOFactory.getInstance().getGuiaGNREDAO().findByPrimaryKey(guia.getIdentificador());
                StringBuffer buffer = new StringBuffer();
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(2);
                nf.setMinimumFractionDigits(2);
                Pessoa pessoa = guia.getContribuinte();
                buffer.append(guia.getModeloGNREUF().getModeloGNRE().getCodigoReceita()).append("\t");
                buffer.append(pessoa.getNome()).append("\t");
                // The address column joins logradouro, numero and bairro with ", " into a single
                // field.
                buffer.append(pessoa.getEndereco().getLogradouro() + ", " + pessoa.getEndereco().getNumero() + ", " + pessoa.getEndereco().getBairro()).append("\t");
                buffer.append(pessoa.getEndereco().getCidade().getDescricao()).append("\t");
                buffer.append(pessoa.getEndereco().getCidade().getUf().getSigla()).append("\t");
                String fone = pessoa.getComplemento().getFone1() != null && pessoa.getComplemento().getFone1().trim().length() > 5 ? pessoa.getComplemento().getFone1() : pessoa.getComplemento().getCel1() != null && pessoa.getComplemento().getCel1().trim().length() > 5 ? pessoa.getComplemento().getCel1() : "";
                buffer.append(ClearUtil.refina(fone)).append("\t");
                buffer.append(ClearUtil.refina(pessoa.getEndereco().getCep())).append("\t");
                buffer.append(ClearUtil.refina(pessoa.getComplemento().getCnpj())).append("\t");
                String inscricao = "";
                // A null result, whether the lookup found nothing or failed, leaves the
                // inscription column empty.
                DadosFiscaisUF d = findDadosFiscaisUF(guia.getEmpresa(), guia.getUnidadeFederativa());
                if (d != null) {
                    if (d.getInscricaoEstadual() != null) {
                        inscricao = d.getInscricaoEstadual();
                    }
                }
                inscricao = ClearUtil.refina(inscricao.trim());
                buffer.append(inscricao).append("\t");
                buffer.append(guia.getObservacao()).append("\t");
                buffer.append(guia.getModeloGNREUF().getModeloGNRE().getConvenio() != null ? guia.getModeloGNREUF().getModeloGNRE().getConvenio() : "").append("\t");
                // The due date is written twice: in full as ddMMyyyy here, and as MMyyyy for the
                // reference column two fields later.
                buffer.append(DateUtil.dateToStr(guia.getDataVencimento(), "ddMMyyyy")).append("\t");
                buffer.append(guia.getNotaFiscal().getNumeroNota()).append("\t");
                buffer.append(DateUtil.dateToStr(guia.getDataVencimento(), "MMyyyy")).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getValor()))).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getAtMonetaria()))).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getJuros()))).append("\t");
                buffer.append(ClearUtil.clearPontoNumeros(nf.format(guia.getMulta()))).append("\t");
                // For series 1 and note 123, the name becomes "GNRE-SP-1-123-<millis>", and the
                // directory branch adds "-0_SP.txt" for the first guide.
                String fileName = "GNRE-SP-" + guia.getNotaFiscal().getSerie() + "-" + guia.getNotaFiscal().getNumeroNota();
                Long time = new Date().getTime();
                fileName += "-" + time.toString();
                if (isProgram) {
                    File f = File.createTempFile("gnre", "_SP.txt");
                    FileWriter w = new FileWriter(f);
                    w.write(buffer.toString());
                    w.flush();
                    w.close();
                    Runtime.getRuntime().exec(path + " \"" + f.getAbsolutePath() + "\"");
                } else {
                    File f = new File(path + "/" + fileName + "-" + i + "_SP.txt");
                    FileWriter w = new FileWriter(f);
                    w.write(buffer.toString());
                    w.flush();
                    w.close();
                }
                i++;
            }
        }
        return true;
    }

    /**
     * Unlike the text generators, this one ignores "program" and always writes to the directory in
     * "path", one XML file per selected guide containing a single Guia element with a self-closing
     * dados element.
     */
    public Object gerarGuiaSaoPaulo(CoreRequestContext request) throws IOException, ExceptionDatabase {
        List guias = (List) request.getAttribute("guias");
        String path = (String) request.getAttribute("path");
        StringBuffer st = new StringBuffer();
        NotaFiscalPropria nfe = null;
        int i = 0;
        for (Object o : guias) {
            GuiaGNRE guia = (GuiaGNRE) o;
            if (guia.getGerarGuia() != null && guia.getGerarGuia() == (short) 1) {
                guia = (GuiaGNRE) DAOFactory.getInstance().getGuiaGNREDAO().findByPrimaryKey(guia.getIdentificador());
                nfe = guia.getNotaFiscal();
                Pessoa pessoa = guia.getContribuinte();
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(2);
                nf.setMinimumFractionDigits(2);
                // The buffer is shared across iterations and emptied here, so each file holds only
                // its own guide.
                st.setLength(0);
                st.append("<Guia>");
                st.append("<dados");
                st.append(" Vias=\"" + guia.getModeloGNREUF().getModeloGNRE().getNrVias() + "\"");
                st.append(" CodigoReceita=\"").append(ClearUtil.refina(guia.getModeloGNREUF().getModeloGNRE().getCodigoReceita())).append("\"");
                st.append(" NomeContribuinte=\"").append(escapeXml(pessoa.getNome())).append("\"");
                // Referencia is taken from the note's emission date, whereas the text layouts
                // derive their period from the due date.
                st.append(" Referencia=\"").append(DateUtil.dateToStr(guia.getNotaFiscal().getDataEmissaoNota(), "MMyyyy")).append("\"");
                st.append(" Endereco=\"").append(escapeXml(pessoa.getEndereco().getLogradouro())).append("\"");
                st.append(" Municipio=\"").append(escapeXml(pessoa.getEndereco().getCidade().getDescricao())).append("\"");
                st.append(" Uf=\"").append(pessoa.getEndereco().getCidade().getUf().getSigla()).append("\"");
                String fone = pessoa.getComplemento().getFone1() != null && pessoa.getComplemento().getFone1().trim().length() > 5 ? pessoa.getComplemento().getFone1()
                        : pessoa.getComplemento().getCel1() != null && pessoa.getComplemento().getCel1().trim().length() > 5 ? pessoa.getComplemento().getCel1() : "";
                // The Telefone attribute is omitted entirely when no phone passes the length test.
                if (fone != null && fone.trim().length() > 0) {
                    st.append(" Telefone=\"").append(fone).append("\"");
                }
                st.append(" CnpjCpf=\"").append(ClearUtil.refina(pessoa.getComplemento().getCnpj())).append("\"");
                st.append(" DataVencimento=\"").append(DateUtil.dateToStr(guia.getDataVencimento(), "ddMMyyyy")).append("\"");
                // The amounts here are formatted without clearPontoNumeros, so the locale's
                // separators stay in the attribute values.
                st.append(" ValorOriginal=\"").append(nf.format(guia.getValor())).append("\"");
                // Juros, AcrescimosFinanceiros and Multa are written only when greater than zero,
                // so a zero amount leaves its attribute out.
                if (guia.getJuros() > 0) {
                    st.append(" Juros=\"").append(nf.format(guia.getJuros())).append("\"");
                }
                if (guia.getAtMonetaria() > 0) {
                    st.append(" AcrescimosFinanceiros=\"").append(nf.format(guia.getAtMonetaria())).append("\"");
                }
                if (guia.getMulta() > 0) {
                    st.append(" Multa =\"").append(nf.format(guia.getMulta())).append("\"");
                }
                if ((guia.getModeloGNREUF().getModeloGNRE().getConvenio() != null) && (guia.getModeloGNREUF().getModeloGNRE().getConvenio().trim().length() > 0)) {
                    st.append(" ConvenioProtocolo=\"").append(guia.getModeloGNREUF().getModeloGNRE().getConvenio()).append("\"");
                }
                st.append(" Nf=\"").append(ClearUtil.refina(guia.getNotaFiscal().getNumeroNota().toString())).append("\"");
                // Name, address, city and observation pass through escapeXml because they are free
                // text that may contain quotes or angle brackets.
                st.append(" Observacoes=\"").append(escapeXml(guia.getObservacao())).append("\"");

                st.append(" />");
                st.append("</Guia>");
                Long time = new Date().getTime();
                // For series 1, note 123 and the first guide, this gives
                // "gnre_sp_1-0-123-<millis>.xml". Here the counter sits before the note number,
                // unlike in the text layouts.
                String fileName = "gnre_sp_" + nfe.getSerie() + "-" + i + "-" + nfe.getNumeroNota() + "-" + time.toString() + ".xml";
                i++;
                File f = new File(path + "/" + fileName);
                FileWriter w = new FileWriter(f);
                w.write(st.toString());
                w.flush();
                w.close();
            }
        }
        return true;
    }

    /**
     * A null input returns null. The ampersand is replaced first so that entities produced
     * afterwards are not escaped again: "A&B <C>" becomes "A&amp;B &lt;C&gt;", whereas replacing
     * it last would turn "&lt;" into "&amp;lt;".
     */
    private String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Delegates to the DadosFiscaisUF service action "findDadosFiscaisUFPorEmpresaAndUF" with the
     * company and state. An ExceptionService is logged and turned into a null return, which the
     * caller treats as an empty inscription.
     */
    private DadosFiscaisUF findDadosFiscaisUF(Empresa empresa, UnidadeFederativa unidadeFederativa) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", empresa);
            r.setAttribute("uf", unidadeFederativa);
            DadosFiscaisUF d = (DadosFiscaisUF) CoreServiceFactory.getServiceDadosFiscaisUF().execute(r, "findDadosFiscaisUFPorEmpresaAndUF");
            return d;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return null;
    }
}
