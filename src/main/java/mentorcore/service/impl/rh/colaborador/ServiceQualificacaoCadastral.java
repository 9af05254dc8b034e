/*
 * Writes the outgoing qualification file from a list of collaborators, reads the return file back
 * into LeiuteRetornoQualificacao objects, and turns those objects into a listing with totals. The
 * list returned by leituraArquivoQualificacaoCadastral has the shape imprimirListagemRetorno
 * expects under "list". Every input comes in as a CoreRequestContext attribute, and no state is
 * kept between calls. The static helpers colaboradoresAtivos, digitos and texto are
 * package-visible, and ServiceQualificacaoCadastralCEF reuses them.
 */
package mentorcore.service.impl.rh.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.colaborador.model.LeiuteRetornoQualificacao;

import org.hibernate.Query;

/**
 * The eSocial cadastral qualification of the collaborators: the file sent (one line per
 * collaborator, "CPF;NIS;NOME;DN", the birth date as ddMMyyyy) and the return file read back.
 */
public class ServiceQualificacaoCadastral extends CoreService {

    /**
     * The active collaborators of "empresa" (of every company when none is given), by name.
     */
    public List findQualificacaoCadastral(CoreRequestContext request) throws ExceptionService {
        // The attribute is passed through unchanged, so a missing "empresa" becomes null and drops
        // the company filter.
        return colaboradoresAtivos(request.getAttribute("empresa"));
    }

    /**
     * Writes the file "file" with a line for each collaborator of "colaboradores".
     */
    public void gerarArquivoQualificacao(CoreRequestContext request) throws ExceptionService {
        List<Colaborador> colaboradores = request.getAttribute("colaboradores");
        File file = request.getAttribute("file");
        // Builds a new formatter on each call, for example 5 March 1990 becomes "05031990".
        SimpleDateFormat dn = new SimpleDateFormat("ddMMyyyy");
        List<String> linhas = new ArrayList<>();
        for (Colaborador c : colaboradores) {
            // Each collaborator must have a person with a complement; the birth date alone may be
            // null.
            Date nascimento = c.getPessoa().getComplemento().getDataNascimento();
            // The first field is the complement's getCnpj value reduced to digits, for example
            // "123.456.789-01" becomes "12345678901". A null birth date leaves the last field
            // empty, so the line ends in ";".
            linhas.add(digitos(c.getPessoa().getComplemento().getCnpj()) + ";" + digitos(c.getNumeroPis()) + ";"
                    + texto(c.getPessoa().getNome()) + ";" + (nascimento != null ? dn.format(nascimento) : ""));
        }
        try {
            // Creates or truncates the file and writes each line followed by the platform line
            // separator. A character that ISO-8859-1 cannot encode makes the write fail with an
            // IOException.
            Files.write(file.toPath(), linhas, StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + file.getName() + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * The lines of the return file "file", each with the codes returned for the collaborator; the
     * header line and blank lines are skipped.
     */
    public List<LeiuteRetornoQualificacao> leituraArquivoQualificacaoCadastral(CoreRequestContext request) throws ExceptionService {
        File file = request.getAttribute("file");
        if (file == null) {
            // This check runs before file.toPath(), which would otherwise fail on null.
            throw new ExceptionService("Primeiro, selecione o Arquivo de Retorno.");
        }
        List<LeiuteRetornoQualificacao> retorno = new ArrayList<>();
        try {
            // ISO-8859-1 maps every byte to a character, so reading never fails on malformed
            // input. The whole file is held in memory.
            for (String linha : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1)) {
                // Keeps only lines whose first non-blank character is a digit, so a header such as
                // "CPF;NIS;..." is skipped. The untrimmed line is passed on, and the constructor
                // trims each field itself.
                if (!linha.trim().isEmpty() && Character.isDigit(linha.trim().charAt(0))) {
                    retorno.add(new LeiuteRetornoQualificacao(linha));
                }
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler o arquivo " + file.getName() + ": " + ex.getMessage(), ex);
        }
        return retorno;
    }

    /**
     * The listing of the return "list": "colaboradores", a map per line (CPF, NIS, NOME,
     * DATA_NASCIMENTO and INCONSISTENCIAS, the checks that failed), and "totalizadores", the
     * numbers of lines with and without inconsistencies.
     */
    public CoreRequestContext imprimirListagemRetorno(CoreRequestContext request) throws ExceptionService {
        List<LeiuteRetornoQualificacao> list = request.getAttribute("list");
        List<HashMap> colaboradores = new ArrayList<>();
        int comInconsistencia = 0;
        for (LeiuteRetornoQualificacao l : list) {
            String inconsistencias = inconsistencias(l);
            HashMap hash = new HashMap();
            hash.put("CPF", l.getCpf());
            hash.put("NIS", l.getNis());
            hash.put("NOME", l.getNome());
            hash.put("DATA_NASCIMENTO", l.getDataNascimento());
            hash.put("INCONSISTENCIAS", inconsistencias);
            colaboradores.add(hash);
            // A line counts as inconsistent only when at least one code produced a label.
            if (!inconsistencias.isEmpty()) {
                comInconsistencia++;
            }
        }
        HashMap totalizadores = new HashMap();
        totalizadores.put("TOTAL_REGISTROS", list.size());
        totalizadores.put("TOTAL_COM_INCONSISTENCIA", comInconsistencia);
        // For example, 10 lines with 3 inconsistent give 3 and 7. An empty list gives zeros.
        totalizadores.put("TOTAL_SEM_INCONSISTENCIA", list.size() - comInconsistencia);
        // Returns a new context and leaves the incoming request untouched.
        return new CoreRequestContext().setAttribute("colaboradores", colaboradores).setAttribute("totalizadores", totalizadores);
    }

    /**
     * Pairs each return code with its label and joins, in the order of the table, the labels of
     * codes that are set. For example, codes "0", "" and "1" yield only the third label, and two
     * hits give "NIS inválido; CPF inválido". The two orientation codes are not checked. With no
     * hits the result is "", which imprimirListagemRetorno treats as consistent.
     */
    private static String inconsistencias(LeiuteRetornoQualificacao l) {
        String[][] codigos = {
            {l.getCodNisInv(), "NIS inválido"}, {l.getCodCpfInv(), "CPF inválido"}, {l.getCodNomeInv(), "Nome inválido"},
            {l.getCodDnInv(), "Data de nascimento inválida"}, {l.getCodCnisNis(), "NIS inconsistente no CNIS"},
            {l.getCodCnisDn(), "Data de nascimento divergente no CNIS"}, {l.getCodCnisObito(), "Óbito no CNIS"},
            {l.getCodCnisCpf(), "CPF divergente no CNIS"}, {l.getCodCnisCpfNaoInfo(), "CPF não informado no CNIS"},
            {l.getCodCpfNaoConsta(), "CPF não consta no cadastro"}, {l.getCodCpfNulo(), "CPF nulo"},
            {l.getCodCpfCancelado(), "CPF cancelado"}, {l.getCodCpfSuspenso(), "CPF suspenso"},
            {l.getCodCpfDn(), "Data de nascimento divergente do CPF"}, {l.getCodCpfNome(), "Nome divergente do CPF"}};
        StringBuilder sb = new StringBuilder();
        for (String[] c : codigos) {
            if (c[0] != null && !c[0].isEmpty() && !c[0].equals("0")) {
                sb.append(sb.length() > 0 ? "; " : "").append(c[1]);
            }
        }
        return sb.toString();
    }

    /**
     * Active means ativo equals 1. The company clause and its parameter are added together, so the
     * query never has an unbound or unused name.
     */
    static List colaboradoresAtivos(Empresa empresa) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.ativo = :ativo"
                + (empresa != null ? " and c.empresa = :empresa" : "") + " order by c.pessoa.nome");
        q.setShort("ativo", (short) 1);
        if (empresa != null) {
            q.setEntity("empresa", empresa);
        }
        return q.list();
    }

    /**
     * Drops every non-digit, and null yields "". ServiceQualificacaoCadastralCEF pads the result
     * to fixed widths.
     */
    static String digitos(String valor) {
        return valor != null ? valor.replaceAll("\\D", "") : "";
    }

    /**
     * The text in capitals without accents.
     */
    static String texto(String valor) {
        if (valor == null) {
            return "";
        }
        // NFD splits accented letters into a base letter plus combining marks, and \p{M} removes
        // those marks. For example, " João " becomes "JOAO".
        return Normalizer.normalize(valor, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase().trim();
    }
}
