/*
 * Keeps union collective agreements and their effects on collaborators' pay. Saving an agreement
 * links its child lists and copies each salary update onto the collaborator. Deleting it restores
 * former salaries where they are unchanged and removes its generated complement through
 * ServiceComplementoSalario.excluirComplemento. The finder methods fill the agreement's lists from
 * the unions chosen on it, turned into a union list by sindicatos.
 * gerarComplementoSalarialPorConvencao builds a salary complement from the agreement's bands,
 * salaries and events, and can run only once per agreement.
 */
package mentorcore.service.impl.rh.convencaocoletiva;

import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoConvencaoColetiva;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.FuncaoConvColetiva;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioEvento;
import com.touchcomp.basementor.model.vo.ItemConvColetivaAtSalarial;
import com.touchcomp.basementor.model.vo.ItemFaixaComplementoSalario;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.SindicatoConvecaoColetiva;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.complementosalario.ServiceComplementoSalario;

import org.hibernate.Session;

/**
 * Collective agreements of the unions: the salary updates they give the collaborators, their
 * functions, the latest agreement of a union and the salary complement they generate.
 */
public class ServiceConvencaoColetiva extends CoreService {

    /**
     * Saves the agreement ("vo") with its items linked to it; each salary update it carries
     * becomes the collaborator's salary.
     */
    public CadastroConvencaoColetiva salvarConvencaoColetiva(CoreRequestContext request) throws ExceptionService {
        CadastroConvencaoColetiva vo = request.getAttribute("vo");
        // Each child gets its back-reference to the agreement before the merge, so the children
        // are saved linked to it.
        for (SindicatoConvecaoColetiva s : vo.getSindicatoConvencao()) {
            s.setConvencao(vo);
        }
        for (ItemConvColetivaAtSalarial i : vo.getItensAtualizacao()) {
            i.setConvencaoColetiva(vo);
        }
        for (EventoConvencaoColetiva e : vo.getEventosConvencao()) {
            e.setConvencaoColetiva(vo);
        }
        for (FuncaoConvColetiva f : vo.getFuncoesConvencao()) {
            f.setCadastroConvencao(vo);
        }
        for (ColaboradorSalario s : vo.getSalarios()) {
            s.setConvencao(vo);
            // A null salary value leaves the collaborator's current salary untouched. Any other
            // value replaces it straight away, before the agreement itself is merged.
            if (s.getValorSalario() != null) {
                s.getColaborador().setValorSalario(s.getValorSalario());
                session().saveOrUpdate(s.getColaborador());
            }
        }
        // The registration date is set only on the first save.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        return (CadastroConvencaoColetiva) session().merge(vo);
    }

    /**
     * Deletes the agreement ("vo"): the collaborators whose salary is still the one it gave go
     * back to their former salary, and the salary complement it generated is deleted.
     */
    public CadastroConvencaoColetiva deletarCadastroConvencao(CoreRequestContext request) throws ExceptionService {
        CadastroConvencaoColetiva vo = request.getAttribute("vo");
        Session s = session();
        // Reloading by identifier gives managed children to walk through. An agreement that is
        // already gone returns null.
        vo = s.get(CadastroConvencaoColetiva.class, vo.getIdentificador());
        if (vo == null) {
            return null;
        }
        for (ColaboradorSalario sal : vo.getSalarios()) {
            // A salary is restored only while the collaborator still earns what the agreement set,
            // and only when a former value is known. With a former 2000.00, an agreement value of
            // 2200.00 and a current 2200.00, the salary goes back to 2000.00. If the current
            // salary is 2300.00, it stays.
            if (sal.getValorSalario() != null && sal.getValorSalario().equals(sal.getColaborador().getValorSalario())
                    && sal.getValorSalarioAnterior() != null) {
                sal.getColaborador().setValorSalario(sal.getValorSalarioAnterior());
                s.saveOrUpdate(sal.getColaborador());
            }
        }
        // The complement is deleted first. excluirComplemento also clears this agreement's link to
        // it before the agreement is removed.
        if (vo.getComplementoSalario() != null) {
            ServiceComplementoSalario.excluirComplemento(vo.getComplementoSalario());
        }
        s.delete(vo);
        return vo;
    }

    /**
     * The latest salary record, up to "data", of each active collaborator of the company
     * ("empresa") belonging to one of the unions of the agreement ("sindicatos").
     */
    public List<ColaboradorSalario> findColaboradoresAtSalarialConvencao(CoreRequestContext request) throws ExceptionService {
        List<Sindicato> sindicatos = sindicatos(request.getAttribute("sindicatos"));
        // An empty union list is rejected before querying, since the in-list would have nothing to
        // match.
        if (sindicatos.isEmpty()) {
            throw new ExceptionService("Informe os Sindicatos da Convenção.");
        }
        Date data = request.getAttribute("data");
        Empresa empresa = request.getAttribute("empresa");
        // The subquery takes each collaborator's latest record dated on or before the date. A
        // collaborator with no such record is absent. Two records sharing that latest date are
        // both returned.
        return session().createQuery("from ColaboradorSalario s where s.colaborador.empresa = :empresa"
                + " and s.colaborador.sindicato in (:sindicatos) and s.colaborador.ativo = :ativo"
                + " and (s.colaborador.dataDemissao is null or s.colaborador.dataDemissao >= :data)"
                + " and s.periodo = (select max(x.periodo) from ColaboradorSalario x where x.colaborador = s.colaborador and x.periodo <= :data)"
                + " order by s.colaborador.pessoa.nome")
                .setParameter("empresa", empresa)
                .setParameterList("sindicatos", sindicatos)
                .setParameter("ativo", (short) 1)
                .setParameter("data", data)
                .list();
    }

    /**
     * The functions of the active collaborators of the company ("empresa") belonging to the unions
     * of the agreement ("sindicatos").
     */
    public List<Funcao> findFuncaoPorConvencao(CoreRequestContext request) throws ExceptionService {
        List<Sindicato> sindicatos = sindicatos(request.getAttribute("sindicatos"));
        if (sindicatos.isEmpty()) {
            throw new ExceptionService("Informe os Sindicatos da Convenção.");
        }
        Empresa empresa = request.getAttribute("empresa");
        // "distinct" returns each function once, even when many collaborators hold it.
        // Collaborators without a function add nothing.
        return session().createQuery("select distinct c.funcao from Colaborador c where c.empresa = :empresa"
                + " and c.sindicato in (:sindicatos) and c.ativo = :ativo and c.funcao is not null")
                .setParameter("empresa", empresa)
                .setParameterList("sindicatos", sindicatos)
                .setParameter("ativo", (short) 1)
                .list();
    }

    /**
     * The latest agreement of the union ("sindicato") released up to "data" (any date when null).
     */
    public CadastroConvencaoColetiva findLastConvencaoPorSindicato(CoreRequestContext request) throws ExceptionService {
        Sindicato sindicato = request.getAttribute("sindicato");
        Date data = request.getAttribute("data");
        // The join limits results to agreements that list this union.
        org.hibernate.Query q = session().createQuery("select c from CadastroConvencaoColetiva c join c.sindicatoConvencao s"
                + " where s.sindicato = :sindicato" + (data != null ? " and c.dataLiberacao <= :data" : "")
                + " order by c.dataLiberacao desc, c.identificador desc")
                .setParameter("sindicato", sindicato);
        if (data != null) {
            q.setParameter("data", data);
        }
        // Only the first row is taken, so uniqueResult never sees more than one. A union with no
        // matching agreement gives null.
        return (CadastroConvencaoColetiva) q.setMaxResults(1).uniqueResult();
    }

    /**
     * Generates the salary complement of the agreement ("vo"): its periods, payment date and kind
     * of payroll, the update bands as salary bands, its collaborators with their increase and its
     * events; the complement is saved and linked to the agreement.
     */
    public CadastroConvencaoColetiva gerarComplementoSalarialPorConvencao(CoreRequestContext request) throws ExceptionService {
        CadastroConvencaoColetiva vo = request.getAttribute("vo");
        // A second generation is refused while a complement is still linked. Deleting the
        // complement through excluirComplemento clears this link.
        if (vo.getComplementoSalario() != null) {
            throw new ExceptionService("Complemento de Salario já gerado.");
        }
        CalculoComplementoSalario c = new CalculoComplementoSalario();
        c.setDescricao(vo.getDescricao());
        // The agreement's description fills both the description and the agreement field of the
        // complement.
        c.setConvencao(vo.getDescricao());
        c.setEmpresa(vo.getEmpresa());
        c.setDataCadastro(new Date());
        c.setDataPagamento(vo.getDataPagamento());
        // The release date serves as both the agreement date and its effective date.
        c.setDataAcordo(vo.getDataLiberacao());
        c.setDataEfeitoAcordo(vo.getDataLiberacao());
        c.setPeriodoInicial(vo.getPeriodoInicial());
        c.setPeriodoFinal(vo.getPeriodoFinal());
        c.setTipoCalculoFolha(vo.getTipoCalculo());
        c.setAno(vo.getAno());
        // The agreement's 13th salary flag sets both 13th salary options of the complement.
        c.setIncluirFolhaDec(vo.getComporFolhaDec());
        c.setCalcularDecTerceiroDissidio(vo.getComporFolhaDec());
        // The complement is not filtered by union and has no additional value. Its collaborators
        // come straight from the agreement's salary list.
        c.setFiltrarSindicato((short) 0);
        c.setPossuiValorAdicional((short) 0);
        // Each update band becomes a salary band with the same sequence, ceiling and percentage,
        // and a fixed value of 0.0.
        for (ItemConvColetivaAtSalarial i : vo.getItensAtualizacao()) {
            ItemFaixaComplementoSalario f = new ItemFaixaComplementoSalario();
            f.setSequencia(i.getSequencia());
            f.setSalarioMensalAte(i.getSalarioMensalAte());
            f.setPercAumento(i.getPercValorAtualizacao());
            f.setValorFixo(0.0);
            f.setComplementoSalario(c);
            c.getItensFaixaSalarial().add(f);
        }
        for (ColaboradorSalario s : vo.getSalarios()) {
            ItemComplementoSalarioColaboradores i = new ItemComplementoSalarioColaboradores();
            i.setColaborador(s.getColaborador());
            // The increase percentage is taken from each salary record, with an additional value
            // of 0.0.
            i.setPercAumento(s.getPercAumento());
            i.setValorAdicional(0.0);
            i.setComplementoSalario(c);
            c.getItensColaboradores().add(i);
        }
        for (EventoConvencaoColetiva e : vo.getEventosConvencao()) {
            ItemComplementoSalarioEvento i = new ItemComplementoSalarioEvento();
            i.setTipoCalculo(e.getTipoCalculoEvento());
            i.setComplementoSalario(c);
            c.getItensEvento().add(i);
        }
        // The complement is saved first so that it has an identifier before the agreement refers
        // to it.
        session().save(c);
        vo.setComplementoSalario(c);
        // The merge returns the managed agreement now linked to the complement, and callers should
        // use this return value.
        return (CadastroConvencaoColetiva) session().merge(vo);
    }

    /**
     * Turns the agreement's union lines into unions. A null list gives an empty one, which the
     * finders reject.
     */
    private static List<Sindicato> sindicatos(List<SindicatoConvecaoColetiva> itens) {
        List<Sindicato> sindicatos = new ArrayList<>();
        if (itens != null) {
            for (SindicatoConvecaoColetiva s : itens) {
                sindicatos.add(s.getSindicato());
            }
        }
        return sindicatos;
    }

    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
