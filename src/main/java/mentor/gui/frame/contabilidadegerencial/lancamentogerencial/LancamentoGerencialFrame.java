/*
 * Edit screen for one LancamentoCtbGerencial, laid out on a GridBagLayout through addField and
 * addComponent. The three combos hold enum constants while the entity stores each constant's
 * getValue(), so currentObjectToScreen searches each enum for a matching value and
 * screenToCurrentObject writes the value back. clearScreen presets company, today's date and
 * REALIZADO, and screenToCurrentObject stamps company and creation date only on an entity with no
 * company yet. isValidBeforeSave checks the built entity field by field, stopping at the first
 * failure and focusing its control.
 */
package mentor.gui.frame.contabilidadegerencial.lancamentogerencial;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Managerial accounting entry (LancamentoCtbGerencial): the managerial account, cost centre,
 * debit or credit, accrual or settlement, the date, the amount and the history.
 */
public class LancamentoGerencialFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    /**
     * Bound to the entity's dataPrevista although its label reads "Data".
     */
    private ContatoDateTextField txtDataPrevista;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoComboBox cmbDebCred;
    private ContatoComboBox cmbTipoLancamento;
    private ContatoComboBox cmbProvRealizado;
    private ContatoDoubleTextField txtValor;
    private ContatoTextField txtHistorico;

    public LancamentoGerencialFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtEmpresa = new EmpresaTextField();
        txtEmpresa.setReadOnly();
        txtDataPrevista = new ContatoDateTextField();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        pnlPlanoContaGerencial.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano de Contas Gerencial"));
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Custo"));
        // Combo models are built from values(), so items appear in enum declaration order.
        cmbDebCred = new ContatoComboBox(new DefaultComboBoxModel(EnumLancamentoCTBGerencial.values()));
        cmbTipoLancamento = new ContatoComboBox(new DefaultComboBoxModel(EnumTipoLancamentoCTBGerencial.values()));
        cmbProvRealizado = new ContatoComboBox(new DefaultComboBoxModel(EnumProvisionamentoLancamentoCTBGerencial.values()));
        txtValor = new ContatoDoubleTextField();
        txtHistorico = new ContatoTextField();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0, 100);
        addField("Empresa", txtEmpresa, 1, 0, 250);
        addField("Data", txtDataPrevista, 2, 0, 100);
        // The two search panels span four columns on their own rows, 2 and 3.
        addComponent(pnlPlanoContaGerencial, 0, 2, 4, 0);
        addComponent(pnlCentroCusto, 0, 3, 4, 0);
        addField("Débito/Crédito", cmbDebCred, 0, 4, 120);
        addField("Tipo de Lançamento", cmbTipoLancamento, 1, 4, 180);
        addField("Valor", txtValor, 2, 4, 120);
        addField("Provisão/Realizado", cmbProvRealizado, 3, 4, 120);
        addField("Histórico", txtHistorico, 0, 6, 500);
        // An empty label on row 8 with weighty 1 takes the spare vertical space, keeping the
        // fields packed at the top.
        addComponent(new ContatoLabel(), 0, 8, 1, 1);
    }

    private void addField(String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        // Only a field at column 0 wider than 300 spans four columns: Histórico (x 0, width 500)
        // spans four, Identificador (x 0, width 100) spans one.
        addComponent(field, x, y + 1, x == 0 && width > 300 ? 4 : 1, 0);
    }

    private void addComponent(JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        // Every component but the filler label passes weighty 0, so rows do not stretch.
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LancamentoCtbGerencial vo = (LancamentoCtbGerencial) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataPrevista.setCurrentDate(vo.getDataPrevista());
            pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            // No break: when no constant matches, e.g. a null debCred, the combo keeps whatever
            // was selected before.
            for (EnumLancamentoCTBGerencial e : EnumLancamentoCTBGerencial.values()) {
                if (e.getValue().equals(vo.getDebCred())) {
                    cmbDebCred.setSelectedItem(e);
                }
            }
            for (EnumTipoLancamentoCTBGerencial e : EnumTipoLancamentoCTBGerencial.values()) {
                if (e.getValue().equals(vo.getTipoLancamento())) {
                    cmbTipoLancamento.setSelectedItem(e);
                }
            }
            for (EnumProvisionamentoLancamentoCTBGerencial e : EnumProvisionamentoLancamentoCTBGerencial.values()) {
                if (e.getValue().equals(vo.getProvRealizado())) {
                    cmbProvRealizado.setSelectedItem(e);
                }
            }
            txtValor.setDouble(vo.getValor());
            txtHistorico.setText(vo.getHistorico());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded entity so edits apply to it; a new one is created only when none is
        // loaded.
        LancamentoCtbGerencial vo = currentObject instanceof LancamentoCtbGerencial ? (LancamentoCtbGerencial) currentObject : new LancamentoCtbGerencial();
        vo.setIdentificador(txtIdentificador.getLong());
        // A missing company marks a new record, so company and creation date are set once and
        // later edits keep the originals.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }
        vo.setDataPrevista(txtDataPrevista.getCurrentDate());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        EnumLancamentoCTBGerencial debCred = (EnumLancamentoCTBGerencial) cmbDebCred.getSelectedItem();
        // An empty selection is stored as null and then rejected by isValidBeforeSave.
        vo.setDebCred(debCred != null ? debCred.getValue() : null);
        EnumTipoLancamentoCTBGerencial tipo = (EnumTipoLancamentoCTBGerencial) cmbTipoLancamento.getSelectedItem();
        vo.setTipoLancamento(tipo != null ? tipo.getValue() : null);
        EnumProvisionamentoLancamentoCTBGerencial provRealizado = (EnumProvisionamentoLancamentoCTBGerencial) cmbProvRealizado.getSelectedItem();
        vo.setProvRealizado(provRealizado != null ? provRealizado.getValue() : null);
        vo.setValor(txtValor.getDouble());
        vo.setHistorico(txtHistorico.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(LancamentoCtbGerencial.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataPrevista.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Defaults are applied after super.clearScreen, so they survive the reset.
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataPrevista.setCurrentDate(new Date());
        cmbProvRealizado.setSelectedItem(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO);
    }

    @Override
    public boolean isValidBeforeSave() {
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) currentObject;
        if (vo == null) {
            return false;
        }
        // Checks run in screen order; the cost centre is never checked, so it may be saved empty.
        if (!TextValidation.validateRequired(vo.getDataPrevista())) {
            DialogsHelper.showError("Informe a Data do Lançamento!");
            txtDataPrevista.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getPlanoContaGerencial())) {
            DialogsHelper.showError("Informe a Conta Gerencial!");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        // Both combos share one check and message, and focus goes to Débito/Crédito even when only
        // the type is missing.
        if (!TextValidation.validateRequired(vo.getDebCred()) || !TextValidation.validateRequired(vo.getTipoLancamento())) {
            DialogsHelper.showError("Informe se o Lançamento é de Débito ou Crédito e o Tipo de Lançamento!");
            cmbDebCred.requestFocus();
            return false;
        }
        // Zero and negative amounts are rejected: 0.0 fails, 0.01 passes.
        if (vo.getValor() == null || vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Valor do Lançamento!");
            txtValor.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getHistorico())) {
            DialogsHelper.showError("Informe o Histórico!");
            txtHistorico.requestFocus();
            return false;
        }
        return true;
    }
}
