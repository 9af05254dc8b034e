/*
 * Turns order grid lines that still lack planned production into new production planning items. It
 * then gives each one a plan line with a production routing and a phase formulation taken from the
 * order item's price analysis. The routing and formulation are created and saved when missing and
 * automatic creation is requested. The usual order of calls is getGradesItemPedido to load
 * candidate grid lines, then processarGrades on that list. Planning items and plan lines are built
 * in memory and returned. Routings, formulations and the updated price analyses are saved during
 * the run.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

class UtilGerarRoteiroProdFormFases {

    /**
     * For each grid line, the remaining quantity is ordered quantity minus the sum of its existing
     * plan quantities. For example, 100 ordered with 30 and 20 already planned gives 50. That
     * yields one new item with base and production quantity 50, linked to the grid line for 50.
     * Lines with a remaining quantity of zero or less are skipped. Nothing is saved here.
     */
    private List processarGrPedidos(List pesq) {
        List r = new ArrayList();
        for (Object o : pesq) {
            GradeItemPedido g = (GradeItemPedido) o;
            double qtdPlan = g.getItensPlanProdEncProd().stream().mapToDouble(i -> i.getQuantidade()).sum();
            double dif = g.getQuantidade() - qtdPlan;
            if (dif > 0) {
                ItemPlanejamentoProdSobEnc io = null;
                io = new ItemPlanejamentoProdSobEnc();
                io.setItemPlanProducaoOS(new ArrayList<>());
                io.setGradeItemPedido(new ArrayList<>());
                io.setQuantidadeBasePedidos(dif);
                io.setQuantidadeProducao(dif);
                io.setGradeCor(g.getGradeCor());
                r.add(io);
                ItemPlanProdEncProdGrPedido aux = new ItemPlanProdEncProdGrPedido();
                aux.setGradeItemPedido(g);
                aux.setItemPlanejamentoProdEncProd(io);
                aux.setQuantidade(dif);
                io.getGradeItemPedido().add(aux);
            }
        }
        return r;
    }

    /**
     * Returns loaded GradeItemPedido entities, ready to pass to processarGrades.
     */
    public List getGradesItemPedido(Date dataIn, Date dataFim, SituacaoPedidos sit) throws ExceptionService, ExceptionDatabase {
        return findGradesPedidosPeriodoSitPedido(dataIn, dataFim, sit);
    }

    /**
     * Selects grid ids whose order has a predicted exit date inside the inclusive period and the
     * given situation. The left join plus coalesce lets lines with no plans count as 0 planned, so
     * they pass the having test. Each id is then loaded by primary key, one lookup per id.
     */
    private List findGradesPedidosPeriodoSitPedido(Date dataIn, Date dataFim, SituacaoPedidos sit) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select g.identificador from GradeItemPedido g "
                + "inner join g.itemPedido ies "
                + "inner join ies.pedido p "
                + "left join g.itensPlanProdEncProd ienc "
                + "where p.dataPrevisaoSaida between :dataIn and :dataFim and "
                + "p.situacaoPedido=:sitPed group by g.identificador,g.quantidade "
                + "having sum(coalesce(ienc.quantidade,0))<g.quantidade"
        );
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("sitPed", sit);
        List<Long> temp = q.list();
        List ret = new LinkedList();
        for (Long idGrade : temp) {
            ret.add(DAOFactory.getInstance().getGradeItemPedidoDAO().findByPrimaryKey(idGrade));
        }

        return ret;

    }

    /**
     * Only the first grid link of each item is read, and items built by processarGrPedidos have
     * exactly one. When no price analysis is found, the item gets no plan line. Otherwise the plan
     * line ends on the order's predicted exit date, starts now and carries the full production
     * quantity.
     */
    private void processarPlanejamentoRoteiro(List res, Short criarRotFormAut, Short formulacaoLivre) throws ExceptionService, ExceptionDatabase {
        for (Object i : res) {
            ItemPlanejamentoProdSobEnc ii = (ItemPlanejamentoProdSobEnc) i;
            AnalisePrVendaProd it;
            AnalisePrVendaProd first = null;
            Iterator iterator = ii.getGradeItemPedido().iterator();
            if (iterator.hasNext()) {
                ItemPlanProdEncProdGrPedido g = (ItemPlanProdEncProdGrPedido) iterator.next();
                it = getItemSimulacaoCotVendas(g);
                if ((first == null) && (it != null)) {
                    first = it;
                    ItemPlanProducaoOSSobEnc plan = new ItemPlanProducaoOSSobEnc();
                    plan.setItemPlanejamentoProducao(ii);
                    plan.setDataFinalProd(g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida());
                    plan.setDataInicioProd(new Date());
                    plan.setQuantidade(ii.getQuantidadeProducao());
                    if (it != null) {
                        // With criarRotFormAut equal to 1, a missing routing is created from the
                        // link quantity, which is the remaining quantity. In every other case the
                        // analysis's current routing is used, even if null.
                        if ((it.getAnalisePrVendaPCPEnc().getRoteiroProducao() == null)
                                && (criarRotFormAut != null) && (criarRotFormAut == 1)) {
                            plan.setRoteiroProducao(criarRoteiroProducao(it, g.getQuantidade()));
                        } else {
                            plan.setRoteiroProducao(it.getAnalisePrVendaPCPEnc().getRoteiroProducao());
                        }
                        // With automatic creation on, the plan line already holds a routing,
                        // existing or new, so the formulation is built from a non-null routing.
                        if ((it.getAnalisePrVendaPCPEnc().getFormulacaoFases() == null)
                                && (criarRotFormAut != null) && (criarRotFormAut == 1)) {
                            plan.setFormulacaoFases(criarFormulacoesFases(it, plan.getRoteiroProducao(), formulacaoLivre));
                        } else {
                            plan.setFormulacaoFases(it.getAnalisePrVendaPCPEnc().getFormulacaoFases());
                        }
                        first.getAnalisePrVendaPCPEnc().setRoteiroProducao(plan.getRoteiroProducao());
                        first.getAnalisePrVendaPCPEnc().setFormulacaoFases(plan.getFormulacaoFases());
                    }
                    ii.getItemPlanProducaoOS().add(plan);
                }
                // Writes the chosen routing and formulation back onto the analysis and saves it,
                // so later runs find them instead of creating new ones.
                if ((first != null) && (it.getAnalisePrVendaPCPEnc() != null)) {
                    it.getAnalisePrVendaPCPEnc().setRoteiroProducao(first.getAnalisePrVendaPCPEnc().getRoteiroProducao());
                    it.getAnalisePrVendaPCPEnc().setFormulacaoFases(first.getAnalisePrVendaPCPEnc().getFormulacaoFases());
                    DAOFactory.getInstance().getDAOCotacaoVendas().saveOrUpdate(it);
                }
            }
        }
    }

    /**
     * The order item's own price analysis takes precedence. Otherwise the analysis of its sales
     * quotation item is used, and null is returned when neither exists.
     */
    private AnalisePrVendaProd getItemSimulacaoCotVendas(ItemPlanProdEncProdGrPedido g) {
        if (g.getGradeItemPedido().getItemPedido().getAnalisePrecoVenda() != null) {
            return g.getGradeItemPedido().getItemPedido().getAnalisePrecoVenda();
        } else if (g.getGradeItemPedido().getItemPedido().getItemCotacaoVendas() == null) {
            return null;
        }
        return g.getGradeItemPedido().getItemPedido().getItemCotacaoVendas().getAnalisePrecoVenda();
    }

    /**
     * Phases are numbered 5, 10, 15 and so on, in the order of the analysis cells. The per-hour
     * value is the total quantity divided by execution hours; for example 40 pieces over 8 hours
     * gives 5. A cell with no execution hours gets 0.
     */
    private RoteiroProducao criarRoteiroProducao(AnalisePrVendaProd it, Double quantidadeTotal) throws ExceptionDatabase {
        RoteiroProducao r = new RoteiroProducao();
        r.setAtivo((short) 1);
        r.setDataCadastro(new Date());
        r.setDescricao(it.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + it.getGradeCor().getCor().getNome());
        r.setDividirTempoNrGrades((short) 0);
        r.setEmpresa(it.getEmpresa());
        RoteiroProducaoGrCor rr = new RoteiroProducaoGrCor();
        rr.setGradeCor(it.getGradeCor());
        rr.setRoteiroProducao(r);
        r.getRoteiroProducaoGrCor().add(rr);
        // Phase numbers are a short counter, starting at 5 and stepping by 5.
        short cont = 5;
        for (AnalisePrVendaProdCelEnc item : it.getAnalisePrVendaPCPEnc().getItensCelulaAnalPreco()) {
            FaseProdutiva f = new FaseProdutiva();
            f.setCelulaProdutiva(item.getCelulaProdutiva());
            f.setDescricaoAuxiliar(item.getDescricao());
            f.setNumeroOrdem(cont);
            f.setQtdePorHora(item.getHorasExecucao() > 0 ? quantidadeTotal / item.getHorasExecucao() : 0.0);
            f.setRoteiroProducao(r);
            r.getFasesProdutivas().add(f);
            cont += 5;
        }
        // The instance returned by saveOrUpdate replaces the local one, so the analysis and the
        // caller hold the saved routing.
        r = (RoteiroProducao) DAOFactory.getInstance().getRoteiroProducaoDAO().saveOrUpdate(r);
        it.getAnalisePrVendaPCPEnc().setRoteiroProducao(r);
        return r;
    }

    /**
     * Builds one formulation item per routing phase. Each item is matched to the first analysis
     * cell with an equal productive cell. Unmatched phases keep an item with no description or
     * materials. Materials without a grade color are skipped. An error while resolving a
     * requisition nature aborts the method before the formulation is saved.
     */
    private FormulacaoFases criarFormulacoesFases(AnalisePrVendaProd it, RoteiroProducao roteiroProducao, Short formulacaoLivre) throws ExceptionService, ExceptionDatabase {
        FormulacaoFases f = new FormulacaoFases();
        f.setDataCadastro(new Date());
        f.setEmpresa(roteiroProducao.getEmpresa());
        f.setRoteiroProducao(roteiroProducao);
        f.setFormulacaoLivre(formulacaoLivre);
        f.setDescricao(roteiroProducao.getDescricao());
        for (FaseProdutiva fa : roteiroProducao.getFasesProdutivas()) {
            ItemFormulacaoFases item = new ItemFormulacaoFases();
            item.setFormulacaoFases(f);
            item.setFaseProdutiva(fa);
            f.getItemFormulacaoFases().add(item);
            AnalisePrVendaProdCelEnc found = null;
            for (AnalisePrVendaProdCelEnc itCot : it.getAnalisePrVendaPCPEnc().getItensCelulaAnalPreco()) {
                if (itCot.getCelulaProdutiva().equals(item.getFaseProdutiva().getCelulaProdutiva())) {
                    found = itCot;
                    break;
                }
            }
            // Each material copies quantity and dimensions from the analysis and gets a
            // requisition nature looked up for its product and company. It is marked 1 for own
            // production when a grade formula exists for its grade color.
            if (found != null) {
                item.setDescricao(found.getDescricao());
                for (AnalisePrVendaProdCelMatEnc itCel : found.getItemMatCelulas()) {
                    if (itCel.getGradeCor() != null) {
                        ItemFormFasesProdutivas form = new ItemFormFasesProdutivas();
                        form.setGradeCor(itCel.getGradeCor());
                        form.setItemFormulacaoFase(item);
                        form.setQuantidade(itCel.getQuantidade());
                        form.setNaturezaRequisicao(getNatRequisicao(itCel, it.getEmpresa()));
                        form.setProducaoPropria(isProducaoPropria(itCel.getGradeCor()));
                        form.setComprimento(itCel.getComprimento());
                        form.setAltura(itCel.getAltura());
                        form.setLargura(itCel.getLargura());
                        form.setVolume(itCel.getVolume());
                        form.setQuantidadeRef(itCel.getQuantidadeRef());
                        item.getItensFormFasesProdutivas().add(form);
                    }
                }
            }
        }
        f = (FormulacaoFases) DAOFactory.getInstance().getFormulacaoFasesDAO().saveOrUpdate(f);
        it.getAnalisePrVendaPCPEnc().setFormulacaoFases(f);
        return f;
    }

    /**
     * Gets the service from the Spring context and takes the first nature configured for the
     * product and company. The parameter exception is logged and rethrown as ExceptionService with
     * its formatted message, which stops formulation creation.
     */
    private NaturezaRequisicao getNatRequisicao(AnalisePrVendaProdCelMatEnc itCel, Empresa empresa) throws ExceptionService {
        try {
            ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
            return service.getFirstOrThrow(itCel.getGradeCor().getProdutoGrade().getProduto(), empresa);
        } catch (ExceptionParamCtbRequisicao ex) {
            Logger.getLogger(UtilGerarRoteiroProdFormFases.class.getName()).log(Level.SEVERE, null, ex);
            throw new ExceptionService(ex.getFormattedMessage(), ex);
        }
    }

    /**
     * Returns 1 when a record of the grade formula DAO has a gradeCor equal to this one, and 0
     * otherwise.
     */
    private Short isProducaoPropria(GradeCor gradeCor) throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOGradeFormulaProduto(),
                "gradeCor", gradeCor, 0) != null ? (short) 1 : (short) 0;
    }

    /**
     * Expects a list of GradeItemPedido. It returns a new list of planning items, not the input
     * list, and only that list holds the results.
     */
    public List processarGrades(List res, Short criarRotFormAut, Short formulacaoLivre) throws ExceptionService, ExceptionDatabase {
        res = processarGrPedidos(res);
        processarPlanejamentoRoteiro(res, criarRotFormAut, formulacaoLivre);
        return res;
    }

}
