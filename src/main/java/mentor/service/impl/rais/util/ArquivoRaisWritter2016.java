/*
 * Builds the fixed-width annual RAIS declaration text file for one establishment from payroll data
 * read through Hibernate. gerarArquivoRais writes four record groups, each to its own temporary
 * file, in a set order: a responsible-party header, an establishment record, one record per
 * employee and a trailer. It then concatenates them into the target file. Each employee record is
 * a Bloco2 that getColaboradores builds from one HQL query and then fills through many query
 * helpers. The instance field contBloco2 carries the employee record count from the block 2 writer
 * to the trailer, so the trailer must be written after block 2.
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
import java.util.List;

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

public class ArquivoRaisWritter2016 {

    /**
     * Receives the IOException caught in gerarArquivoRais and the lookup failures swallowed by
     * findColaborador.
     */
    TLogger logger = TLogger.get(this.getClass());
    /**
     * Instance state shared across one generation run. gerarArquivoRais resets it to zero,
     * writterBloco2 adds one per employee line, and writterBloco9 reads it for its own sequence
     * number and for the block 2 count. Because it lives on the instance, two generations running
     * at once on the same object would mix their counts.
     */
    private int contBloco2; //CONTA OS REGISTROS DO BLOCO 2 PARA COLOCAR NO BLOCO 9

    /**
     * Entry point. It writes the blocks to temporary files in the order 0, 1, 2, 9 and then hands
     * all four to apendToSomeFile. An IOException is logged and shown in a dialog and does not
     * reach the caller. An ExceptionService, such as a termination type with no RAIS mapping, and
     * any runtime exception from parsing propagate out of this method.
     */
    public void gerarArquivoRais(ArquivoRais vo, File file) throws ExceptionService {
        try {
            // This must run before block 2 is written. Otherwise a second call on the same
            // instance would add the new employees to the previous run's count and the trailer
            // numbers would be off.
            contBloco2 = 0;
            File bloco0 = createWritterBlock0(vo);
            File bloco1 = createWritterBlock1(vo);
            File bloco2 = null;
            // The try/finally has no catch, so any failure while building block 2 still
            // propagates. Because the local is assigned only on success, a null value here means
            // block 2 failed. In that case the already written temporary files for blocks 0 and 1
            // are removed before the exception leaves the method.
            try {
                bloco2 = createWritterBlock2(vo);
            } finally {
                if (bloco2 == null) {
                    bloco0.delete();
                    bloco1.delete();
                }
            }
            // The trailer reads contBloco2, which is only complete after createWritterBlock2 has
            // looped over every employee. Moving this call earlier would write zero as the
            // employee count and 3 as the sequence number.
            File bloco9 = createWritterBlock9(vo);
            // The blocks are concatenated in argument order, and that order is the record order of
            // the final file. Their temporary files are deleted afterwards.
            apendToSomeFile(file, vo.getAnoBase(), bloco0, bloco1, bloco2, bloco9);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The header is written to a temporary file with the .dec suffix. The ok flag is set only
     * after writterBloco0 and the flush both succeed. On any exception, including a
     * NumberFormatException from a non-numeric CNPJ, CEP or phone, the finally block closes the
     * writer and deletes the file before the exception continues.
     */
    private File createWritterBlock0(ArquivoRais vo) throws IOException {
        //cria o arquivo da rais
        File f = File.createTempFile("rais_bloco_0", ".dec");
        // PrintWriter(File) encodes with the platform default charset. Accented names and
        // addresses are therefore written in whatever encoding the running JVM defaults to.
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
     * The establishment record goes to its own temporary file. There is no ok flag here: if
     * writterBloco1 throws, the exception goes straight to gerarArquivoRais, and the close and
     * delete steps below are not reached.
     */
    private File createWritterBlock1(ArquivoRais vo) throws IOException {
        //cria o arquivo da rais
        File f = File.createTempFile("rais_bloco_1", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBloco1(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Builds the employee block. It returns the file only after every employee record has been
     * written and flushed. On failure, the finally block closes and deletes the file, so
     * gerarArquivoRais keeps a null reference and cleans up blocks 0 and 1.
     */
    private File createWritterBlock2(ArquivoRais vo) throws IOException, ExceptionService {
        //cria o arquivo da rais
        File f = File.createTempFile("rais_bloco_2", ".txt");
        PrintWriter p = new PrintWriter(f);
        boolean ok = false;
        try {
            // Every database query for the collaborators runs here, before any line of block 2 is
            // written. An ExceptionService thrown by the queries is not caught by gerarArquivoRais.
            List colaboradores = findMovimentacaoColaborades(vo);
            // Lines are written in the order the collaborator query returned them. That query has
            // no order by, so the order of records and their sequence numbers follow the
            // database's row order.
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
     * The trailer goes to a temporary file whose prefix says bloco_3; only the temporary name is
     * affected. Its content depends on contBloco2, which createWritterBlock2 must already have
     * filled.
     */
    private File createWritterBlock9(ArquivoRais vo) throws IOException {
        //cria o arquivo da rais
        File f = File.createTempFile("rais_bloco_3", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBloco9(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Writes the header record for the responsible party and the accountant as one line of
     * fixed-width fields. Each append follows the previous one, so the append order defines the
     * layout: changing a width or inserting a field shifts every later position. The responsible
     * party's CNPJ, street number, CEP and phone must parse as numbers or this method throws, and
     * createWritterBlock0 then deletes the partial file.
     */
    private void writterBloco0(PrintWriter p, ArquivoRais vo) {
        EmpresaRh empresaRH = vo.getEmpresaRH();
        p.append("000001"); //código de Registro
        // The CNPJ passes through getClearString and then Long.valueOf, so whatever getClearString
        // leaves must be digits only. Converting to a long drops leading zeros. Bringing the value
        // back to the 14-position field is left to getFormatedNumero with width 14.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14)); //Número de inscrição no CNPJ do estabelecimento do ano base, do último ano base ou da primeira entrega
        p.append("00"); // numero de inscricao no CEI ou 00
        p.append("0"); // Ente Federativo
        p.append("1"); //Tipo de inscrição do responsavel
        // The responsible party may hold a CPF or a CNPJ in the same complement field. Both go
        // into the 14-position number field, and the next append writes the type code that tells
        // them apart.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getPessoaResponsavel().getComplemento().getCnpj())), 0, 14)); //Número de inscrição no CNPJ ou CPF do responsável legal perante a RAIS
        // getTipoInscricao classifies by the cleaned length: 11 characters give "4", 14 give "1",
        // and any other length gives "3".
        p.append(getTipoInscricao(empresaRH.getPessoaResponsavel().getComplemento().getCnpj())); // tipo de inscrição
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getNome(), 40)); //Nome ou Razão social do responsavel
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getLogradouro(), 40)); //Tipo Logradouro e Logradouro do responsável legal
        String aux = empresaRH.getPessoaResponsavel().getEndereco().getNumero();
        // Unlike the establishment record, the street number here must be purely numeric. A value
        // such as "12A", or a null, makes Integer.valueOf throw, which aborts the whole header.
        p.append(getFormatedNumero(Integer.valueOf(aux), 0, 6)); //numero do endereço do responsável legal
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getComplemento());
        p.append(getFormatedString(aux, 21)); //complemento do endereço responsavel
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getBairro(), 19)); //bairro responsavel
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getCep());
        // The cleaned CEP is parsed as an int. Eight digits, at most 99999999, always fit in an
        // int, so overflow only arises from longer garbage input.
        p.append(getFormatedNumero(Integer.valueOf(aux), 0, 8)); //cep responsavel
        String codUF = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getCodIbge();
        // The state IBGE code and the city IBGE code are concatenated and then cut or space-padded
        // to 7 characters. A 2-character state code plus a 5-character city code fills the field
        // exactly. If the city code already has 7 characters, only its first 5 survive after the
        // state code.
        p.append(getFormatedString(codUF + codCidade, 7)); // codigo munícipio rfb responsavel
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getDescricao(), 30)); // Munícipio
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla(), 2)); //uf responsavel
        aux = empresaRH.getPessoaResponsavel().getComplemento().getFone1();
        p.append(aux.substring(0, 2)); //DDD responsavel
        // The phone is split positionally: the first two characters are taken as the area code,
        // and the rest, up to the trimmed length, is parsed as a long into 9 positions. For
        // "3432101234" this gives "34" and 32101234. Trailing spaces are excluded by the trimmed
        // end index. Parentheses or hyphens are not removed, so they make parseLong throw, and a
        // value shorter than two characters makes substring throw.
        p.append(getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length()))
                , 0, 9)); //Telefone responsavel
        // The correction indicator uses a single position. A value with more digits than that
        // depends on how ContatoFormatUtil formats an overflowing number.
        p.append(getFormatedNumero(vo.getIndicadorRetificacao(), 0, 1)); // Indicador de Retificação
        // Without a correction date, eight zeros are written. That is the same width as the
        // ddMMyyyy output of getFormatedDate, so later fields keep their positions.
        if (vo.getDataRetificacao() != null) {
            p.append(getFormatedDate(vo.getDataRetificacao())); //Data da retificação
        } else {
            p.append("00000000"); //Data da retificação se nao existir
        }
        // The delivery date is the machine's current date at the moment of generation, not a value
        // stored on the ArquivoRais.
        p.append(getFormatedDate(new Date())); //data da entrega

        // A null e-mail becomes 45 spaces through getFormatedString, and a longer one is cut to
        // its first 45 characters.
        p.append(getFormatedString(empresaRH.getEmailResponsavel(), 45)); //email

        //dados contador
        Pessoa responsavel = vo.getResponsavel();

        // From here on the record describes vo.getResponsavel(), a separate person from the
        // EmpresaRh responsible party used above. Its name, CPF and birth date are required in the
        // same way.
        p.append(getFormatedString(responsavel.getNome(), 52)); //Nome do contador
        p.append(getFormatedString("", 24)); //Branco
        // The accountant's document is forced into 11 positions. It therefore has to be a
        // CPF-length number once cleaned.
        p.append(getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11)); //CPF
        // A null or empty number falls back to twelve zero digits from the number formatter. A
        // present value is written as text, so it is not required to be numeric.
        if (vo.getNrCreaRetificado() != null && !vo.getNrCreaRetificado().isEmpty()) {
            // The number is zero-filled on the left, or cut, to 12 characters.
            p.append(getFormatedString(ContatoFormatUtil.completaZerosEsquerda(vo.getNrCreaRetificado(), 12), 12));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 12));
        }
        // The birth date is written as eight ddMMyyyy characters with no null fallback, unlike the
        // correction date above.
        p.append(getFormatedDate(responsavel.getComplemento().getDataNascimento()));

        // The blank filler brings the header to the fixed record length. If fields above are
        // widened, this count has to shrink by the same amount.
        p.append(getFormatedString("", 159)); //Branco

        // Every record ends with CRLF from getFinalLine, appended literally. The line ending does
        // not depend on the operating system.
        p.append(getFinalLine());
    }

    /**
     * Writes the single establishment record from the company behind vo.getEmpresaRH() plus the
     * declaration flags and percentages held on the ArquivoRais. As in the header, the append
     * order is the field layout. Optional parts, such as e-mail, CNAE, CEI and the four
     * contribution entities, fall back to blanks or zeros of the same width so positions never
     * move.
     */
    private void writterBloco1(PrintWriter p, ArquivoRais vo) {
        EmpresaRh empresaRH = vo.getEmpresaRH();
        Empresa empresa = vo.getEmpresaRH().getEmpresa();
        p.append("000002"); //código de Registro
        // The record reuses the establishment CNPJ that the header also writes. writterBloco2 and
        // writterBloco9 repeat the same CNPJ on every line.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14)); //CPF/CNPJ
        p.append("00"); //Nº de inscrição no Cadastro Específico do INSS — CEI
        p.append("1"); //Tipo de inscrição
        p.append(getFormatedString(empresa.getPessoa().getNome(), 52)); //Nome do Estabelecimento
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 40)); //Tipo Logradouro e Logradouro do Estabelecimento
        String aux = empresa.getPessoa().getEndereco().getNumero();
        // Unlike the header, the establishment number goes through getFormatedString. A
        // non-numeric value such as "S/N" is accepted and space-padded or cut to 6 characters
        // instead of throwing.
        p.append(getFormatedString(aux, 6)); //Número
        aux = getClearString(empresa.getPessoa().getEndereco().getComplemento());
        p.append(getFormatedString(aux, 21)); //Complemento
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getBairro(), 19)); //Bairro
        aux = getClearString(empresa.getPessoa().getEndereco().getCep());
        // As in the header, the CEP must be digits after cleaning, or Integer.valueOf throws and
        // block 1 is not completed.
        p.append(getFormatedNumero(Integer.valueOf(aux), 0, 8)); //CEP
        String codUF = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresa.getPessoa().getEndereco().getCidade().getCodIbge();
        p.append(getFormatedString(codUF + codCidade, 7)); //Munícipio IBGE
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getDescricao(), 30)); //Munícipio
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), 2)); //UF
        aux = empresa.getPessoa().getComplemento().getFone1();
        p.append(aux.substring(0, 2)); //DDD
        p.append(getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length()))
                , 0, 9)); //Telefone
        // A null or empty e-mail list yields 45 blanks. Otherwise only the first address in the
        // list is declared, cut to 45 characters.
        if (null == empresa.getPessoa().getComplemento().getEmails()
                || empresa.getPessoa().getComplemento().getEmails().size() <= 0) {
            p.append(getFormatedString("", 45));
        } else {
            EmailPessoa email = empresa.getPessoa().getComplemento().getEmails().get(0);
            p.append(getFormatedString(email.getEmail(), 45)); //Endereço Eletronico
        }
        // The CNAE object is converted through its toString text and parsed as a long. The text
        // must therefore be digits only. A null CNAE writes seven zeros.
        if (empresaRH.getCodCNAE() != null) {
            p.append(getFormatedNumero(new Long(empresaRH.getCodCNAE().toString()).longValue(), 0, 7)); //CNAE
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 7)); //CNAE
        }
        // The legal-nature code is stored as text and parsed with new Long. A null or non-numeric
        // value throws here.
        p.append(getFormatedNumero(new Long(empresaRH.getCodNatJuridica()).longValue(), 0, 4)); //Natureza Juridica
        // The owner count is read through shortValue, so a null count throws a
        // NullPointerException. Values beyond the short range would wrap before being written into
        // 4 positions.
        p.append(getFormatedNumero(new Long(empresaRH.getNrProprietarios().shortValue()), 0, 4)); //Quantidade de Proprietarios, Socios, Gerentes
        // Only the month of the base date is written. For example, a base date in May gives 5,
        // formatted into 2 positions.
        Integer dataBase = DateUtil.monthFromDate(empresaRH.getDataBase());
        p.append(getFormatedNumero(dataBase, 0, 2)); //Data Base
        p.append(getTipoInscricao(empresa.getPessoa().getComplemento().getCnpj())); // Tipo inscricao
        // The RAIS type, like the other indicators below, is taken as stored on the ArquivoRais
        // and written into one position without validation here.
        p.append(getFormatedNumero(vo.getTipoRais(), 0, 1)); // Tipo Rais
        p.append("00"); // Tipo Estabelecimento
        if (empresa.getPessoa().getComplemento().getCodCei() != null
                && !empresa.getPessoa().getComplemento().getCodCei().isEmpty()) {
            p.append(getFormatedNumero(new Long(empresa.getPessoa().getComplemento().getCodCei()), 0, 12));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 12)); // Codigo CEI
        }
        p.append(getFormatedNumero(vo.getAnoBase(), 0, 4)); //Ano de referencia
        // The company size code is text parsed into a Short. A code with letters throws.
        p.append(getFormatedNumero(new Short(empresaRH.getPorteEstabelecimento().getCodigo()), 0, 1)); // Porte estabelecimento
        // A stored 1 is declared as 1, and any other stored value is declared as 2. A null makes
        // shortValue throw.
        if (empresaRH.getOptanteSimples().shortValue() == 1) {
            p.append(getFormatedNumero(Integer.valueOf(1), 0, 1)); // Optante Simples
        } else {
            p.append(getFormatedNumero(Integer.valueOf(2), 0, 1)); // Optante Simples
        }
        p.append(getFormatedNumero(vo.getIndicadorPAT(), 0, 1)); // indicador PAT
        p.append(getFormatedNumero(vo.getNrTrabalhadoresAbaixo5Sal(), 0, 6)); // Nr. trabalhadores que ganham até 5 salarios minimos
        p.append(getFormatedNumero(vo.getNrTrabalhadoresAcima5Sal(), 0, 6)); //Nr. trabalhadores que ganham acima de 5 salarios minimos
        // The six meal-program percentages each take 3 integer positions with no decimals, so a
        // value of 100 is the widest that fits.
        p.append(getFormatedNumero(vo.getPorcentagemServicoProprio(), 0, 3)); //Percentual de servico proprio
        p.append(getFormatedNumero(vo.getPorcentagemAdminCozinhas(), 0, 3)); //Percentual de adiminstracao de cozinhas
        p.append(getFormatedNumero(vo.getPorcentagemRefeicaoConvenio(), 0, 3)); //Percentual de ação de refeiicao em convenio
        p.append(getFormatedNumero(vo.getPorcentagemRefeicaoTransp(), 0, 3)); //Percentual de acao de refeicao do vale transporte
        p.append(getFormatedNumero(vo.getPorcentagemCestaAlimento(), 0, 3)); //Percentual de acao de cesta de alimentos
        p.append(getFormatedNumero(vo.getPorcentagemAlimentacaoConvenio(), 0, 3)); //Percentual de acao de alimentacao em outros cconvenios
        // Without a closing date, eight zeros keep the ddMMyyyy width, matching the fallback used
        // for the correction date in the header.
        p.append(getFormatedNumero(vo.getIndicadorEncerramentoAtividades(), 0, 1)); // indicador de encerramento de atividades
        if (vo.getDataEncerramentoAtividades() != null) {
            p.append(getFormatedDate(vo.getDataEncerramentoAtividades())); // Data Encerramento Atividades
        } else {
            p.append("00000000");
        }
        // Each of the four contribution pairs is a 14-position CNPJ followed by a value with 7
        // integer and 2 decimal places. The entity decides the branch, so the value getter is only
        // read when the entity exists. When it does not, two zero fields of identical widths keep
        // the following fields aligned.
        if (vo.getContribuicaoAssociativa() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssociativa().getComplemento().getCnpj())), 0, 14)); // CNPJ Contr. Associativa
            p.append(getFormatedNumero(vo.getValorContribuicaoAssociativa(), 2, 7)); // Valor Contr. Associativa
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); // CNPJ Contr. Associativa
            p.append(getFormatedNumero(Integer.valueOf(0), 2, 7)); // Valor Contr. Associativa
        }
        if (vo.getContribuicaoSindical() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoSindical().getComplemento().getCnpj())), 0, 14)); // CNPJ Contr. sindical
            p.append(getFormatedNumero(vo.getValorContribuicaoSindical(), 2, 7)); // Valor Contr. sindical
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); // CNPJ Contr. sindical
            p.append(getFormatedNumero(Integer.valueOf(0), 2, 7)); // Valor Contr. sindical
        }
        if (vo.getContribuicaoAssistencial() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssistencial().getComplemento().getCnpj())), 0, 14)); // CNPJ Contr. assistencial
            p.append(getFormatedNumero(vo.getValorContribuicaoAssistencial(), 2, 7)); // Valor Contr. assistencial
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); // CNPJ Contr. assistencial
            p.append(getFormatedNumero(Integer.valueOf(0), 2, 7)); // Valor Contr. assistencial
        }
        if (vo.getContribuicaoConfederativa() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoConfederativa().getComplemento().getCnpj())), 0, 14)); // CNPJ Contr. confederativa
            p.append(getFormatedNumero(vo.getValorContribuicaoConfederativa(), 2, 7)); // Valor Contr. confederativa
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); // CNPJ Contr. confederativa
            p.append(getFormatedNumero(Integer.valueOf(0), 2, 7)); // Valor Contr. confederativa
        }
        p.append(getFormatedNumero(vo.getIndicadorAtividadeAnoBase(), 0, 1)); // indicador de atividade no ano base
        // A centralizing establishment yields indicator 1 plus its CNPJ. Without one, indicator 2
        // and fourteen zeros are written.
        if (vo.getEstabCentralizadorContribSindical() != null) {
            p.append(getFormatedNumero(Integer.valueOf(1), 0, 1)); // indicador centralizador contrib. sindical
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEstabCentralizadorContribSindical().getComplemento().getCnpj())), 0, 14)); // cnpj estabelecimento centralizador
        } else {
            p.append(getFormatedNumero(Integer.valueOf(2), 0, 1)); // indicador centralizador contrib. sindical
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); // cnpj estabelecimento centralizador
        }
        // The union-affiliation flag and the time-control type come straight from the ArquivoRais,
        // with widths 1 and 2.
        p.append(getFormatedNumero(vo.getEmpresaFiliadaSindicato(), 0, 1)); // ind. emp. filiada sindicato
        p.append(getFormatedNumero(vo.getTipoSistemaControlePonto(), 0, 2)); // tip sistema controle ponto
        // The two blank runs, 85 and 12, together fill the record to its fixed length.
        p.append(getFormatedString("", 85));//Brancos
        p.append(getFormatedString("", 12));//Brancos
        p.append(getFinalLine());
    }

    /**
     * Writes the single trailer line. Its sequence number continues after the last employee line,
     * and its counts are the fixed establishment count and contBloco2.
     */
    private void writterBloco9(PrintWriter p, ArquivoRais vo) {
        // Sequence numbers run as: header 1, establishment 2, employees from 3 upward. With 5
        // employees, writterBloco2 numbers them 3 to 7 and the trailer gets 5 + 3 = 8.
        p.append(getFormatedNumero(Integer.valueOf(contBloco2 + 3), 0, 6)); //NSR
        p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14)); //CPF/CNPJ
        p.append("00"); // CEI
        p.append("9"); // Trailer
        // The constant 1 matches the single establishment record that writterBloco1 writes.
        p.append(getFormatedNumero(Integer.valueOf(1), 0, 6)); //Contador
        // This equals the number of employee lines actually written. Employees dropped by an
        // exception never count, because then no trailer is written at all.
        p.append(getFormatedNumero(Integer.valueOf(contBloco2), 0, 6)); //Contador bloco anterior
        // The trailer is padded with 516 blanks to the common record length.
        p.append(getFormatedString("", 516));//Brancos
        p.append(getFinalLine());
    }

    /**
     * Writes one employee line per Bloco2, in list order. Each line starts with the sequence
     * number, the establishment CNPJ, "00" and record type "2", followed by the employee fields in
     * layout order. Dates use ddMMyyyy, or only their first four characters where the layout holds
     * day and month. Text code fields (nationality, schooling, admission type, salary type, bond,
     * termination code, race, deficiency type, leave motives) are parsed as Short, so non-numeric
     * codes throw and abort the whole block.
     */
    private void writterBloco2(PrintWriter p, List bloco2, ArquivoRais vo) {
        // Starts at 3 because the header and the establishment record take sequence numbers 1 and
        // 2. It advances together with contBloco2, so the trailer's contBloco2 + 3 is the next
        // free number.
        int nrSequencial = 3;
        for (Object o : bloco2) {
            Bloco2 b = (Bloco2) o;
            p.append(getFormatedNumero(Integer.valueOf(nrSequencial), 0, 6)); //NSR
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14)); //CPF/CNPJ
            p.append("00"); // CEI
            p.append("2");
            // The PIS text must parse as a long. A null or a formatted value throws
            // NumberFormatException, which aborts block 2 and makes gerarArquivoRais delete blocks
            // 0 and 1.
            p.append(getFormatedNumero(Long.valueOf(b.getNrPisPasep()), 0, 11)); //Nr. Pis
            p.append(getFormatedString(b.getNome(), 52)); // nome colaborador
            p.append(getFormatedDate(b.getDataNascimento())); //Data nascimento do colaborador
            // Nationality, like the other code columns from getColaboradores, arrives as text and
            // is converted with Short.valueOf before formatting into 2 positions.
            p.append(getFormatedNumero(Short.valueOf(b.getNacionalidade()), 0, 2)); //Nacionalidade
            p.append(getFormatedNumero(b.getAnoChegada(), 0, 4)); //Ano chegada
            p.append(getFormatedNumero(Short.valueOf(b.getGrauInstrucao()), 0, 2)); //Grau de instrução
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11)); //CPF do colaborador
            // Both work-card number and series accept null or empty, which become zeros of the
            // field width. A present value must be numeric.
            if (b.getNrCarteiraTrabalho() != null && !b.getNrCarteiraTrabalho().isEmpty()) {
                p.append(getFormatedNumero(Long.valueOf(b.getNrCarteiraTrabalho()), 0, 8));  //Número da carteira de trabalho
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 8));  //Número da carteira de trabalho
            }
            if (b.getSerieCarteiraTrabalho() != null && !b.getSerieCarteiraTrabalho().isEmpty()) {
                p.append(getFormatedNumero(Long.valueOf(b.getSerieCarteiraTrabalho()), 0, 5)); //Serie na CTPS
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 5));  //Serie na CTPS
            }
            // Without an admission date, eight zeros keep the ddMMyyyy width.
            if (b.getDataAdmissao() != null) {
                p.append(getFormatedDate(b.getDataAdmissao())); //Data admissão
            } else {
                p.append("00000000");
            }
            p.append(getFormatedNumero(Short.valueOf(b.getTipoAdmissao()), 0, 2)); //Tipo Adimissao
            // The contractual salary is the value getSalarioContratualColaborador obtained for the
            // last day of the base year, written with 7 integer and 2 decimal places.
            p.append(getFormatedNumero(b.getVrSalarioContratual(), 2, 7)); //Valor Salário contratual
            p.append(getFormatedNumero(Short.valueOf(b.getTipoSalarioContratual()), 0, 1)); //Tipo Salário contratual
            p.append(getFormatedNumero(b.getHorasSemanais(), 0, 2)); //Horas Semanais
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCbo())), 0, 6)); //CBO de ocupação
            p.append(getFormatedNumero(Short.valueOf(b.getVinculoEmpregaticio()), 0, 2)); //Vínculo emprepatício
            // The termination code and date come from getRescisaoContratoTrabalho. A transfer in
            // the year overrides a termination there.
            p.append(getFormatedNumero(Short.valueOf(b.getCodigoDesligamento()), 0, 2)); //A data informada abaixo deverá estar coerente com o preenchimento do campo "vínculo empregatício".
            //Data de Desligamento  Se não houver desligamento no período do ano base declarar 0000
            if (b.getDataDesligamento() != null) {
                // Only day and month are declared. For example, a termination on 15/03/2016
                // formats as "15032016", and the first four characters give "1503".
                p.append(getFormatedDate(b.getDataDesligamento()).substring(0, 4)); // Data Desligamento
            } else {
                p.append("0000"); // Data Desligamento
            }
            p.append(getFormatedNumero(b.getRemuneracaoJaneiro(), 2, 7)); // remuneracao janeiro
            p.append(getFormatedNumero(b.getRemuneracaoFevereiro(), 2, 7)); // remuneracao fevereiro
            p.append(getFormatedNumero(b.getRemuneracaoMarco(), 2, 7)); // remuneracao marco
            p.append(getFormatedNumero(b.getRemuneracaoAbril(), 2, 7)); // remuneracao abril
            p.append(getFormatedNumero(b.getRemuneracaoMaio(), 2, 7)); // remuneracao maio
            p.append(getFormatedNumero(b.getRemuneracaoJunho(), 2, 7)); // remuneracao junho
            p.append(getFormatedNumero(b.getRemuneracaoJulho(), 2, 7)); // remuneracao julho
            p.append(getFormatedNumero(b.getRemuneracaoAgosto(), 2, 7)); // remuneracao agosto
            p.append(getFormatedNumero(b.getRemuneracaoSetembro(), 2, 7)); // remuneracao setembro
            p.append(getFormatedNumero(b.getRemuneracaoOutubro(), 2, 7)); // remuneracao outubro
            p.append(getFormatedNumero(b.getRemuneracaoNovembro(), 2, 7)); // rmuneracao novembro
            p.append(getFormatedNumero(b.getRemuneracaoDezembro(), 2, 7)); // remenueracao dezembro
            // The 13th-salary advance and final values are each followed by their payment month.
            // Both are computed in getRemuneracoesColaboradorFolhaPagamento, where the final value
            // already has the advance subtracted.
            p.append(getFormatedNumero(b.getRemuneracao13SalarioAdiantamento(), 2, 7)); // remuneracao 13 adiantamento
            p.append(getFormatedNumero(b.getMes13SalarioAdiantamento(), 0, 2)); // mes da remun
            p.append(getFormatedNumero(b.getRemuneracao13SalarioFinal(), 2, 7)); // remuneracao final
            p.append(getFormatedNumero(b.getMes13SalarioFinal(), 0, 2)); // mes de remuneracao final
            p.append(getFormatedNumero(Short.valueOf(b.getRacaCor()), 0, 1)); // Raça cor
            // The deficiency indicator is derived from the type code: "0" means no deficiency and
            // writes 2, and any other code writes 1. The type code itself is then written in the
            // next field.
            if (b.getTipoDeficiencia().equals("0")) {
                p.append(getFormatedNumero(Integer.valueOf(2), 0, 1)); // indicador de deficiencia
            } else {
                p.append(getFormatedNumero(Integer.valueOf(1), 0, 1)); // indicador de deficiencia
            }
            // The type is written even when the indicator says no deficiency, so "0" appears in
            // both the indicator's meaning and the type field.
            p.append(getFormatedNumero(Short.valueOf(b.getTipoDeficiencia()), 0, 1)); // tipo de deficiencia
            p.append(getFormatedNumero(b.getAlvaraJudicial(), 0, 1)); // alvara judicial
            p.append(getFormatedNumero(b.getAvisoPrevioIndenizado(), 2, 7)); // aviso previo indenizado
            // Sex was already mapped to the declaration values in getColaboradores: stored 0
            // becomes 1, and anything else becomes 2.
            p.append(getFormatedNumero(b.getSexo(), 0, 1)); // sexo
            //AFASTAMENTOS
            if (b.getMotivoAfastamento1() != null && b.getDataInicioAfastamento1() != null && b.getDataFinalAfastamento1() != null) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento1()), 0, 2)); //Motivo Afastamento 1
                p.append(getFormatedDate(b.getDataInicioAfastamento1()).substring(0, 4)); //Data inicio Afastamento 1
                p.append(getFormatedDate(b.getDataFinalAfastamento1()).substring(0, 4)); //Data Fim Afastamento 1
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }
            if (b.getMotivoAfastamento2() != null && b.getDataInicioAfastamento2() != null && b.getDataFinalAfastamento2() != null) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento2()), 0, 2)); //Motivo Afastamento 2
                p.append(getFormatedDate(b.getDataInicioAfastamento2()).substring(0, 4)); //Data inicio Afastamento 2
                p.append(getFormatedDate(b.getDataFinalAfastamento2()).substring(0, 4)); //Data Fim Afastamento 2
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }
            if (b.getMotivoAfastamento3() != null && b.getDataInicioAfastamento3() != null && b.getDataFinalAfastamento3() != null) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento3()), 0, 2)); //Motivo Afastamento 3
                p.append(getFormatedDate(b.getDataInicioAfastamento3()).substring(0, 4)); //Data inicio Afastamento 3
                p.append(getFormatedDate(b.getDataFinalAfastamento3()).substring(0, 4)); //Data Fim Afastamento 3
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }
            // The total is the sum of the inclusive day counts of at most three leaves, as
            // computed in getAfastamentoColaborador.
            p.append(getFormatedNumero(b.getQtdeDiasAfastamento(), 0, 3)); // Quantidade de Dias de Afastamento
            // These amounts use 6 integer places, one fewer than the monthly remunerations and the
            // salary.
            p.append(getFormatedNumero(b.getVrFeriasIndenizadas(), 2, 6)); // Valor de Ferias Indenizadas
            p.append(getFormatedNumero(b.getVrBancoHoras(), 2, 6)); // valor Banco Horas 
            p.append(getFormatedNumero(b.getQtdeMesesBancoHoras(), 0, 2)); // mes banco de horas
            p.append(getFormatedNumero(b.getVrDissidioColetivo(), 2, 6)); // valor dissidio 
            p.append(getFormatedNumero(b.getQtdeMesesDissidioColetivo(), 0, 2)); // quantidade de meses dissidio
            p.append(getFormatedNumero(b.getVrGratificacoes(), 2, 6)); // valor gratificacoes
            p.append(getFormatedNumero(b.getQtdeMesesGratificacoes(), 0, 2)); // quantidade de meses gratificacoes
            p.append(getFormatedNumero(b.getVrMultaPorRescisao(), 2, 6)); // Valor Multa por rescisão
            // Both the CNPJ and the value must be present. The contribution helpers set the union
            // CNPJ whenever the employee has a union, but they set the value only when
            // parametrized events exist. With a union and no parametrization, the outcome
            // therefore depends on the value Bloco2 starts with.
            if (b.getCnpjContribAssociativa1() != null && b.getVrContribAssociativa1() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssociativa1())), 0, 14)); //cpf cnpj contribuicao associativa 1
                p.append(getFormatedNumero(b.getVrContribAssociativa1(), 2, 6)); // valor contribuicao associativa 1
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); //cpf cnpj contribuicao associativa 1
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6)); // valor contribuicao associativa
            }
            // None of the methods in this class sets the second associative contribution. This
            // pair is written from whatever Bloco2 holds for it.
            if (b.getCnpjContribAssociativa2() != null && b.getVrContribAssociativa2() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssociativa2())), 0, 14)); //cpf cnpj contribuicao associativa 2
                p.append(getFormatedNumero(b.getVrContribAssociativa2(), 2, 6)); // valor contribuicaoassociativa 2
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); //cpf cnpj contribuicao associativa 2
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6)); // valor contribuicaoassociativa
            }
            if (b.getCnpjContribSindical() != null && b.getVrContribSindical() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribSindical())), 0, 14)); //cpf cnpj contribuicao sindical
                p.append(getFormatedNumero(b.getVrContribSindical(), 2, 6)); // valor contribuicao sindical
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); //cpf cnpj contribuicao sindical
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6)); // valor contribuicao sindical
            }
            if (b.getCnpjContribAssistencial() != null && b.getVrContribAssistencial() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssistencial())), 0, 14)); //cpf cnpj contribuicao assistencial
                p.append(getFormatedNumero(b.getVrContribAssistencial(), 2, 6)); // valor contribuicao assistencial
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); //cpf cnpj contribuicao assistencial
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6)); // valor contribuicao assistencial
            }
            if (b.getCnpjContribConfederativa() != null && b.getVrContribConfederativa() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribConfederativa())), 0, 14)); //cpf cnpj contribuicao confederativa
                p.append(getFormatedNumero(b.getVrContribConfederativa(), 2, 6)); // valor contribuicao confederativa
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14)); //cpf cnpj contribuicao confederativa
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6)); // valor contribuicao confederativa
            }

            // Every employee line repeats the establishment's municipality, built with the same
            // state-plus-city, 7-character rule as the other records.
            String codUF = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            String codCidade = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge();
            p.append(getFormatedString(codUF + codCidade, 7)); //Munícipio IBGE

            // Monthly overtime quantities are written with 3 integer places and no decimals.
            // getHorasExtrasColaborador sets them only when overtime parametrizations exist.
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

            // Union affiliation is 1 when the collaborator has a union and 2 when not, as decided
            // by getFiliacaoSindicatoEmpresa.
            p.append(getFormatedNumero(b.getEmpregadoFiliadoSindicato(), 0, 1)); //empregado filiado a sindicato

            // A 12-blank filler ends the employee layout before the CRLF.
            p.append(getFormatedString("", 12)); //Brancos
            p.append(getFinalLine());
            // Both counters advance only after a line is fully appended. A failure part-way
            // through an employee stops the loop before the counters move.
            contBloco2++; //conta quantri registros ha no bloco 2 para ir no bloco 9
            nrSequencial++;
        }
    }

    /**
     * The decimal-place count and the integer-width count both go to
     * ContatoFormatUtil.formataNumero. The result is then passed through the same
     * ToolString.refina used by getClearString. Callers pass 0 decimals for codes, counts and
     * dates-as-numbers and 2 decimals for money.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * The output is always eight characters, day first. Callers needing only day and month take
     * the first four characters.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "ddMMyyyy");
    }

    /**
     * CRLF is returned explicitly and written with append, so the file uses CRLF regardless of the
     * platform separator that println would use.
     */
    private String getFinalLine() {
        return "\r\n";
    }

    /**
     * This gives every text field an exact width. A null becomes an empty string, so null text
     * never reaches the file. An empty string yields a run of spaces, which is how the blank
     * fillers are produced.
     */
    public String getFormatedString(String st, int numeroCasas) {
        if (st == null)
            st = "";

        // Longer text keeps its left part. For example, "ABCDEFG" with width 5 gives "ABCDE".
        if (st.length() > numeroCasas) {
            return st.substring(0, numeroCasas);
        } else {
            // Shorter text is completed with spaces by ToolString.completaEspacos up to the width.
            return ToolString.completaEspacos(st, numeroCasas);
        }
    }

    /**
     * Every CNPJ, CPF, CEP and CBO goes through this before being parsed as a number. Whatever
     * refina returns must therefore be pure digits for those fields.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * The classification is based only on the length after cleaning and trimming, not on digit
     * validity. Any length other than 11 or 14 falls back to "3".
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4";
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";
        } else {
            return "3";
        }

    }

    /**
     * Turns the base year into the calendar-year range. For anoBase 2016, this gives "01/01/2016"
     * and "31/12/2016" as the bounds used by all employee queries.
     */
    private List findMovimentacaoColaborades(ArquivoRais vo) throws ExceptionService {
        Long anoBase = vo.getAnoBase();
        // anoBase is read from the ArquivoRais with toString, so a declaration without a base year
        // fails here with a NullPointerException.
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        return getColaboradores(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase);
    }

    /**
     * Runs the main collaborator query and then, for each returned row, builds a Bloco2 and calls
     * the helpers that fill salary, termination, monthly and 13th remuneration, termination
     * extras, contributions, overtime and leaves. Each helper issues its own HQL, so the queries
     * in this class reach at least forty per employee. Any ExceptionService thrown by a helper
     * stops the loop, and no partial list is returned.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // A movement qualifies when its period lies inside the year, or when its collaborator has
        // any termination with a notice end in the year. In both cases it must belong to the given
        // company and to a collaborator of one of the two bound types. The distinct applies to the
        // whole selected column set, so one collaborator yields one row as long as those columns
        // do not differ between movements.
        String hql = ""
                + " select distinct c.identificador  as ID_COLABORADOR, c.numeroPis                         as NUMERO_PIS, c.pessoa.nome                       as NOME_COLABORADOR, c.pessoa.complemento.dataNascimento as DATA_NASCIMENTO, c.nacionalidade.codigo              as NACIONALIDADE, c.anoChegada                        as ANO_CHEGADA, c.grauInstrucao.codigo              as GRAU_INSTRUCAO, c.pessoa.complemento.cnpj           as CPF, c.carteiraProfissional              as NUMERO_CARTEIRA, c.serieCarteiraProfissional         as SERIE_CARTEIRA, c.dataAdmissao                      as DATA_ADMISSAO, c.tipoAdmissaoRais.codigo           as TIPO_ADMISSAO, c.tipoSalario.codigo                as TIPO_SALARIO, c.jornadaSemanal                    as HORAS_SEMANAIS, c.funcao.cbo.codigo                 as CBO, v.codigo                            as VINCULO_EMPREGATICIO, c.racaCor.codigo                    as RACA_COR, t.codigo                            as TIPO_DEFICIENCIA, c.alvaraJudicial                    as ALVARA_JUDICIAL, c.sexo                              as SEXO "
                + " from MovimentoFolha m inner join m.colaborador c  "
                + " left  join c.tipoDeficiencia t  "
                + " left join c.vinculoEmpregaticio v "
                + " where        ((m.aberturaPeriodo.dataInicio >= :dataInicial "
                + "       and         m.aberturaPeriodo.dataFinal  <= :dataFinal) "
                + "       or (exists (from Recisao r "
                + "                  where "
                + "                  r.dataFimAviso between :dataInicial and :dataFinal "
                + "                  and "
                + "                  r.colaborador = m.colaborador))) and m.empresa = :empresa "
                + " and (m.colaborador.tipoColaborador.identificador = :empregado " //empregados
                + "       or "
                + "       m.colaborador.tipoColaborador.identificador = :menorAprendiz )  " //menor aprendiz
                + "  ";
        // setDate binds only the date part, so time-of-day in the bounds does not affect the
        // comparisons.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("menorAprendiz", 3L); //menor aprendiz
        q.setLong("empregado", 0L); //empregado normal

        // With this transformer, each result row arrives as a map keyed by the select aliases,
        // which is why the loop below casts to HashMap and reads by alias.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();
        //converto para pojo
        List toRet = new ArrayList();
        // Each map is copied into a Bloco2 field by field, with casts matching the HQL column
        // types. A column type change in the mapping surfaces here as a ClassCastException.
        for (Object o : ret) {
            HashMap h = (HashMap) o;
            Bloco2 b = new Bloco2();
            b.setIdColaborador((Long) h.get("ID_COLABORADOR"));
            b.setNrPisPasep((String) h.get("NUMERO_PIS"));
            // The name is passed through clearSpecialCharacXML before it is stored, so the file
            // receives the filtered name.
            b.setNome(ToolString.clearSpecialCharacXML((String) h.get("NOME_COLABORADOR")));
            b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));
            b.setNacionalidade((String) h.get("NACIONALIDADE"));
            b.setAnoChegada((Integer) h.get("ANO_CHEGADA"));
            b.setGrauInstrucao((String) h.get("GRAU_INSTRUCAO"));
            b.setCpf((String) h.get("CPF"));
            b.setNrCarteiraTrabalho((String) h.get("NUMERO_CARTEIRA"));
            b.setSerieCarteiraTrabalho((String) h.get("SERIE_CARTEIRA"));
            b.setDataAdmissao((Date) h.get("DATA_ADMISSAO"));
            b.setTipoAdmissao((String) h.get("TIPO_ADMISSAO"));
            b.setTipoSalarioContratual((String) h.get("TIPO_SALARIO"));
            b.setHorasSemanais((Integer) h.get("HORAS_SEMANAIS"));
            b.setCbo((String) h.get("CBO"));
            b.setVinculoEmpregaticio((String) h.get("VINCULO_EMPREGATICIO"));
            b.setRacaCor((String) h.get("RACA_COR"));
            // The deficiency type is copied only when present, so a collaborator with no
            // deficiency keeps Bloco2's initial value for it.
            if (h.get("TIPO_DEFICIENCIA") != null) {
                b.setTipoDeficiencia((String) h.get("TIPO_DEFICIENCIA"));
            }
            //QUANDO NAO TEM DEFICIENCIA, O TIPO DE DEFICIENCIA É NULO

            Short alvaraJudicial = (Short) h.get("ALVARA_JUDICIAL");
            if (alvaraJudicial.equals((short) 0)) {
                b.setAlvaraJudicial((short) 2);
            } else {
                b.setAlvaraJudicial((short) 1);
            }

            // Sex mapping: stored 0 becomes 1, and any other value becomes 2. As above, a null
            // would throw.
            Short sexo = (Short) h.get("SEXO");
            if (sexo.equals((short) 0)) {
                b.setSexo((short) 1);
            } else {
                b.setSexo((short) 2);
            }
            if (b.getIdColaborador() == 39L) {
                System.err.println("Achou");
            }
            System.err.println("\nID COLABORADOR: "
                    + b.getIdColaborador()
                    + " NOME: "
                    + b.getNome());
            //Realiza as proximas operacoes nos metodos seguintes
            Colaborador colaborador = findColaborador(b.getIdColaborador());
            // The union reference of the full Colaborador is used here and again by the four
            // contribution helpers for the CNPJ of each contribution.
            b.setEmpregadoFiliadoSindicato(getFiliacaoSindicatoEmpresa(colaborador.getSindicato())); //empregado filiado a sindicato
            // The salary is resolved for the last day of the base year, not for the termination
            // date.
            getSalarioContratualColaborador(b, b.getIdColaborador(), dataFinal, colaborador);
            // Throws ExceptionService when the matching termination type or transfer has no RAIS
            // mapping. That aborts the whole file generation.
            getRescisaoContratoTrabalho(b, dataInicial, dataFinal, empresa);

            //RECEITA DO COLABORADOR
            getRemuneracoesColaboradorFolhaPagamento(b, anoBase, empresa, dataInicial, dataFinal);
            // This must run after the payroll pass. It replaces a month's value only when the
            // termination total for that month is positive, so running it first would let the
            // payroll pass overwrite the termination figures.
            getRemuneracoesColaboradorRescisao(b, anoBase, empresa, dataInicial, dataFinal);
            //AUXILIAR
            getAvisoPrevioColaborador(b, dataInicial, dataFinal);
            // The termination extras below each fill their own field and do not touch the monthly
            // totals. getRemuneracoesPorPeriodosRescisao keeps events parametrized for notice,
            // vacation, gratuities and fine out of those months.
            getFeriasIndenizadasColaborador(b, dataInicial, dataFinal);
            getDissidioColetivoColaboradorRescisao(b, dataInicial, dataFinal);
            getGratificacoesColaboradorRescisao(b, dataInicial, dataFinal);
            getBancoHorasRescisao(b, dataInicial, dataFinal);
            getMultaRescisaoColaboradorRescisao(b, dataInicial, dataFinal);

            // Each contribution helper takes the collaborator's union for the CNPJ and sums
            // parametrized payroll events for the value.
            getContribSindicalColaborador(b, dataInicial, dataFinal, colaborador);
            getContribAssistencialColaborador(b, dataInicial, dataFinal, colaborador);
            getContribAssociativaColaborador(b, dataInicial, dataFinal, colaborador);
            getContribConfederativaColaborador(b, dataInicial, dataFinal, colaborador);

            // Overtime is computed from payroll items of the given company, month by month over
            // the base year.
            getHorasExtrasColaborador(b, anoBase, empresa);

            // Leaves are limited to the first three by start date that touch the base year.
            getAfastamentoColaborador(b, anoBase);

            // The Bloco2 is added only after every helper has run. An exception in any helper
            // therefore leaves no partial record.
            toRet.add(b);
        }//final for principal
        return toRet;
    }//final metodo

    /**
     * Opening a FileOutputStream truncates an existing target, so any earlier declaration at that
     * path is replaced. The four temporary files are copied in argument order and deleted once all
     * copies are done. The anoBase argument does not influence the output.
     */
    private void apendToSomeFile(File file, Long anoBase, File bloco0, File bloco1, File bloco2, File bloco9) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(file);
        copy(bloco0, out);
        copy(bloco1, out);
        copy(bloco2, out);
        copy(bloco9, out);
        // The temporary files are removed only after every copy succeeded. A copy failure leaves
        // them in the temporary directory and propagates the IOException to gerarArquivoRais.
        bloco0.delete();
        bloco1.delete();
        bloco2.delete();
        bloco9.delete();
        out.close();
    }

    /**
     * Copies raw bytes in 1024-byte chunks, so the temporary files' encoding and CRLF endings
     * reach the target unchanged.
     */
    void copy(File src, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(src);
        //Transfere o conteúdo do arquivo
        byte[] buf = new byte[1024];
        int len;
        // read returns -1 at end of file and never 0 for a non-empty buffer, so the
        // greater-than-zero test ends the loop exactly at EOF.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
    }

    /**
     * Builds directory + separator + "RAIS_" + year + ".txt". For base year 2016, this gives a
     * file named RAIS_2016.txt in that directory.
     */
    private File getFilePath(String directory, Long anoBase) {
        String fileName = "RAIS";
        File f = new File(directory + File.separatorChar + fileName + "_" + anoBase.toString() + ".txt");
        return f;
    }

    /**
     * The value comes from CalculoEventoUtilities for the collaborator at the given date, which
     * getColaboradores passes as 31/12 of the base year. Only the Colaborador argument and the
     * date drive the result.
     */
    public void getSalarioContratualColaborador(Bloco2 b, Long idColaborador, Date dataFinal, Colaborador c) throws ExceptionService {
        Double salario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(c, dataFinal);
        b.setVrSalarioContratual(salario);
    }

    /**
     * Sets the termination code and date on the Bloco2 from two sources checked in turn. First
     * comes a non-complementary termination with a notice end in the year for this company. Then
     * comes a transfer in the year, searched without a company filter. When both exist, the
     * transfer overrides. Either source without a RAIS mapping throws ExceptionService with a
     * message naming what must be registered.
     */
    public void getRescisaoContratoTrabalho(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();

        //COLABORADORES RESCISAO
        String hql = ""
                + " from Recisao r "
                + " where      r.dataFimAviso >= :dataInicial "
                + " and r.dataFimAviso  <= :dataFinal "
                + " and r.empresa = :empresa "
                + " and r.colaborador.identificador = :idColaborador and r.recisaoComplementar = 0 " // recisao nao complementar 
                + " ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setMaxResults(1);
        // setMaxResults(1) keeps uniqueResult from throwing when several terminations match. Since
        // there is no order by, which one is used is up to the database.
        Recisao r = (Recisao) q.uniqueResult();
        if (r != null) {
            // The termination type must have its RAIS termination registered. Otherwise generation
            // stops here with a message for the user.
            if (r.getCadastroRecisao().getDesligamentoRais() == null) {
                throw new ExceptionService("Primeiro cadastre os Desligamento RAIS em Tipos de Rescisão!");
            }
            b.setCodigoDesligamento(r.getCadastroRecisao().getDesligamentoRais().getCodigo());
            b.setDataDesligamento(r.getDataFimAviso());
        }
        //TRANSFERENCIA DE COLABORADOR - é tratada como uma especie de recisao
        hql = " from TransferenciaColaborador t "
                + " where  t.colaborador.identificador = :idColaborador "
                + " and  t.dataTransferencia between :dataInicial and :dataFinal ";

        // The transfer lookup filters only by collaborator and date range, so a transfer recorded
        // under any company counts.
        List list = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idColaborador", b.getIdColaborador())
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .list();
        TransferenciaColaborador t = null;
        if (list != null && !list.isEmpty()) {
            // Only the first transfer returned is used, again without an explicit order.
            t = (TransferenciaColaborador) list.get(0);
        }
        // Checked after the termination, so a transfer replaces both the code and the date set
        // above.
        if (t != null) {
            if (t.getDesligamentoRais() == null) {
                throw new ExceptionService("Cadastre o Afastamento RAIS para a Transferencia do Colaborador " + t.getColaborador().toString());
            }
            b.setCodigoDesligamento(t.getDesligamentoRais().getCodigo());
            // The transfer is declared on the last day of the previous month. For example, a
            // transfer on 15/08 becomes 31/07.
            b.setDataDesligamento(getDataTransferencia(t.getDataTransferencia()));
        }
    }

    /**
     * Fills the twelve monthly payroll totals and then the 13th-salary advance and final amounts.
     * The date arguments are used only by the 13th-salary queries.
     */
    public void getRemuneracoesColaboradorFolhaPagamento(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal) {
        getRemuneracoesColaboradorJaneiro(b, anoBase, empresa);
        getRemuneracoesColaboradorFevereiro(b, anoBase, empresa);
        getRemuneracoesColaboradorMarco(b, anoBase, empresa);
        getRemuneracoesColaboradorAbril(b, anoBase, empresa);
        getRemuneracoesColaboradorMaio(b, anoBase, empresa);
        getRemuneracoesColaboradorJunho(b, anoBase, empresa);
        getRemuneracoesColaboradorJulho(b, anoBase, empresa);
        getRemuneracoesColaboradorAgosto(b, anoBase, empresa);
        getRemuneracoesColaboradorSetembro(b, anoBase, empresa);
        getRemuneracoesColaboradorOutubro(b, anoBase, empresa);
        getRemuneracoesColaboradorNovembro(b, anoBase, empresa);
        getRemuneracoesColaboradorDezembro(b, anoBase, empresa);

        // The advance must be computed before the final amount, because
        // getRemuneracoes13SalarioFinal subtracts the advance already stored on the Bloco2.
        getRemuneracoes13SalarioAdiantamento(b, dataInicial, dataFinal, empresa); //AQUI O CAMPO DA DATA TEM QUE TER OS MESES DE PAGTO
        getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa); //AQUI O CAMPO DA DATA TEM QUE TER OS MESES DE PAGTO, E INFORMAR OS MESES DE PAGTO
    }

    /**
     * Keeps the time of day of the input and sets only the day to 1. A null date returns null.
     */
    public Date getInitialDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            // GregorianCalendar adjusts the date in the default time zone, which is also the zone
            // used to read the year and month.
            g.set(Calendar.DAY_OF_MONTH, 1);
            return g.getTime();
        }
        return null;
    }

    /**
     * Moves to the last valid day of the same month. For example, February 2016 gives 29 and April
     * gives 30. A null date returns null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            // getActualMaximum accounts for month length and leap years, so no month table is
            // needed.
            g.set(Calendar.DAY_OF_MONTH, g.getActualMaximum(Calendar.DAY_OF_MONTH));
            return g.getTime();
        }
        return null;
    }

    /**
     * Each month method builds the first and last day of that month in the base year from an
     * "MM/yyyy" string and stores the net payroll remuneration. It always overwrites the field,
     * even with 0.0. The other eleven month methods follow the same pattern, and the termination
     * pass may later replace a month with a positive termination total.
     */
    public void getRemuneracoesColaboradorJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        //PRIMEIRO CALCULA SE NAO TEM DEC E ADIANT 13

        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        // The 01/<year> period gives 1 to 31 January as the range for the payroll query.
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

    /**
     * Same as the other months, with the range 1 to 30 April of the base year.
     */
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
     * Returns the net remuneration of one collaborator for payroll periods that lie entirely
     * inside the range. Items from 13th or 13th-advance calculations are excluded, whether
     * identified by the period's type or by the event's type. Items from folhas whose status code
     * equals the one bound as rescisao are excluded, and only events listed in
     * ParamEventosRaisRemuneracaoMensal count. A period that crosses a month boundary is counted
     * in no month.
     */
    public Double getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        //PRIMEIRO FILTRO CALCULA SE NAO TEM DEC E ADIANT 13
        String hql = ""
                + " select sum(i.valor) as VALOR,  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i "
                + " where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and  i.movimentoFolha.statusFolha.codigo != :rescisao "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + // PARAMETRO PARA REMUNERACAO
                " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento"
                + " ";

        // The date bounds apply to both ends of the period. A period from 25/01 to 24/02 fails the
        // January end test and the February start test.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", idColaborador);
        // The two 13th-salary type values come from EnumConstTipoCalculoEvento, so changes to that
        // enum change what counts as regular remuneration.
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        // This status code is the same value that getRemuneracoesPorPeriodosRescisao requires, so
        // payroll and termination items do not both count in one total.
        q.setShort("rescisao", (short) 3);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        //EXECUTA A PESQUISA
        List lista = q.list();
        // With no rows the result is 0.0, never null. Grouping by event type means each returned
        // row carries a non-null sum.
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                // Only the provento type adds. Every other event type, not only deductions,
                // subtracts.
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
            }
            // For example, rows of provento 3000.00 and deduction 250.00 give 2750.00. The net can
            // come out negative when deductions exceed earnings.
            valor = provento - desconto;
        }
        // Callers store the value directly. The termination pass only overwrites it when its own
        // result is positive.
        return valor;
    }

    /**
     * Totals the 13th-salary advance over the whole base year and records the month it was paid.
     * Items count when the folha status is not 3, or when the linked termination is not a
     * complementary-with-dissídio one. The left joins keep items with no termination. An item
     * qualifies through the advance type on the period, through the advance type on the event, or
     * through event code 1009, and it must also be in the monthly-remuneration parametrization.
     */
    public void getRemuneracoes13SalarioAdiantamento(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        //FILTRA O ADIANTAMENTO DO 13
        String hql = ""
                + " select sum(i.valor) as VALOR,  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio as DATA_PAGTO "
                + " from ItemMovimentoFolha i "
                + " left join  i.itemMovRescisao ire "
                + " left join ire.recisao re "
                + " where  (i.movimentoFolha.statusFolha.codigo != 3 or re.complementarComDissidio = :nao ) "
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and (       i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantDecTerceiro"
                + " or "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :adiantDecTerceiro"
                + " or "
                + "       i.eventoColaborador.tipoCalculoEvento.evento.codigo = 1009) "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + // PARAMETRO PARA REMUNERACAO
                " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataInicio"
                + " ";

        // Rows are grouped by event type and period start, so an advance paid in two periods
        // yields separate rows for each.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        // The flag is bound as 0 for complementarComDissidio, admitting termination items only
        // from terminations without that flag.
        q.setShort("nao", (short) 0);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        //EXECUTA A PESQUISA
        List lista = q.list();
        // The value is always set, 0.0 when nothing matched. getRemuneracoes13SalarioFinal depends
        // on this non-null value for its subtraction.
        Double valor = 0.0;
        Date dataPagto = null;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
                //PEGA O MES DE PAGTO
                dataPagto = (Date) h.get("DATA_PAGTO");
            }
            valor = provento - desconto;
        }
        //CASO TENHA VALOR INFORMA O MES DE PAGTO
        if (dataPagto != null) {
            // The month is taken from whichever row the loop visited last. With rows in several
            // periods and no order by, that is the database's last row. For example, an advance
            // whose period starts on 01/11 gives 11.
            int mes = DateUtil.monthFromDate(dataPagto);
            b.setMes13SalarioAdiantamento(new Short(String.valueOf(mes)));
        }

        // The advance total is netted in the same way as the monthly totals: proventos minus every
        // other event type.
        b.setRemuneracao13SalarioAdiantamento(valor);
    }

    /**
     * Computes the final 13th salary as the net of 13th-type items, plus events parametrized as
     * 13th complements, minus the advance already stored. The year range, company and status rules
     * match the advance query. One event code is excluded from the 13th-type group but not from
     * the complement group.
     */
    public void getRemuneracoes13SalarioFinal(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) {
        // The excluded event code is this default unless the RH company in StaticObjects has a
        // configured addition type.
        Long codigoAdd13 = 111111L;

        // The excluded code is read from the EmpresaRh held by StaticObjects, not from the
        // EmpresaRh of the ArquivoRais being generated.
        if (StaticObjects.getEmpresaRh().getTpAddDec() != null) {
            codigoAdd13 = StaticObjects.getEmpresaRh().getTpAddDec().getEvento().getCodigo();
        }

        Session s = CoreBdUtil.getInstance().getSession();
        //FILTRA O 13 SALARIO E OS COMPLEMENTOS DO 13
        String hql = " select sum(i.valor) as VALOR,  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio as DATA_PAGTO "
                + " from ItemMovimentoFolha i "
                + " left join  i.itemMovRescisao ire "
                + " left join ire.recisao re "
                + " where  (i.movimentoFolha.statusFolha.codigo != 3 "
                + " or re.complementarComDissidio = :nao ) "
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "   and i.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and "
                + "     ( "
                + "       ("
                + "               (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or "
                + "               i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro) "
                + "       and     i.eventoColaborador.tipoCalculoEvento.evento.codigo != :codigoAdd13 "
                + "      and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + "       ) "
                + "      or "
                + "      exists (select p.identificador from ParamEventosRaisComplementoDec p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " ) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataInicio "
                + " ";

        // Events in ParamEventosRaisComplementoDec count regardless of folha type, but they still
        // pass the status and company filters.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());

        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // The excluded code is bound as a long and compared with the event code inside the
        // 13th-type branch only.
        q.setLong("codigoAdd13", codigoAdd13);
        q.setShort("nao", (short) 0);

        //EXECUTA A PESQUISA
        List lista = q.list();
        // As in the advance query, the payment month is that of the last row visited.
        Double valor = 0.0;
        Date dataPagto = null;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
                //PEGA O MES DE PAGTO
                dataPagto = (Date) h.get("DATA_PAGTO");
            }
            valor = provento - desconto;
        }
        //CASO TENHA VALOR INFORMA O MES DE PAGTO
        if (dataPagto != null) {
            int mes = DateUtil.monthFromDate(dataPagto);
            b.setMes13SalarioFinal(new Short(String.valueOf(mes)));
        }
        // The advance is subtracted here, so the final figure is the remainder. For example, a
        // 13th total of 4000.00 with an advance of 2000.00 gives 2000.00.
        valor = valor - b.getRemuneracao13SalarioAdiantamento();
        // A zero or negative remainder declares no final 13th. For example, a total of 1500.00
        // against an advance of 2000.00 leaves value 0 and no month.
        if (valor > 0) {
            b.setRemuneracao13SalarioFinal(valor);
        } else {
            // The month is cleared together with the value, so a month is never declared with a
            // zero amount.
            b.setMes13SalarioFinal(null);
            b.setRemuneracao13SalarioFinal((double) 0);
        }
    }

    /**
     * Sums the termination items for events parametrized as indemnified notice when the notice end
     * falls in the year. It skips complementary-with-dissídio terminations. Without any
     * parametrization, the Bloco2 field is left untouched. Values are added regardless of event
     * type, unlike the netting used for vacations and gratuities.
     */
    public void getAvisoPrevioColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisAvisoPrevioInd f ";
        // The parametrization is read once per collaborator, so each employee repeats this query.
        Query q = s.createQuery(hql);
        List lista = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista != null && !lista.isEmpty()) {
            // The trailing "and (" is completed by the loop below with one equality per
            // parametrized event, joined by "or".
            hql = " select sum(i.valor) as VALOR "
                    + " from ItemMovimentoRescisao i "
                    + " where  i.recisao.complementarComDissidio = :nao "
                    + " and i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and ( ";
            // The placeholder names are evento1 to eventoN in list order. The binding loop further
            // down walks the same list in the same order, so names and entities line up.
            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisAvisoPrevioInd p = (ParamEventosRaisAvisoPrevioInd) o;
                // The closing parenthesis is added only with the last event. The non-empty check
                // above guarantees the clause gets closed. With two parametrizations the condition
                // reads "... = :evento1 or ... = :evento2)".
                if (cont == lista.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            // The query is rebuilt with the generated text, replacing the parametrization query
            // held in the same variable.
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setShort("nao", (short) 0);
            q.setLong("idColaborador", b.getIdColaborador());

            cont = 1;
            for (Object o : lista) {
                ParamEventosRaisAvisoPrevioInd p = (ParamEventosRaisAvisoPrevioInd) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }

            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            // Without a group by, the query returns one row whose sum is null when no item
            // matched. The null check below then leaves the total at 0.0.
            List ret = q.list();
            Double valor = 0.0;
            if (ret != null) {
                for (Object o : ret) {
                    HashMap h = (HashMap) o;
                    if (h.get("VALOR") != null) {
                        valor = valor + (Double) h.get("VALOR");
                    }
                }
                // The field is set to 0.0 when no items matched, as long as a parametrization
                // exists.
                b.setAvisoPrevioIndenizado(valor);
            }
        }
    }

    /**
     * Same structure as the notice method, for events parametrized as indemnified vacation. It
     * also skips complementary-with-dissídio terminations. Here the sum is grouped by event type
     * and netted as proventos minus every other type.
     */
    public void getFeriasIndenizadasColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisFeriasInd f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR ,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoRescisao i "
                    + " where  i.recisao.complementarComDissidio = :nao "
                    + " and i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and ( ";
            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisFeriasInd p = (ParamEventosRaisFeriasInd) o;
                // The group by is appended in the same branch as the closing parenthesis, so it
                // lands after the event condition.
                if (cont == lista.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ") "
                            + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            q.setShort("nao", (short) 0);
            cont = 1;
            for (Object o : lista) {
                ParamEventosRaisFeriasInd p = (ParamEventosRaisFeriasInd) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

            List ret = q.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
                for (Object o : ret) {
                    HashMap h = (HashMap) o;
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento = provento + (Double) h.get("VALOR");
                    } else {
                        desconto = desconto + (Double) h.get("VALOR");
                    }
                }
                // With no matching rows, the net is 0.0 and is still stored, so the writer
                // receives zero rather than an unset value.
                valor = provento - desconto;
                b.setVrFeriasIndenizadas(valor);
            }
        }
    }

    /**
     * Collective-dissídio amount taken only from complementary dissídio terminations. The month
     * count is the number of distinct notice-end dates among the grouped rows.
     */
    public void getDissidioColetivoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        // The event list comes from ParamEventosRaisDissidioColetivo. The item query below
        // reverses the other termination queries by requiring complementarComDissidio equal to 1.
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisDissidioColetivo f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista != null && !lista.isEmpty()) {
            // The notice-end date is selected so that the month count can be derived from the
            // grouped rows.
            hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.recisao.dataFimAviso as DATA_FIM_AVISO"
                    + " from ItemMovimentoRescisao i "
                    + " where  i.recisao.complementarComDissidio = :sim "
                    + " and    i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and ( ";
            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisDissidioColetivo p = (ParamEventosRaisDissidioColetivo) o;
                if (cont == lista.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            // Grouping by notice-end date and event type means one date with both earnings and
            // deductions gives two rows. The distinct-date list below collapses them into one
            // month.
            hql = hql + " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            // The flag is bound as 1 here, while the notice, vacation and remuneration queries
            // bind 0. Only complementary dissídio terminations contribute to this total.
            q.setShort("sim", (short) 1);
            q.setLong("idColaborador", b.getIdColaborador());

            cont = 1;
            for (Object o : lista) {
                ParamEventosRaisDissidioColetivo p = (ParamEventosRaisDissidioColetivo) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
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
                // For example, rows (10/03, provento), (10/03, deduction) and (20/08, provento)
                // give two distinct dates, so the count is 2.
                List datas = new ArrayList();
                for (Object o : ret) {
                    Object data = ((HashMap) o).get("DATA_FIM_AVISO");
                    if (!datas.contains(data)) {
                        datas.add(data);
                    }
                }
                // The count is stored as a Double through its decimal string, to match the Bloco2
                // setter type.
                b.setQtdeMesesDissidioColetivo(Double.valueOf(String.valueOf(datas.size())));
            }
        }
    }

    /**
     * Reads the stored 40-percent fine of terminations whose notice end falls in the year of
     * dataInicial and whose termination type has the FGTS-fine flag set. This lookup has no
     * company filter. Only the first returned value is used, so with several qualifying
     * terminations the database order decides. A zero, negative or null value is declared as 0.0.
     */
    public void getMultaRescisaoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO A "MULTA POR RESCISAO"
        //BUSCO PELA DATA INICIAL POR DEVIDO AO CALCULO SER REALIZADO NO OUTRO ANO
        String hql = " select coalesce(r.vlrMultaQuarentaPorCento,0) "
                + " from Recisao r "
                + " where  r.colaborador.identificador = :idColaborador "
                + " and  extract(year from r.dataFimAviso) = :ano "
                + " and  r.cadastroRecisao.possuiMultaFgts = :sim ";
        // The query is created twice. Only the second instance receives parameters and is
        // executed.
        Query q = s.createQuery(hql);

        q = s.createQuery(hql);
        // The year comes from dataInicial. With 01/01/2016 the filter compares extract(year) of
        // the notice end with 2016.
        q.setInteger("ano", DateUtil.yearFromDate(dataInicial));
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("sim", (short) 1);

        List ret = q.list();
        // With coalesce, the selected value is 0 instead of null when the fine is unset. The null
        // test below covers only a missing row value.
        if (!ret.isEmpty()) {
            Double valor = (Double) ret.get(0);
            if (valor != null && valor > 0) {
                b.setVrMultaPorRescisao(valor);
            } else {
                b.setVrMultaPorRescisao(0.0);
            }
        } else {
            b.setVrMultaPorRescisao(0.0);
        }

    }

    /**
     * Stores the sum of termination items, whose events come from the
     * ParamEventosRaisMultaRescisao parametrization, as the bank-of-hours value, together with a
     * month count. Rows are grouped by notice-end date, so the count equals the number of distinct
     * dates. Values are added without netting. There is no complementary-termination filter.
     */
    public void getBancoHorasRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisMultaRescisao f ";
        // getRemuneracoesPorPeriodosRescisao excludes the same parametrized events from the
        // monthly totals, so these amounts are not counted twice.
        Query q = s.createQuery(hql);
        List lista = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista != null && !lista.isEmpty()) {
            // Items of every termination of the collaborator count, including complementary ones,
            // since no complementarComDissidio or recisaoComplementar filter is applied.
            hql = " select sum(i.valor) as VALOR  "
                + " from ItemMovimentoRescisao i  "
                + " where      i.recisao.dataFimAviso >= :dataInicial "
                + " and i.recisao.dataFimAviso  <= :dataFinal "
                + " and i.recisao.colaborador.identificador = :idColaborador "
                + " and ( ";
            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisMultaRescisao p = (ParamEventosRaisMultaRescisao) o;
                if (cont == lista.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            // With grouping by date only, each row is one notice-end date. Two terminations on
            // different dates in the year give a count of 2.
            hql = hql + " group by i.recisao.dataFimAviso";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());

            cont = 1;
            for (Object o : lista) {
                ParamEventosRaisMultaRescisao p = (ParamEventosRaisMultaRescisao) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;
            // The empty check means the value and month count stay unset when nothing matched,
            // unlike the vacation method, which stores 0.0.
            if (ret != null && !ret.isEmpty()) {
                for (Object o : ret) {
                    HashMap h = (HashMap) o;
                    if (h.get("VALOR") != null) {
                        valor = valor + (Double) h.get("VALOR");
                    }
                }
                b.setVrBancoHoras(valor);
                b.setQtdeMesesBancoHoras(Double.valueOf(String.valueOf(ret.size())));
            }
        }
    }

    /**
     * Sums termination items for events parametrized as gratuities when the notice end falls in
     * the year, netted as proventos minus every other type. There is no complementary filter. The
     * month count is the number of grouped rows.
     */
    public void getGratificacoesColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisGratificacoes f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista != null && !lista.isEmpty()) {
            hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO"
                    + " from ItemMovimentoRescisao i "
                    + " where      i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and ( ";
            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisGratificacoes p = (ParamEventosRaisGratificacoes) o;
                if (cont == lista.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            // Rows are grouped by notice-end date and event type. One date with both earnings and
            // deductions counts as two, whereas the dissídio method counts distinct dates.
            hql = hql + " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());

            cont = 1;
            for (Object o : lista) {
                ParamEventosRaisGratificacoes p = (ParamEventosRaisGratificacoes) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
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
                b.setVrGratificacoes(valor);
                // For example, one termination date with a provento row and a deduction row stores
                // a count of 2.
                b.setQtdeMesesGratificacoes(Double.valueOf(String.valueOf(ret.size())));
            }
        }
    }

    /**
     * Assistance contribution: nets payroll items for the parametrized events over payroll periods
     * inside the base year, with no company filter. The value is stored only when a
     * parametrization exists, 0.0 if nothing matched. The CNPJ is taken from the collaborator's
     * union independently, so the two halves of the pair can be set separately.
     */
    public void getContribAssistencialColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisContAssistencial f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista != null && !lista.isEmpty()) {
            // This query reads payroll items (ItemMovimentoFolha), not termination items, and
            // bounds them by the payroll period rather than the notice end.
            hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i "
                    + " where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                    + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                    + " and ( ";
            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisContAssistencial p = (ParamEventosRaisContAssistencial) o;
                if (cont == lista.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o : lista) {
                ParamEventosRaisContAssistencial p = (ParamEventosRaisContAssistencial) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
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
            }
            // Inside the parametrization branch, the value is set even when the result list is
            // empty, giving 0.0.
            b.setVrContribAssistencial(valor);
        }
        // The union's CNPJ is stored whenever the collaborator has a union, even without any
        // contribution amount.
        if (c.getSindicato() != null) {
            b.setCnpjContribAssistencial(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Associative contribution: same query and netting as the assistance contribution, but the
     * result goes into the first associative slot only.
     */
    public void getContribAssociativaColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisContAssociativa f ";
        Query q = s.createQuery(hql);
        List lista1 = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista1 != null && !lista1.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO"
                    + " from ItemMovimentoFolha i "
                    + " where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                    + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                    + " and ( ";
            int cont = 1;
            for (Object o : lista1) {
                ParamEventosRaisContAssociativa p = (ParamEventosRaisContAssociativa) o;
                if (cont == lista1.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o : lista1) {
                ParamEventosRaisContAssociativa p = (ParamEventosRaisContAssociativa) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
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
            }
            // Only the first associative slot is filled here. The second slot written by
            // writterBloco2 receives nothing from this method.
            b.setVrContribAssociativa1(valor);
        }
        // The first associative slot takes the same union CNPJ used for the other contribution
        // types.
        if (c.getSindicato() != null) {
            b.setCnpjContribAssociativa1(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Confederative contribution: same query and netting rules as the assistance contribution,
     * over payroll items of the base year, with the union's CNPJ stored separately.
     */
    public void getContribConfederativaColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisContConfederativa f ";
        Query q = s.createQuery(hql);
        List lista1 = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista1 != null && !lista1.isEmpty()) {
            hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i "
                    + " where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                    + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                    + " and ( ";
            int cont = 1;
            for (Object o : lista1) {
                ParamEventosRaisContConfederativa p = (ParamEventosRaisContConfederativa) o;
                if (cont == lista1.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o : lista1) {
                ParamEventosRaisContConfederativa p = (ParamEventosRaisContConfederativa) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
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
            }
            // Stored only when a parametrization exists. Otherwise the value keeps Bloco2's
            // initial state, while the CNPJ below can still be set.
            b.setVrContribConfederativa(valor);
        }
        if (c.getSindicato() != null) {
            b.setCnpjContribConfederativa(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Union contribution: same query and netting rules as the other contributions, using the
     * ParamEventosRaisContSindical parametrization and the collaborator's union for the CNPJ.
     */
    public void getContribSindicalColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS PARAMETRIZACOES
        String hql = ""
                + "select distinct f from ParamEventosRaisContSindical f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (lista != null && !lista.isEmpty()) {

            // As with the other contributions, there is no company filter, so payroll items of the
            // collaborator under any company count.
            hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i "
                    + " where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                    + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                    + " and ( ";
            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisContSindical p = (ParamEventosRaisContSindical) o;
                if (cont == lista.size()) {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql = hql + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o : lista) {
                ParamEventosRaisContSindical p = (ParamEventosRaisContSindical) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;
            if (ret != null) {
                Double provento = 0.0;
                Double desconto = 0.0;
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
            }
            // The net value is stored even when it is zero or negative, and writterBloco2 formats
            // it as given.
            b.setVrContribSindical(valor);
        }
        if (c.getSindicato() != null) {
            b.setCnpjContribSindical(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Loads the overtime parametrization once and passes it to the twelve month methods, so the
     * parameter query is not repeated per month. Without any parametrization, no monthly overtime
     * field is set.
     */
    public void getHorasExtrasColaborador(Bloco2 b, Long anoBase, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO AS HORAS EXTRAS
        String hql = "select distinct f from ParamEventosRaisHoraExtra f ";
        // The same parametrization list is passed to every month, and
        // getHorasExtrasColaboradorPorData generates its placeholders from it each time.
        Query q = s.createQuery(hql);
        List parametrizacoes = q.list();
        //CASO TENHA PARAMETRIZACOES FACO AS VERIFICACOES
        if (parametrizacoes != null && !parametrizacoes.isEmpty()) {
            // Each month method builds that month's first and last day in the base year and stores
            // the summed quantity, overwriting the field with 0.0 when nothing matched.
            getHorasExtrasColaboradorJaneiro(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorFevereiro(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorMarco(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorAbril(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorMaio(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorJunho(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorJulho(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorAgosto(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorSetembro(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorOutubro(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorNovembro(b, anoBase, parametrizacoes, empresa);
            getHorasExtrasColaboradorDezembro(b, anoBase, parametrizacoes, empresa);
        }
    }

    /**
     * The range is 01/01 to 31/01 of the base year, built the same way as for the monthly
     * remuneration.
     */
    public void getHorasExtrasColaboradorJaneiro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasJaneiro(referencia);

    }

    public void getHorasExtrasColaboradorFevereiro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasFevereiro(referencia);
    }

    public void getHorasExtrasColaboradorMarco(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasMarco(referencia);
    }

    public void getHorasExtrasColaboradorAbril(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasAbril(referencia);
    }

    public void getHorasExtrasColaboradorMaio(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasMaio(referencia);
    }

    public void getHorasExtrasColaboradorJunho(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasJunho(referencia);
    }

    public void getHorasExtrasColaboradorJulho(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasJulho(referencia);
    }

    public void getHorasExtrasColaboradorAgosto(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasAgosto(referencia);
    }

    public void getHorasExtrasColaboradorSetembro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasSetembro(referencia);
    }

    public void getHorasExtrasColaboradorOutubro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasOutubro(referencia);
    }

    public void getHorasExtrasColaboradorNovembro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasNovembro(referencia);
    }

    public void getHorasExtrasColaboradorDezembro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasDezembro(referencia);
    }

    /**
     * Sums the reference column, the quantity recorded on the item rather than its monetary value.
     * It covers payroll items of the given company whose period lies entirely inside the range and
     * is of the regular payroll type, restricted to the parametrized overtime events. Other
     * calculation types, such as 13th or advance folhas, do not count.
     */
    public Double getHorasExtrasColaboradorPorData(Bloco2 b, Date dataInicial, Date dataFinal, List parametrizacoes, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        //BUSCO O VALOR DA REFERENCIA
        String hql = ""
                + " select sum(i.referencia) as REFERENCIA "
                + " from ItemMovimentoFolha i "
                + " where      i.movimentoFolha.empresa = :empresa  "
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + " and ( ";
        // The OR list and its closing parenthesis are generated as in the termination methods. The
        // caller guarantees a non-empty list, so the clause always closes.
        int cont = 1;
        for (Object o : parametrizacoes) {
            ParamEventosRaisHoraExtra p = (ParamEventosRaisHoraExtra) o;
            if (cont == parametrizacoes.size()) {
                hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
            } else {
                hql = hql + "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
            }
            cont++;
        }
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setEntity("empresa", empresa);
        // The regular-payroll type value comes from EnumConstTipoCalculoEvento.
        q.setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        cont = 1;
        for (Object o : parametrizacoes) {
            ParamEventosRaisHoraExtra p = (ParamEventosRaisHoraExtra) o;
            q.setEntity("evento" + cont, p.getEvento());
            cont++;
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // With no group by, at most one row comes back, and its sum is null when nothing matched.
        List ret = q.list();
        Double valor = 0.0;
        // A null sum is skipped, so the month gets 0.0 rather than null.
        if (ret != null) {
            for (Object o : ret) {
                HashMap h = (HashMap) o;
                if (h.get("REFERENCIA") != null) {
                    valor = valor + (Double) h.get("REFERENCIA");
                }
            }
        }
        return valor;
    }

    /**
     * Looks up the full Colaborador by identifier. Both ExceptionService and
     * ColaboradorNotFoundException are logged and swallowed.
     */
    public Colaborador findColaborador(Long idColaborador) {
        try {
            return ColaboradorUtilities.findColaborador(idColaborador);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
        }
        // Reached only after a logged failure. Callers receive null and must not dereference it
        // unchecked.
        return null;
    }

    /**
     * Maps the presence of a union to the declaration flag: no union gives 2, and any union gives
     * 1.
     */
    public Short getFiliacaoSindicatoEmpresa(Sindicato sindicato) {
        if (sindicato == null) {
            return 2;
        }
        return 1;
    }

    /**
     * Second remuneration pass over the twelve months using termination payroll items. It must run
     * after getRemuneracoesColaboradorFolhaPagamento, because each month here replaces the payroll
     * value only when its own total is positive. The two date arguments are not used. Each month
     * method derives its own range from anoBase.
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
     * For example, if the payroll pass stored 1200.00 for January and January's termination items
     * net 1800.00, the month becomes 1800.00. The termination value replaces the payroll value; it
     * is not added to it.
     */
    public void getRemuneracoesColaboradorRescisaoJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        // A termination net of zero or less keeps the payroll pass's value, so a month without
        // termination items is not reset.
        if(valor > 0) {
            b.setRemuneracaoJaneiro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if(valor > 0) {
            b.setRemuneracaoFevereiro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
       if(valor > 0) {
            b.setRemuneracaoMarco(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
       if(valor > 0) {
            b.setRemuneracaoAbril(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
       if(valor > 0) {
            b.setRemuneracaoMaio(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if(valor > 0) {
            b.setRemuneracaoJunho(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if(valor > 0) {
            b.setRemuneracaoJulho(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if(valor > 0) {
            b.setRemuneracaoAgosto(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if(valor > 0) {
            b.setRemuneracaoSetembro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if(valor > 0) {
            b.setRemuneracaoOutubro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if(valor > 0) {
            b.setRemuneracaoNovembro(valor);
        }
    }

    /**
     * Same pattern for December. The termination total replaces the December payroll total only
     * when it is positive.
     */
    public void getRemuneracoesColaboradorRescisaoDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
        //NAO ENTRAM NO CALCULO MENSAL OS EVENTOS PARAMETRIZADOS DE AVISO PREVIO, FERIAS, GRATIFICACOES E MULTA
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if(valor > 0) {
            b.setRemuneracaoDezembro(valor);
        }
    }

    /**
     * Net remuneration from termination folhas in the range. The path through
     * itemMovRescisao.recisao forms an inner join, so only items linked to a non-complementary
     * termination count. The status must equal the rescisao code, 13th items are excluded, events
     * must be in the monthly parametrization, and events parametrized as notice, vacation,
     * gratuities or fine are excluded. Unlike getRemuneracoesPorPeriodosRescisaoJaneiro,
     * dissídio-parametrized events are not excluded here.
     */
    public Double getRemuneracoesPorPeriodosRescisao(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        //PRIMEIRO FILTRO CALCULA SE NAO TEM DEC E ADIANT 13
        String hql = ""
                + " select sum(i.valor) as VALOR,  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i "
                + " where  i.itemMovRescisao.recisao.recisaoComplementar = :nao  "
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and  i.movimentoFolha.statusFolha.codigo = :rescisao "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisAvisoPrevioInd p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisFeriasInd p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisGratificacoes p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisMultaRescisao p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento"
                + " ";

        // The date bounds follow the payroll-period rule used by getRemuneracoesPorPeriodos, so
        // termination items are assigned to the month of their payroll period.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // The flag is compared with recisaoComplementar here. The 13th and extras queries compare
        // complementarComDissidio instead.
        q.setShort("nao", (short) 0); // recisoes nao complementar

        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", idColaborador);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        // This status equality is the complement of the inequality in getRemuneracoesPorPeriodos,
        // so a given item falls into only one of the two monthly passes.
        q.setShort("rescisao", (short) 3); // relacionado ao status de folha, e como nao tem as constantes vao os valores fixo
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        //EXECUTA A PESQUISA
        List lista = q.list();
        // As in the payroll version, rows are grouped by event type and netted as proventos minus
        // every other type, with 0.0 for no rows.
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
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
     * Variant of the termination remuneration query with an alternative date rule. An item
     * qualifies by its period being inside the range, or, for any period, when the collaborator
     * has a termination with a notice end in January of the range's year. The exclusion list also
     * includes dissídio-parametrized events.
     */
    public Double getRemuneracoesPorPeriodosRescisaoJaneiro(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        //PRIMEIRO FILTRO CALCULA SE NAO TEM DEC E ADIANT 13
        Date dataInicioAviso = DateUtil.intToDate(DateUtil.yearFromDate(dataInicial), 1, 1);
        // The January window is taken from the year of dataInicial. For example, dataInicial
        // 01/05/2016 gives 01/01/2016 to 31/01/2016 regardless of the range's month.
        Date dataFinalAviso = DateUtil.intToDate(DateUtil.yearFromDate(dataInicial), 1, 31);

        // With the OR on the termination exists, a collaborator terminated in January has
        // termination items from every period pass the date filter. The status, company and
        // parametrization filters still apply.
        String hql = ""
                + " select sum(i.valor) as VALOR,  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i "
                + " where      ((i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal)"
                + "       or (exists (from Recisao r "
                + "                  where "
                + "                  r.dataFimAviso between :dataInicioAviso and :dataFinalAviso "
                + "                  and "
                + "                  r.colaborador = i.movimentoFolha.colaborador))) and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and  i.movimentoFolha.statusFolha.codigo = :rescisao "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisAvisoPrevioInd p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisFeriasInd p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisDissidioColetivo p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisGratificacoes p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " and  not exists (select p.identificador "
                + "             from ParamEventosRaisMultaRescisao p "
                + "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento"
                + " ";

        // Besides the range and the January window, the same type, status and parametrization
        // values as the regular termination query are bound.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setDate("dataInicioAviso", dataInicioAviso);
        q.setDate("dataFinalAviso", dataFinalAviso);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", idColaborador);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setShort("rescisao", (short) 3); // relacionado ao status de folha, e como nao tem as constantes vao os valores fixo
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        //EXECUTA A PESQUISA
        List lista = q.list();
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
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
     * Fills up to three leave slots and the total leave days from leaves touching the base year.
     * It clamps each leave to that year: a start before 1 January becomes 1 January, and a return
     * in the year ends the leave on the previous day. A return after the year, or no return at
     * all, ends it on 31 December. Day counts are inclusive and summed across the slots.
     */
    public void getAfastamentoColaborador(Bloco2 b, Long anoBase) {
        if (b.getIdColaborador() == 50) {
            System.out.println(b.getNome());
        }
        List ret = new ArrayList();

        // A leave is selected when it started in the base year, returned in the base year, or
        // started earlier and is still open or returns after the year. Ordering by start date
        // makes the earliest leaves take the three slots.
        String hql = " select af "
                + " from AfastamentoColaborador af "
                + " where  af.colaborador.identificador = :idColaborador "
                + " and  ((((extract(year from af.dataAfastamento) = :anoBase) and  af.dataRetorno is null) or extract(year from af.dataRetorno) = :anoBase ) "
                + " or  (extract(year from af.dataAfastamento) = :anoBase) "
                + " or  (extract(year from af.dataAfastamento) < :anoBase and (af.dataRetorno is null or extract(year from af.dataRetorno) > :anoBase)) ) "
                + " order by af.dataAfastamento  ";
        // setMaxResults(3) matches the three slots in the employee record. A fourth leave in the
        // year is neither declared nor counted in the total days.
        ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idColaborador", b.getIdColaborador())
                .setMaxResults(3)
                .setInteger("anoBase", anoBase.intValue())
                .list();
        // With no leave, the slots and the total keep Bloco2's initial values.
        if (ret.isEmpty()) {
            return;
        }
        // The counter selects the slot: the first leave fills slot 1, the second slot 2 and the
        // third slot 3. The three branches differ only in which setters they call.
        Integer cont = 1;
        Integer difDias1 = 0;
        Integer difDias2 = 0;
        Integer difDias3 = 0;
        for (Object object : ret) {
            AfastamentoColaborador afastamento = (AfastamentoColaborador) object;
            // The motive is set only when the leave has a RAIS leave type. Without it,
            // writterBloco2 sees a missing motive and zeroes the slot, although the days below
            // still count.
            if (cont == 1) {
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento1(afastamento.getAfastamentoRais().getCodigo());
                }
                if (afastamento.getDataAfastamento() != null) {
                    // A leave that began in an earlier year is declared as starting on 1 January
                    // of the base year.
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()).intValue() == anoBase.intValue()) {
                        b.setDataInicioAfastamento1(afastamento.getDataAfastamento());
                    } else {
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento1(umJaneiro);
                    }
                }
                if (afastamento.getDataRetorno() != null) {
                    // For example, a leave from 10/03/2016 with return 20/03/2016 ends on 19/03.
                    // Taking diferenceDayBetweenDates as the day gap, that is 9 + 1 = 10 days.
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()).intValue() == anoBase.intValue()) {
                        b.setDataFinalAfastamento1(DateUtil.nextDays(afastamento.getDataRetorno(), -1)); //O dia que ele deve ir trabalhar nao entra
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        b.setDataFinalAfastamento1(trintaUmDezembro);
                    }
                    // One is added so that both the first and the last day count. A leave that
                    // starts and ends on the same day yields 1.
                    difDias1 = (DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1())).intValue() + 1;
                } else {
                    // For example, an open leave from 01/12 of the base year is closed at 31/12
                    // and counts 30 + 1 = 31 days.
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento1(trintaUmDezembro);
                    // The days of an open-ended leave are counted up to 31/12.
                    difDias1 = (DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1())).intValue() + 1;
                }
            } else if (cont == 2) {
                // Second leave: the same clamping and counting rules as the first, stored in the
                // second slot.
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
                        b.setDataFinalAfastamento2(DateUtil.nextDays(afastamento.getDataRetorno(), -1)); //O dia que ele deve ir trabalhar nao entra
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
            } else if (cont == 3) //terceiro afastamento
            {
                // Third leave: the same rules again. The query limit means there is never a fourth
                // branch to reach.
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
                        b.setDataFinalAfastamento3(DateUtil.nextDays(afastamento.getDataRetorno(), -1)); //O dia que ele deve ir trabalhar nao entra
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
            cont++;
        }
        // The total adds the inclusive counts of up to three slots. Slots not filled contribute 0
        // from their initial values.
        Integer totalDias = difDias1.intValue() + difDias2.intValue() + difDias3.intValue();
        // Stored as a double, and writterBloco2 writes it with 3 integer positions.
        b.setQtdeDiasAfastamento(totalDias.doubleValue());

    }

    /**
     * Converts a transfer date into the declared termination date: the last day of the month
     * before the transfer. For example, 15/08/2016 steps back to 15/07/2016 and then goes to
     * 31/07/2016.
     */
    private Date getDataTransferencia(Date dataTransferencia) {
        // Stepping back a month before taking the month's last day means a transfer on the 1st is
        // declared on the last day of the previous month, not in the transfer month.
        dataTransferencia = DateUtil.nextMonth(dataTransferencia, -1); //Volta para o mes anterior
        return DateUtil.getDateLastMonthDay(dataTransferencia); //Retorna a data sempre como ultimo dia do mes.
    }
}
