/*
 * A Swing panel that shows and edits a stock requisition's items through an embedded
 * ItemRequisicaoFrame, with no formula table to generate them. setRequisicao loads the requisition
 * into the id field and the item panel, or resets both on null. getRequisicao rebuilds the
 * requisition from the panel's current list, so the requisition field and the panel list are
 * shared state between the two.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

public class ReqEvtOSLinhaProdFrame2 extends JPanel implements AfterShow {

    private ItemRequisicaoFrame pnlItemRequisicaoFrame;
    private Requisicao requisicao;
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents creates the component fields first; the toolbar's New and Clone buttons are
     * then hidden so blank or cloned items cannot be started from that toolbar.
     */
    public ReqEvtOSLinhaProdFrame2() {
        initComponents();
        txtIdComunicadoProducao.setReadOnly();
        pnlItemRequisicaoFrame = new ItemRequisicaoFrame();
        scrollItens.setViewportView(pnlItemRequisicaoFrame);
        pnlItemRequisicaoFrame.disableItensEvt();
        getPnlItemRequisicaoFrame().getContatoToolbar().getBtnNew().setVisible(false);
        getPnlItemRequisicaoFrame().getContatoToolbar().getBtnClone().setVisible(false);
    }

    private void initComponents() {

        scrollItens = new ContatoScrollPane();
        txtIdComunicadoProducao = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();

        // The label sits at row 10, the id field at row 11 and the item editor from row 13, with
        // the only weights; contatoToolbarItens1 gets no explicit cell.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(scrollItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdComunicadoProducao, gridBagConstraints);

        contatoLabel1.setText("Id. Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        getPnlItemRequisicaoFrame().afterShow();
    }

    /**
     * Null when the held requisition's stored items are empty, or when there is neither a
     * requisition nor any panel item. Otherwise the requisition, created through
     * getRequisicaoVazia dated now if missing, is given the panel's list.
     */
    public Requisicao getRequisicao() {
        if (requisicao != null && requisicao.getItensRequisicao().isEmpty()) {
            return null;
        } else if (requisicao == null && !pnlItemRequisicaoFrame.getList().isEmpty()) {
            requisicao = OrdemServicoProdSobEncUtilities.getRequisicaoVazia(new Date());
            requisicao.setItensRequisicao(getItensRequisicao(requisicao));
        } else if (requisicao != null) {
            requisicao.setItensRequisicao(getItensRequisicao(requisicao));
        }
        return requisicao;
    }

    /**
     * Null clears the id field, the panel screen, its list and its current object; a requisition
     * puts its items in the panel, positioned on the first.
     */
    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
        if (requisicao != null) {
            txtIdComunicadoProducao.setLong(requisicao.getIdentificador());
            getPnlItemRequisicaoFrame().setList(requisicao.getItensRequisicao());
            getPnlItemRequisicaoFrame().first();
        } else {
            txtIdComunicadoProducao.clear();
            getPnlItemRequisicaoFrame().clearScreen();
            getPnlItemRequisicaoFrame().setList(new ArrayList());
            getPnlItemRequisicaoFrame().setCurrentObject(null);
        }
    }

    public ItemRequisicaoFrame getPnlItemRequisicaoFrame() {
        return pnlItemRequisicaoFrame;
    }

    /**
     * Sets each panel item's requisition before the list is handed over, so every returned item
     * points at the requisition being returned.
     */
    private List<ItemRequisicao> getItensRequisicao(Requisicao requisicao) {
        for (Object o : pnlItemRequisicaoFrame.getList()) {
            ItemRequisicao i = (ItemRequisicao) o;
            i.setRequisicao(requisicao);
        }
        return pnlItemRequisicaoFrame.getList();
    }

    private ContatoLabel contatoLabel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoScrollPane scrollItens;
    private ContatoLongTextField txtIdComunicadoProducao;

}
