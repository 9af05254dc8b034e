/*
 * Edit screen for FechoRelatorio records inside BasePanel's save cycle. currentObjectToScreen
 * copies a record into the identifier, description and content fields. screenToCurrentObject
 * builds a fresh record from them, isValidBeforeSave requires a description, and confirmAction
 * turns a unique-constraint failure into a readable message. The toolbar wraps the selected
 * content in HTML bold, italic or underline tags, or inserts a token picked in TokensAuxFrame
 * between @ signs, and each of these does nothing while the body panel's current state is 0.
 * dataAtualizacao carries the loaded record's timestamp from display to save and is reset by
 * clearScreen.
 */
package mentor.gui.frame.dadosbasicos.fechorelatorio;

import com.touchcomp.basementor.model.vo.FechoRelatorio;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.tokens.TokensAuxFrame;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class FechoRelatorioFrame extends BasePanel {

    /**
     * screenToCurrentObject creates a new FechoRelatorio instead of editing the loaded one. This
     * field is how the loaded timestamp reaches the saved object.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnItalico2;
    private ContatoButton btnNegrito2;
    private ContatoButton btnSublinhado2;
    private ContatoButton jButton4;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoToolbar toolBarFormatacao3;
    private ContatoTextArea txtConteudo;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtIdentificador;

    public FechoRelatorioFrame() {
        initComponents();
    }

    private void initComponents() {

        toolBarFormatacao3 = new ContatoToolbar();
        btnNegrito2 = new ContatoButton();
        btnItalico2 = new ContatoButton();
        btnSublinhado2 = new ContatoButton();
        jButton4 = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        txtConteudo = new ContatoTextArea();

        setLayout(new GridBagLayout());

        toolBarFormatacao3.setRollover(true);
        toolBarFormatacao3.putClientProperty("ACCESS", 1);

        btnNegrito2.setText("N");
        btnNegrito2.setToolTipText("Negrito");
        btnNegrito2.setMaximumSize(new Dimension(28, 28));
        btnNegrito2.setMinimumSize(new Dimension(28, 28));
        btnNegrito2.setPreferredSize(new Dimension(28, 28));
        btnNegrito2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnNegrito2ActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnNegrito2);

        btnItalico2.setText("I");
        btnItalico2.setToolTipText("Itálico");
        btnItalico2.setMaximumSize(new Dimension(28, 28));
        btnItalico2.setMinimumSize(new Dimension(28, 28));
        btnItalico2.setPreferredSize(new Dimension(28, 28));
        btnItalico2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnItalico2ActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnItalico2);

        btnSublinhado2.setText("S");
        btnSublinhado2.setToolTipText("Sublinhado");
        btnSublinhado2.setMaximumSize(new Dimension(28, 28));
        btnSublinhado2.setMinimumSize(new Dimension(28, 28));
        btnSublinhado2.setPreferredSize(new Dimension(28, 28));
        btnSublinhado2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSublinhado2ActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnSublinhado2);

        jButton4.setText("Texto dinâmico");
        jButton4.setToolTipText("Tokens Auxiliares");
        jButton4.setHorizontalTextPosition(0);
        jButton4.setVerticalTextPosition(3);
        jButton4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(jButton4);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(toolBarFormatacao3, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtIdentificador.setToolTipText("Fecho de Relatório");
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Fecho de Relatório");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 300));
        jScrollPane1.setPreferredSize(new Dimension(700, 300));

        txtConteudo.setColumns(1000000);
        txtConteudo.setLineWrap(true);
        txtConteudo.setRows(10000000);
        txtConteudo.setWrapStyleWord(true);
        txtConteudo.setMinimumSize(new Dimension(700, 300));
        txtConteudo.setPreferredSize(new Dimension(700, 300));
        txtConteudo.putClientProperty("ACCESS", 1);
        txtConteudo.setDocument(new FixedLengthDocument(3000));
        jScrollPane1.setViewportView(txtConteudo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Each of these three handlers only chooses the tag pair; putFormat does the insertion and the
     * state check.
     */
    private void btnNegrito2ActionPerformed(ActionEvent evt) {
        putFormat("<b>", "</b>");
    }

    private void btnItalico2ActionPerformed(ActionEvent evt) {
        putFormat("<i>", "</i>");
    }

    private void btnSublinhado2ActionPerformed(ActionEvent evt) {
        putFormat("<u>", "</u>");
    }

    private void jButton4ActionPerformed(ActionEvent evt) {

        // The button has no effect while the body panel's state is 0, the same guard putFormat
        // applies.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {

            TokensAuxFrame tokensAuxFrame = new TokensAuxFrame(MainFrame.getInstance(), true);
            tokensAuxFrame.setLocationRelativeTo(null);
            tokensAuxFrame.setVisible(true);

            // If the dialog was not cancelled, its result goes in between @ signs with an empty
            // end marker. For example, a result of NOME inserts "@NOME@" at the selection start,
            // and nothing is added after the selection.
            if (!tokensAuxFrame.isIsCancel()) {
                putFormat("@" + tokensAuxFrame.getResult() + "@", "");
            }
        }
    }

    private void txtIdentificadorActionPerformed(ActionEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {

        FechoRelatorio vo = (FechoRelatorio) currentObject;

        // A null current object leaves the fields as they are. A non-null one must have a non-null
        // identifier, because toString is called on it.
        if (vo != null) {

            txtIdentificador.setText(vo.getIdentificador().toString());
            txtDescricao.setText(vo.getDescricao());
            txtConteudo.setText(vo.getConteudo());

            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {

        FechoRelatorio vo = new FechoRelatorio();

        // A blank identifier leaves the new object's identifier unset. Non-numeric text makes the
        // Long constructor throw NumberFormatException.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
        }

        if (txtDescricao.getText() != null) {
            // The description is stored upper-cased, so "fecho a" is saved as "FECHO A". The
            // unique description constraint therefore compares upper-case text.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }

        if (txtConteudo.getText() != null) {
            vo.setConteudo(txtConteudo.getText());
        }

        // Copies back the timestamp captured in currentObjectToScreen, or null after clearScreen
        // or for a new record.
        vo.setDataAtualizacao(dataAtualizacao);

        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the description from currentObject, so it sees whatever screenToCurrentObject last
        // copied there. On failure, focus moves to the description field so the user can fix it.
        boolean retValue = false;
        FechoRelatorio vo = (FechoRelatorio) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a descrição para o fecho!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Inserts formatStart at the selection start and formatEnd after the selection, shifted by the
     * opening tag's length. Example: "abcdefg" with 2..5 selected and <b> gives "ab<b>cdefg", then
     * </b> inserted at 8 gives "ab<b>cde</b>fg". With no selection both tags land together at the
     * caret. A null formatStart counts as length 0.
     */
    protected void putFormat(String formatStart, String formatEnd) {

        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {

            int start = txtConteudo.getSelectionStart();
            int end = txtConteudo.getSelectionEnd();

            // The end insert must be shifted by this length, because the opening tag has already
            // pushed the selected text to the right.
            int formatStartLength = (formatStart != null) ? formatStart.length() : 0;

            txtConteudo.insert(formatStart, start);
            txtConteudo.insert(formatEnd, end + formatStartLength);

            // Moves the selection start back to where the opening tag now begins, then returns
            // focus to the content area.
            txtConteudo.setSelectionStart(start);

            txtConteudo.requestFocus();
        }
    }

    @Override
    public void clearScreen() {
        // Resetting the timestamp keeps a record typed after clearing from carrying the timestamp
        // of the record shown before.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {

        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A violation of the UNQ1_FECHO_RELATORIO constraint, among the causes, is turned into
            // a readable duplicate-description message; any other error is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_FECHO_RELATORIO")) {
                throw new ExceptionService("Já existe Fecho de Relatório cadastrada com a mesma Descrição!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public BaseDAO getDAO() {
        // The same DAO from which CompletaFechoRelatorioFrame loads its list of templates.
        return DAOFactory.getInstance().getFechoRelatorioDAO();
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the description, the only field isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }
}
