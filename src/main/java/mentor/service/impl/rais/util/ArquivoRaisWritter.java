/*
 * Builds a fixed-width text file for a base year. Each line holds 551 positions and ends in CR LF.
 * The file has a header line for the responsible party, one line for the establishment, one line
 * per employee and a closing line with totals. gerarArquivoRais writes each of the four groups to
 * its own temporary file and then joins them into RAIS_<year>.txt in a target directory. The
 * employee lines come from Hibernate queries over payroll movements, payroll items, terminations
 * and leaves; each query fills one part of a Bloco2 holder. The only state shared between steps is
 * contBloco2, so the employee block has to be written before the closing line.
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
import com.touchcomp.basementor.model.vo.ParamEventosRaisAvisoPrevioInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssistencial;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssociativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContConfederativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContSindical;
import com.touchcomp.basementor.model.vo.ParamEventosRaisDissidioColetivo;
import com.touchcomp.basementor.model.vo.ParamEventosRaisFeriasInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisGratificacoes;
import com.touchcomp.basementor.model.vo.ParamEventosRaisHoraExtra;
import com.touchcomp.basementor.model.vo.ParamEventosRaisMultaRescisao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Sindicato;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * An instance keeps a running count of employee lines between the block writers. Two overlapping
 * calls to gerarArquivoRais on the same instance would reset and share that counter. Apart from
 * that counter, every helper reads the database through the current Hibernate session and writes
 * into the Bloco2 it is given.
 */
public class ArquivoRaisWritter {

    /**
     * Counts the employee lines written in the current run. gerarArquivoRais resets it to 0,
     * writterBloco2 adds one per line and writterBloco9 reads it both for its own sequence number
     * and as the record count. If it were read before block 2 is written, it would be 0 and the
     * closing line would be wrong.
     */
    private int contBloco2;
    /**
     * Receives the exceptions that gerarArquivoRais and findColaborador catch and do not rethrow.
     */
    TLogger logger = TLogger.get(this.getClass());

    /**
     * Builds the header, establishment, employee and closing groups in that order, each into a
     * temporary file, and then joins them into the output. The employee group must come before the
     * closing group, because the closing line reads the counter the employee group leaves. An
     * IOException is logged and shown in an error dialog, so the caller sees a normal return in
     * that case. An ExceptionService from the database step, such as a termination type with no
     * separation code, propagates to the caller.
     */
    public void gerarArquivoRais(ArquivoRais vo, File file) throws ExceptionService {
        try {
            // The reset matters when the same instance generates a second file; without it the
            // closing line would carry the previous run's count.
            contBloco2 = 0;
            File bloco0 = createWritterBlock0(vo);
            File bloco1 = createWritterBlock1(vo);
            // This step runs all the per-employee queries, so most of the running time and most
            // database exceptions come from this line.
            File bloco2 = createWritterBlock2(vo);
            File bloco9 = createWritterBlock9(vo);
            // file is treated as a directory: getFilePath appends a separator and
            // RAIS_<anoBase>.txt to its absolute path.
            apendToSomeFile(file.getAbsolutePath(), vo.getAnoBase(), bloco0, bloco1, bloco2, bloco9);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes the single header line to a fresh temporary file and returns it closed. The caller
     * owns the file and deletes it after copying it into the output.
     */
    private File createWritterBlock0(ArquivoRais vo) throws IOException {
        File file = File.createTempFile("rais_bloco_0", ".txt");
        PrintWriter writer = new PrintWriter(file);
        writterBloco0(writer, vo);
        writer.flush();
        writer.close();
        return file;
    }

    /**
     * Same pattern as the header writer, for the establishment line; the returned temporary file
     * is deleted by apendToSomeFile.
     */
    private File createWritterBlock1(ArquivoRais vo) throws IOException {
        File file = File.createTempFile("rais_bloco_1", ".txt");
        PrintWriter writer = new PrintWriter(file);
        writterBloco1(writer, vo);
        writer.flush();
        writer.close();
        return file;
    }

    /**
     * Unlike the other block writers, this one queries the database before writing. It therefore
     * closes the writer in a finally block and deletes the partial temporary file when the queries
     * or the writing throw. The exception then continues to gerarArquivoRais.
     */
    private File createWritterBlock2(ArquivoRais vo) throws IOException, ExceptionService {
        File file = File.createTempFile("rais_bloco_2", ".txt");
        PrintWriter writer = new PrintWriter(file);
        boolean ok = false;
        try {
            List colaboradores = findMovimentacaoColaborades(vo);
            writterBloco2(writer, colaboradores, vo);
            writer.flush();
            // ok becomes true only after a complete write and flush, and the finally block uses it
            // to decide whether the file is returned or removed.
            ok = true;
        } finally {
            writer.close();
            if (!ok) {
                file.delete();
            }
        }
        return file;
    }

    /**
     * Writes the closing line. Its counts come from contBloco2 as createWritterBlock2 left it, so
     * this must be called after that method.
     */
    private File createWritterBlock9(ArquivoRais vo) throws IOException {
        File file = File.createTempFile("rais_bloco_3", ".txt");
        PrintWriter writer = new PrintWriter(file);
        writterBloco9(writer, vo);
        writer.flush();
        writer.close();
        return file;
    }

    /**
     * Writes the header line. The key positions hold the company's CNPJ. Then come the
     * registration, address, phone and e-mail of the EmpresaRh responsible party, the
     * rectification indicator and date, today's date as the generation date, and the name, number
     * and birth date of the person set on vo. Each field is cut or padded to its width so the line
     * reaches position 551 before the CR LF. Any null along a navigated chain (pessoa,
     * complemento, endereco, cidade, uf) throws NullPointerException and stops the generation.
     */
    private void writterBloco0(PrintWriter writer, ArquivoRais vo) {
        // empresaRH supplies two things: the company whose CNPJ keys the line, and the responsible
        // party described in positions 25 to 232.
        EmpresaRh empresaRH = vo.getEmpresaRH();
        //0001 a 0006
        writer.append("000001");
        //0007 a 0020
        writer.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        //0021 a 0022
        writer.append("00");
        //0023
        writer.append("0");
        //0024
        writer.append("1");
        //0025 a 0038
        writer.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getPessoaResponsavel().getComplemento().getCnpj())), 0, 14));
        //0039
        writer.append(getTipoInscricao(empresaRH.getPessoaResponsavel().getComplemento().getCnpj()));
        //0040 a 0079
        writer.append(getFormatedString(empresaRH.getPessoaResponsavel().getNome(), 40));
        //0080 a 0119
        writer.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getLogradouro(), 40));
        //0120 a 0125
        String aux = empresaRH.getPessoaResponsavel().getEndereco().getNumero();
        // A street number that is null or not a plain integer, such as "12A" or "S/N", makes new
        // Integer throw. The catch then writes 1, so the six-position field is always filled with
        // a number.
        try {
            writer.append(getFormatedNumero(new Integer(aux), 0, 6));
        } catch (Exception ex) {
            writer.append(getFormatedNumero(1, 0, 6));
        }
        //0126 a 0146
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getComplemento());
        // The complement is passed through getClearString before being cut or padded to 21
        // positions, so it is written in its cleaned form.
        writer.append(getFormatedString(aux, 21));
        //0147 a 0165
        writer.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getBairro(), 19));
        //0166 a 0173
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getCep());
        // The cleaned postcode must parse as an int. Unlike the street number it has no fallback,
        // so a missing or non-numeric postcode throws and aborts the whole generation.
        writer.append(getFormatedNumero(Integer.parseInt(aux), 0, 8));
        //0174 a 0180
        String codUF = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getCodIbge();
        // The municipality field joins the state's IBGE code and the city's IBGE code and then
        // cuts or pads the result to seven positions. For example, a state code "35" and a city
        // code "12345" give "3512345".
        writer.append(getFormatedString(codUF + codCidade, 7));
        //0181 a 0210
        writer.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getDescricao(), 30));
        //0211 a 0212
        writer.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla(), 2));
        //0213 a 0223
        aux = empresaRH.getPessoaResponsavel().getComplemento().getFone1();
        // The first two characters of the phone are written unchanged as the area code. The rest,
        // up to the trimmed length, is parsed as a long into nine positions, so "11987654321"
        // gives "11" followed by 987654321. Trailing blanks are ignored, but any other non-digit
        // after the first two characters throws NumberFormatException, and a phone shorter than
        // two characters throws on substring.
        writer.append(aux.substring(0, 2));
        writer.append(getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));
        //0224
        writer.append(getFormatedNumero(vo.getIndicadorRetificacao(), 0, 1));
        //0225 a 0232
        if (vo.getDataRetificacao() != null)
            writer.append(getFormatedDate(vo.getDataRetificacao()));
        else
            writer.append("00000000");
        //0233 a 0240
        writer.append(getFormatedDate(new Date()));
        //0241 a 0285
        writer.append(getFormatedString(empresaRH.getEmailResponsavel(), 45));
        //0286 a 0337
        Pessoa responsavel = vo.getResponsavel();
        // responsavel is the person set on vo, separate from the EmpresaRh responsible party used
        // above. Its CNPJ field is written as an 11-digit number, and its birth date is written
        // later in ddMMyyyy form.
        writer.append(getFormatedString(responsavel.getNome(), 52));
        //0338 a 0361
        writer.append(getFormatedString("", 24));
        //0362 a 0372
        writer.append(getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        //0373 a 0384
        if (vo.getNrCreaRetificado() != null && vo.getNrCreaRetificado().length() > 0) {
            // The number is zero-filled on the left, or cut, to 12 characters.
            writer.append(getFormatedString(ContatoFormatUtil.completaZerosEsquerda(vo.getNrCreaRetificado(), 12), 12));
        } else {
            // An absent or empty rectified number gives twelve zeros instead of blanks, keeping
            // the field numeric.
            writer.append(getFormatedNumero(0, 0, 12));
        }
        //0385 a 0392
        writer.append(getFormatedDate(responsavel.getComplemento().getDataNascimento()));
        //0393 a 0551
        writer.append(getFormatedString("", 159));
        //0552 a 0553 = Quebra de Linha
        writer.append(getFinalLine());
    }

    /**
     * Writes the establishment line for vo's company. It carries identity, address, phone and
     * first e-mail, then classification codes, base-year options and meal-program percentages, and
     * then the four company-level contribution groups. After those come the
     * centralizing-establishment group, union and time-control indicators, and blank filler to
     * position 551. Every field has a fixed width, so changing one width shifts every later field.
     */
    private void writterBloco1(PrintWriter writer, ArquivoRais vo) {
        EmpresaRh empresaRH = vo.getEmpresaRH();
        // empresa is the object reached through empresaRH; the code uses both names below, empresa
        // for the person data and empresaRH for the classification data.
        Empresa empresa = vo.getEmpresaRH().getEmpresa();
        String aux;
        //0001 a 0006
        writer.append("000002");
        //0007 a 0020
        writer.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        //0021 a 0022
        writer.append("00");
        //0023
        writer.append("1");
        //0024 a 0075
        writer.append(getFormatedString(empresa.getPessoa().getNome(), 52));
        //0076 a 0115
        writer.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 40));
        //0116 a 0121
        aux = empresa.getPessoa().getEndereco().getNumero();
        // Same fallback as in the header: a null or non-integer street number is written as 1.
        try {
            writer.append(getFormatedNumero(new Integer(aux), 0, 6));
        } catch (Exception ex) {
            writer.append(getFormatedNumero(1, 0, 6));
        }
        //0122 a 0142
        aux = getClearString(empresa.getPessoa().getEndereco().getComplemento());
        writer.append(getFormatedString(aux, 21));
        //0143 a 0161
        writer.append(getFormatedString(empresa.getPessoa().getEndereco().getBairro(), 19));
        //0162 a 0169
        aux = getClearString(empresa.getPessoa().getEndereco().getCep());
        // As in the header, the cleaned postcode must be a valid int, and nothing catches the
        // failure here.
        writer.append(getFormatedNumero(Integer.parseInt(aux), 0, 8));
        //0170 a 0176
        String codUF = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresa.getPessoa().getEndereco().getCidade().getCodIbge();
        // The municipality is the state IBGE code followed by the city IBGE code, cut or padded to
        // seven positions, as in the header.
        writer.append(getFormatedString(codUF + codCidade, 7));
        //0177 a 0206
        writer.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getDescricao(), 30));
        //0207 a 0208
        writer.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));
        //0209 a 0219
        aux = empresa.getPessoa().getComplemento().getFone1();
        // Same phone split as in the header: two characters of area code, then the rest parsed
        // into nine positions.
        writer.append(aux.substring(0, 2));
        writer.append(getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));
        //0220 a 0264
        if (empresa.getPessoa().getComplemento().getEmails() != null && empresa.getPessoa().getComplemento().getEmails().size() > 0) {
            // Only the first e-mail in the list is used. With a null or empty list, the 45
            // positions are written as blanks.
            EmailPessoa email = empresa.getPessoa().getComplemento().getEmails().get(0);
            writer.append(getFormatedString(email.getEmail(), 45));
        } else {
            writer.append(getFormatedString("", 45));
        }
        //0265 a 0271
        if (empresaRH.getCodCNAE() != null)
            writer.append(getFormatedNumero(Long.valueOf(empresaRH.getCodCNAE()), 0, 7));
        else
            writer.append(getFormatedNumero(0, 0, 7));
        //0272 a 0275
        writer.append(getFormatedNumero(Long.valueOf(empresaRH.getCodNatJuridica()), 0, 4));
        //0276 a 0279
        writer.append(getFormatedNumero(Long.valueOf(empresaRH.getNrProprietarios()), 0, 4));
        //0280 a 0281
        Integer dataBase = DateUtil.monthFromDate(empresaRH.getDataBase());
        // Only the month number of the base date is written, in two positions; the day and year
        // are dropped.
        writer.append(getFormatedNumero(dataBase, 0, 2));
        //0282
        writer.append(getTipoInscricao(empresa.getPessoa().getComplemento().getCnpj()));
        //0283
        writer.append(getFormatedNumero(vo.getTipoRais(), 0, 1));
        //0284 a 0285
        writer.append("00");
        //0286 a 0297
        if (empresa.getPessoa().getComplemento().getCodCei() != null && !empresa.getPessoa().getComplemento().getCodCei().isEmpty()) {
            // A CEI, when present, must be numeric for Long.valueOf. A null or empty CEI writes
            // twelve zeros.
            writer.append(getFormatedNumero(Long.valueOf(empresa.getPessoa().getComplemento().getCodCei()), 0, 12));
        } else {
            writer.append(getFormatedNumero(0, 0, 12));
        }
        //0298 a 0301
        writer.append(getFormatedNumero(vo.getAnoBase(), 0, 4));
        //0302
        writer.append(getFormatedNumero(Short.valueOf(empresaRH.getPorteEstabelecimento().getCodigo()), 0, 1));
        //0303
        if (empresaRH.getOptanteSimples() == 1) {
            // The stored Simples flag is recoded: 1 stays 1, and any other value is written as 2.
            writer.append(getFormatedNumero(1, 0, 1));
        } else {
            writer.append(getFormatedNumero(2, 0, 1));
        }
        //0304
        writer.append(getFormatedNumero(vo.getIndicadorPAT(), 0, 1));
        //0305 a 0310
        writer.append(getFormatedNumero(vo.getNrTrabalhadoresAbaixo5Sal(), 0, 6));
        //0311 a 0316
        writer.append(getFormatedNumero(vo.getNrTrabalhadoresAcima5Sal(), 0, 6));
        //0317 a 0319
        writer.append(getFormatedNumero(vo.getPorcentagemServicoProprio(), 0, 3));
        //0320 a 0322
        writer.append(getFormatedNumero(vo.getPorcentagemAdminCozinhas(), 0, 3));
        //0323 a 0325
        writer.append(getFormatedNumero(vo.getPorcentagemRefeicaoConvenio(), 0, 3));
        //0326 a 0328
        writer.append(getFormatedNumero(vo.getPorcentagemRefeicaoTransp(), 0, 3));
        //0329 a 0331
        writer.append(getFormatedNumero(vo.getPorcentagemCestaAlimento(), 0, 3));
        //0332 a 0334
        writer.append(getFormatedNumero(vo.getPorcentagemAlimentacaoConvenio(), 0, 3));
        //0335
        writer.append(getFormatedNumero(vo.getIndicadorEncerramentoAtividades(), 0, 1));
        //0336 a 0343
        if (vo.getDataEncerramentoAtividades() != null)
            writer.append(getFormatedDate(vo.getDataEncerramentoAtividades()));
        else
            writer.append("00000000");
        //0344 a 0366
        if (vo.getContribuicaoAssociativa() != null) {
            // Each contribution group takes 23 positions: the receiving entity's CNPJ in 14
            // digits, then the value in 7 integer and 2 decimal positions. When no entity is set,
            // both parts are zero and the stored value is ignored, even if it is not zero.
            writer.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssociativa().getComplemento().getCnpj())), 0, 14));
            writer.append(getFormatedNumero(vo.getValorContribuicaoAssociativa(), 2, 7));
        } else {
            writer.append(getFormatedNumero(0, 0, 14));
            writer.append(getFormatedNumero(0, 2, 7));
        }
        //0367 a 0389
        if (vo.getContribuicaoSindical() != null) {
            // Same 23-position rule for the union contribution group.
            writer.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoSindical().getComplemento().getCnpj())), 0, 14));
            writer.append(getFormatedNumero(vo.getValorContribuicaoSindical(), 2, 7));
        } else {
            writer.append(getFormatedNumero(0, 0, 14));
            writer.append(getFormatedNumero(0, 2, 7));
        }
        //0390 a 0412
        if (vo.getContribuicaoAssistencial() != null) {
            // Same 23-position rule for the assistance contribution group.
            writer.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssistencial().getComplemento().getCnpj())), 0, 14));
            writer.append(getFormatedNumero(vo.getValorContribuicaoAssistencial(), 2, 7));
        } else {
            writer.append(getFormatedNumero(0, 0, 14));
            writer.append(getFormatedNumero(0, 2, 7));
        }
        //0413 a 0435
        if (vo.getContribuicaoConfederativa() != null) {
            // Same 23-position rule for the confederative contribution group.
            writer.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoConfederativa().getComplemento().getCnpj())), 0, 14));
            writer.append(getFormatedNumero(vo.getValorContribuicaoConfederativa(), 2, 7));
        } else {
            writer.append(getFormatedNumero(0, 0, 14));
            writer.append(getFormatedNumero(0, 2, 7));
        }
        //0436
        writer.append(getFormatedNumero(vo.getIndicadorAtividadeAnoBase(), 0, 1));
        //0437 a 0451
        if (vo.getEstabCentralizadorContribSindical() != null) {
            // The centralizing-establishment group is an indicator followed by a CNPJ. When such
            // an establishment is set, it writes 1 and that establishment's CNPJ; otherwise it
            // writes 2 and fourteen zeros.
            writer.append(getFormatedNumero(1, 0, 1));
            writer.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEstabCentralizadorContribSindical().getComplemento().getCnpj())), 0, 14));
        } else {
            writer.append(getFormatedNumero(2, 0, 1));
            writer.append(getFormatedNumero(0, 0, 14));
        }
        //0452
        writer.append(getFormatedNumero(vo.getEmpresaFiliadaSindicato(), 0, 1));
        //0453 e 0454
        writer.append(getFormatedNumero(vo.getTipoSistemaControlePonto(), 0, 2));
        //0455 a 0539
        writer.append(getFormatedString("", 85));
        //0540 a 0551
        writer.append(getFormatedString("", 12));
        //0552 a 0553 = Quebra de Linha
        writer.append(getFinalLine());
    }

    /**
     * Writes the closing line. Its sequence number follows the last employee line: with five
     * employee lines numbered 3 to 7, contBloco2 is 5 and the closing line gets 8. Positions 24 to
     * 29 carry a fixed 1 and positions 30 to 35 carry the employee line count. Blanks fill the
     * rest up to 551.
     */
    private void writterBloco9(PrintWriter writer, ArquivoRais vo) {
        //0001 a 0006
        writer.append(getFormatedNumero(contBloco2 + 3, 0, 6));
        //0007 a 0020
        writer.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        //0021 a 0022
        writer.append("00");
        //0023
        writer.append("9");
        //0024 a 0029
        writer.append(getFormatedNumero(1, 0, 6));
        //0030 a 0035
        writer.append(getFormatedNumero(contBloco2, 0, 6));
        //0036 a 0551
        writer.append(getFormatedString("", 516));
        //0552 a 0553 = Quebra de Linha
        writer.append(getFinalLine());
    }

    /**
     * Writes one 551-position line per Bloco2, in list order. Each line repeats the company CNPJ
     * as its key and carries the employee's identification, contract data, monthly and 13th
     * remuneration, up to three leaves, the separately summed termination values, contributions,
     * work municipality and monthly overtime. Numeric strings taken from the database (PIS, CPF,
     * CBO, nationality and other codes) go through Long.valueOf or Short.valueOf. A null or
     * non-numeric value therefore throws and the whole generation fails.
     */
    private void writterBloco2(PrintWriter writer, List bloco2, ArquivoRais vo) {
        int nrSequencial = 3;
        for (Iterator iterator = bloco2.iterator(); iterator.hasNext();) {
            // The list holds the Bloco2 objects built by getColaboradores; the raw List type makes
            // this cast necessary.
            Bloco2 bloco = (Bloco2) iterator.next();
            //0001 a 0006
            writer.append(getFormatedNumero(nrSequencial, 0, 6));
            //0007 a 0020
            writer.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
            //0021 a 0022
            writer.append("00");
            //0023
            writer.append("2");
            //0024 a 0034
            writer.append(getFormatedNumero(Long.valueOf(bloco.getNrPisPasep()), 0, 11));
            //0035 a 0086
            writer.append(getFormatedString(bloco.getNome(), 52));
            //0087 a 0094
            writer.append(getFormatedDate(bloco.getDataNascimento()));
            //0095 a 0096
            writer.append(getFormatedNumero(Short.valueOf(bloco.getNacionalidade()), 0, 2));
            //0097 a 0100
            writer.append(getFormatedNumero(bloco.getAnoChegada(), 0, 4));
            //0101 a 0102
            writer.append(getFormatedNumero(Short.valueOf(bloco.getGrauInstrucao()), 0, 2));
            //0103 a 0113
            writer.append(getFormatedNumero(Long.valueOf(getClearString(bloco.getCpf())), 0, 11));
            //0114 a 0121
            if (bloco.getNrCarteiraTrabalho() != null && !bloco.getNrCarteiraTrabalho().isEmpty()) {
                // Work-card number and series become zeros when null or empty; when present, they
                // must be numeric.
                writer.append(getFormatedNumero(Long.valueOf(bloco.getNrCarteiraTrabalho()), 0, 8));
            } else {
                writer.append(getFormatedNumero(0, 0, 8));
            }
            //0122 a 0126
            if (bloco.getSerieCarteiraTrabalho() != null && !bloco.getSerieCarteiraTrabalho().isEmpty()) {
                // The series takes five positions; a non-numeric series throws here just as a
                // non-numeric number does.
                writer.append(getFormatedNumero(Long.valueOf(bloco.getSerieCarteiraTrabalho()), 0, 5));
            } else {
                writer.append(getFormatedNumero(0, 0, 5));
            }
            //0127 a 0134
            if (bloco.getDataAdmissao() != null)
                writer.append(getFormatedDate(bloco.getDataAdmissao()));
            else
                writer.append("00000000");
            //0135 a 0136
            writer.append(getFormatedNumero(Short.valueOf(bloco.getTipoAdmissao()), 0, 2));
            //0137 a 0145 = salario contratual
            writer.append(getFormatedNumero(bloco.getVrSalarioContratual(), 2, 7));
            //0146
            writer.append(getFormatedNumero(Short.valueOf(bloco.getTipoSalarioContratual()), 0, 1));
            //0147 a 0148
            writer.append(getFormatedNumero(bloco.getHorasSemanais(), 0, 2));
            //0149 a 0154
            writer.append(getFormatedNumero(Long.valueOf(getClearString(bloco.getCbo())), 0, 6));
            //0155 a 0156
            writer.append(getFormatedNumero(Short.valueOf(bloco.getVinculoEmpregaticio()), 0, 2));
            //0157 e 0158
            writer.append(getFormatedNumero(Short.valueOf(bloco.getCodigoDesligamento()), 0, 2));
            //0159 a 0162
            if (bloco.getDataDesligamento() != null)
                writer.append(getFormatedDate(bloco.getDataDesligamento()).substring(0, 4));
            else
                writer.append("0000");
            //0163 a 0171 remuneração janeiro
            writer.append(getFormatedNumero(bloco.getRemuneracaoJaneiro(), 2, 7));
            //0172 a 0180 remuneração fevereiro
            writer.append(getFormatedNumero(bloco.getRemuneracaoFevereiro(), 2, 7));
            //0181 a 0189 remuneração marco
            writer.append(getFormatedNumero(bloco.getRemuneracaoMarco(), 2, 7));
            //0190 a 0198 remuneração abril
            writer.append(getFormatedNumero(bloco.getRemuneracaoAbril(), 2, 7));
            //0199 a 0207 remuneração maio
            writer.append(getFormatedNumero(bloco.getRemuneracaoMaio(), 2, 7));
            //0208 a 0216 remuneração junho
            writer.append(getFormatedNumero(bloco.getRemuneracaoJunho(), 2, 7));
            //0217 a 0225 remuneração julho
            writer.append(getFormatedNumero(bloco.getRemuneracaoJulho(), 2, 7));
            //0226 a 0234 remuneração Agosto
            writer.append(getFormatedNumero(bloco.getRemuneracaoAgosto(), 2, 7));
            //0235 a 0243 remuneração Setembro
            writer.append(getFormatedNumero(bloco.getRemuneracaoSetembro(), 2, 7));
            //0244 a 0252 remuneração outubro
            writer.append(getFormatedNumero(bloco.getRemuneracaoOutubro(), 2, 7));
            //0253 a 0261 remuneração novembro
            writer.append(getFormatedNumero(bloco.getRemuneracaoNovembro(), 2, 7));
            //0262 a 0270 remuneração dezembro
            writer.append(getFormatedNumero(bloco.getRemuneracaoDezembro(), 2, 7));
            //0271 a 0279 remuneração 13º salario adiantamento
            writer.append(getFormatedNumero(bloco.getRemuneracao13SalarioAdiantamento(), 2, 7));
            //0280 e 0281 mes pagto 13º salario adiantamento
            writer.append(getFormatedNumero(bloco.getMes13SalarioAdiantamento(), 0, 2));
            //0282 a 0290 remuneração 13º salario final
            writer.append(getFormatedNumero(bloco.getRemuneracao13SalarioFinal(), 2, 7));
            //0291 e 0292 mes pagto 13º salario final
            writer.append(getFormatedNumero(bloco.getMes13SalarioFinal(), 0, 2));
            //0293
            writer.append(getFormatedNumero(Short.valueOf(bloco.getRacaCor()), 0, 1));
            //0294
            if (bloco.getTipoDeficiencia().equals("0"))
                writer.append(getFormatedNumero(2, 0, 1));
            else
                writer.append(getFormatedNumero(1, 0, 1));
            //0295
            writer.append(getFormatedNumero(Short.valueOf(bloco.getTipoDeficiencia()), 0, 1));
            //0296
            writer.append(getFormatedNumero(bloco.getAlvaraJudicial(), 0, 1));
            //0297 a 0305
            writer.append(getFormatedNumero(bloco.getAvisoPrevioIndenizado(), 2, 7));
            //0306
            writer.append(getFormatedNumero(bloco.getSexo(), 0, 1));
            //0307 a 0316
            if (bloco.getMotivoAfastamento1() != null &&
                    bloco.getDataInicioAfastamento1() != null &&
                    bloco.getDataFinalAfastamento1() != null) {
                // A leave slot is filled only when its reason, start and end are all set;
                // otherwise its ten positions are zeros. The dates keep only day and month: the
                // first four characters of ddMMyyyy are taken, so the 15th of March of any year
                // becomes 1503.
                writer.append(getFormatedNumero(Short.valueOf(bloco.getMotivoAfastamento1()), 0, 2));
                writer.append(getFormatedDate(bloco.getDataInicioAfastamento1()).substring(0, 4));
                writer.append(getFormatedDate(bloco.getDataFinalAfastamento1()).substring(0, 4));
            } else {
                writer.append("00");
                writer.append("0000");
                writer.append("0000");
            }
            //0317 a 0326
            if (bloco.getMotivoAfastamento2() != null &&
                    bloco.getDataInicioAfastamento2() != null &&
                    bloco.getDataFinalAfastamento2() != null) {
                // The second and third slots follow the same rule, each with its own reason and
                // dates.
                writer.append(getFormatedNumero(Short.valueOf(bloco.getMotivoAfastamento2()), 0, 2));
                writer.append(getFormatedDate(bloco.getDataInicioAfastamento2()).substring(0, 4));
                writer.append(getFormatedDate(bloco.getDataFinalAfastamento2()).substring(0, 4));
            } else {
                writer.append("00");
                writer.append("0000");
                writer.append("0000");
            }
            //0327 a 0336
            if (bloco.getMotivoAfastamento3() != null &&
                    bloco.getDataInicioAfastamento3() != null &&
                    bloco.getDataFinalAfastamento3() != null) {
                writer.append(getFormatedNumero(Short.valueOf(bloco.getMotivoAfastamento3()), 0, 2));
                writer.append(getFormatedDate(bloco.getDataInicioAfastamento3()).substring(0, 4));
                writer.append(getFormatedDate(bloco.getDataFinalAfastamento3()).substring(0, 4));
            } else {
                writer.append("00");
                writer.append("0000");
                writer.append("0000");
            }
            //0337 a 0339
            writer.append(getFormatedNumero(bloco.getQtdeDiasAfastamento(), 0, 3));
            //0340 a 0347 valor ferias indenizadas
            writer.append(getFormatedNumero(bloco.getVrFeriasIndenizadas(), 2, 6));
            //0348 a 0355 valor banco horas
            writer.append(getFormatedNumero(bloco.getVrBancoHoras(), 2, 6));
            //0356 e 0357
            writer.append(getFormatedNumero(bloco.getQtdeMesesBancoHoras(), 0, 2));
            //0358 a 0365 valor dissidio coletivo
            writer.append(getFormatedNumero(bloco.getVrDissidioColetivo(), 2, 6));
            //0366 e 0367
            writer.append(getFormatedNumero(bloco.getQtdeMesesDissidioColetivo(), 0, 2));
            //0368 a 0375 valor gratificação
            writer.append(getFormatedNumero(bloco.getVrGratificacoes(), 2, 6));
            //0376 e 0377
            writer.append(getFormatedNumero(bloco.getQtdeMesesGratificacoes(), 0, 2));
            //0378 a 0385 valor multa por rescisao
            writer.append(getFormatedNumero(bloco.getVrMultaPorRescisao(), 2, 6));
            //0386 a 0407 cnpj e valor contribuicao associativa 1
            if (bloco.getCnpjContribAssociativa1() != null && bloco.getVrContribAssociativa1() != null) {
                // A contribution pair is written only when both its CNPJ and its value are
                // non-null; if either is missing, the 22 positions become 14 zero digits for the
                // CNPJ and 8 for the value.
                writer.append(getFormatedNumero(Long.valueOf(getClearString(bloco.getCnpjContribAssociativa1())), 0, 14));
                writer.append(getFormatedNumero(bloco.getVrContribAssociativa1(), 2, 6));
            } else {
                writer.append(getFormatedNumero(0, 0, 14));
                writer.append(getFormatedNumero(0, 2, 6));
            }
            //0408 a 0429 cnpj e valor contribuicao associativa 2
            if (bloco.getCnpjContribAssociativa2() != null && bloco.getVrContribAssociativa2() != null) {
                writer.append(getFormatedNumero(Long.valueOf(getClearString(bloco.getCnpjContribAssociativa2())), 0, 14));
                writer.append(getFormatedNumero(bloco.getVrContribAssociativa2(), 2, 6));
            } else {
                writer.append(getFormatedNumero(0, 0, 14));
                writer.append(getFormatedNumero(0, 2, 6));
            }
            //0430 a 0451 cnpj e valor contribuicao sindical
            if (bloco.getCnpjContribSindical() != null && bloco.getVrContribSindical() != null) {
                // The union pair, like the others, gets its CNPJ from the employee's union and its
                // value from the configured events, so an employee with no union writes zeros
                // here.
                writer.append(getFormatedNumero(Long.valueOf(getClearString(bloco.getCnpjContribSindical())), 0, 14));
                writer.append(getFormatedNumero(bloco.getVrContribSindical(), 2, 6));
            } else {
                writer.append(getFormatedNumero(0, 0, 14));
                writer.append(getFormatedNumero(0, 2, 6));
            }
            //0452 a 0473 cnpj e valor contribuicao assistencial
            if (bloco.getCnpjContribAssistencial() != null && bloco.getVrContribAssistencial() != null) {
                writer.append(getFormatedNumero(Long.valueOf(getClearString(bloco.getCnpjContribAssistencial())), 0, 14));
                writer.append(getFormatedNumero(bloco.getVrContribAssistencial(), 2, 6));
            } else {
                writer.append(getFormatedNumero(0, 0, 14));
                writer.append(getFormatedNumero(0, 2, 6));
            }
            //0474 a 0495 cnpj e valor contribuicao confederativa
            if (bloco.getCnpjContribConfederativa() != null && bloco.getVrContribConfederativa() != null) {
                writer.append(getFormatedNumero(Long.valueOf(getClearString(bloco.getCnpjContribConfederativa())), 0, 14));
                writer.append(getFormatedNumero(bloco.getVrContribConfederativa(), 2, 6));
            } else {
                writer.append(getFormatedNumero(0, 0, 14));
                writer.append(getFormatedNumero(0, 2, 6));
            }
            //0496 a 0502 codigo municipio de trabalho
            String codUF = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            String codCidade = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge();
            writer.append(getFormatedString(codUF + codCidade, 7));
            //0503 a 0505(horas extras janeiro)
            writer.append(getFormatedNumero(bloco.getHorasExtrasJaneiro(), 0, 3));
            //0506 a 0508(horas extras fevereiro)
            writer.append(getFormatedNumero(bloco.getHorasExtrasFevereiro(), 0, 3));
            //0509 a 0511(horas extras marco)
            writer.append(getFormatedNumero(bloco.getHorasExtrasMarco(), 0, 3));
            //0512 a 0514(horas extras abril)
            writer.append(getFormatedNumero(bloco.getHorasExtrasAbril(), 0, 3));
            //0515 a 0517(horas extras maio)
            writer.append(getFormatedNumero(bloco.getHorasExtrasMaio(), 0, 3));
            //0518 a 0520(horas extras junho)
            writer.append(getFormatedNumero(bloco.getHorasExtrasJunho(), 0, 3));
            //0521 a 0523(horas extras julho)
            writer.append(getFormatedNumero(bloco.getHorasExtrasJulho(), 0, 3));
            //0524 a 0526(horas extras agosto)
            writer.append(getFormatedNumero(bloco.getHorasExtrasAgosto(), 0, 3));
            //0527 a 0529(horas extras setembro)
            writer.append(getFormatedNumero(bloco.getHorasExtrasSetembro(), 0, 3));
            //0530 a 0532(horas extras outubro)
            writer.append(getFormatedNumero(bloco.getHorasExtrasOutubro(), 0, 3));
            //0533 a 0535(horas extras novembro)
            writer.append(getFormatedNumero(bloco.getHorasExtrasNovembro(), 0, 3));
            //0536 a 0538(horas extras dezembro)
            writer.append(getFormatedNumero(bloco.getHorasExtrasDezembro(), 0, 3));
            //0539
            writer.append(getFormatedNumero(bloco.getEmpregadoFiliadoSindicato(), 0, 1));
            //0540 a 0551
            writer.append(getFormatedString("", 12));
            //0552 a 0553 = Quebra de Linha
            writer.append(getFinalLine());
            // contBloco2 counts lines for the closing record, and nrSequencial numbers this line.
            // Both advance only after a complete line, so nrSequencial always equals contBloco2
            // plus 3.
            contBloco2++;
            nrSequencial++;
        }
    }

    /**
     * Formats a number for a fixed numeric field through formataNumero and then refina. The layout
     * comments give each field integer plus decimal positions, so (value, 2, 7) fills a
     * nine-position field and (value, 0, 6) a six-position one. When there are decimals, the last
     * two positions carry the cents with no separator.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Dates are written as day, month and four-digit year with no separators. Several callers take
     * substring(0, 4) of the result to keep only day and month.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "ddMMyyyy");
    }

    /**
     * Each line ends with CR LF, which the layout counts as positions 552 and 553.
     */
    private String getFinalLine() {
        return "\r\n";
    }

    /**
     * Always returns exactly numeroCasas characters. Null becomes empty text, longer text is cut
     * to its first numeroCasas characters ("ABCDEFG" with 5 gives "ABCDE"), and shorter text is
     * padded with spaces by completaEspacos. Callers pass "" to write blank filler blocks of a
     * given width.
     */
    public String getFormatedString(String texto, int numeroCasas) {
        if (texto == null)
            texto = "";
        if (texto.length() > numeroCasas) {
            return texto.substring(0, numeroCasas);
        } else {
            return ToolString.completaEspacos(texto, numeroCasas);
        }
    }

    /**
     * Applied to CNPJ, CPF, postcode, CBO and similar fields before they are parsed as numbers.
     * Whatever it leaves must therefore be digits only, or Long.valueOf and Integer.parseInt
     * throw.
     */
    private String getClearString(String texto) {
        return ToolString.refina(texto);
    }

    /**
     * Picks the registration-type code from the number of characters left after cleaning. Eleven
     * characters (the CPF length, per the inline comment) give 4, fourteen (the CNPJ length) give
     * 1, and any other length, including an empty value, gives 3.
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11)// Tamanho do CPF
            return "4";
        else if (cpfCnpj.trim().length() == 14)// Tamanho do CNPJ
            return "1";
        else
            return "3";
    }

    /**
     * Turns the base year into the full calendar range, "01/01/" plus the year to "31/12/" plus
     * the year, and loads the employee holders for the company set on vo.
     */
    private List findMovimentacaoColaborades(ArquivoRais vo) throws ExceptionService {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        return getColaboradores(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase);
    }

    /**
     * Selects each distinct employee who has at least one payroll movement of the company with its
     * period inside the year and an employee-type identifier of 0 or 3. The employee columns are
     * read by alias. For each employee it builds a Bloco2 and calls the per-topic lookups below in
     * an order some of them depend on. Each employee costs dozens of further queries on the same
     * session, so run time grows with the number of employees.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();

        String hql = " select distinct c.identificador  as ID_COLABORADOR, "
                + "c.numeroPis                         as NUMERO_PIS, "
                + "c.pessoa.nome                       as NOME_COLABORADOR, "
                + "c.pessoa.complemento.dataNascimento as DATA_NASCIMENTO, "
                + "c.nacionalidade.codigo              as NACIONALIDADE, "
                + "c.anoChegada                        as ANO_CHEGADA, "
                + "c.grauInstrucao.codigo              as GRAU_INSTRUCAO, "
                + "c.pessoa.complemento.cnpj           as CPF, "
                + "c.carteiraProfissional              as NUMERO_CARTEIRA, "
                + "c.serieCarteiraProfissional         as SERIE_CARTEIRA, "
                + "c.dataAdmissao                      as DATA_ADMISSAO, "
                + "c.tipoAdmissaoRais.codigo           as TIPO_ADMISSAO, "
                + "c.tipoSalario.codigo                as TIPO_SALARIO, "
                + "c.jornadaSemanal                    as HORAS_SEMANAIS, "
                + "c.funcao.cbo.codigo                 as CBO, "
                + "v.codigo                            as VINCULO_EMPREGATICIO, "
                + "c.racaCor.codigo                    as RACA_COR, "
                + "t.codigo                            as TIPO_DEFICIENCIA, "
                + "c.alvaraJudicial                    as ALVARA_JUDICIAL, "
                + "c.sexo                              as SEXO "
                + " from MovimentoFolha m "
                + " inner join m.colaborador c "
                + " left  join c.tipoDeficiencia t "
                + " left join c.vinculoEmpregaticio v "
                + "where     "
                + " m.aberturaPeriodo.dataInicio >= :dataInicial and "
                + "m.aberturaPeriodo.dataFinal  <= :dataFinal and "
                + "m.empresa = :empresa  and "
                + "(m.colaborador.tipoColaborador.identificador = :empregado "
                + "      or "
                + "      m.colaborador.tipoColaborador.identificador = :menorAprendiz )  "
                + "  ";
        Query query = null;
        query = session.createQuery(hql);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("empresa", empresa);
        query.setLong("menorAprendiz", 3L);
        query.setLong("empregado", 0L);
        // The transformer turns each row into a map keyed by the HQL aliases, which is why the
        // loop reads values with names such as NUMERO_PIS.
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = query.list();
        List toRet = new ArrayList();
        for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
            HashMap row = (HashMap) iterator.next();
            Bloco2 bloco = new Bloco2();
            bloco.setIdColaborador((Long) row.get("ID_COLABORADOR"));
            if (bloco.getIdColaborador() == 73L) {
                System.out.println("teste");
            }
            bloco.setNrPisPasep((String) row.get("NUMERO_PIS"));
            // The name is passed through clearSpecialCharacXML before being stored; writterBloco2
            // later cuts or pads it to 52 positions.
            bloco.setNome(ToolString.clearSpecialCharacXML((String) row.get("NOME_COLABORADOR")));
            bloco.setDataNascimento((Date) row.get("DATA_NASCIMENTO"));
            bloco.setNacionalidade((String) row.get("NACIONALIDADE"));
            bloco.setAnoChegada((Integer) row.get("ANO_CHEGADA"));
            bloco.setGrauInstrucao((String) row.get("GRAU_INSTRUCAO"));
            bloco.setCpf((String) row.get("CPF"));
            bloco.setNrCarteiraTrabalho((String) row.get("NUMERO_CARTEIRA"));
            bloco.setSerieCarteiraTrabalho((String) row.get("SERIE_CARTEIRA"));
            bloco.setDataAdmissao((Date) row.get("DATA_ADMISSAO"));
            bloco.setTipoAdmissao((String) row.get("TIPO_ADMISSAO"));
            bloco.setTipoSalarioContratual((String) row.get("TIPO_SALARIO"));
            bloco.setHorasSemanais((Integer) row.get("HORAS_SEMANAIS"));
            bloco.setCbo((String) row.get("CBO"));
            bloco.setVinculoEmpregaticio((String) row.get("VINCULO_EMPREGATICIO"));
            bloco.setRacaCor((String) row.get("RACA_COR"));
            // Because of the left join, an employee without a deficiency type yields null here,
            // and the setter is then not called.
            if (row.get("TIPO_DEFICIENCIA") != null) {
                bloco.setTipoDeficiencia((String) row.get("TIPO_DEFICIENCIA"));
            }
            // The stored flags are recoded for the file. alvaraJudicial 0 becomes 2 and any other
            // value 1; sexo 0 becomes 1 and any other value 2. A null in either column throws
            // NullPointerException when equals is called on it.
            Short alvaraJudicial = (Short) row.get("ALVARA_JUDICIAL");
            if (alvaraJudicial.equals((short)0)) {
                bloco.setAlvaraJudicial((short)2);
            } else {
                bloco.setAlvaraJudicial((short)1);
            }
            Short sexo = (Short) row.get("SEXO");
            if (sexo.equals((short)0)) {
                bloco.setSexo((short)1);
            } else {
                bloco.setSexo((short)2);
            }
            System.out.println("\nID COLABORADOR: " + bloco.getIdColaborador() + " NOME: " + bloco.getNome());
            // The full Colaborador entity is loaded for the union, salary and contribution
            // lookups. findColaborador logs the error and returns null when the lookup fails.
            Colaborador colaborador = findColaborador(bloco.getIdColaborador());
            // The lookups below must keep their order. Regular monthly remuneration is filled
            // first, and the termination-payroll pass then overwrites a month only when its own
            // total is positive. Inside the payroll step, the 13th advance is computed before the
            // final 13th, which subtracts it.
            bloco.setEmpregadoFiliadoSindicato(getFiliacaoSindicatoEmpresa(colaborador.getSindicato()));
            //salario contratual
            getSalarioContratualColaborador(bloco, bloco.getIdColaborador(), dataFinal, colaborador);
            //rescisão do contrato (data de desligamento)
            getRescisaoContratoTrabalho(bloco, dataInicial, dataFinal, empresa);
            //recupera valores folha de pagamento por mês
            getRemuneracoesColaboradorFolhaPagamento(bloco, anoBase, empresa, dataInicial, dataFinal);
            //recupera valores rescisão contrato trabalho
            getRemuneracoesColaboradorRescisao(bloco, anoBase, empresa, dataInicial, dataFinal);
            //recupera avisoPrevioIndenizado
            getAvisoPrevioColaborador(bloco, dataInicial, dataFinal);
            //recupera feria indenizadas
            getFeriasIndenizadasColaborador(bloco, dataInicial, dataFinal);
            //demais rubricas da rescisao
            getDissidioColetivoColaboradorRescisao(bloco, dataInicial, dataFinal);
            // The dissídio and gratification totals and their month counts come only from payroll
            // items whose status code equals the rescission calculation constant.
            getGratificacoesColaboradorRescisao(bloco, dataInicial, dataFinal);
            //multa por rescisão
            getBancoHorasRescisao(bloco, dataInicial, dataFinal);
            // The termination fine is read from the termination record's own amount, not from
            // payroll items.
            getMultaRescisaoColaboradorRescisao(bloco, dataInicial, dataFinal);
            //contribuição sindical
            getContribSindicalColaborador(bloco, dataInicial, dataFinal, colaborador);
            // Each contribution lookup stores a net value when events are configured for it.
            // Separately, it stores the employee union's CNPJ whenever the employee has a union.
            getContribAssistencialColaborador(bloco, dataInicial, dataFinal, colaborador);
            getContribAssociativaColaborador(bloco, dataInicial, dataFinal, colaborador);
            getContribConfederativaColaborador(bloco, dataInicial, dataFinal, colaborador);
            //horas extras
            getHorasExtrasColaborador(bloco, anoBase);
            //afastamento
            getAfastamentoColaborador(bloco, anoBase);
            // Holders are added in the order the query returned employees; the query has no order
            // by, so the order of lines in the file follows the database.
            toRet.add(bloco);
        }
        return toRet;
    }

    /**
     * Concatenates the four temporary files in group order 0, 1, 2, 9 into RAIS_<anoBase>.txt in
     * the given directory. FileOutputStream truncates any existing file of that name. The
     * temporary files are deleted only after all four copies succeed.
     */
    private void apendToSomeFile(String path, Long anoBase, File bloco0, File bloco1, File bloco2, File bloco9) throws FileNotFoundException, IOException {
        OutputStream output = new FileOutputStream(getFilePath(path, anoBase));
        copy(bloco0, output);
        copy(bloco1, output);
        copy(bloco2, output);
        copy(bloco9, output);
        bloco0.delete();
        bloco1.delete();
        bloco2.delete();
        bloco9.delete();
        output.close();
    }

    /**
     * Streams src into output in 1 KB chunks until read returns -1 at end of file. Only the input
     * is closed here; output stays open for the next group.
     */
    void copy(File src, OutputStream output) throws IOException {
        InputStream input = new FileInputStream(src);
        byte buf[] = new byte[1024];
        int len;
        while ((len = input.read(buf)) > 0) {
            output.write(buf, 0, len);
        }
        input.close();
    }

    /**
     * The name is directory + separator + "RAIS_" + year + ".txt"; with directory dir and year Y
     * this gives dir/RAIS_Y.txt.
     */
    private File getFilePath(String directory, Long anoBase) {
        String fileName = "RAIS";
        File file = new File(directory + File.separatorChar + fileName + "_" + anoBase.toString() + ".txt");
        return file;
    }

    /**
     * Stores whatever CalculoEventoUtilities returns for this collaborator and dataFinal, the last
     * day of the base year. writterBloco2 prints it in 7 integer and 2 decimal positions.
     */
    public void getSalarioContratualColaborador(Bloco2 bloco, Long idColaborador, Date dataFinal, Colaborador colaborador) throws ExceptionService {
        Double salario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, dataFinal);
        bloco.setVrSalarioContratual(salario);
    }

    /**
     * Looks up a termination of this employee at this company whose notice end date falls within
     * the year. The termination type must map to a separation code; otherwise the generation stops
     * with an ExceptionService asking the user to register that mapping. The code and the notice
     * end date feed the separation fields of the employee line. When there is no termination, both
     * fields are left untouched.
     */
    public void getRescisaoContratoTrabalho(Bloco2 bloco, Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = " from Recisao r where "
                + "     "
                + " r.dataFimAviso >= :dataInicial and "
                + "r.dataFimAviso  <= :dataFinal and "
                + "r.empresa = :empresa and r.colaborador.identificador = :idColaborador";
        Query query = null;
        query = session.createQuery(hql);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("empresa", empresa);
        query.setLong("idColaborador", bloco.getIdColaborador());
        // setMaxResults(1) keeps uniqueResult from failing when several terminations match. Which
        // one is returned is not fixed, because the query has no order by.
        query.setMaxResults(1);
        Recisao recisao = (Recisao) query.uniqueResult();
        if (recisao != null) {
            if (recisao.getCadastroRecisao().getDesligamentoRais() == null) {
                throw new ExceptionService("Primeiro cadastre os Desligamento RAIS em Tipos de Rescis\u00e3o!");
            }
            bloco.setCodigoDesligamento(recisao.getCadastroRecisao().getDesligamentoRais().getCodigo());
            bloco.setDataDesligamento(recisao.getDataFimAviso());
        }
    }

    /**
     * Runs the twelve monthly lookups and then the 13th advance followed by the final 13th. The
     * final reads the advance field, so the advance has to be computed first.
     */
    public void getRemuneracoesColaboradorFolhaPagamento(Bloco2 bloco, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal) {
        getRemuneracoesColaboradorJaneiro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorFevereiro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorMarco(bloco, anoBase, empresa);
        getRemuneracoesColaboradorAbril(bloco, anoBase, empresa);
        getRemuneracoesColaboradorMaio(bloco, anoBase, empresa);
        getRemuneracoesColaboradorJunho(bloco, anoBase, empresa);
        getRemuneracoesColaboradorJulho(bloco, anoBase, empresa);
        getRemuneracoesColaboradorAgosto(bloco, anoBase, empresa);
        getRemuneracoesColaboradorSetembro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorOutubro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorNovembro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorDezembro(bloco, anoBase, empresa);
        getRemuneracoes13SalarioAdiantamento(bloco, dataInicial, dataFinal, empresa);
        getRemuneracoes13SalarioFinal(bloco, dataInicial, dataFinal, empresa);
    }

    /**
     * Returns the first day of data's month with data's time of day kept; null gives null.
     */
    public Date getInitialDate(Date data) {
        if (data != null) {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(data);
            calendar.set(GregorianCalendar.DAY_OF_MONTH, 1);
            return calendar.getTime();
        }
        return null;
    }

    /**
     * Moves to the month's last day using the calendar's actual maximum, so February gives 28 or
     * 29 depending on the year and April gives 30. The time of day is kept, and null gives null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(data);
            calendar.set(GregorianCalendar.DAY_OF_MONTH, calendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
            return calendar.getTime();
        }
        return null;
    }

    /**
     * Parses "01/" plus the year with pattern MM/yyyy, widens that to the month's first and last
     * days, and stores the net regular remuneration for January. The other eleven monthly methods
     * differ only in the month text and the setter.
     */
    public void getRemuneracoesColaboradorJaneiro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoJaneiro(valor);
    }

    public void getRemuneracoesColaboradorFevereiro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoFevereiro(valor);
    }

    public void getRemuneracoesColaboradorMarco(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoMarco(valor);
    }

    private void getRemuneracoesColaboradorAbril(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoAbril(valor);
    }

    public void getRemuneracoesColaboradorMaio(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoMaio(valor);
    }

    public void getRemuneracoesColaboradorJunho(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoJunho(valor);
    }

    public void getRemuneracoesColaboradorJulho(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoJulho(valor);
    }

    public void getRemuneracoesColaboradorAgosto(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoAgosto(valor);
    }

    public void getRemuneracoesColaboradorSetembro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoSetembro(valor);
    }

    public void getRemuneracoesColaboradorOutubro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoOutubro(valor);
    }

    public void getRemuneracoesColaboradorNovembro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoNovembro(valor);
    }

    public void getRemuneracoesColaboradorDezembro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        bloco.setRemuneracaoDezembro(valor);
    }

    /**
     * Sums payroll item values for one employee, company and date range, grouped by event type.
     * Only events listed in ParamEventosRaisRemuneracaoMensal count; 13th and 13th-advance
     * calculations are excluded, and so is payroll status code 3. Groups whose type equals the
     * provento value are added and all other types subtracted: proventos of 3000.00 and other
     * types of 200.00 give 2800.00. No matching rows gives 0.0.
     */
    public Double getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR,  "
                + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  "
                + "from ItemMovimentoFolha i "
                + "where     "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                + "i.movimentoFolha.empresa = :empresa and "
                + "i.movimentoFolha.colaborador.identificador = :idColaborador and "
                + "(i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and "
                // fora cálculos de 13º salário e rescisão
                + " i.movimentoFolha.statusFolha.codigo != :rescisao "
                + " and "
                + " exists "
                + "(select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + "group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
        Query query = null;
        query = session.createQuery(hql);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("empresa", empresa);
        query.setLong("idColaborador", idColaborador);
        // Both the period's calculation type and the event's own calculation type are checked
        // against the two 13th values, so an item is excluded if either side is a 13th
        // calculation.
        query.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        query.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        query.setShort("rescisao", (short) 3);
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = query.list();
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                HashMap row = (HashMap) iterator.next();
                Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) row.get("VALOR");
                } else {
                    desconto += (Double) row.get("VALOR");
                }
            }
            valor = provento - desconto;
        }
        return valor;
    }

    // rubrica 1009 - (+ adto de 13º in nomine)
    public void getRemuneracoes13SalarioAdiantamento(Bloco2 bloco, Date dataInicial, Date dataFinal, Empresa empresa) {
        // Sums, per event type and period start, the items that belong to a 13th-advance
        // calculation or carry event code 1009 and that are also listed as monthly remuneration
        // events. It nets proventos against other types as getRemuneracoesPorPeriodos does. The
        // value is stored even when it is 0.0, and the payment month is taken from the period
        // start of the last row read.
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + "i.movimentoFolha.aberturaPeriodo.dataInicio as DATA_PAGTO "
                + " from ItemMovimentoFolha i where "
                + "     "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                + "i.movimentoFolha.empresa = :empresa and "
                + "i.movimentoFolha.colaborador.identificador = :idColaborador and "
                + "(       i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantDecTerceiro or "
                + "     i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :adiantDecTerceiro or "
                + "      i.eventoColaborador.tipoCalculoEvento.evento.codigo = 1009) "
                + " and "
                + " exists "
                + "(select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + "group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,i.movimentoFolha.aberturaPeriodo.dataInicio";
        Query query = null;
        query = session.createQuery(hql);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("empresa", empresa);
        query.setLong("idColaborador", bloco.getIdColaborador());
        query.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = query.list();
        Double valor = 0.0;
        Date dataPagto = null;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                HashMap row = (HashMap) iterator.next();
                Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) row.get("VALOR");
                } else {
                    desconto += (Double) row.get("VALOR");
                }
                dataPagto = (Date) row.get("DATA_PAGTO");
            }
            valor = provento - desconto;
        }
        // When no row matched, dataPagto stays null and the month field keeps whatever value it
        // already had.
        if (dataPagto != null) {
            int mes = DateUtil.monthFromDate(dataPagto);
            bloco.setMes13SalarioAdiantamento(new Short(String.valueOf(mes)));//mês de pagto do 13º adiantamento
        }
        bloco.setRemuneracao13SalarioAdiantamento(valor);//valor 13º salario adiantamento
    }

    // rubrica 1009 - deve ser subtraida
    public void getRemuneracoes13SalarioFinal(Bloco2 bloco, Date dataInicial, Date dataFinal, Empresa empresa) {

        // codigoAdd13 is the event code left out of the final 13th below. It comes from the
        // EmpresaRh held in StaticObjects, not from the ArquivoRais being generated, and the
        // literal applies when that EmpresaRh has no such event configured.
        Long codigoAdd13 = 111111L;
        if (StaticObjects.getEmpresaRh().getTpAddDec() != null) {
            codigoAdd13 = StaticObjects.getEmpresaRh().getTpAddDec().getEvento().getCodigo();
        }

        Session session = CoreBdUtil.getInstance().getSession();
        // An item counts in either of two cases. One is when it belongs to a 13th calculation, is
        // not the excluded event and is a monthly remuneration event. The other is when its event
        // is listed in ParamEventosRaisComplementoDec, whatever its calculation type. The date,
        // company and employee filters apply in both cases.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + "i.movimentoFolha.aberturaPeriodo.dataInicio as DATA_PAGTO "
                + " from ItemMovimentoFolha i where "
                + "     "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                + "i.movimentoFolha.empresa = :empresa and "
                + "i.movimentoFolha.colaborador.identificador = :idColaborador and "
                + "(((i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro) "
                + " and"
                + " i.eventoColaborador.tipoCalculoEvento.evento.codigo != :codigoAdd13 "
                + " and "
                + " exists "
                + "(select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)) "
                + " or "
                + " exists "
                + "(select p.identificador from ParamEventosRaisComplementoDec p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)) "
                + "group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,i.movimentoFolha.aberturaPeriodo.dataInicio ";
        Query query = null;
        query = session.createQuery(hql);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("empresa", empresa);
        query.setLong("idColaborador", bloco.getIdColaborador());
        query.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        query.setLong("codigoAdd13", codigoAdd13);
        List lista = query.list();
        Double valor = 0.0;
        Date dataPagto = null;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                HashMap row = (HashMap) iterator.next();
                Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) row.get("VALOR");
                } else {
                    desconto += (Double) row.get("VALOR");
                }
                dataPagto = (Date) row.get("DATA_PAGTO");
            }
            valor = provento - desconto;
        }
        // As with the advance, the month comes from the last row read, and no rows leaves the
        // month field unchanged.
        if (dataPagto != null) {
            int mes = DateUtil.monthFromDate(dataPagto);
            bloco.setMes13SalarioFinal(new Short(String.valueOf(mes)));//mês de pagto do 13º final
        }
        //subtraio o adiantamento
        valor = valor - bloco.getRemuneracao13SalarioAdiantamento();
        // Subtracts the advance stored earlier: a net final of 3000.00 with an advance of 1500.00
        // writes 1500.00. If the advance lookup had not run first, the subtraction would use
        // whatever the field held.
        bloco.setRemuneracao13SalarioFinal(valor);//valor 13º salario final
    }

    /**
     * Loads every event configured for indemnified notice; with none configured, the field is left
     * untouched. Otherwise it sums this employee's payroll items for those events within the
     * dates. All values are added whatever their event type, and there is no company filter.
     */
    public void getAvisoPrevioColaborador(Bloco2 bloco, Date dataInicial, Date dataFinal) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisAvisoPrevioInd f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista = query.list();
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR from ItemMovimentoFolha i where "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and (";
            // The OR list gets one named parameter per configured event, evento1 to eventoN, and
            // the last term closes the parenthesis opened above. With two events the tail reads "=
            // :evento1 or ... = :evento2)". The binding loop below walks the same list in the same
            // order, so names and entities line up.
            int cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisAvisoPrevioInd parametro = (ParamEventosRaisAvisoPrevioInd) iterator.next();
                if (cont == lista.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());
            cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisAvisoPrevioInd parametro = (ParamEventosRaisAvisoPrevioInd) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if (ret != null) {
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    // The single sum row holds null when no item matched; the check leaves the
                    // total at 0.0 in that case.
                    if (row.get("VALOR") != null) {
                        valor += (Double) row.get("VALOR");
                    }
                }
                bloco.setAvisoPrevioIndenizado(valor);
            }
        }
    }

    /**
     * Same construction as getAvisoPrevioColaborador, applied to the events configured for
     * indemnified vacation. The total goes to the eight-position vacation field of the employee
     * line.
     */
    public void getFeriasIndenizadasColaborador(Bloco2 bloco, Date dataInicial, Date dataFinal) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisFeriasInd f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista = query.list();
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR from ItemMovimentoFolha i where "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and (";
            int cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisFeriasInd parametro = (ParamEventosRaisFeriasInd) iterator.next();
                if (cont == lista.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());
            cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisFeriasInd parametro = (ParamEventosRaisFeriasInd) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if (ret != null) {
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    if (row.get("VALOR") != null) {
                        valor += (Double) row.get("VALOR");
                    }
                }
                bloco.setVrFeriasIndenizadas(valor);
            }
        }
    }

    /**
     * Uses the same dynamic OR list but only over payroll items whose status code equals the
     * rescission calculation constant. It groups by period start and event type so that proventos
     * and other types can be netted, storing proventos minus the rest. With no configured events,
     * the value and the month count are left untouched.
     */
    public void getDissidioColetivoColaboradorRescisao(Bloco2 bloco, Date dataInicial, Date dataFinal) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisDissidioColetivo f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista = query.list();
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio as DATA, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO"
                    + " from ItemMovimentoFolha i "
                    + " where "
                    + " i.movimentoFolha.statusFolha.codigo = :rescisao "
                    + " and "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and "
                    + "(";
            int cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisDissidioColetivo parametro = (ParamEventosRaisDissidioColetivo) iterator.next();
                if (cont == lista.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by i.movimentoFolha.aberturaPeriodo.dataInicio,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());
            query.setShort("rescisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());

            cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisDissidioColetivo parametro = (ParamEventosRaisDissidioColetivo) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) row.get("VALOR");
                    } else {
                        desconto += (Double) row.get("VALOR");
                    }
                }
                valor = provento - desconto;
                bloco.setVrDissidioColetivo(valor);
                // The month count is the number of distinct period starts among the grouped rows.
                Set meses = new HashSet();
                for (Object obj : ret) {
                    meses.add(((HashMap) obj).get("DATA"));
                }
                // Rows for a March provento, a March deduction and an April provento give a count
                // of 2, because the two March rows share a period start.
                bloco.setQtdeMesesDissidioColetivo(Double.valueOf(String.valueOf(meses.size())));
            }
        }
    }

    /**
     * Reads the vlrMultaQuarentaPorCento amount from the employee's termination whose separation
     * date falls in the year of dataInicial. Complementary terminations and termination types
     * without the FGTS fine flag are skipped. coalesce turns a null amount into 0. Only a positive
     * first result is stored; no result or a zero result stores 0.0.
     */
    public void getMultaRescisaoColaboradorRescisao(Bloco2 bloco, Date dataInicial, Date dataFinal) {
        Session session = CoreBdUtil.getInstance().getSession();

        String hql = " select coalesce(r.vlrMultaQuarentaPorCento,0) "
                + " from Recisao r "
                + " where "
                + " r.colaborador.identificador = :idColaborador "
                + " and "
                + " extract(year from r.dataAfastamento) = :ano "
                + " and "
                + " r.recisaoComplementar = :nao "
                + " and "
                + " r.cadastroRecisao.possuiMultaFgts = :sim";
        Query query;
        query = session.createQuery(hql);
        query = session.createQuery(hql);
        // The year is taken from dataInicial, which getColaboradores sets to 1 January of the base
        // year.
        query.setInteger("ano", DateUtil.yearFromDate(dataInicial));
        query.setLong("idColaborador", bloco.getIdColaborador());
        query.setShort("nao", (short) 0);
        query.setShort("sim", (short) 1);

        List ret = query.list();
        if (!ret.isEmpty()) {
            Double valor = (Double) ret.get(0);
            if (valor != null && valor > 0.0) {
                bloco.setVrMultaPorRescisao(valor);
            } else {
                bloco.setVrMultaPorRescisao(0.0);
            }
        } else {
            bloco.setVrMultaPorRescisao(0.0);
        }
    }

    /**
     * Loads the configured events and sums, per period start, this employee's items from payroll
     * whose status code equals the rescission constant, adding every type. The value is the total
     * of all rows. The month count is the number of rows, which equals the number of distinct
     * period starts because only the date is grouped. With no rows, both fields are left
     * untouched.
     */
    public void getBancoHorasRescisao(Bloco2 bloco, Date dataInicial, Date dataFinal) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisMultaRescisao f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista = query.list();
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio as DATA "
                    + "from ItemMovimentoFolha i "
                    + " where "
                    + " i.movimentoFolha.statusFolha.codigo = :rescisao "
                    + " and "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and "
                    + "(";
            int cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisMultaRescisao parametro = (ParamEventosRaisMultaRescisao) iterator.next();
                if (cont == lista.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by i.movimentoFolha.aberturaPeriodo.dataInicio";
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());
            query.setShort("rescisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());

            cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisMultaRescisao parametro = (ParamEventosRaisMultaRescisao) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if ((ret != null) && (!ret.isEmpty())) {
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    if (row.get("VALOR") != null) {
                        valor += (Double) row.get("VALOR");
                    }
                }
                bloco.setVrBancoHoras(valor);
                bloco.setQtdeMesesBancoHoras(Double.valueOf(String.valueOf(ret.size())));
            }
        }
    }

    /**
     * Same shape as the dissídio lookup, applied to the gratification events: proventos minus
     * other types, restricted to the rescission status code. The month count stored is the number
     * of grouped rows returned.
     */
    public void getGratificacoesColaboradorRescisao(Bloco2 bloco, Date dataInicial, Date dataFinal) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisGratificacoes f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista = query.list();
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio as DATA, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i "
                    + " where "
                    + " i.movimentoFolha.statusFolha.codigo = :rescisao "
                    + " and "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and "
                    + "(";
            int cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisGratificacoes parametro = (ParamEventosRaisGratificacoes) iterator.next();
                if (cont == lista.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by i.movimentoFolha.aberturaPeriodo.dataInicio,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());
            query.setShort("rescisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
            cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisGratificacoes parametro = (ParamEventosRaisGratificacoes) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) row.get("VALOR");
                    } else {
                        desconto += (Double) row.get("VALOR");
                    }
                }
                valor = provento - desconto;
                bloco.setVrGratificacoes(valor);
                bloco.setQtdeMesesGratificacoes(Double.valueOf(String.valueOf(ret.size())));
            }
        }
    }

    /**
     * When events are configured for this contribution, stores proventos minus other types over
     * the year for this employee, with no status or company filter. With none configured, the
     * value is left untouched. Separately, the union's CNPJ is stored whenever the employee has a
     * union, and writterBloco2 writes the pair only when both parts are set.
     */
    public void getContribAssistencialColaborador(Bloco2 bloco, Date dataInicial, Date dataFinal, Colaborador colaborador) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisContAssistencial f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista = query.list();
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i where "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and (";
            int cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisContAssistencial parametro = (ParamEventosRaisContAssistencial) iterator.next();
                if (cont == lista.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());

            cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisContAssistencial parametro = (ParamEventosRaisContAssistencial) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) row.get("VALOR");
                    } else {
                        desconto += (Double) row.get("VALOR");
                    }
                }
                valor = provento - desconto;
            }
            bloco.setVrContribAssistencial(valor);
        }
        if (colaborador.getSindicato() != null) {
            bloco.setCnpjContribAssistencial(colaborador.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Same steps as the assistance lookup, over the associative-contribution events; it fills the
     * first associative pair and takes the CNPJ from the employee's union.
     */
    public void getContribAssociativaColaborador(Bloco2 bloco, Date dataInicial, Date dataFinal, Colaborador colaborador) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisContAssociativa f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista1 = query.list();
        if (lista1 != null && !lista1.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO from "
                    + "ItemMovimentoFolha i where "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and (";
            int cont = 1;
            for (Iterator iterator = lista1.iterator(); iterator.hasNext();) {
                ParamEventosRaisContAssociativa parametro = (ParamEventosRaisContAssociativa) iterator.next();
                if (cont == lista1.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());

            cont = 1;
            for (Iterator iterator = lista1.iterator(); iterator.hasNext();) {
                ParamEventosRaisContAssociativa parametro = (ParamEventosRaisContAssociativa) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) row.get("VALOR");
                    } else {
                        desconto += (Double) row.get("VALOR");
                    }
                }
                valor = provento - desconto;
            }
            bloco.setVrContribAssociativa1(valor);
        }
        if (colaborador.getSindicato() != null) {
            bloco.setCnpjContribAssociativa1(colaborador.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Same steps as the assistance lookup, over the confederative-contribution events, filling the
     * confederative pair.
     */
    public void getContribConfederativaColaborador(Bloco2 bloco, Date dataInicial, Date dataFinal, Colaborador colaborador) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisContConfederativa f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista1 = query.list();
        if (lista1 != null && !lista1.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i where "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and (";
            int cont = 1;
            for (Iterator iterator = lista1.iterator(); iterator.hasNext();) {
                ParamEventosRaisContConfederativa parametro = (ParamEventosRaisContConfederativa) iterator.next();
                if (cont == lista1.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());

            cont = 1;
            for (Iterator iterator = lista1.iterator(); iterator.hasNext();) {
                ParamEventosRaisContConfederativa parametro = (ParamEventosRaisContConfederativa) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) row.get("VALOR");
                    } else {
                        desconto += (Double) row.get("VALOR");
                    }
                }
                valor = provento - desconto;
            }
            bloco.setVrContribConfederativa(valor);
        }
        if (colaborador.getSindicato() != null) {
            bloco.setCnpjContribConfederativa(colaborador.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Same steps as the assistance lookup, over the union-contribution events, filling the union
     * pair written in positions 430 to 451.
     */
    public void getContribSindicalColaborador(Bloco2 bloco, Date dataInicial, Date dataFinal, Colaborador colaborador) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisContSindical f ";
        Query query = null;
        query = session.createQuery(hql);
        List lista = query.list();
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i where "
                    + "     "
                    + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                    + "i.movimentoFolha.colaborador.identificador = :idColaborador and (";
            int cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisContSindical parametro = (ParamEventosRaisContSindical) iterator.next();
                if (cont == lista.size()) {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            query = session.createQuery(hql);
            query.setDate("dataInicial", dataInicial);
            query.setDate("dataFinal", dataFinal);
            query.setLong("idColaborador", bloco.getIdColaborador());

            cont = 1;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                ParamEventosRaisContSindical parametro = (ParamEventosRaisContSindical) iterator.next();
                query.setEntity("evento" + cont, parametro.getEvento());
                cont++;
            }
            query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = query.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
                for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                    HashMap row = (HashMap) iterator.next();
                    Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) row.get("VALOR");
                    } else {
                        desconto += (Double) row.get("VALOR");
                    }
                }
                valor = provento - desconto;
            }
            bloco.setVrContribSindical(valor);
        }
        if (colaborador.getSindicato() != null) {
            bloco.setCnpjContribSindical(colaborador.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Loads the configured overtime events once and passes them to all twelve monthly lookups,
     * which saves one query per month. With none configured, every overtime month is left
     * untouched.
     */
    public void getHorasExtrasColaborador(Bloco2 bloco, Long anoBase) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisHoraExtra f ";
        Query query = null;
        query = session.createQuery(hql);
        List parametrizacoes = query.list();
        if (parametrizacoes != null && !parametrizacoes.isEmpty()) {
            getHorasExtrasColaboradorJaneiro(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorFevereiro(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorMarco(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorAbril(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorMaio(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorJunho(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorJulho(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorAgosto(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorSetembro(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorOutubro(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorNovembro(bloco, anoBase, parametrizacoes);
            getHorasExtrasColaboradorDezembro(bloco, anoBase, parametrizacoes);
        }
    }

    /**
     * Widens January to its first and last days and stores the summed overtime references; the
     * other eleven monthly methods differ only in the month text and the setter.
     */
    public void getHorasExtrasColaboradorJaneiro(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasJaneiro(referencia);
    }

    public void getHorasExtrasColaboradorFevereiro(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasFevereiro(referencia);
    }

    public void getHorasExtrasColaboradorMarco(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasMarco(referencia);
    }

    public void getHorasExtrasColaboradorAbril(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasAbril(referencia);
    }

    public void getHorasExtrasColaboradorMaio(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasMaio(referencia);
    }

    public void getHorasExtrasColaboradorJunho(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasJunho(referencia);
    }

    public void getHorasExtrasColaboradorJulho(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasJulho(referencia);
    }

    public void getHorasExtrasColaboradorAgosto(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasAgosto(referencia);
    }

    public void getHorasExtrasColaboradorSetembro(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasSetembro(referencia);
    }

    public void getHorasExtrasColaboradorOutubro(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasOutubro(referencia);
    }

    public void getHorasExtrasColaboradorNovembro(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasNovembro(referencia);
    }

    public void getHorasExtrasColaboradorDezembro(Bloco2 bloco, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(bloco, dataInicial, dataFinal, parametrizacoes);
        bloco.setHorasExtrasDezembro(referencia);
    }

    /**
     * Sums the referencia column, not the value column, for items of regular payroll calculations
     * that match the configured events over one month. The sum is null when nothing matched, and
     * the total then stays 0.0. writterBloco2 prints it with no decimals in three positions.
     */
    public Double getHorasExtrasColaboradorPorData(Bloco2 bloco, Date dataInicial, Date dataFinal, List parametrizacoes) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.referencia) as REFERENCIA "
                + "from ItemMovimentoFolha i "
                + "where     "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                + "i.movimentoFolha.colaborador.identificador = :idColaborador  and "
                + "i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + " and "
                + "(";
        int cont = 1;
        for (Iterator iterator = parametrizacoes.iterator(); iterator.hasNext();) {
            ParamEventosRaisHoraExtra parametro = (ParamEventosRaisHoraExtra) iterator.next();
            // The list must not be empty here, or the HQL would end in "(" and fail to parse;
            // getHorasExtrasColaborador checks for that before any monthly call.
            if (cont == parametrizacoes.size()) {
                hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
            } else {
                hql = hql + " i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
            }
            cont++;
        }
        Query query = null;
        query = session.createQuery(hql);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setLong("idColaborador", bloco.getIdColaborador());
        query.setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        cont = 1;
        for (Iterator iterator = parametrizacoes.iterator(); iterator.hasNext();) {
            ParamEventosRaisHoraExtra parametro = (ParamEventosRaisHoraExtra) iterator.next();
            query.setEntity("evento" + cont, parametro.getEvento());
            cont++;
        }

        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = query.list();
        Double valor = 0.0;
        if (ret != null) {
            for (Iterator iterator = ret.iterator(); iterator.hasNext();) {
                HashMap row = (HashMap) iterator.next();
                if (row.get("REFERENCIA") != null) {
                    valor += (Double) row.get("REFERENCIA");
                }
            }
        }
        return valor;
    }

    /**
     * Logs and swallows both lookup failures and returns null in either case; getColaboradores
     * uses the result right after the call.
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
     * Returns 1 when the employee has a union and 2 when not; the result fills position 539 of the
     * employee line.
     */
    public Short getFiliacaoSindicatoEmpresa(Sindicato sindicato) {
        if (sindicato == null)
            return 2;
        else
            return 1;
    }

    /**
     * Overrides monthly remuneration with termination-payroll totals, one month at a time. The
     * regular values must already be in place, because a month is replaced only when its
     * termination total is positive.
     */
    public void getRemuneracoesColaboradorRescisao(Bloco2 bloco, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal) {
        //folha rescisão
        getRemuneracoesColaboradorRescisaoJaneiro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoFevereiro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoMarco(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoAbril(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoMaio(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoJunho(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoJulho(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoAgosto(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoSetembro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoOutubro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoNovembro(bloco, anoBase, empresa);
        getRemuneracoesColaboradorRescisaoDezembro(bloco, anoBase, empresa);
    }

    /**
     * A positive termination total replaces the regular January value instead of adding to it.
     * Regular 2800.00 with termination 1500.00 leaves 1500.00, while a zero or negative
     * termination total keeps 2800.00. The other months follow the same rule.
     */
    public void getRemuneracoesColaboradorRescisaoJaneiro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoJaneiro(valor);
    }

    public void getRemuneracoesColaboradorRescisaoFevereiro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoFevereiro(valor);
    }

    public void getRemuneracoesColaboradorRescisaoMarco(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoMarco(valor);
    }

    public void getRemuneracoesColaboradorRescisaoAbril(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoAbril(valor);
    }

    public void getRemuneracoesColaboradorRescisaoMaio(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoMaio(valor);
    }

    public void getRemuneracoesColaboradorRescisaoJunho(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoJunho(valor);
    }

    public void getRemuneracoesColaboradorRescisaoJulho(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoJulho(valor);
    }

    public void getRemuneracoesColaboradorRescisaoAgosto(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoAgosto(valor);
    }

    public void getRemuneracoesColaboradorRescisaoSetembro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoSetembro(valor);
    }

    public void getRemuneracoesColaboradorRescisaoOutubro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoOutubro(valor);
    }

    public void getRemuneracoesColaboradorRescisaoNovembro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoNovembro(valor);
    }

    public void getRemuneracoesColaboradorRescisaoDezembro(Bloco2 bloco, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, bloco.getIdColaborador());
        if (valor > 0.0)
            bloco.setRemuneracaoDezembro(valor);
    }

    /**
     * Works like getRemuneracoesPorPeriodos, but it keeps only status code 3 instead of excluding
     * it. It also leaves out events listed in the five tables that other lookups here sum
     * separately: notice, vacation, dissídio, gratification and ParamEventosRaisMultaRescisao.
     * Proventos minus other types is returned, and no rows gives 0.0.
     */
    public Double getRemuneracoesPorPeriodosRescisao(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session session = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i where "
                + "     "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial and "
                + "i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal and "
                + "i.movimentoFolha.empresa = :empresa and "
                + "i.movimentoFolha.colaborador.identificador = :idColaborador and "
                + "(i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and "
                + " i.movimentoFolha.statusFolha.codigo = :rescisao "
                + " and "
                + " exists "
                + "(select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisAvisoPrevioInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisFeriasInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento ) "
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisDissidioColetivo p "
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

        Query query = null;
        query = session.createQuery(hql);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("empresa", empresa);
        query.setLong("idColaborador", idColaborador);
        query.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        query.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        query.setShort("rescisao", (short) 3);
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = query.list();
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
                HashMap row = (HashMap) iterator.next();
                Short tipoEvento = (Short) row.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) row.get("VALOR");
                } else {
                    desconto += (Double) row.get("VALOR");
                }
            }
            valor = provento - desconto;
        }
        return valor;
    }

    /**
     * Loads up to three of the employee's leaves that touch the base year, earliest start first,
     * and fills the three leave slots in that order. The query also accepts any leave that has no
     * return date. With no leaves, nothing is set and the day count is left untouched.
     */
    public void getAfastamentoColaborador(Bloco2 bloco, Long anoBase) {
        List ret = new ArrayList();
        String hql = " select af "
                + " from AfastamentoColaborador af "
                + " where"
                + " af.colaborador.identificador = :idColaborador"
                + " and "
                + " ((af.dataRetorno is null or extract(year from af.dataRetorno) = :anoBase ) "
                + " or "
                + " (extract(year from af.dataAfastamento) = :anoBase) "
                + " or "
                + " (extract(year from af.dataAfastamento) < :anoBase and extract(year from af.dataRetorno) > :anoBase) ) "
                + " order by af.dataAfastamento ";

        // setMaxResults(3) matches the three leave slots of the employee line; any further leaves
        // in the year are not reported.
        ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", bloco.getIdColaborador()).setMaxResults(3).setInteger("anoBase", anoBase.intValue()).list();
        if (ret.isEmpty()) {
            return;
        }
        Integer cont = 1;
        Integer difDias1 = 0;
        Integer difDias2 = 0;
        Integer difDias3 = 0;

        for (Object object : ret) {
            AfastamentoColaborador afastamento = (AfastamentoColaborador) object;
            // The start is the leave date when it lies in the base year, otherwise 1 January of
            // that year. The end is the day before the return when the return lies in the base
            // year, otherwise 31 December. A leave from 10 March returning on 20 March ends on 19
            // March, and the +1 counts both ends, giving 10 days.
            if (cont == 1) {
                if (afastamento.getAfastamentoRais() != null) {
                    bloco.setMotivoAfastamento1(afastamento.getAfastamentoRais().getCodigo());
                }
                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()).intValue() == anoBase.intValue()) {
                        bloco.setDataInicioAfastamento1(afastamento.getDataAfastamento());
                    } else {
                        // A leave that began in an earlier year starts at 1 January of the base
                        // year in the record, so only the days inside the year are counted.
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        bloco.setDataInicioAfastamento1(umJaneiro);
                    }
                }
                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()).intValue() == anoBase.intValue()) {
                        // nextDays with -1 moves the end to the day before the return date.
                        bloco.setDataFinalAfastamento1(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        bloco.setDataFinalAfastamento1(trintaUmDezembro);
                    }
                    difDias1 = DateUtil.diferenceDayBetweenDates(bloco.getDataInicioAfastamento1(), bloco.getDataFinalAfastamento1()).intValue() + 1;
                } else {
                    // An open leave ends on 31 December in the record, and its days up to then
                    // are added to the total.
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    bloco.setDataFinalAfastamento1(trintaUmDezembro);
                    difDias1 = DateUtil.diferenceDayBetweenDates(bloco.getDataInicioAfastamento1(), bloco.getDataFinalAfastamento1()).intValue() + 1;
                }
            } else if (cont == 2) {
                // Slots two and three apply the first slot's rules, each with its own fields and
                // its own day counter.
                if (afastamento.getAfastamentoRais() != null) {
                    bloco.setMotivoAfastamento2(afastamento.getAfastamentoRais().getCodigo());
                }
                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()).intValue() == anoBase.intValue()) {
                        bloco.setDataInicioAfastamento2(afastamento.getDataAfastamento());
                    } else {
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        bloco.setDataInicioAfastamento2(umJaneiro);
                    }
                }
                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()).intValue() == anoBase.intValue()) {
                        bloco.setDataFinalAfastamento2(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        bloco.setDataFinalAfastamento2(trintaUmDezembro);
                    }
                    difDias2 = DateUtil.diferenceDayBetweenDates(bloco.getDataInicioAfastamento2(), bloco.getDataFinalAfastamento2()).intValue() + 1;
                } else {
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    bloco.setDataFinalAfastamento2(trintaUmDezembro);
                    difDias2 = DateUtil.diferenceDayBetweenDates(bloco.getDataInicioAfastamento2(), bloco.getDataFinalAfastamento2()).intValue() + 1;
                }
            } else if (cont == 3) {
                if (afastamento.getAfastamentoRais() != null) {
                    bloco.setMotivoAfastamento3(afastamento.getAfastamentoRais().getCodigo());
                }
                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()).intValue() == anoBase.intValue()) {
                        bloco.setDataInicioAfastamento3(afastamento.getDataAfastamento());
                    } else {
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        bloco.setDataInicioAfastamento3(umJaneiro);
                    }
                }
                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()).intValue() == anoBase.intValue()) {
                        bloco.setDataFinalAfastamento3(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        bloco.setDataFinalAfastamento3(trintaUmDezembro);
                    }
                    difDias3 = DateUtil.diferenceDayBetweenDates(bloco.getDataInicioAfastamento3(), bloco.getDataFinalAfastamento3()).intValue() + 1;
                } else {
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    bloco.setDataFinalAfastamento3(trintaUmDezembro);
                    difDias3 = DateUtil.diferenceDayBetweenDates(bloco.getDataInicioAfastamento3(), bloco.getDataFinalAfastamento3()).intValue() + 1;
                }
            }
            // cont selects the slot. The query returns at most three leaves, so no fourth branch
            // is reached.
            cont++;
        }
        // The total is the sum of the inclusive day counts of the filled slots.
        Integer totalDias = difDias1 + difDias2 + difDias3;

        // For example, leaves of 10, 31 and 5 days give 46, written with no decimals in the
        // three-position field.
        bloco.setQtdeDiasAfastamento(totalDias.doubleValue());
    }
}
