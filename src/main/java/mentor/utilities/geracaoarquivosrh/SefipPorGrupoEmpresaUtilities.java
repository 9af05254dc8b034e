/*
 * Builds a SEFIP text file for the payroll movements of one period, with one block for each
 * employing company of the group. gerarArquivoSefipSemTomadores reads its options from a HashMap
 * and loads the movements through a service. It groups them by each collaborator's company and
 * sorts the groups by CNPJ. It then writes one 00 header, a 10 and a 12 record for each company, a
 * 30 record for each eligible movement plus any 32 movement records, and a closing 90 record.
 * Every writer reopens the same file in append mode and closes it again, so the order of the calls
 * is the order of the lines. The other private methods format single fields, mostly money as digit
 * strings of cents, or look up the absence, termination or transfer behind a 32 line.
 */
package mentor.utilities.geracaoarquivosrh;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * The class has no fields. All state passes through the parameter map h, the target file and
 * StaticObjects, so a single instance can serve several runs.
 */
public class SefipPorGrupoEmpresaUtilities {

    /**
     * Expects h to hold PERIODO, TIPO_FOLHA, ACERTAR_INSS_CAT_05 and COMPLEMENTO_DEC, plus the
     * keys the record writers read: DATA_BASE, FECHAMENTO_PERIODO, BUSCAR_ADD_13, BUSCAR_PAG_13,
     * MUDANCA_ENDERECO, ALTERAR_CNAE and the header's recolhimento fields. An existing file of the
     * same name is deleted and recreated first. The file is deleted again when there is nothing to
     * write or when a 30 writer reports false.
     */
    public void gerarArquivoSefipSemTomadores(HashMap h, File arquivo) throws IOException, ExceptionService {
        // These two Shorts and COMPLEMENTO_DEC are later compared by calling equals on them, so
        // they must be present and non-null in h. The value 1 switches each option on.
        Short acertarInss = (Short) h.get("ACERTAR_INSS_CAT_05");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short possuiComplementoDec = (Short) h.get("COMPLEMENTO_DEC");
        List<HashMap> hashs = new ArrayList<HashMap>();
        List movFolhasGrupo = new ArrayList<>();
        // This EmpresaRh supplies the header data and the fiscal codes of every 10 record. Name
        // and address data of each block come from the group's Empresa instead.
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        boolean retValue = true;
        if (arquivo.exists()) {
            arquivo.delete();
        }
        // Creating an empty file here means the first append, the header, starts at the top of the
        // file.
        arquivo.createNewFile();
        // The query is filtered by the logged company's identifier. The grouping below uses each
        // collaborator's own Empresa, not this filter.
        movFolhasGrupo = (List) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("PERIODO", h.get("PERIODO")).setAttribute("TIPO_FOLHA", tipoFolha).setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador()), "buscarColaboradoresSefip");
        // Grouping keeps the first-seen order of the movements inside each group. The sort then
        // reorders only the groups, by CNPJ.
        hashs = separarFolhaPorGrupo(movFolhasGrupo);
        hashs = ordenarEmpresas(hashs);
        // An empty result writes no record at all, not even the header, and goes to the else
        // branch.
        if (hashs != null && !hashs.isEmpty()) {
            // The header is written once, before any company block.
            retValue = escreverArquivo00(h, arquivo, empresaRh);
            if (!retValue) {
                arquivo.delete();
                return;
            }
            for (HashMap hash : hashs) {
                Empresa empresa = (Empresa) hash.get("EMPRESA");
                List movFolhas = (List) hash.get("FOLHAS");
                // Each company block opens with its 10 record and then its 12 record. Both are
                // written before any 30 line of that company.
                retValue = escreverArquivo10(h, arquivo, empresa, empresaRh);
                retValue = escreverRegistro12FolhaNormal(arquivo, h, empresa);
                for (Object obj : movFolhas) {
                    MovimentoFolha mov = (MovimentoFolha) obj;
                    // Only collaborators of type 0 or 3, or with some INSS base, are written
                    if (mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L)
                                    || mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L)
                                    || ((mov.getBcInss13Sal() + mov.getBcInssFerias() + mov.getBcInssSalario()) > 0)) {
                        // Variant choice. COMPLEMENTO_DEC = 1 wins over everything else. Otherwise
                        // the INSS adjustment variant needs ACERTAR_INSS_CAT_05 = 1, a movement
                        // whose own period is a regular payroll calculation, and collaborator type
                        // 0 or 3. Anything else gets the plain 30 record. Example: COMPLEMENTO_DEC
                        // 0, ACERTAR 1, type 3 on a regular payroll leads to
                        // escreverArquivo30ComAcertoINSS.
                        if (possuiComplementoDec.equals((short) 1)) {
                            retValue = escreverArquivo30ComComplementoDec(h, arquivo, empresaRh, mov);
                        } else {
                            if (acertarInss.equals((short) 1) && mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                                            && (mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L) || mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L))) {
                                retValue = escreverArquivo30ComAcertoINSS(h, arquivo, empresaRh, mov);
                            } else {
                                retValue = escreverArquivo30(h, arquivo, empresaRh, mov);
                            }
                        }
                        // A false result removes the partial file and ends the run before the
                        // trailer and the success message.
                        if (!retValue) {
                            arquivo.delete();
                            return;
                        }
                        // 32 lines are only written for movements whose period is a regular
                        // payroll calculation. Status 9 passes this test and both tests below.
                        // Such a movement therefore gets three 32 lines, from three separate
                        // lookups in getDadosRegistro32SaidaNormal, getDadosRegistro32Saida and
                        // getDadosRegistro32.
                        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()) && mov.getStatusFolha().getCodigo().equals((short) 9)) {
                            escreverArquivo32SaidaNormal(h, arquivo, empresaRh, mov);
                        }
                        // The status codes listed here (5, 7, 9, 11, 14) are the ones
                        // getDadosRegistro32Saida has branches for. That lookup returns null for
                        // any other code.
                        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()) && (mov.getStatusFolha().getCodigo().equals((short) 5) || mov.getStatusFolha().getCodigo().equals((short) 7) || mov.getStatusFolha().getCodigo().equals((short) 14) || mov.getStatusFolha().getCodigo().equals((short) 9) || mov.getStatusFolha().getCodigo().equals((short) 11))) {
                            escreverArquivo32Saida(h, arquivo, empresaRh, mov);
                        }
                        // Every status accepted here has a branch in getDadosRegistro32, which
                        // returns null for anything else. Statuses 5, 7, 9, 11 and 14 get one more
                        // 32 line from this call on top of the line written just above.
                        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()) && (mov.getStatusFolha().getCodigo().equals((short) 3) || mov.getStatusFolha().getCodigo().equals((short) 8) || mov.getStatusFolha().getCodigo().equals((short) 4) || mov.getStatusFolha().getCodigo().equals((short) 6) || mov.getStatusFolha().getCodigo().equals((short) 13)
                                        || mov.getStatusFolha().getCodigo().equals((short) 5) || mov.getStatusFolha().getCodigo().equals((short) 7) || mov.getStatusFolha().getCodigo().equals((short) 9) || mov.getStatusFolha().getCodigo().equals((short) 11) || mov.getStatusFolha().getCodigo().equals((short) 10) || mov.getStatusFolha().getCodigo().equals((short) 14) || mov.getStatusFolha().getCodigo().equals((short) 12))) {
                            escreverArquivo32(h, arquivo, empresaRh, mov);
                        }
                        // Transfer lines do not depend on the status. An exit transfer dated
                        // inside the movement's period from the movement's company adds one 32
                        // line. An entry transfer into that company adds another, always after the
                        // exit line.
                        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
                            TransferenciaColaborador transSaida = getTransferenciaColaboradorSaida(mov);
                            if (transSaida != null) {
                                escreverArquivo32TransferenciaSaida(h, arquivo, empresaRh, mov, transSaida);
                            }
                            TransferenciaColaborador transEntrada = getTransferenciaColaboradorEntrada(mov);
                            if (transEntrada != null) {
                                escreverArquivo32TransferenciaEntrada(h, arquivo, empresaRh, mov, transEntrada);
                            }
                        }
                    }
                }
            }
            // The trailer comes after the last company block. It is only reached when no 30 writer
            // returned false.
            escreveArquivo99(arquivo);
            DialogsHelper.showInfo("Arquivo SEFIP gerado com sucesso!");
        } else {
            DialogsHelper.showInfo("Não Existe Folhas neste periodo.");
            arquivo.delete();
            return;
        }
    }

    /**
     * Writes the 00 header from the responsible person of empresaRh and from h. DATA_BASE, when
     * present, replaces PERIODO for the competence written here. The recolhimento indicator is
     * written as a single blank for a 13th-salary sheet, so its one position stays in place in
     * both cases.
     */
    private boolean escreverArquivo00(HashMap h, File arquivo, EmpresaRh empresaRh) throws IOException {
        Date periodo = (Date) h.get("PERIODO");
        Date dataRecolhimento = (Date) h.get("DATA_RECOLHIMENTO");
        String codigoRecolhimento = (String) h.get("CODIGO_RECOLHIMENTO");
        String indicadorRecolhimento = (String) h.get("INDICADOR_RECOLHIMENTO");
        String indicadorRecolhimentoPrev = (String) h.get("INDICADOR_RECOLHIMENTO_PREV");
        Date dataRecInss = (Date) h.get("DATA_RECOLHIMENTO_INSS");
        String modalidadeArquivo = (String) h.get("MODALIDADE_ARQUIVO");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Date dataBase = (Date) h.get("DATA_BASE");

        if (dataBase != null) {
            periodo = dataBase;
        }

        // FileWriter(arquivo, true) appends to the existing content. The writer is built without a
        // charset, so the platform default encoding applies to every line.
        FileWriter fileWriter = new FileWriter(arquivo, true);

        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;

        // "00" is followed by 51 blanks (the 21 + 30 in the call). Together they form the fixed
        // prefix before the inscription type.
        p.append("00");
        p.append(RhUtilities.completarComBrancoDireita("", 21 + 30));
        p.append("1");
        // getTipoNumeroInscricao yields a type digit plus a 14-wide number. It yields the text
        // ERRO when the responsible CNPJ has neither 14 nor 11 characters.
        p.append(getTipoNumeroInscricao(empresaRh));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 30));
        // The same name is written twice: first into a 30-wide field, then into a 20-wide one.
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 20));

        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getPessoaResponsavel()), 50));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getEndereco().getBairro().toUpperCase(), 20));
        aux = ToolString.refina(empresaRh.getPessoaResponsavel().getEndereco().getCep());
        p.append(RhUtilities.completarComBrancoDireita(aux, 8));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getDescricao().toUpperCase()), 20));
        // The state code is appended without padding, so its length sets the width of this field.
        p.append(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla().toUpperCase());
        // The phone is padded here with completarComZeroEsquerda. Record 10 uses
        // completarComBrancoEsquerda for the same kind of value.
        p.append(RhUtilities.completarComZeroEsquerda(empresaRh.getPessoaResponsavel().getComplemento().getFone1(), 12));

        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmailResponsavel(), 60));
        // getPeriodo gives the year followed by a two-digit month, or by 13 for a 13th-salary
        // sheet.
        p.append(getPeriodo(periodo, tipoFolha));
        p.append(RhUtilities.completarComBrancoDireita(codigoRecolhimento, 3));

        if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            p.append(RhUtilities.completarComBrancoDireita(indicadorRecolhimento, 1));
        } else {
            p.append(" ");
        }

        p.append(modalidadeArquivo);
        p.append(RhUtilities.formatarDatas8Digitos(dataRecolhimento));
        p.append(RhUtilities.completarComBrancoDireita(indicadorRecolhimentoPrev, 1));
        p.append(RhUtilities.formatarDatas8Digitos(dataRecInss));
        p.append("       ");
        // The payroll supplier's inscription falls back to the responsible person when the company
        // has no supplier set.
        p.append(getFornecedorFolhaPagamento(empresaRh));
        p.append(RhUtilities.completarComBrancoDireita("", 18));
        // Every record line ends with an asterisk just before the line break.
        p.append("*");

        p.println();
        p.flush();
        p.close();

        return true;
    }

    /**
     * Writes one 10 record for a company block. Name, address, city, state and phone come from the
     * group's Empresa. CNAE, FPAS, third-party, GPS and Simples codes come from empresaRh, and the
     * RAT percentage from StaticObjects' EmpresaRh, so these values repeat in every block. The
     * writer is closed in a finally block, so a service failure while the line is being built
     * still releases the file.
     */
    private boolean escreverArquivo10(HashMap h, File arquivo, Empresa empresa, EmpresaRh empresaRh) throws IOException, ExceptionService {

        FileWriter fileWriter = new FileWriter(arquivo, true);

        PrintWriter p = new PrintWriter(fileWriter);

        try {
        String mudancaEndereco = (String) h.get("MUDANCA_ENDERECO");
        String alterarCnae = (String) h.get("ALTERAR_CNAE");
        Date periodo = (Date) h.get("PERIODO");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");

        p.append("10");
        // The block's own company inscription is used here, not the EmpresaRh company.
        p.append(getTipoInscricaoEmpresaFilial(empresa));
        p.append(RhUtilities.completarComZeroEsquerda("", 36));
        p.append(RhUtilities.completarComBrancoDireita(empresa.getPessoa().getNome(), 40));

        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresa.getPessoa()), 50));
        p.append(RhUtilities.completarComBrancoDireita(empresa.getPessoa().getEndereco().getBairro().toUpperCase(), 20));
        String aux = ToolString.refina(empresa.getPessoa().getEndereco().getCep());
        p.append(RhUtilities.completarComBrancoDireita(aux, 8));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(empresa.getPessoa().getEndereco().getCidade().getDescricao().toUpperCase()), 20));
        p.append(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla().toUpperCase());
        p.append(RhUtilities.completarComBrancoEsquerda(empresa.getPessoa().getComplemento().getFone1(), 12));
        // MUDANCA_ENDERECO and ALTERAR_CNAE are appended as given, so each value's length sets its
        // field width.
        p.append(mudancaEndereco);

        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodCNAE(), 7));
        p.append(alterarCnae);
        // The RAT percentage is turned to text and passed through refina before being fitted into
        // two positions.
        aux = ToolString.refina(StaticObjects.getEmpresaRh().getPercRat().toString());
        p.append(RhUtilities.completarComZeroEsquerda(aux, 2));
        p.append("0");
        p.append(getEmpresaSimples(empresaRh));
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodFPAS(), 3));
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodTerceiros(), 4));

        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodGPS(), 4));
        p.append("     ");
        // Both amounts are fetched for PERIODO and the logged company, not for DATA_BASE or the
        // block's company. Each call may throw ExceptionService with half a line buffered; the
        // finally still closes the writer.
        p.append(getSalarioFamilia(periodo, tipoFolha));
        p.append(getSalarioMaternidade(periodo, tipoFolha));
        p.append(RhUtilities.completarComZeroEsquerda("", 30));
        p.append(RhUtilities.completarComBrancoDireita("", 16));
        p.append(RhUtilities.completarComZeroEsquerda("", 45));
        p.append("    ");
        p.append("*");

        p.println();
        p.flush();
        } finally {
            p.close();
        }

        return true;
    }

    /**
     * Writes the 12 record from the CalculoInss totals of FECHAMENTO_PERIODO, which must be
     * present in h. The process fields (other processes, year, court, initial and final period)
     * are filled only for the three complementary calculation types and stay blank otherwise. As
     * in the header, DATA_BASE replaces PERIODO here.
     */
    private boolean escreverRegistro12FolhaNormal(File arquivo, HashMap h, Empresa empresa) throws IOException {

        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        Date periodo = (Date) h.get("PERIODO");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        String aux = "";

        p.append("12");
        FechamentoPeriodo fechamento = (FechamentoPeriodo) h.get("FECHAMENTO_PERIODO");
        Date dataBase = (Date) h.get("DATA_BASE");

        if (dataBase != null) {
            periodo = dataBase;
        }

        p.append(getTipoInscricaoEmpresaFilial(empresa));
        p.append(RhUtilities.completarComZeroEsquerda("", 36));
        // formartarValor already returns a 15-position value, so the outer padding to the same
        // width leaves it as it is.
        aux = formartarValor(fechamento.getCalculoInss().getSalarioMaternindadeDec());
        p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));

        p.append(" ");
        aux = formartarValor(fechamento.getCalculoInss().getFunruralPessoaFisica());
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux, 15));

        aux = formartarValor(fechamento.getCalculoInss().getFunruralPessoaJuridica());
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
        // The helpers return "1" or a date for complementary sheets and an empty string otherwise.
        // The blank padding then gives 11, 4, 5, 6 and 6 positions in both cases.
        p.append(RhUtilities.completarComBrancoEsquerda(outrosProcessos(tipoFolha, periodo), 11));
        p.append(RhUtilities.completarComBrancoEsquerda(getAnoComplementar(tipoFolha, periodo), 4));
        p.append(RhUtilities.completarComBrancoEsquerda(getVara(tipoFolha, tipoFolha), 5));
        p.append(RhUtilities.completarComBrancoEsquerda(periodoInicial(tipoFolha, periodo), 6));
        p.append(RhUtilities.completarComBrancoEsquerda(periodoFinal(tipoFolha, periodo), 6));

        // The desoneração value is written as zeros for a 13th-salary sheet.
        if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            p.append(RhUtilities.completarComZeroEsquerda(formartarValor(fechamento.getCalculoInss().getValorDesoneracao()), 15));
        } else {
            p.append(RhUtilities.completarComZeroEsquerda("", 15));
        }
        // Start and end of the desoneração period are both the same competence, and only when the
        // value is positive and the sheet is not 13th salary. Otherwise
        // formatarDatas6DigitosAnoMes receives null for both.
        if (fechamento.getCalculoInss().getValorDesoneracao() > 0 && !tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
        } else {
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(null));
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(null));
        }

        // Eight amount fields are always written as zeros.
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        // The cooperative base is written through formartarValor as cents, with non-digits
        // removed.
        aux = formartarValor(fechamento.getCalculoInss().getBaseServiceCooperativa());
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux, 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 45));
        p.append(RhUtilities.completarComBrancoEsquerda("", 6));
        p.append("*");

        p.println();
        p.flush();
        p.close();

        return true;
    }

    /**
     * Writes the plain 30 record for one movement. Some identification fields depend on the
     * collaborator category: see getDataAdmissao, getNumeroMatricula, getDataNascimento and
     * getDataOpcao. The work-card field depends on preencherCarteiraCpf, and the amounts depend on
     * TIPO_FOLHA and the movement status. Once the line is written the method returns true. Errors
     * surface as exceptions after the finally has closed the writer.
     */
    private boolean escreverArquivo30(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        try {
        Date periodo = (Date) h.get("PERIODO");
        // Both counters must be present in h unless TIPO_FOLHA is the 13th-salary calculation.
        // getVlrAdd13 and getVlrPag13 call equals on them.
        Integer findAdd13 = (Integer) h.get("BUSCAR_ADD_13");
        Integer findPag13 = (Integer) h.get("BUSCAR_PAG_13");
        String aux = null;
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");

        Colaborador c = mov.getColaborador();
        if (c.getNumeroRegistro().equals("647")) {
        }

        p.append("30");
        // The collaborator's company is the block's company, because the groups were formed by
        // that same Empresa.
        p.append(getTipoInscricaoEmpresaFilial(mov.getColaborador().getEmpresa()));
        p.append(RhUtilities.completarComBrancoDireita("", 15));
        // In this record the PIS passes through refina and is padded with blanks. The 32 writers
        // pad the raw PIS with zeros instead.
        aux = c.getNumeroPis();
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComBrancoEsquerda(aux, 11));
        p.append(getDataAdmissao(c));
        p.append(RhUtilities.completarComZeroEsquerda(c.getCategoriaTrabalhador().getCodigo(), 2));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(c.getPessoa().getNome()), 70));

        p.append(getNumeroMatricula(c));
        // With preencherCarteiraCpf = 1, number and series go concatenated into one 12-wide
        // zero-padded field for types 0, 3 and 5 that have a card number, or into 12 blanks
        // otherwise. Any other setting writes the 7-wide number and the 5-wide series separately.
        // That is also 12 positions in total.
        if (c.getPreencherCarteiraCpf().equals((short) 1)) {
            if (c.getCarteiraProfissional() != null && (c.getTipoColaborador().getIdentificador().equals(0L) || c.getTipoColaborador().getIdentificador().equals(3L) || c.getTipoColaborador().getIdentificador().equals(5L))) {
                p.append(RhUtilities.completarComZeroEsquerda(c.getCarteiraProfissional() + c.getSerieCarteiraProfissional(), 12));
            } else {
                p.append("            ");
            }
        } else {
            p.append(getNumeroCarteiraProfissional(c));
            p.append(getSerieCarteira(c));
        }

        p.append(getDataOpcao(c));
        p.append(getDataNascimento(c));
        // After refina the CBO code needs at least four characters, because only its first four go
        // into the 5-wide field. A shorter code throws StringIndexOutOfBoundsException.
        aux = c.getFuncao().getCbo().getCodigo();
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 5));
        // The base without 13th salary comes first, then the 13th base. Both arrive already padded
        // to 15.
        p.append(getRemuneracaoSem13(mov, tipoFolha));
        p.append(getRemuneracaoCom13(mov, findAdd13, findPag13, tipoFolha));
        p.append("  ");
        p.append(getOcorrenciaSefip(mov));
        p.append(RhUtilities.completarComZeroEsquerda(getValorDescontadoSegurado(mov, tipoFolha), 15));
        // This field holds the employer base only for a regular payroll with the
        // sick-note-followed-by-absence flag; otherwise it is zeros.
        p.append(RhUtilities.completarComZeroEsquerda(getRemuneracaoAfastamento(mov), 15));
        // Flag 0 means the 13th-on-termination field is filled only for status 3 or a 13th-salary
        // sheet.
        p.append(RhUtilities.completarComZeroEsquerda(getRemuneracao13Demissao(mov, tipoFolha, (short) 0), 15));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        p.append(RhUtilities.completarComBrancoDireita("", 98));
        p.append("*");

        p.println();
        p.flush();
        } finally {
            p.close();
        }

        return true;
    }

    /**
     * Writes a 32 line for a status-9 movement. For that status getDadosRegistro32SaidaNormal
     * takes the start date and SEFIP code of the absence that has a return. Rebinding the
     * parameter h to the lookup map leaves the caller's map unchanged.
     */
    private void escreverArquivo32SaidaNormal(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws ExceptionService, IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        try {
        // The lookup returns null for statuses other than 5, 7 and 9, and the h.get calls below
        // would then fail. The main loop calls this method only for status 9.
        h = getDadosRegistro32SaidaNormal(mov);

        // Layout shared by all 32 writers: type, collaborator company inscription, 15 blanks, PIS
        // in 11, admission date in 8, category code unpadded, name without XML characters in 70,
        // movement code in 2, movement date in 8, one FGTS indicator character, 225 blanks and the
        // asterisk.
        p.append("32");
        p.append(getTipoInscricaoEmpresaFilial(mov.getColaborador().getEmpresa()));
        p.append(RhUtilities.completarComBrancoEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
        p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
        p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));

        p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));
        p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));
        p.append((String) h.get("INDICATIVO_FGTS"));
        p.append(RhUtilities.completarComBrancoDireita("", 225));
        p.append("*");

        p.println();
        p.flush();
        } finally {
            p.close();
        }
    }

    /**
     * Writes the 32 line built by getDadosRegistro32Saida. For statuses 5, 7, 11 and 14 it holds
     * the start date and code of the current absence. For status 9 it holds the return date and
     * return code of the absence that has a return.
     */
    private void escreverArquivo32Saida(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws ExceptionService, IOException {
        h = getDadosRegistro32Saida(mov);
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("32");
        p.append(getTipoInscricaoEmpresaFilial(mov.getColaborador().getEmpresa()));
        p.append(RhUtilities.completarComBrancoEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
        p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
        p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));

        p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));
        p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));
        p.append((String) h.get("INDICATIVO_FGTS"));
        p.append(RhUtilities.completarComBrancoDireita("", 225));
        p.append("*");

        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the generic 32 line. getDadosRegistro32 chooses by status between termination,
     * absence start and absence return, so this one writer also covers terminations (status 3).
     */
    private void escreverArquivo32(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
        h = getDadosRegistro32(mov);
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("32");
        p.append(getTipoInscricaoEmpresaFilial(mov.getColaborador().getEmpresa()));
        p.append(RhUtilities.completarComBrancoEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
        p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
        p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));

        p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));
        p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));
        p.append((String) h.get("INDICATIVO_FGTS"));
        p.append(RhUtilities.completarComBrancoDireita("", 225));
        p.append("*");

        p.println();
        p.flush();
        p.close();

    }

    /**
     * Writes the closing 90 line: "90", the 51-position value from completarComNove, 306 blanks
     * and the asterisk. It must be the last writer called, because every writer appends.
     */
    private void escreveArquivo99(File arquivo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("90");
        p.append(RhUtilities.completarComNove(51));
        p.append(RhUtilities.completarComBrancoDireita("", 306));
        p.append("*");
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes a 12 record whose inscription comes from the EmpresaRh company rather than a group
     * company. Fixed process fields are "1" padded to 11 and to 5, followed by the year of PERIODO
     * and its year-month twice. All amounts are zero.
     */
    private void escreverArquivo12RecisaoComplementar(HashMap h, File arquivo, EmpresaRh empresaRh) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        Date periodo = (Date) h.get("PERIODO");

        p.append("12");
        p.append(getTipoInscricaoEmpresa(empresaRh));
        p.append(RhUtilities.completarComZeroEsquerda("", 36));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(" ");

        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));

        p.append(RhUtilities.completarComZeroEsquerda("1", 11));
        p.append(DateUtil.yearFromDate(periodo).toString());
        p.append(RhUtilities.completarComZeroEsquerda("1", 5));
        p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
        p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComBrancoEsquerda("", 6));

        p.append(RhUtilities.completarComBrancoEsquerda("", 6));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 45));
        p.append(RhUtilities.completarComBrancoEsquerda("", 6));
        p.append("*");

        p.println();
        p.flush();
        p.close();
    }

    /**
     * Adds the salary, vacation and 13th INSS bases of a termination and formats the sum as cents.
     * Example: 1500.5 gives inteira 1500 and decimal 50, so "150050" before padding to 15.
     */
    private String getRemuneracaoSem13RecisaoComplementar(Recisao r) throws ExceptionService {
        String numero = "";
        Double valor = 0.0;

        valor = r.getBcInss() + r.getBcInssFerias() + r.getBcInss13();

        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);

    }

    private String getRemuneracaoCom13RecisaoComplementar(Recisao r) throws ExceptionService {
        String numero = "";
        Double valor = 0.0;

        numero = "";
        valor = 0.0;

        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

        if (inteira == 0 && decimal == 0) {
            return RhUtilities.completarComZeroEsquerda("1", 15);
        }
        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        numero = inteira.toString() + decimal.toString();
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Writes a 32 line from a termination record, using the EmpresaRh company's inscription. The
     * name is written as stored, without clearStringXml.
     */
    private void escreverArquivo32RecisaoComplementar(HashMap h, File arquivo, EmpresaRh empresaRh, Recisao r) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        h = getDadosRegistro32RecisaoComplementar(r);

        p.append("32");
        p.append(getTipoInscricaoEmpresa(empresaRh));
        p.append(RhUtilities.completarComBrancoEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda(r.getColaborador().getNumeroPis(), 11));
        p.append(RhUtilities.formatarDatas8Digitos(r.getColaborador().getDataAdmissao()));
        p.append(r.getColaborador().getCategoriaTrabalhador().getCodigo());
        p.append(RhUtilities.completarComBrancoDireita(r.getColaborador().getPessoa().getNome(), 70));

        p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));
        p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));
        p.append((String) h.get("INDICATIVO_FGTS"));
        p.append(RhUtilities.completarComBrancoDireita("", 225));
        p.append("*");

        p.println();
        p.flush();
        p.close();
    }

    /**
     * Collects the termination's date, FGTS indicator and SEFIP movement code under the keys the
     * 32 writers read.
     */
    private HashMap getDadosRegistro32RecisaoComplementar(Recisao r) throws ExceptionService {
        HashMap h = new HashMap<>();

        h.put("DATA_MOVIMENTACAO", r.getDataAfastamento());
        h.put("INDICATIVO_FGTS", getIndicativoRecebimentoFGTS(r));
        h.put("CODIGO_MOVIMENTACAO", r.getCadastroRecisao().getMovimentoSefip().getCodigo());

        return h;
    }

    /**
     * Inscription of the responsible person. A 14-character CNPJ gives "1" plus that CNPJ. An
     * 11-character value gives "2" plus the value and three trailing blanks, so both cases take 15
     * positions. Anything else, null included, gives ERRO.
     */
    private String getTipoNumeroInscricao(EmpresaRh empresaRh) {
        if (empresaRh.getPessoaResponsavel().getComplemento().getCnpj() != null && empresaRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 14) {
            return "1" + RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
        } else if (empresaRh.getPessoaResponsavel().getComplemento().getCnpj() != null && empresaRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 11) {
            return "2" + RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
        }
        return "ERRO";
    }

    /**
     * Joins street, number and complement with single spaces, upper-casing the street and the
     * complement but not the number, then runs clearStringXml over the result. Street and
     * complement must be non-null, because toUpperCase is called on them.
     */
    private String escreverEndereco(Pessoa pessoa) {
        String logradouro = pessoa.getEndereco().getLogradouro();
        String numero = pessoa.getEndereco().getNumero();
        String complemento = pessoa.getEndereco().getComplemento();
        return ToolString.clearStringXml((logradouro.toUpperCase() + " " + numero + " " + complemento.toUpperCase()));
    }

    /**
     * Returns "05" whenever the movement carries the sick-note-followed-by-absence flag, whatever
     * the category. Otherwise it returns the collaborator's SEFIP category code in 2 positions, or
     * 2 blanks when there is none.
     */
    private String getOcorrenciaSefip(MovimentoFolha m) throws ExceptionService {
        if (m.getFolhaComAtestadoSeguidoAfast().equals((short) 1)) {
            return "05";
        } else {
            Colaborador c = m.getColaborador();
            if (c.getCategoriaSefip() != null) {
                return RhUtilities.completarComBrancoDireita(c.getCategoriaSefip().getCodigo(), 2);
            } else {
                return RhUtilities.completarComBrancoDireita("", 2);
            }
        }
    }

    /**
     * The card number fills 7 positions only for types 0, 3 and 5 with a number set; every other
     * case gives 7 blanks.
     */
    private String getNumeroCarteiraProfissional(Colaborador c) {
        if (c.getCarteiraProfissional() != null && (c.getTipoColaborador().getIdentificador().equals(0L) || c.getTipoColaborador().getIdentificador().equals(3L) || c.getTipoColaborador().getIdentificador().equals(5L))) {
            return RhUtilities.completarComZeroEsquerda(c.getCarteiraProfissional(), 7);
        }
        return "       ";
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1. Example: March gives month 3, padded by
     * getMes to "03", so the result is YYYY03. A 13th-salary sheet gives YYYY13 in any month.
     */
    private String getPeriodo(Date periodo, Short tipoFolha) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);
        Integer ano = g.get(Calendar.YEAR);
        Integer mes = g.get(Calendar.MONTH) + 1;
        return ano.toString() + getMes(mes.toString(), tipoFolha);
    }

    /**
     * For a 14-character CNPJ the result is "1" plus the CNPJ. For an 11-character value the
     * number written after "2" is codCei, not the value that was tested. Any other case gives an
     * empty string, and the whole 15-position field is left out of the line.
     */
    public String getTipoInscricaoEmpresa(EmpresaRh empresaRh) {
        if (empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj() != null && empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 14) {
            return "1" + RhUtilities.completarComBrancoEsquerda(empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj(), 14);
        } else if (empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj() != null && empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 11) {
            return "2" + RhUtilities.completarComBrancoEsquerda(empresaRh.getEmpresa().getPessoa().getComplemento().getCodCei(), 14);
        } else {
            return "";
        }
    }

    /**
     * Applies the same rule as getTipoInscricaoEmpresa to a group company. Records 10, 12, 30 and
     * 32 of a block all call it with the same Empresa, so they share one inscription.
     */
    public String getTipoInscricaoEmpresaFilial(Empresa empresa) {
        if (empresa.getPessoa().getComplemento().getCnpj() != null && empresa.getPessoa().getComplemento().getCnpj().length() == 14) {
            return "1" + RhUtilities.completarComBrancoEsquerda(empresa.getPessoa().getComplemento().getCnpj(), 14);
        } else if (empresa.getPessoa().getComplemento().getCnpj() != null && empresa.getPessoa().getComplemento().getCnpj().length() == 11) {
            return "2" + RhUtilities.completarComBrancoEsquerda(empresa.getPessoa().getComplemento().getCodCei(), 14);
        } else {
            return "";
        }

    }

    /**
     * The month arrives unpadded, for example "7", which becomes "07". A 13th-salary sheet
     * overrides the month with "13".
     */
    private String getMes(String mes, Short tipoFolha) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            return "13";
        }
        if (mes.length() == 1) {
            return "0" + mes;
        }
        return mes;
    }

    /**
     * Fetches the salary-family total for the period and converts it to cents in 15 positions.
     * Example: 10.456 gives inteira 10 and decimal round(45.6) = 46, so "1046".
     */
    private String getSalarioFamilia(Date periodo, Short tipoFolha) throws ExceptionService {
        Double valor = (Double) ServiceFactory.getServiceCalculoInssEmpresa()
                .execute(CoreRequestContext.newInstance()
                        .setAttribute("PERIODO", periodo)
                        .setAttribute("TIPO_FOLHA", tipoFolha)
                        .setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador()), "findVlrSalarioFamilia");

        Integer inteira = valor.intValue();
        String numero = null;
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Same conversion as the salary-family amount, for the maternity total. Here the value is
     * rounded to two places before the split.
     */
    private String getSalarioMaternidade(Date periodo, Short tipoFolha) throws ExceptionService {
        Double valor = (Double) ServiceFactory.getServiceCalculoInssEmpresa()
                .execute(CoreRequestContext.newInstance()
                        .setAttribute("PERIODO", periodo)
                        .setAttribute("TIPO_FOLHA", tipoFolha)
                        .setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador()), "findSalarioMaternidade");

        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        Integer inteira = valor.intValue();
        String numero = null;
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * optanteSimples 1 maps to "2" and any other value to "1". The flag must be non-null.
     */
    private String getEmpresaSimples(EmpresaRh empresaRh) {
        if (empresaRh.getOptanteSimples().equals((short) 1)) {
            return "2";
        } else {
            return "1";
        }
    }

    /**
     * Null, a single space or an empty series gives 5 blanks. Any other series is padded to 5.
     */
    private String getSerieCarteira(Colaborador c) {
        if (c.getSerieCarteiraProfissional() != null && !" ".equals(c.getSerieCarteiraProfissional()) && !c.getSerieCarteiraProfissional().isEmpty()) {
            return RhUtilities.completarComZeroEsquerda(c.getSerieCarteiraProfissional(), 5);
        }
        return "     ";
    }

    /**
     * The birth date is written only for categories 01, 07 and 06; the others get 8 blanks.
     */
    private String getDataNascimento(Colaborador c) {
        if (c.getCategoriaTrabalhador().getCodigo().equals("01") || c.getCategoriaTrabalhador().getCodigo().equals("07") || c.getCategoriaTrabalhador().getCodigo().equals("06")) {
            return RhUtilities.formatarDatas8Digitos(c.getPessoa().getComplemento().getDataNascimento());
        }
        return "        ";
    }

    /**
     * Categories 15, 13 and 06 get an 11-position blank field; all others get the registration
     * number zero-padded to 11.
     */
    private String getNumeroMatricula(Colaborador c) {
        if (c.getCategoriaTrabalhador().getCodigo().equals("15") || c.getCategoriaTrabalhador().getCodigo().equals("13") || c.getCategoriaTrabalhador().getCodigo().equals("06")) {
            return RhUtilities.completarComBrancoEsquerda("", 11);
        }
        return RhUtilities.completarComZeroEsquerda(c.getNumeroRegistro(), 11);
    }

    /**
     * Categories 15 and 13 leave the admission date as 8 blanks.
     */
    private String getDataAdmissao(Colaborador c) {
        if (c.getCategoriaTrabalhador().getCodigo().equals("15") || c.getCategoriaTrabalhador().getCodigo().equals("13")) {
            return RhUtilities.completarComBrancoEsquerda("", 8);
        }
        return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
    }

    /**
     * Picks the base without 13th salary. Complementary sheets (TIPO_FOLHA of complementary
     * payroll or complementary termination) use the INSS bases for type 7 and the FGTS bases
     * otherwise, both including the 13th base. Statuses 10, 11 and 12 use FGTS vacation plus
     * salary. All remaining cases use the FGTS bases when considerarBaseFgtsSefip is nonzero, the
     * status code differs from CALCULO_RESCISAO's value and the type is 0 or 3; otherwise they use
     * the INSS bases.
     */
    private String getRemuneracaoSem13(MovimentoFolha mov, Short tipoFolha) throws ExceptionService {
        String numero = "";
        Double valor = 0.0;
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()) || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
            if (mov.getColaborador().getTipoColaborador().getIdentificador().equals(7L)) {
                valor = mov.getBcInssFerias() + mov.getBcInssSalario() + mov.getBcInss13Sal();
            } else {
                valor = mov.getBcFgtsFerias() + mov.getBcFgtsSalario() + mov.getBcFgts13Sal();
            }
        } else if (mov.getStatusFolha().getCodigo().equals((short) 12) || mov.getStatusFolha().getCodigo().equals((short) 11) || mov.getStatusFolha().getCodigo().equals((short) 10)) {
            valor = mov.getBcFgtsFerias() + mov.getBcFgtsSalario();
        } else {
            if (!StaticObjects.getEmpresaRh().getConsiderarBaseFgtsSefip().equals((short) 0) && !mov.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())
                    && (mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L) || mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L))) {
                valor = mov.getBcFgtsFerias() + mov.getBcFgtsSalario();
            } else {
                valor = mov.getBcInssFerias() + mov.getBcInssSalario();
            }
        }
        // Rounding before the split keeps the cents below 100. Example: 10.999 becomes 11.0 and
        // gives "1100". Without rounding, decimal would be round(99.9) = 100 and the digits would
        // read "10100".
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

        // A one-digit cents value gets a leading zero. Example: 2345.05 gives inteira 2345 and
        // decimal 5, so "234505".
        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * The 13th base is empty for a 13th-salary sheet and zero for complementary sheets. Otherwise
     * it is the INSS 13th base for status 3 or the FGTS 13th base for other statuses, plus the
     * added and paid 13th values from getVlrAdd13 and getVlrPag13. Those two values are fetched
     * before the complementary check.
     */
    private String getRemuneracaoCom13(MovimentoFolha mov, Integer findAdd13, Integer findPag13, Short tipoFolha) throws ExceptionService {
        String numero = "";
        if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            Double vlrAdd13 = getVlrAdd13(mov, findAdd13);
            Double vlrPag13 = getVlrPag13(mov, findPag13);
            Double valor = 0.0;
            numero = "";
            if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()) || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
                return RhUtilities.completarComZeroEsquerda("0", 15);
            }
            valor = mov.getStatusFolha().getCodigo().equals((short) 3) ? mov.getBcInss13Sal() : mov.getBcFgts13Sal();
            valor = valor + vlrAdd13 + vlrPag13;
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

            if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
                // A termination whose 13th total rounds to zero is written as 1 cent,
                // "000000000000001".
                if (inteira == 0 && decimal == 0) {
                    return RhUtilities.completarComZeroEsquerda("1", 15);
                }
                if (decimal.toString().length() == 1) {
                    numero = inteira.toString() + "0" + decimal.toString();
                } else {
                    numero = inteira.toString() + decimal.toString();
                }
                return RhUtilities.completarComZeroEsquerda(numero, 15);
            } else {
                if (decimal.toString().length() == 1) {
                    numero = inteira.toString() + "0" + decimal.toString();
                } else {
                    numero = inteira.toString() + decimal.toString();
                }
            }
        }
        // On the 13th-salary path numero stays empty, so the field is whatever
        // completarComZeroEsquerda makes of "" at width 15.
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * The option date equals the admission date for categories 01, 07 and 06. Other categories get
     * 8 blanks.
     */
    private String getDataOpcao(Colaborador c) {
        if (c.getCategoriaTrabalhador().getCodigo().equals("01") || c.getCategoriaTrabalhador().getCodigo().equals("07") || c.getCategoriaTrabalhador().getCodigo().equals("06")) {
            return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
        }
        return "        ";
    }

    /**
     * Writes the INSS 13th base for status 3 or a 13th-salary sheet. For other movements it is
     * written only when possuiComplementoDec is 1 and the base is positive; otherwise the field is
     * empty padding. The plain and INSS-adjustment writers pass 0, and the complement writer
     * passes 1.
     */
    private String getRemuneracao13Demissao(MovimentoFolha vo, Short tipoFolha, Short possuiComplementoDec) {
        if (vo.getStatusFolha().getCodigo().equals((short) 3) || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            Double valor = 0.0;
            String numero = "";
            valor = vo.getBcInss13Sal();
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

            if (decimal.toString().length() == 1) {
                numero = inteira.toString() + "0" + decimal.toString();
            } else {
                numero = inteira.toString() + decimal.toString();
            }
            return RhUtilities.completarComZeroEsquerda(numero, 15);
        } else {
            if (possuiComplementoDec.equals((short) 1) && vo.getBcInss13Sal() > 0) {
                Double valor = 0.0;
                String numero = "";
                valor = vo.getBcInss13Sal();
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

                Integer inteira = valor.intValue();
                Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

                if (decimal.toString().length() == 1) {
                    numero = inteira.toString() + "0" + decimal.toString();
                } else {
                    numero = inteira.toString() + decimal.toString();
                }
                return RhUtilities.completarComZeroEsquerda(numero, 15);
            } else {
                return RhUtilities.completarComZeroEsquerda("", 15);
            }
        }
    }

    /**
     * Returns the absence data for a 32 line. Statuses 5 and 7 use the absence active at the end
     * of the movement's period. Status 9 uses the absence with a return found by the afastamento
     * service. Any other status returns null.
     */
    private HashMap getDadosRegistro32SaidaNormal(MovimentoFolha mov) throws ExceptionService {
        HashMap h = new HashMap<>();
        if (mov.getStatusFolha().getCodigo().equals((short) 5) || mov.getStatusFolha().getCodigo().equals((short) 7)) {
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext
                    .newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");

            // A start date that is not the 1st of a month is moved back one day. For example, an
            // absence starting on the 15th is written with the 14th, while one starting on the 1st
            // keeps its date. The same rule recurs in the other lookups.
            if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }
            // The FGTS indicator of absence lines is always a single blank.
            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;

        } else if (mov.getStatusFolha().getCodigo().equals((short) 9)) {
            AfastamentoColaborador a = (AfastamentoColaborador) CoreServiceFactory.getServiceAfastamentoColaborador()
                    .execute(CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoComRetorno");

            if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }
            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;

        } else {
            return null;
        }
    }

    /**
     * Like getDadosRegistro32SaidaNormal, but it also handles statuses 11 and 14. For status 9 it
     * returns the return date and return SEFIP code instead of the start date and absence code.
     */
    private HashMap getDadosRegistro32Saida(MovimentoFolha mov) throws ExceptionService {
        HashMap h = new HashMap<>();
        if (mov.getStatusFolha().getCodigo().equals((short) 5) || mov.getStatusFolha().getCodigo().equals((short) 7) || mov.getStatusFolha().getCodigo().equals((short) 11) || mov.getStatusFolha().getCodigo().equals((short) 14)) {
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext
                    .newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");

            if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }
            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;

        } else if (mov.getStatusFolha().getCodigo().equals((short) 9)) {
            AfastamentoColaborador a = (AfastamentoColaborador) CoreServiceFactory.getServiceAfastamentoColaborador()
                    .execute(CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoComRetorno");

            // The day-before rule is applied to the return date here.
            if (DateUtil.dayFromDate(a.getDataRetorno()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataRetorno(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataRetorno());
            }
            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getRetornoSefip().getCodigo());
            return h;

        } else {
            return null;
        }

    }

    /**
     * Chooses the data behind the generic 32 line by status. Status 3 reads the termination.
     * Statuses 8, 6, 4, 12, 10 and 13 read the start of the current absence. Statuses 5, 7, 11 and
     * 14 read its return. Status 9 reads the maternity absence with a return. Any other status
     * returns null.
     */
    private HashMap getDadosRegistro32(MovimentoFolha mov) throws ExceptionService {
        HashMap h = new HashMap<>();

        if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
            // The termination is looked up by collaborator alone, not by period.
            Recisao r = (Recisao) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAORecisao(), "colaborador", mov.getColaborador(), 0);
            h.put("DATA_MOVIMENTACAO", r.getDataAfastamento());
            h.put("INDICATIVO_FGTS", getIndicativoRecebimentoFGTS(r));
            h.put("CODIGO_MOVIMENTACAO", r.getCadastroRecisao().getMovimentoSefip().getCodigo());
            return h;

        } else if (mov.getStatusFolha().getCodigo().equals((short) 8) || mov.getStatusFolha().getCodigo().equals((short) 6)
                || mov.getStatusFolha().getCodigo().equals((short) 4) || mov.getStatusFolha().getCodigo().equals((short) 12)
                || mov.getStatusFolha().getCodigo().equals((short) 10) || mov.getStatusFolha().getCodigo().equals((short) 13)) {
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext
                    .newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");

            if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }
            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;
        } else if (mov.getStatusFolha().getCodigo().equals((short) 5) || mov.getStatusFolha().getCodigo().equals((short) 7) || mov.getStatusFolha().getCodigo().equals((short) 11) || mov.getStatusFolha().getCodigo().equals((short) 14)) {
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext
                    .newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");

            if (DateUtil.dayFromDate(a.getDataRetorno()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataRetorno(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataRetorno());
            }
            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getRetornoSefip().getCodigo());
            return h;

        } else if (mov.getStatusFolha().getCodigo().equals((short) 9)) {
            // Status 9 here calls findAfasmentoMaternidadeComRetorno, a different service
            // operation than the status-9 branches of the other two lookups.
            AfastamentoColaborador a = (AfastamentoColaborador) CoreServiceFactory.getServiceAfastamentoColaborador()
                    .execute(CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoMaternidadeComRetorno");

            if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }
            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;
        } else {
            return null;
        }

    }

    /**
     * Returns "S" only when fgtsRecolhidoGrrf is 1. Null, 0 and any other value give a single
     * blank.
     */
    private String getIndicativoRecebimentoFGTS(Recisao r) throws ExceptionService {
        if (r.getCadastroRecisao().getFgtsRecolhidoGrrf() == null) {
            return " ";
        } else if (r.getCadastroRecisao().getFgtsRecolhidoGrrf().equals((short) 1)) {
            return "S";
        } else if (r.getCadastroRecisao().getFgtsRecolhidoGrrf().equals((short) 0)) {
            return " ";
        }
        return " ";
    }

    /**
     * Returns zero when BUSCAR_ADD_13 is 0, the status is 3, or the movement's period is a
     * 13th-salary advance calculation. Otherwise it returns the base from findValorBaseAdd13, with
     * zero or negative results turned into zero.
     */
    private Double getVlrAdd13(MovimentoFolha mov, Integer findAdd13) throws ExceptionService {
        if (findAdd13.equals(0) || mov.getStatusFolha().getCodigo().equals((short) 3)
                || mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue())) {
            return 0.0D;
        }
        Double valorAdd13 = (Double) ServiceFactory.getServiceAno13Salario()
                .execute(CoreRequestContext.newInstance()
                        .setAttribute("movimentoFolha", mov), "findValorBaseAdd13");
        if (valorAdd13 > 0) {
            return valorAdd13;
        }
        return 0.0D;
    }

    /**
     * Mirrors getVlrAdd13 with BUSCAR_PAG_13 and findValorPagAdd13. The period exclusion here is
     * the 13th-salary calculation, not the advance.
     */
    private Double getVlrPag13(MovimentoFolha mov, Integer findPag13) throws ExceptionService {
        if (findPag13.equals(0) || mov.getStatusFolha().getCodigo().equals((short) 3)
                || mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            return 0.0D;
        }
        Double valorAdd13 = (Double) ServiceFactory.getServiceAno13Salario()
                .execute(CoreRequestContext.newInstance()
                        .setAttribute("movimentoFolha", mov), "findValorPagAdd13");
        if (valorAdd13 > 0) {
            return valorAdd13;
        }
        return 0.0D;
    }

    /**
     * Converts an amount into a cents digit string of 15 positions, using the same rounding and
     * split as the other amount helpers. Example: 87.3 gives "8730" before padding.
     */
    private static String formartarValor(Double valor) {
        String numero = "";
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * The year of the period is returned only for complementary payroll, complementary 13th
     * payroll and complementary termination. All other types give an empty string.
     */
    private String getAnoComplementar(Short tipoFolha, Date periodo) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
            return DateUtil.yearFromDate(periodo).toString();
        }
        return "";
    }

    /**
     * Returns "1" for the same three complementary types and an empty string otherwise. Only the
     * first argument is tested.
     */
    private String getVara(Short tipoFolha, Short tipoFolhaAux) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
            return "1";
        }
        return "";
    }

    /**
     * Returns the year-month of the period for the three complementary types; other types get an
     * empty field. periodoFinal returns the same value.
     */
    private String periodoInicial(Short tipoFolha, Date periodo) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
            return RhUtilities.formatarDatas6DigitosAnoMes(periodo).toString();
        }
        return "";
    }

    private String periodoFinal(Short tipoFolha, Date periodo) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
            return RhUtilities.formatarDatas6DigitosAnoMes(periodo).toString();
        }
        return "";
    }

    /**
     * Returns "1" for the three complementary types and an empty string otherwise.
     */
    private String outrosProcessos(Short tipoFolha, Date periodo) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
            return "1";
        }
        return "";
    }

    /**
     * For non-complementary sheets and collaborator types 0, 7, 3, 2 and 1, the deducted INSS
     * total is written only on a regular payroll with the sick-note flag; otherwise an empty
     * string is returned and the caller pads it. Complementary sheets and all other types always
     * get the sum of salary, 13th and vacation INSS. TIPO_FOLHA from h is tested here, not the
     * movement's own period type.
     */
    private String getValorDescontadoSegurado(MovimentoFolha mov, Short tipoFolha) {
        String numero = "";
        if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())
                && !tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())
                && !tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())
                && (mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L)
                || mov.getColaborador().getTipoColaborador().getIdentificador().equals(7L)
                || mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L)
                || mov.getColaborador().getTipoColaborador().getIdentificador().equals(2L)
                || mov.getColaborador().getTipoColaborador().getIdentificador().equals(1L))) {
            if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                    && mov.getFolhaComAtestadoSeguidoAfast().equals((short) 1)) {
                Double valor = 0.0;

                valor = mov.getVrInssSalario() + mov.getVrInss13Sal() + mov.getVrInssFerias();
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                Integer inteira = valor.intValue();
                Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
                if (decimal.toString().length() == 1) {
                    numero = inteira.toString() + "0" + decimal.toString();
                } else {
                    numero = inteira.toString() + decimal.toString();
                }
                return RhUtilities.completarComZeroEsquerda(numero, 15);
            } else {
                return "";
            }
        } else {
            Double valor = 0.0;
            valor = mov.getVrInssSalario() + mov.getVrInss13Sal() + mov.getVrInssFerias();
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
            if (decimal.toString().length() == 1) {
                numero = inteira.toString() + "0" + decimal.toString();
            } else {
                numero = inteira.toString() + decimal.toString();
            }
            return RhUtilities.completarComZeroEsquerda(numero, 15);
        }
    }

    /**
     * Uses the company's payroll supplier when one is set, otherwise the responsible person. It
     * applies the same 14/11-character rule as the header inscription. Each branch has its own
     * error text when neither length matches.
     */
    private String getFornecedorFolhaPagamento(EmpresaRh empreRh) {
        if (empreRh.getEmpresa().getEmpresaDados().getFornecedorFolhaPagamento() == null) {
            if (empreRh.getPessoaResponsavel().getComplemento().getCnpj() != null && empreRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 14) {
                return "1" + RhUtilities.completarComBrancoDireita(empreRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
            } else if (empreRh.getPessoaResponsavel().getComplemento().getCnpj() != null && empreRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 11) {
                return "2" + RhUtilities.completarComBrancoDireita(empreRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
            }
            return "ERRO";
        } else {
            Pessoa pessoa = empreRh.getEmpresa().getEmpresaDados().getFornecedorFolhaPagamento();
            if (pessoa.getComplemento().getCnpj() != null && pessoa.getComplemento().getCnpj().length() == 14) {
                return "1" + RhUtilities.completarComBrancoDireita(pessoa.getComplemento().getCnpj(), 14);
            } else if (pessoa.getComplemento().getCnpj() != null && pessoa.getComplemento().getCnpj().length() == 11) {
                return "2" + RhUtilities.completarComBrancoDireita(pessoa.getComplemento().getCnpj(), 14);
            }
            return "ERRO FORNECEDOR FOLHA DE PAGAMENTO";
        }
    }

    /**
     * Variant of the 30 record used when the INSS adjustment applies. The work card is always
     * written as 7-wide number plus 5-wide series, and the absence remuneration field is zeros.
     * When verificarAcertarFolhaManual returns 1, the occurrence is forced to "05" and the
     * deducted INSS comes from the vacation and salary values alone.
     */
    private boolean escreverArquivo30ComAcertoINSS(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        Integer findAdd13 = (Integer) h.get("BUSCAR_ADD_13");
        Integer findPag13 = (Integer) h.get("BUSCAR_PAG_13");
        String aux = null;
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");

        Colaborador c = mov.getColaborador();
        Double baseInss = mov.getBcInssFerias() + mov.getBcInssSalario();
        Double aliquota = mov.getAliqInssSalario();
        Double valorInss = ContatoFormatUtil.arrredondarNumero(mov.getVrInssFerias() + mov.getVrInssSalario(), 2);
        // The result depends only on whether other movements of the same period and index carry a
        // different salary INSS rate.
        Short acertarFolhaManual = verificarAcertarFolhaManual(baseInss, aliquota, mov);

        p.append("30");
        p.append(getTipoInscricaoEmpresaFilial(mov.getColaborador().getEmpresa()));
        p.append(RhUtilities.completarComBrancoDireita("", 15));
        aux = c.getNumeroPis();
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComBrancoEsquerda(aux, 11));
        p.append(getDataAdmissao(c));
        p.append(RhUtilities.completarComZeroEsquerda(c.getCategoriaTrabalhador().getCodigo(), 2));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(c.getPessoa().getNome()), 70));

        p.append(getNumeroMatricula(c));
        p.append(getNumeroCarteiraProfissional(c));
        p.append(getSerieCarteira(c));
        p.append(getDataOpcao(c));
        p.append(getDataNascimento(c));
        aux = c.getFuncao().getCbo().getCodigo();
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 5));
        p.append(getRemuneracaoSem13(mov, tipoFolha));
        p.append(getRemuneracaoCom13(mov, findAdd13, findPag13, tipoFolha));
        p.append("  ");
        if (acertarFolhaManual.equals((short) 0)) {
            p.append(getOcorrenciaSefip(mov));
        } else {
            p.append("05");
        }
        if (acertarFolhaManual.equals((short) 0)) {
            p.append(RhUtilities.completarComZeroEsquerda(getValorDescontadoSegurado(mov, tipoFolha), 15));
        } else {
            // valorInss leaves out the 13th INSS value, which getValorDescontadoSegurado would
            // add.
            p.append(formartarValor(valorInss));
        }
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda(getRemuneracao13Demissao(mov, tipoFolha, (short) 0), 15));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        p.append(RhUtilities.completarComBrancoDireita("", 98));
        p.append("*");

        p.println();
        p.flush();
        p.close();

        return true;
    }

    /**
     * Returns 1 when a movement found for the same period index and start date has a salary INSS
     * rate that differs from aliquota, and 0 otherwise. When the status code equals
     * CALCULO_RESCISAO's value, no lookup is made and the result is 0.
     */
    private Short verificarAcertarFolhaManual(Double baseInss, Double aliquota, MovimentoFolha vo) throws ExceptionService {
        if (!vo.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) {
            List l = findMovimentosParaCalculoVrINSS(vo);
            for (Object obj : l) {
                MovimentoFolha mov = (MovimentoFolha) obj;
                // Double.equals compares exact values, so 0.08 and 0.0800001 count as different
                // rates.
                if (!mov.getAliqInssSalario().equals(aliquota)) {
                    return 1;
                }
            }
        }

        return 0;
    }

    /**
     * The service receives the period index, the period start date and the movement itself.
     */
    private static List findMovimentosParaCalculoVrINSS(MovimentoFolha vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("indice", vo.getAberturaPeriodo().getIndice());
        r.setAttribute("periodo", vo.getAberturaPeriodo().getDataInicio());
        r.setAttribute("movimentoFolha", vo);
        return (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentosPorPeriodoIndice");
    }

    /**
     * Finds a transfer of this collaborator out of the movement's company, dated between the start
     * and end of the movement's period. It expects at most one unique result; no match gives null
     * and no exit line.
     */
    private TransferenciaColaborador getTransferenciaColaboradorSaida(MovimentoFolha mov) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOTransferenciaColaborador().getVOClass());

        bc.and().equal("colaborador", mov.getColaborador());
        bc.and().between("dataTransferencia", mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
        bc.and().equal("empresa", mov.getEmpresa());
        TransferenciaColaborador t = (TransferenciaColaborador) Service.executeSearchUniqueResult(bc);

        return t;
    }

    /**
     * Writes the exit transfer as a 32 line with the transfer's SEFIP code and date. The FGTS
     * indicator is a single blank.
     */
    private void escreverArquivo32TransferenciaSaida(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov, TransferenciaColaborador t) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("32");
        p.append(getTipoInscricaoEmpresaFilial(mov.getColaborador().getEmpresa()));
        p.append(RhUtilities.completarComBrancoEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
        p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
        p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));

        p.append(RhUtilities.completarComBrancoDireita(t.getMovimentoSefip().getCodigo(), 2));
        p.append(RhUtilities.formatarDatas8Digitos(t.getDataTransferencia()));
        p.append(" ");
        p.append(RhUtilities.completarComBrancoDireita("", 225));
        p.append("*");

        p.println();
        p.flush();
        p.close();

    }

    /**
     * Same search for the entry side: the entry date must fall in the period and the new company
     * must be the movement's company.
     */
    private TransferenciaColaborador getTransferenciaColaboradorEntrada(MovimentoFolha mov) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOTransferenciaColaborador().getVOClass());

        bc.and().equal("colaborador", mov.getColaborador());
        bc.and().between("dataTransferenciaEntrada", mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
        bc.and().equal("empresaNova", mov.getEmpresa());
        TransferenciaColaborador t = (TransferenciaColaborador) Service.executeSearchUniqueResult(bc);

        return t;
    }

    /**
     * Writes the entry transfer as a 32 line with the entry SEFIP code and entry date.
     */
    private void escreverArquivo32TransferenciaEntrada(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov, TransferenciaColaborador transEntrada) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("32");
        p.append(getTipoInscricaoEmpresaFilial(mov.getColaborador().getEmpresa()));
        p.append(RhUtilities.completarComBrancoEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
        p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
        p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));

        p.append(RhUtilities.completarComBrancoDireita(transEntrada.getMovimentoSefipEntrada().getCodigo(), 2));
        p.append(RhUtilities.formatarDatas8Digitos(transEntrada.getDataTransferenciaEntrada()));
        p.append(" ");
        p.append(RhUtilities.completarComBrancoDireita("", 225));
        p.append("*");

        p.println();
        p.flush();
        p.close();
    }

    /**
     * 30 record used when COMPLEMENTO_DEC is 1. The work card is always written as separate number
     * and series, and the absence remuneration field is zeros. getRemuneracao13Demissao receives
     * flag 1, so a positive 13th base is written for any status. The last amount comes from
     * getRemuneracaoDecGPS.
     */
    private boolean escreverArquivo30ComComplementoDec(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        Date periodo = (Date) h.get("PERIODO");
        Integer findAdd13 = (Integer) h.get("BUSCAR_ADD_13");
        Integer findPag13 = (Integer) h.get("BUSCAR_PAG_13");
        String aux = null;
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");

        Colaborador c = mov.getColaborador();
        if (c.getNumeroRegistro().equals("647")) {
        }

        p.append("30");
        p.append(getTipoInscricaoEmpresaFilial(mov.getColaborador().getEmpresa()));
        p.append(RhUtilities.completarComBrancoDireita("", 15));
        aux = c.getNumeroPis();
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComBrancoEsquerda(aux, 11));
        p.append(getDataAdmissao(c));
        p.append(RhUtilities.completarComZeroEsquerda(c.getCategoriaTrabalhador().getCodigo(), 2));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(c.getPessoa().getNome()), 70));

        p.append(getNumeroMatricula(c));
        p.append(getNumeroCarteiraProfissional(c));
        p.append(getSerieCarteira(c));
        p.append(getDataOpcao(c));
        p.append(getDataNascimento(c));
        aux = c.getFuncao().getCbo().getCodigo();
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 5));
        p.append(getRemuneracaoSem13(mov, tipoFolha));
        p.append(getRemuneracaoCom13(mov, findAdd13, findPag13, tipoFolha));
        p.append("  ");
        p.append(getOcorrenciaSefip(mov));
        p.append(RhUtilities.completarComZeroEsquerda(getValorDescontadoSegurado(mov, tipoFolha), 15));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda(getRemuneracao13Demissao(mov, tipoFolha, (short) 1), 15));
        p.append(RhUtilities.completarComZeroEsquerda(getRemuneracaoDecGPS(mov), 15));
        p.append(RhUtilities.completarComBrancoDireita("", 98));
        p.append("*");

        p.println();
        p.flush();
        p.close();

        return true;
    }

    /**
     * Looks up the 13th-salary complement sheet for this movement. When one is found and this
     * movement's INSS 13th base is positive, that sheet's INSS 13th base is returned as cents.
     * Otherwise the result is "0", which the caller pads.
     */
    private String getRemuneracaoDecGPS(MovimentoFolha mov) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("movPagamento", mov);
        MovimentoFolha movDec = (MovimentoFolha) CoreServiceFactory.getServiceMovimentoFolha().execute(r, "findFolhaDecComplemento");

        if ((movDec != null) && (mov.getBcInss13Sal() > 0)) {
            Double valor = 0.0;
            String numero = "";
            valor = movDec.getBcInss13Sal();

            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

            if (decimal.toString().length() == 1) {
                numero = inteira.toString() + "0" + decimal.toString();
            } else {
                numero = inteira.toString() + decimal.toString();
            }
            return RhUtilities.completarComZeroEsquerda(numero, 15);
        } else {
            return "0";
        }
    }

    /**
     * The employer base is written as cents only on a regular payroll with the
     * sick-note-followed-by-absence flag. In every other case the field is empty padding of 15.
     */
    private String getRemuneracaoAfastamento(MovimentoFolha mov) {
        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                && mov.getFolhaComAtestadoSeguidoAfast().equals((short) 1)) {
            Double valor = ContatoFormatUtil.arrredondarNumero(mov.getBaseEmpresaColaborador(), 2);
            String numero = "";

            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

            if (decimal.toString().length() == 1) {
                numero = inteira.toString() + "0" + decimal.toString();
            } else {
                numero = inteira.toString() + decimal.toString();
            }
            return RhUtilities.completarComZeroEsquerda(numero, 15);

        }
        return RhUtilities.completarComZeroEsquerda("", 15);
    }

    /**
     * Groups movements by the collaborator's Empresa, using equals and a linear search over the
     * groups found so far. Each group map holds EMPRESA and FOLHAS, and movements keep their input
     * order inside a group. An empty input gives an empty list.
     */
    private List<HashMap> separarFolhaPorGrupo(List movFolhasGrupo) {
        List<HashMap> hashs = new ArrayList<HashMap>();
        for (Object obj : movFolhasGrupo) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            boolean achou = false;
            for (HashMap hash : hashs) {
                Empresa empresa = (Empresa) hash.get("EMPRESA");
                List folhas = (List) hash.get("FOLHAS");
                if (empresa.equals(mov.getColaborador().getEmpresa())) {
                    folhas.add(mov);
                    // The same list object is put back under FOLHAS; the add above already changed
                    // it in place.
                    hash.put("FOLHAS", folhas);
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                HashMap hash = new HashMap<>();
                hash.put("EMPRESA", mov.getColaborador().getEmpresa());
                List folhas = new ArrayList<>();
                folhas.add(mov);
                hash.put("FOLHAS", folhas);
                hashs.add(hash);
            }
        }
        return hashs;

    }

    /**
     * Sorts the group list in place and returns it; null in gives null out. Collections.sort is
     * stable, so groups with equal CNPJ keep their first-seen order.
     */
    private List<HashMap> ordenarEmpresas(List<HashMap> hashs) {
        if (hashs != null) {
            Collections.sort(hashs, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    HashMap h1 = (HashMap) o1;
                    HashMap h2 = (HashMap) o2;

                    Empresa empresa = (Empresa) h1.get("EMPRESA");
                    Empresa empresa1 = (Empresa) h2.get("EMPRESA");

                    // The CNPJ strings are compared character by character. Every group company
                    // therefore needs a non-null CNPJ, or compareTo throws.
                    return empresa.getPessoa().getComplemento().getCnpj().compareTo(empresa1.getPessoa().getComplemento().getCnpj());
                }
            });
            return hashs;
        }
        return null;
    }
}
