/*
 * A Swing form for viewing and editing one fuel nozzle reading record
 * (NFCeEncerranteAbastecimento): the nozzle, cash-control entry, product, quantity, value, date,
 * sync serial and an opening/closing type. The BasePanel framework drives it through
 * currentObjectToScreen, which copies a loaded record into the widgets, and screenToCurrentObject,
 * which builds a fresh record from them. isValidBeforeSave then checks that built record before it
 * is saved through the DAO returned by getDAO. The nozzle, cash-control, product and serial fields
 * are read-only, so a user can change only quantity, value, identifier, date and type. Delete and
 * clone are refused, and edit only shows a warning.
 */
package mentor.gui.frame.nfce.nfceencerranteposto;

import com.touchcomp.basementor.constants.enums.EnumConstAbertoFechado;
import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.NFCeControleCaixa;
import com.touchcomp.basementor.model.vo.NFCeEncerranteAbastecimento;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DaoNFCeEncerramenteAbastecimento;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class NFCeEncerrantePostoFrame extends BasePanel {

    /**
     * Update timestamp of the record last shown, captured in currentObjectToScreen;
     * screenToCurrentObject does not read it back and stamps the current time instead.
     */
    Date dataAtualizacao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private SearchEntityFrame pnlBico;
    private SearchEntityFrame pnlControleCaixa;
    private SearchEntityFrame pnlProduto;
    private ContatoRadioButton rdbAbertura;
    private ContatoRadioButton rdbEncerramento;
    private ContatoDateTimeTextField txtData;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;
    private EmpresaTextField txtSerial;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first, because initFields configures the search panels it creates.
     */
    public NFCeEncerrantePostoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Locks the nozzle, cash-control, serial and product fields and gives each search panel the
     * DAO it uses to load its entity. The product panel is only ever filled from the nozzle's
     * grade, never chosen directly.
     */
    private void initFields() {
        pnlBico.setReadOnly();
        pnlControleCaixa.setReadOnly();
        txtSerial.setReadOnly();
        pnlProduto.setReadOnly();

        pnlBico.setBaseDAO(DAOFactory.getInstance().getDAOBicoBombaCombustivel());
        pnlControleCaixa.setBaseDAO(DAOFactory.getInstance().getDAONFCeControleCaixa());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
    }

    /**
     * Builds a single-column GridBagLayout. Row 0 holds the identifier label and row 1 its field;
     * rows 2 and 3 hold the quantity, value and date labels and fields in columns 0 to 2. Rows 4
     * and 5 hold the serial, row 6 the type radios, row 7 the product, row 8 the nozzle and row 11
     * the cash control.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        // Quantity and value use the same double field constructor argument.
        txtQuantidade = new ContatoDoubleTextField(3);
        txtValor = new ContatoDoubleTextField(3);
        txtIdentificador = new IdentificadorTextField();
        txtSerial = new EmpresaTextField();
        pnlControleCaixa = new SearchEntityFrame();
        pnlBico = new SearchEntityFrame();
        txtData = new ContatoDateTimeTextField();
        contatoLabel5 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbAbertura = new ContatoRadioButton();
        rdbEncerramento = new ContatoRadioButton();
        pnlProduto = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Quantidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Serial de Sincronização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtQuantidade.setMinimumSize(new java.awt.Dimension(120, 25));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtQuantidade, gridBagConstraints);

        txtValor.setMinimumSize(new java.awt.Dimension(120, 25));
        txtValor.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtSerial, gridBagConstraints);

        // Only the cash-control panel has non-zero weights, so it takes all extra space and keeps
        // the rows above packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlControleCaixa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(pnlBico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtData, gridBagConstraints);

        contatoLabel5.setText("Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo"));

        // Both radios share one button group, so selecting one clears the other; with no record
        // loaded neither may be selected.
        contatoButtonGroup1.add(rdbAbertura);
        rdbAbertura.setText("Abertura");
        contatoPanel1.add(rdbAbertura, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbEncerramento);
        rdbEncerramento.setText("Encerramento");
        contatoPanel1.add(rdbEncerramento, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(pnlProduto, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget untouched.
        NFCeEncerranteAbastecimento vo = (NFCeEncerranteAbastecimento) currentObject;
        if (vo != null) {
            dataAtualizacao = vo.getDataAtualizacao();

            txtIdentificador.setLong(vo.getIdentificador());
            txtData.setCurrentDate(vo.getDataEncerramento());
            txtQuantidade.setDouble(vo.getQuantidade());
            txtValor.setDouble(vo.getValor());
            pnlBico.setAndShowCurrentObject(vo.getBico());
            pnlControleCaixa.setAndShowCurrentObject(vo.getControleCaixa());
            // The product is reached through nozzle, grade colour, product grade and product. If
            // the nozzle has no grade colour, the product panel is left as it was.
            if (vo.getBico().getGradeCor() != null) {
                pnlProduto.setAndShowCurrentObject(vo.getBico().getGradeCor().getProdutoGrade().getProduto());
            }
            txtSerial.setText(vo.getSerialForSinc());

            // Only the ABERTO value selects Abertura; any other status value selects Encerramento.
            if (isEquals(vo.getStatus(), EnumConstAbertoFechado.ABERTO.getValue())) {
                rdbAbertura.setSelected(true);
            } else {
                rdbEncerramento.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on each call rather than updating the one loaded, so every field of
        // the saved record comes from the screen.
        NFCeEncerranteAbastecimento vo = new NFCeEncerranteAbastecimento();

        vo.setBico((BicoBombaCombustivel) pnlBico.getCurrentObject());
        vo.setControleCaixa((NFCeControleCaixa) pnlControleCaixa.getCurrentObject());
        // An empty date field leaves the closing date null, and isValidBeforeSave refuses it.
        vo.setDataEncerramento(DateUtil.toTimestamp(txtData.getCurrentDate()));
        // The update timestamp is always the moment the screen is read, not the loaded record's
        // value.
        vo.setDataAtualizacao(new Timestamp(new Date().getTime()));
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setQuantidade(txtQuantidade.getDouble());
        vo.setSerialForSinc(txtSerial.getText());
        vo.setValor(txtValor.getDouble());
        // If Abertura is not selected, including when neither radio is selected, the status
        // becomes FECHADO.
        if (rdbAbertura.isSelected()) {
            vo.setStatus(EnumConstAbertoFechado.ABERTO.getValue());
        } else {
            vo.setStatus(EnumConstAbertoFechado.FECHADO.getValue());
        }

        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object left in currentObject by screenToCurrentObject, so it checks what the
        // screen held. The date is the only field that blocks a save; quantity, value and nozzle
        // may be empty.
        NFCeEncerranteAbastecimento vo = (NFCeEncerranteAbastecimento) currentObject;
        if (vo.getDataEncerramento() == null) {
            DialogsHelper.showError("Informe a Data.");
            txtData.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns a new DAO instance on every call.
        return new DaoNFCeEncerramenteAbastecimento();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on quantity, the first editable field in the form's reading order.
        txtQuantidade.requestFocus();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting is refused by throwing, so the framework reports this message instead of
        // removing the record.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is refused in the same way.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Shows a warning only and does not call the base implementation.
        DialogsHelper.showInfo("Altere com cuidado!");
    }

}
