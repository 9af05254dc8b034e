/*
 * Builds a fixed-width RAIS declaration file for one base year out of payroll and rescission data.
 * Four temp files are written: a header record for the responsible party, an establishment record,
 * one record per employee, and a closing totals record. They are then concatenated into the target
 * file. Each employee's Bloco2 is filled by a chain of HQL lookups over payroll items, rescission
 * items, leaves, transfers and the event parameter tables. The field contBloco2 is shared between
 * the employee writer and the closing writer, so the employee block must be written before the
 * closing block.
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
import java.util.HashSet;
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

public class ArquivoRaisWritter2017 {
    
    /**
     * Number of employee records appended by writterBloco2 in the current run. gerarArquivoRais
     * resets it, and writterBloco9 reads it both as the employee total and to derive its own
     * sequence number.
     */
    private int contBloco2;
    TLogger logger = TLogger.get(this.getClass());
    
    /**
     * Entry point. It produces the four blocks in file order and then joins them into file. An
     * IOException is logged and shown in an error dialog rather than rethrown, so the caller sees
     * a normal return. ExceptionService thrown while the employees are queried, such as a
     * rescission type with no RAIS code, propagates out and no file is assembled.
     */
    public void gerarArquivoRais(ArquivoRais vo, File file) throws ExceptionService {
        try {
            // The counter lives on the instance, so without this reset a second run on the same
            // object would start from the previous employee count and write wrong totals in the
            // closing record.
            contBloco2 = 0;
            File bloco0 = createWritterBlock0(vo);
            File bloco1 = createWritterBlock1(vo);
            // Has to run before createWritterBlock9, because the closing record is built from
            // contBloco2 and that counter is only advanced while the employee lines are written.
            File bloco2 = createWritterBlock2(vo);
            File bloco9 = createWritterBlock9(vo);
            apendToSomeFile( file, vo.getAnoBase(), bloco0, bloco1, bloco2, bloco9 );                
                         
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes the header record to a temp file. If a RuntimeException occurs, such as a
     * NumberFormatException from a non-numeric CNPJ, the partial file is closed, deleted and the
     * exception rethrown. The second close in finally does nothing, because closing an already
     * closed PrintWriter has no effect.
     */
    private File createWritterBlock0(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_0", ".dec");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBloco0(p,vo);
            p.flush();
        } catch (RuntimeException ex) {
            p.close();
            f.delete();
            throw ex;
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Writes the establishment record to its own temp file. The writer is flushed and closed
     * before the file is returned, so the later byte copy reads the whole record.
     */
    private File createWritterBlock1(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_1", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBloco1(p,vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Loads all employees first and then writes one line per employee. The writer is closed in
     * finally, so the file handle is released even when a query throws ExceptionService.
     */
    private File createWritterBlock2(ArquivoRais vo) throws IOException, ExceptionService {
        File f = File.createTempFile("rais_bloco_2", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            List colaboradores = findMovimentacaoColaborades(vo);
            writterBloco2(p, colaboradores, vo);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Writes the closing record. It must run after createWritterBlock2 because writterBloco9 reads
     * the contBloco2 value that block 2 left behind.
     */
    private File createWritterBlock9(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_3", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBloco9(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Builds record number 1 as a single line. Fields are appended back to back with no separator,
     * so every width passed to the formatters fixes a column position, and changing one width
     * shifts every later column. Data comes from the EmpresaRh of the declaration and from its
     * responsible person.
     */
    private void writterBloco0(PrintWriter p, ArquivoRais vo) {
        /*Dados do responsável perante a receita*/
        EmpresaRh empresaRH = vo.getEmpresaRH();

        p.append("000001");
        // Every CNPJ in this file goes through getClearString and then Long.valueOf, so the
        // cleaned text must be all digits. Otherwise a NumberFormatException escapes and
        // createWritterBlock0 deletes the temp file.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("0");
        p.append("1");
        // The responsible party's registration number is written as a 14-place number.
        // getTipoInscricao then classifies the same raw value by its cleaned length.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getPessoaResponsavel().getComplemento().getCnpj())), 0, 14));
        p.append(getTipoInscricao(empresaRH.getPessoaResponsavel().getComplemento().getCnpj()));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getNome(), 40));

        /*Endereço do responsável*/
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getLogradouro(), 40));
        String aux = empresaRH.getPessoaResponsavel().getEndereco().getNumero();
        // Here the street number is parsed with new Integer, so a number holding letters or being
        // empty throws NumberFormatException. The establishment record instead writes its street
        // number as plain text.
        p.append(getFormatedNumero(new Integer(aux), 0, 6));
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getComplemento());
        p.append(getFormatedString(aux, 21));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getBairro(), 19));
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getCep());
        // The CEP is cleaned and then parsed as an int into 8 places, so it must contain only
        // digits after cleaning.
        p.append(getFormatedNumero(Integer.parseInt(aux), 0, 8));

        String codUF = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getCodIbge();

        // The state IBGE code is concatenated with the city IBGE code and cut or padded to 7
        // characters. For example, "12" plus "34567" gives "1234567".
        p.append(getFormatedString(codUF + codCidade, 7));

        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getDescricao(),30));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla(),2));

        aux = empresaRH.getPessoaResponsavel().getComplemento().getFone1();
        // The first two characters of the phone are taken as the area code. The rest, up to the
        // trimmed length, is parsed as a long into 9 places. For example, "1133334444" gives "11"
        // and then 33334444. The phone must have at least two characters, and only digits after
        // them.
        p.append(aux.substring(0, 2)); /*DDD*/
        p.append(getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9)); /*Telefone*/

        // The rectification indicator takes one place. The rectification date follows, or eight
        // zeros when there is none, so the column width is the same either way.
        p.append(getFormatedNumero(vo.getIndicadorRetificacao(), 0, 1));
        if (vo.getDataRetificacao() != null) {
            p.append(getFormatedDate(vo.getDataRetificacao()));
        } else {
            p.append("00000000");
        }

        // The generation date is the current system date, so the same data produces a different
        // header on another day.
        p.append(getFormatedDate(new Date()));
        p.append(getFormatedString(empresaRH.getEmailResponsavel(), 45));

        Pessoa responsavel = vo.getResponsavel();

        // This name and CPF come from vo.getResponsavel(), not from the EmpresaRh responsible
        // person used above. The name is followed by a 24-character blank filler, and the CPF is
        // limited to 11 places.
        p.append(getFormatedString(responsavel.getNome(), 52));
        p.append(getFormatedString("", 24));

        p.append(getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        if((vo.getNrCreaRetificado() != null) && (!vo.getNrCreaRetificado().isEmpty())) {
            // The number is zero-filled on the left, or cut, to 12 characters.
            p.append(getFormatedString(ContatoFormatUtil.completaZerosEsquerda(vo.getNrCreaRetificado(), 12), 12));
        } else {
            // When no CREA number is given, twelve zeros keep the column the same width as the
            // filled case.
            p.append(getFormatedNumero(0, 0, 12));
        }

        // The responsible person's birth date is followed by a blank filler of 159 and the CRLF
        // terminator. Together these close the fixed record length.
        p.append(getFormatedDate(responsavel.getComplemento().getDataNascimento()));
        p.append(getFormatedString("", 159));
        p.append(getFinalLine());
    }

    /**
     * Builds record number 2, the establishment record, from the company of the EmpresaRh plus the
     * flags and counts stored on the declaration. Like block 0, it is one line of concatenated
     * fixed-width fields.
     */
    private void writterBloco1(PrintWriter p, ArquivoRais vo) {
        EmpresaRh empresaRH = vo.getEmpresaRH();
        Empresa empresa = vo.getEmpresaRH().getEmpresa();

        p.append("000002");
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("1");
        p.append(getFormatedString(empresa.getPessoa().getNome(), 52));

        /*Endereço da empresa*/
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 40));
        String aux = empresa.getPessoa().getEndereco().getNumero();
        // Unlike block 0, the street number is written as text, cut or padded to 6, so non-numeric
        // numbers are accepted here.
        p.append(getFormatedString(aux, 6));

        aux = getClearString(empresa.getPessoa().getEndereco().getComplemento());
        p.append(getFormatedString(aux, 21));
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getBairro(), 19));
        aux = getClearString(empresa.getPessoa().getEndereco().getCep());
        p.append(getFormatedNumero(Integer.parseInt(aux), 0, 8));

        String codUF = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresa.getPessoa().getEndereco().getCidade().getCodIbge();
        p.append(getFormatedString(codUF + codCidade, 7));

        p.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getDescricao(), 30));
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));

        aux = empresa.getPessoa().getComplemento().getFone1();
        p.append(aux.substring(0, 2)); /*DDD*/
        p.append(getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9)); /*Telefone*/

        // Only the first registered email is written. A null or empty email list gives 45 blanks.
        if(empresa.getPessoa().getComplemento().getEmails() != null && empresa.getPessoa().getComplemento().getEmails().size() > 0) {
            EmailPessoa email = empresa.getPessoa().getComplemento().getEmails().get(0);
            p.append(getFormatedString(email.getEmail(), 45));
        } else {
            p.append(getFormatedString("", 45));
        }

        // The CNAE code is converted to Long and written in 7 places. A null CNAE writes seven
        // zeros instead.
        if(empresaRH.getCodCNAE() != null)
            p.append(getFormatedNumero(new Long(empresaRH.getCodCNAE()), 0, 7));
        else
            p.append(getFormatedNumero(0, 0, 7));

        p.append(getFormatedNumero(new Long(empresaRH.getCodNatJuridica()), 0, 4));
        p.append(getFormatedNumero(new Long(empresaRH.getNrProprietarios()),0,4));

        // Only the month of the EmpresaRh base date is written, in 2 places. For example, a base
        // date in May yields 5.
        Integer dataBase = DateUtil.monthFromDate(empresaRH.getDataBase());
        p.append(getFormatedNumero(dataBase, 0, 2));
        // The inscription type is derived from the company's own CNPJ with the same length rule
        // used for the responsible party in block 0.
        p.append(getTipoInscricao(empresa.getPessoa().getComplemento().getCnpj()));
        p.append(getFormatedNumero(vo.getTipoRais(), 0, 1));
        p.append("00");

        // The CEI is written as a 12-place number only when it is present and non-empty. Otherwise
        // zeros are written.
        if (empresa.getPessoa().getComplemento().getCodCei() != null && !empresa.getPessoa().getComplemento().getCodCei().isEmpty()) {
            p.append(getFormatedNumero(new Long(empresa.getPessoa().getComplemento().getCodCei()), 0, 12));
        } else {
            p.append(getFormatedNumero(0, 0, 12));
        }

        p.append(getFormatedNumero(vo.getAnoBase(), 0, 4));
        p.append(getFormatedNumero(new Short(empresaRH.getPorteEstabelecimento().getCodigo()), 0, 1));

        // An optante value of 1 writes 1. Any other value, including 0, writes 2.
        if(empresaRH.getOptanteSimples() == 1) {
            p.append(getFormatedNumero(1, 0, 1));
        } else {
            p.append(getFormatedNumero(2, 0, 1));
        }

        // These come straight from the declaration: the PAT indicator, the two worker counts in 6
        // places, and six percentages in 3 places each.
        p.append(getFormatedNumero(vo.getIndicadorPAT(), 0, 1));
        p.append(getFormatedNumero(vo.getNrTrabalhadoresAbaixo5Sal(), 0, 6));
        p.append(getFormatedNumero(vo.getNrTrabalhadoresAcima5Sal(), 0, 6));
        p.append(getFormatedNumero(vo.getPorcentagemServicoProprio(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemAdminCozinhas(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemRefeicaoConvenio(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemRefeicaoTransp(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemCestaAlimento(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemAlimentacaoConvenio(), 0, 3));
        p.append(getFormatedNumero(vo.getIndicadorEncerramentoAtividades(), 0, 1));

        // The closing date is written when present, or eight zeros otherwise, keeping the column
        // width fixed.
        if(vo.getDataEncerramentoAtividades() != null) {
            p.append(getFormatedDate(vo.getDataEncerramentoAtividades()));
        } else {
            p.append("00000000");
        }
        /*Validação da contrinuição associativa*/
        if(vo.getContribuicaoAssociativa() != null) {

            // Each of the four contribution pairs writes the entity CNPJ in 14 places and the
            // amount with 2 decimals. When the entity is null, both parts are zeros and the amount
            // stored on the declaration is not written.
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssociativa().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoAssociativa(), 2, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 14));
            p.append(getFormatedNumero(0, 2, 7));
        }

        /*Validação contribuição sindical*/
        if(vo.getContribuicaoSindical() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoSindical().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoSindical(), 2, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 14));
            p.append(getFormatedNumero(0, 2, 7));
        }

        /*Validação contribuição sindical assitencial*/
        if(vo.getContribuicaoAssistencial() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssistencial().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoAssistencial(), 2, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 14));
            p.append(getFormatedNumero(0, 2, 7));
        }

        /*Validação contribuição cuntribuição patronal federação e conderação*/
        if(vo.getContribuicaoConfederativa() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoConfederativa().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoConfederativa(), 2, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 14));
            p.append(getFormatedNumero(0, 2, 7));
        }

        //Indicador de atividade
        p.append(getFormatedNumero(vo.getIndicadorAtividadeAnoBase(),0,1));

        // A centralizing establishment writes flag 1 and its CNPJ. Its absence writes flag 2 and
        // fourteen zeros.
        if(vo.getEstabCentralizadorContribSindical()!=null){
            p.append(getFormatedNumero(1,0,1));
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEstabCentralizadorContribSindical().getComplemento().getCnpj())),0,14));
        } else {
            p.append(getFormatedNumero(2, 0, 1));
            p.append(getFormatedNumero(0, 0, 14));
        }

        p.append(getFormatedNumero(vo.getEmpresaFiliadaSindicato(),0,1));
        p.append(getFormatedNumero(vo.getTipoSistemaControlePonto(),0,2));
        // Two blank fillers, of 85 and 12 characters, pad the record to its fixed length before
        // the CRLF.
        p.append(getFormatedString("", 85));
        p.append(getFormatedString("", 12));
        p.append(getFinalLine());
    }

    /**
     * Builds the closing record. Records 1 and 2 are blocks 0 and 1, and employee records run from
     * 3 to contBloco2 + 2, so this record gets number contBloco2 + 3. For example, 5 employees
     * occupy numbers 3 to 7 and the closing record is 8. It then writes the establishment count,
     * fixed at 1, and the employee count contBloco2.
     */
    private void writterBloco9(PrintWriter p, ArquivoRais vo) {
        p.append(getFormatedNumero(contBloco2 + 3, 0, 6));
        p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("9");
        p.append(getFormatedNumero(1, 0, 6));
        p.append(getFormatedNumero(contBloco2, 0, 6));
        p.append(getFormatedString("", 516));
        p.append(getFinalLine());
    }

    /**
     * Writes one line per Bloco2, in the order the employee query returned them. Numbering starts
     * at 3 because 1 and 2 belong to the header and establishment records. contBloco2 and
     * nrSequencial are advanced together after each finished line, so the closing record matches
     * the lines written.
     */
    private void writterBloco2(PrintWriter p, List bloco2, ArquivoRais vo) {
        int nrSequencial = 3;

        for (Object o: bloco2) {
            Bloco2 b = (Bloco2) o;

            p.append(getFormatedNumero(nrSequencial, 0, 6));
            // Every employee line repeats the establishment CNPJ, so the lines can be matched to
            // their establishment.
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
            p.append("00");
            p.append("2");
            // The PIS is parsed with Long.valueOf without cleaning, so it must already hold only
            // digits.
            p.append(getFormatedNumero(Long.valueOf(b.getNrPisPasep()), 0, 11));
            p.append(getFormatedString(b.getNome(), 52));
            p.append(getFormatedDate(b.getDataNascimento()));
            // Codes such as nationality, education, admission type, pay type, bond and race are
            // stored on Bloco2 as strings and parsed with Short.valueOf. Leading zeros are
            // therefore accepted, but non-numeric text throws.
            p.append(getFormatedNumero(Short.valueOf(b.getNacionalidade()), 0, 2));
            p.append(getFormatedNumero(b.getAnoChegada(), 0, 4));
            p.append(getFormatedNumero(Short.valueOf(b.getGrauInstrucao()), 0, 2));
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));

            // The labour card number and series are optional. Null or empty values write zeros of
            // the same width, so the columns do not shift.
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

            if (b.getDataAdmissao() != null) {
                p.append(getFormatedDate(b.getDataAdmissao()));
            } else {
                p.append("00000000");
            }

            // The admission type is the collaborator's own code, or "04" when getColaboradores
            // found a transfer into this company during the year.
            p.append(getFormatedNumero(Short.valueOf(b.getTipoAdmissao()), 0, 2));
            p.append(getFormatedNumero(b.getVrSalarioContratual(), 2, 7));
            p.append(getFormatedNumero(Short.valueOf(b.getTipoSalarioContratual()), 0, 1));
            p.append(getFormatedNumero(b.getHorasSemanais(), 0, 2));
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCbo())), 0, 6));
            p.append(getFormatedNumero(Short.valueOf(b.getVinculoEmpregaticio()), 0, 2));
            // The separation code and date are filled only by getRescisaoContratoTrabalho. The
            // date is written as the first four characters of ddMMyyyy, which are day and month.
            // For example, day 15 of month 03 gives "1503". With no date, "0000" is written.
            p.append(getFormatedNumero(Short.valueOf(b.getCodigoDesligamento()), 0, 2));

            if (b.getDataDesligamento() != null) {
            p.append(getFormatedDate(b.getDataDesligamento()).substring(0,4));
            } else {
                p.append("0000");
            }

            // Twelve monthly amounts with 2 decimals. Each one is the payroll net for the month,
            // replaced by the rescission net whenever that is positive.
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
            // The 13th-salary advance amount and month come first, then the final amount and
            // month. The final amount already has the advance subtracted.
            p.append(getFormatedNumero(b.getRemuneracao13SalarioAdiantamento(), 2, 7));
            p.append(getFormatedNumero(b.getMes13SalarioAdiantamento(), 0, 2));
            p.append(getFormatedNumero(b.getRemuneracao13SalarioFinal(), 2, 7));
            p.append(getFormatedNumero(b.getMes13SalarioFinal(), 0, 2));
            p.append(getFormatedNumero(Short.valueOf(b.getRacaCor()), 0, 1));

            // A deficiency type of "0" writes flag 2, and any other type writes flag 1. The type
            // code itself follows. The type must be set, because equals is called on it.
            if(b.getTipoDeficiencia().equals("0")) {
                p.append(getFormatedNumero(2, 0, 1));
            } else {
                p.append(getFormatedNumero(1, 0, 1));
            }
            p.append(getFormatedNumero(Short.valueOf(b.getTipoDeficiencia()), 0, 1));

            // The alvará and sex values were already mapped to 1 or 2 in getColaboradores. The
            // notice amount comes from getAvisoPrevioColaborador.
            p.append(getFormatedNumero(b.getAlvaraJudicial(), 0, 1));
            p.append(getFormatedNumero(b.getAvisoPrevioIndenizado(), 2, 7));
            p.append(getFormatedNumero(b.getSexo(), 0, 1));
            // Each of the three leave slots is written only when its motive, start and end are all
            // set. Start and end are written as day and month. A missing slot writes "00" followed
            // by two "0000" groups, so the columns stay aligned.
            if (b.getMotivoAfastamento1() != null && b.getDataInicioAfastamento1() != null && b.getDataFinalAfastamento1()!=null){
            p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento1()),0,2));
            p.append(getFormatedDate(b.getDataInicioAfastamento1()).substring(0, 4));
            p.append(getFormatedDate(b.getDataFinalAfastamento1()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            if (b.getMotivoAfastamento2() != null && b.getDataInicioAfastamento2() != null && b.getDataFinalAfastamento2()!=null){
            p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento2()),0,2));
            p.append(getFormatedDate(b.getDataInicioAfastamento2()).substring(0, 4));
            p.append(getFormatedDate(b.getDataFinalAfastamento2()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }
            if (b.getMotivoAfastamento3() != null && b.getDataInicioAfastamento3() != null && b.getDataFinalAfastamento3()!=null){
            p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento3()),0,2));
            p.append(getFormatedDate(b.getDataInicioAfastamento3()).substring(0, 4));
            p.append(getFormatedDate(b.getDataFinalAfastamento3()).substring(0, 4));
                } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }
            // The total leave days across the up to three slots are written in 3 places.
            p.append(getFormatedNumero(b.getQtdeDiasAfastamento(),0,3));

            // These amounts use 6 places, not the 7 used for monthly pay. Banco de horas, dissídio
            // and gratificações are each followed by their month count in 2 places.
            p.append(getFormatedNumero(b.getVrFeriasIndenizadas(), 2, 6));
            p.append(getFormatedNumero(b.getVrBancoHoras(), 2, 6));
            p.append(getFormatedNumero(b.getQtdeMesesBancoHoras(), 0, 2));
            p.append(getFormatedNumero(b.getVrDissidioColetivo(), 2, 6));
            p.append(getFormatedNumero(b.getQtdeMesesDissidioColetivo(), 0, 2));
            p.append(getFormatedNumero(b.getVrGratificacoes(), 2, 6));
            p.append(getFormatedNumero(b.getQtdeMesesGratificacoes(), 0, 2));
            p.append(getFormatedNumero(b.getVrMultaPorRescisao(), 2, 6));

            // Each contribution slot writes the CNPJ and net amount only when both are set. If
            // either is missing, 14 zeros and a zero amount are written.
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

            // The establishment's municipality code is built the same way as in blocks 0 and 1,
            // and is repeated on every employee line.
            String codUF = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            String codCidade = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge();

            p.append(getFormatedString(codUF + codCidade, 7));

            // Monthly overtime quantities in 3 places each. They are sums of item referencia
            // values, not money.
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
            // These are the union affiliation flag, four indicators that getColaboradores sets to
            // 2, and the company-use field. That field holds the collaborator's registration
            // number, cut or padded to 8.
            p.append(getFormatedNumero(b.getEmpregadoFiliadoSindicato(),0,1));
            p.append(getFormatedNumero(b.getIndicadorVinculoAprendizGravida(),0,1));
            p.append(getFormatedNumero(b.getIndicadorTrabalhoParcial(),0,1));
            p.append(getFormatedNumero(b.getIndicadorTeletrabalho(),0,1));
            p.append(getFormatedNumero(b.getIndicadorTrabalhoIntermitente(),0,1));
            p.append(getFormatedString(b.getCampoUsoEmpresa(),8));
            p.append(getFinalLine());
            // Both counters advance only after the CRLF, so each counts only completed lines.
            contBloco2++;
            nrSequencial++;
        }
    }

    /**
     * Delegates the formatting to ContatoFormatUtil.formataNumero with the decimal and integer
     * place counts, then passes the text through ToolString.refina like the other cleaned values.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Formats a date as ddMMyyyy. Its first four characters are therefore day and month, which is
     * why the leave and separation fields take substring(0, 4).
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "ddMMyyyy");
    }

    /**
     * The CRLF that ends every record.
     */
    private String getFinalLine() {
        return "\r\n";
    }

    /**
     * Fits text to an exact width. Null becomes an empty string. Text longer than numeroCasas is
     * cut, so "ABCDEFG" with width 5 gives "ABCDE". Shorter text is handed to
     * ToolString.completaEspacos to fill the width.
     */
    public String getFormatedString(String st, int numeroCasas) {
        if(st == null)
            st = "";
        if(st.length() > numeroCasas){
            return st.substring(0, numeroCasas);
        } else {
            return ToolString.completaEspacos(st, numeroCasas);
        }
    }

    /**
     * Every CNPJ, CPF and CEP is passed through ToolString.refina before being parsed as a number.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Classifies a registration number by its cleaned, trimmed length. 11 characters return "4",
     * 14 characters return "1", and any other length returns "3". A 14-character CNPJ therefore
     * yields "1".
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if(cpfCnpj.trim().length() == 11) {
            return "4";
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";
        } else {
            return "3";
        }
    }

    private List findMovimentacaoColaborades(ArquivoRais vo) throws ExceptionService {
        Long anoBase = vo.getAnoBase();
        // The year bounds are built as the text "01/01/" plus anoBase and "31/12/" plus anoBase,
        // parsed by DateUtil. Every employee query and lookup below uses these bounds.
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        List colaboradores = this.getColaboradores(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase,vo.getEmpresaRH());

        return colaboradores;
    }        

    /**
     * Lists the employees to declare and builds one fully filled Bloco2 each. One HQL query
     * selects the collaborators and their static attributes, and then a fixed sequence of lookups
     * adds salary, separation, pay, deductions, overtime and leaves. Each lookup issues its own
     * queries, so the cost grows with the number of employees.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase,EmpresaRh empresaRh) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selects distinct collaborators of the company with a payroll movement whose period lies
        // wholly inside the year, or with a rescission whose notice ends in the year. Only the two
        // collaborator type identifiers bound below are accepted. Deficiency and bond use left
        // joins, so collaborators without them are still returned.
        String hql =
            " select distinct c.identificador  as ID_COLABORADOR, c.numeroPis                         as NUMERO_PIS, "
            + "        c.pessoa.nome                       as NOME_COLABORADOR, c.pessoa.complemento.dataNascimento as DATA_NASCIMENTO, "
            +
            "        c.nacionalidade.codigo              as NACIONALIDADE, c.anoChegada                        as ANO_CHEGADA, "
            + "        c.grauInstrucao.codigo              as GRAU_INSTRUCAO, c.pessoa.complemento.cnpj           as CPF, "
            +
            "        c.carteiraProfissional              as NUMERO_CARTEIRA, c.serieCarteiraProfissional         as SERIE_CARTEIRA, "
            + "        c.dataAdmissao                      as DATA_ADMISSAO, c.tipoAdmissaoRais.codigo           as TIPO_ADMISSAO, "
            + "        c.tipoSalario.codigo                as TIPO_SALARIO, c.jornadaSemanal                    as HORAS_SEMANAIS, "
            + "        c.funcao.cbo.codigo                 as CBO, v.codigo                            as VINCULO_EMPREGATICIO, "
            + "        c.racaCor.codigo                    as RACA_COR, t.codigo                            as TIPO_DEFICIENCIA, "
            + "        c.alvaraJudicial                    as ALVARA_JUDICIAL, c.sexo                              as SEXO "
            + " from MovimentoFolha m inner join m.colaborador c "
            + " left  join c.tipoDeficiencia t "
            + " left join c.vinculoEmpregaticio v "
            + "where "
            + "       ((m.aberturaPeriodo.dataInicio >= :dataInicial "
            + "      and "
            + "       m.aberturaPeriodo.dataFinal  <= :dataFinal) "
            + "      or (exists (from Recisao r "
            + "                 where "
            + "                 r.dataFimAviso between :dataInicial and :dataFinal "
            + "                 and "
            + "                 r.colaborador = m.colaborador))) "
            + "and m.empresa = :empresa "
            + " and (m.colaborador.tipoColaborador.identificador = :empregado "
            + "      or "
            + "      m.colaborador.tipoColaborador.identificador = :menorAprendiz )  ";                                    
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        // The identifiers 3 and 0 are bound to the parameters named menorAprendiz and empregado.
        // Only collaborators of those two types are reported.
        q.setLong("menorAprendiz", 3L);
        q.setLong("empregado", 0L);
        // The result transformer turns each row into a map keyed by the select aliases, which the
        // loop below reads back by name.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List ret = q.list();
        List toRet = new ArrayList();

        for (Object o : ret) {
            HashMap h = (HashMap) o;
            Bloco2 b = new Bloco2();
            b.setIdColaborador((Long) h.get("ID_COLABORADOR"));
            b.setNrPisPasep((String) h.get("NUMERO_PIS"));
            // The name is passed through ToolString.clearSpecialCharacXML before it is stored.
            // writterBloco2 later cuts or pads it to 52.
            b.setNome(ToolString.clearSpecialCharacXML((String) h.get("NOME_COLABORADOR")));
            b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));
            b.setNacionalidade((String) h.get("NACIONALIDADE"));
            b.setAnoChegada((Integer) h.get("ANO_CHEGADA"));
            b.setGrauInstrucao((String) h.get("GRAU_INSTRUCAO"));
            b.setCpf((String) h.get("CPF"));
            b.setNrCarteiraTrabalho((String) h.get("NUMERO_CARTEIRA"));
            b.setSerieCarteiraTrabalho((String) h.get("SERIE_CARTEIRA"));

            // A transfer into this company during the year overrides the admission data. The
            // transfer entry date becomes the admission date and the type becomes "04".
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
            // The deficiency is copied only when the left join found one, so collaborators without
            // a deficiency keep the value Bloco2 starts with.
            if (h.get("TIPO_DEFICIENCIA") != null) {
                b.setTipoDeficiencia((String) h.get("TIPO_DEFICIENCIA"));                
            }
            // Alvará 0 becomes 2 and any other value becomes 1. The column must not be null,
            // because equals is called on the unboxed value.
            Short alvaraJudicial = (Short) h.get("ALVARA_JUDICIAL");
            if (alvaraJudicial.equals((short) 0)) {
                b.setAlvaraJudicial((short) 2);
            } else {
                b.setAlvaraJudicial((short) 1);
            }
            // Sex 0 becomes 1 and any other value becomes 2, following the same pattern as alvará.
            Short sexo = (Short) h.get("SEXO");
            if (sexo.equals((short) 0)) {
                b.setSexo((short) 1);
            } else {
                b.setSexo((short) 2);
            }
            if (b.getIdColaborador() == 39L) {
                System.err.println("Achou");
            }
            
            System.err.println(
                    "\nID COLABORADOR: " + b.getIdColaborador() + " NOME: " + b.getNome());

            // The full Colaborador is loaded because the union, the registration number and the
            // salary lookup all need the entity, not just the query columns.
            Colaborador colaborador = this.findColaborador(b.getIdColaborador());
            b.setEmpregadoFiliadoSindicato(this.getFiliacaoSindicatoEmpresa(colaborador.getSindicato()));
            // The apprentice/pregnant, part-time, telework and intermittent indicators are written
            // as 2 for every employee.
            b.setIndicadorVinculoAprendizGravida((short)2);
            b.setIndicadorTrabalhoParcial((short)2);
            b.setIndicadorTeletrabalho((short)2);
            b.setIndicadorTrabalhoIntermitente((short)2);           
            b.setCampoUsoEmpresa(colaborador.getNumeroRegistro());
            
            // The order matters. The payroll remuneration must come before the rescission
            // remuneration, because the rescission step only replaces months where its net is
            // positive. Inside the payroll step, the 13th advance is computed before the 13th
            // final, which subtracts it. getRescisaoContratoTrabalho can throw ExceptionService
            // and stop the whole file.
            this.getSalarioContratualColaborador(b, b.getIdColaborador(), dataFinal, colaborador);            
            this.getRescisaoContratoTrabalho(b,dataInicial, dataFinal, empresa);            
            this.getRemuneracoesColaboradorFolhaPagamento(b, anoBase, empresa,dataInicial,dataFinal);
            this.getRemuneracoesColaboradorRescisao(b, anoBase, empresa,dataInicial, dataFinal);
            this.getAvisoPrevioColaborador(b, dataInicial, dataFinal);
            this.getFeriasIndenizadasColaborador(b, dataInicial, dataFinal);
            this.getDissidioColetivoColaboradorRescisao(b,dataInicial, dataFinal);
            this.getGratificacoesColaboradorRescisao(b,dataInicial,dataFinal);
            this.getBancoHorasRescisao(b, dataInicial, dataFinal,empresaRh);
            this.getMultaRescisaoColaboradorRescisao(b,dataInicial,dataFinal);
            this.getContribSindicalColaborador(b, dataInicial, dataFinal, colaborador);           
            this.getContribAssistencialColaborador(b,dataInicial, dataFinal,colaborador);
            this.getContribAssociativaColaborador(b, dataInicial, dataFinal, colaborador);
            this.getContribConfederativaColaborador(b, dataInicial, dataFinal, colaborador);
            this.getHorasExtrasColaborador(b, anoBase, empresa);
            this.getAfastamentoColaborador(b,anoBase);
            
            toRet.add(b);
        }

        return toRet;
    }
    
    /**
     * Copies the blocks into the target file in order and then deletes the temp files. The temp
     * files are deleted and the output stream is closed even when copying fails.
     */
    private void apendToSomeFile(File file, Long anoBase, File bloco0, File bloco1, File bloco2, File bloco9 ) throws FileNotFoundException, IOException {
        // FileOutputStream truncates an existing target file, so the result holds only the four
        // blocks of this run.
        OutputStream out = new FileOutputStream( file );
        try {
            copy(bloco0, out );
            copy(bloco1, out );
            copy(bloco2, out );
            copy(bloco9, out );
        } finally {
            bloco0.delete();
            bloco1.delete();
            bloco2.delete();
            bloco9.delete();

            out.close();
        }
    }

    /**
     * Streams the file in 1024-byte chunks until read returns -1. The input is closed in finally.
     * The output stays open, because apendToSomeFile writes the next block to the same stream.
     */
    void copy(File src, OutputStream out) throws IOException {
        InputStream in = new FileInputStream( src );
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
    }

    private File getFilePath(String directory, Long anoBase) {
        String fileName = "RAIS";
        File f =new File(directory+File.separatorChar+fileName+"_"+anoBase.toString()+".txt");
        return f;        
    }

    /**
     * The contractual salary is whatever
     * CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo returns for the
     * collaborator up to the year's last day. It is stored as is.
     */
    public void getSalarioContratualColaborador(Bloco2 b, Long idColaborador, Date dataFinal, Colaborador c) throws ExceptionService {
        Double salario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(c,dataFinal);
        b.setVrSalarioContratual(salario);
    }

    /**
     * Sets the separation code and date. It first looks for a non-complementary rescission in this
     * company whose notice ends in the year. It then looks for a transfer out of this company in
     * the year. A transfer, when found, overrides the rescission values because it is applied
     * second.
     */
    public void getRescisaoContratoTrabalho(Bloco2 b,Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
            " from Recisao r "
            + "where      r.dataFimAviso >= :dataInicial "
            + "and r.dataFimAviso  <= :dataFinal "
            + "and r.empresa = :empresa "
            
            + "and r.colaborador.identificador = :idColaborador "
            + "and r.recisaoComplementar = 0 ";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());
        // Limiting the result to one row keeps uniqueResult from throwing when several matching
        // rescissions exist. One of them is used.
        q.setMaxResults(1);
        
        Recisao r = (Recisao) q.uniqueResult();
        
        if(r != null){            
            // A rescission type without a RAIS separation code raises ExceptionService. It
            // propagates up through gerarArquivoRais, so no file is produced until the type is
            // configured.
            if (r.getCadastroRecisao().getDesligamentoRais() == null) {
                throw new ExceptionService(
                    "Primeiro cadastre os Desligamento RAIS em Tipos de Rescisão!");
            }
            b.setCodigoDesligamento(r.getCadastroRecisao().getDesligamentoRais().getCodigo());
            b.setDataDesligamento(r.getDataFimAviso());
        }
        
        // Verificação da transferencia colaborador
        
        String hql1 =
            " from TransferenciaColaborador t " +
            " where  t.colaborador.identificador = :idColaborador  and " +
            " t.dataTransferencia between :dataInicial and :dataFinal  and " +
            " t.empresa = :empresa ";
        
        // This matches transfers where the company is the origin, through t.empresa.
        // getTransferenciaColaborador, by contrast, matches the destination through empresaNova.
        // Only the first returned transfer is used.
        List list = CoreBdUtil.getInstance().getSession().createQuery(hql1).setLong("idColaborador", b.getIdColaborador()).setDate(
            "dataInicial", dataInicial).setEntity("empresa", empresa).setDate("dataFinal", dataFinal).list();
        
        TransferenciaColaborador t = null;

        if ((list != null) && (!list.isEmpty())) {
            t = (TransferenciaColaborador) list.get(0);
        }
        
        if (t != null) {
            
            // A transfer with no RAIS separation code raises ExceptionService naming the
            // collaborator, which stops the generation the same way a misconfigured rescission
            // does.
            if (t.getDesligamentoRais() == null) {
                throw new ExceptionService(
                    "Cadastre o Afastamento RAIS para a Transferencia do Colaborador "
                    + t.getColaborador().toString());
            }
            b.setCodigoDesligamento(t.getDesligamentoRais().getCodigo());
            b.setDataDesligamento(t.getDataTransferencia());
        }
    }

    /**
     * Fills the twelve monthly amounts from regular payroll and then the two 13th-salary amounts.
     * The advance has to run first, because getRemuneracoes13SalarioFinal subtracts the advance
     * stored on the Bloco2.
     */
    public void getRemuneracoesColaboradorFolhaPagamento(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal) {
        this.getRemuneracoesColaboradorJaneiro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorFevereiro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorMarco(b, anoBase, empresa);
        this.getRemuneracoesColaboradorAbril(b, anoBase, empresa);
        this.getRemuneracoesColaboradorMaio(b, anoBase, empresa);
        this.getRemuneracoesColaboradorJunho(b, anoBase, empresa);
        this.getRemuneracoesColaboradorJulho(b, anoBase, empresa);
        this.getRemuneracoesColaboradorAgosto(b, anoBase, empresa);
        this.getRemuneracoesColaboradorSetembro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorOutubro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorNovembro(b, anoBase, empresa);
        this.getRemuneracoesColaboradorDezembro(b, anoBase, empresa);
        this.getRemuneracoes13SalarioAdiantamento(b, dataInicial, dataFinal, empresa);
        this.getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa);
    }
    
    /**
     * Moves a date to day 1 of its month and keeps the time of day. Null input returns null.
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
     * Moves a date to the last day of its month, using getActualMaximum. A February date gives 29
     * in a leap year and 28 otherwise. Null input returns null.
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
     * "01/" plus anoBase parsed as MM/yyyy gives the first of January. The two helpers widen it to
     * the whole month, and the net for that month replaces the January amount. Each following
     * month method repeats this pattern with its own month number.
     */
    public void getRemuneracoesColaboradorJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {        
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);                
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJaneiro(valor);
    }

    public void getRemuneracoesColaboradorFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);        
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoFevereiro(valor);
    }

    public void getRemuneracoesColaboradorMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);        
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoMarco(valor);
    }

    private void getRemuneracoesColaboradorAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoAbril(valor);
    }

    public void getRemuneracoesColaboradorMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoMaio(valor);
    }

    public void getRemuneracoesColaboradorJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);        
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJunho(valor);
    }

    public void getRemuneracoesColaboradorJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJulho(valor);
    }

    public void getRemuneracoesColaboradorAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoAgosto(valor);
    }

    public void getRemuneracoesColaboradorSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoSetembro(valor);
    }

    public void getRemuneracoesColaboradorOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoOutubro(valor);
    }

    public void getRemuneracoesColaboradorNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoNovembro(valor);
    }

    public void getRemuneracoesColaboradorDezembro(Bloco2 b, Long anoBase, Empresa empresa) {        
        Date periodo = DateUtil.strToDate("12/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);     
        Double valor = this.getRemuneracoesPorPeriodos(dataInicial, dataFinal,
                empresa, b.getIdColaborador());
        b.setRemuneracaoDezembro(valor);
    }

    /**
     * Returns the net regular pay for one collaborator, company and month. Items count only if the
     * payroll period lies wholly in the range, neither the period nor the event's calculation is a
     * 13th or 13th-advance type, the status code is not 3, and the event is configured in
     * ParamEventosRaisRemuneracaoMensal.
     */
    public Double getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
            " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  "
            + "from ItemMovimentoFolha i "
            + "where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
            + "and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
            + "and i.movimentoFolha.empresa = :empresa "
            + "and i.movimentoFolha.colaborador.identificador = :idColaborador "
            +
            "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "+ " "+ 
            "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and  "+" "+
            "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and   "+" "+
            "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)  "+" "+
            "and  i.movimentoFolha.statusFolha.codigo != :rescisao  "+" "+
            "and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "+" "+
                "group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", idColaborador);
        q.setShort("decTerceiro",EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro",EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        // Status code 3 is bound to the parameter named rescisao and excluded here. The rescission
        // variant requires the same code, so an item is counted by only one of the two.
        q.setShort("rescisao",(short) 3);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List lista = q.list();
        Double valor = 0.0;

        // Rows are grouped by event type. Provento rows are added and every other type is
        // subtracted. For example, a provento sum of 3000.0 and a desconto sum of 200.0 give
        // 2800.0. With no rows, the result is 0.0.
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;

            for (Object o: lista) {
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
     * Computes the 13th-salary advance for the year. An item counts if its period or event
     * calculation is the advance type, or its event code is 1009, and its event is in the monthly
     * remuneration parameters. The value is always set, and is 0.0 when nothing matches.
     */
    public void getRemuneracoes13SalarioAdiantamento(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The left joins keep items that have no rescission link. Those pass through the
        // statusFolha != 3 branch, while rescission items count only when their rescission is not
        // complementary with dissídio.
        String hql =
            " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataInicio as DATA_PAGTO  "
            + "from ItemMovimentoFolha i "
            + "left join  i.itemMovRescisao ire  "
            + "left join ire.recisao re  "
            + "where  (i.movimentoFolha.statusFolha.codigo != 3 or re.complementarComDissidio = :nao ) "+" "
            +
            "and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
            + "and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
            + "and i.movimentoFolha.empresa = :empresa "
            + "and i.movimentoFolha.colaborador.identificador = :idColaborador "
            +
            "and (       i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantDecTerceiro or " +" "+
            "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :adiantDecTerceiro or   "+" "+ 
            "       i.eventoColaborador.tipoCalculoEvento.evento.codigo = 1009) "+" "+
            "and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "+" "+
            "group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataInicio";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setShort("nao",(short)0);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List lista = q.list();
        Double valor = 0.0;
        Date dataPagto = null;

        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;

            for (Object o: lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }
                // Rows are grouped by event type and period start. The month comes from whichever
                // row is read last, so with payments in several months only one month is reported.
                dataPagto = (Date) h.get("DATA_PAGTO");
            }
            valor = provento - desconto;
        }

        // The month is set only when rows were found. Otherwise the advance month keeps its
        // previous value while the amount becomes 0.0.
        if (dataPagto != null) {
            int mes = DateUtil.monthFromDate(dataPagto);
            b.setMes13SalarioAdiantamento(new Short(String.valueOf(mes)));
        }

        b.setRemuneracao13SalarioAdiantamento(valor);
    }

    public void getRemuneracoes13SalarioFinal(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) {
        
        // This code stands for the event to exclude from the 13th total. When the global EmpresaRh
        // configures an additional 13th event, that event's code replaces it.
        Long codigoAdd13 = 111111L;
        
            // This reads the EmpresaRh held by StaticObjects, not the one on the declaration being
            // generated.
            if (StaticObjects.getEmpresaRh().getTpAddDec() != null) {
            codigoAdd13 = StaticObjects.getEmpresaRh().getTpAddDec().getEvento().getCodigo();
            }
        
        Session s = CoreBdUtil.getInstance().getSession();
        // Counts 13th-type items, by period or event calculation, whose event is not codigoAdd13
        // and is in the monthly remuneration parameters. It also counts any item whose event is in
        // ParamEventosRaisComplementoDec, whatever its type. Both sets are limited to the year,
        // company and collaborator.
        String hql =
            " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataInicio as DATA_PAGTO  "
            + "from ItemMovimentoFolha i "
            + "left join  i.itemMovRescisao ire  "
            + "left join ire.recisao re  "
            + "where  (i.movimentoFolha.statusFolha.codigo != 3 or re.complementarComDissidio = :nao ) "+" "
            +
            "and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial   "+" "+
            "and i.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFinal "
            + "and i.movimentoFolha.empresa = :empresa "
            + "and i.movimentoFolha.colaborador.identificador = :idColaborador "
            +
            "and (((i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or  "+" "+
            "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro)  and i.eventoColaborador.tipoCalculoEvento.evento.codigo != :codigoAdd13  "+" "+
            "and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento))  "+" "+
            "or  exists (select p.identificador from ParamEventosRaisComplementoDec p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento))  "+" "+
            "group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataInicio ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("decTerceiro",EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setLong("codigoAdd13", codigoAdd13);
        q.setShort("nao",(short)0);

        List lista = q.list();
        Double valor = 0.0;
        Date dataPagto = null;

        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;

            for (Object o: lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }
                dataPagto = (Date) h.get("DATA_PAGTO");
            }
            valor = provento - desconto;
        }

        if (dataPagto != null) {
            int mes = DateUtil.monthFromDate(dataPagto);
            b.setMes13SalarioFinal(new Short(String.valueOf(mes)));
        }
        
        // The advance already paid is subtracted. For example, a 13th total of 3000.0 and an
        // advance of 1500.0 leave 1500.0. A total of 1200.0 gives -300.0, and then the amount is
        // set to 0.0 and the month cleared, so the field is written as zero.
        valor = valor-b.getRemuneracao13SalarioAdiantamento();
        
        if (valor > 0) {
            b.setRemuneracao13SalarioFinal(valor);
        } else {
            b.setMes13SalarioFinal(null);
            b.setRemuneracao13SalarioFinal(0.0);
        }
    }

    /**
     * Sums indemnified-notice amounts from rescission items of the year that are not complementary
     * with dissídio, restricted to the events in ParamEventosRaisAvisoPrevioInd. With no
     * parameters configured, nothing is queried and the field is left as it was.
     */
    public void getAvisoPrevioColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        
        String hql = "select distinct f from ParamEventosRaisAvisoPrevioInd f ";
        Query q = s.createQuery(hql);
        List lista = q.list();

        if ((lista != null) && (!lista.isEmpty())) {
            hql =
                " select sum(i.valor) as VALOR from ItemMovimentoRescisao i  "
                +
                "where  i.recisao.complementarComDissidio = :nao " +" "+
                " and i.recisao.dataFimAviso >= :dataInicial "
                + "and i.recisao.dataFimAviso  <= :dataFinal "
                + "and i.recisao.colaborador.identificador = :idColaborador "
                + "and (";

            // Appends one equality per parameter, closing the bracket on the last one. With three
            // parameters the clause is ":evento1 or :evento2 or :evento3)". It relies on the list
            // being non-empty, which the guard above ensures, or the bracket would stay open.
            int cont = 1;

            for (Object o: lista) {
                ParamEventosRaisAvisoPrevioInd p = (ParamEventosRaisAvisoPrevioInd) o;

                if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }

            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setShort("nao",(short)0);
            q.setLong("idColaborador", b.getIdColaborador());

            cont = 1;

            // The parameters are bound in the same iteration order used to name them, so evento1
            // is paired with the first parameter's event.
            for (Object o: lista) {
                ParamEventosRaisAvisoPrevioInd p = (ParamEventosRaisAvisoPrevioInd) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }

            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;

            if (ret != null) {
                for (Object o: ret) {
                    HashMap h = (HashMap) o;

                    // The sum has no group by, so one row comes back. Its VALOR is null when no
                    // items matched, and that null is skipped, leaving 0.0.
                    if (h.get("VALOR") != null) {
                        valor += (Double) h.get("VALOR");
                    }
                }
                b.setAvisoPrevioIndenizado(valor);
            }
        }
    }

    /**
     * Nets indemnified vacation from rescission items of the year that are not complementary with
     * dissídio, restricted to the events in ParamEventosRaisFeriasInd. The result is stored only
     * when parameters exist.
     */
    public void getFeriasIndenizadasColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisFeriasInd f ";
        Query q = s.createQuery(hql);
        List lista = q.list();

        if ((lista != null) && (!lista.isEmpty())) {
            hql =
                " select sum(i.valor) as VALOR ,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  "
                + "from ItemMovimentoRescisao i "
                + "where  i.recisao.complementarComDissidio = :nao "+" "
                + "and i.recisao.dataFimAviso >= :dataInicial "
                + "and i.recisao.dataFimAviso  <= :dataFinal "
                + "and i.recisao.colaborador.identificador = :idColaborador "
                + "and (";

            int cont = 1;

            for (Object o: lista) {
                ParamEventosRaisFeriasInd p = (ParamEventosRaisFeriasInd) o;

                if (cont == lista.size()) {
                    // The group by is appended together with the last equality, so it follows the
                    // closing bracket of the OR list.
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")  group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }

            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            q.setShort("nao",(short)0);

            cont = 1;

            for (Object o: lista) {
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

                for (Object o: ret) {
                    HashMap h = (HashMap) o;
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    // Provento rows are added and all other types subtracted, as in the monthly
                    // totals.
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
    }

    /**
     * Net dissídio amount from rescissions that are complementary with dissídio. The month count
     * is the number of distinct notice dates among the grouped rows.
     */
    public void getDissidioColetivoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisDissidioColetivo f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        
        if ((lista != null) && (!lista.isEmpty())) {
            // Only rescissions flagged complementary with dissídio (bound as 1 below) are read.
            // Rows are grouped by notice end date and event type, so each date can contribute a
            // provento row and a desconto row.
            hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.recisao.dataFimAviso as DATA_FIM_AVISO "+
                  "from ItemMovimentoRescisao i "
                + "where  i.recisao.complementarComDissidio = :sim  "+" "+ 
                "and    i.recisao.dataFimAviso >= :dataInicial "
                + "and i.recisao.dataFimAviso  <= :dataFinal "
                + "and i.recisao.colaborador.identificador = :idColaborador "
                + "and (";
            int cont = 1;
            for (Object o: lista) {
                ParamEventosRaisDissidioColetivo p = (ParamEventosRaisDissidioColetivo) o;
                if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql+= " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setShort("sim", (short) 1);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o: lista) {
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
                HashSet datasAviso = new HashSet();
               
                for (Object o: ret) {
                    HashMap h = (HashMap) o;
                    // Dates go into a set, so each notice date counts once. For example, rows for
                    // date A provento, date A desconto and date B provento count as 2 months.
                    datasAviso.add(h.get("DATA_FIM_AVISO"));
                    
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) h.get("VALOR");
                    } else {         
                        desconto += (Double) h.get("VALOR");
                    }
                }       
                valor = provento - desconto;
                b.setVrDissidioColetivo(valor);
                b.setQtdeMesesDissidioColetivo(Double.valueOf(String.valueOf(datasAviso.size())));
            }
        }
    }
        

    /**
     * Stores the FGTS fine, taking the coalesced 40% fine of the collaborator's rescission whose
     * notice ends in the year of dataInicial and whose type has the FGTS fine flag. Only the first
     * row is used, and no company filter is applied.
     */
    public void getMultaRescisaoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
            " select coalesce(r.vlrMultaQuarentaPorCento,0) "
            + " from Recisao r "
            + " where  r.colaborador.identificador = :idColaborador "
            + " and  extract(year from r.dataFimAviso) = :ano "
            + " and  r.cadastroRecisao.possuiMultaFgts = :sim ";
        
        
                
        Query q = s.createQuery(hql);
        q = s.createQuery(hql);
        q.setInteger("ano",DateUtil.yearFromDate(dataInicial));
        q.setLong("idColaborador",b.getIdColaborador());
        q.setShort("sim",(short)1);
        List ret = q.list();
        // No row, a null value or a non-positive value all store 0.0.
        if (!ret.isEmpty()) {
        Double valor = (Double) ret.get(0);
        
        if (valor != null && valor > 0.0) {
                b.setVrMultaPorRescisao(valor);
            } else {
                b.setVrMultaPorRescisao(0.0);
            }
        } else {
            b.setVrMultaPorRescisao(0.0);
        }
    }
        

    /**
     * Sums banco de horas amounts from rescission items of the year, using the events in
     * ParamEventosRaisMultaRescisao. The result is grouped by notice end date, so the month count
     * equals the number of distinct dates.
     */
    public void getBancoHorasRescisao(Bloco2 b,Date dataInicial,Date dataFinal,EmpresaRh empresaRh) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisMultaRescisao f ";
        Query q = s.createQuery(hql);
        List lista = q.list();

        if ((lista != null) && (!lista.isEmpty())) {
            // When the EmpresaRh flag bound to validarMarcacaoBd is 0, every rescission qualifies.
            // Any other value requires the rescission's pagamentoBancoHoras to be 1.
            hql = " select sum(i.valor) as VALOR  from ItemMovimentoRescisao i  where      i.recisao.dataFimAviso >= :dataInicial "+" "+
            "and i.recisao.dataFimAviso  <= :dataFinal "+" "+ 
            "and i.recisao.colaborador.identificador = :idColaborador "+" "+
            " and (:validarMarcacaoBd = 0 or i.recisao.pagamentoBancoHoras = :sim ) "+
            "and (";
            
            int cont = 1;

            for (Object o: lista) {
                ParamEventosRaisMultaRescisao p = (ParamEventosRaisMultaRescisao) o;

                if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql += " group by i.recisao.dataFimAviso";

            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setShort("validarMarcacaoBd", empresaRh.getValidarBancoHorasPorMarcacao());
            q.setShort("sim", (short) 1);
            q.setLong("idColaborador", b.getIdColaborador());

            cont = 1;

            for (Object o: lista) {
                ParamEventosRaisMultaRescisao p = (ParamEventosRaisMultaRescisao) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }

            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;

            // The amount and month count are set only when at least one row came back. With no
            // rows, both fields keep their previous values.
            if ((ret != null) && (!ret.isEmpty())) {
                for (Object o: ret) {
                    HashMap h = (HashMap) o;

                    if (h.get("VALOR") != null) {
                        valor += (Double) h.get("VALOR");
                    }
                }
                b.setVrBancoHoras(valor);
                b.setQtdeMesesBancoHoras(Double.valueOf(ret.size()));
            }
        }
    }

    /**
     * Nets gratificações from rescission items of the year for the events in
     * ParamEventosRaisGratificacoes. The month count is the number of rows, and each row is a
     * notice date and event type pair. One date with both a provento and a desconto row therefore
     * counts 2.
     */
    public void getGratificacoesColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisGratificacoes f ";
        Query q = s.createQuery(hql);
        List lista = q.list();

        if ((lista != null) && (!lista.isEmpty())) {
            hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  "
                  + "from ItemMovimentoRescisao i  "
                  + "where      i.recisao.dataFimAviso >= :dataInicial "
                  + "and i.recisao.dataFimAviso  <= :dataFinal "
                  + "and i.recisao.colaborador.identificador = :idColaborador "
                  + "and (";
            int cont = 1;
            for (Object o: lista) {
                ParamEventosRaisGratificacoes p = (ParamEventosRaisGratificacoes) o;
                if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql+= " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o: lista) {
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
                for (Object o: ret) {
                    HashMap h = (HashMap) o;
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) h.get("VALOR");
                    } else {
                        desconto += (Double) h.get("VALOR");
                    }
                }
                valor = provento - desconto;
                b.setVrGratificacoes(valor);
                b.setQtdeMesesGratificacoes(Double.valueOf(String.valueOf(ret.size())));
            }
        }
    }

    /**
     * Nets the assistance contribution from payroll items of the year for the events in
     * ParamEventosRaisContAssistencial. No company filter is applied. The amount is set only when
     * parameters exist, and is 0.0 when no items match. The union's CNPJ is copied whenever the
     * collaborator has a union.
     */
    public void getContribAssistencialColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
            "select distinct f from ParamEventosRaisContAssistencial f ";
        Query q = s.createQuery(hql);
        List lista = q.list();

        if ((lista != null) && (!lista.isEmpty())) {
            hql =
                " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  from ItemMovimentoFolha i "
                + "where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + "and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + "and (";
                
                int cont = 1;

                for (Object o: lista) {
                    ParamEventosRaisContAssistencial p = (ParamEventosRaisContAssistencial) o;
                    if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql += " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o: lista) {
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
                for (Object o: ret) {
                    HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {                    
                    provento +=(Double)h.get("VALOR");
                    } else {
                        desconto +=(Double)h.get("VALOR");
                    }
                }                
                valor = provento-desconto;
            }
            b.setVrContribAssistencial(valor);
        }
        if (c.getSindicato() != null) {
            b.setCnpjContribAssistencial(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Same calculation as the assistance contribution, using ParamEventosRaisContAssociativa. Only
     * the first associative slot is filled, with the union's CNPJ.
     */
    public void getContribAssociativaColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
            "select distinct f from ParamEventosRaisContAssociativa f ";
        Query q = s.createQuery(hql);
        List lista1 = q.list();
        
        if ((lista1 != null) && (!lista1.isEmpty())) {
            hql =
                " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO from ItemMovimentoFolha i "
                + "where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + "and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + "and (";
                
                int cont = 1;

                for (Object o: lista1) {
                    ParamEventosRaisContAssociativa p = (ParamEventosRaisContAssociativa) o;
                    if (cont == lista1.size()) {
                        hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                    } else {
                        hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                    }
                    cont++;
                }
                hql += " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
                q = s.createQuery(hql);
                q.setDate("dataInicial", dataInicial);
                q.setDate("dataFinal", dataFinal);
                q.setLong("idColaborador", b.getIdColaborador());

                cont = 1;
                for (Object o: lista1) {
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
                for (Object o: ret) {
                    HashMap h = (HashMap) o;
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento += (Double) h.get("VALOR");                
                    } else {
                        desconto +=(Double) h.get("VALOR");
                    }
                }
                valor = provento-desconto;
            }
            b.setVrContribAssociativa1(valor);
        }
        if (c.getSindicato() != null) {
            b.setCnpjContribAssociativa1(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Same calculation as the assistance contribution, using ParamEventosRaisContConfederativa.
     * The CNPJ again comes from the collaborator's union.
     */
    public void getContribConfederativaColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
            "select distinct f from ParamEventosRaisContConfederativa f ";
        Query q = s.createQuery(hql);
        List lista1 = q.list();
        
        if ((lista1 != null) && (!lista1.isEmpty())) {
            hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  "
                  + "from ItemMovimentoFolha i "
                  + "where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                  + "and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                  + "and i.movimentoFolha.colaborador.identificador = :idColaborador "
                  + "and (";
            int cont = 1;
            for (Object o: lista1) {
                ParamEventosRaisContConfederativa p = (ParamEventosRaisContConfederativa) o;
                if (cont == lista1.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql += " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o: lista1) {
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
                for (Object o: ret) {
                    HashMap h = (HashMap) o;
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento +=(Double)h.get("VALOR");
                    } else {
                        desconto += (Double)h.get("VALOR");
                    }
                }
                valor = provento-desconto;
            }            
            b.setVrContribConfederativa(valor);
        }
        if (c.getSindicato() != null) {
            b.setCnpjContribConfederativa(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
                    }

    /**
     * Same calculation as the assistance contribution, using ParamEventosRaisContSindical. The
     * CNPJ again comes from the collaborator's union.
     */
    public void getContribSindicalColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct f from ParamEventosRaisContSindical f ";
        Query q = s.createQuery(hql);
        List lista = q.list();

        if ((lista != null) && (!lista.isEmpty())) {
            hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  "
                  + "from ItemMovimentoFolha i "
                  + "where      i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                  + "and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                  + "and i.movimentoFolha.colaborador.identificador = :idColaborador "
                  + "and (";
            int cont = 1;
            for (Object o: lista) {
                ParamEventosRaisContSindical p = (ParamEventosRaisContSindical) o;
                if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            hql += " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o: lista) {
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
                for (Object o: ret) {
                    HashMap h = (HashMap) o;
                    Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento +=(Double)h.get("VALOR");
                    } else {
                        desconto +=(Double)h.get("VALOR");
                    }
                }
                valor = provento - desconto;
            }
            b.setVrContribSindical(valor);
        }
        if (c.getSindicato() != null) {
            b.setCnpjContribSindical(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Loads the overtime event parameters once and reuses them for all twelve months. With no
     * parameters, none of the monthly overtime fields is set.
     */
    public void getHorasExtrasColaborador(Bloco2 b,Long anoBase,Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql =
            "select distinct f from ParamEventosRaisHoraExtra f ";
        Query q = s.createQuery(hql);
        List parametrizacoes = q.list();

        if ((parametrizacoes != null) && (!parametrizacoes.isEmpty())) {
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
     * Bounds the month as the January helpers do and stores that month's summed overtime quantity.
     */
    public void getHorasExtrasColaboradorJaneiro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {                
        Date periodo = DateUtil.strToDate("01/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasJaneiro(referencia);
    }

    public void getHorasExtrasColaboradorFevereiro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasFevereiro(referencia);
    }

    public void getHorasExtrasColaboradorMarco(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasMarco(referencia);
    }

    public void getHorasExtrasColaboradorAbril(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasAbril(referencia);
    }

    public void getHorasExtrasColaboradorMaio(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasMaio(referencia);
    }

    public void getHorasExtrasColaboradorJunho(Bloco2 b,Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasJunho(referencia);
    }

    public void getHorasExtrasColaboradorJulho(Bloco2 b,Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasJulho(referencia);
    }

    public void getHorasExtrasColaboradorAgosto(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasAgosto(referencia);
    }

    public void getHorasExtrasColaboradorSetembro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasSetembro(referencia);
    }

    public void getHorasExtrasColaboradorOutubro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasOutubro(referencia);
    }

    public void getHorasExtrasColaboradorNovembro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasNovembro(referencia);
    }

    public void getHorasExtrasColaboradorDezembro(Bloco2 b, Long anoBase, List parametrizacoes, Empresa empresa) {        
        Date periodo = DateUtil.strToDate("12/"+anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = this.getHorasExtrasColaboradorPorData(b,dataInicial, dataFinal, parametrizacoes, empresa);
        b.setHorasExtrasDezembro(referencia);
        
    }

    /**
     * Sums item referencia, a quantity, rather than valor. The sum is limited to the
     * collaborator's payroll-type periods wholly inside the month, within the company, and to the
     * configured events. The list must be non-empty or the OR bracket stays open. A null sum, when
     * nothing matched, gives 0.0.
     */
    public Double getHorasExtrasColaboradorPorData(Bloco2 b,Date dataInicial, Date dataFinal, List parametrizacoes, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
            " select sum(i.referencia) as REFERENCIA from ItemMovimentoFolha i "
            + "where      i.movimentoFolha.empresa = :empresa "
            +
            " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
            + "and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
            + "and i.movimentoFolha.colaborador.identificador = :idColaborador "
            +
            " and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento " + " and (";
            
            int cont = 1;
            for (Object o: parametrizacoes) {
                ParamEventosRaisHoraExtra p = (ParamEventosRaisHoraExtra) o;
                if (cont == parametrizacoes.size()) {
                hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setEntity("empresa", empresa);
        q.setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        cont = 1;
        for (Object o: parametrizacoes) {
            ParamEventosRaisHoraExtra p = (ParamEventosRaisHoraExtra) o;
            q.setEntity("evento" + cont, p.getEvento());
            cont++;
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        Double valor = 0.0;
        if (ret != null) {
            for (Object o: ret) {
                HashMap h = (HashMap) o;
                if (h.get("REFERENCIA") != null) {
                    valor += (Double) h.get("REFERENCIA");
            }
        }
        }
        return valor;
    }        

    /**
     * Looks up the collaborator through ColaboradorUtilities. Both lookup exceptions are logged
     * and turned into a null return.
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
     * A collaborator with a union gives 1, and one without a union gives 2.
     */
    public Short getFiliacaoSindicatoEmpresa(Sindicato sindicato) {
        if (sindicato == null) {
            return (short)2;
        } else {
            return (short)1;
        }
    }
    
    /**
     * Overwrites monthly amounts with rescission pay. It must run after
     * getRemuneracoesColaboradorFolhaPagamento, because each month is replaced only when the
     * rescission net is positive.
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
     * A positive rescission net replaces the payroll amount for January instead of adding to it. A
     * zero or negative net keeps the payroll figure. The other eleven month methods follow the
     * same rule.
     */
    public void getRemuneracoesColaboradorRescisaoJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoJaneiro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoFevereiro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoMarco(Bloco2 b, Long anoBase,Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/"+anoBase, "MM/yyyy"); 
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo);
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoMarco(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoAbril(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoMaio(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoJunho(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoJulho(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoAgosto(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoSetembro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/"+anoBase, "MM/yyyy");
        Date dataInicial = this.getInitialDate(periodo);
        Date dataFinal = this.getFinalDate(periodo); 
        Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0) {
            b.setRemuneracaoOutubro(valor);
        }
    }

   public void getRemuneracoesColaboradorRescisaoNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
       Date periodo = DateUtil.strToDate("11/"+anoBase, "MM/yyyy");
       Date dataInicial = this.getInitialDate(periodo);
       Date dataFinal = this.getFinalDate(periodo); 
       Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
       if (valor > 0) {
           b.setRemuneracaoNovembro(valor);
       }
   }

   public void getRemuneracoesColaboradorRescisaoDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
       Date periodo = DateUtil.strToDate("12/"+anoBase, "MM/yyyy");
       Date dataInicial = this.getInitialDate(periodo);
       Date dataFinal = this.getFinalDate(periodo); 
       Double valor = this.getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
       if (valor > 0) {
           b.setRemuneracaoDezembro(valor);
       }
   }

   /**
    * Nets rescission pay for one month. Only items of status 3 whose linked rescission is not
    * complementary are counted, and the 13th types are left out. Events configured for notice,
    * vacation, gratificações or fine are excluded, and they are written in their own fields
    * instead.
    */
   public Double getRemuneracoesPorPeriodosRescisao(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
       Session s = CoreBdUtil.getInstance().getSession();
       String hql =
           " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  "+
           "from ItemMovimentoFolha i "+
           "where  i.itemMovRescisao.recisao.recisaoComplementar = :nao  "+
           " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "+
           "and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "+
           "and i.movimentoFolha.empresa = :empresa "+
           "and i.movimentoFolha.colaborador.identificador = :idColaborador "+
           "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "+
           "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and  "+
           "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and   "+
           "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)  "+
           "and  i.movimentoFolha.statusFolha.codigo = :rescisao  "+
           "and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "+
           "and  not exists (select p.identificador            "+ 
           "            from ParamEventosRaisAvisoPrevioInd p            "+ 
           "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "and  not exists (select p.identificador            "+ 
           "            from ParamEventosRaisFeriasInd p           "+ 
           "             where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "and  not exists (select p.identificador             "+ 
           "            from ParamEventosRaisGratificacoes p             "+
           "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "and  not exists (select p.identificador             "+
           "            from ParamEventosRaisMultaRescisao p             "+
           "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

       Query q = s.createQuery(hql);
       q.setDate("dataInicial", dataInicial);
       q.setDate("dataFinal", dataFinal);
       // The path through itemMovRescisao.recisao is an implicit inner join in HQL, so items
       // without a rescission link are dropped here.
       q.setShort("nao",(short)0);
       q.setEntity("empresa", empresa);
       q.setLong("idColaborador", idColaborador);
       q.setShort("decTerceiro",EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
       q.setShort("adiantDecTerceiro",EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
       q.setShort("rescisao",(short) 3);
       q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

       List lista = q.list();
       Double valor = 0.0;

       if (lista != null) {
          Double provento = 0.0;
          Double desconto = 0.0;
          for (Object o: lista) {
              HashMap h = (HashMap) o;
              Short tipoEvento = (Short) h.get("TIPO_EVENTO");
              if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                  provento +=(Double)h.get("VALOR");
          } else {
                  desconto +=(Double)h.get("VALOR");
              }
          }
          valor = provento-desconto;
       }
       return valor;
   }

   /**
    * A January variant of the rescission query. An item also qualifies, whatever its period, when
    * the collaborator has any rescission with notice ending in January of dataInicial's year.
    * Dissídio events are excluded together with the other separately reported events.
    */
   public Double getRemuneracoesPorPeriodosRescisaoJaneiro(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
       Session s = CoreBdUtil.getInstance().getSession();

       // The January notice window runs from day 1 to day 31 of the year taken from dataInicial.
       Date dataInicioAviso = DateUtil.intToDate(DateUtil.yearFromDate(dataInicial), 1, 1);
       Date dataFinalAviso = DateUtil.intToDate(DateUtil.yearFromDate(dataInicial), 1, 31);

       String hql =
           " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO  " +
           "from ItemMovimentoFolha i " +
           "where      ((i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial " +
           "and " +
           "       i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal) " +
           "      or (exists (from Recisao r " +
           "                 where " +
           "                 r.dataFimAviso between :dataInicioAviso and :dataFinalAviso " +
           "                 and " +
           "                 r.colaborador = i.movimentoFolha.colaborador))) " +
           "and i.movimentoFolha.empresa = :empresa " +
           "and i.movimentoFolha.colaborador.identificador = :idColaborador " +
           "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and  " +
           "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and   " +
           "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and   " +
           "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)  " +
           "and  i.movimentoFolha.statusFolha.codigo = :rescisao  "+
           "and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "+
           "and  not exists (select p.identificador            "+
           "            from ParamEventosRaisAvisoPrevioInd p            "+
           "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "and  not exists (select p.identificador            "+
           "            from ParamEventosRaisFeriasInd p            "+
           "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "and  not exists (select p.identificador            "+
           "            from ParamEventosRaisDissidioColetivo p            "+
           "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "and  not exists (select p.identificador            "+
           "            from ParamEventosRaisGratificacoes p            "+
           "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "and  not exists (select p.identificador            "+
           "            from ParamEventosRaisMultaRescisao p            "+
           "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )  "+
           "group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

       Query q = s.createQuery(hql);
       q.setDate("dataInicial", dataInicial);
       q.setDate("dataFinal", dataFinal);
       q.setDate("dataInicioAviso", dataInicioAviso);
       q.setDate("dataFinalAviso", dataFinalAviso);
       q.setEntity("empresa", empresa);
       q.setLong("idColaborador", idColaborador);
       q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
       q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
       q.setShort("rescisao", (short) 3);
       q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

       List lista = q.list();
       Double valor = 0.0;

       if (lista != null) {
           Double provento = 0.0;
           Double desconto = 0.0;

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
     * Fills up to three leave slots and the total leave days for the base year. Leaves come
     * ordered by start date, limited to three. Starts before the year are moved to January 1. Ends
     * are the day before the return date, or December 31 when the return falls after the year or
     * is missing.
     */
    public void getAfastamentoColaborador(Bloco2 b, Long anoBase) {
      
        if (b.getIdColaborador() == 50) {
            System.out.println(b.getNome());
        }
        
        List ret = new ArrayList();
        // A leave qualifies if it starts in the year, returns in the year, or starts before the
        // year and returns after it or not at all.
        String hql = 
            " select af "+ 
            " from AfastamentoColaborador af "+
            " where  af.colaborador.identificador = :idColaborador  "+ 
            " and  ((("+
                      "(extract(year from af.dataAfastamento) = :anoBase) and "+
                      " af.dataRetorno is null) or "+
                      "extract(year from af.dataRetorno) = :anoBase )"+
            " or  "+
            " (extract(year from af.dataAfastamento) = :anoBase) "+
            " or  (extract(year from af.dataAfastamento) < :anoBase and "+
            "      (af.dataRetorno is null or extract(year from af.dataRetorno) > :anoBase)) ) "+
            " order by af.dataAfastamento  ";
         
        
        ret = CoreBdUtil.getInstance().getSession().createQuery(
                hql).setLong("idColaborador", b.getIdColaborador()).setMaxResults(3).setInteger("anoBase",anoBase.intValue()).list();     
        
        // With no leave, none of the leave fields is touched.
        if(ret.isEmpty())
            return;
        
        Integer cont = 1;
        Integer difDias1 = 0;
        Integer difDias2 = 0;
        Integer difDias3 = 0;
        Date trintaUmDezembro;
        Date umJaneiro;
        for (Object object : ret) {
          AfastamentoColaborador afastamento = (AfastamentoColaborador) object;
          
          if(cont==1){                   
              
              if(afastamento.getAfastamentoRais()!=null)
                b.setMotivoAfastamento1(afastamento.getAfastamentoRais().getCodigo());
              
              if(afastamento.getDataAfastamento()!=null){
                // A leave that began in an earlier year is reported as starting on January 1 of
                // the base year.
                if(DateUtil.yearFromDate(afastamento.getDataAfastamento())==anoBase.intValue())
                    b.setDataInicioAfastamento1(afastamento.getDataAfastamento());
                else{
                    umJaneiro = DateUtil.intToDate(anoBase.intValue(),1,1);
                    b.setDataInicioAfastamento1(umJaneiro);
                }
              }
              
              // The return day itself is not counted, so the end is one day before the return.
              // Counting is inclusive, and a difference of 9 days between start and end gives 10
              // days.
              if(afastamento.getDataRetorno()!=null){                                    
                    if(DateUtil.yearFromDate(afastamento.getDataRetorno())==anoBase.intValue())
                      b.setDataFinalAfastamento1(DateUtil.nextDays(afastamento.getDataRetorno(),-1));
                    else{
                        trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(),12,31);
                        b.setDataFinalAfastamento1(trintaUmDezembro);
                    }
                difDias1 = (DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue())+1;                                  
              } else {
                  // An open leave is reported up to December 31 of the base year.
                  trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(),12,31);
                  b.setDataFinalAfastamento1(trintaUmDezembro);
                difDias1 = (DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue())+1;                                  
              }                            
          } else if (cont == 2) {
              
              if(afastamento.getAfastamentoRais()!=null)
              b.setMotivoAfastamento2(afastamento.getAfastamentoRais().getCodigo());
              
              if(afastamento.getDataAfastamento()!=null){
                    if(DateUtil.yearFromDate(afastamento.getDataAfastamento())==anoBase.intValue())
                        b.setDataInicioAfastamento2(afastamento.getDataAfastamento());
                    else{
                        umJaneiro = DateUtil.intToDate(anoBase.intValue(),1,1);
                        b.setDataInicioAfastamento2(umJaneiro);
                    }
                }
              
              if(afastamento.getDataRetorno()!=null){

                    if(DateUtil.yearFromDate(afastamento.getDataRetorno())==anoBase.intValue())
                      b.setDataFinalAfastamento2(DateUtil.nextDays(afastamento.getDataRetorno(),-1));
                    else{
                        trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(),12,31);
                        b.setDataFinalAfastamento2(trintaUmDezembro);
                    }
                    difDias2 = (DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento2(), b.getDataFinalAfastamento2()).intValue())+1;                 
              } else {
                  trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(),12,31);
                  b.setDataFinalAfastamento2(trintaUmDezembro);                  
                  // The second and third slots count days only when a start was set, so a leave
                  // without a start date adds nothing to the total.
                  if (b.getDataInicioAfastamento2() != null) {
                      difDias2 = (DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento2(), b.getDataFinalAfastamento2()).intValue())+1;
                  }
              }
          } else if (cont == 3) {
              
              if(afastamento.getAfastamentoRais()!=null)
              b.setMotivoAfastamento3(afastamento.getAfastamentoRais().getCodigo());
              
              if(afastamento.getDataAfastamento()!=null){
                    if(DateUtil.yearFromDate(afastamento.getDataAfastamento())==anoBase.intValue())
                        b.setDataInicioAfastamento3(afastamento.getDataAfastamento());
                    else{
                        umJaneiro = DateUtil.intToDate(anoBase.intValue(),1,1);
                        b.setDataInicioAfastamento3(umJaneiro);
                    }
                }
              if(afastamento.getDataRetorno()!=null){                                                        
                    if(DateUtil.yearFromDate(afastamento.getDataRetorno())==anoBase.intValue())
                      b.setDataFinalAfastamento3(DateUtil.nextDays(afastamento.getDataRetorno(),-1));
                    else{
                        trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(),12,31);
                        b.setDataFinalAfastamento3(trintaUmDezembro);
                    }
                difDias3 = (DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento3(), b.getDataFinalAfastamento3()).intValue())+1;                                                     
              } else {
                  trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(),12,31);
                  b.setDataFinalAfastamento3(trintaUmDezembro);                  
                  if (b.getDataInicioAfastamento3() != null) {
                      difDias3 = (DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento3(), b.getDataFinalAfastamento3()).intValue())+1;
                  }
              }
          }
          cont++;
      }     
      // The total is the sum of the three slots' inclusive day counts. A slot that was not filled
      // adds 0.
      Integer totalDias = difDias1+difDias2+difDias3;
      b.setQtdeDiasAfastamento(Double.valueOf(totalDias));
   }
    
    /**
     * Returns the first transfer of the collaborator into this company, matched through
     * empresaNova, dated within the year, or null when there is none. getColaboradores uses it to
     * report the transfer date as the admission.
     */
    private TransferenciaColaborador getTransferenciaColaborador(Long idColaborador, Date dataInicial, Date dataFinal, Empresa empresa) {
        
            String hql =
                " from TransferenciaColaborador t " +
                " where  t.colaborador.identificador = :idColaborador  and " +
                " t.dataTransferencia between :dataInicial and :dataFinal  and " +
                " t.empresaNova = :empresa ";

            List list =
                CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", idColaborador).setDate(
                    "dataInicial", dataInicial).setEntity("empresa", empresa).setDate("dataFinal", dataFinal).list();

            TransferenciaColaborador t = null;

            if ((list != null) && (!list.isEmpty())) {
                t = (TransferenciaColaborador) list.get(0);
                return t;
            }
        return null;
    }
}
