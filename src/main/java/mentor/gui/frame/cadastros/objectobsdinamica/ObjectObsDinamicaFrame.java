/*
 * Edits one ObjectObsDinamica record: an identifier, a description, an observation text, an
 * application-condition text, a class name and an update timestamp. currentObjectToScreen copies a
 * loaded record into the widgets, and screenToCurrentObject builds a fresh record from them.
 * dataAtualizacao is held in a field between those two calls because no widget shows it. The
 * embedded ObjectDinamicaPanelFrame is given a target text area: the observation area at first,
 * then whichever of the two inner tabs is selected. The token button asks for a token name and
 * inserts it, wrapped in @ markers, at the selection in the observation area.
 */
package mentor.gui.frame.cadastros.objectobsdinamica;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.textdynamic.ToolTextDynamic;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ObjectObsDinamicaFrame extends BasePanel implements ActionListener, CaretListener {

    /**
     * Update timestamp of the loaded record, kept only here so screenToCurrentObject can write it
     * back. newAction and clear reset it to null so a new record never inherits the previous one's
     * value.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnTokenPersonalizavel;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Helper panel that receives the target text area through setTxtObservacao and reports the
     * selected class; this frame relies only on the calls made to it below.
     */
    private ObjectDinamicaPanelFrame pnlObjectOBSDinamica;
    private ContatoTabbedPane tabBI;
    private ContatoTextArea txtCondicaoAplicacao;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    public ObjectObsDinamicaFrame() {
        // Widgets must exist before initFields registers listeners on them and hands txtObservacao
        // to the helper panel.
        initComponents();
        initFields();
    }

    private void initFields() {
        btnTokenPersonalizavel.addActionListener(this);
        this.txtObservacao.addCaretListener(this);
        // The application-condition tab is still added to the inner tabbed pane, but its panel
        // stays hidden while this is false.
        this.contatoPanel3.setVisible(false);
        // Initial target matches the first inner tab, which holds the observation area.
        pnlObjectOBSDinamica.setTxtObservacao(txtObservacao);
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tabBI = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlObjectOBSDinamica = new ObjectDinamicaPanelFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        btnTokenPersonalizavel = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel3 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        txtCondicaoAplicacao = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlObjectOBSDinamica, gridBagConstraints);

        // Registered before the tabs are added, so each tab switch redirects the helper panel's
        // target text area.
        contatoTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                contatoTabbedPane1StateChanged(evt);
            }
        });

        btnTokenPersonalizavel.setText("Token Personalizável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnTokenPersonalizavel, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel2);

        txtCondicaoAplicacao.setColumns(20);
        txtCondicaoAplicacao.setLineWrap(true);
        txtCondicaoAplicacao.setRows(5);
        jScrollPane4.setViewportView(txtCondicaoAplicacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        contatoLabel3.setText("Em testes(Uso NFCe)");
        contatoPanel3.add(contatoLabel3, new GridBagConstraints());

        contatoTabbedPane1.addTab("Condição Aplicação", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoTabbedPane1, gridBagConstraints);

        tabBI.addTab("Observação", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(tabBI, gridBagConstraints);
    }

    private void contatoTabbedPane1StateChanged(ChangeEvent evt) {
        // The observation tab points the helper panel at txtObservacao. The only other tab in this
        // pane is the condition tab, which points it at txtCondicaoAplicacao.
        if (this.contatoTabbedPane1.getSelectedComponent().equals(contatoPanel2)) {
            pnlObjectOBSDinamica.setTxtObservacao(txtObservacao);
        } else {
            pnlObjectOBSDinamica.setTxtObservacao(this.txtCondicaoAplicacao);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        try {
            // If the helper panel's afterShow fails with FrameDependenceException, the message is
            // shown as information and the new record still proceeds.
            pnlObjectOBSDinamica.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
        // Cleared so a save of the new record does not carry the timestamp of a record shown
        // earlier.
        dataAtualizacao = null;
    }

    @Override
    public void currentObjectToScreen() {
        ObjectObsDinamica obs = (ObjectObsDinamica) currentObject;
        // A null current object leaves every widget as it was.
        if (obs != null) {
            this.txtIdentificador.setLong(obs.getIdentificador());
            this.txtDescricao.setText(obs.getDescricao());
            this.txtObservacao.setText(obs.getObservacao());
            this.txtCondicaoAplicacao.setText(obs.getCondicaoAplicacao());
            // Kept so the next screenToCurrentObject call copies it back unchanged.
            this.dataAtualizacao = obs.getDataAtualizacao();
            // The stored class name goes to the helper panel so its origin selection follows the
            // record.
            this.pnlObjectOBSDinamica.selecionarOrigem(obs.getClasse());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so only the fields set below come from the
        // screen. Nothing else from the previously loaded object is carried over.
        ObjectObsDinamica obs = new ObjectObsDinamica();
        obs.setDescricao(this.txtDescricao.getText());
        obs.setObservacao(this.txtObservacao.getText());
        obs.setCondicaoAplicacao(this.txtCondicaoAplicacao.getText());
        obs.setIdentificador(this.txtIdentificador.getLong());
        ClassInfo info = pnlObjectOBSDinamica.getSelectedValue();
        // With no selected class, classe is left unset on the new record.
        if (info != null) {
            obs.setClasse(info.getName());
        }
        obs.setDataAtualizacao(this.dataAtualizacao);
        currentObject = obs;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOObjectObsDinamica();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    @Override
    public void clear() {
        // The base clear runs first; the timestamp is not a widget, so it is reset here as well.
        super.clear();
        this.dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlObjectOBSDinamica.afterShow();
    }

    /**
     * Insere o formato passado no text area
     */
    protected void putFormat(String formatStart, String formatEnd) {
        // Acts only while the main frame's body panel reports a state other than 0; otherwise the
        // text is left untouched.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            // Offsets always come from txtObservacao, even when the condition tab is selected.
            int start = this.txtObservacao.getSelectionStart();
            int end = this.txtObservacao.getSelectionEnd();
            // An empty or blank end marker means a lone token, so the start is wrapped as @token@.
            if (formatEnd == null || formatEnd.trim().length() < 1) {
                formatStart = "@" + formatStart + "@";
            }
            // Inserting the start shifts the original selection end right by its own length, so
            // the end marker goes at end + formatStartLength. For example, a selection 4..9 with
            // token X inserts @X@ (length 3) at 4 and puts the end marker at 12.
            int formatStartLength = (formatStart != null ? formatStart.length() : 0);
            this.txtObservacao.insert(formatStart, start);
            this.txtObservacao.insert(formatEnd, end + formatStartLength);
            // The selection start is set back to where the inserted text begins before focus
            // returns to the area.
            this.txtObservacao.setSelectionStart(start);
            this.txtObservacao.requestFocus();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the token button is registered with this listener, in initFields.
        if (e.getSource().equals(this.btnTokenPersonalizavel)) {
            addToken();
        }
    }

    private void addToken() {
        String token = DialogsHelper.showInputDialog("Informe o token", null);
        // A cancelled dialog (null) or an empty answer inserts nothing.
        if (token != null && token.length() != 0) {
            // The name is converted by ToolTextDynamic.getAuxToken first. Passing an empty end
            // marker makes putFormat wrap the result in @ signs.
            token = ToolTextDynamic.getAuxToken(token);
            putFormat(token, "");
        }
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        if (isAllowAction()) {
            return;
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        try {
            ObjectObsDinamica obs = (ObjectObsDinamica) currentObject;
            // The helper panel is prepared first, then narrowed to the record's class.
            pnlObjectOBSDinamica.afterShow();

            // A blank or missing class name skips the lookup, leaving the helper panel as
            // afterShow left it.
            if (ToolMethods.isStrWithData(obs.getClasse())) {
                // The name is resolved with Class.forName so the helper panel gets the actual
                // class. A name that cannot be loaded ends in the catch below, which logs it and
                // shows its message.
                pnlObjectOBSDinamica.setClass(Class.forName(obs.getClasse()));
            }

        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }
}
