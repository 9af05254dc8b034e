/*
 * Gives the order-maintenance table a right-click menu whose actions bill orders into NF-e lots,
 * open expeditions, checking and note-exit screens, print DANFEs, duplicates and boletos, export
 * XML, show a client's open titles and statistics, create WMS separation orders and build a
 * standalone invoice. Every action starts the same way: it reads the selected table rows, takes
 * the Long under "ID_PEDIDO", and reloads each Pedido through findPedido. It then filters those
 * orders with the validarPedido* checks and getExpedicaoAFaturar before it builds notes or
 * navigates. The billing route depends on the tipoFaturamento value in
 * StaticObjects.getOpcoesFaturamento(). The table and the two situation filters passed to the
 * constructor are the only per-instance state, and the global options come from StaticObjects.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItemGrade;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.expedicao.CompExpedicao;
import com.touchcomp.basementorservice.components.wmspedido.CompWmsPedido;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.expedicao.ServiceExpedicaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.agronegocio.receitaagronomica.OpenReceitaAgronomicaFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.vendas.expedicaonova.ExpedicaoNovaFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedido_1.SelecionarExpedicaoPanel;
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
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The popup is its own ActionListener for every item it creates, so every click goes through
 * actionPerformed, which compares the event source with each item field.
 */
public class ManutencaoSitPedPopup extends JPopupMenu implements ActionListener {

    /**
     * A menu item field is filled only if the constructor creates it, and most are created only
     * when MenuDispatcher.canAcess grants the matching screen. The others stay null, and equals
     * against a null field never matches, so those branches in actionPerformed do nothing.
     */
    private JMenuItem verModFiscal;
    private JMenuItem verPedidoNovo;
    private JMenuItem verCliente;
    private JMenuItem faturarPedido;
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
    private JMenuItem visualizarEstatisticas;
    private JMenuItem gerarSolicitacaoWms;
    private JMenuItem faturarParcial;
    private JMenuItem gerarNotaAvulsa;
    private JMenuItem gerarNotaAvulsaESalvar;

    /**
     * The rows of this table are HashMaps. Every action only reads the Long under "ID_PEDIDO" and
     * reloads the full Pedido, so no other column of the row is trusted.
     */
    private ContatoTable pedidos;

    /**
     * This value is read only in faturarPedido. There, together with
     * situacaoPedidos.getNaoUtilizarExpedicao(), it can force direct billing whatever the
     * configured billing type is.
     */
    private Short filtrarSituacao;
    private SituacaoPedidos situacaoPedidos;

    private final TLogger logger = TLogger.get(ManutencaoSitPedPopup.class);

    /**
     * The menu is built once, from the access rights and billing options in effect at
     * construction. If those options change later, the items already in the menu stay as they
     * were.
     */
    public ManutencaoSitPedPopup(ContatoTable pedidos, Short filtrarSituacao, SituacaoPedidos situacaoPedidos) {
        // This item and "Gerar Nota Avulsa" are the only items added without any access check.
        verModFiscal = new JMenuItem("Verificar modelos fiscais");
        verModFiscal.addActionListener(this);
        add(verModFiscal);

        // Each navigation item is added only when the user can open the target frame, so the
        // actions behind it never try to open a screen the user has no access to.
        if (MenuDispatcher.canAcess(PedidoFrame.class)) {
            verPedidoNovo = new JMenuItem("Ver Pedidos (Recurso 1180)");
            verPedidoNovo.addActionListener(this);
            add(verPedidoNovo);
        }

        if (MenuDispatcher.canAcess(ClienteFrame.class)) {
            verCliente = new JMenuItem("Ver Clientes");
            verCliente.addActionListener(this);
            add(verCliente);
        }

        // Both billing items open LoteFaturamentoNFeFrame in the end, so they share the same
        // access check.
        if (MenuDispatcher.canAcess(LoteFaturamentoNFeFrame.class)) {
            faturarPedido = new JMenuItem("Faturar Pedidos");
            faturarPedido.addActionListener(this);
            add(faturarPedido);
            faturarDivPedExpedicao = new JMenuItem("Dividir pedido conforme expedição e Faturar");
            faturarDivPedExpedicao.addActionListener(this);
            add(faturarDivPedExpedicao);
        }

        // Expedition and WMS items are hidden when tipoFaturamento is 0, the type that
        // dividirFaturarPedido reports as "Direto". Direct billing does not require an expedition
        // to exist.
        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class) && StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() != 0) {
            expedirPedido = new JMenuItem("Expedir Pedidos");
            expedirPedido.addActionListener(this);
            add(expedirPedido);
        }

        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class) && StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() != 0) {
            gerarSolicitacaoWms = new JMenuItem("Gerar Pedido Separação WMS");
            gerarSolicitacaoWms.addActionListener(this);
            add(gerarSolicitacaoWms);
        }

        // Checking appears only for billing type 3. That is also the only type where sairPedido
        // requires the expedition to be marked conferida before the note can leave.
        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class) && StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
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

        // Printing and export are offered when the user can open either the lot frame or the note
        // frame, because both can produce the notes these actions read.
        if (MenuDispatcher.canAcess(LoteFaturamentoNFeFrame.class) || MenuDispatcher.canAcess(NotaFiscalPropriaFrame.class)) {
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

        gerarNotaAvulsa = new JMenuItem("Gerar Nota Avulsa");
        gerarNotaAvulsa.addActionListener(this);
        add(gerarNotaAvulsa);

        // The constructor stores its arguments only after the menu is built, and no item can fire
        // before the constructor returns.
        this.pedidos = pedidos;
        this.filtrarSituacao = filtrarSituacao;
        this.situacaoPedidos = situacaoPedidos;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The order of this if-else chain does not matter, because every item is a distinct object
        // and each click matches at most one branch.
        if (e.getSource().equals(verPedidoNovo)) {
            verPedidoNovo();
        } else if (e.getSource().equals(verCliente)) {
            verCliente();
        } else if (e.getSource().equals(faturarPedido)) {
            // Billing is handed to MainFrame as a MentorRunnable instead of running inside the
            // handler. The task name joins the class name with the current date text.
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + new Date().toString(), "Faturando Pedidos") {
                @Override
                public void run() {
                    faturarPedido();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        } else if (e.getSource().equals(faturarDivPedExpedicao)) {
            // Divided billing uses the same task mechanism as plain billing. It differs only in
            // the method it runs.
            MentorRunnable m3 = new MentorRunnable(this.getClass().getCanonicalName() + new Date().toString(), "Faturando Pedidos") {
                @Override
                public void run() {
                    dividirFaturarPedido();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m3);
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

    private void imprimirBoletos() {
        // getNotasPedido shows its own error for orders that have not been billed, so the list may
        // be shorter than the selection.
        List notas = getNotasPedido();
        if (!notas.isEmpty()) {
            List<Titulo> titulos = new ArrayList<Titulo>();
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // A note can carry several payment records, and each record can carry several
                // titles. They are all flattened into one list so that boletos are generated in a
                // single call.
                for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria()) {
                    titulos.addAll(i.getTitulos());
                }
            }
            // goToCreateBoleto already handles its own boleto and file-opening exceptions. This
            // catch only takes whatever else escapes from it.
            try {
                goToCreateBoleto(titulos);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os boletos.");
            }
        } else {
            // This branch is also reached right after getNotasPedido has shown its "not billed"
            // error. In that case the user sees two dialogs.
            DialogsHelper.showError("Não há boletos a serem emitidos.");
        }
    }

    private void verPedidoNovo() {
        // Each selected order triggers its own navigation to PedidoFrame. With several rows
        // selected, the last order is the one left on screen.
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            MenuDispatcher.gotToResource(new LinkClass(PedidoFrame.class).setCurrentObject(p).setState(0));
        }
    }

    private void verCliente() {
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            // The client is reached through the order's billing unit (getUnidadeFatCliente), not
            // through any column of the table row.
            MenuDispatcher.gotToResource(new LinkClass(ClienteFrame.class).setCurrentObject(p.getUnidadeFatCliente().getCliente()).setState(0));
        }
    }

    private void faturarPedido() {
        try {
            List notasFiscais = new ArrayList();
            {
                // The && pair binds tighter than ||. So direct billing is chosen either when both
                // the filter and the situation's getNaoUtilizarExpedicao are SIM, or when
                // tipoFaturamento is 0. For example, filter SIM with the situation flag SIM and
                // type 2 still bills directly.
                if (ToolMethods.isEquals(filtrarSituacao, EnumConstantsMentorSimNao.SIM.getValue()) && ToolMethods.isEquals(situacaoPedidos.getNaoUtilizarExpedicao(), EnumConstantsMentorSimNao.SIM.getValue()) || StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                    notasFiscais = getNotasFaturamentoDireto();
                } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 1 || StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
                    notasFiscais = getNotasFaturamentoSemiExpedicao();
                } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2) {
                    notasFiscais = getNotasFaturamentoExpedicao();
                } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                    notasFiscais = getNotasFaturamentoExpedicaoSimultaneos();
                }
            }

            // A type outside 0 to 4 leaves the list empty, and abrirLoteFaturamento then does
            // nothing and shows no message.
            abrirLoteFaturamento(notasFiscais);

        } catch (Exception ex) {
            // Any failure, including a tax calculation or title generation exception from
            // FaturamentoNFeUtilities, ends the whole run. Notes already built for earlier orders
            // are discarded, and the exception message is shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    private void dividirFaturarPedidoConformeEstoque() {
        try {
            List notasFiscais = new ArrayList();

            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                DialogsHelper.showInfo("Para o tipo de expedição (Direto) não é possível utilizar divisão/faturamento de pedidos");
                return;
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 1 || StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
                notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque();
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2) {
                notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque();
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                DialogsHelper.showInfo("Para o tipo de expedição (Semi/expedição simultaneos) não é possível utilizar divisão/faturamento de pedidos");
                return;
            }

            abrirLoteFaturamento(notasFiscais);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private List getNotasFaturamentoSemiExpedicaoDividirPedExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            // A true result from validarPedido means the order is released, has at least one
            // expedition, and its first expedition has no note yet.
            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                // The dividing utility builds the note from the chosen expedition, using the
                // global financial and billing options.
                NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedExpedicao(expedicao, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento());
                notasFiscais.add(n);
            } else {
                // Rejected orders are only flagged here. One summary message after the loop covers
                // all of them.
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }

        return notasFiscais;
    }

    private List getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedConformeEstoque(expedicao, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento());
                    notasFiscais.add(n);
                }
            } else {
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }

        return notasFiscais;
    }

    /**
     * This is divided billing for type 2. Besides passing validarPedido, the expedition must be
     * marked conferida == 1.
     */
    private List getNotasFaturamentoExpedicaoDividirPedExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                // An unconfirmed expedition, or no selectable expedition at all, is counted as a
                // rejected order. It is covered by the summary message and not by a message per
                // order.
                if (expedicao != null && expedicao.getConferida() == 1) {
                    NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedExpedicao(expedicao, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento());
                    notasFiscais.add(n);
                } else {
                    show = true;
                }
            } else {
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou os seus volumes ainda não foram lacrados e/ou o limite do cliente não foi aprovado.");
        }

        return notasFiscais;
    }

    /**
     * Direct billing does not require an expedition. It only requires that the order is released,
     * that the first expedition (if any) is not yet billed, and that something is still left to
     * ship.
     */
    private List getNotasFaturamentoDireto() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            // validarPedidoDireto can itself show a "Pedido bloqueado" dialog for the order. A
            // blocked order can therefore cause both that dialog and the summary below.
            if (validarPedidoDireto(p)) {
                NotaFiscalPropria n = null;
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                // When an unbilled expedition exists, the note covers only that expedition.
                // Otherwise the note is built from the whole Pedido.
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
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }
        return notasFiscais;
    }

    /**
     * Semi-expedition billing is used for types 1 and 3, and for the direct-billing override only
     * when that override does not apply.
     */
    private List getNotasFaturamentoSemiExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                    notasFiscais.add(n);
                } else {
                    // A valid order with no expedition to pick gets an error right away. It is not
                    // flagged for the summary, and no note is built for it.
                    DialogsHelper.showError("Selecione a expedição a ser faturada!");
                }
            } else {
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }

        return notasFiscais;
    }

    /**
     * Expedition billing, type 2, bills only expeditions whose volumes have been checked
     * (getConferida() == 1).
     */
    private List getNotasFaturamentoExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            if (validarPedido(p)) {
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    // Example: an expedition with conferida 0 is skipped and flags the summary,
                    // while other selected orders are still billed.
                    if (expedicao.getConferida() == 1) {
                        NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                        notasFiscais.add(n);
                    } else {
                        show = true;
                    }
                } else {
                    // The message names the order's identifier, so the user knows which order
                    // needs an expedition chosen first.
                    DialogsHelper.showError("Selecione uma Expedição para o Pedido: " + p.getIdentificador());
                }
            } else {
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou os seus volumes ainda não foram lacrados e/ou o limite do cliente não foi aprovado.");
        }

        return notasFiscais;
    }

    /**
     * Simultaneous billing, type 4, uses the same checks as type 2 but does not require conferida.
     */
    private List getNotasFaturamentoExpedicaoSimultaneos() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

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
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos, não possuem informações sobre o volume e/ou o limite do cliente não foi aprovado.");
        }

        return notasFiscais;
    }

    private void expedirPedido() {
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            // An order can be expedited only while shipped quantity is still below ordered
            // quantity and the order is not blocked.
            if (validarPedidoParaExpedicao(p)) {
                // CompExpedicao supplies the order's open expedition. The screen state depends on
                // whether that expedition already has an identifier.
                Expedicao exp = Context.get(CompExpedicao.class).getExpedicaoAberta(p);
                LinkClass l = LinkClass.newInstance(ExpedicaoNovaFrame.class);
                // State 2 is the default. An expedition that already carries an identifier is
                // opened with state 0 instead.
                l.setState(2);
                if (TMethods.isWithData(exp.getIdentificador())) {
                    l.setState(0);
                }

                MenuDispatcher.gotToResource(l);
                // The cast relies on gotToResource having just made ExpedicaoNovaFrame the body
                // content, so this must come after the navigation.
                ExpedicaoNovaFrame e = (ExpedicaoNovaFrame) MainFrame.getInstance().getBodyPanel().getContent();
                e.setCurrentObject(exp);
                // The object is set on the frame first and only then pushed onto the screen.
                // Reversing these two calls would display whatever object the frame held before.
                e.callCurrentObjectToScreen();
            } else {
                show = true;
            }
        }

        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser expedidos pois estão bloqueados e/ou já foram expedidos e/ou o limite do cliente não foi aprovado e/ou cliente/representantes estão inativos.");
        }
    }

    /**
     * Only orders whose note has status 100 can go to checking. The screen is given the resolved
     * expedicao.
     */
    private void conferirPedido() {
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            // The expedition is resolved with the same selection rules that billing uses, which
            // may open the expedition chooser.
            Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
            if (expedicao != null && expedicao.getNotaFiscalPropria() != null
                    && expedicao.getNotaFiscalPropria().getStatus() == 100) {
                // State 1 is passed with the resolved expedition as the current object.
                MenuDispatcher.gotToResource(LinkClass.newInstance(ExpedicaoNovaFrame.class).setCurrentObject(expedicao).setState(1));
            } else {
                show = true;
            }
        }

        if (show) {
            // A single message after the loop covers every rejected order.
            DialogsHelper.showInfo("Alguns pedidos não puderam ser conferidos pois não foram faturados e/ou o limite de crédito do cliente não foi aprovado.");
        }
    }

    private void sairPedido() {
        boolean show = false;
        List<NotaFiscalPropria> notas = new ArrayList<>();
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));
            // Leaving uses the same expedition resolution as billing and conferring, without
            // calling validarPedido.
            Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
            if (expedicao != null && expedicao.getNotaFiscalPropria() != null
                    && expedicao.getNotaFiscalPropria().getStatus() == 100) {

                // With billing type 3 the note must also have been checked. The other types need
                // only the status condition.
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
            DialogsHelper.showInfo("Alguns pedidos não puderam ser liberados:\n pois não foram faturados e/ou conferidos e/ou não foi autorizado o uso das notas pela Sefaz e/ou o limite do cliente não foi aprovado.");
        }

        // Notes are handled one at a time, so a duplicate or a lookup failure affects only that
        // note.
        if (notas != null && !notas.isEmpty()) {
            List dados = new ArrayList();
            for (NotaFiscalPropria n : notas) {
                try {
                    // This searches for an existing SaidaNotas that already contains a note with
                    // this identifier, using the nested path "notas.identificador".
                    BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getSaidaNotasDAO().getVOClass());
                    b.and().equal("notas.identificador", n.getIdentificador());
                    SaidaNotas s = (SaidaNotas) Service.executeSearchUniqueResult(b);
                    // Only notes with no earlier exit are wrapped in SaidaNotasSaida rows.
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
            // Example: 3 notes where 1 already has an exit give dados.size() 2. That differs from
            // 3, so the duplicate message is shown.
            if (dados.size() != notas.size()) {
                DialogsHelper.showError("Alguns pedidos não puderam ser adicionados, pois já existia uma saída para eles.");
            }
            if (!dados.isEmpty()) {
                SaidaNotas vo = new SaidaNotas();
                vo.setTransportador(notas.get(0).getDadosTransNfPropria().getTransportador());
                vo.setDataCadastro(new Date());
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setSaidaNotasSaida(dados);
                // After navigating with state 2, the instanceof check guards the cast in case the
                // navigation left a different frame on screen.
                MenuDispatcher.gotToResource(LinkClass.newInstance(SaidaNotasFrame.class).setState(2));
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof SaidaNotasFrame) {
                    ((SaidaNotasFrame) MainFrame.getInstance().getBodyPanel().getContent()).saidaNotas(notas, new StringBuilder(), false);
                }
            }
        }
    }

    /**
     * DANFEs are collected from every expedition of each order, not only the first. An order
     * billed in two expeditions therefore contributes two notes.
     */
    private void imprimirDanfes() {
        List<NotaFiscalPropria> notas = new ArrayList<>();
        boolean aux = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            for (Expedicao expedicao : p.getExpedicao()) {
                if (expedicao != null && expedicao.getNotaFiscalPropria() != null) {
                    NotaFiscalPropria nf = expedicao.getNotaFiscalPropria();
                    notas.add(nf);
                } else {
                    // Any expedition without a note sets the flag, even when other expeditions of
                    // the same order were billed.
                    aux = true;
                }
            }
        }
        if (!notas.isEmpty()) {
            // The print dialog opens only when at least one note was found. The error for unbilled
            // expeditions follows it.
            ImpressaoDanfeFrame.showDialog(notas);
        }
        if (aux) {
            DialogsHelper.showError("Alguns pedidos não puderam ser consultados pois não foram faturados.");
        }
    }

    /**
     * The notes are collected exactly as in imprimirDanfes, but the result goes to the XML export
     * dialog.
     */
    private void exportarArquivos() {
        List<NotaFiscalPropria> notas = new ArrayList<>();
        boolean aux = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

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

    private void gerarReceitasAgricolas() {
        new OpenReceitaAgronomicaFrame().openReceitasAgronomicas(getNotasPedido());
    }

    /**
     * The notes are collected from every expedition of every selected order. The "not billed"
     * error is shown here, so callers only need to handle an empty result.
     */
    private List getNotasPedido() {
        List<NotaFiscalPropria> aux = new ArrayList<>();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            for (Expedicao expedicao : p.getExpedicao()) {
                if (expedicao != null && expedicao.getNotaFiscalPropria() != null) {
                    aux.add(expedicao.getNotaFiscalPropria());
                } else {
                    show = true;
                }
            }
        }

        if (show) {
            DialogsHelper.showError("Não foi possível selecionar alguns pedidos, pois os mesmos ainda não foram faturados.");
        }
        return aux;
    }

    private void imprimirDuplicatas() {
        List notas = getNotasPedido();
        if (!notas.isEmpty()) {
            // The duplicates are printed from the whole collected note list in a single call.
            new ImprimirDuplicatas().emitirDuplicatas(notas);
        } else {
            DialogsHelper.showError("Não há duplicatas a serem emitidas.");
        }
    }

    private void verTitulosEmAberto() {
        // This reads getSelectedObject, a single row, so only one order is used even when several
        // rows are selected.
        HashMap h = (HashMap) pedidos.getSelectedObject();
        Pedido p = findPedido((Long) h.get("ID_PEDIDO"));
        if (p != null) {
            try {
                // The open titles belong to the Pessoa of the client linked to the order's billing
                // unit. They are searched by TituloService under the attribute name "pessoa".
                Pessoa pessoa = p.getUnidadeFatCliente().getCliente().getPessoa();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pessoa", pessoa);
                List<Titulo> titulos = (List<Titulo>) ServiceFactory
                        .getTituloService().execute(r,
                                TituloService.FIND_TITULOS_EM_ABERTO);
                // A result with titles opens TituloFrame with the whole list. An empty result only
                // shows an info dialog.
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
     * This runs after the lot screen has opened. For each note it can show the client's financial
     * observation and then the recent-billing warning, so n notes can produce up to 2n dialogs.
     */
    private void showMessages(List notasFiscais) {
        for (Object o : notasFiscais) {
            NotaFiscalPropria nf = (NotaFiscalPropria) o;
            String obs = nf.getUnidadeFatCliente().getCliente().getFinanceiro().getObservacao();
            // Observations that are null or only whitespace are skipped thanks to trim().
            if (obs != null && obs.trim().length() > 0) {
                DialogsHelper.showInfo("Para a nota do cliente: " + nf.getUnidadeFatCliente().getCliente().getPessoa().getNome() + "\n" + obs);
            }
            showMessagePeriodoFat(nf);
        }
    }

    private void showMessagePeriodoFat(NotaFiscalPropria nf) {
        try {
            Date dt = DateUtil.getCurrentDate();
            Integer diasFat = nf.getUnidadeFatCliente().getCliente().getFaturamento().getNumDiasVencimento();
            // Example: getNumDiasVencimento 30 makes toCompare the current date minus 30 days. A
            // null or non-positive value skips the check.
            if (diasFat != null && diasFat > 0) {
                Date toCompare = null;
                toCompare = DateUtil.previousDays(dt, diasFat);
                if (toCompare != null) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataEmissao", toCompare);
                    r.setAttribute("unidadeFatCliente", nf.getUnidadeFatCliente());
                    // The service operation "findNotasFatPeriodo" receives the cut-off date as
                    // "dataEmissao" together with the billing unit. It returns one map per note.
                    List<Object> b = (List<Object>) ServiceFactory.getServiceNotaFiscalPropria().execute(r, "findNotasFatPeriodo");
                    if (!b.isEmpty()) {
                        String build = "";
                        // Each row becomes one line built from its DATA_EMISSAO and NUMERO_NOTA,
                        // and all lines are shown in a single dialog.
                        for (Object o : b) {
                            HashMap h = (HashMap) o;
                            build += "Data:" + DateUtil.dateToStr((Date) h.get("DATA_EMISSAO"));
                            build += " Nr nota:" + h.get("NUMERO_NOTA");
                            build += "\n";
                        }
                        DialogsHelper.showInfo("Existe(m) nota(s) faturada(s) para o cliente " + nf.getUnidadeFatCliente().getCliente().getPessoa().getNome() + ":\n " + build);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se houve faturamentos no período informado.");
        }
    }

    private void verModeloFiscal() {
        HashMap h = (HashMap) pedidos.getSelectedObject();
        // Like verTitulosEmAberto, this uses only the single selected row.
        Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

        if (p != null) {
            VerificarModeloFiscalItemPedFrame.showDialog(p);
        }
    }

    /**
     * A lookup failure is logged and shown, and the method returns null. Callers that dereference
     * the result must expect that.
     */
    private Pedido findPedido(Long idPedido) {
        try {
            Pedido p = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), idPedido);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * An empty or null list returns silently. Otherwise the lot is opened only when every note
     * shares the same document model.
     */
    private void abrirLoteFaturamento(List notasFiscais) {
        if (notasFiscais != null && !notasFiscais.isEmpty()) {
            if (todosModelosFiscaisIguais(notasFiscais)) {
                LoteFaturamentoNFe l = new LoteFaturamentoNFe();
                l.setNotasFiscais(notasFiscais);
                // The lot is filled in memory with status 106 and a fixed motive text, then handed
                // to LoteFaturamentoNFeFrame with state 2.
                l.setStatusLote((short) 106);
                l.setDataEmissao(new Date());
                // The NF-e period and version are taken from the first note. The model check above
                // is the only consistency rule enforced across the notes.
                l.setPeriodoEmissaoNfe(((NotaFiscalPropria) notasFiscais.get(0)).getPeriodoEmissaoNFe());
                l.setVersaoNFe(((NotaFiscalPropria) notasFiscais.get(0)).getVersaoNfe());
                l.setMotivo("Lote não enviado a receita");

                MenuDispatcher.gotToResource(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setCurrentObject(l).setState(2));
                // The messages are shown after the navigation, so they appear over the lot screen
                // that is already open.
                showMessages(notasFiscais);
            }
        }
    }

    private Boolean validarPedido(Pedido p) {
        // An order is blocked when it has a release record whose getLiberado() is not 1. An order
        // with no release record is not blocked here.
        if ((p.getLiberacaoPedidoPed() != null && p.getLiberacaoPedidoPed().getLiberado() != 1)) {
            return false;
        } else if (p.getExpedicao() != null && !p.getExpedicao().isEmpty()) {
            Expedicao exp = p.getExpedicao().get(0);

            if (exp.getNotaFiscalPropria() != null) {
                return false;
            } else if (p.getLiberacaoPedidoPed() != null) {
                return true;
            } else {
                return false;
            }
        }

        // An order with no expeditions never passes this check.
        return false;
    }

    /**
     * Unlike validarPedido, this does not need a release record or any expedition. It adds the
     * rule that shipped quantity must still be below ordered quantity.
     */
    private Boolean validarPedidoDireto(Pedido p) {
        if ((p.getLiberacaoPedidoPed() != null && p.getLiberacaoPedidoPed().getLiberado() != 1)) {
            DialogsHelper.showInfo("Pedido bloqueado: " + p.getIdentificador());
            return false;
        } else if (p.getExpedicao() != null && !p.getExpedicao().isEmpty() && p.getExpedicao().get(0).getNotaFiscalPropria() != null) {
            return false;
        } else if (validarPedidoTotalmenteExpedido(p)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Standalone notes only reject orders that have a release record with liberado other than 1.
     * Billing state and quantities are not checked.
     */
    private Boolean validarPedidoNotaAvulsa(Pedido p) {
        if ((p.getLiberacaoPedidoPed() != null && p.getLiberacaoPedidoPed().getLiberado() != 1)) {
            return false;
        } else {
            return true;
        }
    }

    private boolean validarPedidoParaExpedicao(Pedido p) {
        // The quantity test runs first. The release check is reached only for orders that still
        // have something left to ship.
        if (!validarPedidoTotalmenteExpedido(p)) {
            return false;
        } else {
            if ((p.getLiberacaoPedidoPed() != null && p.getLiberacaoPedidoPed().getLiberado() != 1)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The model of the first note is the reference. Every note, including the first, is compared
     * with it by the model's identificador.
     */
    private boolean todosModelosFiscaisIguais(List notasFiscais) {
        ModeloDocFiscal mod = null;
        for (Object o : notasFiscais) {
            NotaFiscalPropria nf = (NotaFiscalPropria) o;
            if (mod == null) {
                mod = nf.getModeloDocFiscal();
            }
            if (!mod.getIdentificador().equals(nf.getModeloDocFiscal().getIdentificador())) {
                // Returning at the first mismatch means one info dialog at most.
                // abrirLoteFaturamento then abandons the whole lot.
                DialogsHelper.showInfo("Os modelos de documento das notas fiscais/pedidos devem ser iguais.");
                return false;
            }
        }
        return true;
    }

    private void goToMarketing() {
        HashMap h = (HashMap) pedidos.getSelectedObject();
        Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

        // Statistics need a billing unit, because the Pessoa shown comes from that unit's client.
        if (p != null && p.getUnidadeFatCliente() != null) {
            // processLinkGoToResource opens RelacionamentoPessoaFrame with link id 0, state 2 and
            // the given label text.
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).
                    setIdLink(0).
                    setState(2).
                    setTexto("Visualizar estatísticas do Cliente."));

            // The cast assumes the navigation left RelacionamentoPessoaFrame as body content.
            // pessoaToScreen runs before initFieldsData, so the fields are initialised with the
            // person already set.
            RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            r.pessoaToScreen(p.getUnidadeFatCliente().getCliente().getPessoa());
            r.initFieldsData();
        } else {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }
    }

    private void goToCreateBoleto(List<Titulo> titulos) {
        try {
            // The utility converts, saves and generates boletos for all titles in one call, using
            // the logged user, user group, company and financial options.
            ResultProcessGerBol res = CoreUtilityFactory
                    .getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, StaticObjects.getOpcaoFinanceira(),
                            StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
            // Errors are reported, but the loop below still opens every file that was produced, so
            // partial successes are kept.
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                // Outputs without a file are skipped. Each file that exists is opened through
                // ContatoOpenToolsUtilities.
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void faturarPedidoParcialmente() {
        try {
            List<NotaFiscalPropria> notasFiscais = new ArrayList();
            {
                if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                    notasFiscais = getNotasFaturamentoDiretoParcial();
                }

                if (!notasFiscais.isEmpty()) {
                    abrirLoteFaturamento(notasFiscais);
                } else {
                    DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // Com várias expedições ainda não faturadas, o usuário escolhe qual será faturada.
    private Expedicao getExpedicaoAFaturar(List<Expedicao> expedicoes) {
        // A null or empty list returns null, and the callers treat that as having no expedition to
        // bill.
        if (expedicoes != null && !expedicoes.isEmpty()) {
            // Fast path: a single expedition that has no note is returned without any dialog.
            if (expedicoes.size() == 1 && expedicoes.get(0).getNotaFiscalPropria() == null) {
                return expedicoes.get(0);
            } else {
                List expedicoesNaoFaturadas = new ArrayList<>();
                for (Expedicao e : expedicoes) {
                    if (e.getNotaFiscalPropria() == null) {
                        expedicoesNaoFaturadas.add(e);
                    }
                }

                // Example: three expeditions where two already have notes leave one unbilled
                // expedition, which is returned directly. With two or more unbilled, the user
                // picks in SelecionarExpedicaoPanel. With none, null is returned.
                if (expedicoesNaoFaturadas.size() == 1) {
                    return (Expedicao) expedicoesNaoFaturadas.get(0);
                } else if (expedicoesNaoFaturadas.size() > 1) {
                    return SelecionarExpedicaoPanel.showExpedicoes(expedicoesNaoFaturadas);
                }
            }
        }
        return null;
    }

    private List getNotasFaturamentoDiretoParcial() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        List<NotaFiscalPropria> notasFiscais = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

            if (validarPedidoDireto(p)) {
                NotaFiscalPropria n = null;
                List<Pedido> pedidosFat = new ArrayList<>();
                pedidosFat.add(p);
                PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosFat, true);

                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    preFaturamentoPed = ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, false);
                    if (preFaturamentoPed != null) {
                        n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                    }
                } else {
                    setExpedicaoPreFaturamento(preFaturamentoPed, p);
                    preFaturamentoPed = ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, false);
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
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }

        return notasFiscais;
    }

    /**
     * This builds an in-memory pre-billing with one item for each order item and one grade row for
     * each item grade. Every row is linked back to its parent.
     */
    private PreFaturamentoPed getPreFaturamentoPedInicial(List<Pedido> pedidos, boolean diminuirQtdFat) {
        PreFaturamentoPed pre = new PreFaturamentoPed();
        {
            for (Pedido p : pedidos) {
                // The operation nature is overwritten for each order, so with several orders the
                // last one in the list wins.
                pre.setNaturezaOperacao(p.getNaturezaOperacao());
                for (ItemPedido i : p.getItemPedido()) {
                    PreFaturamentoPedItem preItem = new PreFaturamentoPedItem();
                    preItem.setItemPedido(i);
                    preItem.setQuantidadeTotal(i.getQuantidadeTotal());
                    preItem.setPreFaturamentoPed(pre);
                    preItem.setModeloFiscal(i.getModeloFiscal());
                    preItem.setCentroEstoque(i.getCentroEstoque());
                    // An item without a fiscal model leaves the finance and stock flags unset on
                    // its pre-billing item.
                    if (i.getModeloFiscal() != null) {
                        preItem.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());
                        preItem.setMovimentarEstoque(i.getModeloFiscal().getMovimentacaoFisica());
                    }
                    for (GradeItemPedido g : i.getGradeItemPedido()) {
                        PreFaturamentoPedItemGrade preGrade = new PreFaturamentoPedItemGrade();
                        preGrade.setGradeItemPedido(g);
                        preGrade.setPreFaturamentoPedItem(preItem);
                        // With diminuirQtdFat false, as in getNotaAvulsa, each grade row keeps its
                        // full ordered quantity. With true, the quantity getQuantidadeFatuarada
                        // reports for the item is subtracted.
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
        }
        return pre;
    }

    /**
     * This sums getQuantidadeTotal over every pre-billing item, in all of the order's expeditions,
     * that refers to the same ItemPedido. Example: 4 in one expedition and 3 in another give 7.0.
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

    private void setExpedicaoPreFaturamento(PreFaturamentoPed preFaturamentoPed, Pedido p) {
        // CompExpedicao creates a new expedition for this pre-billing and order. It is attached
        // before the item dialog opens, so the dialog and the note builder see it.
        Expedicao exp = Context.get(CompExpedicao.class).getNovaExpedicao(preFaturamentoPed, p);

        preFaturamentoPed.setExpedicao(exp);
    }

    private NotaFiscalPropria getNotaAvulsa() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        boolean agrupar = false;

        // The grouping question is asked only when more than one row is selected. An answer of 0
        // selects grouping.
        int qtdePedidos = pedidos.getSelectedObjects().size();
        if (qtdePedidos > 1) {
            int question = DialogsHelper.showQuestion("Deseja agrupar os pedidos de um único cliente e gerar uma única nota? ");
            if (question == 0) {
                agrupar = true;
            }
        }

        // Ungrouped mode returns as soon as one order yields a note, so any remaining selected
        // orders are not processed in this call.
        if (!agrupar) {
            for (Object o : pedidos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

                if (validarPedidoNotaAvulsa(p)) {
                    NotaFiscalPropria n = null;
                    List<Pedido> pedidosAvulsos = new ArrayList<>();
                    pedidosAvulsos.add(p);
                    // The pre-billing starts at the full ordered quantities, and the user can
                    // adjust them in ItemFaturamentoParcialPanel.
                    PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosAvulsos, false);

                    setExpedicaoPreFaturamento(preFaturamentoPed, p);
                    // A null result from the item dialog means no note for this order, and the
                    // loop moves on to the next selected order.
                    preFaturamentoPed = ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, true);

                    if (preFaturamentoPed != null) {
                        n = FaturamentoNFeUtilities.getNotaFiscalPropriaParcial(preFaturamentoPed);
                    }

                    if (n != null) {
                        // The note's observation records the source order, because the expedition
                        // link is cleared on the next lines.
                        n.setObservacao("Id. Pedido: " + p.getIdentificador().toString());
                        // The order's situation is saved as billed right when the note is built,
                        // before the note itself is saved anywhere.
                        setarSituacaoPedidoFaturado(p);
                        n.setExpedicao(null);

                        return n;

                    }
                } else {
                    show = true;
                }
            }
        } else {
            // Grouped mode first keeps only the orders that pass validarPedidoNotaAvulsa, then
            // requires all of them to share one client.
            List<Pedido> pedidosAvulsos = new ArrayList<>();
            for (Object o : pedidos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Pedido p = findPedido((Long) h.get("ID_PEDIDO"));

                if (validarPedidoNotaAvulsa(p)) {
                    pedidosAvulsos.add(p);
                } else {
                    show = true;
                }
            }

            // A client mismatch returns null at once, skipping the blocked-orders message below.
            if (!verificarPedidosMesmoCliente(pedidosAvulsos)) {
                DialogsHelper.showError("Não é possível gerar uma única nota para pedidos de diferentes clientes!");
                return null;
            } else {
                // If even one selected order was blocked, no grouped note is built, and only the
                // summary message below is shown.
                if (!show) {
                    NotaFiscalPropria n = null;
                    PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosAvulsos, false);
                    // The expedition for the grouped note is created from the first valid order,
                    // while the pre-billing items come from all of them.
                    setExpedicaoPreFaturamento(preFaturamentoPed, pedidosAvulsos.get(0));
                    preFaturamentoPed = ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, true);

                    if (preFaturamentoPed != null) {
                        n = FaturamentoNFeUtilities.getNotaFiscalPropriaParcial(preFaturamentoPed);
                    }

                    if (n != null) {
                        // Example: orders 10 and 12 give the observation "Ids. Pedidos: 10 12 ",
                        // and both orders are saved as billed.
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
        }

        if (show) {
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        }

        return null;
    }

    /**
     * The billed situation comes from the global billing options and is saved to the database at
     * once. A save failure propagates as ExceptionService.
     */
    private void setarSituacaoPedidoFaturado(Pedido pedido) throws ExceptionService {
        pedido.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosFat());
        Service.simpleSave(DAOFactory.getInstance().getDAOPedido(), pedido);
    }

    private void gerarNotaAvulsa() {
        // Building the standalone note can open dialogs and run tax calculations, so it is wrapped
        // in a MentorRunnable registered with MainFrame.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando NF") {
            @Override
            public void run() {
                try {
                    NotaFiscalPropria nota = getNotaAvulsa();
                    if (nota != null) {
                        // The note is opened in NotaFiscalPropriaFrame with state 0, and nothing
                        // is saved by this action.
                        MenuDispatcher.gotToResource(LinkClass.newInstance(NotaFiscalPropriaFrame.class).setCurrentObject(nota).setState(0));
                    } else {
                        DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
                    }
                } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCFOPNotFound | NotFoundLotesException | ExceptionCalculoICMS | ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionGeracaoTitulos ex) {
                    // Each listed checked exception is logged and its message shown, so one failed
                    // order does not leave a silent task.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    // Verdadeiro enquanto a quantidade já expedida for menor que a quantidade total do pedido.
    private boolean validarPedidoTotalmenteExpedido(Pedido p) {

        Double qtdeTotalPedido = 0.0;
        Double qtdeTotalExpedicao = 0.0;

        // Example: items of 10 and 5 make 15 ordered. One expedition whose pre-billing items total
        // 10 gives 10 < 15, so the result is true. A total of 15 or more gives false.
        for (ItemPedido i : p.getItemPedido()) {
            qtdeTotalPedido += i.getQuantidadeTotal();
        }

        for (Expedicao e : p.getExpedicao()) {
            // Expeditions without a pre-billing add nothing, so an order whose expeditions have no
            // pre-billing counts as not yet shipped.
            if (e.getPreFaturamentoPed() != null) {
                for (PreFaturamentoPedItem item : e.getPreFaturamentoPed().getPreFaturamentoPedItem()) {
                    qtdeTotalExpedicao += item.getQuantidadeTotal();
                }
            }
        }

        return qtdeTotalExpedicao < qtdeTotalPedido;
    }

    private void gerarNotaAvulsaESalvar() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando NF") {
            @Override
            public void run() {
                try {
                    NotaFiscalPropria nota = getNotaAvulsa();
                    if (nota != null) {
                        Service.simpleSave(DAOFactory.getInstance().getDAONotaFiscalPropria(), nota);
                    } else {
                        DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
                    }
                } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCFOPNotFound | NotFoundLotesException | ExceptionCalculoICMS | ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionGeracaoTitulos ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    private void gerarSolicitacaoWms() {
        try {
            // Each selected order is either turned into an expedition for the WMS request, or
            // skipped with a reason appended to errors.
            CompWmsPedido comp = Context.get(CompWmsPedido.class);
            List<Pedido> sel = getPedidosSel();
            List<Expedicao> rest = new LinkedList<>();
            StringBuilder errors = new StringBuilder();

            for (Pedido pedido : sel) {
                Expedicao exp = isAddPedidoWmsPedido(pedido, errors);
                if (exp != null) {
                    rest.add(exp);
                }
            }

            // The WMS request is generated for every accepted expedition in one call, using the
            // global WMS options and the current user.
            comp.gerarWmsPedido(rest, StaticObjects.getWmsOpcoes(), StaticObjects.getUsuario());

            ServiceExpedicaoImpl service = Context.get(ServiceExpedicaoImpl.class);
            // The same expedition list is then saved and flushed in one call, after the WMS
            // generation step.
            service.saveOrUpdateFlush(rest);

            // The skip reasons are shown in one large dialog. Only a run with no skips shows
            // "Processo Finalizado.".
            if (errors.length() > 0) {
                DialogsHelper.showBigInfo(errors.toString());
            } else {
                DialogsHelper.showInfo("Processo Finalizado.");
            }
        } catch (Exception ex) {
            // Any exception shows an error instead of the completion message.
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Pedido WMS: " + ex.getMessage());
        }
    }

    private Expedicao isAddPedidoWmsPedido(Pedido pedido, StringBuilder sb) {
        // Blocked means a release record whose liberado value is not affirmative according to
        // TMethods.isAffirmative.
        if (pedido.getLiberacaoPedidoPed() != null && !TMethods.isAffirmative(pedido.getLiberacaoPedidoPed().getLiberado())) {
            sb.append("\nPedido está bloqueado: " + pedido);
            return null;
        }
        Expedicao exp = null;
        // Only the first expedition is checked for an existing note or a linked WMS order. Any of
        // these conditions returns null after recording why.
        if (pedido.getExpedicao().size() > 0) {
            exp = pedido.getExpedicao().get(0);
        }
        if (exp != null && exp.getNotaFiscalPropria() != null) {
            sb.append("\nPedido já foi faturado: " + pedido);
            return null;
        }
        if (exp != null && exp.getWmsPedido() != null) {
            sb.append("\nPedido já possui um Pedido WMS vinculado: " + pedido);
            return null;
        }
        // An order with no expedition gets its open expedition from CompExpedicao, so it can still
        // be sent to WMS.
        if (exp == null) {
            CompExpedicao comp = Context.get(CompExpedicao.class);
            exp = comp.getExpedicaoAberta(pedido);
        }
        return exp;
    }

    private void dividirFaturarPedido() {
        try {
            List notasFiscais = new ArrayList();

            // Divided billing is refused for types 0 and 4 with an explanatory message. Any other
            // unlisted type leaves the list empty.
            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                DialogsHelper.showInfo("Para o tipo de expedição (Direto) não é possível utilizar divisão/faturamento de pedidos");
                return;
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 1 || StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
                // Types 1 and 3 split without requiring checked volumes.
                notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedExpedicao();
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2) {
                // Type 2 splits only expeditions whose volumes have been checked.
                notasFiscais = getNotasFaturamentoExpedicaoDividirPedExpedicao();
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                DialogsHelper.showInfo("Para o tipo de expedição (Semi/expedição simultaneos) não é possível utilizar divisão/faturamento de pedidos");
                return;
            }

            // Like faturarPedido, the collected notes go through the single-model check before any
            // lot is opened.
            abrirLoteFaturamento(notasFiscais);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void dividirPedWmsSpeFat() {
    }

    /**
     * The selected rows are mapped in order to reloaded Pedido objects through findPedido.
     */
    private List<Pedido> getPedidosSel() {
        List<Map> sel = pedidos.getSelectedObjects();
        List<Pedido> peds = new LinkedList<>();
        for (Map h : sel) {
            Pedido pedido = findPedido((Long) h.get("ID_PEDIDO"));
            peds.add(pedido);
        }
        return peds;
    }

    private List<Expedicao> gerarExpedicoes(List<Pedido> rest) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * An empty list returns true. Otherwise every order's client identifier must equal the first
     * one's. Example: clients 7, 7, 9 return false when the third order is reached.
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
}
