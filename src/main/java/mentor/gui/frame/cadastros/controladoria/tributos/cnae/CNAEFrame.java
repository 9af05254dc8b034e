/*
 * Swing form panel for viewing and editing one CNAE record: a code, a description, a DAPI
 * breakdown field, CSLL and IRPJ presumption percentages and rates, and an active flag. The base
 * panel's lifecycle hooks drive it. currentObjectToScreen copies the held record into the widgets.
 * screenToCurrentObject builds a fresh CNAE from the widgets and stores it back in currentObject,
 * and isValidBeforeSave then checks required text on that object. The update timestamp has no
 * widget, so the panel keeps it in a field between loading and rebuilding the record.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.cnae;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CNAEFrame extends BasePanel {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Carries the loaded record's update timestamp from currentObjectToScreen to
     * screenToCurrentObject, because no widget holds it; clearScreen resets it to null so a
     * cleared form does not reuse the previous record's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao2;
    private ContatoPanel pnlProdutos;
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaIRPJ;
    private ContatoTextField txtCodigo;
    private ContatoTextArea txtDescricao;
    private ContatoTextField txtDesmembramento;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercPresuncaoCSLL;
    private ContatoDoubleTextField txtPercPresuncaoIRPJ;

    /**
     * These calls run after initComponents, so they override what it set; for example the
     * description area's 20 columns become 500.
     */
    public CNAEFrame() {
        initComponents();
        txtCodigo.setColuns(7);
        txtDescricao.setColumns(500);
    }

    /**
     * Lays out the panel on a GridBagLayout in rows: code label at row 2, code field at 3,
     * description label at 4, description scroll pane at 5, tax panel at 7, breakdown label and
     * field at 8 and 9, and a filler panel at 10.
     */
    private void initComponents() {

        lblDescricao = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao2 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        pnlProdutos = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        txtDesmembramento = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        txtPercPresuncaoCSLL = new ContatoDoubleTextField();
        txtPercPresuncaoIRPJ = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtAliquotaIRPJ = new ContatoDoubleTextField();
        txtAliquotaCSLL = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblDescricao.setText("Descri\u00e7\u00e3o");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtCodigo.setToolTipText("Informe a Descri\u00e7\u00e3o da Natureza de Opera\u00e7\u00e3o ");
        txtCodigo.setMinimumSize(new java.awt.Dimension(160, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(160, 18));
        // The client property and the document are set on the description area before the area is
        // placed in its scroll pane further down; replacing the document discards any text already
        // in the area.
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(500));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao2.setText("C\u00f3digo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        add(lblDescricao2, gridBagConstraints);

        // Minimum and preferred size are both fixed, so the scroll pane stays 400 by 70 and longer
        // descriptions scroll instead of growing the form.
        jScrollPane4.setMinimumSize(new java.awt.Dimension(400, 70));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(400, 70));

        txtDescricao.setColumns(20);
        txtDescricao.setLineWrap(true);
        txtDescricao.setRows(5);
        jScrollPane4.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(jScrollPane4, gridBagConstraints);

        pnlProdutos.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentShown(java.awt.event.ComponentEvent evt) {
                pnlProdutosComponentShown(evt);
            }
        });
        // Only this panel and the breakdown field take weight on both axes, so these bottom rows
        // absorb extra space and the fields above stay packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlProdutos, gridBagConstraints);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(179, 47));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(270, 47));

        // The identifier field is read-only, so its value comes only from currentObjectToScreen.
        txtIdentificador.setReadOnly();
        txtIdentificador.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        // With no gridx or gridy set, the label sits in the first row of the inner panel, above
        // the identifier placed at gridy 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        chcAtivo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcAtivoActionPerformed(evt);
            }
        });
        // gridy is set but gridx is left relative, so the check box follows the identifier in row
        // 1, 20 pixels to its right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel1.add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel3.setText("Desmembramento (DAPI)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtDesmembramento.setMinimumSize(new java.awt.Dimension(60, 25));
        txtDesmembramento.setPreferredSize(new java.awt.Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDesmembramento, gridBagConstraints);

        // Inside this titled panel the presumption percentages sit in row 1 and the rates in row
        // 3, with CSLL in column 0 and IRPJ in column 1; the rate labels are placed explicitly in
        // row 2.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Apura\u00e7\u00e3o CSLL/ IRPJ"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtPercPresuncaoCSLL, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtPercPresuncaoIRPJ, gridBagConstraints);

        contatoLabel6.setText("% Presun\u00e7\u00e3o CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("% Presun\u00e7\u00e3o IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtAliquotaIRPJ, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtAliquotaCSLL, gridBagConstraints);

        contatoLabel8.setText("Al\u00edquota CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Al\u00edquota IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints);

    }

    /**
     * A new record starts with the active box ticked; no other field is preset here.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    private void pnlProdutosComponentShown(java.awt.event.ComponentEvent evt) {

    }

    private void chcAtivoActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Does nothing when currentObject is null, leaving the widgets as they are. The identifier is
     * only written when the record has one, so a record without an identifier leaves the field
     * showing whatever it held before.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CNAE vo = (CNAE) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            txtPercPresuncaoCSLL.setDouble(vo.getPercPresuncaoCSLL());
            txtPercPresuncaoIRPJ.setDouble(vo.getPercPresuncaoIRPJ());
            txtAliquotaCSLL.setDouble(vo.getAliquotaCSLL());
            txtAliquotaIRPJ.setDouble(vo.getAliquotaIRPJ());
            txtDesmembramento.setText(vo.getDesmembramento());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Builds a new CNAE instead of changing the loaded one, so only the properties set here and
     * the kept timestamp reach the rebuilt record. Assigning it to currentObject at the end
     * replaces the loaded object.
     */
    @Override
    public void screenToCurrentObject() {
        CNAE vo = new CNAE();

        // Copies the identifier only when it is present and positive; an empty or zero field
        // leaves the new object with no identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setPercPresuncaoCSLL(txtPercPresuncaoCSLL.getDouble());
        vo.setPercPresuncaoIRPJ(txtPercPresuncaoIRPJ.getDouble());
        vo.setAliquotaCSLL(txtAliquotaCSLL.getDouble());
        vo.setAliquotaIRPJ(txtAliquotaIRPJ.getDouble());
        vo.setDesmembramento(txtDesmembramento.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * Supplies the CNAE data-access object from the shared DAO factory instance.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCNAE();
    }

    /**
     * The code field gets the first focus.
     */
    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * super.clearScreen runs first for the widgets; the timestamp is not a widget, so it is
     * cleared here. Without this, a record saved after clearing would carry the last loaded
     * timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Checks currentObject rather than the widgets, so it sees the screen's values only after
     * screenToCurrentObject has run. The description is checked before the code, and the method
     * stops at the first failure after showing a message and focusing that field. For example, if
     * both are blank, only the description error appears. It returns true only when both pass.
     */
    @Override
    public boolean isValidBeforeSave() {

        Boolean retValue = true;
        CNAE vo = (CNAE) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código!");
            txtCodigo.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Only delegates to the base panel's confirm handling.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

}
