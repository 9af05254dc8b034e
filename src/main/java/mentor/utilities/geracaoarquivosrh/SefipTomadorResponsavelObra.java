/*
 * Builds a text file of fixed-width payroll records for the service takers (tomadores) allocated
 * in the periods of one closing, one record per line, each ending in "*". The public entry method
 * reads its settings from the HashMap, collects the allocations and their collaborators through
 * services, and calls the record writers in a fixed order. Each writer opens its own FileWriter in
 * append mode on the same File and closes it again, so lines land in the file in the order the
 * writers run. Apart from the File, the writers share only the map and the EmpresaRh from
 * StaticObjects. The private getters turn entities into padded fields: amounts become digit
 * strings with two implied decimal places, and values that do not apply become runs of blanks or
 * zeros.
 */
package mentor.utilities.geracaoarquivosrh;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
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
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Has no fields; everything a run needs travels through the map argument, the File and
 * StaticObjects.
 */
public class SefipTomadorResponsavelObra {

    /**
     * The map must hold FECHAMENTO_PERIODO, CODIGO_RECOLHIMENTO, TIPO_FOLHA, PERIODO and the date,
     * indicator and modality entries read by the header writers, plus the Integer entries
     * BUSCAR_ADD_13 and BUSCAR_PAG_13, on which getVlrAdd13 and getVlrPag13 call equals. Lines are
     * written in this order: one "00", one "10" and one "12"; then, for each allocation, an
     * optional "20" and "21" followed by one "30" and zero to two "32" lines per collaborator; and
     * last the "90" trailer.
     */
    public void gerarArquivoSefipComTomadoresReposanvelObra(HashMap h, File arquivo) throws IOException, ExceptionService {
        List tomadores = new ArrayList();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        boolean retValue = true;
        FechamentoPeriodo fechamento = (FechamentoPeriodo) h.get("FECHAMENTO_PERIODO");
        String codigoRecolhimento = (String) h.get("CODIGO_RECOLHIMENTO");
        // Each opening period of the closing's INSS calculation is queried with the same
        // recolhimento code, and the results are concatenated in period order. ArrayList keeps
        // duplicates, so an allocation returned for two periods gets its block of records twice.
        for (CalculoInssAberturaPeriodo c : fechamento.getCalculoInss().getAberturasPeriodo()) {
            tomadores.addAll((Collection) ServiceFactory.getMovimentoFolhaService().execute
                (CoreRequestContext.newInstance().setAttribute("codigoRecolhimento", codigoRecolhimento).setAttribute("aberturaPeriodo", c.getAberturaPeriodo()), "buscarTomadoresResponsaveisPelaOBra"));
        }

        if (!tomadores.isEmpty()) {
            // The header must be the first line. A false result deletes the partly written file
            // and returns before any other record, trailer or dialog.
            retValue = escreverArquivo00(h, arquivo, empresaRh);
            if (retValue == false) {
                arquivo.delete();
                return;
            }
            // The "10" record uses only the first allocation in the list, for its simples flag
            // and, under code "115", its GPS number. With several allocations, the order of the
            // service results therefore decides these fields.
            AlocadorTomadorServico al = (AlocadorTomadorServico) tomadores.get(0);
            retValue = escreverArquivo10Tomador(h, arquivo, empresaRh, al, codigoRecolhimento);
            // The "12" record is written once for the whole file, before any tomador block, from
            // the closing held in the map.
            retValue = escreverRegistro12FolhaNormal(arquivo, h, empresaRh);

            // Allocations are processed in list order. Each one opens its own block of lines, and
            // the collaborator lines of that block follow it.
            for (Object obj : tomadores) {
                AlocadorTomadorServico aloc = (AlocadorTomadorServico) obj;
                // With recolhimento code "115", no "20" or "21" line is written for any
                // allocation, so the first "30" line follows the "12" record directly.
                if (!codigoRecolhimento.equals("115")) {
                    retValue = escreverArquivo20Tomador(h, arquivo, empresaRh, aloc);
                    retValue = escreverArquivo21Tomador(h, arquivo, empresaRh, aloc);
                }
                // Collaborators are fetched separately for each allocation. Each returned item's
                // MovimentoFolha drives one "30" line and the "32" lines chosen below.
                List<ItemAlocadorTomadorServico> colaboradores = (List) ServiceFactory.getMovimentoFolhaService().execute
                    (CoreRequestContext.newInstance().setAttribute("aloc", aloc), "buscarColaboradoresSefipTomador");

                for (ItemAlocadorTomadorServico item : colaboradores) {
                    MovimentoFolha mov = item.getMovimentoFolha();
                    // A false result from the "30" writer deletes the file and returns at once, so
                    // the trailer and the success dialog are skipped.
                    retValue = escreverArquivo30Tomador(aloc, arquivo, empresaRh, mov, h);
                    if (retValue == false) {
                        arquivo.delete();
                        return;
                    }

                    // Statuses 5, 14 and 7 get a "32" line built from getDadosRegistro32Saida.
                    // Statuses 5 and 7 also pass the next test, so those collaborators get a
                    // second "32" line. That second line carries the tomador's CEI, the leave's
                    // return date and the return code, while the first carries the leave start and
                    // the leave code.
                    if (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 5)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 14)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 7))) {
                        escreverArquivo32Saida(h, arquivo, empresaRh, mov);
                    }

                    // getDadosRegistro32 returns null for any status it does not handle; every
                    // status of this condition is handled there.
                    if (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 3)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 8)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 4)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 6)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 13)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 5)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 7))) {
                        escreverArquivo32Tomador(h, aloc, arquivo, empresaRh, mov);
                    }
                }
            }
            // The trailer is appended only when every allocation ran through without a false
            // result. An exception from any writer or service propagates to the caller and leaves
            // the file as written so far.
            escreveArquivo99(arquivo);
            DialogsHelper.showInfo("Arquivo SEFIP gerado com sucesso!");
        } else {
            // Without any allocation, the file is deleted even if it held content before this
            // call.
            DialogsHelper.showInfo("N\u00e3o foi Alocado os Tomadores para este Periodo. ");
            arquivo.delete();
        }
    }

    /**
     * Writes the "00" header from the map and the EmpresaRh passed in. The responsible person's
     * inscription appears twice: right after the fixed "1" and again before the closing filler.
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
        // Append mode keeps whatever the file already holds, so a File that is not empty gets this
        // header after its old content.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;

        p.append("00");
        p.append(RhUtilities.completarComBrancoDireita("", 51));
        p.append("1");

        // The inscription type and number come from the responsible person, while the name and
        // address that follow belong to the company's own Pessoa.
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getNome(), 30));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 20));
        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getEmpresa().getPessoa()), 50));
        // The neighbourhood, city description and state abbreviation are upper-cased before
        // padding, so each must be present on the company's address.
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getEndereco().getBairro().toUpperCase(), 20));

        // The CEP goes through ToolString.refina and is then padded on the right with blanks to 8.
        aux = ToolString.refina(empresaRh.getEmpresa().getPessoa().getEndereco().getCep());

        p.append(RhUtilities.completarComBrancoDireita(aux, 8));

        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(empresaRh.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao().toUpperCase()), 20));

        p.append(empresaRh.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla().toUpperCase());

        p.append(RhUtilities.completarComBrancoDireita("37" + empresaRh.getEmpresa().getPessoa().getComplemento().getFone1(), 12));

        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getEmailResponsavel(), 60));
        // This is the year followed by a two-digit month, with "13" in place of the month for the
        // 13th-salary calculation type; see getPeriodo.
        p.append(getPeriodo(periodo, tipoFolha));
        p.append(RhUtilities.completarComBrancoDireita(codigoRecolhimento, 3));
        p.append(RhUtilities.completarComBrancoDireita(indicadorRecolhimento, 1));
        p.append(modalidadeArquivo);
        // The recolhimento date and the INSS recolhimento date are each formatted with
        // formatarDatas8Digitos, with the previdência indicator written between them.
        p.append(RhUtilities.formatarDatas8Digitos(dataRecolhimento));

        p.append(RhUtilities.completarComBrancoDireita(indicadorRecolhimentoPrev, 1));
        p.append(RhUtilities.formatarDatas8Digitos(dataRecInss));
        p.append("       ");
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));
        p.append(RhUtilities.completarComBrancoDireita("", 18));
        p.append("*");
        p.println();
        p.flush();
        p.close();
        return true;
    }

    /**
     * Writes the "10" record for the company's responsible person. The recolhimento code decides
     * two fields. Under "115", the simples flag comes from the company and the GPS number from the
     * allocation's tomador. Under any other code, the simples flag comes from the tomador and the
     * GPS field is blank.
     */
    private boolean escreverArquivo10Tomador(HashMap h, File arquivo, EmpresaRh empresaRh, AlocadorTomadorServico aloc, String codigoRecolhimento) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String mudancaEndereco = (String) h.get("MUDANCA_ENDERECO");
        String alterarCnae = (String) h.get("ALTERAR_CNAE");
        Date periodo = (Date) h.get("PERIODO");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");

        p.append("10");
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));
        p.append(RhUtilities.completarComZeroEsquerda("", 36));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getNome(), 40));
        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(empresaRh.getPessoaResponsavel()), 50));
        p.append(RhUtilities.completarComBrancoDireita(empresaRh.getPessoaResponsavel().getEndereco().getBairro().toUpperCase(), 20));

        String aux = ToolString.refina(empresaRh.getPessoaResponsavel().getEndereco().getCep());
        p.append(RhUtilities.completarComBrancoDireita(aux, 8));

        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getDescricao().toUpperCase()), 20));
        p.append(empresaRh.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla().toUpperCase());
        // The phone is padded with blanks on the left here, while the "00" header pads its phone
        // on the right.
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getPessoaResponsavel().getComplemento().getFone1(), 12));
        p.append(mudancaEndereco);
        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodCNAE(), 7));
        p.append(alterarCnae);

        // The RAT percentage is read from StaticObjects, not from the empresaRh argument. Only the
        // first two characters of its refined text are kept, so that text needs at least two
        // characters or substring throws.
        Double rat = StaticObjects.getEmpresaRh().getPercRat();
        aux = ToolString.refina(rat.toString());
        p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 2), 2));

        p.append("0");
        if (codigoRecolhimento.equals("115")) {
            p.append(getEmpresaSimples(empresaRh));
        } else {
            p.append(getSimplesTomador(aloc));
        }

        p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodFPAS(), 3));

        // The terceiros code is written only when the tomador's optanteSimples is 0. Any other
        // value, 1 included, gets four blanks, and a null value throws on equals.
        if (aloc.getTomador().getOptanteSimples().equals(Short.valueOf((short) 0))) {
            p.append(RhUtilities.completarComBrancoEsquerda(empresaRh.getCodTerceiros(), 4));
        } else {
            p.append(RhUtilities.completarComBrancoEsquerda(" ", 4));
        }

        if (codigoRecolhimento.equals("115")) {
            p.append(RhUtilities.completarComBrancoEsquerda(aloc.getTomador().getNumeroGPS(), 4));
        } else {
            p.append(RhUtilities.completarComBrancoEsquerda("", 4));
        }
        p.append("     ");
        p.append(RhUtilities.completarComZeroEsquerda("", 15));

        // The maternity-salary amount is fetched per period and payroll type; see
        // getSalarioMaternidade for its digit layout.
        p.append(getSalarioMaternidade(periodo, tipoFolha));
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
     * Writes one "20" record per allocation with the tomador's name and address, while the
     * inscription at its start is still the responsible person's. The try/finally closes the
     * writer even when a getter or service call throws.
     */
    private boolean escreverArquivo20Tomador(HashMap h, File arquivo, EmpresaRh empresaRh, AlocadorTomadorServico aloc) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        String aux = null;
        try {

        p.append("20");
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));
        // getCodigoCeiValido supplies the 15-character work identifier: the tomador's CEI, the
        // allocating company's CNPJ or blanks.
        p.append(getCodigoCeiValido(aloc));
        p.append(RhUtilities.completarComZeroEsquerda("", 21));
        p.append(RhUtilities.completarComBrancoDireita(aloc.getTomador().getPessoa().getNome(), 40));
        p.append(RhUtilities.completarComBrancoDireita(escreverEndereco(aloc.getTomador().getPessoa()), 50));
        p.append(RhUtilities.completarComBrancoDireita(aloc.getTomador().getPessoa().getEndereco().getBairro(), 20));

        aux = aloc.getTomador().getPessoa().getEndereco().getCep();
        aux = ToolString.refina(aux);
        // Unlike the "00" and "10" records, the CEP here is padded with zeros on the left. Neither
        // the neighbourhood nor the city is upper-cased in this record.
        p.append(RhUtilities.completarComZeroEsquerda(aux, 8));

        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(aloc.getTomador().getPessoa().getEndereco().getCidade().getDescricao()), 20));

        p.append(RhUtilities.completarComBrancoDireita(aloc.getTomador().getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));

        // The GPS code is the tomador's own number when the tomador is the responsible one, and
        // otherwise the company's code.
        p.append(RhUtilities.completarComBrancoEsquerda(getCodigoGPS(aloc), 4));
        // Family-salary value comes from the service as a Double and is run through formartarValor,
        // so its digits carry exactly two decimal places.
        p.append(RhUtilities.completarComZeroEsquerda(getSalarioFamiliaTomador(aloc), 15));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        p.append("0");
        p.append(RhUtilities.completarComZeroEsquerda("", 14));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));

        // The retention amount goes here only for one company GPS code, and as zeros otherwise;
        // see getValorFaturasEmitidas.
        p.append(getValorFaturasEmitidas(empresaRh, aloc));
        p.append(RhUtilities.completarComZeroEsquerda("", 45));
        p.append(RhUtilities.completarComBrancoDireita("", 42));
        p.append("*");
        p.println();
        p.flush();
        } finally {
            p.close();
        }
        return true;
    }

    /**
     * Writes one "30" line per collaborator item. Some fields depend on the worker category code.
     * Codes "13" and "15" get a blank registration number and admission date. Codes "01" and "07"
     * get the option date and birth date. The three amount fields are the remuneration without the
     * 13th, the 13th-salary base and the 13th paid on dismissal.
     */
    private boolean escreverArquivo30Tomador(AlocadorTomadorServico aloc, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov, HashMap h) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        // Both BUSCAR flags decide whether extra 13th-salary bases are fetched through services. A
        // value of 0 disables the lookup.
        Integer findAdd13 = (Integer) h.get("BUSCAR_ADD_13");
        Integer findPag13 = (Integer) h.get("BUSCAR_PAG_13");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        String aux = null;
        Colaborador c = mov.getColaborador();
        try {

        p.append("30");
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));
        p.append(RhUtilities.completarComBrancoDireita(getCodigoCeiValido(aloc), 15));
        // The PIS is refined and then padded with blanks on the left to 11 characters.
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

        // Only the first four characters of the refined CBO code are kept, then padded with zeros
        // to 5. For example, "123456" becomes "1234" and then "01234". A refined code shorter than
        // four characters makes substring throw.
        aux = c.getFuncao().getCbo().getCodigo();
        aux = ToolString.refina(aux);
        p.append(RhUtilities.completarComZeroEsquerda(aux.substring(0, 4), 5));

        p.append(getRemuneracaoSem13(mov));
        p.append(getRemuneracaoCom13(mov, findAdd13, findPag13, tipoFolha));
        p.append("  ");
        // The occurrence is the two-character code of the collaborator's SEFIP category, or two
        // blanks when there is none.
        p.append(getOcorrenciaSefip(c));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));
        p.append(RhUtilities.completarComZeroEsquerda("", 15));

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
     * Writes a "32" movement line from leave data found for the collaborator. The caller passes
     * only statuses 5, 14 and 7, all of which getDadosRegistro32Saida handles. For any other
     * status it returns null, and the h.get calls below would throw.
     */
    private void escreverArquivo32Saida(HashMap h, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws ExceptionService, IOException {
        // The map parameter is replaced here, so the caller's values are not visible inside this
        // writer.
        h = getDadosRegistro32Saida(mov);
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("32");

        // Unlike the tomador variant, this line carries a blank 15-character tomador field.
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));

        p.append(RhUtilities.completarComBrancoEsquerda("", 15));

        p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));

        p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));

        // The category code is appended as stored, without the two-character zero padding the "30"
        // record applies.
        p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());

        p.append(RhUtilities.completarComBrancoDireita(ToolString.clearStringXml(mov.getColaborador().getPessoa().getNome()), 70));

        p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));

        p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));

        // Every branch of getDadosRegistro32Saida stores a single blank here.
        p.append((String) h.get("INDICATIVO_FGTS"));

        p.append(RhUtilities.completarComBrancoDireita("", 225));
        p.append("*");
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the tomador's "32" line from getDadosRegistro32, which replaces the map argument. The
     * lookup runs inside the try, so its exceptions still close the writer. The name is written
     * without clearStringXml, unlike in the other "32" writer.
     */
    private void escreverArquivo32Tomador(HashMap h, AlocadorTomadorServico aloc, File arquivo, EmpresaRh empresaRh, MovimentoFolha mov) throws IOException, ExceptionService {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        try {
        h = getDadosRegistro32(mov);

        p.append("32");

        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));

        // The CEI field comes from the same getCodigoCeiValido used by the "20", "21" and "30"
        // lines of this allocation.
        p.append(RhUtilities.completarComBrancoEsquerda(getCodigoCeiValido(aloc), 15));

        p.append(RhUtilities.completarComZeroEsquerda(mov.getColaborador().getNumeroPis(), 11));

        p.append(RhUtilities.formatarDatas8Digitos(mov.getColaborador().getDataAdmissao()));

        p.append(mov.getColaborador().getCategoriaTrabalhador().getCodigo());

        p.append(RhUtilities.completarComBrancoDireita(mov.getColaborador().getPessoa().getNome(), 70));

        p.append(RhUtilities.completarComBrancoDireita((String) h.get("CODIGO_MOVIMENTACAO"), 2));

        p.append(RhUtilities.formatarDatas8Digitos((Date) h.get("DATA_MOVIMENTACAO")));

        // For status 3 this is "S" when the rescission's GRRF flag is 1, and a blank otherwise.
        // The leave-based statuses always store a blank.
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
     * Writes the trailer line: the "90" prefix, 51 characters from completarComNove, 306 blanks
     * and "*". The caller writes it last, so the file ends with it.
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
     * Picks the inscription type from the length of the stored CNPJ text: 14 characters give "1"
     * and 11 give "2", each followed by the number padded on the right to 14. For example, an
     * 11-character number yields "2", the number and three blanks. A null number or any other
     * length returns the literal "ERRO".
     */
    private String getTipoNumeroInscricao(Pessoa pessoa) {
        if ((pessoa.getComplemento().getCnpj() != null)
                && (pessoa.getComplemento().getCnpj().length() == 14)) {
            return "1" + RhUtilities.completarComBrancoDireita(pessoa.getComplemento().getCnpj(), 14);
        }

        if ((pessoa.getComplemento().getCnpj() != null)
                && (pessoa.getComplemento().getCnpj().length() == 11)) {
            return "2" + RhUtilities.completarComBrancoDireita(pessoa.getComplemento().getCnpj(), 14);
        }

        return "ERRO";
    }

    /**
     * Joins street, number and complement with single spaces and upper-cases the street and
     * complement before clearStringXml. A null street or complement therefore throws.
     */
    private String escreverEndereco(Pessoa pessoa) {
        String logradouro = pessoa.getEndereco().getLogradouro();
        String numero = pessoa.getEndereco().getNumero();
        String complemento = pessoa.getEndereco().getComplemento();
        return ToolString.clearStringXml(logradouro.toUpperCase() + " " + numero + " "
                + complemento.toUpperCase());
    }

    /**
     * Calendar fields 1 and 2 are YEAR and MONTH. MONTH counts from 0, hence the increment. For a
     * period in March, the calendar gives 2, the increment gives 3, and getMes pads it to "03".
     * The result is the year digits followed by that month.
     */
    private String getPeriodo(Date periodo, Short tipoFolha) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);
        Integer ano = g.get(1);
        Integer mes = g.get(2);
        mes = mes + 1;
        return ano.toString() + getMes(mes.toString(), tipoFolha);
    }

    /**
     * The 13th-salary calculation type overrides the month with "13" whatever the date. Otherwise
     * one-digit months get a leading zero, so "9" becomes "09" and "11" is kept as is.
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
     * An optanteSimples of 1 maps to "2", and any other value to "1". A null value throws on
     * equals.
     */
    private String getEmpresaSimples(EmpresaRh empresaRh) {
        if (empresaRh.getOptanteSimples().equals(Short.valueOf((short) 1))) {
            return "2";
        }
        return "1";
    }

    /**
     * The amount comes from the company INSS calculation service and is queried with the logged-in
     * company's identifier from StaticObjects, not with the EmpresaRh passed to the writers.
     */
    private String getSalarioMaternidade(Date periodo, Short tipoFolha) throws ExceptionService {
        Double valor = (Double) ServiceFactory.getServiceCalculoInssEmpresa().execute
            (CoreRequestContext.newInstance().setAttribute("PERIODO", periodo).setAttribute("TIPO_FOLHA", tipoFolha).setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador()), "findSalarioMaternidade");

        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        Integer inteira = valor.intValue();
        String numero = null;

        // The cents come from rounding the fractional part times 100, after the value is rounded
        // to two places. Example: 12.5 gives inteira
        // 12 and decimal 50, producing "1250", which is then left-padded with zeros to 15
        // characters.
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100.0D);

        // A one-digit cent value gets a zero in front. For example, 12.05 gives decimal 5 and the
        // digits "1205", not "125".
        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Builds the 15-character work identifier. When the tomador's FGTS code is "115", the field is
     * all blanks. Otherwise, a tomadorResponsavel of 1 gives "2" plus the tomador's CEI, and any
     * other value gives "1" plus the CNPJ of the allocating company. Both numbers are zero-padded
     * to 14. The test uses the tomador's own code, not the recolhimento code from the map.
     */
    private String getCodigoCeiValido(AlocadorTomadorServico aloc) {

        if (!aloc.getTomador().getCodigoFGTS().equals("115")) {
            if (aloc.getTomador().getTomadorResponsavel().equals(Short.valueOf((short) 1))) {
                return "2" + RhUtilities.completarComZeroEsquerda(aloc.getTomador().getNumeroCEI(), 14);
            }
            return "1" + RhUtilities.completarComZeroEsquerda(aloc.getEmpresa().getPessoa().getComplemento().getCnpj(), 14);
        }
        return RhUtilities.completarComBrancoDireita(" ", 15);
    }

    private String getTipoNumeroInscricaoTomador1(AlocadorTomadorServico aloc) {
        return "1" + RhUtilities.completarComZeroEsquerda(aloc.getTomador().getPessoa().getComplemento().getCnpj(), 14);
    }

    /**
     * Sums the vacation and salary INSS bases, rounds the sum to two places and writes the cents
     * as the last two digits. For example, 1500.0 plus 325.456 is 1825.456, which rounds to
     * 1825.46 and gives the digits "182546", zero-padded to 15.
     */
    private String getRemuneracaoSem13(MovimentoFolha mov) throws ExceptionService {
        String numero = "";
        if (mov.getColaborador().getNumeroRegistro().equals("503")) {
        }

        Double valor = Double.valueOf(0.0D);
        valor = Double.valueOf(mov.getBcInssFerias() + mov.getBcInssSalario());
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100.0D);

        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * For the 13th-salary payroll type the branch is skipped, and the empty string is padded into
     * an all-zero field. Otherwise the base is the INSS 13th base for status 3 and the FGTS 13th
     * base for every other status, plus the extra bases from getVlrAdd13 and getVlrPag13.
     */
    private String getRemuneracaoCom13(MovimentoFolha mov, Integer findAdd13, Integer findPag13, Short tipoFolha) throws ExceptionService {
        String numero = "";
        if (!tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {

            Double vlrAdd13 = getVlrAdd13(mov, findAdd13);
            Double vlrPag13 = getVlrPag13(mov, findPag13);

            Double valor = Double.valueOf(0.0D);
            numero = "";
            // Only status 3 reads the INSS 13th base. For that status the two extra bases are
            // always 0, because their getters return zero without a service call.
            valor = mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 3)) ? mov.getBcInss13Sal() : mov.getBcFgts13Sal();

            valor = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valor.doubleValue() + vlrAdd13.doubleValue() + vlrPag13.doubleValue()), 2);

            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100.0D);

            // For status 3 a total of zero is written as one cent, "000000000000001", instead of
            // zeros. A non-zero total uses the same digit layout as every other status.
            if (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 3))) {
                if ((inteira.intValue() == 0) && (decimal.intValue() == 0)) {
                    return RhUtilities.completarComZeroEsquerda("1", 15);
                }
                if (decimal.toString().length() == 1) {
                    numero = inteira.toString() + "0" + decimal.toString();
                } else {
                    numero = inteira.toString() + decimal.toString();
                }
                return RhUtilities.completarComZeroEsquerda(numero, 15);
            }
            if (decimal.toString().length() == 1) {
                numero = inteira.toString() + "0" + decimal.toString();
            } else {
                numero = inteira.toString() + decimal.toString();
            }
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Builds the code, date and FGTS flag for the "32" line written by escreverArquivo32Saida.
     * Statuses 5, 7, 11 and 14 use the leave found for the end date of the movement's opening
     * period, together with its start date and leave code. Status 9 uses the leave-with-return
     * lookup, its return date and its return code. Any other status returns null.
     */
    private HashMap getDadosRegistro32Saida(MovimentoFolha mov) throws ExceptionService {
        HashMap h = new HashMap();

        if (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 5)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 7)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 11)) || mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 14))) {
            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute
                (CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");

            // A date on the 1st of the month is kept as is. Any other date is moved back through
            // nextDays(date, -1), so a leave starting on the 15th is written with the 14th.
            if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }

            h.put("INDICATIVO_FGTS", " ");
            // The movement code is the code of the leave's SEFIP afastamento type, read straight
            // from the found leave.
            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());
            return h;
        }

        // This status is looked up through the core afastamento service by movement, not by
        // collaborator and date, and uses the return side of the leave.
        if (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 9))) {

            AfastamentoColaborador a = (AfastamentoColaborador) CoreServiceFactory.getServiceAfastamentoColaborador().execute
                (CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoComRetorno");

            if (DateUtil.dayFromDate(a.getDataRetorno()).intValue() != 1) {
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

    /**
     * The work-card series becomes five blanks when it is null, empty or a single blank. Other
     * values are zero-padded on the left to 5, so "12" becomes "00012".
     */
    private String getSerieCarteira(Colaborador c) {
        if ((c.getSerieCarteiraProfissional() == null) || (" ".equals(c.getSerieCarteiraProfissional()))
                || (c.getSerieCarteiraProfissional().isEmpty())) {
            return "     ";
        }
        return RhUtilities.completarComZeroEsquerda(c.getSerieCarteiraProfissional(), 5);
    }

    /**
     * The birth date is written only for category codes "01" and "07". Every other category gets
     * eight blanks.
     */
    private String getDataNascimento(Colaborador c) {
        if ((c.getCategoriaTrabalhador().getCodigo().equals("01")) || (c.getCategoriaTrabalhador().getCodigo().equals("07"))) {
            return RhUtilities.formatarDatas8Digitos(c.getPessoa().getComplemento().getDataNascimento());
        }
        return "        ";
    }

    /**
     * Category codes "15" and "13" get 11 blanks. All others get the registration number
     * zero-padded to 11.
     */
    private String getNumeroMatricula(Colaborador c) {
        if ((c.getCategoriaTrabalhador().getCodigo().equals("15")) || (c.getCategoriaTrabalhador().getCodigo().equals("13"))) {
            return RhUtilities.completarComBrancoEsquerda("", 11);
        }
        return RhUtilities.completarComZeroEsquerda(c.getNumeroRegistro(), 11);
    }

    /**
     * The same two categories, "15" and "13", also get a blank admission date of eight characters.
     */
    private String getDataAdmissao(Colaborador c) {
        if ((c.getCategoriaTrabalhador().getCodigo().equals("15")) || (c.getCategoriaTrabalhador().getCodigo().equals("13"))) {
            return RhUtilities.completarComBrancoEsquerda("", 8);
        }
        return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
    }

    /**
     * Only when the company's GPS code equals "211" is the allocation's retention value written.
     * It is formatted with formartarValor and refined, then padded to 15. Any other code gives 15
     * zeros.
     */
    private String getValorFaturasEmitidas(EmpresaRh empresaRh, AlocadorTomadorServico aloc) {
        if (empresaRh.getCodGPS().equals("211")) {
            String valor = formartarValor(aloc.getValorRetencao());
            valor = ToolString.refina(valor);

            return RhUtilities.completarComZeroEsquerda(valor, 15);
        }
        return RhUtilities.completarComZeroEsquerda("", 15);
    }

    /**
     * For categories "01" and "07", the option date field repeats the admission date. Every other
     * category gets eight blanks.
     */
    private String getDataOpcao(Colaborador c) {
        if ((c.getCategoriaTrabalhador().getCodigo().equals("01")) || (c.getCategoriaTrabalhador().getCodigo().equals("07"))) {
            return RhUtilities.formatarDatas8Digitos(c.getDataAdmissao());
        }
        return "        ";
    }

    /**
     * Writes the INSS 13th-salary base when the status is 3 or the payroll type is the 13th-salary
     * calculation, and zeros otherwise. On a 13th-salary payroll, every collaborator's base
     * appears here while getRemuneracaoCom13 writes zeros. For example, 2500.3 gives the digits
     * "250030".
     */
    private String getRemuneracao13Demissao(MovimentoFolha vo, Short tipoFolha) {
        if ((vo.getStatusFolha().getCodigo().equals(Short.valueOf((short) 3))) || (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))) {
            Double valor = Double.valueOf(0.0D);
            String numero = "";

            valor = Double.valueOf(vo.getBcInss13Sal());
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

            Integer inteira = valor.intValue();
            Integer decimal = (int) Math.round((valor - valor.intValue()) * 100.0D);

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
     * Fetches the extra 13th base only when the flag is non-zero and the status is not 3. A zero
     * or negative result from the service becomes 0.0, so the sum in getRemuneracaoCom13 never
     * goes down because of it.
     */
    private Double getVlrAdd13(MovimentoFolha mov, Integer findAdd13) throws ExceptionService {
        if ((!findAdd13.equals(Integer.valueOf(0))) && (!mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 3)))) {
            Double valorAdd13 = (Double) ServiceFactory.getServiceAno13Salario().execute
                (CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov), "findValorBaseAdd13");

            if (valorAdd13.doubleValue() > 0.0D) {
                return valorAdd13;
            }
            return Double.valueOf(0.0D);
        }
        return Double.valueOf(0.0D);
    }

    /**
     * Follows the same rule as getVlrAdd13, but for the paid 13th base returned by
     * findValorPagAdd13.
     */
    private Double getVlrPag13(MovimentoFolha mov, Integer findPag13) throws ExceptionService {
        if ((!findPag13.equals(Integer.valueOf(0))) && (!mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 3)))) {
            Double valorAdd13 = (Double) ServiceFactory.getServiceAno13Salario().execute
                (CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov), "findValorPagAdd13");

            if (valorAdd13.doubleValue() > 0.0D) {
                return valorAdd13;
            }
            return Double.valueOf(0.0D);
        }
        return Double.valueOf(0.0D);
    }

    /**
     * The work-card number is written only when it exists and the collaborator type identifier is
     * 0 or 3. Every other case gets seven blanks.
     */
    private String getNumeroCarteiraProfissional(Colaborador c) {
        if ((c.getCarteiraProfissional() != null) && ((c.getTipoColaborador().getIdentificador().equals(Long.valueOf(0L))) || (c.getTipoColaborador().getIdentificador().equals(Long.valueOf(3L))))) {
            return RhUtilities.completarComZeroEsquerda(c.getCarteiraProfissional(), 7);
        }
        return "       ";
    }

    /**
     * Gets the family-salary total for one allocation from the collaborator service and formats it
     * with formartarValor into 15 digits.
     */
    private String getSalarioFamiliaTomador(AlocadorTomadorServico aloc) throws ExceptionService {
        Double valor = (Double) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance().setAttribute("aloc", aloc), "getValorSalarioFamiliaTomador");
        return formartarValor(valor);
    }

    /**
     * The collaborator's SEFIP category is passed through Service.initialize with the generic DAO
     * before its code is read. A null category gives two blanks.
     */
    private String getOcorrenciaSefip(Colaborador c) throws ExceptionService {
        if (c.getCategoriaSefip() != null) {
            Service.initialize(BaseDAO.GENERIC_DAO, c.getCategoriaSefip(), Integer.valueOf(0));
            return RhUtilities.completarComBrancoDireita(c.getCategoriaSefip().getCodigo(), 2);
        }
        return RhUtilities.completarComBrancoDireita("", 2);
    }

    /**
     * Applies the same length rule as getTipoNumeroInscricao, but to the company's own CNPJ. An
     * unmatched length or a null number returns an empty string instead of "ERRO".
     */
    public String getTipoInscricaoEmpresa(EmpresaRh empresaRh) {
        if ((empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj() != null)
                && (empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 14)) {
            return "1" + RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj(), 14);
        }
        if ((empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj() != null)
                && (empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj().length() == 11)) {
            return "2" + RhUtilities.completarComBrancoDireita(empresaRh.getEmpresa().getPessoa().getComplemento().getCnpj(), 14);
        }

        return "";
    }

    /**
     * Builds the code, date and FGTS flag for the tomador's "32" line. Status 3 reads the
     * rescission. Statuses 8, 6, 4, 12, 10 and 13 use the leave start date and leave code.
     * Statuses 5, 7 and 11 use the return date and return code. Status 9 uses the maternity leave
     * with return. Any other status returns null.
     */
    private HashMap getDadosRegistro32(MovimentoFolha mov) throws ExceptionService {
        HashMap h = new HashMap();

        if (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 3))) {
            // The rescission is looked up as a unique result by collaborator alone, not by period.
            // Its date is used without the day-1 adjustment that the leave branches apply.
            Recisao r = (Recisao) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAORecisao(), "colaborador", mov.getColaborador(), 0);
            h.put("DATA_MOVIMENTACAO", r.getDataAfastamento());
            h.put("INDICATIVO_FGTS", getIndicativoRecebimentoFGTS(r));
            h.put("CODIGO_MOVIMENTACAO", r.getCadastroRecisao().getMovimentoSefip().getCodigo());

            return h;
        }

        // These statuses take the leave valid at the end date of the movement's opening period,
        // the same lookup getDadosRegistro32Saida uses for its first branch.
        if ((mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 8)))
                || (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 6)))
                || (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 4)))
                || (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 12)))
                || (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 10)))
                || (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 13)))) {

            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute
                (CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");

            // The day-1 rule matches the other branches: the 1st is kept, and any other day is
            // moved back one day.
            if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataAfastamento(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataAfastamento());
            }

            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getAfastamentoSefip().getCodigo());

            return h;
        }

        if ((mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 5)))
                || (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 7)))
                || (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 11)))) {

            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getMovimentoFolhaService().execute
                (CoreRequestContext.newInstance().setAttribute("COLABORADOR", mov.getColaborador()).setAttribute("DATA_FOLHA", mov.getAberturaPeriodo().getDataFinal()), "findAfastamentoColaborador");

            // For statuses 5, 7 and 11, the return date gets the day-1 rule and the code is the
            // return SEFIP code. The same status therefore yields the leave start in the Saida
            // line and the return here.
            if (DateUtil.dayFromDate(a.getDataRetorno()).intValue() != 1) {
                h.put("DATA_MOVIMENTACAO", DateUtil.nextDays(a.getDataRetorno(), -1));
            } else {
                h.put("DATA_MOVIMENTACAO", a.getDataRetorno());
            }

            h.put("INDICATIVO_FGTS", " ");
            h.put("CODIGO_MOVIMENTACAO", a.getRetornoSefip().getCodigo());
            return h;
        }

        // This status uses the maternity-specific lookup from ServiceFactory. Unlike the Saida
        // builder, it writes the leave start date and leave code.
        if (mov.getStatusFolha().getCodigo().equals(Short.valueOf((short) 9))) {

            AfastamentoColaborador a = (AfastamentoColaborador) ServiceFactory.getServiceAfastamentoColaborador().execute
                (CoreRequestContext.newInstance().setAttribute("movFolha", mov), "findAfasmentoMaternidadeComRetorno");

            if (DateUtil.dayFromDate(a.getDataAfastamento()).intValue() != 1) {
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

    /**
     * Returns "S" only when the GRRF flag is 1. A null flag, 0 or any other value returns a single
     * blank.
     */
    private String getIndicativoRecebimentoFGTS(Recisao r) throws ExceptionService {
        if (r.getCadastroRecisao().getFgtsRecolhidoGrrf() == null) {
            return " ";
        }
        if (r.getCadastroRecisao().getFgtsRecolhidoGrrf().equals(Short.valueOf((short) 1))) {
            return "S";
        }
        if (r.getCadastroRecisao().getFgtsRecolhidoGrrf().equals(Short.valueOf((short) 0))) {
            return " ";
        }

        return " ";
    }

    /**
     * Writes the single "12" record for the closing, starting with the company's own inscription
     * from getTipoInscricaoEmpresa. Its amounts come from the closing's CalculoInss through
     * formartarValor. Several blocks of fields are filled only for the complementary payroll type.
     */
    private boolean escreverRegistro12FolhaNormal(File arquivo, HashMap h, EmpresaRh empresaRh) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        Date periodo = (Date) h.get("PERIODO");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        String aux = "";

        p.append("12");

        FechamentoPeriodo fechamento = (FechamentoPeriodo) h.get("FECHAMENTO_PERIODO");

        p.append(getTipoInscricaoEmpresa(empresaRh));

        p.append(RhUtilities.completarComZeroEsquerda("", 36));
        // The 13th maternity-salary amount of the closing is padded without refina, unlike the two
        // rural amounts that follow.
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

        // For the complementary payroll type, these five fields hold "1", the period's year, "1",
        // and the period's year-month twice. For every other type, each helper returns an empty
        // string, which is padded into blanks.
        p.append(RhUtilities.completarComBrancoEsquerda(outrosProcessos(tipoFolha, periodo), 11));
        p.append(RhUtilities.completarComBrancoEsquerda(getAnoComplementar(tipoFolha, periodo), 4));
        p.append(RhUtilities.completarComBrancoEsquerda(getVara(tipoFolha, tipoFolha), 5));
        p.append(RhUtilities.completarComBrancoEsquerda(periodoInicial(tipoFolha, periodo), 6));
        p.append(RhUtilities.completarComBrancoEsquerda(periodoFinal(tipoFolha, periodo), 6));

        // The desoneração amount is followed by two month fields. Both are the period when the
        // amount is positive; otherwise formatarDatas6DigitosAnoMes receives null. The "21" record
        // repeats this pattern.
        p.append(RhUtilities.completarComZeroEsquerda(formartarValor(fechamento.getCalculoInss().getValorDesoneracao()), 15));

        if (fechamento.getCalculoInss().getValorDesoneracao() > 0.0D) {
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
        } else {
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(null));
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(null));
        }

        // Eight amount fields are fixed at zero, each padded to 15 characters.
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));

        // The cooperative base is written through formartarValor, so its digits follow the
        // two-decimal layout of the other amounts.
        aux = formartarValor(fechamento.getCalculoInss().getBaseServiceCooperativa());
        // The cooperative base is refined after formatting, like the rural amounts above.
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

    private Double getCompensacaoValor(EmpresaRh empresaRh, FechamentoPeriodo fechamento) {
        Double valor = Double.valueOf(0.0D);
        if (empresaRh.getPossuiDesoneracao().equals(Short.valueOf((short) 1))) {
            valor = ContatoFormatUtil.arrredondarNumero(Double.valueOf(fechamento.getCalculoInss().getValorTotalInssEmpresa().doubleValue() + fechamento.getCalculoInss().getVlrTotalAutonomo().doubleValue() + fechamento.getCalculoInss().getVlrAutonomoFreteEmpresa().doubleValue()), 2);
        } else {
            valor = Double.valueOf(0.0D);
        }

        return valor;
    }

    /**
     * Gives the period's year for the complementary payroll type and an empty string for any other
     * type.
     */
    private String getAnoComplementar(Short tipoFolha, Date periodo) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
            return DateUtil.yearFromDate(periodo).toString();
        }
        return "";
    }

    /**
     * Returns "1" only for the complementary payroll type. Any other type gives an empty string,
     * which the "12" record pads into five blanks.
     */
    private String getVara(Short tipoFolha, Short tipoFolha1) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
            return "1";
        }
        return "";
    }

    /**
     * For the complementary payroll type the start month is the period itself, in the same
     * year-month form periodoFinal gives, so both fields are equal.
     */
    private String periodoInicial(Short tipoFolha, Date periodo) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
            return RhUtilities.formatarDatas6DigitosAnoMes(periodo).toString();
        }
        return "";
    }

    private String periodoFinal(Short tipoFolha, Date periodo) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
            return RhUtilities.formatarDatas6DigitosAnoMes(periodo).toString();
        }
        return "";
    }

    /**
     * Returns "1" for the complementary payroll type and an empty string otherwise, which pads
     * into 11 blanks.
     */
    private String outrosProcessos(Short tipoFolha, Date periodo) {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
            return "1";
        }
        return "";
    }

    /**
     * Shared amount formatter. It rounds to two places, then writes the integer digits and exactly
     * two cent digits, zero-padded to 15. For example, 1234.5 gives "123450" and then
     * "000000000123450". For 7.05, the fraction times 100 is just under 5 in floating point, and
     * Math.round brings it back to 5, giving "705".
     */
    private static String formartarValor(Double valor) {
        String numero = "";
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);

        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100.0D);

        if (decimal.toString().length() == 1) {
            numero = inteira.toString() + "0" + decimal.toString();
        } else {
            numero = inteira.toString() + decimal.toString();
        }
        return RhUtilities.completarComZeroEsquerda(numero, 15);
    }

    /**
     * Writes the "21" record after each "20" line, with the same responsible inscription and
     * tomador CEI. It carries the closing's desoneração amount and five zero amounts. Those values
     * come from FECHAMENTO_PERIODO in the map, so they repeat unchanged for every allocation.
     */
    private boolean escreverArquivo21Tomador(HashMap h, File arquivo, EmpresaRh empresaRh, AlocadorTomadorServico aloc) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        Date periodo = (Date) h.get("PERIODO");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        FechamentoPeriodo fechamento = (FechamentoPeriodo) h.get("FECHAMENTO_PERIODO");
        String aux = "";

        p.append("21");
        p.append(getTipoNumeroInscricao(empresaRh.getPessoaResponsavel()));
        p.append(RhUtilities.completarComBrancoEsquerda(getCodigoCeiValido(aloc), 15));
        p.append(RhUtilities.completarComZeroEsquerda("", 21));

        p.append(RhUtilities.completarComZeroEsquerda(formartarValor(fechamento.getCalculoInss().getValorDesoneracao()), 15));

        if (fechamento.getCalculoInss().getValorDesoneracao() > 0.0D) {
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(periodo));
        } else {
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(null));
            p.append(RhUtilities.formatarDatas6DigitosAnoMes(null));
        }

        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComZeroEsquerda("0", 15));
        p.append(RhUtilities.completarComBrancoDireita("", 204));
        p.append("*");
        p.println();
        p.flush();
        p.close();
        return true;
    }

    /**
     * A tomador with tomadorResponsavel 1 supplies its own GPS number. Any other value falls back
     * to the company code from StaticObjects.
     */
    private String getCodigoGPS(AlocadorTomadorServico aloc) {
        if (aloc.getTomador().getTomadorResponsavel().equals(Short.valueOf((short) 1))) {
            return aloc.getTomador().getNumeroGPS();
        }
        return StaticObjects.getEmpresaRh().getCodGPS();
    }

    /**
     * Applies the same mapping as getEmpresaSimples to the tomador's flag: 1 gives "2", and any
     * other value gives "1".
     */
    private String getSimplesTomador(AlocadorTomadorServico aloc) {
        Short simples = aloc.getTomador().getOptanteSimples();
        if (simples.equals(Short.valueOf((short) 1))) {
            return "2";
        }
        return "1";
    }
}
