/*
 * Creates analytic accounts for a person under a group account, and produces the chart-of-accounts
 * listing. A new code takes the parent's first five characters as prefix. The existing codes of
 * that prefix are scanned for the person's document, returning that account, or else for the
 * highest sequence, and the next one is zero-padded to ten characters. The reduced code is one
 * past the highest numeric one in the table. The listing takes a code range and drops accounts
 * deeper than the requested level.
 */
package mentorcore.service.impl.planoconta;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Session;

/**
 * The chart of accounts: the account of a person created under its parent account, and the
 * listing. Codes have ten digits "#.#.#.##.#####": levels of 1, 2, 3, 5 and 10 significant digits;
 * the last five number the analytic accounts of a group.
 */
public class ServicePlanoConta extends CoreService {

    /**
     * The code length kept at each level 1 to 5; the index is the level minus one.
     */
    private static final int[] DIGITOS_GRAU = {1, 2, 3, 5, 10};
    /**
     * The group prefix is five characters; the sequence fills the other five, up to 99999.
     */
    private static final int DIGITOS_GRUPO = 5;
    private static final int DIGITOS_CODIGO = 10;

    /**
     * The account of the person "descricao" with the document "cnpj" under the group account
     * "planoConta": the one already there for that document, or a new one numbered after the
     * last of the group, with its parent's kind and links.
     */
    public PlanoConta gerarNovoPlanoConta(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        PlanoConta pai = (PlanoConta) request.getAttribute("planoConta");
        String descricao = (String) request.getAttribute("descricao");
        String cnpj = (String) request.getAttribute("cnpj");
        if (pai == null || pai.getCodigo() == null) {
            throw new ExceptionService("Informe o Plano de Contas em que a conta será criada.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // A parent code shorter than five characters is used whole as the prefix; parent
        // 1120100000 gives prefix 11201 and the pattern 11201%.
        String grupo = pai.getCodigo().substring(0, Math.min(DIGITOS_GRUPO, pai.getCodigo().length()));
        String nome = cnpj != null && !cnpj.trim().isEmpty() ? descricao + " - " + cnpj.trim() : descricao;
        List<PlanoConta> filhas = s.createQuery("from PlanoConta p where p.codigo like :grupo and p.codigo <> :pai order by p.codigo")
                .setParameter("grupo", grupo + "%")
                .setParameter("pai", pai.getCodigo())
                .list();
        long ultimo = 0;
        for (PlanoConta p : filhas) {
            // A match on the " - " + document suffix built into nome returns the existing account
            // at once, so a document gets one account per group.
            if (cnpj != null && !cnpj.trim().isEmpty() && p.getDescricao() != null && p.getDescricao().endsWith(" - " + cnpj.trim())) {
                return p;
            }
            // The part after the prefix is read as a number, so codes 1120100001 and 1120100007
            // leave ultimo at 7.
            ultimo = Math.max(ultimo, numero(p.getCodigo().substring(Math.min(DIGITOS_GRUPO, p.getCodigo().length()))));
        }
        String sequencia = String.valueOf(ultimo + 1);
        // With ultimo 99999 the next sequence, 100000, has six digits and no room in five, so the
        // group is full.
        if (sequencia.length() > DIGITOS_CODIGO - DIGITOS_GRUPO) {
            throw new ExceptionService("Não há mais códigos livres no grupo " + grupo + " do Plano de Contas.");
        }
        PlanoConta nova = new PlanoConta();
        // Zero-pads to ten characters: prefix 11201 and sequence 8 give 1120100008.
        nova.setCodigo(grupo + "0".repeat(DIGITOS_CODIGO - DIGITOS_GRUPO - sequencia.length()) + sequencia);
        nova.setDescricao(nome);
        nova.setAtivo((short) 1);
        nova.setDataCadastro(new Date());
        // Type, nature and the SPED link come from the parent; the new account is always active
        // and analytic.
        nova.setTipoConta(pai.getTipoConta());
        nova.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
        nova.setNaturezaOperacaoPC(pai.getNaturezaOperacaoPC());
        nova.setPlanoContaSpedFCont(pai.getPlanoContaSpedFCont());
        long reduzida = 0;
        // Reduced codes are taken from every account, not only the group's, and non-numeric ones
        // count as zero; a highest value of 532 gives 533.
        for (Object r : s.createQuery("select p.reduzida from PlanoConta p where p.reduzida is not null").list()) {
            reduzida = Math.max(reduzida, numero((String) r));
        }
        nova.setReduzida(String.valueOf(reduzida + 1));
        return (PlanoConta) CoreDAOFactory.getInstance().getDAOPlanoConta().saveOrUpdate(nova);
    }

    /**
     * The listing of the accounts of codes "contaInicial" to "contaFinal" up to the level
     * "grauConta" (1 to 5), by code ("ordem" 0) or description (1); "folha" is the number of the
     * first page and "fecho" the closing text.
     */
    public JasperPrint gerarListagemPlanoConta(CoreRequestContext request) throws Exception {
        Integer grau = (Integer) request.getAttribute("grauConta");
        Integer ordem = (Integer) request.getAttribute("ordem");
        // The level is clamped to 1..5, and a missing level means 5; level 3 keeps three
        // characters.
        int digitos = DIGITOS_GRAU[Math.max(1, Math.min(5, grau == null ? 5 : grau)) - 1];
        // Only ordem 1 sorts by description; any other value, or none, sorts by code.
        List<PlanoConta> contas = CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoConta p where p.codigo between :inicial and :final order by "
                        + (ordem != null && ordem == 1 ? "p.descricao" : "p.codigo"))
                .setParameter("inicial", request.getAttribute("contaInicial"))
                .setParameter("final", request.getAttribute("contaFinal"))
                .list();
        List<Map> dados = new ArrayList<>();
        for (PlanoConta p : contas) {
            // An account is deeper than the level when any digit past that length is non-zero. At
            // level 3, 1120000000 is kept and 1120100000 is skipped. Codes no longer than the
            // level are always kept.
            if (p.getCodigo().length() > digitos && numero(p.getCodigo().substring(digitos)) != 0) {
                continue;
            }
            Map m = new HashMap();
            m.put("codigo", p.getCodigo());
            m.put("reduzida", p.getReduzida());
            m.put("descricao", p.getDescricao());
            dados.add(m);
        }
        Map params = request.getAttribute("parametros");
        // A given parameters map is filled in place; a new one is made only when none is given.
        params = params == null ? new HashMap() : params;
        params.put("FECHO", request.getAttribute("fecho"));
        params.put("FOLHA", request.getAttribute("folha"));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", CoreReportUtil.getPathListagens() + "LISTAGEM_PLANO_CONTA.jasper");
        r.setAttribute("parametros", params);
        r.setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }

    /**
     * Null, empty, blank or non-numeric text reads as 0. Because isEmpty is checked before trim, a
     * blank string reaches parseLong as empty and also falls to 0.
     */
    private static long numero(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
