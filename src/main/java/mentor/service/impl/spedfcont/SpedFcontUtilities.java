/*
 * Builds a pipe-delimited SPED FCONT text file for the logged company, for either one annual
 * period or up to four quarters. gerarArquivoSped loads accounts, standard histories, balances and
 * journal entries through the SpedFcont DAO and attaches the balances to the period records. It
 * then fills the shared counter map with the count of every record type before writing anything,
 * because the block openers, closers and the 9900 lines need those totals. The createRegister
 * methods each append one record type and nest child records under their parents. After the writer
 * closes, clearFile rewrites the file without empty lines and with special characters replaced.
 */
package mentor.service.impl.spedfcont;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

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
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo.AssinanteArqSped;
import mentor.service.StaticObjects;
import mentor.service.impl.spedfcont.model.RegI050;
import mentor.service.impl.spedfcont.model.RegI051;
import mentor.service.impl.spedfcont.model.RegI075;
import mentor.service.impl.spedfcont.model.RegI100;
import mentor.service.impl.spedfcont.model.RegI150;
import mentor.service.impl.spedfcont.model.RegI155;
import mentor.service.impl.spedfcont.model.RegI156;
import mentor.service.impl.spedfcont.model.RegI200;
import mentor.service.impl.spedfcont.model.RegI250;
import mentor.service.impl.spedfcont.model.RegI256;
import mentor.service.impl.spedfcont.model.RegI350;
import mentor.service.impl.spedfcont.model.RegI355;
import mentor.service.impl.spedfcont.model.RegI356;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

/**
 * Keeps per-generation state in its fields: the output file name, the record counter and the
 * number formatter. contarRegistros must run before any writer that reads counter.
 */
public class SpedFcontUtilities {

    /**
     * Evaluated once per instance from the logged company's toString, so the file name is fixed at
     * construction; gerarArquivoSped and clearFile both build the same path from it.
     */
    private final String SPED_FCONT_FILE_NAME = "SPED_FCONT_" + StaticObjects.getLogedEmpresa().toString() + ".TXT";
    /**
     * Maps each record code such as "I155" to its line count as a Long. Insertion order is kept,
     * so createRegister9900 emits its lines in the order contarRegistros put them. getCounter sums
     * entries by code prefix.
     */
    LinkedHashMap counter = new LinkedHashMap();

    /**
     * Default-locale formatter, so the decimal and grouping characters written by
     * formatValuesInSpedFormat follow the JVM locale.
     */
    NumberFormat nf = NumberFormat.getNumberInstance();

    /**
     * Fixes every formatted amount at exactly two decimals, e.g. 5 becomes "5,00" and 3.456
     * becomes "3,46" under a comma-decimal locale.
     */
    public SpedFcontUtilities() {
        nf.setMaximumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
    }

    /**
     * formaApuracao selects the mode: "A" uses dataInicialAnual/dataFinalAnual, and any other
     * value takes the quarterly path with up to four start/end pairs. resultadoAnual and
     * resultadoTrimestral must hold the keys read in the M030 section. Database failures and I/O
     * failures are both turned into ExceptionService with a fixed message.
     */
    public void gerarArquivoSped(Integer indicadorPeriodo, Integer situacao, String diretorioArquivo, Date dataInicialAnual, Date dataFinalAnual,
            Date dataInicial1, Date dataFinal1, Date dataInicial2, Date dataFinal2, Date dataInicial3, Date dataFinal3, Date dataInicial4, Date dataFinal4,
            List assinantes, String qualificacaoPJ, Integer tipoEscrituracao, Integer formaTributacao, String formaApuracao, String nrReciboAnterior, HashMap resultadoAnual,
            HashMap resultadoTrimestral, GrupoEmpresa gr) throws ExceptionService, IOException {
        
        PrintWriter pw = null;
        try {
            // Creates or truncates the file in diretorioArquivo; a missing directory raises
            // FileNotFoundException, which the IOException handler turns into ExceptionService.
            pw = new PrintWriter(new File(diretorioArquivo + File.separator + SPED_FCONT_FILE_NAME));
            
            List regI050 = null;
            List regI075 = null;
            
            // In quarterly mode the chart of accounts and histories are read as of dataFinal4, so
            // the fourth quarter's end date is expected to be filled.
            if (formaApuracao.equalsIgnoreCase("A")) {
                regI050 = DAOFactory.getInstance().getSpedFcontDAO().getPlanoContas(dataFinalAnual);
                regI075 = DAOFactory.getInstance().getSpedFcontDAO().getHistoricoPadronizado(dataFinalAnual);
            } else {
                regI050 = DAOFactory.getInstance().getSpedFcontDAO().getPlanoContas(dataFinal4);
                regI075 = DAOFactory.getInstance().getSpedFcontDAO().getHistoricoPadronizado(dataFinal4);
            }
            
            List rI150 = null;
            if (formaApuracao.equalsIgnoreCase("A")) {
                rI150 = getRegI150Anual(dataInicialAnual, dataFinalAnual);
            } else {
                rI150 = getRegI150Trimestral(dataInicial1, dataFinal1,
                        dataInicial2, dataFinal2, dataInicial3, dataFinal3,
                        dataInicial4, dataFinal4);
            }
            
            // Balances have to be attached to each period before validarDebitosECreditos and
            // contarRegistros run, because both iterate getDadosSaldos and the I155/I156 counts
            // come from it.
            for (Object o : rI150) {
                RegI150 r1 = (RegI150) o;
                List regI155 = DAOFactory.getInstance().getSpedFcontDAO().getSaldoContasSpedI150(r1.getDataIn(), r1.getDataFim(), gr);
                r1.setDadosSaldos(regI155);
            }
            
            List regI200250 = null;
            if (formaApuracao.equalsIgnoreCase("A")) {
                regI200250 = DAOFactory.getInstance().getSpedFcontDAO().getLancamentosSpedFcont(dataInicialAnual, dataFinalAnual, gr);
            } else {
                // In quarterly mode a single query spans from the first quarter's start to the
                // fourth quarter's end instead of one query per quarter.
                regI200250 = DAOFactory.getInstance().getSpedFcontDAO().getLancamentosSpedFcont(dataInicial1, dataFinal4, gr);
            }
            List regI350 = null;
            
            // This test checks for "T", while the other branches test for "A". Any value other
            // than "T" therefore produces a single I350 at dataFinalAnual.
            if (formaApuracao.equalsIgnoreCase("T")) {
                regI350 = getRegI350Trimestral(dataFinal1, dataFinal2, dataFinal3, dataFinal4);
            } else {
                regI350 = getRegI350Anual(dataFinalAnual);
            }
            
            // Same order rule as the I150 loop: the I355 lists must be set before contarRegistros
            // counts I355 and I356.
            for (Object o : regI350) {
                RegI350 r = (RegI350) o;
                List regI355 = DAOFactory.getInstance().getSpedFcontDAO().getSaldoContasSpedI350(r.getData(), gr);
                r.setDadosSaldos(regI355);
            }

            // Shows the summed debits and credits of all I155 balances in a dialog; generation
            // goes on afterwards whatever the totals are.
            validarDebitosECreditos(rI150);

            // Fills counter with every record total before any line is written. The closing
            // records of each block and block 9 depend on these totals, and they are not recounted
            // while writing.
            contarRegistros(regI050, regI075, null, rI150, regI200250, regI350, assinantes);
            // A null prefix sums every entry, giving the value written in 9999, which includes the
            // 9900, 9990 and 9999 lines themselves.
            long totalLinhas = getCounter(null);
            
            // The quarterly header spans from the first filled quarter start to the last filled
            // quarter end. For example, with only quarters 2 and 3 filled, the header runs from
            // dataInicial2 to dataFinal3.
            if (formaApuracao.equalsIgnoreCase("A")) {
                createRegister0000(dataInicialAnual, dataFinalAnual, situacao, indicadorPeriodo, pw);
            } else {
                Date dataIn = getDataInicial(dataInicial1, dataInicial2, dataInicial3, dataInicial4);
                Date dataFim = getDataFim(dataFinal1, dataFinal2, dataFinal3, dataFinal4);
                createRegister0000(dataIn, dataFim, situacao, indicadorPeriodo, pw);
            }
            
            // Sums the counts of every code starting with "I", which includes I001 and I990
            // themselves.
            long qtdLinhasI = getCounter("I");
            // Writes 0 when the block has more than one line and 1 otherwise. contarRegistros sets
            // I001 and I990 to 1 each, so qtdLinhasI is at least 2 and this writes 0.
            createRegisterI001(qtdLinhasI - 1 > 0 ? 0 : 1, pw);

            createRegisterI050(pw, regI050);

            createRegisterI075(pw, regI075);
            
            // Writes one I150 per period, each followed at once by its own I155 lines, so balances
            // stay grouped under their period.
            for (Object o : rI150) {
                RegI150 r1 = (RegI150) o;
                createRegisterI150(r1.getDataIn(), r1.getDataFim(), pw);
                createRegisterI155(r1.getDadosSaldos(), pw);
            }
            
            createRegisterI200(regI200250, pw);
            
            createRegisterI350(regI350, pw);

            // The I990 total comes from counter, not from what was actually appended, so the
            // writers below must produce exactly the counted lines.
            createRegisterI990(qtdLinhasI, pw);

            // Example: with two signers, J001 (1) + J930 (2) + J990 (1) gives 4 for J990, and the
            // J001 indicator is 0.
            long qtdLinhasJ = getCounter("J");
            createRegisterJ001(qtdLinhasJ - 1 > 0 ? 0 : 1, pw);
            createRegisterJ930(assinantes, pw);
            createRegisterJ990(qtdLinhasJ, pw);

            // Covers M001, M020, M030 and M990. The M030 count equals the number of I150 periods,
            // which matches the M030 lines written below.
            long qtdLinhasM = getCounter("M");
            createRegisterM001(qtdLinhasM - 1 > 0 ? 0 : 1, pw);
            createRegisterM020(qualificacaoPJ, formaApuracao, formaTributacao, tipoEscrituracao, nrReciboAnterior, pw);

            // In annual mode the values come from resultadoAnual under the "...Anual" keys. In
            // quarterly mode each quarter with both dates present reads its numbered keys, using
            // the same condition that created its I150 period.
            if (formaApuracao.equalsIgnoreCase("A")) {
                Double valorResultadoPeriodo = (Double) resultadoAnual.get("valorResultadoPeriodoAnual");
                String debCredResultadoPeriodo = (String) resultadoAnual.get("debCredResultadoPeriodoAnual");
                createRegisterM030(valorResultadoPeriodo, debCredResultadoPeriodo, dataInicialAnual, dataFinalAnual, formaApuracao, pw);
            } else {
                if ((dataInicial1 != null) && (dataFinal1 != null)) {
                    Double valorResultadoPeriodo1 = (Double) resultadoTrimestral.get("valorResultadoPeriodo1");
                    String debCredResultadoPeriodo1 = (String) resultadoTrimestral.get("debCredResultadoPeriodo1");
                    createRegisterM030(valorResultadoPeriodo1, debCredResultadoPeriodo1, dataInicial1, dataFinal1, formaApuracao, pw);
                }
                if ((dataInicial2 != null) && (dataFinal2 != null)) {
                    Double valorResultadoPeriodo2 = (Double) resultadoTrimestral.get("valorResultadoPeriodo2");
                    String debCredResultadoPeriodo2 = (String) resultadoTrimestral.get("debCredResultadoPeriodo2");
                    createRegisterM030(valorResultadoPeriodo2, debCredResultadoPeriodo2, dataInicial2, dataFinal2, formaApuracao, pw);
                }
                if ((dataInicial3 != null) && (dataFinal3 != null)) {
                    Double valorResultadoPeriodo3 = (Double) resultadoTrimestral.get("valorResultadoPeriodo3");
                    String debCredResultadoPeriodo3 = (String) resultadoTrimestral.get("debCredResultadoPeriodo3");
                    createRegisterM030(valorResultadoPeriodo3, debCredResultadoPeriodo3, dataInicial3, dataFinal3, formaApuracao, pw);
                }
                if ((dataInicial4 != null) && (dataFinal4 != null)) {
                    Double valorResultadoPeriodo4 = (Double) resultadoTrimestral.get("valorResultadoPeriodo4");
                    String debCredResultadoPeriodo4 = (String) resultadoTrimestral.get("debCredResultadoPeriodo4");
                    createRegisterM030(valorResultadoPeriodo4, debCredResultadoPeriodo4, dataInicial4, dataFinal4, formaApuracao, pw);
                }
            }

            createRegisterM990(qtdLinhasM, pw);

            // Codes starting with "9" are 9001, 9900, 9990 and 9999. Example: if 20 of the earlier
            // codes have lines, 9900 is 23, and the sum is 1 + 23 + 1 + 1 = 26.
            long qtdLinhas9 = getCounter("9");
            createRegister9001(qtdLinhas9 - 1 > 0 ? 0 : 1, pw);
            // Writes one 9900 line per counter entry with a positive count, including the entries
            // for 9900, 9990 and 9999 added last by contarRegistros.
            createRegister9900(pw);
            createRegister9990(qtdLinhas9, pw);
            createRegister9999(totalLinhas, pw);

        }  catch (ExceptionDatabase ex) {
            // Logs the database error and rethrows with a generic message; the original exception
            // is not attached to the new ExceptionService.
            Logger.getLogger(SpedFcontUtilities.class.getName()).log(Level.SEVERE, null, ex);
            throw new ExceptionService("Erro ao consultar dados do Sped Fcont!");
        }catch (IOException ex) {
            ex.printStackTrace();
            throw new ExceptionService("Erro ao criar/escrever arquivo Sped Fcont!");
        } finally {
            // Runs on success and on failure once the writer exists. The file is flushed and
            // closed before clearFile reopens it, so clearFile reads the full content. If
            // clearFile throws, its IOException leaves this method in place of any exception
            // already in flight.
            if (pw != null) {
                pw.flush();
                pw.close();
                clearFile(diretorioArquivo);
            }
        }
        
    }

    /**
     * Writes the header from the logged company's data. The company must have a person,
     * complement, address, city and state, since each is dereferenced without null checks.
     */
    private void createRegister0000(Date dataIn, Date dataFim, Integer situacao, Integer indicadorPeriodo, PrintWriter wr) {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        wr.append("|0000");
        wr.append("|LALU");
        wr.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataIn)));
        wr.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataFim)));
        wr.append("|" + empresa.getPessoa().getNome());
        wr.append("|" + ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getCnpj()));
        wr.append("|" + empresa.getPessoa().getEndereco().getCidade().getUf().getSigla());
        // An state registration that reads "isento" after refinaAll, in any letter case, becomes
        // an empty field.
        if (ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getInscEst()).equalsIgnoreCase("isento")) {
            wr.append("|");
        } else {
            wr.append("|" + ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getInscEst()));
        }
        // The municipal code field joins the state's IBGE code and the city's IBGE code as text,
        // e.g. "35" + "50308" gives "3550308".
        wr.append("|" + empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge() + empresa.getPessoa().getEndereco().getCidade().getCodIbge());
        // A null or "isento" municipal registration gives an empty field; refinaAll only runs
        // after the null check passes.
        if (empresa.getPessoa().getComplemento().getInscricaoMunicipal() != null
                && !ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getInscricaoMunicipal()).equalsIgnoreCase("isento")) {
            wr.append("|" + ClearUtil.refinaAll(ClearUtil.refinaAll(empresa.getPessoa().getComplemento().getInscricaoMunicipal())));
        } else {
            wr.append("|");
        }
        // A null or negative situacao leaves the field empty; zero and positive values are written
        // as they are.
        if (situacao == null || situacao < 0) {
            wr.append("|");
        } else {
            wr.append("|" + situacao);
        }
        
        if (indicadorPeriodo == null) {
            wr.append("|");
        } else {
            wr.append("|" + indicadorPeriodo);
        }

        wr.append("|");
        wr.append("\r\n");
    }

    /**
     * dadosInformados is the block indicator computed by the caller from the I-block count.
     */
    private void createRegisterI001(Integer dadosInformados, PrintWriter wr) {
        wr.append("|I001");
        wr.append("|" + dadosInformados);
        wr.append("|");
        wr.append("\r\n");
    }

    /**
     * Each I050 account line is followed at once by its I051 lines, so the referenced plans stay
     * under their account. Account names are trimmed before writing.
     */
    private void createRegisterI050(PrintWriter wr, List regI050) {
        for (Object o : regI050) {
            RegI050 r = (RegI050) o;
            wr.append("|I050");
            wr.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(r.getDataInclusaoAlt())));
            wr.append("|" + r.getCodNatureza());
            wr.append("|" + r.getIndicadorConta());
            wr.append("|" + r.getNivelConta());
            wr.append("|" + r.getCodigoConta());
            wr.append("|" + r.getCodigoContaSuperior());
            wr.append("|" + r.getNomeDaConta().trim());
            wr.append("|");
            wr.append("\r\n");
            
            // I051 lines are only written for accounts whose indicator is not 'S'.
            if (r.getIndicadorConta() != 'S') {
                createRegisterI051(r.getPlanosReferenciados(), wr);
            }
        }
    }

    /**
     * A null list writes nothing. The third field is always left empty between the responsible
     * entity code and the account code.
     */
    private void createRegisterI051(List r, PrintWriter pw) {
        if (r != null) {
            for (Object ob : r) {
                RegI051 reg = (RegI051) ob;
                pw.append("|I051");
                pw.append("|" + reg.getCodEntResp());
                pw.append("|");
                pw.append("|" + reg.getCodConta());
                pw.append("|");
                pw.append("\r\n");
            }
        }
    }

    /**
     * A null list writes nothing, and descriptions are trimmed. A null description on any entry
     * would throw before its line is finished.
     */
    private void createRegisterI075(PrintWriter pw, List r) {
        if (r != null) {
            for (Object ob : r) {
                RegI075 reg = (RegI075) ob;
                pw.append("|I075");
                pw.append("|" + reg.getCodHistorico());
                pw.append("|" + reg.getDescHistorico().trim());
                pw.append("|");
                pw.append("\r\n");
            }
        }
    }

    /**
     * Writes I100 lines with date, code and name of each entry, skipping a null list.
     */
    private void createRegisterI100(PrintWriter pw, List r) {
        if (r != null) {
            for (Object ob : r) {
                RegI100 reg = (RegI100) ob;
                pw.append("|I100");
                pw.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(reg.getDataInclusaoAlt())));
                pw.append("|" + reg.getCodCentroCusto());
                pw.append("|" + reg.getNomeCentroCusto());
                pw.append("|");
                pw.append("\r\n");
            }
        }
    }

    /**
     * Date fields go through DateUtil.dateToStr and then ClearUtil.refinaAll, as in the header and
     * I050.
     */
    private void createRegisterI150(Date dataIn, Date dataFim, PrintWriter pw) throws IOException {
        pw.append("|I150");//REG
        pw.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataIn)));
        pw.append("|" + ClearUtil.refinaAll(DateUtil.dateToStr(dataFim)));
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * Each balance line is followed at once by its I156 children. The saldos list must not be
     * null, since it is iterated without a check.
     */
    private void createRegisterI155(List saldos, PrintWriter pw) throws ExceptionService, IOException {
        for (Object o : saldos) {
            RegI155 saldo = (RegI155) o;
            pw.append("|I155");
            pw.append("|" + saldo.getCodConta());//COD_CTA
            // A null cost-center code becomes an empty field rather than the text "null".
            pw.append("|" + (saldo.getCodCC() != null ? saldo.getCodCC() : ""));
            pw.append("|" + formatValuesInSpedFormat(saldo.getSaldoInicial()));
            pw.append("|" + saldo.getIndSaldoInicial());
            pw.append("|" + formatValuesInSpedFormat(saldo.getValorDebito()));
            pw.append("|" + formatValuesInSpedFormat(saldo.getValorCredito()));
            pw.append("|" + formatValuesInSpedFormat(saldo.getSaldoFinal()));
            pw.append("|" + saldo.getIndSaldoFinal());
            pw.append("|");
            pw.append("\r\n");
            createRegisterI156(saldo.getRegI156(), pw);
        }
    }

    /**
     * A null list writes nothing, so accounts without I156 detail produce no child lines.
     */
    private void createRegisterI156(List saldos, PrintWriter pw) throws ExceptionService, IOException {
        if (saldos != null) {
            for (Object obj : saldos) {
                RegI156 r = (RegI156) obj;
                pw.append("|I156");//REG
                pw.append("|" + r.getCodConta());//COD_CTA
                pw.append("|" + formatValuesInSpedFormat(r.getValorDebito()));
                pw.append("|" + formatValuesInSpedFormat(r.getValorCredito()));
                pw.append("|");
                pw.append("\r\n");
            }
        }
    }

    /**
     * Each entry writes its I200 header and then its I250 lines. The lotes list and each entry's
     * I250 list must be non-null.
     */
    private void createRegisterI200(List lotes, PrintWriter pw) throws ExceptionService, IOException {
        for (Object obj : lotes) {
            RegI200 r = (RegI200) obj;
            pw.append("|I200");//REG
            pw.append("|" + r.getNumero());//NUM_LCTO
            // Dates here use an explicit "ddMMyyyy" pattern rather than the refinaAll-cleaned
            // default format used in I150 and 0000.
            pw.append("|" + DateUtil.dateToStr(r.getDataLancamento(), "ddMMyyyy"));//DT_LCTO
            pw.append("|" + formatValuesInSpedFormat(r.getValorLancamento()));//VL_LCTO
            pw.append("|" + r.getIndicadorLancamento());//IND_LCTO
            pw.append("|");
            pw.append("\r\n");
            createRegisterI250(r.getRegI250(), pw);
        }
    }

    /**
     * Each I350 date is followed by its I355 balances, which the caller attached before counting.
     */
    private void createRegisterI350(List saldos, PrintWriter pw) throws ExceptionService, IOException {
        for (Object obj : saldos) {
            RegI350 r = (RegI350) obj;
            pw.append("|I350");//REG
            pw.append("|" + DateUtil.dateToStr(r.getData(), "ddMMyyyy"));//DT_FC
            pw.append("|");
            pw.append("\r\n");
            createRegisterI355(r.getDadosSaldos(), pw);
        }
    }

    /**
     * The second field after the account code is left empty. Every I355 is followed by its own
     * I356 children.
     */
    private void createRegisterI355(List saldos, PrintWriter pw) throws ExceptionService, IOException {
        for (Object obj : saldos) {
            RegI355 r = (RegI355) obj;
            pw.append("|I355");
            pw.append("|" + r.getCodConta());//COD_CTA
            pw.append("|");
            pw.append("|" + formatValuesInSpedFormat(r.getSaldo()));
            pw.append("|" + r.getIndicadorDebCred());
            pw.append("|");
            pw.append("\r\n");
            createRegisterI356(r.getRegI356(), pw);
        }
    }

    /**
     * A null list writes nothing, matching countOfI356, which skips null lists too.
     */
    private void createRegisterI356(List saldos, PrintWriter pw) throws ExceptionService, IOException {
        if (saldos != null) {
            for (Object obj : saldos) {
                RegI356 r = (RegI356) obj;
                pw.append("|I356");//REG
                pw.append("|" + r.getCodConta());//COD_CTA
                pw.append("|" + formatValuesInSpedFormat(r.getValor()));//VAL
                pw.append("|" + r.getIndicadorDebCred());//DC
                pw.append("|");
                pw.append("\r\n");
            }
        }
    }

    /**
     * Each I250 line is followed by exactly one I256 line built from getRegI256, which therefore
     * must not be null.
     */
    private void createRegisterI250(List regI250, PrintWriter pw) {
        for (Object o : regI250) {
            RegI250 r = (RegI250) o;
            
            pw.append("|I250");
            pw.append("|" + r.getCodigoConta());
            // Empty field between the account code and the amount; two more empty fields close the
            // line.
            pw.append("|");
            pw.append("|" + formatValuesInSpedFormat(r.getValorPartida()));
            pw.append("|" + r.getIndDebCred());
            pw.append("|" + r.getLoteFcont());
            pw.append("|" + r.getCodigoHistorico());
            // The free-text history goes through ToolString.substituiCaractereEspecial here,
            // before clearFile applies the same replacement to the whole line again.
            pw.append("|" + ToolString.substituiCaractereEspecial(r.getHistorico()));
            pw.append("|");
            pw.append("|");
            pw.append("\r\n");
            
            createRegisterI256(r.getRegI256(), pw);
            
        }
    }

    /**
     * Writes a single I256 line with account code, formatted amount and debit/credit indicator.
     */
    private void createRegisterI256(RegI256 r, PrintWriter pw) {
        pw.append("|I256");
        pw.append("|" + r.getCodConta());
        pw.append("|" + formatValuesInSpedFormat(r.getValor()));
        pw.append("|" + r.getIndDebCred());
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * numLinhas is the prefix total for "I" taken from counter before the block was written.
     */
    private void createRegisterI990(Long numLinhas, PrintWriter pw) {
        pw.append("|I990");
        pw.append("|" + numLinhas);
        pw.append("|");
        pw.append("\r\n");
    }

    private void createRegisterJ001(int i, PrintWriter pw) {
        pw.append("|J001");
        pw.append("|" + i);
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * Writes one J930 per signer. Each signer must have a function with a code, because the code
     * is compared without a null check.
     */
    private void createRegisterJ930(List assinantes, PrintWriter pw) {
        for (Object obj : assinantes) {
            AssinanteArqSped vo = (AssinanteArqSped) obj;
            pw.append("|J930");
            pw.append("|" + vo.getNome());
            pw.append("|" + ClearUtil.refinaAll(vo.getCpf()));
            pw.append("|" + vo.getFuncao().getDescricao());
            pw.append("|" + vo.getFuncao().getCodigo());
            // The CRC field is filled only for function codes "900" or "910" (any letter case) and
            // a non-null CRC; every other case leaves it empty.
            if ((vo.getFuncao().getCodigo().equalsIgnoreCase("900") || vo.getFuncao().getCodigo().equalsIgnoreCase("910")) && vo.getCrc() != null) {
                pw.append("|" + ClearUtil.refinaAll(vo.getCrc()));
            } else {
                pw.append("|");
            }
            pw.append("|");
            pw.append("\r\n");
        }
    }

    private void createRegisterJ990(long qtdLinhas, PrintWriter pw) {
        pw.append("|J990");
        pw.append("|" + qtdLinhas);
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * blocosDadosInf is 0 or 1, chosen by the caller from the M-block count.
     */
    private void createRegisterM001(Integer blocosDadosInf, PrintWriter pw) {
        pw.append("|M001");
        pw.append("|" + blocosDadosInf);
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * tipoEscrituracao is unboxed for the comparison, so it must not be null. Only the value 1
     * writes nrReciboAnterior; other values leave that field empty. The other blank fields are
     * fixed empty positions.
     */
    private void createRegisterM020(String qualificacaoPJ, String formaApuracao, Integer formaTributacao, Integer tipoEscrituracao, String nrReciboAnterior, PrintWriter pw) {
        pw.append("|M020");
        pw.append("|" + qualificacaoPJ);
        pw.append("|" + tipoEscrituracao);
        if (tipoEscrituracao == 1) {
            pw.append("|" + nrReciboAnterior);
        } else {
            pw.append("|");
        }
        pw.append("|");
        pw.append("|");
        pw.append("|");
        pw.append("|" + formaApuracao);
        pw.append("|" + formaTributacao);
        pw.append("|");
        pw.append("|");
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * Derives the period code from the month of dataInicial and formaApuracao. A combination that
     * matches no branch writes an empty period code.
     */
    private void createRegisterM030(Double valor, String debCred, Date dataInicial, Date dataFinal, String formaApuracao, PrintWriter pw) {
        Integer mes = DateUtil.monthFromDate(dataInicial);
        String periodo = "";
        // Annual mode yields "A00" only when the period starts in January. For example, an April
        // start in annual mode gives "", while an April start in "T" mode gives "T02".
        if (mes.equals(1) && formaApuracao.equals("A")) {
            periodo = "A00";
        } else if ((mes.equals(1) || mes.equals(2) || mes.equals(3)) && formaApuracao.equals("T")) {
            periodo = "T01";
        } else if ((mes.equals(4) || mes.equals(5) || mes.equals(6)) && formaApuracao.equals("T")) {
            periodo = "T02";
        } else if ((mes.equals(7) || mes.equals(8) || mes.equals(9)) && formaApuracao.equals("T")) {
            periodo = "T03";
        } else if ((mes.equals(10) || mes.equals(11) || mes.equals(12)) && formaApuracao.equals("T")) {
            periodo = "T04";
        }
        pw.append("|M030");
        pw.append("|" + periodo);
        pw.append("|" + formatValuesInSpedFormat(valor));
        pw.append("|" + debCred);
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * qtdeLinhas is the "M" prefix total counted before writing, covering M001 through M990.
     */
    private void createRegisterM990(Long qtdeLinhas, PrintWriter pw) {
        pw.append("|M990");
        pw.append("|" + qtdeLinhas);
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * Same rule as the other openers: 0 when block 9 has more than one counted line.
     */
    private void createRegister9001(int i, PrintWriter pw) {
        pw.append("|9001");
        pw.append("|" + i);
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * Iterates the counter in insertion order and skips codes with a zero count, so record types
     * with no lines get no 9900 entry.
     */
    private void createRegister9900(PrintWriter pw) {
        Set keys = counter.keySet();
        for (Object obj : keys) {
            String reg = (String) obj;
            Long value = (Long) counter.get(obj);
            // Values are Long and are unboxed here; every entry is put as a Long by
            // contarRegistros.
            if (value > 0) {
                pw.append("|9900");
                pw.append("|" + reg);
                pw.append("|" + value);
                pw.append("|");
                pw.append("\r\n");
            }
        }
    }

    /**
     * qtdLinhasBloco9 is the "9" prefix sum, which also includes the 9999 entry.
     */
    private void createRegister9990(long qtdLinhasBloco9, PrintWriter pw) {
        pw.append("|9990");
        pw.append("|" + qtdLinhasBloco9);
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * Closes the file with the grand total taken before writing began.
     */
    private void createRegister9999(long totalLinhasArquivo, PrintWriter pw) {
        pw.append("|9999");
        pw.append("|" + totalLinhasArquivo);
        pw.append("|");
        pw.append("\r\n");
    }

    /**
     * Puts one entry per record code in the order the records are written, using list sizes for
     * single-level records and the countOf helpers for nested ones. Codes that always appear once
     * get a fixed 1L. The running count9900 kept while filling is discarded and recomputed by the
     * loop at the end.
     */
    private void contarRegistros(List contas, List historicos, List centrosCustos, List saldosI150, List lancamentos,
            List saldosI350, List assinantes) {
        long count9900 = 0;
        
        // Fixed 1L entries cover the header and the block openers and closers, which are written
        // exactly once.
        counter.put("0000", 1L);
        count9900++;
        
        counter.put("I001", 1L);
        count9900++;
        
        // Every list passed here must be non-null, since size() and the helpers are called
        // directly.
        counter.put("I050", new Long(contas.size()));
        count9900++;
        
        counter.put("I051", countOfI051(contas));
        count9900++;
        
        counter.put("I075", new Long(historicos.size()));
        count9900++;
        
        counter.put("I150", new Long(saldosI150.size()));
        count9900++;
        
        counter.put("I155", countOfI155(saldosI150));
        count9900++;
        
        counter.put("I156", countOfI156(saldosI150));
        count9900++;
        
        counter.put("I200", new Long(lancamentos.size()));
        count9900++;
        
        counter.put("I250", countOfI250(lancamentos));
        count9900++;
        
        counter.put("I350", new Long(saldosI350.size()));
        count9900++;
        
        counter.put("I355", countOfI355(saldosI350));
        count9900++;
        
        counter.put("I356", countOfI356(saldosI350));
        count9900++;
        
        counter.put("I990", 1L);
        count9900++;
        
        counter.put("J001", 1L);
        count9900++;
        
        counter.put("J930", new Long(assinantes.size()));
        count9900++;
        
        counter.put("J990", 1L);
        count9900++;

        counter.put("M001", 1L);
        count9900++;
        
        counter.put("M020", 1L);
        count9900++;

        // One M030 line is written per I150 period, so its count reuses the I150 list size.
        counter.put("M030", new Long(saldosI150.size()));
        count9900++;

        counter.put("M990", 1L);
        count9900++;
        
        counter.put("9001", 1L);
        count9900++;
        
        // conta apenas registros com linhas e soma as linhas 9900 dos proprios registros 9900, 9990 e 9999
        count9900 = 0;
        // Counts the codes so far that have at least one line; these are the codes that will get a
        // 9900 line.
        for (Object v : counter.values()) {
            if ((Long) v > 0) {
                count9900++;
            }
        }
        // The +3 covers the 9900 lines for 9900, 9990 and 9999 themselves, which are put next and
        // are always positive. Example: 19 positive codes plus 3 gives 22.
        counter.put("9900", count9900 + 3);
        
        counter.put("9990", 1L);
        
        counter.put("9999", 1L);
    }

    /**
     * Formats with the shared two-decimal formatter, then drops every '.', '-' and '+', leaving
     * digits, the locale's decimal and grouping characters, and any other symbols. Under a locale
     * with '.' grouping and ',' decimals, -1234.5 becomes "1.234,50" and then "1234,50". The sign
     * is lost, so direction comes only from the separate D/C fields.
     */
    private String formatValuesInSpedFormat(Double value) {
        String cadastroRefinado = "";
        // Under a locale that uses '.' as the decimal separator, that point is removed too, e.g.
        // 1234.5 becomes "1,234.50" and then "1,23450".
        String valueStr = nf.format(value);
        for (int i = 0; i < valueStr.length(); i++) {
            char carac = valueStr.charAt(i);
            if (carac != '.' && carac != '-' && carac != '+') {
                cadastroRefinado += String.valueOf(carac);
            }
        }
        return cadastroRefinado;
    }

    /**
     * Sums the counts of codes that start with the given prefix; null sums all of them. Example:
     * prefix "M" with three M030 periods gives 1 + 1 + 3 + 1 = 6.
     */
    private Long getCounter(String string) {
        Long sum = 0L;
        Set key = counter.keySet();
        for (Object o : key) {
            String k = (String) o;
            if (string == null || k.startsWith(string)) {
                sum += (Long) counter.get(o);
            }
        }
        return sum;
    }

    /**
     * Adds the sizes of each account's referenced-plan list, treating a null list as zero.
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
     * Adds the sizes of each period's balance list. The lists are attached in gerarArquivoSped
     * before this runs.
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

    private Object countOfI355(List saldos) {
        long count = 0;
        for (Object o : saldos) {
            RegI350 r = (RegI350) o;
            if (r.getDadosSaldos() != null) {
                count += r.getDadosSaldos().size();
            }
        }
        return count;
    }

    /**
     * Walks periods and then their balances, adding each non-null I156 list size; this mirrors the
     * nested loops in createRegisterI155 and createRegisterI156.
     */
    private Object countOfI156(List saldos) {
        long count = 0;
        for (Object o : saldos) {
            RegI150 r = (RegI150) o;
            if (r.getDadosSaldos() != null) {
                for (Object ob : r.getDadosSaldos()) {
                    RegI155 rr = (RegI155) ob;
                    if (rr.getRegI156() != null) {
                        count += rr.getRegI156().size();
                    }
                }

            }
        }
        return count;
    }

    private Object countOfI356(List saldos) {
        long count = 0;
        for (Object o : saldos) {
            RegI350 r = (RegI350) o;
            if (r.getDadosSaldos() != null) {
                for (Object ob : r.getDadosSaldos()) {
                    RegI355 rr = (RegI355) ob;
                    if (rr.getRegI356() != null) {
                        count += rr.getRegI356().size();
                    }
                }
            }
        }
        return count;
    }

    /**
     * Adds each entry's I250 list size, treating null as zero.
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
     * Annual mode always gives exactly one period covering the whole year range, so one I150 and
     * one M030 are written.
     */
    private List getRegI150Anual(Date dataIn, Date dataFim) {
        LinkedList l = new LinkedList();
        System.out.println("");
        RegI150 r = new RegI150();
        r.setDataIn(dataIn);
        r.setDataFim(dataFim);
        l.add(r);
        return l;
    }

    
    /**
     * Adds one period per quarter whose start and end dates are both non-null, in quarter order. A
     * quarter with only one date is skipped, and so is its M030.
     */
    private List getRegI150Trimestral(Date dataInicial1, Date dataFinal1,
            Date dataInicial2, Date dataFinal2, Date dataInicial3, Date dataFinal3,
            Date dataInicial4, Date dataFinal4) {
        LinkedList l = new LinkedList();
        System.out.println("");
        RegI150 r;
        
        if ((dataInicial1 != null) && (dataFinal1 != null)) {
            r = new RegI150();
            r.setDataIn(dataInicial1);
            r.setDataFim(dataFinal1);
            l.add(r);
        }
        
        if ((dataInicial2 != null) && (dataFinal2 != null)) {
            r = new RegI150();
            r.setDataIn(dataInicial2);
            r.setDataFim(dataFinal2);
            l.add(r);
        }
        
        if ((dataInicial3 != null) && (dataFinal3 != null)) {
            r = new RegI150();
            r.setDataIn(dataInicial3);
            r.setDataFim(dataFinal3);
            l.add(r);
        }
        
        if ((dataInicial4 != null) && (dataFinal4 != null)) {
            r = new RegI150();
            r.setDataIn(dataInicial4);
            r.setDataFim(dataFinal4);
            l.add(r);
        }
        return l;
    }

    
    /**
     * The annual I350 list holds one entry dated at the year's end.
     */
    private List getRegI350Anual(Date dataFinal) {
        LinkedList l = new LinkedList();
        RegI350 r = new RegI350();
        r.setData(dataFinal);
        l.add(r);
        return l;
    }

    /**
     * Adds one I350 per non-null quarter end date. Unlike the I150 list, this does not require the
     * start date.
     */
    private List getRegI350Trimestral(Date dataFinal1, Date dataFinal2,
            Date dataFinal3, Date dataFinal4) {
        LinkedList l = new LinkedList();
        RegI350 r;
        if (dataFinal1 != null) {
            r = new RegI350();
            r.setData(dataFinal1);
            l.add(r);
        }
        if (dataFinal2 != null) {
            r = new RegI350();
            r.setData(dataFinal2);
            l.add(r);
        }
        if (dataFinal3 != null) {
            r = new RegI350();
            r.setData(dataFinal3);
            l.add(r);
        }
        if (dataFinal4 != null) {
            r = new RegI350();
            r.setData(dataFinal4);
            l.add(r);
        }
        return l;
    }

    /**
     * Returns the first non-null start date searching from quarter 1 forward, or null if none is
     * set.
     */
    private Date getDataInicial(Date dataInicial1, Date dataInicial2, Date dataInicial3, Date dataInicial4) {
        if (dataInicial1 != null) return dataInicial1;
        if (dataInicial2 != null) return dataInicial2;
        if (dataInicial3 != null) return dataInicial3;
        if (dataInicial4 != null) return dataInicial4;
        return null;
    }
    
    /**
     * Returns the last non-null end date searching from quarter 4 backward, or null if none is
     * set.
     */
    private Date getDataFim(Date dataFinal1, Date dataFinal2, Date dataFinal3, Date dataFinal4) {
        if (dataFinal4 != null) return dataFinal4;
        if (dataFinal3 != null) return dataFinal3;
        if (dataFinal2 != null) return dataFinal2;
        if (dataFinal1 != null) return dataFinal1;
        return null;
    }

    /**
     * Receives the I150 period list and adds the debit and credit amounts of every attached I155
     * balance. Each period's balance list must be non-null.
     */
    private void validarDebitosECreditos(List regI050) {
        double valorDebito = 0;
        double valorCredito = 0;
        for (Object o : regI050) {
            RegI150 r1 = (RegI150) o;
            for (Object ob : r1.getDadosSaldos()) {
                RegI155 saldo = (RegI155) ob;
                valorDebito += saldo.getValorDebito();
                valorCredito += saldo.getValorCredito();
            }
        }
        // The message shows both totals and their difference with two decimals and is displayed on
        // every call, whether or not the totals match.
        DialogsHelper.showInfo("Total de débitos não pode ser diferente do total de créditos. Cuidado com lançamentos manuais no grupo de resultado."
        + "\nDébito:" + ContatoFormatUtil.formataNumero(Double.valueOf(valorDebito), 2) + "\nCrédito:" + ContatoFormatUtil.formataNumero(Double.valueOf(valorCredito), 2)
         + "\nDiferença(Débito - Crédito):" + ContatoFormatUtil.formataNumero(Double.valueOf(valorDebito - valorCredito), 2));
    }

    /**
     * Rereads the generated file and rewrites it in place, dropping empty lines and passing each
     * remaining line through ToolString.substituiCaractereEspecial. Lines are written back with
     * CRLF endings in the platform default charset. Any failure while reading or writing becomes
     * an IOException with a fixed message.
     */
    private void clearFile(String diretorioArquivo) throws IOException {
        FileReader arquivo = null;
        PrintWriter pw = null;
        File novoArquivo = new File(diretorioArquivo + File.separator + SPED_FCONT_FILE_NAME);
        StringBuffer stringBuffer = new StringBuffer();
        
        try {
            arquivo = new FileReader(novoArquivo);
            BufferedReader buffer = new BufferedReader(arquivo);
            
            // ready() stops the loop once no buffered input is left. All content is held in memory
            // before the file is reopened for writing, so nothing is lost when FileOutputStream
            // truncates it.
            while (buffer.ready()) {
                String line = buffer.readLine();
                // Empty lines are not written back. Every record ends with CRLF, which readLine
                // strips, so records themselves are not dropped here.
                if (!line.isEmpty()) {
                    stringBuffer.append(ToolString.substituiCaractereEspecial(line));
                    stringBuffer.append("\r\n");
                }
            }

            //-- disparar gravação do arquivo
            OutputStream os = new FileOutputStream(novoArquivo);
            // Uses the platform default charset, the same one PrintWriter(File) used when the file
            // was first written.
            OutputStreamWriter osw = new OutputStreamWriter(os, Charset.defaultCharset());
            pw = new PrintWriter(osw);
            pw.append(stringBuffer);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IOException("Erro ao remover caracteres especiais do arquivo!");
        } finally {
            try {
                // When the rewrite writer was never created, only the reader is closed and a
                // console message is printed. Errors raised while closing are printed and
                // swallowed, so they never replace the IOException thrown above.
                if ((pw != null) && (arquivo != null)) {
                    pw.flush();
                    pw.close();
                    arquivo.close();
                } else {
                    if (arquivo != null) {
                        arquivo.close();
                    }
                    System.out.println("\n\n\n Arquivo NULL - Verificar!");
                }        
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
