/*
 * Swing form for editing a ConjPergRec: a node picked in a search panel, a classification chosen
 * from a combo, and a table of question/answer items whose texts are edited in two text areas
 * beside the table. currentObjectToScreen fills the widgets from currentObject, and
 * screenToCurrentObject builds a fresh ConjPergRec from them. isValidBeforeSave then checks that
 * record, and confirmAction or deleteAction passes it to Service. The field perguntaSelecionada is
 * shared state: the table's selection listener sets it and loads its texts into the areas, and the
 * caret listeners of those areas write edits straight back into it. So an item's question and
 * answer are kept in step while the user types, not copied at save time.
 */
package mentor.gui.frame.controleinterno.conjpergrec;

import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ConjPergRecItem;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorservice.service.impl.classificacaopergresp.ServiceClassificacaoPergRespImpl;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoNewButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.conjpergrec.model.ConjPergRecItemColumnModel;
import mentor.gui.frame.controleinterno.conjpergrec.model.ConjPergRecItemTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Conjunto de perguntas e respostas...
 */
public class ConjPergRecFrame extends BasePanel {

    /**
     * Item whose question and answer the two text areas are editing right now, or null when no
     * table row is selected. Only the selection listener in initTable assigns it, and the caret
     * listeners and setTextoPergResp write into it.
     */
    private ConjPergRecItem perguntaSelecionada;
    private ContatoNewButton btnAdicionar;
    private ContatoDeleteButton btnRemover;
    private ContatoComboBox cmbClassificacaoPerguntaResposta;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private SearchEntityFrame pnlNodo;
    private ContatoTable tblPerguntas;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtPergunta;
    private ContatoTextArea txtResposta;

    /**
     * initComponents must run first because it creates pnlNodo and the table. initTable then
     * replaces the placeholder table model that initComponents installs.
     */
    public ConjPergRecFrame() {
        initComponents();
        pnlNodo.setBaseDAO(DAOFactory.getInstance().getDAONodo());
        pnlNodo.putClientProperty("ACCESS", 0);
        initTable();
    }

    /**
     * Builds every widget and places it in a GridBagLayout. Column 0 holds the identifier, node
     * search panel (spanning two columns), classification label and combo, the add/remove buttons
     * and the table. The question/answer panel sits in column 1 on the table's row 7. That panel
     * and the answer scroll pane get weights of 0.1, so they take the extra space when the form
     * grows.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        jScrollPane1 = new JScrollPane();
        tblPerguntas = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnAdicionar = new ContatoNewButton();
        btnRemover = new ContatoDeleteButton();
        contatoLabel3 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtPergunta = new ContatoTextArea();
        jScrollPane4 = new JScrollPane();
        txtResposta = new ContatoTextArea();
        pnlNodo = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        cmbClassificacaoPerguntaResposta = new ContatoComboBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder 4x4 model with generic headers; the constructor swaps it for the item model
        // in initTable, so these rows never reach the user.
        tblPerguntas.setModel(new DefaultTableModel(
            new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblPerguntas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Pergunta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Resposta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(166, 150));
        jScrollPane2.setPreferredSize(new Dimension(166, 150));

        txtPergunta.setColumns(20);
        txtPergunta.setRows(5);
        // A caret event fires on typing and also on mere cursor moves, so the selected item's
        // question is overwritten with the full area text on each of them.
        txtPergunta.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtPerguntaCaretUpdate(evt);
            }
        });
        jScrollPane2.setViewportView(txtPergunta);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(166, 150));
        jScrollPane4.setPreferredSize(new Dimension(166, 150));

        txtResposta.setColumns(20);
        txtResposta.setRows(5);
        // Same mechanism as the question area: every caret change copies the whole answer text
        // into the selected item.
        txtResposta.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtRespostaCaretUpdate(evt);
            }
        });
        jScrollPane4.setViewportView(txtResposta);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlNodo, gridBagConstraints);

        contatoLabel1.setText("Classificação Pergunta e Resposta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbClassificacaoPerguntaResposta, gridBagConstraints);

    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerItens();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        adicionarItens();
    }

    /**
     * With no row selected, typing still changes the area but updates no item.
     */
    private void txtPerguntaCaretUpdate(CaretEvent evt) {
        if (perguntaSelecionada != null) {
            perguntaSelecionada.setPergunta(txtPergunta.getText());
        }
    }

    private void txtRespostaCaretUpdate(CaretEvent evt) {
        if (perguntaSelecionada != null) {
            perguntaSelecionada.setResposta(txtResposta.getText());
        }
    }

    /**
     * Does nothing when currentObject is null, leaving the widgets as they are. Otherwise it loads
     * the identifier, the node into the search panel (which must then render it), the item rows
     * and the stored classification into the combo.
     */
    @Override
    public void currentObjectToScreen() {
        ConjPergRec vo = (ConjPergRec) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlNodo.setCurrentObject(vo.getNodo());
            pnlNodo.currentObjectToScreen();
            tblPerguntas.addRows(vo.getConjPergRecitem(), false);
            cmbClassificacaoPerguntaResposta.setSelectedItem(vo.getClassificacaoPergResp());
        }
    }

    /**
     * Always creates a new ConjPergRec instead of updating currentObject, so any property of the
     * previous object that is not set here is not carried over. The items come from the table and
     * are linked back to this new record by getItens.
     */
    @Override
    public void screenToCurrentObject() {
        ConjPergRec vo = new ConjPergRec();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNodo((Nodo) pnlNodo.getCurrentObject());
        vo.setClassificacaoPergResp((ClassificacaoPergResp) cmbClassificacaoPerguntaResposta.getSelectedItem());
        vo.setConjPergRecitem(getItens(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOConjPergRec();
    }

    @Override
    public void getFirstFocus() {
        pnlNodo.requestFocus();
    }

    /**
     * Sets the parent reference of every table row to vo before returning the same list. Without
     * this, items added through adicionarItens would have no parent when the record is saved.
     */
    private List<ConjPergRecItem> getItens(ConjPergRec vo) {
        for (Object o : tblPerguntas.getObjects()) {
            ((ConjPergRecItem) o).setConjPergRec(vo);
        }
        return tblPerguntas.getObjects();
    }

    /**
     * Expects currentObject to be set, as screenToCurrentObject does; a null one fails on the
     * first getter. The checks run in order (node, classification, then per item description,
     * question, answer) and stop at the first failure with its message. Example: items [complete,
     * answer empty] fails on the second item with "Informe a resposta.". Only the node and
     * classification failures move focus. With no items, the loop is skipped and the true from the
     * classification check is returned.
     */
    @Override
    public boolean isValidBeforeSave() {
        ConjPergRec vo = (ConjPergRec) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getNodo());
        if (!retValue) {
            DialogsHelper.showError("Informe o nodo/recurso.");
            pnlNodo.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getClassificacaoPergResp());
        if (!retValue) {
            DialogsHelper.showError("Informe a Classificação do conjunto de perguntas e respostas.");
            cmbClassificacaoPerguntaResposta.requestFocus();
            return false;
        }

        for (ConjPergRecItem c : vo.getConjPergRecitem()) {
            retValue = TextValidation.validateRequired(c.getDescricao());
            if (!retValue) {
                DialogsHelper.showError("Informe a descrição da pergunta.");
                return false;
            }
            retValue = TextValidation.validateRequired(c.getPergunta());
            if (!retValue) {
                DialogsHelper.showError("Informe a pergunta.");
                return false;
            }
            retValue = TextValidation.validateRequired(c.getResposta());
            if (!retValue) {
                DialogsHelper.showError("Informe a resposta.");
                return false;
            }
        }
        return retValue;
    }

    /**
     * Removes whatever rows are selected in the table; the selection listener then fires and
     * points perguntaSelecionada at the new selection or null.
     */
    private void removerItens() {
        tblPerguntas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Appends an empty item; its question and answer stay empty until the row is selected and the
     * text areas are edited, and isValidBeforeSave rejects it until description, question and
     * answer are all filled.
     */
    private void adicionarItens() {
        ConjPergRecItem c = new ConjPergRecItem();
        tblPerguntas.addRow(c);
    }

    /**
     * Fills the combo with every classification the service returns, replacing the whole model on
     * each call.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        ServiceClassificacaoPergRespImpl service = getBean(ServiceClassificacaoPergRespImpl.class);
        cmbClassificacaoPerguntaResposta.setModel(new DefaultComboBoxModel(service.findAll().toArray()));
    }

    /**
     * Starts the item table with an empty model and makes it editable. The listener assigns
     * perguntaSelecionada before calling setText. So the caret events raised by setText write into
     * the newly selected item, not the previous one, and that item only gets its own text back. On
     * deselection the field is null first, so clearing the areas changes no item.
     */
    private void initTable() {
        tblPerguntas.setModel(new ConjPergRecItemTableModel(null));
        tblPerguntas.setColumnModel(new ConjPergRecItemColumnModel());
        tblPerguntas.setReadWrite();
        tblPerguntas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                perguntaSelecionada = (ConjPergRecItem) tblPerguntas.getSelectedObject();
                if (perguntaSelecionada != null) {
                    txtPergunta.setText(perguntaSelecionada.getPergunta());
                    txtResposta.setText(perguntaSelecionada.getResposta());
                } else {
                    txtPergunta.clear();
                    txtResposta.clear();
                }
            }
        });
    }

    /**
     * Replaces currentObject with the instance returned by the save, so later screen refreshes
     * show the persisted state.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        currentObject = Service.simpleSave(getDAO(), currentObject);
    }

    /**
     * Deletes the current record through the frame's DAO; currentObject itself is left as it was.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        Service.simpleDelete(getDAO(), currentObject);
    }

    /**
     * Copies both text areas into the selected item in one step, the same result the two caret
     * listeners reach separately; nothing happens when no row is selected.
     */
    private void setTextoPergResp() {
        if (perguntaSelecionada != null) {
            perguntaSelecionada.setResposta(txtResposta.getText());
            perguntaSelecionada.setPergunta(txtPergunta.getText());
        }
    }

    /**
     * Lets a caller preset the node: it is shown in the search panel, and screenToCurrentObject
     * then picks it up from there.
     */
    public void setNodo(Nodo n) {
        pnlNodo.setCurrentObject(n);
        pnlNodo.currentObjectToScreen();
    }
}
