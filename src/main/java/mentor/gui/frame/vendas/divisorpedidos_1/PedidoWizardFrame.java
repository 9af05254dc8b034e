/*
 * Wizard step that splits an order in two. It takes the original order ("pedidoOld") and the new
 * order ("pedidoNew") from the wizard map, subtracts the quantities moved to the new order from
 * the original per grade colour, and drops grades and items that reach zero. It then recomputes
 * quantities, weight, accessory values and order totals for both orders, rescales the original
 * order's titles and re-links release items. The new order is shown in an embedded PedidoFrame
 * with its items panel locked. On a forward close it reads the screen back, creates titles for the
 * new order if it has none, saves both orders in one service call and merges the result into the
 * shared map for the print step.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperItemPedido;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class PedidoWizardFrame extends JPanel
        implements WizardInterface, AfterShow, WizardListener, ContatoClearComponent {

    /**
     * Embedded order editor. Its items panel is disabled here and disabled again each time the
     * step loads, so item quantities cannot be edited in this step.
     */
    private PedidoFrame pnlPedido;
    private static TLogger logger = TLogger.get(PedidoWizardFrame.class);
    /**
     * The wizard's parameter map, used by reference. `salvarPedidos` writes the saved orders into
     * it and `closePanel` returns it.
     */
    private HashMap map;
    /**
     * Changed in place by `processarPedidos` (items and grades removed, values recalculated), then
     * sent to the service together with `pedidoNew`.
     */
    Pedido pedidoOld;
    Pedido pedidoNew;
    private ContatoScrollPane scrollPedido;

    public PedidoWizardFrame() {
        initComponents();
        pnlPedido = new PedidoFrame();
        scrollPedido.setViewportView(pnlPedido);
        ManageComponents.manageComponentsState(pnlPedido.getPnlItensPedidos(), 0, false);
    }

    private void initComponents() {
        scrollPedido = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollPedido, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        this.map = parameters;
        // Only action 1 loads and recalculates the orders. Any other action only keeps the map.
        if (action == 1) {
            try {
                pedidoOld = (Pedido) parameters.get("pedidoOld");
                pedidoNew = (Pedido) parameters.get("pedidoNew");
                // Must run before the orders reach the screen, because it mutates both orders and
                // links the new one to the old one as its parent.
                processarPedidos();
                pnlPedido.bloquearEdicaoPedido();
                pnlPedido.setCurrentObject(pedidoNew);
                pnlPedido.callCurrentObjectToScreen();
                pnlPedido.ratearValoresAcessorios(pedidoNew.getItemPedido());
                ManageComponents.manageComponentsState(pnlPedido.getPnlItensPedidos(), 0, false);
                pnlPedido.habilitarCondicoesPagamento();
                pnlPedido.habilitarDataPrevSaidaFat();

                // Re-reads the order from the panel, so later saves work on the same object the
                // screen edits.
                pedidoNew = (Pedido) pnlPedido.getCurrentObject();

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // Passes service failures back as a wizard exception, so the step is not shown as
                // loaded.
                throw new ContatoWizardException(ex.getMessage());
            }
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {

        if (action == 1) {
            try {
                // Copies the screen into the order first, so edits made on this step (payment
                // conditions, expected dates) are part of what gets saved.
                pnlPedido.screenToCurrentObject();
                this.pedidoNew = (Pedido) pnlPedido.getCurrentObject();
                salvarPedidos();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o Pedido.\n" + ex.getMessage());
                // Throws after showing the error, so the wizard does not move on when saving
                // fails.
                throw new ContatoWizardException("Erro ao salvar o Pedido.\n" + ex.getMessage());
            }

        } else if (action == 0) {
            // Action 0 only shows a "not allowed" message and still returns the map without
            // throwing.
            DialogsHelper.showInfo("Operação não permitida!");
        }

        return this.map;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        try {
            // Validation runs on the values currently on screen. Any Throwable, including a
            // runtime error, is logged and counts as invalid.
            this.pnlPedido.screenToCurrentObject();
            Boolean b = this.pnlPedido.isValidBeforeSave();
            return b;
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Pedido";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        this.pnlPedido.afterShow();
    }

    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
    }

    @Override
    public void clear() {
        pnlPedido.clearScreen();
        pnlPedido.setList(new ArrayList());
    }

    /**
     * Matches each new item to the original item whose identifier equals the new item's
     * `itemOrigTransient`. For each new grade, it reduces the first original grade with an equal
     * colour. For example, original 10 and new 4 leave 6, while new 10 leaves 0 and that grade is
     * removed. An original item is then removed if its total quantity is at most zero or it has no
     * grades left. New items without an origin are skipped.
     */
    private void processarPedidos() throws ExceptionService {
        List itensToRemove = new ArrayList();
        for (Object ob : pedidoOld.getItemPedido()) {
            ItemPedido itemAntigo = (ItemPedido) ob;
            for (Object o : pedidoNew.getItemPedido()) {
                ItemPedido itemNovo = (ItemPedido) o;
                if (itemNovo.getItemOrigTransient() != null) {
                    if (itemNovo.getItemOrigTransient().getIdentificador().equals(itemAntigo.getIdentificador())) {
                        for (Object obj : itemNovo.getGradeItemPedido()) {
                            GradeItemPedido gradeNova = (GradeItemPedido) obj;
                            // Grades to delete are collected and removed after the inner loop,
                            // because removing them while iterating the same list would fail.
                            List grToRemove = new ArrayList();
                            for (Object obc : itemAntigo.getGradeItemPedido()) {
                                GradeItemPedido gradeAntiga = (GradeItemPedido) obc;
                                if (gradeNova.getGradeCor().equals(gradeAntiga.getGradeCor())) {
                                    gradeAntiga.setQuantidade(gradeAntiga.getQuantidade() - gradeNova.getQuantidade());
                                    if (gradeAntiga.getQuantidade() <= 0) {
                                        grToRemove.add(gradeAntiga);
                                    }
                                    // Only the first grade with a matching colour is reduced, even
                                    // if more match.
                                    break;
                                }
                            }
                            itemAntigo.getGradeItemPedido().removeAll(grToRemove);
                        }
                    }
                }
            }
            if (itemAntigo.getQuantidadeTotal() <= 0 || itemAntigo.getGradeItemPedido().isEmpty()) {
                itensToRemove.add(itemAntigo);
            }
        }
        pedidoOld.getItemPedido().removeAll(itensToRemove);
        List itensOld = pedidoOld.getItemPedido();
        this.pedidoOld.setItemPedido(itensOld);
        // Totals are set before accessory values, because `calcularValoresAcessorios` uses each
        // item's `getQuantidadeTotal`. Order values are calculated after the item values they
        // depend on.
        setarQtdTotalPedido(pedidoOld);
        setarQtdTotalPedido(pedidoNew);
        calcularValoresAcessorios(pedidoNew);
        calcularValoresAcessorios(pedidoOld);
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedidoNew, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedidoOld, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
        // Only the original order's titles are rescaled here. The new order gets titles when it is
        // saved, if it has none.
        atualizarValoresTitulos(pedidoOld);
        atualizarLiberacoes(pedidoNew);
        atualizarLiberacoes(pedidoOld);
        pnlPedido.setCurrentObject(pedidoNew);
        pnlPedido.currentObjectToScreen();
        pedidoNew.setPedidoPai(pedidoOld);
    }

    /**
     * Sets each item's total to the sum of its grade quantities and adds unit weight times that
     * total to the order weight. For example, grades 3 and 2 with unit weight 1.5 give a quantity
     * of 5 and a weight of 7.5. It also points each item back at this order.
     */
    private void setarQtdTotalPedido(Pedido pedido) {

        Double pesoTotal = 0.0;
        for (Object i : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) i;
            it.setPedido(pedido);
            //Calcular o total de pedido
            double qtd = 0;
            for (Object oc : it.getGradeItemPedido()) {
                GradeItemPedido g = (GradeItemPedido) oc;
                qtd += g.getQuantidade();
            }
            it.setQuantidadeTotal(qtd);
            pesoTotal += it.getProduto().getPesoUnitario() * qtd;
        }
        pedido.setPesoTotal(pesoTotal);
    }

    /**
     * Resets the discount, freight, insurance and expense types to 0 on the order and on every
     * item and clears the distributed amounts. It recomputes gross value as quantity × conversion
     * factor × unit price and scales the bank credit by the ratio of new to old gross. It then
     * lets HelperItemPedido recalculate the entered accessory values.
     */
    public void calcularValoresAcessorios(Pedido p) {
        p.setTipoDesconto((short) 0);
        p.setTipoFreteInf((short) 0);
        p.setTipoSeguroInf((short) 0);
        p.setTipoDespAcessInf((short) 0);
        for (Object o : p.getItemPedido()) {
            ItemPedido i = (ItemPedido) o;
            i.setValorDescontoRateado(0.0);
            i.setValorFreteRateado(0.0);
            i.setValorSeguroRateado(0.0);
            i.setValorDespAcessRateado(0.0);

            Double valorOld = i.getValorTotalBruto();

            // A null conversion factor counts as 1, so 5 units at 10.0 give 50.0.
            Double vlrNew = i.getQuantidadeTotal() * (i.getFatorConversao() != null ? i.getFatorConversao().doubleValue() : 1.0) * i.getValorUnitario();
            // Ratio of new to old gross value, used to scale the bank credit. Example: old 200,
            // new 50 gives 0.25. An old value of 0 leaves the bank credit as it is.
            Double aux = valorOld != 0 ? vlrNew / valorOld : 1.0;

            i.setValorTotal(vlrNew);
            i.setValorTotalBruto(vlrNew);
            i.setValorBancoCredito(i.getValorBancoCredito() * aux);

            i.setTipoDesconto((short) 0);
            i.setTipoFrete((short) 0);
            i.setTipoSeguro((short) 0);
            i.setTipoDespAcessoria((short) 0);

            new HelperItemPedido().calcularValoresAcessoriosInformados(i);

            // Item total = gross + freight + accessory expenses + insurance − discount. For
            // example, 50 + 5 + 2 + 1 − 3 = 55.
            i.setValorTotal(i.getValorTotalBruto() + i.getValorFrete() + i.getValorDespesaAcessoria() + i.getValorSeguro() - i.getValorDesconto());
        }
    }

    /**
     * Scales every title by item total ÷ sum of all titles. For example, 600 ÷ 1000 = 0.6 turns a
     * title of 500 into 300. Daily interest is recomputed as value × monthly % ÷ 100 ÷ 30, so 300
     * at 3% gives 0.3. Each payment entry's gross and net value become the sum of its scaled
     * titles, and its management accounting entries are created again.
     */
    private void atualizarValoresTitulos(Pedido p) {

        HashMap h = getValorTotalItemPedido(p);
        Double valor = (Double) h.get("valorTotal");
        Double valorTitulos = getValorTotalTitulos(getTitulosAll(p.getInfPagamentoPedido()));
        Double aux = valor / valorTitulos;

        for (InfPagamentoPedido inf : p.getInfPagamentoPedido()) {

            Double valorTotal = 0.0;
            for (Titulo t : inf.getTitulos()) {
                t.setValor(t.getValor() * aux);
                if (t.getPercJurosMes() != null && t.getPercJurosMes() > 0) {
                    t.setPercJurosMes(t.getPercJurosMes());
                    t.setVrJurosDia((t.getValor() * (t.getPercJurosMes() / 100)) / 30);
                } else {
                    t.setPercJurosMes(0.0);
                    t.setVrJurosDia(0.0);
                }
                valorTotal += t.getValor();
            }

            inf.setPedido(p);
            inf.setValor(valorTotal);
            inf.setValorLiquido(valorTotal);
            CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(p.getItemPedido(), inf.getTitulos(), p.getEmpresa());
        }
    }

    /**
     * Titles for the new order must exist before the call. The service operation
     * "salvarPedidoOldAndPedidoNew" receives both orders and the current user and returns a map,
     * and its entries are merged into the wizard map. `pedidoNew` then points to the saved
     * instance, whose identifier is shown to the user.
     */
    private void salvarPedidos() throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        criarTitulosPedidoNew();
        request.setAttribute("pedidoNew", pedidoNew);
        request.setAttribute("pedidoOld", pedidoOld);
        request.setAttribute("usuario", StaticObjects.getUsuario());
        HashMap h = (HashMap) ServiceFactory.getPedidoService().execute(request, "salvarPedidoOldAndPedidoNew");
        this.map.putAll(h);
        this.pedidoNew = (Pedido) h.get("pedidoNew");
        DialogsHelper.showInfo("Pedido salvo com sucesso. Id. Pedido: " + this.pedidoNew.getIdentificador());

    }

    private Double getValorTotalTitulos(List<Titulo> titulos) {
        return CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(titulos);
    }

    private HashMap getValorTotalItemPedido(Pedido pedido) {
        return CoreUtilityFactory.getUtilityPedido().getValorTotalItemPedido(pedido);
    }

    private void atualizarLiberacoes(Pedido ped) {
        // Replaces the release item list with a LinkedList copy, so the removals below act on a
        // list this method built.
        ped.getLiberacaoPedidoPed().setItens(new LinkedList<LiberacaoPedidoPedItem>(ped.getLiberacaoPedidoPed().getItens()));
        ArrayList toRem = new ArrayList();
        // Re-points each release item at the equal instance in the order's current item list.
        // Release items whose item was removed from the order are dropped. Release items without
        // an item are kept unchanged.
        for (LiberacaoPedidoPedItem iten : ped.getLiberacaoPedidoPed().getItens()) {
            if (iten.getItemPedido() != null) {
                Optional<ItemPedido> found = ped.getItemPedido().stream().filter(i -> i.equals(iten.getItemPedido())).findFirst();
                if (!found.isPresent()) {
                    toRem.add(iten);
                    continue;
                }
                iten.setItemPedido(found.get());
            }
        }
        ped.getLiberacaoPedidoPed().getItens().removeAll(toRem);
    }

    /**
     * Flattens the titles of all payment entries into one new list, used to sum the total being
     * rescaled.
     */
    private List<Titulo> getTitulosAll(List<InfPagamentoPedido> infPagamentoPedido) {
        List<Titulo> titulos = new ArrayList<>();
        for (InfPagamentoPedido inf : infPagamentoPedido) {
            titulos.addAll(inf.getTitulos());
        }
        return titulos;
    }

    private void criarTitulosPedidoNew() throws ExceptionService {
        //criando titulos
        if (pedidoNew.getInfPagamentoPedido() == null || pedidoNew.getInfPagamentoPedido().isEmpty() || titulosIsEmpty(pedidoNew.getInfPagamentoPedido())) {
            try {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedidoNew, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento());
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getMessage(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    /**
     * Returns true when every entry has null or empty titles, and also for an empty list.
     */
    private boolean titulosIsEmpty(List<InfPagamentoPedido> pagamentos) {
        for (InfPagamentoPedido i : pagamentos) {
            if (i.getTitulos() != null && !i.getTitulos().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
