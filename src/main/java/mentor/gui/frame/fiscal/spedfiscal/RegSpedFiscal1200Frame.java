/*
 * Swing panel that edits one SpedFiscalControleCreditoFiscal record: an ICMS adjustment type
 * picked from a filtered combo, five credit amounts, and a list of
 * SpedFiscalUtilizacaoCreditoFiscal entries edited in the embedded RegSpedFiscal1210Frame tab.
 * afterShow fills the combo before any record is shown. currentObjectToScreen and
 * screenToCurrentObject copy data between the record in currentObject and the widgets. Leaving any
 * of the three editable amount fields triggers calcularValores, which totals the child credits
 * into the used amount and derives the accumulated balance.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.SpedFiscalControleCreditoFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalUtilizacaoCreditoFiscal;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class RegSpedFiscal1200Frame extends BasePanel implements New, Edit, ContatoControllerSubResourceInterface, FocusListener {

    /**
     * Used only in afterShow, to log a failed lookup of adjustment types before the error dialog
     * is shown.
     */
    private static final TLogger logger = TLogger.get(RegSpedFiscal1200Frame.class);

    /**
     * Parent frame reference; this class only stores and returns it through the accessor pair
     * below and never reads it itself.
     */
    private SpedFiscalFrame spedFiscalFrame;

    private ContatoComboBox cmbTipoAjuste;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoAjusteApuracaoIcms;
    private ContatoLabel lblValorTotalAjuste;
    private ContatoLabel lblValorTotalAjuste1;
    private ContatoLabel lblValorTotalAjuste2;
    private ContatoLabel lblValorTotalAjuste3;
    private ContatoLabel lblValorTotalAjuste4;
    /**
     * Embedded sub-panel holding the child credit-usage entries; its list is both the source for
     * calcularValores and the collection written into the record on save.
     */
    private RegSpedFiscal1210Frame pnlReg1210;
    private ContatoDoubleTextField txtCreditoApropriado;
    private ContatoDoubleTextField txtCreditosRecebidos;
    private ContatoDoubleTextField txtCreditosUtilizados;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtSaldoCreditoPeriodoAnterior;
    private ContatoDoubleTextField txtSaldoCreditosAcumulado;

    /**
     * initComponents must run first because initEvents and initFields dereference the widgets it
     * creates. The last step gives the 1210 sub-panel a reference back to this panel.
     */
    public RegSpedFiscal1200Frame() {
        initComponents();
        initEvents();
        initFields();
        pnlReg1210.setRegSpedFiscal1200Frame(this);
    }

    private void initEvents() {
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * The used and accumulated fields are read-only because calcularValores overwrites them. Only
     * the three remaining amount fields get this panel as focus listener, so only edits to them
     * trigger a recalculation.
     */
    private void initFields() {
        txtCreditosUtilizados.setReadOnly();
        txtSaldoCreditosAcumulado.setReadOnly();
        txtSaldoCreditoPeriodoAnterior.addFocusListener(this);
        txtCreditoApropriado.addFocusListener(this);
        txtCreditosRecebidos.addFocusListener(this);
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblTipoAjusteApuracaoIcms = new ContatoLabel();
        cmbTipoAjuste = new ContatoComboBox();
        lblValorTotalAjuste = new ContatoLabel();
        txtCreditoApropriado = new ContatoDoubleTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlReg1210 = new RegSpedFiscal1210Frame();
        contatoToolbarItens1 = new ContatoToolbarItens();
        lblValorTotalAjuste1 = new ContatoLabel();
        txtCreditosRecebidos = new ContatoDoubleTextField();
        lblValorTotalAjuste2 = new ContatoLabel();
        txtCreditosUtilizados = new ContatoDoubleTextField();
        lblValorTotalAjuste3 = new ContatoLabel();
        txtSaldoCreditosAcumulado = new ContatoDoubleTextField();
        lblValorTotalAjuste4 = new ContatoLabel();
        txtSaldoCreditoPeriodoAnterior = new ContatoDoubleTextField();

        // Grid rows: toolbar at 0, identifier at 1 and 2, adjustment type at 5 and 6, and credit
        // labels at 7 over their fields at 8. The credit columns run from prior balance at 0, then
        // appropriated, received and used, to accumulated at 4. The tab pane at row 9 is the only
        // cell with weights, so it takes all extra space.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        lblTipoAjusteApuracaoIcms.setText("Tipo Ajuste Apuração Icms (Somente códigos nos quais o quarto caractere seja igual a ?9?)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblTipoAjusteApuracaoIcms, gridBagConstraints);

        cmbTipoAjuste.setMinimumSize(new java.awt.Dimension(600, 25));
        cmbTipoAjuste.setPreferredSize(new java.awt.Dimension(600, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 42;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoAjuste, gridBagConstraints);

        lblValorTotalAjuste.setText("Crédito Apropriado no mês ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorTotalAjuste, gridBagConstraints);

        txtCreditoApropriado.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCreditoApropriado.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCreditoApropriado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlReg1210, gridBagConstraints);

        // The tab holds a wrapper panel rather than the sub-panel directly, so the sub-panel fills
        // the tab through the BOTH fill set just above.
        contatoTabbedPane1.addTab("Reg 1210 - Utilização Créditos Fiscais -  ICMS", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 42;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        lblValorTotalAjuste1.setText("Créditos recebido por Transferência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorTotalAjuste1, gridBagConstraints);

        txtCreditosRecebidos.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCreditosRecebidos.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCreditosRecebidos, gridBagConstraints);

        lblValorTotalAjuste2.setText("Créditos utilizados no período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorTotalAjuste2, gridBagConstraints);

        txtCreditosUtilizados.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCreditosUtilizados.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCreditosUtilizados, gridBagConstraints);

        lblValorTotalAjuste3.setText("Saldo Créditos Acumulados p/ período seguinte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorTotalAjuste3, gridBagConstraints);

        txtSaldoCreditosAcumulado.setMinimumSize(new java.awt.Dimension(120, 25));
        txtSaldoCreditosAcumulado.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtSaldoCreditosAcumulado, gridBagConstraints);

        lblValorTotalAjuste4.setText("Saldo Credito Periodo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorTotalAjuste4, gridBagConstraints);

        txtSaldoCreditoPeriodoAnterior.setMinimumSize(new java.awt.Dimension(120, 25));
        txtSaldoCreditoPeriodoAnterior.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtSaldoCreditoPeriodoAnterior, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves every widget as it was, so the screen is not cleared here.
        SpedFiscalControleCreditoFiscal vo = (SpedFiscalControleCreditoFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbTipoAjuste.setSelectedItem(vo.getTipoAjusteApuracaoIcms());
            txtSaldoCreditoPeriodoAnterior.setDouble(vo.getSaldoCreditoFiscalAnterior());
            txtCreditoApropriado.setDouble(vo.getValorCreditoApropriado());
            txtCreditosRecebidos.setDouble(vo.getValorCreditoRecebidoTransferencia());
            txtCreditosUtilizados.setDouble(vo.getValorCreditoUtilizado());
            txtSaldoCreditosAcumulado.setDouble(vo.getSaldoCreditoFiscalAcumulado());
            // The child list is handed to the sub-panel before first() is called on it, so first()
            // runs against the entries of this record.
            pnlReg1210.setList(vo.getSpedFiscalUtilizacaoCreditoFiscal());
            pnlReg1210.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record on every call instead of updating the one in currentObject. Values
        // that have no widget on this screen are therefore not carried over. The identifier is
        // copied only when it is present and positive, so an empty field or 0 leaves it unset.
        SpedFiscalControleCreditoFiscal vo = new SpedFiscalControleCreditoFiscal();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setTipoAjusteApuracaoIcms((TipoAjusteApuracaoIcms) cmbTipoAjuste.getSelectedItem());
        vo.setSaldoCreditoFiscalAnterior(txtSaldoCreditoPeriodoAnterior.getDouble());
        vo.setValorCreditoApropriado(txtCreditoApropriado.getDouble());
        vo.setValorCreditoRecebidoTransferencia(txtCreditosRecebidos.getDouble());
        vo.setValorCreditoUtilizado(txtCreditosUtilizados.getDouble());
        vo.setSaldoCreditoFiscalAcumulado(txtSaldoCreditosAcumulado.getDouble());
        vo.setSpedFiscalUtilizacaoCreditoFiscal(pnlReg1210.getList());
        // Sets the back-reference on each child so every usage entry points at the record just
        // built.
        for (SpedFiscalUtilizacaoCreditoFiscal s : vo.getSpedFiscalUtilizacaoCreditoFiscal()) {
            s.setSpedFiscalControleCreditoFiscal(vo);
        }
        // Replaces currentObject, so later reads such as isValidBeforeSave see the values now on
        // screen.
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record in currentObject rather than the combo, so it validates whatever
        // screenToCurrentObject last stored there.
        SpedFiscalControleCreditoFiscal vo = (SpedFiscalControleCreditoFiscal) currentObject;
        boolean retValue = false;
        // The adjustment type is the only field required here. On failure the user gets the
        // message and focus moves to the combo, so the error can be fixed in place.
        retValue = TextValidation.validateRequired(vo.getTipoAjusteApuracaoIcms());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Ajuste de ICMS.");
            cmbTipoAjuste.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the adjustment-type combo, the one value isValidBeforeSave requires.
        cmbTipoAjuste.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads every adjustment type through the shared Service and DAO factory. The list is
            // then filtered locally, not in the query.
            List<TipoAjusteApuracaoIcms> l = (List<TipoAjusteApuracaoIcms>) Service.simpleFindAll(DAOFactory.getInstance().getTipoAjusteApuracaoIcmsDAO());
            List lista = new ArrayList();
            for (TipoAjusteApuracaoIcms t : l) {
                // Keeps only codes whose fourth character, at index 3, is "9", as the label above
                // the combo states. For example, a code with "9" at that position is kept, and any
                // other character drops it. This assumes each code is non-null and has at least
                // four characters.
                if (t.getCodigo().substring(3, 4).equals("9")) {
                    lista.add(t);
                }
            }
            cmbTipoAjuste.setModel(new DefaultComboBoxModel(lista.toArray()));
            // Index -1 leaves nothing selected, so a new record has no type until the user picks
            // one, and isValidBeforeSave then insists on it.
            cmbTipoAjuste.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Placed outside the try, so the sub-panel's afterShow runs even when loading the
        // adjustment types failed.
        pnlReg1210.afterShow();
    }

    public SpedFiscalFrame getSpedFiscalFrame() {
        return spedFiscalFrame;
    }

    public void setSpedFiscalFrame(SpedFiscalFrame spedFiscalFrame) {
        this.spedFiscalFrame = spedFiscalFrame;
    }

    /**
     * Used credit is the sum of getValorCredito over the sub-panel's entries, written to the
     * read-only used field. The accumulated balance is prior balance plus appropriated plus
     * received minus used. For example, 100 + 50 + 20 - 30 gives 140. A negative result is floored
     * at zero, so with used 200 the sum 100 + 50 + 20 - 200 is -30 and is stored as 0.
     */
    public void calcularValores() {
        Double valorCreditoUtilizado = 0.0;
        for (Object o : pnlReg1210.getList()) {
            SpedFiscalUtilizacaoCreditoFiscal s = (SpedFiscalUtilizacaoCreditoFiscal) o;
            valorCreditoUtilizado += s.getValorCredito();
        }
        txtCreditosUtilizados.setDouble(valorCreditoUtilizado);
        // Reads the used amount back from the field just set instead of the local sum. Any
        // rounding applied by the field's formatting therefore carries into the balance.
        Double saldoAcumulado = txtSaldoCreditoPeriodoAnterior.getDouble() + txtCreditoApropriado.getDouble() + txtCreditosRecebidos.getDouble() - txtCreditosUtilizados.getDouble();
        if (saldoAcumulado < 0) {
            saldoAcumulado = 0.0;
        }
        txtSaldoCreditosAcumulado.setDouble(saldoAcumulado);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only the three editable inputs registered in initFields trigger the recalculation, so
        // focus changes on other fields do nothing here.
        if (e.getSource().equals(txtSaldoCreditoPeriodoAnterior) || e.getSource().equals(txtCreditoApropriado) || e.getSource().equals(txtCreditosRecebidos)) {
            calcularValores();
        }
    }
}
