/*
 * Writes a SEFIP text file for the service takers (tomadores) allocated in a period closing. The
 * public entry method reads its parameters from a HashMap, sorts the tomadores by CNPJ and each
 * tomador's workers by PIS and admission date, then appends lines in this order: one record 00,
 * one record 10, then for each tomador a record 20 followed by a record 30 and possibly records 32
 * per qualifying movement, and finally a record 90. Every writer opens the file in append mode,
 * writes one line ending in "*" and closes it, so line order is call order. Private helpers build
 * the fixed-width fields: money as digit strings without a decimal separator, 8-digit dates, and
 * blank or zero filler, some of them fetched through service calls. A dialog reports the outcome,
 * and the file is deleted when there are no tomadores.
 */
package mentor.utilities.geracaoarquivosrh;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.GeracaoArquivoGps;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import utilities.StringUtil;

/**
 * Gera o arquivo SEFIP com tomadores de servico.
 */
public class SefipComTomadorUtilities {

    /**
     * Gera o arquivo SEFIP (registros 00, 10, 20, 30, 32 e 90) para os tomadores alocados no periodo.
     *
     * @param h - parametros da geracao (fechamento, periodo, tipo da folha, dados de recolhimento, etc.)
     * @param arquivo - o File para escrever
     * @throws IOException
     * @throws ExceptionService
     */
    public void gerarArquivoSefipComTomadores(HashMap h, File arquivo) throws IOException, ExceptionService {

        List<AlocadorTomadorServico> tomadores = new ArrayList<AlocadorTomadorServico>();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        boolean retValue = true;

        GeracaoArquivoGps vo = (GeracaoArquivoGps) h.get("vo");

        StaticObjects.getLogedEmpresa();

        // The map must hold a FechamentoPeriodo under FECHAMENTO_PERIODO whose getCalculoInss is
        // non-null, or this line throws. ordenarTomadores then sorts the alocadores list in place
        // by tomador CNPJ, so the records 20 come out in CNPJ string order.
        tomadores = ((FechamentoPeriodo) h.get("FECHAMENTO_PERIODO")).getCalculoInss().getAlocadores();
        tomadores = ordenarTomadores(tomadores);

        List<ItemAlocadorTomadorServico> colaboradores = new ArrayList<ItemAlocadorTomadorServico>();
        int cont = 0;
        if ((tomadores != null) && (!tomadores.isEmpty())) {
            // Runs after the null check, so a null list from the CalculoInss reaches the
            // "no tomadores" message.
            System.err.println("Total de Tomador: " + tomadores.size());

            // The header goes first, but the writers append, so a file that already has content
            // keeps that content ahead of the header line.
            retValue = escreverArquivo00(h, arquivo, empresaRh);
            if (!retValue) {
                arquivo.delete();
                return;
            }
            // Record 10 is written once, before any tomador block. It reads FECHAMENTO_PERIODO
            // again to get the maternity amount.
            retValue = escreverArquivo10Tomador(h, arquivo, empresaRh, vo);

            for (Object obj : tomadores) {
                cont++;
                AlocadorTomadorServico aloc = (AlocadorTomadorServico) obj;
                System.err.println(aloc.getTomador().getPessoa().getNome());
                System.err.println("Contador: " + cont);

                // Each tomador block opens with its record 20, even when none of its movements
                // qualifies for a record 30 below.
                retValue = escreverArquivo20Tomador(h, arquivo, empresaRh, aloc);
                colaboradores = aloc.getItemTomadores();
                // The list returned by getItemTomadores is sorted in place, by PIS and then by
                // admission date. A null list there would make the size print below throw.
                colaboradores = ordenarColaboradores(colaboradores);

                System.err.println("Total de Colaboradores: " + colaboradores.size());
                for (ItemAlocadorTomadorServico item : colaboradores) {
                    MovimentoFolha mov = item.getMovimentoFolha();
                    if (mov.getColaborador().getNumeroRegistro().equals("5329")) {
                        System.out.println("");
                    }

                    System.out.println(mov.toString());
                    // Record 30 is written only when the movement has at least one item or the
                    // worker's tipo has compoe2200 equal to 1. Otherwise continue skips both
                    // record 32 checks as well, so within a block a worker never gets a 32 without
                    // a 30. The full tomadores list is passed so that record 30 can search for the
                    // same person in other movements.
                    if ((!item.getMovimentoFolha().getItensMovimentoFolha().isEmpty()) || (item.getMovimentoFolha().getColaborador().getTipoColaborador().getCompoe2200().equals((short) 1))) {
                        retValue = escreverArquivo30Tomador(aloc, arquivo, empresaRh, mov, h, tomadores);
                        if (!retValue) {
                            arquivo.delete();
                            return;
                        }
                    } else {
                        continue;
                    }

                    //Saida
                    if ((!mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) && ((mov.getStatusFolha().getCodigo().equals((short) 5)) || (mov.getStatusFolha().getCodigo().equals((short) 7)) || (mov.getStatusFolha().getCodigo().equals((short) 11)) || (mov.getStatusFolha().getCodigo().equals((short) 14)))) {
                        System.err.println(" 32 saida ");
                        escreverArquivo32Saida(h, arquivo, empresaRh, mov, aloc);
                    }

                    //Entrada
                    if ((!mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) && ((mov.getStatusFolha().getCodigo().equals((short) 3)) || (mov.getStatusFolha().getCodigo().equals((short) 8)) || (mov.getStatusFolha().getCodigo().equals((short) 4)) || (mov.getStatusFolha().getCodigo().equals((short) 10)) || (mov.getStatusFolha().getCodigo().equals((short) 12)) || (mov.getStatusFolha().getCodigo().equals((short) 6)) || (mov.getStatusFolha().getCodigo().equals((short) 13)) || (mov.getStatusFolha().getCodigo().equals((short) 5)) || (mov.getStatusFolha().getCodigo().equals((short) 11)) || (mov.getStatusFolha().getCodigo().equals((short) 7)))) {
                        System.err.println(" 32 tomador ");
                        escreverArquivo32Tomador(h, aloc, arquivo, empresaRh, mov);
                    }

                }


            }

            // The trailer and the success dialog are reached only after every tomador has been
            // written. An exception from a writer or a service call skips both and leaves a partly
            // written file.
            escreveArquivo99(arquivo);
            DialogsHelper.showInfo("Arquivo SEFIP gerado com sucesso!");
        } else {
            // When the tomador list is null or empty, nothing has been written yet, and the file
            // is deleted after the message.
            DialogsHelper.showInfo("Não foi Alocado os Tomadores para este Periodo. ");
            arquivo.delete();
        }

    }

    /**
     * Builds the header line from the map's period, collection dates, codes, indicators and
     * modality, plus company data. The inscription, written twice, comes from the responsible
     * person's document via getTipoNumeroInscricao, while the name and address come from the
     * company's Pessoa. Every path that does not throw returns true.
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

        // The writer is opened in append mode. The finally block closes it even when one of the
        // getter chains below throws partway through the line.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;
        try {
        p.append("00");
        p.append(RhUtilities.completarComBrancoDireita("", 51));
        p.append("1");
        p.append(getTipoNumeroInscricao(empresaRh));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getNome(), 30));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 20));
        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getEmpresa().getPessoa()), 50));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getEndereco().getBairro().toUpperCase(), 20));
        // The CEP goes through ToolString.refina before its 8-wide blank fill, the same treatment
        // record 10 gives the responsible person's CEP.
        aux = ToolString.refina(empresaRh.getEmpresa().getPessoa().getEndereco().getCep());
        p.append(RhUtilities.completarComBrancoDireita(aux, 8));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(empresaRh.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao().toUpperCase()), 20)); // cidade
        p.append(empresaRh.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla().toUpperCase());
        p.append(RhUtilities.completarComBrancoDireita("37" + empresaRh.getEmpresa().getPessoa().getComplemento().getFone1(), 12));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmailResponsavel(), 60));
        // The competence is the year followed by a two-digit month, or the year followed by "13"
        // when TIPO_FOLHA is the 13th-salary type; see getPeriodo.
        p.append(getPeriodo(periodo, tipoFolha));
        p.append(RhUtilities.completarComBrancoDireita(codigoRecolhimento, 3));
        // For a 13th-salary TIPO_FOLHA, a single blank is written in place of the collection
        // indicator.
        if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            p.append(RhUtilities.completarComBrancoDireita(indicadorRecolhimento, 1));
        } else {
            p.append(" ");
        }
        // The modality is appended as given, with no width fill. Both dates go through
        // formatarDatas8Digitos.
        p.append(modalidadeArquivo);
        p.append(RhUtilities.formatarDatas8Digitos(dataRecolhimento));
        p.append(RhUtilities.completarComBrancoDireita(indicadorRecolhimentoPrev, 1));
        p.append(RhUtilities.formatarDatas8Digitos(dataRecInss));
        p.append("       ");
        p.append(getTipoNumeroInscricao(empresaRh));
        p.append(RhUtilities.completarComBrancoDireita("", 18));
        p.append("*");
        p.println();
        p.flush();
        } finally {
            p.close();
        }
        return true;

    }

    /**
     * Writes the single company record 10. It carries the responsible person's name, address and
     * phone; the company's CNAE, FPAS, third-party and GPS codes; the Simples flag from
     * getEmpresaSimples; and the maternity-salary total. MUDANCA_ENDERECO and ALTERAR_CNAE from
     * the map are appended as given, with no width fill.
     */
    private boolean escreverArquivo10Tomador(HashMap h, File arquivo, EmpresaRh empresaRh, GeracaoArquivoGps vo) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String mudancaEndereco = (String) h.get("MUDANCA_ENDERECO");
        String alterarCnae = (String) h.get("ALTERAR_CNAE");
        Date periodo = (Date) h.get("PERIODO");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        String aux = null;
        p.append("10");
        p.append(getTipoNumeroInscricao(empresaRh));
        p.append(RhUtilities.completarComZeroEsquerda("", 36));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 40));
        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getPessoaResponsavel()), 50));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getEndereco().getBairro().toUpperCase(), 20));
        aux = ToolString.refina(empresaRh.getPessoaResponsavel().getEndereco().getCep());
        p.append(RhUtilities.completarComBrancoDireita(aux, 8));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getDescricao().toUpperCase()), 20));// Cidade
        p.append(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla().toUpperCase());
        // The phone is blank-filled on the left here. Record 00 instead prefixes the phone and
        // fills it on the right.
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getPessoaResponsavel().getComplemento().getFone1(), 12));
        p.append(mudancaEndereco);
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodCNAE(), 7));
        p.append(alterarCnae);
        p.append(RhUtilities.completarComZeroEsquerda("30", 2));
        p.append("0");
        p.append(getEmpresaSimples(empresaRh));
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodFPAS(), 3));
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodTerceiros(), 4));
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodGPS(), 4));
        p.append("     ");
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        // The maternity amount is the only computed value in this record. It comes from the
        // closing's CalculoInss and is written in cents without a separator.
        p.append(getSalarioMaternidade(periodo, tipoFolha, (FechamentoPeriodo) h.get("FECHAMENTO_PERIODO")));

        p.append(RhUtilities.completarComZeroEsquerda("", 30));
        p.append(RhUtilities.completarComBrancoDireita("", 16));
        p.append(RhUtilities.completarComZeroEsquerda("", 45));
        p.append("    ");
        p.append("*");
        p.println();
        p.flush();
        p.close();

        return true;
    }

    /**
     * Writes one record 20 per tomador: the employer inscription, the tomador inscription with
     * type "1", and the tomador's name and address. It then writes money fields for
     * salário-família and retention, and the invoice field from getValorFaturasEmitidas.
     */
    private boolean escreverArquivo20Tomador(HashMap h, File arquivo, EmpresaRh empresaRh, AlocadorTomadorServico aloc) throws IOException, ExceptionService {

        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;

        p.append("20");
        p.append(getTipoNumeroInscricao(empresaRh));
        p.append(getTipoNumeroInscricaoTomador(aloc));
        p.append(RhUtilities.completarComZeroEsquerda("", 21));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(aloc.getTomador().getPessoa().getNome()), 40));
        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(aloc.getTomador().getPessoa()), 50));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(aloc.getTomador().getPessoa().getEndereco().getBairro()), 20));
        aux = aloc.getTomador().getPessoa().getEndereco().getCep();

        // This CEP is refined and then zero-filled on the left to 8, whereas records 00 and 10
        // blank-fill their CEP.
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux, 8));
        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(aloc.getTomador().getPessoa().getEndereco().getCidade().getDescricao()), 20));
        p.append(RhUtilities.completarComBrancoDireita(aloc.getTomador().getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));
        p.append(RhUtilities.completarComBrancoEsquerda("", 4));

        if (aloc.getIdentificador() == 6416) {
            System.out.println("");

        }
        // getSalarioFamiliaTomador returns the output of formartarValor, which already ends in a
        // width-15 zero fill. The fill here is applied to it a second time.
        p.append(RhUtilities.completarComZeroEsquerda(getSalarioFamiliaTomador(aloc), 15));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        p.append("0");
        p.append(RhUtilities.completarComZeroEsquerda("", 14));
        // The retention value is written in cents without a separator. For example, 250.5 rounds
        // to 250.5, inteira is 250 and decimal is 50, giving the digits "25050".
        p.append(RhUtilities.completarComZeroEsquerda(formartarValor(aloc.getValorRetencao()), 15));

        // When the company's GPS code is "211", the retention value appears a second time, in the
        // invoice field. Otherwise that field is zero filler.
        p.append(getValorFaturasEmitidas(empresaRh, aloc));

        p.append(RhUtilities.completarComZeroEsquerda("", 45));
        p.append(RhUtilities.completarComBrancoDireita("", 42));
        p.append("*");
        p.println();
        p.flush();
        p.close();

        return true;
    }

    /**
     * Writes record 30 for one worker movement under the tomador aloc. The worker fields come from
     * the Colaborador and the remuneration fields from the movement. The occurrence and
     * discounted-value fields also depend on whether the worker's document appears under another
     * movement anywhere in tomadores.
     */
    private boolean escreverArquivo30Tomador(AlocadorTomadorServico aloc, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov, HashMap h, List<AlocadorTomadorServico> tomadores) throws IOException, ExceptionService {
        if (mov.getColaborador().getNumeroRegistro().equals("7413")) {
            System.out.println("");
        }

        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        try {
        // BUSCAR_ADD_13 and BUSCAR_PAG_13 are Integer flags. getVlrAdd13 and getVlrPag13 call
        // equals on them, so both keys must be present whenever the movement's period is a regular
        // payroll.
        Integer findAdd13 = (Integer) h.get("BUSCAR_ADD_13");
        Integer findPag13 = (Integer) h.get("BUSCAR_PAG_13");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        String aux = null;
        Colaborador c = mov.getColaborador();
        p.append("30");
        p.append(getTipoNumeroInscricao(empresaRh));
        // The tomador inscription is "1" plus a 14-wide CNPJ, and it is blank-filled on the right
        // to 15 here.
        p.append(RhUtilities.completarComBrancoDireita(getTipoNumeroInscricaoTomador(aloc), 15));
        aux = c.getNumeroPis();

        aux = ToolString.refina(aux);
        // The PIS digits left by refina are blank-filled on the left to 11.
        p.append(RhUtilities.completarComBrancoEsquerda(aux, 11));
        p.append(getDataAdmissao(c));
        // The category code is zero-filled to 2. The helpers called next return blanks for
        // categories that do not use their field.
        p.append(RhUtilities.completarComZeroEsquerda(c.getCategoriaTrabalhador().getCodigo(), 2));

        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(c.getPessoa().getNome()), 70));
        p.append(getNumeroMatricula(c));
        p.append(getNumeroCarteiraProfissional(c));
        p.append(getSerieCarteira(c));
        p.append(getDataOpcao(c));
        p.append(getDataNascimento(c));

        // The CBO code is refined and its first four characters are taken, so a refined code
        // shorter than four characters makes substring throw. Those four characters are then
        // zero-filled to 5.
        aux = c.getFuncao().getCbo().getCodigo();
        aux = ToolString.refina(aux);

        p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 5));

        //Remuneracao sem decimo terceiro 
        p.append(getRemuneracaoSem13(mov, tipoFolha));

        // Remuneracao com decimo terceiro 
        p.append(getRemuneracaoCom13(mov, findAdd13, findPag13, tipoFolha));

        p.append("  ");

        //Verificar se o mesmo colaborador aparece em outro movimento dos tomadores
        boolean existePis = getVerificarPis(StringUtil.refina(mov.getColaborador().getPessoa().getComplemento().getCnpj()), mov.getIdentificador(), tomadores);

        // A repeated worker always gets occurrence "05". Otherwise getOcorrenciaSefip decides, and
        // it also returns "05" when the movement's atestado flag is 1.
        if (!existePis) {
            p.append(getOcorrenciaSefip(mov));
        } else {
            p.append("05");

        }
        // existePis also drives the discounted value. When the helper returns "", the outer zero
        // fill still runs on it.
        p.append(RhUtilities.completarComZeroEsquerda(getValorDescontadoSegurado(mov, tipoFolha, existePis), 15));
        p.append(RhUtilities.completarComZeroEsquerda(getRemuneracaoAfastamento(mov), 15));
        p.append(RhUtilities.completarComZeroEsquerda(getRemuneracao13Demissao(mov, tipoFolha), 15));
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
     * Returns the worker's INSS contributions (salary plus 13th plus vacation) in cents, or ""
     * when no branch applies. The sum is written when the worker repeats; when TIPO_FOLHA is one
     * of the three complementary types; or when the colaborador type identifier is outside 0, 1,
     * 2, 3 and 7. For those five types it is also written when a regular payroll has the atestado
     * flag set to 1, or when the category SEFIP code is "05". Only those five types meeting
     * neither condition get "".
     */
    private String getValorDescontadoSegurado(MovimentoFolha mov, Short tipoFolha, boolean existePis) {
        String numero = "";
        if (existePis) {
            Double valor = 0.0;
            // This is the same cents formatting used across the file. 123.45 gives inteira 123 and
            // decimal 45, so the digits are "12345". 123.05 gives decimal 5, a single digit, so a
            // "0" is inserted to make "12305".
            valor = mov.getVrInssSalario() + mov.getVrInss13Sal() + mov.getVrInssFerias();
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
            if (decimal.toString().length() == 1) {
                numero = (inteira.toString() + "0" + decimal.toString());
            } else {
                numero = inteira.toString() + decimal.toString();
            }
            return RhUtilities.completarComZeroEsquerda(numero, 15);
        }

        if ((!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) && (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())) && (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue()))
                && ((mov.getColaborador().getTipoColaborador().getIdentificador().equals(0L)) || (mov.getColaborador().getTipoColaborador().getIdentificador().equals(7L)) || (mov.getColaborador().getTipoColaborador().getIdentificador().equals(3L)) || (mov.getColaborador().getTipoColaborador().getIdentificador().equals(2L)) || (mov.getColaborador().getTipoColaborador().getIdentificador().equals(1L)))) {
            if ((tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) && (mov.getFolhaComAtestadoSeguidoAfast().equals((short) 1))) {
                Double valor = 0.0;
                valor = mov.getVrInssSalario() + mov.getVrInss13Sal() + mov.getVrInssFerias();
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                Integer inteira = valor.intValue();
                Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
                if (decimal.toString().length() == 1) {
                    numero = (inteira.toString() + "0" + decimal.toString());
                } else {
                    numero = inteira.toString() + decimal.toString();
                }
                return RhUtilities.completarComZeroEsquerda(numero, 15);
            } else if ((mov.getColaborador().getCategoriaSefip() != null) && (mov.getColaborador().getCategoriaSefip().getCodigo().equals("05"))) {
                Double valor = 0.0;
                numero = "";
                valor = mov.getVrInssSalario() + mov.getVrInss13Sal() + mov.getVrInssFerias();
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                Integer inteira = valor.intValue();
                Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
                if (decimal.toString().length() == 1) {
                    numero = (inteira.toString() + "0" + decimal.toString());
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
                numero = (inteira.toString() + "0" + decimal.toString());
            } else {
                numero = inteira.toString() + decimal.toString();
            }
            return RhUtilities.completarComZeroEsquerda(numero, 15);
        }
    }

    /**
     * Writes an exit record 32. The incoming h is discarded and replaced by the map from
     * getDadosRegistro32Saida, which supplies the movement code, the date and the FGTS indicator.
     * The rest of the line repeats the worker fields of record 30 and ends with a 225-wide blank
     * fill.
     */
    private void escreverArquivo32Saida(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov, AlocadorTomadorServico aloc) throws ExceptionService, IOException {

        h = getDadosRegistro32Saida(mov);
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        System.err.println(mov.toString());
        p.append("32");
        p.append(getTipoNumeroInscricao(empresaRh));
        p.append(RhUtilities.completarComBrancoEsquerda(getTipoNumeroInscricaoTomador(aloc), 15));
        // The raw PIS is zero-filled here without refina, whereas record 30 refines it and
        // blank-fills it.
        p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));
        p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));
        // The category code is appended without any fill, so it is written at whatever length it
        // has.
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
     * Same layout as escreverArquivo32Saida, but the data map comes from getDadosRegistro32, which
     * covers the rescission, leave-start, return and maternity cases by status code.
     */
    private void escreverArquivo32Tomador(HashMap h, AlocadorTomadorServico aloc, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
        h = getDadosRegistro32(mov);
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("32");
        p.append(getTipoNumeroInscricao(empresaRh));
        p.append(RhUtilities.completarComBrancoEsquerda(getTipoNumeroInscricaoTomador(aloc), 15));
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
     * The trailer holds "90", a 51-wide run from completarComNove, 306 blanks and the "*"
     * terminator. It carries no totals.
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
     * Builds the employer inscription from the responsible person's document, not the company's. A
     * 14-character value gets type "1". An 11-character value gets type "2" and is blank-filled to
     * 14. A null value or any other length yields the literal "ERRO", which is written into the
     * file as is.
     */
    private String getTipoNumeroInscricao(EmpresaRh empresaRh) {

        if ((empresaRh.getPessoaResponsavel().getComplemento().getCnpj() != null) && (empresaRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 14)) {
            return "1" + RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
        } else if ((empresaRh.getPessoaResponsavel().getComplemento().getCnpj() != null) && (empresaRh.getPessoaResponsavel().getComplemento().getCnpj().length() == 11)) {
            return "2" + RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getComplemento().getCnpj(), 14);
        }
        return "ERRO";
    }

    /**
     * Joins the street, number and complement with single spaces, upper-casing the street and
     * complement, then passes the result through ToolString.clearStringXml. The street and
     * complement must be non-null because toUpperCase is called on them. A null number becomes the
     * text "null" through string concatenation.
     */
    private String escreverEndereco(Pessoa pessoa) {
        String logradouro = pessoa.getEndereco().getLogradouro();

        String numero = pessoa.getEndereco().getNumero();
        String complemento = pessoa.getEndereco().getComplemento();
        return ToolString.clearStringXml(logradouro.toUpperCase() + " " + numero + " " + complemento.toUpperCase());

    }

    private String getPeriodo(Date periodo, Short tipoFolha) {

        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);

        // Calendar.MONTH is zero-based, hence the + 1. A period in March gives month 3, which
        // getMes turns into "03", so the result is the year followed by "03".
        Integer ano = g.get(g.YEAR);
        Integer mes = g.get(g.MONTH) + 1;

        return ano.toString() + getMes(mes.toString(), tipoFolha);
    }

    private String getMes(String mes, Short tipoFolha) {

        // The 13th-salary type replaces the month entirely, whatever the period date says.
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            return "13";

        } else if (mes.length() == 1) {
            return "0" + mes;
        } else {
            return mes;
        }
    }

    private String getEmpresaSimples(EmpresaRh empresaRh) {

        // optanteSimples equal to 1 maps to "2", and every other value maps to "1". A null
        // optanteSimples throws on equals.
        if (empresaRh.getOptanteSimples().equals((short) 1)) {
            return "2";
        } else {
            return "1";
        }

    }

    /**
     * Formats the CalculoInss maternity total in cents. Unlike the other formatters it skips
     * arrredondarNumero, so the cents come only from Math.round on the fraction. For example,
     * 1500.004 gives decimal 0, which is one digit, so the result is "1500" + "0" + "0" =
     * "150000".
     */
    private String getSalarioMaternidade(Date periodo, Short tipoFolha, FechamentoPeriodo fechamento) throws ExceptionService {

        Double valor = fechamento.getCalculoInss().getSalarioMaternidade();
        Integer inteira = valor.intValue();
        String numero = null;
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
        if (decimal.toString().length() == 1) {
            numero = (inteira.toString() + "0" + decimal.toString());
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Always uses type "1", with the tomador's CNPJ zero-filled to 14, whatever the document's
     * length.
     */
    private String getTipoNumeroInscricaoTomador(AlocadorTomadorServico aloc) {
        return "1" + RhUtilities.completarComZeroEsquerda(aloc.getTomador().getPessoa().getComplemento().getCnpj(), 14);
    }

    /**
     * For a complementary TIPO_FOLHA, a worker whose type is not 7 and who has no demission date
     * gets the FGTS bases including the 13th. Other workers get the INSS bases including the 13th.
     * For every other folha type, status codes 10, 11 and 12 use the FGTS vacation and salary
     * bases, and the rest use the INSS ones. A sum at or below zero is raised to 0.01 before
     * rounding: decimal 1, digits "001".
     */
    private String getRemuneracaoSem13(MovimentoFolha mov, Short tipoFolha) throws ExceptionService {

        String numero = "";
        Double valor = 0.0;
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
            if ((!mov.getColaborador().getTipoColaborador().getIdentificador().equals(7L)) && (mov.getColaborador().getDataDemissao() == null)) {
                valor = mov.getBcFgtsFerias() + mov.getBcFgtsSalario() + mov.getBcFgts13Sal();
            } else {
                valor = mov.getBcInssFerias() + mov.getBcInssSalario() + mov.getBcInss13Sal();
            }

            if (valor <= 0.0) {
                valor = 0.01;
            }

        } else {

            if ((!mov.getStatusFolha().getCodigo().equals((short) 12))
                    && (!mov.getStatusFolha().getCodigo().equals((short) 11))
                    && (!mov.getStatusFolha().getCodigo().equals((short) 10))) {
                valor = mov.getBcInssFerias() + mov.getBcInssSalario();
            } else {
                valor = mov.getBcFgtsFerias() + mov.getBcFgtsSalario();
            }

            if (valor <= 0) {
                valor = 0.01;
            }

        }

        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        Integer inteira = valor.intValue();

        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

        if (decimal.toString().length() == 1) {
            numero = (inteira.toString() + "0" + decimal.toString());
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    private String getRemuneracaoCom13(MovimentoFolha mov, Integer findAdd13, Integer findPag13, Short tipoFolha) throws ExceptionService {
        String numero = "";

        // For a 13th-salary TIPO_FOLHA, numero stays "" and only the width-15 fill is returned.
        // Otherwise the FGTS 13th base is added to the additional and paid 13th amounts, which are
        // looked up only when the movement's own period is a regular payroll.
        if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            Double vlrAdd13 = 0.0;
            Double vlrPag13 = 0.0;

            if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
                vlrAdd13 = getVlrAdd13(mov, findAdd13);
                vlrPag13 = getVlrPag13(mov, findPag13);
            } else {
                System.out.println("");
            }

            Double valor = 0.0;
            numero = "";
            valor = (mov.getStatusFolha().getCodigo().equals((short) 3)) ? mov.getBcFgts13Sal() : mov.getBcFgts13Sal();
            valor = ContatoFormatUtil.arrredondarNumero(valor + vlrAdd13 + vlrPag13, 2);
            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
            // With status code 3 and a total that rounds to zero, the digits become "1", i.e. one
            // cent. For example, base 0 plus 0 plus 0 gives inteira 0 and decimal 0, so the method
            // returns "1" zero-filled.
            if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
                if ((inteira == 0) && (decimal == 0)) {
                    return RhUtilities.completarComZeroEsquerda("1", 15);
                } else if (decimal.toString().length() == 1) {
                    numero = (inteira.toString() + "0" + decimal.toString());
                } else {
                    numero = inteira.toString() + decimal.toString();
                }
                return RhUtilities.completarComZeroEsquerda(numero, 15);
            } else if (decimal.toString().length() == 1) {
                numero = (inteira.toString() + "0" + decimal.toString());

            } else {
                numero = inteira.toString() + decimal.toString();
            }
        }



        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Builds the data map for the exit record 32. Statuses 5, 7, 11 and 14 use the leave that
     * findAfastamentoColaborador finds for the worker at the period's final date, with that
     * leave's afastamentoSefip code. Status 9 uses a leave with a return, found through the
     * afastamento service. Any other status gives null.
     */
    private HashMap getDadosRegistro32Saida(MovimentoFolha mov) throws ExceptionService {
        HashMap h = new HashMap();
        if ((mov.getStatusFolha().getCodigo().equals((short) 5)) || (mov.getStatusFolha().getCodigo().equals((short) 7)) || (mov.getStatusFolha().getCodigo().equals((short) 11)) || (mov.getStatusFolha().getCodigo().equals((short) 14))) {
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");
            // The movement date is the leave's start moved back one day, unless the start falls on
            // day 1 of the month. A leave starting on day 15 is written as day 14; one starting on
            // day 1 keeps its date.
            if (DateUtil.dayFromDate(a.getDataAfastamento()) != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }
            h.put("INDICATIVO_FGTS", " ");


            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;

        } else if (mov.getStatusFolha().getCodigo().equals((short) 9)) {
            AfastamentoColaborador a = (AfastamentoColaborador) CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoComRetorno");

            // The status 9 case applies the same one-day rule to the return date and takes the
            // retornoSefip code.
            if (DateUtil.dayFromDate(a.getDataRetorno()) != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataRetorno(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataRetorno());
            }

            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getRetornoSefip().getCodigo());
            return h;
        }
        return null;
    }

    private String getSerieCarteira(Colaborador c) {
        // A null series, a single blank or an empty series gives five blanks. Anything else is
        // zero-filled to 5.
        if ((c.getSerieCarteiraProfissional() == null) || (" ".equals(c.getSerieCarteiraProfissional())) || (c.getSerieCarteiraProfissional().isEmpty())) {
            return "     ";
        } else {
            return RhUtilities.completarComZeroEsquerda(c.getSerieCarteiraProfissional(), 5);
        }
    }

    private String getDataNascimento(Colaborador c) {
        // The birth date is written only for categories "01" and "07"; other categories get 8
        // blanks. getDataOpcao uses the same two categories but writes the admission date.
        if ((c.getCategoriaTrabalhador().getCodigo().equals("01")) || (c.getCategoriaTrabalhador().getCodigo().equals("07"))) {
            return RhUtilities.formatarDatas8Digitos(c.getPessoa().getComplemento().getDataNascimento());
        }
        return "        ";
    }

    private String getNumeroMatricula(Colaborador c) {
        // Categories "15" and "13" get a blank matrícula. All others get the registro number
        // zero-filled to 11. getDataAdmissao blanks the same two categories.
        if (c.getCategoriaTrabalhador().getCodigo().equals("15") || c.getCategoriaTrabalhador().getCodigo().equals("13")) {
            return RhUtilities.completarComBrancoEsquerda("", 11);
        }
        return RhUtilities.completarComZeroEsquerda(c.getNumeroRegistro(), 11);
    }

    private String getDataAdmissao(Colaborador c) {
        if ((c.getCategoriaTrabalhador().getCodigo().equals("15"))
                || (c.getCategoriaTrabalhador().getCodigo().equals("13"))) {
            return RhUtilities.completarComBrancoEsquerda("", 8);
        }
        return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
    }

    private String getValorFaturasEmitidas(EmpresaRh empresaRh, AlocadorTomadorServico aloc) {
        // The GPS code is compared as a string, so a null code throws here. The refined retention
        // digits are zero-filled to 15.
        if (empresaRh.getCodGPS().equals("211")) {
            String valor = formartarValor(aloc.getValorRetencao());
            valor = ToolString.refina(valor);
            return RhUtilities.completarComZeroEsquerda(valor, 15);
        }
        return RhUtilities.completarComZeroEsquerda("", 15);
    }

    private String getDataOpcao(Colaborador c) {
        if ((c.getCategoriaTrabalhador().getCodigo().equals("01"))
                || (c.getCategoriaTrabalhador().getCodigo().equals("07"))) {
            return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
        }
        return "        ";
    }

    private String getRemuneracao13Demissao(MovimentoFolha vo, Short tipoFolha) {

        // The dismissal 13th base is written only when the status code is 3 or TIPO_FOLHA is the
        // 13th-salary type; otherwise the field is zero filler. A base at or below zero becomes
        // 0.0, giving inteira 0 and decimal 0, so the digits are "000".
        if ((!vo.getStatusFolha().getCodigo().equals((short) 3))
                && (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))) {

            return RhUtilities.completarComZeroEsquerda("", 15);
        }
        Double valor = 0.0;
        String numero = "";
        valor = (vo.getBcInss13Sal() > 0.0) ? vo.getBcInss13Sal() : 0.0;
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
        if (decimal.toString().length() == 1) {
            numero = (inteira.toString() + "0" + decimal.toString());
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    private Double getVlrAdd13(MovimentoFolha mov, Integer findAdd13) throws ExceptionService {

        // The service findValorBaseAdd13 is called only when the flag is non-zero and the status
        // code is not 3. A result at or below zero becomes 0.0. The result is unboxed for the
        // comparison, so a null return throws.
        if ((!findAdd13.equals(0)) && (!mov.getStatusFolha().getCodigo().equals((short) 3))) {
            Double valorAdd13 =
                    (Double) ServiceFactory.getServiceAno13Salario().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov), "findValorBaseAdd13");

            if (valorAdd13 > 0.0) {
                return valorAdd13;
            }
        }
        return 0.0;
    }

    private Double getVlrPag13(MovimentoFolha mov, Integer findPag13) throws ExceptionService {

        // A flag of 0 gives 0.0 without any service call.
        if (findPag13.equals(0)) {
            return 0.0;
        }

        // For status code 3, the movement's items are scanned in order, and the first item with a
        // positive value and a rescission link decides the result. If that rescission type has
        // FgtsRecolhidoGrrf equal to 0, the findValorPagAdd13 value is returned as is; otherwise
        // the result is 0.0. Items without a link are skipped, and when no item has a link the
        // result is 0.0.
        if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
            for (ItemMovimentoFolha ii : mov.getItensMovimentoFolha()) {
                if (ii.getValor() > 0.0) {
                    ItemMovimentoRescisao i = ii.getItemMovRescisao();
                    if (i != null) {
                        if (i.getRecisao().getCadastroRecisao().getFgtsRecolhidoGrrf().equals((short) 0)) {
                            return (Double) ServiceFactory.getServiceAno13Salario().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov), "findValorPagAdd13");
                        } else {
                            return 0.0;
                        }
                    }
                }
            }
            return 0.0;
        } else {
        	// Every other status calls the same service and keeps only a positive result.
        	Double valorAdd13 = (Double) ServiceFactory.getServiceAno13Salario().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov), "findValorPagAdd13");
        	if (valorAdd13 > 0.0) {
                return valorAdd13;
            }            
        }
        return 0.0;
    }

    private String getNumeroCarteiraProfissional(Colaborador c) {
        // The CTPS number is written only for colaborador types 0 and 3 with a non-null number,
        // zero-filled to 7. Everything else gets 7 blanks.
        if ((c.getCarteiraProfissional() == null) || ((!c.getTipoColaborador().getIdentificador().equals(0L)) && (!c.getTipoColaborador().getIdentificador().equals(3L)))) {
            return "       ";
        } else {
            return RhUtilities.completarComZeroEsquerda(c.getCarteiraProfissional(), 7);
        }
    }

    private String getSalarioFamiliaTomador(AlocadorTomadorServico aloc) throws ExceptionService {

        Double valor = aloc.getValorSalarioFamilia();

        return formartarValor(valor);
    }

    private String getOcorrenciaSefip(MovimentoFolha m) throws ExceptionService {
        // The atestado flag is compared with equals, so it must be non-null. With the flag at 0,
        // the category SEFIP code is written blank-filled to 2, or two blanks when the worker has
        // no category.
        if (m.getFolhaComAtestadoSeguidoAfast().equals((short) 1)) {
            return "05";
        }
        Colaborador c = m.getColaborador();
        if (c.getCategoriaSefip() == null) {
            return RhUtilities.completarComBrancoDireita("", 2);
        }

        return RhUtilities.completarComBrancoDireita(c.getCategoriaSefip().getCodigo(), 2);

    }

    /**
     * Same rule as getTipoNumeroInscricao but for the Empresa's own document. Any other length
     * gives "".
     */
    public String getTipoInscricaoEmpresa(EmpresaRh empresaRh) {
        if ((empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj() != null) && (empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 14)) {
            return "1" + RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj(), 14);
        } else if ((empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj() != null)
                && (empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 11)) {
            return "2" + RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj(), 14);
        }
        return "";
    }

    /**
     * The data for record 32 depends on status. Status 3 reads the first non-complementary
     * rescission. Statuses 8, 6, 4, 12, 10 and 13 read the leave start. Statuses 5, 7 and 11 read
     * the return date. Status 9 reads a maternity leave. Any other status gives null.
     */
    private HashMap getDadosRegistro32(MovimentoFolha mov) throws ExceptionService {
        HashMap h = new HashMap();

        if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
            Recisao r = null;
            // Takes the first rescission with RecisaoComplementar equal to 0, in the order
            // getRecisoes returns them. Its afastamento date is used with no day shift, and the
            // FGTS indicator comes from getIndicativoRecebimentoFGTS.
            for (Recisao resc : mov.getColaborador().getRecisoes()) {
                if (resc.getRecisaoComplementar().equals((short) 0)) {
                    r = resc;
                    break;
                }
            }
            h.put("DATA_MOVIMENTACAO", r.getDataAfastamento());
            h.put("INDICATIVO_FGTS", getIndicativoRecebimentoFGTS(r));
            h.put("CODIGO_MOVIMENTACAO", r.getCadastroRecisao().getMovimentoSefip().getCodigo());
            return h;
        } else if ((mov.getStatusFolha().getCodigo().equals((short) 8))
                || (mov.getStatusFolha().getCodigo().equals((short) 6))
                || (mov.getStatusFolha().getCodigo().equals((short) 4))
                || (mov.getStatusFolha().getCodigo().equals((short) 12))
                || (mov.getStatusFolha().getCodigo().equals((short) 10))
                || (mov.getStatusFolha().getCodigo().equals((short) 13))) {


            // Leave-start statuses use the same lookup and the same one-day shift as the exit
            // record, with the afastamentoSefip code.
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");
            if (DateUtil.dayFromDate(a.getDataAfastamento()) != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }
            h.put("INDICATIVO_FGTS", " ");

            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;


        } else if ((mov.getStatusFolha().getCodigo().equals((short) 5))
                || (mov.getStatusFolha().getCodigo().equals((short) 7))
                || (mov.getStatusFolha().getCodigo().equals((short) 11))) {

            // Return statuses use the return date with the same shift and take the retornoSefip
            // code.
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");
            if (DateUtil.dayFromDate(a.getDataRetorno()) != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataRetorno(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataRetorno());
            }

            h.put("INDICATIVO_FGTS", " ");



            h.put("CODIGO_MOVIMENTACAO", a.getRetornoSefip().getCodigo());
            return h;

        } else if (mov.getStatusFolha().getCodigo().equals((short) 9)) {
            // Status 9 looks up a maternity leave with a return through the afastamento service,
            // but writes its start date, shifted, and its afastamentoSefip code.
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoMaternidadeComRetorno");
            if (DateUtil.dayFromDate(a.getDataAfastamento()) != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }
            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;
        }
        return null;

    }

    private String getIndicativoRecebimentoFGTS(Recisao r) throws ExceptionService {
        // Only FgtsRecolhidoGrrf equal to 1 gives "S". Null, 0 and any other value give a single
        // blank.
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
     * Shared money formatter. It rounds to 2 places, writes the digits without a separator, and
     * ends in a width-15 zero fill. For example, 7.8 gives inteira 7 and decimal 80 after
     * Math.round, so the digits are "780".
     */
    private static String formartarValor(Double valor) {
        String numero = "";
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

        Integer inteira = valor.intValue();

        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
        if (decimal.toString().length() == 1) {
            numero = (inteira.toString() + "0" + decimal.toString());
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    @SuppressWarnings("unused")
    private String getBaseAfastamento(MovimentoFolha mov) {

        Double valor = ContatoFormatUtil.arrredondarNumero(mov.getBcInssFerias() + mov.getBcInssSalario(), 2);
        String numero = null;
        Integer inteira = valor.intValue();

        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);

        if (decimal.toString().length() == 1) {
            numero = (inteira.toString() + "0" + decimal.toString());
        } else {
            numero = inteira.toString() + decimal.toString();
        }

        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Sorts the given list in place by tomador CNPJ with String.compareTo and returns the same
     * list, so digit strings of equal length sort numerically. A null CNPJ in any element throws.
     * A null list returns null, which the caller treats as having no tomadores.
     */
    private List<AlocadorTomadorServico> ordenarTomadores(List<AlocadorTomadorServico> lista) {
        if (lista == null) {
            return null;
        }
        Collections.sort(lista, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                AlocadorTomadorServico aloc1 = (AlocadorTomadorServico) o1;
                AlocadorTomadorServico aloc2 = (AlocadorTomadorServico) o2;
                String cnpj1 = aloc1.getTomador().getPessoa().getComplemento().getCnpj();
                String cnpj2 = aloc2.getTomador().getPessoa().getComplemento().getCnpj();
                return cnpj1.compareTo(cnpj2);
            }
        });

        return lista;
    }

    /**
     * Sorts the tomador's own item list in place, by PIS string and then, for equal PIS, by
     * admission date. A null PIS, or null dates under equal PIS, throw.
     */
    private List<ItemAlocadorTomadorServico> ordenarColaboradores(List<ItemAlocadorTomadorServico> colaboradores) {
        if (colaboradores == null) {
            return null;
        }

        Collections.sort(colaboradores, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                ItemAlocadorTomadorServico aloc1 = (ItemAlocadorTomadorServico) o1;
                ItemAlocadorTomadorServico aloc2 = (ItemAlocadorTomadorServico) o2;
                String pis1 = aloc1.getMovimentoFolha().getColaborador().getNumeroPis();
                String pis2 = aloc2.getMovimentoFolha().getColaborador().getNumeroPis();
                Date dataAd1 = aloc1.getMovimentoFolha().getColaborador().getDataAdmissao();
                Date dataAd2 = aloc2.getMovimentoFolha().getColaborador().getDataAdmissao();

                if (!pis1.equals(pis2)) {
                    return pis1.compareTo(pis2);
                } else {
                    return dataAd1.compareTo(dataAd2);
                }


            }
        });

        return colaboradores;

    }

    private String getRemuneracaoAfastamento(MovimentoFolha mov) {
        // Writes BaseEmpresaColaborador in cents only for a regular-payroll period with the
        // atestado flag set to 1; otherwise the field is zero filler. getValorDescontadoSegurado
        // and getOcorrenciaSefip also react to that same flag.
        if ((mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) &&
                (mov.getFolhaComAtestadoSeguidoAfast().equals((short) 1))) {
            Double valor = ContatoFormatUtil.arrredondarNumero(mov.getBaseEmpresaColaborador(), 2);

            String numero = "";
            Integer inteira = valor.intValue();

            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
            if (decimal.toString().length() == 1) {
                numero = (inteira.toString() + "0" + decimal.toString());
            } else {
                numero = inteira.toString() + decimal.toString();
            }
            return RhUtilities.completarComZeroEsquerda(numero, 15);

        } else {
            return RhUtilities.completarComZeroEsquerda("", 15);
        }
    }

    private boolean getVerificarPis(String pis, Long id, List<AlocadorTomadorServico> tomadores) {

        // Scans every item of every tomador, comparing refined documents. A match carrying the
        // same movement identifier as id is ignored, so a worker counts as repeated only through a
        // different movement. The scan runs once for each record 30 written.
        for (AlocadorTomadorServico tomadore : tomadores) {
            for (ItemAlocadorTomadorServico item : tomadore.getItemTomadores()) {
                if ((pis.equals(StringUtil.refina(item.getMovimentoFolha().getColaborador().getPessoa().getComplemento().getCnpj())))) {
                    if (!item.getMovimentoFolha().getIdentificador().equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;

    }
}
