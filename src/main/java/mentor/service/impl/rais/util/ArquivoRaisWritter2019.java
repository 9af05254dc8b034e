/*
 * Produces a fixed-width declaration file of CRLF-terminated records for one company and base
 * year, from payroll, rescission, leave, transfer and union data read through Hibernate HQL.
 * gerarArquivoRais writes four temporary files in order: a responsible-party header, an
 * establishment record, one record per collaborator and a closing totals record. It then
 * concatenates them into the target. Collaborator data is gathered into Bloco2 objects:
 * getRemuneracaoMensal creates one per collaborator and runs the per-person lookups, and later
 * passes add overtime and contributions. The contBloco2 counter is shared, filled by the
 * collaborator writer and read by the totals writer, so that order is required.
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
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

public class ArquivoRaisWritter2019 {

    /**
     * Number of collaborator records written in the current run. It is reset by gerarArquivoRais
     * and incremented once per Bloco2 by writterBloco2. writterBloco9 reads it both for its own
     * sequence number and as the reported record count.
     */
    private int contBloco2;
    TLogger logger = TLogger.get(this.getClass());

    /**
     * Generates the whole file into the given target. An IOException is logged and shown in an
     * error dialog instead of being rethrown. The caller therefore only sees ExceptionService
     * failures from the database lookups, such as a rescission type with no desligamento mapping,
     * and runtime parse failures from malformed registration data.
     */
    public void gerarArquivoRais(ArquivoRais vo, File file) throws ExceptionService {
        try {
            // Without this reset, a second call on the same instance would start counting from the
            // previous total. The closing record would then report a wrong sequence number and
            // count.
            this.contBloco2 = 0;
            File bloco0 = this.createWritterBlock0(vo);
            File bloco1 = this.createWritterBlock1(vo);
            // Block 2 must be built before block 9. writterBloco9 derives its sequence number and
            // count from contBloco2, which only holds the right value once every collaborator
            // record has been written.
            File bloco2 = this.createWritterBlock2(vo);
            File bloco9 = this.createWritterBlock9(vo);
            // The concatenation order 0, 1, 2, 9 fixes the record order in the final file. It
            // matches the sequence numbers written inside the records: 1, 2, then 3 onward.
            this.apendToSomeFile(file, vo.getAnoBase(), bloco0, bloco1, bloco2, bloco9);
        } catch (IOException ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes the responsible-party header into its own temporary file. The finally block closes
     * the writer even when a field fails to parse, so the file is released before the exception
     * leaves gerarArquivoRais. The suffix only names the temporary file, whose content is copied
     * byte for byte into the target.
     */
    private File createWritterBlock0(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_0", ".dec");
        PrintWriter p = new PrintWriter(f);
        try {
            this.writterBloco0(p, vo);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Writes the establishment record into a temporary file, flushed and closed before the file is
     * returned for concatenation.
     */
    private File createWritterBlock1(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_1", ".txt");
        PrintWriter p = new PrintWriter(f);
        this.writterBloco1(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Runs every collaborator query through findMovimentacaoColaborades before writing anything. A
     * failing lookup raises ExceptionService after the finally block has closed the writer, and
     * the exception leaves gerarArquivoRais before any concatenation happens.
     */
    private File createWritterBlock2(ArquivoRais vo) throws IOException, ExceptionService {
        File f = File.createTempFile("rais_bloco_2", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            List colaboradores = this.findMovimentacaoColaborades(vo);
            this.writterBloco2(p, colaboradores, vo);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Writes the closing totals record. It reads contBloco2, so it is only correct after
     * createWritterBlock2 has run in the same call.
     */
    private File createWritterBlock9(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_3", ".txt");
        PrintWriter p = new PrintWriter(f);
        this.writterBloco9(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Builds the single header record: fixed sequence "000001", the company document, the
     * responsible person's identification, address and phone, correction data, generation date,
     * e-mail, a second person's name, document and birth date, and a blank filler. Text is fitted
     * by getFormatedString and numbers by getFormatedNumero, so the field widths do not depend on
     * the data. The street number, CEP and phone must be numeric where they are parsed, otherwise
     * a NumberFormatException aborts generation.
     */
    private void writterBloco0(PrintWriter p, ArquivoRais vo) {
        EmpresaRh empresaRH = vo.getEmpresaRH();
        p.append("000001");
        // The company document is cleaned with getClearString and parsed as a Long before being
        // rendered in 14 positions. An empty or non-numeric result throws NumberFormatException.
        p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(empresaRH.getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("0");
        p.append("1");
        // The responsible person's document takes 14 positions and is followed by the inscription
        // type that getTipoInscricao derives from its digit count. The same field can therefore
        // hold an 11-digit or a 14-digit document.
        p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(empresaRH.getPessoaResponsavel().getComplemento().getCnpj())), 0, 14));
        p.append(this.getTipoInscricao(empresaRH.getPessoaResponsavel().getComplemento().getCnpj()));
        p.append(this.getFormatedString(empresaRH.getPessoaResponsavel().getNome(), 40));
        p.append(this.getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getLogradouro(), 40));
        String aux = empresaRH.getPessoaResponsavel().getEndereco().getNumero();
        // The street number is parsed as stored, without cleaning, so any letter or punctuation in
        // it makes new Integer throw. Block 1 writes the same kind of field as text instead.
        p.append(this.getFormatedNumero(new Integer(aux), 0, 6));
        aux = this.getClearString(empresaRH.getPessoaResponsavel().getEndereco().getComplemento());
        p.append(this.getFormatedString(aux, 21));
        p.append(this.getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getBairro(), 19));
        aux = this.getClearString(empresaRH.getPessoaResponsavel().getEndereco().getCep());
        // The CEP is cleaned and parsed as an int, which drops leading zeros: "01234567" becomes
        // 1234567 before being rendered in the fixed 8-position width.
        p.append(this.getFormatedNumero(Integer.parseInt(aux), 0, 8));
        String codUF = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getCodIbge();
        // The state and city codes are concatenated and fitted to seven characters. For example,
        // "12" and "34567" give "1234567", while a longer combination keeps only its first seven
        // characters.
        p.append(this.getFormatedString(codUF + codCidade, 7));
        p.append(this.getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getDescricao(), 30));
        p.append(this.getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla(), 2));
        aux = empresaRH.getPessoaResponsavel().getComplemento().getFone1();
        // The phone is used as stored. Its first two characters are written as the area code, and
        // the rest, up to the trimmed length, is parsed as a number in nine positions, so
        // "1234567890" gives "12" and 34567890. A phone shorter than two characters, or with
        // separators after them, throws.
        p.append(aux.substring(0, 2));
        p.append(this.getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));
        // One-digit correction indicator. When no correction date is set, the following date field
        // becomes eight zeros so the record keeps its width.
        p.append(this.getFormatedNumero(vo.getIndicadorRetificacao(), 0, 1));
        if (vo.getDataRetificacao() != null) {
            p.append(this.getFormatedDate(vo.getDataRetificacao()));
        } else {
            p.append("00000000");
        }

        // The generation date is the current system date in ddMMyyyy form, so runs on different
        // days produce different files for the same data.
        p.append(this.getFormatedDate(new Date()));
        p.append(this.getFormatedString(empresaRH.getEmailResponsavel(), 45));
        // vo.getResponsavel is a different person from the EmpresaRh's pessoaResponsavel used
        // above. Its name, document and birth date fill the second group of responsible-person
        // fields.
        Pessoa responsavel = vo.getResponsavel();
        p.append(this.getFormatedString(responsavel.getNome(), 52));
        p.append(this.getFormatedString("", 24));
        // The CPF is cleaned, parsed and written in 11 positions. As with the company document, an
        // empty or non-numeric value throws.
        p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        // With no number given, the field is twelve zeros from getFormatedNumero, the same width
        // as the filled branch.
        if (vo.getNrCreaRetificado() != null && !vo.getNrCreaRetificado().isEmpty()) {
            // The number is zero-filled on the left, or cut, to 12 characters.
            p.append(this.getFormatedString(ContatoFormatUtil.completaZerosEsquerda(vo.getNrCreaRetificado(), 12), 12));
        } else {
            p.append(this.getFormatedNumero(0, 0, 12));
        }
        // Birth date of the second responsible person, eight characters in ddMMyyyy form.
        p.append(this.getFormatedDate(responsavel.getComplemento().getDataNascimento()));
        // A blank filler of 192 positions closes the layout before the CRLF terminator.
        p.append(this.getFormatedString("", 192));
        p.append(this.getFinalLine());
    }

    /**
     * Builds the single establishment record with sequence "000002". It holds the company's name,
     * address and contacts, activity and legal-nature codes, owner count, base month, inscription
     * and declaration types, CEI, base year and size. It also holds the tax-regime flag, PAT
     * figures, closing data, four company contributions, centralizer and union flags, and a
     * filler. Absent optional values are written as zeros of the same width, so the record length
     * stays constant.
     */
    private void writterBloco1(PrintWriter p, ArquivoRais vo) {
        EmpresaRh empresaRH = vo.getEmpresaRH();
        Empresa empresa = vo.getEmpresaRH().getEmpresa();
        p.append("000002");
        p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("1");
        p.append(this.getFormatedString(empresa.getPessoa().getNome(), 52));
        p.append(this.getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 40));
        String aux = empresa.getPessoa().getEndereco().getNumero();
        // Unlike the header record, the street number here is written as text in six positions.
        // Non-numeric values are kept or cut rather than rejected.
        p.append(this.getFormatedString(aux, 6));
        aux = this.getClearString(empresa.getPessoa().getEndereco().getComplemento());
        p.append(this.getFormatedString(aux, 21));
        p.append(this.getFormatedString(empresa.getPessoa().getEndereco().getBairro(), 19));
        aux = this.getClearString(empresa.getPessoa().getEndereco().getCep());
        p.append(this.getFormatedNumero(Integer.parseInt(aux), 0, 8));
        String codUF = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresa.getPessoa().getEndereco().getCidade().getCodIbge();
        p.append(this.getFormatedString(codUF + codCidade, 7));
        p.append(this.getFormatedString(empresa.getPessoa().getEndereco().getCidade().getDescricao(), 30));
        p.append(this.getFormatedString(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));
        aux = empresa.getPessoa().getComplemento().getFone1();
        p.append(aux.substring(0, 2));
        p.append(this.getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));
        // Only the first registered e-mail of the company is used. With no e-mail list, or an
        // empty one, the field becomes 45 spaces.
        if (empresa.getPessoa().getComplemento().getEmails() != null && empresa.getPessoa().getComplemento().getEmails().size() > 0) {
            EmailPessoa email = empresa.getPessoa().getComplemento().getEmails().get(0);
            p.append(this.getFormatedString(email.getEmail(), 45));
        } else {
            p.append(this.getFormatedString("", 45));
        }

        // A present CNAE code must parse as a Long; an absent one is written as seven zeros.
        if (empresaRH.getCodCNAE() != null) {
            p.append(this.getFormatedNumero(new Long(empresaRH.getCodCNAE()), 0, 7));
        } else {
            p.append(this.getFormatedNumero(0, 0, 7));
        }

        // The legal-nature code is parsed from text into four positions, and the owner count is
        // narrowed to a short before formatting.
        p.append(this.getFormatedNumero(new Long(empresaRH.getCodNatJuridica()), 0, 4));
        p.append(this.getFormatedNumero(new Long(empresaRH.getNrProprietarios().shortValue()), 0, 4));
        // Only the month of the EmpresaRh base date is written, in two positions; a base date in
        // May gives 5.
        Integer dataBase = DateUtil.monthFromDate(empresaRH.getDataBase());
        p.append(this.getFormatedNumero(dataBase, 0, 2));
        p.append(this.getTipoInscricao(empresa.getPessoa().getComplemento().getCnpj()));
        p.append(this.getFormatedNumero(vo.getTipoRais(), 0, 1));
        p.append("00");
        // The CEI number is parsed only when non-null and non-empty; otherwise the field is twelve
        // zeros.
        if (empresa.getPessoa().getComplemento().getCodCei() != null && !empresa.getPessoa().getComplemento().getCodCei().isEmpty()) {
            p.append(this.getFormatedNumero(new Long(empresa.getPessoa().getComplemento().getCodCei()), 0, 12));
        } else {
            p.append(this.getFormatedNumero(0, 0, 12));
        }

        p.append(this.getFormatedNumero(vo.getAnoBase(), 0, 4));
        // The size code is parsed from text as a Short and written as one digit.
        p.append(this.getFormatedNumero(new Short(empresaRH.getPorteEstabelecimento().getCodigo()), 0, 1));
        // The tax-regime flag maps a stored 1 to 1 and every other value, such as 0, to 2. The
        // stored value must be non-null because shortValue is called on it.
        if (empresaRH.getOptanteSimples().shortValue() == 1) {
            p.append(this.getFormatedNumero(1, 0, 1));
        } else {
            p.append(this.getFormatedNumero(2, 0, 1));
        }

        // PAT indicator, then the two worker counts in six positions and the six meal-program
        // percentages in three positions each, all read directly from the ArquivoRais record.
        p.append(this.getFormatedNumero(vo.getIndicadorPAT(), 0, 1));
        p.append(this.getFormatedNumero(vo.getNrTrabalhadoresAbaixo5Sal(), 0, 6));
        p.append(this.getFormatedNumero(vo.getNrTrabalhadoresAcima5Sal(), 0, 6));
        p.append(this.getFormatedNumero(vo.getPorcentagemServicoProprio(), 0, 3));
        p.append(this.getFormatedNumero(vo.getPorcentagemAdminCozinhas(), 0, 3));
        p.append(this.getFormatedNumero(vo.getPorcentagemRefeicaoConvenio(), 0, 3));
        p.append(this.getFormatedNumero(vo.getPorcentagemRefeicaoTransp(), 0, 3));
        p.append(this.getFormatedNumero(vo.getPorcentagemCestaAlimento(), 0, 3));
        p.append(this.getFormatedNumero(vo.getPorcentagemAlimentacaoConvenio(), 0, 3));
        // Closing indicator followed by the closing date, or eight zeros when there is none.
        p.append(this.getFormatedNumero(vo.getIndicadorEncerramentoAtividades(), 0, 1));
        if (vo.getDataEncerramentoAtividades() != null) {
            p.append(this.getFormatedDate(vo.getDataEncerramentoAtividades()));
        } else {
            p.append("00000000");
        }

        // Each of the four company contributions writes the entity's document in 14 positions and
        // the value with two decimals in seven integer positions. When the entity is absent, both
        // fields are written as zero in the same widths. The value getter is read only when the
        // entity is present.
        if (vo.getContribuicaoAssociativa() != null) {
            p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getContribuicaoAssociativa().getComplemento().getCnpj())), 0, 14));
            p.append(this.getFormatedNumero(vo.getValorContribuicaoAssociativa(), 2, 7));
        } else {
            p.append(this.getFormatedNumero(0, 0, 14));
            p.append(this.getFormatedNumero(0, 2, 7));
        }

        if (vo.getContribuicaoSindical() != null) {
            p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getContribuicaoSindical().getComplemento().getCnpj())), 0, 14));
            p.append(this.getFormatedNumero(vo.getValorContribuicaoSindical(), 2, 7));
        } else {
            p.append(this.getFormatedNumero(0, 0, 14));
            p.append(this.getFormatedNumero(0, 2, 7));
        }

        if (vo.getContribuicaoAssistencial() != null) {
            p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getContribuicaoAssistencial().getComplemento().getCnpj())), 0, 14));
            p.append(this.getFormatedNumero(vo.getValorContribuicaoAssistencial(), 2, 7));
        } else {
            p.append(this.getFormatedNumero(0, 0, 14));
            p.append(this.getFormatedNumero(0, 2, 7));
        }

        if (vo.getContribuicaoConfederativa() != null) {
            p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getContribuicaoConfederativa().getComplemento().getCnpj())), 0, 14));
            p.append(this.getFormatedNumero(vo.getValorContribuicaoConfederativa(), 2, 7));
        } else {
            p.append(this.getFormatedNumero(0, 0, 14));
            p.append(this.getFormatedNumero(0, 2, 7));
        }

        // Activity indicator for the base year, then the centralizer pair. A centralizing
        // establishment gives flag 1 plus its document; none gives flag 2 plus fourteen zeros.
        p.append(this.getFormatedNumero(vo.getIndicadorAtividadeAnoBase(), 0, 1));
        if (vo.getEstabCentralizadorContribSindical() != null) {
            p.append(this.getFormatedNumero(1, 0, 1));
            p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getEstabCentralizadorContribSindical().getComplemento().getCnpj())), 0, 14));
        } else {
            p.append(this.getFormatedNumero(2, 0, 1));
            p.append(this.getFormatedNumero(0, 0, 14));
        }

        // Union-affiliation flag and two-digit time-control system type, followed by 85 and 45
        // blank positions of filler.
        p.append(this.getFormatedNumero(vo.getEmpresaFiliadaSindicato(), 0, 1));
        p.append(this.getFormatedNumero(vo.getTipoSistemaControlePonto(), 0, 2));
        p.append(this.getFormatedString("", 85));
        p.append(this.getFormatedString("", 45));
        p.append(this.getFinalLine());
    }

    /**
     * Builds the closing record. Its sequence number is contBloco2 + 3, because the header and
     * establishment records take 1 and 2 and collaborator records start at 3. With ten
     * collaborators they use 3 to 12 and this record gets 13. The establishment count is written
     * as 1 and the collaborator count is contBloco2 itself.
     */
    private void writterBloco9(PrintWriter p, ArquivoRais vo) {
        p.append(this.getFormatedNumero(this.contBloco2 + 3, 0, 6));
        p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("9");
        p.append(this.getFormatedNumero(1, 0, 6));
        p.append(this.getFormatedNumero(this.contBloco2, 0, 6));
        p.append(this.getFormatedString("", 549));
        p.append(this.getFinalLine());
    }

    /**
     * Writes one record per Bloco2 in list order, which is the order in which getRemuneracaoMensal
     * first met each collaborator in rows sorted by collaborator id. Each line starts with its
     * sequence number and the company document. nrSequencial starts at 3 to follow the two earlier
     * records, while contBloco2 counts the same lines for the closing record.
     */
    private void writterBloco2(PrintWriter p, List bloco2, ArquivoRais vo) {
        int nrSequencial = 3;

        for (Object o : bloco2) {
            Bloco2 b = (Bloco2) o;
            p.append(this.getFormatedNumero(nrSequencial, 0, 6));
            p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
            p.append("00");
            p.append("2");
            // The PIS number is parsed without cleaning, so it must be stored as digits only; the
            // name is fitted to 52 characters.
            p.append(this.getFormatedNumero(Long.valueOf(b.getNrPisPasep()), 0, 11));
            p.append(this.getFormatedString(b.getNome(), 52));
            p.append(this.getFormatedDate(b.getDataNascimento()));
            // Nationality and education codes are stored as text and parsed as Short, so they must
            // be numeric; the arrival year takes four positions.
            p.append(this.getFormatedNumero(Short.valueOf(b.getNacionalidade()), 0, 2));
            p.append(this.getFormatedNumero(b.getAnoChegada(), 0, 4));
            p.append(this.getFormatedNumero(Short.valueOf(b.getGrauInstrucao()), 0, 2));
            // The CPF is cleaned before parsing, unlike the PIS number above.
            p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCpf())), 0, 11));
            // Work-card number and series are written only when non-null and non-empty; otherwise
            // they are zeros in eight and five positions. Present values must be numeric.
            if (b.getNrCarteiraTrabalho() != null && !b.getNrCarteiraTrabalho().isEmpty()) {
                p.append(this.getFormatedNumero(Long.valueOf(b.getNrCarteiraTrabalho()), 0, 8));
            } else {
                p.append(this.getFormatedNumero(0, 0, 8));
            }

            if (b.getSerieCarteiraTrabalho() != null && !b.getSerieCarteiraTrabalho().isEmpty()) {
                p.append(this.getFormatedNumero(new Long(b.getSerieCarteiraTrabalho()), 0, 5));
            } else {
                p.append(this.getFormatedNumero(0, 0, 5));
            }

            // Admission date, which getRemuneracaoMensal replaces with the transfer entry date
            // when the collaborator was transferred into the company during the year. A missing
            // date gives eight zeros.
            if (b.getDataAdmissao() != null) {
                p.append(this.getFormatedDate(b.getDataAdmissao()));
            } else {
                p.append("00000000");
            }

            // Admission type, contract salary with two decimals, salary type, weekly hours,
            // cleaned occupation code, employment-link type and termination code. Every text code
            // here is parsed as a number, so a null or non-numeric value stops generation with
            // NumberFormatException.
            p.append(this.getFormatedNumero(Short.valueOf(b.getTipoAdmissao()), 0, 2));
            p.append(this.getFormatedNumero(b.getVrSalarioContratual(), 2, 7));
            p.append(this.getFormatedNumero(Short.valueOf(b.getTipoSalarioContratual()), 0, 1));
            p.append(this.getFormatedNumero(b.getHorasSemanais(), 0, 2));
            p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCbo())), 0, 6));
            p.append(this.getFormatedNumero(Short.valueOf(b.getVinculoEmpregaticio()), 0, 2));
            p.append(this.getFormatedNumero(Short.valueOf(b.getCodigoDesligamento()), 0, 2));
            // Only day and month of the termination date are written. getFormatedDate gives
            // ddMMyyyy and the first four characters are kept, so the 15th of March becomes
            // "1503"; no termination gives "0000".
            if (b.getDataDesligamento() != null) {
                p.append(this.getFormatedDate(b.getDataDesligamento()).substring(0, 4));
            } else {
                p.append("0000");
            }

            // Twelve monthly remunerations with two decimals in seven integer positions,
            // accumulated by getRemuneracoesColaboradorFolhaPagamento from payroll item rows.
            p.append(this.getFormatedNumero(b.getRemuneracaoJaneiro(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoFevereiro(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoMarco(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoAbril(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoMaio(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoJunho(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoJulho(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoAgosto(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoSetembro(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoOutubro(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoNovembro(), 2, 7));
            p.append(this.getFormatedNumero(b.getRemuneracaoDezembro(), 2, 7));
            // The 13th-salary advance and final values, each followed by the two-digit month
            // recorded when the value was accumulated.
            p.append(this.getFormatedNumero(b.getRemuneracao13SalarioAdiantamento(), 2, 7));
            p.append(this.getFormatedNumero(b.getMes13SalarioAdiantamento(), 0, 2));
            p.append(this.getFormatedNumero(b.getRemuneracao13SalarioFinal(), 2, 7));
            p.append(this.getFormatedNumero(b.getMes13SalarioFinal(), 0, 2));
            // Race/colour code parsed from text into one digit.
            p.append(this.getFormatedNumero(Short.valueOf(b.getRacaCor()), 0, 1));
            // The disability flag is derived from the type: "0" gives 2 and any other type gives
            // 1, and the type itself follows in one digit. equals is called on getTipoDeficiencia,
            // so it must be non-null.
            if (b.getTipoDeficiencia().equals("0")) {
                p.append(this.getFormatedNumero(2, 0, 1));
            } else {
                p.append(this.getFormatedNumero(1, 0, 1));
            }

            p.append(this.getFormatedNumero(Short.valueOf(b.getTipoDeficiencia()), 0, 1));
            // Court-permit flag and sex code, both already mapped to 1 or 2 in
            // getRemuneracaoMensal, with the indemnified notice value in between.
            p.append(this.getFormatedNumero(b.getAlvaraJudicial(), 0, 1));
            p.append(this.getFormatedNumero(b.getAvisoPrevioIndenizado(), 2, 7));
            p.append(this.getFormatedNumero(b.getSexo(), 0, 1));
            // A leave slot is written only when motive, start and end are all present. The motive
            // takes two digits and each date only its day and month, so a filled slot and the "00"
            // plus two "0000" placeholders both take ten characters.
            if (b.getMotivoAfastamento1() != null && b.getDataInicioAfastamento1() != null && b.getDataFinalAfastamento1() != null) {
                p.append(this.getFormatedNumero(Short.valueOf(b.getMotivoAfastamento1()), 0, 2));
                p.append(this.getFormatedDate(b.getDataInicioAfastamento1()).substring(0, 4));
                p.append(this.getFormatedDate(b.getDataFinalAfastamento1()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            // Second leave slot, with the same presence rule and widths as the first.
            if (b.getMotivoAfastamento2() != null && b.getDataInicioAfastamento2() != null && b.getDataFinalAfastamento2() != null) {
                p.append(this.getFormatedNumero(Short.valueOf(b.getMotivoAfastamento2()), 0, 2));
                p.append(this.getFormatedDate(b.getDataInicioAfastamento2()).substring(0, 4));
                p.append(this.getFormatedDate(b.getDataFinalAfastamento2()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            // Third and last leave slot; getAfastamentoColaborador fills at most these three.
            if (b.getMotivoAfastamento3() != null && b.getDataInicioAfastamento3() != null && b.getDataFinalAfastamento3() != null) {
                p.append(this.getFormatedNumero(Short.valueOf(b.getMotivoAfastamento3()), 0, 2));
                p.append(this.getFormatedDate(b.getDataInicioAfastamento3()).substring(0, 4));
                p.append(this.getFormatedDate(b.getDataFinalAfastamento3()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            // Total leave days across the three slots, in three positions with no decimals.
            p.append(this.getFormatedNumero(b.getQtdeDiasAfastamento(), 0, 3));
            // Rescission-related values use six integer positions, one fewer than the monthly
            // remunerations, each followed where it applies by a two-digit month count.
            p.append(this.getFormatedNumero(b.getVrFeriasIndenizadas(), 2, 6));
            p.append(this.getFormatedNumero(b.getVrBancoHoras(), 2, 6));
            p.append(this.getFormatedNumero(b.getQtdeMesesBancoHoras(), 0, 2));
            p.append(this.getFormatedNumero(b.getVrDissidioColetivo(), 2, 6));
            p.append(this.getFormatedNumero(b.getQtdeMesesDissidioColetivo(), 0, 2));
            p.append(this.getFormatedNumero(b.getVrGratificacoes(), 2, 6));
            p.append(this.getFormatedNumero(b.getQtdeMesesGratificacoes(), 0, 2));
            p.append(this.getFormatedNumero(b.getVrMultaPorRescisao(), 2, 6));
            // Each contribution pair is written only when both the document and the value are set.
            // getFiliacaoSindicatoEmpresa can set the first associative document with no value
            // behind it, and then this slot is written as zeros.
            if (b.getCnpjContribAssociativa1() != null && b.getVrContribAssociativa1() != null) {
                p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCnpjContribAssociativa1())), 0, 14));
                p.append(this.getFormatedNumero(b.getVrContribAssociativa1(), 2, 6));
            } else {
                p.append(this.getFormatedNumero(0, 0, 14));
                p.append(this.getFormatedNumero(0, 2, 6));
            }

            if (b.getCnpjContribAssociativa2() != null && b.getVrContribAssociativa2() != null) {
                p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCnpjContribAssociativa2())), 0, 14));
                p.append(this.getFormatedNumero(b.getVrContribAssociativa2(), 2, 6));
            } else {
                p.append(this.getFormatedNumero(0, 0, 14));
                p.append(this.getFormatedNumero(0, 2, 6));
            }

            if (b.getCnpjContribSindical() != null && b.getVrContribSindical() != null) {
                p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCnpjContribSindical())), 0, 14));
                p.append(this.getFormatedNumero(b.getVrContribSindical(), 2, 6));
            } else {
                p.append(this.getFormatedNumero(0, 0, 14));
                p.append(this.getFormatedNumero(0, 2, 6));
            }

            if (b.getCnpjContribAssistencial() != null && b.getVrContribAssistencial() != null) {
                p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCnpjContribAssistencial())), 0, 14));
                p.append(this.getFormatedNumero(b.getVrContribAssistencial(), 2, 6));
            } else {
                p.append(this.getFormatedNumero(0, 0, 14));
                p.append(this.getFormatedNumero(0, 2, 6));
            }

            if (b.getCnpjContribConfederativa() != null && b.getVrContribConfederativa() != null) {
                p.append(this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCnpjContribConfederativa())), 0, 14));
                p.append(this.getFormatedNumero(b.getVrContribConfederativa(), 2, 6));
            } else {
                p.append(this.getFormatedNumero(0, 0, 14));
                p.append(this.getFormatedNumero(0, 2, 6));
            }

            // The municipality code comes from the company's address, not the collaborator's, so
            // it is identical on every collaborator record.
            String codUF = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            String codCidade = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge();
            p.append(this.getFormatedString(codUF + codCidade, 7));
            // Overtime per month in three integer positions with no decimals, accumulated by
            // getHorasColaborador.
            p.append(this.getFormatedNumero(b.getHorasExtrasJaneiro(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasFevereiro(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasMarco(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasAbril(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasMaio(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasJunho(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasJulho(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasAgosto(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasSetembro(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasOutubro(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasNovembro(), 0, 3));
            p.append(this.getFormatedNumero(b.getHorasExtrasDezembro(), 0, 3));
            // Union flag followed by the four indicators that getRemuneracaoMensal sets to 2.
            p.append(this.getFormatedNumero(b.getEmpregadoFiliadoSindicato(), 0, 1));
            p.append(this.getFormatedNumero(b.getIndicadorVinculoAprendizGravida(), 0, 1));
            p.append(this.getFormatedNumero(b.getIndicadorTrabalhoParcial(), 0, 1));
            p.append(this.getFormatedNumero(b.getIndicadorTeletrabalho(), 0, 1));
            p.append(this.getFormatedNumero(b.getIndicadorTrabalhoIntermitente(), 0, 1));
            // The registration number is written twice: first fitted to 30 characters, then, after
            // the constant "101", cut or padded to 8 characters.
            p.append(this.getFormatedString(b.getCampoUsoEmpresa(), 30));
            p.append("101");
            p.append(this.getFormatedString(b.getCampoUsoEmpresa(), 8));
            p.append(this.getFinalLine());
            // Both counters advance together. contBloco2 ends as the number of collaborator lines,
            // and nrSequencial as the next free sequence number.
            ++this.contBloco2;
            ++nrSequencial;
        }

    }

    /**
     * Formats a number through ContatoFormatUtil.formataNumero with the given decimal and integer
     * places, then passes the text through ToolString.refina. Every numeric field of every record
     * goes through here, so numeric column widths depend on this output.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Renders a date as ddMMyyyy: the 5th of March gives "0503" followed by the four-digit year.
     * Callers take the first four characters when only day and month are needed.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "ddMMyyyy");
    }

    /**
     * Every record ends with CR LF, appended by each block writer as its last step.
     */
    private String getFinalLine() {
        return "\r\n";
    }

    /**
     * Fits text to an exact width. Null becomes empty, longer text is cut to the first numeroCasas
     * characters, and shorter text is filled with spaces by ToolString.completaEspacos. For
     * example, "ABCDEFGHIJ" at width 7 gives "ABCDEFG".
     */
    public String getFormatedString(String st, int numeroCasas) {
        if (st == null) {
            st = "";
        }

        return st.length() > numeroCasas ? st.substring(0, numeroCasas) : ToolString.completaEspacos(st, numeroCasas);
    }

    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Chooses the inscription type from the length of the cleaned, trimmed document: 11 characters
     * give "5", 14 give "1" and any other length gives "3". The header and establishment records
     * both use it.
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = this.getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "5";
        } else {
            return cpfCnpj.trim().length() == 14 ? "1" : "3";
        }
    }

    /**
     * Gathers every collaborator record for the base year, whose window runs from "01/01/" to
     * "31/12/" of anoBase. getRemuneracaoMensal creates the list, and the overtime and
     * contribution passes only update entries already in it. A collaborator with no
     * monthly-remuneration payroll item therefore gets no record, even with overtime or
     * contributions.
     */
    private List findMovimentacaoColaborades(ArquivoRais vo) throws ExceptionService {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        List colaboradores = this.getRemuneracaoMensal(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase, vo.getEmpresaRH());
        this.getHorasColaborador(vo.getEmpresaRH().getEmpresa(), anoBase, colaboradores);
        this.getContribSindicalColaborador(dataInicial, dataFinal, colaboradores);
        this.getContribAssistencialColaborador(dataInicial, dataFinal, colaboradores);
        this.getContribAssociativaColaborador(dataInicial, dataFinal, colaboradores);
        this.getContribConfederativaColaborador(dataInicial, dataFinal, colaboradores);
        return colaboradores;
    }

    /**
     * Reads one row per payroll item of the company whose period lies wholly inside the year,
     * whose event is configured in ParamEventosRaisRemuneracaoMensal and whose collaborator type
     * matches one of two identifiers. It folds these rows into one Bloco2 per collaborator. A
     * collaborator's first row creates the Bloco2 and triggers the one-off lookups: transfer,
     * salary, leaves and rescission values. Every row, including that first one, is passed to the
     * monthly, 13th-advance and 13th-final accumulators.
     */
    private List getRemuneracaoMensal(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, EmpresaRh empresaRh) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select c.identificador  as ID_COLABORADOR, "
                + " c.numeroPis                         as NUMERO_PIS, "
                + " c.pessoa.nome                       as NOME_COLABORADOR, "
                + " c.pessoa.complemento.dataNascimento as DATA_NASCIMENTO, "
                + " c.nacionalidade.codigo              as NACIONALIDADE, "
                + " c.anoChegada                        as ANO_CHEGADA, "
                + " c.grauInstrucao.codigo              as GRAU_INSTRUCAO, "
                + " c.pessoa.complemento.cnpj           as CPF, "
                + " c.carteiraProfissional              as NUMERO_CARTEIRA, "
                + " c.serieCarteiraProfissional         as SERIE_CARTEIRA, "
                + " c.dataAdmissao                      as DATA_ADMISSAO, "
                + " c.tipoAdmissaoRais.codigo           as TIPO_ADMISSAO, "
                + " c.tipoSalario.codigo                as TIPO_SALARIO, "
                + " c.jornadaSemanal                    as HORAS_SEMANAIS, "
                + " c.funcao.cbo.codigo                 as CBO, "
                + " v.codigo                            as VINCULO_EMPREGATICIO, "
                + " c.racaCor.codigo                    as RACA_COR, "
                + " t.codigo                            as TIPO_DEFICIENCIA, "
                + " c.alvaraJudicial                    as ALVARA_JUDICIAL, "
                + " c.sexo                              as SEXO, "
                + " i.valor                             as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.descricao as descricao, "
                + " extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio) as MES, "
                + " i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha as TIPO_FOLHA, "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha as TIPO_FOLHA_EVENTO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m inner join m.colaborador c "
                + " left  join c.tipoDeficiencia t "
                + " left  join c.vinculoEmpregaticio v "
                + "where         ((m.aberturaPeriodo.dataInicio >= :dataInicial "
                + "      and         m.aberturaPeriodo.dataFinal  <= :dataFinal) "
                + "and m.aberturaPeriodo.tipoCalculo.tipoFolha != 3) "
                + "and m.empresa = :empresa  "
                + " and "
                + " exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " and (m.colaborador.tipoColaborador.identificador = :empregado "
                + "      or "
                + "      m.colaborador.tipoColaborador.identificador = :menorAprendiz "
                + "      )  "
                + "  order by c.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        // The two collaborator type identifiers are bound to the query parameters named
        // menorAprendiz and empregado.
        q.setLong("menorAprendiz", (long) 3);
        q.setLong("empregado", (long) 0);
        // The transformer turns each row into a map keyed by the HQL aliases, which is why the
        // loop reads values with h.get and casts each to its mapped type.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        // toRet holds one Bloco2 per collaborator seen in the rows, in first-seen order.
        List toRet = new ArrayList();

        // each row is one payroll item; items of the same collaborator are accumulated into a single Bloco2
        for (Object o : ret) {
            HashMap h = (HashMap) o;
            boolean achou = false;

            // Linear search for an existing Bloco2 with the same collaborator id. A match only
            // accumulates this row's value and ends the search, since personal data was already
            // taken from the first row.
            for (Object object : toRet) {
                Bloco2 b1 = (Bloco2) object;
                if (b1.getIdColaborador().equals((Long) h.get("ID_COLABORADOR"))) {
                    if (b1.getIdColaborador() == 5L) {
                        System.out.println("");
                    }
                    this.getRemuneracoesColaboradorFolhaPagamento(b1, anoBase, empresa, dataInicial, dataFinal, h);
                    this.getRemuneracoes13SalarioAdiantamento(b1, dataInicial, dataFinal, empresa, h);
                    this.getRemuneracoes13SalarioFinal(b1, dataInicial, dataFinal, empresa, h);
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                Bloco2 b = new Bloco2();
                b.setIdColaborador((Long) h.get("ID_COLABORADOR"));
                if (b.getIdColaborador() == 5L) {
                    System.out.println("");
                }

                b.setNrPisPasep((String) h.get("NUMERO_PIS"));
                // The name is passed through ToolString.clearSpecialCharacXML before being stored;
                // the other personal fields are copied from the row as they are.
                b.setNome(ToolString.clearSpecialCharacXML((String) h.get("NOME_COLABORADOR")));
                b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));
                b.setNacionalidade((String) h.get("NACIONALIDADE"));
                b.setAnoChegada((Integer) h.get("ANO_CHEGADA"));
                b.setGrauInstrucao((String) h.get("GRAU_INSTRUCAO"));
                b.setCpf((String) h.get("CPF"));
                b.setNrCarteiraTrabalho((String) h.get("NUMERO_CARTEIRA"));
                b.setSerieCarteiraTrabalho((String) h.get("SERIE_CARTEIRA"));
                // A transfer into this company within the year replaces the admission date with
                // the transfer entry date and the admission type with "04". Otherwise both come
                // from the collaborator row.
                TransferenciaColaborador t = this.getTransferenciaColaborador(b.getIdColaborador(), dataInicial, dataFinal, empresa);
                if (t == null) {
                    b.setDataAdmissao((Date) h.get("DATA_ADMISSAO"));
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
                // The deficiency type comes from a left join and may be null; in that case the
                // setter is not called.
                if (h.get("TIPO_DEFICIENCIA") != null) {
                    b.setTipoDeficiencia((String) h.get("TIPO_DEFICIENCIA"));
                }

                // Court-permit mapping: a stored 0 becomes 2 and any other value becomes 1. The
                // column must be non-null because equals is called on it.
                Short alvaraJudicial = (Short) h.get("ALVARA_JUDICIAL");
                if (alvaraJudicial.equals((short) 0)) {
                    b.setAlvaraJudicial((short) 2);
                } else {
                    b.setAlvaraJudicial((short) 1);
                }

                // Sex mapping: a stored 0 becomes 1 and any other value becomes 2; the column must
                // be non-null for the same reason.
                Short sexo = (Short) h.get("SEXO");
                if (sexo.equals((short) 0)) {
                    b.setSexo((short) 1);
                } else {
                    b.setSexo((short) 2);
                }

                if (b.getIdColaborador() == 39L) {
                    System.err.println("Achou");
                }

                System.err.println("\nID COLABORADOR: " + b.getIdColaborador() + " NOME: " + b.getNome());
                // Loads the full collaborator entity for union, registration number, salary and
                // dismissal data. findColaborador logs lookup failures and returns null.
                Colaborador colaborador = this.findColaborador(b.getIdColaborador());
                // Sets the union flag and, when a union exists, stores its document as the first
                // associative contribution document.
                b.setEmpregadoFiliadoSindicato(this.getFiliacaoSindicatoEmpresa(colaborador.getSindicato(), b));
                // The four remaining indicators are set to 2 for every collaborator.
                b.setIndicadorVinculoAprendizGravida((short) 2);
                b.setIndicadorTrabalhoParcial((short) 2);
                b.setIndicadorTeletrabalho((short) 2);
                b.setIndicadorTrabalhoIntermitente((short) 2);
                b.setCampoUsoEmpresa(colaborador.getNumeroRegistro());
                // Contract salary first, then leaves for the base year, then this first row's own
                // value through the same accumulators used for later rows.
                this.getSalarioContratualColaborador(b, b.getIdColaborador(), dataFinal, colaborador);
                this.getAfastamentoColaborador(b, anoBase);
                this.getRemuneracoesColaboradorFolhaPagamento(b, anoBase, empresa, dataInicial, dataFinal, h);
                this.getRemuneracoes13SalarioAdiantamento(b, dataInicial, dataFinal, empresa, h);
                this.getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, h);
                // Rescission values are looked up only for a collaborator with a dismissal date.
                // getRescisaoContratoTrabalho may throw ExceptionService, which stops the whole
                // generation.
                if (colaborador.getDataDemissao() != null) {
                    this.getAvisoPrevioColaborador(b, dataInicial, dataFinal);
                    this.getRescisaoContratoTrabalho(b, dataInicial, dataFinal, empresa);
                    this.getFeriasIndenizadasColaborador(b, dataInicial, dataFinal);
                    this.getDissidioColetivoColaboradorRescisao(b, dataInicial, dataFinal);
                    this.getGratificacoesColaboradorRescisao(b, dataInicial, dataFinal);
                    this.getBancoHorasRescisao(b, dataInicial, dataFinal, empresaRh);
                    this.getMultaRescisaoColaboradorRescisao(b, dataInicial, dataFinal);
                }

                toRet.add(b);
            }
        }

        return toRet;
    }

    /**
     * Opens the target with a plain FileOutputStream, which replaces any previous content. It
     * copies the four temporary files in the given order and deletes them before closing the
     * output.
     */
    private void apendToSomeFile(File file, Long anoBase, File bloco0, File bloco1, File bloco2, File bloco9) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(file);
        this.copy(bloco0, out);
        this.copy(bloco1, out);
        this.copy(bloco2, out);
        this.copy(bloco9, out);
        bloco0.delete();
        bloco1.delete();
        bloco2.delete();
        bloco9.delete();
        out.close();
    }

    /**
     * Copies src to out in 1024-byte chunks until read returns no more bytes; out stays open so
     * the next file can follow.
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
     * Stores, as the contract salary, the value CalculoEventoUtilities returns for the
     * collaborator entity and dataFinal.
     */
    public void getSalarioContratualColaborador(Bloco2 b, Long idColaborador, Date dataFinal, Colaborador c) throws ExceptionService {

        Double salario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(c, dataFinal);
        b.setVrSalarioContratual(salario);
    }

    /**
     * Sets the termination code and date. It first reads a non-complementary rescission of this
     * company whose notice end falls in the year, and takes the code from its rescission type.
     * Then a transfer out of this company within the year, if any, overwrites both with the
     * transfer's code and date. A missing mapping on either source raises ExceptionService with a
     * message asking for it to be registered.
     */
    public void getRescisaoContratoTrabalho(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from Recisao r where      ";
        hql += " r.dataFimAviso >= :dataInicial ";
        hql += "and ";
        hql += "r.dataFimAviso  <= :dataFinal ";
        hql += "and ";
        hql += "r.empresa = :empresa ";
        hql += "and ";
        hql += "r.colaborador.identificador = :idColaborador ";
        hql += "and ";
        hql += "r.recisaoComplementar = 0 ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());
        // Limiting the query to one result keeps uniqueResult from failing when several
        // rescissions match; which one is returned is not ordered.
        q.setMaxResults(1);
        Recisao r = (Recisao) q.uniqueResult();
        if (r != null) {
            if (r.getCadastroRecisao().getDesligamentoRais() == null) {
                throw new ExceptionService("Primeiro cadastre os Desligamento RAIS em Tipos de Rescis\u00e3o!");
            }
            b.setCodigoDesligamento(r.getCadastroRecisao().getDesligamentoRais().getCodigo());
            b.setDataDesligamento(r.getDataFimAviso());
        }

        hql = " from TransferenciaColaborador t  "
                + " where  t.colaborador.identificador = :idColaborador  "
                + " and  t.dataTransferencia between :dataInicial and :dataFinal  "
                + " and  t.empresa = :empresa ";

        // This query filters on t.empresa, whereas getTransferenciaColaborador filters on
        // t.empresaNova. The first row is taken without ordering.
        List list = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setLong("idColaborador", b.getIdColaborador()).
                setDate("dataInicial", dataInicial).
                setEntity("empresa", empresa).
                setDate("dataFinal", dataFinal).list();

        TransferenciaColaborador t = null;
        if ((list != null) && !list.isEmpty()) {
            t = (TransferenciaColaborador) list.get(0);
        }

        // Because it runs after the rescission lookup, a transfer overrides any rescission code
        // and date already set.
        if (t != null) {
            if (t.getDesligamentoRais() == null) {
                throw new ExceptionService("Cadastre o Afastamento RAIS para a Transferencia do Colaborador " + t.getColaborador().toString());
            }

            b.setCodigoDesligamento(t.getDesligamentoRais().getCodigo());
            b.setDataDesligamento(t.getDataTransferencia());
        }

    }

    /**
     * Adds or subtracts one payroll item in the month bucket named by MES. Provento events add and
     * every other type subtracts, so a March with a 2000 provento and a 150 discount ends at 1850.
     * Rows from 13th-salary periods or calculations are skipped here and counted by the two
     * 13th-salary methods. A month outside 1 to 12 changes nothing.
     */
    public void getRemuneracoesColaboradorFolhaPagamento(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, HashMap h) {
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");

        // Both the period's sheet type and the event's calculation type are checked, so a
        // 13th-salary event posted in a regular period is also kept out of the monthly totals.
        if (tipoFolha != EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue() && tipoFolha != EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue() && tipoFolhaEvento != EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue() && tipoFolhaEvento != EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) {
            Double valorAtual;
            // Each branch reads the current month total, which must be non-null because it is
            // unboxed for the arithmetic, and writes the new total back.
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
     * Returns the same instant moved to day 1 of its month, keeping the time of day; field 5 is
     * Calendar.DAY_OF_MONTH. Null gives null.
     */
    public Date getInitialDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(5, 1);
            return g.getTime();
        } else {
            return null;
        }
    }

    /**
     * Returns the same instant moved to the last day of its month through getActualMaximum, so
     * February gives 28 or 29 depending on the year. Null gives null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(5, g.getActualMaximum(5));
            return g.getTime();
        } else {
            return null;
        }
    }

    /**
     * Computes January's net remuneration for the base year and replaces the stored January value.
     * "01/" + anoBase is parsed with MM/yyyy, widened to the first and last day of the month, and
     * summed by getRemuneracoesPorPeriodos.
     */
    public void getRemuneracoesColaboradorJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJaneiro(valor);
    }

    /**
     * Same as January for February; getFinalDate makes the window end on the 28th or 29th
     * according to the year.
     */
    public void getRemuneracoesColaboradorFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoFevereiro(valor);
    }

    /**
     * March window from the 1st to the 31st; the net value overwrites March.
     */
    public void getRemuneracoesColaboradorMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoMarco(valor);
    }

    /**
     * April window ending on the 30th; the net value overwrites April.
     */
    private void getRemuneracoesColaboradorAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoAbril(valor);
    }

    /**
     * May window; the net value overwrites May.
     */
    public void getRemuneracoesColaboradorMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoMaio(valor);
    }

    /**
     * June window ending on the 30th; the net value overwrites June.
     */
    public void getRemuneracoesColaboradorJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJunho(valor);
    }

    /**
     * July window; the net value overwrites July.
     */
    public void getRemuneracoesColaboradorJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJulho(valor);
    }

    /**
     * August window; the net value overwrites August.
     */
    public void getRemuneracoesColaboradorAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoAgosto(valor);
    }

    /**
     * September window ending on the 30th; the net value overwrites September.
     */
    public void getRemuneracoesColaboradorSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoSetembro(valor);
    }

    /**
     * October window; the net value overwrites October.
     */
    public void getRemuneracoesColaboradorOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoOutubro(valor);
    }

    /**
     * November window ending on the 30th; the net value overwrites November.
     */
    public void getRemuneracoesColaboradorNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoNovembro(valor);
    }

    /**
     * December window; the net value overwrites December.
     */
    public void getRemuneracoesColaboradorDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoDezembro(valor);
    }

    /**
     * Returns proventos minus all other event types for one collaborator and window. Items must
     * belong to the company, sit in periods wholly inside the window and have an event configured
     * for monthly remuneration. They must also fall outside 13th-salary periods and calculations
     * and outside the sheet status bound as rescisao. Grouping by event type means rows of 3000
     * provento and 200 discount give 2800; no rows give 0.
     */
    public Double getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i where      "
                + "i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + "and "
                + "i.movimentoFolha.empresa = :empresa "
                + "and "
                + "i.movimentoFolha.colaborador.identificador = :idColaborador "
                + "and "
                + "(i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "     and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and "
                + " i.movimentoFolha.statusFolha.codigo != :rescisao "
                + " and "
                + " exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", idColaborador);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        // The sheet status code bound here is the one getRemuneracoesPorPeriodosRescisao requires
        // with "=", so the two queries split items by that status.
        q.setShort("rescisao", (short) 3);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        Double valor = 0.0D;

        if (lista != null) {
            Double provento = 0.0D;
            Double desconto = 0.0D;

            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                // Each grouped row carries one event type; proventos are summed on one side and
                // every other type on the other.
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
            }

            valor = provento - desconto;
        }

        return valor;
    }

    /**
     * Adds a row to the 13th-salary advance when either the period's or the event's calculation
     * type is the advance. The month of the latest such row is kept, and a null month leaves the
     * previous one. A November advance of 1500 gives 1500 and month 11.
     */
    public void getRemuneracoes13SalarioAdiantamento(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa, HashMap h) {
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");
        String descricao = (String) h.get("descricao");
        if (tipoFolha == EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue() || tipoFolhaEvento == EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()) {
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
     * Adds a row to the final 13th salary when either calculation type is the final 13th;
     * proventos add and other types subtract. Here the month is read without a null check, so the
     * row's MES must be set.
     */
    public void getRemuneracoes13SalarioFinal(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa, HashMap h) {
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");
        String descricao = (String) h.get("descricao");

        if (tipoFolha == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue() || tipoFolhaEvento == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) {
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
     * Sums indemnified-notice items of this collaborator's rescissions that are not complementary
     * with collective agreement, with notice end in the year and events configured in
     * ParamEventosRaisAvisoPrevioInd. All grouped rows are added regardless of event type, so two
     * rescissions with 1200 and 300 give 1500.
     */
    public void getAvisoPrevioColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR "
                + " from ItemMovimentoRescisao i where  "
                + "i.recisao.complementarComDissidio = :nao  "
                + "and "
                + "i.recisao.dataFimAviso >= :dataInicial "
                + "and "
                + "i.recisao.dataFimAviso  <= :dataFinal "
                + "and "
                + "i.recisao.colaborador.identificador = :idColaborador "
                + "and "
                + " exists (select p.identificador from ParamEventosRaisAvisoPrevioInd p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";
        // Grouping by notice end date and event type gives one sum per rescission date and type,
        // which the loop adds together.
        hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("nao", (short) 0);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        Double valor = 0.0D;

        if (ret != null) {
            for (Object o : ret) {
                HashMap h = (HashMap) o;
                if (h.get("VALOR") != null) {
                    valor = valor + (Double) h.get("VALOR");
                }
            }

            b.setAvisoPrevioIndenizado(valor);
        }

    }

    /**
     * Uses the same selection as the notice value but for events configured in
     * ParamEventosRaisFeriasInd. Here discounts are subtracted from proventos before the result is
     * stored as indemnified vacation.
     */
    public void getFeriasIndenizadasColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR ,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoRescisao i where  "
                + "i.recisao.complementarComDissidio = :nao  "
                + "and "
                + "i.recisao.dataFimAviso >= :dataInicial "
                + "and "
                + "i.recisao.dataFimAviso  <= :dataFinal "
                + "and "
                + "i.recisao.colaborador.identificador = :idColaborador "
                + "and "
                + " exists (select p.identificador from ParamEventosRaisFeriasInd p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";
        hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("nao", (short) 0);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        Double valor = 0.0D;
        if (ret != null) {
            Double provento = 0.0D;
            Double desconto = 0.0D;

            for (Object o : ret) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
            }

            valor = provento - desconto;
            b.setVrFeriasIndenizadas(valor);
        }

    }

    /**
     * Reads only rescissions flagged as complementary with collective agreement. The month count
     * is the number of distinct notice end dates among the grouped rows.
     */
    public void getDissidioColetivoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.recisao.dataFimAviso as DATA_FIM_AVISO "
                + "from ItemMovimentoRescisao i where  "
                + "i.recisao.complementarComDissidio = :sim "
                + " and "
                + "   i.recisao.dataFimAviso >= :dataInicial "
                + "and "
                + "i.recisao.dataFimAviso  <= :dataFinal "
                + "and"
                + " i.recisao.colaborador.identificador = :idColaborador "
                + "and"
                + " exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";
        hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("sim", (short) 1);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        Double valor = 0.0D;
        if (ret != null) {
            Double provento = 0.0D;
            Double desconto = 0.0D;

            for (Object o : ret) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
            }

            valor = provento - desconto;
            b.setVrDissidioColetivo(valor);
            // Counts distinct notice end dates among the grouped rows: a provento row and a
            // discount row for one date, plus a row for a second date, give 2.
            List datas = new ArrayList();
            for (Object o : ret) {
                Object data = ((HashMap) o).get("DATA_FIM_AVISO");
                if (!datas.contains(data)) {
                    datas.add(data);
                }
            }
            // The count is converted through its String form to the Double that the Bloco2 setter
            // takes.
            b.setQtdeMesesDissidioColetivo(Double.valueOf(String.valueOf(datas.size())));
        }

    }

    /**
     * Reads the fine value of this collaborator's rescissions whose notice end lies in the year of
     * dataInicial and whose rescission type is flagged with an FGTS fine; coalesce turns a missing
     * value into 0. Only the first row is used, and only a positive value is stored; otherwise 0
     * is stored.
     */
    public void getMultaRescisaoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select coalesce(r.vlrMultaQuarentaPorCento,0)  "
                + "from Recisao r "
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
            if (valor != null && valor > 0.0D) {
                b.setVrMultaPorRescisao(valor);
            } else {
                b.setVrMultaPorRescisao(0.0D);
            }
        } else {
            b.setVrMultaPorRescisao(0.0D);
        }

    }

    public void getBancoHorasRescisao(Bloco2 b, Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
    }

    public void getGratificacoesColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
    }

    /**
     * Sets the assistance contribution on each matching Bloco2. Rows are grouped by collaborator,
     * event type and union document, and each matching row assigns its value rather than adding to
     * it. The document is only overwritten when the row has one. Rows for collaborators not in the
     * list are ignored.
     */
    public void getContribAssistencialColaborador(Date dataInicial, Date dataFinal, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + "from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " where      "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + "and "
                + " exists (select p.identificador from ParamEventosRaisContAssistencial p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by  i.movimentoFolha.colaborador.identificador,  "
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
     * Follows the same pattern for the associative contribution, stored in the first associative
     * slot. A non-null union document here replaces the one getFiliacaoSindicatoEmpresa stored.
     */
    public void getContribAssociativaColaborador(Date dataInicial, Date dataFinal, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + "from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " left join i.movimentoFolha.colaborador.sindicato "
                + " where      "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + "and "
                + " exists (select p.identificador from ParamEventosRaisContAssociativa p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by  i.movimentoFolha.colaborador.identificador , "
                + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "sindicato.cnpjSindicato ";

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
     * Follows the same pattern for the confederative contribution and its document.
     */
    public void getContribConfederativaColaborador(Date dataInicial, Date dataFinal, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + "from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " left join i.movimentoFolha.colaborador.sindicato "
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + "and "
                + " exists (select p.identificador from ParamEventosRaisContConfederativa p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by  i.movimentoFolha.colaborador.identificador, "
                + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "sindicato.cnpjSindicato ";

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
     * Follows the same pattern for the union contribution, the first of the four contribution
     * passes run by findMovimentacaoColaborades.
     */
    public void getContribSindicalColaborador(Date dataInicial, Date dataFinal, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + "from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " where "
                + "    i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + "and "
                + " exists (select p.identificador from ParamEventosRaisContSindical p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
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
     * Adds referencia to the overtime bucket of the given month: July with 10.5 adds 10.5 to July,
     * and a month outside 1 to 12 is ignored. Each bucket must be non-null because it is unboxed.
     */
    public void getHorasExtras(Bloco2 b, Integer mes, Double referencia) {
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
     * Returns the collaborator entity, or null after logging when the lookup throws either
     * exception.
     */
    public Colaborador findColaborador(Long idColaborador) {
        try {
            return ColaboradorUtilities.findColaborador(idColaborador);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
        } catch (ColaboradorNotFoundException ex) {
            this.logger.error(ex.getMessage(), ex);
        }

        return null;
    }

    /**
     * Returns 1 when the collaborator has a union and 2 otherwise. As a side effect, it stores the
     * union's document, passed through StringUtil.refina, as the first associative contribution
     * document.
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
     * Runs the twelve monthly rescission lookups; each replaces a month's value only when the
     * rescission net for that month is positive.
     */
    public void getRemuneracoesColaboradorRescisao(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal) {
        this.getRemuneracoesColaboradorRescisaoJaneiro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoFevereiro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoMarco(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoAbril(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoMaio(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoJunho(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoJulho(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoAgosto(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoSetembro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoOutubro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoNovembro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorRescisaoDezembro(b, anoBase, empresa);
    }

    /**
     * The January rescission net replaces the January remuneration only when it is above zero. A
     * zero or negative net leaves the existing value, so a month with no rescission items keeps
     * its regular payroll total.
     */
    public void getRemuneracoesColaboradorRescisaoJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoJaneiro(valor);
        }

    }

    /**
     * February, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoFevereiro(valor);
        }

    }

    /**
     * March, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoMarco(valor);
        }

    }

    /**
     * April, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoAbril(valor);
        }

    }

    /**
     * May, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoMaio(valor);
        }

    }

    /**
     * June, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoJunho(valor);
        }

    }

    /**
     * July, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoJulho(valor);
        }

    }

    /**
     * August, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoAgosto(valor);
        }

    }

    /**
     * September, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoSetembro(valor);
        }

    }

    /**
     * October, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoOutubro(valor);
        }

    }

    /**
     * November, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoNovembro(valor);
        }

    }

    /**
     * December, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0D) {
            b.setRemuneracaoDezembro(valor);
        }

    }

    /**
     * Net remuneration from rescission payroll items. Items must be linked to a non-complementary
     * rescission, in the sheet status bound as rescisao, with monthly-remuneration events and
     * outside 13th-salary types. Events configured as indemnified notice, indemnified vacation,
     * gratifications or rescission fine are excluded, which keeps those categories out of the
     * monthly figure. Proventos minus other types give the result; no rows give 0.
     */
    public Double getRemuneracoesPorPeriodosRescisao(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i where "
                + " i.itemMovRescisao.recisao.recisaoComplementar = :nao  "
                + "  and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + "and "
                + "i.movimentoFolha.empresa = :empresa "
                + " and "
                + "i.movimentoFolha.colaborador.identificador = :idColaborador "
                + "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "     and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and "
                + " i.movimentoFolha.statusFolha.codigo = :rescisao "
                + " and "
                + " exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisAvisoPrevioInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento ) "
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisFeriasInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento ) "
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisGratificacoes p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento ) "
                + " and "
                + " not exists (select p.identificador "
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
        Double valor = 0.0D;

        if (lista != null) {
            Double provento = 0.0D;
            Double desconto = 0.0D;

            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
            }

            valor = provento - desconto;
        }

        return valor;
    }

    /**
     * Fills up to three leave slots and the total leave days for the base year. A leave is
     * selected when it starts or ends in the year, started earlier and is still open, or spans the
     * whole year; leaves are taken in start order. Each slot's start is clipped to 1 January when
     * the leave began earlier. Its end is the day before the return when the return falls in the
     * year, otherwise 31 December.
     */
    public void getAfastamentoColaborador(Bloco2 b, Long anoBase) {
        if (b.getIdColaborador() == 50L) {
            System.out.println(b.getNome());
        }

        List ret = new ArrayList();
        String hql = " select af  from AfastamentoColaborador af  "
                + "where  "
                + "af.dataAfastamento is not null "
                + "and  "
                + "af.colaborador.identificador = :idColaborador  "
                + "and  "
                + "((((extract(year from af.dataAfastamento) <= :anoBase) and  af.dataRetorno is null) or"
                + " extract(year from af.dataRetorno) = :anoBase )  "
                + "or  "
                + "(extract(year from af.dataAfastamento) = :anoBase) "
                + "or  "
                + "(extract(year from af.dataAfastamento) < :anoBase and extract(year from af.dataRetorno) > :anoBase) ) "
                + " order by af.dataAfastamento  ";

        // At most three leaves are read, one per slot; a fourth leave in the same year is left out
        // of both the slots and the day count.
        ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", b.getIdColaborador()).setMaxResults(3).setInteger("anoBase", anoBase.intValue()).list();
        if (ret.isEmpty()) {
            return;
        }

        // cont selects the slot for the current leave, and difDias1 to difDias3 hold each slot's
        // day count, which stays 0 for unused slots.
        Integer cont = 1;
        Integer difDias1 = 0;
        Integer difDias2 = 0;
        Integer difDias3 = 0;

        // up to three leaves are reported; periods are clipped to the base year
        for (Object object : ret) {
            System.err.println(b.getNome());
            AfastamentoColaborador afastamento = (AfastamentoColaborador) object;
            Date umJaneiro;
            if (cont == 1) {
                // The motive is set only when the leave has a RAIS mapping. Without it,
                // writterBloco2 writes that slot as zeros, while its days still enter the total.
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento1(afastamento.getAfastamentoRais().getCodigo());
                }

                // A leave that began before the base year starts the slot on 1 January; one that
                // began in the year keeps its own start.
                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()) == anoBase.intValue()) {
                        b.setDataInicioAfastamento1(afastamento.getDataAfastamento());
                    } else {
                        umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento1(umJaneiro);
                    }
                }

                Date trintaUmDezembro;
                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()) == anoBase.intValue()) {
                        // The day before the return is taken as the last day of leave: a leave
                        // from the 10th with return on the 20th covers the 10th to the 19th.
                        b.setDataFinalAfastamento1(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        b.setDataFinalAfastamento1(trintaUmDezembro);
                    }

                    // The +1 makes the count include both ends, so the 9-day difference from the
                    // 10th to the 19th becomes 10 days.
                    difDias1 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue() + 1;
                } else {
                    // An open leave, one without a return date, runs to 31 December of the base
                    // year.
                    trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento1(trintaUmDezembro);
                    difDias1 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue() + 1;
                }
            } else if (cont == 2) {
                // The second leave by start date fills slot 2 with the same clipping rules.
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento2(afastamento.getAfastamentoRais().getCodigo());
                }

                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()) == anoBase.intValue()) {
                        b.setDataInicioAfastamento2(afastamento.getDataAfastamento());
                    } else {
                        umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento2(umJaneiro);
                    }
                }

                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()) == anoBase.intValue()) {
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
                // The third leave by start date fills slot 3 with the same clipping rules.
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento3(afastamento.getAfastamentoRais().getCodigo());
                }

                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()) == anoBase.intValue()) {
                        b.setDataInicioAfastamento3(afastamento.getDataAfastamento());
                    } else {
                        umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento3(umJaneiro);
                    }
                }

                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()) == anoBase.intValue()) {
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

            ++cont;
        }

        // The total is the sum of the three slot counts, stored as a Double and written in three
        // positions by writterBloco2.
        Integer totalDias = difDias1 + difDias2 + difDias3;
        b.setQtdeDiasAfastamento(totalDias.doubleValue());
    }

    /**
     * Returns a transfer of the collaborator with this company as empresaNova, dated within the
     * year, or null when there is none. With several, the first returned is used without ordering.
     */
    private TransferenciaColaborador getTransferenciaColaborador(Long idColaborador, Date dataInicial, Date dataFinal, Empresa empresa) {
        String hql = " from TransferenciaColaborador t  "
                + "where  t.colaborador.identificador = :idColaborador  "
                + "and  t.dataTransferencia between :dataInicial and :dataFinal  "
                + "and  t.empresaNova = :empresa  ";
        List list = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", idColaborador).setDate("dataInicial", dataInicial).setEntity("empresa", empresa).setDate("dataFinal", dataFinal).list();
        TransferenciaColaborador t = null;
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            t = (TransferenciaColaborador) list.get(0);
            return t;
        }
    }

    /**
     * Adds monthly overtime from the company's payroll items in regular payroll periods starting
     * in the base year, for events configured in ParamEventosRaisHoraExtra. The query sums
     * referencia per month and collaborator. Each row is added through getHorasExtras to the
     * matching Bloco2, and collaborators not in the list are skipped.
     */
    private void getHorasColaborador(Empresa empresa, Long anoBase, List lista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.referencia) as REFERENCIA,  i.movimentoFolha.colaborador.identificador as ID_COLABORADOR,"
                + " extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio ) as MES "
                + "from ItemMovimentoFolha i "
                + "where      i.movimentoFolha.empresa = :empresa "
                + " and  extract (year from i.movimentoFolha.aberturaPeriodo.dataInicio) = :anoBase "
                + " and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + " and "
                + " exists (select p.identificador from ParamEventosRaisHoraExtra p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio) ,  "
                + "i.movimentoFolha.colaborador.identificador ";
        Query q = s.createQuery(hql);
        // anoBase is compared with the year extracted from the period start date, so periods that
        // begin in the base year are counted even if they end in the next one.
        q.setLong("anoBase", anoBase.longValue());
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
                    this.getHorasExtras(b, mes, referencia);
                }
            }
        }
    }

}
