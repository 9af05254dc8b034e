/*
 * Shows a production communiqué and its items in an embedded item panel, next to a table of
 * formula grade items taken from a production-line subdivision. Double-clicking a formula row has
 * the user pick a communiqué item and a stock center. It then asks
 * CompRequisicaoComunicadoProducao to build requisition items and attaches them to a requisition
 * of that item. The phase, the subdivision (through setSubdivisaoOSProdLinhaProd) and the
 * communiqué must be set before the double-click can produce anything. getComunicadoProducao
 * copies the child panel's item list back into the communiqué before returning it.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.components.requisicao.impl.comunicadoproducao.CompRequisicaoComunicadoProducao;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemFormEvtLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemFormEvtLinhaProdTableModel;
import mentor.service.StaticObjects;

/**
 * Implements AfterShow only to pass the call on to the embedded item panel.
 */
public class ComProdEvtOSLinhaProdFrame extends JPanel implements AfterShow {

    /**
     * Owns the editable list of communiqué items. getComunicadoProducao and the double-click
     * handler read that list from here, not from the communiqué.
     */
    private ItemComunicadoProducaoFrame pnlItemComunicadoProdFrame;
    /**
     * Null when no communiqué is loaded. Its entry/exit date is the date passed to the requisition
     * component.
     */
    private ComunicadoProducao comunicadoProducao;

    /**
     * Phase whose production cell supplies the stock centers offered in the double-click flow. A
     * double-click with no phase set only shows a message.
     */
    private FaseProdutiva faseProdutiva;
    /**
     * Passed unchanged to the requisition component when items are generated.
     */
    private SubdivisaoOSProdLinhaProd subdivisao;
    /**
     * In this panel the cost center, the pointed quantity and the closing date are only stored and
     * returned through their accessors.
     */
    private CentroCusto centroCusto;
    private Double qtdeApontada;
    /**
     * Used only to record ExceptionBase failures from the double-click handler.
     */
    private static final TLogger logger = TLogger.get(ComProdEvtOSLinhaProdFrame.class);
    private Date dataFechamento;

    /**
     * initComponents must run first because it creates scrollItens and txtIdComunicadoProducao,
     * which the next lines use. New and delete are hidden on the child toolbar, so the user cannot
     * add or remove communiqué items here.
     */
    public ComProdEvtOSLinhaProdFrame() {
        initComponents();
        pnlItemComunicadoProdFrame = new ItemComunicadoProducaoFrame();
        scrollItens.setViewportView(pnlItemComunicadoProdFrame);
        txtIdComunicadoProducao.setReadOnly();
        pnlItemComunicadoProdFrame.getContatoToolbar().getBtnNew().setVisible(false);
        pnlItemComunicadoProdFrame.getContatoToolbar().getBtnDelete().setVisible(false);
        pnlItemComunicadoProdFrame.enabledDisabledPanels();
        initTableItensToReq();
    }

    /**
     * Replaces the placeholder DefaultTableModel from initComponents with the formula-item model
     * and column model, starting with no rows.
     */
    private void initTableItensToReq() {
        tblItensFormulacao.setModel(new ItemFormEvtLinhaProdTableModel(null));
        tblItensFormulacao.setColumnModel(new ItemFormEvtLinhaProdColumnModel());
        tblItensFormulacao.setReadWrite();
    }

    /**
     * Layout grid: the hint label sits at row 0 of column 1. The id label and field take rows 1
     * and 2 of column 0. The formula table spans rows 1–5 of column 1 at a fixed 375x110. The item
     * panel starts at row 6 across both columns and absorbs extra space.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        scrollItens = new contato.swing.ContatoScrollPane();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdComunicadoProducao = new contato.swing.ContatoLongTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensFormulacao = new contato.swing.ContatoTable();
        contatoLabel2 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(scrollItens, gridBagConstraints);

        contatoLabel1.setText("Id. Com. Produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(txtIdComunicadoProducao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 110));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(375, 110));

        tblItensFormulacao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Routes clicks on the formula table to the handler below, which filters for
        // double-clicks.
        tblItensFormulacao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblItensFormulacaoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblItensFormulacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 3, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Clique duas vezes para adicionar o item a requisição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        add(contatoLabel2, gridBagConstraints);

    }//GEN-END:initComponents

    private void tblItensFormulacaoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblItensFormulacaoMouseClicked
        // A click count of 2 or more starts the requisition flow; a single click only changes the
        // table selection.
        if (evt.getClickCount() >= 2) {
            tblItensFormulacaoMouseClicked();
        }
    }//GEN-LAST:event_tblItensFormulacaoMouseClicked

    /**
     * Lets the embedded item panel do its own after-show setup when this panel is displayed.
     */
    public void afterShow() throws FrameDependenceException {
        getPnlItemComunicadoProdFrame().afterShow();
    }

    /**
     * Copies the child panel's current list into the communiqué so that edits made in that panel
     * reach the caller.
     */
    public ComunicadoProducao getComunicadoProducao() {
        if (comunicadoProducao == null) {
            return null;
        }
        comunicadoProducao.setItemComunicadoProducao(pnlItemComunicadoProdFrame.getList());
        return comunicadoProducao;
    }

    /**
     * A non-null communiqué fills the id field, loads its items and selects the first one. Null
     * clears the field, gives the child an empty list and clears its current object and screen, so
     * no items from a previous communiqué remain.
     */
    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
        if (comunicadoProducao != null) {
            txtIdComunicadoProducao.setLong(comunicadoProducao.getIdentificador());
            getPnlItemComunicadoProdFrame().setList(comunicadoProducao.getItemComunicadoProducao());
            getPnlItemComunicadoProdFrame().first();
        } else {
            txtIdComunicadoProducao.clear();
            getPnlItemComunicadoProdFrame().setList(new ArrayList());
            getPnlItemComunicadoProdFrame().setCurrentObject(null);
            getPnlItemComunicadoProdFrame().clearScreen();
        }
    }

    public ItemComunicadoProducaoFrame getPnlItemComunicadoProdFrame() {
        return pnlItemComunicadoProdFrame;
    }

    /**
     * Runs a chain of guards, and each guard returns early. The guards are: no selected formula
     * row, no phase, no communiqué items, a cancelled item choice, and a cancelled stock-center
     * choice. Only after all of them pass are requisition items generated and the child panel
     * refreshed.
     */
    private void tblItensFormulacaoMouseClicked() {
        try {
            ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) tblItensFormulacao.getSelectedObject();
            if (ig == null) {
                return;
            }
            if (getFaseProdutiva() == null) {
                DialogsHelper.showInfo("Selecione uma fase produtiva.");
                return;
            }
            List itens = pnlItemComunicadoProdFrame.getList();
            ItemComunicadoProducao itemComunicado = null;
            // An empty list means no communiqué items exist yet, so there is nothing to attach a
            // requisition to.
            if (itens == null || itens.isEmpty()) {
                DialogsHelper.showError("Primeiro, gere o comunicado o produção!");
                return;
            } else {
                itemComunicado = (ItemComunicadoProducao) DialogsHelper.showInputDialog("Selecione um item do comunicado a ser inserido a requisição", "Selecione um item do comunicado", itens.toArray());
            }
            if (itemComunicado == null) {
                return;
            }
            // The choices come from getCentrosReq. If the user cancels, the handler shows a hint
            // and stops.
            CelulaProdCentroEstoque c = (CelulaProdCentroEstoque) DialogsHelper.showInputDialog("Selecione um Centro de estoque", "Selecione um Centro de estoque", getCentrosReq(getFaseProdutiva()));
            if (c == null) {
                DialogsHelper.showInfo("Selecione um Centro de estoque.");
                return;
            }
            // Both helpers are created fresh on each double-click, so balance data and
            // missing-quantity tracking are not carried over between clicks.
            AuxGradesQtd aux = new AuxGradesQtd();
            CacheSaldoProduto cacheSaldo = new CacheSaldoProduto();
            // Builds the items from the chosen communiqué item's total and reference quantities,
            // the selected formula grade item, the communiqué date, the phase, the subdivision and
            // the PCP options. The chosen stock center is not passed to this call.
            List<ItemRequisicao> itensReq = Context.get(CompRequisicaoComunicadoProducao.class).getItemReqLinhaProdGrade(
                    itemComunicado.getQuantidadeTotal(),
                    itemComunicado.getQuantidadeTotalRef(),
                    ig,
                    comunicadoProducao.getDataEntradaSaida(),
                    null,
                    faseProdutiva,
                    subdivisao,
                    StaticObjects.getOpcoesPCP(),
                    aux,
                    cacheSaldo
            );
            // When the item already has requisitions, the new items go into the first one only.
            // Any later requisitions are left as they were.
            if (itemComunicado.getRequisicoes() != null && !itemComunicado.getRequisicoes().isEmpty()) {
                Requisicao r = itemComunicado.getRequisicoes().get(0);
                r.getItensRequisicao().addAll(itensReq);
            } else {
                // Otherwise creates a requisition dated now for the logged-in company. It links
                // each item back to the requisition and copies the company onto every grade line.
                Requisicao r = new Requisicao();
                r.setDataCadastro(new Date());
                r.setDataRequisicao(new Date());
                r.setEmpresa(StaticObjects.getLogedEmpresa());
                r.getItensRequisicao().addAll(itensReq);
                for (ItemRequisicao item : r.getItensRequisicao()) {
                    item.setRequisicao(r);
                    for (GradeItemRequisicao g : item.getGradeItemRequisicao()) {
                        g.setEmpresa(r.getEmpresa());
                    }
                }
                itemComunicado.getRequisicoes().add(r);
            }
            // The item was changed in place, so the child panel's table and current row must be
            // refreshed to show the new requisition items.
            pnlItemComunicadoProdFrame.setCurrentObject(itemComunicado);
            pnlItemComunicadoProdFrame.updateTable();
            // Moves the child panel to the row of the item that was just edited, and then reloads
            // the screen from that index.
            pnlItemComunicadoProdFrame.setCurrentIndex(pnlItemComunicadoProdFrame.getList().indexOf(itemComunicado));
            pnlItemComunicadoProdFrame.currentObjectToScreen();
            pnlItemComunicadoProdFrame.getContatoToolbar().manageItemNavigationButtons();
            // Runs after the screen is updated, so it analyzes the missing quantities that the aux
            // collected during item generation.
            aux.analisarQtdFaltantes();
        } catch (ExceptionBase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar o item da requisição.\n" + ex.getMessage());
        }
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    /**
     * Keeps only the stock centers of the phase's cell whose utilizarReq equals 1. For example,
     * centers flagged 1, 0 and null give a one-element array. If none qualify, the array is empty.
     */
    private Object[] getCentrosReq(FaseProdutiva fase) {
        List to = new ArrayList();
        for (CelulaProdCentroEstoque c : fase.getCelulaProdutiva().getCentroEstoque()) {
            if (c.getUtilizarReq() != null && c.getUtilizarReq() == 1) {
                to.add(c);
            }
        }
        return to.toArray();
    }

    public SubdivisaoOSProdLinhaProd getSubdivisao() {
        return subdivisao;
    }

    /**
     * Only stores the subdivision. Unlike setSubdivisaoOSProdLinhaProd, it does not touch the
     * formula table.
     */
    public void setSubdivisao(SubdivisaoOSProdLinhaProd subdivisao) {
        this.subdivisao = subdivisao;
    }

    /**
     * Also stores the subdivision, then passes the items of its formula grade to the table. This
     * is skipped when the subdivision or its grade is null.
     */
    public void setSubdivisaoOSProdLinhaProd(SubdivisaoOSProdLinhaProd subdivisao) {
        this.subdivisao = subdivisao;
        if (subdivisao != null && subdivisao.getGradeFormulaProduto() != null) {
            tblItensFormulacao.addRows(subdivisao.getGradeFormulaProduto().getItemGradeFormulaProduto(), false);
        }
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Double getQtdeApontada() {
        return qtdeApontada;
    }

    public void setQtdeApontada(Double qtdeApontada) {
        this.qtdeApontada = qtdeApontada;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoScrollPane scrollItens;
    private contato.swing.ContatoTable tblItensFormulacao;
    private contato.swing.ContatoLongTextField txtIdComunicadoProducao;
    // End of variables declaration//GEN-END:variables
}
