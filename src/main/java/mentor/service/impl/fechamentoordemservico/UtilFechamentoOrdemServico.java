/*
 * Closes or reopens a service order and saves it together with the records derived from its
 * closing. saveFechamentoOrdemServico is the entry point. It first rebuilds the asset consumption
 * and its requisition from the products planned in the procedures, then saves one collection
 * record per closing-collection entry, then sets the order and schedule status and saves the
 * order. After that it can create management accounting entries for the executors and, when the
 * order is closed, a follow-up order holding the pending services. The private helpers copy the
 * pending services, procedures, cause occurrences and maintenance-plan links into new objects that
 * point to the new parents.
 */
package mentor.service.impl.fechamentoordemservico;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.OcorrenciaCausa;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.components.coleta.CompColeta;
import com.touchcomp.basementorservice.helpers.impl.requisicao.HelperRequisicao;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorservice.service.impl.requisicao.ServiceRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Stateless holder of static methods; the only shared state read is the maintenance options and
 * logged company from StaticObjects.
 */
public class UtilFechamentoOrdemServico {

    /**
     * Returns a raw map that always holds the saved closing under "FECHAMENTO", and holds "OS"
     * only when the order is closed and gerarNovaOs is 1. That value is null if no service was
     * pending. The consumption and collections are saved before the order, so a failure in them
     * aborts before the order itself is saved.
     */
    @SuppressWarnings("rawtypes")
    public static HashMap saveFechamentoOrdemServico(FechamentoOrdemServico fechamento, Short gerarNovaOs, Short gerarLancGerenExecutante) throws ExceptionService, mentorcore.exceptions.ExceptionDatabase {

        HashMap hashToReturn = new HashMap();

        // Must run before the order save: it sets or clears fechamento's consumoAtivo, which is
        // then saved as part of the order graph.
        gerarAtualizarConsumo(fechamento);
        gerarColeta(fechamento);

        OrdemServico os = fechamento.getOrdemServico();
        // osFechada 1 marks the order and its schedule FECHADA; any other value reopens both as
        // ABERTO.
        if (fechamento.getOsFechada() == 1) {
            os.setStatus(EnumConstStatusOrdemServico.FECHADA.getValue());
            if (os.getCronogramaOrdemServico() != null) {
                os.getCronogramaOrdemServico().setStatus(EnumConstStatusOrdemServico.FECHADA.getValue());
            }
        } else {
            os.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
            if (os.getCronogramaOrdemServico() != null) {
                os.getCronogramaOrdemServico().setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
            }
        }


        // Links both sides of the order/closing relation so the saved graph is consistent in
        // either direction.
        fechamento.setOrdemServico(os);
        os.setFechamentoOrdemServico(fechamento);

        // The returned instance replaces os, so later steps read the persisted closing rather than
        // the one passed in.
        os = (OrdemServico) CoreDAOFactory.getInstance().getDAOOrdemServicoCore().saveOrUpdate(os);

        //Gera lançamento gerencial para cada executante do fechamento
        if (gerarLancGerenExecutante.equals((short) 1)) {
            // Runs after the save and only attaches the new entry to each executor object; the
            // plan account comes from the maintenance options.
            for (Executante e : os.getFechamentoOrdemServico().getExecutantes()) {
                e.setLancamentoCtbGerencial(CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoCtbGerencial(e, StaticObjects.getOpcoesManutencEquip().getPlanoContaGerFechamentoOsExecutante()));
            }
        }
        hashToReturn.put("FECHAMENTO", os.getFechamentoOrdemServico());

        // A follow-up order is considered only for a closed order; reopening never creates one.
        if (fechamento.getOsFechada().equals((short) 1) && gerarNovaOs.equals((short) 1)) {
            OrdemServico ordemServico = gerarSalvarNovaOsServicoPendente(fechamento);
            hashToReturn.put("OS", ordemServico);
        }

        return hashToReturn;
    }

    /**
     * Collects services whose executado equals 2 as pending and returns null when there are none.
     * Otherwise it builds a new open order that copies the original order's company, equipment,
     * cost centre, people and priority, plus a schedule for it, and saves that order. It then
     * saves a new open closing that holds copies of the pending services and points back to the
     * original closing. A null executado on any service would fail the equals call.
     */
    private static OrdemServico gerarSalvarNovaOsServicoPendente(FechamentoOrdemServico fechamento) throws mentorcore.exceptions.ExceptionDatabase, ExceptionService {

        List<ServicoProcedimento> servicosPendentes = new ArrayList<>();

        for (ServicoProcedimento servicoProcedimento : fechamento.getServicoProcedimentos()) {
            if (servicoProcedimento.getExecutado().equals((short) 2)) {
                servicosPendentes.add(servicoProcedimento);
            }
        }

        if (servicosPendentes.isEmpty()) {
            return null;
        } else {

            OrdemServico ordemServicoGerada = new OrdemServico();

            CronogramaOrdemServico cronograma = new CronogramaOrdemServico();

            // Emission, forecast and programmed dates are all the latest executor end time moved
            // forward by diasNovaOS days; with diasNovaOS 7, an end time on day 10 gives day 17.
            Timestamp data = DateUtil.toTimestamp(DateUtil.nextDays(getDataFinalizacaoOrdemServico(fechamento), StaticObjects.getOpcoesManutencEquip().getDiasNovaOS()));

            ordemServicoGerada.setCentroCusto(fechamento.getOrdemServico().getCentroCusto());
            ordemServicoGerada.setDataCadastro(new Date());
            ordemServicoGerada.setDataEmissao(data);
            ordemServicoGerada.setDataPrevisao(data);
            ordemServicoGerada.setDataProgramada(data);
            ordemServicoGerada.setDescricaoServico("Ordem de servico gerada devido a existencia de servicos pendentes no fechamento da ordem de serviço código " + fechamento.getOrdemServico().getCodigo() + "Cod.");
            ordemServicoGerada.setEmpresa(fechamento.getOrdemServico().getEmpresa());
            ordemServicoGerada.setEquipamento(fechamento.getOrdemServico().getEquipamento());
            ordemServicoGerada.setFornecedor(fechamento.getOrdemServico().getFornecedor());
            // Flags the order as generated rather than entered by hand.
            ordemServicoGerada.setGerado((short) 1);
            ordemServicoGerada.setPrioridade(fechamento.getOrdemServico().getPrioridade());
            ordemServicoGerada.setResponsavel(fechamento.getOrdemServico().getResponsavel());
            ordemServicoGerada.setSetorExecutante(fechamento.getOrdemServico().getSetorExecutante());
            ordemServicoGerada.setSolicitante(fechamento.getOrdemServico().getSolicitante());
            ordemServicoGerada.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
            ordemServicoGerada.setTipoServico(fechamento.getOrdemServico().getTipoServico());

            cronograma.setCentroCusto(fechamento.getOrdemServico().getCentroCusto());
            cronograma.setDataCadastro(new Date());
            cronograma.setDataProgramada(data);
            cronograma.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
            cronograma.setTipoServico(fechamento.getOrdemServico().getTipoServico());
            cronograma.setEquipamento(fechamento.getOrdemServico().getEquipamento());
            cronograma.setSimulado((short) 0);
            cronograma.setSetorExecutante(fechamento.getOrdemServico().getSetorExecutante());
            cronograma.setEmpresa(fechamento.getOrdemServico().getEmpresa());
            cronograma.setOrdemServico(ordemServicoGerada);
            // The schedule inherits the original order's maintenance plans through new link
            // objects that point to this schedule.
            cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(fechamento.getOrdemServico(), cronograma));

            ordemServicoGerada.setCronogramaOrdemServico(cronograma);


            // The order is saved first so the closing saved next can reference a persisted order.
            ordemServicoGerada = (OrdemServico) DAOFactory.getInstance().getDAOOrdemServicoCore().saveOrUpdate(ordemServicoGerada);

            FechamentoOrdemServico fechamentoGerado = new FechamentoOrdemServico();

            fechamentoGerado.setDataCadastro(new Date());
            fechamentoGerado.setEmpresa(fechamento.getEmpresa());
            fechamentoGerado.setOrdemServico(ordemServicoGerada);
            fechamentoGerado.setOsFechada((short) 0);
            fechamentoGerado.setServicoProcedimentos(getServicosProcedimentos(servicosPendentes, fechamentoGerado));
            // Keeps the link back to the closing that left these services pending.
            fechamentoGerado.setFechamentoOrigem(fechamento);

            fechamentoGerado = (FechamentoOrdemServico) DAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().saveOrUpdate(fechamentoGerado);

            // Only the in-memory order gets the back-reference; it is not saved again here.
            ordemServicoGerada.setFechamentoOrdemServico(fechamentoGerado);

            return ordemServicoGerada;

        }

    }

    /**
     * Returns the latest getDataHoraFinal among the executors, starting from the first one. The
     * executor list must be non-empty and every end time non-null, otherwise get(0) or after
     * throws.
     */
    private static Timestamp getDataFinalizacaoOrdemServico(FechamentoOrdemServico fechamento) {

        Timestamp dataToReturn = fechamento.getExecutantes().get(0).getDataHoraFinal();

        for (Executante executante : fechamento.getExecutantes()) {
            if (executante.getDataHoraFinal().after(dataToReturn)) {
                dataToReturn = executante.getDataHoraFinal();
            }
        }

        return dataToReturn;
    }

    /**
     * Builds a fresh ServicoProcedimento for each pending one, keeping company and service and
     * attaching it to the new closing. Its occurrences and procedures are rebuilt so that every
     * child points to the new copy and not to the original.
     */
    private static List<ServicoProcedimento> getServicosProcedimentos(List<ServicoProcedimento> servicosPendentes, FechamentoOrdemServico fechamentoGerado) {

        List<ServicoProcedimento> servicoProcedimentoToReturn = new ArrayList<>();

        for (ServicoProcedimento servicoProcedimento : servicosPendentes) {

            ServicoProcedimento servicoProcedimentoToAdd = new ServicoProcedimento();

            servicoProcedimentoToAdd.setDataCadastro(new Date());
            servicoProcedimentoToAdd.setEmpresa(servicoProcedimento.getEmpresa());
            servicoProcedimentoToAdd.setFechamentoOrdemServico(fechamentoGerado);
            servicoProcedimentoToAdd.setServico(servicoProcedimento.getServico());
            servicoProcedimentoToAdd.setOcorrenciaCausa(getOcorrenciasCausas(servicoProcedimento, servicoProcedimentoToAdd));
            servicoProcedimentoToAdd.setProcedimento(getProcedimentos(servicoProcedimento, servicoProcedimentoToAdd));

            servicoProcedimentoToReturn.add(servicoProcedimentoToAdd);

        }

        return servicoProcedimentoToReturn;
    }

    /**
     * Copies every cause/occurrence pair without filtering, each re-parented to the new service
     * copy.
     */
    private static List<OcorrenciaCausa> getOcorrenciasCausas(ServicoProcedimento servicoProcedimento, ServicoProcedimento servicoProcedimentoToAdd) {

        List<OcorrenciaCausa> ocorrenciasCausasToReturn = new ArrayList<>();
        for (OcorrenciaCausa ocorrenciaCausa : servicoProcedimento.getOcorrenciaCausa()) {
            OcorrenciaCausa ocorrenciaCausaToAdd = new OcorrenciaCausa();
            ocorrenciaCausaToAdd.setCausa(ocorrenciaCausa.getCausa());
            ocorrenciaCausaToAdd.setDataCadastro(new Date());
            ocorrenciaCausaToAdd.setEmpresa(ocorrenciaCausa.getEmpresa());
            ocorrenciaCausaToAdd.setOcorrencia(ocorrenciaCausa.getOcorrencia());
            ocorrenciaCausaToAdd.setServicoProcedimento(servicoProcedimentoToAdd);
            ocorrenciasCausasToReturn.add(ocorrenciaCausaToAdd);
        }

        return ocorrenciasCausasToReturn;
    }

    /**
     * Only procedures with executado 2 are carried over, so procedures already done under a
     * pending service are dropped; a null executado is skipped safely.
     */
    private static List<Procedimento> getProcedimentos(ServicoProcedimento servicoProcedimento, ServicoProcedimento servicoProcedimentoToAdd) {

        List<Procedimento> procedimentosToReturn = new ArrayList<>();
        for (Procedimento procedimento : servicoProcedimento.getProcedimento()) {
            if (procedimento.getExecutado() != null && procedimento.getExecutado() == 2) {
                Procedimento procedimentoToAdd = new Procedimento();
                procedimentoToAdd.setDataCadastro(new Date());
                procedimentoToAdd.setDescricao(procedimento.getDescricao());
                procedimentoToAdd.setEmpresa(procedimento.getEmpresa());
                procedimentoToAdd.setServicoProcedimento(servicoProcedimentoToAdd);
                procedimentosToReturn.add(procedimentoToAdd);
            }

        }

        return procedimentosToReturn;
    }

    /**
     * Returns an empty list, never null, when the order has no maintenance plans.
     */
    private static List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico os, CronogramaOrdemServico crono) {
        List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList<>();
        if (os.getPlanosManutencaoAtivo() != null && !os.getPlanosManutencaoAtivo().isEmpty()) {
            for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
                CronogramaPlanoManutencaoAtivo c = new CronogramaPlanoManutencaoAtivo();
                c.setCronograma(crono);
                c.setPlanoManutencaoAtivo(p);
                planos.add(c);
            }
        }
        return planos;
    }

    /**
     * Rebuilds the consumption from scratch each time. It reuses the existing ConsumoAtivo but
     * clears its item, groups the planned products by grade, movement type and stock centre, and
     * sums their quantities. It converts each group into a consumption item and, if any item
     * results, generates and saves the requisition. With no products the closing ends up with no
     * consumption at all.
     */
    private static void gerarAtualizarConsumo(FechamentoOrdemServico fechamento) throws ExceptionService {

        ConsumoAtivo cons = fechamento.getConsumoAtivo();
        List<HashMap> aux = new ArrayList<HashMap>();
        List<ProdutoPrevManutencao> listProd = new ArrayList<ProdutoPrevManutencao>();

        // VERIFICA SE O CONSUMO JA EXISTE, SE FOR NULO CRIA UMA INSTANCIA

        if (cons == null) {
            cons = new ConsumoAtivo();
            cons.setDataCadastro(new Date());
        } else {
            // Clearing the item means a re-closing does not keep items from an earlier save; they
            // are regenerated from the current products.
            cons.setItemConsumoAtivo(null);
        }

        //setando informações iniciais

        cons.setDataConsumo(fechamento.getDataFechamento());
        // Consumption and movement dates both take the closing date; the movement date is later
        // used to price items.
        cons.setDataMovimentacao(fechamento.getDataFechamento());
        cons.setOrdemServico(fechamento.getOrdemServico());
        cons.setEquipamento(fechamento.getOrdemServico().getEquipamento());
        cons.setSolicitante(fechamento.getOrdemServico().getResponsavel());
        cons.setEmpresa(fechamento.getEmpresa());
        cons.setObservacao(fechamento.getObservacao());


        //SEPARA OS ITENS DE CONSUMO POR GRADE, TIPO DE MOVIMENTO E CENTRO DE ESTOQUE

        for (ServicoProcedimento servProc : fechamento.getServicoProcedimentos()) {
            for (Procedimento proc : servProc.getProcedimento()) {
                for (ProdutoPrevManutencao prod : proc.getProdutosPrevisaoManutencao()) {
                    // The key map is compared by value, so two products with equal grade, movement
                    // type and stock centre give equal maps and only the first one is copied into
                    // listProd.
                    HashMap hs = new HashMap();
                    hs.put("GRADE_COR", prod.getGradeCor());
                    hs.put("TIPO_MOVIMENTO", prod.getTipoMovProdutoCons());
                    hs.put("CENTRO_ESTOQUE", prod.getCentroEstoque());
                    if (!aux.contains(hs)) {
                        aux.add(hs);
                        // The copy takes every field from the first product of its group; its
                        // quantities are replaced by the group totals in the next loop.
                        ProdutoPrevManutencao newProd = new ProdutoPrevManutencao();
                        newProd.setCentroEstoque(prod.getCentroEstoque());
                        newProd.setDataCadastro(prod.getDataCadastro());
                        newProd.setEmpresa(prod.getEmpresa());
                        newProd.setGradeCor(prod.getGradeCor());
                        newProd.setIdentificador(prod.getIdentificador());
                        newProd.setItemConsumoAtivo(prod.getItemConsumoAtivo());
                        newProd.setItemDiagnostico(prod.getItemDiagnostico());
                        newProd.setLoteFabricacao(prod.getLoteFabricacao());
                        newProd.setNaturezaRequisicao(prod.getNaturezaRequisicao());
                        newProd.setPreProdutoPrevManutencao(prod.getPreProdutoPrevManutencao());
                        newProd.setProcedimento(prod.getProcedimento());
                        newProd.setTipoMovProdutoCons(prod.getTipoMovProdutoCons());
                        newProd.setQtdPrevista(prod.getQtdPrevista());
                        newProd.setQtdReal(prod.getQtdReal());
                        newProd.setValorUnitario(prod.getValorUnitario());
                        newProd.setGerarPagamentoAgregado(prod.getGerarPagamentoAgregado());
                        listProd.add(newProd);
                    }
                }
            }
        }

        //SOMA QUANTIDADE DOS PRODUTOS REPETIDOS 

        for (ProdutoPrevManutencao pr : listProd) {
            // Sums over every product in the closing that matches the group, including the one
            // that was copied. Two matching products with qtdReal 2 and 3 give one entry with
            // qtdReal 5. gradeCor must be non-null here because equals is called on it directly.
            Double qtdPrevista = 0.0;
            Double qtdReal = 0.0;

            for (ServicoProcedimento servProc : fechamento.getServicoProcedimentos()) {
                for (Procedimento proc : servProc.getProcedimento()) {
                    for (ProdutoPrevManutencao prod : proc.getProdutosPrevisaoManutencao()) {
                        if (pr.getGradeCor().equals(prod.getGradeCor()) && ToolMethods.isEquals(pr.getTipoMovProdutoCons(), prod.getTipoMovProdutoCons()) && ToolMethods.isEquals(pr.getCentroEstoque(), prod.getCentroEstoque())) {
                            qtdPrevista += prod.getQtdPrevista();
                            qtdReal += prod.getQtdReal();
                        }
                    }
                }
            }
            pr.setQtdPrevista(qtdPrevista);
            pr.setQtdReal(qtdReal);
        }



        //CONVERTE PRODUTO EM ITEM CONSUMO ATIVO E SETA VALOR UNITARIO

        for (ProdutoPrevManutencao prod : listProd) {
            convertItemConsumo(prod, cons);
        }

        // A non-null item means at least one product was converted; only then is the consumption
        // kept and a requisition made.
        if (cons.getItemConsumoAtivo() != null) {
            fechamento.setConsumoAtivo(cons);

            try {
                // The requisition saved and stored is the one held by cons after the helper call,
                // written with a flush so it is in the database before the order save.
                Requisicao r = Context.get(HelperRequisicao.class).gerarRequisicaoConsumoAtivo(cons);
                r = ConfApplicationContext.getBean(ServiceRequisicaoImpl.class).saveOrUpdateFlush(cons.getRequisicao());
                cons.setRequisicao(r);
            } catch (ExceptionParamCtbRequisicao ex) {
                // The parameter-accounting exception is rethrown as ExceptionService with only its
                // message, which fits this method's throws clause.
                throw new ExceptionService(ex.getMessage());
            }
        } else {
            // Detaches any earlier consumption from the closing when no products remain.
            fechamento.setConsumoAtivo(null);
        }

    }

    // Método responsavel por converter um produto previsto em um item de consumo

    private static void convertItemConsumo(ProdutoPrevManutencao prod, ConsumoAtivo cons) throws ExceptionService {
        // Builds one consumption item and its single grade line from a grouped product. The cost
        // centre comes from the order and the product from the product's grade, so gradeCor and
        // its produtoGrade must be set.
        ItemConsumoAtivo item = new ItemConsumoAtivo();
        item.setCentroCusto(cons.getOrdemServico().getCentroCusto());
        item.setCentroEstoque(prod.getCentroEstoque());

        // A product without a stock centre falls back to the default stock centre in the
        // maintenance options.
        if (ToolMethods.isEquals(item.getCentroEstoque(), null)) {
            item.setCentroEstoque(StaticObjects.getOpcoesManutencEquip().getCentroEstoque());
        }

        item.setConsumoAtivo(cons);
        item.setNaturezaRequisicao(prod.getNaturezaRequisicao());
        item.setProduto(prod.getGradeCor().getProdutoGrade().getProduto());
        item.setMovInterno(prod.getTipoMovProdutoCons());
        item.setGerarPagamentoAgregado(prod.getGerarPagamentoAgregado());

        // Internal movements are priced at the average stock price at the movement date for the
        // logged company, over own stock centres of any availability. External consumption, or no
        // movement type, keeps the product's own unit value.
        if (prod.getTipoMovProdutoCons() != null
                && (!ToolMethods.isEquals(prod.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue()))) {

            Double valorMedio = SaldoEstoqueUtilities.findPrecoMedioPorProduto(cons.getDataMovimentacao(),
                    item.getProduto(),
                    StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                    null);
            item.setValorUnitario(valorMedio);
        } else {
            item.setValorUnitario(prod.getValorUnitario());
        }

        // Total is unit value times real quantity with no discount; unit 12.5 and qtdReal 4 give
        // 50.0. The planned quantity is not used for value or quantity.
        item.setValorTotal(item.getValorUnitario() * prod.getQtdReal());
        item.setValorDesconto(0.0);
        item.setQuantidadeTotal(prod.getQtdReal());
        // Each call passes its own item to the consumption, so the presence test in
        // gerarAtualizarConsumo sees a non-null item after any conversion.
        cons.setItemConsumoAtivo(item);
        // The grade line repeats the real quantity and lot so stock movement is tracked per grade
        // and lot.
        GradeItemConsumoAtivo gi = new GradeItemConsumoAtivo();
        gi.setDataCadastro(cons.getDataCadastro());
        gi.setEmpresa(cons.getEmpresa());
        gi.setGradeCor(prod.getGradeCor());
        gi.setItemConsumoAtivo(item);
        gi.setLoteFabricacao(prod.getLoteFabricacao());
        gi.setQuantidade(prod.getQtdReal());
        item.getGradeItemConsumoAtivo().add(gi);
    }

    /**
     * For each collection entry of the closing, builds a Coleta through the component, saves it
     * and stores the saved instance back on the entry, so the order save that follows references a
     * persisted collection. With no entries, no beans are looked up and nothing is saved.
     */
    private static void gerarColeta(FechamentoOrdemServico fechamento) throws ExceptionService {
        if (!fechamento.getFechamOrdemServicoColeta().isEmpty()) {
            CompColeta compColeta = Context.get(CompColeta.class);
            ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);
            for (FechamOrdemServicoColeta f : fechamento.getFechamOrdemServicoColeta()) {
                Coleta c = compColeta.getColeta(fechamento, f);
                c = service.saveOrUpdate(c);
                f.setColeta(c);
            }
        }
    }
}
