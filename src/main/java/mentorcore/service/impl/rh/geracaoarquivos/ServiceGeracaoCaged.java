/*
 * Writes CAGED declaration files in three variants that share one routine. The monthly file covers
 * the month before a reference date, the daily file holds only that day's admissions, and the
 * adjustment file marks each movement with X and appends the competence. The routine works out the
 * date range and queries admissions, non-complementary dismissals and the headcount at the range
 * start. It then writes one A record, one B record and one movement per admission and dismissal,
 * numbering every record in sequence.
 */
package mentorcore.service.impl.rh.geracaoarquivos;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Recisao;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import static mentorcore.service.impl.rh.LayoutArquivo.alfa;
import static mentorcore.service.impl.rh.LayoutArquivo.data;
import static mentorcore.service.impl.rh.LayoutArquivo.num;
import static mentorcore.service.impl.rh.LayoutArquivo.valor;

/**
 * The CAGED files (admissions and dismissals) of the company: monthly, daily (admissions of the
 * day) and of adjustment (the month's movements as corrections of an earlier return). Records of
 * 240 positions: A (the declarer), B (the establishment) and one C (or X, adjustment) per
 * movement.
 */
public class ServiceGeracaoCaged extends CoreService {

    /**
     * Movement code for every admission, and the fallback for a dismissal whose termination type
     * gives no code of its own.
     */
    private static final String ADMISSAO = "20";
    private static final String DISPENSA = "31";

    /**
     * The file ("file") of the movements of the month before "hash".PERIODO (the date the file is
     * made) of the company
     * ("hash".empresa, its id), with the declaration data of "hash" (DECLARACAO, ALTERACAO,
     * AFASTADOS) and of the RH company ("empresaRh").
     */
    public Boolean gerarArquivoCagedMensal(CoreRequestContext request) throws ExceptionService {
        return gerar(request, false, "C");
    }

    /**
     * The same with the admissions of the day of "hash".PERIODO only.
     */
    public Boolean gerarArquivoCagedDiario(CoreRequestContext request) throws ExceptionService {
        return gerar(request, true, "C");
    }

    /**
     * The movements of the same month as adjustment records (X) with their competence.
     */
    public Boolean gerarArquivoCagedAcerto(CoreRequestContext request) throws ExceptionService {
        return gerar(request, false, "X");
    }

    private Boolean gerar(CoreRequestContext request, boolean diario, String tipoRegistro) throws ExceptionService {
        File file = request.getAttribute("file");
        HashMap h = request.getAttribute("hash");
        EmpresaRh empresaRh = request.getAttribute("empresaRh");
        // The map must carry the reference date under PERIODO and the company id under empresa, or
        // the cast and lookup below fail.
        Date periodo = (Date) h.get("PERIODO");
        Empresa empresa = CoreBdUtil.getInstance().getSession().get(Empresa.class, (Long) h.get("empresa"));
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        if (!diario) {
            // the date of the file's generation: it declares the month before
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -1);
        }
        // Clearing the time makes the range start at midnight. A reference date on the 15th gives
        // the 1st of the previous month at 00:00:00.000 for the monthly and adjustment files, and
        // the 15th itself for the daily one.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date inicio = c.getTime();
        // The end is one millisecond before the next month or day, so between covers the whole
        // last day; the monthly range ends on that month's last day at 23:59:59.999.
        c.add(diario ? Calendar.DAY_OF_MONTH : Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        Date fim = c.getTime();

        List<String[]> movimentos = new ArrayList<>();
        List<Colaborador> admitidos = CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.empresa = :empresa"
                + " and c.dataAdmissao between :inicio and :fim order by c.dataAdmissao, c.pessoa.nome")
                .setParameter("empresa", empresa).setParameter("inicio", inicio).setParameter("fim", fim).list();
        // Daily files carry no dismissals. Monthly and adjustment files take only terminations
        // whose complementary flag is null or 0.
        List<Recisao> desligados = diario ? new ArrayList<>() : CoreBdUtil.getInstance().getSession().createQuery("from Recisao r"
                + " where r.colaborador.empresa = :empresa and r.dataDemissao between :inicio and :fim"
                + " and (r.recisaoComplementar is null or r.recisaoComplementar = 0) order by r.dataDemissao")
                .setParameter("empresa", empresa).setParameter("inicio", inicio).setParameter("fim", fim).list();
        // Headcount at the start of the range counts those admitted before it and not dismissed
        // before it, so someone dismissed on the first day still counts.
        Long empregados = (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(c) from Colaborador c"
                + " where c.empresa = :empresa and c.dataAdmissao < :inicio and (c.dataDemissao is null or c.dataDemissao >= :inicio)")
                .setParameter("empresa", empresa).setParameter("inicio", inicio).uniqueResult();

        String competencia = new SimpleDateFormat("MMyyyy").format(inicio);
        Complemento ce = empresa.getPessoa().getComplemento();
        String cnpj = num(ce.getCnpj(), 14);
        Endereco end = empresa.getPessoa().getEndereco();
        // One sequence runs across all records: A gets 1, B gets 2, and movements start at 3, with
        // admissions before dismissals.
        int seq = 1;
        try (PrintWriter out = new PrintWriter(file, StandardCharsets.ISO_8859_1.name())) {
            // The last field is the number of movements, admissions plus dismissals. A null
            // ALTERACAO is written as empty text.
            linha(out, "A" + "2" + competencia + alfa(str(h.get("ALTERACAO")), 1) + num(seq++, 5) + "1" + cnpj
                    + alfa(empresa.getPessoa().getNome(), 35) + alfa(end != null ? end.getLogradouro() + " " + end.getNumero() : "", 40)
                    + num(end != null ? end.getCep() : "", 8) + alfa(uf(end), 2) + alfa(ce.getFone1(), 12)
                    + num(1, 5) + num(admitidos.size() + desligados.size(), 5));
            // A missing RH company or address gives empty CNAE, CEP, street and district values
            // instead of failing.
            linha(out, "B" + "1" + cnpj + num(seq++, 5) + alfa(str(h.get("DECLARACAO")), 1) + alfa(str(h.get("ALTERACAO")), 1)
                    + num(end != null ? end.getCep() : "", 8) + alfa(empresa.getPessoa().getNome(), 40)
                    + alfa(end != null ? end.getLogradouro() + " " + end.getNumero() : "", 40) + alfa(end != null ? end.getBairro() : "", 20)
                    + alfa(uf(end), 2) + num(empregados != null ? empregados : 0, 5)
                    + num(empresaRh != null ? empresaRh.getCodCNAE() : "", 7) + alfa(ce.getFone1(), 12) + alfa(ce.getEmailPrincipal(), 50)
                    + num(str(h.get("AFASTADOS")), 5));
            for (Colaborador col : admitidos) {
                linha(out, movimento(tipoRegistro, cnpj, seq++, col, ADMISSAO, col.getDataAdmissao(), null, competencia));
            }
            for (Recisao r : desligados) {
                // A termination type with its own movement code overrides the default dismissal
                // code.
                String codigo = r.getCadastroRecisao() != null && r.getCadastroRecisao().getCodigoMovimentacao() != null
                        ? r.getCadastroRecisao().getCodigoMovimentacao() : DISPENSA;
                // Dismissal records carry the collaborator's admission date as well as the
                // dismissal date.
                linha(out, movimento(tipoRegistro, cnpj, seq++, r.getColaborador(), codigo, r.getColaborador().getDataAdmissao(),
                        r.getDataDemissao(), competencia));
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + file + ": " + ex.getMessage(), ex);
        }
        return Boolean.TRUE;
    }

    private static String movimento(String tipo, String cnpj, int seq, Colaborador col, String codigo, Date admissao,
            Date desligamento, String competencia) {
        Complemento cc = col.getPessoa().getComplemento();
        // Sex 1 writes "2", and any other value, null included, writes "1". A missing degree, race
        // or CBO goes to num as empty text. The dismissal day is written as two digits, or two
        // spaces for admissions, and only X records end with the competence.
        return tipo + "1" + cnpj + num(seq, 5) + num(col.getNumeroPis(), 11) + (Short.valueOf((short) 1).equals(col.getSexo()) ? "2" : "1")
                + data(cc.getDataNascimento()) + num(col.getGrauInstrucao() != null ? col.getGrauInstrucao().getCodigo() : "", 2)
                + valor(col.getValorSalario(), 8) + num(jornada(col), 2) + data(admissao) + alfa(codigo, 2)
                + (desligamento != null ? new SimpleDateFormat("dd").format(desligamento) : "  ")
                + alfa(col.getPessoa().getNome(), 40) + num(col.getCarteiraProfissional(), 8) + num(col.getSerieCarteiraProfissional(), 4)
                + num(col.getRacaCor() != null ? col.getRacaCor().getCodigo() : "", 1) + (col.getTipoDeficiencia() != null ? "1" : "2")
                + num(col.getFuncao() != null && col.getFuncao().getCbo() != null ? col.getFuncao().getCbo().getCodigo() : "", 6)
                + num(cc.getCnpj(), 11) + ("X".equals(tipo) ? competencia : "");
    }

    private static String jornada(Colaborador col) {
        // A collaborator without a weekly workload is declared with 44.
        Integer j = col.getJornadaSemanal();
        return j != null ? j.toString() : "44";
    }

    private static String uf(Endereco end) {
        // Empty when the address, its city or the city's state is missing.
        return end != null && end.getCidade() != null && end.getCidade().getUf() != null ? end.getCidade().getUf().getSigla() : "";
    }

    private static String str(Object o) {
        // Turns null hash entries into empty text so the fixed-width helpers always get a string.
        return o != null ? o.toString() : "";
    }

    private static void linha(PrintWriter out, String s) {
        // Every record, whatever its length, goes through alfa with width 240 and ends with CR LF.
        out.print(alfa(s, 240) + "\r\n");
    }
}
