/*
 * Writes a pipe-delimited SPED accounting text file (records 0000 through 9999) for the logged-in
 * company, for one month or, when no month is given, for each month of a year. gerarArquivoSped
 * loads the chart of accounts, period balances, entries, pre-closing balances and optional
 * financial statements and attachments through the SPED DAO. It then calls contarRegistros to
 * store a line count per record code in the shared counter map. Those counts must exist before
 * anything is written, because the opening and closing records of each block and of the file carry
 * line totals. The createRegister* methods then append blocks 0, I, J and 9 in file order, and
 * clearFile finally rewrites the file without empty lines or special characters.
 */
package mentor.service.impl.spedcontabil;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo.AssinanteArqSped;
import mentor.service.StaticObjects;
import mentor.utilities.lancamento.LancamentoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI050;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI051;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI052;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI150;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI155;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI200;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI250;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI350;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI355;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegJ005;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegJ100;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegJ150;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegJ800;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.file.UtilityFile;

/**
 * Keeps per-generation state in counter and nf, so the counts read by getCounter and
 * createRegister9900 are the ones left by the latest contarRegistros call on this instance.
 */
public class SpedContabilUtilities {

    public static final String SPED_CONTABIL_FILE_NAME = "SPED_CONTABIL.TXT";
    /**
     * Raw map from record code (such as "I050") to a Long line count, filled in file order by
     * contarRegistros; the insertion order of the LinkedHashMap is the order in which the 9900
     * lines are printed.
     */
    LinkedHashMap counter;
    /**
     * Formatter for every monetary field, used only through formatValuesInSpedFormat.
     */
    NumberFormat nf;
    public static final String GERAR_ARQUIVO_SPED = "gerarArquivoSped";
    //Tipos de orgãos reguladores na tabela 0007
    String BANCO_CENTRAL = "01";
    String SUSEP = "02";
    String CVM = "03";
    String ANTT = "04";

    /**
     * The formatter uses the default locale and is fixed to exactly two fraction digits, so every
     * amount is printed with two decimals even when it is whole.
     */
    public SpedContabilUtilities() {
        counter = new LinkedHashMap();
        nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
    }

    /**
     * A null mes makes the period span the whole year (January 1 to December 31) and yields twelve
     * I150 periods; otherwise one month is generated. gerarBalancete controls the J005/J100/J150
     * and J800 output, and gerarBlocoJ800 equal to 1 loads the attachment files.
     */
    public void gerarArquivoSped(Integer ano, Integer mes, Integer numOrdem, String natOperacao, String diretorioArquivo, Date dataArquivamento, Integer situacao, List assinantes, Boolean gerarBalancete, Integer tipoDemBalancete, GrupoEmpresa gr, Short gerarBlocoJ800, List arquivosAnexos) throws ExceptionService, IOException {
        PrintWriter pw = null;
        try {
            // Any existing file of the same name in the directory is overwritten.
            File f = new File(diretorioArquivo + File.separator + SPED_CONTABIL_FILE_NAME);
            OutputStream os = new FileOutputStream(f);
            OutputStreamWriter osw = new OutputStreamWriter(os, Charset.defaultCharset());
            pw = new PrintWriter(osw);
            // getDataIn and getDataFim fill in January and December when mes is null, so these
            // bounds cover the year in that case.
            Date dataIn = getDataIn(ano, mes);
            Date dataFim = getDataFim(ano, mes);

            // One RegI150 per month in the period; the loop below attaches each month's account
            // balances to its period so the I155 lines can be written under it.
            List rI150 = getRegI150(ano, mes);
            List regI050 = DAOFactory.getInstance().getSpedContabilDAO().getPlanoContas(dataIn, dataFim);
            int cont = 0;
            for (Object o : rI150) {
                RegI150 r1 = (RegI150) o;
                List regi155 = DAOFactory.getInstance().getSpedContabilDAO().getSaldoContasSped(r1.getDataIn(), r1.getDataFim(), gr);
                r1.setDadosSaldos(regi155);
                cont++;
                System.out.println("\nMes: " + cont);
            }
            // Entries (I200 with their I250 lines) and pre-closing balances (I350 with their I355
            // lines) are loaded once for the whole period, not per month.
            List regi200250 = DAOFactory.getInstance().getSpedContabilDAO().getLancamentosSpedContabil(dataIn, dataFim, gr);
            List reg350355 = DAOFactory.getInstance().getSpedContabilDAO().getSaldosContaAntesEnc(dataIn, dataFim, gr);
            List demonstracoesContabeis = new ArrayList();
            // Each demonstration returned by the DAO then gets its balance sheet lines (J100) and
            // result lines (J150), both queried by that demonstration's final date.
            if (gerarBalancete) {
                demonstracoesContabeis = DAOFactory.getInstance().getSpedContabilDAO().getDemonstracoesContabeis(dataIn, dataFim, tipoDemBalancete, gr);
                for (Object ob : demonstracoesContabeis) {
                    RegJ005 r1 = (RegJ005) ob;
                    r1.setRegJ100(DAOFactory.getInstance().getSpedContabilDAO().getBalancete(r1.getDataFinal(), gr));
                    r1.setRegJ150(DAOFactory.getInstance().getSpedContabilDAO().getDemonstracaoResultadoExercicio(r1.getDataFinal(), gr));
                }
            }

            List<RegJ800> regJ800 = new ArrayList<RegJ800>();

            // Monta os registros do bloco J800, se gerarBlocoJ800 = 1
            if (gerarBlocoJ800.equals((short) 1)) {
                // Each entry is a file path whose whole content becomes one J800 record.
                for (Object o : arquivosAnexos) {
                    String caminhoArquivo = (String) o;
                    RegJ800 r = new RegJ800();
                    r.setConteudoArquivo(new UtilityFile().getConteudoArquivo(caminhoArquivo));
                    regJ800.add(r);
                }
            }

            // Counting has to come before writing: 0990, I990, J990, 9990, 9999, I030 and J900 all
            // print totals that are taken from the counter map filled here.
            contarRegistros(regI050, rI150, regi200250, assinantes, demonstracoesContabeis, reg350355, gerarBalancete, gerarBlocoJ800, regJ800);
            // Escrevendo dados no arquivo
            //Escrevendo Bloco 0
            long qtdLinhas0 = getCounter("0");
            // With a null prefix getCounter adds every key, including 9900, 9990 and 9999, so this
            // is the line count of the finished file before clearFile runs.
            long totalLinhas = getCounter(null);
            createRegister0000(dataIn, dataFim, situacao, pw);
            createRegister0001(0, pw);
            createRegister0007(pw);
            createRegister0990(qtdLinhas0, pw);
            //Escrevendo bloco I
            long qtdLinhasI = getCounter("I");
            // contarRegistros stores 1 for each of I001, I010, I030 and I990, so qtdLinhasI is at
            // least 4 and this expression yields 0 here.
            createRegisterI001(qtdLinhasI - 1 > 0 ? 0 : 1, pw);// 0 quando bloco possuir dados
            createRegisterI010(pw);
            // The opening term prints the file's total line count computed above.
            createRegisterI030(numOrdem, natOperacao, dataArquivamento, totalLinhas, pw);
            createRegisterI050(pw, regI050);
            // Each I150 line is followed directly by its own I155 lines, the parent-child order
            // the per-period counts in contarRegistros assume.
            for (Object o : rI150) {
                RegI150 r1 = (RegI150) o;
                createRegisterI150(r1.getDataIn(), r1.getDataFim(), pw);
                createRegisterI155(r1.getDadosSaldos(), pw);
            }
            createRegisterI200(regi200250, pw);
            createRegisterI350(reg350355, pw);
            createRegisterI990(qtdLinhasI, pw);
            long qtdLinhasJ = getCounter("J");
            // J001, J900 and J990 are each counted as 1, so qtdLinhasJ is at least 3 and the flag
            // is 0.
            createRegisterJ001(qtdLinhasJ - 1 > 0 ? 0 : 1, pw);// 0 quando bloco possuir dados
            // J005 and J800 are written only under the same condition under which contarRegistros
            // counted them; regJ800 is empty unless gerarBlocoJ800 is 1, so nothing extra is
            // printed then.
            if (gerarBalancete) {
                createRegisterJ005(demonstracoesContabeis, pw);
                createRegisterJ800(regJ800, pw);
            }
            createRegisterJ900(numOrdem, natOperacao, dataIn, dataFim, totalLinhas, pw);
            createRegisterJ930(assinantes, pw);
            createRegisterJ990(qtdLinhasJ, pw);
            long qtdLinhas9 = getCounter("9");
            // Block 9 holds at least 9001, three 9900 lines, 9990 and 9999, at least 6 in total,
            // so this flag is 0.
            createRegister9001(qtdLinhas9 - 1 > 0 ? 0 : 1, pw);// 0 quando bloco possuir dados
            createRegister9900(pw);
            createRegister9990(qtdLinhas9, pw);
            createRegister9999(totalLinhas, pw);
        } catch (ExceptionDatabase ex) {
            // A database error is logged here and rethrown as ExceptionService. The finally block
            // still closes and rewrites whatever was already written.
            Logger.getLogger(SpedContabilUtilities.class.getName()).log(Level.SEVERE, null, ex);
            throw new ExceptionService("Erro ao consultar dados do arquivo Sped Contábil!");

        } catch (IOException ex) {
            // Only IOException is mapped here; an ExceptionService thrown by createRegister0007
            // leaves the method unchanged.
            throw new ExceptionService("Erro ao criar/escrever arquivo Sped Contábil!");
        } finally {
            // Runs on success and on failure alike, so a partly written file is still closed and
            // passed through clearFile. An IOException raised by clearFile leaves the method as
            // IOException, which is why the signature declares it.
            if (pw != null) {
                pw.flush();
                pw.close();
                clearFile(diretorioArquivo);
            }
        }
    }

    /**
     * Builds the single 0000 header line from the logged-in company and the period; like every
     * record here it ends with a closing "|" followed by CRLF.
     */
    private void createRegister0000(Date dataIn, Date dataFim, Integer situacao, PrintWriter wr) {
        StringBuffer buffer = new StringBuffer();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        buffer.append("|0000");
        buffer.append("|LECD");
        buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataIn)));
        buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataFim)));
        buffer.append("|" + empresa.getPessoa().getNome());
        buffer.append("|" + ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getCnpj()));
        buffer.append("|" + empresa.getPessoa().getEndereco().getCidade().getUf().getSigla());
        //IE
        if (ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getInscEst()).equalsIgnoreCase("isento")) {
            buffer.append("|");
        } else {
            buffer.append("|" + ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getInscEst()));
        }
        // The state code and the city code are concatenated into a single field with no separator.
        buffer.append("|" + empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge() + empresa.getPessoa().getEndereco().getCidade().getCodIbge());
        //IM
        if ((empresa.getPessoa().getComplemento().getInscricaoMunicipal() == null)
                || ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getInscricaoMunicipal()).equalsIgnoreCase("isento")) {
            buffer.append("|");
        } else {
            buffer.append("|" + ClearUtil.refinaAll(ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getInscricaoMunicipal())));
        }
        //Situacao Especial
        if (situacao == null || situacao < 0 || situacao > 4) {
            buffer.append("|");
        } else {
            buffer.append("|" + situacao);
        }
        buffer.append("|");
        buffer.append("\r\n");
        wr.append(buffer);
    }

    /**
     * The indicator comes from the caller, which passes the literal 0.
     */
    private void createRegister0001(Integer blocosDadosInf, PrintWriter wr) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|0001");
        buffer.append("|" + blocosDadosInf);
        buffer.append("|");
        buffer.append("\r\n");
        wr.append(buffer);
    }

    /**
     * Builds up to five 0007 lines in the order ANTT, Central Bank, CVM, SUSEP, then state
     * registration. countOf0007 applies the same five tests, so the two methods must change
     * together or the 0990 and 9900 totals will no longer match the lines written.
     */
    private void createRegister0007(PrintWriter wr) throws IOException, ExceptionService {
        StringBuffer buffer = new StringBuffer();
        Empresa emp = StaticObjects.getLogedEmpresa();
        int qtdReg = 0;
        if ((emp.getEmpresaDados().getInscANTT() != null) && (emp.getEmpresaDados().getInscANTT().trim().length() > 0)) {
            buffer.append("|0007");
            buffer.append("|" + ANTT);
            buffer.append("|" + ClearUtil.refinaAll(emp.getEmpresaDados().getInscANTT()));
            buffer.append("|");
            buffer.append("\r\n");
            qtdReg++;
        }
        if ((emp.getEmpresaDados().getInscBancoCentral() != null) && (emp.getEmpresaDados().getInscBancoCentral().trim().length() > 0)) {
            buffer.append("|0007");
            buffer.append("|" + BANCO_CENTRAL);
            buffer.append("|" + ClearUtil.refinaAll(emp.getEmpresaDados().getInscBancoCentral()));
            buffer.append("|");
            buffer.append("\r\n");
            qtdReg++;
        }
        if ((emp.getEmpresaDados().getInscCVM() != null) && (emp.getEmpresaDados().getInscCVM().trim().length() > 0)) {
            buffer.append("|0007");
            buffer.append("|" + CVM);
            buffer.append("|" + ClearUtil.refinaAll(emp.getEmpresaDados().getInscCVM()));
            buffer.append("|");
            buffer.append("\r\n");
            qtdReg++;
        }
        if ((emp.getEmpresaDados().getInscSusep() != null) && (emp.getEmpresaDados().getInscSusep().trim().length() > 0)) {
            buffer.append("|0007");
            buffer.append("|" + SUSEP);
            buffer.append("|" + ClearUtil.refinaAll(emp.getEmpresaDados().getInscSusep()));
            buffer.append("|");
            buffer.append("\r\n");
            qtdReg++;
        }
        // The state registration line uses the company's state abbreviation as its code, and
        // "isento" is compared case-insensitively against the raw value.
        if ((emp.getPessoa().getComplemento().getInscEst() != null) && !(emp.getPessoa().getComplemento().getInscEst().equalsIgnoreCase("isento"))) {
            buffer.append("|0007");
            buffer.append("|" + emp.getPessoa().getEndereco().getCidade().getUf().getSigla());
            buffer.append("|" + ClearUtil.refinaAll(emp.getPessoa().getComplemento().getInscEst()));
            buffer.append("|");
            buffer.append("\r\n");
            qtdReg++;
        }
        //
        // Se nenhum dos registros acima tiverem sido impressos, devê-se impirmir pelo menos um faltando avisar ao usuário.
        //
        if (qtdReg == 0) {
            throw new ExceptionService("Informe ao menos uma inscrição para os orgãos definidos na RFB no cadastro da empresa.");
        }
        wr.append(buffer);
    }

    /**
     * Receives the block 0 total computed in gerarArquivoSped from the counter map.
     */
    private void createRegister0990(Long numberOfLines, PrintWriter wr) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|0990");
        buffer.append("|" + numberOfLines);
        buffer.append("|");
        buffer.append("\r\n");
        wr.append(buffer);
    }

    private void createRegisterI001(Integer dadosInformados, PrintWriter wr) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|I001");
        buffer.append("|" + dadosInformados);
        buffer.append("|");
        buffer.append("\r\n");
        wr.append(buffer);
    }

    /**
     * Writes the fixed values "G" and "1.00"; contarRegistros counts this record as exactly 1.
     */
    private void createRegisterI010(PrintWriter wr) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|I010");
        buffer.append("|G");
        buffer.append("|1.00");
        buffer.append("|");
        buffer.append("\r\n");
        wr.append(buffer);
    }

    /**
     * Each I050 account line is followed immediately by its own I051 lines and then its I052
     * lines. countOfI051 and countOfI052 add up the same lists, so the counted lines and the
     * written lines agree.
     */
    private void createRegisterI050(PrintWriter pw, List regI050) {
        for (Object o : regI050) {
            StringBuffer buffer = new StringBuffer();
            RegI050 r = (RegI050) o;
            buffer.append("|I050");
            buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(r.getDataInclusaoAlt())));
            if (r.getCodNatureza() != null) {
                // The nature code is padded with zeros to two characters; a null code leaves the
                // field empty.
                buffer.append("|" + ToolString.completaZeros(r.getCodNatureza().toString(), 2, true));
            } else {
                buffer.append("|");
            }
            buffer.append("|" + r.getIndicadorConta());
            buffer.append("|" + r.getNivelConta());
            buffer.append("|" + r.getCodigoConta());
            buffer.append("|" + r.getCodigoContaSuperior());
            buffer.append("|" + r.getNomeDaConta().trim());
            buffer.append("|");
            buffer.append("\r\n");
            pw.append(buffer);
            createRegisterI051(r.getPlanosReferenciados(), pw);
            createRegisterI052(r.getCodigosAglutinacao(), pw);

        }
    }

    /**
     * A null list appends an empty buffer and writes nothing; otherwise each referenced plan
     * prints the responsible-entity code, an empty field, then the account code.
     */
    private void createRegisterI051(List r, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        if (r != null) {
            for (Object ob : r) {
                RegI051 reg = (RegI051) ob;
                buffer.append("|I051");
                buffer.append("|" + reg.getCodEntResp());
                buffer.append("|");
                buffer.append("|" + reg.getCodConta());
                buffer.append("|");
                buffer.append("\r\n");
            }
        }
        pw.append(buffer);
    }

    /**
     * Each line leaves its first field empty and carries only the account code.
     */
    private void createRegisterI052(List r, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        if (r != null) {
            for (Object ob : r) {
                RegI052 reg = (RegI052) ob;
                buffer.append("|I052");
                buffer.append("|");
                buffer.append("|" + reg.getCodConta());
                buffer.append("|");
                buffer.append("\r\n");
            }
        }
        pw.append(buffer);
    }

    /**
     * Opening term: fixed text, order number, nature, total file lines, company name, commercial
     * registry inscription, CNPJ and filing date, followed by one empty field and the city as
     * String.valueOf renders it.
     */
    private void createRegisterI030(Integer numeroOrdem, String natOperacao, Date dataArquivamento, Long qtdLinhasArquivo, PrintWriter wr) {
        StringBuffer buffer = new StringBuffer();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        buffer.append("|I030");
        buffer.append("|TERMO DE ABERTURA");
        buffer.append("|" + numeroOrdem);
        buffer.append("|" + natOperacao);
        buffer.append("|" + qtdLinhasArquivo);
        buffer.append("|" + empresa.getPessoa().getNome());
        buffer.append("|" + ClearUtil.refinaAll(empresa.getEmpresaDados().getInscJuntaComercial()));
        buffer.append("|" + ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getCnpj()));
        buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataArquivamento)));
        buffer.append("|");
        buffer.append("|" + String.valueOf(empresa.getPessoa().getEndereco().getCidade()));
        buffer.append("|");
        buffer.append("\r\n");
        wr.append(buffer);
    }

    /**
     * Writes only the period bounds; the balances for the period go out separately through
     * createRegisterI155.
     */
    private void createRegisterI150(Date dataIn, Date dataFim, PrintWriter pw) throws IOException {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|I150");
        buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataIn)));
        buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataFim)));
        buffer.append("|");
        buffer.append("\r\n");
        pw.append(buffer);
    }

    /**
     * One line per account balance in the period, with an empty cost-center field when none is
     * set. formatValuesInSpedFormat drops the sign, so the debit/credit side of each balance comes
     * only from the indicator fields.
     */
    private void createRegisterI155(List saldos, PrintWriter pw) throws ExceptionService, IOException {
        StringBuffer buffer = new StringBuffer();
        if (saldos != null) {
            for (Object o : saldos) {
                RegI155 saldo = (RegI155) o;
                buffer.append("|I155");
                buffer.append("|" + saldo.getCodConta());
                buffer.append("|" + ((saldo.getCodCC() != null) ? saldo.getCodCC() : ""));//Centro de custo!
                buffer.append("|" + formatValuesInSpedFormat(saldo.getSaldoInicial()));
                buffer.append("|" + saldo.getIndSaldoInicial());
                buffer.append("|" + formatValuesInSpedFormat(saldo.getValorDebito()));
                buffer.append("|" + formatValuesInSpedFormat(saldo.getValorCredito()));
                buffer.append("|" + formatValuesInSpedFormat(saldo.getSaldoFinal()));
                buffer.append("|" + saldo.getIndSaldoFinal());
                buffer.append("|");
                buffer.append("\r\n");
            }
        }
        pw.append(buffer);
    }

    /**
     * Appends straight to the writer with no buffer. The date uses ddMMyyyy without separators,
     * and the numeric entry type is turned into its SPED code by LancamentoUtilities. Each I200
     * line is followed by its I250 lines.
     */
    private void createRegisterI200(List lancamentos, PrintWriter pw) throws ExceptionService, IOException {
        for (Object obj : lancamentos) {
            RegI200 r = (RegI200) obj;
            pw.append("|I200");
            pw.append("|" + r.getNumero());
            pw.append("|" + DateUtil.dateToStr(r.getDataLancamento(), "ddMMyyyy"));
            pw.append("|" + formatValuesInSpedFormat(r.getValorLancamento()));
            pw.append("|" + LancamentoUtilities.getIdentificacaoLancamentoSped(Integer.valueOf(r.getIndicadorLancamento().intValue())));
            pw.append("|");
            pw.append("\r\n");
            createRegisterI250(r.getRegI250(), pw);
        }
    }

    /**
     * Each partida prints account, empty cost center, unsigned value, debit/credit indicator, two
     * empty fields, the history text and two more empty fields.
     */
    private void createRegisterI250(List regI250, PrintWriter pw) {
        for (Object o : regI250) {
            RegI250 r = (RegI250) o;
            pw.append("|I250");
            pw.append("|" + r.getCodigoConta());//cod conta
            pw.append("|");// cod ccusto
            pw.append("|" + formatValuesInSpedFormat(r.getValorPartida()));//valor
            pw.append("|" + r.getIndDebCred());//debito/credito
            pw.append("|");// codigo historico
            pw.append("|");// compl historico
            // Line breaks in the history are replaced by spaces so the text stays on the record's
            // line; clearFile splits the file by lines, and any extra line would put the file out
            // of step with the 9900 and 9999 totals.
            pw.append("|" + ToolString.substituiCaractereEspecial(r.getHistorico()).replaceAll("\\r\\n|\\r|\\n", " "));//compl historico
            pw.append("|");// cod conta partida
            pw.append("|");// cod ccusto partida
            pw.append("\r\n");
        }
    }

    /**
     * Each I350 line carries the result date in ddMMyyyy and is followed by its I355 balances.
     */
    private void createRegisterI350(List lancamentos, PrintWriter pw) throws ExceptionService, IOException {
        for (Object obj : lancamentos) {
            RegI350 r = (RegI350) obj;
            pw.append("|I350");
            pw.append("|" + DateUtil.dateToStr(r.getDataResultado(), "ddMMyyyy"));
            pw.append("|");
            pw.append("\r\n");
            createRegisterI355(r.getRegI355(), pw);
        }

    }

    /**
     * The cost-center field is left empty; the pre-closing value is unsigned and its side comes
     * from the indicator field.
     */
    private void createRegisterI355(List regI355, PrintWriter pw) {
        for (Object o : regI355) {
            RegI355 r = (RegI355) o;
            pw.append("|I355");
            pw.append("|" + r.getCodConta());
            pw.append("|");// opcional, preenchido com centro de custo
            pw.append("|" + formatValuesInSpedFormat(r.getValorAntesEncerramento()));
            pw.append("|" + r.getIndicadorLancamento());
            pw.append("|");
            pw.append("\r\n");
        }
    }

    private void createRegisterI990(Long numLinhas, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|I990");
        buffer.append("|" + numLinhas);
        buffer.append("|");
        buffer.append("\r\n");
        pw.append(buffer);
    }

    private void createRegisterJ001(int i, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|J001");
        buffer.append("|" + i);
        buffer.append("|");
        buffer.append("\r\n");
        pw.append(buffer);
    }

    /**
     * Each J005 prints its dates and demonstration type with two empty fields, then all of its
     * J100 lines, then all of its J150 lines.
     */
    private void createRegisterJ005(List demonstracoesContabeis, PrintWriter pw) {
        for (Object o : demonstracoesContabeis) {
            RegJ005 r = (RegJ005) o;
            StringBuffer buffer = new StringBuffer();
            buffer.append("|J005");
            buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(r.getDataInicial())));
            buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(r.getDataFinal())));
            buffer.append("|" + r.getTipoDemBalancete());
            buffer.append("|");
            buffer.append("|");
            buffer.append("\r\n");
            pw.append(buffer);
            createRegisterJ100(r.getRegJ100(), pw);
            createRegisterJ150(r.getRegJ150(), pw);
        }
    }

    private void createRegisterJ100(List regj100, PrintWriter pw) {
        for (Object o : regj100) {
            RegJ100 r = (RegJ100) o;
            StringBuffer buffer = new StringBuffer();
            buffer.append("|J100");
            buffer.append("|" + r.getCodigoAglutinacao());
            buffer.append("|" + r.getNivelAglutinacao());
            buffer.append("|" + r.getIndicadorGrupoBalanco());
            buffer.append("|" + r.getDescCodigoAglutinacao());
            // The total goes through Double.valueOf before formatting, so the value printed is the
            // unsigned, two-decimal form and getIndicadorSaldo gives the side.
            buffer.append("|" + formatValuesInSpedFormat(Double.valueOf(r.getValorTotal())));
            buffer.append("|" + r.getIndicadorSaldo());
            buffer.append("|");
            buffer.append("\r\n");
            pw.append(buffer);
        }
    }

    private void createRegisterJ150(List regj150, PrintWriter pw) {
        for (Object o : regj150) {
            RegJ150 r = (RegJ150) o;
            StringBuffer buffer = new StringBuffer();
            buffer.append("|J150");
            buffer.append("|" + r.getCodigoAglutinacao());
            buffer.append("|" + r.getNivelAglutinacao());
            buffer.append("|" + r.getDescCodigoAglutinacao());
            buffer.append("|" + formatValuesInSpedFormat(Double.valueOf(r.getValorTotal())));
            buffer.append("|" + r.getIndicadorSaldo());
            buffer.append("|");
            buffer.append("\r\n");
            pw.append(buffer);
        }
    }

    /**
     * Closing term carrying the same order number and nature as I030, the company name, the total
     * file lines and the period bounds.
     */
    private void createRegisterJ900(Integer numeroOrdem, String natOperacao, Date dataIn, Date dataFim, Long qtdLinhas, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|J900");
        buffer.append("|TERMO DE ENCERRAMENTO");
        buffer.append("|" + numeroOrdem);
        buffer.append("|" + natOperacao);
        buffer.append("|" + StaticObjects.getLogedEmpresa().getPessoa().getNome());
        buffer.append("|" + qtdLinhas);
        buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataIn)));
        buffer.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataFim)));
        buffer.append("|");
        buffer.append("\r\n");
        pw.append(buffer);
    }

    /**
     * One line per signer, collected in a buffer and appended once after the loop.
     */
    private void createRegisterJ930(List assinantes, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        for (Object obj : assinantes) {
            AssinanteArqSped vo = (AssinanteArqSped) obj;
            buffer.append("|J930");
            buffer.append("|" + vo.getNome());
            buffer.append("|" + ClearUtil.refinaAll(vo.getCpf()));
            buffer.append("|" + vo.getFuncao().getDescricao());
            buffer.append("|" + vo.getFuncao().getCodigo());
            // The CRC field is filled only for function codes 900 and 910 and only when a CRC is
            // present; any other code gets an empty field.
            if ((vo.getFuncao().getCodigo().equalsIgnoreCase("900")) || vo.getFuncao().getCodigo().equalsIgnoreCase("910")) {
                if (vo.getCrc() != null) {
                    buffer.append("|" + ClearUtil.refinaAll(vo.getCrc()));
                } else {
                    buffer.append("|");
                }
            } else {
                buffer.append("|");
            }
            buffer.append("|");
            buffer.append("\r\n");
        }
        pw.append(buffer);
    }

    private void createRegisterJ990(long qtdLinhas, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|J990");
        buffer.append("|" + qtdLinhas);
        buffer.append("|");
        buffer.append("\r\n");
        pw.append(buffer);
    }

    private void createRegister9001(int i, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|9001");
        buffer.append("|" + i);
        buffer.append("|");
        buffer.append("\r\n");
        pw.append(buffer);
    }

    /**
     * Walks the counter in insertion order, so the lines follow record order from 0000 to 9999,
     * and keys whose count is 0 are skipped. The 9900, 9990 and 9999 keys are listed too, which is
     * why contarRegistros adds 3 for them.
     */
    private void createRegister9900(PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        Set keys = counter.keySet();
        for (Object obj : keys) {
            String reg = (String) obj;
            Long value = (Long) counter.get(obj);
            //Caso chaves com valor = 0 não devem ser impressas
            if (value > 0) {
                buffer.append("|9900");
                buffer.append("|" + reg);
                buffer.append("|" + value);
                buffer.append("|");
                buffer.append("\r\n");
            }
        }
        pw.append(buffer);
    }

    private void createRegister9990(long qtdLinhasBloco9, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|9990");
        buffer.append("|" + qtdLinhasBloco9);
        buffer.append("|");
        buffer.append("\r\n");
        pw.append(buffer);
    }

    private void createRegister9999(long totalLinhasArquivo, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("|9999");
        buffer.append("|" + totalLinhasArquivo);
        buffer.append("|");
        buffer.append("\r\n");
        pw.append(buffer);
    }

    /**
     * Stores each record code with the number of lines it will produce, taken from the same lists
     * the writers iterate. Block totals, the file total and the 9900 lines all derive from this
     * map, so any new record type needs a key here in file order.
     */
    private void contarRegistros(List contas, List saldos, List lancamentos, List assinantes, List regJ005, List reg350355, boolean gerarBalancete, Short gerarBlocoJ800, List<RegJ800> regJ800) {
        long count9900 = 0;
        counter.put("0000", 1L);
        count9900++;
        counter.put("0001", 1L);
        count9900++;
        // The ExceptionService for a company without any 0007 inscription is raised later by
        // createRegister0007, not here; countOf0007 simply returns 0 in that case.
        counter.put("0007", countOf0007());
        count9900++;
        counter.put("0990", 1L);
        count9900++;
        counter.put("I001", 1L);
        count9900++;
        counter.put("I010", 1L);
        count9900++;
        counter.put("I030", 1L);
        count9900++;
        counter.put("I050", new Long(contas.size()));
        count9900++;
        counter.put("I051", countOfI051(contas));
        count9900++;
        counter.put("I052", countOfI052(contas));
        count9900++;
        counter.put("I150", new Long(saldos.size()));
        count9900++;
        counter.put("I155", countOfI155(saldos));
        count9900++;
        counter.put("I200", new Long(lancamentos.size()));
        count9900++;
        counter.put("I250", countOfI250(lancamentos));
        count9900++;
        counter.put("I350", new Long(reg350355.size()));
        count9900++;
        counter.put("I355", countOfI350(reg350355));
        count9900++;
        counter.put("I990", 1L);
        count9900++;
        counter.put("J001", 1L);
        count9900++;
        // J005, J100, J150 and J800 keys are added only when the statements are generated, and
        // J800 only when gerarBlocoJ800 is also 1. Absent keys are neither summed by getCounter
        // nor listed in 9900.
        if (gerarBalancete) {
            counter.put("J005", new Long(regJ005.size()));
            count9900++;
            counter.put("J100", countOfJ100(regJ005));
            count9900++;
            counter.put("J150", countOfJ150(regJ005));
            count9900++;
            if (gerarBlocoJ800.equals((short) 1)) {
                counter.put("J800", new Long(regJ800.size()));
                count9900++;
            }
        }
        counter.put("J900", 1L);
        count9900++;
        counter.put("J930", new Long(assinantes.size()));
        count9900++;
        counter.put("J990", 1L);
        count9900++;
        counter.put("9001", 1L);
        count9900++;
        //Pois o próprio bloco 9900 deve ser contabilizado.
        long qtd9900Impressos = 0;
        // Counts the keys with a positive value, the same ones createRegister9900 will print.
        // Example: without statements and with every list non-empty, the 22 keys from 0000 through
        // 9001 give 22, so 9900 = 25, and block 9 totals 1 + 25 + 1 + 1 = 28.
        for (Object v : counter.values()) {
            if ((Long) v > 0) {
                qtd9900Impressos++;
            }
        }
        // The +3 covers the 9900 lines for 9900, 9990 and 9999 themselves, which are put after
        // this count.
        counter.put("9900", qtd9900Impressos + 3);
        counter.put("9990", 1L);
        counter.put("9999", 1L);
    }

    /**
     * Uses the same five tests, in the same order, as createRegister0007, so the returned count
     * equals the 0007 lines that method writes.
     */
    private Long countOf0007() {
        long qtdReg = 0;
        Empresa emp = StaticObjects.getLogedEmpresa();
        if ((emp.getEmpresaDados().getInscANTT() != null) && (emp.getEmpresaDados().getInscANTT().trim().length() > 0)) {
            qtdReg++;
        }
        if ((emp.getEmpresaDados().getInscBancoCentral() != null) && (emp.getEmpresaDados().getInscBancoCentral().trim().length() > 0)) {
            qtdReg++;
        }
        if ((emp.getEmpresaDados().getInscCVM() != null) && (emp.getEmpresaDados().getInscCVM().trim().length() > 0)) {
            qtdReg++;
        }
        if ((emp.getEmpresaDados().getInscSusep() != null) && (emp.getEmpresaDados().getInscSusep().trim().length() > 0)) {
            qtdReg++;
        }
        if ((emp.getPessoa().getComplemento().getInscEst() != null) && !(emp.getPessoa().getComplemento().getInscEst().equalsIgnoreCase("isento"))) {
            qtdReg++;
        }
        return qtdReg;
    }

    /**
     * Returns 1 when the company's commercial registry inscription is non-blank after trimming,
     * and 0 otherwise.
     */
    private long countOfI030() {
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getInscJuntaComercial() != null)
                && (StaticObjects.getLogedEmpresa().getEmpresaDados().getInscJuntaComercial().trim().length() > 0)) {
            return 1;
        }
        return 0;
    }

    /**
     * Formats with nf and then drops every '.', '-' and '+'. With a locale using '.' for grouping
     * and ',' for decimals, -1234.5 becomes "1.234,50" and then "1234,50". The result depends on
     * the default locale, and the sign is always removed.
     */
    private String formatValuesInSpedFormat(Double value) {
        String cadastroRefinado = ("");
        String valueStr = nf.format(value);
        for (int i = 0; i < valueStr.length(); i++) {
            char carac = valueStr.charAt(i);
            if ((carac != '.') && (carac != '-') && (carac != '+')) {
                cadastroRefinado += (String.valueOf(carac));
            }
        }
        return (cadastroRefinado);
    }

    /**
     * Sums the counts of every key that starts with the given prefix, or of every key when the
     * prefix is null. Example: "J" adds J001, J005, J100, J150, J800, J900, J930 and J990,
     * whichever are present.
     */
    private Long getCounter(String string) {
        Long sum = 0L;
        Set key = counter.keySet();
        for (Object o : key) {
            String k = (String) o;
            if ((string == null) || (k.startsWith(string))) {
                sum += (Long) counter.get(o);
            }
        }
        return sum;
    }

    /**
     * Null child lists count as 0. The long is boxed as Long, which the (Long) casts in getCounter
     * and createRegister9900 depend on even though the return type is Object.
     */
    private Object countOfI051(List contas) {
        long count = 0;
        for (Object o : contas) {
            RegI050 r = (RegI050) o;
            if (r.getPlanosReferenciados() != null) {
                count += r.getPlanosReferenciados().size();
            }
        }
        return count;
    }

    /**
     * Same summing pattern as countOfI051, over the agglutination codes that createRegisterI052
     * writes.
     */
    private Object countOfI052(List contas) {
        long count = 0;
        for (Object o : contas) {
            RegI050 r = (RegI050) o;
            if (r.getCodigosAglutinacao() != null) {
                count += r.getCodigosAglutinacao().size();
            }
        }
        return count;
    }

    /**
     * Adds the balance lists attached to each period in gerarArquivoSped, which gives the number
     * of I155 lines.
     */
    private Object countOfI155(List saldos) {
        long count = 0;
        for (Object o : saldos) {
            RegI150 r = (RegI150) o;
            if (r.getDadosSaldos() != null) {
                count += r.getDadosSaldos().size();
            }
        }
        return count;
    }

    /**
     * Adds the I250 lists of every entry; a null list counts as 0.
     */
    private Object countOfI250(List lancamentos) {
        long count = 0;
        for (Object o : lancamentos) {
            RegI200 r = (RegI200) o;
            if (r.getRegI250() != null) {
                count += r.getRegI250().size();
            }
        }
        return count;
    }

    /**
     * Adds the I355 lists under every I350, matching what createRegisterI355 writes.
     */
    private Object countOfI350(List lancamentos) {
        long count = 0;
        for (Object o : lancamentos) {
            RegI350 r = (RegI350) o;
            if (r.getRegI355() != null) {
                count += r.getRegI355().size();
            }
        }
        return count;
    }

    /**
     * The list holds RegJ005 demonstrations; their J100 lists are added together.
     */
    private Object countOfJ100(List lancamentos) {
        long count = 0;
        for (Object o : lancamentos) {
            RegJ005 r = (RegJ005) o;
            if (r.getRegJ100() != null) {
                count += r.getRegJ100().size();
            }
        }
        return count;
    }

    /**
     * Same as countOfJ100, but over the J150 lists.
     */
    private Object countOfJ150(List lancamentos) {
        long count = 0;
        for (Object o : lancamentos) {
            RegJ005 r = (RegJ005) o;
            if (r.getRegJ150() != null) {
                count += r.getRegJ150().size();
            }
        }
        return count;
    }

    /**
     * Returns one period for the given month, or twelve monthly periods (1 to 12) when mes is
     * null.
     */
    private List getRegI150(Integer ano, Integer mes) {
        LinkedList l = new LinkedList();
        System.out.println("");
        if (mes != null) {
            l.add(getVoRegI150(mes, ano));
        } else {
            for (int i = 1; i <= 12; i++) {
                l.add(getVoRegI150(i, ano));
            }
        }
        return l;
    }

    private RegI150 getVoRegI150(Integer mes, Integer ano) {
        RegI150 r = new RegI150();
        r.setDataIn(getDataIn(ano, mes));
        r.setDataFim(getDataFim(ano, mes));
        return r;
    }

    /**
     * Starts from the current time, so the hour, minute and second of "now" stay in the result. A
     * null mes means January, and the month is reduced by 1 because Calendar months start at 0.
     */
    private Date getDataIn(Integer ano, Integer mes) {
        GregorianCalendar g = new GregorianCalendar();
        g.set(Calendar.YEAR, ano);
        if (mes == null) {
            mes = 1;
        }
        g.set(Calendar.MONTH, mes - 1);
        g.set(Calendar.DAY_OF_MONTH, 1);
        return g.getTime();
    }

    /**
     * A null mes means December. The day is the month's length, for example 30 for month 4, or 29
     * for February in a leap year. The result is built as "day/MM/year" with a zero-padded month
     * and parsed by DateUtil.strToDate. A month outside 1 to 12 leaves day at 0.
     */
    private Date getDataFim(Integer ano, Integer mes) {
        if (mes == null) {
            mes = 12;
        }
        int day = 0;
        switch (mes) {
            case 1:
                day = 31;
                break;
            case 2:
                GregorianCalendar g = new GregorianCalendar();
                // isLeapYear applies the Gregorian rule: divisible by 4, except century years not
                // divisible by 400.
                if (g.isLeapYear(ano)) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 3:
                day = 31;
                break;
            case 4:
                day = 30;
                break;
            case 5:
                day = 31;
                break;
            case 6:
                day = 30;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
            case 9:
                day = 30;
                break;
            case 10:
                day = 31;
                break;
            case 11:
                day = 30;
                break;
            case 12:
                day = 31;
                break;
        }
        String mesCorreto;
        //Transforma mes 3 em mes 03
        if (mes < 10) {
            mesCorreto = "0" + mes;
        } else {
            mesCorreto = mes.toString();
        }
        return DateUtil.strToDate(day + "/" + mesCorreto + "/" + ano);

    }

    /**
     * Reads the whole file into memory first, because opening the FileOutputStream on the same
     * path truncates it; it has to run after the writer in gerarArquivoSped is closed.
     */
    private void clearFile(String diretorioArquivo) throws IOException {
        // Remove os caracteres especiais e as linhas vazias do arquivo txt do sped contabil.
        FileReader arquivo = null;
        PrintWriter pw = null;
        File novoArquivo = new File(diretorioArquivo + File.separator + SPED_CONTABIL_FILE_NAME);
        StringBuffer stringBuffer = new StringBuffer();
        try {
            arquivo = new FileReader(novoArquivo);
            BufferedReader buffer = new BufferedReader(arquivo);
            // Reads only while the reader reports data ready; readLine splits on CR, LF or CRLF,
            // and each kept line is rewritten with CRLF.
            while (buffer.ready()) {
                String line = buffer.readLine();
                if (!line.isEmpty()) {
                    stringBuffer.append(ToolString.substituiCaractereEspecial(line));
                    stringBuffer.append("\r\n");
                }
            }
            OutputStream os = new FileOutputStream(novoArquivo);
            OutputStreamWriter osw = new OutputStreamWriter(os, Charset.defaultCharset());
            pw = new PrintWriter(osw);
            pw.append(stringBuffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            // The original exception is printed and replaced by an IOException with a fixed
            // message, which gerarArquivoSped does not catch because it comes from its finally
            // block.
            throw new IOException("Erro ao remover caracteres especiais do arquivo Sped Contábil!");
        } finally {
            try {
                pw.flush();
                pw.close();
                arquivo.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new IOException("Erro ao remover caracteres especiais do arquivo Sped Contábil!");
            }
        }
    }

    /**
     * Each attachment becomes one record holding the file content between "|J800" and "|J800FIM|",
     * appended directly without a buffer.
     */
    private void createRegisterJ800(List<RegJ800> regJ800, PrintWriter pw) {
        for (Object obj : regJ800) {
            RegJ800 r = (RegJ800) obj;
            String conteudo = r.getConteudoArquivo();
            pw.append("|J800");
            pw.append("|" + conteudo);
            pw.append("|J800FIM|");
            pw.append("\r\n");
        }
    }

}
