/*
 * Produces the fixed-width RAIS annual declaration for one company and base year. gerarArquivoRais
 * writes four temporary files: the responsible-party record, the establishment record, one line
 * per employee and a closing record. It then concatenates them in that order into the target file
 * and deletes them. The employee lines come from findMovimentacaoColaborades, which runs HQL
 * queries over payroll items, rescissions, transfers and leaves and merges the results into Bloco2
 * objects by collaborator id. Fields pass through getFormatedNumero, getFormatedString or
 * getFormatedDate to keep fixed widths. The instance field contBloco2 links the employee writer to
 * the closing record, so block 2 must be written before block 9.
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
import java.util.Iterator;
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

public class ArquivoRaisWritter2018 {

    /**
     * Number of employee lines written by writterBloco2 in the current run; writterBloco9 reads it
     * for the closing record's sequence number and total. It lives on the instance, so two runs on
     * one object at the same time would share it, and gerarArquivoRais sets it back to zero before
     * starting.
     */
    private int contBloco2;
    /**
     * Used by gerarArquivoRais and findColaborador to log the exceptions they catch instead of
     * rethrowing.
     */
    TLogger logger = TLogger.get(getClass());

    //PRINCIPAL
    public void gerarArquivoRais(ArquivoRais vo, File file) throws ExceptionService {
        // Blocks are built in a fixed order into separate temporary files. Blocks 0 and 1 depend
        // only on vo. Block 2 queries the database and counts its lines into contBloco2. Block 9
        // needs that count, so moving it before block 2 would produce a wrong sequence number and
        // total.
        try {
            // Resetting here lets the same instance produce another declaration; without it a
            // second run would keep counting from the previous run's total.
            contBloco2 = 0;
            File bloco0 = createWritterBlock0(vo);
            File bloco1 = createWritterBlock1(vo);
            File bloco2;
            // An ExceptionService from the employee block, for example a rescission type without
            // its RAIS code, deletes the two finished temporary files before being rethrown, so
            // the target file is not opened in that case.
            try {
                bloco2 = createWritterBlock2(vo);
            } catch (ExceptionService ex) {
                bloco0.delete();
                bloco1.delete();
                throw ex;
            }
            File bloco9 = createWritterBlock9(vo);
            // apendToSomeFile writes blocks 0, 1, 2 and 9 into file in that order and then removes
            // the temporary files.
            apendToSomeFile(file, vo.getAnoBase(), bloco0, bloco1, bloco2, bloco9);
        } catch (IOException ex) {
            // An IOException is logged and shown to the user in an error dialog instead of being
            // rethrown, so the caller returns normally and cannot tell from the call alone that
            // the target may be missing or incomplete.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    //CHAMADAS
    private File createWritterBlock0(ArquivoRais vo) throws IOException {
        // Each block writer creates a temporary file, fills it through a PrintWriter and closes it
        // before returning, so the text is on disk when apendToSomeFile copies it; the caller owns
        // the returned file and deletes it.
        File f = File.createTempFile("rais_bloco_0", ".dec");
        PrintWriter p = new PrintWriter(f);
        writterBloco0(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Same pattern as block 0, for the establishment record.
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
     * Unlike the other block writers, this one runs the database queries. If they throw
     * ExceptionService, it closes the writer and deletes its own temporary file, then rethrows so
     * gerarArquivoRais can remove blocks 0 and 1.
     */
    private File createWritterBlock2(ArquivoRais vo) throws IOException, ExceptionService {
        File f = File.createTempFile("rais_bloco_2", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            List colaboradores = findMovimentacaoColaborades(vo);
            writterBloco2(p, colaboradores, vo);
        } catch (ExceptionService ex) {
            p.close();
            f.delete();
            throw ex;
        }
        p.flush();
        p.close();
        return f;
    }

    /**
     * Closing-record file, created after block 2 so that contBloco2 holds the final count of
     * employee lines.
     */
    private File createWritterBlock9(ArquivoRais vo) throws IOException {
        File f = File.createTempFile("rais_bloco_3", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBloco9(p, vo);
        p.flush();
        p.close();
        return f;
    }

    //WRITE
    private void writterBloco0(PrintWriter p, ArquivoRais vo) {
        // Writes the single responsible-party record, type 0, as one CRLF-terminated line. Most
        // fields come through long getter chains on vo.getEmpresaRH(), so the company, its
        // responsible person, that person's complement, address, city, state and phone must all be
        // present.
        EmpresaRh empresaRH = vo.getEmpresaRH();

        // Sequence number of this line. Block 1 uses 000002 and employee lines start at 3, which
        // is why writterBloco9 adds 3 to contBloco2.
        p.append("000001");
        // The company CNPJ passes through getClearString and then Long.valueOf, so the cleaned
        // text must contain only digits or a NumberFormatException leaves the method; the number
        // is written in 14 positions.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("0");
        p.append("1");
        // The responsible party's CPF or CNPJ is written in 14 positions, and the next field says
        // which one it is through getTipoInscricao, judged by the length of the same cleaned text.
        p.append(getFormatedNumero(Long.valueOf(getClearString(empresaRH.getPessoaResponsavel().getComplemento().getCnpj())), 0, 14));
        p.append(getTipoInscricao(empresaRH.getPessoaResponsavel().getComplemento().getCnpj()));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getNome(), 40));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getLogradouro(), 40));
        String aux = empresaRH.getPessoaResponsavel().getEndereco().getNumero();
        // The address number is converted with new Integer, so it has to be numeric here, while
        // block 1 writes the company's number as text. A value such as 12A throws
        // NumberFormatException.
        p.append(getFormatedNumero(new Integer(aux), 0, 6));
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getComplemento());
        p.append(getFormatedString(aux, 21));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getBairro(), 19));
        aux = getClearString(empresaRH.getPessoaResponsavel().getEndereco().getCep());
        // The postal code is cleaned and parsed as an int, so an empty or non-numeric CEP throws
        // NumberFormatException; it is written in 8 positions.
        p.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(aux)), 0, 8));
        String codUF = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getCodIbge();
        String codCidade = empresaRH.getPessoaResponsavel().getEndereco().getCidade().getCodIbge();
        // The state and city codes are joined as strings and then cut or padded to 7 characters by
        // getFormatedString, with no numeric formatting.
        p.append(getFormatedString(codUF + codCidade, 7));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getDescricao(), 30));
        p.append(getFormatedString(empresaRH.getPessoaResponsavel().getEndereco().getCidade().getUf().getSigla(), 2));
        aux = empresaRH.getPessoaResponsavel().getComplemento().getFone1();
        // The phone is split. Its first two characters are copied as they are, and the rest is
        // parsed as a long and written in 9 positions. For 4733221100 the line gets 47 and then
        // 33221100 formatted to 9. A phone shorter than two characters throws
        // StringIndexOutOfBoundsException.
        p.append(aux.substring(0, 2));
        p.append(getFormatedNumero(Long.valueOf(Long.parseLong(aux.substring(2, aux.trim().length()))), 0, 9));
        p.append(getFormatedNumero(vo.getIndicadorRetificacao(), 0, 1));
        // A missing retification date is replaced by eight zeros, the width of a ddMMyyyy date, so
        // the following fields keep their positions.
        if (vo.getDataRetificacao() != null) {
            p.append(getFormatedDate(vo.getDataRetificacao()));
        } else {
            p.append("00000000");
        }
        // The generation date is the current system date at the moment the line is written.
        p.append(getFormatedDate(new Date()));
        p.append(getFormatedString(empresaRH.getEmailResponsavel(), 45));
        Pessoa responsavel = vo.getResponsavel();

        // From here the fields come from vo.getResponsavel(), a Pessoa separate from the EmpresaRh
        // responsible used above; its name takes 52 positions.
        p.append(getFormatedString(responsavel.getNome(), 52));

        p.append(getFormatedString("", 24));
        // The responsible person's CPF is cleaned, parsed as a long and written in 11 positions.
        p.append(getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));

        if (vo.getNrCreaRetificado() != null && !vo.getNrCreaRetificado().isEmpty()) {
            // The number is zero-filled on the left, or cut, to 12 characters.
            p.append(getFormatedString(ContatoFormatUtil.completaZerosEsquerda(vo.getNrCreaRetificado(), 12), 12));
        } else {
            // Without a CREA number, the 12 positions are filled by formatting zero.
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 12));
        }
        // Birth date of the same responsible person, in ddMMyyyy, placed before the padded
        // trailing area of the line.
        p.append(getFormatedDate(responsavel.getComplemento().getDataNascimento()));
        p.append(getFormatedString("", 159));
        p.append(getFinalLine());
    }

    /**
     * Writes the single establishment record, type 1, for the company behind vo.getEmpresaRH(). It
     * follows block 0's address layout, then adds activity codes, the base year, meal-program
     * percentages and the four union contribution pairs taken from vo.
     */
    private void writterBloco1(PrintWriter p, ArquivoRais vo) {
        EmpresaRh empresaRH = vo.getEmpresaRH();
        Empresa empresa = vo.getEmpresaRH().getEmpresa();

        // Sequence number 2, so this line follows the block 0 line in the final file.
        p.append("000002");

        p.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("1");
        p.append(getFormatedString(empresa.getPessoa().getNome(), 52));
        p.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 40));
        String aux = empresa.getPessoa().getEndereco().getNumero();
        // Here the number goes through getFormatedString, so letters are kept and the value is cut
        // or padded to 6 characters. Block 0 instead requires a numeric value.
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

        // Only the first e-mail of the company's complement is written. A null or empty list
        // leaves the 45-position field padded without text.
        if (empresa.getPessoa().getComplemento().getEmails() != null && empresa.getPessoa().getComplemento().getEmails().size() > 0) {
            EmailPessoa email = empresa.getPessoa().getComplemento().getEmails().get(0);
            p.append(getFormatedString(email.getEmail(), 45));
        } else {
            p.append(getFormatedString("", 45));
        }

        // A null CNAE is written as zero in 7 positions; otherwise the code string must parse as a
        // long.
        if (empresaRH.getCodCNAE() != null) {
            p.append(getFormatedNumero(new Long(empresaRH.getCodCNAE()), 0, 7));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 7));
        }

        // The legal nature code and the owner count are read without a null check, so EmpresaRh
        // must carry both. The owner count is narrowed to a short before being formatted in 4
        // positions.
        p.append(getFormatedNumero(new Long(empresaRH.getCodNatJuridica()), 0, 4));
        p.append(getFormatedNumero(new Long(empresaRH.getNrProprietarios().shortValue()), 0, 4));
        // Only the month that DateUtil.monthFromDate takes from the EmpresaRh base date is
        // written, in 2 positions.
        Integer dataBase = DateUtil.monthFromDate(empresaRH.getDataBase());
        p.append(getFormatedNumero(dataBase, 0, 2));
        p.append(getTipoInscricao(empresa.getPessoa().getComplemento().getCnpj()));
        // vo.getTipoRais() is written in one position, followed by a constant 00.
        p.append(getFormatedNumero(vo.getTipoRais(), 0, 1));
        p.append("00");

        // A missing or empty CEI code becomes twelve zero positions; a present one must parse as a
        // long.
        if (empresa.getPessoa().getComplemento().getCodCei() != null && !empresa.getPessoa().getComplemento().getCodCei().isEmpty()) {
            p.append(getFormatedNumero(new Long(empresa.getPessoa().getComplemento().getCodCei()), 0, 12));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 12));
        }

        // Base year in 4 positions. It is the same anoBase that findMovimentacaoColaborades uses
        // to bound the employee queries.
        p.append(getFormatedNumero(vo.getAnoBase(), 0, 4));
        p.append(getFormatedNumero(new Short(empresaRH.getPorteEstabelecimento().getCodigo()), 0, 1));

        // optanteSimples equal to 1 writes 1, and any other non-null value writes 2, so the output
        // has only two states.
        if (empresaRH.getOptanteSimples().shortValue() == 1) {
            p.append(getFormatedNumero(Integer.valueOf(1), 0, 1));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(2), 0, 1));
        }

        p.append(getFormatedNumero(vo.getIndicadorPAT(), 0, 1));

        // The counts of workers below and above five salaries come straight from vo and take 6
        // positions each.
        p.append(getFormatedNumero(vo.getNrTrabalhadoresAbaixo5Sal(), 0, 6));
        p.append(getFormatedNumero(vo.getNrTrabalhadoresAcima5Sal(), 0, 6));

        // Six meal-program percentages read from vo, 3 positions each.
        p.append(getFormatedNumero(vo.getPorcentagemServicoProprio(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemAdminCozinhas(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemRefeicaoConvenio(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemRefeicaoTransp(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemCestaAlimento(), 0, 3));
        p.append(getFormatedNumero(vo.getPorcentagemAlimentacaoConvenio(), 0, 3));

        p.append(getFormatedNumero(vo.getIndicadorEncerramentoAtividades(), 0, 1));
        // The closure indicator comes first, then the closure date, or eight zeros when no date is
        // set, keeping the ddMMyyyy width.
        if (vo.getDataEncerramentoAtividades() != null) {
            p.append(getFormatedDate(vo.getDataEncerramentoAtividades()));
        } else {
            p.append("00000000");
        }

        // The four contribution pairs share one pattern. When the entity is present, its cleaned
        // CNPJ takes 14 positions and the value takes 7 positions with 2 decimals. When it is
        // absent, both parts are formatted from zero so the widths hold. A missing sindical
        // contribution still fills its 14 and 7 positions.
        if (vo.getContribuicaoAssociativa() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssociativa().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoAssociativa(), 2, 7));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
            p.append(getFormatedNumero(Integer.valueOf(0), 2, 7));
        }

        if (vo.getContribuicaoSindical() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoSindical().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoSindical(), 2, 7));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
            p.append(getFormatedNumero(Integer.valueOf(0), 2, 7));
        }

        if (vo.getContribuicaoAssistencial() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoAssistencial().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoAssistencial(), 2, 7));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
            p.append(getFormatedNumero(Integer.valueOf(0), 2, 7));
        }

        if (vo.getContribuicaoConfederativa() != null) {
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getContribuicaoConfederativa().getComplemento().getCnpj())), 0, 14));
            p.append(getFormatedNumero(vo.getValorContribuicaoConfederativa(), 2, 7));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
            p.append(getFormatedNumero(Integer.valueOf(0), 2, 7));
        }

        p.append(getFormatedNumero(vo.getIndicadorAtividadeAnoBase(), 0, 1));

        // A centralizing establishment writes 1 followed by its CNPJ; none writes 2 followed by a
        // zero CNPJ. The indicator depends only on whether the object is present.
        if (vo.getEstabCentralizadorContribSindical() != null) {
            p.append(getFormatedNumero(Integer.valueOf(1), 0, 1));
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEstabCentralizadorContribSindical().getComplemento().getCnpj())), 0, 14));
        } else {
            p.append(getFormatedNumero(Integer.valueOf(2), 0, 1));
            p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
        }

        // The union membership flag and the time-clock type come from vo; two padded areas then
        // complete the line before CRLF.
        p.append(getFormatedNumero(vo.getEmpresaFiliadaSindicato(), 0, 1));
        p.append(getFormatedNumero(vo.getTipoSistemaControlePonto(), 0, 2));
        p.append(getFormatedString("", 85));
        p.append(getFormatedString("", 12));
        p.append(getFinalLine());
    }

    private void writterBloco9(PrintWriter p, ArquivoRais vo) {

        // Closing record, type 9. Its sequence number is the number of employee lines plus 3,
        // because blocks 0 and 1 take 1 and 2 and employee lines start at 3. With 5 employees,
        // those lines use 3 to 7 and this line is 8.
        p.append(getFormatedNumero(Integer.valueOf(contBloco2 + 3), 0, 6));

        p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append("00");
        p.append("9");
        // Next come the constant 1, matching the single type-1 line written by writterBloco1, and
        // contBloco2, the number of type-2 lines.
        p.append(getFormatedNumero(Integer.valueOf(1), 0, 6));
        p.append(getFormatedNumero(Integer.valueOf(contBloco2), 0, 6));
        p.append(getFormatedString("", 516));
        p.append(getFinalLine());
    }

    private void writterBloco2(PrintWriter p, List bloco2, ArquivoRais vo) {

        // Writes one CRLF-terminated type-2 line per Bloco2, in list order. That order is
        // ascending collaborator id, because getRemuneracaoMensal sorts its query that way and
        // appends new objects as ids first appear. Sequence numbers start at 3, after the two
        // header records.
        int nrSequencial = 3;
        for (Iterator it = bloco2.iterator(); it.hasNext();) {
            Bloco2 b = (Bloco2) it.next();
            p.append(getFormatedNumero(Integer.valueOf(nrSequencial), 0, 6));
            // Every employee line repeats the company CNPJ, the 00 constant and record type 2.
            p.append(getFormatedNumero(Long.valueOf(getClearString(vo.getEmpresaRH().getEmpresa().getPessoa().getComplemento().getCnpj())), 0, 14));
            p.append("00");
            p.append("2");
            // The PIS is parsed with Long.valueOf without cleaning, so it must be stored as digits
            // only. The same holds for the carteira number and series below.
            p.append(getFormatedNumero(Long.valueOf(b.getNrPisPasep()), 0, 11));
            p.append(getFormatedString(b.getNome(), 52));
            p.append(getFormatedDate(b.getDataNascimento()));
            // Code fields such as nationality, education, admission type and race arrive as
            // strings from the query and are parsed with Short.valueOf, so a null or non-numeric
            // code throws NumberFormatException.
            p.append(getFormatedNumero(Short.valueOf(b.getNacionalidade()), 0, 2));
            p.append(getFormatedNumero(b.getAnoChegada(), 0, 4));
            p.append(getFormatedNumero(Short.valueOf(b.getGrauInstrucao()), 0, 2));
            // Unlike the PIS, the CPF is cleaned first and then written in 11 positions.
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
            // A missing or empty carteira number and series are written as zero, in 8 and 5
            // positions.
            if (b.getNrCarteiraTrabalho() != null && !b.getNrCarteiraTrabalho().isEmpty()) {
                p.append(getFormatedNumero(Long.valueOf(b.getNrCarteiraTrabalho()), 0, 8));
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 8));
            }

            if (b.getSerieCarteiraTrabalho() != null && !b.getSerieCarteiraTrabalho().isEmpty()) {
                p.append(getFormatedNumero(new Long(b.getSerieCarteiraTrabalho()), 0, 5));
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 5));
            }

            // A null admission date writes eight zeros. Otherwise the value is the one chosen in
            // getRemuneracaoMensal, which for a collaborator transferred in is the transfer entry
            // date.
            if (b.getDataAdmissao() != null) {
                p.append(getFormatedDate(b.getDataAdmissao()));
            } else {
                p.append("00000000");
            }

            p.append(getFormatedNumero(Short.valueOf(b.getTipoAdmissao()), 0, 2));
            // The contractual salary set by getSalarioContratualColaborador is written in 7
            // positions with 2 decimals, then its type code in 1 position.
            p.append(getFormatedNumero(b.getVrSalarioContratual(), 2, 7));
            p.append(getFormatedNumero(Short.valueOf(b.getTipoSalarioContratual()), 0, 1));
            p.append(getFormatedNumero(b.getHorasSemanais(), 0, 2));
            // The CBO is cleaned and parsed as a long in 6 positions. The weekly hours just before
            // it use 2 positions.
            p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCbo())), 0, 6));
            p.append(getFormatedNumero(Short.valueOf(b.getVinculoEmpregaticio()), 0, 2));
            // The termination code and date are filled by getRescisaoContratoTrabalho, and only
            // for collaborators with a dismissal date.
            p.append(getFormatedNumero(Short.valueOf(b.getCodigoDesligamento()), 0, 2));
            // Only the day and month of the termination are written. With pattern ddMMyyyy, 15
            // March 2018 becomes 15032018 and substring(0, 4) keeps 1503. Without a date, the four
            // positions are zeros.
            if (b.getDataDesligamento() != null) {
                p.append(getFormatedDate(b.getDataDesligamento()).substring(0, 4));
            } else {
                p.append("0000");
            }
            // Twelve monthly totals, January first, accumulated from the query rows by
            // getRemuneracoesColaboradorFolhaPagamento, each in 7 positions with 2 decimals.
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
            // and its month, as accumulated by the two 13th-salary methods. The month written is
            // the one from the last matching row.
            p.append(getFormatedNumero(b.getRemuneracao13SalarioAdiantamento(), 2, 7));
            p.append(getFormatedNumero(b.getMes13SalarioAdiantamento(), 0, 2));
            p.append(getFormatedNumero(b.getRemuneracao13SalarioFinal(), 2, 7));
            p.append(getFormatedNumero(b.getMes13SalarioFinal(), 0, 2));

            p.append(getFormatedNumero(Short.valueOf(b.getRacaCor()), 0, 1));

            // The deficiency flag is derived from the code: 0 writes 2 and anything else writes 1,
            // and the code itself follows in one position. For code 3 the output is 1 then 3.
            if (b.getTipoDeficiencia().equals("0")) {
                p.append(getFormatedNumero(Integer.valueOf(2), 0, 1));
            } else {
                p.append(getFormatedNumero(Integer.valueOf(1), 0, 1));
            }
            p.append(getFormatedNumero(Short.valueOf(b.getTipoDeficiencia()), 0, 1));
            // The judicial permit flag was already converted to 1 or 2 in getRemuneracaoMensal.
            p.append(getFormatedNumero(b.getAlvaraJudicial(), 0, 1));

            // The indemnified notice value from getAvisoPrevioColaborador comes first, then sex,
            // already mapped to 1 or 2.
            p.append(getFormatedNumero(b.getAvisoPrevioIndenizado(), 2, 7));
            p.append(getFormatedNumero(b.getSexo(), 0, 1));

            // Each of the three leave slots is written only when motive, start and end are all
            // set. Otherwise the slot gets 00 and two 0000 groups, keeping its 10 positions. Start
            // and end are written as ddMM, like the termination date.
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

            // Total leave days, summed by getAfastamentoColaborador over up to three leaves, in 3
            // positions.
            p.append(getFormatedNumero(b.getQtdeDiasAfastamento(), 0, 3));
            // These amounts use 6 positions with 2 decimals, one fewer than the monthly
            // remuneration fields. Each month count after them uses 2 positions.
            p.append(getFormatedNumero(b.getVrFeriasIndenizadas(), 2, 6));
            p.append(getFormatedNumero(b.getVrBancoHoras(), 2, 6));
            p.append(getFormatedNumero(b.getQtdeMesesBancoHoras(), 0, 2));
            p.append(getFormatedNumero(b.getVrDissidioColetivo(), 2, 6));
            p.append(getFormatedNumero(b.getQtdeMesesDissidioColetivo(), 0, 2));
            p.append(getFormatedNumero(b.getVrGratificacoes(), 2, 6));
            p.append(getFormatedNumero(b.getQtdeMesesGratificacoes(), 0, 2));
            p.append(getFormatedNumero(b.getVrMultaPorRescisao(), 2, 6));

            // A per-employee contribution is written only when both its CNPJ and its value are
            // set; if either is missing, the whole pair is zeros. Associativa 1 can get its CNPJ
            // from getFiliacaoSindicatoEmpresa without any contribution value, and is then written
            // as zeros.
            if (b.getCnpjContribAssociativa1() != null && b.getVrContribAssociativa1() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssociativa1())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssociativa1(), 2, 6));
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6));
            }

            if (b.getCnpjContribAssociativa2() != null && b.getVrContribAssociativa2() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssociativa2())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssociativa2(), 2, 6));
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6));
            }

            if (b.getCnpjContribSindical() != null && b.getVrContribSindical() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribSindical())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribSindical(), 2, 6));
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6));
            }

            if (b.getCnpjContribAssistencial() != null && b.getVrContribAssistencial() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribAssistencial())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribAssistencial(), 2, 6));
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6));
            }

            if (b.getCnpjContribConfederativa() != null && b.getVrContribConfederativa() != null) {
                p.append(getFormatedNumero(Long.valueOf(getClearString(b.getCnpjContribConfederativa())), 0, 14));
                p.append(getFormatedNumero(b.getVrContribConfederativa(), 2, 6));
            } else {
                p.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
                p.append(getFormatedNumero(Integer.valueOf(0), 2, 6));
            }

            // The municipality code on every employee line is the company's, not the
            // collaborator's, built from the same state and city codes as block 1.
            String codUF = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            String codCidade = vo.getEmpresaRH().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge();
            p.append(getFormatedString(codUF + codCidade, 7));

            // Twelve monthly overtime totals filled by getHorasColaborador, with no decimals, in 3
            // positions.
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

            // Union membership from getFiliacaoSindicatoEmpresa comes first, followed by four
            // indicators that getRemuneracaoMensal sets to 2 for every collaborator.
            p.append(getFormatedNumero(b.getEmpregadoFiliadoSindicato(), 0, 1));
            p.append(getFormatedNumero(b.getIndicadorVinculoAprendizGravida(), 0, 1));
            p.append(getFormatedNumero(b.getIndicadorTrabalhoParcial(), 0, 1));
            p.append(getFormatedNumero(b.getIndicadorTeletrabalho(), 0, 1));
            p.append(getFormatedNumero(b.getIndicadorTrabalhoIntermitente(), 0, 1));
            // The company's 8-character free field carries the collaborator's registration number,
            // cut or padded by getFormatedString.
            p.append(getFormatedString(b.getCampoUsoEmpresa(), 8));
            p.append(getFinalLine());
            // Both counters move together: contBloco2 is the number of lines written so far, and
            // nrSequencial is that count plus 3.
            contBloco2++;
            nrSequencial++;
        }
    }

    //MISC
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        // Formatting is delegated to ContatoFormatUtil.formataNumero with the caller's decimal
        // count and digit count, and the result passes through ToolString.refina, the same
        // cleaning getClearString applies. Callers in this class pass 0 decimals for codes and
        // counts and 2 for money.
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    public String getFormatedDate(Date data) {
        // Dates are written as ddMMyyyy, eight characters; 5 March 2018 gives 05032018. Some
        // callers keep only the first four characters, the day and month.
        return DateUtil.dateToStr(data, "ddMMyyyy");
    }

    private String getFinalLine() {
        // Every record line written by the four block writers ends with CR LF.
        return "\r\n";
    }

    public String getFormatedString(String st, int numeroCasas) {
        // Fits text to an exact width. Null is treated as empty. A longer string keeps its first
        // numeroCasas characters, and a shorter one goes to ToolString.completaEspacos with the
        // width. A 60-character name in a 52-position field keeps characters 0 to 51.
        if (st == null) {
            st = "";
        }
        if (st.length() > numeroCasas) {
            return st.substring(0, numeroCasas);
        }
        return ToolString.completaEspacos(st, numeroCasas);
    }

    private String getClearString(String st) {
        // Applied to CNPJ, CPF, CEP and similar values before they are parsed as numbers, so the
        // parse sees whatever ToolString.refina leaves.
        return ToolString.refina(st);
    }

    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        // The type is chosen by the length of the cleaned document: 11 characters gives 4, 14
        // gives 1, and any other length gives 3. A cleaned 11-digit CPF therefore yields 4 and a
        // 14-digit CNPJ yields 1.
        if (cpfCnpj.trim().length() == 11) {
            return "4"; //FISICA
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";
        } else {
            return "3";
        }
    }

    //BLOCO2
    private List findMovimentacaoColaborades(ArquivoRais vo) throws ExceptionService {
        // Builds the list of Bloco2 objects for the base year. The first query creates one Bloco2
        // per collaborator with remuneration rows. The later calls only update objects already in
        // that list, so a collaborator with no remuneration row gets no line even if overtime or
        // contributions exist.
        Long anoBase = vo.getAnoBase();
        // The year runs from 1 January to 31 December of anoBase, parsed from text by
        // DateUtil.strToDate. These two dates bound the remuneration, transfer, rescission,
        // notice, vacation, dissídio and contribution queries.
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        // Besides building the list, this runs the salary and leave lookups for each new
        // collaborator and, for dismissed ones, the rescission lookups.
        List colaboradores = getRemuneracaoMensal(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase, vo.getEmpresaRH());

        // Overtime is added only into Bloco2 objects that already exist.
        getHorasColaborador(vo.getEmpresaRH().getEmpresa(), anoBase, colaboradores);

        // The four contribution queries run after the list exists and assign values to matching
        // Bloco2 objects. The associativa query can replace the CNPJ stored earlier by
        // getFiliacaoSindicatoEmpresa.
        getContribSindicalColaborador(dataInicial, dataFinal, colaboradores);
        getContribAssistencialColaborador(dataInicial, dataFinal, colaboradores);
        getContribAssociativaColaborador(dataInicial, dataFinal, colaboradores);
        getContribConfederativaColaborador(dataInicial, dataFinal, colaboradores);
        return colaboradores;
    }

    private List getRemuneracaoMensal(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, EmpresaRh empresaRh) throws ExceptionService {
        // Returns one row per payroll item of the company in the year. Periods whose folha type is
        // 3 are excluded, only events listed in ParamEventosRaisRemuneracaoMensal count, and only
        // collaborator types 0 and 3 are kept. Rows are sorted by collaborator id. Each row
        // carries both the collaborator's fixed data and one item's value, month and folha types,
        // so a collaborator appears in many rows.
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
                + " c.sexo                              as SEXO,"

                + " i.valor                             as VALOR,"
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.eventoColaborador.tipoCalculoEvento.evento.descricao as descricao,"

                + " extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio) as MES,"
                + " i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha as TIPO_FOLHA,"
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha as TIPO_FOLHA_EVENTO"
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m inner join m.colaborador c "
                + " left  join c.tipoDeficiencia t "
                + " left join c.vinculoEmpregaticio v where "
                + "      ((m.aberturaPeriodo.dataInicio >= :dataInicial"
                + "      and "
                + "        m.aberturaPeriodo.dataFinal  <= :dataFinal) and m.aberturaPeriodo.tipoCalculo.tipoFolha != 3) and m.empresa = :empresa "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " and (m.colaborador.tipoColaborador.identificador = :empregado"
                + "      or      "
                + "      m.colaborador.tipoColaborador.identificador = :menorAprendiz ) "
                + "  order by c.identificador ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        // The collaborator type filter binds identifier 3 to :menorAprendiz and 0 to :empregado;
        // collaborators of other types are left out of the declaration.
        q.setLong("menorAprendiz", 3L);
        q.setLong("empregado", 0L);
        // AliasToEntityMapResultTransformer turns each row into a map keyed by the select aliases.
        // That is why the code below reads values with h.get, and why the alias names must match
        // exactly.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        List toRet = new ArrayList();
        // Rows are merged by collaborator id: the inner loop searches toRet for a Bloco2 with the
        // same id. If one exists, the row only adds its amounts. Otherwise a new Bloco2 is built
        // from the row's fixed data, filled by further queries, and then also gets this row's
        // amounts.
        for (Iterator it = ret.iterator(); it.hasNext();) {
            HashMap h = (HashMap) it.next();
            boolean achou = false;
            for (Iterator it2 = toRet.iterator(); it2.hasNext();) {
                Bloco2 b1 = (Bloco2) it2.next();
                if (b1.getIdColaborador().equals((Long) h.get("ID_COLABORADOR"))) {
                    // Each of the three accumulators decides from the row's period and event folha
                    // types whether the row applies to it.
                    getRemuneracoesColaboradorFolhaPagamento(b1, anoBase, empresa, dataInicial, dataFinal, h);
                    getRemuneracoes13SalarioAdiantamento(b1, dataInicial, dataFinal, empresa, h);
                    getRemuneracoes13SalarioFinal(b1, dataInicial, dataFinal, empresa, h);
                    achou = true;
                    break;
                }
            }
            // The collaborator's fixed fields come from the first row seen for that id, and later
            // rows for the same id do not change them. The name passes through
            // ToolString.clearSpecialCharacXML before it is stored.
            if (!achou) {
                Bloco2 b = new Bloco2();
                b.setIdColaborador((Long) h.get("ID_COLABORADOR"));
                b.setNrPisPasep((String) h.get("NUMERO_PIS"));
                b.setNome(ToolString.clearSpecialCharacXML((String) h.get("NOME_COLABORADOR")));
                b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));
                b.setNacionalidade((String) h.get("NACIONALIDADE"));
                b.setAnoChegada((Integer) h.get("ANO_CHEGADA"));
                b.setGrauInstrucao((String) h.get("GRAU_INSTRUCAO"));
                b.setCpf((String) h.get("CPF"));
                b.setNrCarteiraTrabalho((String) h.get("NUMERO_CARTEIRA"));
                b.setSerieCarteiraTrabalho((String) h.get("SERIE_CARTEIRA"));

                // A transfer into this company within the year replaces the admission date with
                // the transfer entry date and the admission type with 04. Otherwise both come from
                // the collaborator's record.
                TransferenciaColaborador t = getTransferenciaColaborador(b.getIdColaborador(), dataInicial, dataFinal, empresa);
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

                // The left join gives a null code for a collaborator without deficiency; the
                // setter is then skipped, leaving tipoDeficiencia as Bloco2 initialises it.
                if (h.get("TIPO_DEFICIENCIA") != null) {
                    b.setTipoDeficiencia((String) h.get("TIPO_DEFICIENCIA"));
                }
                // A stored 0 maps to 2 and any other value to 1. The column must not be null,
                // since equals is called on it. Sex below uses the opposite mapping: 0 becomes 1
                // and anything else becomes 2.
                Short alvaraJudicial = (Short) h.get("ALVARA_JUDICIAL");
                if (alvaraJudicial.equals((short) 0)) {
                    b.setAlvaraJudicial((short) 2);
                } else {
                    b.setAlvaraJudicial((short) 1);
                }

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
                // The full Colaborador entity is loaded for data the query did not select: union,
                // registration number, salary lookup and dismissal date.
                Colaborador colaborador = findColaborador(b.getIdColaborador());

                // Records union membership as 1 or 2 and, when a union exists, stores its CNPJ in
                // the associativa 1 slot.
                b.setEmpregadoFiliadoSindicato(getFiliacaoSindicatoEmpresa(colaborador.getSindicato(), b));
                // These four indicators are not read from data; every new Bloco2 gets 2.
                b.setIndicadorVinculoAprendizGravida((short) 2);
                b.setIndicadorTrabalhoParcial((short) 2);
                b.setIndicadorTeletrabalho((short) 2);
                b.setIndicadorTrabalhoIntermitente((short) 2);
                b.setCampoUsoEmpresa(colaborador.getNumeroRegistro());

                // Contract salary at dataFinal, the last day of the base year.
                getSalarioContratualColaborador(b, b.getIdColaborador(), dataFinal, colaborador);

                // Leave slots and total days for the base year. This runs once per collaborator,
                // because only the branch that creates a Bloco2 calls it.
                getAfastamentoColaborador(b, anoBase);

                // The first row of a new collaborator is accumulated here, since the branch for an
                // existing Bloco2 does not run for it.
                getRemuneracoesColaboradorFolhaPagamento(b, anoBase, empresa, dataInicial, dataFinal, h);
                getRemuneracoes13SalarioAdiantamento(b, dataInicial, dataFinal, empresa, h);
                getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, h);

                // Rescission values are fetched only when the collaborator has a dismissal date.
                // getRescisaoContratoTrabalho can throw ExceptionService, which leaves this
                // method, skips the calls after it and aborts block 2.
                if (colaborador.getDataDemissao() != null) {
                    getAvisoPrevioColaborador(b, dataInicial, dataFinal);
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

    //TOOLS
    private void apendToSomeFile(File file, Long anoBase, File bloco0, File bloco1, File bloco2, File bloco9) throws FileNotFoundException, IOException {
        // Opening a FileOutputStream creates or truncates the target, and the four temporary files
        // are then written into it in record order.
        OutputStream out = new FileOutputStream(file);
        copy(bloco0, out);
        copy(bloco1, out);
        copy(bloco2, out);
        copy(bloco9, out);
        // The temporary files are deleted after all four copies have completed.
        bloco0.delete();
        bloco1.delete();
        bloco2.delete();
        bloco9.delete();
        out.close();
    }

    void copy(File src, OutputStream out) throws IOException {
        // Copies src into out through a 1024-byte buffer until read returns a non-positive count,
        // which for this buffer means end of file. out stays open for the next block.
        InputStream in = new FileInputStream(src);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
    }

    //BLOCO2 GETS
    /*
     SALARIO CONTRATUAL    
     */
    public void getSalarioContratualColaborador(Bloco2 b, Long idColaborador, Date dataFinal, Colaborador c) throws ExceptionService {

        // Delegates to CalculoEventoUtilities with the collaborator and the year's last day, and
        // stores the returned Double as it is.
        Double salario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(c, dataFinal);
        b.setVrSalarioContratual(salario);
    }

    /*
     RESCISÃO    
     */
    public void getRescisaoContratoTrabalho(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
        // First step: find a non-complementary rescission of this collaborator in this company
        // whose notice ends within the year. setMaxResults(1) lets uniqueResult return at most one
        // even if several match.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from Recisao r where "
                + "     r.dataFimAviso >= :dataInicial"
                + " and r.dataFimAviso  <= :dataFinal"
                + " and r.empresa = :empresa"
                + " and r.colaborador.identificador = :idColaborador"
                + " and r.recisaoComplementar = 0 ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setMaxResults(1);
        Recisao r = (Recisao) q.uniqueResult();
        if (r != null) {
            // The RAIS termination code comes from the rescission type's configuration. A type
            // without it stops the whole generation with this message instead of writing an empty
            // code.
            if (r.getCadastroRecisao().getDesligamentoRais() == null) {
                throw new ExceptionService("Primeiro cadastre os Desligamento RAIS em Tipos de Rescisão!");
            }
            b.setCodigoDesligamento(r.getCadastroRecisao().getDesligamentoRais().getCodigo());
            b.setDataDesligamento(r.getDataFimAviso());
        }

        // Second step: find a transfer out of this company within the year, matched on t.empresa,
        // while getTransferenciaColaborador matches empresaNova. If one is found, its code and
        // date overwrite those from the rescission, so the transfer takes precedence.
        hql = " from TransferenciaColaborador t " + " where "
                + " t.colaborador.identificador = :idColaborador "
                + " and "
                + " t.dataTransferencia between :dataInicial and :dataFinal "
                + " and "
                + " t.empresa = :empresa ";

        List list = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", b.getIdColaborador()).setDate("dataInicial", dataInicial)
                .setEntity("empresa", empresa).setDate("dataFinal", dataFinal).list();
        TransferenciaColaborador t = null;

        if (list != null && !list.isEmpty()) {
            t = (TransferenciaColaborador) list.get(0);
        }

        // As with rescissions, a transfer without its RAIS code raises ExceptionService naming the
        // collaborator.
        if (t != null) {
            if (t.getDesligamentoRais() == null) {
                throw new ExceptionService("Cadastre o Afastamento RAIS para a Transferencia do Colaborador " + t.getColaborador().toString());
            }
            b.setCodigoDesligamento(t.getDesligamentoRais().getCodigo());
            b.setDataDesligamento(t.getDataTransferencia());
        }
    }

    /*
     REMUNERAÇÃO MENSAL    
     */
    public void getRemuneracoesColaboradorFolhaPagamento(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, HashMap h) {
        // Adds one query row to the monthly remuneration slots. A row is skipped when its period
        // folha type or its event folha type is a 13th advance or a final 13th, because the two
        // 13th-salary methods handle those rows.
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");

        if ((tipoFolha != EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()
                && tipoFolha != EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())
                && (tipoFolhaEvento != EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()
                && tipoFolhaEvento != EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            // MES is the month of the period start date, and a provento row adds its value to that
            // month. A row with MES 3 and a provento of 1500.0 raises remuneracaoMarco by 1500.0.
            // Months outside 1 to 12 change nothing.
            if (mes == 1) {
                Double valorAtual = b.getRemuneracaoJaneiro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoJaneiro(valorAtual);
            } else if (mes == 2) {
                Double valorAtual = b.getRemuneracaoFevereiro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoFevereiro(valorAtual);
            } else if (mes == 3) {
                Double valorAtual = b.getRemuneracaoMarco();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoMarco(valorAtual);
            } else if (mes == 4) {
                Double valorAtual = b.getRemuneracaoAbril();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoAbril(valorAtual);
            } else if (mes == 5) {
                Double valorAtual = b.getRemuneracaoMaio();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoMaio(valorAtual);
            } else if (mes == 6) {
                Double valorAtual = b.getRemuneracaoJunho();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoJunho(valorAtual);
            } else if (mes == 7) {
                Double valorAtual = b.getRemuneracaoJulho();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoJulho(valorAtual);
            } else if (mes == 8) {
                Double valorAtual = b.getRemuneracaoAgosto();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoAgosto(valorAtual);
            } else if (mes == 9) {
                Double valorAtual = b.getRemuneracaoSetembro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoSetembro(valorAtual);
            } else if (mes == 10) {
                Double valorAtual = b.getRemuneracaoOutubro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoOutubro(valorAtual);
            } else if (mes == 11) {
                Double valorAtual = b.getRemuneracaoNovembro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoNovembro(valorAtual);
            } else if (mes == 12) {
                Double valorAtual = b.getRemuneracaoDezembro();
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorAtual = valorAtual + valor;
                } else {
                    valor = valor - valor;
                }
                b.setRemuneracaoDezembro(valorAtual);
            }
        }
    }

    public Date getInitialDate(Date data) {
        // Moves the date to day 1 of its month, keeping the time of day; null returns null.
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(GregorianCalendar.DAY_OF_MONTH, 1);
            return g.getTime();
        }
        return null;
    }

    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            // Field 5 is Calendar.DATE, set to the month's actual maximum, so February 2018 ends
            // on the 28th and February 2020 on the 29th. null returns null.
            g.set(5, g.getActualMaximum(5));
            return g.getTime();
        }
        return null;
    }

    public void getRemuneracoesColaboradorJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        // Each month method builds its period from MM/yyyy text, takes the first and last day, and
        // stores the net value from getRemuneracoesPorPeriodos in that month's slot, replacing
        // what was there.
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

    public Double getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        // Net remuneration of one collaborator over a date range, from the company's payroll
        // items. 13th advance and final types are excluded on both the period and the event,
        // status code 3 is excluded, and only ParamEventosRaisRemuneracaoMensal events count.
        // Values are summed per event type.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR,"
                + "  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i "
                + "where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and i.movimentoFolha.empresa = :empresa"
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and  i.movimentoFolha.statusFolha.codigo != :rescisao "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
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
            for (Iterator it = lista.iterator(); it.hasNext();) {
                HashMap h = (HashMap) it.next();

                Short tipoEvento = (Short) h.get("TIPO_EVENTO");

                // Provento sums are added and every other event type is subtracted: groups of
                // 2000.0 provento and 300.0 desconto give 1700.0. An empty result gives 0.0.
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

    /*
     * 13 SALARIO ADIANTAMENTO    
     */
    public void getRemuneracoes13SalarioAdiantamento(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa, HashMap h) {
        // Handles rows whose period or event is a 13th advance. The row's month, when present,
        // becomes the advance month. A provento adds and any other event type subtracts, so rows
        // of 1000.0 provento and 80.0 desconto give 920.0 when the value started at 0.
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");
        String descricao = (String) h.get("descricao");
        if (tipoFolha == EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()
                || tipoFolhaEvento == EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()) {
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

    /*
     * 13 SALARIO FINAL
     */
    public void getRemuneracoes13SalarioFinal(Bloco2 b, Date dataInicial, Date dataFinal, Empresa empresa, HashMap h) {
        // Same logic for the final 13th, except that the month is read without a null check, so
        // MES must be present on these rows.
        Integer mes = (Integer) h.get("MES");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        Short tipoFolha = (Short) h.get("TIPO_FOLHA");
        Short tipoFolhaEvento = (Short) h.get("TIPO_FOLHA_EVENTO");
        String descricao = (String) h.get("descricao");
        if (tipoFolha == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()
                || tipoFolhaEvento == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()) {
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

    /*
     Aviso Prévio Indenizado
     */
    public void getAvisoPrevioColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        // Indemnified notice: sums rescission items of events in ParamEventosRaisAvisoPrevioInd,
        // for rescissions not flagged complementarComDissidio whose notice ends within the range.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR "
                + " from ItemMovimentoRescisao i where "
                + " i.recisao.complementarComDissidio = :nao "
                + " and i.recisao.dataFimAviso >= :dataInicial and i.recisao.dataFimAviso  <= :dataFinal and i.recisao.colaborador.identificador = :idColaborador "
                + "and exists (select p.identificador from ParamEventosRaisAvisoPrevioInd p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";
        // Grouping by notice end date and event type gives one sum per date and type; the loop
        // below adds the non-null sums together.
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
            for (Iterator it = ret.iterator(); it.hasNext();) {
                HashMap h = (HashMap) it.next();
                if (h.get("VALOR") != null) {
                    valor += (Double) h.get("VALOR");
                }
            }
            // The total is set even when it stays 0.0, replacing any earlier value.
            b.setAvisoPrevioIndenizado(valor);
        }
    }

    /*
     getFeriasIndenizadasColaborador
     */
    public void getFeriasIndenizadasColaborador(Bloco2 b, Date dataInicial, Date dataFinal) {
        // Indemnified vacation uses the same filters as the notice query, but with
        // ParamEventosRaisFeriasInd events, and nets proventos against other event types.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR ,"
                + "  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoRescisao i where "
                + " i.recisao.complementarComDissidio = :nao "
                + " and i.recisao.dataFimAviso >= :dataInicial "
                + "and i.recisao.dataFimAviso  <= :dataFinal "
                + "and i.recisao.colaborador.identificador = :idColaborador "
                + "and exists (select p.identificador from ParamEventosRaisFeriasInd p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";
        hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("nao", (short) 0);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        Double valor = 0.0;
        if (ret != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Iterator it = ret.iterator(); it.hasNext();) {
                HashMap h = (HashMap) it.next();

                Short tipoEvento = (Short) h.get("TIPO_EVENTO");

                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }
            }
            // Groups of 1200.0 provento and 100.0 desconto store 1100.0.
            valor = provento - desconto;
            b.setVrFeriasIndenizadas(valor);
        }
    }

    /*
     Dissídio coletivo (rescisões complementares com dissídio)
     */
    public void getDissidioColetivoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        // Collective bargaining values come from rescissions flagged complementarComDissidio = 1
        // with events in ParamEventosRaisRemuneracaoMensal, netted like the other rescission
        // values.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.recisao.dataFimAviso as DATA_FIM_AVISO"
                + " from ItemMovimentoRescisao i where "
                + " i.recisao.complementarComDissidio = :sim "
                + " and  "
                + "  i.recisao.dataFimAviso >= :dataInicial and i.recisao.dataFimAviso  <= :dataFinal and i.recisao.colaborador.identificador = :idColaborador "
                + "and exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)";

        hql += " group by i.recisao.dataFimAviso,i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("sim", (short) 1);
        q.setLong("idColaborador", b.getIdColaborador());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        Double valor = 0.0;
        if (ret != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Iterator it = ret.iterator(); it.hasNext();) {
                HashMap h = (HashMap) it.next();

                Short tipoEvento = (Short) h.get("TIPO_EVENTO");

                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }
            }
            valor = provento - desconto;
            b.setVrDissidioColetivo(valor);
            // The month count is the number of distinct notice end dates among the groups: 31/05,
            // 31/05 and 30/06 give 2. The int reaches Double through its string form.
            List datas = new ArrayList();
            for (Iterator it = ret.iterator(); it.hasNext();) {
                Object data = ((HashMap) it.next()).get("DATA_FIM_AVISO");
                if (!datas.contains(data)) {
                    datas.add(data);
                }
            }
            b.setQtdeMesesDissidioColetivo(Double.valueOf(String.valueOf(datas.size())));
        }
    }

    /*
     Multa por rescisão (FGTS)
     */
    public void getMultaRescisaoColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
        // FGTS fine: the value of a rescission of this collaborator whose notice ends in the year
        // of dataInicial and whose type has possuiMultaFgts = 1. coalesce turns a missing value
        // into 0 inside the query.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select coalesce(r.vlrMultaQuarentaPorCento,0) "
                + " from Recisao r where "
                + " r.colaborador.identificador = :idColaborador "
                + " and "
                + " extract(year from r.dataFimAviso) = :ano "
                + " and "
                + " r.cadastroRecisao.possuiMultaFgts = :sim ";
        Query q = s.createQuery(hql);
        q = s.createQuery(hql);
        q.setInteger("ano", DateUtil.yearFromDate(dataInicial));
        q.setLong("idColaborador", b.getIdColaborador());
        q.setShort("sim", (short) 1);
        List ret = q.list();
        // Only the first row is used. A zero, negative or null value, or no row at all, stores
        // 0.0.
        if (!ret.isEmpty()) {
            Double valor = (Double) ret.get(0);
            if ((valor != null) && (valor > 0.00)) {
                b.setVrMultaPorRescisao(valor);
            } else {
                b.setVrMultaPorRescisao(0.0);
            }

        } else {
            b.setVrMultaPorRescisao(0.0);
        }
    }

    // Banco de horas ainda não é calculado.
    public void getBancoHorasRescisao(Bloco2 b, Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
    }

    // Gratificações ainda não são calculadas.
    public void getGratificacoesColaboradorRescisao(Bloco2 b, Date dataInicial, Date dataFinal) {
    }

    public void getContribAssistencialColaborador(Date dataInicial, Date dataFinal, List lista) {
        // Assistencial contribution per collaborator: payroll items in the range for events in
        // ParamEventosRaisContAssistencial, summed by collaborator, event type and union CNPJ. The
        // union uses a left join, so a collaborator without a union still appears, with a null
        // CNPJ.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and exists (select p.identificador from ParamEventosRaisContAssistencial p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by "
                + " i.movimentoFolha.colaborador.identificador, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " sindicato.cnpjSindicato ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        // Each row's sum is stored on the Bloco2 with the same id, and rows for collaborators not
        // in the list are ignored. A null CNPJ leaves the CNPJ already stored untouched.
        for (Iterator it = ret.iterator(); it.hasNext();) {
            HashMap h = (HashMap) it.next();
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            String cnpjSindicato = (String) h.get("CNPJ_SINDICATO");
            Double valor = (Double) h.get("VALOR");
            for (Iterator it2 = lista.iterator(); it2.hasNext();) {
                Bloco2 b = (Bloco2) it2.next();
                if (b.getIdColaborador().equals(idColaborador)) {
                    b.setVrContribAssistencial(valor);
                    if (cnpjSindicato != null) {
                        b.setCnpjContribAssistencial(cnpjSindicato);
                    }
                }
            }
        }
    }

    public void getContribAssociativaColaborador(Date dataInicial, Date dataFinal, List lista) {
        // Associativa contribution, same scheme with ParamEventosRaisContAssociativa events,
        // stored in slot 1.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " left join i.movimentoFolha.colaborador.sindicato "
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and exists (select p.identificador from ParamEventosRaisContAssociativa p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by "
                + " i.movimentoFolha.colaborador.identificador , "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " sindicato.cnpjSindicato ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        for (Iterator it = ret.iterator(); it.hasNext();) {
            HashMap h = (HashMap) it.next();
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            String cnpjSindicato = (String) h.get("CNPJ_SINDICATO");
            Double valor = (Double) h.get("VALOR");
            for (Iterator it2 = lista.iterator(); it2.hasNext();) {
                Bloco2 b = (Bloco2) it2.next();
                if (b.getIdColaborador().equals(idColaborador)) {
                    b.setVrContribAssociativa1(valor);
                    // A non-null union CNPJ here replaces the one getFiliacaoSindicatoEmpresa
                    // stored earlier.
                    if (cnpjSindicato != null) {
                        b.setCnpjContribAssociativa1(cnpjSindicato);
                    }
                }
            }
        }
    }

    public void getContribConfederativaColaborador(Date dataInicial, Date dataFinal, List lista) {
        // Confederativa contribution, same scheme with ParamEventosRaisContConfederativa events.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " left join i.movimentoFolha.colaborador.sindicato "
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and exists (select p.identificador from ParamEventosRaisContConfederativa p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by "
                + " i.movimentoFolha.colaborador.identificador, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " sindicato.cnpjSindicato ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        for (Iterator it = ret.iterator(); it.hasNext();) {
            HashMap h = (HashMap) it.next();
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            String cnpjSindicato = (String) h.get("CNPJ_SINDICATO");
            Double valor = (Double) h.get("VALOR");
            for (Iterator it2 = lista.iterator(); it2.hasNext();) {
                Bloco2 b = (Bloco2) it2.next();
                if (b.getIdColaborador().equals(idColaborador)) {
                    b.setVrContribConfederativa(valor);
                    if (cnpjSindicato != null) {
                        b.setCnpjContribConfederativa(cnpjSindicato);
                    }
                }
            }
        }
    }

    public void getContribSindicalColaborador(Date dataInicial, Date dataFinal, List lista) {
        // Sindical contribution, same scheme with ParamEventosRaisContSindical events.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR,"
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " sindicato.cnpjSindicato as CNPJ_SINDICATO "
                + " from ItemMovimentoFolha i "
                + " inner join i.movimentoFolha m "
                + " inner join m.colaborador c "
                + " left join c.sindicato sindicato "
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and exists (select p.identificador from ParamEventosRaisContSindical p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " group by "
                + " i.movimentoFolha.colaborador.identificador, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " sindicato.cnpjSindicato ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        for (Iterator it = ret.iterator(); it.hasNext();) {
            HashMap h = (HashMap) it.next();
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            String cnpjSindicato = (String) h.get("CNPJ_SINDICATO");
            Double valor = (Double) h.get("VALOR");
            for (Iterator it2 = lista.iterator(); it2.hasNext();) {
                Bloco2 b = (Bloco2) it2.next();
                if (b.getIdColaborador().equals(idColaborador)) {
                    b.setVrContribSindical(valor);
                    if (cnpjSindicato != null) {
                        b.setCnpjContribSindical(cnpjSindicato);
                    }
                }
            }
        }
    }

    public void getHorasExtras(Bloco2 b, Integer mes, Double referencia) {
        // Adds referencia to the overtime slot of month mes. A month outside 1 to 12 is ignored,
        // and mes must not be null because it is unboxed for the comparisons.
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

    public Colaborador findColaborador(Long idColaborador) {
        // Both exception types are logged and turned into a null result, so callers get null
        // instead of an exception when the collaborator cannot be loaded.
        try {
            return ColaboradorUtilities.findColaborador(idColaborador);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
        }
        return null;
    }

    public Short getFiliacaoSindicatoEmpresa(Sindicato sindicato, Bloco2 b) {
        // No union returns 2. With a union, the cleaned union CNPJ is stored in the associativa 1
        // slot and 1 is returned, so the flag and the stored CNPJ go together.
        if (sindicato == null) {
            return (short) 2;
        }
        b.setCnpjContribAssociativa1(StringUtil.refina(sindicato.getCnpjSindicato()));
        return (short) 1;
    }

    /**
     * REMUNERAÇÃO COLABORADOR RESCISÃO ====================================
     */
    public void getRemuneracoesColaboradorRescisao(Bloco2 b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal) {
        // Runs the twelve month methods below for the base year, each querying rescission payroll
        // items for one month.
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

    public void getRemuneracoesColaboradorRescisaoJaneiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("01/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        // Only a positive net value replaces the month's remuneration; zero or negative leaves the
        // earlier value in place.
        if (valor > 0.0) {
            b.setRemuneracaoJaneiro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoFevereiro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("02/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoFevereiro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoMarco(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("03/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);

        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoMarco(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoAbril(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("04/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoAbril(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoMaio(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("05/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoMaio(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoJunho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("06/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoJunho(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoJulho(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("07/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoJulho(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoAgosto(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("08/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoAgosto(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoSetembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("09/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoSetembro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoOutubro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("10/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoOutubro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoNovembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("11/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoNovembro(valor);
        }
    }

    public void getRemuneracoesColaboradorRescisaoDezembro(Bloco2 b, Long anoBase, Empresa empresa) {
        Date periodo = DateUtil.strToDate("12/" + anoBase, "MM/yyyy");
        Date dataInicial = getInitialDate(periodo);
        Date dataFinal = getFinalDate(periodo);
        Double valor = getRemuneracoesPorPeriodosRescisao(dataInicial, dataFinal, empresa, b.getIdColaborador());
        if (valor > 0.0) {
            b.setRemuneracaoDezembro(valor);
        }
    }

    public Double getRemuneracoesPorPeriodosRescisao(Date dataInicial, Date dataFinal, Empresa empresa, Long idColaborador) {
        // Net remuneration from rescission payroll items with status code 3 and a
        // non-complementary rescission. It applies the same 13th exclusions as
        // getRemuneracoesPorPeriodos and counts only ParamEventosRaisRemuneracaoMensal events.
        // Events configured for notice, vacation, gratificações or fine are excluded, since the
        // record has separate fields for them.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i "
                + "where "
                + " i.itemMovRescisao.recisao.recisaoComplementar = :nao  "
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal"
                + " and i.movimentoFolha.empresa = :empresa"
                + " and i.movimentoFolha.colaborador.identificador = :idColaborador "
                + "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and  i.movimentoFolha.statusFolha.codigo = :rescisao "
                + " and  exists (select p.identificador from ParamEventosRaisRemuneracaoMensal p where p.evento = i.eventoColaborador.tipoCalculoEvento.evento)"
                + " and  not exists "
                + " (select p.identificador "
                + "            from ParamEventosRaisAvisoPrevioInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " and  not exists "
                + " (select p.identificador "
                + "            from ParamEventosRaisFeriasInd p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " and  not exists "
                + " (select p.identificador "
                + "            from ParamEventosRaisGratificacoes p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + " and  not exists "
                + " (select p.identificador "
                + "            from ParamEventosRaisMultaRescisao p "
                + "            where p.evento = i.eventoColaborador.tipoCalculoEvento.evento )"
                + "  group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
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
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Iterator it = lista.iterator(); it.hasNext();) {
                HashMap h = (HashMap) it.next();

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

    public void getAfastamentoColaborador(Bloco2 b, Long anoBase) {

        if (b.getIdColaborador() == 50L) {
            System.out.println(b.getNome());
        }
        // Fills up to three leave slots and the total leave days for the base year.
        List ret = new ArrayList();
        String hql = " select af "
                + " from AfastamentoColaborador af "
                + " where "
                + " af.dataAfastamento is not null and "
                + " af.colaborador.identificador = :idColaborador "
                + " and "
                + " ((((extract(year from af.dataAfastamento) <= :anoBase) and "
                + " af.dataRetorno is null) or extract(year from af.dataRetorno) = :anoBase ) "
                + " or "
                + " (extract(year from af.dataAfastamento) = :anoBase) "
                + " or "
                + " (extract(year from af.dataAfastamento) < :anoBase and extract(year from af.dataRetorno) > :anoBase) ) "
                + " order by af.dataAfastamento ";
        // The query keeps leaves whose start and return years touch anoBase: open leaves started
        // up to that year, leaves returning in it, starting in it, or spanning it. They are sorted
        // by start date and limited to 3, so later leaves are not reported.
        ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idColaborador", b.getIdColaborador())
                .setMaxResults(3)
                .setInteger("anoBase", anoBase.intValue()).list();

        // With no leave, the slots and the day count stay as Bloco2 initialises them.
        if (ret.isEmpty()) {
            return;
        }
        // cont picks the slot: the first leave fills slot 1, the second slot 2 and the third slot
        // 3.
        Integer cont = 1;

        Integer difDias1 = 0;
        Integer difDias2 = 0;
        Integer difDias3 = 0;

        for (Iterator it = ret.iterator(); it.hasNext();) {
            System.err.println(b.getNome());
            AfastamentoColaborador afastamento = (AfastamentoColaborador) it.next();
            if (cont == 1) {
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento1(afastamento.getAfastamentoRais().getCodigo());
                }
                if (afastamento.getDataAfastamento() != null) {
                    // A leave that began in an earlier year is counted from 1 January of anoBase.
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()) == anoBase.intValue()) {
                        b.setDataInicioAfastamento1(afastamento.getDataAfastamento());
                    } else {
                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
                        b.setDataInicioAfastamento1(umJaneiro);
                    }
                }
                if (afastamento.getDataRetorno() != null) {
                    // A return in the base year ends the leave on the day before the return; a
                    // return in a later year ends it on 31 December.
                    if (DateUtil.yearFromDate(afastamento.getDataRetorno()) == anoBase.intValue()) {
                        b.setDataFinalAfastamento1(DateUtil.nextDays(afastamento.getDataRetorno(), -1));
                    } else {
                        Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                        b.setDataFinalAfastamento1(trintaUmDezembro);
                    }
                    // Days are counted inclusively. A start on 10 March with a return on 20 March
                    // gives 19 March as the last day, and adding 1 to the difference counts both
                    // the 10th and the 19th.
                    difDias1 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue();
                    difDias1 += 1;

                } else {
                    // An open leave, with no return date, is counted up to 31 December of anoBase.
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento1(trintaUmDezembro);
                    difDias1 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento1(), b.getDataFinalAfastamento1()).intValue();
                    difDias1 += 1;
                }
            } else if (cont == 2) {
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento2(afastamento.getAfastamentoRais().getCodigo());
                }

                if (afastamento.getDataAfastamento() != null) {
                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()) == anoBase.intValue()) {
                        b.setDataInicioAfastamento2(afastamento.getDataAfastamento());
                    } else {

                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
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
                    difDias2 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento2(), b.getDataFinalAfastamento2()).intValue();
                    difDias2 += 1;
                } else {
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento2(trintaUmDezembro);
                    difDias2 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento2(), b.getDataFinalAfastamento2()).intValue();
                    difDias2 += 1;
                }
            } else if (cont == 3) {
                if (afastamento.getAfastamentoRais() != null) {
                    b.setMotivoAfastamento3(afastamento.getAfastamentoRais().getCodigo());
                }

                if (afastamento.getDataAfastamento() != null) {

                    if (DateUtil.yearFromDate(afastamento.getDataAfastamento()) == anoBase.intValue()) {
                        b.setDataInicioAfastamento3(afastamento.getDataAfastamento());
                    } else {

                        Date umJaneiro = DateUtil.intToDate(anoBase.intValue(), 1, 1);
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
                    difDias3 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento3(), b.getDataFinalAfastamento3()).intValue();
                    difDias3 += 1;
                } else {
                    Date trintaUmDezembro = DateUtil.intToDate(anoBase.intValue(), 12, 31);
                    b.setDataFinalAfastamento3(trintaUmDezembro);
                    difDias3 = DateUtil.diferenceDayBetweenDates(b.getDataInicioAfastamento3(), b.getDataFinalAfastamento3()).intValue();
                    difDias3 += 1;
                }
            }
            cont += 1;
        }

        // The three counts are added, and unused slots contribute 0; leaves of 10 and 5 days give
        // 15.0.
        Integer totalDias = difDias1 + difDias2 + difDias3;
        b.setQtdeDiasAfastamento(totalDias.doubleValue());
    }

    private TransferenciaColaborador getTransferenciaColaborador(Long idColaborador, Date dataInicial, Date dataFinal, Empresa empresa) {
        // The first transfer of the collaborator into this company (empresaNova) dated within the
        // range, or null when there is none.
        String hql = " from TransferenciaColaborador t "
                + " where "
                + " t.colaborador.identificador = :idColaborador "
                + " and "
                + " t.dataTransferencia between :dataInicial and :dataFinal "
                + " and "
                + " t.empresaNova = :empresa ";

        List list = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", idColaborador).setDate("dataInicial", dataInicial)
                .setEntity("empresa", empresa).setDate("dataFinal", dataFinal).list();
        TransferenciaColaborador t = null;

        if (list != null && !list.isEmpty()) {
            t = (TransferenciaColaborador) list.get(0);
            return t;
        }
        return null;
    }

    private void getHorasColaborador(Empresa empresa, Long anoBase, List lista) {

        // Overtime hours: sums item referencia per collaborator and month for the company's
        // regular payroll periods starting in anoBase, for events in ParamEventosRaisHoraExtra.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.referencia) as REFERENCIA, "
                + " i.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio ) as MES "
                + " from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.empresa = :empresa "
                + " and  extract (year from i.movimentoFolha.aberturaPeriodo.dataInicio) = :anoBase "
                + " and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + " and exists (select p.identificador from ParamEventosRaisHoraExtra p "
                + " where p.evento = i.eventoColaborador.tipoCalculoEvento.evento) "
                + " group by extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio) , "
                + " i.movimentoFolha.colaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setLong("anoBase", anoBase);
        q.setEntity("empresa", empresa);
        q.setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();

        // Each row is added to the month slot of the matching Bloco2 through getHorasExtras. The
        // list must already exist, so this runs after getRemuneracaoMensal.
        for (Iterator it = ret.iterator(); it.hasNext();) {
            HashMap h = (HashMap) it.next();
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            Integer mes = (Integer) h.get("MES");
            Double referencia = (Double) h.get("REFERENCIA");
            for (Iterator it2 = lista.iterator(); it2.hasNext();) {
                Bloco2 b = (Bloco2) it2.next();
                if (b.getIdColaborador().equals(idColaborador)) {
                    getHorasExtras(b, mes, referencia);
                }
            }
        }
    }
}
