/*
 * Panel for recording a change to an issued invoice (NotaFiscalPropria). The user presses the
 * search button to pick a note, which is loaded into an embedded NotaFiscalPropriaFrame subclass,
 * and then edits it there. The toolbar is bound to that inner panel, not to this one, so its save
 * and edit buttons act on the note. On save, screenToCurrentObject builds a new
 * AlteracaoNotaFiscalPropria from the header fields, the logged-in user and the inner panel's
 * note, and ValidAlteracaoNotaFiscalPropria checks it. Delete, clone and edit are refused, and a
 * new record only shows a warning and stamps the current user.
 */
package mentor.gui.frame.fiscal.edicaonotafiscalpropria;

import com.touchcomp.basementor.model.vo.AlteracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.alteracaonotafiscalpropria.ValidAlteracaoNotaFiscalPropria;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DaoAlteracaoNotaFiscalPropria;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Classe do Bean AlteracaoNotaFiscalPropria.
 */
public class AlteracaoNotaFiscalPropriaFrame extends BasePanel {

    /**
     * Embedded note editor, shown inside contatoScrollPane1. It receives the toolbar's actions,
     * and its current object becomes the record's note in screenToCurrentObject.
     */
    private NotaFiscalPropriaFrameInternal pnlNotaPropriaFrame;
    /**
     * No control on screen shows this value, so it is kept here: currentObjectToScreen stores it
     * and screenToCurrentObject writes it back. clearScreen resets it so a new record does not
     * carry an older timestamp.
     */
    private Timestamp dataAtualizacao;

    /**
     * Construtor Default da Classe.
     */
    public AlteracaoNotaFiscalPropriaFrame() {
        // Must run first, because the toolbar, user panel and scroll pane used below are created
        // here.
        initComponents();
        this.pnlNotaPropriaFrame = new NotaFiscalPropriaFrameInternal();
        // Delete, clone and new are hidden. deleteAction and cloneObject also throw, so calling
        // them by another route still fails.
        contatoToolbarItens1.getBtnDelete().setVisible(false);
        contatoToolbarItens1.getBtnClone().setVisible(false);
        contatoToolbarItens1.getBtnNew().setVisible(false);
        // From here on the toolbar's buttons call the inner note panel's actions, so saving and
        // editing work on the selected note.
        this.contatoToolbarItens1.setBasePanel(this.pnlNotaPropriaFrame);
        pnlUsuario.setReadOnly();
        // The user field is display-only. The DAO lets it resolve Usuario objects, which newAction
        // or currentObjectToScreen fill in.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        this.contatoScrollPane1.setViewportView(pnlNotaPropriaFrame);
    }

    /**
     * Este metodo e chamado de dentro do construtor para inicializar o form.
     * ATENCAO: Nao modifique este codigo. O conteudo deste metodo e sempre
     * regenerado pelo Editor de Formularios.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        pnlUsuario = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadatro = new DataCadastroTextField();
        contatoButton1 = new ContatoButton();

        // Rows top to bottom: 0 identifier label; 1 identifier, with date and company in
        // contatoPanel1 at column 1; 3 user; 4 observation label; 5 observation; 6 search button;
        // 7 toolbar; 8 note editor.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(jScrollPane1, gridBagConstraints);

        // The note editor is the only component here with weights and BOTH fill, so it takes all
        // extra space when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoScrollPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 4, 0);
        add(pnlUsuario, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // Inside contatoPanel1 the date sits at column 1 and the company at column 2 of a single
        // row.
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtDataCadatro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoButton1.setText("Pesquisar");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoButton1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        pesquisarNF();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it was.
        AlteracaoNotaFiscalPropria vo = (AlteracaoNotaFiscalPropria) currentObject;
        if (vo != null) {
            txtDataCadatro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtObservacao.setText(vo.getObservacao());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            // The note must be set before the inner panel's currentObjectToScreen, which renders
            // whatever object it currently holds.
            pnlNotaPropriaFrame.setCurrentObject(vo.getNotaFiscalPropria());
            pnlNotaPropriaFrame.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so any property not copied below is not kept from
        // the record that was loaded.
        AlteracaoNotaFiscalPropria vo = new AlteracaoNotaFiscalPropria();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadatro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // The inner panel first copies its own fields into its current object. Without this, edits
        // made to the note on screen would be missing from the object read on the next line.
        pnlNotaPropriaFrame.screenToCurrentObject();
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaPropriaFrame.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Refused with an ExceptionService; cloneObject and editAction below do the same.
        throw new ExceptionService("Operacao nao permitida");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operacao nao permitida");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operacao nao permitida");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Fields are not cleared or filled here. Only the warning is shown and the user field is
        // set to the logged-in user.
        DialogsHelper.showBigInfo("ATENCAO!!!\n\nAltere as notas fiscais somente em casos especificos e sob sua inteira responsabilidade. Não nos responsabilizamos por quaisquer alteracoes realizadas nas notas fiscais, principalmente notas ja autorizadas.");
        pnlUsuario.setAndShowCurrentObject(getLoggedUsuario());
    }

    @Override
    public void clearScreen() {
        // The base class clears the screen components; dataAtualizacao is not a component, so it
        // is reset separately.
        super.clearScreen();
        this.dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new DAO instance is returned on every call.
        return new DaoAlteracaoNotaFiscalPropria();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwarded so the embedded note frame runs its own setup once the screen is shown.
        pnlNotaPropriaFrame.afterShow();
    }

    @Override
    public void getFirstFocus() {
        txtObservacao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is delegated to the ValidAlteracaoNotaFiscalPropria bean looked up by class;
        // its result decides whether the save goes ahead.
        return super.isValidBefore((ValidGenericEntitiesImpl) getBean(ValidAlteracaoNotaFiscalPropria.class));
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoTextArea txtObservacao;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlUsuario;
    private ContatoPanel contatoPanel1;
    private EmpresaTextField txtEmpresa;
    private DataCadastroTextField txtDataCadatro;
    private ContatoButton contatoButton1;

    // End of variables declaration//GEN-END:variables
    private void pesquisarNF() {
        // finder opens the entity search over the NotaFiscalPropria DAO, and the chosen entity is
        // cast to a note.
        NotaFiscalPropria nf = (NotaFiscalPropria) finder(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        // Clearing first means fields from a note loaded earlier do not stay on screen under the
        // new one.
        pnlNotaPropriaFrame.clearScreen();
        pnlNotaPropriaFrame.setCurrentObject(nf);
        pnlNotaPropriaFrame.currentObjectToScreen();
        // Updates the toolbar's button state through ContatoManageComponents, using mode 0, now
        // that the inner panel holds a new note.
        ContatoManageComponents.manageButtonsState(0, contatoToolbarItens1);
    }

    /**
     * The standard note frame, except that after editAction and beforeEdit it changes the state of
     * the items panel through ContatoManageComponents. It is static, so it holds no reference to
     * the enclosing panel.
     */
    public static class NotaFiscalPropriaFrameInternal extends NotaFiscalPropriaFrame implements ContatoControllerSubResourceInterface {

        @Override
        public void editAction() throws ExceptionService {
            super.editAction();
            // Called after super, so it takes over from whatever state the parent's edit step set
            // on the items panel.
            ContatoManageComponents.manageComponentsState(getPnlItensNota(), 0, true, 1);
        }

        @Override
        public void beforeEdit() throws ExceptionService {
            super.beforeEdit();
            ContatoManageComponents.manageComponentsState(getPnlItensNota(), 0, true, 1);
        }

    }
}
