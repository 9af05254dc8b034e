/*
 * Swing panel for editing one CTeOutros record: a document type picked from a combo box, a
 * description, a number, an issue date, a value, totals for quantity, volumes and weight, and a
 * table of ItemProdNFCTeInf rows. afterShow loads the document types into the combo box.
 * currentObjectToScreen fills the widgets from currentObject, and screenToCurrentObject builds a
 * new CTeOutros from them. isValidBeforeSave then checks that object, including the item rows
 * through validarItensNF. Any edit to a table cell recomputes the total-quantity field, so that
 * field tracks the sum of the item quantities.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.TipoDocOriginarioCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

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
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteColumnModel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class CTeOutrosFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    TLogger logger = TLogger.get(getClass());

    /**
     * The order matters: initFields swaps in the item table model and binds the toolbar, and it
     * needs the widgets that initComponents creates.
     */
    public CTeOutrosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Places every widget on a GridBagLayout. Each label sits in the row directly above its field.
     * Date, item quantity, volumes, weight and value share rows 12 and 13, in columns 0, 1, 4, 5
     * and 6. The toolbar is in row 0, and the items tab starts at row 17.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbTipoDocumento = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtValorDocumento = new ContatoDoubleTextField();
        txtDescricao = new ContatoTextField();
        txtNrDocumento = new ContatoTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItensNF = new ContatoTable();
        contatoLabel19 = new ContatoLabel();
        txtQtdTotalNF = new ContatoDoubleTextField(6);
        lblQtdTotalVolumesNf = new ContatoLabel();
        lblPesoTotalNf = new ContatoLabel();
        txtQtdTotalVolumesNf = new ContatoDoubleTextField();
        txtPesoTotalNf = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 8, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Tipo de documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoDocumento, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nr. Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Data emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Valor documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorDocumento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrDocumento, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        // Adicionar and Remover go in a small inner panel above the item table on the "Itens da
        // NF" tab.
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemover, new GridBagConstraints());

        contatoPanel2.add(contatoPanel3, new GridBagConstraints());

        tblItensNF.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblItensNF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens da NF", contatoPanel2);

        // The tab pane spans 19 columns and 8 rows. It has the only large weights (11 across, 1
        // down), so it takes nearly all the extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 6, 0, 1);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel19.setText("Qtd Total Itens da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQtdTotalNF, gridBagConstraints);

        lblQtdTotalVolumesNf.setText("Qtd Total Volumes da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblQtdTotalVolumesNf, gridBagConstraints);

        lblPesoTotalNf.setText("Peso Total da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblPesoTotalNf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQtdTotalVolumesNf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPesoTotalNf, gridBagConstraints);
    }

    /**
     * Both Swing handlers pass straight to the no-argument overloads further down, which hold the
     * table logic.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    @Override
    public void initializeObject(Object o) {
        CTeOutros c = (CTeOutros) o;
        initializeObject(getDAO(), o, 1);
        initializeObject(getDAO(), c.getItemProdNFCteInf(), 1);
    }

    @Override
    public void currentObjectToScreen() {
        CTeOutros vo = (CTeOutros) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDescricao.setText(vo.getDescricaoOutros());
            txtNrDocumento.setText(vo.getNumeroDocumento());
            txtValorDocumento.setDouble(vo.getValorDocumento());
            cmbTipoDocumento.setSelectedItem(vo.getTipoDoc());
            txtQtdTotalNF.setDouble(vo.getQtdTotalNF());
            txtQtdTotalVolumesNf.setDouble(vo.getQtdTotalVolumesNf());
            txtPesoTotalNf.setDouble(vo.getPesoTotalNf());
            tblItensNF.addRows(vo.getItemProdNFCteInf(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        CTeOutros vo = new CTeOutros();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDescricaoOutros(txtDescricao.getText());
        vo.setNumeroDocumento(txtNrDocumento.getText());
        vo.setTipoDoc((TipoDocOriginarioCTe) cmbTipoDocumento.getSelectedItem());
        vo.setValorDocumento(txtValorDocumento.getDouble());
        vo.setQtdTotalNF(txtQtdTotalNF.getDouble());
        vo.setQtdTotalVolumesNf(txtQtdTotalVolumesNf.getDouble());
        vo.setPesoTotalNf(txtPesoTotalNf.getDouble());
        vo.setItemProdNFCteInf(tblItensNF.getObjects());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        CTeOutros vo = (CTeOutros) this.currentObject;
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Documento de origem é obrigatorio.");
            cmbTipoDocumento.requestFocus();

            return false;
        }

        // Only the document type whose code is "99" (compared without regard to case) needs a
        // description. For every other type, an empty description is accepted.
        if (vo.getTipoDoc().getCodigo().equalsIgnoreCase("99")) {
            retValue = TextValidation.validateRequired(vo.getDescricaoOutros());
            if (!retValue) {
                DialogsHelper.showError("Campo descrição outros é obrigatorio.");
                txtDescricao.requestFocus();
                return false;
            }
        }

        if (vo.getValorDocumento() <= 0) {
            DialogsHelper.showError("Esta documento não influenciará no cálculo do frete, pois o valor informado é zero.");
        }

        if (!validarItensNF(vo)) {
            return false;
        }

        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List objects = Service.simpleFindAll(DAOFactory.getInstance().getTipoDocOriginarioCTeDAO());
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException("Nenhum documento de origem do CTe cadastrado.");
            }
            cmbTipoDocumento.setModel(new DefaultComboBoxModel<>(objects.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Documentos " + ex.getMessage());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Exposes the toolbar that initFields tied to this panel through setBasePanel.
     */
    public ContatoToolbarItens getContatoToolbarItens() {
        return contatoToolbarItens1;
    }

    /**
     * Removes the selected rows from the item table. The quantity field is recomputed only by the
     * table model's setValueAt, so it is not updated in this method.
     */
    private void btnRemoverActionPerformed() {
        tblItensNF.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds one new ItemProdNFCTeInf row, which the user then fills in cell by cell in the table.
     */
    private void btnAdicionarActionPerformed() {
        ItemProdNFCTeInf i = new ItemProdNFCTeInf();
        tblItensNF.addRow(i);
    }

    /**
     * A null or empty item list passes. Otherwise each row whose ItemProdNFCte is set must have
     * both an emitter (pessoa) and a non-blank product code, or neither. A code of only spaces
     * counts as missing. For example, an emitter with code "  " fails with the first message. The
     * quantities and values of all rows are summed, including rows with no ItemProdNFCte.
     */
    private boolean validarItensNF(CTeOutros vo) {
        if (vo.getItemProdNFCteInf() == null || vo.getItemProdNFCteInf().isEmpty()) {
            return true;
        }
        double qtdTotal = 0;
        double vlrTotal = 0;
        for (ItemProdNFCTeInf i : vo.getItemProdNFCteInf()) {
            if (i.getItemProdNFCte() != null) {
                if (i.getItemProdNFCte().getPessoa() != null && (i.getItemProdNFCte().getCodProduto() == null || i.getItemProdNFCte().getCodProduto().trim().length() == 0)) {
                    DialogsHelper.showError("Se você informar o emissor, deve também informar o código do produto.");
                    return false;
                }
                if (i.getItemProdNFCte().getPessoa() == null && i.getItemProdNFCte().getCodProduto() != null && i.getItemProdNFCte().getCodProduto().trim().length() > 0) {
                    DialogsHelper.showError("Se você informar o código do produto, deve também informar o emissor da NF.");
                    return false;
                }
            }
            // For example, two rows with quantities 2 and 3 and values 10 and 15 give qtdTotal 5
            // and vlrTotal 25. A total-quantity field of 4 then fails, and a field of 5 passes.
            qtdTotal += i.getQuantidadeTotal();
            vlrTotal += i.getValorTotal();
        }
        // Compares the field's Double with the running total after rounding both to the field's 6
        // decimal places, so per-item sums such as 0.1 + 0.2, which give 0.30000000000000004, still
        // match a typed 0.3. An empty field reads as 0.
        if ((txtQtdTotalNF.getDouble() != null) && (Math.round(txtQtdTotalNF.getDouble() * 1000000d) != Math.round(qtdTotal * 1000000d))) {
            DialogsHelper.showError("Quantidade total não confere com a quantidade dos produtos informados.");
            txtQtdTotalNF.requestFocus();
            return false;
        }
        // A value different from the item sum only shows an info message and moves focus to the
        // value field. The method still returns true, so this difference never blocks the save.
        if ((txtValorDocumento.getDouble() != null) && (txtValorDocumento.getDouble() != vlrTotal)) {
            DialogsHelper.showInfo("Valor total não confere com o valor dos produtos informados.");
            txtValorDocumento.requestFocus();
        }
        return true;
    }

    /**
     * Sums getQuantidadeTotal over every row now in the table and writes the result to the
     * total-quantity field. For example, rows of 1.5 and 2 write 3.5. Its only caller is the table
     * model's setValueAt override.
     */
    private void calcularQuantidadeTotal() {
        double qtd = 0;
        for (Object o : tblItensNF.getObjects()) {
            ItemProdNFCTeInf i = (ItemProdNFCTeInf) o;
            qtd += i.getQuantidadeTotal();
        }
        txtQtdTotalNF.setDouble(qtd);
    }

    /**
     * Binds the toolbar to this panel and sets the width in columns of the number and description
     * fields. It then gives the item table its own table and column models.
     */
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        txtNrDocumento.setColuns(20);
        txtDescricao.setColuns(100);

        // Each cell edit first stores the value through the parent model and then recomputes the
        // quantity total. Edits made in the table therefore show up in txtQtdTotalNF at once.
        tblItensNF.setModel(new ItemProdNFCteTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularQuantidadeTotal();
            }
        });
        tblItensNF.setColumnModel(new ItemProdNFCteColumnModel());

        // Puts a "Pesquisar" button in column 2. Its listener is the table model itself, so the
        // model set just above must implement ContatoButtonColumnListener, or the cast throws
        // ClassCastException. Because getModel is read here, this line has to run after setModel.
        ContatoButtonColumn c = new ContatoButtonColumn(tblItensNF, 2, "Pesquisar");
        c.setButtonColumnListener((ContatoButtonColumnListener) tblItensNF.getModel());

        tblItensNF.setReadWrite();

    }
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoComboBox cmbTipoDocumento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblPesoTotalNf;
    private ContatoLabel lblQtdTotalVolumesNf;
    /**
     * Holds ItemProdNFCTeInf objects. getObjects hands them to screenToCurrentObject and
     * calcularQuantidadeTotal.
     */
    private ContatoTable tblItensNF;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrDocumento;
    private ContatoDoubleTextField txtPesoTotalNf;
    /**
     * Written by calcularQuantidadeTotal after each cell edit and by currentObjectToScreen. It is
     * compared with the item sum in validarItensNF.
     */
    private ContatoDoubleTextField txtQtdTotalNF;
    private ContatoDoubleTextField txtQtdTotalVolumesNf;
    /**
     * Checked for a value of zero or less in isValidBeforeSave. validarItensNF also compares it
     * with the sum of the item values, but a difference only raises an info message.
     */
    private ContatoDoubleTextField txtValorDocumento;

}
