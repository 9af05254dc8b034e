/*
 * Answers the questions around handing safety equipment to collaborators, and records each
 * handing. Candidates for a first delivery come from the equipment set for the collaborator's
 * function, minus any item already in one of their deliveries. Renewals are delivered items that
 * are past their due date and that no later item points back to as its previous item. The same
 * "not renewed" rule feeds the report, which turns each row into a map keyed by the report's field
 * names. Saving can build a stock requisition from the delivered items before the delivery itself
 * is stored, and all queries run on the session from CoreBdUtil.
 */
package mentorcore.service.impl.rh.segurancatrabalho;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Delivery of safety equipment (EPI) to the collaborators: what their function requires, what
 * is due for renewal, the listing of due items and saving a delivery with its stock requisition.
 */
public class ServiceControleEntregaEquipamento extends CoreService {

    /**
     * The equipment set for the function of the collaborator ("colaborador") that was never
     * delivered to them.
     */
    public List<ItemEquipamento> buscarEquipamentoPorColaborador(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = request.getAttribute("colaborador");
        // A collaborator with no function has no equipment set, so an empty list is returned
        // without querying; the "colaborador" attribute itself must not be null.
        if (colaborador.getFuncao() == null) {
            return new ArrayList<>();
        }
        // The not-exists subquery drops any equipment item already present in any delivery to this
        // collaborator, whatever its date, so an item delivered once never returns here; from then
        // on it comes back only through the due-items query.
        return CoreBdUtil.getInstance().getSession().createQuery("select i from ItemEquipamento i"
                + " where i.parametrizacaoEquipamentoSeguranca.funcao = :funcao"
                + " and not exists (select c.identificador from ItemControleEquipamento c"
                + " where c.itemEquipamento = i and c.controleEntregaEquipamento.colaborador = :colaborador)"
                + " order by i.identificador")
                .setParameter("funcao", colaborador.getFuncao())
                .setParameter("colaborador", colaborador)
                .list();
    }

    /**
     * The items delivered to the collaborator ("colaborador") that are due by "dataEntrega" and
     * not yet renewed.
     */
    public List<ItemControleEquipamento> buscarEquipamentosVencidos(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = request.getAttribute("colaborador");
        Date data = request.getAttribute("dataEntrega");
        // An item counts as renewed once another item names it as its previous item, so only the
        // last link of each renewal chain is returned; the comparison is inclusive, so an item due
        // on the delivery date itself is listed.
        return CoreBdUtil.getInstance().getSession().createQuery("from ItemControleEquipamento c"
                + " where c.controleEntregaEquipamento.colaborador = :colaborador and c.dataVencimento <= :data"
                + " and not exists (select n.identificador from ItemControleEquipamento n where n.itemAnterior = c)"
                + " order by c.dataVencimento")
                .setParameter("colaborador", colaborador)
                .setParameter("data", data)
                .list();
    }

    /**
     * The listing of the delivered items due by "dataVencimento" and not renewed, of the product
     * ("produto", when "filtrarProduto") and the grade ("idGrade", when "filtrarGrade"), sorted by
     * collaborator ("ordenacao" 1) or due date; "parametros" are the report's parameters.
     */
    public JasperPrint findEquipamentosVencidos(CoreRequestContext request) throws Exception {
        Date data = request.getAttribute("dataVencimento");
        // Flags arrive as numbers and count as set only when equal to 1, as read by sim.
        boolean porProduto = sim(request.getAttribute("filtrarProduto"));
        boolean porGrade = sim(request.getAttribute("filtrarGrade"));
        Short ordenacao = request.getAttribute("ordenacao");
        // Optional filters are added to the text only when their flag is set, and their parameters
        // are bound only then below, because binding a name the query text lacks makes Hibernate
        // throw.
        String hql = "from ItemControleEquipamento c where c.dataVencimento <= :data"
                + " and not exists (select n.identificador from ItemControleEquipamento n where n.itemAnterior = c)"
                + (porProduto ? " and c.gradeCor.produtoGrade.produto = :produto" : "")
                + (porGrade ? " and c.gradeCor.identificador = :idGrade" : "")
                + (ordenacao != null && ordenacao == 1
                ? " order by c.controleEntregaEquipamento.colaborador.pessoa.nome, c.dataVencimento"
                : " order by c.dataVencimento, c.controleEntregaEquipamento.colaborador.pessoa.nome");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("data", data);
        if (porProduto) {
            q.setParameter("produto", (Produto) request.getAttribute("produto"));
        }
        if (porGrade) {
            q.setParameter("idGrade", (Long) request.getAttribute("idGrade"));
        }
        List<Map> dados = new ArrayList<>();
        // Each item becomes one map row; FUNCAO is null for a collaborator without a function and
        // PRODUTO is null for an item without a grade, rather than failing on them.
        for (Object o : q.list()) {
            ItemControleEquipamento i = (ItemControleEquipamento) o;
            Colaborador c = i.getControleEntregaEquipamento().getColaborador();
            Map m = new HashMap();
            m.put("NUMERO_REGISTRO", c.getNumeroRegistro());
            m.put("COLABORADOR", c.getPessoa().getNome());
            m.put("FUNCAO", c.getFuncao() != null ? c.getFuncao().getDescricao() : null);
            m.put("PRODUTO", i.getGradeCor() != null ? i.getGradeCor().getProdutoGrade().getProduto().getNome() : null);
            m.put("DATA_ENTREGA", i.getControleEntregaEquipamento().getDataEntrega());
            m.put("DATA_VENCIMENTO", i.getDataVencimento());
            m.put("QUANTIDADE", i.getQuantidade());
            dados.add(m);
        }
        Map params = request.getAttribute("parametros");
        // With no parameters given a new map is used; a given map is changed in place, so the
        // caller's map also gains DATA_VENCIMENTO.
        params = params == null ? new HashMap() : params;
        params.put("DATA_VENCIMENTO", data);
        return new CoreReportService().getJasperPrintDataSource(CoreRequestContext.newInstance()
                .setAttribute("path", CoreReportUtil.getPathListagens() + "LISTAGEM_MANUTENCAO_CONTROLE_EQUIPAMENTO.jasper")
                .setAttribute("parametros", params)
                .setAttribute("dados", dados));
    }

    /**
     * Saves the delivery ("controleEntrega"). When the company asks for it ("gerarRequisicao" 1)
     * and the delivery has no requisition yet, a stock requisition of the delivered items (from
     * their stock centres) is made with it.
     */
    public ControleEntregaEquipamento saveControleEntregaEquipamento(CoreRequestContext request) throws Exception {
        ControleEntregaEquipamento vo = request.getAttribute("controleEntrega");
        // The requisition is made at most once, because a delivery that already carries one, such
        // as on a second save, keeps it.
        if (sim(request.getAttribute("gerarRequisicao")) && vo.getRequisicao() == null) {
            Requisicao req = new Requisicao();
            req.setDataCadastro(new Date());
            req.setDataRequisicao(vo.getDataEntrega());
            req.setEmpresa(vo.getEmpresa());
            req.setItensRequisicao(new ArrayList<>());
            for (ItemControleEquipamento i : vo.getItemControleEquipamentos()) {
                // Items without a grade have no product to take from stock and are left out of the
                // requisition.
                if (i.getGradeCor() == null) {
                    continue;
                }
                // A missing quantity counts as one unit: an item with a null quantity and another
                // with 3 give requisition lines of 1.0 and 3.0.
                double quantidade = i.getQuantidade() != null ? i.getQuantidade() : 1.0;
                ItemRequisicao item = new ItemRequisicao();
                item.setRequisicao(req);
                item.setProduto(i.getGradeCor().getProdutoGrade().getProduto());
                item.setCentroEstoque(i.getCentroEstoque());
                item.setCentroCusto(vo.getColaborador().getCentroCusto());
                item.setQuantidadeTotal(quantidade);
                // Each requisition item carries a single grade line with the same quantity and
                // stock centre, dated with the delivery date as its movement date.
                GradeItemRequisicao grade = new GradeItemRequisicao();
                grade.setItemRequisicao(item);
                grade.setGradeCor(i.getGradeCor());
                grade.setCentroEstoque(i.getCentroEstoque());
                grade.setLoteFabricacao(i.getLoteFabricacao());
                grade.setQuantidade(quantidade);
                grade.setEmpresa(vo.getEmpresa());
                grade.setDataMovimentacao(vo.getDataEntrega());
                item.setGradeItemRequisicao(new ArrayList<>());
                item.getGradeItemRequisicao().add(grade);
                req.getItensRequisicao().add(item);
            }
            // If every item was skipped, no empty requisition is saved and the delivery stays
            // without one, so a later save with the flag set tries again.
            if (!req.getItensRequisicao().isEmpty()) {
                // The requisition is stored before the delivery so that the delivery already
                // refers to a saved requisition when the DAO saves it at the end.
                CoreBdUtil.getInstance().getSession().saveOrUpdate(req);
                vo.setRequisicao(req);
            }
        }
        return (ControleEntregaEquipamento) CoreDAOFactory.getInstance().getDAOControleEntregaEquipamento().saveOrUpdate(vo);
    }

    /**
     * Only a Number whose int value is 1 counts as yes; null counts as no, and a value of any
     * other type throws ClassCastException.
     */
    private static boolean sim(Object flag) {
        return flag != null && ((Number) flag).intValue() == 1;
    }
}
