/*
 * Sub-panel that edits one ProspPessoasModFichaTec: a read-only identifier, the chosen active
 * technical-sheet model and a table with one value row per item of that model. afterShow loads the
 * models into the combo. Choosing a model builds blank ProspPessoasModFichaTecItem rows for its
 * items. currentObjectToScreen instead shows the saved items plus blank rows for model items that
 * have not been saved yet. screenToCurrentObject builds a new VO from the screen and links every
 * table row back to it. isValidBeforeSave then checks the model, the mandatory items and that at
 * least one value is filled.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTec;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTecItem;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.marketing.prospeccaopessoas.model.ProspClientesItemFicTecnicaColumnModel;
import mentor.gui.frame.marketing.prospeccaopessoas.model.ProspClientesItemFicTecnicaTableModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class ModFichaTecProspeccaoPessoasFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Stored and returned by the accessors only; nothing in this class reads it.
     */
    private OrdemServicoProdLinhaProdFrame ordemServicoProducaoFrame;
    private ContatoComboBox cmbModFichaTecnica;
    private ContatoLabel contatoLabel3;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel jLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItensFichaTecnica;
    private ContatoLongTextField txtIdentificador;

    /**
     * Creates new form ModFichaTecProspeccaoPessoasFrame
     */
    public ModFichaTecProspeccaoPessoasFrame() {
        // initComponents must run first, because initTable replaces the placeholder table model
        // and uses the toolbar created there.
        initComponents();
        initTable();
    }

    private void initComponents() {

        // The toolbar is built with this panel, and initTable also calls setBasePanel(this) on it.
        contatoToolbarItens1 = new ContatoToolbarItens(this);
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        jLabel5 = new ContatoLabel();
        cmbModFichaTecnica = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblItensFichaTecnica = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The identifier is shown but never typed; screenToCurrentObject copies it back only when
        // it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel5.setText("Modelo de Ficha Técnica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        cmbModFichaTecnica.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbModFichaTecnica.setPreferredSize(new java.awt.Dimension(400, 20));
        // The handler ignores the event's state change, so it runs for deselection events as well
        // as for selection.
        cmbModFichaTecnica.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbModFichaTecnicaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbModFichaTecnica, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 270));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 270));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder four-column model; initTable swaps in the real table and column models right
        // after.
        tblItensFichaTecnica.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblItensFichaTecnica.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane1.setViewportView(tblItensFichaTecnica);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    private void cmbModFichaTecnicaItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbModFichaTecnicaItemStateChanged();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {

            ProspPessoasModFichaTec vo = (ProspPessoasModFichaTec) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // setSelectedItem fires the item listener when the selection changes, so the
            // model-based row build runs before addRowsToTable.
            cmbModFichaTecnica.setSelectedItem(vo.getModeloFichaTecnica());
            addRowsToTable(vo);
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh VO is filled on each call, so only what the screen holds is kept: the
        // identifier, the model and the table items.
        ProspPessoasModFichaTec vo = new ProspPessoasModFichaTec();
        // A null or non-positive identifier leaves the VO's identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setModeloFichaTecnica((ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem());
        vo.setItensModFichaTecnica(getItens(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFichaTecOSProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbModFichaTecnica.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Only models whose ativo field equals 1 are listed. A null result leaves the combo's
            // current model in place.
            List modelosFichas = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "ativo", (short) 1, 0, null, true);
            if (modelosFichas != null) {
                cmbModFichaTecnica.setModel(new DefaultComboBoxModel(modelosFichas.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // On failure the error is logged and shown with the exception message appended, and
            // the combo keeps its previous items.
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Fichas Técnicas!" + ex.getMessage());
        }
    }

    private void initTable() {
        // The model starts with no list; rows arrive later through addRows or addRow.
        tblItensFichaTecnica.setModel(new ProspClientesItemFicTecnicaTableModel(null));
        tblItensFichaTecnica.setColumnModel(new ProspClientesItemFicTecnicaColumnModel());
        tblItensFichaTecnica.setReadWrite();
        contatoToolbarItens1.setBasePanel(this);
    }

    public OrdemServicoProdLinhaProdFrame getOrdemServicoProducaoFrame() {
        return ordemServicoProducaoFrame;
    }

    public void setOrdemServicoProducaoFrame(OrdemServicoProdLinhaProdFrame ordemServicoProducaoFrame) {
        this.ordemServicoProducaoFrame = ordemServicoProducaoFrame;
    }

    private void cmbModFichaTecnicaItemStateChanged() {
        // Builds one blank item per item of the selected model. Nothing happens when nothing is
        // selected or when the model's item collection is null.
        ModeloFichaTecnica mod = (ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem();
        if (mod != null && mod.getItensModeloFichaTecnica() != null) {
            // The model and its item collection are passed to initializeObject before the loop
            // reads the items.
            initializeObject(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), mod, 1);
            initializeObject(DAOFactory.getInstance().getDAOItemModeloFichaTecnica(), mod.getItensModeloFichaTecnica(), 1);
            List dados = new ArrayList();
            for (Object o : mod.getItensModeloFichaTecnica()) {
                ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
                dados.add(newItemModeloFichaTecnica(i));
            }
            tblItensFichaTecnica.addRows(dados, false);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order and stop at the first failure, each showing a message
        // and moving focus: a model is chosen, the item list is not empty, every mandatory item is
        // filled and at least one item is filled. Example: with three items, none mandatory and
        // all blank, the loop passes but b stays true, so the last check fails.
        boolean retValue = true;
        ProspPessoasModFichaTec vo = ((ProspPessoasModFichaTec) currentObject);
        retValue = TextValidation.validateRequired(vo.getModeloFichaTecnica());
        if (!retValue) {
            DialogsHelper.showError("Informe o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }

        if (vo.getItensModFichaTecnica() == null || vo.getItensModFichaTecnica().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um valor para o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }
        // b stays true until some item has a non-blank value.
        boolean b = true;
        for (Object o : vo.getItensModFichaTecnica()) {
            ProspPessoasModFichaTecItem v = (ProspPessoasModFichaTecItem) o;
            // An item is mandatory when its model item's campoObrigatorio is the string "1"; a
            // value of only spaces counts as empty.
            if ("1".equals(v.getItensModeloFichaTecnica().getCampoObrigatorio()) && (v.getValor() == null || v.getValor().trim().length() <= 0)) {
                DialogsHelper.showError("Informe o valor para descrição " + v.getItensModeloFichaTecnica().getDescricao() + ".");
                tblItensFichaTecnica.requestFocus();
                return false;
            }
            if (v.getValor() != null && v.getValor().trim().length() > 0) {
                b = false;
            }
        }
        if (b) {
            DialogsHelper.showError("Informe ao menos um valor para o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // Rebuilds rows from the selected model when editing starts with no rows shown.
        if (tblItensFichaTecnica.getObjects().isEmpty()) {
            cmbModFichaTecnicaItemStateChanged();
        }
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }

    /**
     * Para cada item da tabela, setar a propPessoas para a VO e retornar a
     * lista de itens obtidas nela.
     *
     * @param vo
     * @return
     */
    private List<ProspPessoasModFichaTecItem> getItens(ProspPessoasModFichaTec vo) {
        // Sets the parent on every row before the list is handed to the VO, so the items saved
        // with it point to this record.
        for (Object o : tblItensFichaTecnica.getObjects()) {
            ((ProspPessoasModFichaTecItem) o).setProspPessoasModFichaTec(vo);
        }
        return tblItensFichaTecnica.getObjects();
    }

    /**
     * Adiciona os ItemModeloFichaTecnicas que ainda não existem ProspPessoas
     *
     * @param vo
     */
    private void addRowsToTable(ProspPessoasModFichaTec vo) {
        // Saved items are added first. Then each model item with no saved item equal to it gets a
        // blank row. Example: model items A, B and C with saved items for A and C add one blank
        // row, for B.
        tblItensFichaTecnica.addRows(vo.getItensModFichaTecnica(), false);
        for (ItemModeloFichaTecnica it : vo.getModeloFichaTecnica().getItensModeloFichaTecnica()) {
            boolean achou = false;
            for (ProspPessoasModFichaTecItem p : vo.getItensModFichaTecnica()) {
                // Matching uses ItemModeloFichaTecnica.equals on each saved item's model-item
                // link.
                if (it.equals(p.getItensModeloFichaTecnica())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                tblItensFichaTecnica.addRow(newItemModeloFichaTecnica(it));
            }
        }
    }

    private Object newItemModeloFichaTecnica(ItemModeloFichaTecnica i) {
        // The new item has only its model item set; its valor is not set here and is filled by
        // editing the table.
        ProspPessoasModFichaTecItem v = new ProspPessoasModFichaTecItem();
        v.setItensModeloFichaTecnica(i);
        return v;
    }
}
