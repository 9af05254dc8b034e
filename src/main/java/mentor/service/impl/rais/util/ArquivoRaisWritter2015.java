/*
 * Produces a fixed-width RAIS declaration text file for one ArquivoRais. The file holds a header
 * record, an establishment record, one record per row of the employee query, and a trailer record.
 * gerarArquivoRais writes each block to its own temporary file, then copies the four files in
 * order into the target file and deletes them. getColaboradores builds the employee data with one
 * Hibernate query over payroll movements, then runs many queries per employee to fill a Bloco2
 * with monthly pay, 13th salary, rescission amounts, contributions, overtime and leave. The
 * contBloco2 field carries the employee record count from block 2 into the trailer, so block 2
 * must be written first.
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

/**
 * Every block writer shares the contBloco2 field. Calls to gerarArquivoRais on the same instance
 * must therefore not overlap, or one file's employee count would leak into the other's trailer.
 */
public class ArquivoRaisWritter2015 {

    /**
     * Counts the employee records written by writterBloco2. gerarArquivoRais resets it to zero,
     * each written record adds one, and writterBloco9 reads it for both the trailer's sequence
     * number and its record count.
     */
    private int contBloco2;
    TLogger logger = TLogger.get(this.getClass());

    public ArquivoRaisWritter2015() {

    }

    /**
     * Writes the four blocks to temporary files in the order 0, 1, 2, 9, then joins them into
     * file. The order is required because the trailer depends on contBloco2, which only block 2
     * sets. An IOException is logged and shown in an error dialog but not rethrown, so the caller
     * returns normally. An ExceptionService from the employee lookups still reaches the caller,
     * for example when a rescission type has no RAIS termination code. A NumberFormatException
     * from a non-numeric field also reaches the caller.
     */
    public void gerarArquivoRais(ArquivoRais vo, File file) throws ExceptionService {
        try {
            // Reset on every call, so a second file produced by the same instance does not start
            // from the previous file's employee count.
            contBloco2 = 0;
            File bloco0 = createWritterBlock0(vo);
            File bloco1 = createWritterBlock1(vo);
            File bloco2 = createWritterBlock2(vo);
            File bloco9 = createWritterBlock9(vo);

            // Concatenation order gives sequence 1 for the header, 2 for the establishment, 3 to
            // n+2 for the n employees and n+3 for the trailer. With 4 employees the trailer is
            // number 7.
            apendToSomeFile(file, vo.getAnoBase(), bloco0, bloco1, bloco2, bloco9);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes the header record into a new temporary file and closes the writer before returning.
     * The file is therefore complete on disk when apendToSomeFile copies it.
     */
    private File createWritterBlock0(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_0", ".dec");
        PrintWriter p = new PrintWriter(f);
        writterBloco0(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Same pattern as the header block: a temporary file holding only the establishment record,
     * flushed and closed before it is returned.
     */
    private File createWritterBlock1(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_1", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBloco1(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Runs the employee query and all per-employee lookups before writing the first employee line.
     * The finally block closes the writer even when a lookup throws ExceptionService, and that
     * exception then propagates out through gerarArquivoRais. On success, contBloco2 holds the
     * number of records written.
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
     * Must run after createWritterBlock2, since writterBloco9 takes both its sequence number and
     * its count from contBloco2.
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
     * Writes the single header record with sequence 000001. It holds the company CNPJ, fixed
     * codes, and the responsible party's identification, address and phone, the retification
     * indicator and date, the generation date, e-mail, declarant name, CPF, CREA number and birth
     * date. Each text value is cut or padded by getFormatedString and each number is formatted by
     * getFormatedNumero, so every field keeps its fixed width. The street number, CEP, phone and
     * documents are parsed as numbers, so non-numeric content throws NumberFormatException.
     */
    private void writterBloco0(PrintWriter p, ArquivoRais vo) {

        EmpresaRh empresaRH = vo.getEmpresaRH();

        p.append("000001");
        // The CNPJ is cleaned by getClearString and then parsed with Long.valueOf, so the cleaned
        // value must contain only digits. It is written with no decimals in 14 positions.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00"); // Colocar o número da Fililias (Caso Havia)

        p.append("0"); // IDENTIFICADOR fixo.
        p.append("1");

        // This document goes into 14 positions whether it is a CPF or a CNPJ. The indicator
        // written next tells which kind it is, based on the cleaned length.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getPessoaResponsavel().getComplemento().getCnpj())), 0, 14));

        p.append(getTipoInscricao(empresaRH.getPessoaResponsavel().getComplemento().getCnpj()));

        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getNome(), 40));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getLogradouro(), 40));

        String aux = empresaRH.getPessoaResponsavel().getEndereco().getNumero();
        // new Integer requires a purely numeric street number. A value such as 12A, or a null
        // number, throws NumberFormatException and aborts the file.
        p.append(getFormatedNumero(new Integer(aux), 0, 6));
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getComplemento());
        p.append(getFormatedString(aux, 21));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getBairro(), 19));
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getCep());
        // The cleaned CEP must parse as an int. It is written in 8 positions with no decimals.
        p.append(getFormatedNumero(Integer.parseInt(aux), 0, 8));
        String codUF = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getCodIbge();
        // The state IBGE code and the city IBGE code are joined into one field. For example, "12"
        // + "34567" gives "1234567", and getFormatedString then cuts or pads the result to 7
        // characters.
        p.append(getFormatedString(codUF + codCidade, 7));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getDescricao(), 30));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla(), 2));

        // DDD
        aux = empresaRH.getPessoaResponsavel().getComplemento().getFone1();
        // The first two characters of Fone1 are taken as the area code and written unchanged. The
        // rest, up to the trimmed length, is parsed as a long and written in 9 positions. For
        // "1133334444" this writes "11", then 33334444 formatted to 9 digits. A phone with fewer
        // than two characters throws StringIndexOutOfBoundsException.
        p.append(aux.substring(0, 2));
        p.append(getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));

        // One digit holding the retification indicator from the ArquivoRais.
        p.append(getFormatedNumero(vo.getIndicadorRetificacao(), 0, 1));

        // With no retification date, the field is eight zeros, the same width as a ddMMyyyy date,
        // so the following fields stay aligned.
        if (vo.getDataRetificacao() != null) {
            p.append(getFormatedDate(vo.getDataRetificacao()));
        } else {
            p.append("00000000");
        }
        // The generation date is the moment the header is written. For example, 5 March 2016 is
        // written as 05032016.
        p.append(getFormatedDate(new Date()));
        p.append(getFormatedString(empresaRH.getEmailResponsavel(), 45));
        // vo.getResponsavel() is a Pessoa separate from empresaRH.getPessoaResponsavel(). The
        // latter supplies the identification, address and phone above; this one supplies the name,
        // CPF and birth date below.
        Pessoa responsavel = vo.getResponsavel();
        p.append(getFormatedString(responsavel.getNome(), 52));

        p.append(getFormatedString("", 24));
        // The declarant's document, read from the cnpj field of its complement, is parsed after
        // cleaning and written in 11 positions.
        p.append(getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        if (vo.getNrCreaRetificado() != null) {
            // The number is zero-filled on the left, or cut, to 12 characters.
            p.append(getFormatedString(ContatoFormatUtil.completaZerosEsquerda(vo.getNrCreaRetificado(), 12), 12));
        } else {
            // With no CREA number, twelve zero positions keep the rest of the record aligned.
            p.append(getFormatedNumero(0, 0, 12));
        }

        // The declarant's birth date in ddMMyyyy, through getFormatedDate.
        p.append(getFormatedDate(responsavel.getComplemento().getDataNascimento()));

        // USO FUTURO
        p.append(getFormatedString("", 159));
        // Each record ends with the CRLF pair returned by getFinalLine.
        p.append(getFinalLine());
    }

    /**
     * Writes the single establishment record with sequence 000002. Identification, address, phone
     * and e-mail come from the company's Pessoa. Classification codes, data-base month, size,
     * Simples and PAT data, closure data and the four union contributions come from EmpresaRh and
     * the ArquivoRais. The fixed-width helpers are the same as in the header. The street number,
     * CEP and CEI are parsed as numbers and throw NumberFormatException if they are not numeric.
     */
    private void writterBloco1(PrintWriter p, ArquivoRais vo) {
        EmpresaRh empresaRH = vo.getEmpresaRH();
        Empresa empresa = vo.getEmpresaRH().getEmpresa();

        p.append("000002");
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");	// Sequencial do estabelecimento

        p.append("1");
        // The company name is cut or padded to 52 characters. The address fields that follow use
        // the same widths as in the header.
        p.append(getFormatedString(empresa.getPessoa().getNome(), 52));
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 40));
        String aux = empresa.getPessoa().getEndereco().getNumero();
        p.append(getFormatedNumero(new Integer(aux), 0, 6));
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

        // DDD
        aux = empresa.getPessoa().getComplemento().getFone1();
        // Same phone split as in the header: the first two characters are written unchanged, and
        // the remaining digits follow in 9 positions.
        p.append(aux.substring(0, 2));
        p.append(getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));

        // Only the first e-mail in the company's list is used. A null or empty list writes 45
        // blanks.
        if ((empresa.getPessoa().getComplemento().getEmails() != null) && (empresa.getPessoa().getComplemento().getEmails().size() > 0)) {
            EmailPessoa email = empresa.getPessoa().getComplemento().getEmails().get(0);
            p.append(getFormatedString(email.getEmail(), 45));
        } else {
            p.append(getFormatedString("", 45));
        }

        // A null CNAE code writes seven zeros, so the record width does not change.
        if (empresaRH.getCodCNAE() != null) {
            p.append(getFormatedNumero(new Long(empresaRH.getCodCNAE()), 0, 7));
        } else {
            p.append(getFormatedNumero(0, 0, 7));
        }
        // The legal-nature code and the owner count are each written in 4 positions with no
        // decimals.
        p.append(getFormatedNumero(new Long(empresaRH.getCodNatJuridica()), 0, 4));
        p.append(getFormatedNumero(new Long(empresaRH.getNrProprietarios()), 0, 4));

        // Only the month of the data-base date is written, as the number returned by
        // DateUtil.monthFromDate, in 2 positions.
        Integer dataBase = DateUtil.monthFromDate(empresaRH.getDataBase());

        p.append(getFormatedNumero(dataBase, 0, 2));

        // The establishment's own inscription type, derived from its cleaned CNPJ length by
        // getTipoInscricao.
        p.append(getTipoInscricao(empresa.getPessoa().getComplemento().getCnpj()));
        p.append(getFormatedNumero(vo.getTipoRais(), 0, 1));
        p.append("00");	// Centralizadora. 1=Estabeleciemnto que centraliza recolhimento do PIS, PASEP, 00

        // The CEI is written only when it is non-null and non-empty. It is then parsed as a Long
        // and written in 12 positions; otherwise 12 zeros are written.
        if ((empresa.getPessoa().getComplemento().getCodCei() != null) && (!empresa.getPessoa().getComplemento().getCodCei().isEmpty())) {
            p.append(getFormatedNumero(new Long(empresa.getPessoa().getComplemento().getCodCei()), 0, 12));
        } else {
            p.append(getFormatedNumero(0, 0, 12));
        }

        p.append(getFormatedNumero(vo.getAnoBase(), 0, 4));
        // The size code is converted with new Short and written as one digit.
        p.append(getFormatedNumero(new Short(empresaRH.getPorteEstabelecimento().getCodigo()), 0, 1));
        // A stored Simples option of 1 writes 1. Any other stored value writes 2.
        if (empresaRH.getOptanteSimples() == 1) {
            p.append(getFormatedNumero(1, 0, 1));
        } else {
            p.append(getFormatedNumero(2, 0, 1));
        }
        // The PAT indicator comes first. Next are the counts from getNrTrabalhadoresAbaixo5Sal and
        // getNrTrabalhadoresAcima5Sal in 6 positions each, then six percentages of 3 positions
        // each.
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

        // Closure date in ddMMyyyy, or eight zeros when there is none.
        if (vo.getDataEncerramentoAtividades() != null) {
            p.append(getFormatedDate(vo.getDataEncerramentoAtividades()));
        } else {
            p.append("00000000");
        }
        // Each of the four contribution blocks writes the receiving entity's cleaned CNPJ in 14
        // positions and the amount with 2 decimals and 7 integer positions. An absent entity
        // writes zeros in both fields, so the width is the same either way. The amount is read
        // only when the entity is present.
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
        // One digit saying whether the establishment had activity in the base year.
        p.append(getFormatedNumero(vo.getIndicadorAtividadeAnoBase(), 0, 1));
        // When a centralizing establishment is set, the indicator 1 is written, followed by its
        // CNPJ. Otherwise 2 is written, followed by 14 zeros.
        if (vo.getEstabCentralizadorContribSindical() != null) {
            p.append(getFormatedNumero(1, 0, 1));
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEstabCentralizadorContribSindical().getComplemento().getCnpj())), 0, 14));
        } else {
            p.append(getFormatedNumero(2, 0, 1));
            p.append(getFormatedNumero(0, 0, 14));
        }
        p.append(getFormatedNumero(vo.getEmpresaFiliadaSindicato(), 0, 1));
        // Union affiliation in one digit, then the time-control system type in two.
        p.append(getFormatedNumero(vo.getTipoSistemaControlePonto(), 0, 2));
        p.append(getFormatedString("", 85)); // Futuro
        p.append(getFormatedString("", 12));
        p.append(getFinalLine());
    }

    /**
     * Writes the trailer record. Its sequence number is contBloco2 + 3, one past the last employee
     * record: with 5 employees numbered 3 to 7, the trailer is 8. It repeats the establishment
     * CNPJ, writes type 9, the fixed number 1 and the employee record count. The widths passed
     * here add up to 6+14+2+1+6+6+516 = 551 characters before CRLF.
     */
    private void writterBloco9(PrintWriter p, ArquivoRais vo) {
        p.append(getFormatedNumero(contBloco2 + 3, 0, 6));
        p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");	// Fixo

        p.append("9");
        p.append(getFormatedNumero(1, 0, 6));
        p.append(getFormatedNumero(contBloco2, 0, 6));

        p.append(getFormatedString("", 516));
        p.append(getFinalLine());

    }

    /**
     * Writes one type-2 record for each Bloco2, in list order, numbered from 3 because the header
     * and establishment records hold 1 and 2. Every record repeats the establishment CNPJ and the
     * establishment's municipality code. contBloco2 and nrSequencial advance together, so after
     * the loop nrSequencial equals contBloco2 + 3, the value writterBloco9 writes.
     */
    private void writterBloco2(PrintWriter p, List bloco2, ArquivoRais vo) {
        int nrSequencial = 3;
        for (Object o : bloco2) {
            // The list comes from getColaboradores, which adds only Bloco2 objects, so this cast
            // does not fail for lists produced there.
            Bloco2 b = (Bloco2) o;

            p.append(getFormatedNumero(nrSequencial, 0, 6));
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
            p.append("00");						// Codigo fixo = 00

            p.append("2");						// Roteiro 2 fixo = 2
            // The PIS is parsed directly with Long.valueOf, without getClearString, so the stored
            // value must already be digits only.
            p.append(getFormatedNumero(Long.valueOf(b.getNrPisPasep()), 0, 11));// Nr pis
            p.append(getFormatedString(b.getNome(), 52)); // Nome
            p.append(getFormatedDate(b.getDataNascimento())); // Nascimento
            // Nationality, education, admission type, salary type, employment bond, termination
            // code and race are String codes parsed with Short.valueOf. A null or non-numeric code
            // throws NumberFormatException.
            p.append(getFormatedNumero(Short.valueOf(b.getNacionalidade()), 0, 2)); // nacionalidade
            p.append(getFormatedNumero(b.getAnoChegada(), 0, 4)); // Ano Chegada
            p.append(getFormatedNumero(Short.valueOf(b.getGrauInstrucao()), 0, 2)); // Grau de instrucao
            // The CPF, unlike the PIS, goes through getClearString before being parsed into 11
            // positions.
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11)); // CPF

            // The work-book number and series are optional. Null or empty values write zeros of
            // the same width, 8 and 5.
            if ((b.getNrCarteiraTrabalho() != null) && !b.getNrCarteiraTrabalho().isEmpty()) {
                p.append(getFormatedNumero(Long.valueOf(b.getNrCarteiraTrabalho()), 0, 8)); // Nr carteira
            } else {
                p.append(getFormatedNumero(0, 0, 8));
            }

            if ((b.getSerieCarteiraTrabalho() != null) && !b.getSerieCarteiraTrabalho().isEmpty()) {
                p.append(getFormatedNumero(new Long(b.getSerieCarteiraTrabalho()), 0, 5));
            } else { // Série carteira
                p.append(getFormatedNumero(0, 0, 5));
            }

            // A missing admission date writes eight zeros in place of ddMMyyyy.
            if (b.getDataAdmissao() != null) {
                p.append(getFormatedDate(b.getDataAdmissao())); // Data Adm
            } else {
                p.append("00000000");
            }

            p.append(getFormatedNumero(Short.valueOf(b.getTipoAdmissao()), 0, 2)); // Tipo de admissao
            // The contractual salary from getSalarioContratualColaborador, with 2 decimals and 7
            // integer positions.
            p.append(getFormatedNumero(b.getVrSalarioContratual(), 2, 7)); // Salário Contratual

            p.append(getFormatedNumero(Short.valueOf(b.getTipoSalarioContratual()), 0, 1)); // Tipo Salario
            p.append(getFormatedNumero(b.getHorasSemanais(), 0, 2)); // Horas semanais

            // The CBO is cleaned and parsed, then written in 6 positions.
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCbo())), 0, 6)); // CBO

            p.append(getFormatedNumero(Short.valueOf(b.getVinculoEmpregaticio()), 0, 2)); // Vinculo emrpegaticio
            p.append(getFormatedNumero(Short.valueOf(b.getCodigoDesligamento()), 0, 2)); // Codigo Desligamento

            if (b.getDataDesligamento() != null) {
                // Only the day and month of the termination date are written. getFormatedDate
                // gives ddMMyyyy and substring(0, 4) keeps ddMM, so 20/07/2015 becomes 2007. No
                // termination writes 0000.
                p.append(getFormatedDate(b.getDataDesligamento()).substring(0, 4));
            } else {
                p.append("0000");
            }

            // The twelve monthly remunerations are the net payroll values. A month's value may
            // have been replaced by a positive rescission value in
            // getRemuneracoesColaboradorRescisao.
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
            // The 13th-salary advance and its payment month come first, then the final 13th
            // amount, already net of the advance, and its month.
            p.append(getFormatedNumero(b.getRemuneracao13SalarioAdiantamento(), 2, 7));
            p.append(getFormatedNumero(b.getMes13SalarioAdiantamento(), 0, 2));
            p.append(getFormatedNumero(b.getRemuneracao13SalarioFinal(), 2, 7));
            p.append(getFormatedNumero(b.getMes13SalarioFinal(), 0, 2));
            // The race code is parsed with Short.valueOf and written as one digit.
            p.append(getFormatedNumero(Short.valueOf(b.getRacaCor()), 0, 1)); // Raça/Cor

            // The disability flag is derived from the type code: "0" writes 2, and any other code
            // writes 1. The type itself follows in one position.
            if (b.getTipoDeficiencia().equals("0")) {
                p.append(getFormatedNumero(2, 0, 1)); // Empregado deficiente
            } else {
                p.append(getFormatedNumero(1, 0, 1));
            }
            p.append(getFormatedNumero(Short.valueOf(b.getTipoDeficiencia()), 0, 1)); // Tipo de deficiencia
            // The court-permit flag holds 1 or 2, as mapped in getColaboradores from the stored 0
            // or other value.
            p.append(getFormatedNumero(b.getAlvaraJudicial(), 0, 1)); // Alvara Judicial

            // The indemnified prior-notice amount, summed from rescission items in
            // getAvisoPrevioColaborador.
            p.append(getFormatedNumero(b.getAvisoPrevioIndenizado(), 2, 7)); // Aviso previo indenizado

            // Sex is 1 or 2, as mapped in getColaboradores.
            p.append(getFormatedNumero(b.getSexo(), 0, 1));
            // Each of the three leave slots is written only when its motive and both dates are
            // set. The dates are cut to ddMM, as for the termination date. An incomplete slot
            // writes 00, 0000 and 0000, so every slot keeps its 10-character width.
            if ((b.getMotivoAfastamento1() != null) && ((b.getDataInicioAfastamento1() != null) && (b.getDataFinalAfastamento1() != null))) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento1()), 0, 2));
                p.append(getFormatedDate(b.getDataInicioAfastamento1()).substring(0, 4));
                p.append(getFormatedDate(b.getDataFinalAfastamento1()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            if ((b.getMotivoAfastamento2() != null) && ((b.getDataInicioAfastamento2() != null) && (b.getDataFinalAfastamento2() != null))) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento2()), 0, 2));
                p.append(getFormatedDate(b.getDataInicioAfastamento2()).substring(0, 4));
                p.append(getFormatedDate(b.getDataFinalAfastamento2()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            if ((b.getMotivoAfastamento3() != null) && ((b.getDataInicioAfastamento3() != null) && (b.getDataFinalAfastamento3() != null))) {
                p.append(getFormatedNumero(Short.valueOf(b.getMotivoAfastamento3()), 0, 2));
                p.append(getFormatedDate(b.getDataInicioAfastamento3()).substring(0, 4));
                p.append(getFormatedDate(b.getDataFinalAfastamento3()).substring(0, 4));
            } else {
                p.append("00");
                p.append("0000");
                p.append("0000");
            }

            // Total leave days across the three slots, computed in getAfastamentoColaborador, in 3
            // positions.
            p.append(getFormatedNumero(b.getQtdeDiasAfastamento(), 0, 3)); // Qtde de dias afastado
            // The indemnified vacation amount uses 2 decimals and 6 integer positions, narrower
            // than the monthly remuneration fields.
            p.append(getFormatedNumero(b.getVrFeriasIndenizadas(), 2, 6)); // Vr Ferias indenizadas

            // Each of the next three groups writes an amount with 2 decimals, then a month count
            // in 2 positions, as set by the rescission lookups.
            p.append(getFormatedNumero(b.getVrBancoHoras(), 2, 6)); // Valor
            p.append(getFormatedNumero(b.getQtdeMesesBancoHoras(), 0, 2));  // Meses

            p.append(getFormatedNumero(b.getVrDissidioColetivo(), 2, 6)); // Valor
            p.append(getFormatedNumero(b.getQtdeMesesDissidioColetivo(), 0, 2)); // Meses

            p.append(getFormatedNumero(b.getVrGratificacoes(), 2, 6)); // Valor
            p.append(getFormatedNumero(b.getQtdeMesesGratificacoes(), 0, 2)); // Meses

            // The rescission fine from getMultaRescisaoColaboradorRescisao, which is 0.00 when no
            // qualifying rescission exists.
            p.append(getFormatedNumero(b.getVrMultaPorRescisao(), 2, 6)); // Multa por Rescisão

            // Each contribution pair is written only when both the CNPJ and the amount are
            // non-null. The getContrib*Colaborador methods set the CNPJ from the employee's union
            // whenever one exists, but set the amount only when the matching parameter table has
            // entries, so the two conditions depend on different sources.
            if ((b.getCnpjContribAssociativa1() != null) && (b.getVrContribAssociativa1() != null)) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssociativa1())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssociativa1(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            if ((b.getCnpjContribAssociativa2() != null) && (b.getVrContribAssociativa2() != null)) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssociativa2())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssociativa2(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            if ((b.getCnpjContribSindical() != null) && (b.getVrContribSindical() != null)) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribSindical())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribSindical(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            if ((b.getCnpjContribAssistencial() != null) && (b.getVrContribAssistencial() != null)) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssistencial())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssistencial(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            if ((b.getCnpjContribConfederativa() != null) && (b.getVrContribConfederativa() != null)) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribConfederativa())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribConfederativa(), 2, 6));
            } else {
                p.append(getFormatedNumero(0, 0, 14));
                p.append(getFormatedNumero(0, 2, 6));
            }

            // The municipality is read from the establishment's address on every iteration, so all
            // employee records carry the same code.
            String codUF = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            String codCidade = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge();
            p.append(getFormatedString(codUF + codCidade, 7));

            // Monthly overtime quantities, taken from summed item references, in 3 positions with
            // no decimals.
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

            // Union affiliation of the employee: 1 when the collaborator has a union, 2 when not,
            // as set by getFiliacaoSindicatoEmpresa.
            p.append(getFormatedNumero(b.getEmpregadoFiliadoSindicato(), 0, 1));
            p.append(getFormatedString("", 12));
            p.append(getFinalLine());

            // Both counters advance only after the CRLF is written, so a record that throws midway
            // is not counted. Its partial text is already in the writer, though.
            contBloco2++;
            nrSequencial++;
        }
    }

    /**
     * Numeric fields in all four record types go through this method.
     * ContatoFormatUtil.formataNumero receives the value with the decimal and integer digit
     * counts, and ToolString.refina post-processes its text. Callers pass literal zeros, for
     * example getFormatedNumero(0, 2, 7), to fill empty numeric fields at the same width.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Gives ddMMyyyy; for example, 31/12/2015 becomes 31122015. Callers that need only day and
     * month cut the result with substring(0, 4).
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "ddMMyyyy");
    }

    /**
     * Windows line ending, appended once at the end of every record.
     */
    private String getFinalLine() {
        return "\r\n";
    }

    /**
     * A null becomes empty, so an absent optional text still fills its width. Longer strings are
     * cut: ("ABCDEFG", 5) gives "ABCDE". Shorter ones go to ToolString.completaEspacos to be
     * filled with spaces up to numeroCasas.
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
     * Callers parse the result with Long.valueOf or Integer.parseInt for CNPJ, CPF, CEP and CBO.
     * Whatever refina leaves must therefore be digits for those fields.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Chooses the inscription type from the cleaned length: 11 characters give "4", 14 give "1",
     * and any other length gives "3". A 14-character cleaned CNPJ therefore writes "1".
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4"; // CPF
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";
        } else {
            return "3";	// CEI
        }
    }

    /**
     * Turns the base year into a whole-year range. For example, 2015 gives 01/01/2015 and
     * 31/12/2015, and that range bounds every per-employee query that takes dataInicial and
     * dataFinal.
     */
    private List findMovimentacaoColaborades(ArquivoRais vo) throws ExceptionService {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        return getColaboradores(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase);
    }

    /**
     * Returns one Bloco2 per row of the employee query, each fully filled by the lookups below. It
     * runs on the shared session from CoreBdUtil. A lookup that throws ExceptionService stops the
     * whole list, and nothing is written for any employee.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase) throws ExceptionService {

        Session s = CoreBdUtil.getInstance().getSession();
        // Selects the employee columns from the company's payroll movements whose period lies
        // entirely within the year, for the two collaborator types bound as :empregado and
        // :menorAprendiz. distinct applies to the whole selected tuple, so an employee with many
        // movements yields one row. The explicit left joins keep employees without a disability
        // type or bond. Implicit paths such as c.nacionalidade or c.funcao.cbo become inner joins
        // in HQL, so employees lacking those associations do not appear.
        String hql = " select distinct c.identificador  as ID_COLABORADOR, "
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
                + " c.sexo                              as SEXO "
                + " from MovimentoFolha m "
                + " inner join m.colaborador c "
                + " left  join c.tipoDeficiencia t "
                + " left join c.vinculoEmpregaticio v "
                + " where "
                + "     m.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and m.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and m.empresa = :empresa "
                + " and (m.colaborador.tipoColaborador.identificador = :empregado "
                + "      or "
                + "      m.colaborador.tipoColaborador.identificador = :menorAprendiz ) "
                + "  ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);

        // Parameter values for the two collaborator types accepted by the query.
        q.setLong("menorAprendiz", 3L);
        q.setLong("empregado", 0L);

        // Each row becomes a map keyed by the HQL aliases and is read below by those exact names.
        // Renaming an alias requires the same change in the matching h.get call.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        List<Bloco2> toRet = new ArrayList<Bloco2>();
        for (Object o : ret) {
            HashMap h = (HashMap) o;
            Bloco2 b = new Bloco2();
            b.setIdColaborador((Long) h.get("ID_COLABORADOR"));
            b.setNrPisPasep((String) h.get("NUMERO_PIS"));
            // The name passes through ToolString.clearSpecialCharacXML before it is stored and
            // later cut to 52 characters.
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
            // The disability type is set only when the left join found one. Otherwise Bloco2 keeps
            // its own value, which writterBloco2 compares with "0".
            if (h.get("TIPO_DEFICIENCIA") != null) {
                b.setTipoDeficiencia((String) h.get("TIPO_DEFICIENCIA"));
            }

            // RETORNANDO 0 não e Alvara 1 e Alvara
            Short alvaraJudicial = (Short) h.get("ALVARA_JUDICIAL");
            // The stored 0 maps to 2 in the file, and any other value maps to 1. ALVARA_JUDICIAL
            // must not be null, since equals is called on it.
            if (alvaraJudicial.equals((short) 0)) {
                b.setAlvaraJudicial((short) 2);
            } else {
                b.setAlvaraJudicial((short) 1);
            }

            Short sexo = (Short) h.get("SEXO");
            // RETORNANDO 0 Masculino 1 Feminino
            if (sexo.equals((short) 0)) {
                // The stored 0 is written as 1 and any other value as 2. The column must be
                // non-null, as with the court permit.
                b.setSexo((short) 1);
            } else {
                b.setSexo((short) 2);
            }

            System.out.println("\nID COLABORADOR: " + b.getIdColaborador() + " NOME: " + b.getNome());
            // findColaborador logs a failed lookup and returns null. The union and salary steps
            // below use the returned entity.
            Colaborador colaborador = findColaborador(b.getIdColaborador());

            // Call order matters in two places. Payroll remunerations are filled before rescission
            // remunerations, and a rescission month overwrites a payroll month only when positive.
            // Inside the payroll step, the 13th-salary advance is computed before the final 13th,
            // which subtracts it. The other lookups write separate fields of b.
            b.setEmpregadoFiliadoSindicato(getFiliacaoSindicatoEmpresa(colaborador.getSindicato()));
            getSalarioContratualColaborador(b, b.getIdColaborador(), dataFinal, colaborador);
            getRescisaoContratoTrabalho(b, dataInicial, dataFinal, empresa);
            getRemuneracoesColaboradorFolhaPagamento(b, anoBase, empresa, dataInicial, dataFinal);
            getRemuneracoesColaboradorRescisao(b, anoBase, empresa, dataInicial, dataFinal);
            getAvisoPrevioColaborador(b, dataInicial, dataFinal);
            getFeriasIndenizadasColaborador(b, dataInicial, dataFinal);
            getDissidioColetivoColaboradorRescisao(b, dataInicial, dataFinal);
            getGratificacoesColaboradorRescisao(b, dataInicial, dataFinal);
            getBancoHorasRescisao(b, dataInicial, dataFinal);
            getMultaRescisaoColaboradorRescisao(b, dataInicial, dataFinal);
            getContribSindicalColaborador(b, dataInicial, dataFinal, colaborador);
            getContribAssistencialColaborador(b, dataInicial, dataFinal ,colaborador);
            getContribAssociativaColaborador(b, dataInicial, dataFinal ,colaborador);
            getContribConfederativaColaborador(b, dataInicial, dataFinal ,colaborador);
            getHorasExtrasColaborador(b, anoBase);
            getAfastamentoColaborador(b, anoBase);
            toRet.add(b);
        }
        return toRet;
    }

    /**
     * FileOutputStream creates the target or truncates an existing one, so earlier content is
     * replaced rather than appended to. The temporary block files are deleted after copying and
     * before the stream is closed.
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
     * Copies src in chunks of up to 1024 bytes until read returns -1 at end of file, then closes
     * the input. The output stream stays open for the next block.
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

    private File getFilePath(String directory, Long anoBase) {
        String fileName = "RAIS";
        File f = new File(directory + File.separatorChar + fileName + "_" + anoBase.toString() + ".txt");
        return f;
    }

    /**
     * Delegates to CalculoEventoUtilities with the collaborator and the year-end date, and stores
     * the result as the contractual salary written with 2 decimals.
     */
    public void getSalarioContratualColaborador(Bloco2 b, Long idColaborador, Date dataFinal, Colaborador c) throws ExceptionService {
        Double salario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(c, dataFinal);
        b.setVrSalarioContratual(salario);
    }

    /**
     * Looks up a non-complementary rescission for this employee and company whose notice end date
     * falls in the year. setMaxResults(1) keeps uniqueResult from failing when several exist, but
     * the query has no order by, so which one is returned is not fixed. If the rescission type has
     * no RAIS termination code, ExceptionService stops the whole file. Otherwise the code and the
     * notice end date become the termination fields. With no rescission, b is left unchanged.
     */
    public void getRescisaoContratoTrabalho(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from Recisao r "
                + " where "
                + "     r.dataFimAviso >= :dataInicial "
                + " and r.dataFimAviso  <= :dataFinal "
                + " and r.empresa = :empresa "
                + " and r.colaborador.identificador = :idColaborador "
                + " and r.recisaoComplementar = 0 ";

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
    }

    // REMUNERACAO DA FOLHA DE PAGAMENTO
    public void getRemuneracoesColaboradorFolhaPagamento(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal) {

        // Each month method builds its own first-to-last-day range from anoBase. The two
        // 13th-salary lookups at the end use the whole-year range instead.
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

        // getRemuneracoes13SalarioFinal reads b.getRemuneracao13SalarioAdiantamento(), so this
        // call must stay before it.
        getRemuneracoes13SalarioAdiantamento(b, dataInicial, dataFinal, empresa);

        getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa);

    }

    /**
     * Moves the date to day 1 of its month and keeps the time of day. A null input returns null.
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
     * Uses getActualMaximum, so the month's real length is respected: February 2016 gives the
     * 29th, February 2015 the 28th, and April the 30th. A null input returns null.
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
     * Parses "01/" + anoBase with the pattern MM/yyyy, for example "01/2015". It widens that to 1
     * to 31 January and stores the net payroll remuneration for the range, which is 0.0 when
     * nothing matches.
     */
    public void getRemuneracoesColaboradorJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJaneiro(valor);
    }

    /**
     * The February range ends on the 28th or 29th, depending on anoBase, through getFinalDate.
     */
    public void getRemuneracoesColaboradorFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoFevereiro(valor);
    }

    /**
     * March uses the same pattern. The stored value replaces whatever remuneracaoMarco held
     * before.
     */
    public void getRemuneracoesColaboradorMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoMarco(valor);
    }

    /**
     * April ends on the 30th. Like the other months, the value is written unconditionally, even
     * when it is 0.0.
     */
    private void getRemuneracoesColaboradorAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoAbril(valor);
    }

    /**
     * May, from day 1 to day 31, through getRemuneracoesPorPeriodos.
     */
    public void getRemuneracoesColaboradorMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoMaio(valor);
    }

    /**
     * June covers days 1 to 30. The payroll periods counted must fall entirely inside that range.
     */
    public void getRemuneracoesColaboradorJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJunho(valor);
    }

    /**
     * July, days 1 to 31. Rescission movements are excluded here and handled by the Rescisao
     * variant.
     */
    public void getRemuneracoesColaboradorJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoJulho(valor);
    }

    /**
     * August, days 1 to 31, net of discount events.
     */
    public void getRemuneracoesColaboradorAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoAgosto(valor);
    }

    /**
     * September, days 1 to 30.
     */
    public void getRemuneracoesColaboradorSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoSetembro(valor);
    }

    /**
     * October, days 1 to 31.
     */
    public void getRemuneracoesColaboradorOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoOutubro(valor);
    }

    /**
     * November, days 1 to 30.
     */
    public void getRemuneracoesColaboradorNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoNovembro(valor);
    }

    /**
     * December, days 1 to 31. A payroll period that runs past 31 December falls outside this range
     * and is not counted.
     */
    public void getRemuneracoesColaboradorDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getIdColaborador());
        b.setRemuneracaoDezembro(valor);
    }

    /**
     * Returns one employee's net remuneration from payroll movements whose period lies inside
     * [dataInicial, dataFinal]. Items are summed per event type; the provento total minus the
     * total of every other type is returned. For example, proventos of 3000.00 and discounts of
     * 450.00 give 2550.00. With no matching rows the result is 0.0.
     */
    public Double getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {

        Session s = CoreBdUtil.getInstance().getSession();
        // Excludes 13th and 13th-advance calculations at both the period level and the event
        // level. It also excludes movements whose status code equals the value bound to :rescisao,
        // and keeps only events listed in ParamEventosRaisRemuneracaoMensal.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and ( "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + " and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + " and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "  and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and "
                + " i.movimentoFolha.statusFolha.codigo != :rescisao " // Caso seja colaborador de Rescisão nao calcula.
                + " and "
                + " exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", idColaborador);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        // The same (short) 3 is bound with = in getRemuneracoesPorPeriodosRescisao, so a movement
        // is never counted by both monthly sums.
        q.setShort("rescisao", (short) 3);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                // Each row carries one event type. The provento type adds to the total, and every
                // other type subtracts.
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
     * Sums over the whole year the items from 13th-advance calculations, matched by period or by
     * event, or whose event code is 1009. Only events listed in ParamEventosRaisRemuneracaoMensal
     * count. The result is the provento total minus all other types. Rows are grouped by type and
     * period start, so the month stored is the one from the last row read. The amount is always
     * set, to 0.0 when nothing matches.
     */
    public void getRemuneracoes13SalarioAdiantamento(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio as DATA_PAGTO "
                + " from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and ( "
                + "        i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantDecTerceiro "
                + "      or "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :adiantDecTerceiro "
                + "      or "
                + "       i.eventoColaborador.tipoCalculoEvento.evento.codigo = 1009) "
                + " and "
                + " exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        Double valor = 0.0;
        Date dataPagto = null;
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
                dataPagto = (Date) h.get("DATA_PAGTO");
            }
            valor = provento - desconto;
        }

        // With no rows, the advance month is left as Bloco2 already had it.
        if (dataPagto != null) {
            int mes = DateUtil.monthFromDate(dataPagto);
            b.setMes13SalarioAdiantamento(new Short(String.valueOf(mes)));
        }

        b.setRemuneracao13SalarioAdiantamento(valor);
    }

    /**
     * Computes the final 13th salary. The event code of the tpAddDec configured on
     * StaticObjects.getEmpresaRh(), or the fixed fallback when none is set, is excluded from the
     * 13th-calculation items. Any event listed in ParamEventosRaisComplementoDec is included
     * whatever its calculation type. After netting provento minus the other types, the advance
     * already stored on b is subtracted: a total of 3000.00 with an advance of 1200.00 writes
     * 1800.00.
     */
    public void getRemuneracoes13SalarioFinal(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) {
        Long codigoAdd13 = 111111l;
        // The exclusion code comes from the EmpresaRh held by StaticObjects, not from the
        // ArquivoRais being written.
        if (StaticObjects.getEmpresaRh().getTpAddDec() != null) {
            codigoAdd13 = StaticObjects.getEmpresaRh().getTpAddDec().getEvento().getCodigo();
        }

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio as DATA_PAGTO "
                + " from ItemMovimentoFolha i where  "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + "   and i.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and ( "
                + "       ( "
                + "        (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro "
                + "      or  "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro) "
                + " and i.eventoColaborador.tipoCalculoEvento.evento.codigo != :codigoAdd13 "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " ) "
                + " or  "
                + " exists (select p.identificador from ParamEventosRaisComplementoDec p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + ") "
                + " group by  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setLong("codigoAdd13", codigoAdd13);
        List lista = q.list();
        Double valor = 0.0;
        Date dataPagto = null;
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
                dataPagto = (Date) h.get("DATA_PAGTO");
            }
            valor = provento - desconto;
        }

        if (dataPagto != null) {
            int mes = DateUtil.monthFromDate(dataPagto);
            b.setMes13SalarioFinal(new Short(String.valueOf(mes)));
        }

        // Requires getRemuneracoes13SalarioAdiantamento to have run first for this b. That method
        // always sets the advance amount, 0.0 when it found nothing.
        valor = valor - b.getRemuneracao13SalarioAdiantamento();

        b.setRemuneracao13SalarioFinal(valor);
    }

    /**
     * Loads every ParamEventosRaisAvisoPrevioInd and, with none configured, leaves b unchanged.
     * Otherwise it sums this employee's rescission items whose notice end date is in the range and
     * whose event is one of the configured ones. Unlike the payroll sums, the total is not split
     * by event type and has no company filter.
     */
    public void getAvisoPrevioColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisAvisoPrevioInd f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {

            hql = " select sum(i.valor) as VALOR from ItemMovimentoRescisao i where "
                    + "     i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and (";

            // With two parameters the clause becomes (… evento = :evento1 or … evento = :evento2).
            // The closing parenthesis is added only after the last one, so the binding loop below
            // must walk the same list in the same order to match the names.
            int cont = 1;
            for (Object o : lista) {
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
            q.setLong("idColaborador", b.getIdColaborador());
            cont = 1;
            for (Object o : lista) {
                ParamEventosRaisAvisoPrevioInd p = (ParamEventosRaisAvisoPrevioInd) o;
                q.setEntity("evento" + cont, p.getEvento());
                cont++;
            }

            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List ret = q.list();
            Double valor = 0.0;
            // A sum with no group by returns one row, whose VALOR is null when nothing matches.
            // That null is skipped and the amount stored is 0.0.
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
    }

    /**
     * Same pattern as the prior-notice sum, using the events in ParamEventosRaisFeriasInd. The
     * result goes to vrFeriasIndenizadas, and an empty parameter table leaves b unchanged.
     */
    public void getFeriasIndenizadasColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisFeriasInd f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {

            hql = " select sum(i.valor) as VALOR from ItemMovimentoRescisao i where "
                    + "     i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and (";

            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisFeriasInd p = (ParamEventosRaisFeriasInd) o;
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
            q.setLong("idColaborador", b.getIdColaborador());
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
                for (Object o : ret) {
                    HashMap h = (HashMap) o;
                    if (h.get("VALOR") != null) {
                        valor += (Double) h.get("VALOR");
                    }
                }
                b.setVrFeriasIndenizadas(valor);
            }
        }
    }

    /**
     * Sums the rescission items for the events in ParamEventosRaisDissidioColetivo, grouped by
     * notice end date and event type. Each row adds as provento or subtracts as any other type.
     * The value and the month count are set whenever parameters exist, even when no row matches,
     * giving 0.0 and 0.
     */
    public void getDissidioColetivoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisDissidioColetivo f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {

            hql = " select sum(i.valor) as VALOR, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                    + " i.recisao.dataFimAviso as DATA_FIM_AVISO"
                    + " from ItemMovimentoRescisao i where "
                    + "     i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and (";

            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisDissidioColetivo p = (ParamEventosRaisDissidioColetivo) o;
                if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }

            // Grouping by date keeps one row per notice end date and event type, which the month
            // count below relies on.
            hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

            q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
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
                        provento += (Double) h.get("VALOR");
                    } else {
                        desconto += (Double) h.get("VALOR");
                    }
                }
                valor = provento - desconto;
                b.setVrDissidioColetivo(valor);
                // The months count is the number of distinct notice end dates among the groups.
                List datas = new ArrayList();
                for (Object o : ret) {
                    Object data = ((HashMap) o).get("DATA_FIM_AVISO");
                    if (!datas.contains(data)) {
                        datas.add(data);
                    }
                }
                b.setQtdeMesesDissidioColetivo(Double.valueOf(String.valueOf(datas.size())));
            }
        }
    }

    /**
     * Reads vlrMultaQuarentaPorCento from non-complementary rescissions of this employee whose
     * notice end year equals the year of dataInicial and whose type has possuiMultaFgts set. Only
     * the first row is used. A null or non-positive value, or no row at all, stores 0.00. There is
     * no company filter.
     */
    public void getMultaRescisaoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select coalesce(r.vlrMultaQuarentaPorCento,0) "
                + " from Recisao r "
                + " where "
                + " r.colaborador.identificador = :idColaborador "
                + " and "
                + " extract(year from r.dataFimAviso) = :ano "
                + " and "
                + " r.recisaoComplementar = :nao "
                + " and "
                + " r.cadastroRecisao.possuiMultaFgts = :sim ";
        Query q = s.createQuery(hql);

        q = s.createQuery(hql);
        // The year comes from dataInicial, which findMovimentacaoColaborades sets to 1 January of
        // the base year.
        q.setInteger("ano", DateUtil.yearFromDate(dataInicial));
        q.setLong("idColaborador", b.getIdColaborador());

        q.setShort("nao", (short) 0);
        q.setShort("sim", (short) 1);
        List ret = q.list();

        if (!ret.isEmpty()) {
            Double valor = (Double) ret.get(0);
            if ((valor != null) && (valor > 0)) {
                b.setVrMultaPorRescisao(valor);
            } else {
                b.setVrMultaPorRescisao(0.00);
            }
        } else {
            b.setVrMultaPorRescisao(0.00);
        }
    }

    /**
     * Sums the rescission items for the events in ParamEventosRaisMultaRescisao, one row per
     * notice end date. The amount stored is the total, and the month count is the number of rows,
     * which is the number of distinct notice end dates. Nothing is set when no parameter exists or
     * no row matches.
     */
    public void getBancoHorasRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisMultaRescisao f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {

            hql = " select sum(i.valor) as VALOR "
                    + " from ItemMovimentoRescisao i "
                    + " where "
                    + "     i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and (";

            int cont = 1;
            for (Object o : lista) {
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
            if ((ret != null) && (!ret.isEmpty())) {
                for (Object o : ret) {
                    HashMap h = (HashMap) o;
                    if (h.get("VALOR") != null) {
                        valor += (Double) h.get("VALOR");
                    }
                }
                b.setVrBancoHoras(valor);
                b.setQtdeMesesBancoHoras(Double.valueOf(String.valueOf(ret.size())));
            }
        }
    }

    /**
     * Sums the rescission items for the events in ParamEventosRaisGratificacoes and nets provento
     * against the other types. The month count is ret.size(). Rows are grouped by notice end date
     * and event type, so a date with both a provento and another type counts twice.
     */
    public void getGratificacoesColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisGratificacoes f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {

            hql = " select sum(i.valor) as VALOR, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoRescisao i "
                    + " where "
                    + "     i.recisao.dataFimAviso >= :dataInicial "
                    + " and i.recisao.dataFimAviso  <= :dataFinal "
                    + " and i.recisao.colaborador.identificador = :idColaborador "
                    + " and (";

            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisGratificacoes p = (ParamEventosRaisGratificacoes) o;
                if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }

            hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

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
     * Reads ItemMovimentoFolha with the whole payroll period inside the range and no company
     * filter. The amount is set only when ParamEventosRaisContAssistencial has entries, and is 0.0
     * when no item matches. The CNPJ comes from the employee's union whenever the collaborator has
     * one, independently of the amount.
     */
    public void getContribAssistencialColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisContAssistencial f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {
            hql = " select sum(i.valor) as VALOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i where "
                    + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                    + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                    + " and (";

            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisContAssistencial p = (ParamEventosRaisContAssistencial) o;
                if (cont == lista.size()) {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + ")";
                } else {
                    hql += "i.eventoColaborador.tipoCalculoEvento.evento = :evento" + cont + " or ";
                }
                cont++;
            }
            // Grouping by event type lets the loop below subtract discount-type events from
            // proventos.
            hql += " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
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
                        provento += (Double) h.get("VALOR");
                    } else {
                        desconto += (Double) h.get("VALOR");
                    }
                }
                valor = provento - desconto;
            }
            b.setVrContribAssistencial(valor);
        }

        if (c.getSindicato() != null) {
            b.setCnpjContribAssistencial(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Same payroll pattern, for the events in ParamEventosRaisContAssociativa. The result fills
     * the first associative slot, amount and union CNPJ, that writterBloco2 writes.
     */
    public void getContribAssociativaColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisContAssociativa f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {
            hql = " select sum(i.valor) as VALOR, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i where "
                    + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                    + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                    + " and (";

            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisContAssociativa p = (ParamEventosRaisContAssociativa) o;
                if (cont == lista.size()) {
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
            for (Object o : lista) {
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
                        provento += (Double) h.get("VALOR");
                    } else {
                        desconto += (Double) h.get("VALOR");
                    }
                }
                valor = provento - desconto;
            }
            b.setVrContribAssociativa1(valor);
        }

        if (c.getSindicato() != null) {
            b.setCnpjContribAssociativa1(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Same payroll pattern, for the events in ParamEventosRaisContConfederativa. The union CNPJ is
     * set whenever the collaborator has a union, even when the table is empty.
     */
    public void getContribConfederativaColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisContConfederativa f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {
            hql = " select sum(i.valor) as VALOR, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i where "
                    + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                    + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                    + " and (";

            int cont = 1;
            for (Object o : lista) {
                ParamEventosRaisContConfederativa p = (ParamEventosRaisContConfederativa) o;
                if (cont == lista.size()) {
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
            for (Object o : lista) {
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
                        provento += (Double) h.get("VALOR");
                    } else {
                        desconto += (Double) h.get("VALOR");
                    }
                }
                valor = provento - desconto;
            }
            b.setVrContribConfederativa(valor);
        }

        if (c.getSindicato() != null) {
            b.setCnpjContribConfederativa(c.getSindicato().getPessoa().getComplemento().getCnpj());
        }
    }

    /**
     * Same payroll pattern, for the events in ParamEventosRaisContSindical. It is netted as
     * provento minus the other types, and the amount is 0.0 when the parameters exist but no item
     * matches.
     */
    public void getContribSindicalColaborador(Bloco2 b, Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisContSindical f ";
        Query q = s.createQuery(hql);
        List lista = q.list();
        if ((lista != null) && (!lista.isEmpty())) {
            hql = " select sum(i.valor) as VALOR,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                    + " from ItemMovimentoFolha i where "
                    + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                    + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                    + " and (";

            int cont = 1;
            for (Object o : lista) {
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
                        provento += (Double) h.get("VALOR");
                    } else {
                        desconto += (Double) h.get("VALOR");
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
     * Loads the overtime event parameters once and passes them to all twelve month lookups. With
     * no parameters, every overtime month stays as Bloco2 left it.
     */
    public void getHorasExtrasColaborador(Bloco2 b, Long anoBase) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct f from ParamEventosRaisHoraExtra f ";
        Query q = s.createQuery(hql);
        List parametrizacoes = q.list();
        if ((parametrizacoes != null) && (!parametrizacoes.isEmpty())) {

            getHorasExtrasColaboradorJaneiro(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorFevereiro(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorMarco(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorAbril(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorMaio(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorJunho(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorJulho(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorAgosto(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorSetembro(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorOutubro(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorNovembro(b, anoBase, parametrizacoes);

            getHorasExtrasColaboradorDezembro(b, anoBase, parametrizacoes);

        }
    }

    /**
     * January overtime: the range 1 to 31 January built from "01/" + anoBase, as in the
     * remuneration methods.
     */
    public void getHorasExtrasColaboradorJaneiro(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasJaneiro(referencia);
    }

    /**
     * February overtime ends on the 28th or 29th, according to getFinalDate.
     */
    public void getHorasExtrasColaboradorFevereiro(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasFevereiro(referencia);
    }

    /**
     * March overtime covers days 1 to 31.
     */
    public void getHorasExtrasColaboradorMarco(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasMarco(referencia);
    }

    /**
     * April overtime covers days 1 to 30.
     */
    public void getHorasExtrasColaboradorAbril(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasAbril(referencia);
    }

    /**
     * May overtime covers days 1 to 31.
     */
    public void getHorasExtrasColaboradorMaio(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasMaio(referencia);
    }

    /**
     * June overtime covers days 1 to 30.
     */
    public void getHorasExtrasColaboradorJunho(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasJunho(referencia);
    }

    /**
     * July overtime covers days 1 to 31.
     */
    public void getHorasExtrasColaboradorJulho(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasJulho(referencia);
    }

    /**
     * August overtime covers days 1 to 31.
     */
    public void getHorasExtrasColaboradorAgosto(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasAgosto(referencia);
    }

    /**
     * September overtime covers days 1 to 30.
     */
    public void getHorasExtrasColaboradorSetembro(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasSetembro(referencia);
    }

    /**
     * October overtime covers days 1 to 31.
     */
    public void getHorasExtrasColaboradorOutubro(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasOutubro(referencia);
    }

    /**
     * November overtime covers days 1 to 30.
     */
    public void getHorasExtrasColaboradorNovembro(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasNovembro(referencia);
    }

    /**
     * December overtime covers days 1 to 31; the value is stored even when it is 0.0.
     */
    public void getHorasExtrasColaboradorDezembro(Bloco2 b, Long anoBase, List parametrizacoes) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double referencia = getHorasExtrasColaboradorPorData(b, dataInicial, dataFinal, parametrizacoes);
        b.setHorasExtrasDezembro(referencia);
    }

    /**
     * Sums the item reference, a quantity rather than a monetary value, over this employee's
     * payroll movements of the regular payroll calculation type. The payroll period must lie
     * inside the range, and only the given events count. There is no company filter, and the
     * result is 0.0 when nothing matches. The OR clause and its bindings follow the same
     * numbered-parameter scheme as the rescission lookups.
     */
    public Double getHorasExtrasColaboradorPorData(Bloco2 b, Date dataInicial, Date dataFinal, List parametrizacoes) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.referencia) as REFERENCIA "
                + " from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + " and (";

        int cont = 1;
        for (Object o : parametrizacoes) {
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
        q.setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());

        cont = 1;
        for (Object o : parametrizacoes) {
            ParamEventosRaisHoraExtra p = (ParamEventosRaisHoraExtra) o;
            q.setEntity("evento" + cont, p.getEvento());
            cont++;
        }

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        Double valor = 0.0;
        if (ret != null) {
            for (Object o : ret) {
                HashMap h = (HashMap) o;
                if (h.get("REFERENCIA") != null) {
                    valor += (Double) h.get("REFERENCIA");
                }
            }
        }
        return valor;
    }

    /**
     * Returns the collaborator, or null after logging when ColaboradorUtilities throws
     * ExceptionService or ColaboradorNotFoundException.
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
     * A null union gives 2; any union gives 1. The caller stores this as the employee's
     * affiliation flag.
     */
    public Short getFiliacaoSindicatoEmpresa(Sindicato sindicato) {
        if (sindicato == null) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Runs after the payroll monthly sums. It overwrites a month only with a positive rescission
     * value, so a month with payroll 2000.00 and rescission 800.00 reports 800.00. A month where
     * the rescission sum is 0.0 keeps its payroll value.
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
     * The > 0.0 check keeps the payroll value when the rescission sum for January is zero or
     * negative.
     */
    public void getRemuneracoesColaboradorRescisaoJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoJaneiro(valor);
        }
    }

    /**
     * February, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoFevereiro(valor);
        }
    }

    /**
     * March, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoMarco(valor);
        }
    }

    /**
     * April, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoAbril(valor);
        }
    }

    /**
     * May, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoMaio(valor);
        }
    }

    /**
     * June, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoJunho(valor);
        }
    }

    /**
     * July, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoJulho(valor);
        }
    }

    /**
     * August, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoAgosto(valor);
        }
    }

    /**
     * September, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoSetembro(valor);
        }
    }

    /**
     * October, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoOutubro(valor);
        }
    }

    /**
     * November, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoNovembro(valor);
        }
    }

    /**
     * December, with the same positive-only replacement.
     */
    public void getRemuneracoesColaboradorRescisaoDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoDezembro(valor);
        }
    }

    /**
     * Uses the same filters and netting as getRemuneracoesPorPeriodos, except that the movement
     * status must equal the value bound to :rescisao. It also drops events listed for prior
     * notice, vacation, collective agreement, bonuses and rescission fine, whose amounts are
     * written in their own record fields.
     */
    public Double getRemuneracoesPorPeriodosRescisao(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal "
                + " and i.movimentoFolha.empresa = :empresa "
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + " and ( "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + " and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + " and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "  and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and "
                + " i.movimentoFolha.statusFolha.codigo = :rescisao "
                + " and "
                + " exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " and " // Validando para não pegar eventos parametrizados em outras tabelas.
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisAvisoPrevioInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisFeriasInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisDissidioColetivo p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisGratificacoes p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " and "
                + " not exists (select p.identificador "
                + "            from ParamEventosRaisMultaRescisao p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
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
     * Fills up to three leave slots from the employee's leaves that touch anoBase, earliest start
     * first, and stores the total days. A slot's start is clipped to 1 January when the leave
     * began in an earlier year. Its end is the day before the return date when that date is in
     * anoBase, otherwise 31 December. Days are counted inclusively. A leave from 20/12/2015
     * returning 10/01/2016, with anoBase 2016, becomes 01/01/2016 to 09/01/2016, which is 9 days.
     */
    public void getAfastamentoColaborador(Bloco2 b, Long anoBase) {

        List ret = new ArrayList();
        // Matches leaves that start in anoBase, that return in anoBase, or that started earlier
        // and have no return or return after anoBase. The order by, together with
        // setMaxResults(3), keeps the three earliest starts.
        String hql = " select af "
                + " from AfastamentoColaborador af "
                + " where "
                + " af.colaborador.identificador = :idColaborador "
                + " and "
                + " ((((extract(year from af.dataAfastamento) = :anoBase) and "
                + " af.dataRetorno is null) or extract(year from af.dataRetorno) = :anoBase ) "
                + " or "
                + " (extract(year from af.dataAfastamento) = :anoBase) "
                + " or "
                + " (extract(year from af.dataAfastamento) < :anoBase and "
                + " (af.dataRetorno is null or extract(year from af.dataRetorno) > :anoBase)) ) "
                + " order by af.dataAfastamento ";
        ret = (CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idColaborador", b.getIdColaborador()).setMaxResults(3)
                .setInteger("anoBase", anoBase.intValue())).list();

        // With no leaves, the slots and qtdeDiasAfastamento stay as Bloco2 had them.
        if (ret.isEmpty()) {
            return;
        }

        Integer cont = 1;
        Integer difDias1 = 0;
        Integer difDias2 = 0;
        Integer difDias3 = 0;

        for (Object object : ret) {
            AfastamentoColaborador afastamento = (AfastamentoColaborador) object;
            // The running counter maps the first, second and third leave in start order to slots
            // 1, 2 and 3. Each branch repeats the same clipping rules.
            if (cont == 1) {
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento1(afastamento.getAfastamentoRais().getCodigo());
                }
                if (afastamento.getDataAfastamento() != null) {
                    // A leave that started before anoBase is clipped to 1 January of anoBase.
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()).intValue() == anoBase.intValue()) {
                        b.setDataInicioAfastamento1(afastamento.getDataAfastamento());
                    } else {
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento1(umJaneiro);
                    }
                }
                if (afastamento.getDataRetorno() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()).intValue() == anoBase.intValue()) {
                        // nextDays with -1 ends the slot the day before the return date; a return
                        // on 10/03/2016 ends the slot on 09/03/2016.
                        b.setDataFinalAfastamento1(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        b.setDataFinalAfastamento1(trintaUmDezembro);
                    }
                    // Adding 1 counts both ends: 01/03 to 09/03 is 8 days apart and 9 days of
                    // leave.
                    difDias1 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue() + 1;
                } else {
                    // An open leave with no return date runs to 31 December of anoBase.
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento1(trintaUmDezembro);
                    difDias1 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue() + 1;
                }
            } else if (cont == 2) {
                // The second leave in start order fills slot 2 with the same rules as slot 1.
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
                // The third leave fills slot 3. A fourth never arrives, because the query is
                // capped at three rows.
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
            cont++;
        }
        // Slots left unused contribute 0. For example, leaves of 9 and 20 days give 29.
        Integer totalDias = difDias1 + difDias2 + difDias3;
        b.setQtdeDiasAfastamento(totalDias.doubleValue());
    }

}
