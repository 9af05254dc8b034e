/*
 * Drives NF-e invoicing from the client. The getNotaFiscalPropria variants pass an order, shipment
 * or pre-billing record to a named operation of the invoicing service, then turn its validation
 * result into a dialog, a save plus an exception, or a returned invoice.
 * faturarEnviarPedidoAbrirTelaLote uses them to wrap the invoice in a new lot and open the lot
 * screen. enviarLote and retransmitirLote start background tasks that lock the main body panel.
 */
package mentor.utilities.faturamentonfe;

import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.RetransmitirLotesFatRunnable;
import mentor.gui.frame.vendas.lotefaturamentonfe.SendLotesFatRunnable;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FaturamentoNFeUtilities {

    private static final TLogger logger = TLogger.get(FaturamentoNFeUtilities.class);

    public Timestamp dataAtualizacao;

    /**
     * Bills the shipment when one is given, otherwise the order. If the invoice is tied to a
     * shipment, the returned order becomes that shipment's order. Otherwise the argument comes
     * back unchanged.
     */
    public static Pedido faturarEnviarPedidoAbrirTelaLote(Pedido ped, Expedicao expedicao) throws ExceptionService {
        try {
            NotaFiscalPropria nf = null;
            if (expedicao == null) {
                nf = getNotaFiscalPropria(ped);
            } else {
                nf = getNotaFiscalPropria(expedicao);
            }
            // A null invoice, or one without a shipment, skips the lot screen.
            if (nf != null && nf.getExpedicao() != null) {
                ped = nf.getExpedicao().getPedido();
                // The lot holds only this invoice, so get(0) below is nf. The lot is dated now and
                // copies its NF-e version and emission period from it.
                LoteFaturamentoNFe l = new LoteFaturamentoNFe();
                List<NotaFiscalPropria> nfs = new ArrayList<NotaFiscalPropria>();
                nfs.add(nf);
                l.setNotasFiscais(nfs);
                l.setDataEmissao(new Date());
                l.setVersaoNFe(nfs.get(0).getVersaoNfe());
                l.setPeriodoEmissaoNfe(nfs.get(0).getPeriodoEmissaoNFe());
                l.setMotivo("Lote não enviado a receita");
                // The lot is only opened on the lot screen with state 2; this method does not save
                // it.
                MenuDispatcher.gotToResource(LinkClass.newInstance(LoteFaturamentoNFeFrame.class)
                        .setCurrentObject(l)
                        .setState(2)
                );
            }
            return ped;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The lot and frame go to the runnable, which runs as a registered task with the screen
     * locked.
     */
    public static void enviarLote(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        SendLotesFatRunnable s = new SendLotesFatRunnable(lote, loteFrame);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * Same setup as enviarLote for retransmission; a null lot starts nothing.
     */
    public static void retransmitirLote(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        if (lote != null) {
            RetransmitirLotesFatRunnable s = new RetransmitirLotesFatRunnable(lote, loteFrame);
            s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
            MainFrame.getInstance().registerStartMentorRunnable(s);
        }

    }

    /**
     * Runs the faturarPedido operation. Codes 2 or 3 take priority: the order is saved and an
     * exception carrying the problem text is thrown. Code 1 alone only shows the problems in a
     * large dialog, and the invoice is still returned.
     */
    public static NotaFiscalPropria getNotaFiscalPropria(Pedido pedido)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", pedido);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarPedido");
        if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), pedido);
            throw new ExceptionService(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        // Not null-checked here; faturarEnviarPedidoAbrirTelaLote handles a null result.
        return val.getOther();
    }

    /**
     * Code 1 is tested first here, unlike the order variant. If code 1 is set, the dialog is shown
     * and the invoice returned even when code 2 or 3 is also set. Only without code 1 do codes 2
     * or 3 save the shipment's order and throw.
     */
    public static NotaFiscalPropria getNotaFiscalPropria(Expedicao expedicao)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", expedicao);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarExpedicao");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), expedicao.getPedido());
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        return val.getOther();
    }

    /**
     * Handles errors as the shipment variant does, but also sends the financial and billing
     * options. On codes 2 or 3 it passes the shipment object itself to the save.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaDividirPedExpedicao(Expedicao expedicao, OpcoesFinanceiras op, OpcoesFaturamento opFat)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", expedicao);
        r.setAttribute("opcoesFinanceiras", op);
        r.setAttribute("opcoesFaturamento", opFat);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "dividirFaturarPedidoExpedicao");

        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), expedicao);
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        return val.getOther();
    }

    /**
     * Mirrors the previous method with the stock-based split operation; the Expedicao named pedido
     * is stored as the expedicao attribute.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaDividirPedConformeEstoque(Expedicao pedido, OpcoesFinanceiras op, OpcoesFaturamento opFat)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", pedido);
        r.setAttribute("opcoesFinanceiras", op);
        r.setAttribute("opcoesFaturamento", opFat);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "dividirFaturarPedidoExpedicaoConformeEstoque");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), pedido);
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        return val.getOther();
    }
    
    /**
     * Checks the same codes as the shipment variants, but nothing is saved before throwing.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaParcial(PreFaturamentoPed preFaturamentoPed)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("preFaturamentoPed", preFaturamentoPed);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarPedidoParcial");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        return val.getOther();
    }

}
