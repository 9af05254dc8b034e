/*
 * A Swing editing screen that builds a configuration for generating product lot codes
 * automatically, from an ordered list of detail rows. Each row is either fixed text or a pattern
 * token chosen from a combo. The table holds the detail objects. Selecting a row loads it into the
 * side panel, and the Salvar button writes the panel back into that row and rebuilds the lot
 * preview. screenToCurrentObject builds a header object from the fields, links and numbers the
 * rows and concatenates the preview, and isValidBeforeSave then checks the header it left in
 * currentObject.
 */
package mentor.gui.frame.estoque.configerarloteautoprod;

import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProdDet;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.configerarloteautoprod.model.ConfigGerarLoteAutoDetColumnModel;
import mentor.gui.frame.estoque.configerarloteautoprod.model.ConfigGerarLoteAutoDetModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ConfiGerarLoteAutoProdFrame extends BasePanel implements ActionListener {

    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnSalvar;
    private ContatoCheckBox chcGerarDataValidade;
    /**
     * Holds the pattern tokens offered for variable rows; its model is only filled in afterShow,
     * so it is empty before the screen is shown.
     */
    private ContatoComboBox cmbVariavel;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    /**
     * Groups the Fixo and Variável radio buttons so exactly one kind is chosen for the row being
     * edited, which screenToCurrentItem reads through rdbFixo.
     */
    private ContatoButtonGroup groupTipo;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDiasValidade;
    private ContatoLabel lblValorFixo;
    private ContatoLabel lblVariavel;
    /**
     * Side panel that edits the currently selected detail row; showVariacao clears it when no row
     * is selected.
     */
    private ContatoPanel pnlDados;
    private ContatoRadioButton rdbFixo;
    private ContatoRadioButton rdbVariavel;
    /**
     * Row order here is the order in which values are concatenated into the lot and numbered by
     * setarPosInicialFinal, so moving rows changes both.
     */
    private ContatoTable tblDetalhes;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoVarLote;
    private ContatoIntegerTextField txtDiasValidade;
    private IdentificadorTextField txtIdentificador;
    /**
     * Shows the concatenation built by gerarLoteCompleto; it is made read-only in initFieds
     * because it is only ever computed.
     */
    private ContatoTextField txtLoteGerado;
    private ContatoTextField txtValorFixo;

    /**
     * initComponents must run first, because initFieds attaches listeners and models to the
     * components it creates.
     */
    public ConfiGerarLoteAutoProdFrame() {
        initComponents();
        initFieds();
    }

    /**
     * Wires the buttons to actionPerformed, swaps in the real detail table model and links the
     * edit inputs to their radio buttons and checkbox.
     */
    private void initFieds() {
        btnPesquisar.addActionListener(this);
        btnSalvar.addActionListener(this);
        btnRemover.addActionListener(this);
        // Replaces the four-row placeholder model set in initComponents, so the table starts with
        // no detail rows.
        tblDetalhes.setModel(new ConfigGerarLoteAutoDetModel(null));
        tblDetalhes.setColumnModel(new ConfigGerarLoteAutoDetColumnModel());
        // Every selection change, including losing the selection, refreshes the side panel through
        // showVariacao.
        tblDetalhes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showVariacao();
            }
        });
        tblDetalhes.setReadWrite();
        btnParaBaixo.addActionListener(this);
        btnParaCima.addActionListener(this);
        rdbFixo.addComponentToControlVisibility(lblValorFixo);
        rdbFixo.addComponentToControlVisibility(txtValorFixo);
        rdbVariavel.addComponentToControlVisibility(lblVariavel);
        rdbVariavel.addComponentToControlVisibility(cmbVariavel);
        txtLoteGerado.setReadOnly();
        chcGerarDataValidade.addComponentToControlVisibility(lblDiasValidade);
        chcGerarDataValidade.addComponentToControlVisibility(txtDiasValidade);
    }

    /**
     * Lays out the main panel as a single column of rows: identifier at 0 to 1, description at 2
     * to 3, lot preview at 4 to 5, validity checkbox at 6, days at 7 to 8, the button bar at 13,
     * and the table and side panel side by side at 14.
     */
    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblDetalhes = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        btnParaBaixo = new ContatoButton();
        btnParaCima = new ContatoButton();
        pnlDados = new ContatoPanel();
        lblVariavel = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbFixo = new ContatoRadioButton();
        rdbVariavel = new ContatoRadioButton();
        cmbVariavel = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        txtDescricaoVarLote = new ContatoTextField();
        txtValorFixo = new ContatoTextField();
        lblValorFixo = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        btnSalvar = new ContatoButton();
        txtLoteGerado = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        chcGerarDataValidade = new ContatoCheckBox();
        lblDiasValidade = new ContatoLabel();
        txtDiasValidade = new ContatoIntegerTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Lote a ser Gerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(350, 275));
        jScrollPane1.setPreferredSize(new Dimension(350, 275));

        // Placeholder model that initFieds replaces with the detail model.
        tblDetalhes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDetalhes);

        // The table scroll pane spans six columns so that pnlDados, placed at column 6 in the same
        // row, sits to its right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The search-style button is labelled Adicionar and appends a blank detail row rather than
        // searching.
        btnPesquisar.setText("Adicionar");
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        contatoPanel1.add(btnRemover, new GridBagConstraints());

        btnParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        btnParaBaixo.setMinimumSize(new Dimension(40, 20));
        btnParaBaixo.setPreferredSize(new Dimension(40, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnParaBaixo, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        btnParaCima.setMinimumSize(new Dimension(40, 20));
        btnParaCima.setPreferredSize(new Dimension(40, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnParaCima, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoPanel1, gridBagConstraints);

        // Inside pnlDados the rows run: description label and field at 2 to 3, radio buttons at 4,
        // fixed-value label and field at 5 to 6, variable label and combo at 7 to 8.
        lblVariavel.setText("Variavel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(lblVariavel, gridBagConstraints);

        groupTipo.add(rdbFixo);
        rdbFixo.setText("Fixo");
        contatoPanel3.add(rdbFixo, new GridBagConstraints());

        groupTipo.add(rdbVariavel);
        rdbVariavel.setText("Varíavel");
        contatoPanel3.add(rdbVariavel, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(cmbVariavel, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(txtDescricaoVarLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(txtValorFixo, gridBagConstraints);

        lblValorFixo.setText("Valor Fixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(lblValorFixo, gridBagConstraints);

        // The textless label takes spare width and height through its weights, keeping the inputs
        // above it packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDados.add(contatoLabel6, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new Dimension(85, 20));
        btnSalvar.setPreferredSize(new Dimension(85, 20));
        pnlDados.add(btnSalvar, new GridBagConstraints());

        // Placed in the same grid row as the table, the side panel gets horizontal weight 0.4 and
        // fills its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.4;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(pnlDados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtLoteGerado, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        chcGerarDataValidade.setText("Gerar data validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chcGerarDataValidade, gridBagConstraints);

        lblDiasValidade.setText("Dias Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDiasValidade, gridBagConstraints);

        txtDiasValidade.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDiasValidade, gridBagConstraints);
    }

    /**
     * Copies the loaded header onto the screen, doing nothing when currentObject is null; the
     * detail list goes straight into the table, so later row edits act on the objects handed to
     * addRows.
     */
    @Override
    public void currentObjectToScreen() {
        ConfiGerarLoteAutoProd vo = (ConfiGerarLoteAutoProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDetalhes.addRows(vo.getDetalhesGerLote(), false);
            txtLoteGerado.setText(vo.getLoteGerado());
            chcGerarDataValidade.setSelectedFlag(vo.getGerarDataValidade());
            txtDiasValidade.setInteger(vo.getNrDiasValidade());
        }
    }

    /**
     * Builds a new header object from the screen and stores it in currentObject. The details are
     * taken first, so they are linked and their positions numbered before the lot string is
     * concatenated from the same table rows.
     */
    @Override
    public void screenToCurrentObject() {

        ConfiGerarLoteAutoProd vo = new ConfiGerarLoteAutoProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setDetalhesGerLote(getDetalhes(vo));
        // gerarLoteCompleto also refreshes the preview field, so saving keeps the screen and the
        // object in agreement.
        vo.setLoteGerado(gerarLoteCompleto());
        vo.setGerarDataValidade(chcGerarDataValidade.isSelectedFlag());
        vo.setNrDiasValidade(txtDiasValidade.getInteger());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfiGerarLoteAutoProd();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Points each table row at the header being built, then numbers the rows' character positions,
     * and returns the table's own list of row objects.
     */
    private List<ConfiGerarLoteAutoProdDet> getDetalhes(ConfiGerarLoteAutoProd vo) {

        for (Object o : tblDetalhes.getObjects()) {
            ((ConfiGerarLoteAutoProdDet) o).setConfiGerarLoteAutoProd(vo);
        }
        setarPosInicialFinal();
        return tblDetalhes.getObjects();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have filled it first. Checks run in order
     * and stop at the first failure, showing an error: a description is required, then at least
     * one detail row, then each row's value.
     */
    @Override
    public boolean isValidBeforeSave() {

        ConfiGerarLoteAutoProd vo = (ConfiGerarLoteAutoProd) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // A null or empty detail list fails here, before the per-row loop.
        retValue = ((vo.getDetalhesGerLote() != null)) && (vo.getDetalhesGerLote().size() > 0);
        if (!retValue) {
            DialogsHelper.showError("Informe os detalhes para geração do lote.");
            return false;
        }
        // Type 0 rows need a fixed value. Rows with type 1 or no type need a variable value,
        // matching how showVariacao and gerarLoteCompleto treat a missing type as variable. Any
        // other type value skips both checks.
        for (ConfiGerarLoteAutoProdDet a : vo.getDetalhesGerLote()) {
            if (a.getTipo() != null && a.getTipo() == 0) {
                retValue = TextValidation.validateRequired(a.getValorFixo());
                if (!retValue) {
                    DialogsHelper.showError("Campo valor fixo é obrigatório para " + a.getDescricao());
                    return false;
                }
            }
            if (a.getTipo() == null || a.getTipo() == 1) {
                retValue = TextValidation.validateRequired(a.getValorVariavel());
                if (!retValue) {
                    DialogsHelper.showError("Campo valor variavel é obrigatório para " + a.getDescricao());
                    return false;
                }
            }
        }

        return retValue;
    }

    /**
     * Dispatches on the event source. Moving rows reorders the table but does not recompute the
     * preview; that happens on the next Salvar or screenToCurrentObject.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            adicionarConfig();
        } else if (e.getSource().equals(btnRemover)) {
            removerConfig();
        } else if (e.getSource().equals(btnParaBaixo)) {
            tblDetalhes.moveDownSelectedRow();
        } else if (e.getSource().equals(btnParaCima)) {
            tblDetalhes.moveUpSelectedRow();
        } else if (e.getSource().equals(btnSalvar)) {
            // Salvar only commits the side panel into the selected row; it does not build or
            // persist the header.
            screenToCurrentItem();
        }
    }

    /**
     * The new row has no type yet, so the preview and validation treat it as a variable row until
     * Salvar sets one.
     */
    private void adicionarConfig() {
        tblDetalhes.addRow(new ConfiGerarLoteAutoProdDet());
    }

    private void removerConfig() {
        tblDetalhes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Loads the selected row into the side panel. Type 0 selects Fixo and fills the fixed value.
     * Any other or missing type selects Variável and picks the stored token, and the other input
     * is cleared so only one kind shows.
     */
    private void showVariacao() {
        ConfiGerarLoteAutoProdDet det = (ConfiGerarLoteAutoProdDet) tblDetalhes.getSelectedObject();
        if (det == null) {
            clearPanel();
            return;
        }
        txtDescricaoVarLote.setText(det.getDescricao());
        if (det.getTipo() != null && det.getTipo() == 0) {
            rdbFixo.setSelected(true);
            txtValorFixo.setText(det.getValorFixo());
            cmbVariavel.clear();
        } else {
            rdbVariavel.setSelected(true);
            cmbVariavel.setSelectedItem(det.getValorVariavel());
            txtValorFixo.clear();
        }
    }

    private void clearPanel() {
        ContatoClearUtil.clearContainerContatoComponents(pnlDados);
    }

    /**
     * Writes the side panel into the selected row and does nothing when no row is selected. Only
     * the value of the chosen kind is written; the other value stored on the row is left as it
     * was.
     */
    private void screenToCurrentItem() {
        ConfiGerarLoteAutoProdDet det = (ConfiGerarLoteAutoProdDet) tblDetalhes.getSelectedObject();
        if (det == null) {
            return;
        }
        det.setDescricao(txtDescricaoVarLote.getText());
        if (rdbFixo.isSelected()) {
            det.setTipo((short) 0);
            det.setValorFixo(txtValorFixo.getText());
        } else {
            det.setTipo((short) 1);
            det.setValorVariavel((String) cmbVariavel.getSelectedItem());
        }
        // Called for its side effect of refreshing the preview field; the returned string is not
        // used here.
        gerarLoteCompleto();
    }

    /**
     * Fills the token combo after the frame is shown. Each chosen token is stored verbatim as the
     * row's variable value, and its length is what setarPosInicialFinal counts, so "yyyy" occupies
     * four positions and "yy" two.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("yyyy");
        m.addElement("yy");
        m.addElement("MM");
        m.addElement("dd");
        m.addElement("HH");
        m.addElement("mm");
        m.addElement("ss");
        m.addElement("i");
        m.addElement("ii");
        m.addElement("iii");
        m.addElement("iiii");
        m.addElement("iiiii");
        m.addElement("iiiiii");
        m.addElement("pppppp");
        cmbVariavel.setModel(m);
    }

    /**
     * Concatenates the rows in table order, taking the fixed value for type 0 and the variable
     * value otherwise, writes the result to the preview field and returns it. For example, fixed
     * "LT", then "yyyy", then "iii" gives "LTyyyyiii". The tokens appear as their pattern text,
     * not as resolved dates or numbers.
     */
    private String gerarLoteCompleto() {
        String aux = "";
        for (Object o : tblDetalhes.getObjects()) {
            ConfiGerarLoteAutoProdDet a = (ConfiGerarLoteAutoProdDet) o;
            if (a.getTipo() != null && a.getTipo() == 0) {
                aux += a.getValorFixo();
            } else {
                aux += a.getValorVariavel();
            }
        }
        txtLoteGerado.setText(aux);
        return aux;
    }

    /**
     * Assigns each row inclusive, 1-based start and end positions within the concatenated lot,
     * using the length of the same value gerarLoteCompleto appends.
     */
    private void setarPosInicialFinal() {
        short pos = 1;
        for (Object o : tblDetalhes.getObjects()) {
            ConfiGerarLoteAutoProdDet a = (ConfiGerarLoteAutoProdDet) o;
            a.setPosInicial(pos);
            if (a.getTipo() != null && a.getTipo() == 0) {
                // Advances by length minus one so the end position is inclusive. For "LT", "yyyy"
                // and "iii": the first row gets start 1 and end 2, the second starts at 3 and ends
                // at 3+4-1=6, and the third runs from 7 to 9.
                pos += (a.getValorFixo() == null ? 0 : a.getValorFixo().length()) - 1;
            } else {
                // A null or empty value adds zero minus one, giving an end one below the start,
                // and the next row then starts at that same start position.
                pos += (a.getValorVariavel() == null ? 0 : a.getValorVariavel().length()) - 1;
            }
            a.setPosFinal(pos);
            // Moves past the inclusive end so the next row starts right after this one.
            pos++;
        }
    }
}
