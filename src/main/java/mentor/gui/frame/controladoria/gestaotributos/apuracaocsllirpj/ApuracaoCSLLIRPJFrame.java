/*
 * Edits an ApuracaoCSLLIRPJ record of the logged company: header fields, a periodicity combo
 * filled from EnumConstPeriodicidadeDCTF, and two child panels in tabs for the real-profit and
 * presumed-profit lists. Whenever the combo changes, and again after each load, setarTipoApuracao
 * passes the selected periodicity's short value to both child panels. Loading gives each child its
 * list. Saving builds a new record from the screen, keeps the existing company or takes the logged
 * one, and reads both lists back from the children.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj;

import com.touchcomp.basementor.constants.enums.dctf.EnumConstPeriodicidadeDCTF;
import com.touchcomp.basementor.model.vo.ApuracaoCSLLIRPJ;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * CSLL/IRPJ assessment of the logged company for a period. The periodicity (monthly or
 * quarterly) chosen here decides the DCTF codes and the additional IRPJ limit of the real profit
 * and presumed profit assessments edited in the tabs.
 */
public class ApuracaoCSLLIRPJFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoComboBox cmbTipoApuracao;
    private ApuracaoIRPJRealFrame pnlApuracaoIRPJReal;
    private ApuracaoIRPJPResumidoFrame pnlApuracaoIRPJPresumido;

    public ApuracaoCSLLIRPJFrame() {
        initComponents();
        // Both child panels get a back-reference to this frame.
        pnlApuracaoIRPJReal.setApuracaoCSLLIRPJFrame(this);
        pnlApuracaoIRPJPresumido.setApuracaoCSLLIRPJFrame(this);
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        // A DefaultComboBoxModel built from a non-empty array preselects its first item without
        // firing an item event. This call therefore hands that initial periodicity to the child
        // panels.
        setarTipoApuracao();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        cmbTipoApuracao = new ContatoComboBox();
        pnlApuracaoIRPJReal = new ApuracaoIRPJRealFrame();
        pnlApuracaoIRPJPresumido = new ApuracaoIRPJPResumidoFrame();
        setLayout(new GridBagLayout());

        // Each caption sits at row y with its field at y+1. The first header line uses rows 0–1
        // and the second rows 2–3, leaving row 4 for the tabs.
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0);
        txtEmpresa.setMinimumSize(new Dimension(300, 25));
        txtEmpresa.setPreferredSize(new Dimension(300, 25));
        addCampo("Empresa", txtEmpresa, 2, 0);
        addCampo("Data Inicial", txtDataInicial, 0, 2);
        addCampo("Data Final", txtDataFinal, 1, 2);
        cmbTipoApuracao.setModel(new DefaultComboBoxModel(EnumConstPeriodicidadeDCTF.values()));
        cmbTipoApuracao.setMinimumSize(new Dimension(150, 25));
        cmbTipoApuracao.setPreferredSize(new Dimension(150, 25));
        // An item listener is notified for both the deselected and the selected item, so one
        // change can call setarTipoApuracao twice. Both calls read the same current selection.
        cmbTipoApuracao.addItemListener((ItemEvent evt) -> setarTipoApuracao());
        addCampo("Tipo de Apura\u00e7\u00e3o", cmbTipoApuracao, 2, 2);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("IRPJ - Lucro Real", pnlApuracaoIRPJReal);
        tabs.addTab("IRPJ - Lucro Presumido", pnlApuracaoIRPJPresumido);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The tab pane spans ten columns, more than the three header columns, and takes all
        // remaining space through its weights.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    private void addCampo(String label, Component campo, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lbl, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    /**
     * The assessments compute the additional IRPJ on the limit of the periodicity (0 monthly,
     * 1 quarterly).
     */
    private void setarTipoApuracao() {
        EnumConstPeriodicidadeDCTF tipo = getTipoApuracao();
        // With no selection, null is passed to both assessment panels.
        Short valor = tipo != null ? tipo.getValue() : null;
        pnlApuracaoIRPJReal.setTipoApuracao(valor);
        pnlApuracaoIRPJPresumido.setTipoApuracao(valor);
    }

    public EnumConstPeriodicidadeDCTF getTipoApuracao() {
        return (EnumConstPeriodicidadeDCTF) cmbTipoApuracao.getSelectedItem();
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoCSLLIRPJ vo = (ApuracaoCSLLIRPJ) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().toString() : null);
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // EnumConstPeriodicidadeDCTF.get maps the stored short back to its constant. JComboBox
            // fires no item event when the same item is selected again, so setarTipoApuracao is
            // called explicitly right after.
            cmbTipoApuracao.setSelectedItem(EnumConstPeriodicidadeDCTF.get(vo.getTipoApuracao()));
            setarTipoApuracao();
            carregarLista(pnlApuracaoIRPJReal, vo.getApuracaoIRPJReal());
            carregarLista(pnlApuracaoIRPJPresumido, vo.getApuracaoIRPJPresumido());
        }
    }

    private void carregarLista(BasePanel pnl, List lista) {
        // The component state call on the child panel runs before its list is assigned and it is
        // moved to the first entry.
        ContatoManageComponents.manageComponentsState(pnl, 0, true, 1);
        pnl.setList(lista);
        pnl.first();
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call. The identifier is copied only when it is positive,
        // so a null or 0 identifier leaves it unset.
        ApuracaoCSLLIRPJ vo = new ApuracaoCSLLIRPJ();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company comes from the loaded record when it has one; otherwise, as for a new
        // record, the logged company is used.
        vo.setEmpresa(currentObject != null && ((ApuracaoCSLLIRPJ) currentObject).getEmpresa() != null
                ? ((ApuracaoCSLLIRPJ) currentObject).getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // A missing periodicity is stored as null, which isValidBeforeSave then rejects.
        vo.setTipoApuracao(getTipoApuracao() != null ? getTipoApuracao().getValue() : null);
        vo.setApuracaoIRPJReal(pnlApuracaoIRPJReal.getList());
        vo.setApuracaoIRPJPresumido(pnlApuracaoIRPJPresumido.getList());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoCSLLIRPJ.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base reset, the registration date shows today and the company field shows the
        // logged company's person.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Both assessment panels are given their own afterShow.
        pnlApuracaoIRPJReal.afterShow();
        pnlApuracaoIRPJPresumido.afterShow();
    }

    /**
     * The period and the periodicity are required and the final date cannot come before the
     * initial one.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoCSLLIRPJ vo = (ApuracaoCSLLIRPJ) currentObject;
        // Checks run in order: both dates present, final not before initial (equal dates pass),
        // then periodicity set. The first failure shows a message, focuses the matching field and
        // returns false.
        if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
            DialogsHelper.showError("Informe a Data Inicial e a Data Final!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("A Data Final deve ser maior que a Data Inicial!");
            txtDataFinal.requestFocus();
            return false;
        }
        if (vo.getTipoApuracao() == null) {
            DialogsHelper.showError("Informe o Tipo de Apura\u00e7\u00e3o!");
            cmbTipoApuracao.requestFocus();
            return false;
        }
        return true;
    }
}
