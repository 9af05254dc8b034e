/*
 * Swing form that edits an OrigemCheckList tied to one Pessoa, made of an identifier field, a
 * LocalCheckinout sub-panel for the address, a table of check list models and a person search
 * field. currentObjectToScreen and screenToCurrentObject move values between the record and these
 * widgets, and isValidBeforeSave checks the sub-panel, the person and the model list in that
 * order. Choosing a person copies the name into the location description, and two buttons copy the
 * person's address or a partly cleared clone into the sub-panel. buildPessoa opens the existing
 * origin for a person or prepares a new one for it.
 */
package mentor.gui.frame.checklist.origemchecklist;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LocalCheckinout;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckListChList;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.checklist.localcheckinout.LocalCheckinoutFrame;
import mentor.gui.frame.checklist.origemchecklist.model.OrigemCheckListChListColumnModel;
import mentor.gui.frame.checklist.origemchecklist.model.OrigemCheckListChListTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Implements EntityChangedListener so the person search field can report a chosen Pessoa, and
 * ActionListener so the search and remove buttons of the model table share one handler.
 */
public class OrigemCheckListPessoaFrame extends BasePanel implements EntityChangedListener, ActionListener {

    /**
     * No widget shows this timestamp, so it is kept here while a record is on screen and written
     * back in screenToCurrentObject; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnNovoEndereco;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnUsarEndPessoa;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private LocalCheckinoutFrame pnlLocalCheckinout;
    private SearchEntityFrame pnlPessoa;
    private ContatoTable tblModelosCheckList;
    private IdentificadorTextField txtIdentificador;

    /**
     * Creates new form OrigemCheckListPessoaFrame
     */
    public OrigemCheckListPessoaFrame() {
        // initComponents must run first because initFields configures the widgets it creates and
        // replaces its placeholder table model.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Swaps the placeholder DefaultTableModel for the check list row model, starting from null
        // data.
        tblModelosCheckList.setModel(new OrigemCheckListChListTableModel(null));
        tblModelosCheckList.setColumnModel(new OrigemCheckListChListColumnModel());
        tblModelosCheckList.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        pnlPessoa.setReadWriteDontUpdate();
        // With this registration, picking a person calls objectFindChanged below.
        pnlPessoa.addEntityChangedListener(this);
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlLocalCheckinout = new LocalCheckinoutFrame();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblModelosCheckList = new ContatoTable();
        pnlPessoa = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        btnUsarEndPessoa = new ContatoButton();
        btnNovoEndereco = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        // Placeholder text; currentObjectToScreen replaces it with the record's identifier when a
        // record is shown.
        txtIdentificador.setText("identificadorTextField1");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlLocalCheckinout, gridBagConstraints);

        contatoTabbedPane1.addTab("Endereço", contatoPanel1);

        contatoPanel3.add(btnPesquisar, new java.awt.GridBagConstraints());

        contatoPanel3.add(btnRemover, new java.awt.GridBagConstraints());

        contatoPanel2.add(contatoPanel3, new java.awt.GridBagConstraints());

        // Placeholder model with four empty rows, replaced in initFields before the form is used.
        tblModelosCheckList.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblModelosCheckList);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Modelos Check List", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        btnUsarEndPessoa.setText("Usar End. Pessoa");
        // Both button listeners go through an event wrapper to a no-argument method, so the same
        // logic can be called without an event, as buildPessoa does.
        btnUsarEndPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnUsarEndPessoaActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnUsarEndPessoa, new java.awt.GridBagConstraints());

        btnNovoEndereco.setText("Novo Endereço");
        btnNovoEndereco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNovoEnderecoActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnNovoEndereco, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(contatoPanel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnUsarEndPessoaActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnUsarEndPessoaActionPerformed
    {//GEN-HEADEREND:event_btnUsarEndPessoaActionPerformed
        btnUsarEndPessoaActionPerformed();
    }//GEN-LAST:event_btnUsarEndPessoaActionPerformed

    private void btnNovoEnderecoActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnNovoEnderecoActionPerformed
    {//GEN-HEADEREND:event_btnNovoEnderecoActionPerformed
        btnNovoEnderecoActionPerformed();
    }//GEN-LAST:event_btnNovoEnderecoActionPerformed


    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget as it is.
        OrigemCheckList vo = (OrigemCheckList) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The sub-panel needs its own object set first and then its own display call, or it
            // would keep showing the previous location.
            pnlLocalCheckinout.setCurrentObject(vo.getLocalCheckinout());
            pnlLocalCheckinout.currentObjectToScreen();
            tblModelosCheckList.addRows(vo.getModelosCheckList(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built, so the saved object holds only the five values set below and
        // not other values of the loaded record.
        OrigemCheckList vo = new OrigemCheckList();
        vo.setIdentificador(txtIdentificador.getLong());
        // The sub-panel must copy its widgets into its object before getCurrentObject is read,
        // otherwise edits made there would be lost.
        pnlLocalCheckinout.screenToCurrentObject();
        vo.setLocalCheckinout((LocalCheckinout) pnlLocalCheckinout.getCurrentObject());
        // getModelosCh also points every table row back to this new instance.
        vo.setModelosCheckList(getModelosCh(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Used by the base panel for persistence and by buildPessoa for the lookup by person.
        return CoreDAOFactory.getInstance().getDAOOrigemCheckList();
    }

    @Override
    public void getFirstFocus() {
        pnlLocalCheckinout.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        OrigemCheckList vo = (OrigemCheckList) currentObject;
        // Only a record whose identifier is null or not above zero reaches the base delete; one
        // with identifier 5, for example, stops here with the message asking the user to
        // inactivate it instead.
        if ((vo.getIdentificador() != null)
                && (vo.getIdentificador() > 0)) {
            throw new ExceptionService("Operação não permitida, clique em inativar.");
        }
        super.deleteAction();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Only the sub-panel's afterShow runs; this panel adds no step of its own.
        pnlLocalCheckinout.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        OrigemCheckList vo = (OrigemCheckList) currentObject;
        // Checks stop at the first failure; when the sub-panel fails, false is returned without a
        // message from this method.
        boolean retValue = pnlLocalCheckinout.isValidBeforeSave();
        if (!retValue) {
            return false;
        }
        retValue = validateRequired(vo.getPessoa());
        if (!retValue){
            DialogsHelper.showInfo("Pessoa é obrigatório.");
            return false;
        }
        // An empty model list fails with a message, while a list with one row passes.
        retValue = vo.getModelosCheckList().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um check List.");
            return false;
        }
        return retValue;
    }

    /**
     * Sets the back-reference on each table row and then returns the table's list, so with three
     * rows all three end up pointing to vo.
     */
    private List<OrigemCheckListChList> getModelosCh(OrigemCheckList vo) {
        for (Object object : tblModelosCheckList.getObjects()) {
            ((OrigemCheckListChList) object).setOrigemCheckList(vo);
        }
        return tblModelosCheckList.getObjects();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(btnPesquisar)) {
            adicionarModelos();
        } else if (e.getSource().equals(btnRemover)) {
            tblModelosCheckList.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void adicionarModelos() {
        // The list comes from finderLista over the check list model DAO, and each chosen model
        // becomes a new row unless the table already has one for it.
        List<ModeloCheckList> data = finderLista(DAOFactory.getInstance().getDAOModeloCheckList());
        for (ModeloCheckList m : data) {
            // The table is reread on each pass, so a model added earlier in this loop also counts;
            // with model A in the table and A, B, B chosen, only one B row is added.
            List<OrigemCheckListChList> aux = tblModelosCheckList.getObjects();
            boolean temp = aux.stream().anyMatch((item) -> (item.getModeloCheckList().equals(m)));
            if(!temp){
                OrigemCheckListChList orig = new OrigemCheckListChList();
                orig.setModeloCheckList(m);
                tblModelosCheckList.addRow(orig);
            }         
        }
    }


    @Override
    public void clearScreen() {
        super.clearScreen();
        // Without this reset, a new record would carry the previous record's timestamp into
        // screenToCurrentObject.
        dataAtualizacao = null;
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        Pessoa p = (Pessoa) change;
        // A cleared selection leaves the description untouched.
        if (p == null) {
            return;
        }
        // Overwrites whatever description the sub-panel held with the person's name.
        pnlLocalCheckinout.getTxtDescricao().setText(p.getNome());
    }

    private void btnUsarEndPessoaActionPerformed() {
        Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
        // Without a chosen person the button does nothing and shows no message.
        if (p == null) {
            return;
        }
        // Passes the person's address with its longitude and latitude to the sub-panel, which
        // fills its own fields from them.
        pnlLocalCheckinout.usarEndereco(p.getEndereco(), p.getLongitude(), p.getLatitude());
        DialogsHelper.showInfo("Endereço atualizado.");
    }

    private void btnNovoEnderecoActionPerformed() {
        try {
            Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
            if (p == null) {
                return;
            }
            // The clone keeps the rest of the person's address, while CEP, street, district,
            // number and complement are cleared below, so only those have to be typed for a new
            // address.
            Endereco cloned = (Endereco) cloneObject(p.getEndereco());
            cloned.setCep(null);
            cloned.setLogradouro(null);
            cloned.setBairro(null);
            cloned.setNumero(null);
            cloned.setComplemento(null);
            pnlLocalCheckinout.usarEndereco(cloned, p.getLongitude(), p.getLatitude());
            DialogsHelper.showInfo("Endereço atualizado.");
        } catch (ExceptionService ex) {
            Logger.getLogger(OrigemCheckListPessoaFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Houve um erro ao setar o endereço: " + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the sub-panel is reset here; the base class newAction is not called.
        pnlLocalCheckinout.newAction();
    }

    /**
     * Looks up the one OrigemCheckList whose pessoa matches the argument. If one exists it is
     * loaded and shown; otherwise the person is placed in the search field, the sub-panel is
     * reset, its description gets the person's name and the person's address is copied in through
     * the same path as the Usar End. Pessoa button, which also shows its info message.
     */
    public void buildPessoa(Pessoa pessoa) {
        try {
            OrigemCheckList orig = (OrigemCheckList) Service.simpleFindByCriteriaUniqueResult(getDAO(), "pessoa", pessoa, 0);
            if (orig != null) {
                setCurrentObject(orig);
                callCurrentObjectToScreen();
            } else {
                pnlPessoa.setAndShowCurrentObject(pessoa);
                pnlLocalCheckinout.newAction();
                pnlLocalCheckinout.getTxtDescricao().setText(pessoa.getNome());
                btnUsarEndPessoaActionPerformed();
            }
        } catch (ExceptionService ex) {
            // A failed lookup is logged and reported, and the screen keeps whatever it showed
            // before.
            Logger.getLogger(OrigemCheckListPessoaFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Houve um erro ao pesquisar a Origem do Check List: " + ex.getMessage());
        }

    }
}
