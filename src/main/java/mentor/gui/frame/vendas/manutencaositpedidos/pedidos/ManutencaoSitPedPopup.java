/*
 * Builds the right-click menu for a table of order rows and carries out each chosen action against
 * the selected rows. The constructor adds only the items whose target screen the user may open,
 * and actionPerformed sends each click to one private method by comparing the event source with
 * each item field. Most actions start the same way: each selected TempManutencaoSituacaoPedidos
 * row becomes a Pedido through findPedido, which is then checked by a validarPedido variant or an
 * expedição picker before notas, RPS, expedições, saídas, boletos or service orders are built.
 * Billing paths collect NotaFiscalPropria objects and pass them to abrirLoteFaturamento, which
 * opens a new lote and then shows customer notices. The table, the situation filter flag and the
 * SituacaoPedidos given to the constructor are the shared state that these actions read.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.pedidos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.naturezaoperacao.EnumConstTipoNatOperacao;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.constants.enums.opcoesvendas.EnumConstOpVendasOp;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItemGrade;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.expedicao.CompExpedicao;
import com.touchcomp.basementorservice.components.wmspedido.CompWmsPedido;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesvendas.HelperOpcoesVendas;
import com.touchcomp.basementorservice.helpers.impl.situacaopedido.HelperSituacaoPedido;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorservice.service.impl.expedicao.ServiceExpedicaoImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.SCompCriacaoNotaFiscalImpl;
import com.touchcomp.basementorservice.service.impl.ordemservico.SCompCriacaoOSPedido;
import com.touchcomp.basementorservice.service.impl.rps.geracao.SCompCriacaoRps;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;

import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.action.EditAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.agronegocio.receitaagronomica.OpenReceitaAgronomicaFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.vendas.expedicaonova.ExpedicaoNovaFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedido_1.SelecionarExpedicaoPanel;
import mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoMainFrame;
import mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The popup is its own ActionListener, so every item registers this same instance and one dispatch
 * method handles all clicks.
 */
public class ManutencaoSitPedPopup extends JPopupMenu implements ActionListener {

    /**
     * Items guarded by MenuDispatcher.canAcess in the constructor stay null when access is denied;
     * equals(null) is false, so the branch for a null item in actionPerformed can never fire.
     */
    private JMenuItem verModFiscal;
    private JMenuItem verPedidoNovo;
    private JMenuItem verPedidoExpressWeb;
    private JMenuItem cancelarPedido;
    private JMenuItem verCliente;
    private JMenuItem faturarPedido;
    private JMenuItem faturarPedidoNovo;
    private JMenuItem faturarPedidoRps;
    private JMenuItem faturarDivPedExpedicao;
    private JMenuItem expedirPedido;
    private JMenuItem conferirPedido;
    private JMenuItem sairPedido;
    private JMenuItem exportarArquivos;
    private JMenuItem imprimirDanfes;
    private JMenuItem gerarRecAgricolas;
    private JMenuItem imprimirDuplicata;
    private JMenuItem imprimirBoletos;
    private JMenuItem visualizarTitulosEmAberto;
    private JMenuItem gerarOrdemServico;
    private JMenuItem visualizarEstatisticas;
    private JMenuItem gerarSolicitacaoWms;
    private JMenuItem faturarParcial;
    private JMenuItem gerarNotaAvulsa;
    private JMenuItem gerarNotaAvulsaESalvar;
    /**
     * Table whose selected rows are the input to every action; each row is a
     * TempManutencaoSituacaoPedidos whose identificador is the Pedido primary key that findPedido
     * looks up.
     */
    private ContatoTable pedidos;
    /**
     * Compared with EnumConstantsMentorSimNao.SIM in faturarPedido; only when it is SIM does the
     * naoUtilizarExpedicao setting of situacaoPedidos send billing down the direct path.
     */
    private Short filtrarSituacao;
    /**
     * Situation the screen is filtered by; besides the billing check, cancelarPedido asks
     * HelperSituacaoPedido whether the user's group is allowed on it.
     */
    private SituacaoPedidos situacaoPedidos;
    private final TLogger logger = TLogger.get(ManutencaoSitPedPopup.class);

    /**
     * Items are added in the order below, so the menu layout follows it. The fields are stored
     * last; they are only read when an item is clicked, which happens after construction.
     */
    public ManutencaoSitPedPopup(ContatoTable pedidos, Short filtrarSituacao, SituacaoPedidos situacaoPedidos) {

        // Added for every user, with no access check.
        verModFiscal = new JMenuItem("Verificar modelos fiscais");
        verModFiscal.addActionListener(this);
        add(verModFiscal);

        // The same PedidoFrame access check gates three items: both order viewers and the cancel
        // action.
        if (MenuDispatcher.canAcess(PedidoFrame.class)) {
            verPedidoNovo = new JMenuItem("Ver Pedidos (Recurso 1180)");
            verPedidoNovo.addActionListener(this);
            add(verPedidoNovo);
        }

        if (MenuDispatcher.canAcess(PedidoFrame.class)) {
            verPedidoExpressWeb = new JMenuItem("Ver Pedidos Express (Recurso 1511)");
            verPedidoExpressWeb.addActionListener(this);
            add(verPedidoExpressWeb);
        }

        if (MenuDispatcher.canAcess(PedidoFrame.class)) {
            cancelarPedido = new JMenuItem("Cancelar Pedido");
            cancelarPedido.addActionListener(this);
            add(cancelarPedido);
        }

        if (MenuDispatcher.canAcess(ClienteFrame.class)) {
            verCliente = new JMenuItem("Ver Clientes");
            verCliente.addActionListener(this);
            add(verCliente);
        }

        // The plain billing item and the split-by-expedição item both depend on access to
        // LoteFaturamentoNFeFrame, the screen the built notas are opened in.
        if (MenuDispatcher.canAcess(LoteFaturamentoNFeFrame.class)) {
            faturarPedido = new JMenuItem("Faturar Pedidos");
            faturarPedido.addActionListener(this);
            add(faturarPedido);
            faturarDivPedExpedicao = new JMenuItem("Dividir pedido conforme expedição e Faturar");
            faturarDivPedExpedicao.addActionListener(this);
            add(faturarDivPedExpedicao);
        }

        // RPS billing is gated on LoteRpsFrame, the screen faturarPedidoRps navigates to.
        if (MenuDispatcher.canAcess(LoteRpsFrame.class)) {
            faturarPedidoRps = new JMenuItem("Faturar Pedidos - RPS");
            faturarPedidoRps.addActionListener(this);
            add(faturarPedidoRps);
        }

        if (MenuDispatcher.canAcess(LoteFaturamentoNFeFrame.class)) {
            faturarPedidoNovo = new JMenuItem("Faturar Pedidos - BETA(WEB)");
            faturarPedidoNovo.addActionListener(this);
            add(faturarPedidoNovo);
        }
        // tipoFaturamento 0 is the mode dividirFaturarPedido calls Direto, so expediting and WMS
        // separation are offered only for the other modes.
        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class)
                && StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 0) {
            expedirPedido = new JMenuItem("Expedir Pedidos");
            expedirPedido.addActionListener(this);
            add(expedirPedido);
        }

        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class)
                && StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 0) {
            gerarSolicitacaoWms = new JMenuItem("Gerar Pedido Separação WMS");
            gerarSolicitacaoWms.addActionListener(this);
            add(gerarSolicitacaoWms);
        }

        // Conference is offered only in mode 3, which is also the only mode in which sairPedido
        // requires a conferred expedição.
        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class)
                && StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
            conferirPedido = new JMenuItem("Conferir Pedidos");
            conferirPedido.addActionListener(this);
            add(conferirPedido);
        }

        if (MenuDispatcher.canAcess(SaidaNotasFrame.class)) {
            sairPedido = new JMenuItem("Saída Pedidos(Notas)");
            sairPedido.addActionListener(this);
            add(sairPedido);
        }

        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            visualizarTitulosEmAberto = new JMenuItem("Ver Títulos em aberto");
            visualizarTitulosEmAberto.addActionListener(this);
            add(visualizarTitulosEmAberto);
        }

        if (MenuDispatcher.canAcess(OrdemServicoFrame.class)) {
            gerarOrdemServico = new JMenuItem("Gerar Ordem Servico");
            gerarOrdemServico.addActionListener(this);
            add(gerarOrdemServico);
        }

        // Either of two screens unlocks these four items; all of them read notas already linked to
        // the orders' expedições.
        if (MenuDispatcher.canAcess(LoteFaturamentoNFeFrame.class)
                || MenuDispatcher.canAcess(NotaFiscalPropriaFrame.class)) {
            imprimirDanfes = new JMenuItem("Imprimir Danfes");
            imprimirDanfes.addActionListener(this);
            add(imprimirDanfes);

            exportarArquivos = new JMenuItem("Exportar Arquivos");
            exportarArquivos.addActionListener(this);
            add(exportarArquivos);

            imprimirDuplicata = new JMenuItem("Imprimir Duplicata");
            imprimirDuplicata.addActionListener(this);
            add(imprimirDuplicata);

            imprimirBoletos = new JMenuItem("Imprimir Boletos");
            imprimirBoletos.addActionListener(this);
            add(imprimirBoletos);
        }

        if (MenuDispatcher.canAcess(RelacionamentoPessoaFrame.class)) {
            visualizarEstatisticas = new JMenuItem("Visualizar estatatísticas do Cliente");
            visualizarEstatisticas.addActionListener(this);
            add(visualizarEstatisticas);
        }

        // Added for every user, like the fiscal model check.
        gerarNotaAvulsa = new JMenuItem("Gerar Nota Avulsa");
        gerarNotaAvulsa.addActionListener(this);
        add(gerarNotaAvulsa);
        this.pedidos = pedidos;
        this.filtrarSituacao = filtrarSituacao;
        this.situacaoPedidos = situacaoPedidos;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // This first check is a separate if, so the else-if chain below still runs afterwards; no
        // other item equals the same source, so only one action runs per click.
        if (e.getSource().equals(verPedidoNovo)) {
            verPedidoNovo();
        }
        if (e.getSource().equals(verPedidoExpressWeb)) {
            verPedidoNovoExpress();
        } else if (e.getSource().equals(verCliente)) {
            verCliente();
        } else if (e.getSource().equals(cancelarPedido)) {
            cancelarPedido();
        } else if (e.getSource().equals(faturarPedido)) {
            // The four billing actions are wrapped in a MentorRunnable and registered with
            // MainFrame instead of being called inline; the task name joins the class name with
            // the current date text, and the second argument is the task label.
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + new Date().toString(),
                    "Faturando Pedidos") {
                @Override
                public void run() {
                    faturarPedido();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        } else if (e.getSource().equals(faturarPedidoNovo)) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + new Date().toString(),
                    "Faturando Pedidos") {
                @Override
                public void run() {
                    faturarPedidoNovo();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        } else if (e.getSource().equals(faturarPedidoRps)) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + new Date().toString(),
                    "Faturando Pedidos - RPS") {
                @Override
                public void run() {
                    faturarPedidoRps();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        } else if (e.getSource().equals(faturarDivPedExpedicao)) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + new Date().toString(),
                    "Faturando Pedidos") {
                @Override
                public void run() {
                    dividirFaturarPedido();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        } else if (e.getSource().equals(expedirPedido)) {
            expedirPedido();
        } else if (e.getSource().equals(conferirPedido)) {
            conferirPedido();
        } else if (e.getSource().equals(sairPedido)) {
            sairPedido();
        } else if (e.getSource().equals(imprimirDanfes)) {
            imprimirDanfes();
        } else if (e.getSource().equals(exportarArquivos)) {
            exportarArquivos();
        } else if (e.getSource().equals(gerarRecAgricolas)) {
            gerarReceitasAgricolas();
        } else if (e.getSource().equals(imprimirDuplicata)) {
            imprimirDuplicatas();
        } else if (e.getSource().equals(imprimirBoletos)) {
            imprimirBoletos();
        } else if (e.getSource().equals(visualizarTitulosEmAberto)) {
            verTitulosEmAberto();
        } else if (e.getSource().equals(gerarOrdemServico)) {
            gerarOrdemServico();
        } else if (e.getSource().equals(verModFiscal)) {
            verModeloFiscal();
        } else if (e.getSource().equals(visualizarEstatisticas)) {
            goToMarketing();
        } else if (e.getSource().equals(faturarParcial)) {
            faturarPedidoParcialmente();
        } else if (e.getSource().equals(gerarNotaAvulsa)) {
            gerarNotaAvulsa();
        } else if (e.getSource().equals(gerarNotaAvulsaESalvar)) {
            gerarNotaAvulsaESalvar();
        } else if (e.getSource().equals(gerarSolicitacaoWms)) {
            gerarSolicitacaoWms();
        }
    }


    /**
     * Collects every Titulo from every payment entry of the notas linked to the selected orders
     * and hands them to goToCreateBoleto in one batch. getNotasPedido may already have warned
     * about unbilled expedições; an empty result shows a separate error and no boleto is
     * requested.
     */
    private void imprimirBoletos() {
        List notas = getNotasPedido();
        if (!notas.isEmpty()) {
            List titulos = new ArrayList();
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria()) {
                    titulos.addAll(i.getTitulos());
                }
            }
            try {
                goToCreateBoleto(titulos);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os boletos.");
            }
        } else {
            DialogsHelper.showError("Não há boletos a serem emitidos.");
        }

    }

    /**
     * Entra no Recurso Pedido.
     */
    private void verPedidoNovo() {

        // Navigates once per selected row, each time passing the loaded Pedido as the current
        // object with state 0.
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            MenuDispatcher.gotToResource(new LinkClass(PedidoFrame.class).setCurrentObject(p).setState(0));

        }
    }

    /**
     * Same loop as verPedidoNovo, but the target screen is PedidoOtimizadoMainFrame.
     */
    private void verPedidoNovoExpress() {
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            Pedido p = findPedido(h.getIdentificador());
            MenuDispatcher.gotToResource(new LinkClass(PedidoOtimizadoMainFrame.class).setCurrentObject(p).setState(0));
        }
    }

    /**
     * Cancela o pedido selecionado.
     */
    private void cancelarPedido() {

        // The group check runs once, before the loop; if the user's group is not allowed on
        // situacaoPedidos, no selected order is touched.
        HelperSituacaoPedido helper = (HelperSituacaoPedido) Context.get(HelperSituacaoPedido.class);
        if (!helper.situacaoLiberadaAoGrupo(situacaoPedidos, StaticObjects.getGrupoUsuario())) {
            DialogsHelper.showInfo("Seu grupo não está informado na situação de cancelamento(Opcoes Faturamento) e portanto, não pode realizar cancelamentos.");
            return;
        }

        for (Object o : pedidos.getSelectedObjects()) {
            try {
                TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

                // The cancellation situation, the current user and the date are set on the loaded
                // entity in memory only; nothing is saved at this point.
                Pedido p = findPedido(h.getIdentificador());
                p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosCanc());
                p.setUsuario(StaticObjects.getUsuario());
                p.setDataCancelamento(new Date());
                // Navigation has to come first because EditAction.edit works on whatever content
                // the main body panel holds; opening PedidoFrame with the changed Pedido puts that
                // content in place.
                MenuDispatcher.gotToResource(new LinkClass(PedidoFrame.class).setCurrentObject(p).setState(0));
                new EditAction().edit(MainFrame.getInstance().getBodyPanel());
            } catch (Exception ex) {
                logger.error(ex);
                DialogsHelper.showError("Erro ao tentar cancelar o pedido: \n" + ex.getMessage());
            }

        }
    }

    /**
     * Entra no Recurso ClienteFrame.
     */
    private void verCliente() {
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            // Goes from the order through its billing unit to the Cliente and opens the client
            // screen on it, one navigation per selected row.
            MenuDispatcher.gotToResource(new LinkClass(ClienteFrame.class).setCurrentObject(p.getUnidadeFatCliente().getCliente()).setState(0));
        }
    }

    /**
     * Metodo Faturar Pedido
     */
    private void faturarPedido() {
        // Picks one nota builder from the billing mode and the screen filter, then passes the
        // result to abrirLoteFaturamento. Cases: filter SIM with a situation flagged as not using
        // expedição, or mode 0, uses getNotasFaturamentoDireto; mode 2 uses
        // getNotasFaturamentoExpedicao; mode 4 uses getNotasFaturamentoExpedicaoSimultaneos; modes
        // 1 and 3 use getNotasFaturamentoSemiExpedicao. Any other mode, say 5, leaves the list
        // empty, and abrirLoteFaturamento then opens nothing.
        try {
            List notasFiscais = new ArrayList();

            // -- Se estiver filtrando por pedidos que não utilizam expedição.
            if ((ToolMethods.isEquals(filtrarSituacao, EnumConstantsMentorSimNao.SIM.getValue())
                    && ToolMethods.isEquals(situacaoPedidos.getNaoUtilizarExpedicao(), EnumConstantsMentorSimNao.SIM.getValue()))
                    || StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                notasFiscais = getNotasFaturamentoDireto();

            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 1
                    && StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 3) {
                if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2) {
                    notasFiscais = getNotasFaturamentoExpedicao();
                } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                    notasFiscais = getNotasFaturamentoExpedicaoSimultaneos();
                }
            } else {
                notasFiscais = getNotasFaturamentoSemiExpedicao();
            }
            abrirLoteFaturamento(notasFiscais);
        } catch (Exception ex) {
            // An exception from any builder, including tax and CFOP errors, ends the whole batch;
            // notas built earlier in this call are not opened, and the message is shown in a large
            // info box.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Uses the service-side SCompCriacaoNotaFiscalImpl for each order instead of the
     * FaturamentoNFeUtilities builders. Each ValidacaoPedidoItem carries either the built nota in
     * getOther or, when not liberado, its problem text, which is collected with a blank line
     * between orders. The lote opens with the notas that passed before the collected problems are
     * shown, so one rejected order does not hold back the others.
     */
    private void faturarPedidoNovo() {
        try {
            List<Pedido> data = getPedidosSel();
            List notasFiscais = new ArrayList();
            StringBuilder erros = new StringBuilder();
            SCompCriacaoNotaFiscalImpl builder = (SCompCriacaoNotaFiscalImpl) Context.get(SCompCriacaoNotaFiscalImpl.class);
            for (Pedido pedido : data) {
                ValidacaoPedidoItem val = builder.criarNotaFiscal(pedido);
                if (val.isLiberado() == false) {
                    erros.append(val.getProblemasEncontrados()).append("\n\n");
                } else {
                    // getOther is added as it is; abrirLoteFaturamento later casts every element
                    // to NotaFiscalPropria, so the value has to be one.
                    notasFiscais.add(val.getOther());
                }
            }
            abrirLoteFaturamento(notasFiscais);
            if (erros.length() > 0) {
                DialogsHelper.showBigInfo(erros.toString());
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds RPS documents for every selected order through SCompCriacaoRps, joins all of them
     * into one LoteRps dated now and opens it in LoteRpsFrame with state 2. There is no validation
     * step here; an exception from any order aborts the whole lote and shows its message.
     */
    private void faturarPedidoRps() {
        try {
            SCompCriacaoRps builder = (SCompCriacaoRps) Context.get(SCompCriacaoRps.class);
            List<Rps> rps = new LinkedList<>();
            List<Pedido> notasFiscais = getPedidosSel();
            for (Pedido ped : notasFiscais) {
                rps.addAll(builder.buildRps(ped));
            }
            LoteRps l = new LoteRps();
            l.setRps(rps);
            l.setDataEmissao(new Date());
            MenuDispatcher.gotToResource(LinkClass.newInstance(LoteRpsFrame.class).setCurrentObject(l).setState(2));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Divide os pedidos conforme o estoque e abre o lote de faturamento.
     */
    private void dividirFaturarPedidoConformeEstoque() {
        // Mode 0 and mode 4 refuse with a message and return before anything is built; modes 1, 2
        // and 3 all use the stock-based splitting builder, and any other mode leaves the list
        // empty, so nothing opens.
        try {
            List notasFiscais = new ArrayList();
            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                DialogsHelper.showInfo(
                        "Para o tipo de expedição (Direto) não é possível utilizar divisão/faturamento de pedidos");
                return;
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 1
                    && StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 3) {
                if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2) {
                    notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque();
                } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                    DialogsHelper.showInfo(
                            "Para o tipo de expedição (Semi/expedição simultaneos) não é possível utilizar divisão/faturamento de pedidos");
                    return;
                }
            } else {
                notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque();
            }
            abrirLoteFaturamento(notasFiscais);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * For each valid order, picks the expedição to bill and asks FaturamentoNFeUtilities for a
     * nota split by that expedição, using the global financial, billing and accounting options.
     * Orders that fail validarPedido only raise the summary flag, so the user sees one message
     * after the loop instead of one per order.
     */
    private List getNotasFaturamentoSemiExpedicaoDividirPedExpedicao()
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException,
            ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedExpedicao(expedicao,
                        StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(),
                        StaticObjects.getOpcoesContabeis());
                notasFiscais.add(n);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * Same flow as the split-by-expedição builder, but uses the stock-based split; when
     * getExpedicaoAFaturar returns null, for example because every expedição already has a nota,
     * the order is skipped without any message.
     */
    private List getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque()
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException,
            ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedConformeEstoque(
                            expedicao, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(),
                            StaticObjects.getOpcoesContabeis());
                    notasFiscais.add(n);
                }
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * Used for mode 2: a valid order is billed only when its chosen expedição is conferred
     * (getConferida equals 1); an unconferred one joins the blocked orders in the summary, which
     * is why that text also mentions unsealed volumes.
     */
    private List getNotasFaturamentoExpedicaoDividirPedExpedicao() throws ExceptionService,
            ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS,
            ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao.getConferida() == 1) {
                    NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedExpedicao(expedicao,
                            StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(),
                            StaticObjects.getOpcoesContabeis());
                    notasFiscais.add(n);
                } else {
                    show = true;
                }
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou os seus volumes ainda não foram lacrados e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * Direct billing validates with validarPedidoDireto, which already shows its own message for a
     * blocked order. When an unbilled expedição can be picked, the nota is built from it;
     * otherwise it is built straight from the Pedido, so an order with no expedições can still be
     * billed here.
     */
    private List getNotasFaturamentoDireto() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound,
            NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI,
            ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            // Example: an order for 10 units with no expedições passes validarPedidoDireto (0 <
            // 10) and, since getExpedicaoAFaturar returns null, is billed from the Pedido itself.
            if (validarPedidoDireto(p)) {
                NotaFiscalPropria n = null;
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                } else {
                    n = FaturamentoNFeUtilities.getNotaFiscalPropria(p);
                }
                notasFiscais.add(n);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * Used for modes 1 and 3: a valid order whose expedição can be picked is billed from it; when
     * none is returned, an error dialog asks for an expedição and the order is skipped without
     * touching the summary flag.
     */
    private List getNotasFaturamentoSemiExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound,
            ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins,
            ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                    notasFiscais.add(n);
                } else {
                    DialogsHelper.showError("Selecione a expedição a ser faturada!");
                }
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * Mode 2 needs both a picked expedição and a conferred one; a missing expedição gets its own
     * error naming the order id, while an unconferred one only sets the summary flag.
     */
    private List getNotasFaturamentoExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound,
            ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins,
            ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    if (expedicao.getConferida() == 1) {
                        NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                        notasFiscais.add(n);
                    } else {
                        show = true;
                    }
                } else {
                    DialogsHelper.showError("Selecione uma Expedição para o Pedido: " + p.getIdentificador());
                }
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou os seus volumes ainda não foram lacrados e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * Mode 4 bills any picked expedição without a conference check; a missing expedição gets an
     * error naming the order id.
     */
    private List getNotasFaturamentoExpedicaoSimultaneos() throws ExceptionService, ExceptionCategoriaSTNotFound,
            ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins,
            ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                    notasFiscais.add(n);
                } else {
                    DialogsHelper.showError("Selecione uma Expedição para o Pedido: " + p.getIdentificador());
                }
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos, não "
                    + "possuem informações sobre o volume e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * For each order that validarPedidoParaExpedicao accepts, CompExpedicao supplies the open
     * expedição, and the expedição screen is opened on it with packaging management started for
     * that order. Rejected orders are gathered into one notice after the loop.
     */
    private void expedirPedido() {

        try {
            boolean show = false;
            for (Object o : pedidos.getSelectedObjects()) {
                TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

                Pedido p = findPedido(h.getIdentificador());
                if (validarPedidoParaExpedicao(p)) {
                    Expedicao exp = ((CompExpedicao) Context.get(CompExpedicao.class)).getExpedicaoAberta(p);
                    LinkClass l = LinkClass.newInstance(ExpedicaoNovaFrame.class);
                    // State 2 is used while the expedição has no identificador yet, and state 0
                    // once it has one, as judged by TMethods.isWithData on the id.
                    l.setState(2);
                    if (TMethods.isWithData(exp.getIdentificador())) {
                        l.setState(0);
                    }
                    MenuDispatcher.gotToResource(l);
                    // The cast relies on gotToResource having placed an ExpedicaoNovaFrame in the
                    // body panel. The current object is set and pushed to the screen before
                    // gerenciarEmbalagem is called with mode 0 and the order.
                    ExpedicaoNovaFrame e = (ExpedicaoNovaFrame) MainFrame.getInstance().getBodyPanel().getContent();
                    e.setCurrentObject(exp);
                    e.callCurrentObjectToScreen();
                    e.gerenciarEmbalagem((short) 0, p);
                } else {
                    show = true;
                }
            }
            if (show) {
                DialogsHelper.showInfo("Alguns pedidos não puderam ser expedidos "
                        + "pois estão bloqueados e/ou já foram expedidos e/ou o limite do cliente não foi "
                        + "aprovado e/ou cliente/representantes estão inativos.");
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; it is logged without a dialog, and rows after the
            // failing one are not processed.
            TLogger.get(ManutencaoSitPedPopup.class).error(ex.getClass(), ex);
        }

    }

    /**
     * Conference requires a billed expedição whose nota has an authorized NF-e status; the
     * screen opens on that expedição.
     */
    private void conferirPedido() {
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            // Takes the first expedição in list order whose nota is authorized; an order without
            // one only sets the summary flag.
            Expedicao expedicao = getExpedicaoFaturadaAutorizada(p.getExpedicao());
            if (expedicao != null && expedicao.getNotaFiscalPropria() != null
                    && EnumConstNFeStatus.isStatusAutorizada(expedicao.getNotaFiscalPropria().getStatus())) {
                MenuDispatcher.gotToResource(LinkClass.newInstance(ExpedicaoNovaFrame.class)
                        .setCurrentObject(expedicao).setState(1));
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser conferidos pois não foram faturados e/ou o limite de crédito do cliente não foi aprovado.");
        }
    }

    /**
     * Gathers authorized notas from the selected orders, leaves out those already present in a
     * SaidaNotas and opens SaidaNotasFrame to register their departure. In mode 3 the expedição
     * must also be conferred (getConferida equals 1); in every other mode authorization is enough.
     */
    private void sairPedido() {
        boolean show = false;
        List notas = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            Expedicao expedicao = getExpedicaoFaturadaAutorizada(p.getExpedicao());
            if (expedicao != null && expedicao.getNotaFiscalPropria() != null
                    && EnumConstNFeStatus.isStatusAutorizada(expedicao.getNotaFiscalPropria().getStatus())) {
                if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
                    if (expedicao.getConferida() == 1) {
                        notas.add(expedicao.getNotaFiscalPropria());
                    } else {
                        show = true;
                    }
                } else {
                    notas.add(expedicao.getNotaFiscalPropria());
                }
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser liberados:\n"
                    + " pois não foram faturados e/ou conferidos e/ou não foi autorizado o uso das notas pela Sefaz e/ou o limite do cliente não foi aprovado.");
        }
        if (notas != null && !notas.isEmpty()) {
            List dados = new ArrayList();
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                try {
                    // Searches for an existing SaidaNotas that contains this nota, by
                    // identificador; only notas with no match become new SaidaNotasSaida entries.
                    // A failed search logs, shows an error and leaves that nota out.
                    BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getSaidaNotasDAO().getVOClass());
                    b.and().equal("notas.identificador", n.getIdentificador());
                    SaidaNotas s = (SaidaNotas) Service.executeSearchUniqueResult(b);
                    if (s == null) {
                        SaidaNotasSaida sn = new SaidaNotasSaida();
                        sn.setNotaFiscalPropria(n);
                        dados.add(sn);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao exportar Pedidos para Saída.");
                }
            }
            // Example: three notas, one of them already in a saída, give dados of size 2 against
            // 3, so the warning appears and the other two still go on.
            if (dados.size() != notas.size()) {
                DialogsHelper.showError(
                        "Alguns pedidos não puderam ser adicionados, pois já existia uma saída para eles.");
            }
            if (!dados.isEmpty()) {
                SaidaNotas vo = new SaidaNotas();
                vo.setTransportador(
                        ((NotaFiscalPropria) notas.get(0)).getDadosTransNfPropria().getTransportador());

                vo.setDataCadastro(new Date());
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setSaidaNotasSaida(dados);
                // The frame opens in state 2 and, if the body panel now holds a SaidaNotasFrame,
                // receives the full list of authorized notas through saidaNotas with an empty
                // message buffer and a false flag.
                MenuDispatcher.gotToResource(LinkClass.newInstance(SaidaNotasFrame.class).setState(2));
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof SaidaNotasFrame) {
                    ((SaidaNotasFrame) MainFrame.getInstance().getBodyPanel().getContent()).saidaNotas(notas,
                            new StringBuilder(), false);
                }
            }
        }

    }

    /**
     * Every expedição of every selected order that has a nota adds it, so an order split into
     * several billed expedições prints several DANFEs; any expedição without a nota sets the
     * warning flag, even when the same order has other billed ones.
     */
    private void imprimirDanfes() {
        List notas = new ArrayList();
        boolean aux = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());

            for (Expedicao expedicao : p.getExpedicao()) {
                if (expedicao != null && expedicao.getNotaFiscalPropria() != null) {
                    NotaFiscalPropria nf = expedicao.getNotaFiscalPropria();
                    notas.add(nf);
                } else {
                    aux = true;
                }
            }
        }

        // The dialog opens only when at least one nota was found; the warning is shown after it.
        if (!notas.isEmpty()) {
            ImpressaoDanfeFrame.showDialog(notas);
        }
        if (aux) {
            DialogsHelper.showError("Alguns pedidos não puderam ser consultados pois não foram faturados.");
        }
    }

    /**
     * Same collection rule as imprimirDanfes, but the notas go to the XML export dialog instead of
     * printing.
     */
    private void exportarArquivos() {
        List notas = new ArrayList();
        boolean aux = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            for (Expedicao expedicao : p.getExpedicao()) {
                if (expedicao != null && expedicao.getNotaFiscalPropria() != null) {
                    NotaFiscalPropria nf = expedicao.getNotaFiscalPropria();
                    notas.add(nf);
                } else {
                    aux = true;
                }
            }
        }

        if (!notas.isEmpty()) {
            ExportarXMLNotaPropriaFrame.showDialog(notas);
        }

        if (aux) {
            DialogsHelper.showError("Alguns pedidos não puderam ser consultados pois não foram faturados.");
        }
    }

    /**
     * Passes the notas of the selected orders, collected by getNotasPedido with its own warning,
     * to the agronomic prescription opener.
     */
    private void gerarReceitasAgricolas() {
        new OpenReceitaAgronomicaFrame().openReceitasAgronomicas(getNotasPedido());
    }

    /**
     * Shared by boletos, duplicatas and agronomic prescriptions: returns the notas of all
     * expedições of the selected orders in table order, and shows one error if any expedição had
     * no nota. The result may be empty but is never null.
     */
    private List getNotasPedido() {
        List aux = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;

            Pedido p = findPedido(h.getIdentificador());
            for (Expedicao expedicao : p.getExpedicao()) {
                if (expedicao != null && expedicao.getNotaFiscalPropria() != null) {
                    aux.add(expedicao.getNotaFiscalPropria());
                } else {
                    show = true;
                }
            }

        }
        if (show) {
            DialogsHelper.showError(
                    "Não foi possível selecionar alguns pedidos, pois os mesmos ainda não foram faturados.");
        }
        return aux;
    }

    /**
     * An empty list, meaning no selected order has a billed expedição, shows an error instead of
     * calling ImprimirDuplicatas.
     */
    private void imprimirDuplicatas() {
        List notas = getNotasPedido();
        if (!notas.isEmpty()) {
            new ImprimirDuplicatas().emitirDuplicatas(notas);
        } else {
            DialogsHelper.showError("Não há duplicatas a serem emitidas.");
        }
    }

    /**
     * Works on the single selected row only: the open títulos of the order's client pessoa are
     * fetched through TituloService with the "pessoa" attribute and shown as a list in
     * TituloFrame, state 0. An empty result only shows an info message.
     */
    private void verTitulosEmAberto() {
        TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) pedidos.getSelectedObject();
        Pedido p = findPedido(h.getIdentificador());
        // findPedido returns null after showing its own error, and in that case nothing else
        // happens here.
        if (p != null) {
            try {
                Pessoa pessoa = p.getUnidadeFatCliente().getCliente().getPessoa();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pessoa", pessoa);
                List titulos = (List) ServiceFactory.getTituloService().execute(r, TituloService.FIND_TITULOS_EM_ABERTO);
                if (!titulos.isEmpty()) {
                    LinkClass l = new LinkClass(TituloFrame.class);
                    l.setCurrentList(titulos);
                    l.setState(0);
                    MenuDispatcher.gotToResource(l);
                } else {
                    DialogsHelper.showInfo("Nenhum título encontrado.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os títulos em aberto.");
            }
        }
    }

    /**
     * Runs after a lote opens: for each nota it shows the client's financial observation and, when
     * the CONCATENAR_OBS_PEDIDO_FATURA_PEDIDO sales option is affirmative, the internal
     * observation of the order behind the nota's expedição. The dialog appears only if at least
     * one of the two texts exists; the billing-period check follows for every nota either way.
     */
    private void showMessages(List notasFiscais) {
        // The option is read once per call from the current sales options, built into items by
        // HelperOpcoesVendas, and cast to Short.
        Short concatenarObsPedido = (Short) CompOpcoes.getOption(
                ((HelperOpcoesVendas) ConfApplicationContext.getBean(HelperOpcoesVendas.class))
                        .build(StaticObjects.getOpcoesVendas()).getItens(),
                EnumConstOpVendasOp.CONCATENAR_OBS_PEDIDO_FATURA_PEDIDO, Short.class);
        for (Object o : notasFiscais) {
            NotaFiscalPropria nf = (NotaFiscalPropria) o;

            String obs = nf.getUnidadeFatCliente().getCliente().getFinanceiro().getObservacao();
            String aux = "Para a nota do cliente: " + nf.getUnidadeFatCliente().getCliente().getPessoa().getNome() + "\n";
            Boolean achou = false;
            // A blank or whitespace-only observation is ignored, so a client with no text and no
            // order note gets no dialog.
            if (obs != null && obs.trim().length() > 0) {
                aux += obs;
                achou = true;
            }

            // Each link from nota to expedição to pedido is checked, so a nota with no expedição
            // or pedido simply skips the order note.
            if (TMethods.isAffirmative(concatenarObsPedido)
                    && TMethods.isNotNull(nf.getExpedicao())
                    && TMethods.isNotNull(nf.getExpedicao().getPedido())
                    && TMethods.isStrWithData(nf.getExpedicao().getPedido().getObservacaoUsoInterno())) {
                aux += "\n" + nf.getExpedicao().getPedido().getObservacaoUsoInterno();
                achou = true;
            }

            if (achou) {
                DialogsHelper.showBigInfo(aux);
            }
            showMessagePeriodoFat(nf);

        }
    }

    /**
     * Warns about notas already billed to the same billing unit in a recent window. Example: with
     * getNumDiasVencimento 15, the date 15 days before today is sent as "dataEmissao" together
     * with the unit to findNotasFatPeriodo, and each returned row adds a line with its date and
     * number. A null or non-positive day count skips the query.
     */
    private void showMessagePeriodoFat(NotaFiscalPropria nf) {
        try {
            Date dt = DateUtil.getCurrentDate();
            Integer diasFat = nf.getUnidadeFatCliente().getCliente().getFaturamento().getNumDiasVencimento();
            if (diasFat != null && diasFat > 0) {
                Date toCompare = null;
                toCompare = DateUtil.previousDays(dt, diasFat);
                if (toCompare != null) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataEmissao", toCompare);
                    r.setAttribute("unidadeFatCliente", nf.getUnidadeFatCliente());
                    List b = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(r, "findNotasFatPeriodo");
                    if (!b.isEmpty()) {
                        String build = "";
                        for (Object o : b) {
                            // Each row is a HashMap keyed by column name; DATA_EMISSAO is cast to
                            // Date for formatting and NUMERO_NOTA is appended as it is.
                            HashMap h = (HashMap) o;
                            build += "Data:" + DateUtil.dateToStr((Date) h.get("DATA_EMISSAO"));
                            build += " Nr nota:" + h.get("NUMERO_NOTA");
                            build += "\n";
                        }
                        DialogsHelper.showInfo("Existe(m) nota(s) faturada(s) para o cliente "
                                + nf.getUnidadeFatCliente().getCliente().getPessoa().getNome() + ":\n " + build);
                    }
                }
            }

        } catch (ExceptionService ex) {
            // A query failure is logged and reported but does not undo the lote that is already
            // open.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se houve faturamentos no período informado.");
        }
    }

    /**
     * Uses only the single selected row and opens the fiscal model check dialog for its order; a
     * null Pedido from findPedido leads to nothing more.
     */
    private void verModeloFiscal() {
        TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) pedidos.getSelectedObject();
        Pedido p = findPedido(h.getIdentificador());
        if (p != null) {
            VerificarModeloFiscalItemPedFrame.showDialog(p);
        }
    }

    /**
     * Loads the Pedido by primary key through the generic Service and the Pedido DAO. On
     * ExceptionService it logs, shows the message and returns null, so callers get null instead of
     * an exception.
     */
    private Pedido findPedido(Long idPedido) {
        try {
            Pedido p = (Pedido) Service
                    .simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), idPedido);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    private void abrirLoteFaturamento(List notasFiscais) {
        if (notasFiscais != null && !notasFiscais.isEmpty() && todosModelosFiscaisIguais(notasFiscais)) {
            LoteFaturamentoNFe l = new LoteFaturamentoNFe();
            l.setNotasFiscais(notasFiscais);
            // The LOTE_NAO_LOCALIZADO status and the motivo text mark the lote as not yet sent; it
            // is opened in state 2.
            l.setStatusLote(EnumConstNFeStatus.LOTE_NAO_LOCALIZADO.getValueShort());
            l.setDataEmissao(new Date());
            l.setPeriodoEmissaoNfe(((NotaFiscalPropria) notasFiscais.get(0)).getPeriodoEmissaoNFe());
            l.setVersaoNFe(((NotaFiscalPropria) notasFiscais.get(0)).getVersaoNfe());
            l.setMotivo("Lote não enviado a receita");

            MenuDispatcher.gotToResource(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setCurrentObject(l)
                    .setState(2));
            // Customer notices are shown only for lotes that were actually opened.
            showMessages(notasFiscais);
        }
    }

    /**
     * Billing precondition for expedição-based modes. A liberação record that is not liberado (not
     * 1) rejects the order; after that, the order needs at least one expedição, the first of which
     * must have no nota, and a liberação record must exist. Examples: unblocked order with
     * liberação and an unbilled first expedição gives true; the same order with no liberação
     * record gives false; an order with no expedições gives false.
     */
    private Boolean validarPedido(Pedido p) {
        if (p.getLiberacaoPedidoPed() != null && p.getLiberacaoPedidoPed().getLiberado() != 1) {
            return false;
        }
        if (p.getExpedicao() != null && !p.getExpedicao().isEmpty()) {
            Expedicao exp = p.getExpedicao().get(0);
            if (exp.getNotaFiscalPropria() != null) {
                return false;
            }
            if (p.getLiberacaoPedidoPed() != null) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Direct-mode check: a blocked order shows its own message and fails; an order whose first
     * expedição already has a nota fails silently; otherwise it passes only while
     * validarPedidoTotalmenteExpedido is true. Unlike validarPedido, a missing liberação record
     * does not reject.
     */
    private Boolean validarPedidoDireto(Pedido p) {
        if (p.getLiberacaoPedidoPed() != null && p.getLiberacaoPedidoPed().getLiberado() != 1) {
            DialogsHelper.showInfo("Pedido bloqueado: " + p.getIdentificador());
            return false;
        }
        if (p.getExpedicao() != null && !p.getExpedicao().isEmpty()) {
            if (p.getExpedicao().get(0).getNotaFiscalPropria() != null) {
                return false;
            }
        }
        if (validarPedidoTotalmenteExpedido(p)) {
            return true;
        }
        return false;
    }

    /**
     * Loosest check: only an existing liberação that is not liberado rejects; billing state and
     * expedições are not looked at.
     */
    private Boolean validarPedidoNotaAvulsa(Pedido p) {
        if (p.getLiberacaoPedidoPed() != null && p.getLiberacaoPedidoPed().getLiberado() != 1) {
            return false;
        }
        return true;
    }


    /**
     * Accepts an order for expedição only when validarPedidoTotalmenteExpedido is true, meaning
     * the quantity on its expedições' pre-billings is still below the ordered total, and when it
     * is not blocked. The quantity check runs first.
     */
    private boolean validarPedidoParaExpedicao(Pedido p) {
        if (!validarPedidoTotalmenteExpedido(p)) {
            return false;
        }
        if (p.getLiberacaoPedidoPed() != null && p.getLiberacaoPedidoPed().getLiberado() != 1) {
            return false;
        }
        return true;
    }

    /**
     * Compares each nota's ModeloDocFiscal identificador with the first nota's. Example: models
     * with ids 1, 1, 2 fail at the third nota, show one info message and return false. An empty
     * list returns true.
     */
    private boolean todosModelosFiscaisIguais(List notasFiscais) {
        ModeloDocFiscal mod = null;
        for (Object o : notasFiscais) {
            NotaFiscalPropria nf = (NotaFiscalPropria) o;
            if (mod == null) {
                mod = nf.getModeloDocFiscal();
            }
            if (!mod.getIdentificador().equals(nf.getModeloDocFiscal().getIdentificador())) {
                DialogsHelper.showInfo("Os modelos de documento das notas fiscais/pedidos devem ser iguais.");
                return false;
            }
        }
        return true;
    }

    /**
     * Needs a selected order with a billing unit: opens RelacionamentoPessoaFrame through
     * processLinkGoToResource in state 2, then takes the body panel content as that frame to load
     * the client's pessoa and set up its data fields. The cast relies on the navigation having put
     * that frame in place.
     */
    private void goToMarketing() {
        TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) pedidos.getSelectedObject();
        Pedido p = findPedido(h.getIdentificador());
        if (p != null && p.getUnidadeFatCliente() != null) {
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class)
                    .setIdLink(0).setState(2)
                    .setTexto("Visualizar estatísticas do Cliente."));
            RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel()
                    .getContent();
            r.pessoaToScreen(p.getUnidadeFatCliente().getCliente().getPessoa());
            r.initFieldsData();
        } else {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }
    }

    /**
     * Asks SCompCriacaoBoleto to find or create boletos for the títulos under the current user and
     * group. A failure result lists all errors in one dialog and opens no file; on success each
     * produced file is opened by its absolute path.
     */
    private void goToCreateBoleto(List<Titulo> titulos) {
        try {
            ResultProcessGerBol res = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTitulo(titulos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
            if (res.isOnFailure()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getAllErrors());
            } else {
                for (File f : res.getTodosArquivos()) {
                    ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Partial billing is done only in mode 0; in any other mode the list stays empty and the user
     * is told that no nota was generated.
     */
    private void faturarPedidoParcialmente() {
        try {
            List notasFiscais = new ArrayList();
            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                notasFiscais = getNotasFaturamentoDiretoParcial();
            }
            if (!notasFiscais.isEmpty()) {
                abrirLoteFaturamento(notasFiscais);
            } else {
                DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns the first non-null expedição whose nota has an authorized NF-e status, or null for a
     * null list or when none qualifies.
     */
    private Expedicao getExpedicaoFaturadaAutorizada(List<Expedicao> expedicoes) {
        if (expedicoes != null) {
            for (Expedicao e : expedicoes) {
                if (e != null && e.getNotaFiscalPropria() != null
                        && EnumConstNFeStatus.isStatusAutorizada(e.getNotaFiscalPropria().getStatus())) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Chooses the expedição to bill. Examples: a single expedição without a nota is returned
     * directly; [billed, unbilled] returns the unbilled one; two or more unbilled ones let the
     * user choose in SelecionarExpedicaoPanel; all billed, or an empty or null list, give null.
     */
    private Expedicao getExpedicaoAFaturar(List<Expedicao> expedicoes) {
        if (expedicoes != null && !expedicoes.isEmpty()) {
            if (expedicoes.size() == 1 && expedicoes.get(0).getNotaFiscalPropria() == null) {
                return expedicoes.get(0);
            } else {
                List expedicoesNaoFaturadas = new ArrayList();
                for (Expedicao e : expedicoes) {
                    if (e.getNotaFiscalPropria() == null) {
                        expedicoesNaoFaturadas.add(e);
                    }
                }
                if (expedicoesNaoFaturadas.size() == 1) {
                    return (Expedicao) expedicoesNaoFaturadas.get(0);
                } else if (expedicoesNaoFaturadas.size() > 1) {
                    return SelecionarExpedicaoPanel.showExpedicoes(expedicoesNaoFaturadas);
                } else {
                    // --- As expedicoes ja foram faturadas.
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * For each order that passes validarPedidoDireto, builds a pre-billing with already billed
     * quantities subtracted and lets the user edit it in ItemFaturamentoParcialPanel. With an
     * unbilled expedição, the edited result only decides whether that expedição is billed; without
     * one, a new expedição is attached to the pre-billing first and the nota is built from the
     * edited pre-billing. A null from the panel skips the order.
     */
    private List getNotasFaturamentoDiretoParcial()
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException,
            ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            Pedido p = findPedido(h.getIdentificador());
            if (validarPedidoDireto(p)) {
                NotaFiscalPropria n = null;
                List<Pedido> pedidosFat = new ArrayList();
                pedidosFat.add(p);
                PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosFat, true);
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    preFaturamentoPed = (PreFaturamentoPed) ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, false);
                    if (preFaturamentoPed != null) {
                        n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                    }
                } else {
                    // The expedição is attached before the panel opens, so both the panel and
                    // getNotaFiscalPropriaParcial see it.
                    setExpedicaoPreFaturamento(preFaturamentoPed, p);
                    preFaturamentoPed = (PreFaturamentoPed)ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, false);
                    if (preFaturamentoPed != null) {
                        n = FaturamentoNFeUtilities.getNotaFiscalPropriaParcial(preFaturamentoPed);
                    }
                }
                if (n != null) {
                    notasFiscais.add(n);
                }
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * Mirrors orders into a PreFaturamentoPed: one PreFaturamentoPedItem per ItemPedido with its
     * total quantity, fiscal model, stock center and, when a model exists, its finance and
     * stock-movement flags, plus one grade entry per GradeItemPedido. The natureza de operação is
     * set again for each order, so with several orders the last one's value is kept.
     */
    private PreFaturamentoPed getPreFaturamentoPedInicial(List<Pedido> pedidos, boolean diminuirQtdFat) {
        PreFaturamentoPed pre = new PreFaturamentoPed();

        for (Pedido p : pedidos) {
            pre.setNaturezaOperacao(p.getNaturezaOperacao());
            for (ItemPedido i : p.getItemPedido()) {
                PreFaturamentoPedItem preItem = new PreFaturamentoPedItem();
                preItem.setItemPedido(i);
                preItem.setQuantidadeTotal(i.getQuantidadeTotal());
                preItem.setPreFaturamentoPed(pre);
                preItem.setModeloFiscal(i.getModeloFiscal());
                preItem.setCentroEstoque(i.getCentroEstoque());
                if (i.getModeloFiscal() != null) {
                    preItem.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());
                    preItem.setMovimentarEstoque(i.getModeloFiscal().getMovimentacaoFisica());
                }

                for (GradeItemPedido g : i.getGradeItemPedido()) {
                    PreFaturamentoPedItemGrade preGrade = new PreFaturamentoPedItemGrade();
                    preGrade.setGradeItemPedido(g);
                    preGrade.setPreFaturamentoPedItem(preItem);
                    // With diminuirQtdFat, each grade line has the item's quantity from earlier
                    // pre-billings removed. Example: grade 10 and earlier pre-billings of that
                    // item totalling 4 give 6. The nota-avulsa calls pass false and keep the full
                    // 10.
                    if (diminuirQtdFat) {
                        preGrade.setQuantidade(g.getQuantidade() - getQuantidadeFatuarada(p, preItem));
                    } else {
                        preGrade.setQuantidade(g.getQuantidade());
                    }
                    preItem.getPreFaturamentoPedItemGrade().add(preGrade);
                }
                pre.getPreFaturamentoPedItem().add(preItem);
            }
        }

        return pre;
    }

    /**
     * Sums getQuantidadeTotal of every pre-billing item on the order's expedições whose ItemPedido
     * equals the given one; expedições without a pre-billing add nothing, so an order never
     * pre-billed gives 0.0.
     */
    private Double getQuantidadeFatuarada(Pedido pedido, PreFaturamentoPedItem vo) {
        Double qtde = 0.0;
        for (Expedicao e : pedido.getExpedicao()) {
            if (e.getPreFaturamentoPed() != null) {
                for (PreFaturamentoPedItem item : e.getPreFaturamentoPed().getPreFaturamentoPedItem()) {
                    if (item.getItemPedido().equals(vo.getItemPedido())) {
                        qtde += item.getQuantidadeTotal();
                    }
                }
            }
        }
        return qtde;
    }

    /**
     * CompExpedicao builds a new expedição from the pre-billing and the order, and it is stored on
     * the pre-billing.
     */
    private void setExpedicaoPreFaturamento(PreFaturamentoPed preFaturamentoPed, Pedido p) {
        Expedicao exp = ((CompExpedicao) Context.get(CompExpedicao.class)).getNovaExpedicao(preFaturamentoPed, p);
        preFaturamentoPed.setExpedicao(exp);
    }

    /**
     * Builds at most one nota per call. Without grouping, the selected orders are visited in turn,
     * and the first one that produces a nota is marked billed and returned at once, so later
     * orders wait for another call. With grouping, all valid orders must share one client and none
     * may be blocked; they go into one pre-billing whose nota lists every order id.
     */
    private NotaFiscalPropria getNotaAvulsa() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {

        boolean show = false;
        boolean agrupar = false;
        int qtdePedidos = pedidos.getSelectedObjects().size();

        // The grouping question is asked only when more than one row is selected; any answer other
        // than OK keeps one nota per order.
        if (qtdePedidos > 1) {
            int question = DialogsHelper.showQuestion("Deseja agrupar os pedidos de um único cliente e gerar uma única nota? ");
            if (question == JOptionPane.OK_OPTION) {
                agrupar = true;
            }
        }

        if (!agrupar) {
            for (Object o : pedidos.getSelectedObjects()) {
                TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
                Pedido p = findPedido(h.getIdentificador());
                if (!validarPedidoNotaAvulsa(p)) {
                    show = true;
                } else {
                    NotaFiscalPropria n = null;
                    List<Pedido> pedidosAvulsos = new ArrayList<>();
                    pedidosAvulsos.add(p);
                    // Full ordered quantities are used (false), and a new expedição is attached
                    // before the user edits the items in the panel opened with true.
                    PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosAvulsos, false);
                    setExpedicaoPreFaturamento(preFaturamentoPed, p);
                    preFaturamentoPed = (PreFaturamentoPed) ItemFaturamentoParcialPanel
                            .showPedidos(preFaturamentoPed, true);

                    if (preFaturamentoPed != null) {
                        n = FaturamentoNFeUtilities.getNotaFiscalPropriaParcial(preFaturamentoPed);
                    }
                    if (n != null) {
                        // The observation records the order id; the order is saved right away with
                        // the billed situation while the nota is only returned, and the nota's
                        // expedição link is cleared.
                        n.setObservacao("Id. Pedido: " + p.getIdentificador().toString());
                        setarSituacaoPedidoFaturado(p);
                        n.setExpedicao(null);
                        return n;
                    }
                }
            }
        } else {
            List<Pedido> pedidosAvulsos = new ArrayList<>();
            for (Object o : pedidos.getSelectedObjects()) {
                TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
                Pedido p = findPedido(h.getIdentificador());
                if (!validarPedidoNotaAvulsa(p)) {
                    show = true;
                } else {
                    pedidosAvulsos.add(p);
                }
            }

            // Runs before the blocked check, so mixed clients are reported even if some orders
            // were blocked; orders that failed validation are not in the list.
            if (!verificarPedidosMesmoCliente(pedidosAvulsos)) {
                DialogsHelper.showError("Não é possível gerar uma única nota para pedidos de diferentes clientes!");
                return null;
            }

            // A single blocked order cancels grouped generation entirely, and the summary notice
            // below is shown instead.
            if (!show) {
                NotaFiscalPropria n = null;
                PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosAvulsos, false);
                // The new expedição for the grouped pre-billing is built from the first valid
                // order only.
                setExpedicaoPreFaturamento(preFaturamentoPed, pedidosAvulsos.get(0));
                preFaturamentoPed = (PreFaturamentoPed) ItemFaturamentoParcialPanel
                        .showPedidos(preFaturamentoPed, true);

                if (preFaturamentoPed != null) {
                    n = FaturamentoNFeUtilities.getNotaFiscalPropriaParcial(preFaturamentoPed);
                }
                if (n != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Ids. Pedidos: ");
                    for (Pedido p : pedidosAvulsos) {
                        sb.append(p.getIdentificador().toString());
                        sb.append(" ");
                        setarSituacaoPedidoFaturado(p);
                    }
                    n.setObservacao(sb.toString());
                    n.setExpedicao(null);
                    return n;
                }
            }
        }
        // Reached whenever no nota was returned; the blocked-order notice appears only if some
        // order failed validation.
        if (show) {
            DialogsHelper.showInfo(
                    "Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }
        return null;
    }

    /**
     * Sets the billed situation from the billing options and saves the order at once through
     * Service.simpleSave; an ExceptionService passes up to the caller.
     */
    private void setarSituacaoPedidoFaturado(Pedido pedido) throws ExceptionService {
        pedido.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosFat());
        Service.simpleSave(DAOFactory.getInstance().getDAOPedido(), pedido);
    }

    /**
     * Runs getNotaAvulsa as a MentorRunnable and opens the resulting nota in
     * NotaFiscalPropriaFrame, state 0, without saving it; a null nota shows an info message. The
     * listed checked exceptions are logged and shown.
     */
    private void gerarNotaAvulsa() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Gerando NF") {

            @Override
            public void run() {
                try {
                    NotaFiscalPropria nota = getNotaAvulsa();
                    if (nota != null) {
                        MenuDispatcher.gotToResource(LinkClass.newInstance(NotaFiscalPropriaFrame.class)
                                .setCurrentObject(nota).setState(0));
                    } else {
                        DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
                    }
                } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCFOPNotFound
                        | NotFoundLotesException | ExceptionCalculoICMS | ExceptionCalculoPisCofins | ExceptionCalculoIPI
                        | ExceptionGeracaoTitulos ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Compares the order's total quantity with the sum of pre-billing quantities across its
     * expedições and returns true while the latter is smaller. Example: items of 6 and 4 (total
     * 10) with one pre-billing of 7 give true; pre-billings totalling 10 or more give false; an
     * order with no items totals 0 and returns false.
     */
    private boolean validarPedidoTotalmenteExpedido(Pedido p) {
        Double qtdeTotalPedido = 0d;
        Double qtdeTotalExpedicao = 0d;
        for (ItemPedido i : p.getItemPedido()) {
            qtdeTotalPedido += i.getQuantidadeTotal();
        }

        for (Expedicao e : p.getExpedicao()) {
            if (e.getPreFaturamentoPed() != null) {
                for (PreFaturamentoPedItem item : e.getPreFaturamentoPed().getPreFaturamentoPedItem()) {
                    qtdeTotalExpedicao += item.getQuantidadeTotal();
                }
            }
        }

        return qtdeTotalExpedicao < qtdeTotalPedido;
    }

    /**
     * Same as gerarNotaAvulsa, but the nota is saved through the NotaFiscalPropria DAO instead of
     * being opened in a screen.
     */
    private void gerarNotaAvulsaESalvar() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Gerando NF") {

            @Override
            public void run() {
                try {
                    NotaFiscalPropria nota = getNotaAvulsa();
                    if (nota != null) {
                        Service.simpleSave(DAOFactory.getInstance().getDAONotaFiscalPropria(), nota);
                    } else {
                        DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
                    }
                } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCFOPNotFound
                        | NotFoundLotesException | ExceptionCalculoICMS | ExceptionCalculoPisCofins | ExceptionCalculoIPI
                        | ExceptionGeracaoTitulos ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }


    /**
     * Collects one expedição per eligible order through isAddPedidoWmsPedido, hands the list with
     * the WMS options and the user to CompWmsPedido, then saves and flushes all those expedições.
     * Rejection reasons build up in errors and take the place of the completion message; an
     * exception anywhere stops the batch.
     */
    private void gerarSolicitacaoWms() {
        try {
            CompWmsPedido comp = (CompWmsPedido) Context.get(CompWmsPedido.class);
            List<Pedido> sel = getPedidosSel();
            List<Expedicao> rest = new LinkedList<>();
            StringBuilder errors = new StringBuilder();
            for (Pedido pedido : sel) {
                Expedicao exp = isAddPedidoWmsPedido(pedido, errors);
                if (exp != null) {
                    rest.add(exp);
                }
            }
            // The list is passed on even when every order was rejected and it is empty.
            comp.gerarWmsPedido(rest, StaticObjects.getWmsOpcoes(), StaticObjects.getUsuario());
            ServiceExpedicaoImpl service = (ServiceExpedicaoImpl) Context.get(ServiceExpedicaoImpl.class);
            service.saveOrUpdateFlush(rest);
            if (errors.length() > 0) {
                DialogsHelper.showBigInfo(errors.toString());
            } else {
                DialogsHelper.showInfo("Processo Finalizado.");
            }
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Pedido WMS: " + ex.getMessage());
        }
    }

    /**
     * Returns the expedição to send to WMS, or null with a reason appended. An order passes when
     * it has no liberação or its liberação is affirmative; its first expedição, if any, must have
     * neither a nota nor a WmsPedido. With no expedição at all, CompExpedicao supplies the open
     * one. Blocked, billed and already linked orders each add a line naming the order.
     */
    private Expedicao isAddPedidoWmsPedido(Pedido pedido, StringBuilder sb) {
        if (pedido.getLiberacaoPedidoPed() == null || TMethods.isAffirmative(pedido.getLiberacaoPedidoPed().getLiberado()) == true) {
            Expedicao exp = null;
            if (pedido.getExpedicao().size() > 0) {
                exp = pedido.getExpedicao().get(0);
            }
            if (exp != null && exp.getNotaFiscalPropria() != null) {
                sb.append("\nPedido já foi faturado: " + pedido);
            } else if (exp != null && exp.getWmsPedido() != null) {
                sb.append("\nPedido já possui um Pedido WMS vinculado: " + pedido);
            } else {
                if (exp == null) {
                    CompExpedicao comp = (CompExpedicao) Context.get(CompExpedicao.class);
                    exp = comp.getExpedicaoAberta(pedido);
                }
                return exp;
            }
        } else {
            sb.append("\nPedido está bloqueado: " + pedido);
        }
        return null;
    }

    /**
     * Split-by-expedição billing: mode 0 and mode 4 refuse with a message; mode 2 uses the
     * conferred-expedição builder, modes 1 and 3 use the semi-expedição one, and any other mode
     * leaves the list empty, so nothing opens.
     */
    private void dividirFaturarPedido() {
        try {
            List notasFiscais = new ArrayList();
            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                DialogsHelper.showInfo(
                        "Para o tipo de expedição (Direto) não é possível utilizar divisão/faturamento de pedidos");
                return;
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 1
                    && StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 3) {
                if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2) {
                    notasFiscais = getNotasFaturamentoExpedicaoDividirPedExpedicao();
                } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                    DialogsHelper.showInfo(
                            "Para o tipo de expedição (Semi/expedição simultaneos) não é possível utilizar divisão/faturamento de pedidos");
                    return;
                }
            } else {
                notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedExpedicao();
            }
            abrirLoteFaturamento(notasFiscais);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Loads a Pedido for every selected row in table order; a row whose lookup failed adds a null
     * entry after findPedido has shown its error.
     */
    private List<Pedido> getPedidosSel() {
        List<TempManutencaoSituacaoPedidos> sel = pedidos.getSelectedObjects();
        List<Pedido> peds = new LinkedList<>();
        for (TempManutencaoSituacaoPedidos h : sel) {
            Pedido pedido = findPedido(h.getIdentificador());
            peds.add(pedido);
        }
        return peds;
    }

    /**
     * Takes the first order's client identificador as the reference and fails on the first order
     * with a different one; an empty or single-order list passes.
     */
    private boolean verificarPedidosMesmoCliente(List<Pedido> pedidosAvulsos) {
        Long idCliente = null;

        for (Pedido p : pedidosAvulsos) {
            if (idCliente == null) {
                idCliente = p.getUnidadeFatCliente().getCliente().getIdentificador();
            } else if (!ToolMethods.isEquals(idCliente, p.getUnidadeFatCliente().getCliente().getIdentificador())) {
                return false;
            }
        }

        return true;
    }

    /**
     * For each selected order, rejects natureza types that are missing or not VENDA_MANUTENCAO,
     * and orders already linked to an OrdemServico; otherwise SCompCriacaoOSPedido creates and
     * saves the OS. The table is cleared after the loop whatever the outcome, and errors and
     * successes are shown in separate dialogs.
     */
    private void gerarOrdemServico() {
        try {
            StringBuilder error = new StringBuilder();
            StringBuilder sucesso = new StringBuilder();
            for (Object o : pedidos.getSelectedObjects()) {
                TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
                Pedido p = findPedido(h.getIdentificador());
                if (p.getNaturezaOperacao().getTipoNaturezaOperacao() == null) {
                    error.append("Natureza do Pedido ").append(p).append(" nao e valida para geracao de Ordem Servico. Verifique o tipo da Natureza Operacao.").append("\n");
                } else if (!ToolMethods.isEqualsNumber(p.getNaturezaOperacao().getTipoNaturezaOperacao().getTipo(), EnumConstTipoNatOperacao.VENDA_MANUTENCAO.getValue())) {
                    error.append("Natureza do Pedido ").append(p).append(" nao e valida para geracao de Ordem Servico. Verifique o tipo da Natureza Operacao.").append("\n");
                } else if (p.getDadosManutencao() != null && p.getDadosManutencao().getOrdemServico() != null) {
                    error.append("Pedido ").append(p).append(" já possui uma Ordem Servico vinculada: ").append(p.getDadosManutencao().getOrdemServico()).append("\n");
                } else {
                    SCompCriacaoOSPedido comp = (SCompCriacaoOSPedido) Context.get(SCompCriacaoOSPedido.class);
                    // The returned Pedido replaces p because the success text reads the new OS
                    // from its dadosManutencao.
                    p = comp.criarSalvarOS(p, StaticObjects.getUsuario());
                    sucesso.append("Pedido ").append(p).append(" foi processado e gerado a OS: ").append(p.getDadosManutencao().getOrdemServico());
                }
            }
            pedidos.clear();
            if (error.length() > 0) {
                DialogsHelper.showBigInfo(error.toString());
            }
            if (sucesso.length() > 0) {
                DialogsHelper.showBigInfo(sucesso.toString());
            }

        } catch (Exception ex) {
            // An exception stops the remaining rows and skips the table clear; it is logged and
            // shown with its message.
            TLogger.get(ManutencaoSitPedPopup.class).error(ex.getClass(), ex);
            DialogsHelper.showError("Ocorreu um erro ao gerar a Ordem Serviço: " + ex.getMessage());
        }
    }


}
