/*
 * A panel that embeds an OrdemServicoProdSobEncFrame in a scroll pane, with edit, save and cancel
 * buttons, for editing the service order of an ItemPlanProducaoOSSobEnc. Edit unlocks the embedded
 * frame and enables save and cancel. Save copies the screen into the frame's current object and
 * validates it. On success it assigns that object to the item and locks the frame again; on
 * failure it puts back the object held before. Cancel redisplays the current object and locks the
 * frame, and the remaining public methods forward to the embedded frame.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;

public class EdicaoCompletaOSFrame extends javax.swing.JPanel {

    /**
     * The embedded form that holds the service order being shown and does the screen/object
     * copying and validation.
     */
    private OrdemServicoProdSobEncFrame pnlOrdemServicoProdFrame;
    private ItemPlanProducaoOSSobEnc itemPlanProducaoOSSobEnc;
    /**
     * Set only through setCurrentObject or its setter; saving updates the item, not this field.
     */
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    /**
     * Creates new form EdicaoCompletaOSFrame
     */
    public EdicaoCompletaOSFrame() {
        // initComponents must run first because initFields places the embedded frame into
        // scroollPaneOS, which is created there.
        initComponents();
        initFields();
    }

    private void initComponents() {
        // Buttons go in a row (edit, save, cancel at gridx 0, 1, 2) in contatoPanel12, which sits
        // above the scroll pane inside contatoPanel11.
        contatoPanel11 = new contato.swing.ContatoPanel();
        scroollPaneOS = new contato.swing.ContatoScrollPane();
        contatoPanel12 = new contato.swing.ContatoPanel();
        btnSaveOS = new contato.swing.ContatoConfirmButton();
        btnCancelOS = new contato.swing.ContatoButton();
        btnEditOS = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        // weighty 1.0 with BOTH fill lets the scroll pane take the panel's extra height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel11.add(scroollPaneOS, gridBagConstraints);

        btnSaveOS.setMinimumSize(new java.awt.Dimension(50, 20));
        btnSaveOS.setPreferredSize(new java.awt.Dimension(50, 20));
        btnSaveOS.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel12.add(btnSaveOS, gridBagConstraints);

        btnCancelOS.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelOS.setMinimumSize(new java.awt.Dimension(50, 20));
        btnCancelOS.setPreferredSize(new java.awt.Dimension(50, 20));
        btnCancelOS.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel12.add(btnCancelOS, gridBagConstraints);

        btnEditOS.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnEditOS.setMinimumSize(new java.awt.Dimension(50, 20));
        btnEditOS.setPreferredSize(new java.awt.Dimension(50, 20));
        btnEditOS.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel12.add(btnEditOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel11, gridBagConstraints);
    }

    private void btnSaveOSActionPerformed(java.awt.event.ActionEvent evt) {
        btnSaveOSActionPerformed();
    }

    private void btnCancelOSActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelOSActionPerformed();
    }

    private void btnEditOSActionPerformed(java.awt.event.ActionEvent evt) {
        btnEditOSActionPerformed();
    }

    private void btnEditOSActionPerformed() {
        // Puts the embedded frame's components into the state used for editing (1, true, 1); save
        // and cancel return them with 0, false, 3.
        ContatoManageComponents.manageComponentsState(pnlOrdemServicoProdFrame, 1, true, 1);
        btnCancelOS.setEnabled(true);
        btnSaveOS.setEnabled(true);
        btnEditOS.setEnabled(false);
    }

    private void btnSaveOSActionPerformed() {
        // The reference held before the screen is copied is kept so that a failed validation can
        // set it back as the current object.
        OrdemServicoProdSobEnc backup = (OrdemServicoProdSobEnc) pnlOrdemServicoProdFrame.getCurrentObject();
        pnlOrdemServicoProdFrame.screenToCurrentObject();
        if (pnlOrdemServicoProdFrame.isValidBeforeSave()) {
            // setItemPlanProducaoOSSobEnc must have been called beforehand, otherwise the getter
            // returns null and this line throws NullPointerException.
            getItemPlanProducaoOSSobEnc().setOrdemServicoProdSobEnc((OrdemServicoProdSobEnc) pnlOrdemServicoProdFrame.getCurrentObject());
            btnCancelOS.setEnabled(false);
            btnSaveOS.setEnabled(false);
            btnEditOS.setEnabled(true);
            ContatoManageComponents.manageComponentsState(pnlOrdemServicoProdFrame, 0, false, 3);
        } else {
            // Buttons and component state are left unchanged here, so the user remains in edit
            // mode to correct the data.
            pnlOrdemServicoProdFrame.setCurrentObject(backup);
        }
    }

    private void btnCancelOSActionPerformed() {
        btnCancelOS.setEnabled(false);
        btnSaveOS.setEnabled(false);
        btnEditOS.setEnabled(true);
        // Redisplays the frame's current object, which cancel does not update, so values typed
        // since editing began are discarded from the screen.
        pnlOrdemServicoProdFrame.currentObjectToScreen();
        ContatoManageComponents.manageComponentsState(pnlOrdemServicoProdFrame, 0, false, 3);
    }

    public ItemPlanProducaoOSSobEnc getItemPlanProducaoOSSobEnc() {
        return itemPlanProducaoOSSobEnc;
    }

    public void setItemPlanProducaoOSSobEnc(ItemPlanProducaoOSSobEnc itemPlanProducaoOSLinProd) {
        this.itemPlanProducaoOSSobEnc = itemPlanProducaoOSLinProd;
    }


    private void initFields() {
        pnlOrdemServicoProdFrame = new OrdemServicoProdSobEncFrame();
        scroollPaneOS.setViewportView(pnlOrdemServicoProdFrame);
    }

    /**
     * Package-private hook that forwards to the embedded frame and passes on its
     * FrameDependenceException.
     */
    void afterShow() throws FrameDependenceException {
        pnlOrdemServicoProdFrame.afterShow();
    }

    //<editor-fold defaultstate="collapsed" desc="Encapsulamentos Metodos">
    public boolean isValidBeforeSave(OrdemServicoProdSobEnc ordemServico) {
        return pnlOrdemServicoProdFrame.isValidBeforeSave(ordemServico);
    }

    public void enableDisableDadosSubOS(boolean b) {
        pnlOrdemServicoProdFrame.enableDisableDadosSubOS(b);
    }

    /**
     * Keeps the order both in this panel and in the embedded frame, so getOrdemServicoProdSobEnc
     * returns what was last passed here.
     */
    public void setCurrentObject(OrdemServicoProdSobEnc ordemServicoProdLinProd) {
        setOrdemServicoProdSobEnc(ordemServicoProdLinProd);
        pnlOrdemServicoProdFrame.setCurrentObject(ordemServicoProdLinProd);
    }

    public void callCurrentObjectToScreen() {
        pnlOrdemServicoProdFrame.callCurrentObjectToScreen();
    }

    public void clearScreen() {
        pnlOrdemServicoProdFrame.clearScreen();
    }

    /**
     * Enables only the edit button; save and cancel keep whatever state they had.
     */
    public void manageButtons() {
        btnEditOS.setEnabled(true);
    }

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
    }

    //</editor-fold>




    private contato.swing.ContatoButton btnCancelOS;
    private contato.swing.ContatoButton btnEditOS;
    private contato.swing.ContatoConfirmButton btnSaveOS;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoScrollPane scroollPaneOS;

}
