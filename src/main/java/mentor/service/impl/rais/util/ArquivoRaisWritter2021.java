/*
 * Builds a fixed-width RAIS text file for one company and base year, using an ArquivoRais settings
 * object and payroll data read through Hibernate. gerarArquivoRais writes four groups of records,
 * each into its own temporary file, and then joins them into the target file. The groups are a
 * header for the responsible party, one establishment record, one record per employee, and a
 * closing totals record. Employee records are built as Bloco2 objects by
 * findMovimentacaoColaborades: it reads monthly payroll items first, then runs further queries
 * that fill in overtime, union contributions, absences and termination amounts, matched by
 * colaborador id. The contBloco2 field carries the employee count from the employee block to the
 * totals block, so the employee block must be written first.
 */
package mentor.service.impl.rais.util;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

import utilities.StringUtil;

/**
 * Per-run state lives in contBloco2, so one instance should produce one file at a time. No other
 * field carries data from one call to the next.
 */
public class ArquivoRaisWritter2021 {

    /**
     * Number of employee records written in the current run. gerarArquivoRais sets it to zero,
     * writterBloco2 adds one per record, and writterBloco9 reads it for the closing record's
     * sequence number and employee count. Two runs on the same object at once would mix their
     * counts.
     */
    private int contBloco2;

    TLogger logger = TLogger.get(this.getClass());

    /**
     * Writes blocks 0, 1, 2 and 9 in that order to temporary files, then copies them into file.
     * Only IOException is caught here, logged and shown in an error dialog. An ExceptionService
     * from the employee queries, or a runtime exception such as a NumberFormatException from a
     * non-numeric CNPJ, CEP or phone, leaves this method and reaches the caller.
     */
    public void gerarArquivoRais(ArquivoRais vo, File file) throws ExceptionService {

        try {
            // The counter must start at zero on each run, because writterBloco2 only adds to it
            // and writterBloco9 reads the final value.
            this.contBloco2 = 0;

            File bloco0 = createWritterBlock0(vo);
            File bloco1 = createWritterBlock1(vo);
            // Block 2 must be built before block 9, because the totals record is computed from the
            // count that writterBloco2 leaves in contBloco2.
            File bloco2 = createWritterBlock2(vo);
            File bloco9 = createWritterBlock9(vo);

            // The four temporary files are appended in record order, and apendToSomeFile deletes
            // each one after copying it.
            apendToSomeFile(file, vo.getAnoBase(), bloco0, bloco1, bloco2, bloco9);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes the header record into a new temporary file and returns that file. The ok flag is set
     * only after writing and flushing succeed. If writterBloco0 throws, the finally block closes
     * the writer and deletes the partial file, then lets the exception continue.
     */
    private File createWritterBlock0(ArquivoRais vo) throws IOException {

        File f = File.createTempFile("rais_bloco_0", ".dec");
        PrintWriter p = new PrintWriter(f);
        boolean ok = false;
        try {
            writterBloco0(p, vo);

            p.flush();
            ok = true;
        } finally {
            p.close();
            if (!ok) {
                f.delete();
            }
        }

        return f;
    }

    /**
     * Uses the same temporary-file pattern as createWritterBlock0, here for the single
     * establishment record.
     */
    private File createWritterBlock1(ArquivoRais vo) throws IOException {

        File f = File.createTempFile("rais_bloco_1", ".txt");
        PrintWriter p = new PrintWriter(f);
        boolean ok = false;
        try {
            writterBloco1(p, vo);

            p.flush();
            ok = true;
        } finally {
            p.close();
            if (!ok) {
                f.delete();
            }
        }

        return f;
    }

    /**
     * All employee queries run through findMovimentacaoColaborades inside the try block. A failing
     * query, or an ExceptionService for a missing RAIS mapping, therefore also removes the partial
     * file.
     */
    private File createWritterBlock2(ArquivoRais vo) throws IOException, ExceptionService {

        File f = File.createTempFile("rais_bloco_2", ".txt");
        PrintWriter p = new PrintWriter(f);
        boolean ok = false;
        try {
            List colaboradores = findMovimentacaoColaborades(vo);

            writterBloco2(p, colaboradores, vo);

            p.flush();
            ok = true;
        } finally {
            p.close();
            if (!ok) {
                f.delete();
            }
        }

        return f;
    }

    /**
     * Builds the totals record. It must run after createWritterBlock2, so that contBloco2 already
     * holds the final employee count.
     */
    private File createWritterBlock9(ArquivoRais vo) throws IOException {

        File f = File.createTempFile("rais_bloco_3", ".txt");
        PrintWriter p = new PrintWriter(f);
        boolean ok = false;
        try {
            writterBloco9(p, vo);

            p.flush();
            ok = true;
        } finally {
            p.close();
            if (!ok) {
                f.delete();
            }
        }

        return f;
    }

    /**
     * Writes the header record from the company's EmpresaRh and the responsible person. Every
     * field has a fixed width: text is cut or filled by getFormatedString and numbers are laid out
     * by getFormatedNumero, so each value sits at the same column in every file. CNPJ, CEP, street
     * number and phone are parsed to numbers first, so after getClearString they must hold digits
     * only, or a NumberFormatException stops the file.
     */
    private void writterBloco0(PrintWriter p, ArquivoRais vo) {

        EmpresaRh empresaRH = vo.getEmpresaRH();

        // The header always carries sequence number 000001. The establishment record uses 000002,
        // and employee records continue from 3.
        p.append("000001");

        // The company CNPJ is cleaned, parsed as a long and laid out as a 14-digit number, so a
        // value with fewer digits still fills the same 14 positions.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));

        p.append("00");//IDENTIFICADOR DO ESTABELECIMENTO

        p.append("0"); //VERSAO PROGRAMA

        p.append("1"); //CONSTANTE FIXA

        // The responsible party's registration number also goes into a 14-digit field. The next
        // field gives its kind, which getTipoInscricao derives from the cleaned length.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getPessoaResponsavel().getComplemento().getCnpj())), 0, 14));

        p.append(getTipoInscricao(empresaRH.getPessoaResponsavel().getComplemento().getCnpj()));

        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getNome(), 40));

        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getLogradouro(), 40));

        // The street number is parsed with new Integer, so a number containing letters, or an
        // empty one, stops the file with a NumberFormatException. Block 1 writes its street number
        // as text instead.
        String aux = empresaRH.getPessoaResponsavel().getEndereco().getNumero();
        p.append(getFormatedNumero(new Integer(aux), 0, 6));

        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getComplemento());
        p.append(getFormatedString(aux, 21));

        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getBairro(), 19));

        // The CEP is cleaned, parsed as an int and laid out in 8 digits.
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getCep());
        p.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(aux)), 0, 8));

        // The municipality code is the state's IBGE code followed by the city's, joined as text
        // and cut or filled to 7 characters.
        String codUF = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getCodIbge();
        p.append(getFormatedString(codUF + codCidade, 7));

        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getDescricao(), 30));

        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla(), 2));

        // The first two characters of the stored phone are written as they are. The rest, up to
        // the trimmed length, is parsed as a long and laid out in 9 digits. For example,
        // 1932345678 gives 19 and then the number 32345678 in nine positions. The stored phone
        // therefore needs at least two characters, with only digits after them.
        aux = empresaRH.getPessoaResponsavel().getComplemento().getFone1();
        p.append(aux.substring(0, 2));

        p.append(getFormatedNumero(Long.valueOf(Long.parseLong(aux.substring(2, aux.trim().length()))), 0, 9));

        // One digit for the rectification flag, then the rectification date, or eight zeros when
        // no date is set.
        p.append(getFormatedNumero(vo.getIndicadorRetificacao(), 0, 1));

        if (vo.getDataRetificacao() != null) {
            p.append(getFormatedDate(vo.getDataRetificacao()));
        } else {
            p.append("00000000");
        }

        // The generation date is the current date at the time the file is built.
        p.append(getFormatedDate(new Date()));

        p.append(getFormatedString(empresaRH.getEmailResponsavel(), 45));

        // The contact fields come from the person named on ArquivoRais. This person can differ
        // from the EmpresaRh responsible party used above.
        Pessoa responsavel = vo.getResponsavel();

        p.append(getFormatedString(responsavel.getNome(), 52));

        p.append(getFormatedString("", 24));

        // The responsible person's registration number is written as an 11-digit number.
        p.append(getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));

        // A non-empty CREA number is written in 12 positions, cut to its first 12 characters or
        // padded with spaces.
        if (vo.getNrCreaRetificado() != null && !vo.getNrCreaRetificado().isEmpty()) {
            // The number is zero-filled on the left, or cut, to 12 characters.
            p.append(getFormatedString(ContatoFormatUtil.completaZerosEsquerda(vo.getNrCreaRetificado(), 12), 12));
        } else {
            // When there is no CREA number, the 12 positions are written as a zero number.
            p.append(getFormatedNumero(0, 0, 12));
        }

        // Birth date of the responsible person, in the ddMMyyyy layout of getFormatedDate.
        p.append(getFormatedDate(responsavel.getComplemento().getDataNascimento()));

        // Blank filler that completes the record's fixed length before the CRLF line end.
        p.append(getFormatedString("", 192));

        p.append(getFinalLine());

    }

    /**
     * Writes the single establishment record from the company's person data, its EmpresaRh
     * settings and the yearly values kept on ArquivoRais. It follows the same column rules as
     * writterBloco0. Each optional item has a fixed default: blanks for text, a zero number, eight
     * zeros for a date, or code 2 where the answer is no.
     */
    private void writterBloco1(PrintWriter p, ArquivoRais vo) {

        EmpresaRh empresaRH = vo.getEmpresaRH();
        Empresa empresa = vo.getEmpresaRH().getEmpresa();

        // Record sequence 000002 follows the header's 000001. writterBloco2 numbers employee
        // records from 3.
        p.append("000002");

        p.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));

        p.append("00");

        p.append("1");

        p.append(getFormatedString(empresa.getPessoa().getNome(), 52));

        p.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 40));

        String aux = empresa.getPessoa().getEndereco().getNumero();
        // Unlike the header, the street number here is written as text, cut or filled to 6
        // characters, so values that are not digits do not stop the file.
        p.append(getFormatedString(aux, 6));

        aux = getClearString(empresa.getPessoa().getEndereco().getComplemento());
        p.append(getFormatedString(aux, 21));

        p.append(getFormatedString(empresa.getPessoa().getEndereco().getBairro(), 19));

        aux = getClearString(empresa.getPessoa().getEndereco().getCep());
        p.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(aux)), 0, 8));

        String codUF = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresa.getPessoa().getEndereco().getCidade().getCodIbge();
        p.append(getFormatedString(codUF + codCidade, 7));

        p.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getDescricao(), 30));

        p.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));

        aux = empresa.getPessoa().getComplemento().getFone1();
        p.append(aux.substring(0, 2));

        p.append(getFormatedNumero(Long.valueOf(Long.parseLong(aux.substring(2, aux.trim().length()))), 0, 9));

        // Only the first e-mail in the list is used. When there is none, the field is 45 blanks.
        if (empresa.getPessoa().getComplemento().getEmails() != null && empresa.getPessoa().getComplemento().getEmails().size() > 0) {
            EmailPessoa email = empresa.getPessoa().getComplemento().getEmails().get(0);
            p.append(getFormatedString(email.getEmail(), 45));
        } else {
            p.append(getFormatedString("", 45));
        }

        // The CNAE is parsed from text into a 7-digit number. When it is missing, a zero number
        // takes its place.
        if (empresaRH.getCodCNAE() != null) {
            p.append(getFormatedNumero(new Long(empresaRH.getCodCNAE()), 0, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 7));
        }

        // Legal nature and number of owners are parsed with new Long, so both must be set and
        // numeric.
        p.append(getFormatedNumero(new Long(empresaRH.getCodNatJuridica()), 0, 4));

        p.append(getFormatedNumero(new Long(empresaRH.getNrProprietarios()), 0, 4));

        // Only the month of the data-base date is written, in 2 digits. For example, a data-base
        // date in May gives 05.
        Integer dataBase = DateUtil.monthFromDate(empresaRH.getDataBase());

        p.append(getFormatedNumero(dataBase, 0, 2));

        // Inscription type for the company itself, derived from the length of its CNPJ.
        p.append(getTipoInscricao(empresa.getPessoa().getComplemento().getCnpj()));

        p.append(getFormatedNumero(vo.getTipoRais(), 0, 1));

        p.append("00");

        // The CEI code is written as a 12-digit number when present and non-empty, and as zero
        // otherwise.
        if (empresa.getPessoa().getComplemento().getCodCei() != null && !empresa.getPessoa().getComplemento().getCodCei().isEmpty()) {
            p.append(getFormatedNumero(new Long(empresa.getPessoa().getComplemento().getCodCei()), 0, 12));
        } else {
            p.append(getFormatedNumero(0, 0, 12));
        }

        p.append(getFormatedNumero(vo.getAnoBase(), 0, 4));

        // The size code is stored as text and parsed into a Short before being written as one
        // digit.
        p.append(getFormatedNumero(new Short(empresaRH.getPorteEstabelecimento().getCodigo()), 0, 1));

        // The Simples flag is written as 1 when the EmpresaRh value equals 1, and as 2 for any
        // other value, including 0.
        if (empresaRH.getOptanteSimples() == (short) 1) {
            p.append(getFormatedNumero(1, 0, 1));
        } else {
            p.append(getFormatedNumero(2, 0, 1));
        }

        p.append(getFormatedNumero(vo.getIndicadorPAT(), 0, 1));

        // Two worker counts for the five-salary line, each in 6 digits, followed by six
        // percentages of 3 digits each.
        p.append(getFormatedNumero(vo.getNrTrabalhadoresAbaixo5Sal(), 0, 6));

        p.append(getFormatedNumero(vo.getNrTrabalhadoresAcima5Sal(), 0, 6));

        p.append(getFormatedNumero(vo.getPorcentagemServicoProprio(), 0, 3));

        p.append(getFormatedNumero(vo.getPorcentagemAdminCozinhas(), 0, 3));

        p.append(getFormatedNumero(vo.getPorcentagemRefeicaoConvenio(), 0, 3));

        p.append(getFormatedNumero(vo.getPorcentagemRefeicaoTransp(), 0, 3));

        p.append(getFormatedNumero(vo.getPorcentagemCestaAlimento(), 0, 3));

        p.append(getFormatedNumero(vo.getPorcentagemAlimentacaoConvenio(), 0, 3));

        p.append(getFormatedNumero(vo.getIndicadorEncerramentoAtividades(), 0, 1));

        // Date the establishment ended its activities, or eight zeros when it has none.
        if (vo.getDataEncerramentoAtividades() != null) {
            p.append(getFormatedDate(vo.getDataEncerramentoAtividades()));
        } else {
            p.append("00000000");
        }

        // Each of the four company contributions takes a 14-digit CNPJ of the receiving entity and
        // a value with 2 decimals and 7 integer places. When the entity is not set, both are
        // written as zero and any stored value is left out.
        if (vo.getContribuicaoAssociativa() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssociativa().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoAssociativa(), 2, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 14));
            p.append(getFormatedNumero(0, 2, 7));
        }

        if (vo.getContribuicaoSindical() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoSindical().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoSindical(), 2, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 14));
            p.append(getFormatedNumero(0, 2, 7));
        }

        if (vo.getContribuicaoAssistencial() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssistencial().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoAssistencial(), 2, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 14));
            p.append(getFormatedNumero(0, 2, 7));
        }

        if (vo.getContribuicaoConfederativa() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoConfederativa().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoConfederativa(), 2, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 14));
            p.append(getFormatedNumero(0, 2, 7));
        }

        p.append(getFormatedNumero(vo.getIndicadorAtividadeAnoBase(), 0, 1));

        // The centralising-establishment field pairs a flag with a CNPJ: 1 plus the CNPJ when one
        // is set, or 2 plus a zero number.
        if (vo.getEstabCentralizadorContribSindical() != null) {
            p.append(getFormatedNumero(1, 0, 1));
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEstabCentralizadorContribSindical().getComplemento().getCnpj())), 0, 14));
        } else {
            p.append(getFormatedNumero(2, 0, 1));
            p.append(getFormatedNumero(0, 0, 14));
        }

        p.append(getFormatedNumero(vo.getEmpresaFiliadaSindicato(), 0, 1));

        p.append(getFormatedNumero(vo.getTipoSistemaControlePonto(), 0, 2));

        // Blank filler of 85 and then 45 positions closes the record before the line end.
        p.append(getFormatedString("", 85));

        p.append(getFormatedString("", 45));

        p.append(getFinalLine());
    }

    /**
     * Writes the closing record. Its sequence number is contBloco2 + 3, because records 1 and 2
     * are the header and the establishment and employee records start at 3. With 5 employees, they
     * take 3 to 7 and this record is 8. It then reports one establishment record and the employee
     * count, and fills the rest with 549 blanks.
     */
    private void writterBloco9(PrintWriter p, ArquivoRais vo) {

        p.append(getFormatedNumero(contBloco2 + 3, 0, 6));

        p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));

        p.append("00"); //IDENTIFICADOR DO ESTABELECIMENTO

        p.append("9"); //CONSTANTE

        // One establishment record is reported, matching the single record written by
        // writterBloco1.
        p.append(getFormatedNumero(1, 0, 6));

        p.append(getFormatedNumero(contBloco2, 0, 6));

        p.append(getFormatedString("", 549));

        p.append(getFinalLine());
    }

    /**
     * Writes one employee record per Bloco2, in list order, numbering them from 3 and adding one
     * to contBloco2 for each. Every record repeats the company CNPJ and the constant 2, then lays
     * out the employee's fields at fixed widths, with optional values falling back to zeros. Codes
     * held as text on Bloco2 are parsed with Short.valueOf or Long.valueOf, so a null or
     * non-numeric code stops the file.
     */
    private void writterBloco2(PrintWriter p, List bloco2, ArquivoRais vo) {

        int nrSequencial = 3;

        for (Object o : bloco2) {

            Bloco2 b = (Bloco2) o;

            p.append(getFormatedNumero(nrSequencial, 0, 6));

            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));

            p.append("00"); //IDENTIFICADOR DO ESTABELECIMENTO

            p.append("2"); //CONSTANTE

            // The PIS is parsed without getClearString, so the stored value must already contain
            // digits only.
            p.append(getFormatedNumero(Long.valueOf(b.getNrPisPasep()), 0, 11));

            p.append(getFormatedString(b.getNome(), 52));

            p.append(getFormatedDate(b.getDataNascimento()));

            // Nationality, education level and the later code fields are stored as text and parsed
            // to Short. A stored "10", for example, is written as the 2-digit number 10.
            p.append(getFormatedNumero(Short.valueOf(b.getNacionalidade()), 0, 2));

            p.append(getFormatedNumero(b.getAnoChegada(), 0, 4));

            p.append(getFormatedNumero(Short.valueOf(b.getGrauInstrucao()), 0, 2));

            // The CPF is cleaned, then written in 11 digits.
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));

            // Work card number and series are written only when present and non-empty. Otherwise
            // they become zero numbers of 8 and 5 digits.
            if (b.getNrCarteiraTrabalho() != null && !b.getNrCarteiraTrabalho().isEmpty()) {
                p.append(getFormatedNumero(Long.valueOf(b.getNrCarteiraTrabalho()), 0, 8));
            } else {
                p.append(getFormatedNumero(0, 0, 8));
            }

            if (b.getSerieCarteiraTrabalho() != null && !b.getSerieCarteiraTrabalho().isEmpty()) {
                p.append(getFormatedNumero(new Long(b.getSerieCarteiraTrabalho()), 0, 5));
            } else {
                p.append(getFormatedNumero(0, 0, 5));
            }

            // Admission date, which getRemuneracaoMensal may have replaced with a transfer entry
            // date. Eight zeros when absent.
            if (b.getDataAdmissao() != null) {
                p.append(getFormatedDate(b.getDataAdmissao()));
            } else {
                p.append("00000000");
            }

            p.append(getFormatedNumero(Short.valueOf(b.getTipoAdmissao()), 0, 2));

            // Contract salary with 2 decimals and 7 integer places, as set by
            // getSalarioContratualColaborador.
            p.append(getFormatedNumero(b.getVrSalarioContratual(), 2, 7));

            p.append(getFormatedNumero(Short.valueOf(b.getTipoSalarioContratual()), 0, 1));

            p.append(getFormatedNumero(b.getHorasSemanais(), 0, 2));

            // The CBO is cleaned, parsed to a long and written in 6 digits.
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCbo())), 0, 6));

            p.append(getFormatedNumero(Short.valueOf(b.getVinculoEmpregaticio()), 0, 2));

            // Dismissal code, set by getRescisaoContratoTrabalho and parsed with Short.valueOf.
            p.append(getFormatedNumero(Short.valueOf(b.getCodigoDesligamento()), 0, 2));

            // Only the day and month of the dismissal date are written. getFormatedDate gives
            // ddMMyyyy and the first four characters are kept, so 15 March 2021 gives 1503. With
            // no dismissal, the field is 0000.
            if (b.getDataDesligamento() != null) {
                p.append(getFormatedDate(b.getDataDesligamento()).substring(0, 4));
            } else {
                p.append("0000");
            }

            // Twelve monthly remuneration fields follow in calendar order.
            // getRemuneracoesColaboradorFolhaPagamento fills them as proventos minus all other
            // events.
            p.append(getFormatedNumero(b.getRemuneracaoJaneiro(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoFevereiro(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoMarco(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoAbril(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoMaio(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoJunho(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoJulho(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoAgosto(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoSetembro(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoOutubro(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoNovembro(), 2, 7));

            p.append(getFormatedNumero(b.getRemuneracaoDezembro(), 2, 7));

            // The 13th-salary advance value and its month come first, then the final 13th value
            // and its month. Both pairs are filled by the two 13th-salary methods.
            p.append(getFormatedNumero(b.getRemuneracao13SalarioAdiantamento(), 2, 7));

            p.append(getFormatedNumero(b.getMes13SalarioAdiantamento(), 0, 2));

            p.append(getFormatedNumero(b.getRemuneracao13SalarioFinal(), 2, 7));

            p.append(getFormatedNumero(b.getMes13SalarioFinal(), 0, 2));

            p.append(getFormatedNumero(Short.valueOf(b.getRacaCor()), 0, 1));

            // The disability flag is derived from the type: code 0 gives 2, any other code gives
            // 1, and the type itself follows. getTipoDeficiencia must not be null here, because
            // equals is called on it.
            if (b.getTipoDeficiencia().equals("0")) {
                p.append(getFormatedNumero(2, 0, 1));
            } else {
                p.append(getFormatedNumero(1, 0, 1));
            }

            p.append(getFormatedNumero(Short.valueOf(b.getTipoDeficiencia()), 0, 1));

            // Alvará and sexo were already mapped to 1 or 2 in getRemuneracaoMensal.
            p.append(getFormatedNumero(b.getAlvaraJudicial(), 0, 1));

            // Indemnified notice value, with 2 decimals in 7 integer places.
            p.append(getFormatedNumero(b.getAvisoPrevioIndenizado(), 2, 7));

            p.append(getFormatedNumero(b.getSexo(), 0, 1));

            // Each of the three absence slots is written only when its motive, start and end are
            // all set. The motive then takes 2 digits and start and end are written as ddMM;
            // otherwise the slot is 00 followed by two 0000 fields. getAfastamentoColaborador
            // fills the slots in start-date order.
            if (b.getMotivoAfastamento1() != null && b.getDataInicioAfastamento1() != null && b.getDataFinalAfastamento1() != null) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento1()), 0, 2));
                p.append(getFormatedDate(b.getDataInicioAfastamento1()).substring(0, 4));
                p.append(getFormatedDate(b.getDataFinalAfastamento1()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            if (b.getMotivoAfastamento2() != null && b.getDataInicioAfastamento2() != null && b.getDataFinalAfastamento2() != null) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento2()), 0, 2));
                p.append(getFormatedDate(b.getDataInicioAfastamento2()).substring(0, 4));
                p.append(getFormatedDate(b.getDataFinalAfastamento2()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            if (b.getMotivoAfastamento3() != null && b.getDataInicioAfastamento3() != null && b.getDataFinalAfastamento3() != null) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento3()), 0, 2));
                p.append(getFormatedDate(b.getDataInicioAfastamento3()).substring(0, 4));
                p.append(getFormatedDate(b.getDataFinalAfastamento3()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            // Total absence days across the three slots, in 3 digits.
            p.append(getFormatedNumero(b.getQtdeDiasAfastamento(), 0, 3));

            // The termination-related amounts use 2 decimals and 6 integer places, one place
            // narrower than the monthly pay fields. Each amount that has a month count is followed
            // by that count in 2 digits.
            p.append(getFormatedNumero(b.getVrFeriasIndenizadas(), 2, 6));

            p.append(getFormatedNumero(b.getVrBancoHoras(), 2, 6));

            p.append(getFormatedNumero(b.getQtdeMesesBancoHoras(), 0, 2));

            p.append(getFormatedNumero(b.getVrDissidioColetivo(), 2, 6));

            p.append(getFormatedNumero(b.getQtdeMesesDissidioColetivo(), 0, 2));

            p.append(getFormatedNumero(b.getVrGratificacoes(), 2, 6));

            p.append(getFormatedNumero(b.getQtdeMesesGratificacoes(), 0, 2));

            p.append(getFormatedNumero(b.getVrMultaPorRescisao(), 2, 6));

            // Five employee contribution pairs, each a 14-digit CNPJ and a value. A pair is
            // written only when both are set; otherwise both are zeros. A CNPJ alone, as set by
            // getFiliacaoSindicatoEmpresa, is not enough.
            if (b.getCnpjContribAssociativa1() != null && b.getVrContribAssociativa1() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssociativa1())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssociativa1(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            if (b.getCnpjContribAssociativa2() != null && b.getVrContribAssociativa2() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssociativa2())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssociativa2(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            if (b.getCnpjContribSindical() != null && b.getVrContribSindical() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribSindical())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribSindical(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            if (b.getCnpjContribAssistencial() != null && b.getVrContribAssistencial() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssistencial())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssistencial(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            if (b.getCnpjContribConfederativa() != null && b.getVrContribConfederativa() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribConfederativa())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribConfederativa(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            // The municipality comes from the company's address, so every employee record carries
            // the same 7-character IBGE code.
            String codUF = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            String codCidade = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge();
            p.append(getFormatedString(codUF + codCidade, 7));

            // Overtime per month, summed by getHorasColaborador, written with no decimal places in
            // 3 digits.
            p.append(getFormatedNumero(b.getHorasExtrasJaneiro(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasFevereiro(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasMarco(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasAbril(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasMaio(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasJunho(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasJulho(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasAgosto(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasSetembro(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasOutubro(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasNovembro(), 0, 3));
            p.append(getFormatedNumero(b.getHorasExtrasDezembro(), 0, 3));

            // Union membership from getFiliacaoSindicatoEmpresa (1 or 2), followed by four
            // indicators that getRemuneracaoMensal always sets to 2.
            p.append(getFormatedNumero(b.getEmpregadoFiliadoSindicato(), 0, 1));

            p.append(getFormatedNumero(b.getIndicadorVinculoAprendizGravida(), 0, 1));

            p.append(getFormatedNumero(b.getIndicadorTrabalhoParcial(), 0, 1));

            p.append(getFormatedNumero(b.getIndicadorTeletrabalho(), 0, 1));

            p.append(getFormatedNumero(b.getIndicadorTrabalhoIntermitente(), 0, 1));

            // The company-use value, which holds the colaborador's registration number, is written
            // twice: once in a 30-position field and again in 8 positions after the fixed 101.
            p.append(getFormatedString(b.getCampoUsoEmpresa(), 30));

            p.append("101");

            p.append(getFormatedString(b.getCampoUsoEmpresa(), 8));

            p.append(getFinalLine());

            // Both counters advance together: nrSequencial numbers the next record, and contBloco2
            // feeds the closing record.
            this.contBloco2++;
            nrSequencial++;
        }
    }

    /**
     * Lays out a number with ContatoFormatUtil.formataNumero, using the given decimal and integer
     * places, then passes the result through ToolString.refina. Every numeric field of the three
     * record writers goes through here, including zero defaults such as getFormatedNumero(0, 0,
     * 12).
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Dates are written as ddMMyyyy, so 5 March 2021 gives 05032021. Callers that need only day
     * and month keep the first four characters.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "ddMMyyyy");
    }

    /**
     * Each record ends with CR LF.
     */
    private String getFinalLine() {
        return "\r\n";
    }

    /**
     * Fits text to an exact width. Null becomes empty, longer text is cut to numeroCasas
     * characters, and shorter text is filled out by ToolString.completaEspacos. For example, a
     * 60-character name in a 52-position field keeps its first 52 characters.
     */
    public String getFormatedString(String st, int numeroCasas) {
        if (st == null) {
            st = "";
        }
        if (st.length() > numeroCasas) {
            return st.substring(0, numeroCasas);
        }
        return ToolString.completaEspacos(st, numeroCasas);
    }

    /**
     * Cleans text with ToolString.refina. Callers parse the result with Long.valueOf or
     * Integer.parseInt, so for those fields it must leave digits only.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Picks the inscription type from the cleaned, trimmed length. A value of 11 characters gives
     * 5, one of 14 gives 1, and any other length gives 3.
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "5";
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";
        } else {
            return "3";
        }
    }

    /**
     * Builds the employee list for the base year, with bounds of 1 January and 31 December of
     * anoBase parsed from dd/MM/yyyy text. getRemuneracaoMensal creates the Bloco2 objects. The
     * calls that follow only fill fields of objects already in the list, matched by colaborador
     * id, so they must run after it, and payroll rows for anyone not in the list are ignored.
     */
    private List findMovimentacaoColaborades(ArquivoRais vo) throws ExceptionService {

        Long anoBase = vo.getAnoBase();

        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        // The list holds one Bloco2 per colaborador who has at least one payroll item matching the
        // monthly-remuneration query in the year.
        List colaboradores = getRemuneracaoMensal(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase, vo.getEmpresaRH());

        getHorasColaborador(vo.getEmpresaRH().getEmpresa(), anoBase, colaboradores);
        getContribSindicalColaborador(dataInicial, dataFinal, colaboradores);
        getContribAssistencialColaborador(dataInicial, dataFinal, colaboradores);
        getContribAssociativaColaborador(dataInicial, dataFinal, colaboradores);
        getContribConfederativaColaborador(dataInicial, dataFinal, colaboradores);

        return colaboradores;
    }

    /**
     * Reads every payroll item of the year for the company's colaboradores of type 0 or 3 whose
     * event is configured as monthly remuneration, leaving out folhas of tipoFolha 3. The result
     * has one row per item, not per colaborador, ordered by colaborador id, with personal data
     * repeated in each row. The loop turns the rows into one Bloco2 per colaborador: the first row
     * creates and fills it, and later rows only add their amounts.
     */
    private List getRemuneracaoMensal(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, EmpresaRh empresaRh) throws ExceptionService {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select c.identificador  as ID_COLABORADOR,"
                + " c.numeroPis                         as NUMERO_PIS,"
                + " c.pessoa.nome                       as NOME_COLABORADOR,"
                + " c.pessoa.complemento.dataNascimento as DATA_NASCIMENTO,"
                + " c.nacionalidade.codigo              as NACIONALIDADE,"
                + " c.anoChegada                        as ANO_CHEGADA,"
                + " c.grauInstrucao.codigo              as GRAU_INSTRUCAO,"
                + " c.pessoa.complemento.cnpj           as CPF,"
                + " c.carteiraProfissional              as NUMERO_CARTEIRA,"
                + " c.serieCarteiraProfissional         as SERIE_CARTEIRA,"
                + " c.dataAdmissao                      as DATA_ADMISSAO,"
                + " c.tipoAdmissaoRais.codigo           as TIPO_ADMISSAO,"
                + " c.tipoSalario.codigo                as TIPO_SALARIO,"
                + " c.jornadaSemanal                    as HORAS_SEMANAIS,"
                + " c.funcao.cbo.codigo                 as CBO,"
                + " v.codigo                            as VINCULO_EMPREGATICIO,"
                + " c.racaCor.codigo                    as RACA_COR,"
                + " t.codigo                            as TIPO_DEFICIENCIA,"
                + " c.alvaraJudicial                    as ALVARA_JUDICIAL,"
                + " c.sexo                              as SEXO, "
                + " i.valor                             as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.eventoColaborador.tipoCalculoEvento.evento.descricao as descricao, "
                + " extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio) as MES, "
                + " i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha as TIPO_FOLHA,"
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha as TIPO_FOLHA_EVENTO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m inner join m.colaborador c "
                + " left  join c.tipoDeficiencia t "
                + " left join c.vinculoEmpregaticio v where "
                + "         ((m.aberturaPeriodo.dataInicio >= :dataInicial "
                + "      and "
                + "        m.aberturaPeriodo.dataFinal  <= :dataFinal) and m.aberturaPeriodo.tipoCalculo.tipoFolha != 3) and m.empresa = :empresa "
                + " and  "
                + " exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) and "
                + "(m.colaborador.tipoColaborador.identificador = :empregado  "
                + "      or  "
                + "      m.colaborador.tipoColaborador.identificador = :menorAprendiz )  "
                + "  order by c.identificador ";
        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("menorAprendiz", 3L);
        q.setLong("empregado", 0L);
        // AliasToEntityMapResultTransformer turns each row into a map keyed by the select aliases,
        // which is how the loop below reads every value.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();
        List toRet = new ArrayList();

        for (Object o : ret) {
            HashMap h = (HashMap) o;

            // Searches the list for an existing Bloco2 with this colaborador id. When one is
            // found, only this row's amount is added to the monthly or 13th totals, and the
            // personal data in the row is ignored.
            boolean achou = false;
            for (Object object : toRet) {
                Bloco2 b1 = (Bloco2) object;
                if (b1.getIdColaborador().equals((Long) h.get("ID_COLABORADOR"))) {
                    if (b1.getIdColaborador().longValue() == 5) {
                        System.out.println("");
                    }
                    getRemuneracoesColaboradorFolhaPagamento(b1, anoBase, empresa, dataInicial, dataFinal, h);
                    getRemuneracoes13SalarioAdiantamento(b1, dataInicial, dataFinal, empresa, h);
                    getRemuneracoes13SalarioFinal(b1, dataInicial, dataFinal, empresa, h);
                    achou = true;
                    break;
                }
            }
            // First row for a colaborador. Personal data, admission, salary, absences and
            // termination values are set once here, then this row's amount is added like any other
            // row's.
            if (!achou) {
                Bloco2 b = new Bloco2();
                b.setIdColaborador((Long) h.get("ID_COLABORADOR"));

                if (b.getIdColaborador().longValue() == 5) {
                    System.out.println("");
                }

                b.setNrPisPasep((String) h.get("NUMERO_PIS"));
                // The name is passed through ToolString.clearSpecialCharacXML before it is stored.
                b.setNome(ToolString.clearSpecialCharacXML((String) h.get("NOME_COLABORADOR")));
                b.setDataNascimento(((Date) h.get("DATA_NASCIMENTO")));
                b.setNacionalidade((String) h.get("NACIONALIDADE"));
                b.setAnoChegada((Integer) h.get("ANO_CHEGADA"));
                b.setGrauInstrucao((String) h.get("GRAU_INSTRUCAO"));
                b.setCpf((String) h.get("CPF"));
                b.setNrCarteiraTrabalho((String) h.get("NUMERO_CARTEIRA"));
                b.setSerieCarteiraTrabalho((String) h.get("SERIE_CARTEIRA"));

                // A transfer into this company during the year replaces the admission data: the
                // transfer's entry date becomes the admission date and the admission type becomes
                // 04.
                TransferenciaColaborador t = getTransferenciaColaborador(b.getIdColaborador(), dataInicial, dataFinal, empresa);
                if (t == null) {
                    b.setDataAdmissao(((Date) h.get("DATA_ADMISSAO")));
                    b.setTipoAdmissao((String) h.get("TIPO_ADMISSAO"));
                } else {
                    b.setDataAdmissao(t.getDataTransferenciaEntrada());
                    b.setTipoAdmissao("04");
                }
                b.setTipoSalarioContratual((String) h.get("TIPO_SALARIO"));
                b.setHorasSemanais((Integer) h.get("HORAS_SEMANAIS"));
                b.setCbo((String) h.get("CBO"));
                b.setVinculoEmpregaticio((String) h.get("VINCULO_EMPREGATICIO"));
                b.setRacaCor((String) h.get("RACA_COR"));

                // TIPO_DEFICIENCIA comes from a left join and may be null. In that case the field
                // keeps whatever Bloco2 already holds.
                if (h.get("TIPO_DEFICIENCIA") != null) {
                    b.setTipoDeficiencia((String) h.get("TIPO_DEFICIENCIA"));
                }

                // ALVARA_JUDICIAL must be non-null here. A stored 0 maps to 2, and any other value
                // maps to 1.
                Short alvaraJudicial = (Short) h.get("ALVARA_JUDICIAL");
                if (alvaraJudicial.equals((short) 0)) {
                    b.setAlvaraJudicial((short) 2);
                } else {
                    b.setAlvaraJudicial((short) 1);
                }

                // Sex is remapped: a stored 0 becomes 1, and any other value becomes 2.
                Short sexo = (Short) h.get("SEXO");
                if (sexo.equals((short) 0)) {
                    b.setSexo((short) 1);
                } else {
                    b.setSexo((short) 2);
                }

                if (b.getIdColaborador().longValue() == 39) {
                    System.err.println("Achou");
                }
                System.err.println("\nID COLABORADOR: " + b.getIdColaborador() + " NOME: " + b.getNome());
                // The full Colaborador entity supplies the union, the registration number and the
                // dismissal date. findColaborador returns null when the lookup fails.
                Colaborador colaborador = findColaborador(b.getIdColaborador());
                // Sets the union flag. When the colaborador has a union, this also stores its CNPJ
                // as the first associative contribution CNPJ.
                b.setEmpregadoFiliadoSindicato(getFiliacaoSindicatoEmpresa(colaborador.getSindicato(), b));
                // The four work indicators are fixed at 2 for every colaborador.
                b.setIndicadorVinculoAprendizGravida((short) 2);
                b.setIndicadorTrabalhoParcial((short) 2);
                b.setIndicadorTeletrabalho((short) 2);
                b.setIndicadorTrabalhoIntermitente((short) 2);
                b.setCampoUsoEmpresa(colaborador.getNumeroRegistro());

                // The contract salary is read as of the year's last day, and up to three absences
                // are filled before any amounts are added.
                getSalarioContratualColaborador(b, b.getIdColaborador(), dataFinal, colaborador);
                getAfastamentoColaborador(b, anoBase);

                getRemuneracoesColaboradorFolhaPagamento(b, anoBase, empresa, dataInicial, dataFinal, h);
                getRemuneracoes13SalarioAdiantamento(b, dataInicial, dataFinal, empresa, h);
                getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, h);

                // Termination values are looked up only for colaboradores with a dismissal date.
                // All others keep the initial Bloco2 values for these fields.
                if (colaborador.getDataDemissao() != null) {
                    getAvisoPrevioColaborador(b, dataInicial, dataFinal);
                    // Throws ExceptionService when the matching rescission type or transfer has no
                    // RAIS dismissal mapping, which ends the whole file generation.
                    getRescisaoContratoTrabalho(b, dataInicial, dataFinal, empresa);
                    getFeriasIndenizadasColaborador(b, dataInicial, dataFinal);
                    getDissidioColetivoColaboradorRescisao(b, dataInicial, dataFinal);
                    getGratificacoesColaboradorRescisao(b, dataInicial, dataFinal);
                    getBancoHorasRescisao(b, dataInicial, dataFinal, empresaRh);
                    getMultaRescisaoColaboradorRescisao(b, dataInicial, dataFinal);
                }

                toRet.add(b);
            }
        }

        return toRet;
    }

    /**
     * Joins the four temporary files into file in the given order, then deletes the temporary
     * files and closes the output. The stream is not opened in append mode, so any earlier content
     * of file is replaced.
     */
    private void apendToSomeFile(File file, Long anoBase, File bloco0, File bloco1, File bloco2, File bloco9) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(file);
        copy(bloco0, out);
        copy(bloco1, out);
        copy(bloco2, out);
        copy(bloco9, out);
        bloco0.delete();
        bloco1.delete();
        bloco2.delete();
        bloco9.delete();

        out.close();
    }

    /**
     * Copies src to out in 1024-byte chunks until read returns -1 at end of file. out stays open
     * so the next file can follow it.
     */
    void copy(File src, OutputStream out) throws IOException {

        InputStream in = new FileInputStream(src);
        byte[] buf = new byte[1024];
        int len;

        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

        in.close();
    }

    /**
     * SALARIO CONTRATUAL
     *
     * @param b
     * @param idColaborador
     */
    public void getSalarioContratualColaborador(Bloco2 b, Long idColaborador, Date dataFinal, Colaborador c) throws ExceptionService {

        // The contract salary is the value CalculoEventoUtilities returns for colaborador c with
        // the year's last day as the reference date.
        Double salario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(c, dataFinal);
        b.setVrSalarioContratual(salario);
    }

    /**
     * RESCISAO CONTRATO DE TRABALHO
     *
     * @param b
     * @param dataInicial
     * @param dataFinal
     * @param empresa
     */
    public void getRescisaoContratoTrabalho(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
        // Finds the first non-complementary rescisão of this colaborador at this company whose
        // notice ends within the year, and takes its RAIS dismissal code and its notice end date.
        // A transfer out of the company in the same year is checked afterwards and, if found,
        // overwrites both, so a transfer takes precedence over a rescisão. If either record lacks
        // a RAIS mapping, ExceptionService is thrown.
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from Recisao r where      r.dataFimAviso >= :dataInicial"
                + " and r.dataFimAviso  <= :dataFinal and r.empresa = :empresa "
                + " and r.colaborador.identificador = :idColaborador and r.recisaoComplementar = 0 ";
        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setMaxResults(1);

        Recisao r = (Recisao) q.uniqueResult();
        if (r != null) {
            if (r.getCadastroRecisao().getDesligamentoRais() == null) {
                throw new ExceptionService("Primeiro cadastre os Desligamento RAIS em Tipos de Rescisão!");
            }
            b.setCodigoDesligamento(r.getCadastroRecisao().getDesligamentoRais().getCodigo());
            b.setDataDesligamento(r.getDataFimAviso());
        }

        // Transfers are matched on t.empresa, the company being left. getTransferenciaColaborador
        // instead matches on empresaNova, for transfers into the company.
        hql = " from TransferenciaColaborador t "
                + " where  t.colaborador.identificador = :idColaborador "
                + " and  t.dataTransferencia  between :dataInicial and :dataFinal "
                + " and  t.empresa = :empresa ";

        List list = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idColaborador", b.getIdColaborador())
                .setDate("dataInicial", dataInicial)
                .setEntity("empresa", empresa)
                .setDate("dataFinal", dataFinal).list();

        TransferenciaColaborador t = null;
        if ((list != null) && (!list.isEmpty())) {
            t = (TransferenciaColaborador) list.get(0);
        }

        if (t != null) {
            if (t.getDesligamentoRais() == null) {
                throw new ExceptionService("Cadastre o Afastamento RAIS para a Transferencia do Colaborador " + t.getColaborador().toString());
            }
            b.setCodigoDesligamento(t.getDesligamentoRais().getCodigo());
            // The transfer date becomes the dismissal date written in the employee record.
            b.setDataDesligamento(t.getDataTransferencia());
        }
    }

    /**
     * MOVIMENTAÇÃO DA FOLHA MENSAL
     *
     * @param b
     * @param anoBase
     * @param empresa
     * @param dataInicial
     * @param dataFinal
     * @param h
     */
    public void getRemuneracoesColaboradorFolhaPagamento(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, HashMap h) {

        // Adds one payroll row to the total of its month: proventos are added and any other event
        // type is subtracted. For example, a January provento of 2000 and a desconto of 150 leave
        // 1850 in the January field. Months outside 1 to 12 change nothing.
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");

        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");
        // All four checks must pass: neither the period's calculation type nor the event's may be
        // a 13th advance or a final 13th. Those rows are handled by the two 13th-salary methods.
        if ((tipoFolha != EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()) && (tipoFolha != EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) && (tipoFolhaEvento != EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()) && (tipoFolhaEvento != EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            Double valorAtual;

            if (mes == 1) {
                valorAtual = b.getRemuneracaoJaneiro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoJaneiro(valorAtual);
            } else if (mes == 2) {
                valorAtual = b.getRemuneracaoFevereiro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoFevereiro(valorAtual);
            } else if (mes == 3) {
                valorAtual = b.getRemuneracaoMarco();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoMarco(valorAtual);
            } else if (mes == 4) {
                valorAtual = b.getRemuneracaoAbril();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoAbril(valorAtual);
            } else if (mes == 5) {
                valorAtual = b.getRemuneracaoMaio();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoMaio(valorAtual);
            } else if (mes == 6) {
                valorAtual = b.getRemuneracaoJunho();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoJunho(valorAtual);
            } else if (mes == 7) {
                valorAtual = b.getRemuneracaoJulho();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoJulho(valorAtual);
            } else if (mes == 8) {
                valorAtual = b.getRemuneracaoAgosto();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoAgosto(valorAtual);
            } else if (mes == 9) {
                valorAtual = b.getRemuneracaoSetembro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoSetembro(valorAtual);
            } else if (mes == 10) {
                valorAtual = b.getRemuneracaoOutubro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoOutubro(valorAtual);
            } else if (mes == 11) {
                valorAtual = b.getRemuneracaoNovembro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoNovembro(valorAtual);
            } else if (mes == 12) {
                valorAtual = b.getRemuneracaoDezembro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valorAtual = valorAtual - valor;
                }
                b.setRemuneracaoDezembro(valorAtual);
            }
        }
    }

    /**
     * Returns the same date moved to day 1 of its month, keeping the time of day. Null gives null.
     */
    public Date getInitialDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(Calendar.DAY_OF_MONTH, 1);
            return g.getTime();
        }
        return null;
    }

    /**
     * Returns the date moved to the last day of its month, using the calendar's actual maximum, so
     * February 2020 ends on the 29th and February 2021 on the 28th. Null gives null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(Calendar.DAY_OF_MONTH, g.getActualMaximum(Calendar.DAY_OF_MONTH));
            return g.getTime();
        }
        return null;
    }

    /**
     * Replaces the January total with the net amount that getRemuneracoesPorPeriodos returns for
     * that month, rather than adding to it. The methods for the other months do the same with
     * their own month number.
     */
    public void getRemuneracoesColaboradorJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        // For anoBase 2021, this parses 01/2021 with pattern MM/yyyy, and the two helpers then
        // give 1 January and 31 January.
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJaneiro(valor);
    }

    public void getRemuneracoesColaboradorFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoFevereiro(valor);
    }

    public void getRemuneracoesColaboradorMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoMarco(valor);
    }

    private void getRemuneracoesColaboradorAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoAbril(valor);
    }

    public void getRemuneracoesColaboradorMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoMaio(valor);
    }

    public void getRemuneracoesColaboradorJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJunho(valor);
    }

    public void getRemuneracoesColaboradorJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJulho(valor);
    }

    public void getRemuneracoesColaboradorAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoAgosto(valor);
    }

    public void getRemuneracoesColaboradorSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoSetembro(valor);
    }

    public void getRemuneracoesColaboradorOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoOutubro(valor);
    }

    public void getRemuneracoesColaboradorNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoNovembro(valor);
    }

    public void getRemuneracoesColaboradorDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoDezembro(valor);
    }

    /**
     * Returns proventos minus all other event types for one colaborador's payroll items whose
     * period falls inside the range. It leaves out 13th-salary types, folhas with status code 3,
     * and events not configured as monthly remuneration. Sums are grouped by event type, so a
     * provento sum of 3000 and a desconto sum of 200 give 2800. No rows give 0.
     */
    public Double getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and  "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and  "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and  i.movimentoFolha.statusFolha.codigo != :rescisao "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", idColaborador);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        // Status code 3 is excluded here. getRemuneracoesPorPeriodosRescisao uses the same code to
        // select only those folhas.
        q.setShort("rescisao", (short) 3);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List lista = q.list();
        Double valor = 0D;

        if (lista != null) {
            Double provento = 0D;
            Double desconto = 0D;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }
            }
            valor = provento - desconto;
        }
        return valor;
    }

    /**
     * FOLHA PAGAMENTO 13O SALARIO ADIANTAMENTO
     *
     * @param b
     * @param dataInicial
     * @param dataFinal
     * @param empresa
     * @param h
     */
    public void getRemuneracoes13SalarioAdiantamento(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa, HashMap h) {

        // Takes only rows where the period or the event is a 13th-salary advance calculation,
        // adding proventos and subtracting other types into the advance total. The month is copied
        // from every qualifying row that has one, so with several rows the last one read decides
        // it.
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");

        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");

        String descricao = (String) h.get("descricao");

        if ((tipoFolha == EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()) || (tipoFolhaEvento == EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue())) {

            if (mes != null) {
                b.setMes13SalarioAdiantamento(mes.shortValue());
            }

            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                b.setRemuneracao13SalarioAdiantamento(b.getRemuneracao13SalarioAdiantamento() + valor);
            } else {
                b.setRemuneracao13SalarioAdiantamento(b.getRemuneracao13SalarioAdiantamento() - valor);
            }
        }
    }

    /**
     * FOLHA PAGAMENTO 13O SALARIO FINAL
     *
     * @param b
     * @param dataInicial
     * @param dataFinal
     * @param empresa
     * @param h
     */
    public void getRemuneracoes13SalarioFinal(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa, HashMap h) {

        // Accumulates final 13th-salary rows the same way. Unlike the advance, the month is read
        // with mes.shortValue(), so every qualifying row must carry a month.
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");

        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");

        String descricao = (String) h.get("descricao");

        if ((tipoFolha == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) || (tipoFolhaEvento == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {

            b.setMes13SalarioFinal(mes.shortValue());

            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                System.err.println("PROVENTO PAGAMENTO: " + descricao + " " + valor);
                b.setRemuneracao13SalarioFinal(b.getRemuneracao13SalarioFinal() + valor);
            } else {
                System.err.println("DESCONTO PAGAMENTO: " + descricao + " " + valor);
                b.setRemuneracao13SalarioFinal(b.getRemuneracao13SalarioFinal() - valor);
            }
        }

    }

    /**
     * AVISO PREVIO
     *
     * @param b
     * @param dataInicial
     * @param dataFinal
     */
    public void getAvisoPrevioColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        // Sums the colaborador's indemnified-notice items from rescisões that are not
        // complementary-with-dissídio and whose notice ends in the year. Rows are grouped by
        // notice end date and event type, but every row's value is added whatever its type, and
        // null sums are skipped. The field is set even when the total is 0.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR"
                + " from ItemMovimentoRescisao i where "
                + " i.recisao.complementarComDissidio = :nao "
                + " and i.recisao.dataFimAviso >= :dataInicial"
                + " and i.recisao.dataFimAviso  <= :dataFinal"
                + " and i.recisao.colaborador.identificador = :idColaborador"
                + " and exists (select p.identificador from ParamEventosRaisAvisoPrevioInd p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";
        hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("nao", (short) 0);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();
        Double valor = 0.0;

        if (ret != null) {

            for (Object o : ret) {

                HashMap h = (HashMap) o;

                if (h.get("VALOR") != null) {
                    valor += (Double) h.get("VALOR");
                }
            }

            b.setAvisoPrevioIndenizado(valor);

        }
    }

    /**
     * Uses the same selection as the notice query, for events configured as indemnified vacation.
     * Here proventos add and other types subtract, so 1200 in proventos and 100 in descontos give
     * 1100.
     */
    public void getFeriasIndenizadasColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valor) as VALOR ,"
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoRescisao i where "
                + " i.recisao.complementarComDissidio = :nao "
                + " and i.recisao.dataFimAviso >= :dataInicial"
                + " and i.recisao.dataFimAviso  <= :dataFinal"
                + " and i.recisao.colaborador.identificador = :idColaborador"
                + " and exists (select p.identificador from ParamEventosRaisFeriasInd p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";
        hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("nao", (short) 0);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();
        Double valor = 0D;

        if (ret != null) {
            Double provento = 0D;
            Double desconto = 0D;

            for (Object o : ret) {
                HashMap h = (HashMap) o;

                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }

            }
            valor = provento - desconto;

            b.setVrFeriasIndenizadas(valor);
        }
    }

    /**
     * Collective-agreement amounts from complementary-with-dissídio rescisões, as a net of
     * proventos minus other types. The month count is the number of distinct notice-end months.
     * For example, one rescisão with both a provento and a desconto counts as 1.
     */
    public void getDissidioColetivoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.recisao.dataFimAviso as DATA_FIM_AVISO"
                + " from ItemMovimentoRescisao i where "
                + " i.recisao.complementarComDissidio = :sim "
                + " and    i.recisao.dataFimAviso >= :dataInicial"
                + " and i.recisao.dataFimAviso  <= :dataFinal"
                + " and i.recisao.colaborador.identificador = :idColaborador "
                + " and exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";
        hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // sim = 1 selects complementary-with-dissídio rescisões, the opposite of the notice and
        // vacation queries.
        q.setShort("sim", (short) 1);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();
        Double valor = 0D;

        if (ret != null) {
            Double provento = 0D;
            Double desconto = 0D;

            for (Object o : ret) {
                HashMap h = (HashMap) o;

                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }

            }
            valor = provento - desconto;
            b.setVrDissidioColetivo(valor);

            HashSet meses = new HashSet();
            for (Object o : ret) {
                // getFormatedDate gives ddMMyyyy and substring(2) keeps MMyyyy. Notice ends on 10
                // and 25 March 2021 therefore both give 032021 and count as one month.
                meses.add(getFormatedDate((Date) ((HashMap) o).get("DATA_FIM_AVISO")).substring(2));
            }
            // The set size is passed through String so it can be stored as a Double.
            b.setQtdeMesesDissidioColetivo(Double.valueOf(String.valueOf(meses.size())));
        }

    }

    /**
     * Reads the 40% FGTS fine of this colaborador's rescisões whose notice ends in the year of
     * dataInicial and whose rescission type has the FGTS-fine flag set; coalesce turns a missing
     * fine into 0. Only the first row is used, and any value not above 0 is stored as 0.
     */
    public void getMultaRescisaoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select coalesce(r.vlrMultaQuarentaPorCento,0)  from Recisao r "
                + " where  r.colaborador.identificador = :idColaborador "
                + " and  extract(year from r.dataFimAviso) = :ano "
                + " and  r.cadastroRecisao.possuiMultaFgts = :sim ";

        Query q = s.createQuery(hql);
        q = s.createQuery(hql);
        q.setInteger("ano", DateUtil.yearFromDate(dataInicial));
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("sim", (short) 1);

        List ret = q.list();
        if (!ret.isEmpty()) {
            Double valor = (Double) ret.get(0);
            if (valor != null) {
                if (valor > 0.0) {
                    b.setVrMultaPorRescisao(valor);
                } else {
                    b.setVrMultaPorRescisao(0D);
                }
            } else {
                b.setVrMultaPorRescisao(0D);
            }
        } else {
            b.setVrMultaPorRescisao(0D);
        }
    }

    public void getBancoHorasRescisao(Bloco2 b, Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
    }

    public void getGratificacoesColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
    }

    /**
     * Sums the year's payroll items whose event is configured as assistance contribution, grouped
     * by colaborador, event type and union CNPJ, and copies each sum into the matching Bloco2 in
     * lista. Each matching row replaces the earlier value instead of adding to it, so with several
     * rows for one colaborador the last row read is kept. The value is stored without a sign, and
     * the CNPJ is set only when the colaborador has a union.
     */
    public void getContribAssistencialColaborador(Date dataInicial, Date dataFinal, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and exists (select p.identificador from ParamEventosRaisContAssistencial p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " group by  i.movimentoFolha.colaborador.identificador, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " sindicato.cnpjSindicato ";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();

        for (Object object : ret) {
            HashMap h = (HashMap) object;
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            String cnpjSindicato = (String) h.get("CNPJ_SINDICATO");
            Double valor = (Double) h.get("VALOR");

            for (Object object1 : lista) {
                Bloco2 b = (Bloco2) object1;

                if (b.getIdColaborador().equals(idColaborador)) {
                    b.setVrContribAssistencial(valor);
                    if (cnpjSindicato != null) {
                        b.setCnpjContribAssistencial(cnpjSindicato);
                    }
                }
            }
        }
    }

    /**
     * Works like getContribAssistencialColaborador, for events configured as associative
     * contribution, filling the first associative slot. A non-null union CNPJ here overwrites the
     * one set earlier by getFiliacaoSindicatoEmpresa.
     */
    public void getContribAssociativaColaborador(Date dataInicial, Date dataFinal, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " left join i.movimentoFolha.colaborador.sindicato where     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and exists (select p.identificador from ParamEventosRaisContAssociativa p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " group by  i.movimentoFolha.colaborador.identificador , "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " sindicato.cnpjSindicato ";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();

        for (Object object : ret) {
            HashMap h = (HashMap) object;
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            String cnpjSindicato = (String) h.get("CNPJ_SINDICATO");
            Double valor = (Double) h.get("VALOR");

            for (Object object1 : lista) {
                Bloco2 b = (Bloco2) object1;

                if (b.getIdColaborador().equals(idColaborador)) {
                    b.setVrContribAssociativa1(valor);
                    if (cnpjSindicato != null) {
                        b.setCnpjContribAssociativa1(cnpjSindicato);
                    }
                }
            }
        }
    }

    /**
     * Works like getContribAssistencialColaborador, for events configured as confederative
     * contribution, with the last matching row's value kept.
     */
    public void getContribConfederativaColaborador(Date dataInicial, Date dataFinal, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " left join i.movimentoFolha.colaborador.sindicato where     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and exists (select p.identificador from ParamEventosRaisContConfederativa p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " group by  i.movimentoFolha.colaborador.identificador, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " sindicato.cnpjSindicato ";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();

        for (Object object : ret) {
            HashMap h = (HashMap) object;
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            String cnpjSindicato = (String) h.get("CNPJ_SINDICATO");
            Double valor = (Double) h.get("VALOR");

            for (Object object1 : lista) {
                Bloco2 b = (Bloco2) object1;

                if (b.getIdColaborador().equals(idColaborador)) {
                    b.setVrContribConfederativa(valor);
                    if (cnpjSindicato != null) {
                        b.setCnpjContribConfederativa(cnpjSindicato);
                    }
                }
            }
        }
    }

    /**
     * Works like getContribAssistencialColaborador, for events configured as union contribution,
     * with the last matching row's value kept.
     */
    public void getContribSindicalColaborador(Date dataInicial, Date dataFinal, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " where i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and exists (select p.identificador from ParamEventosRaisContSindical p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " group by  i.movimentoFolha.colaborador.identificador, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " sindicato.cnpjSindicato ";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();

        for (Object object : ret) {
            HashMap h = (HashMap) object;
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            String cnpjSindicato = (String) h.get("CNPJ_SINDICATO");
            Double valor = (Double) h.get("VALOR");

            for (Object object1 : lista) {
                Bloco2 b = (Bloco2) object1;

                if (b.getIdColaborador().equals(idColaborador)) {
                    b.setVrContribSindical(valor);
                    if (cnpjSindicato != null) {
                        b.setCnpjContribSindical(cnpjSindicato);
                    }
                }
            }
        }
    }

    /**
     * HORAS EXTRAS
     *
     * @param b
     * @param mes
     * @param referencia
     */
    public void getHorasExtras(Bloco2 b, Integer mes, Double referencia) {

        // Adds referencia to the overtime total of month mes; values outside 1 to 12 are ignored.
        // getHorasColaborador calls this once per month row, so repeated rows for one month add
        // up.
        if (mes == 1) {
            b.setHorasExtrasJaneiro(b.getHorasExtrasJaneiro() + referencia);
        } else if (mes == 2) {
            b.setHorasExtrasFevereiro(b.getHorasExtrasFevereiro() + referencia);
        } else if (mes == 3) {
            b.setHorasExtrasMarco(b.getHorasExtrasMarco() + referencia);
        } else if (mes == 4) {
            b.setHorasExtrasAbril(b.getHorasExtrasAbril() + referencia);
        } else if (mes == 5) {
            b.setHorasExtrasMaio(b.getHorasExtrasMaio() + referencia);
        } else if (mes == 6) {
            b.setHorasExtrasJunho(b.getHorasExtrasJunho() + referencia);
        } else if (mes == 7) {
            b.setHorasExtrasJulho(b.getHorasExtrasJulho() + referencia);
        } else if (mes == 8) {
            b.setHorasExtrasAgosto(b.getHorasExtrasAgosto() + referencia);
        } else if (mes == 9) {
            b.setHorasExtrasSetembro(b.getHorasExtrasSetembro() + referencia);
        } else if (mes == 10) {
            b.setHorasExtrasOutubro(b.getHorasExtrasOutubro() + referencia);
        } else if (mes == 11) {
            b.setHorasExtrasNovembro(b.getHorasExtrasNovembro() + referencia);
        } else if (mes == 12) {
            b.setHorasExtrasDezembro(b.getHorasExtrasDezembro() + referencia);
        }
    }

    /**
     * Looks up the entity by id. Either lookup failure is logged and gives null instead of an
     * exception.
     */
    public Colaborador findColaborador(Long idColaborador) {
        try {
            return ColaboradorUtilities.findColaborador(idColaborador);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Returns 2 when the colaborador has no union. Otherwise it stores the cleaned union CNPJ in
     * the first associative slot and returns 1. writterBloco2 writes that CNPJ only if an
     * associative value is also set later.
     */
    public Short getFiliacaoSindicatoEmpresa(Sindicato sindicato, Bloco2 b) {
        if (sindicato == null) {
            return (short) 2;
        } else {
            b.setCnpjContribAssociativa1(StringUtil.refina(sindicato.getCnpjSindicato()));
            return (short) 1;
        }
    }

    /**
     * Runs the rescisão amount lookup for each month of anoBase, January through December, each
     * month building its own date range.
     */
    public void getRemuneracoesColaboradorRescisao(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal) {

        getRemuneracoesColaboradorRescisaoJaneiro(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoFevereiro(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoMarco(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoAbril(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoMaio(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoJunho(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoJulho(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoAgosto(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoSetembro(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoOutubro(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoNovembro(b, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoDezembro(b, anoBase, empresa);
    }

    /**
     * Replaces the January total with the rescisão net amount only when that amount is above 0, so
     * a month with no rescisão items keeps its regular payroll value. The other months follow the
     * same rule.
     */
    public void getRemuneracoesColaboradorRescisaoJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoJaneiro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoFevereiro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoMarco(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoAbril(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoMaio(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoJunho(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoJulho(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoAgosto(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoSetembro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoOutubro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoNovembro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoDezembro(valor);
        }
    }

    /**
     * Returns proventos minus other types for one colaborador and company, within the range,
     * counting only payroll items with status code 3 that are tied to a non-complementary
     * rescisão. Like getRemuneracoesPorPeriodos, it skips 13th-salary types and keeps only
     * monthly-remuneration events. It also leaves out events configured as notice, indemnified
     * vacation, gratifications or rescission fine, which have their own fields in the record. No
     * rows give 0.
     */
    public Double getRemuneracoesPorPeriodosRescisao(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i where "
                + " i.itemMovRescisao.recisao.recisaoComplementar = :nao  "
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador"
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and  "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and  "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and  i.movimentoFolha.statusFolha.codigo = :rescisao "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " and  not exists (select p.identificador "
                + "            from ParamEventosRaisAvisoPrevioInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento ) "
                + " and  not exists (select p.identificador "
                + "            from ParamEventosRaisFeriasInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento ) "
                + " and  not exists (select p.identificador "
                + "            from ParamEventosRaisGratificacoes p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento ) "
                + " and  not exists (select p.identificador "
                + "            from ParamEventosRaisMultaRescisao p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento ) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("nao", (short) 0);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", idColaborador);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setShort("rescisao", (short) 3);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List lista = q.list();
        Double valor = 0D;

        if (lista != null) {
            Double provento = 0D;
            Double desconto = 0D;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }
            }
            valor = provento - desconto;
        }
        return valor;
    }

    /**
     * Fills up to three absence slots and the total absence days for the base year. The query
     * takes the colaborador's absences that start in the year, return in the year, or span it,
     * ordered by start. A slot starts at the absence start, or on 1 January when the absence began
     * earlier. It ends the day before the return, or on 31 December when the return is later or
     * missing, and days are counted including both ends.
     */
    public void getAfastamentoColaborador(Bloco2 b, Long anoBase) {
        if (b.getIdColaborador() == 50) {
            System.out.println(b.getNome());
        }
        List ret = new ArrayList();
        String hql = " select af "
                + " from AfastamentoColaborador af "
                + " where  af.dataAfastamento is not null and "
                + " af.colaborador.identificador = :idColaborador "
                + " and  ((((extract(year from af.dataAfastamento) = :anoBase) and  af.dataRetorno is null) or extract(year from af.dataRetorno) = :anoBase ) "
                + " or  (extract(year from af.dataAfastamento) = :anoBase) "
                + " or  (extract(year from af.dataAfastamento) < :anoBase and (af.dataRetorno is null or extract(year from af.dataRetorno) > :anoBase)) ) "
                + " order by af.dataAfastamento  ";

        // The record has only three slots, so absences beyond the third are neither listed nor
        // counted.
        ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idColaborador", b.getIdColaborador()).setMaxResults(3)
                .setInteger("anoBase", anoBase.intValue())
                .list();

        if (ret.isEmpty()) {
            return;
        }

        Integer cont = 1;
        Integer difDias1 = 0;
        Integer difDias2 = 0;
        Integer difDias3 = 0;
        for (Object object : ret) {
            System.err.println(b.getNome());
            AfastamentoColaborador afastamento = (AfastamentoColaborador) object;

            if (cont == 1) {

                // Without a RAIS absence mapping, the motive stays unset and writterBloco2 writes
                // the slot as zeros, while its days still count in the total.
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento1(afastamento.getAfastamentoRais().getCodigo());
                }

                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()).intValue() == anoBase.intValue()) {
                        b.setDataInicioAfastamento1(afastamento.getDataAfastamento());
                    } else {
                        // An absence that began before the base year is clipped to start on 1
                        // January.
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento1(umJaneiro);
                    }
                }

                if (afastamento.getDataRetorno() != null) {

                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()).intValue() == anoBase.intValue()) {
                        // The slot ends the day before the return date.
                        b.setDataFinalAfastamento1(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        b.setDataFinalAfastamento1(trintaUmDezembro);
                    }

                    // For an absence starting 10 March with return on 20 March, the end is 19
                    // March and the count is 9 + 1 = 10 days. An absence begun the year before
                    // with return on 5 January counts 1 to 4 January, which is 4 days.
                    difDias1 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue() + 1;
                } else {
                    // An absence with no return runs to 31 December of the base year.
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento1(trintaUmDezembro);
                    difDias1 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue() + 1;
                }
            } else if (cont == 2) {

                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento2(afastamento.getAfastamentoRais().getCodigo());
                }

                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()).intValue() == anoBase.intValue()) {
                        b.setDataInicioAfastamento2(afastamento.getDataAfastamento());
                    } else {
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento2(umJaneiro);
                    }
                }
                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()).intValue() == anoBase.intValue()) {
                        b.setDataFinalAfastamento2(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        b.setDataFinalAfastamento2(trintaUmDezembro);
                    }

                    difDias2 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento2(), b.getDataFinalAfastamento2()).intValue() + 1;
                } else {
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento2(trintaUmDezembro);
                    difDias2 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento2(), b.getDataFinalAfastamento2()).intValue() + 1;
                }
            } else if (cont == 3) {

                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento3(afastamento.getAfastamentoRais().getCodigo());
                }

                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()).intValue() == anoBase.intValue()) {
                        b.setDataInicioAfastamento3(afastamento.getDataAfastamento());
                    } else {
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento3(umJaneiro);
                    }
                }

                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()).intValue() == anoBase.intValue()) {
                        b.setDataFinalAfastamento3(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        b.setDataFinalAfastamento3(trintaUmDezembro);
                    }
                    difDias3 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento3(), b.getDataFinalAfastamento3()).intValue() + 1;
                } else {
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento3(trintaUmDezembro);
                    difDias3 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento3(), b.getDataFinalAfastamento3()).intValue() + 1;
                }
            }

            cont = cont + 1;
        }

        // The stored total adds all filled slots; a slot not reached stays at 0.
        Integer totalDias = difDias1 + difDias2 + difDias3;
        b.setQtdeDiasAfastamento(totalDias.doubleValue());

    }

    /**
     * Returns a transfer of this colaborador into empresa (matched on empresaNova) dated within
     * the range, or null. If there are several, the first in the query result is used, and the
     * query sets no order.
     */
    private TransferenciaColaborador getTransferenciaColaborador(Long idColaborador, Date dataInicial, Date dataFinal, Empresa empresa) {
        String hql = " from TransferenciaColaborador t "
                + " where  t.colaborador.identificador = :idColaborador "
                + " and  t.dataTransferencia  between :dataInicial and :dataFinal"
                + " and  t.empresaNova = :empresa ";

        List list = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idColaborador", idColaborador)
                .setDate("dataInicial", dataInicial)
                .setEntity("empresa", empresa)
                .setDate("dataFinal", dataFinal).list();

        TransferenciaColaborador t = null;
        if ((list != null) && (!list.isEmpty())) {
            t = (TransferenciaColaborador) list.get(0);
            return t;
        }
        return null;
    }

    /**
     * Sums the referencia, not the value, of items whose event is configured as overtime, per
     * colaborador and month of the base year, counting only regular payroll calculations of this
     * company. Each row is added to the matching Bloco2 through getHorasExtras, and rows for
     * colaboradores not in lista are dropped.
     */
    private void getHorasColaborador(Empresa empresa, Long anoBase, List lista) {

        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.referencia) as REFERENCIA, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio ) as MES "
                + " from ItemMovimentoFolha i where      "
                + " i.movimentoFolha.empresa = :empresa "
                + " and  extract (year from i.movimentoFolha.aberturaPeriodo.dataInicio) = :anoBase "
                + " and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento"
                + " and exists (select p.identificador from ParamEventosRaisHoraExtra p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " group by extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio) , "
                + " i.movimentoFolha.colaborador.identificador ";

        Query q = s.createQuery(hql);

        // The year is compared with extract(year) of the period start, so each period counts in
        // the year it starts.
        q.setLong("anoBase", anoBase);
        q.setEntity("empresa", empresa);
        q.setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();

        for (Object object : ret) {
            HashMap h = (HashMap) object;
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            Integer mes = (Integer) h.get("MES");
            Double referencia = (Double) h.get("REFERENCIA");

            for (Object object1 : lista) {
                Bloco2 b = (Bloco2) object1;

                if (b.getIdColaborador().equals(idColaborador)) {
                    getHorasExtras(b, mes, referencia);
                }
            }
        }
    }

}
